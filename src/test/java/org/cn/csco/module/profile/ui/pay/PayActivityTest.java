/*
 * Follows a meeting fee opened with the extra "id" = "1". The test checks the fee details, then
 * pays. Because WeChat cannot be reached, a toast reports the send failed, the button is enabled
 * again and the result page is started with the order id and type 0. The result page reports the
 * order as unpaid, and its button returns RESULT_OK and finishes. Feeding that result back to the
 * fee screen places a fresh order. Once the first order is marked paid, a reopened result page
 * shows success, hides the pay-again button and leads to the payment records for type 0.
 */
package org.cn.csco.module.profile.ui.pay;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.cn.csco.R;
import org.cn.csco.module.profile.ui.ProfileScreenTest;
import org.cn.csco.module.profile.ui.payment.PaymentRecordActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A meeting fee from a web page's csco://payease/<id> link: the fee, the order handed to WeChat
 * (not on this device) and the result page, which reports the order as the server sees it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest extends ProfileScreenTest {

    @Test
    public void meetingFeeIsOrderedAndItsResultShown() {
        // The meeting id travels under the "id" extra, the same value a payease link would carry.
        PayActivity pay = open(PayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("id", "1"));
        assertEquals("正式代表", text(pay, R.id.textPayTitle));
        assertEquals("含会议资料与午餐", text(pay, R.id.textDescription));
        // Unlike the member-fee screen, this sum has no space after the colon and no decimals.
        assertEquals("合计:1200元", text(pay, R.id.textSum));

        pay.findViewById(R.id.btnPay).performClick();
        // The order call finishes on the looper. Idling before reading lastOrderId makes it the
        // order from this click.
        shadowOf(getMainLooper()).idle();
        String orderId = api.server.lastOrderId();
        // Without WeChat the order cannot be sent; the result page shows where it stands.
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.findViewById(R.id.btnPay).isEnabled());
        Intent resultIntent = shadowOf(pay).getNextStartedActivity();
        assertEquals(orderId, resultIntent.getStringExtra("orderId"));
        // Type 0 marks a meeting-fee result. The test later expects the payment records to be
        // opened with the same type.
        assertEquals(0, resultIntent.getIntExtra("type", -1));

        PayResultActivity result = open(PayResultActivity.class, resultIntent);
        assertEquals("会议缴费", text(result, R.id.text_page_title));
        assertEquals("支付失败", text(result, R.id.textResult));
        assertEquals("原因:支付未完成", text(result, R.id.textReason));
        assertEquals("支付金额:1200", text(result, R.id.textMoney));
        // Meeting fees report the 首信易 channel; member fees in PayResultActivityTest report WeChat.
        assertEquals("支付方式:首信易支付", text(result, R.id.textPayChannel));
        assertEquals("订单号:" + orderId, text(result, R.id.textOrderId));
        assertEquals("去支付", text(result, R.id.btn));
        result.findViewById(R.id.btn).performClick();
        // The result page tells the fee screen to pay again by finishing with RESULT_OK rather
        // than starting it.
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        assertTrue(result.isFinishing());

        // Back on the fee, "去支付" pays again: a new order.
        shadowOf(pay).receiveResult(resultIntent, Activity.RESULT_OK, new Intent());
        shadowOf(getMainLooper()).idle();
        assertNotEquals(orderId, api.server.lastOrderId());

        api.server.markPaid(orderId);
        PayResultActivity paid = open(PayResultActivity.class, resultIntent);
        assertEquals("支付成功", text(paid, R.id.textResult));
        // Once paid, the pay-again button is gone and only the go-to-records button remains
        // useful.
        assertEquals(View.GONE, paid.findViewById(R.id.btn).getVisibility());
        paid.findViewById(R.id.btnGo).performClick();
        Intent records = shadowOf(paid).getNextStartedActivity();
        assertEquals(PaymentRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(0, records.getIntExtra("type", -1));
    }
}
