/*
 * Routes WebView navigation, loading and error events to the WebViewCallbacks given at
 * construction, and itself decides how some URLs leave the WebView. Each navigation is claimed:
 * web URLs are reloaded with a fixed Referer, certain schemes go to other activities, and the rest
 * go to the callbacks. Request interception and the three error hooks each funnel into one
 * callback method, and every finished page refreshes the navigation bar's back state.
 */
package com.quick.jsbridge.view.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class BridgeWebViewClient extends WebViewClient {
	private WebViewCallbacks callbacks;

	public BridgeWebViewClient(WebViewCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	private boolean isAlipayScheme(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		if (url.toLowerCase().contains("platformapi/startapp")) {
			return true;
		}
		if (android.os.Build.VERSION.SDK_INT > 23) {
			if (url.toLowerCase().contains("platformapi") && url.contains("startapp")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adding BROWSABLE and clearing the component and selector stops the parsed intent from
	 * targeting a component the URI names; parse or launch failures are logged and swallowed.
	 */
	private void openExternalIntent(String url) {
		Intent intent;
		try {
			intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
			intent.addCategory("android.intent.category.BROWSABLE");
			intent.setComponent(null);
			intent.setSelector(null);
			callbacks.getHost().getPage().getActivity().startActivity(intent);
		} catch (Exception exception) {
			exception.printStackTrace();
			Log.e("alipay", (new StringBuilder()).append("error ").append(exception.getMessage()).toString());
		}
	}

	/**
	 * The anchored pattern replaces only a leading prefix and keeps the rest; a URL without that
	 * prefix comes back unchanged.
	 */
	private String rewriteAppSchemeUrl(String url) {
		return Pattern.compile("^medlive").matcher(url).replaceAll("medlive-to-guideline");
	}

	public void doUpdateVisitedHistory(WebView view, String url, boolean flag) {
	}

	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		callbacks.onPageFinished(view, url);
		// Back availability is read from the host's WebView on every finished load, so the
		// navigation bar follows the history.
		if (callbacks.getHost().getWebView().canGoBack()) {
			callbacks.getHost().getPage().getNavigationBar().onCanGoBack();
		} else {
			callbacks.getHost().getPage().getNavigationBar().onCannotGoBack();
		}
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		callbacks.onPageStarted(view, url, favicon);
	}

	/**
	 * Both error overloads and onReceivedHttpError report through one callback, so errorCode may
	 * be a negative WebView error constant or an HTTP status such as 404.
	 */
	public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
		super.onReceivedError(webView, webResourceRequest, webResourceError);
		callbacks.onReceivedError(webView, webResourceRequest.getUrl().toString(), webResourceError.getErrorCode(),
				webResourceError.getDescription().toString());
	}

	public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
		super.onReceivedError(webView, errorCode, description, failingUrl);
		callbacks.onReceivedError(webView, failingUrl, errorCode, description);
	}

	public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
		super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
		callbacks.onReceivedError(webView, webResourceRequest.getUrl().toString(), webResourceResponse.getStatusCode(),
				webResourceResponse.getReasonPhrase());
	}

	/**
	 * super is not called, since its default cancels the load; the callback alone decides whether
	 * to proceed.
	 */
	public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
		callbacks.onReceivedSslError(webView, handler, sslError);
	}

	/**
	 * From API 21 the request overload below is invoked, and its super falls back to this method,
	 * so returning super here keeps interceptRequest from running twice for one URL.
	 */
	public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
		/** 此处需要分类处理1：Android API21之前直接使用; 2：Android API21之后先在shouldInterceptRequest()拦截，再到shouldInterceptRequest()检查*/
		if (Build.VERSION.SDK_INT >= 21) return super.shouldInterceptRequest(webView, url);
	
		return callbacks.interceptRequest(webView, url);
	}

	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		WebResourceResponse resp = null;
		/** 此处需要分类处理1：Android API21之前直接使用; 2：Android API21之后先在shouldInterceptRequest()拦截，再到shouldInterceptRequest()检查*/
		if (Build.VERSION.SDK_INT >= 21) {
			resp = callbacks.interceptRequest(view, request.getUrl().toString());
		}
		// A null from the callback falls through to super, which ends in the String overload and
		// returns null, so the WebView loads the resource normally.
		if (resp == null) {
			resp = super.shouldInterceptRequest(view, request);
		}
		return resp;
	}

	/**
	 * Every branch returns true, so the WebView never continues a navigation by itself; loads
	 * happen only through explicit loadUrl calls. The "http" prefix check also catches https.
	 */
	public boolean shouldOverrideUrlLoading(WebView webview, String url) {
		if (url.startsWith("http")) {
			Map<String, String> headerMaps = new HashMap<>();
			headerMaps.put("Referer", "http://www.guide-site.example");
			webview.loadUrl(url, headerMaps);
			return true;
		}
		 if (url.startsWith("weixin://wap/pay?")) {
			try {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.setData(Uri.parse(url));
				callbacks.getHost().getPage().getActivity().startActivity(intent);
			} catch (ActivityNotFoundException activitynotfoundexception) {
				Toast.makeText(callbacks.getHost().getPage().getActivity(), "\u672A\u5B89\u88C5\u5FAE\u4FE1", Toast.LENGTH_SHORT).show();
			}
			return true;
		} else if (url.startsWith("medlive")) {
			// The rewritten URL is limited to this app's package; with no matching activity the
			// original URL loads in the WebView, otherwise the activity starts and the host
			// WebView goes back.
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(rewriteAppSchemeUrl(url)));
			Activity activity = callbacks.getHost().getPage().getActivity();
			intent.setPackage(activity.getPackageName());
			intent.resolveActivity(activity.getPackageManager());
			List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			if (resolveInfos == null || resolveInfos.size() <= 0) {
				webview.loadUrl(url);
				return true;
			} else {
				activity.startActivity(intent);
				callbacks.getHost().getWebView().goBack();
				return true;
			}
		} else {
			if (isAlipayScheme(url)) {
				openExternalIntent(url);
				return true;
			}
			callbacks.shouldOverrideUrl(webview, url);
			return true;
		}
	}
}
