/*
 * Receives the banner list and gives the banner view one image address per banner, in list order.
 * It then installs a BannerPageClickListener over the same list, so page positions map back to
 * banners. A null list sets no images, and load errors are dropped.
 */
package org.cn.csco.module.home.fragment

import kotlinx.android.synthetic.main.fragment_home_3.*
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.home.repository.model.Banner

class BannerSubscriber(val fragment: HomeFragment) : BaseSubscriber<List<Banner>>(){
    override fun onSuccess(t: List<Banner>?) {
        val img_uris = ArrayList<String>()
          t?.let {
              it.forEach {
                  img_uris.add(it.img_banner)
              }
          }

        fragment.banner.setRes(img_uris)
        fragment.banner.setOnPageClickListener(BannerPageClickListener(this,t))
    }

    override fun onFinish() {
    }

    override fun onError(e: Throwable) {
        // Banner load errors are ignored
    }
}
