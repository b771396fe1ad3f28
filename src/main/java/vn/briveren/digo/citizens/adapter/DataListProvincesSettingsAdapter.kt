/*
 * Shows a list of Nation entries as rows of name text in a RecyclerView and passes a tapped row's
 * Nation to the listener given at construction. Each holder registers itself as the click handler
 * of its row's root view when created. At click time it looks the item up in the adapter's current
 * list by adapter position. filterList swaps that list and redraws all rows, so a tap made after
 * filtering reports the item from the new list.
 */
package vn.briveren.digo.citizens.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.model.account.Nation

class DataListProvincesSettingsAdapter(private val mOnItemListener: OnItemListener,
                                       private var items: List<Nation>)
    : RecyclerView.Adapter<DataListProvincesSettingsAdapter.ViewHolder>() {

    interface OnItemListener {
        fun onItemClick(nation: Nation)
    }

    inner class ViewHolder(view: View, private var onItemListener: OnItemListener) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        // ánh xạ id dòng item
        val tvTitle: TextView = view.findViewById(R.id.fr_settings_items_tv_province)

        override fun onClick(v: View?) {
            // Drops taps that arrive while the row is detached or being removed; the position is
            // then NO_POSITION (-1), and indexing the list with it would throw.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            onItemListener?.onItemClick(items[adapterPosition])
        }

        init {
            view.setOnClickListener(this)
        }
    }


    /**
     * Keeps the given list reference without copying it. notifyDataSetChanged rebinds every row
     * without item animations, and an empty list shows no rows.
     */
    fun filterList(filterList: List<Nation>) {
        items = filterList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // thiết kết dòng item
        val view = LayoutInflater.from(parent.rootView.context)
            .inflate(R.layout.items_list_provinces_settings, parent, false)
        return ViewHolder(view, mOnItemListener)
    }

    override fun getItemCount(): Int {
        // trả về tống số record list
        return items.size
    }

    // hàm xử lý data và view vs nhau
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvTitle.text = items[position].name
    }
}
