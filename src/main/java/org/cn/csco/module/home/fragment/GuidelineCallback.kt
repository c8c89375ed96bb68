/*
 * On a successful load, fills the guideline section with one layout_course_ware row per guideline,
 * showing its cover, title and creation date, and adds each row to titleCscoGuideline. A null list
 * adds no rows, but the dividers are still turned on.
 */
package org.cn.csco.module.home.fragment

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.android.synthetic.main.fragment_home_3.*
import org.cn.csco.R
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.home.repository.model.CscoGuideline
import org.cn.csco.util.ImageLoader

class GuidelineCallback(val fragment: HomeFragment) : BaseSubscriber<List<CscoGuideline>>() {

    override fun onSuccess(t: List<CscoGuideline>?) {
        fragment.titleCscoGuideline.setDividersVisible(true)
        t?.forEach {
            // The cast needs layout_course_ware's root to be a ConstraintLayout; if it is not, a
            // ClassCastException is thrown.
            val layout = fragment.layoutInflater.inflate(R.layout.layout_course_ware, fragment.titleCscoGuideline, false) as ConstraintLayout
            ImageLoader.load(it.cover, fragment, layout.findViewById(R.id.icThumb))
            layout.findViewById<TextView>(R.id.textTitle).text = it.title
            layout.findViewById<TextView>(R.id.textDate).text = it.createAt
            layout.setOnClickListener(GuidelineClickListener(layout, it, this, layout))
            fragment.titleCscoGuideline.addContentView(layout)
        }
    }
}
