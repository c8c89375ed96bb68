/*
 * Opens the text guide screen for a clicked guideline, taking the guide id from the guideline's
 * URL.
 */
package org.cn.csco.module.home.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import org.cn.csco.module.ebook.TextGuideInfoActivity
import org.cn.csco.module.home.repository.model.CscoGuideline

class GuidelineClickListener(private val view: View, private val guideline: CscoGuideline, private val parentHolder: GuidelineCallback, private val layout: ConstraintLayout):View.OnClickListener{
    /**
     * For url a/guide/42 the id is 42; a URL ending in a slash yields an empty id.
     */
    override fun onClick(v: View) {
        // The last path segment of the guideline URL identifies the guide
        val guideId =guideline.url.split("/").last()
        val context =view.context!!
        parentHolder.fragment.startActivity(TextGuideInfoActivity.createIntent(context,guideId))
    }

}
