/*
 * Shows an online dossier that was already submitted, lets the citizen replace the file on each
 * form, and either sends the changed forms back or cancels the dossier. The dossierApplied
 * observer stores the forms and status and fills the list. Tapping a form stores its index in
 * position and opens pickFile. onActivityResult then replaces that form's file and flags it
 * isUpdate. The update button queues local paths in mFilePaths and uploads them. The upload
 * observer collects the returned files in mFiles and, once every path is answered, builds and
 * submits a DossierUpdateRequest.
 */
package vn.briveren.digo.citizens.module.publicservices.onlinedoc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.logger.Logger

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.ListFormUpdateAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.DossierFormFile
import vn.briveren.digo.citizens.model.DossierStatus
import vn.briveren.digo.citizens.model.petition.File
import vn.briveren.digo.citizens.model.publicservices.CaseX
import vn.briveren.digo.citizens.model.publicservices.Detail
import vn.briveren.digo.citizens.model.publicservices.DossierUpdateRequest
import vn.briveren.digo.citizens.model.publicservices.FilePath
import vn.briveren.digo.citizens.model.publicservices.ProcedureFormX
import vn.briveren.digo.citizens.model.publicservices.Type
import vn.briveren.digo.citizens.utils.visibility

/**
 * Serves as both listeners of ListFormUpdateAdapter, so the adapter reports item taps to
 * onItemClick and menu taps to onMenuClick.
 */
class UpdateFormFragment : BaseFragment(), ListFormUpdateAdapter.OnClickAddFileListener, ListFormUpdateAdapter.OnClickMenuFileListener {

    private lateinit var viewModel: UpdateFormViewModel
    /**
     * Index of the form whose file is being picked. onItemClick sets it and onActivityResult reads
     * it, so a result always lands on the form tapped last. It is -1 until a form is tapped.
     */
    private var position: Int = -1
    private var adapter: ListFormUpdateAdapter? = null
    /**
     * Forms of the loaded dossier. Entries are changed in place when a file is picked or cleared,
     * and the upload observer reads them to build the request.
     */
    internal var dossierFormFile: ArrayList<DossierFormFile>? = null
    /**
     * Status of the loaded dossier. An id above 1 blocks the update button.
     */
    internal var dossierStatus: DossierStatus? = null
    /**
     * Files returned by the upload, one per emission. The update button clears this list before
     * each upload, so its size is only compared against the current mFilePaths.
     */
    private var mFiles: ArrayList<File> = ArrayList()
    /**
     * One entry per attached file that has a local path, tagged with its form index so the
     * uploaded result can be matched back to that form.
     */
    internal var mFilePaths: ArrayList<FilePath> = ArrayList()
    private var dossierUpdateRequest: DossierUpdateRequest? = null
    internal lateinit var infoCostViewModel: InfoCostViewModel

    override fun getBackgroundColorId(): Int = R.color.white_f2

    override fun getRootLayoutId(): Int = R.layout.fragment_update_form
    override fun setUpEvent() {
    }

