/*
 * Chrome client that shows a page's fullscreen video in place of the normal content. When the page
 * asks for a custom view, the content view is hidden, the given frame is added to the container
 * and the listener is told. onHideCustomView reverses this and clears the stored frame and
 * callback. Native playback leaves fullscreen through onCompletion, while video drawn on a surface
 * gets a script hook that calls the page bridge when the video ends. isVideoFullscreen guards the
 * hide path, so repeated hides do nothing.
 */
package org.cn.csco.module.webview;

import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.fenvidor.core.file.Logger;

public class VideoEnabledWebChromeClient extends WebChromeClient implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener
{
    private View contentView;
    private View loadingView;
    private ViewGroup contentContainer;
    private VideoEnabledWebView webView;

    private boolean isVideoFullscreen;
    private FrameLayout fullscreenContainer;
    private CustomViewCallback customViewCallback;

    private FullscreenToggleListener toggleListener;

    public interface FullscreenToggleListener
    {
        void onFullscreenChanged(boolean toFullscreen);
    }

    public void setToggleListener(FullscreenToggleListener handler)
    {
        this.toggleListener = handler;
    }

    /**
     * With this constructor the views stay null, while onShowCustomView needs contentView and
     * contentContainer. Only the four-argument form therefore supports fullscreen.
     */
    public VideoEnabledWebChromeClient() {

    }

    public VideoEnabledWebChromeClient(View contentView, ViewGroup contentContainer, View loadingView, VideoEnabledWebView webView)
    {
        this.contentView = contentView;
        this.contentContainer = contentContainer;
        this.loadingView = loadingView;
        this.webView = webView;

        isVideoFullscreen = false;
    }

    @Override
    public View getVideoLoadingProgressView()
    {
        // Shows and returns the supplied loading view, or otherwise falls back to the platform
        // default; onPrepared hides it again for native video.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        } else {
            return super.getVideoLoadingProgressView();
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback)
    {
        // The requested orientation is dropped, and the call is handled like the two-argument
        // form.
        onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback)
    {
        // Only FrameLayout views are taken over. Any other view is ignored, the callback is not
        // stored and the listener is not told.
        if (view instanceof FrameLayout)
        {
            FrameLayout frame = (FrameLayout) view;
            View focusedChild = frame.getFocusedChild();

            isVideoFullscreen = true;
            this.fullscreenContainer = frame;
            this.customViewCallback = callback;

            contentView.setVisibility(View.INVISIBLE);
            // addView throws if the frame already has a parent. The error is only logged, and the
            // container is still made visible.
            try {
                contentContainer.addView(fullscreenContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } catch (Exception e) {
                Logger.error("VideoEnabledWebChromeClient", e.getLocalizedMessage());
            }
            contentContainer.setVisibility(View.VISIBLE);

            // For native playback, this client becomes the player's prepared, completion and error
            // listener. Preparing hides the loading view, and completion leaves fullscreen.
            if (focusedChild instanceof VideoView) {
                // android video handling
                VideoView videoView = (VideoView) focusedChild;
                videoView.setOnPreparedListener(this);
                videoView.setOnCompletionListener(this);
                videoView.setOnErrorListener(this);
            } else {
                WebView webView = this.webView;
                // For video drawn on a surface, with JavaScript on, a script is injected that adds
                // an 'ended' listener to the page's first video element. It does this only once
                // per element and calls the bridge's notifyVideoEnd when the video ends.
                if (webView != null &&
                        webView.getSettings().getJavaScriptEnabled() &&
                        focusedChild instanceof SurfaceView) {
                    // youtube video handling (javascript has to be enabled)
                    String js = "javascript:";
                    js += "var _ytrp_html5_video_last;";
                    js += "var _ytrp_html5_video = document.getElementsByTagName('video')[0];";
                    js += "if (_ytrp_html5_video != undefined && _ytrp_html5_video != _ytrp_html5_video_last) {";
                    {
                        js += "_ytrp_html5_video_last = _ytrp_html5_video;";
                        js += "function _ytrp_html5_video_ended() {";
                        {
                            js += "_VideoEnabledWebView.notifyVideoEnd();"; // Must match Javascript interface name of VideoEnabledWebView
                        }
                        js += "}";
                        js += "_ytrp_html5_video.addEventListener('ended', _ytrp_html5_video_ended);";
                    }
                    js += "}";
                    this.webView.loadUrl(js);
                }
            }

            if (toggleListener != null) {
                toggleListener.onFullscreenChanged(true);
            }
        }
    }

    @Override
    public void onHideCustomView()
    {
        if (isVideoFullscreen) {
            contentContainer.setVisibility(View.VISIBLE);
            contentContainer.removeView(fullscreenContainer);

            contentView.setVisibility(View.VISIBLE);
            // The callback is skipped when its class name contains ".chromium."; any other
            // callback is told that the view was hidden.
            if (customViewCallback != null && !customViewCallback.getClass().getName().contains(".chromium.")) {
                customViewCallback.onCustomViewHidden();
            }

            // Resetting the flag turns later calls into no-ops, such as an onCompletion call that
            // follows a manual exit.
            isVideoFullscreen = false;
            fullscreenContainer = null;
            customViewCallback = null;

            if (toggleListener != null) {
                toggleListener.onFullscreenChanged(false);
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        // Returning false leaves the error unhandled, so the player calls its completion listener,
        // which here closes fullscreen.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp)
    {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        onHideCustomView();
    }
}
