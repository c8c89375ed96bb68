package org.cn.csco.custom.banner_viewpager;

import androidx.viewpager.widget.ViewPager;

class  BannerPageChangeListener implements ViewPager.OnPageChangeListener {
  final BannerViewPager pager;
  final int pageCount;

  BannerPageChangeListener(BannerViewPager bannerViewPager, int count) {
    this.pager = bannerViewPager;
    this.pageCount = count;
  }

  @Override
  public void onPageSelected(int position) {
    pager.position = position;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  /**
   * When state equals SCROLL_STATE_IDLE, padding items 0 and pageCount+1 are passed to setCurrentItem as
   * pageCount and 1, the real pages they mirror. The label is then refreshed.
   */
  @Override
  public void onPageScrollStateChanged(int state) {
    if (state == ViewPager.SCROLL_STATE_IDLE) {
      if (pager.position == 0) {
        pager.viewPager.setCurrentItem(pageCount, false);
      } else if (pager.position == pageCount + 1) {
        pager.viewPager.setCurrentItem(1, false);
      }
      pager.setIndicator(pageCount);
    }
  }

}
