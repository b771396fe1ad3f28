/*
 * Shows a failure notice for a document delete in the popup_warning layout. The header gets a
 * fixed message, the body text is hidden and the close button dismisses the dialog. getInstance
 * builds a new dialog with no arguments each time.
 */
package vn.briveren.digo.citizens.module.mydocumentdetail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import vn.briveren.digo.citizens.R

/**
 * Tells that the document was not deleted, on the app's warning popup.
 */
class DeleteErrorDialog : DialogFragment() {

    companion object {
        fun getInstance(): DeleteErrorDialog = DeleteErrorDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window background is made transparent so that the popup layout's own shape shows
        // instead of the dialog's default frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.popup_warning, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_warning_header)?.text = "Xóa hồ sơ không thành công"
        // INVISIBLE, unlike GONE, keeps the body's space in the layout, so the popup keeps its
        // size with only the header text shown.
        view.findViewById<TextView>(R.id.tv_body_warning)?.visibility = View.INVISIBLE
        view.findViewById<Button>(R.id.btn_close)?.setOnClickListener {
            dismiss()
        }
    }
}
