/*
 * Fragment that lists lives of one type, with pull-to-refresh and load-more paging. On activity
 * creation it wires a loading manager, the adapter, a presenter and a loading listener, then
 * starts a refresh; RefreshLoadListener asks LivingPresenter for a page and LivingListObserver
 * feeds the result back through showFirstPage or appendPage. The lives list is the adapter's
 * backing data, so it is only changed in place and never replaced. Error and empty states are
 * shown only while that list is empty.
 */
package org.cn.csco.module.live.ui.livingsection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fenvidor.core.base.BaseFragment
import com.fenvidor.core.ui.empty.LoadingAndRetryManager
import com.jcodecraeer.xrecyclerview.XRecyclerView
import csco.org.cn.csco.R
import org.cn.csco.custom.AppRecyclerView
import org.cn.csco.module.live.repository.model.Live
import org.cn.csco.module.live.repository.LiveRepositoryImpl
import org.cn.csco.module.meeting.api.MeetingApi
import org.cn.csco.network.RetrofitClient

class LivingListFragment : BaseFragment(), LivingView {
    private var toolbar: Toolbar? = null
    private var pageTitleView: TextView? = null
    lateinit var adapter: LiveListAdapter
    /**
     * Repository built on the shared Retrofit client and handed to the presenter when the activity
     * is created.
     */
    var liveRepository = LiveRepositoryImpl(RetrofitClient.createService(MeetingApi::class.java))
    internal lateinit var presenter: LivingPresenter
    internal lateinit var loadingManager: LoadingAndRetryManager
    /**
     * The same list instance is given to LiveListAdapter and read by OpenLiveClickListener, so
     * positions in the adapter match indexes here.
     */
    internal val lives: MutableList<Live> = ArrayList()
    /**
     * Next page number to request: refresh resets it to 1, and each page that returns items raises
     * it by one, so after a non-empty first page it is 2.
     */
    internal var page = 1

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Wraps the recycler view so it can swap between loading, content, empty and error views;
        // LoadingStateCallback makes the empty and error views retry on tap.
        loadingManager = LoadingAndRetryManager.generate(requireView().findViewById<AppRecyclerView>(R.id.recyclerView), LoadingStateCallback(this))
        super.onActivityCreated(savedInstanceState)
        adapter = LiveListAdapter(lives)
        val recyclerView = requireView().findViewById<XRecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        // The arguments must hold a "type" string as put there by newInstance; without them the
        // non-null assertion or the cast throws.
        val type = arguments!!.get("type") as String
        presenter = LivingPresenter(this, type, provider, liveRepository)
        // The loading listener sends refresh and load-more gestures to the presenter through
        // RefreshLoadListener.
        requireView().findViewById<AppRecyclerView>(R.id.recyclerView).setLoadingListener(RefreshLoadListener(this))
        adapter.setOnItemClickListener(OpenLiveClickListener(this))
        // Refresh is started only after the adapter, presenter and loading listener are in place,
        // and the loading view is shown until the first result arrives.
        requireView().findViewById<AppRecyclerView>(R.id.recyclerView).refresh()
        loadingManager.showLoading()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(org.cn.csco.R.layout.fragment_live, container, false)
        toolbar = rootView.findViewById(org.cn.csco.R.id.toolbar)
        pageTitleView = rootView.findViewById(org.cn.csco.R.id.text_page_title)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<AppRecyclerView>(R.id.recyclerView).destroy()
    }

    /**
     * Left empty; the loading manager's loading view is shown when a refresh is started here or
     * from a retry tap.
     */
    override fun showLoading() {

    }

    /**
     * Both the refresh and the load-more indicators are ended because the observer does not know
     * which gesture started the request.
     */
    override fun hideLoading() {
        requireView().findViewById<AppRecyclerView>(R.id.recyclerView).refreshComplete()
        requireView().findViewById<AppRecyclerView>(R.id.recyclerView).loadMoreComplete()
    }

    /**
     * Replaces the whole list with the first page; for example 20 items show the content and move
     * page to 2, while an empty result shows the empty view and leaves page at 1.
     */
    override fun showFirstPage(lives: List<Live>) {
        this.lives.clear()
        this.lives.addAll(lives)
        adapter.notifyDataSetChanged()
        if (lives.isNotEmpty()) {
            page++
            loadingManager.showContent()
        } else {
            loadingManager.showEmpty()
        }
    }

    /**
     * Adds a later page to the end of the current list.
     */
    override fun appendPage(lives: List<Live>) {
        this.lives.addAll(lives)
        adapter.notifyDataSetChanged()
        // An empty page leaves the page number unchanged, so the next load-more asks for the same
        // page again.
        if (lives.isNotEmpty()) {
            page++
        }
    }

    /**
     * A failed request only shows the error view when nothing is listed, so a failed load-more
     * keeps the current items visible.
     */
    override fun showError() {
        if (lives.isEmpty()) {
            loadingManager.showError()
        }
    }

    override fun showEmpty() {
        if (lives.isEmpty()) {
            loadingManager.showEmpty()
        }
    }

    /**
     * Builds the fragment with its type in the arguments bundle that onActivityCreated reads.
     */
    companion object Factory {
        fun newInstance(type: String): LivingListFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            val fragment = LivingListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
