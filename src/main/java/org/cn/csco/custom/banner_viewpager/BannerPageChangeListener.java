package org.cn.csco.custom.banner_viewpager;

import androidx.viewpager.widget.ViewPager;

class  BannerPageChangeListener implements ViewPager.e_2 {
  final BannerViewPager pager;
  final int pageCount;

  BannerPageChangeListener(BannerViewPager bannerViewPager, int count) {
    this.pager = bannerViewPager;
    this.pageCount = count;
  }

  @Override
  public void a(int i) {
    pager.position = i;
  }

  @Override
  public void a(int i, float v, int i1) {

  }

  /**
   * When i equals SCROLL_STATE_IDLE, padding items 0 and pageCount+1 are passed to viewPager.a as
   * pageCount and 1, the real pages they mirror. The label is then refreshed.
   */
  @Override
  public void b(int i) {
    if (i == ViewPager.SCROLL_STATE_IDLE) {
      if (pager.position == 0) {
        pager.viewPager.a(pageCount, false);
      } else if (pager.position == pageCount + 1) {
        pager.viewPager.a(1, false);
      }
      pager.setIndicator(pageCount);
    }
  }

}
