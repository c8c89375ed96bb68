/*
 * Subclass of WebView whose layout-inflation constructors enable JavaScript, disable zoom, fit
 * pages to a wide viewport, load images automatically, allow mixed content on newer platforms and
 * use normal layout. Building it with only a Context keeps WebView's default settings.
 */
package org.cn.csco.module.base;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The two- and three-argument constructors (a layout's) apply configureWebSettings; the
 * one-argument constructor keeps the stock WebView settings.
 */
public class AppWebView extends WebView {

    public AppWebView(Context context) {
        super(context);
    }

    /**
     * Each setting is written straight to getSettings(), so calling this again only reapplies the
     * same values.
     */
    private void configureWebSettings() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setSupportZoom(false);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        //设置支持自动加载图片
        getSettings().setLoadsImagesAutomatically(true);
        //支持网络图片加载
        getSettings().setBlockNetworkImage(false);
        //支持混合正常模式
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置普通模式
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    }

    public AppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureWebSettings();
    }

    public AppWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //配置webview
        configureWebSettings();
    }
}
