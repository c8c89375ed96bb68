package org.cn.csco.module.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebView that remembers its VideoEnabledWebChromeClient and lets page script end fullscreen
 * video through the "_VideoEnabledWebView" interface (see VideoEnabledWebChromeClient).
 */
public class VideoEnabledWebView extends WebView {
    VideoEnabledWebChromeClient videoEnabledWebChromeClient;

    public VideoEnabledWebView(Context context) {
        this(context, null);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new JavascriptBridge(this), "_VideoEnabledWebView");
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (client instanceof VideoEnabledWebChromeClient) {
            videoEnabledWebChromeClient = (VideoEnabledWebChromeClient) client;
        }
        super.setWebChromeClient(client);
    }

    public static class JavascriptBridge {
        final VideoEnabledWebView webView;

        JavascriptBridge(VideoEnabledWebView webView) {
            this.webView = webView;
        }

        /** Called by page script when a fullscreen video ends; hides it on the main thread. */
        @JavascriptInterface
        public void notifyVideoEnd() {
            new Handler(Looper.getMainLooper()).post(new HideCustomViewRunnable(this));
        }
    }
}
