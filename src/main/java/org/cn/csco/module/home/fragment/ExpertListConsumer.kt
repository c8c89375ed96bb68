/*
 * Builds the home screen's expert section from a list of experts. Each expert gets a row inflated
 * from item_home_expert, filled with its thumbnail, name, hospital, fan count and follow state,
 * given a follow listener and a row listener, then appended to titleSpecialist.
 */
package org.cn.csco.module.home.fragment

import android.widget.TextView
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_home_3.*
import org.cn.csco.R
import org.cn.csco.module.home.repository.model.Expert
import org.cn.csco.util.ImageLoader

class ExpertListConsumer(val fragment: HomeFragment) : Consumer<List<Expert>> {
    override fun accept(t: List<Expert>) {
        fragment.titleSpecialist.setDividersVisible(true)
        t.forEach {
            // With attachToRoot false, the row is not added to the parent until addContentView
            // adds it.
            val layout = fragment.layoutInflater.inflate(R.layout.item_home_expert, fragment.titleSpecialist, false)
            ImageLoader.load(it.thumb, fragment, layout.findViewById(R.id.icThumb))
            layout.findViewById<TextView>(R.id.textTitle).text = it.name
            layout.findViewById<TextView>(R.id.textDate).text = it.hospital
            val fans = layout.findViewById<TextView>(R.id.textFans)
            fans.text = "粉丝:${it.fansCount}"
            val follow = layout.findViewById<TextView>(R.id.textFollow)
            follow.isSelected = it.focusStatus
            follow.text = if (it.focusStatus) "已关注" else "关注"
            // FollowClickListener reads this tag when the button is tapped: true sends cancel, and
            // any other value sends add.
            follow.tag = it.focusStatus
            follow.setOnClickListener(FollowClickListener(fragment, it.userId, fans))
            layout.setOnClickListener(WebPageClickListener(fragment, it.name, it.detailUrl))
            fragment.titleSpecialist.addContentView(layout)
        }
    }
}
