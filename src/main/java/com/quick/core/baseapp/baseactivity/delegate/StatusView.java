/*
 * Inflates frm_status and serves as the page's TitleBar, switching between the host's content
 * frame and a status container. The container shows an image, a message, a refresh button and
 * collapsible error details. setTitleRes maps a code to a preset image and message and passes them
 * to showStatus, which hides host.getRootView() and shows the container; reset reverses this. The
 * refresh and error listeners read this object's fields directly. showStatus and reset need the
 * host's root view to exist, which means after the host has created its views.
 */
package com.quick.core.baseapp.baseactivity.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quick.core.ui.widget.DrawableText;

import app.ui.PageDelegate;
import app.ui.TitleBar;

import quick.com.core.R;

public class StatusView implements TitleBar {
    public PageDelegate host;

    public LinearLayout backgroundLayout;
    public View statusContainer;
    public ImageView statusImage;
    public TextView statusText;
    /**
     * Package-private so RefreshClickListener can read it; it is set by addRightButton and may be
     * null.
     */
    View.OnClickListener retryListener;
    public View rootView;
    public TextView errorText;
    public TextView errorButton;
    public DrawableText refreshButton;
    public ScrollView errorScroll;

    public StatusView(PageDelegate host){
        this.host = host;
        initViews();
    }

    public void setStatusImageResource(int resid) {
        this.statusImage.setImageResource(resid);
    }

    public void initViews() {
        // Inflated without a parent; the host adds getView() to its own layout.
        rootView = LayoutInflater.from(host.getContext()).inflate(R.layout.frm_status, null);
        statusContainer = rootView.findViewById(R.id.statusItem);
        errorScroll = (ScrollView) rootView.findViewById(R.id.sv);
        backgroundLayout = (LinearLayout) rootView.findViewById(R.id.ll_bg);
        statusImage = (ImageView) rootView.findViewById(R.id.ivStatus);
        statusText = ((TextView) rootView.findViewById(R.id.tvStatus));
        errorText = (TextView) rootView.findViewById(R.id.tv_error);
        refreshButton = (DrawableText) rootView.findViewById(R.id.btnRefresh);
        // Listeners are wired here once, and calling initViews again replaces every view field
        // with a fresh inflation.
        refreshButton.setClickAnimation(true);
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        errorButton = (TextView) rootView.findViewById(R.id.btn_error);
        errorButton.setOnClickListener(new ErrorToggleListener(this));
    }

    public void setStatusText(CharSequence text) {
        this.statusText.setText(text);
    }

    @Override
    public void reset() {
        this.statusContainer.setVisibility(View.GONE);
        this.host.getRootView().setVisibility(View.VISIBLE);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void setTitleRes(int resId) {
        // Any code other than 0, 1 or 2 keeps these defaults. For example, 5 gives the no-network
        // image with the generic page-error message.
        int imgResId = R.mipmap.img_net_none_bg;
        String errorMsg = host.getContext().getString(R.string.status_page_error);
        switch (resId) {
            case 0:
                imgResId = R.mipmap.img_net_none_bg;
                errorMsg = host.getContext().getString(R.string.status_network_error);
                break;
            case 1:
                imgResId = R.mipmap.img_server_wrong_bg;
                errorMsg = host.getContext().getString(R.string.status_server_error);
                break;
            case 2:
                imgResId = R.mipmap.img_net_wrong_bg;
                errorMsg = host.getContext().getString(R.string.status_server_timeout);
                break;
        }
        this.showStatus(imgResId, errorMsg);
    }

    public void showStatus(int imgResId, String errorMsg) {
        this.setStatusImageResource(imgResId);
        this.setStatusText(errorMsg);
        // The content frame is hidden before the container is shown, so only one of them is
        // visible at a time.
        this.host.getRootView().setVisibility(View.GONE);
        this.statusContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void addRightButton(String text, View.OnClickListener clickListener) {
        // Shows the refresh button with the given text. The listener is called after reset when
        // the button is tapped.
        this.refreshButton.setText(text);
        this.refreshButton.setVisibility(View.VISIBLE);
        retryListener = clickListener;
    }
}
