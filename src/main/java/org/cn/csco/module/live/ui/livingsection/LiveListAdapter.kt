/*
 * Recycler adapter that shows each live in the given list as a row with title, author, time range
 * and a status badge chosen from the current time. A live that has not started shows "距开始" with a
 * countdown, one between start and end shows "直播中", and an ended one shows "已结束..." with a gray
 * badge and a nearly colorless thumbnail. Row clicks are passed through ItemClickListener to
 * whatever OnItemClickListener was set.
 */
package org.cn.csco.module.live.ui.livingsection

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvidor.core.listener.OnItemClickListener
import org.cn.csco.R
import org.cn.csco.module.live.repository.model.Live
import org.cn.csco.util.TimeUtil

class LiveListAdapter(private val lives: List<Live>) : RecyclerView.Adapter<LiveListAdapter.LiveViewHolder>() {
    /**
     * Internal so that ItemClickListener can read it at click time; stays null until
     * setOnItemClickListener is called, and clicks are then ignored.
     */
    internal var itemClickListener: OnItemClickListener? = null
    /**
     * Built lazily on the first ended row and then shared by every ended row, so only one filter
     * object exists per adapter.
     */
    private var grayFilter: ColorMatrixColorFilter? = null
    /**
     * Taken from the parent in onCreateViewHolder, so onBindViewHolder relies on at least one
     * holder having been created first.
     */
    private lateinit var context: Context

    override fun onBindViewHolder(holder: LiveViewHolder, position: Int) {
        val live = lives[position]
        // Holders are recycled, so the filter, text color and background set for an ended row are
        // reset here; otherwise a reused row would stay gray after rebinding to a live that is
        // upcoming or running.
        holder.thumbView.clearColorFilter()
        holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.colorGray))
        holder.statusView.setBackgroundResource(R.drawable.dra_item_type)
        holder.titleView.text = live.title
        holder.authorView.text = live.author
        holder.dateView.text = TimeUtil.mergeDateTime(live.date, live.end)
        // A positive value means the start time is still ahead, for example 3600 seconds before
        // start gives the upcoming branch with a countdown.
        if (TimeUtil.secondsUntil(live.date) > 0) {
            holder.countDownView.visibility = View.VISIBLE
            holder.countDownView.text = TimeUtil.toDisplayText(live.date)
            holder.statusView.text = "距开始"
        } else if (TimeUtil.secondsUntil(live.date) <= 0 && TimeUtil.secondsUntil(live.end) >= 0) {
            holder.statusView.text = "直播中"
            holder.countDownView.visibility = View.INVISIBLE
        } else {
            holder.countDownView.visibility = View.INVISIBLE
            holder.statusView.text = "已结束..."
            holder.statusView.setTextColor(ContextCompat.getColor(holder.statusView.context, R.color.colorGray))
            holder.statusView.setBackgroundResource(R.drawable.dra_item_type_gray)
            // Finished lives get a desaturated thumbnail
            if (grayFilter == null) {
                // Saturation 0.05 keeps only 5 percent of the original color, so the thumbnail
                // looks almost gray.
                val matrix = ColorMatrix()
                matrix.setSaturation(0.05f)
                grayFilter = ColorMatrixColorFilter(matrix)
            }
            holder.thumbView.colorFilter = grayFilter
        }
        // A new listener is made on every bind so that it carries this binding's position.
        holder.itemView.setOnClickListener(ItemClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveViewHolder {
        context = parent.context
        // The row is inflated with attachToRoot false, so the RecyclerView adds it itself while
        // the parent still supplies layout parameters.
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = inflater.inflate(R.layout.item_living, parent, false)
        return LiveViewHolder(itemView)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int {
        return lives.size
    }

    /**
     * Looks up the row's views once per holder so binding does not search the view tree again.
     */
    inner class LiveViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.text_title)
        val authorView: TextView = itemView.findViewById(R.id.text_author)
        val statusView: TextView = itemView.findViewById(R.id.text_status)
        val dateView: TextView = itemView.findViewById(R.id.text_date)
        val thumbView: ImageView = itemView.findViewById(R.id.img_thumb)
        var countDownView: TextView = itemView.findViewById(R.id.text_count_down)
            private set
    }
}
