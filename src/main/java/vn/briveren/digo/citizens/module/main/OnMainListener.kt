/*
 * The contract fragments use to drive the host activity's shell. It covers fragment navigation,
 * the toolbar and bottom bar, the loading indicator, the avatar, permissions, locale and FCM topic
 * handling.
 */
package vn.briveren.digo.citizens.module.main

import android.widget.TextView
import androidx.fragment.app.Fragment
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.custom.CustomToolBar

interface OnMainListener {
    fun onBackPress(needShowPrev: Boolean = true)
    fun updateAvatar(drawable: Int)
    fun updateBackgroundColor(backgroundColor: Int)
    fun showBottomNavBar(show: Boolean)
    /**
     * By default the fragment is added to the back stack without clearing, and its tag is its
     * simple class name, evaluated for each call from frag.
     */
    fun addFragment(frag: BaseFragment, addToBackStack: Boolean = true, clearAll: Boolean = false, tag: String = frag.javaClass.simpleName)
    fun showToolbar(show: Boolean)
    fun getToolBar(): CustomToolBar
    fun showLoading()
    fun hideLoading()
    /**
     * The defaults add the fragment to the back stack and keep the bottom navigation shown.
     */
    fun replaceFragment(frag: BaseFragment, addToBackStack: Boolean = true, showBottomNav: Boolean = true)
    fun contentBelowToolBar(show: Boolean)
    fun hideToolbar(hide: Boolean)
    fun showBackButton(show: Boolean)
    fun setVersionName(tv: TextView?)
    fun getToolBarHeight(): Int
    fun setBackgroundToolbar(color: Int)
    /**
     * Defaults to tab position 1 when no position is given.
     */
    fun changeTab(position: Int = 1)
    fun isHavePermissionLocation(): Boolean
    fun isHavePermissionCamera(): Boolean
    fun isHavePermissionStorage(): Boolean
    fun requestPermissionUser()
    fun showAvatar(show: Boolean = false)
    fun updateAvatarLogin()
    fun findListChildFragment(): Fragment?
    fun showButtonDrawer(show: Boolean)
    fun addFragmentFromParent(frag: BaseFragment)
    fun updateFcm(userId: String?)
    fun updateLocale()
    fun needShowDetailNoti()
    fun getLocaleCurrent(): String?
    fun needSubscribeFcm()
    fun openAppInPlayStore()
}
