/*
 * Shows the full detail of one notification. setUpViewModel takes the notification handed over
 * through the shared view model and asks DetailNotifyViewModel to load its detail. When the detail
 * arrives, the fragment binds it to the layout and builds the tag chips and the image list in
 * code. A loading indicator starts in setUpUI and is hidden once the detail has been rendered.
 * onCreateView must have set detailNotiBinding before any detail emission is handled.
 */
package vn.briveren.digo.citizens.module.news

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.databinding.FragmentDetailNotiBinding
import vn.briveren.digo.citizens.model.news.Tag
import vn.briveren.digo.citizens.module.ImageFullscreenFragment
import vn.briveren.digo.citizens.module.news.viewmodel.DetailNotifyViewModel
import vn.briveren.digo.citizens.utils.loadImageDetailNotiFromId
import vn.briveren.digo.citizens.utils.loadImageFromId

class DetailNotiFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so the fetched detail lives only as long as the fragment does.
     */
    private lateinit var notifyViewModel: DetailNotifyViewModel
    private lateinit var detailNotiBinding: FragmentDetailNotiBinding

    override fun setUpViewModel() {
        notifyViewModel = ViewModelProvider(this@DetailNotiFragment)
            .get(DetailNotifyViewModel::class.java)

        // Each value the shared view model emits starts a new detail fetch.
        shareDataViewModel.notification.observe(this@DetailNotiFragment, Observer {
            notifyViewModel.getDetailNotify(it)
        })

        // The error payload is ignored, and a fixed message is shown for any error.
        notifyViewModel.errorMessages.observe(viewLifecycleOwner, Observer {
            showPopupError("Kh\u00f4ng t\u00ecm th\u1ea5y chi ti\u1ebft th\u00f4ng b\u00e1o", true)
        })

        notifyViewModel.detailNotify
            .observe(this@DetailNotiFragment, Observer {
                // The date is rewritten on the model itself, so the binding on the next line
                // displays the formatted text.
                it.publishedDate = Constant.formatDateNotify(it.publishedDate)
                detailNotiBinding.model = it
                // Tags and images are appended as new child views each time a detail is emitted.
                createCardViewTag(it.tag)
                detailNotiBinding.frDetailNotiImgAvatar.loadImageFromId(it.agency.logoId)
                createListImage(it.imageId)
                // Hides the loading indicator that setUpUI showed.
                mMainListener?.hideLoading()
            })

        // Passes the view model's reload flag through to the shared view model unchanged.
        notifyViewModel.hasReloadNotify.observe(this@DetailNotiFragment, Observer {
            if (it) {
                shareDataViewModel.setReloadNotify(true)
            } else {
                shareDataViewModel.setReloadNotify(false)
            }
        })
    }

    /**
     * A null or empty list adds nothing; otherwise each tag becomes one colored card holding a
     * white text label.
     */
    private fun createCardViewTag(list: List<Tag>?) {
        if (!list.isNullOrEmpty()) {
            for (i in list) {
                //region setting CardView tag
                val cardViewTag = CardView(requireActivity())
                cardViewTag.apply {
                    setCardBackgroundColor(Color.parseColor("#D823BE"))
                    radius = 15F
                    // LinearLayout.LayoutParams extends MarginLayoutParams, so the cast that
                    // follows succeeds.
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(10, 10, 10, 10)
                    requestLayout()
                }
                //endregion

                // region setting TextView tag name
                val tagName = TextView(requireActivity())
                tagName.apply {
                    // shares the card's layout params, margins included
                    layoutParams = cardViewTag.layoutParams
                    setPadding(10, 10, 10, 10)
                    text = i.name
                    setTextColor(Color.WHITE)
                }
                //endregion

                cardViewTag.addView(tagName)
                detailNotiBinding.frDetailNotifyLilTag.addView(cardViewTag)
            }
        }
    }

    /**
     * Each id becomes a full-width image that opens fullscreen when tapped; a null or empty list
     * adds nothing.
     */
    private fun createListImage(listImage: List<String>?) {
        if (!listImage.isNullOrEmpty()) {
            for (i in listImage) {
                val image = ImageView(activity)
                image.apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(10, 10, 10, 10)
                    requestLayout()
                    // With a width of MATCH_PARENT and a height of WRAP_CONTENT, this keeps each
                    // image's aspect ratio.
                    adjustViewBounds = true
                    loadImageDetailNotiFromId(i)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }
                // The container is found through the fragment's root view, so this only works
                // after onCreateView has returned.
                view!!.findViewById<LinearLayout>(R.id.lil_list_image).addView(image)

                image.setOnClickListener {
                    // The lambda captures this image's id, so each tap opens its own image.
                    mMainListener?.addFragment(ImageFullscreenFragment.getInstance(i))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        detailNotiBinding = DataBindingUtil.inflate(inflater, getRootLayoutId(), container, false)
        return detailNotiBinding.root
    }

    override fun setUpUI(view: View) {
        // Paired with hideLoading in the detail observer.
        mMainListener?.showLoading()
    }

    override fun setUpEvent() {
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white
    }

    override fun needShowToolBar(): Boolean = true

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_detail_noti
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun needShowAvatar(): Boolean {
        return true
    }


}
