package com.quick.core.baseapp.baseactivity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.NavBar;

import com.quick.core.baseapp.baseactivity.delegate.BaseViewDelegate;

/**
 * Screen of the quick frame: pageControl lays out the nav bar, the content frame and the status
 * page. The nav bar's back icon closes the screen.
 */
public class BaseActivity extends AppCompatActivity implements NavBar.Listener {
    public BaseViewDelegate pageControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageControl = new BaseViewDelegate(this, this);
        pageControl.createView(getLayoutInflater(), null);
    }

    public void setLayout(int layoutId) {
        pageControl.setContentRes(layoutId);
    }

    public void setPageTitle(String title) {
        pageControl.setSubtitle(title);
    }

    /** Shows msg as a toast. */
    public void showMessage(String msg) {
        pageControl.setTitle(msg);
    }

    @Override
    public void onNbLeft(View v) {
        finish();
    }

    @Override
    public void onNbTitle(View v) {
    }

    @Override
    public void onNbRefresh() {
    }

    @Override
    public void onNbItemClick(View v, int pos) {
    }
}
