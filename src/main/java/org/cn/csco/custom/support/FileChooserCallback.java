/*
 * Callback contract for WebView file pickers. One method takes the multi-file Uri[] callback with
 * the chooser params, and the other takes a single-Uri callback with an accept-type string.
 */
package org.cn.csco.custom.support;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface FileChooserCallback {

    boolean onShowFileChooser2(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    void openFileChooser2(ValueCallback<Uri> uploadMsg, String acceptType);


}
