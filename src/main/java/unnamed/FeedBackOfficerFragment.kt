/*
 * Shows a form where a citizen rates the officer assigned to a dossier task. The task, rating
 * round (dotDG), rating-officer entry, dossier and answer list all come from the shared view
 * model. setUpUI picks one of two layouts from the number of question groups. With more than one
 * group, it flattens every question into Detail entries and builds radio or checkbox views for
 * them at runtime. With one group or none, a fixed single-question radio group marks the shared
 * detail list. setUpEvent caches the request parts and wires the buttons. Submit builds a
 * FeedBackOfficerRequest from those cached fields, sends it through FeedBackOfficerViewModel, and
 * shows loading, success or failure by observing its LiveData.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.flexbox.FlexboxLayout

import java.util.Random

import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.databinding.FragmentFeedBackOfficerBinding
import vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback.FormData
import vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback.Officer
import vn.briveren.digo.citizens.model.publicservices.feedbackofficer.dotdanhgia.DotDanhGia
import vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer.SequenceDossier
import vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer.Task
import vn.briveren.digo.citizens.module.publicservices.document.viewmodel.FeedBackOfficerViewModel
import vn.briveren.digo.citizens.network.publicservices.gsonfeedback.Detail
import vn.briveren.digo.citizens.network.publicservices.gsonfeedback.FeedBackOfficerRequest

/**
 * Holds the rating state that runs between the views and submit: detailFeedBack and the answer
 * objects in it serve the multi-group layout, while detail and checkAnswer serve the
 * single-question layout.
 */
class FeedBackOfficerFragment : BaseFragment() {

    private lateinit var feedBackOfficerBinding: FragmentFeedBackOfficerBinding
    private lateinit var feedBackOfficerViewModel: FeedBackOfficerViewModel
    private val questionAll = arrayListOf<vn.briveren.digo.citizens.network.publicservices.gsonfeedback.Question>()
    /**
     * Holds one Detail per question across all groups, in group order and then question order;
     * only setUpUI fills it, and the dynamic view listeners set the chosen flags and free-text
     * content of the answers inside it.
     */
    private var detailFeedBack = arrayListOf<Detail>()
    private var task: Task? = null
    private var officer: vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback.Officer? = null
    private var ratingOfficer: vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback.RatingOfficer? = null
    private var detailDoss: SequenceDossier? = null
    private var formData: vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback.FormData? = null
    private var detail : List<Detail>? = null
    /**
     * Turns true on the first selection in the single-question radio group and is never reset, so
     * feedBackOneAnswer refuses to submit until something has been picked.
     */
    private var checkAnswer = false
    private var dotDG : DotDanhGia? = null



