/*
 * Generic option picker. The Intent built by createIntent chooses the presenter that fills the
 * list, the page title, and whether one or several entries may be picked. Presenters push entries
 * through showItems into items, which SelectAdapter reads directly, and row clicks go through
 * ItemClickListener. Single mode returns the tapped string at once; multiple mode collects picks
 * in selectedItems, which it shares with the adapter, and returns them comma-joined when the sure
 * menu item is pressed. Either way the result comes back with RESULT_OK under the value key.
 */
package org.cn.csco.module.user.ui.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import com.fenvidor.core.ui.empty.LoadingAndRetryManager
import kotlinx.android.synthetic.main.activity_select.*
import org.cn.csco.R
import org.cn.csco.module.base.BaseActivity

class SelectActivity : BaseActivity(), ISelectView {

    internal var presenter: ISelectPresenter? = null
    /**
     * Only "multiple" turns on checkboxes and the sure menu; any other value, including null from
     * an Intent without a mode, behaves as single pick.
     */
    internal var selectMode: String? = "single"
    /**
     * Upper bound on picks in multiple mode, read from the Intent only when a mode is given, and
     * otherwise 0.
     */
    internal var selectSize: Int = 0

    private lateinit var layoutMgr: LoadingAndRetryManager
    private lateinit var mAdapter: SelectAdapter

    /**
     * Shared with mAdapter by reference, so showItems refills this same instance instead of
     * replacing it.
     */
    internal val items: MutableList<String> = mutableListOf()
    /**
     * Picked texts keyed by row position; the same instance is set on mAdapter so bound rows show
     * their checked state.
     */
    internal var selectedItems: SparseArray<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select)

        layoutMgr = LoadingAndRetryManager.generate(this, EmptyRetryCallback())
        layoutMgr.showContent()

        // The adapter must exist before initFromIntent, which writes mode and selection map into
        // it and may run a synchronous load, as the gender list does, that notifies it.
        mAdapter = SelectAdapter(items)
        initFromIntent()
        bindItemClick()
        recyclerView.setLoadingMoreEnabled(false)
        recyclerView.adapter = mAdapter

        recyclerView.setLoadingListener(LoadingListener(this))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The confirm menu is only inflated in multiple mode, since single mode returns on tap.
        return if ("multiple" == selectMode) {
            menuInflater.inflate(R.menu.menu_sure, menu)
            true
        } else {
            super.onCreateOptionsMenu(menu)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        recyclerView.destroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.sure) {
            // An empty map means nothing is picked, so the press is consumed and the page stays
            // open.
            if (selectedItems != null && selectedItems!!.size() == 0) {
                showMessage("请选择至少一个选项")
                return true
            }
            val values = StringBuilder()
            val selected = selectedItems!!
            // Values are joined in ascending position order, the SparseArray key order: picks "A"
            // at position 1 and "B" at position 4 give "A,B", and the last value gets no comma
            // after it.
            for (i in 0 until selected.size()) {
                val value = selected.valueAt(i)
                values.append(value)
                if (i != selected.size() - 1) {
                    values.append(",")
                }
            }
            val result = values.toString()
            setResultAndFinish(result)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showItems(mutableList: List<String>) {
        items.clear()
        items.addAll(mutableList)
        mAdapter.notifyDataSetChanged()
        recyclerView.refreshComplete()
    }

    /**
     * Left empty, so a presenter's call here changes nothing on screen.
     */
    override fun showLoading() {

    }

    /**
     * Every list callback ends here, with items or without, so a pull to refresh ends here too.
     */
    override fun hideLoading() {
        super.hideLoading()
        recyclerView.refreshComplete()
    }

    private fun bindItemClick() {
        mAdapter.setOnItemClickListener(ItemClickListener(this))
    }

    private fun initFromIntent() {
        // A missing type reads as INVALID (-1), which matches no presenter.
        val type = intent.getIntExtra(KEY_TYPE, INVALID)
        val title = intent.getStringExtra(KEY_TITLE)
        selectMode = intent.getStringExtra(KEY_MODE)
        // Selection setup runs for any non-null mode, even "single"; this map is also the one the
        // sure button reads.
        selectMode?.let {
            selectSize = intent.getIntExtra(KEY_SIZE, 0)
            selectedItems = SparseArray()
            mAdapter.selectedItems = selectedItems
            mAdapter.setSelectMode(it, selectSize)
        }
        setPageTitle(title)
        presenter = when (type) {
            TYPE_TITLE -> TitleListPresenter(this, provider)
            TYPE_MAJOR -> MajorListPresenter(this, provider)
            TYPE_SPECIALITY -> SpecialityListPresenter(this, provider)
            TYPE_GENDER -> GenderListPresenter(this, provider)
            TYPE_CERTIFICATE -> CertificateListPresenter(this, provider)
            TYPE_EDUCATION -> EducationListPresenter(this, provider)
            else -> null
        }
        // load returns Unit, so finish runs only when no presenter matched the type, closing the
        // page without a result.
        presenter?.load()?: finish()
    }

    internal fun setResultAndFinish(value: String) {
        // Single mode passes one entry and multiple mode passes the comma-joined picks; callers
        // read it under KEY_VALUE.
        val intent = Intent().apply { putExtra(KEY_VALUE, value) }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object launcher {

        private const val INVALID: Int = -1
        const val TYPE_TITLE: Int = 0
        const val TYPE_MAJOR: Int = 1
        const val TYPE_SPECIALITY: Int = 2
        const val TYPE_GENDER: Int = 3
        const val TYPE_CERTIFICATE: Int = 4
        const val TYPE_EDUCATION: Int = 5

        private const val KEY_VALUE = "value"
        private const val KEY_TITLE = "page_title"
        private const val KEY_TYPE = "type"
        private const val KEY_MODE = "select_mode"
        private const val KEY_SIZE = "size"

        //type：页面类型
        //pageTitle：页面标题
        fun createIntent(context: Context, pageTitle: String, type: Int, mode: String? = null, size: Int = 0): Intent {
            // The null default for mode gives single pick, and size is only read back when a mode
            // is present.
            return Intent(context, SelectActivity::class.java).apply {
                putExtra(KEY_TITLE, pageTitle)
                putExtra(KEY_TYPE, type)
                putExtra(KEY_MODE, mode)
                putExtra(KEY_SIZE, size)
            }
        }
    }
}
