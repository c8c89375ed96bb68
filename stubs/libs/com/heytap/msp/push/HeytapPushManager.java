// Stand-in for the OPPO (HeyTap) push SDK: registration, which hands back a register id (not served by any registry).
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    public static void init(Context context, boolean debug) {
    }

    /**
     * Registers the device; the callback gets response code 0 and the register id.
     */
    public static void register(Context context, ICallBackResultService callback) {
        callback.onRegister(0, UUID.randomUUID().toString().replace("-", ""));
    }

    /**
     * Would ask the user to allow notifications; there is nothing to ask here.
     */
    public static void requestNotificationPermission() {
    }
}
