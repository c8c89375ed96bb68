/*
 * Builds a bottom-anchored dialog in code, with a translucent mask filling the window and a
 * vertical button container at its bottom. The container is styled from theme attributes read
 * through the ActionSheet styleable. The constructor runs initialize, which creates the style and
 * views, and setOtherButtonTitles then builds the titled buttons plus a cancel button. showSheet
 * and dismissSheet toggle the dismissed flag and run slide and fade animations. In onClick, view
 * id 10 is the mask, 100 is cancel and 101 onwards are the titled buttons, which map back to
 * zero-based positions for the listeners.
 */
package com.quick.core.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Arrays;
import java.util.List;

import quick.com.core.R;

/**
 * ActionSheet自定义Dialog，从页面底部滑动显示
 */
public class ActionSheet extends Dialog implements View.OnClickListener {

    /**
     * Cast to Activity in initialize, so it must be one.
     */
    private Context context;

    /**
     * 取消按钮
     */
    private String cancelTitle;

    /**
     * 标题
     */
    private List<String> buttonTitles;

    /**
     * 点击item监听器
     */
    private ActionSheet.OnSheetItemClickListener itemClickListener;

    /**
     * 内容视图
     */
    private View contentView;

    /**
     * 蒙层
     */
    private View maskView;

    /**
     * 按钮列表
     */
    private LinearLayout buttonContainer;

    /**
     * Loaded once in initialize and read when the buttons are built.
     */
    private ActionSheetStyle style;

    /**
     * True while the sheet is hidden. It starts true so the first showSheet goes ahead, and it
     * makes repeat calls to showSheet or dismissSheet return early.
     */
    private boolean dismissed;

    /**
     * When false, taps on the mask are ignored.
     */
    private boolean cancelOnTouchOutside;

    /**
     * Each showSheet resets it to true, and only a tap on a titled button sets it false.
     */
    private boolean noButtonPicked;

    /**
     * When non-null, called after itemClickListener with the same position.
     */
    private ActionSheet.OnSheetItemSelectListener itemSelectListener;

    public ActionSheet(Context context) {
        // Uses a no-title light theme. Bottom gravity and a window background at zero alpha leave
        // only the mask and buttons visible.
        super(context, android.R.style.Theme_Light_NoTitleBar);
        this.cancelTitle = "";
        this.dismissed = true;
        this.noButtonPicked = true;
        this.context = context;
        this.initialize();
        getWindow().setGravity(Gravity.BOTTOM);
        ColorDrawable dw = new ColorDrawable();
        dw.setAlpha(0);
        getWindow().setBackgroundDrawable(dw);
    }

    /**
     * 生成渐显动画
     */
    private Animation createFadeInAnimation() {
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
        // All four animations last 300 ms, so the buttons and the mask move in step.
        fadeInAnimation.setDuration(300L);
        return fadeInAnimation;
    }

    /**
     * 生成渐隐动画
     */
    private Animation createFadeOutAnimation() {
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
        fadeOutAnimation.setDuration(300L);
        // fillAfter keeps the mask at zero alpha once the fade has ended.
        fadeOutAnimation.setFillAfter(true);
        return fadeOutAnimation;
    }

    /**
     * Appends one button per title, then the cancel button, to the container. The cancel title and
     * the style are read at this point, so setCancelButtonTitle only shows if it is called before
     * setOtherButtonTitles. Nothing clears the container first, so a further call appends another
     * full set.
     */
    private void buildButtons() {
        Button btn;

        if(this.buttonTitles != null && this.buttonTitles.size() > 0) {
            for(int i = 0; i < this.buttonTitles.size(); ++i) {
                btn = new Button(this.context);
                // Ids start at 101 so they never clash with the cancel id 100 or the mask id 10;
                // for example, title index 2 gets id 103.
                btn.setId(i + 100 + 1);
                btn.setOnClickListener(this);
                // The whole title list is passed so the background can depend on the button count
                // as well as the index.
                btn.setBackgroundDrawable(
                        this.getButtonBackground(
                                (String[])this.buttonTitles.toArray(new String[this.buttonTitles.size()]), i));
                btn.setText(this.buttonTitles.get(i));
                btn.setTextColor(this.style.otherTextColor);
                // textSize is already in pixels, hence COMPLEX_UNIT_PX.
                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.style.textSize);
                LinearLayout.LayoutParams params;
                // The first button uses the vertical container's default parameters (full width,
                // wrapped height) with no top margin. Later buttons add buttonSpacing above
                // themselves.
                if(i > 0) {
                    params = this.createButtonLayoutParams();
                    params.topMargin = this.style.buttonSpacing;
                    this.buttonContainer.addView(btn, params);
                } else {
                    this.buttonContainer.addView(btn);
                }
            }
        }