    override fun setUpViewModel() {
        viewModel = ViewModelProvider(this).get(UpdateFormViewModel::class.java)
        infoCostViewModel = ViewModelProvider(this).get(InfoCostViewModel::class.java)
        // The dossier is loaded only when the shared id is set. With no id nothing is requested
        // and the list stays empty.
        shareDataViewModel.idDossierOnline.value?.let { viewModel.getFormInfo(it) }
        viewModel.dossierApplied.observe(this, androidx.lifecycle.Observer {
            try {
                // first() throws on an empty translation list, and the catch then blanks the title
                // instead of letting the exception escape.
                requireView().findViewById<TextView>(R.id.tv_text_detail_less)?.text = it.procedure.translate.first().name
            } catch (ex: Exception) {
                ex.printStackTrace()
                requireView().findViewById<TextView>(R.id.tv_text_detail_less)?.text = ""
            }
            // These are kept in fields because the update and remove handlers and onActivityResult
            // use them later. A null form list is shown as an empty one.
            dossierFormFile = it.dossierFormFile
            dossierStatus = it.dossierStatus
            setUpListForm(dossierFormFile ?: emptyList())
        })
        // Result of the cancel request started by the remove button. True shows the success popup;
        // false shows the warning popup.
        infoCostViewModel.deleteDossierOnlineResultLiveData.observe(this, androidx.lifecycle.Observer {
            Logger.e(it.toString())
            if (it) {
                val dialog = Constant.createDialog(requireActivity(), R.layout.popup_success)
                dialog.findViewById<Button>(R.id.btn_ok).setOnClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            } else {
                val dialog = Constant.createDialog(requireActivity(), R.layout.popup_warning)
                dialog.findViewById<Button>(R.id.btn_close).setOnClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            }
        })
        // This observer uses the view's lifecycle, while the other observers here use the fragment
        // itself.
        infoCostViewModel.fileUploadLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // Each emission is one uploaded file, and the request is built only when mFiles has as
            // many entries as mFilePaths. For example, with two queued paths the first emission
            // brings the size to 1 and does nothing; the second brings it to 2 and sends the
            // request.
            mFiles.add(it)
            Logger.e(mFiles.size.toString())
            if (mFiles.size == mFilePaths.size) {
                val dossier = ArrayList<vn.briveren.digo.citizens.model.publicservices.DossierFormFile>()
                dossierFormFile?.forEachIndexed { index, dossierFormFile ->
                    var files: ArrayList<vn.briveren.digo.citizens.model.publicservices.File> = ArrayList()
                    // A form flagged isUpdate takes only the uploaded files whose position equals
                    // its index. Every other form resends its existing files unchanged.
                    if (dossierFormFile.isUpdate) {
                        mFiles.forEach {
                            // Uploaded files with a null position are skipped.
                            it.position?.let { i ->
                                if (index == i) {
                                    files.add(
                                        vn.briveren.digo.citizens.model.publicservices.File(
                                            filename = it.name ?: "",
                                            id = it.id ?: "",
                                            size = it.size ?: 0
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        files = dossierFormFile.file
                    }
                    // Each form is rebuilt into the request model with its case, procedure form id
                    // and name, requirement quantity and type. The order counts from 1, so the
                    // first form gets 1.
                    dossier.add(
                        vn.briveren.digo.citizens.model.publicservices.DossierFormFile(
                            case = CaseX(dossierFormFile.case),
                            file = files,
                            procedureForm = ProcedureFormX(dossierFormFile.procedureFormId, dossierFormFile.formName),
                            detail = Detail(
                                dossierFormFile.requirement.quantity,
                                Type(
                                    id = dossierFormFile.requirement.typeId,
                                    name = dossierFormFile.requirement.typeName
                                )
                            ),
                            order = index + 1
                        )
                    )
                    Logger.e(dossier.toString())

                    // Reassigned on every pass. The last pass receives the list holding every
                    // form, so that request is the one sent.
                    dossierUpdateRequest = DossierUpdateRequest()
                        .withDossierFormFile(dossier)
                }
                // Sent once, after the loop. If the loop never ran, any request set earlier is
                // reused, and nothing is sent while it is still null.
                dossierUpdateRequest?.let { it1 ->
                    viewModel.updateDossierApplied(
                        shareDataViewModel.idDossierOnline.value ?: "",
                        it1
                    )
                }
            }
        })
        // Outcome of updateDossierApplied. Success shows a popup with the update title and a
        // hidden body; failure shows an error message.
        viewModel.isUpdateSuccess.observe(this, androidx.lifecycle.Observer { success ->
            if (success) {
                val dialog = Constant.createDialog(requireActivity(), R.layout.popup_success)

                //set content dialog
                val textTitle: TextView? = dialog.findViewById<TextView>(R.id.txtTitlePopup)
                textTitle?.text = "Cập nhật hồ sơ thành công"

                val textMess: TextView? = dialog.findViewById<TextView>(R.id.txtMessagePopup)
                textMess?.visibility = View.INVISIBLE

                //handle btn
                val btnClose: Button? = dialog.findViewById<Button>(R.id.btn_ok)
                btnClose?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        dialog.dismiss()
                        // 0..2 is inclusive, so three back presses are sent after the dialog
                        // closes.
                        for (i in 0..2) {
                            mMainListener?.onBackPress(true)
                        }
                    }
                })
                dialog.show()

            } else {
                showErrorMessage("Cập nhật hồ sơ không thành công")
            }

        })
        // Shows or hides the host's loading indicator while the view model is working.
        viewModel.dataLoading.observe(viewLifecycleOwner, androidx.lifecycle.Observer { shouldShowLoading ->
            if (shouldShowLoading) mMainListener?.showLoading() else mMainListener?.hideLoading()
        })
    }

