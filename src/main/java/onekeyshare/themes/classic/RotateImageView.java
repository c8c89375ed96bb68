/*
 * ImageView that draws its picture rotated about its centre by a stored angle.
 */
package onekeyshare.themes.classic;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

public class RotateImageView extends ImageView {

    private float rotation;//旋转角度

    public RotateImageView(Context context) {
        super(context);
    }

    protected void onDraw(Canvas canvas) {//canvas 画布
        canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }

    /**
     * Overrides View.setRotation, so the angle is applied only by rotating the canvas in onDraw,
     * followed by a redraw.
     */
    public void setRotation(float rotation) {
        this.rotation = rotation;
        invalidate();
    }
}
