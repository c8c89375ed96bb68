/*
 * Draws a row of page dots on white and colours the dot at the selected index differently; with
 * one screen or none the view hides itself.
 */
package onekeyshare.themes.classic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class IndicatorView extends View {
    private int screenCount;
    private int selectedIndex;

    public IndicatorView(Context context) {
        super(context);
    }

    protected void onDraw(Canvas canvas) {
        if (screenCount <= 1) {
            setVisibility(View.GONE);
            return;
        }

        // Sizes scale from height/52: radius 6 units, gap 14; e.g. height 52, width 200 and three
        // screens give startX 68 and cx 68, 94, 120.
        float hw = getHeight() / 52f;
        float radius = hw * 6f;
        float p = hw * 14f;
        float startX = (getWidth() - radius * 2 * screenCount - p * (screenCount - 1)) / 2f;
        float y = getHeight() / 2f;

        canvas.drawColor(0xffffffff);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        for (int i = 0; i < screenCount; i++) {
            if (i == selectedIndex) {
                paint.setColor(0xff5d71a0);
            } else {
                paint.setColor(0xffafb1b7);
            }
            float cx = startX + i * (radius * 2 + p);
            canvas.drawCircle(cx, y, radius, paint);
        }
    }

    /**
     * Takes effect on the next draw, because unlike setCurrentScreen it does not invalidate.
     */
    public void setScreenCount(int n) {
        screenCount = n;
    }

    public void setCurrentScreen(int index) {
        selectedIndex = index;
        invalidate();
    }

}
