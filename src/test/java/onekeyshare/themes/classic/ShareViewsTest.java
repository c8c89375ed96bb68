/*
 * Lays out each share widget at a fixed size, draws it into an ARGB bitmap with native graphics
 * and checks single pixels: with three screens the first dot has one colour and the second
 * another, and the cross at ratio 1 is drawn in its top-right part.
 */
package onekeyshare.themes.classic;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The share UI pieces: the page dots and the close cross.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dotsMarkTheSelectedPageAndTheCrossSitsTopRight() {
        IndicatorView dots = new IndicatorView(context);
        dots.setScreenCount(3);
        Bitmap drawn = draw(dots, 120, 52);
        assertEquals(0xff5d71a0, drawn.getPixel(28, 26));
        assertEquals(0xffafb1b7, drawn.getPixel(54, 26));
        dots.setScreenCount(1);
        draw(dots, 120, 52);
        // A count of 1 leaves the indicator GONE, so a single page shows no dots.
        assertEquals(View.GONE, dots.getVisibility());

        XView close = new XView(context);
        close.setRatio(1);
        Bitmap cross = draw(close, 100, 100);
        assertEquals(0xffffffff, cross.getPixel(75, 25));
        assertEquals(0xffa0a0a0, cross.getPixel(60, 25));
        // The bottom-left corner stays fully transparent, so the cross is not drawn across the
        // whole view.
        assertEquals(0, cross.getPixel(25, 75));
    }

    private static Bitmap draw(View view, int width, int height) {
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
