/*
 * Shows a menu screen of three cards below the toolbar, with avatar and back button. One card
 * pushes EnvironmentFragment, and the other two push WebViewFragment with a fixed page, all
 * through mMainListener. Event and view-model setup are left empty.
 */
package vn.briveren.digo.citizens

import android.view.View

import androidx.cardview.widget.CardView

import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.module.environment.EnvironmentFragment
import vn.briveren.digo.citizens.module.webview.WebViewFragment

class MainMoiTruongThoiTietFragment : BaseFragment() {
    override fun getRootLayoutId(): Int {
        return R.layout.fragment_main_moitruongthoitiet
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun isBelowToolBar(): Boolean {
        return true
    }

    override fun needShowAvatar(): Boolean {
        return true
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

    override fun setUpUI(view: View) {
        // A card missing from the layout is skipped by the safe call. If mMainListener is null, a
        // tap does nothing.
        requireView().findViewById<CardView>(R.id.cv_quan_trac)?.setOnClickListener {
            mMainListener?.addFragment(EnvironmentFragment())
        }

        requireView().findViewById<CardView>(R.id.cv_dubao_thoitiet)?.setOnClickListener {
            mMainListener?.addFragment(WebViewFragment.getInstance("https://nchmf.gov.vn/Kttvsite/vi-VN/1/tien-giang-w23.html"))
        }

        requireView().findViewById<CardView>(R.id.cv_thuyvan)?.setOnClickListener {
            mMainListener?.addFragment(WebViewFragment.getInstance("http://tiengiang.gov.vn/thong-tin-thoi-tiet"))
        }
    }

    override fun setUpEvent() {
    }

    override fun setUpViewModel() {
    }
}
