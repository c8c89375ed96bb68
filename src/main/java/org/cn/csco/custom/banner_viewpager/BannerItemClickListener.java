/*
 * Click handler for one banner page that forwards its image index in imageUrls to the pager's
 * page-click listener, if one is set. Mirror pages report the index of the image they copy.
 */
package org.cn.csco.custom.banner_viewpager;

import android.view.View;

class BannerItemClickListener implements View.OnClickListener {
    final BannerViewPager pager;
    final int position;

    BannerItemClickListener(BannerViewPager bannerViewPager, int position) {
        this.pager = bannerViewPager;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (pager.pageClickListener != null){
            pager.pageClickListener.onPageClick(position);
        }
    }
}
