/*
 * Serves a fixed two-entry list straight to the view with no request, then hides loading; this
 * load never calls showLoading.
 */
package org.cn.csco.module.user.ui.select

import androidx.lifecycle.LifecycleOwner

class GenderListPresenter(private val iView: ISelectView, private val provider: LifecycleOwner) : ISelectPresenter {

    override fun load() {
        val result = ArrayList<String>()
        result.add("男")
        result.add("女")
        iView.showItems(result)
        iView.hideLoading()
    }
}
