/*
 * Per-tick handler for the banner's auto-scroll timer. Unless the pager is paused, it advances the
 * shared position by one and moves the ViewPager there.
 */
package org.cn.csco.custom.banner_viewpager;

import io.reactivex.functions.Consumer;

class AutoScrollConsumer implements Consumer<Long> {
    final BannerViewPager pager;

    AutoScrollConsumer(BannerViewPager bannerViewPager) {
        this.pager = bannerViewPager;
    }


    @Override
    public void accept(Long aLong) throws Exception {
        if (pager.paused) {
            return;
        }
        pager.position++;
        // Caps at the trailing mirror page. Example with 3 images: real pages are 1..3, page 4
        // mirrors image 0, and idle handling then jumps to page 1.
        if (pager.position >= pager.imageUrls.size() + 1) {
            pager.position = pager.imageUrls.size() + 1;
        }
        pager.viewPager.setCurrentItem(pager.position);
    }

}
