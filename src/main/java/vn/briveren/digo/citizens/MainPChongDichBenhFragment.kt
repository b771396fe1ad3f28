/*
 * Shows a menu screen of seven cards below the toolbar, each bound to a fixed address. Four are
 * pushed inside the app as WebViewFragment through mMainListener, and three are handed to
 * openBrowser instead. Event and view-model setup are left empty.
 */
package vn.briveren.digo.citizens

import android.view.View

import androidx.cardview.widget.CardView

import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.module.webview.WebViewFragment

class MainPChongDichBenhFragment : BaseFragment() {
    override fun getRootLayoutId(): Int {
        return R.layout.fragment_main_pchongdichbenh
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
        // The safe call skips any card absent from the layout. Taps on in-app cards do nothing
        // while mMainListener is null.
        requireView().findViewById<CardView>(R.id.cv_khaibao_yte)?.setOnClickListener {
            mMainListener?.addFragment(WebViewFragment.getInstance("https://tokhaiyte.vn"))
        }

        requireView().findViewById<CardView>(R.id.cv_tin_tuc_bo_yte)?.setOnClickListener {
            mMainListener?.addFragment(WebViewFragment.getInstance("https://moh.gov.vn/web/guest/tin-noi-bat"))
        }

        requireView().findViewById<CardView>(R.id.cv_thong_tin_chi_dao)?.setOnClickListener {
            mMainListener?.addFragment(WebViewFragment.getInstance("https://ncovidtiengiang.digigov.vn"))
        }
        requireView().findViewById<CardView>(R.id.cv_tin_dich_covid)?.setOnClickListener {
            // Unlike the WebViewFragment cards, this address is passed to openBrowser rather than
            // pushed as a fragment, as are the other two openBrowser cards.
            openBrowser("https://ncov.moh.gov.vn")
        }
        requireView().findViewById<CardView>(R.id.cv_dien_bien_dich)?.setOnClickListener {
            openBrowser("https://ncov.moh.gov.vn/vi/web/guest/dong-thoi-gian")
        }
        requireView().findViewById<CardView>(R.id.cv_bluezone)?.setOnClickListener {
            mMainListener?.addFragment(WebViewFragment.getInstance("https://bluezone.gov.vn"))
        }
        requireView().findViewById<CardView>(R.id.cvMapCovidNation)?.setOnClickListener {
            openBrowser("https://ncov.moh.gov.vn/ban-do-vn")
        }
    }

    override fun setUpEvent() {
    }

    override fun setUpViewModel() {
    }
}
