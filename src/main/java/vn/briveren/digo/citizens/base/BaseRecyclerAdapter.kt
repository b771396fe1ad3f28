/*
 * Base for data-binding adapters over in-memory lists. It works like the paging base: subclasses
 * create bindings and fill them in bind, diffs run off the main thread, and a failing bind falls
 * back to the one-argument bind. submitList also copies the list it is given.
 */
package vn.briveren.digo.citizens.base

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import java.util.concurrent.Executors

/**
 * Diffing runs on a single background thread shared by all adapter instances.
 */
abstract class BaseRecyclerAdapter<T : Any, V : ViewDataBinding>(callBack: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, BaseViewHolder<out V>>(
        AsyncDifferConfig.Builder(callBack)
            .setBackgroundThreadExecutor(DIFF_EXECUTOR)
            .build()
    ) {

    private companion object {
        val DIFF_EXECUTOR = Executors.newSingleThreadExecutor()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<V> {
        return BaseViewHolder(createBinding(parent, viewType))
    }


    /**
     * Here getItem is not null-checked, so every position must hold an item.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<out V>, position: Int) {
        try {
            @Suppress("UNCHECKED_CAST")
            bind(holder.binding as V, getItem(position))
            @Suppress("UNCHECKED_CAST")
            bind(holder.binding as V, getItem(position), position)
        } catch (e: Exception) {
            @Suppress("UNCHECKED_CAST")
            bind(holder.binding as V)
            e.printStackTrace()
        }
        holder.binding.executePendingBindings()
    }

    protected abstract fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): V

    protected abstract fun bind(binding: V, item: T)

    protected open fun bind(binding: V) {
    }

    protected open fun bind(binding: V, item: T, position: Int) {
    }

    /**
     * Copying gives the differ a new list instance each time, so resubmitting the same mutated
     * list is still diffed. Later changes to the caller's list also do not affect it. Null becomes
     * an empty list, which clears the adapter.
     */
    override fun submitList(list: List<T>?) {
        super.submitList(ArrayList(list ?: emptyList()))
    }
}
