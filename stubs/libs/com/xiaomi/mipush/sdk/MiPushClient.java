// Stand-in for the Xiaomi MiPush SDK: registration, which hands back a registration id (not served by any registry).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    /**
     * Registers the device; the id reaches the app's PushMessageReceiver.onReceiveRegisterResult.
     */
    public static void registerPush(Context context) {
        String regId = UUID.randomUUID().toString().replace("-", "");
        Logger.log("register " + regId);
        MiPushCommandMessage result = new MiPushCommandMessage(COMMAND_REGISTER, Collections.singletonList(regId), 0);
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra("command", result));
    }
}
