/*
 * Lists the forms of the procedure chosen earlier, lets the user attach images or documents to
 * each form, and only moves on to the cost step once every required form holds a file.
 * setUpViewModel asks FormInfoViewModel for the forms, and its observer stores them in
 * listProcedureForm and builds the row adapter. Row taps come back through onItemClick, which
 * records the row in position and opens pickFile; onActivityResult then adds the picked file to
 * that row's form. listProcedureForm, listFormUploadAdapter and position are shared by these
 * callbacks, so the observer must have fired before any row callback or picker result arrives.
 */
package vn.briveren.digo.citizens.module.publicservices.onlinedoc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.logger.Logger

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.ListFormPopupAdapter
import vn.briveren.digo.citizens.adapter.ListFormUploadAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.helper.setSafeOnClickListener
import vn.briveren.digo.citizens.model.publicservices.CaseX
import vn.briveren.digo.citizens.model.publicservices.DossierFormFile
import vn.briveren.digo.citizens.model.publicservices.File
import vn.briveren.digo.citizens.model.publicservices.FormFileX
import vn.briveren.digo.citizens.model.publicservices.ProcedureFormNew
import vn.briveren.digo.citizens.model.publicservices.ProcedureFormX

class FormInfoFragment : BaseFragment(), ListFormUploadAdapter.OnClickAddFileListener,
    ListFormUploadAdapter.OnClickMenuFileListener {

  /**
   * Index of the form whose add button was last tapped; onActivityResult attaches the picked file
   * to the form at this index.
   */
  private var position: Int = -1
  private lateinit var viewModel: FormInfoViewModel
  private lateinit var forms: RecyclerView
  private lateinit var textMore: TextView
  private lateinit var next: Button
  private lateinit var mLayout: RelativeLayout
  private lateinit var uri: Uri
  private lateinit var listProcedureForm: List<ProcedureFormNew>
  private val fileUpload = ArrayList<FormFileX>()

  lateinit var listFormUploadAdapter: ListFormUploadAdapter
  /**
   * Does nothing when no procedure is shared. Otherwise it puts the procedure name into the short
   * detail text, which the view-more toggle later copies, and then starts the form request and its
   * observer. It calls requireView, so it needs the view to exist.
   */
  override fun setUpViewModel() {
    viewModel = ViewModelProvider(this).get(FormInfoViewModel::class.java)
    shareDataViewModel.procedure.value.let {
      if (it != null) {
        requireView().findViewById<TextView>(R.id.tv_text_detail_less).let { text ->
          text.text = it.name
        }
        viewModel.getFormInfo(it.id)
        registerLiveData()
      }
    }
  }


  override fun setUpUI(view: View) {
    forms = view.findViewById(R.id.rev_form)
    textMore = view.findViewById(R.id.tv_view_more)
    next = view.findViewById(R.id.fab_next)
    // This id is resolved from the vn.briveren.digo.smartangiang R class, not this module's R.
    mLayout = view.findViewById(vn.briveren.digo.smartangiang.R.id.layout_parent_popup)
    next.setSafeOnClickListener {
      // The forms are not loaded yet, so the tap is ignored.
      if (!::listProcedureForm.isInitialized) return@setSafeOnClickListener
      Logger.e(listProcedureForm.toString())
      // Example: three forms with requirement 1, 1 and 0, where only the first has files, give 1
      // uploaded against 2 required, so the warning shows.
      val listFormUploaded = listProcedureForm.filter {
        it.requirement == 1 && !it.fileUpload.isNullOrEmpty()
      }
      val listFormUploadRequired = listProcedureForm.filter {
        it.requirement == 1
      }
      // Required forms holding files are counted against all required forms, so every required
      // form needs at least one file.
      if (listFormUploaded.size < listFormUploadRequired.size) {
        // The warning dialog has its body hidden and keeps only the header, the icon and a close
        // button.
        val dialog = Constant.createDialog(requireActivity(), R.layout.popup_warning)
        dialog.findViewById<TextView>(R.id.tv_warning_header).text =
          getString(R.string.string_warning_require_full_file_upload)
        dialog.findViewById<TextView>(R.id.tv_body_warning).visibility = View.INVISIBLE
        dialog.findViewById<ImageView>(R.id.ic_warning)
          .setImageResource(R.drawable.ic_warning_require_full_file_upload)
        dialog.findViewById<Button>(R.id.btn_close).setOnClickListener { dialog.dismiss() }

        dialog.show()
      } else {
        // The same list objects, now holding their picked files and dossierFormFile values, are
        // handed to the next step.
        mMainListener?.addFragment(InfoCostFragment(listProcedureForm))
      }
    }
  }


  private fun registerLiveData() {
    // Each emission replaces the list and builds a new adapter over it. The fragment is the
    // lifecycle owner.
    viewModel.procedureForm.observe(this, { data ->
      listProcedureForm = data
      setUpListForm(listProcedureForm)
    })
  }


  /**
   * Request code 888 is for images and 999 for documents, and onActivityResult branches on these
   * two codes. The document picker adds CATEGORY_OPENABLE, so only items that can be opened as a
   * stream are offered.
   */
  private fun pickFile(activity: Activity) {
    val optionsMenu = arrayOf<CharSequence>(
      "Hình ảnh",
      "Tập tin"
    ) // create a menuOption Array
    // create a dialog for showing the optionsMenu
    val builder = AlertDialog.Builder(activity)
    // set the items in builder
    builder.setTitle("Tuỳ chọn gửi")
    builder.setItems(
      optionsMenu
    ) { _, i ->
      if (i == 0) {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(intent, 888)
      } else if (i == 1) {
        val intent = Intent()
        intent.type = "application/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(
          intent, 999
        )
      }
    }
    // create the dialog
    val dialog = builder.create()
    dialog.show()
  }


  /**
   * A new layout manager and adapter are made on each call. The fragment is passed as both the
   * add-file and menu listener, and mLayout is passed as the popup anchor.
   */
  private fun setUpListForm(procedureForm: List<ProcedureFormNew>) {
    forms.layoutManager = LinearLayoutManager(requireActivity())
    listFormUploadAdapter = ListFormUploadAdapter(
      procedureForm,
      mLayout,
      requireActivity(),
      this,
      this
    )
    forms.adapter = listFormUploadAdapter

    // The two handlers switch between the collapsed and expanded detail blocks by swapping GONE
    // and VISIBLE.
    requireView().findViewById<TextView>(R.id.tv_view_less).setOnClickListener {
      requireView().findViewById<LinearLayout>(R.id.fr_view_more).visibility = View.GONE
      requireView().findViewById<RelativeLayout>(R.id.fr_view_less).visibility = View.VISIBLE
    }
    requireView().findViewById<TextView>(R.id.tv_view_more).setOnClickListener {
      val current = requireView().findViewById<TextView>(R.id.tv_text_detail_full)
      val copy = requireView().findViewById<TextView>(R.id.tv_text_detail_less)
      // The full text gets the procedure name that setUpViewModel wrote into the short text.
      current.text = copy.text
      requireView().findViewById<LinearLayout>(R.id.fr_view_more).visibility = View.VISIBLE
      requireView().findViewById<RelativeLayout>(R.id.fr_view_less).visibility = View.GONE
    }
  }


  override fun setUpEvent() {

  }


  override fun getRootLayoutId(): Int {
    return R.layout.fragment_form_info
  }


  override fun getBackgroundColorId(): Int {
    return R.color.white_f2
  }


  /**
   * Both branches do the same work for their own request code, and a null data intent is skipped.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 888: image picked, 999: document picked
    if (requestCode == 888 && data != null) {
      uri = data.data!!
      // The file name falls back to an empty string when Constant.getNameFile returns null. Size
      // and path come from the same uri.
      listProcedureForm[position].fileUpload.add(
        File(
          Constant.getNameFile(requireContext(), uri) ?: "",
          "",
          Constant.getFileSize(requireContext(), uri),
          Constant.getRealPathFromURI(requireContext(), uri)
        )
      )

      // This is rebuilt on every pick, so it always describes the form's latest state. The case id
      // comes from the last form in the list, and the order is 1-based, so position 2 gives 3.
      // Only the first detail entry is used.
      listProcedureForm[position].dossierFormFile = DossierFormFile(
        CaseX(
          listProcedureForm.last().procedureProcessDefinition.id
        ),
        listProcedureForm[position].detail.first(),
        ArrayList(),
        position + 1,
        ProcedureFormX(
          listProcedureForm[position].form.id,
          listProcedureForm[position].form.name
        )
      )
      // Only this row is redrawn, which updates its file display.
      listFormUploadAdapter.notifyItemChanged(position)
    }
    if (requestCode == 999 && data != null) {
      uri = data.data!!

      listProcedureForm[position].fileUpload.add(
        File(
          Constant.getNameFile(requireContext(), uri) ?: "",
          "",
          Constant.getFileSize(requireContext(), uri),
          Constant.getRealPathFromURI(requireContext(), uri)
        )
      )
      listProcedureForm[position].dossierFormFile = DossierFormFile(
        CaseX(
          listProcedureForm.last().procedureProcessDefinition.id
        ),
        listProcedureForm[position].detail.first(),
        ArrayList(),
        position + 1,
        ProcedureFormX(
          listProcedureForm[position].form.id,
          listProcedureForm[position].form.name
        )
      )
      listFormUploadAdapter.notifyItemChanged(position)
    }
  }




  /**
   * Called by the row adapter. The index is stored before the chooser opens because the picker
   * result arrives later and without a row index.
   */
  override fun onItemClick(position: Int) {
    this.position = position
    pickFile(requireActivity())

  }


  /**
   * Shows a full-screen popup with the files of the tapped form. The popup adapter gets the form's
   * own fileUpload list, not a copy, so edits made there change the form directly.
   */
  override fun onMenuClick(position: Int) {
    val inflater =
      requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val popupView = inflater.inflate(R.layout.popup_list_form_info, null)

    // create the popup window
    val width = ViewGroup.LayoutParams.MATCH_PARENT
    val height = ViewGroup.LayoutParams.MATCH_PARENT
    val popupWindow = PopupWindow(popupView, width, height)

    val title = popupView.findViewById<TextView>(R.id.txtPopupTitle)
    val listForm = popupView.findViewById<RecyclerView>(R.id.rev_list_form)
    val btnClearAll = popupView.findViewById<Button>(R.id.btn_clear_all)
    val btnClose = popupView.findViewById<Button>(R.id.btn_close)
    title.text = "Danh sách tập tin"

    popupWindow.elevation = 5.0f

    val list = listProcedureForm[position].fileUpload

    listForm.layoutManager = LinearLayoutManager(popupView.context)
    val popupAdapter = ListFormPopupAdapter(list, listFormUploadAdapter)
    listForm.adapter = popupAdapter

    btnClose.setOnClickListener {
      popupWindow.dismiss()
    }


    btnClearAll.setOnClickListener {
      // Clearing empties the form's real file list. That form then fails the required-file check
      // on next until new files are added, and both adapters are refreshed so the row matches.
      list.clear()
      popupAdapter.notifyDataSetChanged()
      listFormUploadAdapter.notifyDataSetChanged()
    }
    // The popup is centred over mLayout, the same parent view given to the row adapter.
    popupWindow.showAtLocation(mLayout, Gravity.CENTER, 0, 0)
  }

}
