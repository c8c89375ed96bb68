/*
 * Runnable that leaves fullscreen video by calling onHideCustomView on the chrome client set on
 * the bridge's web view, and does nothing when no client is set.
 */
package org.cn.csco.module.webview;

class HideCustomViewRunnable implements Runnable
{
    final VideoEnabledWebView.JavascriptBridge chromeClient;
    HideCustomViewRunnable(VideoEnabledWebView.JavascriptBridge chromeClient)
    {
        this.chromeClient = chromeClient;
    }
    @Override
    public void run()
    {
        if(chromeClient.webView.videoEnabledWebChromeClient != null)
            chromeClient.webView.videoEnabledWebChromeClient.onHideCustomView();
    }
}
