package com.fenvidor.core.ui.empty;

import android.view.View;

/**
 * Hooks the LoadingAndRetryManager calls once with the views it creates, so a screen can bind
 * clicks or texts to them. The retry view (also called the error view) gets the retry hooks, the
 * empty view the empty hooks. Every hook is a no-op; screens override the ones they need, under
 * whichever name they use.
 */
public class LoadingAndRetryListener {

    void bind(View retryView, View emptyView) {
        retryView.setOnClickListener(this::onRetry);
        bindRetryView(retryView);
        bindErrorView(retryView);
        setupRetryView(retryView);
        bindRetry(retryView);
        bindRetryClick(retryView);
        setRetryEvent(retryView);
        onErrorView(retryView);
        bindEmptyView(emptyView);
        onBindView(emptyView);
        onViewCreated(emptyView);
        setEmptyEvent(emptyView);
        onEmptyView(emptyView);
    }

    public void bindRetryView(View retryView) {
    }

    public void bindErrorView(View errorView) {
    }

    public void setupRetryView(View retryView) {
    }

    public void bindRetry(View retryView) {
    }

    public void bindRetryClick(View retryView) {
    }

    public void setRetryEvent(View retryView) {
    }

    public void onErrorView(View errorView) {
    }

    public void bindEmptyView(View emptyView) {
    }

    public void onBindView(View emptyView) {
    }

    public void onViewCreated(View emptyView) {
    }

    public void setEmptyEvent(View emptyView) {
    }

    public void onEmptyView(View emptyView) {
    }

    /**
     * A tap on the retry view, unless a hook above gave it its own click listener.
     */
    public void onRetry(View view) {
    }
}
