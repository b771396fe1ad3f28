/*
 * Shows the left-side menu entries, one row per Menu, each with its name and an icon picked by its
 * code. Clicks go back to the hosting MainActivity, which each holder treats as the
 * OnItemListener. A click passes the Menu at the row's current position.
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
import vn.briveren.digo.citizens.module.main.MainActivity

class DataListMenuLeftAdapter(private val mOnItemListener: MainActivity,
                              private val list: List<Menu>) :
        RecyclerView.Adapter<DataListMenuLeftAdapter.ViewHolder>() {

    inner class ViewHolder(view: View, onItemListener: MainActivity) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private var onItemListener: OnItemListener? = null
        val ln: LinearLayout = view.findViewById(R.id.ln_menu_left)
        val imgView: ImageView = view.findViewById(R.id.img_dynamic_menu_left)
        val tv: TextView = view.findViewById(R.id.tv_dynamic_menu_left)

        init {
            // The activity is cast to OnItemListener, so MainActivity must implement that
            // interface or creating the first holder throws ClassCastException.
            this.onItemListener=onItemListener as OnItemListener
            view.setOnClickListener(this)
        }
        override fun onClick(v: View?) {
            // NO_POSITION means the row is no longer bound to an item, so there is nothing to
            // report.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            this.onItemListener?.onItemClick(list[adapterPosition])
        }
    }

    interface OnItemListener {
        fun onItemClick(menu: Menu?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.rootView.context)
                .inflate(R.layout.item_list_menu_left, parent, false)
        return ViewHolder(v, mOnItemListener)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding errors are printed and ignored, so one bad entry leaves its row unfilled instead
        // of stopping the list.
        try {
             if (list[position]!=null) {
                 Constant.changeIconMenuLeft(list[position]?.code,holder.imgView)
                    holder.tv.text = list[position]?.name
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
