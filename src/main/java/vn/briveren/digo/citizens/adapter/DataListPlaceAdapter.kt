/*
 * Shows a paged list of places with a trailing progress row, and asks for more pages as the user
 * scrolls down. A null entry in lists.content marks the progress row: getItemViewType maps it to
 * VIEW_PROG, so onCreateViewHolder inflates the spinner layout for it and the place layout for
 * each non-null entry. The scroll listener set up in init raises onLoadMore and then holds the
 * loading flag until setLoaded is called. disableLoadMore stops all further requests. The adapter
 * never changes lists itself, so entries added or removed elsewhere show up through getItemCount.
 */
package vn.briveren.digo.citizens.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.model.place.ListPlace
import vn.briveren.digo.citizens.model.place.Place
import vn.briveren.digo.citizens.utils.loadImageFromId

class DataListPlaceAdapter(
    context: Context,
    private val mOnItemListener: OnItemListener,
    private val lists: ListPlace,
    recyclerView: RecyclerView
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * These are the view type ids returned by getItemViewType. onCreateViewHolder treats any value
     * other than VIEW_ITEM as the progress row.
     */
    private val VIEW_ITEM = 1
    private var VIEW_PROG = 0
    /**
     * This is set by disableLoadMore, and once it is true the scroll listener never requests
     * another page.
     */
    private var isLast = false
    private val context: Context = context
    /**
     * This is true from the moment a page is requested until setLoaded is called. It keeps
     * repeated scroll events from requesting the same page twice.
     */
    private var loading = false
    private var totalItemCount = 0
    private var lastVisibleItem = 0
    private val visibleThreshold = 1
    private var onLoadMoreListener: OnLoadMoreListener? = null

    interface OnItemListener {
        fun onItemClick(place: Place)
    }

    inner class ViewHolder(itemView: View, onItemListener: OnItemListener) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val tvTitle: TextView = itemView.findViewById(R.id.txtTitleCommon)
        val tvSubTitle: TextView = itemView.findViewById(R.id.txtSubTitleCommon)
        val imgContent: CircleImageView = itemView.findViewById(R.id.imgCommon)

        private var onItemListener: OnItemListener? = onItemListener

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            // Click listeners exist only on item rows, and those are created only for non-null
            // entries, so the entry at a current item position is expected to be a Place.
            onItemListener?.onItemClick(lists.content[position]!!)
        }

    }

    inner class ProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var progressBar: ProgressBar = v.findViewById(R.id.progressBar1)
    }

    override fun getItemViewType(position: Int): Int {
        return if (lists.content[position] == null) VIEW_PROG else VIEW_ITEM
    }

    init {
        // Scroll paging is wired only when the layout manager is a LinearLayoutManager, which
        // includes GridLayoutManager. With any other layout manager onLoadMore is never raised.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager =
                recyclerView.layoutManager as LinearLayoutManager
            recyclerView
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(
                        recyclerView: RecyclerView, dx: Int,
                        dy: Int
                    ) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Only downward scrolls are checked, so upward scrolls and zero-offset
                        // calls never start a load.
                        if (dy > 0) {
                            totalItemCount = linearLayoutManager.itemCount
                            lastVisibleItem =
                                linearLayoutManager.findLastVisibleItemPosition()
                            // The load starts when the last visible position is within
                            // visibleThreshold of the end. For example, with 20 rows a last
                            // visible position of 18 gives 20 <= 19 and a page is requested, while
                            // 17 gives 20 <= 18 and nothing happens.
                            if (!loading && !isLast && totalItemCount <= lastVisibleItem + visibleThreshold) {
                                // End has been reached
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == VIEW_ITEM) {
            val view = LayoutInflater.from(parent.rootView.context)
                .inflate(R.layout.items_list_common, parent, false)
            ViewHolder(view, mOnItemListener)
        } else {
            val view = LayoutInflater.from(parent.rootView.context)
                .inflate(R.layout.progress_bar_loadmore, parent, false)
            ProgressViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            when (holder) {
                is ViewHolder -> {
                    val item: Place? = lists.content[position]
                    if (item != null) {
                        holder.tvTitle.text = item.name
                        holder.tvSubTitle.text = item.baPlace.fullPlace
                        loadImageFromId(holder.imgContent, item.thumbnail)
                    }


                }
                is ProgressViewHolder ->{
                    // A progress row has no data to bind, so it only needs its spinner set to
                    // indeterminate.
                    holder.progressBar.isIndeterminate = true

                }
            }


        } catch (e: Exception) {
            e.printStackTrace()

        }
    }



    override fun getItemCount(): Int {
        return lists.content.size

    }


    /**
     * Call this once a requested page has been handled, so that the next scroll near the end can
     * request again. Until then no further onLoadMore is raised.
     */
    fun setLoaded() {
        loading = false
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }
    fun disableLoadMore(){
        isLast = true
    }
    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }
}
