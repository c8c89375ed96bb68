/*
 * Places a two-year member order before each test and opens its result page with type 1. Until the
 * server marks the order paid, the page shows failure with a reason and a pay-again button. After
 * markPaid, a new page shows the amount, the WeChat channel and the order id. Its records button
 * forwards type 1. A second test starts with the network unreachable so the status query fails and
 * shows retry. Retrying against the real server hides the retry view and shows the unpaid status.
 */
package org.cn.csco.module.profile.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.cn.csco.CApplication;
import org.cn.csco.R;
import org.cn.csco.module.profile.ui.ProfileScreenTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The result of a member-fee order: unpaid until the server says it is paid; a failed query
 * offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest extends ProfileScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private String orderId;

    @Before
    public void placeOrder() throws Exception {
        // A count of 2 years makes the order total 600, which the paid page checks.
        orderId = order("api/pay/member/place-order", "count", "2");
    }

    @Test
    public void memberOrderIsUnpaidUntilTheServerSaysPaid() {
        PayResultActivity unpaid = open(PayResultActivity.class, PayResultActivity.Companion.createIntent(context, orderId, 1));
        assertEquals("支付失败", text(unpaid, R.id.textResult));
        assertEquals("原因:支付未完成", text(unpaid, R.id.textReason));
        assertEquals("去支付", text(unpaid, R.id.btn));
        // The records button stays hidden while the order is unpaid.
        assertEquals(View.GONE, unpaid.findViewById(R.id.btnGo).getVisibility());

        api.server.markPaid(orderId);
        PayResultActivity paid = open(PayResultActivity.class, PayResultActivity.Companion.createIntent(context, orderId, 1));
        assertEquals("支付成功", text(paid, R.id.textResult));
        assertEquals(View.GONE, paid.findViewById(R.id.textReason).getVisibility());
        // 2 years × 300 per year = 600.
        assertEquals("支付金额:600", text(paid, R.id.textMoney));
        assertEquals("支付方式:微信支付", text(paid, R.id.textPayChannel));
        assertEquals("订单号:" + orderId, text(paid, R.id.textOrderId));
        paid.findViewById(R.id.btnGo).performClick();
        // The records screen is opened with the same type 1 that the result page was given.
        assertEquals(1, shadowOf(paid).getNextStartedActivity().getIntExtra("type", -1));
    }

    @Test
    public void failedQueryShowsRetryWhichAsksAgain() {
        CApplication.self().initNetwork("http://localhost:1/");
        PayResultActivity page = open(PayResultActivity.class, PayResultActivity.Companion.createIntent(context, orderId, 1));
        // The retry view is the third child of the frame two levels above the result icon.
        ViewGroup frame = (ViewGroup) page.findViewById(R.id.icResult).getParent().getParent();
        View retry = frame.getChildAt(2);
        assertEquals(View.VISIBLE, retry.getVisibility());

        CApplication.self().initNetwork(api.server.baseUrl());
        retry.performClick();
        // The retry view hides again once the query succeeds. The status then reads unpaid,
        // because this order was never marked paid.
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals("支付失败", text(page, R.id.textResult));
    }
}
