package org.cn.csco.module.home.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvidor.core.base.BaseFragment
import com.fenvidor.core.ui.empty.LoadingAndRetryManager
import kotlinx.android.synthetic.main.fragment_home2.*
import org.cn.csco.R
import org.cn.csco.di.AppComponentHolder
import org.cn.csco.module.base.WebViewActivity
import org.cn.csco.module.home.expert.ExpertRepository
import org.cn.csco.module.home.fragment.HomeAdapter
import org.cn.csco.module.home.fragment.HomeItemsView
import org.cn.csco.module.home.fragment.HomeView
import org.cn.csco.module.home.repository.model.IHomeItem
import org.cn.csco.module.home.repository.model.SystemMsg
import javax.inject.Inject

/**
 * 消息列表
 */
class MessageFragment : BaseFragment(), HomeItemsView {

    /**
     * Stores the caller's source under the "from" key, which onActivityCreated reads back; a null source is stored
     * as is.
     */
    companion object {
        fun newInstance(from: String?): MessageFragment {
            val fragment = MessageFragment()
            val bundle = Bundle()
            bundle.putString("from", from)
            fragment.arguments = bundle
            return fragment
        }
    }

    internal lateinit var adapter: HomeAdapter
    internal val items: MutableList<IHomeItem> = ArrayList()
    internal lateinit var layoutManager: LoadingAndRetryManager
    @Inject
    lateinit var repo: ExpertRepository

    internal lateinit var presenter: HomeView
    /**
     * Replaced in onActivityCreated by the "from" argument, which may be null.
     */
    internal var fromType: String? = "system"
    /**
     * Advanced only when a system message reply carries at least one item.
     */
    internal var page = 1

    override fun dismissLoading() {
    }

    override fun showLoading() {
        // The list's refresh shows the loading; no dialog over it
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        fromType = arguments!!.getString("from")
        // Only the live source turns load-more off; any other value, null included, keeps it on.
        if (fromType.equals("live")) {
            recyclerView.setLoadingMoreEnabled(false)
        } else {
            recyclerView.setLoadingMoreEnabled(true)
        }
        // repo is injected in onCreateView, so it must have run first or the lateinit access throws.
        presenter = MessagePresenter(this, repo, provider)
        layoutManager = LoadingAndRetryManager.generate(recyclerView, EmptyStateHandler(this))
        adapter = HomeAdapter(items)
        recyclerView.adapter = adapter
        recyclerView.setLoadingListener(ListLoadingListener(this))
        recyclerView.refresh()
        presenter.hideLoading()
        adapter.setOnItemClickListener(MessageItemClickListener(this))
    }

    /**
     * Appends rather than replaces, so callers clear through clearItems first for a fresh list.
     * The empty state shows only when nothing is held.
     */
    override fun showHomeItems(list: List<IHomeItem>) {
        items.addAll(list)
        adapter.notifyDataSetChanged()
        if (items.size == 0) {
            layoutManager.showEmpty()
        } else {
            layoutManager.showContent()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Injected before inflating so repo is set before onActivityCreated builds the presenter.
        AppComponentHolder.getInstance()!!.appComponent.inject(this)
        return inflater.inflate(R.layout.fragment_home2, group, false)
    }

    override fun showMoreSystemMessages(msg: SystemMsg) {
        items.addAll(msg.data)
        adapter.notifyDataSetChanged()
        // An empty page leaves page unchanged and, unlike the first-page variant, never shows the
        // empty state.
        if (msg.data.size > 0) {
            page += 1
        }
    }

    override fun showSystemMessages(msg: SystemMsg) {
        items.addAll(msg.data)
        adapter.notifyDataSetChanged()
        if (msg.data.size > 0) {
            page += 1
        } else {
            layoutManager.showEmpty()
        }
    }

    /**
     * Only drops the held items; the adapter is not notified here, so a show call must follow.
     */
    override fun clearItems() {
        items.clear()
    }

    override fun stopRefreshing() {
        recyclerView.refreshComplete()
        recyclerView.loadMoreComplete()
    }

    override fun onDestroy() {
        super.onDestroy()
        recyclerView?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView.destroy()
    }

    /**
     * Retry is offered only when nothing is held; a failure after earlier pages keeps them
     * visible.
     */
    override fun showRetry() {
        if (items.size == 0) {
            layoutManager.showRetry()
        }
    }

    override fun finishLoading() {
        if (items.size == 0) {
            layoutManager.showEmpty()
        }
    }

    /**
     * path and token are appended to the base with no separator, e.g. path "page?token=" and token
     * "abc" end in "page?token=abc".
     */
    internal fun openWebPageFor(title: String, path: String, token: String) {
        startActivity(
            WebViewActivity.createIntent(
                requireContext(),
                title,
                String.format("%s%s%s", "https://app.example/", path, token)
            )
        )
    }

    /**
     * token is appended after "?", so url must carry no query of its own.
     */
    internal fun openTokenWebPageFor(title: String, url: String, token: String) {
        startActivity(
            WebViewActivity.createIntent(
                requireContext(),
                title,
                String.format("%s?token=%s", url, token)
            )
        )
    }
}
