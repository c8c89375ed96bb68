package org.cn.csco.module.home.fragment

import android.view.View
import org.cn.csco.module.base.WebViewActivity

/**
 * Opens a home-tab row's page (an expert, a guideline ware, a tumour-progress article, a live).
 */
class WebPageClickListener(private val fragment: HomeFragment, private val title: String, private val url: String) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.startActivity(WebViewActivity.createIntent(fragment.requireContext(), title, url))
    }
}
