/*
 * Toggles night mode on click: it flips the shared nightMode flag, swaps the button image, then
 * asks the page to run setBackground(), which can read the flag through JsBridge.getBackground.
 */
package org.cn.csco.module.ebook;

import android.view.View;

import org.cn.csco.R;

class NightModeClickListener implements View.OnClickListener {
    private final TextGuideInfoActivity activity;

    NightModeClickListener(TextGuideInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nightMode = !activity.nightMode;
        activity.nightButton.setBackgroundResource(activity.nightMode ? R.drawable.day_img : R.drawable.ebook_bottom_night);
        activity.webView.loadUrl("javascript:setBackground()");
    }
}
