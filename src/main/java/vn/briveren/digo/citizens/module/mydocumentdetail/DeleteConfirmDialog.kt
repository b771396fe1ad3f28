/*
 * Asks the user to confirm deleting a document. The factory stores the document id and code in the
 * fragment arguments, and the view shows the code. OK hands the id to the callback given at
 * construction, then closes; Close only dismisses.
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

class DeleteConfirmDialog(private var callback: (String) -> Unit) : DialogFragment(){

    /**
     * The framework can use this no-argument constructor to recreate the fragment; the callback it
     * supplies does nothing with the id.
     */
    constructor() : this({})

    companion object {
        fun getInstance(id:String,code:String,callback: (String) -> Unit): DeleteConfirmDialog {
            val fragment = DeleteConfirmDialog(callback)
            val args = Bundle()
            args.putString(DOCUMENT_ID_KEY, id)
            args.putString(DOCUMENT_CODE_KEY, code)
            fragment.arguments = args
            return fragment
        }

        const val DOCUMENT_ID_KEY = "document_id_key"
        const val DOCUMENT_CODE_KEY = "document_code_key"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_document_delete_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvSubTitleDialog).text = arguments?.getString(DOCUMENT_CODE_KEY,"")
        requireView().findViewById<Button>(R.id.btnOK).setOnClickListener {
            // A missing id is passed on as an empty string.
            callback.invoke(arguments?.getString(DOCUMENT_ID_KEY,"")?:"")
            dismiss()
        }
        requireView().findViewById<Button>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
    }
}
