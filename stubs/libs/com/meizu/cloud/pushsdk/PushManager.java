// Stand-in for the Meizu push SDK: registration, which hands back a push id (not served by any registry).
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

import java.util.UUID;

public class PushManager {
    /**
     * Registers the device; the push id reaches the app's MzPushMessageReceiver.onRegisterStatus.
     */
    public static void register(Context context) {
        RegisterStatus status = new RegisterStatus(RegisterStatus.SUCCESS_CODE, UUID.randomUUID().toString().replace("-", ""));
        context.sendBroadcast(new Intent(MzPushMessageReceiver.ACTION_STATUS).setPackage(context.getPackageName())
                .putExtra("status", status));
    }
}
