package org.cn.csco.module.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * One line per company name. It reads the caller's list, so the owner changes that list and then
 * calls notifyDataSetChanged.
 */
class CompanyAdapter(private val datas: List<String>) : BaseAdapter() {

    override fun getCount(): Int = datas.size

    override fun getItem(position: Int): String = datas[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        (view as TextView).text = datas[position]
        return view
    }
}
