/*
 * Opens the clicked conference's URL in WebViewActivity, using the context of the fragment held by
 * the AcademicListConsumer that built the row.
 */
package org.cn.csco.module.home.fragment

import android.view.View
import org.cn.csco.module.base.WebViewActivity
import org.cn.csco.module.home.repository.model.AcademicConference

class AcademicClickListener(private val conference: AcademicConference, private val subscriber: AcademicListConsumer) :View.OnClickListener{
    override fun onClick(v: View) {
        val context = subscriber.fragment.context!!
        context.startActivity(WebViewActivity.createIntent(subscriber.fragment.context!!,"",conference.url))
    }
}
