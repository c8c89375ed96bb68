/*
 * Opens the clicked courseware's URL in WebViewActivity, using the context of the fragment held by
 * the CourseWareSubscriber that built the row.
 */
package org.cn.csco.module.home.fragment

import android.view.View
import org.cn.csco.module.base.WebViewActivity
import org.cn.csco.module.home.repository.model.CourseWare

class CourseWareClickListener(private val ware: CourseWare, private val subscriber: CourseWareSubscriber):View.OnClickListener {
    override fun onClick(v: View) {
        val context = subscriber.fragment.context!!
        context.startActivity(WebViewActivity.createIntent(subscriber.fragment.context!!,"",ware.url))
    }
}
