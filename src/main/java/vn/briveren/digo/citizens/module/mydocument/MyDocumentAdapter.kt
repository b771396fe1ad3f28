/*
 * Shows paged MyDocument rows through data binding and reports taps to a callback from the owner.
 * createBinding inflates each row once and attaches its tap handler there, and bind only swaps the
 * bound document, so recycled rows stay wired. The diff callback lets the paging base adapter
 * update only the rows that changed between submitted lists.
 */
package vn.briveren.digo.citizens.module.mydocument

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BasePagingAdapter
import vn.briveren.digo.citizens.databinding.ItemListMyDoucmentBinding
import vn.briveren.digo.citizens.model.mydocument.MyDocument

class MyDocumentAdapter(
    private val itemClickListener: (myDocument: MyDocument) -> Unit
) : BasePagingAdapter<MyDocument, ItemListMyDoucmentBinding>(DIFF_CALLBACK) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemListMyDoucmentBinding {
        val binding = DataBindingUtil.inflate<ItemListMyDoucmentBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_list_my_doucment,
            parent,
            false
        )
        // The handler reads the document when the tap happens instead of capturing it, so a
        // recycled row reports the item bound now; a row with no document yet ignores the tap.
        binding.root.setOnClickListener { v: View? ->
            binding.myDocument?.let { document ->
                itemClickListener.invoke(
                    document
                )
            }
        }
        return binding
    }

    override fun bind(binding: ItemListMyDoucmentBinding, item: MyDocument) {
        binding.myDocument = item
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<MyDocument> =
            object : DiffUtil.ItemCallback<MyDocument>() {
                override fun areItemsTheSame(oldItem: MyDocument, newItem: MyDocument): Boolean {
                    // Rows count as the same item when ids match; == then decides whether that row
                    // must be rebound.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: MyDocument,
                    newItem: MyDocument
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
