/*
 * Draws a red circle outline with one line of black text centred inside it, shrinking the text
 * until it fits the circle. onMeasure makes the view square. onSizeChanged derives the content
 * size, radius and arc rectangle, and onDraw uses those values, so drawing relies on a layout pass
 * having run first. setTitleText stores the text and invalidates; null or empty text draws
 * nothing, not even the circle.
 */
package org.cn.csco.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public class CircleTextView extends View {

    /**
     * Stroke width in pixels for the circle. It also insets arcRect on every side, so the stroke
     * stays within the view's bounds.
     */
    private int strokeWidth = 3;

    private Paint strokePaint;

    private int contentWidth;

    private int contentHeight;

    /**
     * Half the smaller content dimension, set in onSizeChanged. fitTextSize compares the text
     * bounds against 1.4 times this value.
     */
    private float radius;

    private String text;

    private RectF arcRect;

    private Paint textPaint;

    private SparseArray<double[]> cache = new SparseArray<>();

    private Path path = new Path();



    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.RED);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);


        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(30);
        textPaint.setColor(Color.BLACK);

    }

    /**
     * Returns the width of the tight glyph bounds, which can be narrower than the advance width
     * that Paint.measureText reports.
     */
    private float measureTextWidth(Paint textPaint, String text) {
        Rect bound = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bound);

        return bound.width();
    }

    /**
     * The shorter side of the default display. onMeasure uses it in place of any dimension whose
     * mode is AT_MOST.
     */
    private float getSize() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        return Math.min(display.getWidth(), display.getHeight());
    }

    /**
     * Glyph-bound height at the paint's current size. onDraw calls it after fitText, so the value
     * reflects the fitted size.
     */
    private int getTextHeight() {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.bottom - bounds.top;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Returning here also keeps the getTextBounds calls in the fitting code from running on
        // null text.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // A full 360-degree arc drawn with a STROKE paint gives the circle outline inside arcRect.
        canvas.drawArc(arcRect, 0, 360, false, strokePaint);

        canvas.save();

        // Moves the origin to the content centre so the text can be drawn at x = 0 with centre
        // alignment. Integer division applies, so a 301-pixel width gives 150. save and restore
        // keep this translation out of later drawing.
        canvas.translate(contentWidth / 2, contentHeight / 2);

        fitText(text);

        textPaint.setTextAlign(Paint.Align.CENTER);

        // The baseline sits half the glyph height below the centre so the text looks vertically
        // centred. For example, bounds 40 pixels tall put the baseline at y = 20.
        canvas.drawText(text, 0, getTextHeight() / 2, textPaint);

        canvas.restore();
    }

    private void fitText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Fitting restarts from size 100 on every draw. A shorter text set later can therefore
        // grow again instead of keeping an earlier shrunk size.
        fitTextSize(text, 100);
    }

    // Shrinks the text size step by step until the text fits inside the circle
    private void fitTextSize(String text, int textSize) {
        textPaint.setTextSize(textSize);

        float width = measureTextWidth(textPaint, text);

        float height = measureTextHeight(textPaint, text);

        // The text fits when its width is at most 1.4 times the radius and 2.5 times its height
        // also is; otherwise the method recurses one size smaller. With radius 100 this allows a
        // width of 140 and a height of 56. Each step adds one level of recursion, so shrinking
        // from 100 to 60 nests 40 calls.
        if (width > radius * 1.4
                || height * 2.5 > radius * 1.4) {
            fitTextSize(text, textSize - 1);
        }

    }

    private float measureTextHeight(Paint textPaint, String text) {
        Rect bound = new Rect();

        textPaint.getTextBounds(text, 0, text.length(), bound);

        return bound.height();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST, the usual wrap_content case, is replaced by the display's shorter side. EXACTLY
        // and UNSPECIFIED keep the size carried in the spec.
        sizeWidth = widthMode == MeasureSpec.AT_MOST ? (int) getSize() : sizeWidth;
        sizeHeight = heightMode == MeasureSpec.AT_MOST ? (int) getSize() : sizeHeight;

        // Taking the smaller side makes the view square. For example, an exact width of 400 and an
        // AT_MOST height on a 1080x1920 display give min(400, 1080) = 400, so the view is 400 by
        // 400.
        int size = Math.min(sizeWidth, sizeHeight);

        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        contentWidth = w - getPaddingLeft() - getPaddingRight();

        contentHeight = h - getPaddingTop() - getPaddingBottom();

        radius = Math.min(contentWidth, contentHeight) / 2f;

        // The rectangle spans the diameter, inset by strokeWidth from the view's top-left corner.
        // A 300-pixel square with no padding gives radius 150 and a rectangle from (3,3) to
        // (297,297).
        arcRect = new RectF(strokeWidth, strokeWidth,
                radius * 2 - strokeWidth,
                radius * 2 - strokeWidth);
    }

    /**
     * Only stores the text and requests a redraw; the size is fitted in the next onDraw. As a View
     * call, invalidate must run on the UI thread.
     */
    public void setTitleText(String text) {
        this.text = text;
        invalidate();
    }
}
