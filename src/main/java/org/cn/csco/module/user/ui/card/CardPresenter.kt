package org.cn.csco.module.user.ui.card

import org.cn.csco.module.base.BaseView

interface CardPresenter : BaseView {
    /**
     * Results come back through the CardsView callbacks.
     */
    fun loadCards(page: Int, pageSize: Int)
}
