/*
 * Feeds a RecyclerView from one of two row sources, chosen once by the reserved flag. When it is
 * true, the tags in listTag.content are shown with the items_list_item_tik layout and an icon
 * loaded by id. When it is false, the Items in lists are shown with the home layout and a drawable
 * resource. getItemCount, onCreateViewHolder, onBindViewHolder and the click handler all test the
 * same flag, so they always read the same list. A click reports either the Items or the TagX at
 * the row's position, with the other argument null and the flag passed as tik.
 */
package vn.briveren.digo.citizens.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.helper.setSafeOnClickListener
import vn.briveren.digo.citizens.model.dashboard.Items
import vn.briveren.digo.citizens.model.dashboard.ListTag
import vn.briveren.digo.citizens.model.dashboard.TagX
import vn.briveren.digo.citizens.utils.loadIconFromId

class DataListItemsAdapter(
        private val mOnItemListener: OnItemListener,
        private val listTag: ListTag?,
        private val lists: MutableList<Items>?,
        private val reserved: Boolean) :
        RecyclerView.Adapter<DataListItemsAdapter.ViewHolder>() {


    // Shortens titles longer than 10 characters and appends " ..."
    @SuppressLint("SetTextI18n")
    private fun ellipsizeText(tv: TextView) {
        // For example, the 13-character title "Hello World!!" becomes "Hello Worl ...", while a
        // title of exactly 10 characters is left unchanged.
        if (tv.text.length > 10)
            tv.text = tv.text.toString().substring(0, 10) + " ..."
    }

    inner class ViewHolder(view: View, onItemListener: OnItemListener) : RecyclerView.ViewHolder(view) {
        val imgContent: ImageView = view.findViewById(R.id.fr_home_items_img)
        val tvTitle: TextView = view.findViewById(R.id.fr_home_items_title)
        private var onItemListener: OnItemListener? = null

        init {
            this.onItemListener = onItemListener
            view.setSafeOnClickListener {
                // A click can arrive after its row was removed, when adapterPosition is
                // NO_POSITION (-1) and cannot index the list.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setSafeOnClickListener
                if (reserved) {
                    onItemListener.onItemClick(null, reserved, listTag?.content!![adapterPosition])
                } else {
                    onItemListener.onItemClick(lists?.get(adapterPosition), reserved, null)
                }
            }
        }
    }


    interface OnItemListener {
        fun onItemClick(item: Items?, tik: Boolean, tag: TagX?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (reserved) {
            val v = LayoutInflater.from(parent.rootView.context)
                    .inflate(R.layout.items_list_item_tik, parent, false)
            ViewHolder(v, mOnItemListener)
        } else {
            val v = LayoutInflater.from(parent.rootView.context)
                    .inflate(R.layout.items_list_item_home, parent, false)
            ViewHolder(v, mOnItemListener)
        }
    }

    override fun getItemCount(): Int {
        // The !! operators require listTag and its content to be non-null in reserved mode, and
        // lists otherwise; a null there throws here.
        return if (reserved) listTag!!.content!!.size else lists!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any exception while binding, such as a bad index or a null, is printed and swallowed, so
        // the row keeps what it showed before.
        try {
            if (reserved) {
                if (listTag != null) {
                    holder.tvTitle.text = listTag.content!![position].name
                    ellipsizeText(holder.tvTitle)
                    loadIconFromId(holder.imgContent, listTag.content!![position].iconId)
                }
            } else {
                if (lists != null) {
                    holder.tvTitle.text = lists[position].name
                    holder.imgContent.setImageResource(lists[position].image)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
