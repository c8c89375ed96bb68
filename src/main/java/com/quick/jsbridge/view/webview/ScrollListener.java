package com.quick.jsbridge.view.webview;

/**
 * Notified when a scroll position changes, with new and old coordinates.
 */
public interface ScrollListener {
	public void onScrollChanged(int x, int y, int oldx, int oldy);
}
