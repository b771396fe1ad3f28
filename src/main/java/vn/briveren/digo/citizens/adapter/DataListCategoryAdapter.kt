/*
 * Shows a paged list of news content in a RecyclerView and asks for the next page as the user
 * scrolls toward the end. For a LinearLayoutManager, the constructor adds a scroll listener that
 * sets a loading flag and calls the registered OnLoadMoreListener. The caller must then call
 * setLoaded to allow the next request, or disableLoadMore to stop requests. Null entries in
 * lists.content are drawn as a spinner row, and other entries as article rows. A tap on an article
 * row passes its entry to OnItemListener.
 */
package vn.briveren.digo.citizens.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.news.CategoryLoadMore
import vn.briveren.digo.citizens.model.news.ContentC
import vn.briveren.digo.citizens.utils.formatHtml
import vn.briveren.digo.citizens.utils.loadImageFromId

class DataListCategoryAdapter(
    private val mOnItemListener: OnItemListener,
    private val lists: CategoryLoadMore,
    recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type 1 selects the article layout; onCreateViewHolder treats any other type, including
     * VIEW_PROG's 0, as the spinner row.
     */
    private val VIEW_ITEM = 1

    private var VIEW_PROG: Int = 0
    private var isLast = false
    private var loading = false
    private var onLoadMoreListener: OnLoadMoreListener? = null
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    /**
     * Example: with 10 rows and a threshold of 1, loading starts once the last visible position
     * reaches 9, because 10 <= 9 + 1.
     */
    private val visibleThreshold = 1

    init {
        // With any other layout manager, no scroll listener is attached, so onLoadMore is never
        // called.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager: LinearLayoutManager =
                recyclerView.layoutManager as LinearLayoutManager
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only downward scrolls (positive dy) are checked, so scrolling up never
                    // starts a load.
                    if (dy > 0) {
                        totalItemCount = linearLayoutManager.itemCount
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                        // Request the next page once the end of the list comes into view
                        if (!loading && !isLast && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // The flag is set even when no listener is registered, and it blocks
                            // further requests until setLoaded resets it.
                            loading = true
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener!!.onLoadMore()
                            }
                        }
                    }
                }
            })
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry marks the place where the loading spinner row is shown.
        return if (lists.content[position] == null) VIEW_PROG else VIEW_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_ITEM) {
            val view: View =
                LayoutInflater.from(parent.rootView.context)
                    .inflate(R.layout.items_list_catogory, parent, false)
            ViewHolder(view, mOnItemListener)
        } else {
            val view: View = LayoutInflater.from(parent.rootView.context)
                .inflate(R.layout.progress_bar_loadmore, parent, false)
            ProgressViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return lists.content.size
    }


    /**
     * Any exception while binding is caught and printed, which can leave the row partly filled.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is ViewHolder) {
                holder.tvTitle.text = lists.content[position]?.title
                holder.tvContent.formatHtml(lists.content[position]?.summary)
                // A null publishedDate leaves the date empty.
                holder.tvDate.text =
                    lists.content[position]?.publishedDate?.let { Constant.formatDate(it) } ?: ""
                holder.tvViews.text = lists.content[position]?.viewCount.toString()
                holder.tvLikes.text = lists.content[position]?.reactionCount.toString()
                holder.imgContent.loadImageFromId(lists.content[position]?.imageId)
            } else if (holder is ProgressViewHolder) {
                // Spinner rows only need the progress bar set to indeterminate; they show no data.
                holder.progressBar.isIndeterminate = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class ViewHolder(view: View, onItemListener: OnItemListener) :
        RecyclerView.ViewHolder(view),
        View.OnClickListener {
        private var onItemListener: OnItemListener? = onItemListener
        val imgContent: ImageView = view.findViewById(R.id.fr_list_category_items_img_content)
        val tvTitle: TextView = view.findViewById(R.id.fr_list_category_items_tv_title)
        val tvContent: TextView = view.findViewById(R.id.fr_list_category_items_tv_content)
        val tvDate: TextView = view.findViewById(R.id.fr_list_category_items_tv_date)
        val tvViews: TextView = view.findViewById(R.id.fr_list_category_items_tv_views)
        val tvLikes: TextView = view.findViewById(R.id.fr_list_category_items_tv_like)

        init {
            view.setOnClickListener(this)
            // Clipping the image to its outline makes it follow the shape of the view's
            // background.
            imgContent.clipToOutline = true
        }

        override fun onClick(view: View) {
            // The position is NO_POSITION while the row is being removed or the data changed
            // without a new layout, so such taps are ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // The entry is looked up at click time, so the listener receives whatever content now
            // holds at that position.
            onItemListener?.onItemClick(lists.content[adapterPosition])
        }

    }


    /**
     * Call this after a page has been added to lists.content, so the next scroll near the end can
     * request another page.
     */
    fun setLoaded() {
        loading = false
    }

    /**
     * This cannot be undone, because nothing in the adapter resets isLast to false.
     */
    fun disableLoadMore() {
        isLast = true
    }

    inner class ProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var progressBar: ProgressBar

        init {
            progressBar = v.findViewById(R.id.progressBar1)
        }
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }


    interface OnItemListener {
        fun onItemClick(content : ContentC?)
    }
}
