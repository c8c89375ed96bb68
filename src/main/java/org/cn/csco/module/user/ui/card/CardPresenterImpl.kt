/*
 * Shows the loading state, then requests cards with the session token; CardsCallback delivers the
 * outcome back to the view.
 */
package org.cn.csco.module.user.ui.card

import androidx.lifecycle.LifecycleOwner
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.prefs.UserSession

class CardPresenterImpl(internal val view: CardsView, private val provider: LifecycleOwner) : CardPresenter {

    override fun loadCards(page: Int, pageSize: Int) {
        view.showLoading()
        UserApi.getCards(UserSession.getToken(), CardsCallback(this), provider)
    }
}
