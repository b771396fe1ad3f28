/*
 * Lists fee rows and treats the last element of listCost as a total footer. getItemViewType marks
 * position itemCount - 1 as FOOTER_VIEW, onCreateViewHolder inflates the footer layout for it, and
 * onBindViewHolder fills it from that element's description and cost instead of a type name. With
 * three costs, positions 0 and 1 are fee rows and position 2 is the footer. A single-element list
 * shows only a footer, and an empty list shows nothing.
 */
package vn.briveren.digo.citizens.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.helper.formatVND
import vn.briveren.digo.citizens.model.publicservices.CostNew

class ListCostAdapter(
    private val listCost:  ArrayList<CostNew>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for the footer; every other position keeps the default type returned by the base
     * adapter.
     */
    private val FOOTER_VIEW = 2
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var holder: RecyclerView.ViewHolder
        if (viewType == FOOTER_VIEW) {
             holder = LayoutInflater.from(parent.context).inflate(R.layout.items_footer_procedure_cost, parent, false).let {
                 FooterHolder(it)
            }
        }
        else {
            holder = LayoutInflater.from(parent.context).inflate(R.layout.item_list_cost, parent, false).let {
                MyViewHolder(it)
            }
        }
        return holder
    }

    //view chân của list
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) FOOTER_VIEW
        else super.getItemViewType(position)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameCost = view.findViewById<TextView>(R.id.tv_cost_name)
        val cost = view.findViewById<TextView>(R.id.tv_cost_value)
    }

    class FooterHolder(view: View):RecyclerView.ViewHolder(view){
        val nameCostSum = view.findViewById<TextView>(R.id.tv_sum)
        val costSum = view.findViewById<TextView>(R.id.tv_sum_value)
    }

    override fun getItemCount(): Int {
        return listCost.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if(holder is MyViewHolder){
                // The label is the first type.name entry whose languageId is 228. A missing or
                // empty name list, or no such entry, gives an empty label.
                val nameCost = if(!listCost[position].type?.name.isNullOrEmpty()){
                    val nameValue = listCost[position].type?.name!!.find { it.languageId == 228 }
                    nameValue?.name ?: ""
                } else ""

                holder.nameCost.text = nameCost
                // The amount is formatted with formatVND, the same as in the footer.
                holder.cost.text = formatVND(listCost[position].cost)
            }
           else if(holder is FooterHolder){
                holder.nameCostSum.text = listCost[position].description
                holder.costSum.text = formatVND(listCost[position].cost)
            }
        } catch (e: Exception) {
            // An exception while binding is printed, and the row keeps whatever it last showed.
            e.printStackTrace()
        }
    }
}
