/*
 * Notices screen with keyword search. Two lists are kept: allNotices holds the last loaded result,
 * and displayedNotices is the adapter's own list, which may be filtered. onCreate builds the
 * adapter, turns off load-more, adds RefreshListener, wraps the recycler view in a
 * LoadingAndRetryManager, shows loading and calls refresh. The companion accessors let the
 * listeners and observer in this package reach the private fields.
 */
package org.cn.csco.module.home.ui.notification

import android.os.Bundle
import android.widget.EditText
import com.fenvidor.core.ui.empty.LoadingAndRetryManager
import org.cn.csco.custom.AppRecyclerView
import org.cn.csco.module.home.remote.HomeRemoteRepository
import org.cn.csco.module.home.repository.model.Notice

class NotificationsActivity : org.cn.csco.module.base.BaseActivity() {
    private lateinit var mLayoutMgr: LoadingAndRetryManager
    private lateinit var mAdapter: NoticeAdapter
    /**
     * Backs NoticeAdapter directly; it is changed only in showNotices.
     */
    private val displayedNotices = ArrayList<Notice>()
    /**
     * Filled by NoticesObserver and read by KeywordWatcher as the source for filtering.
     */
    private val allNotices = ArrayList<Notice>()

    private fun loadNotices() {
        // Requests up to 50 notices in one load.
        HomeRemoteRepository.loadNotices(50, NoticesObserver(this), provider)
    }

    /**
     * A null or empty list leaves displayedNotices as it was and switches to the empty view.
     * Example: a search with no match shows the empty view while the old rows stay in the adapter.
     */
    fun showNotices(notices: List<Notice>?) {
        mLayoutMgr.showContent()
        if (notices != null && notices.size > 0) {
            displayedNotices.clear()
            displayedNotices.addAll(notices)
            mAdapter.notifyDataSetChanged()
        } else {
            mLayoutMgr.showEmpty()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(org.cn.csco.R.layout.activity_notifications)
        setPageTitle(getString(org.cn.csco.R.string.home_notification))

        // The adapter shares displayedNotices, so showNotices only needs to call
        // notifyDataSetChanged.
        mAdapter = NoticeAdapter(displayedNotices)

        val recyclerView = findViewById<AppRecyclerView>(csco.org.cn.csco.R.id.recyclerView)
        recyclerView.setLoadingMoreEnabled(false)
        recyclerView.setAdapter(mAdapter)
        recyclerView.setLoadingListener(RefreshListener(this))
        // mLayoutMgr must exist before the refresh below, because the observer and listeners use
        // it through getLayoutManager.
        mLayoutMgr = LoadingAndRetryManager.generate(findViewById<AppRecyclerView>(csco.org.cn.csco.R.id.recyclerView), LoadingRetryCallback(this))

        mLayoutMgr.showLoading()

        // Starts the first load.
        findViewById<AppRecyclerView>(csco.org.cn.csco.R.id.recyclerView).refresh()

        val searchInput = findViewById<EditText>(csco.org.cn.csco.R.id.keyword)
        searchInput.addTextChangedListener(KeywordWatcher(this))

        mAdapter.setOnItemClickListener(ItemClickListener(this))
    }

    companion object {

        internal fun getLayoutManager(activity: NotificationsActivity): LoadingAndRetryManager {
            return activity.mLayoutMgr
        }

        internal fun getDisplayedNotices(activity: NotificationsActivity): List<Notice> {
            return activity.displayedNotices
        }

        internal fun refreshNotices(activity: NotificationsActivity) {
            activity.loadNotices()
        }

        internal fun getAllNotices(activity: NotificationsActivity): MutableList<Notice> {
            return activity.allNotices
        }
    }
}
