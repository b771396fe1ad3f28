/*
 * Keeps a row's data binding together with the root view of that binding.
 */
package vn.briveren.digo.citizens.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder<T : ViewDataBinding> : RecyclerView.ViewHolder {
    val binding: T

    constructor(binding: T) : super(binding.root) {
        this.binding = binding
    }
}
