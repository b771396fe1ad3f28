/*
 * Holds separate MutableLiveData slots that screens use to pass values to one another. A writer
 * calls a set method, which assigns the slot's value, and every active observer of that public
 * field receives it. Observers that start later also get it, because LiveData keeps its latest
 * value. The slots share no logic and need no call order, but each setter assigns value, so it
 * must run on the main thread. A slot with no initializer reads null until it is first set.
 */
package vn.briveren.digo.citizens.module

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import vn.briveren.digo.citizens.model.account.InfoUser
import vn.briveren.digo.citizens.model.account.Nation
import vn.briveren.digo.citizens.model.account.RegisterUser
import vn.briveren.digo.citizens.model.dashboard.TagX
import vn.briveren.digo.citizens.model.place.ListPlace
import vn.briveren.digo.citizens.model.publicservices.DataFilter
import vn.briveren.digo.citizens.model.publicservices.DetailProc
import vn.briveren.digo.citizens.model.publicservices.ProcNew
import vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback.CheckFeedBack
import vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback.FormData
import vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback.RatingOfficer
import vn.briveren.digo.citizens.model.publicservices.feedbackofficer.dotdanhgia.DotDanhGia
import vn.briveren.digo.citizens.module.camera.Camera
import vn.briveren.digo.citizens.module.camera.model.Data
import vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer.SequenceDossier
import vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer.Task
import vn.briveren.digo.citizens.network.publicservices.gsonfeedback.Detail

/**
 * As a ViewModel, the instance and its slots outlive configuration changes of their owner, so a
 * value set before a rotation is still there afterward.
 */
class ShareDataViewModel: ViewModel() {
    val showFragAccountFromNotification: MutableLiveData<Boolean> = MutableLiveData()
    val contentQRScan: MutableLiveData<String> = MutableLiveData()
    val procedure: MutableLiveData<ProcNew> = MutableLiveData()
    val detailProcedure: MutableLiveData<DetailProc> = MutableLiveData()
    val location: MutableLiveData<String> = MutableLiveData()
    val camera: MutableLiveData<Camera> = MutableLiveData()
    val detailTagCamera: MutableLiveData<Data> = MutableLiveData()
    val listDetailTagCamera: MutableLiveData<List<Data>> = MutableLiveData()
    val locationInitial: MutableLiveData<String> = MutableLiveData()
    val shareUser: MutableLiveData<InfoUser> = MutableLiveData()
    val isCurrentUser: MutableLiveData<Boolean> = MutableLiveData()
    val loadInfoUser: MutableLiveData<Boolean> = MutableLiveData()
    val notification: MutableLiveData<String> = MutableLiveData()
    val articleId: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts at false rather than null, so reading value before any set gives a definite flag.
     * Assigning the same value again still notifies observers, because LiveData dispatches every
     * assignment even when it equals the current value.
     */
    val reloadNotify: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    val dataFilter: MutableLiveData<DataFilter> = MutableLiveData()
    val isSearchFromSearchAdvancePubSer: MutableLiveData<Boolean> = MutableLiveData()
    val username: MutableLiveData<String> = MutableLiveData()
    val listPlace: MutableLiveData<ListPlace> = MutableLiveData()
    val registerUser: MutableLiveData<RegisterUser> = MutableLiveData()
    /**
     * Private, so outside code can change it only through setIsFormView and read it only through
     * isFormView(), which offers no observable stream.
     */
    private val isFormView: MutableLiveData<Boolean> = MutableLiveData()
    val idDossierOnline: MutableLiveData<String> = MutableLiveData()
    val tagSelected: MutableLiveData<TagX> = MutableLiveData()
    val isReloadPetition: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Also starts at false. setReloadListNoti writes here and not to reloadNotify, which has its
     * own setter, setReloadNotify.
     */
    val reloadListNoti: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Holds the same ArrayList object passed to setFeedBack, so later changes the caller makes to
     * that list show through value without notifying observers.
     */
    val listFeedBack: MutableLiveData<ArrayList<CheckFeedBack>> = MutableLiveData()
    val listFilterAgency: MutableLiveData<List<Nation>> = MutableLiveData()
    val reloadDataByTagId: MutableLiveData<String> = MutableLiveData()
    val formData: MutableLiveData<FormData> = MutableLiveData()
    val ratingOfficer: MutableLiveData<RatingOfficer> = MutableLiveData()
    val dotDG: MutableLiveData<DotDanhGia> = MutableLiveData()

    val detail: MutableLiveData<List<Detail>> = MutableLiveData()

    val task: MutableLiveData<Task> = MutableLiveData()

