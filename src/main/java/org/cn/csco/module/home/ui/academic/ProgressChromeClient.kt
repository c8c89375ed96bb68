/*
 * Copies page load progress into the fragment's progress bar and hides the bar once progress
 * reaches 100.
 */
package org.cn.csco.module.home.ui.academic

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import csco.org.cn.csco.R

class ProgressChromeClient(private val fragment: NewsWebFragment): WebChromeClient(){

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // Uses the nullable view, so updates that arrive after the view is destroyed do nothing.
        fragment.view?.findViewById<ProgressBar>(R.id.progress)?.progress = newProgress
        if (newProgress == 100){
            fragment.view?.findViewById<ProgressBar>(R.id.progress)?.visibility = View.INVISIBLE
        }
        super.onProgressChanged(view, newProgress)
    }
}
