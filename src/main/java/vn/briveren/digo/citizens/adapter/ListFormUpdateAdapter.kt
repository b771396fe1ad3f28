/*
 * Binds one card per DossierFormFile, showing the form name, a horizontal list of the form's files
 * through a ListFileUploadAdapter, and add, menu and download buttons. Add and menu clicks report
 * the bound row position to the two listener interfaces. The download button opens a full-screen
 * PopupWindow, centered over layout, that lists the same files with ListFormDownloadPopupAdapter.
 * A null file list is replaced by an empty list during bind, so the rest of the bind and the popup
 * work on that list directly.
 */
package vn.briveren.digo.citizens.adapter

import android.app.Activity
import android.content.Context.LAYOUT_INFLATER_SERVICE
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.model.DossierFormFile
import vn.briveren.digo.citizens.model.publicservices.File
import vn.briveren.digo.citizens.utils.visibility

/**
 * The items in data are changed during bind, since a null file is replaced; layout is the anchor
 * for the popup, and activity is passed on to the popup adapter.
 */
class ListFormUpdateAdapter(
    private val data: List<DossierFormFile>,
    private val layout: RelativeLayout,
    private val activity: Activity,
    private val onClickAddFileListener: OnClickAddFileListener,
    private val onClickMenuFileListener: OnClickMenuFileListener
) : RecyclerView.Adapter<ListFormUpdateAdapter.MyViewHolder>() {

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val detail: TextView = view.findViewById(R.id.tv_detail_in_card)
        val btnAdd: ImageView = view.findViewById(R.id.ic_button_add)
        val btnDowload: ImageView = view.findViewById(R.id.ic_button_download)
        val listForm: RecyclerView = view.findViewById(R.id.rev_form_item)
        val menu: ImageView = view.findViewById(R.id.ic_menu)
    }

    /**
     * Receives the row position captured when the row was bound.
     */
    interface OnClickAddFileListener {
        fun onItemClick(position: Int)
    }

    interface OnClickMenuFileListener {
        fun onMenuClick(position: Int)
    }

    /**
     * This single field is shared by all rows, and each bind overwrites it with the adapter of the
     * row just bound, so it holds only the latest one.
     */
    private lateinit var adapterUploadFile: ListFileUploadAdapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.items_list_form, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Storing the new empty list back into the item means later binds, the upload adapter and
        // the popup all use the same list object.
        if (data[position].file == null) {
            data[position].file = ArrayList<File>()
            //khoong file gi
            adapterUploadFile = ListFileUploadAdapter(data[position].file)
        } else {
            //adapter di dark truyen vao la data[position.file] do
            adapterUploadFile = ListFileUploadAdapter(data[position].file)
        }
        holder.listForm.adapter = adapterUploadFile
        holder.btnAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onClickAddFileListener.onItemClick(position)
            }
        })
        // The popup lists this same list, so it shows the files attached to the form at the moment
        // of the tap.
        val listDowload = data[position].file
        visibility(holder.btnDowload, false)
        holder.btnDowload.setOnClickListener {
            //popup list vs btnDowload
            val inflater =
                holder.btnDowload.context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with a null root, the popup view takes its size from the MATCH_PARENT
            // values given to PopupWindow.
            val view = inflater.inflate(R.layout.popup_list_form_dowload, null)
            val listForm = view.findViewById<RecyclerView>(R.id.rev_list_form_popup)
            val btnClose = view.findViewById<Button>(R.id.btn_close)
            //khai bao vi tri popup
            val popupWindow = PopupWindow(
                view,
                ViewGroup.LayoutParams.MATCH_PARENT,   // cho popp up hien thi bao nhieu % man hinh
                ViewGroup.LayoutParams.MATCH_PARENT // cho popup hien thi bao nhieu % man hinh
            )
            popupWindow.elevation = 5.0f
            // The activity is used only as the context for the popup list's layout manager.
            val contextPopup = view.context as AppCompatActivity
            listForm.layoutManager =
                LinearLayoutManager(contextPopup, RecyclerView.VERTICAL, false)

            // post data
            listForm.adapter = ListFormDownloadPopupAdapter(listDowload, activity)

            // Close is the only dismiss action this code wires up for the popup.
            btnClose.setOnClickListener { popupWindow.dismiss() }

            popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0)
        }
        // The menu shows only when the form has at least one file; INVISIBLE keeps its space, so
        // the card layout does not shift.
        if (listDowload.isNotEmpty()) {
            holder.menu.visibility = View.VISIBLE
        } else {
            holder.menu.visibility = View.INVISIBLE
        }
        holder.menu.setImageResource(R.drawable.ic_text_delete)
        // 0x00000000 is fully transparent in ARGB, which removes any background left on a recycled
        // view.
        holder.menu.setBackgroundColor(0x00000000)
        holder.menu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onClickMenuFileListener.onMenuClick(position)
            }
        })
        holder.detail.text = data[position].formName
        // A new horizontal layout manager is created on every bind, after the adapter has been
        // set.
        holder.listForm.layoutManager =
            LinearLayoutManager(
                holder.listForm.context,
                RecyclerView.HORIZONTAL,
                false
            )
    }
}
