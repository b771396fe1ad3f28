/*
 * Lists File entries by filename and picks an icon from the file extension: Word, PDF, image or a
 * generic file icon. The adapter only reads the list it is given.
 */
package vn.briveren.digo.citizens.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.model.publicservices.File

class ListFileUploadAdapter(
    private val data: ArrayList<File>
) : RecyclerView.Adapter<ListFileUploadAdapter.MyViewHolder>() {

    class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val filename = view.findViewById<TextView>(R.id.tv_file_name)
        val icon = view.findViewById<ImageView>(R.id.ic_icon_file)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.items_list_file, parent, false)
        return MyViewHolder(v)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.filename.text = data[position].filename
        // Splitting on every dot means only names with exactly one dot can match. "report.pdf"
        // gets the PDF icon, while "report.v2.pdf" splits into three parts and gets the generic
        // icon. The comparison is case-sensitive, so "photo.JPG" also gets the generic icon.
        val parts = data[position].filename.split(".")
        if (parts.size == 2 && (parts[1] == "docx" || parts[1] == "doc")) {
            holder.icon.setImageResource(R.drawable.ic_word)
        } else if (parts.size == 2 && parts[1] == "pdf") {
            holder.icon.setImageResource(R.drawable.ic_pdf)
        } else if (parts.size == 2 && (parts[1] == "png" || parts[1] == "jpeg" || parts[1] == "jpg")) {
            holder.icon.setImageResource(R.drawable.ic_image_blue_24dp)
        } else {
            // Anything unmatched falls through to here, including names with no dot at all.
            holder.icon.setImageResource(R.drawable.ic_file_blue_24dp)
        }
    }
}
