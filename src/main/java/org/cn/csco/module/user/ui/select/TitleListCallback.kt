/*
 * Unlike the other list callbacks, unwraps a Result and shows its data, then hides loading when
 * BaseSubscriber reports the request finished.
 */
package org.cn.csco.module.user.ui.select

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.base.Result

class TitleListCallback(private val presenter: TitleListPresenter): BaseSubscriber<Result<List<String>>>() {

    override fun onFinish() {
        presenter.iView.hideLoading()
    }

    override fun onSuccess(result: Result<List<String>>?) {
        result?.let { presenter.iView.showItems(it.data) }
    }
}