    /**
     * Inflates getRootLayoutId through data binding and keeps the binding, because
     * createViewFeedBack later adds its generated question views to the binding's frFeedback
     * container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        feedBackOfficerBinding =
            DataBindingUtil.inflate(inflater, getRootLayoutId(), container, false)
        return feedBackOfficerBinding.root
    }

    override fun setUpUI(view: View) {
        // The double-bang chain below throws if the shared dotDG, or its questionGroup list, has
        // not been set before the UI is built.
        val dotDG = shareDataViewModel.dotDG.value
        // nhiều hơn 1 nhóm câu hỏi
        if(dotDG!!.questionGroup!!.size > 1){
            // The multi-group layout hides the fixed single-answer block and uses only the
            // generated views.
            val lnOneAnswer : LinearLayout= requireView().findViewById(R.id.ln_one_answer)
            lnOneAnswer.visibility = View.GONE
            // Flattens the groups, so two groups holding 3 and 2 questions give five Detail
            // entries, which createViewFeedBack later numbers 1 to 5.
            dotDG!!.questionGroup!!.forEachIndexed { _, questionGroup ->
                questionGroup.question.forEachIndexed { _, question ->
                    val questionNew = vn.briveren.digo.citizens.network.publicservices.gsonfeedback.Question(question.content,question.id,question.multipleChoice,question.requiredChoice)
                    // Wraps each model question in the network Question type and pairs it with
                    // that question's answer list, so the list sent on submit carries whatever the
                    // generated views marked in it.
                    val detail = vn.briveren.digo.citizens.network.publicservices.gsonfeedback.Detail()
                        .withAnswer(question.answer)
                        .withQuestion(questionNew)
                    detailFeedBack.add(detail)
                }
            }
            // Builds one question block per flattened Detail inside frFeedback.
            createViewFeedBack(detailFeedBack)
        }else{
            // The single-group layout hides the generated-question container and its title; both
            // views must exist in the layout, or the double-bang throws.
            val frFeedBack : FlexboxLayout?= requireView().findViewById(R.id.fr_feedback)
            frFeedBack!!.visibility = View.GONE
            val tvTitle : TextView? = requireView().findViewById(R.id.tv_DGCB_title_more)
            tvTitle!!.visibility= View.GONE
        }
    }

    override fun setUpViewModel() {
        // Passing the fragment as owner scopes the view model to this fragment, so the view model
        // and its LiveData last as long as the fragment does.
        feedBackOfficerViewModel =
            ViewModelProvider(this).get(FeedBackOfficerViewModel::class.java)
        val feedBackOfficer = shareDataViewModel.task.value
        if (feedBackOfficer != null) {
            // The officer's name comes from the task assignee; the label keeps its layout text
            // when no task is shared.
            val tv : TextView= requireView().findViewById(R.id.tv_officer_name)
            tv.text = feedBackOfficer.assignee.fullname
        }
        val ratingOfficerRequest = shareDataViewModel.ratingOfficer.value
        if (ratingOfficerRequest != null){
            val tvRatingOfficer: TextView =  requireView().findViewById(R.id.tv_dotDG)
            // Shows the name of the first entry only; first() throws NoSuchElementException if the
            // name list is empty.
            tvRatingOfficer.text= ratingOfficerRequest.name.first().name
            val tvNameCitizens: TextView= requireView().findViewById(R.id.tv_name_citizens)
            // orEmpty() keeps the label readable when no user is signed in: it shows the prefix
            // followed by nothing.
            tvNameCitizens.text = "Họ tên người đánh giá: " + CitizensApp.instance.infoUser?.fullname.orEmpty()
            val tvIDCitizens: TextView= requireView().findViewById(R.id.tv_id_citizens)
            tvIDCitizens.text = "CMND: " + CitizensApp.instance.infoUser?.identity?.number.orEmpty()
        }

        val dossier = shareDataViewModel.detailDoss.value
        // Shows the dossier code behind its label; without a shared dossier, the field keeps its
        // layout text.
        if (dossier != null){val tvDossID : TextView = requireView().findViewById(R.id.tv_id_dossier)
            tvDossID.text = "Mã hồ sơ: " +dossier.code
        }
    }



    /**
     * Supplies the layout that onCreateView inflates.
     */
    override fun getRootLayoutId(): Int {
        return R.layout.fragment_feed_back_officer
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white
    }

    override fun needShowAvatar(): Boolean {
        return true
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun needShowToolBar(): Boolean {
        return true
    }


    override fun setUpEvent() {
        // Caches the shared values in the fields the request builders read. officer needs the
        // assignee's id and name, and the double-bang on the id throws if the assignee has none.
        task = shareDataViewModel.task.value
        if(task !=null) {
            officer = Officer(task!!.assignee.id!!, task!!.assignee.fullname)
        }
        ratingOfficer = shareDataViewModel.ratingOfficer.value
        detailDoss = shareDataViewModel.detailDoss.value
        if (detailDoss !=null) {
            // FormData carries the user's identity number, full name and the dossier id; a missing
            // user gives null number and name, and without a dossier formData stays null.
            formData = FormData(
                CitizensApp.instance.infoUser?.identity?.number,
                CitizensApp.instance.infoUser?.fullname,
                detailDoss!!.id
            )
        }
        // Both fields are read only once here, so later changes to the shared values do not reach
        // the radio listener below.
        dotDG = shareDataViewModel.dotDG.value
        // The single question's radio group marks its answer in the list that is sent.
        detail = shareDataViewModel.detail.value



        // có 1 câu hỏi
        val radioGroup : RadioGroup =  requireView().findViewById(R.id.radiobutton_group_feedback)
        // Options map to answerType: rbtn_bt → 0, rbtn_hl and rbtn_rhl → 1, rbtn_khl → -1. Any
        // selection sets checkAnswer, which gates the single-answer submit.
        radioGroup.setOnCheckedChangeListener (object : RadioGroup.OnCheckedChangeListener {
            // The safe calls skip the update when detail is null, but an empty Detail list or an
            // empty answer list makes first() throw.
            override fun onCheckedChanged(group: RadioGroup?, checkId: Int) {
                when (checkId) {
                    R.id.rbtn_bt->{
                        detail?.first()?.answer?.first()?.answerType = 0
                        checkAnswer = true
                    }
                    R.id.rbtn_hl ->{
                        detail?.first()?.answer?.first()?.answerType = 1
                        checkAnswer = true
                    }
                    R.id.rbtn_khl ->{
                        detail?.first()?.answer?.first()?.answerType = -1
                        checkAnswer = true
                    }
                    R.id.rbtn_rhl ->{
                        detail?.first()?.answer?.first()?.answerType = 1
                        checkAnswer = true
                    }
                }
            }
        })



        // Skip leaves through the host's back handling and sends nothing.
        val btnSkip : Button = requireView().findViewById(R.id.btn_boqua)
        btnSkip.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(p0: View?) {
                mMainListener?.onBackPress()
            }
        })

