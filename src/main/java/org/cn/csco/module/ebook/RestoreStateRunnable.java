package org.cn.csco.module.ebook;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Runs after layout. The tree is built inside loadGuideData, so restoreState must come after it.
 * html holds the "data" JSON string, not markup.
 */
class RestoreStateRunnable implements Runnable {
    private final TextGuideInfoActivity activity;
    private final String html;
    private final Bundle bundle;

    RestoreStateRunnable(TextGuideInfoActivity activity, String html, Bundle bundle) {
        this.activity = activity;
        this.html = html;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(html)) {
            activity.loadGuideData(html);
            if (bundle != null) {
                String state = bundle.getString("tState");
                if (!TextUtils.isEmpty(state)) {
                    activity.treeView.restoreState(state);
                }
            }
        }
    }
}
