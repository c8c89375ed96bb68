/*
 * Fragment counterpart of the activity's toolbar setup: views are found under the fragment's root
 * view and the action bar is installed on the host activity. setTitleWithBackground stores the
 * background flag before calling setupToolbar, which caches the toolbar and title view on first
 * lookup. handleError shows every API error message as a toast and, for code 10103, clears the
 * session and restarts at login.
 */
package org.cn.csco.module.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvidor.core.ui.CoreFragment;
import com.fenvidor.core.util.ToastUtil;

import org.cn.csco.R;
import org.cn.csco.error.ApiException;
import org.cn.csco.module.user.ui.login.AccountLogin;
import org.cn.csco.prefs.UserSession;

public class BaseFragment extends CoreFragment {

    protected Toolbar toolbar;
    private TextView pageTitle;

    /**
     * Defaults to true, so calling setupToolbar alone shows the back arrow and background.
     */
    private boolean showToolbarBg = true;

    protected void setupToolbar(View root, String title) {
        // getActivity() must return an AppCompatActivity, or this cast throws ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (toolbar == null) {
            toolbar = root.findViewById(R.id.toolbar);
        }
        // A null title skips the toolbar setup but still reaches setText below; root must contain
        // text_page_title or setText throws.
        if (toolbar != null && title != null) {
            //隐藏默认toolbar的title
            toolbar.setTitle("");
            toolbar.setNavigationIcon(R.mipmap.ic_back);
            activity.setSupportActionBar(toolbar);
            if (activity.getSupportActionBar() != null) {
                //如果需要显示默认toolbar图标和title
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(showToolbarBg);
            }
            if (showToolbarBg) {
                root.findViewById(R.id.toolbar_root).setBackgroundResource(R.drawable.dra_toolbar);
            }
        }

        if (pageTitle == null) {
            pageTitle = root.findViewById(R.id.text_page_title);
        }
        pageTitle.setText(title);
    }

    protected void setTitleWithBackground(View root, boolean showToolbarBg, String title) {
        this.showToolbarBg = showToolbarBg;
        setupToolbar(root, title);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    public void handleError(Throwable error) {
        if (error instanceof ApiException) {
            ToastUtil.show(((ApiException) error).msg);
            if (((ApiException) error).code == 10103) {
                UserSession.clearSession();
                Intent intent = new Intent(getActivity(), AccountLogin.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Finishes the host activity in addition to the task being cleared through the
                // intent flags.
                getActivity().finish();
            }
        }
    }
}
