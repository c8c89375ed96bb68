/*
 * Tests of the lives list, both as LiveActivity and as LivingListFragment hosted in a bare
 * AppCompatActivity. The IO scheduler is swapped for trampoline, so requests run synchronously on
 * the calling thread; idling the main looper then delivers their results to the views. The first
 * test signs in before loading. It checks the status, countdown and author of each row, and the
 * extras of the intent a tap starts. The second test loads the "history" list before signing in,
 * so the first page fails and the empty view shows; tapping that view after signing in retries the
 * load and shows the ended lives.
 */
package org.cn.csco.module.live.ui.livingsection;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.cn.csco.module.live.repository.model.Live;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The lives list (a /live link's screen; the live tab hosts the same list): status per live, a tap
 * opens the live.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void setUp() {
        // Trampoline runs each task at once on the subscribing thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    /**
     * Returns the text of a row's child view as a String, so it can be compared with assertEquals.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsLivesOnNowOrComingAndOpensOne() {
        api.signIn(ApiServerRule.MEMBER);
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        assertEquals("直播", ((TextView) activity.findViewById(R.id.text_page_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The member sees two lives: one on now at position 0 and one coming at position 1.
        assertEquals(2, list.getAdapter().getItemCount());
        View onNow = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("肺癌免疫治疗专题直播", text(onNow, R.id.text_title));
        assertEquals("直播中", text(onNow, R.id.text_status));
        // An on-now row keeps its countdown view INVISIBLE, not GONE; a coming row shows it with
        // the status "距开始".
        assertEquals(View.INVISIBLE, onNow.findViewById(R.id.text_count_down).getVisibility());
        View coming = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("李教授", text(coming, R.id.text_author));
        assertEquals("距开始", text(coming, R.id.text_status));
        assertEquals(View.VISIBLE, coming.findViewById(R.id.text_count_down).getVisibility());

        // Tapping a row starts LiveWebViewActivity with the extras title, url and the whole Live
        // as a Serializable. Live 2's url ends in its id.
        coming.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("直播", next.getStringExtra("title"));
        assertEquals("https://app.society.example/live/2", next.getStringExtra("url"));
        assertEquals(2, ((Live) next.getSerializableExtra("live")).id);
    }

    @Test
    public void endedLivesAreMarkedAndAFailedFirstPageRetriesOnTap() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LivingListFragment.Factory.newInstance("history")).commitNow();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // The empty view is found by position as the fourth child of the list's parent, so
        // reordering that layout breaks this lookup.
        View empty = ((ViewGroup) list.getParent()).getChildAt(3);
        assertEquals(View.VISIBLE, empty.getVisibility());

        api.signIn(ApiServerRule.MEMBER);
        // Signing in first, then tapping the empty view, retries the first page.
        empty.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getVisibility());
        View ended = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("胃癌病例讨论", text(ended, R.id.text_title));
        // An ended live shows "已结束..." as its status, and its thumbnail gets a color filter.
        assertEquals("已结束...", text(ended, R.id.text_status));
        assertTrue(((android.widget.ImageView) ended.findViewById(R.id.img_thumb)).getColorFilter() != null);
    }
}
