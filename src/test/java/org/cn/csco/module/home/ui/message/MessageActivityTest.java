/*
 * Tests MessageActivity against the API server rule with a signed-in member. The activity has two
 * tabs, each a fragment whose from argument is system or live. The 3000dp-tall screen gives room
 * to lay out the fifteen rows of the live list, whose holders are read by position. The tests
 * cover opening a system message and its member-page link, the live tab's grouped rows and
 * headers, retrying after the server was down, and a detail screen opened with no id.
 */
package org.cn.csco.module.home.ui.message;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.plugins.RxAndroidPlugins;

import java.util.ArrayList;
import java.util.List;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.cn.csco.module.base.WebViewActivity;
import org.cn.csco.module.home.ui.academic.NewsActivity;
import org.cn.csco.module.home.ui.conference.ConferencesActivity;
import org.cn.csco.module.home.ui.notification.NotificationsActivity;
import org.cn.csco.prefs.UserSession;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/**
 * The message centre the bell opens, with its two tabs, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class MessageActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    private MessageActivity activity;

    @Before
    public void setUp() {
        api.signIn(ApiServerRule.MEMBER);
    }

    private void open() {
        activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Returns the list of the fragment whose from argument matches. A fragment without arguments
     * would throw here, and an unknown value fails the test with that value as the message.
     */
    private RecyclerView list(String from) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (from.equals(f.getArguments().getString("from"))) return f.requireView().findViewById(R.id.recyclerView);
        throw new AssertionError(from);
    }

    private static View row(RecyclerView list, int position) {
        // Callers need the position laid out, since the holder lookup returns null otherwise.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.text_title)).getText().toString();
    }

    @Test
    public void systemMessageOpensWithItsLinkToTheMemberPage() {
        open();
        RecyclerView system = list("system");
        assertEquals(3, system.getAdapter().getItemCount());
        assertEquals("Acme办公室", title(system, 1));
        assertEquals("2025-02-15", ((TextView) row(system, 1).findViewById(R.id.text_date)).getText().toString());

        // The row's click intent is replayed into a real SystemMessageActivity so the detail
        // screen can be checked.
        row(system, 1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        SystemMessageActivity detail = Robolectric.buildActivity(SystemMessageActivity.class, open).setup().get();
        assertEquals("您的会员即将到期,请及时续费。", ((TextView) detail.findViewById(R.id.text_content)).getText().toString());
        TextView link = detail.findViewById(R.id.text_url);
        // A message with a link shows the url view. Tapping it opens the membership page with the
        // token.
        assertEquals(View.VISIBLE, link.getVisibility());

        link.performClick();
        Intent vip = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("我的会员", vip.getStringExtra("title"));
        assertTrue(vip.getStringExtra("url").startsWith("https://app.society.example/mobile/my-vip?token=" + UserSession.getToken()));
    }

    @Test
    public void liveTabListsEachStreamUnderItsHeaderAndHeadersOpenTheirLists() {
        open();
        RecyclerView live = list("live");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < live.getAdapter().getItemCount(); i++) titles.add(title(live, i));
        // The live list flattens its groups: five header rows, each followed by its two entries,
        // make fifteen rows in header order.
        assertEquals(List.of("日程通知", "肺癌靶向治疗新进展", "免疫治疗不良反应管理", "会议直播", "肺癌免疫治疗专题直播", "大会现场直播", "学术会议", "年度肿瘤学大会", "肺癌诊疗进展论坛",
                "学术", "晚期肺癌一线治疗的真实世界研究", "胃癌围手术期治疗共识", "通知公告", "关于年度大会注册的通知", "会员年费缴纳通知"), titles);

        // Headers are found by title through indexOf, so these clicks still hit the right rows if
        // group sizes change.
        row(live, titles.indexOf("学术会议")).performClick();
        assertEquals(ConferencesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(live, titles.indexOf("学术")).performClick();
        assertEquals(NewsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(live, titles.indexOf("通知公告")).performClick();
        assertEquals(NotificationsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(live, titles.indexOf("肺癌免疫治疗专题直播")).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").startsWith("https://app.society.example/live/1?token="));
    }

    @Test
    public void meetingLiveHeaderOpensItsPageOverHttps() {
        open();
        RecyclerView live = list("live");
        // Position 3 is the second header, after the first group's two entries.
        assertEquals("会议直播", title(live, 3));
        row(live, 3).performClick();
        // This header's URL must be https and carry the session token.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url")
                .startsWith("https://app.example/mobile/meet-live?token=" + UserSession.getToken()));
    }

    @Test
    public void unreachableServerOffersRetryThatLoadsTheMessages() throws Exception {
        // Reset removes any main-thread scheduler hook, so results are posted to the looper and
        // the idle after the retry click is what applies them.
        RxAndroidPlugins.reset(); // results arrive after the refresh call returns, as on a device
        // The port is kept so the restarted server answers at the address the app already uses.
        int port = api.server.port();
        api.server.stop();
        open();
        RecyclerView system = list("system");
        // With the server stopped the first load fails and the list stays hidden.
        assertEquals(View.GONE, system.getVisibility());

        api.server = ApiServer.start(port);
        // Sign-in is repeated against the new server instance.
        api.signIn(ApiServerRule.MEMBER);
        // Index 2 depends on the parent's child order; a change to that layout would pick the
        // wrong view.
        View retry = ((ViewGroup) system.getParent()).getChildAt(2); // list, loading, retry, empty
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, system.getVisibility());
        assertEquals(3, system.getAdapter().getItemCount());
    }

    @Test
    public void systemMessageLinkWithoutAnIdReportsItInsteadOfCrashing() {
        // Built without an intent, so it has no message id. The screen shows a toast and leaves
        // the content empty instead of throwing.
        SystemMessageActivity detail = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("消息不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) detail.findViewById(R.id.text_content)).getText().toString());
    }
}
