/*
 * Global-layout callback for FixedTabsWithTipView that caches the view's first child as its tab
 * container on first use. It unregisters itself once that container holds at least one tab.
 */
package org.cn.csco.custom;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class TabsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    TabsLayoutListener(FixedTabsWithTipView tabsWithTipView) {
        tabsView = tabsWithTipView;
    }

    final FixedTabsWithTipView tabsView;

    @Override
    public void onGlobalLayout() {
        // Assumes child 0 is a LinearLayout. Until tabs exist, the listener stays registered and
        // runs on every layout pass.
        if (tabsView.tabContainer == null) {
            tabsView.tabContainer = (LinearLayout) tabsView.getChildAt(0);
        }
        if (tabsView.tabContainer.getChildCount() > 0) {
            tabsView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

    }

}
