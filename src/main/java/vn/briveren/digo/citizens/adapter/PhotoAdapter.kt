/*
 * Shows a grid or strip of locally chosen photos, given as file paths. Tapping the delete icon
 * sends the path to onUnSelectPhoto, and tapping the photo sends the path and position to
 * onClickPhoto. The adapter never changes its own list.
 */
package vn.briveren.digo.citizens.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.module.petition.listener.PhotoDeleteListener
import vn.briveren.digo.citizens.utils.ImageUtils
import vn.briveren.digo.citizens.utils.loadLocalImage

class PhotoAdapter(private val list: ArrayList<String>, private val listener: PhotoDeleteListener) :
    RecyclerView.Adapter<PhotoAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_selected_photo, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any failure while binding or loading is printed, and the row is left as it was.
        try {
            val path = list[position]
            holder.bind(path)
            holder.itemView.findViewById<ImageView>(R.id.btnDelete).setOnClickListener {
                listener.onUnSelectPhoto(path)
            }
            holder.itemView.setOnClickListener {
                // The position is the one captured when this row was bound.
                listener.onClickPhoto(path, position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(path: String) {
            // The file path is turned into a content URI through ImageUtils before loadLocalImage
            // displays it.
            val uriContent = ImageUtils.getImageContentUri(path)
            itemView.findViewById<ImageView>(R.id.ivImage).loadLocalImage(uriContent)
        }

    }
}
