/*
 * Renders the procedure's dossier component text as HTML in a single text view. It redraws on
 * every DetailProc the shared view model publishes, including the second publish when the address
 * arrives.
 */
package vn.briveren.digo.citizens.module.publicservices.procedure

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.model.publicservices.DetailProc
import vn.briveren.digo.citizens.utils.formatHtml

class TabComponentDetailProcFragment : BaseFragment() {
    override fun setUpEvent() {
    }

    override fun setUpViewModel() {
    }

    override fun setUpUI(view: View) {
        // Because the observer is tied to viewLifecycleOwner, updates stop when the view is
        // destroyed, so requireView is called only while the view exists.
        shareDataViewModel.detailProcedure.observe(viewLifecycleOwner, Observer<DetailProc> {
            formatHtml(requireView().findViewById<TextView>(R.id.tab_tv_content), it.dossierComponent)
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
