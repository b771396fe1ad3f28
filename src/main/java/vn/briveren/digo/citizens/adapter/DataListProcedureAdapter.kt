/*
 * Shows the procedures in procedure.content in a RecyclerView and picks a row kind for each
 * position: an empty-state message, a loading spinner for a null entry, a compact form row or a
 * detailed row. A scroll listener attached in the constructor calls onLoadMore when the user
 * scrolls down near the end. The loading and isLast flags stop repeated calls until the caller
 * resets them with setLoaded, refreshLoadMore or disableLoadMore. Taps go back through
 * OnItemListener with the entry at that position and a flag that tells a form row from a detailed
 * row.
 */
package vn.briveren.digo.citizens.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.publicservices.ProcNew
import vn.briveren.digo.citizens.model.publicservices.Procedure

class DataListProcedureAdapter(
    private val context: Context,
    private val mOnItemListener: OnItemListener,
    internal val procedure: Procedure,
    private val isFormView: Boolean,
    recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder maps back to layouts, so
     * each value must stay distinct from the others.
     */
    private val EMPTY_VIEW = 1000
    private val VIEW_ITEM = 1
    private var VIEW_PROG = 0
    private val VIEW_FORM = 2
    private var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Set to true when a load-more call is made, and set back to false only by setLoaded or
     * refreshLoadMore; while it is true, further scrolling makes no new call.
     */
    private var loading: Boolean = false
    /**
     * Set by disableLoadMore when there is nothing more to load, and cleared by refreshLoadMore;
     * while it is true, scrolling never calls onLoadMore.
     */
    private var isLast: Boolean = false
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    private val visibleThreshold = 1

    init {
        // Load-more works only if a LinearLayoutManager is already set on the RecyclerView when
        // the adapter is built; with any other manager no scroll listener is added.
        if (recyclerView.layoutManager is LinearLayoutManager) {

            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(view, dx, dy)

                    // Only downward scrolls are checked, so scrolling back up never starts a load.
                    if (dy > 0) //check for scroll down
                    {
                        totalItemCount = linearLayoutManager.itemCount
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

                        if (!loading && !isLast) {
                            // With 20 items, the call fires once the last visible position reaches
                            // 19, because 20 <= 19 + 1.
                            if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                                // The flag is set before the listener is called, so scroll events
                                // that arrive while the load runs do not call it again.
                                loading = true
                                onLoadMoreListener?.onLoadMore();
                            }
                        }
                    }
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            when (holder) {
                is ItemViewHolder -> {
                    // The position indexes content directly. The null check protects against null
                    // entries, which are placeholders for the spinner row.
                    val obProc = procedure.content.get(position)
                    if (obProc != null) {
                        holder.tvLevel.text = obProc.procedureLevelName
                        holder.tvName.text = obProc.name
                        holder.tvOrgan.text = obProc.agencyName
                        holder.tvField.text = obProc.sectorName
                    }

                    // The click listener is set again on every bind and replaces the earlier one.
                    // It opens the same browser URL whatever the row.
                    holder.btnUpload.setOnClickListener { v: View? ->
                        val browserIntent = Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse(Constant.urlIgateBrowser))
                        context.startActivity(browserIntent)
                    }
                }

                is ItemFormViewHolder -> {
                    val obProc = procedure.content.get(position)
                    if (obProc != null) {
                        holder.tvName.text = obProc.name
                        holder.tvOrgan.text = obProc.agencyName
                        holder.tvField.text = obProc.sectorName
                    }
                }

                is ProgressViewHolder -> {
                    holder.progressBar.isIndeterminate = true
                }

                else -> {
                    (holder as NothingYetViewHolder).tv.text =
                        context.getString(R.string.string_warning_find_not_found_procedure)
                }
            }
        } catch (ex: Exception) {
            // Any exception while binding is only printed, so the row keeps whatever the recycled
            // view showed before.
            ex.printStackTrace()
        }
    }

    /**
     * An empty list gives EMPTY_VIEW for the single row that getItemCount reports. A null entry
     * gives the spinner. Otherwise isFormView chooses the same layout for every row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (procedure.content.isEmpty()) {
            EMPTY_VIEW
        } else if (procedure.content.get(position) == null) {
            VIEW_PROG
        } else if (isFormView) {
            VIEW_FORM
        } else {
            VIEW_ITEM
        }
    }

    inner class ProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var progressBar: ProgressBar = v.findViewById(R.id.progressBar1)
    }

    inner class ItemViewHolder(view: View, onItemListener: OnItemListener) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        val imgViewPro = view.findViewById<ImageView>(R.id.frag_search_proc_item_img)
        val tvLevel = view.findViewById<TextView>(R.id.frag_search_proc_item_level)
        val tvName = view.findViewById<TextView>(R.id.frag_search_proc_item_name)
        val tvOrgan = view.findViewById<TextView>(R.id.frag_search_proc_item_organ)
        val tvField = view.findViewById<TextView>(R.id.frag_search_proc_item_field)
        val isSubmit = view.findViewById<FrameLayout>(R.id.frag_search_proc_item_btn_submit)
        val btnUpload = view.findViewById<View>(R.id.btn_upload_proc) as ImageButton
        private var onItemListener: OnItemListener? = onItemListener

        override fun onClick(p0: View?) {
            // The position is NO_POSITION while the row is being removed or rebound, so the tap is
            // ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // The false flag tells the listener that a detailed row was tapped.
            onItemListener?.onItemClick(procedure.content.get(adapterPosition), false)
        }

        init {
            view.setOnClickListener(this)
        }
    }

    /**
     * Any view type other than the empty, progress and form codes falls through to the detailed
     * layout.
     */
    override fun onCreateViewHolder(p0: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(p0.rootView.context)
        return if (viewType == EMPTY_VIEW) {
            val v = inflater.inflate(R.layout.item_empty, p0, false)
            NothingYetViewHolder(v)
        } else if (viewType == VIEW_PROG) {
            val v = LayoutInflater.from(p0.rootView.context)
                .inflate(R.layout.progress_bar_loadmore, p0, false)
            ProgressViewHolder(v)
        } else if (viewType == VIEW_FORM) {
            val v = inflater.inflate(R.layout.item_list_form_procedure, p0, false)
            ItemFormViewHolder(v, mOnItemListener)
        } else {
            val v = inflater.inflate(R.layout.items_list_procedure, p0, false)
            ItemViewHolder(v, mOnItemListener)
        }
    }

    interface OnItemListener {
        fun onItemClick(proc: ProcNew?, isForm: Boolean)
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * An empty list still reports one row so that the empty-state message can be shown.
     */
    override fun getItemCount(): Int {
        return if (procedure.content.isEmpty()) 1 else procedure.content.size
    }

    fun setLoaded() {
        loading = false
    }

    /**
     * Clears both flags, so load-more can fire again for a fresh list.
     */
    fun refreshLoadMore() {
        loading = false
        isLast = false
    }

    fun disableLoadMore() {
        isLast = true
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    inner class NothingYetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv = view.findViewById<TextView>(R.id.tv_nothing)
    }

    inner class ItemFormViewHolder(view: View, onItemListener: OnItemListener) :
        RecyclerView.ViewHolder(view) {
        val tvName = view.findViewById<TextView>(R.id.frag_search_proc_item_name)
        val tvOrgan = view.findViewById<TextView>(R.id.frag_search_proc_item_organ)
        val tvField = view.findViewById<TextView>(R.id.frag_search_proc_item_field)
        var isSubmit = view.findViewById<FrameLayout>(R.id.frag_search_proc_item_btn_submit)
        var btn = view.findViewById<ImageButton>(R.id.btn_upload_document)
        private var onItemListener: OnItemListener? = onItemListener

        init {
            btn.setOnClickListener { v: View? ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Only the button in a form row is clickable, not the whole row, and the true flag
                // marks the tap as coming from a form row.
                onItemListener.onItemClick(procedure.content.get(adapterPosition), true)
            }
        }
    }
}
