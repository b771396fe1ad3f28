/*
 * Binds a list of categories from lists.content, where a null entry is drawn as a progress row and
 * every other entry as a ContentX card with title and image. A scroll listener asks
 * onLoadMoreListener for more data as the list nears its end. The loading flag blocks repeat
 * requests until the caller invokes setLoaded, and disableLoadMore stops further requests for
 * good. Card taps go to OnItemListener with the tapped entry.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.model.news.CategoryS
import vn.briveren.digo.citizens.model.news.ContentX
import vn.briveren.digo.citizens.utils.loadImageFromId

/**
 * A null entry in lists.content marks the progress row. Load-more works only if the RecyclerView
 * already has a LinearLayoutManager or a StaggeredGridLayoutManager when this adapter is built.
 */
class DataCategoryAdapter(
    private val mOnItemListener: OnItemListener,
    private val lists: CategoryS,
    recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val VIEW_ITEM = 1
    private var VIEW_PROG = 0
    private var loading = false
    private var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Set only by disableLoadMore and never cleared, so after that no more load requests fire.
     */
    private var isLast = false
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    /**
     * Load fires when the last visible position is within this many rows of the end.
     */
    private val visibleThreshold = 1

    init {
        val layoutManager = recyclerView.layoutManager
        // The listener keeps this layoutManager, so a manager set on the RecyclerView later is not
        // seen here.
        if (layoutManager is LinearLayoutManager || layoutManager is StaggeredGridLayoutManager) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only downward scrolls can trigger a load; upward or zero movement is
                    // ignored.
                    if (dy > 0) {
                        totalItemCount = layoutManager.itemCount
                        lastVisibleItem = (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                            ?: (layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null).maxOf { it }
                        // Example: with 10 items and last visible position 9, 10 <= 9 + 1 holds
                        // and a load fires; at position 8 it does not.
                        if (!isLast && !loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                            // Set before the callback so further scroll events are ignored until
                            // setLoaded is called.
                            loading = true
                            onLoadMoreListener?.onLoadMore()
                        }
                    }
                }
            })
        }
    }

    override fun getItemViewType(position: Int): Int {
        // a null entry stands for the load-more progress row
        if (lists.content[position] == null) {
            return VIEW_PROG
        }
        return VIEW_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_ITEM) {
            // Both row types inflate from the root view's context, not the parent's own.
            val view = LayoutInflater.from(parent.rootView.context).inflate(R.layout.item_category, parent, false)
            ItemCateHolder(view, mOnItemListener)
        } else {
            val view = LayoutInflater.from(parent.rootView.context).inflate(R.layout.progress_bar_loadmore, parent, false)
            ProgressViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return lists.content.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemCateHolder) {
            // The cast allows null, so a null entry at this position leaves the title and image
            // empty.
            holder.tvTitle.text = (lists.content[position] as ContentX?)?.name
            loadImageFromId(holder.imgContent, (lists.content[position] as ContentX?)?.imageId)
        } else if (holder is ProgressViewHolder) {
            holder.progressBar.isIndeterminate = true
        }
    }

    /**
     * Must be called when a load finishes, or no further load requests fire.
     */
    fun setLoaded() {
        loading = false
    }

    fun disableLoadMore() {
        isLast = true
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    inner class ProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var progressBar: ProgressBar = v.findViewById(R.id.progressBar1)
    }

    inner class ItemCateHolder(view: View, onItemListener: OnItemListener) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        private var onItemListener: OnItemListener? = onItemListener
        val tvTitle: TextView = view.findViewById(R.id.item_category_tv_title)
        val imgContent: ImageView = view.findViewById(R.id.item_category_img)
        override fun onClick(v: View?) {
            // Taps that arrive while the row has no adapter position are dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            onItemListener?.onItemClick(lists.content[adapterPosition] as ContentX)
        }

        init {
            view.setOnClickListener(this)
            imgContent.clipToOutline = true
        }
    }

    interface OnItemListener {
        fun onItemClick(content: ContentX?)
    }
}
