/*
 * On a successful load, fills the guideline-ware section with one layout_course_ware row per item,
 * showing its thumbnail and title. Tapping a row opens the item's url in a web page titled with
 * the item. A null list adds no rows but still shows the dividers.
 */
package org.cn.csco.module.home.fragment

import android.widget.TextView
import kotlinx.android.synthetic.main.fragment_home_3.*
import org.cn.csco.R
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.home.repository.model.CscoGuidelineWare
import org.cn.csco.util.ImageLoader

class GuidelineWareCallback(val fragment: HomeFragment) : BaseSubscriber<List<CscoGuidelineWare>>() {

    override fun onSuccess(t: List<CscoGuidelineWare>?) {
        fragment.titleCscoGuidelineWare.setDividersVisible(true)
        t?.forEach {
            val layout = fragment.layoutInflater.inflate(R.layout.layout_course_ware, fragment.titleCscoGuidelineWare, false)
            ImageLoader.load(it.thumb, fragment, layout.findViewById(R.id.icThumb))
            layout.findViewById<TextView>(R.id.textTitle).text = it.title
            layout.setOnClickListener(WebPageClickListener(fragment, it.title, it.url))
            fragment.titleCscoGuidelineWare.addContentView(layout)
        }
    }
}
