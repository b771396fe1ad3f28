/*
 * Shows the details and processing steps of one dossier, passed in the arguments as a serialized
 * Content, using data from DetailDocViewModel. setUpViewModel reads the Content and starts the
 * detail and step requests. setUpUI needs the ViewModel it creates and observes the results into
 * the layout binding made in onCreateView. Tapping a step stores the step, the open rating period
 * and its questions in shareDataViewModel. The next screen can then read them. That screen is
 * FeedBackOfficerFragment, reached through a login when no one is signed in.
 */
package vn.briveren.digo.citizens.module.publicservices.document

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidessence.lib.RichTextView
import com.google.gson.Gson
import unnamed.FeedBackOfficerFragment
import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.DataListSequenceDocAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.databinding.FragmentPubServiceDetailDocumentBinding
import vn.briveren.digo.citizens.model.publicservices.Content
import vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback.RatingOfficer
import vn.briveren.digo.citizens.module.account.LoginFragment
import vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer.Task
import vn.briveren.digo.citizens.network.publicservices.gsonfeedback.Detail
import vn.briveren.digo.citizens.network.publicservices.gsonfeedback.Question

class DetailDocFragment : BaseFragment(), DataListSequenceDocAdapter.OnItemListener {
    private lateinit var content: Content
    private lateinit var viewModel: DetailDocViewModel
    private lateinit var detailDocBinding: FragmentPubServiceDetailDocumentBinding

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_pub_service_detail_document
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

    override fun setUpViewModel() {
        // Arguments must carry a Content under KEY_CONTENT, as getInstance puts it; a missing
        // value fails this cast.
        content = this.arguments?.getSerializable(KEY_CONTENT) as Content
        // The ViewModel is scoped to this fragment, so its requests and LiveData belong to this
        // screen.
        viewModel = ViewModelProvider(this).get(DetailDocViewModel::class.java)
        // Both requests start here and report only through LiveData, so nothing is shown until the
        // observers in setUpUI receive values.
        viewModel.getDetailDossier(content.id)
        viewModel.getSequenceDossier(content.id)
    }

    override fun setUpUI(view: View) {
        viewModel.dossier.observe(this, Observer {
            // Binds the whole dossier to the layout variable; the three date fields below are then
            // overwritten with formatted, styled text.
            detailDocBinding.setDetailDoc(it)
            // Any exception while formatting or styling is printed and skips the remaining dates.
            // The status label after the try block still updates.
            try {
                if (it.appliedDate != null) {
                    detailDocBinding.frDetailDocAppliedDate.text = Constant.formatDateDetailDoc(it.appliedDate!!)
                    // The first eight characters of the formatted text are made bold and black;
                    // the same span is used for all three dates.
                    detailDocBinding.frDetailDocAppliedDate.formatSpan(0, 8, RichTextView.FormatType.BOLD)
                    detailDocBinding.frDetailDocAppliedDate.colorSpan(0, 8, RichTextView.ColorFormatType.FOREGROUND, Color.BLACK)
                }
                if (it.acceptedDate != null) {
                    detailDocBinding.detailDocDateHandle.text = Constant.formatDateDetailDoc(it.acceptedDate!!)
                    detailDocBinding.detailDocDateHandle.formatSpan(0, 8, RichTextView.FormatType.BOLD)
                    detailDocBinding.detailDocDateHandle.colorSpan(0, 8, RichTextView.ColorFormatType.FOREGROUND, Color.BLACK)
                }

                if (it.appointmentDate != null) {
                    detailDocBinding.detailDocDateResult.text = Constant.formatDateDetailDoc(it.appointmentDate!!)
                    detailDocBinding.detailDocDateResult.formatSpan(0, 8, RichTextView.FormatType.BOLD)
                    detailDocBinding.detailDocDateResult.colorSpan(0, 8, RichTextView.ColorFormatType.FOREGROUND, Color.BLACK)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Constant.changeLabel(it.dossierStatus.id, detailDocBinding.cvLabelDetailDoc, null, null)
        })
        // The processing steps; tapping a step's officer rates that officer.
        viewModel.sequence.observe(this, Observer {
            // Published before building the list, so screens reading shareDataViewModel see the
            // latest steps.
            shareDataViewModel.setDetailDoss(it)
            val list = requireView().findViewById<RecyclerView>(R.id.rev_sequence_doc)
            list.layoutManager = LinearLayoutManager(requireActivity())
            // A new adapter is built each time the steps arrive. It gets this fragment as its
            // listener, so taps reach onItemClick.
            list.adapter = DataListSequenceDocAdapter(it.task, this, requireActivity())
        })
        viewModel.dataLoading.observe(this, Observer {
            // Only the detail request drives this flag, so the step list and rating period may
            // still be loading when the content is shown.
            if (it) {
                detailDocBinding.frPubServiceDetailDocViewRoot.visibility = View.GONE
                detailDocBinding.frProgressBar.visibility = View.VISIBLE
            } else {
                detailDocBinding.frPubServiceDetailDocViewRoot.visibility = View.VISIBLE
                detailDocBinding.frProgressBar.visibility = View.GONE
            }
        })
    }

    /**
     * Hands the step's officer and the open rating period to FeedBackOfficerFragment, through the
     * login when no one is signed in. A rated officer or no open period does nothing.
     */
    override fun onItemClick(task: Task) {
        // Read at tap time: null when the rating period request failed or has not answered yet,
        // which makes the tap do nothing.
        val dotDG = viewModel.dotDG.value
        if (!task.available || dotDG == null) return
        shareDataViewModel.setTask(task)
        shareDataViewModel.setDotDG(dotDG)
        // The Gson round trip copies the rating period into a RatingOfficer by matching JSON field
        // names. Fields with no counterpart are dropped.
        shareDataViewModel.setRatingOfficer(Gson().fromJson(Gson().toJson(dotDG), RatingOfficer::class.java))
        // Flattens the questions of every group, in group order, into one list of Detail entries,
        // each holding a question and its answer.
        shareDataViewModel.setDetail(dotDG.questionGroup.flatMap { group ->
            group.question.map { Detail().withQuestion(Question(it.content, it.id, it.multipleChoice, it.requiredChoice)).withAnswer(it.answer) }
        })
        // All shared data is set before the next screen is added, so it can read them on creation.
        mMainListener?.addFragment(if (CitizensApp.getInstance().isLogin) FeedBackOfficerFragment() else LoginFragment(isFeedbackOfficer = true))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept in detailDocBinding, which every observer in setUpUI writes to, so
        // inflation must happen here before any result arrives.
        detailDocBinding = DataBindingUtil.inflate(inflater, getRootLayoutId(), container, false)
        return detailDocBinding.root
    }

    override fun needShowAvatar(): Boolean {
        return true
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun setUpEvent() {
    }

    companion object {
        /**
         * Builds the fragment with the Content under KEY_CONTENT, which setUpViewModel requires.
         */
        fun getInstance(content: Content): DetailDocFragment {
            val detailDocFragment = DetailDocFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_CONTENT, content)
            detailDocFragment.arguments = bundle
            return detailDocFragment
        }

        const val KEY_CONTENT = "content_object"
    }

}
