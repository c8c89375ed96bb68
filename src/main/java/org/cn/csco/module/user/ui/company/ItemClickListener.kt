/*
 * On a tap, puts the chosen suggestion into the keyword field and empties the suggestion list.
 */
package org.cn.csco.module.user.ui.company

import android.view.View
import android.widget.AdapterView
import kotlinx.android.synthetic.main.activity_company.*

class ItemClickListener(private val activity: CompanyActivity) :AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // setText also fires KeywordWatcher, so a search for the chosen name starts.
        activity.keyword.setText(parent.getItemAtPosition(position) as String)
        activity.datas.clear()
        activity.mAdapter.notifyDataSetChanged()
    }
}
