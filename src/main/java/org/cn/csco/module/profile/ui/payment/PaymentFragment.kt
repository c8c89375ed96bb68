/*
 * Shows payment records in a pull-to-refresh list and opens invoice details for a tapped record.
 * The from argument picks which presenter load the refresh listener runs, how the adapter renders
 * rows and which invoice type is queried. The presenter fills the list through the PaymentView
 * callbacks. A tap on the invoice label travels through PaymentClickListener and
 * RecordItemClickListener into loadInvoice, and InvoiceQueryCallback handles the result. The
 * records list is shared with the adapter, so it is changed in place and never replaced.
 */
package org.cn.csco.module.profile.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.fenvidor.core.base.BaseFragment
import com.jcodecraeer.xrecyclerview.XRecyclerView

import csco.org.cn.csco.R

import kotlin.jvm.internal.Ref

import org.cn.csco.custom.AppRecyclerView
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.module.user.repository.model.PaymentRecord
import com.fenvidor.core.ui.empty.LoadingAndRetryManager

class PaymentFragment : BaseFragment(), PaymentView {

    /**
     * onActivityCreated overwrites this from the arguments, so a missing "from" key leaves it
     * null; an unmatched value then loads nothing on refresh and queries type "2".
     */
    var from: String? = "user"
    val records = mutableListOf<PaymentRecord>()
    lateinit var adapter: PaymentRecordAdapter
    lateinit var loadingManager: LoadingAndRetryManager

    lateinit var presenter: PaymentPresenter

    /**
     * Any from other than the three listed keeps the default "2". The Ref holder is passed on so
     * InvoiceQueryCallback can copy the type onto the result, and that callback also hides the
     * progress bar shown here.
     */
    fun loadInvoice(position: Int) {
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        // invoice type: "2" user, "1" meeting, "3" shop
        val type = Ref.ObjectRef<String>()
        type.element="2"
        if (from.equals("user")) {
            type.element="2"
        } else if (from.equals("metting")) {
            type.element="1"
        } else if (from.equals("shop")) {
            type.element="3"
        }
        UserApi.getInvoiceDetails(
            type.element,
            records[position].meetingid.toString(),
            records[position].v_oid,
            InvoiceQueryCallback(this,type), provider
        )
    }

    /**
     * Builds a separate fragment that carries from in its arguments; onActivityCreated requires
     * those arguments to be present.
     */
    fun newInstance(from: String?): PaymentFragment {
        val fragment = PaymentFragment()
        val args = Bundle()
        args.putString("from", from)
        fragment.arguments = args
        return fragment;
    }

    fun isListEmpty(): Boolean {
        return records.size == 0
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(org.cn.csco.R.layout.fragment_home2, parent, false)
    }

    override fun hideProgress() {
    }

    /**
     * Copies into the list the adapter already holds instead of replacing it, which is why clear
     * and then addAll are used.
     */
    override fun showRecords(records: MutableList<PaymentRecord>) {
        this.records.clear()
        this.records.addAll(records)
        adapter.notifyDataSetChanged()
    }

    override fun showEmpty(message: String?) {
        loadingManager.d()
    }

    override fun showError(message: String?) {
        loadingManager.b()
    }

    override fun stopRefreshing() {
        requireView().findViewById<AppRecyclerView>(R.id.recyclerView).refreshComplete()
        requireView().findViewById<AppRecyclerView>(R.id.recyclerView).loadMoreComplete();
    }

    override fun isEmpty(): Boolean {
        return isListEmpty()
    }

    /**
     * presenter, loadingManager and the loading listener are set before refresh(), because the
     * refresh calls RecordLoadingListener.onRefresh, which reads those lateinit fields.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val args = arguments!!
        from = args.getString("from")
        presenter = PaymentPresenterImpl(this, provider)
        loadingManager = LoadingAndRetryManager.a(requireView().findViewById<AppRecyclerView>(R.id.recyclerView), EmptyRetryHandler(this))
        adapter = PaymentRecordAdapter(records, from)

        val recyclerView = requireView().findViewById<XRecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        requireView().findViewById<AppRecyclerView>(R.id.recyclerView).setLoadingMoreEnabled(false);
        requireView().findViewById<AppRecyclerView>(R.id.recyclerView).setLoadingListener(RecordLoadingListener(this))
        requireView().findViewById<AppRecyclerView>(R.id.recyclerView).refresh()
        adapter.setOnItemClickListener(RecordItemClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view can already be gone here, hence the null check before requireView.
        if (view?.findViewById<AppRecyclerView>(R.id.recyclerView) != null) {
            requireView().findViewById<AppRecyclerView>(R.id.recyclerView).destroy()
        }
    }

}
