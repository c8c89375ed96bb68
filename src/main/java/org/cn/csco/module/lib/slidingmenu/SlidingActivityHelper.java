/*
 * Holds the SlidingMenu for one activity and moves the activity's views into it. inflateMenu must
 * run first, because setBehindView, saveState, handleKeyUp and initMenu all dereference the menu.
 * setContent and setBehindView record the two views. attachToActivity then checks that both exist
 * and re-parents either the window's content or just the content view inside the menu. After
 * attaching, the menu is closed so the content shows.
 */
package org.cn.csco.module.lib.slidingmenu;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.cn.csco.R;
import org.cn.csco.module.lib.SlidingMenu;

public class SlidingActivityHelper {
    private View behindView;

    private View contentView;

    private boolean contentLocked = false;

    private boolean initialized = false;

    /**
     * Always true here, so attachToActivity takes the branch that wraps the decor view's first
     * child.
     */
    private boolean attachToDecor = true;

    private Activity activity;

    private SlidingMenu slidingMenu;

    public SlidingActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void inflateMenu(Bundle bundle) {
        // Inflated with a null parent; the menu only joins a view hierarchy in attachToActivity.
        slidingMenu = (SlidingMenu) LayoutInflater.from(activity).inflate(R.layout.slidingmenumain, null);
    }

    public void attachToActivity(Bundle bundle) {
        if (behindView == null || contentView == null)
            throw new IllegalStateException(
                    "Both setBehindContentView must be called "
                            + "in onCreate in addition to setContentView.");

        initialized = true;
        // Reads the theme's windowBackground resource id (0 when the theme does not set it). The
        // view that gets moved is given this background, so it is drawn with the window background
        // inside the menu.
        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
        int background = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        if (attachToDecor) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // The decor view's first child is detached and placed inside the menu, and the menu
            // takes its place in the decor view.
            ViewGroup decorChild = (ViewGroup) decorView.getChildAt(0);
            decorChild.setBackgroundResource(background);
            decorView.removeView(decorChild);

            slidingMenu.setContent(decorChild);
            decorView.addView(slidingMenu);
        } else {
            // Only the content view is moved. It is removed from its parent, given the window
            // background if it had none, and replaced in that parent by the menu at MATCH_PARENT
            // size.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
            if (contentView.getBackground() == null) {
                contentView.setBackgroundResource(background);
            }
            slidingMenu.setContent(contentView);
            parent.addView(slidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Leaves the menu closed, with the content showing, once it is attached.
        initMenu();
    }

    /**
     * Stores isMenuShowing() under the key "menuOpen".
     */
    public void saveState(Bundle outState) {
        outState.putBoolean("menuOpen", slidingMenu.isMenuShowing());
    }

    /**
     * Returns null when the menu is not inflated yet or has no view with that id.
     */
    public View findViewInMenu(int id) {
        if (slidingMenu != null) {
            View v = slidingMenu.findViewById(id);
            if (v != null)
                return v;
        }

        return null;
    }

    public void setContent(View view, ViewGroup.LayoutParams layoutParams) {
        // The call is ignored while contentLocked is true.
        if (!contentLocked)
            contentView = view;
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    /**
     * Only the back key is considered; when isMenuShowing() is true it calls initMenu and consumes the event,
     * otherwise it returns false so the activity handles it.
     */
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (slidingMenu.isMenuShowing()) {
                initMenu();
                return true;
            }
        }
        return false;
    }

    public void setBehindView(View v, ViewGroup.LayoutParams params) {
        behindView = v;
        // Requires inflateMenu to have run, because the menu view is set at once rather than at
        // attach time.
        slidingMenu.setMenu(behindView);
    }

    public void initMenu() {
        slidingMenu.showContent();
    }

}