        btn = new Button(this.context);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.style.textSize);
        btn.setId(100);
        btn.setBackgroundDrawable(this.style.cancelButtonBackground);
        btn.setText(this.cancelTitle);
        btn.setTextColor(this.style.cancelTextColor);
        btn.setOnClickListener(this);

        LinearLayout.LayoutParams lp = this.createButtonLayoutParams();
        // cancelMarginTop separates the cancel button from the titled ones.
        lp.topMargin = this.style.cancelMarginTop;
        this.buttonContainer.addView(btn, lp);

        this.buttonContainer.setBackgroundDrawable(this.style.actionSheetBackground);
        this.buttonContainer.setPadding(
                this.style.padding,
                this.style.padding,
                this.style.padding,
                this.style.padding);
    }

    /**
     * 生成位移动画
     */
    private Animation createSlideInAnimation() {
        // Moves from one full own height below its place up to it, so the container rises from the
        // bottom edge.
        TranslateAnimation slideInAnimation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        slideInAnimation.setDuration(300L);
        return slideInAnimation;
    }

    /**
     * 生成退出位移动画
     */
    private Animation createSlideOutAnimation() {
        TranslateAnimation slideOutAnimation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
        slideOutAnimation.setDuration(300L);
        // fillAfter holds the container below its place after it slides out.
        slideOutAnimation.setFillAfter(true);
        return slideOutAnimation;
    }

    private View createContentView() {

        FrameLayout contentContainer = new FrameLayout(this.context);
        FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        clp.gravity = Gravity.BOTTOM;
        contentContainer.setLayoutParams(clp);
        // Mask
        this.maskView = new View(this.context);
        this.maskView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The mask is black at alpha 100 of 255.
        this.maskView.setBackgroundColor(Color.argb(100, 0, 0, 0));
        // Id 10 tells onClick that the tap fell outside the buttons.
        this.maskView.setId(10);
        this.maskView.setOnClickListener(this);
        // 底部按钮
        this.buttonContainer = new LinearLayout(this.context);
        FrameLayout.LayoutParams mlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mlp.gravity = Gravity.BOTTOM;
        this.buttonContainer.setLayoutParams(mlp);
        this.buttonContainer.setOrientation(LinearLayout.VERTICAL);

        // Added first, the mask sits under the button container and catches taps anywhere outside
        // it.
        contentContainer.addView(this.maskView);
        contentContainer.addView(this.buttonContainer);
        return contentContainer;
    }

    /**
     * 启动销毁动画
     */
    private void startDismissAnimation() {
        this.buttonContainer.startAnimation(this.createSlideOutAnimation());
        this.maskView.startAnimation(this.createFadeOutAnimation());
    }

    /**
     * Starts from the ActionSheetStyle defaults and overrides each value that the theme's
     * actionSheetStyle supplies. Missing drawables keep their defaults, and colours and dimensions
     * fall back through the default argument. Dimensions are truncated to whole pixels.
     */
    private ActionSheet.ActionSheetStyle loadStyle() {
        ActionSheet.ActionSheetStyle style = new ActionSheet.ActionSheetStyle(this.context);
        TypedArray a =
                this.context.getTheme().obtainStyledAttributes(null, R.styleable.ActionSheet, R.attr.actionSheetStyle, 0);
        Drawable highlightBackgroud;
        highlightBackgroud = a.getDrawable(R.styleable.ActionSheet_actionSheetBackground);
        if(highlightBackgroud != null) {
            style.actionSheetBackground = highlightBackgroud;
        }

        highlightBackgroud = a.getDrawable(R.styleable.ActionSheet_cancelButtonBackground);
        if(highlightBackgroud != null) {
            style.cancelButtonBackground = highlightBackgroud;
        }

        highlightBackgroud = a.getDrawable(R.styleable.ActionSheet_otherButtonTopBackground);
        if(highlightBackgroud != null) {
            style.otherButtonTopBackground = highlightBackgroud;
        }

        highlightBackgroud = a.getDrawable(R.styleable.ActionSheet_otherButtonMiddleBackground);
        if(highlightBackgroud != null) {
            style.otherButtonMiddleBackground = highlightBackgroud;
        }

        highlightBackgroud = a.getDrawable(R.styleable.ActionSheet_otherButtonBottomBackground);
        if(highlightBackgroud != null) {
            style.otherButtonBottomBackground = highlightBackgroud;
        }

        highlightBackgroud = a.getDrawable(R.styleable.ActionSheet_otherButtonSingleBackground);
        if(highlightBackgroud != null) {
            style.otherButtonSingleBackground = highlightBackgroud;
        }

        style.cancelTextColor = a.getColor(R.styleable.ActionSheet_cancelButtonTextColor, style.cancelTextColor);
        style.otherTextColor = a.getColor(R.styleable.ActionSheet_otherButtonTextColor, style.otherTextColor);
        style.padding = (int) a.getDimension(R.styleable.ActionSheet_actionSheetPadding, (float) style.padding);
        style.buttonSpacing = (int) a.getDimension(R.styleable.ActionSheet_otherButtonSpacing, (float) style.buttonSpacing);
        style.cancelMarginTop = (int) a.getDimension(R.styleable.ActionSheet_cancelButtonMarginTop, (float) style.cancelMarginTop);
        // getDimensionPixelSize gives whole pixels, which are stored back as a float for
        // setTextSize.
        style.textSize = (float) a.getDimensionPixelSize(R.styleable.ActionSheet_actionSheetTextSize, (int) style.textSize);
        // Recycled after the last read; the TypedArray must not be used after this.
        a.recycle();
        return style;
    }


    public LinearLayout.LayoutParams createButtonLayoutParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Does nothing when the sheet is already hidden, so a second tap during the exit has no
     * effect.
     */
    public void dismissSheet() {
        if(this.dismissed) {
            return;
        }
        this.dismiss();
        this.startDismissAnimation();
        this.dismissed = true;
    }

    /**
     * True after a cancel or mask tap, or when nothing has been tapped since showSheet. False
     * after a titled button is tapped.
     */
    public boolean isNoButtonPicked() {
        return this.noButtonPicked;
    }

    /**
     * 初始化
     */
    public void initialize() {
        //关闭键盘
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard of the focused view before the sheet appears.
        if (imm.isActive() ) {
            View focusView = ((Activity)context).getCurrentFocus();
            if (focusView != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
        // Style and views are created together here. Calling initialize again replaces the
        // container and drops any buttons already built.
        this.style = loadStyle();
        this.contentView = this.createContentView();
    }

    /**
     * 显示sheet
     */
    public void showSheet() {
        // Already showing, so return without restarting the animations.
        if(!this.dismissed) {
            return;
        }
        this.show();
        this.getWindow().setContentView(this.contentView);
        // The entry animations start on every show, replacing the exit animations of a dismiss.
        this.maskView.startAnimation(this.createFadeInAnimation());
        this.buttonContainer.startAnimation(this.createSlideInAnimation());
        this.dismissed = false;
        // Each showing starts with no button picked.
        this.noButtonPicked = true;
    }

    /**
     * Mask taps are ignored unless cancelOnTouchOutside is set, and a tap on the mask or on cancel
     * only dismisses. A titled button first marks a pick and dismisses the sheet. It then reports
     * position id - 101 to both listeners, so id 101 is position 0.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() != 10 || this.cancelOnTouchOutside) {
            if(v.getId() != 100 && v.getId() != 10) {
                this.noButtonPicked = false;
                this.dismissSheet();
                int position = v.getId() - 100 - 1;
                if(this.itemClickListener != null) {
                    this.itemClickListener.onItemClick(position, v);
                }

                if(this.itemSelectListener != null) {
                    this.itemSelectListener.onItemSelected(position);
                }

            } else {
                this.dismissSheet();
            }
        }
    }

    public interface OnSheetItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnSheetItemSelectListener {
        void onItemSelected(int position);
    }

    /**
     * Chooses a background from the count and the index. One title gets the single background, and
     * two titles get top then bottom. More titles get top, then middle ones, then bottom, so four
     * titles give top, middle, middle, bottom. An empty array gives null.
     */
    private Drawable getButtonBackground(String[] buttons, int index) {
        if(buttons.length == 1) {
            return this.style.otherButtonSingleBackground;
        } else if(buttons.length == 2) {
            if(index == 0) {
                return this.style.otherButtonTopBackground;
            } else {
                return index == 1 ? this.style.otherButtonBottomBackground : null;
            }
        } else if(buttons.length > 2) {
            if(index == 0) {
                return this.style.otherButtonTopBackground;
            } else {
                return index == buttons.length - 1?
                        this.style.otherButtonBottomBackground: this.style.getOtherButtonMiddleBackground();
            }
        } else {
            return null;
        }
    }

    /**
     * Read only when the buttons are built.
     */
    public ActionSheet setCancelButtonTitle(String title) {
        this.cancelTitle = title;
        return this;
    }

    public ActionSheet setCancelOnTouchOutside(boolean cancel) {
        this.cancelOnTouchOutside = cancel;
        return this;
    }

    /**
     * Null or empty titles leave the sheet unchanged; otherwise the buttons are built at once.
     */
    public ActionSheet setOtherButtonTitles(String... titles) {
        if(titles != null && titles.length != 0) {
            this.buttonTitles = Arrays.asList(titles);
            this.buildButtons();
        }
        return this;
    }

    public ActionSheet setOnItemClickListener(OnSheetItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    /**
     * Holds drawables, colours and pixel sizes for the sheet, starting from code defaults that
     * loadStyle may override.
     */
    private class ActionSheetStyle {
        private Context context;
        private Drawable actionSheetBackground;
        private Drawable cancelButtonBackground;
        private Drawable otherButtonTopBackground;
        private Drawable otherButtonMiddleBackground;
        private Drawable otherButtonBottomBackground;
        private Drawable otherButtonSingleBackground;
        private int cancelTextColor;
        private int otherTextColor;
        private float textSize;
        private int padding;
        private int buttonSpacing;
        private int cancelMarginTop;

        public ActionSheetStyle(Context context) {
            this.context = context;
            // By default the container background is transparent and cancel is black with white
            // text. Every titled button shares one grey drawable with black text.
            this.actionSheetBackground = new ColorDrawable(0);
            this.cancelButtonBackground = new ColorDrawable(Color.BLACK);
            ColorDrawable otherButton = new ColorDrawable(Color.GRAY);
            this.otherButtonTopBackground = otherButton;
            this.otherButtonMiddleBackground = otherButton;
            this.otherButtonBottomBackground = otherButton;
            this.otherButtonSingleBackground = otherButton;
            this.cancelTextColor = Color.WHITE;
            this.otherTextColor = Color.BLACK;
            this.padding = this.dpToPx(20);
            this.buttonSpacing = this.dpToPx(2);
            this.cancelMarginTop = this.dpToPx(10);
            this.textSize = (float) this.dpToPx(16);
        }

        /**
         * Multiplies by the display density and truncates, so at density 1.5, 2 dp becomes 3 px
         * and 16 dp becomes 24 px.
         */
        private int dpToPx(int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, this.context.getResources().getDisplayMetrics());
        }

        /**
         * When the middle background is a StateListDrawable, it is reloaded from the theme on each
         * call. Each middle button then gets its own freshly loaded drawable rather than a shared
         * instance. Other drawables are returned as they are.
         */
        public Drawable getOtherButtonMiddleBackground() {
            if(this.otherButtonMiddleBackground instanceof StateListDrawable) {
                TypedArray a =
                        this.context.getTheme().obtainStyledAttributes(null,
                                R.styleable.ActionSheet, R.attr.actionSheetStyle, 0);
                this.otherButtonMiddleBackground =
                        a.getDrawable(R.styleable.ActionSheet_otherButtonMiddleBackground);
                a.recycle();
            }

            return this.otherButtonMiddleBackground;
        }
    }
}
