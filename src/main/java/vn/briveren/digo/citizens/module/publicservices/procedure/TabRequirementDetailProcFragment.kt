/*
 * Renders the procedure's requirement text as HTML. It uses the same single-text-view layout as
 * the components tab and redraws on each DetailProc the shared view model publishes.
 */
package vn.briveren.digo.citizens.module.publicservices.procedure

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.model.publicservices.DetailProc
import vn.briveren.digo.citizens.utils.formatHtml

class TabRequirementDetailProcFragment : BaseFragment() {
    override fun setUpEvent() {
    }

    override fun setUpViewModel() {
    }

    override fun setUpUI(view: View) {
        shareDataViewModel.detailProcedure.observe(viewLifecycleOwner, Observer<DetailProc> {
           // This runs again when the detail is published a second time with its address, drawing
           // the same requirement text again.
           formatHtml(requireView().findViewById<TextView>(R.id.tab_tv_content), it.requirement)
        })
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun needShowAvatar(): Boolean {
        return true
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_tab_content_detail
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

}
