/*
 * Shows the cost breakdown for the procedure held in the shared view model, lets the user pick how
 * to receive results and how to pay, uploads the files attached to each procedure form and then
 * submits an online dossier. Costs arrive through the view model's listCost and are turned into
 * three fee lists kept in fields, and the pickers open ListFilterFragment, whose choice comes back
 * through the shared dataFilter. The submit button checks for files and both choices, then starts
 * the upload. Each emission of fileUploadLiveData adds one file, and once the count matches the
 * selected paths the request is built and sent. The create and delete results then drive dialogs
 * that go back, cancel or update the dossier.
 */
package vn.briveren.digo.citizens.module.publicservices.onlinedoc

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.logger.Logger

import org.apache.commons.lang3.builder.ReflectionToStringBuilder

import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.ListCostAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.petition.File
import vn.briveren.digo.citizens.model.publicservices.AgencyDTO
import vn.briveren.digo.citizens.model.publicservices.AgencyIdentity
import vn.briveren.digo.citizens.model.publicservices.ApplicantNew
import vn.briveren.digo.citizens.model.publicservices.CostNew
import vn.briveren.digo.citizens.model.publicservices.DSKhoanNop
import vn.briveren.digo.citizens.model.publicservices.DossierFee
import vn.briveren.digo.citizens.model.publicservices.DossierFormFile
import vn.briveren.digo.citizens.model.publicservices.DossierOnlineRequest
import vn.briveren.digo.citizens.model.publicservices.DossierReceivingKindDTO
import vn.briveren.digo.citizens.model.publicservices.FilePath
import vn.briveren.digo.citizens.model.publicservices.Identity
import vn.briveren.digo.citizens.model.publicservices.Name
import vn.briveren.digo.citizens.model.publicservices.PaymentMethod
import vn.briveren.digo.citizens.model.publicservices.PhiLePhi
import vn.briveren.digo.citizens.model.publicservices.ProcedureDTO
import vn.briveren.digo.citizens.model.publicservices.ProcedureFormNew
import vn.briveren.digo.citizens.model.publicservices.ProcostX
import vn.briveren.digo.citizens.model.publicservices.TypeXX
import vn.briveren.digo.citizens.module.publicservices.ListFilterFragment

/**
 * Takes the procedure forms filled in on the previous step; with the default empty list no file
 * paths are collected, so the submit button returns at once.
 */
