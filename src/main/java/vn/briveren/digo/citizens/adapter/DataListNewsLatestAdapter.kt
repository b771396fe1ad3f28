/*
 * Shows articles from a paged list in a RecyclerView, one row per article, each with a title, an
 * HTML summary, a formatted date, a relative time and an image loaded by id. PagedListAdapter
 * supplies the items, and the DiffUtil callback decides which rows changed when a new list
 * arrives. A tap on a row passes the article at that row's current position to itemClickListener,
 * and that article can be null when the page holding it has not loaded.
 */
package vn.briveren.digo.citizens.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.codesgood.views.JustifiedTextView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.dashboard.ArticleHot
import vn.briveren.digo.citizens.utils.loadImageFromId

class DataListNewsLatestAdapter(private val itemClickListener: ((article: ArticleHot?) -> Unit)) : PagedListAdapter<ArticleHot, DataListNewsLatestAdapter.ViewHolder>(object : DiffUtil.ItemCallback<ArticleHot>() {
    /**
     * Rows are matched by id, so an article whose id stays the same but whose fields change is
     * updated in place rather than removed and inserted again.
     */
    override fun areItemsTheSame(oldItem: ArticleHot, newItem: ArticleHot): Boolean = oldItem.id == newItem.id
    /**
     * Compares the whole item with equals, and a false result makes that row rebind.
     */
    override fun areContentsTheSame(oldItem: ArticleHot, newItem: ArticleHot): Boolean = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.items_list_news, parent, false))
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for a placeholder whose page is not loaded yet, and then the holder
        // keeps whatever it showed before.
        getItem(position)?.let { item ->
            holder.tvTitle.text = item.title
            // Html.fromHtml turns the summary markup into styled text, so tags are rendered rather
            // than shown.
            holder.tvContent.text = Html.fromHtml(item.summary)
            holder.tvDate.text = Constant.formatDate(item.publishedDate)
            holder.tvTime.text = Constant.convertDate2TimeAgo(holder.itemView.context, item.publishedDate)
            holder.imgContent.loadImageFromId(item.imageId)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val imgContent: ImageView = view.findViewById(R.id.fr_main_news_items_img_list_news)
        val tvTitle: TextView = view.findViewById<JustifiedTextView>(R.id.fr_main_news_items_title_list_news)
        val tvDate: TextView = view.findViewById(R.id.fr_main_news_items_date_list_news)
        val tvTime: TextView = view.findViewById(R.id.fr_main_news_items_time_list_news)
        val tvContent: TextView = view.findViewById(R.id.fr_main_news_items_content_list_news)

        init {
            view.setOnClickListener(this)
            // Clips the image to the view's outline, so a shaped background also shapes the
            // picture.
            imgContent.clipToOutline = true
        }

        override fun onClick(v: View) {
            // adapterPosition is NO_POSITION while the row is being removed or laid out, and this
            // check stops getItem from being called with that value.
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) itemClickListener(getItem(position))
        }
    }

}
