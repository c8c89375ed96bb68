/*
 * Tests of the profile tab inside MainActivity, using open, text and api from ProfileScreenTest.
 * openProfile taps the profile tab and idles, so the user and member state from the server are
 * drawn. click clears the recorded intents before each tap, so the intent it returns belongs to
 * that tap. One test walks a member through every row and page; another checks what a non-member
 * is offered; a third passes a scan result to the tab and checks that the server recorded the
 * login.
 */
package org.cn.csco.module.profile.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quick.core.baseapp.component.scan.ScanCaptureActivity;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.cn.csco.module.MainActivity;
import org.cn.csco.module.base.WebViewActivity;
import org.cn.csco.module.profile.ui.card.CardActivity;
import org.cn.csco.module.profile.ui.pay.PayActivityM;
import org.cn.csco.module.profile.ui.payment.PaymentRecordActivity;
import org.cn.csco.module.profile.ui.security.AccountSecurity;
import org.cn.csco.module.profile.ui.setting.Setting;
import org.cn.csco.module.user.repository.model.UserInfo;
import org.cn.csco.module.user.ui.gesture.SetGestureActivity;
import org.cn.csco.module.user.ui.info.UserInfoActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile tab: the user and member state from the server, where each row leads, scan to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest extends ProfileScreenTest {

    /**
     * The idle after the tap lets the tab load and draw the server's user state before anything is
     * read.
     */
    private MainActivity openProfile() {
        MainActivity activity = open(MainActivity.class);
        activity.findViewById(R.id.profile).performClick();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Earlier started intents are dropped first, so an older intent cannot pass for this click.
     * The method returns null if the click starts nothing.
     */
    private static Intent click(Activity activity, int id) {
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void memberSeesHerStateAndEveryRowOpensItsScreen() {
        // The returned UserInfo supplies the Uid and token that later expected values are built
        // from.
        UserInfo user = api.signIn(ApiServerRule.MEMBER);
        MainActivity activity = openProfile();
        // Before the fee is paid there is no member ID; shown again after paying, the tab has it.
        assertEquals(View.GONE, activity.findViewById(R.id.textUserId).getVisibility());
        // The tab only picks up the paid state when it is shown again, so the test switches to
        // home and back before checking.
        api.payMembership();
        activity.findViewById(R.id.home).performClick();
        activity.findViewById(R.id.profile).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textUserId).getVisibility());
        assertEquals("张明", text(activity, R.id.textUserName));
        assertEquals("会员ID:" + user.Uid, text(activity, R.id.textUserId));
        // The expiry line starts with "有效期至:" and a four-digit year beginning with 20.
        assertTrue(text(activity, R.id.textUserExpireDate).startsWith("有效期至:20"));
        assertEquals(" 立即续费 ", text(activity, R.id.renew));
        Intent renew = click(activity, R.id.rlInfo);
        assertEquals(PayActivityM.class.getName(), renew.getComponent().getClassName());
        // For a member, rlInfo opens PayActivityM with type 1. getIntExtra defaults to 0, so a
        // missing extra fails the check.
        assertEquals(1, renew.getIntExtra("type", 0));

        // rows[i] is expected to open screens[i]; rlUserInfo and icAvatar both open
        // UserInfoActivity.
        int[] rows = {R.id.icSetting, R.id.rl_gesture, R.id.rl_account_security, R.id.rl_my_card,
                R.id.rl_payment_records, R.id.rlUserInfo, R.id.icAvatar};
        Class<?>[] screens = {Setting.class, SetGestureActivity.class, AccountSecurity.class, CardActivity.class,
                PaymentRecordActivity.class, UserInfoActivity.class, UserInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), click(activity, rows[i]).getComponent().getClassName());
        }
        // Each page opens WebViewActivity with titles[i] as its title and a url containing the
        // user's token. The url is used as the assert message.
        int[] pages = {R.id.rl_schedule, R.id.rlVipCenter, R.id.rlTopic, R.id.rlExpert, R.id.rlSubscribe, R.id.rlStudy};
        String[] titles = {"我的日程", "会员中心", "我的话题圈", "专家专栏", "我的订阅", "我的学习"};
        for (int i = 0; i < pages.length; i++) {
            Intent page = click(activity, pages[i]);
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(titles[i], page.getStringExtra("title"));
            assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("token=" + user.token));
        }

        // When the stored user is announced as updated, a member's VIP centre row goes away.
        activity.sendBroadcast(new Intent("action_user_info_update"));
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.rlVipCenter).getVisibility());
    }

    @Test
    public void nonMemberIsOfferedTheMemberApplication() {
        api.signIn(ApiServerRule.NON_MEMBER);
        MainActivity activity = openProfile();
        assertEquals("您还不是会员", text(activity, R.id.textUserExpireDate));
        // A non-member sees "会员申请" instead of renewal, and no member ID.
        assertEquals("会员申请", text(activity, R.id.renew));
        assertEquals(View.GONE, activity.findViewById(R.id.textUserId).getVisibility());
        // For a non-member, rlInfo opens the member-centre web page instead of the payment screen.
        Intent apply = click(activity, R.id.rlInfo);
        assertEquals(WebViewActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("会员中心", apply.getStringExtra("title"));
    }

    @Test
    public void scanningTheDesktopCodeLogsThatPageIn() {
        MainActivity activity = openProfile();
        // The scan icon starts ScanCaptureActivity; its result comes back to MainActivity.
        Intent scan = click(activity, R.id.icScan);
        assertEquals(ScanCaptureActivity.class.getName(), scan.getComponent().getClassName());

        // The server issues a GUID, and the scan result is a URL that carries it as the Guid query
        // parameter.
        String guid = api.server.issueGuid();
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://app.society.example/scan?Guid=" + guid));
        shadowOf(getMainLooper()).idle();
        // The server now links that GUID to the member account, and the tab shows a success toast.
        assertEquals(ApiServerRule.MEMBER, api.server.scanUser(guid));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
