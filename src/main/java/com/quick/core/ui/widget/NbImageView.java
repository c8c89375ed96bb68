/*
 * An ImageView with no behaviour of its own; its two constructors serve creation in code and XML
 * inflation.
 */
package com.quick.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Icon of a nav bar (NavBar.Holder).
 */
public class NbImageView extends ImageView {

    public NbImageView(Context context) {
        super(context);
    }

    public NbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
