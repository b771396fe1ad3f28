/*
 * Lists Supplier items through BaseRecyclerAdapter with data-binding rows and passes a tapped
 * row's Supplier to the lambda given at construction. bind stores each item in the binding. The
 * click handler reads that stored item back when the row is tapped.
 */
package vn.briveren.digo.citizens.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseRecyclerAdapter
import vn.briveren.digo.citizens.databinding.ItemListSupplierBinding
import vn.briveren.digo.citizens.model.electricitywater.Supplier

class DataListSupplierAdapter(private val itemClickListener: (item: Supplier) -> Unit) : BaseRecyclerAdapter<Supplier, ItemListSupplierBinding>(
    object : DiffUtil.ItemCallback<Supplier>() {
        /**
         * Using full equality as identity means a supplier whose fields changed is diffed as a
         * removal plus an insertion, not an in-place update.
         */
        override fun areItemsTheSame(oldItem: Supplier, newItem: Supplier): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Supplier, newItem: Supplier): Boolean {
            return oldItem == newItem
        }
    }
) {
    override fun createBinding(parent: ViewGroup, viewType: Int): ItemListSupplierBinding {
        return DataBindingUtil.inflate<ItemListSupplierBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_list_supplier, parent, false
        ).apply {
            // Attached once per inflated binding, so a recycled row reports whichever supplier is
            // bound at tap time. Nothing is reported while none is bound.
            root.setOnClickListener {
                supplier?.let(itemClickListener)
            }
        }
    }

    override fun bind(binding: ItemListSupplierBinding, item: Supplier) {
        binding.supplier = item
    }
}
