/*
 * Shows a short toast for a message, and does nothing when the message is null or empty or the
 * context is null.
 */
package com.quick.core.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String msg) {
        if(TextUtils.isEmpty(msg)) {
            return;
        }
        if(context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
