/*
 * Supplies a two-page pager whose first page is a list and whose second is a map. isCamera chooses
 * camera fragments or place fragments, and tag is passed only to the place list.
 */
package vn.briveren.digo.citizens.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.module.camera.CameraListFragment
import vn.briveren.digo.citizens.module.camera.CameraListMapFragment
import vn.briveren.digo.citizens.module.place.PlaceListUtilsFragment
import vn.briveren.digo.citizens.module.place.PlaceMapFragment

class PlacePagerAdapter(
    fm: FragmentManager,
    context: Context,
    val tag: String,
    private val isCamera: Boolean
) : FragmentStatePagerAdapter(fm) {
    private var mContext: Context = context

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                // A new fragment is built on each call, and the state pager manages its saved
                // state.
                if (isCamera) CameraListFragment() else PlaceListUtilsFragment.getInstance(tag)
            }
            else -> if (isCamera) CameraListMapFragment() else PlaceMapFragment()
        }
    }

    /**
     * Positions other than 0 get the map title, just as they get the map fragment.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> mContext.getString(R.string.list)
            else -> mContext.getString(R.string.map)
        }
    }

    override fun getCount(): Int {
        return 2
    }
}
