/*
 * Closes the scan activity when its back view is clicked, using the activity given at
 * construction.
 */
package com.quick.core.baseapp.component.scan;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ScanCaptureActivity activity;

    BackClickListener(ScanCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
