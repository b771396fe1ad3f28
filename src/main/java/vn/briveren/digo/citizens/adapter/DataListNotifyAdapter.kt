/*
 * Shows a fixed list of articles taken from the ArrayList passed in, each row with a title, a
 * date, an HTML summary and an image. There is no paging, and the adapter reads listContent
 * directly, so the caller has to notify the adapter after changing that list. A tap passes the
 * article at the row's current position to OnItemListener.
 */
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
import vn.briveren.digo.citizens.model.dashboard.ArticleHot
import vn.briveren.digo.citizens.utils.formatHtml
import vn.briveren.digo.citizens.utils.loadImageFromId

class DataListNotifyAdapter(private val mOnItemListener: OnItemListener, private val listContent: ArrayList<ArticleHot>) : RecyclerView.Adapter<DataListNotifyAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any exception while binding is printed, and the row keeps whatever was already set on
        // it.
        try {
            listContent[position]?.let {
                holder.tvTitle.text = it.title
                holder.tvDate.text = Constant.formatDate(it.publishedDate)
                // Unlike the title and date, the summary goes through formatHtml, which writes
                // into tvContent itself.
                formatHtml(holder.tvContent, it.summary)
                holder.imgContent.loadImageFromId(it.imageId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates the row using the context of the parent's root view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(LayoutInflater.from(parent.rootView.context).inflate(R.layout.items_list_notify_home, parent, false), mOnItemListener)

    override fun getItemCount(): Int = listContent.size

    inner class ViewHolder(view: View, private var onItemListener: OnItemListener) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val imgContent: ImageView = view.findViewById<RoundedImageView>(R.id.fr_home_items_noti_img_content)
        val tvTitle: TextView = view.findViewById(R.id.fr_home_items_noti_tv_title)
        val tvDate: TextView = view.findViewById(R.id.fr_home_items_noti_tv_date)
        val tvContent: TextView = view.findViewById(R.id.fr_home_items_noti_tv_content)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Skips taps on a row that has no position, such as one being removed, so listContent
            // is never indexed with NO_POSITION.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            onItemListener?.onItemClick(listContent[adapterPosition])
        }
    }

    interface OnItemListener {
        fun onItemClick(articleHot: ArticleHot)
    }
}
