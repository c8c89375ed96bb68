/*
 * Shows the first-launch guide as a swipeable pager of three layouts, with a row of indicator dots
 * and an enter button. An Rx chain inflates each page on an io thread and attaches an indicator
 * view as the page's tag. On the main thread it adds each page and its dot in order, and on
 * completion it installs the adapter and selects the first dot. The companion object exposes
 * private helpers to the separate listener, mapper and consumer classes, each of which holds this
 * activity.
 */
package org.cn.csco.module.init

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.cn.csco.R

class GuideActivity : Activity() {
    /**
     * Guards initPager so that returning to the activity does not add pages and dots a second
     * time.
     */
    private var hasStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
    }

    override fun onResume() {
        super.onResume()

        if (!hasStarted) {
            initPager()
        }
        hasStarted = true
    }

    @SuppressLint("AutoDispose")
    private fun initPager() {
        // Filled by IndicatorAddConsumer in layoutIds order and read by the adapter that
        // GuideSetupAction installs when the stream completes.
        val pageViews = ArrayList<View>()

        // Views are created on the io scheduler and attached only on the main thread. Errors are
        // swallowed, and because an error skips the completion action, a failure leaves the pager
        // without an adapter.
        Flowable.fromIterable(layoutIds)
                .map { IndicatorViewFactory(this@GuideActivity).apply(it) }
                .map { IndicatorTagMapper(this@GuideActivity).attachIndicatorTag(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(IndicatorAddConsumer(this@GuideActivity, pageViews), IgnoreErrorConsumer, GuideSetupAction(this@GuideActivity, pageViews))

        // 添加界面切换事件
        findViewById<ViewPager>(csco.org.cn.csco.R.id.viewpager).addOnPageChangeListener(GuidePageChangeListener(this))

        // 进入按钮点击事件
        findViewById<ImageView>(csco.org.cn.csco.R.id.textEnter).setOnClickListener(EnterClickListener(this))
    }

    inner class GuidePagerAdapter(private val mListViews: List<View>) : PagerAdapter() {

        override fun getCount(): Int {
            return mListViews.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Returns the page view itself as the key object, which isViewFromObject then matches
            // by equality.
            container.addView(mListViews[position])
            return mListViews[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            container.removeView(mListViews[position])
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }
    }

    private fun inflatePageView(layoutId: Int): View {
        // Passing the pager as parent with attachToRoot false gives the page layout params without
        // adding it; the adapter adds it later.
        return layoutInflater.inflate(layoutId, findViewById<ViewPager>(csco.org.cn.csco.R.id.viewpager), false)
    }

    private fun createIndicatorView(): ImageView {
        val view = ImageView(this)
        val params: ViewGroup.LayoutParams = ViewPager.LayoutParams()
        params.width = ViewPager.LayoutParams.WRAP_CONTENT
        params.height = ViewPager.LayoutParams.WRAP_CONTENT
        view.layoutParams = params
        // The 50 px right padding spaces the dots apart.
        view.setPadding(0, 0, 50, 0)
        return view
    }

    private fun highlightIndicator(currentItem: Int) {
        val indicatorLayout: LinearLayout = findViewById(csco.org.cn.csco.R.id.indicatorLayout)
        for (index in 0 until indicatorLayout.childCount) {
            // Marks only the dot at currentItem as selected, so the indicator drawable can show
            // its selected state; an out-of-range index clears every dot.
            findViewById<LinearLayout>(csco.org.cn.csco.R.id.indicatorLayout).getChildAt(index).isSelected = (index == currentItem)
        }
    }

    private fun animateEnterButton() {
        val entryDismiss = AnimationUtils.loadAnimation(this, R.anim.anim_guide_enter_btn)
        // OvershootInterpolator lets the button move past its end point and then settle back.
        entryDismiss.interpolator = OvershootInterpolator()
        findViewById<ImageView>(csco.org.cn.csco.R.id.textEnter).run {
            animation = entryDismiss
            entryDismiss.start()
        }
    }

    companion object {
        /**
         * This order fixes the page order, the dot order and which index counts as last for the
         * enter button.
         */
        private val layoutIds: List<Int> = listOf(R.layout.layout_guide_0, R.layout.layout_guide_1, R.layout.layout_guide_2)

        fun getLayoutIds(): List<Int> = layoutIds

        fun newIndicatorView(activity: GuideActivity): ImageView {
            return activity.createIndicatorView()
        }

        fun newPageView(activity: GuideActivity, layoutId: Int): View {
            return activity.inflatePageView(layoutId)
        }

        fun highlightIndicator(activity: GuideActivity, index: Int) {
            activity.highlightIndicator(index)
        }

        fun showEnterButton(activity: GuideActivity) {
            activity.animateEnterButton()
        }
    }
}
