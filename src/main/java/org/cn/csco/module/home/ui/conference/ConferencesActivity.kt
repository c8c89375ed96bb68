/*
 * Hosts the conference list screen and owns the list shared with the adapter and the click
 * listener, plus the page counter shared with ConferenceLoadingListener. Loading begins with
 * recyclerView.refresh(), which goes through the loading listener to the presenter. Results come
 * back through showConferences or showMoreConferences, which replace the list, notify the adapter
 * and advance page.
 */
package org.cn.csco.module.home.ui.conference

import android.os.Bundle
import com.fenvidor.core.ui.empty.LoadingAndRetryManager
import kotlinx.android.synthetic.main.layout_list.*
import org.cn.csco.R
import org.cn.csco.module.base.BaseActivity
import org.cn.csco.module.home.repository.model.AcademicConference

class ConferencesActivity : BaseActivity(), ConferenceView {

    internal lateinit var mPresenter: ConferencePresenter
    internal val conferences: MutableList<AcademicConference> = mutableListOf()
    private lateinit var mAdapter: ConferenceAdapter
    /**
     * This is the next page to request: onRefresh resets it to 1 and each delivered page adds 1,
     * so after the first page it is 2.
     */
    internal var page = 1

    override fun showError() {
        layoutMgr.showError()
    }

    private lateinit var layoutMgr: LoadingAndRetryManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_list)
        setTitleRes(R.string.acadmic_conference)

        // The presenter must exist before the refresh below, which starts a load through it.
        mPresenter = ConferencePresenterImpl(this, getProvider())
        // Wrapping the list lets showError and showContent switch between it and the
        // ConferenceEmptyCallback layout.
        layoutMgr = LoadingAndRetryManager.wrap(recyclerView, ConferenceEmptyCallback(this))


        mAdapter = ConferenceAdapter(conferences)
        recyclerView.run {
            setAdapter(mAdapter)
            // Load-more is switched off, so scrolling to the end does not call onLoadMore.
            setLoadingMoreEnabled(false)
            setLoadingListener(ConferenceLoadingListener(this@ConferencesActivity))
        }

        recyclerView.refresh()
        layoutMgr.showContent()
        mAdapter.setOnClickListener(ConferenceOpenListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        recyclerView.destroy()
    }

    override fun showLoading() {
    }

    /**
     * Both the refresh and the load-more indicators are stopped because either kind of load can
     * end here, and then the list is shown again.
     */
    override fun hideLoading() {
        recyclerView.run {
            loadMoreComplete()
            refreshComplete()
        }
        layoutMgr.showContent()
    }

    override fun showConferences(conferences: List<AcademicConference>) {
        this.conferences.clear()
        this.conferences.addAll(conferences)
        mAdapter.notifyDataSetChanged()
        page++
    }

    override fun showMoreConferences(conferences: List<AcademicConference>) {
        this.conferences.clear()
        this.conferences.addAll(conferences)
        mAdapter.notifyDataSetChanged()
        page++
    }
}
