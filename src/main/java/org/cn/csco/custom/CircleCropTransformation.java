/*
 * Glide transformation that center-crops the source to the requested size through CenterCrop, then
 * paints that result as a circle onto a transparent bitmap. The bitmap comes from the pool, or is
 * newly allocated if the pool has none. transform runs the crop first and passes its output to
 * cropCircle, so the circle's diameter is the shorter side of the cropped bitmap.
 */
package org.cn.csco.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class CircleCropTransformation extends CenterCrop {

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The crop runs first, so the circle is cut from an image already sized to outWidth by
        // outHeight.
        Bitmap transformed = super.transform(pool, toTransform, outWidth, outHeight);
        return cropCircle(pool, transformed);
    }


    private Bitmap cropCircle(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) return null;
        // ARGB_8888 keeps an alpha channel for the area outside the circle. If pool.get returns
        // null, a new bitmap of the same size is created.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader samples the cropped bitmap at the same coordinates it is drawn at, so the
        // circle shows the image unscaled.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        // Example: a 300x200 bitmap gives center (150,100) and radius 100, and pixels outside the
        // circle stay transparent. Integer division truncates odd sizes, so a width of 301 gives a
        // center x of 150.
        canvas.drawCircle(bitmap.getWidth()/2, bitmap.getHeight()/2, Math.min(bitmap.getWidth(), bitmap.getHeight())/2, paint);
        return result;
    }



}
