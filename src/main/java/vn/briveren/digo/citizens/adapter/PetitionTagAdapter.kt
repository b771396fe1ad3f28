/*
 * Shows paged petition tags as selectable chips. An extra "created by me" entry can be added at
 * the top, and the adapter can limit selection to a single tag. Selection is kept as a list of tag
 * ids, so it outlasts view recycling, and each bind restores isSelected from that list. Every tap
 * toggles the view's selected state. It then reports the tag and its new state to the click lambda
 * and updates the id list to match.
 */
package vn.briveren.digo.citizens.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.model.petition.PetitionTag
import vn.briveren.digo.citizens.model.petition.Tag
import vn.briveren.digo.citizens.module.petition.repositories.TagDiffUtilCallBack

class PetitionTagAdapter(
    private val includeCreateByMe: Boolean = false,
    private val selectOnlyOneItem: Boolean = false,
    private val itemClickListener: (item: PetitionTag, isSelected: Boolean) -> Unit
) :
    PagedListAdapter<Tag,
        PetitionTagAdapter.MyViewHolder>(TagDiffUtilCallBack()) {
    /**
     * Ids of the selected tags; it holds at most one id when selectOnlyOneItem is set.
     */
    private val mSelectedIds = ArrayList<String>()
    /**
     * Only used in single-selection mode, to clear the previously selected chip's highlight.
     */
    private lateinit var lastSelectionItemView: View

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_reflection_category, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // If a paged item is not loaded yet, getItem returns null and the cast throws; the trace
        // is printed and the row keeps its previous state.
        try {
            val item = getItemAtPosition(holder.itemView.context, position)
            holder.bind(item)
            holder.itemView.isSelected = mSelectedIds.contains(item.id)
            if (selectOnlyOneItem && holder.itemView.isSelected) {
                lastSelectionItemView = holder.itemView
            }
            holder.itemView.setOnClickListener {
                if (selectOnlyOneItem) {
                    // In single-selection mode, the earlier selection is dropped before the tap
                    // toggles this chip, so tapping the chip that is already selected clears all
                    // selection.
                    mSelectedIds.clear()
                    if (this::lastSelectionItemView.isInitialized && lastSelectionItemView != it) {
                        lastSelectionItemView.isSelected = false
                    }
                    lastSelectionItemView = it
                }
                it.isSelected = !it.isSelected
                itemClickListener.invoke(PetitionTag(item.id, item.name), it.isSelected)
                if (it.isSelected) {
                    mSelectedIds.add(item.id)
                } else {
                    mSelectedIds.remove(item.id)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    // With includeCreateByMe, row 0 is an extra "created by me" tag and paged items shift down by one
    private fun getItemAtPosition(context: Context, position: Int): Tag {
        return if (!includeCreateByMe)
            getItem(position) as Tag
        else if (position == 0)
            Tag("", context.getString(R.string.create_by_me), 0, 0, 0, "")
        else getItem(position - 1) as Tag

    }

    override fun getItemCount(): Int {
        return if (!includeCreateByMe) {
            super.getItemCount()
        } else {
            // The extra row only appears when there is at least one paged tag, so an empty list
            // shows nothing at all.
            if (super.getItemCount() == 0) 0 else super.getItemCount() + 1
        }
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name = itemView.findViewById<TextView>(R.id.tvCategoryName)
        fun bind(tag: Tag) {
            itemView.findViewById<TextView>(R.id.tvCategoryName).text = tag.name
        }
    }

}
