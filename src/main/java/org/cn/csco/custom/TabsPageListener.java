package org.cn.csco.custom;

import androidx.viewpager.widget.ViewPager;

class TabsPageListener implements ViewPager.OnPageChangeListener {
    final FixedTabsWithTipView tabsView;

    TabsPageListener(FixedTabsWithTipView tabsWithTipView) {
        tabsView = tabsWithTipView;
    }

    /**
     * Stores position as the current tab index, then restyles the tabs. The other two callbacks do
     * nothing.
     */
    @Override
    public void onPageSelected(int position) {
        tabsView.currentIndex = position;
        tabsView.refreshTabStyles();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
