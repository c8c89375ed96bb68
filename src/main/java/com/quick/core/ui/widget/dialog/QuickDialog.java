package com.quick.core.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The quick frame's dialog: built through Builder, which is the platform AlertDialog.Builder.
 */
public class QuickDialog {

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
