/*
 * Shows an economy menu of cards, each opening a screen through the host listener. The agriculture
 * card opens a dedicated fragment. The other five cards all open WebViewFragment with a fixed
 * address, so changing a destination means editing the string passed to getInstance. The screen
 * keeps the toolbar, avatar and back button on a light grey background.
 */
package vn.briveren.digo.citizens.module

import android.view.View
import androidx.cardview.widget.CardView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.module.webview.NongNghiepFragment
import vn.briveren.digo.citizens.module.webview.WebViewFragment

class MainKinhTeFragment : BaseFragment() {
    override fun getRootLayoutId(): Int {
        return R.layout.fragment_main_kinh_te
    }

    override fun setUpViewModel() {
    }

    override fun setUpUI(view: View) {
        requireView().findViewById<CardView>(R.id.cv_agriculture)?.setOnClickListener {
            mMainListener?.addFragment(NongNghiepFragment())
        }
        requireView().findViewById<CardView>(R.id.cv_ty_gia)?.setOnClickListener {
            // Each external page uses the same WebViewFragment class, differing only in the
            // address passed to getInstance.
            mMainListener?.addFragment(WebViewFragment.getInstance("https://portal.vietcombank.com.vn/Corporate/TG/Pages/ty-gia.aspx"))
        }
        requireView().findViewById<CardView>(R.id.cv_gia_vang)?.setOnClickListener {
            mMainListener?.addFragment(WebViewFragment.getInstance("https://giavang.pnj.com.vn"))
        }
        requireView().findViewById<CardView>(R.id.cv_kt_dt)?.setOnClickListener {
            // The remaining three cards open pages from the same site, each under a different
            // path.
            mMainListener?.addFragment(WebViewFragment.getInstance("http://tiengiang.gov.vn/kinh-te"))
        }
        requireView().findViewById<CardView>(R.id.cv_gia_ca_thi_truong)?.setOnClickListener {
            mMainListener?.addFragment(WebViewFragment.getInstance("http://tiengiang.gov.vn/gia-ca-thi-truong"))
        }
        requireView().findViewById<CardView>(R.id.cv_xuat_nhap_khau)?.setOnClickListener {
            mMainListener?.addFragment(WebViewFragment.getInstance("http://tiengiang.gov.vn/thong-tin-thi-truong-xuat-nhap-khau"))
        }
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

    override fun setUpEvent() {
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

    override fun needShowToolBar(): Boolean {
        return true
    }
}
