/*
 * Base screen that locks orientation to portrait on creation, sets up a toolbar and page title
 * from the layout, and reacts to API errors. All title setters funnel into setPageTitle, which
 * caches the toolbar and title view on first lookup and reads the showToolbarBg flag, so
 * setTitleWithBackground must store the flag before delegating. handleError sends the user back to
 * login for one error code. StateObserver maps observed ViewResult states to the message and
 * loading calls inherited from LoadingActivity.
 */
package org.cn.csco.module.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.fenvidor.core.ui.LoadingActivity;
import com.fenvidor.core.ui.ViewResult;

import org.cn.csco.R;
import org.cn.csco.error.ApiException;
import org.cn.csco.module.user.ui.login.AccountLogin;
import org.cn.csco.prefs.UserSession;

public class BaseActivity extends LoadingActivity {

    protected Toolbar toolbar;
    private TextView pageTitle;

    /**
     * Defaults to true, so plain setPageTitle calls show the back arrow and the toolbar background
     * unless setTitleWithBackground changed the flag earlier.
     */
    private boolean showToolbarBg = true;

    protected void setTitleWithBackground(boolean showToolbarBg, String title) {
        // Store the flag first; setPageTitle reads it when styling the toolbar.
        this.showToolbarBg = showToolbarBg;
        setPageTitle(title);
    }

    protected void setTitleRes(@StringRes int titleResId) {
        setPageTitle(getString(titleResId));
    }

    protected void setPageTitle(String title) {
        // Looked up once and kept; a later content view change will not refresh the cached views.
        if (toolbar == null) {
            toolbar = findViewById(R.id.toolbar);
        }
        // A null title skips the toolbar setup entirely but still reaches the setText call below.
        if (toolbar != null && title != null) {
            //隐藏默认toolbar的title
            toolbar.setTitle("");
            toolbar.setNavigationIcon(R.mipmap.ic_back);
            setSupportActionBar(toolbar);
            //如果需要显示默认toolbar图标和title
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(showToolbarBg);
            }
            // When false, toolbar_root keeps whatever background the layout gave it; nothing here
            // clears it.
            if (showToolbarBg) {
                findViewById(R.id.toolbar_root).setBackgroundResource(R.drawable.dra_toolbar);
            }
        }

        // The layout must contain text_page_title; otherwise pageTitle stays null and setText
        // throws.
        if (pageTitle == null) {
            pageTitle = findViewById(R.id.text_page_title);
        }
        pageTitle.setText(title);
    }

    public void setTitleText(String title) {
        setPageTitle(title);
    }

    public boolean isBackEnabled() {
        return true;
    }

    protected void handleIntent() {
    }

    protected void initLayout() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //防止横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    protected String getTextString(EditText editText) {
        return String.valueOf(editText.getText());
    }

    public void handleError(Throwable error) {
        if (error instanceof ApiException) {
            // Any other ApiException code, and any error that is not an ApiException, is ignored
            // here.
            if (((ApiException) error).code == 10103) {
                UserSession.clearSession();
                Intent intent = new Intent(this, AccountLogin.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the task, so back cannot return
                // to this screen after the session was cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    protected void hideKeyboard(InputMethodManager inputMethodManager, View windowToken) {
        inputMethodManager.hideSoftInputFromWindow(windowToken.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public class StateObserver implements Observer<ViewResult> {

        @Override
        public void onChanged(ViewResult result) {
            if (result instanceof ViewResult.Loading) {
                showMessage(result.getMessage());
                hideLoading();
            } else if (result instanceof ViewResult.Error) {
                showLoading();
            } else if (result instanceof ViewResult.Success) {
                reloadData();
            }

        }

        /**
         * Called for Success results; subclasses can override it to refresh content, while the
         * base version only hides the loading indicator.
         */
        public void reloadData() {
            hideLoading();
        }
    }
}
