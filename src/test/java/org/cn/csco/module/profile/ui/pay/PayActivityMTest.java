/*
 * Drives the fee screen in its two intent types, 1 for the member fee and 2 for a shop order,
 * against the rule's server. For the member fee, the test checks the details shown, the year
 * counter clamped to 1..10 with its sum, and the order placed on pay. A shop order instead is
 * placed as soon as the screen opens. In both cases the loading dialog closes, the pay button is
 * enabled again and no other activity starts. A third test points the network at an unreachable
 * address to bring up the retry view. It restores the server address before retrying, then breaks
 * the network again so the pay click fails.
 */
package org.cn.csco.module.profile.ui.pay;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.cn.csco.CApplication;
import org.cn.csco.R;
import org.cn.csco.module.profile.ui.ProfileScreenTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The member fee (type 1) and a shop order (type 2). WeChat is not on this device, so the orders
 * are placed and the pay button is free again.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityMTest extends ProfileScreenTest {

    /**
     * The application context, used to build every intent through the screens' own createIntent
     * helpers.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Clicks the view with this id the given number of times, with no looper idling between
     * clicks. The counter and sum are read right after, so they must update on the click itself.
     */
    private static void click(PayActivityM activity, int id, int times) {
        for (int i = 0; i < times; i++) activity.findViewById(id).performClick();
    }

    @Test
    public void memberFeeCountsOneToTenYearsAndPlacesTheOrder() {
        // An empty id with type 1 asks for the member fee. The id only matters for shop orders
        // (type 2).
        PayActivityM activity = open(PayActivityM.class, PayActivityM.Companion.createIntent(context, "", 1));
        assertEquals("普通会员", text(activity, R.id.textPayTitle));
        assertEquals("会员年费,享受指南阅读等会员权益", text(activity, R.id.textDescription));
        assertEquals("300", text(activity, R.id.textPrice));
        assertEquals("元/年", text(activity, R.id.textUnit));
        // The sum for the initial one year shows "300元" with no decimals, while the sums
        // recomputed after clicking show two decimals ("900.00元").
        assertEquals("合计: 300元", text(activity, R.id.textSum));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlNUmber).getVisibility());

        // Worked through: 1 plus two clicks gives 3, and 3 × 300 = 900.00. Five minus clicks from
        // 3 stop at the floor of 1. Twelve plus clicks from 1 stop at the ceiling of 10, and 10 ×
        // 300 = 3000.00.
        click(activity, R.id.icPlus, 2);
        assertEquals("3", text(activity, R.id.textNumber));
        assertEquals("合计: 900.00元", text(activity, R.id.textSum));
        click(activity, R.id.icMinus, 5);
        assertEquals("1", text(activity, R.id.textNumber));
        click(activity, R.id.icPlus, 12);
        assertEquals("10", text(activity, R.id.textNumber));
        assertEquals("合计: 3000.00元", text(activity, R.id.textSum));

        activity.findViewById(R.id.btnPay).performClick();
        // The order is placed asynchronously, so the main looper is idled before the server is
        // asked for the last order.
        shadowOf(getMainLooper()).idle();
        String orderId = api.server.lastOrderId();
        assertNotNull(orderId);
        // The loading dialog is gone and the details show again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.findViewById(R.id.textPayTitle).isShown());
        assertTrue(activity.findViewById(R.id.btnPay).isEnabled());
        // Nothing is started after ordering, because sending to WeChat does nothing on this
        // device.
        assertNull(shadowOf(activity).getNextStartedActivity());

        api.server.markPaid(orderId);
        // Type 1 on the result page asks for a member-fee order. After markPaid, the page reports
        // success.
        PayResultActivity result = open(PayResultActivity.class, PayResultActivity.Companion.createIntent(context, orderId, 1));
        assertEquals("支付成功", text(result, R.id.textResult));
    }

    @Test
    public void shopOrderIsPlacedAsTheScreenOpens() {
        // Type 2 with id "501" places the shop order while the screen is being set up. No click is
        // needed for lastOrderId to be non-null.
        PayActivityM activity = open(PayActivityM.class, PayActivityM.Companion.createIntent(context, "501", 2));
        assertEquals("网上商城支付", text(activity, R.id.text_page_title));
        assertNotNull(api.server.lastOrderId());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.findViewById(R.id.btnPay).isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With an id the server does not know, the screen still ends with the pay button enabled.
        PayActivityM unknown = open(PayActivityM.class, PayActivityM.Companion.createIntent(context, "999", 2));
        assertTrue(unknown.findViewById(R.id.btnPay).isEnabled());
    }

    @Test
    public void failedDetailShowsRetryAndAFailedOrderFreesTheButton() {
        // Port 1 on localhost refuses the connection, so the detail request fails and the retry
        // view is shown.
        CApplication.self().initNetwork("http://localhost:1/");
        PayActivityM activity = open(PayActivityM.class, PayActivityM.Companion.createIntent(context, "", 1));
        // The retry view is the third child of the title's grandparent frame.
        View retry = ((ViewGroup) activity.findViewById(R.id.textPayTitle).getParent().getParent()).getChildAt(2);
        assertEquals(View.VISIBLE, retry.getVisibility());

        CApplication.self().initNetwork(api.server.baseUrl());
        // The reload runs within the click: the title is checked right after, without idling the
        // looper.
        retry.performClick();
        assertEquals("普通会员", text(activity, R.id.textPayTitle));
        CApplication.self().initNetwork("http://localhost:1/");
        // The pay request goes to the unreachable address; once it fails, the button must be
        // enabled again.
        activity.findViewById(R.id.btnPay).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.btnPay).isEnabled());
    }
}
