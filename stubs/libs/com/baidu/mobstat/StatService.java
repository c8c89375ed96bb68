// Stand-in for Baidu Mobile Stats (Mobstat): page tracking records nothing here (not served by any registry).
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void autoTrace(Context context) {
    }
}
