/*
 * Opens the card screen twice as the signed-in member. The first time no meeting order is paid, so
 * a toast reports it and the bar code is dimmed to alpha 0.3. The second time, after an order for
 * meeting 1 is placed and marked paid on the server, the member's name, hospital and a fully
 * opaque bar code appear.
 */
package org.cn.csco.module.profile.ui.card;

import static org.junit.Assert.assertEquals;

import org.cn.csco.R;
import org.cn.csco.module.profile.ui.ProfileScreenTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The conference card: who it belongs to, its codes once a meeting fee is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class CardActivityTest extends ProfileScreenTest {
    @Test
    public void cardShowsTheMemberAndItsCodesOnceAMeetingIsPaid() throws Exception {
        CardActivity none = open(CardActivity.class);
        assertEquals("您还未注册过会议", ShadowToast.getTextOfLatestToast());
        assertEquals(0.3f, none.findViewById(R.id.image_bar_code).getAlpha(), 0f);

        // The order id comes back from the server's last order. It must be marked paid before the
        // second open, because the first screen is not asserted to update.
        api.server.markPaid(order("api/pay/pay", "meeting_id", "1"));
        CardActivity card = open(CardActivity.class);
        assertEquals("张明", text(card, R.id.text_name));
        assertEquals("北京协和医院", text(card, R.id.text_info));
        assertEquals(1f, card.findViewById(R.id.image_bar_code).getAlpha(), 0f);
    }
}
