/*
 * Hosts the card list screen. It wires an XRecyclerView to a CardAdapter over its own mutable
 * cards list, a presenter, and a LoadingAndRetryManager for the loading, empty and error states.
 * Refresh and load-more go through CardsRefreshListener to the presenter. Its CardsCallback then
 * calls the CardsView methods here.
 */
package org.cn.csco.module.user.ui.card

import android.os.Bundle
import kotlinx.android.synthetic.main.layout_list.*
import org.cn.csco.R
import org.cn.csco.module.base.BaseActivity
import org.cn.csco.module.user.repository.model.Card
import com.fenvidor.core.ui.empty.LoadingAndRetryManager

class CardsActivity : BaseActivity(), CardsView {

    private lateinit var mAdapter: CardAdapter
    internal lateinit var loadMgr: LoadingAndRetryManager
    internal val cards = mutableListOf<Card>()
    internal var page = 1
    internal lateinit var mPresenter: CardPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_list)
        setTitleRes(R.string.my_card)
        mPresenter = CardPresenterImpl(this, provider)

        // Must exist before refresh() below, because onRefresh calls loadMgr.showLoading.
        loadMgr = LoadingAndRetryManager.generate(recyclerView, EmptyCallback(this))
        recyclerView.setLoadingMoreEnabled(true)
        mAdapter = CardAdapter(cards)
        mAdapter.setOnItemClickListener(CardItemClickListener(this))
        recyclerView.setAdapter(mAdapter)
        recyclerView.setLoadingListener(CardsRefreshListener(this))

        // Fires onRefresh, which starts the first load.
        recyclerView.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        recyclerView.destroy()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
        recyclerView.refreshComplete()
        recyclerView.loadMoreComplete()
    }

    override fun showError() {
        loadMgr.showError()
    }

    /**
     * The adapter holds this same list, so it is refilled in place and then notified.
     */
    override fun showCards(cards: List<Card>) {
        this.cards.clear()
        this.cards.addAll(cards)
        mAdapter.notifyDataSetChanged()
        showContent()
        // The page only advances after a non-empty result; onRefresh resets it to 1.
        if (cards.size > 0) {
            page++
        }
    }

    override fun showContent() {
        loadMgr.showContent()
    }
}
