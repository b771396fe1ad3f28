package vn.briveren.digo.citizens.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer.Task

class DataListSequenceDocAdapter(
    var lists: List<Task>?,
    private val mOnItemListener: OnItemListener,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnItemListener {
        fun onItemClick(task: Task)
    }

    // inner class --> nó sẽ xử trong class cha nó
    inner class ViewHolder(view: View, private var onItemListener: OnItemListener) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        // ánh xạ id dòng item
        val tvDateSequence: TextView = view.findViewById<View>(R.id.tv_date_sequence) as TextView
        val imgSequence: ImageView = view.findViewById<View>(R.id.img_sequence) as ImageView
        val tvRoom: TextView = view.findViewById<View>(R.id.tv_room) as TextView
        val tvStatus: TextView = view.findViewById<View>(R.id.tv_status) as TextView
        val tvDue: TextView = view.findViewById<View>(R.id.tv_due) as TextView
        val imgLevel: ImageView = view.findViewById<View>(R.id.img_officer) as ImageView
        override fun onClick(v: View?) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            onItemListener?.let { it.onItemClick(lists!![adapterPosition]) }
        }

        init {
            // Only the officer image takes clicks; the rest of the row does not.
            imgLevel.setOnClickListener(this)
        }
    }

    // viewHolder hiển thị khi danh sách rỗng
    inner class emptyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tv: TextView = v.findViewById(R.id.tv_empty_sequence)
    }

    /**
     * hàm onCreateViewHolder --> tạo mới ra 1 dòng item
     * @param parent
     * @param viewType
     * @return
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // tạo customViewHolder từ lớp View chính của layout XML
        val holder: RecyclerView.ViewHolder
        //  tạo mới ra 1 dòng item
        if (viewType != -1) { // dữ liệu có
            val view = LayoutInflater.from(context).inflate(R.layout.item_list_sequence_doc, parent, false)
            holder = ViewHolder(view, mOnItemListener)
        } else { // dữ liệu không
            val view = LayoutInflater.from(context).inflate(
                R.layout.fragment_list_sequence_doc_empty,
                parent,
                false
            )
            holder = emptyViewHolder(view)
        }
        return holder
    }

    /**
     * hàm getItemCount --> trả về tống số record list
     */
    override fun getItemCount(): Int {
        // trả về tống số record list
        return if (lists != null) (if (lists!!.size == 0) 1 else lists!!.size) else 0
    }

    /**
     * Returns -1 only when the list is non-null and empty. Otherwise each position is its own view
     * type, and any value other than -1 makes onCreateViewHolder build a normal task row.
     */
    override fun getItemViewType(position: Int): Int {
        // vị trí có dữ liệu ;
        // vị trí không có dữ liệu
        return if (lists != null && lists!!.size == 0) -1 else position
    }


    /**
     * hàm onBindViewHolder
     * --> nhận dữ liệu mới của từng vị trí
     * @param holder
     * @param position
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception while binding is only printed.
        // Views set before the failure keep their new values, and the rest keep what the recycled
        // holder showed.
        try {
            if (holder is ViewHolder) {
                // ánh xạ data với view
                val createDate = lists!![position].createdDate?.let { Constant.formatDateSequenceDetailDoc(it) } ?: ""
                holder.tvDateSequence.text = createDate
                // A first row that is also current gets the single-step icon. Otherwise the first
                // row gets the start icon, a later current row gets the end icon, and the rest get
                // the middle icon. Example: three tasks with the third current show start, middle,
                // end.
                if (lists!![position].isCurrent == 1 && position == 0) {
                    holder.imgSequence.setImageResource(R.drawable.ic_sequence_one)
                } else if (position == 0) {
                    holder.imgSequence.setImageResource(R.drawable.ic_sequence_start)
                } else if (lists!![position].isCurrent == 1) {
                    holder.imgSequence.setImageResource(R.drawable.ic_sequence_end)
                } else {
                    holder.imgSequence.setImageResource(R.drawable.ic_sequence_middle)
                }
                holder.tvRoom.text = lists!![position].bpmProcessDefinitionTask.name?.name ?: ""
                holder.tvStatus.text = lists!![position].bpmProcessDefinitionTask.definitionTask?.name ?: ""
                // The due text is the fixed prefix followed by a date derived from createdDate and
                // the task's processingTime.
                val due = lists!![position].createdDate?.let { "Hạn xử lý " + Constant.formatDueSequenceDetailDoc(it, lists!![position].bpmProcessDefinitionTask.processingTime) } ?: ""
                holder.tvDue.text = due
                // An available task always shows sao_0, whatever its star value. Otherwise stars 1
                // to 5 map to sao_1 to sao_5, and any other value shows sao_0_check.
                if (lists!![position].available) {
                    holder.imgLevel.setImageResource(R.drawable.sao_0)
                } else {
                    when (lists!![position].star) {
                        1 -> holder.imgLevel.setImageResource(R.drawable.sao_1)
                        2 -> holder.imgLevel.setImageResource(R.drawable.sao_2)
                        3 -> holder.imgLevel.setImageResource(R.drawable.sao_3)
                        4 -> holder.imgLevel.setImageResource(R.drawable.sao_4)
                        5 -> holder.imgLevel.setImageResource(R.drawable.sao_5)
                        else -> holder.imgLevel.setImageResource(R.drawable.sao_0_check)
                    }
                }
            } else {
                // Any holder that is not a task row is treated as the empty-state holder.
                val message = context.getString(R.string.string_warning_find_not_found_sequence)
                (holder as emptyViewHolder).tv.text = message
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
