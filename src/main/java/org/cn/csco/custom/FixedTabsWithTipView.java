/*
 * A horizontal bar of tabs, each inflated from header_tab_with_tip_item, that highlights the
 * selected tab and shows a badge for each tab with a positive count. The view's first child must
 * be a LinearLayout, which becomes tabContainer. setAllTitle must run before setAllCount or
 * refreshTabStyles, because both look up tabs in that container by index. setViewPager must run
 * before setCurrent, which moves the pager and restyles the tabs. The package-private fields can
 * be reached by the same-package listener classes that are given this view.
 */
package org.cn.csco.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvidor.core.file.ContextUtils;

import java.util.ArrayList;
import java.util.List;

import org.cn.csco.R;

public class FixedTabsWithTipView extends LinearLayout {

    ViewPager viewPager;
    private List<String> titles = new ArrayList<>();
    /**
     * Index of the highlighted tab. refreshTabStyles styles this tab as selected and every other
     * tab as normal, and setAllTitle resets it to 0.
     */
    int currentIndex;
    /**
     * The view's first child, cached the first time setAllCount or setAllTitle runs. A first child
     * of any other type fails the cast with ClassCastException.
     */
    LinearLayout tabContainer;

    /**
     * Badge counts by tab position. getCountList returns this live list rather than a copy.
     */
    private List<Integer> counts = new ArrayList<>();

    /**
     * Screen width in pixels from initDisplay, reduced by whatever each padding setter is given on
     * each call.
     */
    private int displayWidth;
    private int titleColor;
    private int selectedColor;
    private float titleSize;
    private float selectedTextSize;
    private int paddingLeft;
    private int paddingRight;
    private boolean anim;

    private OnTabLongClickListener tabLongClickCallback;
    OnTabClickListener tabClickCallback;

    private Activity activity;

    public FixedTabsWithTipView(Context context) {
        this(context, null);
    }

    public FixedTabsWithTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedTabsWithTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        activity = ContextUtils.getActivity(context);
        setOrientation(HORIZONTAL);
        initDisplay(activity);
    }

    public List<Integer> getCountList() {
        return counts;
    }

    /**
     * A null or empty list is ignored, leaving the previous counts and badge visibility in place.
     */
    public void setAllCount(List<Integer> counts) {
        if (null == counts || counts.size() <= 0) {
            return;
        }
        this.counts.clear();
        this.counts.addAll(counts);

        if (null == this.tabContainer) {
            this.tabContainer = (LinearLayout) getChildAt(0);
        }

        for (int i = 0; i < this.counts.size(); i++) {
            Integer count = this.counts.get(i);
            // Counts are matched to tabs by position. The list must not be longer than the number
            // of tabs setAllTitle built, or getChildAt returns null.
            View child = this.tabContainer.getChildAt(i);
            FrameLayout mHealthHeaderTabTip = child.findViewById(R.id.layout_tip_count);
            // A badge shows only for a positive count; null, zero and negative counts hide it with
            // GONE. For counts [3, 0, null], only the first tab's badge is visible.
            if (count != null && count > 0) {
                mHealthHeaderTabTip.setVisibility(VISIBLE);
            } else {
                mHealthHeaderTabTip.setVisibility(GONE);
            }
        }
    }

    public void setAllTitle(List<String> titles) {
        this.titles.clear();
        // A null list throws here, before any view is touched.
        this.titles.addAll(titles);

        if (null == this.tabContainer) {
            this.tabContainer = (LinearLayout) getChildAt(0);
        }
        // Existing tabs are removed first, so repeated calls rebuild the bar instead of appending
        // to it. The new tabs' badges start as the item layout declares them until setAllCount
        // runs again.
        this.tabContainer.removeAllViews();

        for (int i = 0; i < this.titles.size(); i++) {
            // Inflating with attachToRoot false and then calling addView applies the container's
            // layout params and keeps the tabs in title order.
            View child = activity.getLayoutInflater().inflate(R.layout.header_tab_with_tip_item, this.tabContainer, false);
            TextView title = child.findViewById(R.id.header_tab_title);
            title.setText(this.titles.get(i));

            // The tag stores the tab's index so it can be read back from the clicked view.
            child.setTag(i);
            child.setOnClickListener(new TabsClickListener(FixedTabsWithTipView.this));
            tabContainer.addView(child);
        }
        // Selection resets to the first tab without moving the ViewPager.
        this.currentIndex = 0;
        refreshTabStyles();
    }

    public void setAnim(boolean anim) {
        this.anim = anim;
    }

    public void setCurrent(int current) {
        // viewPager is null until setViewPager runs. The pager is moved before currentIndex
        // changes and the tabs are restyled.
        this.viewPager.setCurrentItem(current);
        currentIndex = current;
        refreshTabStyles();
    }

    public void setDisplay_padding_left(int mDisplay_padding_left) {
        this.paddingLeft = mDisplay_padding_left;
        this.displayWidth -= mDisplay_padding_left;
    }

    public void setDisplay_padding_right(int mDisplay_padding_right) {
        this.paddingRight = mDisplay_padding_right;
        this.displayWidth -= mDisplay_padding_right;
    }

    public void setTabClickCallBack(OnTabClickListener tabClickCallback) {
        this.tabClickCallback = tabClickCallback;
    }

    public void setTabLongClickCallBack(OnTabLongClickListener clickCallback) {
        this.tabLongClickCallback = clickCallback;
    }

    /**
     * Registers a TabsPageListener holding this view; calling this again adds another listener
     * without removing the first.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(new TabsPageListener(this));
    }

    private void initDisplay(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(outMetrics);
        // displayWidth is the full screen width in pixels, not this view's measured width.
        this.displayWidth = outMetrics.widthPixels;

        titleColor = getResources().getColor(R.color.colorTitle);
        selectedColor = getResources().getColor(R.color.colorAccent);
        // getDimension returns pixels, which is why refreshTabStyles sets text sizes with
        // COMPLEX_UNIT_PX.
        titleSize = getResources().getDimension(R.dimen.header_tab_text_size_n);
        selectedTextSize = getResources().getDimension(R.dimen.header_tab_text_size_s);

        // The listener holding this view is registered once per instance and is called on every
        // global layout pass of the tree.
        getViewTreeObserver().addOnGlobalLayoutListener(new TabsLayoutListener(this));
    }

    /**
     * Loops over titles, so tabContainer needs at least as many children as there are titles,
     * which setAllTitle provides. The selected tab gets the accent colour, the selected size and a
     * visible bottom indicator. Other tabs get INVISIBLE indicators, which keep their space so tab
     * heights stay equal.
     */
    final void refreshTabStyles() {
        for (int i = 0; i < titles.size(); i++) {
            View child = tabContainer.getChildAt(i);
            TextView mHealthHeaderTabTitle = child.findViewById(R.id.header_tab_title);
            View mBottom = child.findViewById(R.id.iv_tab_bottom);

            if (i != currentIndex) {
                mHealthHeaderTabTitle.setTextColor(titleColor);
                mHealthHeaderTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize
                );
                mBottom.setVisibility(INVISIBLE);
            } else {
                mHealthHeaderTabTitle.setTextColor(selectedColor);
                mHealthHeaderTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        selectedTextSize);
                mBottom.setVisibility(VISIBLE);
            }
        }
    }

    public interface OnTabLongClickListener {

    }

    /**
     * Receives the index of a clicked tab; setTabClickCallBack stores the instance.
     */
    public interface OnTabClickListener {
        void onTabClick(int index);
    }

}
