/*
 * Sends the app the broadcasts that the push SDKs would deliver, addressed to its own package,
 * then idles the main looper and reads started activities from the application's shadow. A Baidu
 * click opens the main screen. A vivo click first starts PushBridgeActivity, whose creation starts
 * the message screen and the main screen and then finishes. The second test checks that unusable
 * vivo links start nothing, that a pass-through message is shown as a toast, and that the app's
 * "push_message" broadcast is logged.
 */
package org.cn.csco.receiver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import org.cn.csco.module.MainActivity;
import org.cn.csco.module.home.ui.message.SystemMessageActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * What a push does when it arrives or is clicked.
 */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {
    /**
     * Activities started from receivers queue on this application's shadow, which
     * getNextStartedActivity drains one per call.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void clicksOpenTheMainScreenAndAVivoClickThePushedMessage() {
        // setPackage keeps the broadcast within the app's own receivers; the title and description
        // extras do not change where the click leads.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_CLICK).setPackage(app.getPackageName())
                .putExtra("title", "会议通知").putExtra("description", "年会报名开始"));
        shadowOf(getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        app.sendBroadcast(vivoClick("csco://message/system?id=42"));
        shadowOf(getMainLooper()).idle();
        // The vivo receiver starts the bridge rather than the message screen directly.
        Intent bridge = shadowOf(app).getNextStartedActivity();
        assertEquals(PushBridgeActivity.class.getName(), bridge.getComponent().getClassName());
        // Only create is run, which is enough for the bridge to start both screens and finish.
        PushBridgeActivity activity = Robolectric.buildActivity(PushBridgeActivity.class, bridge).create().get();
        // The latest start comes first: the message, above the main screen.
        Intent message = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), message.getComponent().getClassName());
        // The id from the skip content's query reaches the message screen through its data URI.
        assertEquals("42", message.getData().getQueryParameter("id"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBadIdOpensNothingAndMessagesAreShownOrLogged() {
        app.sendBroadcast(vivoClick("csco://message/system?id=latest"));
        // A non-numeric id and a null skip content are both sent before one idle; the null check
        // below shows that neither started anything.
        app.sendBroadcast(vivoClick(null));
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        UnvarnishedMessage passThrough = new UnvarnishedMessage();
        passThrough.setMessage("会员续费提醒");
        app.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra("message", passThrough));
        // The app's own "push_message" broadcast, heard by the receiver registered at start.
        app.sendBroadcast(new Intent("push_message").setPackage(app.getPackageName())
                .putExtra("push_value", new String[] {"会议", "直播"}));
        shadowOf(getMainLooper()).idle();

        // The toast shows a leading space and a label before the pushed text.
        assertEquals(" 收到透传通知： 会员续费提醒", ShadowToast.getTextOfLatestToast());
        // The first log line under the tag holds both values, bracketed and comma-separated.
        assertEquals("[会议, 直播]", ShadowLog.getLogsForTag("PushRegistrar").get(0).msg);
    }

    /**
     * Wraps the skip content, which may be null, in a vivo notification sent with the same receive
     * action as pass-through messages.
     */
    private Intent vivoClick(String skipContent) {
        UPSNotificationMessage message = new UPSNotificationMessage();
        message.setSkipContent(skipContent);
        return new Intent(OpenClientPushMessageReceiver.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra("notification", message);
    }
}