    override fun setUpUI(view: View) {
        // Keeps the list non-null, so the update handler's size check works even before data
        // arrives.
        if (dossierFormFile == null) {
            dossierFormFile = ArrayList()
        }
        // Only the update and remove actions are offered on this screen.
        requireView().findViewById<Button>(R.id.fab_next).visibility(false)
        requireView().findViewById<Button>(R.id.fab_update).setOnClickListener {
            // The status id, with null read as 0, must be at most 1. For example, id 2 shows the
            // cannot-update warning, and closing it sends three back presses.
            if (dossierStatus?.id?:0>1){
                val dialog = Constant.createDialog(requireActivity(), R.layout.popup_warning)
                dialog.findViewById<TextView>(R.id.tv_warning_header).text =
                    getString(R.string.string_warning_unable_update)
                dialog.findViewById<TextView>(R.id.tv_body_warning).text =
                    getString(R.string.string_warning_doc_recieved)
                dialog.findViewById<ImageView>(R.id.ic_warning)
                    .setImageResource(R.drawable.ic_popup_can_not_update)
                dialog.findViewById<Button>(R.id.btn_close).setOnClickListener {
                    dialog.dismiss()
                    for (i in 0..2) {
                        mMainListener?.onBackPress(true)
                    }
                }
                dialog.show()
            }else{
                // Both lists are emptied so that a repeated tap starts the count over, without
                // files from an earlier upload.
                mFilePaths.clear()
                mFiles.clear()
                // Each file that has a local path is queued with its form's index. Files without a
                // path add nothing.
                dossierFormFile?.forEachIndexed { index, dossier ->
                    dossier.file.forEach {
                        it.paths?.let { it1 ->
                            mFilePaths.add(FilePath(index, it1))
                        }
                    }
                }
                // Fewer queued paths than forms shows the full-upload warning instead of
                // uploading. For example, three forms with paths on only two files gives 2 < 3.
                // Two files on one form and none on another also gives 2, which passes, because
                // only the counts are compared.
                if (mFilePaths.size<(dossierFormFile?.size?:0)){
                    val dialog = Constant.createDialog(requireActivity(), R.layout.popup_warning)
                    dialog.findViewById<TextView>(R.id.tv_warning_header).text =
                        getString(R.string.string_warning_require_full_file_upload)
                    dialog.findViewById<TextView>(R.id.tv_body_warning).visibility=View.INVISIBLE
                    dialog.findViewById<ImageView>(R.id.ic_warning)
                        .setImageResource(R.drawable.ic_warning_require_full_file_upload)
                    dialog.findViewById<Button>(R.id.btn_close).setOnClickListener {
                        dialog.dismiss()
                    }
                    dialog.show()
                }else{
                    // Starts the upload. Results come back one at a time through
                    // fileUploadLiveData.
                    infoCostViewModel.uploadFile(mFilePaths)

                }
            }

        }
        requireView().findViewById<Button>(R.id.fab_remove).setOnClickListener {
            // Asks for confirmation. Ok cancels the dossier with the shared id and closes the
            // dialog, but only when that id is set; otherwise the dialog stays open.
            val dialog = Constant.createDialog(requireActivity(), R.layout.popup_cancel_form)
            dialog.findViewById<Button>(R.id.btn_ok).setOnClickListener {
                shareDataViewModel.idDossierOnline.value?.let {
                    Logger.e(it)
                    shareDataViewModel.setIdDossierOnline(it)
                    infoCostViewModel.deleteFormUploaded(it)
                    dialog.dismiss()
                }
            }
            dialog.findViewById<Button>(R.id.btn_close).setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Called from the dossierApplied observer each time data arrives. The adapter is created only
     * on the first call, with that call's list; later calls attach the same adapter again.
     */
    private fun setUpListForm(dossiers: List<DossierFormFile>) {
        requireView().findViewById<RecyclerView>(R.id.rev_form)?.let {
            it.layoutManager = LinearLayoutManager(requireActivity())
        }
        if (adapter == null) {
            adapter = ListFormUpdateAdapter(
                dossiers,
                requireView().findViewById<RelativeLayout>(R.id.layout_parent_popup),
                requireActivity(),
                this,
                this
            )
        }

        requireView().findViewById<RecyclerView>(R.id.rev_form).adapter = adapter
        // The view-less link hides the expanded block and shows the short one. The view-more
        // handler copies the short text into the full text view, then shows the expanded block.
        requireView().findViewById<TextView>(R.id.tv_view_less)?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    requireView().findViewById<LinearLayout>(R.id.fr_view_more)?.visibility =
                        View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.fr_view_less)?.visibility =
                        View.VISIBLE
                }
            })
        }
        requireView().findViewById<TextView>(R.id.tv_view_more).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                requireView().findViewById<TextView>(R.id.tv_text_detail_full)
                    ?.let {
                        it.text = requireView().findViewById<TextView>(R.id.tv_text_detail_less)
                            ?.text
                    }
                requireView().findViewById<LinearLayout>(R.id.fr_view_more)
                    ?.let { it.visibility = View.VISIBLE }
                requireView().findViewById<RelativeLayout>(R.id.fr_view_less)
                    ?.let { it.visibility = View.GONE }
            }
        })
    }

    /**
     * Request codes 888 and 999 are the image and file picks started in pickFile, and both results
     * are handled the same way. A result with null data is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 888 && data != null) {
            val uri: Uri = data.data!!
            // The tapped form's files are replaced by a single file built from the picked uri. It
            // has an empty id and the local path that the update button later uploads. Setting
            // isUpdate makes the upload observer use the uploaded file for this form.
            dossierFormFile?.let {
                it[position].file.clear()
                it[position].file.add(
                    vn.briveren.digo.citizens.model.publicservices.File(
                        Constant.getNameFile(requireContext(), uri) ?: "",
                        "",
                        Constant.getFileSize(requireContext(), uri),
                        Constant.getRealPathFromURI(requireContext(), uri)
                    )
                )
                it[position].isUpdate = true
            }
            // Only the changed row is redrawn.
            adapter?.notifyItemChanged(position)
        }
        if (requestCode == 999 && data != null) {
            val uri: Uri = data.data!!
            dossierFormFile?.let {
                it[position].file.clear()
                it[position].file.add(
                    vn.briveren.digo.citizens.model.publicservices.File(
                        Constant.getNameFile(requireContext(), uri) ?: "",
                        "",
                        Constant.getFileSize(requireContext(), uri), Constant.getRealPathFromURI(
                            requireContext(), uri
                        )
                    )
                )
                it[position].isUpdate = true
            }
            adapter?.notifyItemChanged(position)
        }
    }

    /**
     * Offers two choices. Index 0 opens an image picker with code 888; index 1 opens a picker for
     * openable application-type files with code 999.
     */
    private fun pickFile(activity: Activity) {
        val listItems = arrayOf<CharSequence>("Hình ảnh", "Tập tin")

        val mBuilder = AlertDialog.Builder(activity)
        mBuilder.setTitle("Tuỳ chọn gửi")
        mBuilder.setItems(listItems) { dialog, which ->
            if (which == 0) {
                val intent = Intent()
                intent.type = "image/*"
                intent.action = Intent.ACTION_GET_CONTENT
                startActivityForResult(intent, 888)
            } else if (which == 1) {
                val intent = Intent()
                intent.type = "application/*"
                intent.action = Intent.ACTION_GET_CONTENT
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                startActivityForResult(intent, 999)
            }
        }
        val mDialog = mBuilder.create()
        mDialog.show()
    }

    /**
     * Removes every file from the form at position and redraws the whole list. That form then
     * contributes no path, which can make the next update attempt fail the count check.
     */
    override fun onMenuClick(position: Int) {
        dossierFormFile?.let {
            it[position]?.let { dossier ->
                dossier.file?.let { files ->
                    files.clear()
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Stores which form was tapped before the picker opens, because the result reaches
     * onActivityResult later without that index.
     */
    override fun onItemClick(position: Int) {
        this.position = position
        pickFile(requireActivity())
    }
}
