/*
 * Signs the member in, then registers push once for each of five manufacturers set through
 * ShadowBuild. It idles the main looper after each registration so vendor callbacks and uploads
 * finish. It then checks that every token kept in ChannelTokens.store equals the matching field
 * the server recorded for the member's device. The second test sends Baidu and Meizu failure
 * broadcasts and checks that their "refused" values are neither stored nor sent.
 */
package org.cn.csco.receiver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

import java.util.Map;

import org.cn.csco.ApiServerRule;
import org.cn.csco.prefs.ChannelTokens;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * Push registration as the app starts it on each maker's phones: the vendor hands back a token, the receiver
 * or callback stores it and sends the device with every stored token.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
    @Rule
    public ApiServerRule api = new ApiServerRule(true);
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The device upload is checked against this member, so the session must exist before any
        // registration.
        api.signIn(ApiServerRule.MEMBER);
    }

    @Test
    public void eachMakersTokenIsStoredAndSentToTheServer() {
        for (String maker : new String[] {"Xiaomi", "Meizu", "vivo", "OPPO", "Samsung"}) {
            // The manufacturer is set before each register call so that each pass takes that
            // maker's path.
            ShadowBuild.setManufacturer(maker);
            PushRegistrar.instance.register(app);
            shadowOf(getMainLooper()).idle();
        }

        // Holds the fields the server last recorded for the member's device, keyed by the names
        // checked below.
        Map<String, String> device = api.server.devices(ApiServerRule.MEMBER);
        ChannelTokens tokens = ChannelTokens.store;
        // Only the Xiaomi id is required to be non-null; the other tokens are checked by equality
        // with what was sent.
        assertNotNull(tokens.getXiaomiRegId());
        assertEquals(tokens.getXiaomiRegId(), device.get("mi_regid"));
        assertEquals(tokens.getMeizuToken(), device.get("meizu_token"));
        assertEquals(tokens.getVivoToken(), device.get("vivo_token"));
        assertEquals(tokens.getOppoToken(), device.get("oppo_token"));
        assertEquals(tokens.getBaiduChannelId(), device.get("bd_channel_id"));
        // The device id computed here matches the one sent, so generateDeviceId gives the same
        // value on each call.
        assertEquals(DeviceInfo.generateDeviceId(), device.get("device_id"));
    }

    @Test
    public void failedRegistrationsStoreAndSendNothing() {
        // A "bind" result with a non-zero error_code must not store its channel_id.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra("method", "bind").putExtra("error_code", 30607).putExtra("channel_id", "refused"));
        // The Meizu status carries "110000" and "refused"; the assertions below show it is treated
        // as a failure.
        app.sendBroadcast(new Intent(MzPushMessageReceiver.ACTION_STATUS).setPackage(app.getPackageName())
                .putExtra("status", new RegisterStatus("110000", "refused")));
        shadowOf(getMainLooper()).idle();

        assertNotEquals("refused", ChannelTokens.store.getBaiduChannelId());
        assertNotEquals("refused", ChannelTokens.store.getMeizuToken());
        Map<String, String> device = api.server.devices(ApiServerRule.MEMBER);
        assertNotEquals("refused", device.get("bd_channel_id"));
        // No Meizu field reaches the server at all, while the Baidu field may exist but must not
        // hold the refused value.
        assertFalse(device.containsKey("meizu_token"));
    }
}
