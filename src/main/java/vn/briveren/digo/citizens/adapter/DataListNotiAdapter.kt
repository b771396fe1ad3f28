/*
 * Lists notifications with endless scrolling, and items.content is both the data and the row
 * source. A null entry in content stands for the loading footer, which is drawn as a progress bar.
 * The scroll listener added in init calls onLoadMoreListener when the end of the list comes into
 * view, then sets loading so it fires no more until the caller calls setLoaded. disableLoadMore
 * stops further requests and enableLoadMore allows them again. Tapping a row reports the
 * notification, marks it viewed and rebinds it, which turns its bold title to normal weight.
 */
package vn.briveren.digo.citizens.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.common.PageableResponse
import vn.briveren.digo.citizens.model.news.Notification
import vn.briveren.digo.citizens.utils.loadImageFromId

class DataListNotiAdapter(private val mOnItemListener: OnItemListener, private val items: PageableResponse<Notification>, recyclerView: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes: getItemViewType returns one of these, and onCreateViewHolder treats any
     * type other than VIEW_ITEM as the progress footer.
     */
    private val VIEW_ITEM = 1
    private var VIEW_PROG = 0

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private val visibleThreshold = 1
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    /**
     * True from the moment a load is triggered until setLoaded is called.
     */
    private var loading: Boolean = false
    private var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * While true, scrolling never triggers a load.
     */
    private var isLast = false


    override fun getItemViewType(position: Int): Int {
        // A null entry marks the footer row, so the footer is counted in getItemCount like any
        // item.
        return if (items.content[position] == null)
            VIEW_PROG
        else
            VIEW_ITEM
    }


    init {
        val layoutManager = recyclerView.layoutManager
        // Only a LinearLayoutManager, or a subclass of it, gets the scroll listener, so with any
        // other layout manager onLoadMore is never called.
        if (layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            recyclerView
                    .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)

                            // Only downward scrolling (positive dy) can start a load.
                            if (dy > 0) //check for scroll down
                            {
                                totalItemCount = linearLayoutManager.itemCount
                                lastVisibleItem = linearLayoutManager
                                        .findLastVisibleItemPosition()
                                // With 20 items and threshold 1, a load starts once the last
                                // visible position reaches 19 (20 <= 19 + 1), but not at 17 (20 <=
                                // 18 is false).
                                if (!loading && !isLast && totalItemCount <= lastVisibleItem + visibleThreshold) {
                                    // Set before the callback so scroll events that arrive during
                                    // the load do not request the same page again.
                                    loading = true
                                    onLoadMoreListener?.onLoadMore()
                                }
                            }
                        }
                    })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception while binding is printed, and the row keeps whatever was already set on
        // it.
        try {
            if (holder is ViewHolder) {
                items.content[position]?.let {
                    holder.tvTitle.text = it.agency.name
                    // A viewed value of 1 gives a normal title, and any other value gives a bold
                    // one.
                    if (it.viewed == 1) {
                        holder.tvTitle.setTypeface(Typeface.DEFAULT)
                    } else {
                        holder.tvTitle.setTypeface(Typeface.DEFAULT_BOLD)
                    }
                    holder.tvContent.text = it.title
                    // When publishedDate is null the date text is cleared.
                    holder.tvDate.text = ""
                    it.publishedDate?.let {
                        holder.tvDate.text = Constant.formatDate(it)
                    }


                    // The row image is the agency's logo, not an image of the notification itself.
                    holder.imgContent.loadImageFromId(it.agency.logoId)

                }
            } else if (holder is ProgressViewHolder) {
                holder.progressBar.setIndeterminate(true);
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_ITEM) {
            // Inflates the row using the context of the parent's root view.
            return ViewHolder(LayoutInflater.from(parent.rootView.context).inflate(R.layout.items_list_noti, parent, false), mOnItemListener)
        } else {
            return ProgressViewHolder(LayoutInflater.from(parent.rootView.context).inflate(R.layout.progress_bar_loadmore, parent, false));
        }
    }

    override fun getItemCount(): Int = items.content.size

    /**
     * Must be called after a requested page has been handled, or no further load is ever
     * triggered.
     */
    fun setLoaded() {
        loading = false
    }

    fun disableLoadMore() {
        isLast = true
    }

    fun enableLoadMore() {
        isLast = false
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    inner class ViewHolder(view: View, private var onItemListener: OnItemListener) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val imgContent: CircleImageView = view.findViewById(R.id.fr_list_noti_img_content)
        val tvTitle: TextView = view.findViewById(R.id.fr_list_noti_tv_title)
        val tvContent: TextView = view.findViewById(R.id.fr_list_noti_tv_content)
        val tvDate: TextView = view.findViewById(R.id.fr_list_noti_tv_date)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            try {
                // If the row has no notification or no position, the lookup throws, the exception
                // is printed, and the viewed flag stays as it was.
                onItemListener?.onItemClick(items.content[adapterPosition]!!)
                items.content[adapterPosition]?.viewed = 1
                // Rebinding the row lets onBindViewHolder switch the title to normal weight now
                // that viewed is 1.
                notifyItemChanged(adapterPosition)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Holds the footer's progress bar, which onBindViewHolder sets to indeterminate.
     */
    inner class ProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var progressBar: ProgressBar

        init {
            progressBar = v.findViewById<View>(R.id.progressBar1) as ProgressBar
        }
    }

    interface OnItemListener {
        fun onItemClick(notification: Notification?)
    }
}
