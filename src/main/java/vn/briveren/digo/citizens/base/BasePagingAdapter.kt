/*
 * Base for data-binding adapters over paged lists. Subclasses create a binding for each view type
 * and fill it in bind. Diffs of new pages are computed off the main thread.
 */
package vn.briveren.digo.citizens.base

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Executors

/**
 * Diffing runs on a single background thread shared by all adapter instances.
 */
abstract class BasePagingAdapter<T : Any, V : ViewDataBinding>(callBack: DiffUtil.ItemCallback<T>) :
        PagedListAdapter<T, BaseViewHolder<out V>>(
                AsyncDifferConfig.Builder(callBack)
                        .setBackgroundThreadExecutor(DIFF_EXECUTOR)
                        .build()
        ) {

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): BaseViewHolder<V> {
        return BaseViewHolder(createBinding(parent, viewType))
    }


    /**
     * Binds in order: the two-argument bind, then the positional bind. If either throws, the
     * one-argument bind runs as a fallback and the error is printed.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<out V>, position: Int) {
        try {
            // A null item, such as a placeholder not yet loaded, is left unbound, but pending
            // bindings are still executed.
            getItem(position)?.let {
                @Suppress("UNCHECKED_CAST")
                bind(holder.binding as V, it)
                @Suppress("UNCHECKED_CAST")
                bind(holder.binding as V, it, position)
            }
        } catch (e: Exception) {
            @Suppress("UNCHECKED_CAST")
            bind(holder.binding as V)
            e.printStackTrace()
        }
        // Applies the data-binding changes right away instead of on the next frame, so a recycled
        // row does not briefly show its old values.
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

    companion object {
        private val DIFF_EXECUTOR = Executors.newSingleThreadExecutor()
    }
}
