/*
 * Base activity where Back closes a showing sliding menu first; with no menu or a hidden one, Back
 * behaves normally.
 */
package org.cn.csco.module.ebook;

import android.os.Bundle;

import org.cn.csco.module.lib.SlidingMenu;
import org.cn.csco.module.lib.slidingmenu.SlidingActivity;

public class SlidingMenuActivity extends SlidingActivity {
    protected SlidingMenu slidingMenu;

    /**
     * Runtime class name, so subclasses log under their own name.
     */
    protected String logTag = getClass().getName();

    @Override
    public void onBackPressed() {
        if (slidingMenu == null) {
            super.onBackPressed();
        } else {
            if (slidingMenu.isMenuShowing()) {
                slidingMenu.showContent();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = getSlidingMenu();
    }

}
