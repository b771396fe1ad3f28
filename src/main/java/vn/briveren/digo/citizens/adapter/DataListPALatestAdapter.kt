/*
 * Shows a list of petitions in a RecyclerView, one row per Petition with its title, created date,
 * tag name and thumbnail, and reports taps to the OnItemListener passed in. onCreateViewHolder
 * inflates each row and gives it that listener, and onBindViewHolder fills the row from the list
 * by position. The holder's click handler looks up the petition at the row's current adapter
 * position. The adapter never changes the list it holds, so the item count, binding and clicks all
 * read the same list.
 */
package vn.briveren.digo.citizens.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.model.petition.Petition
import vn.briveren.digo.citizens.utils.loadImageFromId1022

class DataListPALatestAdapter(
    private val mOnItemListener: OnItemListener,
    lists: List<Petition>
) : RecyclerView.Adapter<DataListPALatestAdapter.ViewHolder>() {


    private val lists: List<Petition> = lists

    interface OnItemListener {
        fun onItemClick(phanAnh: Petition)
    }

    inner class ViewHolder(itemView: View, onItemListener: OnItemListener) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val imgContent: ImageView = itemView.findViewById<RoundedImageView>(R.id.fr_home_items_pa_img_content)
        val tvTitle: TextView = itemView.findViewById(R.id.fr_home_items_pa_tv_title)
        val tvDate: TextView = itemView.findViewById(R.id.fr_home_items_pa_tv_date)
        val tvTag: TextView = itemView.findViewById(R.id.fr_home_items_pa_tv_tag)
        private var onItemListener: OnItemListener? = onItemListener

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // A tap can arrive while the row is being removed or before it is laid out, and then
            // the position is NO_POSITION. Returning early keeps the list from being indexed with
            // -1.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            onItemListener?.onItemClick(lists[adapterPosition])
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.rootView.context)
            .inflate(R.layout.items_list_pa_home, parent, false)
        return ViewHolder(view, mOnItemListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any exception while binding is printed and not rethrown, so one bad row leaves the list
        // running. That row may keep the text of an earlier bind.
        try {
            holder.tvTitle.text = lists[position].title
            holder.tvDate.text = lists[position].createdDate
            holder.tvTag.text = lists[position].tag.name
            loadImageFromId1022(holder.imgContent, lists[position].thumbnailId)


        } catch (e: Exception) {
            e.printStackTrace()

        }


    }

    override fun getItemCount(): Int {
        return lists.size
    }
}
