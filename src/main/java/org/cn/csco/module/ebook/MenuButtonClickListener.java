package org.cn.csco.module.ebook;

import android.view.View;

/**
 * Opens the outline menu; sliding is disabled, so this button is the only way in.
 */
class MenuButtonClickListener implements View.OnClickListener {
    private final TextGuideInfoActivity activity;

    MenuButtonClickListener(TextGuideInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slidingMenu.showMenu();
    }
}
