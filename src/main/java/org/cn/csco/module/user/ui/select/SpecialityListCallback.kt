/*
 * Hands the speciality list a request yields to the presenter's view, and hides loading when
 * BaseSubscriber reports the request finished.
 */
package org.cn.csco.module.user.ui.select

import org.cn.csco.module.base.BaseSubscriber

class SpecialityListCallback(private val presenter: SpecialityListPresenter): BaseSubscriber<List<String>>() {

    override fun onFinish() {
        presenter.iView.hideLoading()
    }

    override fun onSuccess(result: List<String>?) {
        result?.let { presenter.iView.showItems(result) }
    }
}
