/*
 * Lists the files picked in a popup, each row with its name, raw size, a type icon and a remove
 * button. Removing a row deletes the entry from the list passed in, which is the caller's own
 * list, refreshes this adapter's rows and then redraws every row of the given
 * ListFormUploadAdapter.
 */
package vn.briveren.digo.citizens.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.helper.setSafeOnClickListener
import vn.briveren.digo.citizens.model.publicservices.File

/**
 * data is changed in place by remove clicks, so the caller sees every removal.
 */
class ListFormPopupAdapter(
    private val data: MutableList<File>,
    private val listFormUploadAdapter: ListFormUploadAdapter
) : RecyclerView.Adapter<ListFormPopupAdapter.MyViewHolder>() {
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view = view
        var icon = view.findViewById<ImageView>(R.id.img_icon_file)
        var filename = view.findViewById<TextView>(R.id.tv_name_file)
        var sizefile = view.findViewById<TextView>(R.id.tv_size_file)
        var icRemove = view.findViewById<ImageButton>(R.id.btn_remove_file_popup)
        var line = view.findViewById<RelativeLayout>(R.id.smallLine)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.items_list_file_in_popup, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.filename.text = data[position].filename
        holder.sizefile.text = data[position].size.toString()
        // .doc/.docx and .pdf get their own icon. Any other name gets the generic file icon, so a
        // recycled row never keeps another file's icon.
        val list = data[position].filename.split(".")
        when {
            list.size == 2 && (list[1] == "docx" || list[1] == "doc") -> {
                holder.icon.setImageResource(R.drawable.ic_word)
            }
            list.size == 2 && list[1] == "pdf" -> {
                holder.icon.setImageResource(R.drawable.ic_pdf)
            }
            else -> {
                holder.icon.setImageResource(R.drawable.ic_file_blue_24dp)
            }
        }
        holder.icRemove.setSafeOnClickListener {
            // position is the value captured at bind time, and the notifications below rebind the
            // later rows so that their listeners capture updated indices; for example, after row 1
            // of four is removed, the old row 2 is rebound as row 1.
            data.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, data.size)
            // The upload adapter is told to redraw everything because this adapter does not know
            // which of its rows changed.
            listFormUploadAdapter.notifyDataSetChanged()
        }
    }
}
