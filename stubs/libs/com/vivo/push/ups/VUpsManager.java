// Stand-in for the vivo push SDK (UPS): token registration and turning push on (not served by any registry).
package com.vivo.push.ups;

import android.content.Context;

import com.vivo.push.PushClient;

public class VUpsManager {
    private static final VUpsManager instance = new VUpsManager();

    public static VUpsManager getInstance() {
        return instance;
    }

    /**
     * Hands this install's registration id to the callback.
     */
    public void registerToken(Context context, UPSRegisterCallback callback) {
        callback.onResult(new TokenResult(PushClient.getInstance(context).getRegId()));
    }

    public void turnOnPush(Context context, UPSTurnCallback callback) {
        callback.onResult(new CodeResult());
    }
}
