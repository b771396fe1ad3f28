/*
 * Shows the detail of one document whose id arrives in the fragment arguments, and lets the user
 * delete it or go on to update it. getInstance stores the id, onViewCreated reads it and asks the
 * view model to load the detail, and the observers in setUpViewModel react to what the view model
 * publishes. The detail observer binds the data and records the document code and update
 * eligibility, which the button handlers read later. A confirmed delete goes through the view
 * model, and its affected-row count decides which dialog appears and whether the detail is
 * reloaded.
 */
package vn.briveren.digo.citizens.module.mydocumentdetail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.databinding.FragmentMyDocumentDetailBinding

class MyDocumentDetailFragment : BaseFragment() {

    private lateinit var viewDataBinding: FragmentMyDocumentDetailBinding
    /**
     * Set in onViewCreated; used for the first load, for the delete dialog and for reloading after
     * a delete.
     */
    private lateinit var documentId: String
    // Data binding variable id for the document detail
    private val bindingVariable = 10
    /**
     * True while the last loaded detail has status id 0 or 1.
     */
    private var hasUpdate = false
    /**
     * Stays empty until the first detail arrives; passed to the delete and success dialogs.
     */
    private var documentCode = ""

    private fun getViewModel(): MyDocumentDetailViewModel =
        ViewModelProvider(this).get(MyDocumentDetailViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = DataBindingUtil.inflate(inflater, getRootLayoutId(), container, false)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The two-argument getString returns the default when the key is absent or holds null,
            // so getInstance(null) leads to an empty id.
            it.getString(DOCUMENT_ID_ITEM, "")?.let {
                documentId = it
            }
        }
        // The value may still be null before the first load; the detail observer rebinds once data
        // arrives.
        viewDataBinding.setVariable(bindingVariable, getViewModel().myDocumentDetail.value)
        viewDataBinding.executePendingBindings()
        // A lifecycle owner lets layout expressions that observe LiveData refresh on their own.
        viewDataBinding.lifecycleOwner = this
        viewDataBinding.root.isClickable = true
        // The result comes back through the myDocumentDetail observer, not as a return value.
        getViewModel().getDocumentDetail(documentId)
    }

    override fun setUpUI(view: View) {
        mMainListener?.showToolbar(true)
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun isBelowToolBar(): Boolean {
        return true
    }

    override fun needShowAvatar(): Boolean {
        return true
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_my_document_detail
    }

    override fun setUpEvent() {
        view!!.findViewById<AppCompatButton>(R.id.btnDelete).setOnClickListener {
            showDeleteConfirmDialog()
        }
        // The branch depends on hasUpdate from the most recently loaded detail, so before any load
        // it takes the warning path.
        view!!.findViewById<AppCompatButton>(R.id.btnUpdate).setOnClickListener {
            if (hasUpdate) {
                // Opens the fixed web address from Constant in an external app.
                val i = Intent(Intent.ACTION_VIEW).setData(Uri.parse(Constant.urlIgateBrowser))
                startActivity(i)
            } else {
                // When updating is not allowed, a warning popup explains why, and its close button
                // only dismisses it.
                val dialog = Constant.createDialog(requireActivity(), R.layout.popup_warning)
                val tv_warning_header : TextView = dialog.findViewById(R.id.tv_warning_header)
                val tv_body_warning : TextView = dialog.findViewById(R.id.tv_body_warning)
                val ic_icon_warning = dialog.findViewById<ImageView>(R.id.ic_warning)
                val btn_close = dialog.findViewById<Button>(R.id.btn_close)
                tv_warning_header.text = getString(R.string.string_warning_unable_update)
                tv_body_warning.text = getString(R.string.string_warning_doc_recieved)

                ic_icon_warning.setImageResource(R.drawable.ic_popup_can_not_update)
                btn_close.setOnClickListener { dialog.dismiss() }
                dialog.show()
            }
        }
    }

    private fun showDeleteConfirmDialog() {
        // The dialog receives the id and code, and its callback hands the id back to start the
        // delete request.
        val dialog = DeleteConfirmDialog.getInstance(documentId, documentCode) {
            getViewModel().requestDeleteDocument(it)
        }
        dialog.show(childFragmentManager, "")
    }

    override fun setUpViewModel() {
        getViewModel().myDocumentDetail.observe(viewLifecycleOwner, Observer {
            viewDataBinding.setMyDocumentDetail(it)
            // A null code is stored as an empty string, so the dialogs always receive a non-null
            // value.
            documentCode = it.code ?: ""
            // Only status ids 0 and 1 enable updating; other statuses disable it.
            hasUpdate = it.dossierStatus?.id == 0 || it.dossierStatus?.id == 1
        })
        getViewModel().dataLoading.observe(viewLifecycleOwner, Observer {
            if (it!!) {
                mMainListener?.showLoading()
            } else {
                mMainListener?.hideLoading()
            }
        })
        getViewModel().documentCancelAffectedRows.observe(viewLifecycleOwner, Observer {
            // A null or nonzero count is treated as success. For example, 1 reloads the detail and
            // shows the success dialog, while 0 shows the error dialog.
            if (it == null || it != 0) {
                // The reload refreshes the binding and recomputes hasUpdate from the new status.
                getViewModel().getDocumentDetail(documentId)
                DocumentSuccessDialog.getInstance(documentCode).show(childFragmentManager, "")
            } else {
                DeleteErrorDialog.getInstance().show(childFragmentManager, "")
            }
        })
    }

    companion object {
        const val TAG = "vn.briveren.digo.citizens.module.mydocument.MyDocumentDetailFragment"
        private const val DOCUMENT_ID_ITEM = "vn.briveren.digo.citizens.module.mydocument.MyDocumentDetailFragment.DOCUMENT_ID_ITEM"

        /**
         * The id travels in the arguments bundle, so it is restored when the fragment is
         * recreated.
         */
        fun getInstance(docId: String?) = MyDocumentDetailFragment().apply {
            arguments = Bundle().also {
                it.putString(DOCUMENT_ID_ITEM, docId)
            }
        }
    }
}
