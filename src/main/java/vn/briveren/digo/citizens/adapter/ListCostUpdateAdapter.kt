/*
 * Shows updated fee rows where the last three elements of mydata are summary footers. The two
 * elements before the last use FooterHolder and the last one uses FooterHolderResidual, and both
 * are inflated from the same residual layout. getItemViewType picks the type by distance from the
 * end, onCreateViewHolder maps that type to a holder, and onBindViewHolder fills each holder from
 * the ProCost at that position. Each row uses typeName as its label and formatVND for the amount,
 * and ordinary rows show a check icon when the item's type is 1.
 */
package vn.briveren.digo.citizens.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.helper.formatVND
import vn.briveren.digo.citizens.model.publicservices.ProCost

class ListCostUpdateAdapter(
    private val mydata: ArrayList<ProCost>

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var name_cost = view.findViewById<TextView>(R.id.tv_cost_name)
        var cost = view.findViewById<TextView>(R.id.tv_cost_value)
        var icCheck = view.findViewById<ImageView>(R.id.img_check_is_pay)
    }

    class FooterHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var name_cost_sum = view.findViewById<TextView>(R.id.tv_residual)
        var cost_sum = view.findViewById<TextView>(R.id.tv_residual_value)
        var line = view.findViewById<View>(R.id.smallLine)
        var line2 = view.findViewById<View>(R.id.smallLine2)
    }

    class FooterHolderResidual(val view: View) : RecyclerView.ViewHolder(view) {
        var text_name = view.findViewById<TextView>(R.id.tv_residual)
        var cost_residual = view.findViewById<TextView>(R.id.tv_residual_value)
        var line = view.findViewById<View>(R.id.smallLine)
    }

    companion object {
        /**
         * Types 2 and 3 differ from the default 0 that the base adapter returns for ordinary rows.
         */
        const val FOOTERVIEW = 2
        const val FOOTERVIEWRESIDUAL = 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == FOOTERVIEW) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_footer_procedure_residual_cost, parent, false)
            FooterHolder(v)
        } else if (viewType == FOOTERVIEWRESIDUAL) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_footer_procedure_residual_cost, parent, false)
            FooterHolderResidual(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.items_update_cost, parent, false)
            MyViewHolder(v)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With five items, positions 0 and 1 are ordinary rows, 2 and 3 are FOOTERVIEW and 4 is
        // FOOTERVIEWRESIDUAL. With only two items, position 0 becomes FOOTERVIEW and position 1
        // the residual footer.
        return if (position == mydata.size - 2 || position == mydata.size - 3) FOOTERVIEW else {
            if (position == mydata.size - 1) {
                FOOTERVIEWRESIDUAL
            } else super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int {
        return mydata.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MyViewHolder -> {
                holder.cost.text = formatVND(mydata[position].cost)
                holder.name_cost.text = mydata[position].typeName
                if (mydata[position].type == 1) {
                    holder.icCheck.setImageResource(R.drawable.ic_is_check)
                    holder.icCheck.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the icon's space reserved. Resetting it here stops a
                    // recycled row from keeping a previous row's check.
                    holder.icCheck.visibility = View.INVISIBLE
                }
            }
            is FooterHolder -> {
                holder.name_cost_sum.text = mydata[position].typeName
                holder.cost_sum.text = formatVND(mydata[position].cost)
                // In the five-item example, position 3 hides line and shows line2, while position
                // 2 shows line and hides line2. Both branches set visibility because holders are
                // recycled between the two positions.
                if (position == itemCount - 2) {
                    holder.line.visibility = View.INVISIBLE
                } else {
                    holder.line.visibility = View.VISIBLE
                }
                if (position == itemCount - 3) {
                    holder.line2.visibility = View.INVISIBLE
                } else {
                    holder.line2.visibility = View.VISIBLE
                }
            }
            is FooterHolderResidual -> {
                // The residual footer always hides its line, whatever position it is recycled
                // from.
                holder.line.visibility = View.INVISIBLE
                holder.text_name.text = mydata[position].typeName
                holder.cost_residual.text = formatVND(mydata[position].cost)
            }
        }
    }
}
