/*
 * Shows a procedure's steps as formatted HTML in one text view, rendering again each time the
 * shared view model's detailProcedure emits, and asks mMainListener to show the avatar. The
 * observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed.
 */
package vn.briveren.digo.citizens.module.publicservices.procedure

import android.view.View
import androidx.lifecycle.Observer
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.utils.formatHtml

class TabStepsDetailProcFragment : BaseFragment() {
    override fun getRootLayoutId(): Int = R.layout.fragment_tab_content_detail

    override fun setUpUI(view: View) {
        shareDataViewModel.detailProcedure.observe(viewLifecycleOwner, Observer { proc ->
            formatHtml(requireView().findViewById(R.id.tab_tv_content), proc.steps)

        })
        mMainListener?.showAvatar(true)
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

    override fun setUpViewModel() {
    }

    override fun setUpEvent() {
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }
}
