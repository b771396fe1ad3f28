/*
 * Shows a layout holding two cards. Clicking a card asks the listener in mMainListener to add a
 * PlaceFragment built from that card's fixed label and id string. The other overrides return a
 * constant layout, colour and flags that are all true, and the event and view-model hooks do
 * nothing.
 */
package vn.briveren.digo.citizens.module

import android.view.View

import androidx.cardview.widget.CardView

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.module.place.PlaceFragment

class MainYTeFragment : BaseFragment(){
    override fun getRootLayoutId(): Int {
        return R.layout.fragment_main_y_te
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

    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

    override fun setUpUI(view: View) {
        // Reads the fragment's own view, not the parameter, so that view must already exist; if
        // the layout lacks a card id, findViewById gives null and no listener is set.
        this.view!!.findViewById<CardView>(R.id.cv_benh_vien)?.let{
            it.setOnClickListener{
                mMainListener?.addFragment(
                    PlaceFragment.getInstance("Bệnh viện", "5fd844465c84df7ad71b2160")
                )
            }
        }
        this.view!!.findViewById<CardView>(R.id.cv_csyt)?.let{
            it.setOnClickListener{
                // A null mMainListener makes the click do nothing.
                mMainListener?.addFragment(
                    PlaceFragment.getInstance("Cơ sở y tế", "5fd844455c84df7ad71b215c")
                )
            }
        }
    }

    override fun setUpEvent() {
    }

    override fun setUpViewModel() {
    }
}
