/*
 * Turns a list of academic conferences into rows under the fragment's academic-conference section.
 * Each item is inflated and filled with its thumbnail, title, date and a fixed module label. It is
 * given an AcademicClickListener and then added as section content.
 */
package org.cn.csco.module.home.fragment

import android.widget.TextView
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_home_3.*
import org.cn.csco.R
import org.cn.csco.module.home.repository.model.AcademicConference
import org.cn.csco.util.ImageLoader

class AcademicListConsumer(val fragment: HomeFragment) : Consumer<List<AcademicConference>>{
    override fun accept(t: List<AcademicConference>) {
        // Dividers are switched on even for an empty list, which adds no rows.
        fragment.titleAcademicConference.setDividersVisible(true)
        t.forEach {
            // The row is inflated against the section as parent but not attached, so its layout
            // params fit the section while addContentView does the adding.
            val layout = fragment.layoutInflater.inflate(R.layout.item_academic_conference_home,fragment.titleAcademicConference,false)
            ImageLoader.load(it.thumb,fragment,layout.findViewById(R.id.icThumb))
            layout.findViewById<TextView>(R.id.textTitle).text = it.title
            layout.findViewById<TextView>(R.id.textDate).text = it.date
            layout.findViewById<TextView>(R.id.module).text="学术会议"
            layout.setOnClickListener(AcademicClickListener(it,this))
            fragment.titleAcademicConference.addContentView(layout)
        }
    }
}
