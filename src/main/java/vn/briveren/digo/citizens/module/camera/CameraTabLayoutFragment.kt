/*
 * Hosts a two-page ViewPager filled by PlacePagerAdapter, with a TabLayout linked to it. Each tab
 * gets an icon from tabIcons, and the tab selected first depends on Constant.listViewEnable.
 */
package vn.briveren.digo.citizens.module.camera

import android.view.View

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.PlacePagerAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant

class CameraTabLayoutFragment : BaseFragment() {

    /**
     * Indexed by tab position, so entry 0 is the first tab's icon and entry 1 the second's.
     */
    private val tabIcons = intArrayOf(
        R.drawable.ic_format_list_bulleted_black_24dp,
        R.drawable.ic_map
    )

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_camera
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

    override fun setUpUI(view : View) {

        setupViewPager(view)
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

    override fun isBelowToolBar(): Boolean {
        return true
    }

    override fun setUpEvent() {

    }

    private fun setupViewPager(view: View) {
        val adapter = PlacePagerAdapter(childFragmentManager, view.context, "", true)
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        // setupWithViewPager rebuilds the tabs from the adapter, so icons have to be set after
        // this call or they would be lost.
        requireView().findViewById<TabLayout>(R.id.tabs).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))
        // Both non-null assertions throw if the adapter supplies fewer than two pages.
        requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(0)!!.setIcon(tabIcons[0])
        requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.setIcon(tabIcons[1])

        // Any nonzero value opens tab 0, and 0 opens tab 1.
        if (Constant.listViewEnable != 0) {
            requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(0)?.select()
        } else {
            requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(1)?.select()
        }
    }
}
