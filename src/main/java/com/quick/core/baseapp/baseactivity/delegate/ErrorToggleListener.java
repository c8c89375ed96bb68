/*
 * Toggles the status page between its image and message and the scrollable error details. The
 * error button's current label serves as the toggle state, switching between the show and hide
 * strings.
 */
package com.quick.core.baseapp.baseactivity.delegate;

import android.view.View;

import quick.com.core.R;

class ErrorToggleListener implements View.OnClickListener {

    final StatusView statusView;

    ErrorToggleListener(StatusView statusView) {
        this.statusView = statusView;
    }

    @Override
    public void onClick(View view) {
        String contentErroText = statusView.errorText.getText().toString();
        // With no detail text the button does nothing.
        if (contentErroText.isEmpty()) return;
        String errorString = statusView.errorButton.getText().toString();
        // Only the exact status_show_error label opens the details; any other label is treated as
        // open and collapses them. For example, a button reading the show label reveals
        // errorScroll, hides the image and message, and changes its label to the hide text.
        if (errorString.equals(statusView.host.getContext().getString(R.string.status_show_error))) {
            statusView.errorScroll.setVisibility(View.VISIBLE);
            statusView.statusImage.setVisibility(View.GONE);
            statusView.statusText.setVisibility(View.GONE);
            statusView.errorButton.setText(statusView.host.getContext().getString(R.string.status_hide_error));
        } else {
            statusView.errorScroll.setVisibility(View.GONE);
            statusView.statusImage.setVisibility(View.VISIBLE);
            statusView.statusText.setVisibility(View.VISIBLE);
            statusView.errorButton.setText(statusView.host.getContext().getString(R.string.status_show_error));
        }
    }

}
