package com.quick.jsbridge.view.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Receives file-chooser requests from the chrome client, one array-callback form and two
 * single-Uri forms, plus an activity result's request code, result code and data.
 */
public interface FileChooserHandler {
	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
			WebChromeClient.FileChooserParams fileChooserParams);

	void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture);

	void openFileChooser(ValueCallback valueCallback, String acceptType);
}
