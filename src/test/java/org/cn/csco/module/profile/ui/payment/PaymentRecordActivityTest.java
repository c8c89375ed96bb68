/*
 * Opens the payment records screen and reaches each of its tabs through the fragment's getFrom
 * key: "user", "metting" and "shop". The rows are laid out by hand so their view holders exist.
 * One test seeds a paid member order and an unpaid meeting order, and leaves the shop tab empty.
 * It checks the rows and the empty view, then follows the invoice link of the paid row to
 * InvoiceDetailsActivity. It then cycles the lifecycle and checks the list survives, and shows
 * that an invoice lookup on a broken network raises a dialog. The other test starts with a failing
 * load and reloads through the retry view. Server answers arrive through the main looper here, so
 * each step idles it.
 */
package org.cn.csco.module.profile.ui.payment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.plugins.RxAndroidPlugins;

import org.cn.csco.CApplication;
import org.cn.csco.R;
import org.cn.csco.module.profile.ui.ProfileScreenTest;
import org.cn.csco.module.user.repository.model.InvoiceDetails;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Payment records in three tabs (member fees, meeting fees, shop), the invoice of a paid order.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRecordActivityTest extends ProfileScreenTest {
    /**
     * Kept from open so a test can drive the same activity through later lifecycle steps.
     */
    private ActivityController<PaymentRecordActivity> controller;

    @Before
    public void answersThroughTheMainLooper() {
        // After the list has shown itself for the refresh, as on a device.
        RxAndroidPlugins.reset();
    }

    /**
     * Unlike the base open, this keeps the controller and passes the tab type as the "type" int
     * extra.
     */
    private PaymentRecordActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentRecordActivity.class).putExtra("type", type);
        controller = Robolectric.buildActivity(PaymentRecordActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    /** The list of a tab: "user" member fees, "metting" meeting fees, "shop". */
    private RecyclerView list(PaymentRecordActivity activity, String from) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (from.equals(((PaymentFragment) f).getFrom())) return f.requireView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError(from);
    }

    private static String text(RecyclerView list, int id) {
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition(0) would return null. 1000×2000 is enough room for the
        // first row.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void eachKindListsItsOrdersAndAPaidOneShowsItsInvoice() throws Exception {
        String memberOrder = order("api/pay/member/place-order", "count", "1");
        api.server.markPaid(memberOrder);
        order("api/pay/pay", "meeting_id", "2");
        // Type 1 selects a starting tab, but the test reads all three tabs through their fragments
        // whatever tab is shown.
        PaymentRecordActivity activity = open(1);

        RecyclerView members = list(activity, "user");
        assertEquals(1, members.getAdapter().getItemCount());
        assertEquals("普通会员", text(members, R.id.textName));
        assertEquals("已付款", text(members, R.id.textStatus));
        // One year of the member fee is ¥300.
        assertEquals("¥300", text(members, R.id.textPrice));
        RecyclerView meetings = list(activity, "metting");
        assertEquals("待支付", text(meetings, R.id.textStatus));
        // The invoice link is hidden for an unpaid order.
        assertEquals(View.GONE, meetings.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textInvoice).getVisibility());
        // In the tab's layout, the third child (index 2) is the retry view and the fourth (index
        // 3) is the empty view. With no shop orders, the empty view shows.
        View shopEmpty = ((ViewGroup) list(activity, "shop").getParent()).getChildAt(3);
        assertEquals(View.VISIBLE, shopEmpty.getVisibility());

        members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textInvoice).performClick();
        shadowOf(getMainLooper()).idle();
        Intent invoice = shadowOf(activity).getNextStartedActivity();
        assertEquals(InvoiceDetailsActivity.class.getName(), invoice.getComponent().getClassName());
        // The invoice details travel as a Serializable under "details", with the title of the paid
        // item.
        InvoiceDetails details = (InvoiceDetails) invoice.getSerializableExtra("details");
        assertEquals("普通会员", details.title);
        assertEquals("2", details.inv_type);

        // Coming back from the invoice, the list is still there.
        controller.pause().stop().restart().start().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, list(activity, "user").getAdapter().getItemCount());

        // A lookup that fails says no invoice was found.
        CApplication.self().initNetwork("http://localhost:1/");
        // The row view is reused from before the lifecycle cycle; the lookup now goes to the
        // unreachable address.
        members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textInvoice).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未查询到开票信息", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void failedLoadShowsRetryWhichReloads() throws Exception {
        order("api/pay/member/place-order", "count", "1");
        CApplication.self().initNetwork("http://localhost:1/");
        PaymentRecordActivity activity = open(1);
        // A failed first load shows the tab's retry view.
        View retry = ((ViewGroup) list(activity, "user").getParent()).getChildAt(2);
        assertEquals(View.VISIBLE, retry.getVisibility());

        CApplication.self().initNetwork(api.server.baseUrl());
        retry.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, list(activity, "user").getVisibility());
        // The reloaded member order was never marked paid, so its status is unpaid.
        assertEquals("待支付", text(list(activity, "user"), R.id.textStatus));
    }
}
