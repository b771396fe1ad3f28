/*
 * Shows a list that mixes province rows and section headers, where each item's own viewType
 * chooses the layout. Rows show the name, an image and a card colour taken from the item. Tapping
 * a row sends that Provinces to OnItemListener. filterList swaps the backing list and redraws
 * every row.
 */
package vn.briveren.digo.citizens.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import de.hdodenhof.circleimageview.CircleImageView

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.model.dashboard.Provinces
import vn.briveren.digo.citizens.utils.loadImageFromId

class DataListProvincesAdapter(
    private val mOnItemListener: OnItemListener,
    private var items: ArrayList<Provinces>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The layout is chosen by the data item, not by its position.
        return items[position].viewType
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Only 0 gives a province row; every other value gives a section header.
        if (viewType == 0) {
            val view = LayoutInflater.from(context).inflate(
                R.layout.items_list_provinces, viewGroup, false
            )
            holder = RowViewHolder(view, mOnItemListener)
        } else {
            val view = LayoutInflater.from(context).inflate(
                R.layout.recycler_section_header, viewGroup, false
            )
            holder = HeaderViewHolder(view)
        }
        return holder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // Any error while binding is only printed, and the view keeps its previous content.
        try {
            if (viewHolder is RowViewHolder) {
                viewHolder.tvTen.text = items[i].name
                // A null or unparsable colour leaves the card transparent. parseColor accepts forms
                // such as "#RRGGBB".
                viewHolder.imgProvinces.loadImageFromId(items[i].imageId)
                viewHolder.cavViewBg.setCardBackgroundColor(
                    items[i].color?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: Color.TRANSPARENT
                )
            } else if (viewHolder is HeaderViewHolder) {
                viewHolder.tvHeader.text = items[i].name
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvHeader: TextView

        init {
            tvHeader = view.findViewById(R.id.list_item_section_text)
        }
    }

    inner class RowViewHolder(view: View, onItemListener: OnItemListener) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val tvTen: TextView
        val cavViewBg: CardView
        val imgProvinces: CircleImageView
        private var onItemListener: OnItemListener?

        init {
            tvTen = view.findViewById<View>(R.id.txtNameProvinces) as TextView
            cavViewBg = view.findViewById<View>(R.id.items_list_provinces_cav_bg) as CardView
            imgProvinces = view.findViewById<View>(R.id.items_list_provinces_img) as CircleImageView
            this.onItemListener = onItemListener
            view.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // Tapping a header does nothing, because only province rows register a click listener.
            // NO_POSITION means the row is being removed or rebound.
            if (onItemListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onItemListener?.onItemClick(items[adapterPosition])
            }
        }

    }

    interface OnItemListener {
        fun onItemClick(provinces: Provinces)
    }

    /**
     * The adapter keeps the list reference it is given, not a copy. notifyDataSetChanged rebinds
     * every row without item animations.
     */
    fun filterList(filteredList: ArrayList<Provinces>) {
        items = filteredList
        notifyDataSetChanged()
    }
}
