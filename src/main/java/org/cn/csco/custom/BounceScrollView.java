/*
 * A ScrollView whose vertical over-scroll limit is always 150 pixels, so content can be dragged
 * past its top and bottom ends. Every other over-scroll argument passes through unchanged.
 */
package org.cn.csco.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {


    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY,
                                   int scrollX, int scrollY,
                                   int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY,
                                   boolean isTouchEvent) {
        // Only maxOverScrollY is replaced. Whatever the framework passes for it is ignored, so the
        // limit stays 150 even where the platform default would be zero.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, 150, isTouchEvent);
    }

    public BounceScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
