/*
 * Sends non-empty keywords to StandardRepository.searchUnits, bound to the activity's lifecycle.
 * Results come back through one ResultCallback, which hands them to the view.
 */
package org.cn.csco.module.user.ui.company

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.base.Result
import org.cn.csco.module.account.api.StandardRepository

class CompanySearchPresenter(val view:CompanyView,private val provider:LifecycleOwner) :SearchPresenter{

    private var callback: BaseSubscriber<Result<MutableList<String>>>? = null

    fun search(keyword: String) {
        // An empty keyword sends no request and leaves the current suggestions on screen.
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        // cancel the pending request before reusing the callback
        if (callback != null) {
            callback!!.cancel()
        } else {
            // Created on the first search and reused for every later one.
            callback = ResultCallback(this)
        }
        StandardRepository.searchUnits(keyword, callback!! as BaseSubscriber<Result<List<String>>>, provider)
    }
}
