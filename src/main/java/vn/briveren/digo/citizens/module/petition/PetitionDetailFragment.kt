/*
 * Shows one petition's details through data binding backed by PetitionDetailViewModel.
 * onCreateView inflates the binding, setUpViewModel creates the view model, subscribes to its
 * LiveData and starts loading the detail and history for the id in the arguments, and
 * onViewCreated binds the view model into the layout. Observers toggle the loading indicator, show
 * an error popup, rebuild the attachment list and open downloaded files. Each detail emission also
 * rebuilds the image carousel from its thumbnail ids.
 */
package vn.briveren.digo.citizens.module.petition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.synnapps.carouselview.CarouselView

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.custom.AttachmentFileView
import vn.briveren.digo.citizens.databinding.FragmentPetitionDetailBinding
import vn.briveren.digo.citizens.model.petition.detail.File
import vn.briveren.digo.citizens.model.petition.detail.PetitionDetail
import vn.briveren.digo.citizens.module.ImageFullscreenFragment
import vn.briveren.digo.citizens.module.petition.viewmodel.PetitionDetailViewModel
import vn.briveren.digo.citizens.utils.CommonUtils
import vn.briveren.digo.citizens.utils.loadImageFromId1022

class PetitionDetailFragment : BaseFragment() {

    companion object {
        const val KEY_PETITION_ID = "key_petition_id"
        /**
         * Stores the petition id that setUpViewModel reads back, falling back to "" when it is
         * absent.
         */
        fun getInstance(petId: String): PetitionDetailFragment {
            val fragment = PetitionDetailFragment()
            val bundle = Bundle()
            bundle.putString(KEY_PETITION_ID, petId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getBackgroundColorId(): Int = R.color.white_f2

    override fun getRootLayoutId(): Int = R.layout.fragment_petition_detail

    override fun needShowToolBar(): Boolean = true

    override fun needShowAvatar(): Boolean = false

    override fun needShowBackButton(): Boolean = true

    private lateinit var viewDataBinding: FragmentPetitionDetailBinding
    // Binding variable id of the layout's view model
    private val bindingViewModel = 12
    private lateinit var viewModel: PetitionDetailViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating through DataBindingUtil returns a binding that layout variables can be set on,
        // and attachToRoot is false because the fragment framework attaches the view itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, getRootLayoutId(), container, false)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel is lateinit. setUpViewModel must have assigned it before this point, or access
        // throws UninitializedPropertyAccessException.
        viewDataBinding.setVariable(bindingViewModel, viewModel)
        viewDataBinding.executePendingBindings()
        // A lifecycle owner lets LiveData used in layout expressions refresh the views as it
        // changes.
        viewDataBinding.lifecycleOwner = this
    }

    override fun setUpViewModel() {
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives
        // configuration changes while the fragment lives.
        viewModel = ViewModelProvider(this).get(PetitionDetailViewModel::class.java)
        viewModel.run {
            // viewLifecycleOwner throws if the fragment has no view yet, so this method must run
            // after the view is created.
            dataLoading.observe(viewLifecycleOwner, Observer {
                if (it) mMainListener?.showLoading()
                else mMainListener?.hideLoading()
            })
            val petId = arguments?.getString(KEY_PETITION_ID, "") ?: ""
            // Both requests are made after the loading observer is registered, so their loading
            // states are shown.
            viewModel.getPetitionDetail(petId)
            viewModel.getPetitionHistory(petId)
            // Every error emission shows the same fixed popup, whatever its content.
            errorMessages.observe(viewLifecycleOwner, Observer {
                showPopupError("Không thể tải chi tiết phản ánh", true)
            })
            attachments.observe(viewLifecycleOwner, Observer {
                // The whole attachment section is hidden when the list is null or empty.
                requireView().findViewById<LinearLayout>(R.id.clAttachmentHolder).visibility =
                    if (it.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                if (!it.isNullOrEmpty()) {
                    // Old rows are cleared before new ones are added, so a second emission
                    // replaces the list instead of appending to it.
                    requireView().findViewById<LinearLayout>(R.id.llAttachmentsHolder)
                        .removeAllViews()
                    it.forEach { file ->
                        val view = AttachmentFileView(requireContext())
                        view.setContent(file)
                        view.setOnClickListener {
                            // The clicked view's tag is cast to File, and a missing or differently
                            // typed tag throws instead of downloading.
                            viewModel.downloadFile(requireActivity(), it.tag as File)
                        }
                        requireView().findViewById<LinearLayout>(R.id.llAttachmentsHolder)
                            .addView(view)
                    }
                }
            })

            downloadedFileName.observe(viewLifecycleOwner, Observer {
                // A non-empty name means the download succeeded and the file is opened, while null
                // or empty shows the failure message.
                if (it.isNullOrEmpty().not()) {
                    CommonUtils.openFile(requireActivity(), it)
                } else {
                    showErrorMessage(getString(R.string.petition_detail_download_failed))
                }
            })
            petitionDetail.observe(viewLifecycleOwner, Observer {
                setUpViewPager(it.thumbnailIds)
            })
        }

    }

    /**
     * The carousel asks the view listener for a page by index, and the listener inflates a page
     * and loads thumbnailIds at that index. Setting the page count to the list size keeps indexes
     * within range, and an empty list gives zero pages.
     */
    private fun setUpViewPager(thumbnailIds: ArrayList<String>) {
        requireView().findViewById<CarouselView>(R.id.imageSlider)
            ?.setViewListener {
                // Inflated with no parent because the carousel adds the page view itself.
                val view = layoutInflater.inflate(R.layout.carousel_place_detail, null)
                val imageView = view?.findViewById<ImageView>(R.id.iv_image_slider_place_detail)
                imageView?.apply {
                    loadImageFromId1022(this, thumbnailIds[it])
                }
                imageView?.scaleType = ImageView.ScaleType.FIT_CENTER
                view
            }

        requireView().findViewById<CarouselView>(R.id.imageSlider)
            ?.apply {
                // Tapping a page opens that page's thumbnail id in a fullscreen fragment.
                setImageClickListener {
                    mMainListener?.apply {
                        addFragment(
                            ImageFullscreenFragment.getInstance(
                                thumbnailIds[it]
                            )
                        )
                    }
                }
            }
        requireView().findViewById<CarouselView>(R.id.imageSlider)
            ?.setPageCount(thumbnailIds.size)
    }

    override fun setUpEvent() {
    }

    override fun setUpUI(view: View) {
    }
}
