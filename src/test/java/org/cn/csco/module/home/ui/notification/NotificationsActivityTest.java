/*
 * Robolectric tests that drive the notice list and a notice's detail screen against the test API
 * server, with the member account signed in before each test. The first test filters the list by
 * keyword, taps a row, and feeds the captured intent into a fresh detail activity to check its web
 * page and share sheet. The second test builds a detail intent by hand with no URL and id 0, to
 * check the fallback to the notice's own text and the refused share.
 */
package org.cn.csco.module.home.ui.notification;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The notice list (opened from the message centre's "通知公告" header) and a notice's page.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    @Before
    public void setUp() {
        // Every screen built below therefore runs as the member account.
        api.signIn(ApiServerRule.MEMBER);
    }

    @Test
    public void noticesFilterByKeywordAndOpenAPageThatShares() {
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        // Idling runs work posted to the main thread, so the server's notices are in the adapter
        // before the count is read.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());

        EditText keyword = activity.findViewById(R.id.keyword);
        // Filtering happens as the text changes, with no idle needed: "会员" keeps one of the three
        // notices.
        keyword.setText("会员");
        assertEquals(1, list.getAdapter().getItemCount());
        // A keyword that matches nothing hides the list instead of showing an empty one. Clearing
        // the keyword restores the list and all three rows.
        keyword.setText("没有这样的通知");
        assertEquals(View.GONE, list.getVisibility());
        keyword.setText("");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());

        // The idle lets the RecyclerView lay out its rows; findViewHolderForAdapterPosition
        // returns null for a row that has not been bound.
        shadowOf(getMainLooper()).idle();
        // Tapping position 1 only starts an intent. The test then builds the detail activity
        // itself from that captured intent.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        // When a notice has a page URL, the text scroll view is hidden and the WebView loads that
        // URL instead.
        assertEquals(View.GONE, detail.findViewById(R.id.svContent).getVisibility());
        assertEquals("https://app.society.example/notice/2", shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());

        // Share on a notice with an id opens an AlertDialog sheet titled with that notice's title,
        // so position 1 is the fee notice.
        shadowOf(detail).clickMenuItem(R.id.share);
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("会员年费缴纳通知", shadowOf(sheet).getTitle().toString());
    }

    @Test
    public void noticeWithoutPageIsDrawnFromItsTextAndWithoutIdCannotBeShared() {
        // Arguments are title, a null page URL, an HTML body, date, source and id 0.
        Intent intent = NoticeDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "停课通知",
                null, "<p>明日停课</p>", "2025-03-09", "秘书处", 0);
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.svContent).getVisibility());
        // The date and source are joined by four spaces, and the source is prefixed with "来源:".
        assertEquals("2025-03-09    来源:秘书处", ((TextView) detail.findViewById(R.id.textDateAndSource)).getText().toString());
        // The tags are stripped from the HTML body; trim removes whitespace that the rendered text
        // may keep around it.
        assertEquals("明日停课", ((TextView) detail.findViewById(R.id.textContent)).getText().toString().trim());

        // With id 0, share shows a failure toast instead of the sheet.
        shadowOf(detail).clickMenuItem(R.id.share);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
