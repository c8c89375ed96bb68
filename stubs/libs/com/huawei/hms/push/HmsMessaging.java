// Stand-in for Huawei HMS Push: the messaging switch that lets the SDK fetch its token by itself (not served by any registry).
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {
    private static final HmsMessaging instance = new HmsMessaging();

    public static HmsMessaging getInstance(Context context) {
        return instance;
    }

    /**
     * There is no HMS token service here, so no token follows.
     */
    public void setAutoInitEnabled(boolean enabled) {
    }
}
