/*
 * Runs the cards screen under Robolectric against the rule's HTTP server. The first test creates
 * an order for meeting 1 and marks it paid, then expects exactly one row, which starts
 * CardActivity with the meeting id and order id when tapped. The second test points the network at
 * a port that refuses connections, so the retry view appears; it then points the network back at
 * the server and expects retry to bring the list back. Both tests poll with awaitShown because the
 * screen's request finishes off the main thread.
 */
package org.cn.csco.module.user.ui.card;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.cn.csco.ApiServerRule;
import org.cn.csco.CApplication;
import org.cn.csco.R;
import org.cn.csco.module.profile.ui.card.CardActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * "My cards": one row per paid meeting registration, each opening its card.
 */
@RunWith(RobolectricTestRunner.class)
public class CardsActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void setUp() {
        // Signs in the member account before each test, so the screen's request carries that
        // session.
        api.signIn(ApiServerRule.MEMBER);
    }

    /** The request runs on an io thread as in the app; its answer is handled on the main looper. */
    private static void awaitShown(View view) throws InterruptedException {
        // Polls at most 250 times with 20 ms sleeps, about five seconds, and then simply returns;
        // a view that never shows fails only the assertions that follow, not this helper.
        for (int i = 0; i < 250 && view.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            // Idling runs whatever the background request has posted to the main looper; without
            // it the visibility would never change and the loop would just time out.
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void paidRegistrationIsListedAndOpensItsCard() throws Exception {
        // Registers the member for meeting 1 and reads back the order id the server assigned;
        // marking it paid is what lets the order appear on the list.
        api.post("api/pay/pay", "meeting_id", "1");
        String orderId = api.server.lastOrderId();
        api.server.markPaid(orderId);

        CardsActivity activity = Robolectric.buildActivity(CardsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        awaitShown(list);
        assertEquals(1, list.getAdapter().getItemCount());
        // Position 0 already has a view holder because idling inside awaitShown ran layout.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("年度肿瘤学大会", ((TextView) row.findViewById(R.id.text_title)).getText().toString());
        assertEquals("2025-09-20-2025-09-20", ((TextView) row.findViewById(R.id.text_date)).getText().toString());
        assertEquals("厦门国际会议中心", ((TextView) row.findViewById(R.id.text_location)).getText().toString());

        row.performClick();
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("1", card.getStringExtra("meetingId"));
        // The order id travels under the "key" extra, next to the meeting id, so the card screen
        // gets both.
        assertEquals(orderId, card.getStringExtra("key"));
    }

    @Test
    public void failedLoadShowsRetryWhichReloads() throws Exception {
        // Port 1 on localhost refuses connections, so the first load fails and the screen shows
        // its retry view instead of the list.
        CApplication.self().initNetwork("http://localhost:1/");
        CardsActivity activity = Robolectric.buildActivity(CardsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The retry view is taken as the third child of the list's parent, so this depends on the
        // layout's child order.
        View retry = ((ViewGroup) list.getParent()).getChildAt(2);
        awaitShown(retry);
        assertEquals(View.GONE, list.getVisibility());

        // The network must point back at the server before the tap, or the reload would fail
        // again.
        CApplication.self().initNetwork(api.server.baseUrl());
        retry.performClick();
        awaitShown(list);
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
