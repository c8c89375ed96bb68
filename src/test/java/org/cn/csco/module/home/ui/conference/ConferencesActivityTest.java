/*
 * Tests ConferencesActivity against the API server rule with a signed-in member. It covers the
 * first page of conferences, opening one as a tokenised web page, pull-to-refresh, and a later
 * page requested directly through a presenter. Each load is followed by idling the main looper, so
 * results reach the adapter before it is read.
 */
package org.cn.csco.module.home.ui.conference;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.cn.csco.prefs.UserSession;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The conference list the message centre's "学术会议" header opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ConferencesActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    @Before
    public void setUp() {
        api.signIn(ApiServerRule.MEMBER);
    }

    @Test
    public void conferencesListAndOpenTheirPage() {
        ConferencesActivity activity = Robolectric.buildActivity(ConferencesActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The server's first page holds three conferences.
        assertEquals(3, list.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for positions not laid out. Position 0 is
        // on screen after setup.
        android.view.View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("年度肿瘤学大会", ((TextView) first.findViewById(R.id.text_title)).getText().toString());
        assertEquals("厦门国际会议中心", ((TextView) first.findViewById(R.id.text_location)).getText().toString());

        first.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("学术会议", page.getStringExtra("title"));
        // A conference row opens the conference page with the session token in its URL.
        assertTrue(page.getStringExtra("url").startsWith("https://app.society.example/mshow/1?token=" + UserSession.getToken()));
    }

    @Test
    public void pullToRefreshReloadsTheFirstPageAndALaterPageIsAsked() {
        ConferencesActivity activity = Robolectric.buildActivity(ConferencesActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ((XRecyclerView) list).refresh();
        shadowOf(getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());

        // A second presenter, with the same activity as its view, asks for a later page with
        // arguments 2 and 1. The adapter then holds only that page's one conference, so loading a
        // page replaces the rows.
        new ConferencePresenterImpl(activity, activity).loadConferences(2, 1);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("肺癌诊疗进展论坛", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_title)).getText().toString());
    }
}
