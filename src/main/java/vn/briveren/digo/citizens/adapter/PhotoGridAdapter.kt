/*
 * Shows a grid of local photos in which position 0 is a capture tile and every later position can
 * be picked, with each pick numbered in the order it was made. getView binds each cell, checks
 * whether its path is in selectedPaths, and gives a newly seen selected position the next order
 * number in listChoose. A tap adds or removes the path and calls notifyDataSetChanged so the
 * numbers are drawn again. updateList puts an empty entry at index 0 for the capture tile, and add
 * inserts a new photo just after it, moving the stored order numbers along.
 */
package vn.briveren.digo.citizens.adapter

import android.content.Context
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.module.petition.listener.PhotoPickerListener
import vn.briveren.digo.citizens.utils.ImageUtils
import vn.briveren.digo.citizens.utils.loadLocalImage
import vn.briveren.digo.citizens.utils.visibility

class PhotoGridAdapter(
    private val itemList: ArrayList<String>,
    var selectedPaths: ArrayList<String>,
    private val listener: PhotoPickerListener,
    private val isFromInfoUserPickup: Boolean = false,
    private val isFromQRCode: Boolean = false
) : BaseAdapter() {

    /**
     * Count of current picks, which is also the highest order number handed out so far.
     */
    private var numOfSelectedPhoto = 0
    /**
     * Maps a grid position to its 1-based pick order number.
     */
    private val listChoose = SparseArray<Int>()

    /**
     * Selection flag for each position, as found at its last bind.
     */
    private val sparseBooleanArray = SparseBooleanArray()

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val itemView = convertView ?: with(
            parent?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        ) {
            (this as LayoutInflater).inflate(R.layout.layout_feedback_photo, parent, false)
        }

        itemView.findViewById<ImageView>(R.id.ivImage)?.apply {
            loadLocalImage(this, ImageUtils.getImageContentUri(itemList[position]))
        }
        itemView.findViewById<TextView>(R.id.tvIndicator)?.apply {
            isVisible = position > 0
        }
        // Position 0 maps to an empty path, matching the "" entry that updateList places there.
        val path = if (position > 0) {
            itemList[position]
        } else {
            ""
        }
        val isPhotoSelected = selectedPaths.contains(path)
        itemView.findViewById<TextView>(R.id.tvIndicator)?.apply {
            isSelected = isPhotoSelected
        }
        sparseBooleanArray.put(position, isPhotoSelected)
        // A number is given only the first time a selected position is bound, so rebinding keeps
        // it. For example, with 2 picks already numbered, a newly selected position gets 3.
        if (sparseBooleanArray[position] && listChoose.get(position) == null) {
            numOfSelectedPhoto++
            listChoose.put(position, numOfSelectedPhoto)
        }
        if (sparseBooleanArray[position]) {
            itemView.findViewById<TextView>(R.id.tvIndicator)?.apply {
                this.text = "${listChoose.get(position)}"
            }
        }
        // In the profile-pickup and QR modes the order badge is hidden.
        if (isFromInfoUserPickup || isFromQRCode) {
            itemView.findViewById<TextView>(R.id.tvIndicator)?.apply {
                this.visibility(false)
            }
        }
        itemView.setOnClickListener {
            when {
                position > 0 -> {
                    if (isFromInfoUserPickup || isFromQRCode) {
                        // In those modes the tapped path is reported for cropping, and the tap
                        // still goes on through the toggle logic below.
                        listener.onCroppedImage(path)
                    }
                    // The current selection state is read from the indicator, which was set from
                    // selectedPaths at bind time.
                    val isIndicatorSelected = itemView.findViewById<TextView>(R.id.tvIndicator)?.isSelected ?: false
                    if (isIndicatorSelected) {
                        selectedPaths.remove(path)
                        val indexNumber = listChoose.get(position)
                        listChoose.remove(position)
                        numOfSelectedPhoto -= 1
                        // Shift down the order numbers of photos selected after the removed one
                        for (i in 0 until listChoose.size()) {
                            val key = listChoose.keyAt(i)
                            var value = listChoose.valueAt(i)
                            if (indexNumber < value) {
                                --value
                                listChoose.put(key, value)
                            }
                        }
                        notifyDataSetChanged()
                    } else {
                        // When the configuration or its limit is null, the tap selects nothing.
                        CitizensApp.getInstance().configDeploy?.configuration?.petitionImageLimit?.let { petitionImageLimit ->
                            if (petitionImageLimit <= selectedPaths.size) {
                                listener.onMaxExceeded()
                            } else {
                                if (!selectedPaths.contains(path)) {
                                    selectedPaths.add(path)
                                }
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
                else -> {
                    listener.onCaptureClicked()
                }
            }
        }
        return itemView
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItem(position: Int): Any {
        return itemList[position]
    }

    override fun getCount(): Int {
        return itemList.size
    }

    /**
     * Replaces the photos and puts the capture tile's empty entry back at index 0.
     */
    fun updateList(listOfImage: List<String>) {
        itemList.clear()
        itemList.add(0, "")
        itemList.addAll(listOfImage)
        notifyDataSetChanged()
    }

    /**
     * Inserts a newly captured photo right after the capture tile and marks it selected. Its order
     * number is given at the next bind.
     */
    fun add(path: String) {
        // Order numbers are keyed by position, so move them along with the shifted photos
        val shifted = SparseArray<Int>()
        for (i in 0 until listChoose.size()) {
            val key = listChoose.keyAt(i)
            // Keys at position 1 or higher move up one slot; key 0, the capture tile, stays. For
            // example, keys 2 and 4 become 3 and 5.
            shifted.put(if (key >= 1) key + 1 else key, listChoose.valueAt(i))
        }
        listChoose.clear()
        for (i in 0 until shifted.size()) {
            listChoose.put(shifted.keyAt(i), shifted.valueAt(i))
        }
        itemList.add(1, path)
        selectedPaths.add(path)
        notifyDataSetChanged()
    }

}
