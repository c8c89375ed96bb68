/*
 * On a refresh tap, hides the status container and restores the content frame, then forwards the
 * click to the listener set by addRightButton, if there is one.
 */
package com.quick.core.baseapp.baseactivity.delegate;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final StatusView statusView;

    RefreshClickListener(StatusView statusView) {
        this.statusView = statusView;
    }

    @Override
    public void onClick(View v) {
        statusView.reset();
        if (statusView.retryListener != null) {
            statusView.retryListener.onClick(v);
        }
    }

}
