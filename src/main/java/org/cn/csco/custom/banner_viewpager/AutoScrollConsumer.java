package org.cn.csco.custom.banner_viewpager;

import d.a.c.g_2;

class AutoScrollConsumer implements g_2<Long> {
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
        if (pager.position >= pager.imageUrls.size() + 1) {
            pager.position = pager.imageUrls.size() + 1;
        }
        pager.viewPager.setCurrentItem(pager.position);
    }

}
