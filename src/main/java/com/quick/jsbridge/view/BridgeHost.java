package com.quick.jsbridge.view;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

/**
 * What the bridge's web clients need from the page that hosts the WebView.
 */
public interface BridgeHost {
    Page getPage();

    WebView getWebView();

    interface Page {
        Context getContext();

        Activity getActivity();

        NavigationBar getNavigationBar();
    }

    /** Told after each page load whether the WebView can go back. */
    interface NavigationBar {
        void onCanGoBack();

        void onCannotGoBack();
    }
}
