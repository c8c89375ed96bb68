/*
 * Touch handler that pauses the banner's auto-scroll when a finger goes down and resumes it when
 * the finger is lifted.
 */
package org.cn.csco.custom.banner_viewpager;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    final BannerViewPager pager;

    BannerTouchListener(BannerViewPager bannerViewPager) {
        this.pager = bannerViewPager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            pager.pause();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            pager.resume();
        }
        // Returning false leaves the event unconsumed, so the ViewPager still handles the swipe.
        return false;
    }

}
