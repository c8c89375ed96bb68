/*
 * All the wrapping happens once, in the constructor: the target is swapped out of its parent for a
 * FrameLayout at the same index and with the same layout params, the target then fills that frame,
 * and the three inflated status views stack above it. Visibility alone decides which of the four
 * shows. generate works out which view the target stands for; the other factories and show methods
 * only forward.
 */
package com.fenvidor.core.ui.empty;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import org.cn.csco.R;

/**
 * Puts a target (an Activity's content, a Fragment's view or any View) into a frame that also holds
 * a loading, a retry and an empty view, and shows one of the four at a time. The content shows
 * first.
 */
public class LoadingAndRetryManager {

    private final View loadingView;
    private final View retryView;
    private final View emptyView;
    private final View contentView;

    /**
     * Content with no parent fails here, since getParent returns null.
     */
    private LoadingAndRetryManager(View content, LoadingAndRetryListener listener) {
        ViewGroup parent = (ViewGroup) content.getParent();
        FrameLayout frame = new FrameLayout(content.getContext());
        // Index and params are read before removal so the frame takes the content's old slot, e.g.
        // child 2 stays child 2.
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeView(content);
        parent.addView(frame, index, params);
        // -1 is MATCH_PARENT, so the content fills the frame.
        frame.addView(content, new FrameLayout.LayoutParams(-1, -1));
        LayoutInflater inflater = LayoutInflater.from(content.getContext());
        // Inflated against the frame for its layout params but not attached; they are added after
        // the content, so they draw above it.
        loadingView = inflater.inflate(R.layout.core_loading, frame, false);
        retryView = inflater.inflate(R.layout.core_retry, frame, false);
        emptyView = inflater.inflate(R.layout.core_empty, frame, false);
        frame.addView(loadingView);
        frame.addView(retryView);
        frame.addView(emptyView);
        contentView = content;
        // The listener gets the status views once, before any visibility is set.
        listener.bind(retryView, emptyView);
        showContent();
    }

    public static LoadingAndRetryManager generate(Object target, LoadingAndRetryListener listener) {
        View content;
        if (target instanceof Activity) {
            // For an Activity, the first child of the system content frame, which is the view set
            // by setContentView.
            content = ((ViewGroup) ((Activity) target).findViewById(android.R.id.content)).getChildAt(0);
        } else if (target instanceof Fragment) {
            // getView is null before the fragment has created its view, which then fails in the
            // constructor.
            content = ((Fragment) target).getView();
        } else {
            content = (View) target;
        }
        return new LoadingAndRetryManager(content, listener);
    }

    public static LoadingAndRetryManager create(Object target, LoadingAndRetryListener listener) {
        return generate(target, listener);
    }

    public static LoadingAndRetryManager wrap(Object target, LoadingAndRetryListener listener) {
        return generate(target, listener);
    }

    public static LoadingAndRetryManager a(Object target, LoadingAndRetryListener listener) {
        return generate(target, listener);
    }

    private void show(View shown) {
        // Exactly one of the four stays VISIBLE; the rest are GONE and take no space in the frame.
        for (View v : new View[]{loadingView, retryView, emptyView, contentView}) {
            v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
        }
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showRetry() {
        show(retryView);
    }

    public void showError() {
        showRetry();
    }

    public void b() {
        showRetry();
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void d() {
        showEmpty();
    }

    public void showContent() {
        show(contentView);
    }

    /**
     * A list refresh (pull or first load) shows the list itself.
     */
    public void refresh() {
        showContent();
    }

    public void a() {
        showContent();
    }
}
