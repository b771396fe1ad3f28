/*
 * Shows a procedure's header fields and hosts four tab fragments that present its detail. The
 * chosen procedure is read from the shared view model, and its id drives a fetch in a
 * fragment-scoped DetailProcViewModel. Each detail that fetch publishes is copied into the header
 * views and forwarded to the shared view model, where the tabs read it. The upload button opens an
 * external browser.
 */
package vn.briveren.digo.citizens.module.publicservices.procedure

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.ViewPagerAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.helper.setSafeOnClickListener

class DetailProcedureFragment : BaseFragment() {
    private lateinit var viewModel: DetailProcViewModel
    override fun setUpEvent() {

    }

    /**
     * This uses requireView throughout, so it must be called only once the fragment's view exists,
     * or it throws IllegalStateException.
     */
    override fun setUpViewModel() {
        // This view model is scoped to this fragment, so the fetched detail goes away with it, and
        // the tabs reach it only through the shared view model.
        viewModel = ViewModelProvider(this).get(DetailProcViewModel::class.java)
        // The current value is read once rather than observed, so a procedure set later does not
        // start a fetch. If no procedure or no id is set, nothing is requested.
        shareDataViewModel.procedure.value?.let {
            it.id?.let { it1 -> viewModel.getDetailProc(it1) }
        }

        viewModel.detailProc.observe(viewLifecycleOwner, Observer {
            try {
                requireView().findViewById<TextView>(R.id.detail_proc_tv_views)?.text =
                    it.viewCount.toString()
                requireView().findViewById<TextView>(R.id.detail_proc_tv_code)?.text =
                    it.code
                // The tabs observe detailProcedure, so this republish is their only data
                // source. It runs again when the address arrives.
                shareDataViewModel.setDetailProcedure(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        shareDataViewModel.procedure.observe(viewLifecycleOwner, Observer {
            try {
                // A null level or name sets null text, which the TextView shows as empty.
                requireView().findViewById<TextView>(R.id.detail_proc_tv_level)?.text =
                        it.procedureLevelName?.toString()
                requireView().findViewById<TextView>(R.id.detail_proc_tv_name_proc)?.text =
                        it.name?.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        requireView().findViewById<ImageButton>(R.id.btn_upload_proc)?.setSafeOnClickListener {
            openBrowser(Constant.urlIgateBrowser)
        }
    }

    override fun setUpUI(view: View) {
        setUpTabLayout()
    }

    private fun setUpTabLayout() {
        // Tab positions follow the order of the addFragment calls: general, steps, components,
        // requirements. childFragmentManager makes the tabs children of this fragment.
        val adapter = ViewPagerAdapter(childFragmentManager)
        adapter.addFragment(
            TabGeneralDetailProcFragment(),
            resources.getString(R.string.tab_general_detail_procedure)
        )
        adapter.addFragment(
            TabStepsDetailProcFragment(),
            resources.getString(R.string.tab_flow_detail_procedure)
        )
        adapter.addFragment(
            TabComponentDetailProcFragment(),
            resources.getString(R.string.tab_hs_detail_procedure)
        )
        adapter.addFragment(
            TabRequirementDetailProcFragment(),
            resources.getString(R.string.tab_require_detail_procedure)
        )
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        requireView().findViewById<TabLayout>(R.id.tabs)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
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
        return R.layout.fragment_pub_service_detail_procedure
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

}
