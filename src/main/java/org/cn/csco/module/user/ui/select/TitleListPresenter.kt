/*
 * Shows loading, then asks StandardRepository for titles tied to the lifecycle owner, with
 * TitleListCallback carrying the wrapped list back to iView.
 */
package org.cn.csco.module.user.ui.select

import androidx.lifecycle.LifecycleOwner
import org.cn.csco.module.account.api.StandardRepository

class TitleListPresenter(internal val iView: ISelectView, private val provider: LifecycleOwner) : ISelectPresenter {

    override fun load() {
        iView.showLoading()

        StandardRepository.loadTitles(TitleListCallback(this), provider)
    }
}
