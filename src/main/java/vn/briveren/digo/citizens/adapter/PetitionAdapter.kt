/*
 * Feeds paged petition summaries into BasePagingAdapter by supplying a diff callback, a
 * data-binding row inflater and a bind step. Tapping a row passes that row's petition to the click
 * lambda.
 */
package vn.briveren.digo.citizens.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BasePagingAdapter
import vn.briveren.digo.citizens.databinding.LayoutPetitionItemBinding
import vn.briveren.digo.citizens.model.petition.PetitionList

class PetitionAdapter(private val itemClickListener: (petition: PetitionList) -> Unit) :
    BasePagingAdapter<PetitionList, LayoutPetitionItemBinding>(
        object : DiffUtil.ItemCallback<PetitionList>() {
            /**
             * Both checks use equality, so a petition whose fields change counts as a different
             * item, and DiffUtil treats it as a removal plus an insertion rather than an in-place
             * change.
             */
            override fun areItemsTheSame(oldItem: PetitionList, newItem: PetitionList): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: PetitionList, newItem: PetitionList): Boolean =
                oldItem == newItem
        }) {
    override fun createBinding(parent: ViewGroup,
                               viewType: Int): LayoutPetitionItemBinding {
        // The row is inflated without attaching to the parent, as RecyclerView attaches it itself.
        val layoutPetitionItemBinding = DataBindingUtil.inflate<LayoutPetitionItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_petition_item,
            parent,
            false
        )
        return layoutPetitionItemBinding
    }

    override fun bind(binding: LayoutPetitionItemBinding, item: PetitionList) {
        // The petition is set as the layout's data-binding variable, and the layout reads its
        // fields from it.
        binding.petition = item
        binding.root.setOnClickListener { itemClickListener.invoke(item) }
    }
}
