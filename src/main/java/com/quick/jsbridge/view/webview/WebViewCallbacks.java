/*
 * Contract through which BridgeChromeClient and BridgeWebViewClient pass WebView events and
 * decisions to the hosting code, and from which they obtain the host, file chooser and debug flag.
 */
package com.quick.jsbridge.view.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.quick.jsbridge.view.BridgeHost;

public interface WebViewCallbacks {
	public BridgeHost getHost();

	boolean isDebugMode();

	void onReceivedTitle(String url, String title);

	/**
	 * Returning null leaves the resource to BridgeWebViewClient's default fallback.
	 */
	WebResourceResponse interceptRequest(WebView view, String url);

	void onPageStarted(WebView view, String url, Bitmap favicon);

	void onProgressChanged(WebView view, int newProgress);

	void onPageFinished(WebView view, String url);

	/**
	 * errorCode is either a WebView error constant or, from onReceivedHttpError, an HTTP status
	 * code.
	 */
	void onReceivedError(WebView view, String failingUrl, int errorCode, String description);

	void shouldOverrideUrl(WebView view, String url);

	FileChooserHandler getFileChooser();

	/**
	 * The implementation must proceed or cancel the handler, since BridgeWebViewClient skips the
	 * default.
	 */
	void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);
}
