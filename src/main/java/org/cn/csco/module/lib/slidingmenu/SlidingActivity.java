/*
 * Activity base class that wraps its window content in a SlidingMenu, with a menu view behind it,
 * and hands all menu work to a SlidingActivityHelper. onCreate builds the helper and inflates the
 * menu. Subclasses then call setContentView and setBehindContentView. onPostCreate attaches the
 * menu to the window, and this fails unless both views were given. Saved state, back-key handling
 * and view lookup also go through the helper.
 */
package org.cn.csco.module.lib.slidingmenu;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.cn.csco.module.base.BaseActivity;
import org.cn.csco.module.lib.SlidingMenu;

/**
 * SlidingActivity 侧滑页面
 *
 */
public class SlidingActivity extends BaseActivity implements SlidingActivityContract{

    /**
     * Created in onCreate, and every other method uses it, so none of them may run before this
     * class's onCreate has run.
     */
    private SlidingActivityHelper menuHelper;

    public SlidingMenu getSlidingMenu() {
        return menuHelper.getSlidingMenu();
    }

    public void setMenuView(View view, ViewGroup.LayoutParams layoutParams) {
        menuHelper.setBehindView(view, layoutParams);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Looks in the activity's own hierarchy first and falls back to the menu, so ids in the
        // menu layout resolve too. An id that exists in both returns the content's view.
        T v = super.findViewById(id);
        if (v != null)
            return v;
        return (T) menuHelper.findViewInMenu(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuHelper = new SlidingActivityHelper(this);
        menuHelper.inflateMenu(savedInstanceState);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean b = menuHelper.handleKeyUp(keyCode, event);
        if (b) {
            return b;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass's onCreate. By then setContentView and setBehindContentView must
        // both have been called, or the helper throws.
        menuHelper.attachToActivity(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        menuHelper.saveState(outState);
    }

    public void setBehindContentView(View view) {
        setMenuView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(int id) {
        // Inflated without a parent, and the single-view overload then supplies MATCH_PARENT
        // params.
        setContentView(getLayoutInflater().inflate(id, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        // The view is set on the window as usual and also recorded in the helper, because
        // attachToActivity needs it to be non-null.
        super.setContentView(view, layoutParams);
        menuHelper.setContent(view, layoutParams);
    }
}
