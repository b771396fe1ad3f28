/*
 * Builds the public-services home screen: a grid of cards whose visibility follows flags in the
 * deployment configuration, each opening another screen through mMainListener. The search and
 * documents cards can both open SearchProcFragment and differ in the isFormView value they store
 * in the shared view model first. The province label is filled once on setup and again on each
 * location change.
 */
package vn.briveren.digo.citizens.module.publicservices

import android.view.View
import android.widget.GridLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer

import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.module.publicservices.document.SearchDocumentFragment
import vn.briveren.digo.citizens.module.webview.NopHoSoTrucTuyenFragment
import vn.briveren.digo.citizens.module.webview.WebViewFragment
import vn.briveren.digo.citizens.utils.rearranging
import vn.briveren.digo.citizens.utils.setInitialLocation
import vn.briveren.digo.citizens.utils.visibility

class MainPubServiceFragment : BaseFragment() {


    override fun setUpUI(view: View) {
        // If configDeploy or its configuration is null the whole block is skipped, so the cards
        // keep their layout visibility and the grid is not rearranged.
        val config = CitizensApp.instance.configDeploy?.configuration
        try {
            config?.let {
                // A flag counts as enabled only when it equals 1; any other value passes false.
                view.findViewById<CardView>(R.id.cv_main_filling_cabinet)?.visibility(it.padDossierQueryEnable == 1)
                view.findViewById<CardView>(R.id.cv_main_documents)?.visibility(it.padDossierApplyEnable == 1)
                view.findViewById<CardView>(R.id.cv_main_search)?.visibility(it.padProcedureQueryEnable == 1)
                // Rearranging runs after all three visibility changes so it sees their final
                // state.
                view.findViewById<GridLayout>(R.id.grid)?.rearranging()

            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        view.findViewById<TextView>(R.id.fr_main_pub_ser_tv_province)?.let { it.setInitialLocation(requireContext()) }
        view.findViewById<CardView>(R.id.cv_main_search)?.setOnClickListener {
            // The flag is stored before the fragment is added so it is already set when
            // SearchProcFragment starts.
            shareDataViewModel.setIsFormView(false)
            mMainListener?.addFragment(SearchProcFragment())
        }

        view.findViewById<CardView>(R.id.cv_main_documents)?.setOnClickListener {
            shareDataViewModel.setIsFormView(true)
            // Without an external page for online submission, the procedures open in form mode.
            if (Constant.urlIgateBrowser.isEmpty()) mMainListener?.addFragment(SearchProcFragment())
            else mMainListener?.addFragmentFromParent(NopHoSoTrucTuyenFragment())
        }

        // This card opens its screen without touching isFormView.
        view.findViewById<CardView>(R.id.cv_main_filling_cabinet)?.setOnClickListener {
            mMainListener?.addFragment(SearchDocumentFragment())
        }

            // This card has no configuration flag and always opens the same fixed page in
            // WebViewFragment.
            view.findViewById<CardView>(R.id.cv_main_bo_thu_tuc)?.setOnClickListener {
                mMainListener?.addFragment(
                    WebViewFragment.getInstance(
                        "https://public-services.example/dichvucong/bothutuc"
                    )
                )
            }
        // The emitted location is not read; the label is rebuilt through setInitialLocation on
        // each emission.
        shareDataViewModel.location.observe(this, Observer {
            view.findViewById<TextView>(R.id.fr_main_pub_ser_tv_province)?.let { it.setInitialLocation(requireContext()) }

        })

    }

    override fun setUpEvent() {
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_main_pub_service
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun needShowBackButton(): Boolean {
        return true
    }


    override fun needShowAvatar(): Boolean {
        return true
    }

    override fun isBelowToolBar(): Boolean {
        return true
    }

    override fun setUpViewModel() {

    }
}
