package org.cn.csco.module.ebook;

/**
 * A tap on the page closes the font panel, as its cancel does.
 */
class WebViewClickListener extends TextCancelClickListener {

    WebViewClickListener(TextGuideInfoActivity activity) {
        super(activity);
    }
}
