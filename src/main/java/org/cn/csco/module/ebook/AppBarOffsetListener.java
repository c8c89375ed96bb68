package org.cn.csco.module.ebook;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Moves the bottom bar out of view by as much as the title bar has scrolled away.
 */
class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final TextGuideInfoActivity activity;

    AppBarOffsetListener(TextGuideInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        activity.bottomLayout.setTranslationY(-verticalOffset);
    }
}
