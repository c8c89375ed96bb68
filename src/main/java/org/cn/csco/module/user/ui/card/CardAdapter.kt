/*
 * Binds a list of Card records into a RecyclerView, one item_card row per card showing its title,
 * a start-end time range and its meeting place. The adapter keeps a reference to the list it is
 * given and does not copy it, so the owner must notify it after changing that list. Row clicks go
 * through a per-row ItemClickListener to whichever OnItemClickListener was set.
 */
package org.cn.csco.module.user.ui.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvidor.core.listener.OnItemClickListener
import org.cn.csco.R
import org.cn.csco.module.user.repository.model.Card

class CardAdapter(private val cards: List<Card>) : RecyclerView.Adapter<CardAdapter.CardViewHolder>() {
    internal var itemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView
        val dateView: TextView
        val locationView: TextView

        init {
            titleView = itemView.findViewById(R.id.text_title)
            dateView = itemView.findViewById(R.id.text_date)
            locationView = itemView.findViewById(R.id.text_location)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.item_card, parent, false)
        return CardViewHolder(view)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = cards[position]
        holder.titleView.text = card.CnTitle
        // For example, a StartTime of 09:00 and an EndTime of 10:30 show as 09:00-10:30.
        holder.dateView.text = String.format("%s-%s", card.StartTime, card.EndTime)
        holder.locationView.text = card.Meeting_at

        // A new listener is made on each bind, so the position it reports is the one from the
        // latest bind.
        holder.itemView.setOnClickListener(ItemClickListener(this, card, position))
    }

    override fun getItemCount(): Int {
        return cards.size
    }
}
