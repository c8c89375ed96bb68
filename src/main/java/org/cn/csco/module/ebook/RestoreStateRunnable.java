package org.cn.csco.module.ebook;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Runs after layout. The tree is built inside loadGuideData, so restoreState must come after it.
 * guideJson holds the "data" JSON string.
 */
class RestoreStateRunnable implements Runnable {
    private final TextGuideInfoActivity activity;
    private final String guideJson;
    private final Bundle bundle;

    RestoreStateRunnable(TextGuideInfoActivity activity, String guideJson, Bundle bundle) {
        this.activity = activity;
        this.guideJson = guideJson;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(guideJson)) {
            activity.loadGuideData(guideJson);
            if (bundle != null) {
                String state = bundle.getString("tState");
                if (!TextUtils.isEmpty(state)) {
                    activity.treeView.restoreState(state);
                }
            }
        }
    }
}
