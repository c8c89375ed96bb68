package org.cn.csco.custom;

import androidx.viewpager.widget.ViewPager;

class TabsPageListener implements ViewPager.OnPageChangeListener {
    final FixedTabsWithTipView tabsView;

    TabsPageListener(FixedTabsWithTipView info) {
        tabsView = info;
    }

    /**
     * Stores i as the current tab index, then restyles the tabs. The other two callbacks do
     * nothing.
     */
    @Override
    public void onPageSelected(int i) {
        tabsView.currentIndex = i;
        tabsView.refreshTabStyles();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
