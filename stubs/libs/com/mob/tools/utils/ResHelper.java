// Stand-in for MobTools (com.mob.tools, ShareSDK's helper library): resource and screen helpers
// (not served by any registry).
package com.mob.tools.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ResHelper {

    /** {width, height} of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** Id of the app's drawable with this name, 0 when there is none. */
    public static int getBitmapRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
