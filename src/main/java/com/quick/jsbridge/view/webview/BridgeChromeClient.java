/*
 * Adapts WebChromeClient events to the WebViewCallbacks given at construction. Alerts and
 * geolocation requests become app dialogs on the host page's context, prompt() calls are answered
 * by the bridge, progress and title changes are forwarded, and file choosing goes to the
 * callbacks' FileChooserHandler.
 */
package com.quick.jsbridge.view.webview;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import bridge.engine.js.core.JsBridgeUtils;

public class BridgeChromeClient extends WebChromeClient {
	private WebViewCallbacks callbacks;

	public BridgeChromeClient(WebViewCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	/**
	 * The dialog cannot be cancelled, so the origin is answered only by OK (grant) or Cancel
	 * (deny); the last false keeps the decision from being retained.
	 */
	public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback) {
		(new android.app.AlertDialog.Builder(callbacks.getHost().getPage().getContext())).setTitle("\u63D0\u793A\uFF1A")
				.setMessage(origin + " \u8BF7\u6C42\u83B7\u53D6\u60A8\u7684\u4F4D\u7F6E")
				.setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
				.setCancelable(false).create().show();
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	/**
	 * Returning true marks the alert as handled here; the script stays blocked until
	 * JsAlertClickListener confirms it from the only button.
	 */
	public boolean onJsAlert(WebView webview, String url, String message, JsResult jsresult) {
		(new android.app.AlertDialog.Builder(callbacks.getHost().getPage().getContext())).setTitle("\u63D0\u793A\uFF1A")
				.setMessage(message).setPositiveButton(android.R.string.ok, new JsAlertClickListener(this, jsresult))
				.setCancelable(false).create().show();
		return true;
	}

	/**
	 * The string from handlePrompt becomes the value prompt() returns in the page, and returning
	 * true suppresses the WebView's own prompt dialog.
	 */
	public boolean onJsPrompt(WebView webview, String url, String message, String defaultValue, JsPromptResult jspromptresult) {
		jspromptresult.confirm(JsBridgeUtils.handlePrompt(callbacks.getHost(), message, callbacks.isDebugMode()));
		return true;
	}

	public void onProgressChanged(WebView webView, int newProgress) {
		super.onProgressChanged(webView, newProgress);
		callbacks.onProgressChanged(webView, newProgress);
	}

	public void onReceivedTitle(WebView webView, String title) {
		super.onReceivedTitle(webView, title);
		// This callback gets no URL, so the view's current one is reported with the title.
		callbacks.onReceivedTitle(webView.getUrl(), title);
	}

	/**
	 * Returning true hands the callback to the file chooser, which must invoke it, with null to
	 * cancel.
	 */
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
		callbacks.getFileChooser().onShowFileChooser(webView, valueCallback, fileChooserParams);
		return true;
	}

	public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
		callbacks.getFileChooser().openFileChooser(valueCallback, acceptType, capture);
	}

	public void openFileChooser(ValueCallback valueCallback, String acceptType) {
		callbacks.getFileChooser().openFileChooser(valueCallback, acceptType);
	}
}
