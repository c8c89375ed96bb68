/*
 * Shows academic conferences in a RecyclerView and binds each item's title, location, date and
 * thumbnail into views that are looked up once per holder. The adapter keeps the owner's list by
 * reference, so the owner's later changes appear only after it calls a notify method. Item clicks
 * pass through ConferenceItemClickListener to whatever listener is set at the moment of the click.
 */
package org.cn.csco.module.home.ui.conference

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvidor.core.listener.OnItemClickListener
import org.cn.csco.R
import org.cn.csco.module.home.repository.model.AcademicConference
import org.cn.csco.util.ImageLoader

/**
 * description: 会议列表适配器
 */
class ConferenceAdapter(private val conferences: List<AcademicConference>) :
    RecyclerView.Adapter<ConferenceAdapter.ConferenceViewHolder>() {

    /**
     * This is read on every click instead of being captured at bind time, so a listener set after
     * the first bind still receives clicks.
     */
    internal var clickListener: OnItemClickListener? = null

    override fun onBindViewHolder(holder: ConferenceViewHolder, position: Int) {
        // conferences is the activity's list, so a position here indexes the same data the open listener
        // reads.
        val item = conferences[position]
        item?.run {
            holder.titleView.text = this.title
            holder.locationView.text = this.location
            holder.dateView.text = this.date
            ImageLoader.load(this.thumb, holder.itemView, holder.thumbView)
        }
        // Each bind creates a new listener that captures this holder's current position, and a
        // rebind after a data change replaces it.
        holder.itemView.setOnClickListener(ConferenceItemClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConferenceViewHolder {
        val inflater =
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because the RecyclerView adds the row itself, and parent is passed
        // only to supply layout params.
        val view = inflater.inflate(R.layout.item_academic_conference, parent, false)
        return ConferenceViewHolder(view)
    }

    override fun getItemCount(): Int = conferences.size

    fun setOnClickListener(listener: OnItemClickListener) {
        this.clickListener = listener
    }

    /**
     * description: View持有者
     */
    class ConferenceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbView: ImageView = itemView.findViewById(R.id.img_thumb)
        val locationView: TextView = itemView.findViewById(R.id.text_location)
        val titleView: TextView = itemView.findViewById(R.id.text_title)
        val dateView: TextView = itemView.findViewById(R.id.text_date)
    }

}
