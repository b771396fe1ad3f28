/*
 * Feeds a dropdown spinner either from a plain string array or from a list of Nation, showing one
 * string or one nation name in a single TextView per row. Whichever list is non-null supplies the
 * count and the items, and with both lists null the adapter is empty. getView inflates a fresh row
 * on each call and does not reuse convertView.
 */
package vn.briveren.digo.citizens.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.model.account.Nation

class DataListPopupAdapter(
    private val list: Array<String>?,
    private val listNation: List<Nation>?,
    private val context: Context
) : BaseAdapter() {
    var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            as LayoutInflater
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val view: View
        view = inflater.inflate(R.layout.custom_dropdown_spinner, null)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        if (list != null) {
            tvTitle.text = list[position]
        }
        if (listNation != null) {
            tvTitle.text = listNation[position].name
        }

        return view
    }

    override fun getItem(position: Int): Any? {
        try {
            if (list != null) {
                return list[position]
            } else if (listNation != null) {
                return listNation[position]

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is reached when both lists are null or the position is out of range; in the second
        // case the index exception is printed first.
        return null
    }

    override fun getCount(): Int {
        try {
            if (list != null) {
                return list.size
            } else if (listNation != null) {
                return listNation.size
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * The row position doubles as its id, so an item's id changes when the list's contents shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
