/*
 * A WebView that acts as a nested-scrolling child, so an enclosing nested-scrolling parent can
 * scroll together with it. Every NestedScrollingChild method delegates to a
 * NestedScrollingChildHelper created in each constructor, with nested scrolling switched on.
 * onTouchEvent starts a vertical nested scroll on down and offers each move to the parent before
 * and after the WebView's share. It stops the nested scroll on up, cancel or a second pointer.
 * nestedYOffset tracks how far the parent has moved the view during the gesture, so event
 * coordinates stay consistent.
 */
package org.cn.csco.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedScrollWebView extends WebView implements NestedScrollingChild {
    /**
     * The y of the previous event, corrected by any window offset the parent applied. Each move's
     * delta is computed from it.
     */
    private int lastTouchY;
    /**
     * Total vertical window offset the parent has reported since ACTION_DOWN. It is added to every
     * event so coordinates stay relative to where the gesture began.
     */
    private int nestedYOffset;
    /**
     * Reusable output arrays for the helper; index 1 receives the y window offset or the y the
     * parent consumed.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    private NestedScrollingChildHelper childHelper;


    public NestedScrollWebView(Context context) {
        super(context);
        initChildHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChildHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChildHelper();
    }

    private void initChildHelper() {
        // The helper must exist before setNestedScrollingEnabled runs, because the override
        // delegates to it.
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    /**
     * 重写此方法实现嵌套滑动 NestedScrollingParent/NestedScrollingChild
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A copy is taken so the offsets applied during a move reach only the event handed to
        // WebView.
        MotionEvent trackedEvent = MotionEvent.obtain(event);

        final int action = MotionEventCompat.getActionMasked(event);
        boolean returnValue = false;

        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture discards the offset accumulated by the previous one.
            nestedYOffset = 0;
        }

        // The raw y is read before offsetting, so deltas reflect the finger's position within the
        // view as it currently sits.
        final int y = (int) event.getY();
        event.offsetLocation(0, nestedYOffset);
        trackedEvent.offsetLocation(0, nestedYOffset);

        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            // A second finger ends the nested scroll in the same way as up and cancel.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
                stopNestedScroll();
                returnValue = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchY = y;
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                returnValue = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive delta means the finger moved up, so the content should scroll down.
                // For example, lastTouchY 500 and y 480 give deltaY 20.
                int deltaY = lastTouchY - y;

                // The parent gets the first claim, and whatever it consumes is removed from
                // deltaY. A delta of 20 with the parent consuming 12 leaves 8 for the WebView.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }

                // Shifting by the window offset keeps the next delta from counting the view's own
                // movement as finger motion.
                lastTouchY = y - scrollOffset[1];

                int oldY = getScrollY();
                // Only the top edge is clamped, and any excess becomes dyUnconsumed for the
                // parent. For example, scrollY 5 and deltaY -20 give newScrollY 0, dyConsumed -5
                // and dyUnconsumed -15. These values are only reported; the actual scrolling comes
                // from WebView's handling of trackedEvent.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;


                // After the parent takes the unconsumed part, its window offset is applied to
                // lastTouchY, to the copied event and to the running total.
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastTouchY -= scrollOffset[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }

                // WebView receives the offset copy, so its own scrolling sees coordinates
                // corrected for the parent's movement.
                returnValue = super.onTouchEvent(trackedEvent);
                trackedEvent.recycle();
                break;
        }

        // Actions the switch does not list, such as ACTION_POINTER_UP, are not passed to WebView
        // and return false.
        return returnValue;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }
}
