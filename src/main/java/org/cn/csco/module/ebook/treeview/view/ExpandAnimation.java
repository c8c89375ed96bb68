/*
 * Grows a view's layout height linearly from zero towards targetHeight, requesting a layout each
 * frame. On the final frame the height becomes WRAP_CONTENT, so the view settles at its content
 * size.
 */
package org.cn.csco.module.ebook.treeview.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * ExpandAnimation 展开动画
 */
final class ExpandAnimation extends Animation {
    final int targetHeight;
    final View view;

    /**
     * 构造函数
     */
    ExpandAnimation(View view, int targetHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int newHeight;
        if (interpolatedTime == 1) {
            newHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // For example, targetHeight 200 at 0.25 gives 50.
            newHeight = (int) (targetHeight * interpolatedTime);
        }
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