class InfoCostFragment(private val listProcedureForm: List<ProcedureFormNew> = emptyList()):BaseFragment(){
    private lateinit var viewModel: InfoCostViewModel
    /**
     * Upload results gathered for the current submit round, compared by size with mFilePaths to
     * know when every upload has come back.
     */
    private var mFiles = arrayListOf<File>()
    /**
     * One entry per uploaded path, tagged with the index of its form in listProcedureForm.
     */
    private var mFilePaths = arrayListOf<FilePath>()
    private var moneyTotal : Int?= null
    /**
     * The three fee lists stay null until setUpUI creates them, and the listCost observer's ?.
     * calls add nothing while they are null.
     */
    private var dossierFees: ArrayList<DossierFee>? = null
    private var phiLePhi: ArrayList<PhiLePhi>? = null
    private var dsKhoanNop: ArrayList<DSKhoanNop>? = null
    /**
     * Both selections start null and are set only from the dataFilter observer; submit is refused
     * while either is null.
     */
    private var paymentMethod: PaymentMethod? = null
    private var dossierReceivingKind: DossierReceivingKindDTO? = null
    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_info_cost
    }

    override fun setUpViewModel() {
        viewModel =
            ViewModelProvider(this).get(InfoCostViewModel::class.java)
        // With no shared procedure, neither cost nor procedure details are requested and the short
        // detail text is left unchanged.
        val procedure = shareDataViewModel.procedure.value
        procedure?.let {
            viewModel.getInfoCost(procedure.id)
            viewModel.getProcedure(procedure.id)
            // requireView throws if the view does not exist yet, so this step needs setUpViewModel
            // to run after the view is created.
            val detailLess = requireView().findViewById<TextView>(R.id.tv_text_detail_less)
            detailLess.text = procedure.name
        }
        viewModel.listCost.observe(this, {
            // The copy is needed because setUpListCost appends a summary row to the list it
            // receives; without it the sum row would be folded into the total and turned into a
            // fee.
            val listCost = it.map {x-> x}
                setUpListCost(it)
                // Clearing first keeps a repeated emission from stacking fees from an earlier load
                // on top of the new ones.
                dossierFees?.clear()
                phiLePhi?.clear()
                dsKhoanNop?.clear()
            // Adds each entry's cost as is, without its quantity; for example, costs 50000 and
            // 20000 give 70000.
            moneyTotal = listCost.fold(0) { total, next -> total +next.cost }
            // Each cost entry yields one DossierFee, one PhiLePhi and one DSKhoanNop, so the three
            // lists stay the same length and order.
            listCost.forEach { entry ->
                dossierFees?.add(DossierFee(
                    entry.cost.toString(), 0,
                    ProcostX(
                        entry.id ?:"",
                        TypeXX(
                        entry.type?.id ?:"",
                        entry.type?.quantityEditable ?:0,
                        entry.type?.type ?:0
                        )
                    ),entry.quantity?:0))
                // first() throws if type.name is an empty list; only a null type or null name
                // falls back to an empty string.
                phiLePhi?.add(
                    PhiLePhi(
                        LoaiPhiLePhi = 0,
                        MaPhiLePhi = entry.type?.id?:"",
                        SoTien = entry.cost,
                        TenPhiLePhi =  entry.type?.name?.first()?.name ?: ""
                    )
                )
                dsKhoanNop?.add(
                        DSKhoanNop(
                            NoiDung = entry.type?.name?.first()?.name ?: "",
                            SoTien = entry.cost
                        )
                )
            }
        })
    }


    override fun setUpEvent() {

    }

    /**
     * Clearing the shared filter keeps a later observer of dataFilter from receiving this screen's
     * last choice, since LiveData hands its current value to each new observer.
     */
    override fun onDestroy() {
        super.onDestroy()
        dossierReceivingKind = null
        paymentMethod = null
        shareDataViewModel.setDataFilter(null)
    }


    override fun setUpUI(view: View) {
        // Each list is created only when null, so calling setUpUI again keeps the fees already
        // collected.
        if(dossierFees == null){
            dossierFees = arrayListOf()
        }
        if (dsKhoanNop == null){
            dsKhoanNop = arrayListOf()
        }
        if (phiLePhi == null){
            phiLePhi = arrayListOf()
        }
        val viewLess      = requireView().findViewById<TextView>(R.id.tv_view_less)
        viewLess.setOnClickListener {
            val detailMore =  requireView().findViewById<LinearLayout>(R.id.fr_view_more)
            detailMore.visibility =View.GONE
            val fView = requireView().findViewById<RelativeLayout>(R.id.fr_view_less)
            fView.visibility = View.VISIBLE
        }
        val viewMore      = requireView().findViewById<TextView>(R.id.tv_view_more)
        viewMore.setOnClickListener {
            val tvDetailFull =  requireView().findViewById<TextView>(R.id.tv_text_detail_full)
            val tvDetailLess =  requireView().findViewById<TextView>(R.id.tv_text_detail_less)
            // Copies the procedure name set on the short view into the full view before switching
            // which panel is visible.
            tvDetailFull.text = tvDetailLess.text
            val detailMore =  requireView().findViewById<LinearLayout>(R.id.fr_view_more)
            detailMore.visibility =View.VISIBLE
            val fView = requireView().findViewById<RelativeLayout>(R.id.fr_view_less)
            fView.visibility = View.GONE
        }

        // Rebuilt from the forms each time the UI is set up; a file upload with null paths is
        // skipped, so it never counts toward the expected total.
        mFilePaths.clear()
        listProcedureForm.forEachIndexed { index, procedureForm ->
            procedureForm.fileUpload.forEach {
                it.paths?.let { path ->
                    mFilePaths.add(FilePath(index, path))
                }

            }
        }

        requireView().findViewById<Button>(R.id.fab_submit_upload)?.setOnClickListener {
            // With no files to upload the tap does nothing and shows no message.
            if (mFilePaths.size == 0) {
                return@setOnClickListener
            }
            if (dossierReceivingKind == null) {
                showWarningMessage("Vui lòng chọn hình thức nhận kết quả")
                return@setOnClickListener
            }
            if (paymentMethod == null) {
                showWarningMessage("Vui lòng chọn phương thức thanh toán")
                return@setOnClickListener
            }
            // Emptied before uploading so the count compared with mFilePaths starts from zero;
            // with three paths across two forms, the dossier is built on the third result.
            mFiles.clear()
            viewModel.uploadFile(mFilePaths)
        }

        // The picker gets its click listener only after the options have been loaded, so until
        // then tapping it does nothing.
        viewModel.htNhanKetQuas.observe(this, { htNhanKetQuas ->
            requireView().findViewById<RelativeLayout>(R.id.pickHinhThucNhanKQ)?.setOnClickListener {
                mMainListener?.addFragmentFromParent(
                    ListFilterFragment(
                        htNhanKetQuas, ListFilterFragment.TYPE_HT_NHAN_KQ
                    )
                )
            }
        })

        viewModel.ptThanhToan.observe(this, { ptThanhToan ->
            requireView().findViewById<RelativeLayout>(R.id.pickPhuongThucThanhToan)?.setOnClickListener {
                mMainListener?.addFragmentFromParent(
                    ListFilterFragment(
                        ptThanhToan, ListFilterFragment.TYPE_PT_THANH_TOAN
                    )
                )
            }
        })

        // The picked item comes back here, and its position carries the type constant passed to
        // ListFilterFragment, which tells the two pickers apart; a null value is ignored.
        shareDataViewModel.dataFilter.observe(this, {
            if (it != null) {
                when(it.position){
                    ListFilterFragment.TYPE_HT_NHAN_KQ ->{
                        requireView().findViewById<TextView>(R.id.fr_info_cost_txtHtNhanKq)?.text = it.value.name
                        // The name is wrapped with languageId 228, the same value every Name in
                        // this class uses.
                        dossierReceivingKind =  DossierReceivingKindDTO(it.value.id, listOf(Name(228,it.value.name)))
                    }
                    ListFilterFragment.TYPE_PT_THANH_TOAN ->{
                        requireView().findViewById<TextView>(R.id.fr_info_cost_txtPtThanhToan)?.text = it.value.name
                        // Only the id and name of the picked item are kept; the first field is
                        // left empty.
                        paymentMethod =  PaymentMethod("", it.value.id, it.value.name)
                    }
                }
            }
        })
        // Observed with the view's lifecycle, while most other observers here use the fragment
        // itself.
        viewModel.fileUploadLiveData.observe(viewLifecycleOwner, {
            mFiles.add(it)
            Logger.e(mFiles.size.toString())
            // Build the dossier once every selected file has been uploaded
            if(mFiles.size == mFilePaths.size){
                val dossierFormFiles = arrayListOf<DossierFormFile>()
                // Each form with a dossierFormFile gets the uploaded files whose position equals
                // the form's index; forms without one are skipped, along with their files.
                listProcedureForm.forEachIndexed { indexFormProcedure, procedureFormNew ->
                    val dossierFormFile = procedureFormNew.dossierFormFile
                    dossierFormFile?.let {
                        val files = arrayListOf<vn.briveren.digo.citizens.model.publicservices.File>()
                        mFiles.forEach { file ->
                            if(file.position != null && indexFormProcedure == file.position){
                                files.add(vn.briveren.digo.citizens.model.publicservices.File(id = file.id ?: "",
                                    filename = file.name ?: "",
                                    size = file.size ?: 0
                                ))
                            }
                        }
                        // This assigns to the form's own dossierFormFile object, so the form list
                        // passed in is changed as well.
                        dossierFormFile.file = files
                        dossierFormFiles.add(dossierFormFile)
                        Logger.e(dossierFormFiles.toString())
                    }
                }
                Logger.e("start create dossier online")
                // If the shared procedure is null, nothing is sent and mFiles keeps this round's
                // results until the next submit clears it.
                val procedure = shareDataViewModel.procedure.value

                procedure?.let {
                    // A guest applies with the fixed applicant id; a signed-in user applies with the
                    // request built below from the user's info, so the dossier is created once.
                    val body = DossierOnlineRequest()
                        .withApplicant(
                            ApplicantNew(
                                id = "5fe981bfe40be30f65f2ef2d",
                            )
                        )
                        .withPaymentMethod(paymentMethod)
                        .withProcedure(
                            ProcedureDTO(
                                id = it.id,
                                translate = listOf(Name(
                                languageId = 228,
                                    name = it.name
                            )
                            ))
                        )
                    if (dossierReceivingKind != null){
                        body.withDossierReceivingKind(dossierReceivingKind)
                    }

                    // The agency comes from the procedure loaded in setUpViewModel; if that has
                    // not arrived, the request carries no agency, and first() throws if its agency
                    // list is empty.
                    val procedureInfo = viewModel.procedure.value

                    procedureInfo?.let { x ->
                        body.withAgency(
                            AgencyDTO(
                                id = x.agency.first().id,
                                listOf(Name(228,x.agency.first().name))
                            )
                        )
                    }


                    // Only dossierFees is sent, while phiLePhi and dsKhoanNop are filled but not
                    // used when building the request.
                    if (dossierFees != null){
                        body.withDossierFee(dossierFees)
                    }

                    if (dossierFormFiles.isNotEmpty()){
                        body.withDossierFormFile(dossierFormFiles)
                    }
                    Logger.e(ReflectionToStringBuilder.toString(body))
                    val infoUser = CitizensApp.instance.infoUser
                    if (infoUser == null) viewModel.createNewDossier(body)
                    // Missing fields of the user's info are sent as empty strings or 0.
                    infoUser?.let { user ->
                        val body = DossierOnlineRequest().withPaymentMethod(paymentMethod)
                            .withApplicant(
                                ApplicantNew(
                                    id = user.id ?: "",
                                    identity = Identity(
                                        agency = AgencyIdentity(
                                            id = user.identity?.agency?.id ?: "",
                                            name = Name(
                                                languageId = 228,
                                                name = user.identity?.agency?.name ?: ""
                                            )
                                        ),
                                        number = user.identity?.number ?: "",
                                        date = user.identity?.date ?: ""
                                    ),
                                    fullname = user.fullname ?: "",
                                    birthday = user.birthday ?: "",
                                    email = "",
                                    gender = user.gender ?: 0
                                )
                            )
                            .withProcedure(
                                ProcedureDTO(
                                    id = it.id,
                                    translate = listOf(
                                        Name(
                                            languageId = 228,
                                            name = it.name
                                        )
                                    )
                                )
                            )
                        if (dossierReceivingKind != null) {
                            body.withDossierReceivingKind(dossierReceivingKind)
                        }
                        val procedureInfo = viewModel.procedure.value

                        procedureInfo?.let { x ->
                            body.withAgency(
                                AgencyDTO(
                                    id = x.agency.first().id,
                                    listOf(Name(228,x.agency.first().name))
                                )
                            )
                        }
                        if (dossierFees != null) {
                            body.withDossierFee(dossierFees)
                        }
                        if (dossierFormFiles.isNotEmpty()) {
                            body.withDossierFormFile(dossierFormFiles)
                        }
                        Logger.e(body.toString())
                        viewModel.createNewDossier(body)
                    }
                }

            }

        })
        // On success a dialog offers three paths: OK goes back two screens, cancel asks to delete
        // the new dossier, and update opens UpdateFormFragment.
        viewModel.createDossierOnlineResultLiveData.observe(this, {
            if(it){
                Logger.e("summit successfully")
                val dialog = Constant.createDialog(requireActivity(), R.layout.popup_upload_successful)
                val okey = dialog.findViewById<Button>(R.id.btn_okey)
                okey.setOnClickListener { _ ->
                    dialog.dismiss()
                    // onBackPress is called twice to leave both this screen and the one that
                    // opened it.
                    repeat(2){
                        mMainListener?.onBackPress(true)
                    }
                }
                val cancel = dialog.findViewById<Button>(R.id.btn_cancel)
                cancel.setOnClickListener {_ ->
                    dialog.dismiss()
                    val dialogCancel = Constant.createDialog(requireActivity(), R.layout.popup_cancel_form)
                    val btnOk = dialogCancel.findViewById<Button>(R.id.btn_ok)
                    btnOk.setOnClickListener {
                        // The id comes from the create result; if it is still null, OK does
                        // nothing and the cancel dialog stays open.
                        val id = viewModel.idDossierOnline.value
                        id?.let{ idDossierOnline ->
                            Logger.e(idDossierOnline)
                            // The id is stored in the shared view model again before the delete
                            // call, next to the observer below that already copies every new id
                            // there.
                            shareDataViewModel.setIdDossierOnline(idDossierOnline)
                            viewModel.deleteFormUploaded(idDossierOnline)
                            dialogCancel.dismiss()
                        }
                    }
                    val btnClose = dialogCancel.findViewById<Button>(R.id.btn_close)
                    btnClose.setOnClickListener {
                        dialogCancel.dismiss()
                        repeat(2){
                            mMainListener?.onBackPress(true)
                        }
                    }
                    dialogCancel.show()
                }
                val update = dialog.findViewById<Button>(R.id.btn_update)

                update.setOnClickListener {
                    dialog.dismiss()
                    mMainListener?.addFragment(UpdateFormFragment())
                }
                dialog.show()
                // Uploaded files are also cleared on success, so the next round counts from zero.
                mFiles.clear()
            }else{
                Logger.e("summit unsuccessfully")
                showErrorMessage("Nộp hồ sơ không thành công")
            }
        })
        // Each new dossier id is copied to the shared view model so other screens can read it.
        viewModel.idDossierOnline.observe(this, {
            shareDataViewModel.setIdDossierOnline(it)
        })
        // After a delete, success shows a dialog that goes back two screens, while failure shows a
        // warning that only closes itself.
        viewModel.deleteDossierOnlineResultLiveData.observe(this, {
            Logger.e(it.toString())
            if(it){
                val dialog = Constant.createDialog(requireActivity(), R.layout.popup_success)
                dialog.findViewById<Button>(R.id.btn_ok).setOnClickListener {
                    dialog.dismiss()
                    repeat(2){
                        mMainListener?.onBackPress(true)
                    }

                }
                dialog.show()
            }else{
                val dialog = Constant.createDialog(requireActivity(), R.layout.popup_warning)
                dialog.findViewById<Button>(R.id.btn_close).setOnClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            }
        })

        // Shows or hides the host's loading indicator for every view model request.
        viewModel.dataLoading.observe(viewLifecycleOwner, {
            if (it) mMainListener?.showLoading() else mMainListener?.hideLoading()
        })

    }

    /**
     * Shows the costs with an extra total row at the end; the cast requires the incoming list to
     * be an ArrayList and fails with ClassCastException otherwise.
     */
    private fun setUpListCost(lstCost: List<CostNew>) {
        val listMoney: ArrayList<CostNew> = lstCost as ArrayList<CostNew>
        // Sums cost the same way as the listCost observer; for example, 30000 and 15000 make a
        // total row of 45000.
        val allMoney = lstCost.fold (0){
            total,next ->total + next.cost
        }
        // Append a summary row holding the total of all costs
        listMoney.add(CostNew(cost = allMoney, description = getString(R.string.sum)))
        // The RecyclerView is looked up twice, and with ?. a missing view skips both the layout
        // manager and the adapter.
        requireView().findViewById<RecyclerView>(R.id.rev_cost)?.layoutManager  = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.rev_cost)?.adapter = ListCostAdapter(listMoney)
    }

}
