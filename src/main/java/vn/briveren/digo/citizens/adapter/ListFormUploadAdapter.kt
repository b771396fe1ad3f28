/*
 * Binds each form of a procedure to a card row that shows the form's name, a horizontal strip of
 * the files attached to it, and buttons to add a file, open a menu and view downloadable files.
 * For each bind, the row's fileUpload list is ensured to exist on the model, and a
 * ListFileUploadAdapter is built over it. The add and menu buttons only report the row position to
 * the two callbacks, so the caller does the actual work. The download button builds a full-screen
 * popup each time it is tapped, listing the form's file entries, and centers it over the given
 * layout.
 */
package vn.briveren.digo.citizens.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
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
import vn.briveren.digo.citizens.model.publicservices.ProcedureFormNew

class ListFormUploadAdapter(private val data: List<ProcedureFormNew>,
                            private val layout: RelativeLayout,
                            private val activity: Activity,
                            private val onClickAddFileListener: OnClickAddFileListener,
                            private val onClickMenuFileListener: OnClickMenuFileListener)
    : RecyclerView.Adapter<ListFormUploadAdapter.MyViewHolder>() {

    /**
     * Reassigned on every bind, so it only refers to the adapter of the row bound most recently.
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

    override fun onBindViewHolder(holder: ListFormUploadAdapter.MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        //init adapter for upload
        if (data[position].fileUpload == null) {
            // The model gets a new empty list before the adapter is built on it, so after binding
            // this form's fileUpload is never null.
            data[position].fileUpload = arrayListOf()
            adapterUploadFile = ListFileUploadAdapter(data[position].fileUpload!!)
        } else {
            adapterUploadFile = ListFileUploadAdapter(data[position].fileUpload!!)
        }
        holder.listForm.adapter = adapterUploadFile

        // The position is captured at bind time, and callbacks receive that index into data.
        holder.btnAdd.setOnClickListener {
            onClickAddFileListener.onItemClick(position)
        }
        // The file entries are read when the row binds, not when the button is tapped.
        val files = data[position].file
        holder.btnDowload.setOnClickListener {
            val popupInflater = holder.btnDowload.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = popupInflater.inflate(R.layout.popup_list_form_dowload, null)
            val rev_list_form_popup = popupView.findViewById<RecyclerView>(R.id.rev_list_form_popup)
            // Both dimensions use MATCH_PARENT, so the popup covers the whole window.
            val pw = PopupWindow(popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )

            // The popup view's context must be an AppCompatActivity, or this cast throws
            // ClassCastException.
            rev_list_form_popup.layoutManager = LinearLayoutManager(popupView.context as AppCompatActivity, RecyclerView.VERTICAL, false)
            rev_list_form_popup.adapter = ListFormDownloadPopupAdapter(files, activity)

            val btn_close = popupView.findViewById<Button>(R.id.btn_close)
            pw.elevation = 5.0f
            btn_close.setOnClickListener {
                pw.dismiss()
            }
            // The popup is anchored to the layout passed into the adapter, not to the row, and
            // centered with no offset.
            pw.showAtLocation(layout, Gravity.CENTER, 0, 0)
        }
        holder.menu.setOnClickListener {
            onClickMenuFileListener.onMenuClick(position)
        }
        // A form named "Tax form" with requirement 1 shows "Tax form (*)"; any other requirement
        // value shows the name alone.
        holder.detail.text = data[position].form.name + (if (data[position].requirement == 1) " (*)" else "")
        holder.listForm.layoutManager = LinearLayoutManager(holder.listForm.context, RecyclerView.HORIZONTAL, false)
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val detail: TextView = view.findViewById(R.id.tv_detail_in_card)
        val btnAdd: ImageView = view.findViewById(R.id.ic_button_add)
        val btnDowload: ImageView = view.findViewById(R.id.ic_button_download)
        val listForm: RecyclerView = view.findViewById(R.id.rev_form_item)
        val menu: ImageView = view.findViewById(R.id.ic_menu)
    }

    /**
     * Implemented by the caller to handle adding a file to the form at the given position.
     */
    interface OnClickAddFileListener {
        fun onItemClick(position: Int)
    }

    interface OnClickMenuFileListener {
        fun onMenuClick(position: Int)
    }
}
