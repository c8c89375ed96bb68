package org.cn.csco.module.ebook;

import android.view.View;

/**
 * Consumes long presses so the WebView starts no text selection of its own; the page script
 * captures words.
 */
class WebViewLongClickListener implements View.OnLongClickListener {
    private final TextGuideInfoActivity activity;

    WebViewLongClickListener(TextGuideInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
