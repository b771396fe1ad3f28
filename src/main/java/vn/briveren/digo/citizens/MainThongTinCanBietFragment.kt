/*
 * Shows a screen of tappable cards, each wired up when the view is set up. Two cards open a
 * WebViewFragment at a fixed address through mMainListener.addFragment, and the third only shows a
 * short toast. If mMainListener is null, taps on the web cards do nothing.
 */
package vn.briveren.digo.citizens

import android.view.View
import android.widget.Toast

import androidx.cardview.widget.CardView

import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.module.main.OnMainListener
import vn.briveren.digo.citizens.module.webview.WebViewFragment

class MainThongTinCanBietFragment : BaseFragment() {

    override fun setUpEvent() {

    }

    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_main_thongtincanbiet
    }

    override fun isBelowToolBar() = true
    override fun needShowAvatar() = true
    override fun needShowBackButton() = true
    override fun needShowToolBar() = true
    /**
     * Each card is looked up on requireView() with a safe call, so a layout without one of these
     * ids leaves that card unbound.
     */
    override fun setUpUI(view: View) {

        requireView().findViewById<CardView>(R.id.cv_lich_pt_th)?.setOnClickListener {
            mMainListener?.addFragment(WebViewFragment.getInstance("http://www.thtg.vn/category/lich-phat-song"))
        }
        requireView().findViewById<CardView>(R.id.cv_garbage)?.setOnClickListener {
            Toast.makeText(requireActivity(), "Chức năng đang được phát triển",
                Toast.LENGTH_SHORT).show()
        }
        requireView().findViewById<CardView>(R.id.cv_evn)?.setOnClickListener {
            mMainListener?.addFragment(WebViewFragment.getInstance("https://pctiengiang.evnspc.vn/H%E1%BB%97-tr%E1%BB%A3-kh%C3%A1ch-h%C3%A0ng/L%E1%BB%8Bch-ng%E1%BB%ABng-cung-c%E1%BA%A5p-%C4%91i%E1%BB%87n"))
        }
    }

    override fun setUpViewModel() {
    }
}
