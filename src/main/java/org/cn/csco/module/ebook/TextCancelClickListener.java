/*
 * Hides the activity's font panel on a click. GONE also frees the panel's layout space.
 * WebViewClickListener reuses this behaviour for taps on the page.
 */
package org.cn.csco.module.ebook;

import android.view.View;

/**
 * The font panel's cancel closes the panel.
 */
class TextCancelClickListener implements View.OnClickListener {
    private final TextGuideInfoActivity activity;

    TextCancelClickListener(TextGuideInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fontLayout.setVisibility(View.GONE);
    }
}
