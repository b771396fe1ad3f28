/*
 * Shows a modal success dialog after feedback is sent; it can be closed only by its confirm
 * button, which runs the supplied callback and then dismisses.
 */
package vn.briveren.digo.citizens.module.petition

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import vn.briveren.digo.citizens.R

/**
 * The callback defaults to a no-op; getInstance always passes one.
 */
class SubmitFeedbackSuccessDialog(private var callback: () -> Unit = {}) : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background leaves only the inflated layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        // Together with isCancelable in onCreateDialog, this blocks closing by back press or an
        // outside touch.
        dialog?.setCancelable(false)
        return inflater.inflate(R.layout.dialog_send_feedback_success, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.btConfirmDialog).setOnClickListener {
            // The callback runs before dismiss, while the dialog is still attached.
            callback.invoke()
            dismiss()
        }
    }

    companion object {
        fun getInstance(callback: () -> Unit): SubmitFeedbackSuccessDialog {
            return SubmitFeedbackSuccessDialog(callback).apply {
                // Gives the fragment an empty arguments bundle; nothing is stored in it.
                arguments = Bundle()
            }
        }
    }
}
