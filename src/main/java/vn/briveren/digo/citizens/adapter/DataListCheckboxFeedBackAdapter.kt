/*
 * Shows the answers of a feedback question as rows, each with a checkbox and a text view that
 * holds the answer's content. Every row inflates the same layout with the given context. The view
 * holder keeps references to the checkbox and the answer text.
 */
package vn.briveren.digo.citizens.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.network.publicservices.gsonfeedback.Answer

class DataListCheckboxFeedBackAdapter(
    var lists: List<Answer>?,
    private val mOnItemListener: OnItemListener,
    private val context: Context
) : RecyclerView.Adapter<DataListCheckboxFeedBackAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context)
                .inflate(R.layout.item_list_answer_checkbox, parent, false)
        return ViewHolder(view, mOnItemListener)
    }


    override fun getItemCount(): Int {
        // A null list is shown as zero rows.
        return if (lists != null) lists!!.size else 0
    }

    /**
     * Each position returns its own view type, so RecyclerView only reuses a holder at the same
     * position. onCreateViewHolder ignores the type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (lists !=null && lists!!.size == 0) {
            -1;
        } else position;
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // A null list or null answer makes the `!!` below throw; the catch prints it and
            // leaves the previous text in the reused row.
            val answer : Answer? = if (lists != null) lists!![position] else null

            holder.tv_answer_checkbox.text = answer!!.content
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class ViewHolder(view: View, onItemListener: OnItemListener) :
        RecyclerView.ViewHolder(view),
        View.OnClickListener {
        private var onItemListener: OnItemListener? = onItemListener
        val chkbox_answer: CheckBox = view.findViewById<View>(R.id.chkbox_answer) as CheckBox
        val tv_answer_checkbox: TextView = view.findViewById<View>(R.id.tv_answer_checkbox) as TextView

        override fun onClick(view: View) {
        }
    }

    interface OnItemListener {
        fun onItemClick(answer: Answer)
    }
}
