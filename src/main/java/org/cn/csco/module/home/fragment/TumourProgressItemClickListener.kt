/*
 * Opens a tumour-progress item's url in WebViewActivity using the context of the consumer's
 * fragment. requireContext throws if that fragment is detached.
 */
package org.cn.csco.module.home.fragment

import android.view.View
import org.cn.csco.module.base.WebViewActivity
import org.cn.csco.module.home.repository.model.TumourProgress

internal class TumourProgressItemClickListener(private val tumourProgress: TumourProgress, private val consumer: TumourProgressConsumer) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = consumer.fragment.requireContext()
        context.startActivity(WebViewActivity.createIntent(context, "肿瘤进展", tumourProgress.url))
    }
}
