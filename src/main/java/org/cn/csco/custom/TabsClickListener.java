package org.cn.csco.custom;

import android.view.View;

class TabsClickListener implements View.OnClickListener {
    final FixedTabsWithTipView tabsView;

    TabsClickListener(FixedTabsWithTipView fixedTabsWithTipView) {
        tabsView = fixedTabsWithTipView;
    }

    /**
     * Each tab's tag must be an Integer index. When a callback is set, it replaces the
     * viewPager.setCurrentItem(tab, true) call.
     */
    @Override
    public void onClick(View view) {
        if (tabsView.tabClickCallback != null) {
            tabsView.tabClickCallback.onTabClick((Integer) view.getTag());
        } else {
            int tab = (Integer) view.getTag();
            tabsView.viewPager.setCurrentItem(tab, true);
        }
    }
}
