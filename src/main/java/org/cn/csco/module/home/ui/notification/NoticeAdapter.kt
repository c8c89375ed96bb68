/*
 * RecyclerView adapter that draws each notice's title, source and published time. It keeps the
 * list it was given rather than a copy, so NotificationsActivity changes rows by editing that list
 * and calling notifyDataSetChanged. Each bind attaches a new NoticeClickListener holding that
 * row's position. The listener looks up itemClickListener only when clicked, so a listener set
 * after rows were bound still receives clicks, and a missing one makes clicks do nothing.
 */
package org.cn.csco.module.home.ui.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvidor.core.listener.OnItemClickListener
import org.cn.csco.module.home.repository.model.Notice

/**
 * notices is the caller's list itself; getItemCount and onBindViewHolder read it live on every
 * call.
 */
class NoticeAdapter(private val notices: List<Notice>) : RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder>() {
    private var itemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {
        val notice = notices[position]

        holder.titleView.text = notice.title
        holder.sourceView.text = notice.source
        holder.dateView.text = notice.published_time

        // A new listener is made on every bind, so a recycled holder always carries the position
        // it was last bound to.
        holder.itemView.setOnClickListener(NoticeClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing parent with attachToRoot false gives the row layout params from the parent while
        // leaving attachment to the RecyclerView.
        val itemView = inflater.inflate(org.cn.csco.R.layout.item_notice, parent, false)

        return NoticeViewHolder(itemView)
    }

    override fun getItemCount(): Int = notices.size

    inner class NoticeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView
        val sourceView: TextView
        val dateView: TextView

        init {
            titleView = itemView.findViewById<TextView>(org.cn.csco.R.id.title)
            sourceView = itemView.findViewById<TextView>(org.cn.csco.R.id.source)
            dateView = itemView.findViewById<TextView>(org.cn.csco.R.id.date)
        }
    }

    companion object {
        /**
         * Lets NoticeClickListener read the private listener at click time.
         */
        internal fun getItemClickListener(adapter: NoticeAdapter): OnItemClickListener? {
            return adapter.itemClickListener
        }
    }
}
