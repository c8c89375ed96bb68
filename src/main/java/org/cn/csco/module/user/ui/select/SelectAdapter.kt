/*
 * RecyclerView adapter for the picker's option strings. It reads the activity's items list and
 * selection map by reference, so the activity changes them and then notifies. Each bind sets the
 * text, a fresh click dispatcher for that position, and the checkbox visibility and state.
 */
package org.cn.csco.module.user.ui.select

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvidor.core.listener.OnItemClickListener
import org.cn.csco.R

class SelectAdapter(private val datas: MutableList<String>) : RecyclerView.Adapter<SelectAdapter.ItemHolder>() {

    /**
     * ItemClickDispatcher reads this at click time, so a listener set after binding still takes
     * effect.
     */
    internal var itemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    private var selectMode: String? = null
    private var selectSize: Int? = 0

    /** The activity's picks by position; a bound row's checkbox shows whether it is among them. */
    internal var selectedItems: SparseArray<String>? = null

    /**
     * Called from SelectActivity only when the Intent carries a mode; otherwise selectMode stays
     * null and no checkboxes show.
     */
    fun setSelectMode(selectMode: String, size: Int) {
        this.selectMode = selectMode
        selectSize = size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val data = datas[position]
        holder.textView.text = data
        // A new dispatcher on each bind captures this position, replacing the handler left from
        // the row's earlier position.
        holder.itemView.setOnClickListener(ItemClickDispatcher(this, position, holder))

        // Checkboxes are only shown in multiple mode. A recycled row takes this position's state.
        holder.checkBox.visibility = if ("multiple" == selectMode) View.VISIBLE else View.GONE
        holder.checkBox.isChecked = selectedItems?.get(position) != null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_select, parent, false)
        return ItemHolder(view)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.text_data)
        val checkBox: CheckBox = itemView.findViewById(R.id.cb)
    }
}
