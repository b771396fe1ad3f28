/*
 * Shows a menu of two cards, each opening another screen through the host listener, under the
 * standard toolbar with avatar and back button. A card missing from the layout simply gets no
 * click listener, because of the safe calls.
 */
package vn.briveren.digo.citizens.module

import android.view.View
import androidx.cardview.widget.CardView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.module.webview.BHYTFragment
import vn.briveren.digo.citizens.module.webview.MaSoThueFragment

class MainAnSinhXaHoiFragment : BaseFragment() {
    override fun getRootLayoutId(): Int {
        return R.layout.fragment_main_asxh
    }

    override fun setUpViewModel() {
    }

    override fun setUpUI(view: View) {
        // A new fragment instance is built on every tap and handed to addFragment.
        requireView().findViewById<CardView>(R.id.cv_bhxh)?.setOnClickListener {
            mMainListener?.addFragment(BHYTFragment())
        }
        requireView().findViewById<CardView>(R.id.cv_ma_so_thue)?.setOnClickListener {
            mMainListener?.addFragment(MaSoThueFragment())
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
