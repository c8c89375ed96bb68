/*
 * Shrinks a view's layout height linearly from targetHeight to zero, requesting a layout each
 * frame, and sets the view to GONE on the final frame. willChangeBounds returns true because the
 * view's size changes.
 */
package org.cn.csco.module.ebook.treeview.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * CollapseAnimation 折叠动画
 */
final class CollapseAnimation extends Animation {
    final int targetHeight;
    final View view;

    /**
     * 构造函数
     */
    CollapseAnimation(View view, int targetHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // For example, targetHeight 200 at 0.25 gives 200 - 50 = 150.
            params.height = targetHeight - (int) (targetHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
