/*
 * Provides a TextView that shows centred 16sp text with one optional compound drawable, placed by
 * a numeric position code. It can also dim itself to 0.6 alpha while pressed. The code-built
 * constructors store their LinearLayout parameters so callers can read them back, but the XML
 * constructors do not.
 */
package com.quick.core.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DrawableText extends TextView {

    /**
     * Set only by the constructor that takes params, and null for the other constructors.
     */
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Off unless setClickAnimation(true) is called.
     */
    private boolean clickAnimation;


    public DrawableText(Context context) {
        super(context);
        clickAnimation = false;
    }

    /**
     * Text only: a drawableSrc of -1 makes setDrawableRes skip the drawable.
     */
    public DrawableText(Context context, String payload) {
        this(context, payload, -1, 0, 0, 0);
    }

    /**
     * The default parameters are width 0, full height and weight 1, so several such views share a
     * horizontal LinearLayout equally.
     */
    public DrawableText(Context context, String payload, int drawableSrc, int position, int drawable_Width, int drawable_height) {
        this(context, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1), payload, drawableSrc, position,
                drawable_Width, drawable_height);
    }

    /**
     * 构造方法
     * @param context  上下文
     * @param params 布局参数
     * @param payload 文本荷载
     * @param drawableSrc drawable资源Id
     * @param position 位置
     * @param drawable_Width drawable宽度
     * @param drawable_height drawable高度
     */
    public DrawableText(Context context, LinearLayout.LayoutParams params, String payload, int drawableSrc, int position, int drawable_Width,
                        int drawable_height) {
        super(context);
        this.layoutParams = params;
        setLayoutParams(params);
        setGravity(Gravity.CENTER); //设置文字位置居中
        setTextSize(16.0f); //设置字体大小
        setText(payload); //设置文字
        setDrawableRes(drawableSrc, position, drawable_Width, drawable_height);

    }

    /**
     * 设置Drawable资源
     * @param drawable Drawable对象
     * @param position drawable位置
     * @param drawable_Width drawable宽度
     * @param drawable_height drawable高度
     */
    public void setDrawable(Drawable drawable, int position, int drawable_Width, int drawable_height) {
        // The given sizes are used only when neither is -1; otherwise the drawable's minimum size
        // is used. A 0 is taken literally and gives empty bounds.
        if (drawable_Width != -1 && drawable_height != -1) {
            drawable.setBounds(0, 0, drawable_Width, drawable_height);
        } else {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // Position codes are 1 above the text, 2 left, 3 right and 4 below. Each attach clears the
        // other three slots. Any other code sets the bounds but attaches nothing.
        if (position == 1) {
            this.setCompoundDrawables(null, drawable, null, null);
        } else if (position == 3) {
            this.setCompoundDrawables(null, null, drawable, null);
        } else if (position == 2) {
            this.setCompoundDrawables(drawable, null, null, null);
        } else if (position == 4) {
            this.setCompoundDrawables(null, null, null, drawable);
        }

    }

    /**
     * 设置Drawable资源
     * @param drawableSrc 资源id,int类型
     * @param position 位置
     * @param drawable_Width 宽
     * @param drawable_height 高
     */
    public void setDrawableRes(int drawableSrc, int position, int drawable_Width, int drawable_height) {
        // Resource ids of 0 or below, such as the -1 default, leave the current drawables as they
        // are.
        if (drawableSrc > 0) {
            Drawable img = this.getContext().getResources().getDrawable(drawableSrc);
            setDrawable(img, position, drawable_Width, drawable_height);
        }
    }

    public LinearLayout.LayoutParams getMyLayoutParams() {
        return this.layoutParams;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (clickAnimation) {
            // ACTION_DOWN dims the view, and every other action restores full opacity, including
            // moves during the press.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                this.setAlpha(0.6f);
            } else {
                this.setAlpha(1f);
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * 设置点击动画
     * @param clickAnimation ,true/false
     */
    public void setClickAnimation(boolean clickAnimation) {
        this.clickAnimation = clickAnimation;
        // Making the view clickable lets it receive the events after ACTION_DOWN, so the alpha is
        // restored on release.
        this.setClickable(true);
    }


    public DrawableText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
