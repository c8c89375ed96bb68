/*
 * Callbacks the presenter uses to push results and states to the screen.
 */
package org.cn.csco.module.user.ui.card

import org.cn.csco.module.base.BaseListener
import org.cn.csco.module.user.repository.model.Card

interface CardsView : BaseListener {
    fun showCards(cards: List<Card>)
    fun showError()
    fun showContent()
}
