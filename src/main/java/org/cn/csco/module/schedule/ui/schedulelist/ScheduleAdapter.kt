/*
 * Binds a list of Schedule rows to item_schedule views and groups them into sections by the date
 * part of each start string. getSections collects, in list order, each new date title along with
 * the position of its first row, and onBindViewHolder shows the header only on that first row.
 * Sections grow incrementally: ScheduleAdapterObserver calls getSections on every full change,
 * while resetSections clears the titles so they are rebuilt from index 0 after rows are replaced
 * or removed. Cancel taps go through ItemClickListener to cancelListener.
 */
package org.cn.csco.module.schedule.ui.schedulelist

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.LinkedHashMap
import org.cn.csco.R
import org.cn.csco.module.schedule.repository.model.Schedule
import org.cn.csco.util.TimeUtil

class ScheduleAdapter(private val schedules: List<Schedule>) : RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder>(), SectionIndexer {

    /**
     * Set by setOnCancelClickListener; while it is null, cancel taps do nothing.
     */
    internal var cancelListener: OnCancelClickListener? = null

    /**
     * Maps a section index to the adapter position of that section's first row.
     */
    private val sectionPositions: MutableMap<Int, Int>

    /**
     * Date titles in first-seen order; a title's index is its section index.
     */
    private val sectionTitles: ArrayList<String>

    init {
        sectionPositions = LinkedHashMap()
        sectionTitles = ArrayList()

        registerAdapterDataObserver(ScheduleAdapterObserver(this))
    }

    /**
     * Clearing only the titles is enough: getSections then restarts its counter at 0 and
     * overwrites position entries from the first section on.
     */
    fun resetSections() {
        sectionTitles.clear()
        sections
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        if (sectionIndex < 0) {
            return -1
        }
        // An index that has no entry in sectionPositions throws on the non-null assertion.
        return sectionPositions[sectionIndex]!!
    }

    override fun getSectionForPosition(position: Int): Int {
        val schedule = schedules[position]
        // Returns -1 when this row's date has not yet been collected by getSections.
        return sectionTitles.indexOf(getDate(schedule.start))
    }

    override fun getSections(): Array<Any> {
        // new sections continue after the ones already collected
        var i = sectionTitles.size
        // With starts "X 9:00", "X 10:00" and "Y 9:00" and no titles yet, titles become [X, Y] and
        // positions become {0: 0, 1: 2}; a second call adds nothing.
        for (schedule in schedules) {
            if (!sectionTitles.contains(getDate(schedule.start))) {
                sectionTitles.add(getDate(schedule.start))
                // indexOf returns the first element equal to this schedule, so equal schedules
                // share that position.
                sectionPositions[i] = schedules.indexOf(schedule)
                i++
            }
        }

        return sectionTitles.toArray()
    }

    fun setOnCancelClickListener(cancelListener: OnCancelClickListener) {
        this.cancelListener = cancelListener
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, i: Int) {
        val schedule = schedules[i]
        holder.cancelView.visibility = View.VISIBLE
        holder.titleView.text = schedule.itemTitle
        holder.dateView.text = schedule.start
        // position equals i only for the first row of its date section, so a header appears once
        // per date.
        val position = getPositionForSection(sectionTitles.indexOf(getDate(schedule.start)))
        if (position == i) {
            holder.headerView.visibility = View.VISIBLE
            holder.headerView.text = spaceOut(getDate(schedule.start))
        } else {
            holder.headerView.visibility = View.GONE
        }
        holder.typeView.text = schedule.type
        holder.locationView.text = schedule.meeting_place

        // Cleared first because recycled holders keep text from earlier rows. Blank speaker names
        // are skipped, and each name gets a trailing space.
        holder.speakerView.text = ""
        val speakers = schedule.speakers
        if (speakers != null && speakers.size > 0) {
            for (s in schedule.speakers) {
                if (TextUtils.isEmpty(s)) {
                    continue
                }
                holder.speakerView.append(s)
                holder.speakerView.append(" ")
            }
        }

        val seconds2Start = TimeUtil.secondsUntil(schedule.start)
        val seconds2End = TimeUtil.secondsUntil(schedule.end)
        // A row is live when its start has passed and its end has not; both boundaries, at zero
        // seconds, count as live.
        if (seconds2Start <= 0 && seconds2End >= 0) {
            holder.countDownGroup.visibility = View.INVISIBLE
            holder.livingInProcessView.visibility = View.VISIBLE
        } else {
            holder.countDownGroup.visibility = View.VISIBLE
            holder.livingInProcessView.visibility = View.INVISIBLE

            val pair = TimeUtil.toElapsedPair(schedule.start)
            val str = String.format("%s%s", pair.first, pair.second)
            val spannable = SpannableStringBuilder(str)
            // Only the first part of the pair is enlarged, to an absolute size of 50 pixels.
            spannable.setSpan(AbsoluteSizeSpan(50), 0, pair.first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            holder.bottomView.text = spannable
        }

        // Captures the bind-time position i, which ItemClickListener passes to onCancelClick
        // unchanged.
        holder.cancelView.setOnClickListener(ItemClickListener(this, i))
    }


    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ScheduleViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = inflater.inflate(R.layout.item_schedule, parent, false)

        return ScheduleViewHolder(view)
    }

    override fun getItemCount(): Int {
        return schedules.size
    }

    fun getDate(date: String): String {
        var str = date
        // Keeps the text before the first space, so "X 10:00" gives "X". A string with no space,
        // or one that starts with a space, is returned whole.
        if (str.indexOf(" ") > 0) {
            str = str.substring(0, str.indexOf(" "))
        }

        return str
    }

    /**
     * Puts a space after every character, so "AB" becomes "A B "; null gives an empty string.
     */
    fun spaceOut(s: String?): String {
        var result = ""
        s?.let {
            val out = StringBuilder()
            it.toCharArray()
                .forEach { out.append(it).append(" ") }
            result = out.toString()
        }
        return result
    }

    /**
     * Receives the bind-time adapter position of the tapped cancel view.
     */
    interface OnCancelClickListener {
        fun onCancelClick(position: Int)
    }

    /**
     * Looks up every child view once at creation, so binding reuses the references.
     */
    class ScheduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView

        val speakerView: TextView

        val typeView: TextView

        val dateView: TextView

        val locationView: TextView

        val headerView: TextView

        val countDownGroup: Group

        val livingInProcessView: TextView

        val bottomView: TextView

        val cancelView: TextView

        init {
            titleView = itemView.findViewById(R.id.text_title)
            speakerView = itemView.findViewById(R.id.text_speaker)
            typeView = itemView.findViewById(R.id.text_type)
            dateView = itemView.findViewById(R.id.text_date)
            locationView = itemView.findViewById(R.id.text_location)
            headerView = itemView.findViewById(R.id.header)
            countDownGroup = itemView.findViewById(R.id.countDownGroup)
            livingInProcessView = itemView.findViewById(R.id.text_living_in_process)
            bottomView = itemView.findViewById(R.id.bottom)
            cancelView = itemView.findViewById(R.id.textCancel)
        }

    }

}
