/*
 * Shows or hides the font-size panel on each click by flipping fontLayout between VISIBLE and
 * GONE; any other state, including INVISIBLE, turns it visible.
 */
package org.cn.csco.module.ebook;

import android.view.View;

class FontLayoutToggleListener implements View.OnClickListener {
    private final TextGuideInfoActivity activity;

    FontLayoutToggleListener(TextGuideInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.fontLayout.getVisibility() == View.VISIBLE) {
            activity.fontLayout.setVisibility(View.GONE);
        } else {
            activity.fontLayout.setVisibility(View.VISIBLE);
        }
    }
}
