/*
 * Hosts the paged schedule list. ListLoadingListener asks SchedulePresenter for pages of 20, and
 * the presenter's callbacks come back through the ScheduleListView methods; the fragment then
 * updates the shared schedules list, the adapter and the loading overlay. schedules is the same
 * list object that the adapter reads, so every change to it must be followed by an adapter
 * notification. page holds the next page to request and advances only after rows arrive.
 */
package org.cn.csco.module.schedule.ui.schedulelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvidor.core.ui.empty.LoadingAndRetryManager
import kotlinx.android.synthetic.main.fragment_my_schedule.*
import org.cn.csco.R
import org.cn.csco.module.base.BaseFragment
import org.cn.csco.module.schedule.repository.model.Schedule

class ScheduleListFragment : BaseFragment(), ScheduleListView {

    internal lateinit var presenter: SchedulePresenter

    private lateinit var adapter: ScheduleAdapter

    private lateinit var loadingManager: LoadingAndRetryManager

    /**
     * Owned here and read directly by ScheduleAdapter and ScheduleCancelClickListener.
     */
    internal val schedules: MutableList<Schedule> = ArrayList()

    /**
     * Starts at 1. setSchedules with rows moves it to 2, and each appendSchedules adds one, so the
     * next load-more asks for the following page.
     */
    internal var page: Int = 1

    companion object {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_my_schedule, container, false)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        // Created before refresh() below, because the refresh request reaches the presenter
        // through ListLoadingListener.
        presenter = SchedulePresenter(this, provider)

        recyclerView.setLoadingMoreEnabled(true)
        recyclerView.setLoadingListener(ListLoadingListener(this))

        adapter = ScheduleAdapter(schedules)
        recyclerView.adapter = adapter

        loadingManager = LoadingAndRetryManager.generate(this, LoadingViewCallback(this))
        recyclerView.refresh()
        loadingManager.showLoading()

        adapter.setOnCancelClickListener(ScheduleCancelClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView.destroy()
    }

    /**
     * Shows the retry overlay only when no rows are shown, so a failed load-more keeps the
     * existing list.
     */
    override fun showError(msg: String) {
        if (schedules.size == 0) {
            loadingManager.showRetry()
        }
    }

    override fun showEmpty(msg: String) {
        if (schedules.size == 0) {
            loadingManager.showEmpty()
        }
    }

    override fun showLoading() {
        loadingManager.showLoading()
    }

    override fun stopLoading() {
        // Calls the base class's finishLoading, not this class's override.
        super.finishLoading()
    }

    override fun finishLoading() {
        recyclerView.refreshComplete()
        recyclerView.loadMoreComplete()
    }

    override fun removeSchedule(presentationId: Int) {
        var targetIndex = -1
        // The loop has no break, so when ids are duplicated the last match is removed.
        for ((index, schedule) in schedules.withIndex()) {
            if (schedule.presentation_id == presentationId) {
                targetIndex = index
            }
        }
        if (targetIndex >= 0) {
            schedules.removeAt(targetIndex)
            // Rebuilds sections from the shortened list before the removal is announced.
            adapter.resetSections()
            recyclerView.notifyItemRemoved(schedules, targetIndex)
            if (schedules.size == 0) {
                showEmpty("")
            }
        }
    }

    override fun appendSchedules(newSchedules: List<Schedule>) {
        schedules.addAll(newSchedules)
        // A full change triggers ScheduleAdapterObserver, which adds section titles for the new
        // rows without clearing the old ones.
        adapter.notifyDataSetChanged()
        recyclerView.loadMoreComplete()

        page += 1
    }

    override fun setSchedules(newSchedules: List<Schedule>) {
        schedules.clear()
        schedules.addAll(newSchedules)
        // Titles are cleared first so that sections are rebuilt from the replaced list; the
        // observer's call after notifyDataSetChanged then adds nothing.
        adapter.resetSections()
        adapter.notifyDataSetChanged()
        recyclerView.refreshComplete()
        loadingManager.showContent()

        // An empty first page leaves page at 1.
        if (newSchedules.size > 0) {
            page += 1
        }
    }
}
