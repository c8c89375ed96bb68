/*
 * Layers a menu view under a content view in one FrameLayout and opens the menu by animating the
 * content's translationX, while the menu itself does not move. menuShowing is the state that both
 * the open/close calls and touch handling read, and downX records where an allowed opening swipe
 * began. A touch passes through onInterceptTouchEvent, which decides whether to take the gesture,
 * and then to onTouchEvent, which acts only when the finger lifts.
 */
package org.cn.csco.module.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Side menu behind the content (root of R.layout.slidingmenumain). Opening slides the content to
 * the right until only behindOffset of it is left in view; a tap on that strip closes the menu.
 * While sliding is enabled, a swipe to the right opens it: from anywhere in TOUCHMODE_FULLSCREEN,
 * only from the left edge in TOUCHMODE_MARGIN, never in TOUCHMODE_NONE.
 */
public class SlidingMenu extends FrameLayout {
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private View menu;
    private View content;
    private int behindOffset;
    private float fadeDegree;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private boolean slidingEnabled = true;
    private boolean menuShowing;
    /**
     * A value of -1 means no opening swipe is being tracked; a value of zero or more is the x of a
     * DOWN that may open the menu.
     */
    private float downX = -1;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenu(View view) {
        // Replacing the menu removes the old view first, and index 0 keeps the menu drawn beneath
        // the content.
        if (menu != null) removeView(menu);
        menu = view;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The right margin keeps the menu clear of the strip the content still covers when the
        // menu is open: width 1080 and offset 200 give an 880-pixel menu.
        params.rightMargin = behindOffset;
        addView(menu, 0, params);
        // A menu set while the menu is open shows at once; otherwise it stays INVISIBLE but is
        // still laid out.
        menu.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
    }

    public void setContent(View view) {
        if (content != null) removeView(content);
        content = view;
        // Added without an index, so the content is drawn on top of the menu.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        // This updates the margin of a menu that is already set so it matches the new offset, and
        // the change applies on the requested layout. Content that is already slid open keeps its
        // old translation until the next show.
        if (menu != null) ((LayoutParams) menu.getLayoutParams()).rightMargin = behindOffset;
        requestLayout();
    }

    /** How far the menu is faded out when the slide starts, 0 (not at all) to 1 (fully). */
    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        // Does nothing until both the menu and the content are set.
        if (menu == null || content == null) return;
        menuShowing = true;
        menu.setVisibility(VISIBLE);
        // The menu starts at 1 - fadeDegree opacity and animates to opaque, so fadeDegree 0.35
        // starts it at 0.65.
        menu.setAlpha(1 - fadeDegree);
        menu.animate().alpha(1);
        // With width 1080 and offset 200, the content moves 880 pixels right, and its leftmost 200
        // pixels stay visible at the right edge.
        content.animate().translationX(getWidth() - behindOffset);
    }

    public void showContent() {
        showContent(true);
    }

    public void showContent(boolean animate) {
        if (content == null) return;
        // The flag is cleared before the animation starts, so the end action sees the menu as
        // closed.
        menuShowing = false;
        if (animate) {
            content.animate().translationX(0).withEndAction(new HideMenuRunnable(this));
        } else {
            content.setTranslationX(0);
            hideMenuView();
        }
    }

    /** Same as showContent(animate). */
    public void hideMenu(boolean animate) {
        showContent(animate);
    }

    final void hideMenuView() {
        // The menu is hidden only while closed, so an end action left over from an earlier close
        // does not hide a menu that was reopened since.
        if (menu != null && !menuShowing) menu.setVisibility(INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Each new gesture forgets the previous swipe start.
            downX = -1;
            // While the menu is open, the gesture is taken only if it starts on the visible
            // content strip (x of 880 or more for width 1080 and offset 200); touches on the menu
            // go to the menu.
            if (menuShowing) return ev.getX() >= getWidth() - behindOffset;
            // The left edge is the first tenth of the width, so under 108 pixels at width 1080.
            boolean fromEdge = ev.getX() < getWidth() / 10f;
            if (slidingEnabled && (touchModeAbove == TOUCHMODE_FULLSCREEN
                    || touchModeAbove == TOUCHMODE_MARGIN && fromEdge)) {
                downX = ev.getX();
            }
            // While the menu is closed, DOWN itself is not intercepted, so children still receive
            // it.
            return false;
        }
        // A later MOVE is taken over once it is more than the touch slop to the right of the
        // start; moves to the left or shorter moves stay with the children.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && downX >= 0
                && ev.getX() - downX > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // When the finger lifts, an open menu closes; otherwise a tracked swipe opens the
            // menu, and a lift with no tracked swipe does nothing.
            if (menuShowing) showContent(); else if (downX >= 0) showMenu();
            downX = -1;
        }
        // Returning true keeps the gesture's later events coming here, including the UP handled
        // above.
        return true;
    }
}
