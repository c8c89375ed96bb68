package com.quick.jsbridge.view.webview;

/**
 * Empty marker interface that declares no methods for implementers.
 */
public interface WebViewMarker {
}
