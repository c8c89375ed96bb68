package com.fenvidor.core.ui.empty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cn.csco.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingAndRetryManagerTest {
    private final View[] bound = new View[2];

    /** The one child of the frame that is visible. */
    private static View shown(ViewGroup frame) {
        View visible = null;
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertEquals(null, visible);
                visible = frame.getChildAt(i);
            }
        }
        return visible;
    }

    @Test
    public void showsLoadingContentEmptyAndRetryInTurn() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout screen = new FrameLayout(context);
        View list = new View(context);
        screen.addView(list);

        // As the schedule list does: the listener binds taps to the retry and empty views it is given.
        LoadingAndRetryManager manager = LoadingAndRetryManager.generate(list, new LoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View target) {
                bound[0] = target;
            }

            @Override
            public void setEmptyEvent(View target) {
                bound[1] = target;
            }
        });
        ViewGroup frame = (ViewGroup) list.getParent();
        assertSame(screen, frame.getParent());
        assertSame(list, shown(frame));

        manager.showLoading();
        View loading = shown(frame);
        assertNotNull(loading);
        manager.showContent();
        assertSame(list, shown(frame));
        manager.showEmpty();
        assertSame(bound[1], shown(frame));
        assertNotNull(bound[1].findViewById(R.id.text_hint));
        manager.showRetry();
        assertSame(bound[0], shown(frame));
        manager.showLoading();
        assertSame(loading, shown(frame));
    }
}
