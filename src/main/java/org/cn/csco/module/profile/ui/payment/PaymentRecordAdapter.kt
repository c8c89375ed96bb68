/*
 * Renders payment records as rows whose text depends on the from value: one set of fields for
 * "user", another for "metting" and a third for every other value, including null. Each row's
 * invoice label shows only for records with open_inv equal to 1. When tapped, the label reports
 * the row position to the item click listener that the fragment registers. The record list is held
 * by reference, so the fragment's in-place updates followed by notifyDataSetChanged are what the
 * adapter displays.
 */
package org.cn.csco.module.profile.ui.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.fenvidor.core.listener.OnItemClickListener

import org.cn.csco.R
import org.cn.csco.module.user.repository.model.PaymentRecord

class PaymentRecordAdapter(private val records: List<PaymentRecord>, private val from: String?) :
        RecyclerView.Adapter<PaymentRecordAdapter.ViewHolder>() {

    /**
     * Internal so PaymentClickListener can read it at click time; while it is null, taps on the
     * invoice label do nothing.
     */
    internal var itemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    /**
     * Looks up each child view once per inflated row, so binding a recycled row does not repeat
     * findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         val dateText: TextView
        val orderNoText: TextView
        val statusText: TextView
        val nameText: TextView
         val priceText: TextView
         val quantityText: TextView
        val sumText: TextView
         val thumbImage: ImageView
        val payText: TextView
        val group: Group
         val invoiceText: TextView

        init {
            dateText = itemView.findViewById(R.id.textDate)
            orderNoText = itemView.findViewById(R.id.textOrderNo)
            statusText = itemView.findViewById(R.id.textStatus)
            nameText = itemView.findViewById(R.id.textName)
            priceText = itemView.findViewById(R.id.textPrice)
            quantityText = itemView.findViewById(R.id.textQuantity)

            sumText = itemView.findViewById(R.id.textSum)
            thumbImage = itemView.findViewById(R.id.thumb)
            payText = itemView.findViewById(R.id.textpay)
            group = itemView.findViewById(R.id.group)
            invoiceText = itemView.findViewById(R.id.textInvoice)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.getContext()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = (inflater.inflate(R.layout.item_payment_record, parent, false))
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val record = records[position]
        // The group is hidden on every bind, so no row shows it, whatever a recycled view showed
        // before.
        viewHolder.group.visibility = View.GONE
        if (record.open_inv == 1) {
            viewHolder.invoiceText.visibility = View.VISIBLE
        } else {
            viewHolder.invoiceText.visibility = View.GONE
        }
        // Example for user: is_pay 1 and pay_price 50 give "已付款", "数量X1" and "共1件商品 合计：¥50"; the
        // quantity is fixed at 1.
        if (from.equals("user")) {
            viewHolder.dateText.text = String.format("日期：%s", record.pay_time)
            val pay_status = record.is_pay == 1
            viewHolder.statusText.text = if (pay_status) "已付款" else "待支付"
            viewHolder.thumbImage.setImageResource(R.mipmap.logo_large)
            viewHolder.nameText.text = record.v_ordername
            viewHolder.priceText.text = "¥" + record.pay_price
            val quantity = 1
            viewHolder.quantityText.text = String.format("数量X%d", quantity)
            viewHolder.sumText.text = String.format("共%d件商品 合计：¥%s", quantity, record.pay_price)
        } else if (from.equals("metting")) {
            viewHolder.dateText.text = String.format("日期：%s", record.paydate)

            viewHolder.statusText.text = record.status
            viewHolder.thumbImage.setImageResource(R.mipmap.logo_large)
            viewHolder.nameText.text = record.v_ordername
            viewHolder.priceText.text = "¥" + record.v_amount
            // v_count goes through %d, which String.format accepts only for integral values.
            viewHolder.quantityText.text = String.format("数量X%d", record.v_count)
            viewHolder.sumText.text = String.format("共%d件商品 合计：¥%s", record.v_count, record.v_amount)
        } else {
            // Reached for "shop" and for any other from, including null. The price line shows
            // goods_fee while the total shows total_fee, so the two can differ.
            viewHolder.dateText.text = String.format("日期：%s", record.pay_time)

            viewHolder.statusText.text = if (record.is_express) "已发货" else "未发货"
            viewHolder.thumbImage.setImageResource(R.mipmap.default_shop)
            viewHolder.nameText.text = "指南采购费"
            viewHolder.priceText.text = "¥" + record.goods_fee
            val quantity = 1
            viewHolder.quantityText.text = String.format("数量X%d", quantity)
            viewHolder.sumText.text = String.format("共%d件商品 合计：¥%s", quantity, record.total_fee)
        }
        // A new listener is set on each bind, so a recycled row reports its current position and
        // record.
        viewHolder.invoiceText.setOnClickListener(PaymentClickListener(this,record,position))
    }


    override fun getItemCount(): Int {
        return records.size
    }
}
