package org.cn.csco.custom.guesture;

import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * Draws a pattern on a LockView with touch events, as a finger would: down on the first node,
 * through the others, up on the last. Nodes are "1" to "9", row by row in square cells centred
 * in the view.
 */
public final class Gestures {
    private Gestures() {
    }

    public static void draw(LockView view, String pattern) {
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        float left = (view.getWidth() - 3 * cell) / 2;
        float top = (view.getHeight() - 3 * cell) / 2;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < pattern.length(); i++) {
            int node = pattern.charAt(i) - '1';
            float x = left + (node % 3 + 0.5f) * cell;
            float y = top + (node / 3 + 0.5f) * cell;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
            if (i == pattern.length() - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }
}
