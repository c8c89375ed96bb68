package com.quick.jsbridge.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import bridge.core.base.page.FragmentBridge;
import bridge.core.web.model.WebPageArguments;

import com.quick.jsbridge.view.webview.BridgeChromeClient;

/**
 * A bridge page: a WebView loading the arguments' URL, with script, whose prompt() calls go to
 * the bridge. The web client is the caller's (setWebViewClient).
 */
public class QuickFragment extends Fragment implements BridgeHost, BridgeHost.Page, BridgeHost.NavigationBar {
    private WebView webView;
    private WebViewClient webViewClient;

    public static QuickFragment newInstance(WebPageArguments arguments) {
        QuickFragment fragment = new QuickFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("arguments", arguments);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setWebViewClient(WebViewClient client) {
        webViewClient = client;
        if (webView != null) {
            webView.setWebViewClient(client);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new BridgeChromeClient(new FragmentBridge(this)));
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        webView.loadUrl(((WebPageArguments) requireArguments().getSerializable("arguments")).url);
        return webView;
    }

    @Override
    public Page getPage() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public NavigationBar getNavigationBar() {
        return this;
    }

    /** The page draws its own title bar, so there is no back button here to show or hide. */
    @Override
    public void onCanGoBack() {
    }

    @Override
    public void onCannotGoBack() {
    }
}
