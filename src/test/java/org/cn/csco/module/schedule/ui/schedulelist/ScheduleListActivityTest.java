/*
 * Lists the signed-in user's schedules without the ProfileScreenTest base, so each test signs in
 * itself. IO work runs on the trampoline scheduler. The first test checks the three rows and a
 * first row's details. It then cancels schedules on the server directly and pulls to refresh until
 * the list is empty and hidden. The second test cancels through each row's cancel button and
 * confirms the server agrees by reopening the screen. The third starts signed out, so the first
 * page fails with a login toast and a retry view that reloads once signed in. The last checks that
 * recreating the activity leaves one fragment.
 */
package org.cn.csco.module.schedule.ui.schedulelist;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.cn.csco.custom.AppRecyclerView;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * "My schedules", opened from a /my_schedule link: the signed-in user's schedules, each cancellable.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleListActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void setUp() {
        // IO work runs at once on the calling thread. Results still reach the views through the
        // main looper, so every load is followed by an idle.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    private ScheduleListActivity open() {
        // Built with the default intent, as a /my_schedule link would open it with no extras.
        ScheduleListActivity activity = Robolectric.buildActivity(ScheduleListActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsMySchedulesAndPullToRefreshReloads() throws Exception {
        api.signIn(ApiServerRule.MEMBER);
        ScheduleListActivity activity = open();

        assertEquals("我的日程", ((TextView) activity.findViewById(R.id.text_page_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, ((View) list.getParent()).getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("肺癌靶向治疗新进展", text(row, R.id.text_title));
        assertEquals("A厅", text(row, R.id.text_location));
        // The speaker text ends in a space, and the test expects it exactly.
        assertEquals("王教授 ", text(row, R.id.text_speaker));
        String date = text(row, R.id.text_date).substring(0, 10);
        // The header is the first ten characters of the date, each followed by one space. A
        // ten-character date becomes a twenty-character header.
        assertEquals(date.replaceAll("(.)", "$1 "), text(row, R.id.header));
        assertEquals(View.VISIBLE, row.findViewById(R.id.bottom).getVisibility());
        // The live-in-progress marker takes its space but is not visible for these schedules.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.text_living_in_process).getVisibility());

        // Cancelled elsewhere (a web page), then pulled to refresh: the new first row heads its date.
        api.post("api/set-sche", "type", "cancel", "pid", "101");
        ((AppRecyclerView) list).refresh();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("免疫治疗不良反应管理", text(row, R.id.text_title));
        // The row that moves up to the top shows its date header.
        assertEquals(View.VISIBLE, row.findViewById(R.id.header).getVisibility());
        // The rest cancelled elsewhere too: the refresh empties the list.
        api.post("api/set-sche", "type", "cancel", "pid", "102");
        api.post("api/set-sche", "type", "cancel", "pid", "201");
        ((AppRecyclerView) list).refresh();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        // When the list is empty, the list's parent is hidden.
        assertEquals(View.GONE, ((View) list.getParent()).getVisibility());
    }

    @Test
    public void cancellingRemovesTheRowUntilTheListIsEmpty() {
        api.signIn(ApiServerRule.MEMBER);
        ScheduleListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        // Cancelling through a row removes it after the server answers; the list is not reloaded.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textCancel).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("免疫治疗不良反应管理", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.text_title));

        for (int i = 0; i < 2; i++) {
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textCancel).performClick();
            shadowOf(getMainLooper()).idle();
        }
        // The empty view is the fourth child of the frame holding the list's parent.
        View empty = ((ViewGroup) list.getParent().getParent()).getChildAt(3);
        assertEquals(View.GONE, ((View) list.getParent()).getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The server no longer lists them either.
        RecyclerView reopened = open().findViewById(R.id.recyclerView);
        assertEquals(0, reopened.getAdapter().getItemCount());
    }

    @Test
    public void failedFirstPageShowsRetryWhichReloads() {
        // No one is signed in yet, so the first page fails.
        ScheduleListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ViewGroup frame = (ViewGroup) list.getParent().getParent();
        assertEquals(View.VISIBLE, frame.getChildAt(2).getVisibility());
        // The toast says the login has expired; the retry view (index 2 in the frame) is shown.
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());

        api.signIn(ApiServerRule.MEMBER);
        // After signing in, the retry view reloads the first page and the list comes back with
        // three rows.
        frame.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((View) list.getParent()).getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void recreatedScreenHoldsOneList() {
        api.signIn(ApiServerRule.MEMBER);
        // recreate destroys and rebuilds the activity, and the fragment manager may restore the
        // old fragment. A count of one shows the rebuilt screen does not add a second list.
        ScheduleListActivity activity = Robolectric.buildActivity(ScheduleListActivity.class).setup().recreate().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }
}
