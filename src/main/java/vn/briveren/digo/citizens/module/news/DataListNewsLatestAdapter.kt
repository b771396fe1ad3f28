/*
 * Shows the paged latest-news ArticleHot items as list rows and passes taps back through
 * itemClickListener. The diff callback treats rows with equal ids as the same item and rebinds
 * them only when the items are unequal. Each ViewHolder looks up its views once. Binding fills in
 * the title, HTML summary, formatted date, relative time and image.
 */
package vn.briveren.digo.citizens.module.news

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

class DataListNewsLatestAdapter(private val itemClickListener:(articleHot : ArticleHot?)->Unit) : PagedListAdapter<ArticleHot,DataListNewsLatestAdapter.ViewHolder>(object:DiffUtil.ItemCallback<ArticleHot>(){
    override fun areItemsTheSame(oldItem: ArticleHot, newItem: ArticleHot): Boolean {
        return oldItem.id==newItem.id
    }

    override fun areContentsTheSame(oldItem: ArticleHot, newItem: ArticleHot): Boolean {
        // Uses ArticleHot's equals, so a change to any field that equals ignores will not trigger
        // a rebind.
        return oldItem == newItem
    }

}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.items_list_news,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet, and the row then keeps
        // whatever it showed before.
        getItem(position)?.let { item->
            holder.tvTitle.text = item.title
            // The summary holds HTML, so it is parsed into styled text instead of being shown raw.
            holder.tvContent.text = Html.fromHtml(item.summary)
            holder.tvDate.text=Constant.formatDate(item.publishedDate)
            holder.tvTime.text = Constant.convertDate2TimeAgo(holder.itemView.context,item.publishedDate)
            holder.imgContent.loadImageFromId(item.imageId)
        }
    }


    inner class ViewHolder(view: View):RecyclerView.ViewHolder(view),View.OnClickListener{

        val imgContent: ImageView = view.findViewById<ImageView>(R.id.fr_main_news_items_img_list_news)
        /**
         * The layout's JustifiedTextView is held as a plain TextView, which is all that setting
         * the text needs.
         */
        val tvTitle: TextView = view.findViewById<JustifiedTextView>(R.id.fr_main_news_items_title_list_news)
        val tvDate: TextView = view.findViewById<TextView>(R.id.fr_main_news_items_date_list_news)
        val tvTime: TextView = view.findViewById<TextView>(R.id.fr_main_news_items_time_list_news)
        val tvContent: TextView = view.findViewById<TextView>(R.id.fr_main_news_items_content_list_news)

        init {
            view.setOnClickListener (this)
            // Clips the image to its view's outline, for example a rounded background shape.
            imgContent.clipToOutline=true
        }

        override fun onClick(view: View) {
            // adapterPosition is NO_POSITION while the row is being removed or its data is
            // changing, so a tap is ignored then; the listener can still receive null for an
            // unloaded placeholder.
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) itemClickListener(getItem(position))
        }

    }


}