    val detailDoss: MutableLiveData<SequenceDossier> = MutableLiveData()

    /**
     * Starts at 0, so reading value before setTypeOtpAccount gives 0 rather than null.
     */
    val typeOtpAccount : MutableLiveData<Int> = MutableLiveData<Int>().apply { value = 0 }

    val isInitial : MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Returns null, not false, until setIsFormView has been called once.
     */
    fun isFormView() = isFormView.value

    fun setListFilterAgency(list: List<Nation>) {
        listFilterAgency.value = list
    }

    fun setReloadDataByTagId(tagId: String) {
        reloadDataByTagId.value = tagId
    }

    fun setReloadListNoti(reloadListNoti : Boolean){
        this.reloadListNoti.value = reloadListNoti
    }

    fun setReloadPetition(isReloadPetition : Boolean){
        this.isReloadPetition.value = isReloadPetition
    }

    /**
     * Takes a nullable tag, so passing null clears the selection and observers receive null. The
     * same holds for every setter here with a nullable parameter.
     */
    fun setTagSelected(tagSelected: TagX?){
        this.tagSelected.value = tagSelected
    }

    fun setIdDossierOnline(idDossierOnline: String){
        this.idDossierOnline.value = idDossierOnline
    }

    fun setIsFormView(isFormView: Boolean){
        this.isFormView.value = isFormView
    }

    fun setRegisterUser(registerUser: RegisterUser){
        this.registerUser.value = registerUser
    }

    fun setTypeOtpAccount(typeOtpAccount: Int){
        this.typeOtpAccount.value = typeOtpAccount
    }

    fun setListPlace(listPlace : ListPlace?){
        this.listPlace.value = listPlace
    }

    fun setUserName(username : String?){
        this.username.value = username
    }

    fun setSearchFromSearchAdvancePubSer(isSearchFromSearchAdvancePubSer : Boolean){
        this.isSearchFromSearchAdvancePubSer.value = isSearchFromSearchAdvancePubSer
    }

    fun setDataFilter(dataFilter : DataFilter?){
        this.dataFilter.value = dataFilter
    }

    fun setProcedure(proc : ProcNew){
        procedure.value = proc
    }

    fun setDetailProcedure(proc: DetailProc) {
        detailProcedure.value = proc
    }

    fun setContentQR(content : String?) {
        contentQRScan.value = content
    }

    fun setShowFragAccount(isShow : Boolean) {
        showFragAccountFromNotification.value = isShow
    }

    fun setCamera(camera : Camera) {
        this.camera.value = camera
    }

    fun setListDetailTagCamera(camera : List<Data>?) {
        listDetailTagCamera.value = camera
    }

    fun setDetailTagCamera(camera : Data) {
        detailTagCamera.value = camera
    }

    /**
     * LiveData replays the last value to new observers, so a true left here is delivered again to
     * any observer that starts later.
     */
    fun setReloadNotify(isReload : Boolean){
        reloadNotify.value = isReload
    }

    fun setArticleId(articleId : String){
        this.articleId.value = articleId
    }

    fun setNotification(notificationId : String) {
        notification.value = notificationId
    }

    fun setLoadInfoUser(isLoad : Boolean){
        loadInfoUser.value = isLoad
    }

    /**
     * Writes isInitial, which, unlike reloadNotify and reloadListNoti, has no starting value and
     * reads null before this call.
     */
    fun setInitial(initial : Boolean){
        this.isInitial.value = initial
    }

    fun setLocationInitial(locationInitial : String){
        this.locationInitial.value = locationInitial
    }

    fun setLocation(text : String) {
        location.value = text
    }

    fun setCurrentUser(isCurrentUser : Boolean){
        this.isCurrentUser.value = isCurrentUser
    }

    fun setShareUser(user : InfoUser){
        this.shareUser.value = user
    }

    fun setFeedBack(feedBack : ArrayList<CheckFeedBack>) {
        this.listFeedBack.value = feedBack
    }

    fun setFormData(formData: FormData?){
        this.formData.value = formData
    }

    fun setTask(task: Task?){
        this.task.value = task
    }

    fun setRatingOfficer(ratingOfficer: RatingOfficer?){
        this.ratingOfficer.value = ratingOfficer
    }

    fun setDotDG(dotDG: DotDanhGia?){
        this.dotDG.value = dotDG
    }

    fun setDetail(detail: List<Detail>?){
        this.detail.value = detail
    }

    /**
     * The parameter is non-null, so this slot cannot be cleared through its setter, unlike detail
     * or task.
     */
    fun setDetailDoss(detailDoss : SequenceDossier){
        this.detailDoss.value = detailDoss
    }
}
