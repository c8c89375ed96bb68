/*
 * Lets the user type a work unit name, shows matching suggestions fetched through
 * CompanySearchPresenter, and returns the typed text to the caller. Each edit goes from
 * KeywordWatcher to the presenter, whose ResultCallback calls showCompanies; tapping a suggestion
 * copies it into the field and empties the list. The listeners read mAdapter, mPresenter and datas
 * directly, so onCreate must set them before any input arrives.
 */
package org.cn.csco.module.user.ui.company

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import kotlinx.android.synthetic.main.activity_company.*
import org.cn.csco.R
import org.cn.csco.module.base.BaseActivity
import org.cn.csco.module.base.CompanyAdapter

class CompanyActivity : BaseActivity(),CompanyView {

    lateinit var mAdapter:CompanyAdapter

    lateinit var mPresenter: CompanySearchPresenter

    /**
     * Shared with the adapter by reference and only edited in place, never reassigned, so the
     * adapter always sees its contents.
     */
    val datas:MutableList<String> = mutableListOf()


    override fun showCompanies(datas: MutableList<String>) {
        // Clearing and refilling instead of reassigning keeps the adapter pointed at the same
        // list.
        this.datas.clear()
        this.datas.addAll(datas)
        mAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company)
        setPageTitle("\u5de5\u4f5c\u5355\u4f4d")
        mAdapter = CompanyAdapter(datas)
        listView.adapter = mAdapter
        // Created before the text watcher is attached, because the watcher calls mPresenter on
        // every edit.
        mPresenter = CompanySearchPresenter(this,provider)
        listView.onItemClickListener = ItemClickListener(this)
        keyword.addTextChangedListener(KeywordWatcher(this))


    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_sure,menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.sure){
             val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
             hideKeyboard(inputManager,keyword)
             val intent = Intent()
             // The field text goes back under "value", whether it was typed or picked from a
             // suggestion.
             intent.putExtra("value",getTextString(keyword))
             setResult(Activity.RESULT_OK,intent)
             finish()
             return true
        }else {
            return super.onOptionsItemSelected(item)
        }
    }
}
