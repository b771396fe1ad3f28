/*
 * Shows one row per SectionData, each with a header title, an icon loaded from the section's
 * imageId and a nested horizontal list of the section's items driven by DataListSubjectAdapter.
 * Taps on items inside the nested lists go straight to onItemListener. A tap on a row's "view all"
 * text builds a ContentX from that section's categoryId, imageId and headerTitle and hands it to
 * onViewsAllListener. The adapter keeps a reference to dataList and reads it on every bind.
 */
package vn.briveren.digo.citizens.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.model.common.SectionData
import vn.briveren.digo.citizens.model.news.ContentX
import vn.briveren.digo.citizens.utils.loadImageFromId

class ListCategoryAdapter(private val mContext: Context,
                          private val dataList: ArrayList<SectionData>, private val onItemListener : DataListSubjectAdapter.OnItemListener,
                          private val onViewsAllListener: OnViewsAllListener
):RecyclerView.Adapter<ListCategoryAdapter.ItemRowHolder>() {

    /**
     * Callback for the "view all" link; the ContentX it receives carries only the section's
     * categoryId, imageId and headerTitle.
     */
    interface OnViewsAllListener{
        fun onItemClick(contentX: ContentX)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemRowHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_list_recyclerview, null)
        return ItemRowHolder(v)
    }

    override fun onBindViewHolder(itemRowHolder: ItemRowHolder, position: Int) {

        try {
            // A null item list still gets a title and icon, but no nested adapter; see the else
            // branch.
            val singleSectionItems = dataList[position].allItemsInSection
            itemRowHolder.itemTitle.text = dataList[position].headerTitle
            loadImageFromId(itemRowHolder.icon,dataList[position].imageId)
            itemRowHolder.icon.scaleType = ImageView.ScaleType.FIT_CENTER

            if (singleSectionItems != null) {

                // A new nested adapter is built on every bind, and all sections share the single
                // onItemListener.
                val itemListDataAdapter = DataListSubjectAdapter(onItemListener,singleSectionItems)

                itemRowHolder.recyclerView.setHasFixedSize(true)

                itemRowHolder.recyclerView.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL, false)

                itemRowHolder.recyclerView.adapter = itemListDataAdapter
                // With nested scrolling off, the horizontal list does not pass its scrolls on to
                // an enclosing scrolling parent.
                itemRowHolder.recyclerView.isNestedScrollingEnabled = false
            } else {
                // Clearing the adapter stops a recycled row from still showing the previous
                // section's items.
                itemRowHolder.recyclerView.adapter = null
            }
            itemRowHolder.tvViewAlls.setOnClickListener {
                // The click reads dataList at the position captured when this row was bound.
                onViewsAllListener.onItemClick(ContentX(dataList[position].categoryId,
                    dataList[position].imageId, dataList[position].headerTitle
                ))
            }

        }catch (e:Exception){
            // Any exception during binding is printed, and the row is left as far as binding got.
            e.printStackTrace()
        }

    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ItemRowHolder(view: View) : RecyclerView.ViewHolder(view) {

        val itemTitle: TextView = view.findViewById(R.id.item_list_rev_title)
        val recyclerView: RecyclerView = view.findViewById(R.id.item_list_rev_recyclerView)
        val tvViewAlls: TextView = view.findViewById(R.id.item_list_rev_view_all)
        val icon: ImageView = view.findViewById(R.id.item_list_rev_icon)

    }

}
