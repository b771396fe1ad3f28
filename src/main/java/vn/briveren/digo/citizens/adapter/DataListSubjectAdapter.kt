package vn.briveren.digo.citizens.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.news.ContentC
import vn.briveren.digo.citizens.utils.loadImageFromId

/**
 * The listener may be null; clicks are then ignored.
 */
class DataListSubjectAdapter(
    private val mOnItemListener: OnItemListener?,
    private val lists: List<ContentC>
) : RecyclerView.Adapter<DataListSubjectAdapter.ViewHolder>() {
    interface OnItemListener {
        fun onItemClick(contentC: ContentC)
    }

    // inner class --> nó sẽ xử trong class cha nó
    inner class ViewHolder(view: View, private var onItemListener: OnItemListener?) : RecyclerView.ViewHolder(view), View.OnClickListener {
        // ánh xạ id dòng item
        val imgContent: ImageView = view.findViewById<RoundedImageView>(R.id.fr_list_subject_items_img_content)
        val tvTitle: TextView = view.findViewById(R.id.fr_list_subject_items_tv_title)
        val tvDate: TextView = view.findViewById(R.id.fr_list_subject_items_tv_date)

        override fun onClick(v: View?) {
            // Resolves the item from the holder's current adapter position at click time.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            onItemListener?.onItemClick(lists[adapterPosition])
        }

        init {
            view.setOnClickListener(this)
        }
    }

    /**
     * hàm onCreateViewHolder --> tạo mới ra 1 dòng item
     * @param parent
     * @param viewType
     * @return
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // tạo customViewHolder từ lớp View chính của layout XML
        return ViewHolder(LayoutInflater.from(parent.rootView.context)
                .inflate(R.layout.items_list_subject, parent, false), mOnItemListener)
    }

    /**
     * hàm getItemCount --> trả về tống số record list
     */
    override fun getItemCount(): Int {
        // trả về tống số record list
        return lists.size
    }

    /**
     * hàm onBindViewHolder
     * --> nhận dữ liệu mới của từng vị trí
     * @param holder
     * @param position
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Errors from date formatting or image loading are only printed. The title set before them
        // stays, and the date and image are cleared first so they never show the recycled row's content.
        holder.tvDate.text = ""
        holder.imgContent.setImageDrawable(null)
        try {
            // ánh xạ data với view
            holder.tvTitle.text = lists[position].title
            holder.tvDate.text = Constant.formatDate(lists[position].publishedDate)
            holder.imgContent.loadImageFromId(lists[position].imageId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
