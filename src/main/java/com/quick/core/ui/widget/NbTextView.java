/*
 * A TextView with no behaviour of its own; its two constructors serve creation in code and XML
 * inflation.
 */
package com.quick.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text item of a nav bar (NavBar.Holder).
 */
public class NbTextView extends TextView {

    public NbTextView(Context context) {
        super(context);
    }

    public NbTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
