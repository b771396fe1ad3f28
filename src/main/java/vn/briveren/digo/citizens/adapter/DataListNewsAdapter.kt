/*
 * Renders one page of hot articles, read from lists.content, as news rows. Each row shows a title,
 * an HTML summary, a formatted date, a relative time and an image loaded by id. The row count,
 * every bind and every click index into that same content list, so the adapter shows exactly the
 * page it was built with. A click reports the ArticleHot at the row's current position to the
 * OnItemListener.
 */
package vn.briveren.digo.citizens.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.codesgood.views.JustifiedTextView

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.common.PageableResponse
import vn.briveren.digo.citizens.model.dashboard.ArticleHot
import vn.briveren.digo.citizens.utils.loadImageFromId

class DataListNewsAdapter(
    private val mOnItemListener: OnItemListener,
    private val lists: PageableResponse<ArticleHot>
) :
    RecyclerView.Adapter<DataListNewsAdapter.ViewHolder>() {

    inner class ViewHolder(view: View, onItemListener: OnItemListener) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        val imgContent: ImageView = view.findViewById(R.id.fr_main_news_items_img_list_news)
        /**
         * The title view is looked up as a JustifiedTextView but held as a TextView, since only
         * its text is set.
         */
        val tvTitle:TextView = view.findViewById<JustifiedTextView>(R.id.fr_main_news_items_title_list_news)
        val tvDate:TextView = view.findViewById(R.id.fr_main_news_items_date_list_news)
        val tvTime:TextView = view.findViewById(R.id.fr_main_news_items_time_list_news)
        val tvContent:TextView = view.findViewById(R.id.fr_main_news_items_content_list_news)
        private var onItemListener: OnItemListener? = null

        init {
            this.onItemListener = onItemListener
            view.setOnClickListener(this)
            // Clips the image to the view's outline, so it follows the shape of its background.
            imgContent.clipToOutline = true
        }

        override fun onClick(v: View?) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            this.onItemListener?.onItemClick(lists.content[adapterPosition])
        }
    }


    interface OnItemListener {
        fun onItemClick(articleHot: ArticleHot?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.rootView.context)
            .inflate(R.layout.items_list_news, parent, false)
        return ViewHolder(v, mOnItemListener)
    }

    override fun getItemCount(): Int {
        return lists.content.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            if (lists.content[position] != null) {
                holder.tvTitle.text = lists.content[position].title
                // The summary is HTML, so Html.fromHtml turns its markup into styled text instead
                // of showing raw tags.
                holder.tvContent.text= Html.fromHtml(lists.content[position].summary)
                holder.tvDate.text= Constant.formatDate(lists.content[position].publishedDate)
                // The same publishedDate feeds both the absolute date and the time-ago text, and
                // the time-ago text also needs the row's context.
                holder.tvTime.text= Constant.convertDate2TimeAgo(holder.itemView.context,lists.content[position].publishedDate)
                loadImageFromId(holder.imgContent,lists.content[position].imageId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



}
