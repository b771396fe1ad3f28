/*
 * Hosts a two-tab pager for the places under one tag. setUpUI reads the name and tag id given to
 * getInstance, shows the name, and builds a PlacePagerAdapter on the child fragment manager for
 * that tag. Tabs 0 and 1 get their icons by index, and the starting tab depends on
 * Constant.listViewEnable. On detach, the shared view model's selected tag is cleared.
 */
package vn.briveren.digo.citizens.module.place

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.PlacePagerAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant

class PlaceFragment : BaseFragment() {
    override fun setUpEvent() {
    }

    override fun setUpViewModel() {
    }

    override fun setUpUI(view: View) {
        // Missing arguments become empty strings, so the header shows blank and the adapter gets
        // an empty tag id.
        val name = arguments?.getString(KEY_NAME, "") ?: ""
        val keyTagId = arguments?.getString(KEY_ID_TAG, "") ?: ""
        tagName = view.findViewById(R.id.tv_tag_name)
        tagName.text = name
        tabs = view.findViewById(vn.briveren.digo.smartangiang.R.id.tabs)
        viewpager = view.findViewById(vn.briveren.digo.smartangiang.R.id.viewpager)
        setupViewPager(keyTagId)
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_place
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

    override fun onDetach() {
        super.onDetach()
        // Resets the selected tag on the shared view model whenever this fragment leaves its
        // activity.
        shareDataViewModel.setTagSelected(null)
    }

    private fun setupViewPager(idTag: String?) {
        val adapter = PlacePagerAdapter(
            childFragmentManager,
            requireActivity(),
            idTag ?: "",
            false
        )
        viewpager.adapter = adapter
        // setupWithViewPager rebuilds the tabs from the adapter, so the icons are set only after
        // it; getTabAt returns null when the adapter has fewer pages, and that icon is skipped.
        tabs.setupWithViewPager(viewpager)
        tabs.getTabAt(0)?.setIcon(tabIcons[0])
        tabs.getTabAt(1)?.setIcon(tabIcons[1])
        // Any non-zero value opens the first tab and zero opens the second; for example, 1 selects
        // index 0.
        if (Constant.listViewEnable != 0) {
            tabs.getTabAt(0)?.select()
        } else {
            tabs.getTabAt(1)?.select()
        }
    }

    companion object {
        private const val KEY_NAME = "key_name"
        private const val KEY_ID_TAG = "key_id_tag"
        fun getInstance(name: String, keyTagId: String): PlaceFragment {
            val placeFragment = PlaceFragment()
            val bundle = Bundle()
            bundle.putString(KEY_NAME, name)
            bundle.putString(KEY_ID_TAG, keyTagId)
            placeFragment.arguments = bundle
            return placeFragment
        }
    }

    private lateinit var tabs: TabLayout
    private lateinit var viewpager: ViewPager
    /**
     * Position in this array matches the tab index the icon is applied to.
     */
    private val tabIcons = intArrayOf(
        R.drawable.ic_format_list_bulleted_black_24dp,
        R.drawable.ic_map
    )
    private lateinit var tagName: TextView
}
