/*
 * Shows a no-data dialog with a transparent window background, and tapping its close view runs the
 * supplied callback and then dismisses it. The no-argument constructor supplies an empty callback,
 * so a fragment the system recreates through that constructor only dismisses.
 */
package vn.briveren.digo.citizens.module.electricitywater

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import vn.briveren.digo.citizens.R

class ElecWaNodataDialogFragment(private var callback: () -> Unit) : DialogFragment() {

    constructor() : this({})

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clearing the window background lets only the inflated layout's own drawing show around
        // the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_nodata, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the safe call, a layout lacking button_close leaves the dialog without any close
        // handler.
        view.findViewById<AppCompatTextView>(R.id.button_close)?.setOnClickListener {
            // The callback runs before dismiss, while the fragment is still attached.
            callback()
            dismiss()
        }
    }

    companion object {
        const val TAG: String = "vn.briveren.digo.citizens.module.electricitywater.ElecWaNodataDialogFragment"
        fun getInstance(callback: () -> Unit): ElecWaNodataDialogFragment {
            return ElecWaNodataDialogFragment(callback)
        }
    }
}
