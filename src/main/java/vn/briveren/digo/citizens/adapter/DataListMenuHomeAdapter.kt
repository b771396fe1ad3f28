/*
 * Lists home menu entries in a RecyclerView and falls back to a single placeholder row when the
 * list is empty. getItemViewType and getItemCount both test lists.isEmpty(), so an empty list
 * yields one row of type EMPTY_VIEW, which onCreateViewHolder inflates as a NothingYetViewHolder.
 * Otherwise every row is VIEW_ITEM and gets an ItemCateHolder. Only ItemCateHolder registers a
 * click handler, which passes the Menu at its position to the OnItemListener.
 */
package vn.briveren.digo.citizens.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.dashboard.Menu

class DataListMenuHomeAdapter(
    private val mOnItemListener: OnItemListener,
    private val lists: List<Menu>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val VIEW_ITEM = 1
    /**
     * The two view-type ids only need to differ, since any type other than VIEW_ITEM gets the
     * empty layout.
     */
    private val EMPTY_VIEW=1000

    override fun getItemViewType(position: Int): Int {
        return if (lists.isEmpty()) EMPTY_VIEW else VIEW_ITEM
    }

    inner class ItemCateHolder(view: View, onItemListener: OnItemListener) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        val frHomeMenu: LinearLayout = view.findViewById(R.id.fr_home_menu)
        val imgContent: ImageView = view.findViewById(R.id.img_item_menu_home)
        val tvTitle: TextView = view.findViewById(R.id.tv_item_menu_home)
        private var onItemListener: OnItemListener? = null

        init {
            this.onItemListener = onItemListener
            view.setOnClickListener(this)
            // Clips the icon to the view's outline, so the image follows the shape of its
            // background.
            imgContent.clipToOutline = true
        }

        override fun onClick(v: View?) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            this.onItemListener?.onItemClick(lists[adapterPosition])
        }
    }

    interface OnItemListener {
        fun onItemClick(menu: Menu?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder
        if (viewType == VIEW_ITEM) {
            val v = LayoutInflater.from(parent.rootView.context)
                .inflate(R.layout.item_list_menu_home, parent, false)
            vh = ItemCateHolder(v, mOnItemListener)
        } else {
            val v = LayoutInflater.from(parent.rootView.context)
                .inflate(R.layout.item_list_menu_empty, parent, false)
            vh = NothingYetViewHolder(v)
        }
        return vh
    }

    // An empty list still shows a single placeholder row
    override fun getItemCount(): Int {
        return if (lists.isEmpty()) 1 else lists.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemCateHolder) {
            val itemCate = holder
            itemCate.tvTitle.text = lists[position]?.name
            // The image is set by Constant.changeIconMenuHome from the menu's code rather than
            // from an image field on the Menu.
            Constant.changeIconMenuHome(lists[position]?.code, itemCate.imgContent)
        } else if (holder is NothingYetViewHolder) {

        }
    }

    inner class NothingYetViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
