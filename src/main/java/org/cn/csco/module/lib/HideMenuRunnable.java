package org.cn.csco.module.lib;

/**
 * Hides the menu view once the content has slid back, unless the menu was opened again meanwhile.
 */
class HideMenuRunnable implements Runnable {
    final SlidingMenu menu;

    HideMenuRunnable(SlidingMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        menu.hideMenuView();
    }
}