        // SUBMIT ĐÁNH GIÁ
        val btnDone : Button = requireView().findViewById(R.id.btn_hoantat)
        // The request uses officer, formData and ratingOfficer as setUpEvent cached them, because
        // this listener is wired only inside setUpEvent.
        btnDone.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(p0: View?) {


                // nếu > 1 nhóm câu hỏi thì gọi API với detailFeedBack
                val dotDG = shareDataViewModel.dotDG.value
                // Uses the same group-count test as setUpUI, so the list that is sent matches the
                // layout that was built, as long as the shared dotDG has not changed since.
                if (dotDG!!.questionGroup!!.size > 1){
                    feedBackMoreAnswer(detailFeedBack)

                    // nếu 1 nhóm câu hỏi thì gọi API với detail
                }else{
                    // Reads the shared detail list again; it is the list the single-question radio
                    // listener edited, as long as the shared value has not been replaced since
                    // setUpEvent.
                    val detailOneAnswer = shareDataViewModel.detail.value
                    if (detailOneAnswer != null){
                        feedBackOneAnswer(detailOneAnswer)
                    }
                }
            }
        })



    }

    // câu hỏi (1 đáp án)
    private fun feedBackOneAnswer(detailOneAnswer: List<Detail>) {
        // Submits only after a single-question option has been picked; otherwise the toast at the
        // end asks the user to choose one.
        if (checkAnswer) {
            // Null parts, such as officer when no task was shared, go into the request as they
            // are.
            val feedBackOfficerRequest = FeedBackOfficerRequest()
                .withFormData(formData)
                .withDetail(detailOneAnswer)
                .withOfficer(officer)
                .withRatingOfficer(ratingOfficer)


            feedBackOfficerViewModel.feedBackOfficer(feedBackOfficerRequest)
            // Observers on the loading, result and error LiveData are registered only once.
            if (!feedBackOfficerViewModel.dataLoading.hasObservers()) feedBackOfficerViewModel.dataLoading.observe(this, Observer {
                if (it) {
                    this.mMainListener?.showLoading()
                } else {
                    mMainListener?.hideLoading()
                }
            })
            // Any response with a non-empty id counts as success; a null or empty id shows the
            // failure popup.
            if (!feedBackOfficerViewModel.resultFeedBackOfficer.hasObservers()) feedBackOfficerViewModel.resultFeedBackOfficer.observe(this, Observer {
                if (!it.id.isNullOrEmpty()) { this.showPopupFeedBackSuccess("Đánh giá công chức thành công !", true)
                }else {this.showPopupError("Đánh giá công chức thất bại !", true)}
            })

            // Every emitted error, whatever its content, shows the same failure popup. This
            // observer is tied to the view lifecycle, while the other two use the fragment.
            if (!feedBackOfficerViewModel.errorMessages.hasObservers()) feedBackOfficerViewModel.errorMessages.observe(viewLifecycleOwner, Observer {
                this.showPopupError("Đánh giá công chức thất bại !", true)
            })
        }else{
            Toast.makeText(requireActivity(), "Vui lòng chọn đáp án đánh giá!" , Toast.LENGTH_SHORT).show()
        }
    }

    // câu hỏi > 1
    private fun feedBackMoreAnswer(detailFeedBack: ArrayList<Detail>) {
        // This path has no checkAnswer-style gate: the list goes out with whatever chosen flags
        // the generated views set, which may be none.
        val feedBackOfficerRequest = FeedBackOfficerRequest()
            .withFormData(formData)
            .withDetail(detailFeedBack)
            .withOfficer(officer)
            .withRatingOfficer(ratingOfficer)
        feedBackOfficerViewModel.feedBackOfficer(feedBackOfficerRequest)
        // The hasObservers guards cover both submit paths, so whichever path runs first registers
        // the observers and later taps only start new requests.
        if (!feedBackOfficerViewModel.dataLoading.hasObservers()) feedBackOfficerViewModel.dataLoading.observe(this, Observer {
            if (it) {
                this.mMainListener?.showLoading()
            } else {
                mMainListener?.hideLoading()
            }
        })
        if (!feedBackOfficerViewModel.resultFeedBackOfficer.hasObservers()) feedBackOfficerViewModel.resultFeedBackOfficer.observe(this, Observer {
            if (!it.id.isNullOrEmpty()) { this.showPopupFeedBackSuccess("Đánh giá công chức thành công !", true)
            }else {this.showPopupError("Đánh giá công chức thất bại !", true)}
        })

        if (!feedBackOfficerViewModel.errorMessages.hasObservers()) feedBackOfficerViewModel.errorMessages.observe(viewLifecycleOwner, Observer {
            this.showPopupError("Đánh giá công chức thất bại !", true)
        })

    }







    // Nếu câu hỏi > 1 thì add câu hỏi
    private fun createViewFeedBack(detail: ArrayList<Detail>) {
        // An empty list adds nothing to the container.
        if(detail.isNotEmpty()) {
            detail.forEachIndexed { index, it ->
                val questionNumber = index + 1
                var answerList = it.answer

                // This one params object is shared by rootLl, tvQuestion, answerRow, cb and textValue.
                // The setMargins below mutates it, so all of them get 10px margins.
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val rootLl = LinearLayout(requireActivity())
                rootLl.layoutParams = layoutParams
                // The cast holds because LinearLayout.LayoutParams extends MarginLayoutParams.
                val marginParams = rootLl.layoutParams as ViewGroup.MarginLayoutParams
                marginParams.setMargins(10, 10, 10, 10)
                rootLl.requestLayout()

                val tvQuestion = TextView(requireActivity())
                tvQuestion.layoutParams = layoutParams
                rootLl.orientation = LinearLayout.VERTICAL
                tvQuestion.setPadding(10, 10, 10, 10)
                tvQuestion.textSize = 16f
                // Index 0 with content "Thái độ" gives "1. Thái độ"; a null question makes Kotlin
                // string concatenation print "null".
                tvQuestion.text = questionNumber.toString() + ". " + it.question?.content
                tvQuestion.setTextColor(Color.BLACK)
                rootLl.addView(tvQuestion)

                // 1.radio button
                if(it.question?.multipleChoice == 0){
                    // Per-question state kept by the listener closures: checkText stores the free
                    // text as it was when its radio button was checked, and checkTextInputRadio
                    // records whether that free-text button is the current choice.
                    var checkTextInputRadio = false
                    var checkText = ""
                    val relativeLayout = RelativeLayout(requireActivity())
                    val relativeParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT )
                    relativeLayout.layoutParams = relativeParams


                    val radioGroup = RadioGroup(requireActivity())
                    val params = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT )
                    params.setMargins(20, 20, 0, 0)
                    radioGroup.setPadding(0, 20, 0, 0)
                    // The random id gives the edit text's RIGHT_OF rule an anchor to refer to.
                    val radioGroupId =  Random().nextInt()
                    radioGroup.id = radioGroupId
                    radioGroup.layoutParams = params

                    relativeLayout.addView(radioGroup)
                    // Each answer adds a button whose id is the answer's index, which lets the
                    // group listener find the answer directly.
                    it.answer!!.forEachIndexed { i, answer ->



                        if(answer.replyType == 1){
                                // A free-text answer is shown as a hint-only EditText plus a radio
                                // button without a label, both placed inside the radio group.
                                val editText =  EditText(requireActivity())
                                val editTextParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                                editText.hint = "Vui lòng nhập câu trả lời trước khi chọn"
                                editText.textSize = 14F
                                editTextParams.setMargins(90, -30, 0, -95)
                                editTextParams.addRule(RelativeLayout.RIGHT_OF, radioGroupId)
                                val rbtn = RadioButton(requireActivity())
                                val rbtnParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                                rbtn.layoutParams = rbtnParams
                                rbtn.text = null
                                // The id equals the answer index, and the group listener relies on
                                // this to map checkedId back to the answer.
                                rbtn.id = i
                                radioGroup.addView(editText, editTextParams)
                                radioGroup.addView(rbtn)
                            rbtn.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                                    // Checking the button while the text is empty unchecks it
                                    // again and shows a toast. Otherwise the current text is
                                    // copied into checkText, so text typed after checking is not
                                    // picked up.
                                    if (isChecked) {
                                        if (editText.text.isNullOrEmpty()) {
                                            rbtn.isChecked = false
                                            Toast.makeText(requireActivity(), "Nhập nội dung câu trả lời trước khi chọn!", Toast.LENGTH_SHORT).show()
                                        } else {
                                            rbtn.isChecked = true
                                            checkText = editText.text.toString()
                                            checkTextInputRadio = true
                                        }
                                    }
                                }
                            })
                        }else{
                                // A fixed answer gets a radio button labelled with its content,
                                // and choosing it clears the free-text flag.
                                val rbtn = RadioButton(requireActivity())
                                val rbtnParams = RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT)
                                rbtn.layoutParams = rbtnParams
                                rbtn.text = answer.content
                                rbtn.id = i
                                radioGroup.addView(rbtn)
                                rbtn.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                                        if(isChecked){
                                            checkTextInputRadio = false
                                        }

                                    }
                                })
                            }
                            // This listener is reassigned on each answer iteration; the one set
                            // last stays. checkedId maps straight to the answer index; a button
                            // that was forced back off is ignored.
                            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                                if ((group.findViewById<View>(checkedId) as? RadioButton)?.isChecked != true) return@setOnCheckedChangeListener
                                // Maps 0, 1 and 2 to themselves and passes any other id through,
                                // so idPosition always equals checkedId.
                                val idPosition = when(checkedId) {
                                    0 -> {0}
                                    1 -> {1}
                                    2 -> {2}
                                    else -> {checkedId}
                                }

                                // Marks exactly the checked index as chosen. With answers [A, B,
                                // Other] and "x" typed before checking Other, Other gets content
                                // "x" and chosen 1, and A and B get 0.
                                it.answer!!.forEachIndexed { indexAnswer, answer ->
                                    if (indexAnswer == idPosition){
                                        if(answer.replyType == 1){
                                            answer.content = checkText
                                        }
                                        answer.chosen = 1
                                    }else{
                                        answer.chosen = 0
                                    }
                                }
                            }

                    }
                    // The radio block joins the question's vertical layout under the question
                    // text.
                    rootLl.addView(relativeLayout)
                    answerList = it.answer
                    // checkBox
                }else{
                    // Checkbox mode: each answer gets its own row and its own chosen flag, so any
                    // number of answers, or none, can be marked.
                    it.answer?.forEach {answer ->

                        var isValueNew =false
                        val answerRow = LinearLayout(requireActivity())
                        answerRow.layoutParams = layoutParams
                        answerRow.orientation = LinearLayout.HORIZONTAL
                        val cb = CheckBox(requireActivity())
                        cb.layoutParams = layoutParams
                        // An EditText is created for every row, but only free-text answers add it
                        // to the row.
                        val value = EditText(requireActivity())
                        answerRow.addView(cb)
                        // nhập câu trả lời
                        if(answer.replyType == 1){
                            value.hint = "Vui lòng nhập câu trả lời trước khi chọn"
                            value.textSize = 14F
                            answerRow.addView(value)

                            // không cần nhập câu trả lời
                        }else{
                            val textValue = TextView(requireActivity())
                            textValue.layoutParams = layoutParams
                            textValue.text = answer.content
                            answerRow.addView(textValue)
                        }




                        // When a free-text answer is checked with empty text, the box is forced back off and
                        // the method returns early, leaving answer.chosen unchanged.
                        cb.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
                            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                                // The empty-text test applies only when a free-text box is
                                // checked; unchecking always runs through to reset chosen.
                                if(answer.replyType == 1 && isChecked) {
                                    if (!value.text.isNullOrEmpty()) {
                                        isValueNew = true
                                    } else {
                                        cb.isChecked = false
                                        isValueNew = false
                                        Toast.makeText(requireActivity(), "Nhập nội dung câu trả lời trước khi chọn!", Toast.LENGTH_SHORT).show()
                                        return

                                    }
                                }
                                    if (isChecked) {
                                        answer.chosen = 1
                                        if (isValueNew){
                                            // The typed text is copied only when the box is
                                            // checked, so later edits are not sent unless the box
                                            // is checked again.
                                            answer.content = value.text.toString()
                                        }
                                        answerList = it.answer
                                    } else {
                                        answer.chosen = 0
                                        answerList = it.answer
                                    }
                            }
                        })
                        rootLl.addView(answerRow)
                    }
                }
                // Each question block is appended to the flexbox container in list order.
                feedBackOfficerBinding.frFeedback.addView(rootLl)
            }

        }
    }

}
