/*
 * Binds each FormProcedure into a row showing its name, its sector name, and the name of the
 * agency whose id matches, looked up in listAgency. The row count follows lists, and each row's
 * upload button logs that row's procedure id.
 */
package vn.briveren.digo.citizens.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.model.publicservices.AgencyLevel
import vn.briveren.digo.citizens.model.publicservices.FormProcedure
import vn.briveren.digo.citizens.module.contain.ContentFragment

class DataListFormProcedureAdapter(private val lists: ArrayList<FormProcedure>, private val listAgency: ArrayList<AgencyLevel>, private val fragment: ContentFragment) : RecyclerView.Adapter<DataListFormProcedureAdapter.ViewHolder>() {

    /**
     * A linear scan returns the first matching agency's name, so duplicate ids resolve to the
     * earliest entry. An id with no match yields an empty string, which leaves the organ text
     * blank.
     */
    private fun getAgency(i: Int): String {
        for (a in listAgency) {
            if (i == a.id) {
                return a.name
            }
        }
        return ""
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.tvName.text = lists[position].name
        holder.tvOrgan.text = getAgency(lists[position].agencyId)
        holder.tvField.text = lists[position].sectorName

        // Each bind of a recycled holder replaces the previous listener, so the button reports the
        // position from its latest bind.
        holder.btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Log.e("is click", lists[position].id.toString())
            }
        })
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName = view.findViewById<TextView>(R.id.frag_search_proc_item_name)
        val tvOrgan = view.findViewById<TextView>(R.id.frag_search_proc_item_organ)
        val tvField = view.findViewById<TextView>(R.id.frag_search_proc_item_field)
        var isSubmit = view.findViewById<FrameLayout>(R.id.frag_search_proc_item_btn_submit)
        var btn = view.findViewById<ImageButton>(R.id.btn_upload_document)
    }

    /**
     * Inflates with the parent's root view context and attachToRoot false, leaving attachment to
     * the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataListFormProcedureAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.rootView.context).inflate(R.layout.item_list_form_procedure, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return lists.size
    }
}
