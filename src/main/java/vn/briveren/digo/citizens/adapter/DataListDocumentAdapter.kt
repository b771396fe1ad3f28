/*
 * Shows dossier Content entries in a RecyclerView, with a single placeholder row when the list is
 * empty, and asks for more data as the user scrolls down. The scroll listener added at
 * construction sets loading and calls onLoadMoreListener. The host then fills the list and calls
 * setLoaded, which clears loading and drops the last row. refreshLoadMore resets both paging
 * flags, and disableLoadMore stops further requests. Item taps go back through OnItemListener with
 * the tapped Content.
 */
package vn.briveren.digo.citizens.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidessence.lib.RichTextView
import java.util.Locale
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.publicservices.Content

/**
 * The list is shared with the caller and changed by setLoaded; entries may be null, and such rows
 * are bound with nothing set.
 */
class DataListDocumentAdapter(private val mOnItemListener: OnItemListener, private val list: ArrayList<Content?>, recyclerView: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val VIEW_ITEM = 1
    /**
     * onCreateViewHolder compares viewType against VIEW_PROG and EMPTY_VIEW; any other value
     * produces an item row.
     */
    private var VIEW_PROG = 0
    private val EMPTY_VIEW = 1000

    /**
     * Paging fires when the item count is at most the last visible position plus visibleThreshold:
     * with 20 items, position 19 visible gives 20 <= 20 and a load starts, while position 18 gives
     * 20 <= 19 and nothing happens.
     */
    private val visibleThreshold = 1
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    /**
     * loading blocks new requests until setLoaded or refreshLoadMore clears it; isLast blocks them
     * until refreshLoadMore.
     */
    private var loading = false
    private var isLast = false
    private var onLoadMoreListener: OnLoadMoreListener? = null

    /**
     * An empty list still reports one row, so the placeholder chosen by getItemViewType can be
     * shown; otherwise there is one row per entry, nulls included.
     */
    override fun getItemCount(): Int {
        return if(list.isNotEmpty()){
            list.size
        }else {
            1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        if (EMPTY_VIEW == viewType) {
            val view = LayoutInflater.from(parent.rootView.context).inflate(R.layout.item_empty, parent, false)
            vh = NothingYetViewHolder(view)
        } else if (viewType == VIEW_PROG) {
            val v: View = LayoutInflater.from(parent.rootView.context).inflate(R.layout.progress_bar_loadmore, parent, false)
            vh = ProgressViewHolder(v)
        } else {
            val itemView = LayoutInflater.from(parent.rootView.context).inflate(R.layout.items_list_document, parent, false)
            vh = ItemViewHolder(itemView, mOnItemListener)
        }
        return vh
    }

    /**
     * The type depends only on whether the list is empty, not on position, so every row of a
     * non-empty list is created as an item row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list.isNotEmpty()) VIEW_ITEM else EMPTY_VIEW
    }

    /**
     * Acts only while a load is pending: it removes the final entry and notifies at its former
     * index, which equals the new size. On an empty list removeAt throws, the exception is
     * printed, and loading stays true.
     */
    fun setLoaded() {
        try {
            if (loading) {
                list.removeAt(list.size - 1)
                notifyItemRemoved(list.size)
                loading = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears both paging flags so the next qualifying downward scroll requests a page again.
     */
    fun refreshLoadMore() {
        loading = false
        isLast = false
    }

    /**
     * The scroll listener makes no more requests until refreshLoadMore clears this flag.
     */
    fun disableLoadMore() {
        isLast = true
    }

    inner class ItemViewHolder(view: View, onItemListener: OnItemListener) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val tvCode: TextView = view.findViewById(R.id.tvCodeDoc_item_search_document)
        val tvName: TextView = view.findViewById(R.id.tvName_item_search_document)
        val tvStatusLabel: TextView = view.findViewById(R.id.tvStatusLabel_item_search_document)
        val cvStatusLabel: CardView = view.findViewById(R.id.cvStatusLabel_item_search_document)
        val tvContent: RichTextView = view.findViewById(R.id.tvContent_item_search_document)
        val dateResult: TextView = view.findViewById(R.id.tvTime_item_search_document)
        val rowResult: RelativeLayout = view.findViewById(R.id.row_date_result_item_search_document)
        val tvResult: TextView = view.findViewById(R.id.tvLabel_result_items_search_document)
        val tvLeftRowResult: TextView = view.findViewById(R.id.tvLabel_result_items_search_document)
        private var onItemListener: OnItemListener? = onItemListener

        init {
            view.setOnClickListener(this)
        }

        /**
         * Taps are ignored while the holder has no adapter position; otherwise the entry at that
         * position is passed on, and it may be null.
         */
        override fun onClick(view: View?) {
            if (onItemListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onItemListener!!.onItemClick(list[adapterPosition])
            }
        }
    }

    inner class NothingYetViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class ProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var progressBar: ProgressBar = v.findViewById(R.id.progressBar1)
    }

    /**
     * A null entry leaves the recycled views with their old values. Any exception while binding is
     * printed, and the row keeps whatever was set before it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is ItemViewHolder) {
                val content = list[position]
                if (content != null) {
                    holder.tvCode.text = content.code
                    holder.tvName.text = content.applicant.name
                    if (!content.procedure.name.isNullOrBlank()) {
                        holder.tvContent.text =
                            holder.itemView.context.getString(R.string.string_about) + content.procedure.name
                        try {
                            // Bold the leading label; its length depends on the language
                            val locale: Locale = Locale.getDefault()
                            // English bolds the first 5 characters and every other language the
                            // first 7, measured from the start of the string_about text.
                            val from = if (locale.language == "en") 5 else 7
                            holder.tvContent.formatSpan(0, from, RichTextView.FormatType.BOLD)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        holder.tvContent.text = ""
                    }

                    holder.tvStatusLabel.text = content.dossierStatus.name
                    // Constant.changeLabel receives the status id with the status card and both
                    // result labels before the date row is handled.
                    Constant.changeLabel(content.dossierStatus.id, holder.cvStatusLabel, holder.tvResult, holder.tvLeftRowResult)
                    // Ids 0 and 1 hide the date row. Ids 2 to 6 each pick one date, and 3 and 4
                    // both use completedDate. Any other id shows the row with an empty date.
                    if (content.dossierStatus.id != 0 && content.dossierStatus.id != 1) {
                        var time = ""
                        holder.rowResult.visibility = View.VISIBLE
                        when (content.dossierStatus.id) {
                            2 -> time = Constant.formatDateDoc(content.appointmentDate)
                            3 -> time = Constant.formatDateDoc(content.completedDate)
                            4 -> time = Constant.formatDateDoc(content.completedDate)
                            5 -> time = Constant.formatDateDoc(content.returnedDate)
                            6 -> time = Constant.formatDateDoc(content.cancelledDate)
                        }
                        holder.dateResult.text = time
                    } else {
                        holder.rowResult.visibility = View.GONE
                    }
                }
            } else if (holder is ProgressViewHolder) {
                holder.progressBar.isIndeterminate = true
            } else {
                holder as NothingYetViewHolder
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    init {
        // Request the next page when scrolling down close to the end of the list
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only downward scrolls are checked, so scrolling up never requests a page.
                    if (dy > 0) {
                        totalItemCount = linearLayoutManager.itemCount
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                        if (!loading && !isLast && totalItemCount <= lastVisibleItem + visibleThreshold) {
                            // loading is set before the callback so further scroll events during
                            // the request don't trigger it again. It stays set even when no
                            // listener is registered.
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

    /**
     * Receives the tapped row's Content, which is null for null list entries.
     */
    interface OnItemListener {
        fun onItemClick(content: Content?)
    }
}
