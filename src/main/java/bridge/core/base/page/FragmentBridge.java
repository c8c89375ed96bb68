/*
 * Implements both the web-view callbacks and the file-chooser handler in one object, so
 * getFileChooser hands back this same instance. Everything it does goes through the wrapped
 * fragment, which is also returned as the bridge host. The load, title and error callbacks are
 * empty, interceptRequest returns null for every URL, and a certificate error cancels the load.
 */
package bridge.core.base.page;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.quick.jsbridge.view.BridgeHost;
import com.quick.jsbridge.view.QuickFragment;
import com.quick.jsbridge.view.webview.FileChooserHandler;
import com.quick.jsbridge.view.webview.WebViewCallbacks;

/**
 * Connects the bridge's web clients to the QuickFragment that shows the page. The page has no
 * title bar or progress of its own to update; links the clients leave to it go to the system, and
 * a file input gets no file.
 */
public class FragmentBridge implements WebViewCallbacks, FileChooserHandler {
    /**
     * The page this bridge serves; it is both the host handed out and the component that starts
     * outside activities.
     */
    private final QuickFragment fragment;

    public FragmentBridge(QuickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BridgeHost getHost() {
        return fragment;
    }

    @Override
    public boolean isDebugMode() {
        // Fixed at false for every page this bridge serves.
        return false;
    }

    @Override
    public void onReceivedTitle(String url, String title) {
    }

    @Override
    public WebResourceResponse interceptRequest(WebView view, String url) {
        return null;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onReceivedError(WebView view, String failingUrl, int errorCode, String description) {
    }

    @Override
    public void shouldOverrideUrl(WebView view, String url) {
        try {
            // Any activity that handles ACTION_VIEW for the URL takes it; the WebView itself does
            // not load it here.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // With no matching app the link is only logged and the page stays as it is.
            e.printStackTrace();
        }
    }

    @Override
    public FileChooserHandler getFileChooser() {
        // Returns itself, so file requests land in the three chooser methods below.
        return this;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling refuses the page behind the certificate error instead of proceeding with it.
        handler.cancel();
    }

    /**
     * No chooser activity is ever started, so there is no result to route back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        // The callback must still be answered, or the WebView will not open a later file input;
        // null means no file was picked.
        filePathCallback.onReceiveValue(null);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Same null answer for the older single-Uri chooser form.
        uploadMsg.onReceiveValue(null);
    }

    @Override
    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        valueCallback.onReceiveValue(null);
    }
}
