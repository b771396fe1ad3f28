/*
 * Shows a message that a document was deleted. The document code travels in the fragment arguments
 * under the key that DeleteConfirmDialog defines. When the code is non-empty, the title is
 * rewritten to include it. The Close button is the only action handled.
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

class DocumentSuccessDialog : DialogFragment(){

    companion object {
        fun getInstance(code:String): DocumentSuccessDialog {
            val fragment = DocumentSuccessDialog()
            val args = Bundle()
            // Reusing DeleteConfirmDialog's key keeps this writer and the reader in onViewCreated
            // on the same name.
            args.putString(DeleteConfirmDialog.DOCUMENT_CODE_KEY, code)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_document_delete_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val code = arguments?.getString(DeleteConfirmDialog.DOCUMENT_CODE_KEY,"")
        // A null or empty code leaves the layout's default title and subtitle visibility
        // untouched.
        code?.let {
            if(it.isNotEmpty()){
                // Only the visibility changes here; the subtitle keeps whatever text the layout
                // gives it.
                requireView().findViewById<TextView>(R.id.tvSubTitleDialog).visibility = View.VISIBLE
                // The code is passed as the format argument of the doc_delete_success_with_code
                // string resource.
                requireView().findViewById<TextView>(R.id.tvTitleDialog).text =
                        getString(R.string.doc_delete_success_with_code,
                                it)
            }
        }
        requireView().findViewById<Button>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
    }
}
