/*
 * Shows a popup list of downloadable files, each row with its name, raw size, an icon picked from
 * the file extension and a download button. A tap on a row's button requests that file by id
 * through Service.serviceCommon, writes the response body to disk with writeResponseBodyToDisk,
 * and reports the result with a toast. Rows read the data list handed in by the caller on every
 * bind and every click, and the activity serves as the context for both the disk write and the
 * toasts.
 */
package vn.briveren.digo.citizens.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.helper.writeResponseBodyToDisk
import vn.briveren.digo.citizens.model.publicservices.File
import vn.briveren.digo.citizens.network.Service

class ListFormDownloadPopupAdapter(
    private val data: ArrayList<File>,
    private val activity: Activity
) : RecyclerView.Adapter<ListFormDownloadPopupAdapter.MyViewHolder>() {
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.img_icon_file)
        val filename: TextView = view.findViewById(R.id.tv_name_file)
        val sizeFile: TextView = view.findViewById(R.id.tv_size_file)
        val icDownload: ImageButton = view.findViewById(R.id.btn_dowload_file_popup)
        val line: View = view.findViewById(R.id.line_small)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.items_list_dowloads_form, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.filename.text = data[position].filename
        // The size is shown as the bare number from toString, with no unit or formatting.
        holder.sizeFile.text = data[position].size.toString()
        // The icon depends on the text after the only dot, and the match is case sensitive, so
        // "a.PDF", "notes" or "report.v2.pdf" (three parts) all get the generic file icon.
        val list = data[position].filename.split(".")
        when {
            list.size == 2 && (list[1] == "docx" || list[1] == "doc") -> {
                holder.icon.setImageResource(R.drawable.ic_word)
            }
            list.size == 2 && list[1] == "pdf" -> {
                holder.icon.setImageResource(R.drawable.ic_pdf)
            }
            list.size == 2 && (list[1] == "png" || list[1] == "jpeg" || list[1] == "jpg") -> {
                holder.icon.setImageResource(R.drawable.ic_image_blue_24dp)
            }
            else -> {
                holder.icon.setImageResource(R.drawable.ic_file_blue_24dp)
            }
        }
        // The divider is set in both branches because a recycled holder keeps its old visibility;
        // INVISIBLE hides the line of the last row but keeps its space.
        if (position == itemCount - 1) {
            holder.line.visibility = View.INVISIBLE
        } else {
            holder.line.visibility = View.VISIBLE
        }

        holder.icDownload.setOnClickListener {
            Logger.e("download file")
            val call = Service.serviceCommon.getFileById(data[position].id)
            // The request and the disk write run on the IO scheduler, and the result arrives on the
            // main thread, where the toasts are shown.
            call.subscribeOn(Schedulers.io())
                .map { responseBody -> writeResponseBodyToDisk(activity, responseBody, data[position].filename) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ writtenToDisk ->
                    Logger.d("file download was a success? $writtenToDisk")
                    // A false result from the write shows no toast at all; only a thrown error
                    // reaches the failure handler below.
                    if (writtenToDisk) {
                        Constant.showToast(activity, "Đã tải xuống file thành công")
                    }
                }, {
                    // Errors from the request, the map step or the disk write all end up here.
                    Logger.e(it.toString())
                    Constant.showToast(activity, "Tải xuống file không thành công!")
                })
        }
    }
}
