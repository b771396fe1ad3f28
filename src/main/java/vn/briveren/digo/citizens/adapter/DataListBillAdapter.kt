/*
 * Shows pages of Bill rows through BasePagingAdapter with data binding. DiffUtil treats two bills
 * as the same row when their ids match and redraws when they differ by equals. Each row's binding
 * gets the adapter itself as its BillItemInteract, and onBillClick passes the bill and position to
 * the itemClickListener lambda.
 */
package vn.briveren.digo.citizens.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BasePagingAdapter
import vn.briveren.digo.citizens.databinding.ItemListBillBinding
import vn.briveren.digo.citizens.model.electricitywater.Bill

class DataListBillAdapter(
    private val isWaterMode: Boolean = true,
    private val itemClickListener: (Bill, Int) -> Unit
) : BasePagingAdapter<Bill, ItemListBillBinding>(object : DiffUtil.ItemCallback<Bill>() {
    override fun areItemsTheSame(oldItem: Bill, newItem: Bill): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Bill, newItem: Bill): Boolean {
        return oldItem == newItem
    }

}), BillItemInteract {
    override fun createBinding(parent: ViewGroup, viewType: Int): ItemListBillBinding {
        val binding = DataBindingUtil.inflate<ItemListBillBinding>(
            LayoutInflater.from(parent.context), R.layout.item_list_bill, parent, false
        )
        return binding
    }

    override fun bind(binding: ItemListBillBinding, item: Bill) {
    }

    // Fills the binding fields and formats the price, consumed amount and month text from string
    // resources.
    override fun bind(binding: ItemListBillBinding, item: Bill, position: Int) {
        binding.bill = item
        binding.isWaterMode = isWaterMode
        // The binding gets this adapter, so its calls to onBillClick reach itemClickListener.
        binding.billInteract = this
        binding.position = position
        binding.textPrice.text = binding.root.context?.getString(R.string.text_bill_price, item.paymentMoney)
        binding.textConsume.text = binding.root.context?.getString(
            R.string.text_bill_consume,
            item.consumedAmount.toString()
        )
        // Pads single-digit months: month 3 of year Y becomes "03/Y", month 12 stays "12/Y".
        val month = (if (item.month < 10) "0" + item.month else item.month.toString())
        binding.textMonth.text = binding.root.context?.getString(R.string.text_bill_month, "$month/${item.year}")
    }

    override fun onBillClick(item: Bill, position: Int) {
        itemClickListener.invoke(item, position)
    }
}
