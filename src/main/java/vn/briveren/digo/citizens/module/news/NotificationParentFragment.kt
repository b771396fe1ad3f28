/*
 * A full-screen container with no toolbar that puts a ListNotiFragment inside itself as a child on
 * setup. Its children open further screens through it. Toolbar resets are passed on to whichever
 * child was added last.
 */
package vn.briveren.digo.citizens.module.news

import android.view.View

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.base.FullScreenFragment

class NotificationParentFragment : FullScreenFragment() {
    fun commitFragmentFromParent(fragment: BaseFragment, id: String) {
        mMainListener?.addFragment(fragment)
        // The screen is added through the main listener first, and the selected notification id is
        // then stored in the shared view model.
        shareDataViewModel.setNotification(id)
    }
    override fun setUpUI(view: View) {
        val fragment = ListNotiFragment()
        addChildFragment(this, fragment, fragment.javaClass.simpleName)
    }

    override fun setUpViewModel() {

    }

    override fun setUpEvent() {
    }

    override fun resetToolbarState() {
        ((findLastChildFragment(this)) as BaseFragment?)?.resetToolbarState()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_notification
    }

    override fun needShowToolBar(): Boolean {
        return false
    }
}
