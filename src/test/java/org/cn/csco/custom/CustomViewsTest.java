/*
 * Renders the app's Glide bitmap transformations and several custom views under Robolectric's
 * native graphics mode, then checks real pixels and label texts. The draw helper sizes an
 * ARGB_8888 bitmap from the view's current bounds, so each view is measured and laid out before it
 * is drawn. The banner tests swap RxJava's computation scheduler for a TestScheduler before the
 * banner is built, and reset the plugins afterwards, so timed auto-scrolling only moves when a
 * test advances that clock. UserSession.store is static state shared across tests, so the profile
 * test clears it first.
 */
package org.cn.csco.custom;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.cn.csco.R;
import org.cn.csco.custom.banner_viewpager.BannerViewPager;
import org.cn.csco.module.user.repository.model.UserInfo;
import org.cn.csco.prefs.UserSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Glide transformations and the custom views no layout uses yet, drawn for real.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomViewsTest {
    /**
     * The application context from Robolectric, used for views that need no activity window.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void transformationsCropToACircleAndToRoundedCorners() {
        // A 100x50 opaque red source that is not square, so the circle crop must scale and centre
        // it into the 40x40 target; any red pixel in the output came from the source.
        Bitmap photo = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);

        Bitmap circle = new CircleCropTransformation().transform(new BitmapPoolAdapter(), photo, 40, 40);
        assertEquals(40, circle.getWidth());
        // Pixel (1,1) lies about 26.9 from the centre (20,20) of a radius-20 circle, outside it,
        // so it must be fully transparent.
        assertEquals(0, Color.alpha(circle.getPixel(1, 1)));
        assertEquals(Color.RED, circle.getPixel(20, 20));
        // (20,1) is 19 from the centre, just inside the radius, so it stays opaque red; together
        // with the check at (1,1) this pins the circle's edge.
        assertEquals(Color.RED, circle.getPixel(20, 1));

        // With a corner radius of 8, only the corner pixel (0,0) is cut away; the edge midpoints
        // (20,0) and (0,20) lie on straight sides and stay red.
        Bitmap rounded = new RoundedCornersTransformation(8).transform(new BitmapPoolAdapter(), photo, 40, 40);
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        assertEquals(Color.RED, rounded.getPixel(20, 0));
        assertEquals(Color.RED, rounded.getPixel(0, 20));
    }

    @Test
    public void circleTextViewDrawsItsTextInsideARedRing() {
        CircleTextView view = new CircleTextView(context);
        // Measured 200 exactly wide and 300 exactly tall, the view still reports a height of 200,
        // so it squares itself from its width.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        assertEquals(200, view.getMeasuredHeight());
        view.layout(0, 0, 200, 200);
        Bitmap empty = draw(view);
        // Before any title is set the view draws nothing, so the pixel near the left edge at mid
        // height, where the ring will pass, is transparent.
        assertEquals(0, Color.alpha(empty.getPixel(3, 100)));

        view.setTitleText("指南");
        Bitmap drawn = draw(view);
        // The same pixel is red once text is set, so the ring is drawn only when there is a title.
        assertEquals(Color.RED, drawn.getPixel(3, 100));
        int dark = 0;
        // Counts exactly-black pixels in a 120x80 box around the centre; more than 100 of them
        // show glyphs were drawn inside the ring, not only the ring.
        for (int x = 40; x < 160; x++) {
            for (int y = 60; y < 140; y++) {
                if (drawn.getPixel(x, y) == Color.BLACK) dark++;
            }
        }
        assertTrue(dark > 100);
    }

    @Test
    public void bannerLabelStartsAtTheFirstOfAnyNumberOfImages() {
        // The handler is installed before the banner exists so any interval it starts runs on a
        // TestScheduler whose clock never moves here, and reset right after setRes so later tests
        // get the real schedulers.
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler()); // no auto-scroll outlives the test
        BannerViewPager banner = new BannerViewPager(context);
        banner.setRes(Arrays.asList("https://img.example/1.png", "https://img.example/2.png",
                "https://img.example/3.png", "https://img.example/4.png"));
        RxJavaPlugins.reset();
        // The label reads position/count and starts at 1 of 4.
        assertEquals("1/4", ((TextView) banner.findViewById(R.id.text_index)).getText().toString());
    }

    @Test
    public void profileHeaderFillsInOnceAUserIsSavedAfterItWasMade() {
        // Starts from an empty session so the header is built while no user is saved.
        UserSession.store.clearSession();
        ProfileUserInfoView header = new ProfileUserInfoView(context);
        UserInfo user = new UserInfo();
        user.RealName = "张明";
        // The user is saved after the header exists; the explicit refreshView call is what must
        // pull the new name into it.
        UserSession.store.saveUser(user);
        header.refreshView();
        assertEquals("张明", ((TextView) header.findViewById(R.id.text_user_name)).getText().toString());
    }

    @Test
    public void bannerLoopsOverItsLatestImagesAndStopsTickingOnceRemoved() {
        // Kept so the test can advance it later and see whether any tick still reaches the main
        // looper.
        TestScheduler ticks = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> ticks);
        // The banner sits in a real activity window, so it gets the attach and detach callbacks
        // the removal step below depends on.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerViewPager banner = new BannerViewPager(activity);
        activity.setContentView(banner);
        banner.setRes(Arrays.asList("https://img.example/1.png", "https://img.example/2.png", "https://img.example/3.png"));
        // The second setRes replaces the three earlier images; the checks below expect only these
        // two, so nothing of the first list may remain.
        banner.setRes(Arrays.asList("https://img.example/4.png", "https://img.example/5.png"));
        shadowOf(getMainLooper()).idle();
        ViewPager pager = banner.findViewById(R.id.viewpager);
        // Swiping back from the first image onto its copy, then letting go there, lands on the last image.
        pager.beginFakeDrag();
        // Dragging by one full page width from the first image moves back onto its looping copy.
        pager.fakeDragBy(pager.getWidth());
        pager.endFakeDrag();
        // A second drag with no movement lets go there; the pager is expected to settle on adapter
        // index 2, shown as image 2 of 2.
        pager.beginFakeDrag();
        pager.endFakeDrag();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("2/2", ((TextView) banner.findViewById(R.id.text_index)).getText().toString());

        // Once taken off the screen, the auto-scroll posts no more ticks.
        activity.setContentView(new View(activity));
        // Idling lets the detach caused by replacing the content view run before the clock moves.
        shadowOf(getMainLooper()).idle();
        // Three seconds of scheduler time would fire an interval still subscribed; the looper
        // staying idle afterwards shows no tick was posted.
        ticks.advanceTimeBy(3, TimeUnit.SECONDS);
        RxJavaPlugins.reset();
        assertTrue(shadowOf(getMainLooper()).isIdle());
    }

    /**
     * Uses the view's current size, so the view must be laid out with non-zero width and height or
     * Bitmap.createBitmap throws.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
