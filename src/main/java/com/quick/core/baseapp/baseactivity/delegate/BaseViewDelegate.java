/*
 * Builds the page frame for an Activity or a support Fragment. createView inflates frm_base and,
 * when pageStyle is 1 (the default), puts a NavBarView at the top of root_layout. It then appends
 * a StatusView that swaps the content frame for network or error states. Views passed to
 * setContentView or setContentRes go into the baseContent frame and are bound with ButterKnife.
 * The pageStyle, pageTitle and orientation settings come from the intent extras or the fragment
 * arguments. createView must run before findViewById, getRootView or setContentView, because those
 * read the views it creates.
 */
package com.quick.core.baseapp.baseactivity.delegate;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ui.NavBar;
import app.ui.PageDelegate;
import app.ui.TitleBar;

import com.quick.core.ui.widget.ToastUtil;

import quick.com.core.R;

public class BaseViewDelegate implements PageDelegate {
    private Activity activity;
    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;
    private Bundle arguments;
    //标题栏
    private NavBar titleBar;
    private NavBar.Listener callback;
    /**
     * Status page for error and offline states; getTitleBar returns it, while getNavBar returns
     * the top bar.
     */
    private TitleBar statusPage;
    private LinearLayout rootLayout;
    private FrameLayout contentLayout;
    private View contentView;
    private ProgressDialog progressDialog;
    /**
     * Set only by a fragment-mode setContentView; onDestroy releases it.
     */
    private Unbinder unbinder;

    public BaseViewDelegate(Activity activity, NavBar.Listener callback) {
        this.activity = activity;
        this.callback = callback;
        // Extras may be null, so later reads of arguments check for null first.
        this.arguments = activity.getIntent().getExtras();
        applyRequestedOrientation();
    }

    public BaseViewDelegate(androidx.fragment.app.Fragment fragment, NavBar.Listener callback) {
        this.supportFragment = fragment;
        this.activity = fragment.getActivity();
        this.callback = callback;
        this.arguments = fragment.getArguments();
    }

    private void initTitleBar(){
        // A missing bundle or key falls back to 1, which shows the bar. For example, pageStyle 2
        // leaves titleBar null, so no bar is added and setSubtitle does nothing.
        int style = arguments != null ? arguments.getInt("pageStyle", 1) : 1;
        if(style == 1){
            titleBar = new NavBarView(getContext(), callback);
            titleBar.setRightView("#000000");
        }
        if (titleBar != null) {
            // Index 0 places the bar above the views the layout already puts in root_layout.
            rootLayout.addView(titleBar.getView(), 0);
        }
    }

    private void initStatusView(){
        statusPage = new StatusView(this);
        // Added after the existing children of root_layout.
        rootLayout.addView(statusPage.getView());
    }

    @Override
    public View createView(LayoutInflater inflater, final ViewGroup container) {
        // Inflated without a parent; contentView must be assigned first because findViewById
        // searches it.
        contentView = inflater.inflate(R.layout.frm_base,null);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        //标题栏
        initTitleBar();
        contentLayout = (FrameLayout)findViewById(R.id.baseContent);
        // In fragment mode the returned view is not attached here; it is left to the caller.
        if(!isFragmentMode()){
            activity.setContentView(contentView);
        }
        if(arguments != null){
            // The title is applied only if it is non-empty and a bar exists; setSubtitle checks
            // both.
            setSubtitle(arguments.getString("pageTitle"));
        }
        //断网、错误页面
        initStatusView();
        return contentView;
    }

    @Override
    public void setSubtitle(String subtitle) {
        // A null or empty subtitle leaves the current title unchanged.
        if( !TextUtils.isEmpty( subtitle ) ) {
            if (titleBar != null) {
                titleBar.setTitle(subtitle);
            }
        }
    }

    @Override
    public void onPageShow(){
    }

    @Override
    public void onPageHide() {
        // Dismissed on hide so the dialog is not left showing over the page.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public TitleBar getTitleBar() {
        return statusPage;
    }

    @Override
    public void onDestroy()
    {
        if(unbinder != null) unbinder.unbind();
    }

    @Override
    public NavBar getNavBar() {
        return titleBar;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Context getContext()
    {
        return activity;
    }

    public boolean isFragmentMode() {
        return fragment != null || supportFragment != null;
    }

    //设置屏幕旋转状态
    public void applyRequestedOrientation()
    {
        // Falls back to portrait when the extra is absent.
        int orientation = getActivity().getIntent().getIntExtra( "orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        // Only values -1 through 14 are applied. For example, 20 leaves the current orientation as
        // it is.
        if( orientation > -2
               && orientation < 15 ) {
            getActivity().setRequestedOrientation( orientation );
        }
    }

    @Override
    public FrameLayout getRootView() {
        return contentLayout;
    }

    @Override
    public View findViewById(int id)
    {
        // Needs createView to have run, since contentView is null before that.
        return contentView.findViewById( id );
    }

    @Override
    public void setTitle(String msg) {
        // Nothing is shown once the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The message appears as a toast, not in a title bar.
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void setContentRes(int layoutId) {
        // Inflated with a null root, so the layout's own layout_* attributes are not applied.
        setContentView(LayoutInflater.from(getActivity()).inflate(layoutId,null));
    }

    @Override
    public void setContentView(View view) {
        // Each call adds another child, so repeated calls stack views in the frame.
        getRootView().addView(view);
        if(isFragmentMode()){
            // Binds the fragment's fields against the new view, and keeps the Unbinder for
            // onDestroy.
            unbinder =  ButterKnife.bind(getData(), view);
        }else{
            // Looks up views through the activity window, which createView has already set. The
            // result is not stored, so onDestroy has nothing to unbind in activity mode.
            ButterKnife.bind(activity);
        }
    }

    @Override
    public Object getData() {
        // Prefers the platform fragment; in activity mode both fields are null and the result is
        // null.
        if(fragment != null) return fragment;
        return supportFragment;
    }

    @Override
    public void initData() {
    }
}
