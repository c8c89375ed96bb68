/*
 * Handles taps on banner pages by opening the tapped banner's uri in WebViewActivity, with the
 * session token appended as a query parameter.
 */
package org.cn.csco.module.home.fragment

import org.cn.csco.custom.banner_viewpager.BannerViewPager
import org.cn.csco.module.base.WebViewActivity
import org.cn.csco.module.home.repository.model.Banner
import org.cn.csco.prefs.UserSession

class BannerPageClickListener(private val subscriber: BannerSubscriber,val list: List<Banner>?): BannerViewPager.OnPageClickListener{

    override fun onPageClick(position: Int) {
        val fragment = subscriber.fragment
        val context = fragment.context!!
        val url = "%s?token=%s".format(list?.get(position)?.uri,UserSession.store.getToken())
        fragment.startActivity(WebViewActivity.createIntent(context,"MedPortal",url))
    }


}
