/*
 * Opens CardActivity for the clicked card, looking the card up by index in the activity's cards
 * list.
 */
package org.cn.csco.module.user.ui.card

import android.view.View
import com.fenvidor.core.listener.OnItemClickListener
import org.cn.csco.module.profile.ui.card.CardActivity

internal class CardItemClickListener(private val activity: CardsActivity) : OnItemClickListener {

    override fun onItemClick(position: Int, view: View) {
        val card = activity.cards[position]
        activity.startActivity(CardActivity.createIntent(activity, card.meetingid, card.key))
    }
}
