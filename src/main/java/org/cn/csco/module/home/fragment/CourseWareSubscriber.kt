/*
 * Fills the fragment's courseware section from the loaded list. Each item becomes an inflated row
 * with thumbnail, meeting name and creation time, plus a CourseWareClickListener, and is added as
 * section content. Errors go to the base subscriber's handler.
 */
package org.cn.csco.module.home.fragment

import android.widget.TextView
import kotlinx.android.synthetic.main.fragment_home_3.*
import org.cn.csco.R
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.home.repository.model.CourseWare
import org.cn.csco.util.ImageLoader

class CourseWareSubscriber(val fragment: HomeFragment) : BaseSubscriber<List<CourseWare>>(){
    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onFinish() {
    }

    override fun onSuccess(t: List<CourseWare>?) {
        fragment.titleKeJian.setDividersVisible(true)
        // A null list only makes the dividers visible and adds no rows.
        t?.forEach {
            val layout = fragment.layoutInflater.inflate(R.layout.layout_course_ware,fragment.titleKeJian,false)
            ImageLoader.load(it.thumb,fragment,layout.findViewById(R.id.icThumb))
            layout.findViewById<TextView>(R.id.textTitle).text = it.meetingName
            layout.findViewById<TextView>(R.id.textDate).text = it.createAt
            layout.setOnClickListener(CourseWareClickListener(it,this))
            fragment.titleKeJian.addContentView(layout)
        }
    }
}
