/*
 * Hosts one tab's stack of child screens, reached through mMainListener, and decides which child
 * to add or pop as the user navigates. On setup it opens the province choice or the home screen.
 * The account entry reads the login state from shareDataViewModel.isCurrentUser. The petition and
 * intro entries add their screen when none exists, or call onBackPress when one does. Toolbar
 * resets go to the last child fragment.
 */
package vn.briveren.digo.citizens.module.contain

import android.annotation.SuppressLint
import android.view.View

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.base.FullScreenFragment
import vn.briveren.digo.citizens.helper.ShaPref
import vn.briveren.digo.citizens.module.account.InfoUserFragment
import vn.briveren.digo.citizens.module.account.LoginFragment
import vn.briveren.digo.citizens.module.dashboard.HomeFragment
import vn.briveren.digo.citizens.module.dashboard.InitialFragment
import vn.briveren.digo.citizens.module.main.OnMainListener
import vn.briveren.digo.citizens.module.petition.PetitionListFragment
import vn.briveren.digo.citizens.module.webview.GioiThieuTGGFragment

class ContentFragment : FullScreenFragment() {
    override fun setUpViewModel() {
    }

    override fun setUpEvent() {

    }

    override fun setUpUI(view: View) {
        if (mMainListener != null) {
            // Until a province is chosen (ShaPref "location"), the tab starts on the province choice.
            mMainListener?.addFragment(if (ShaPref.getShaPrefString(requireActivity(), "location") == null) InitialFragment() else HomeFragment())
        }
    }

    fun showAccountFragment() {
        val isLogin = shareDataViewModel.isCurrentUser.value
        // A null value means the login state is not yet known, so nothing is added. The user can
        // tap again once it is set.
        if (isLogin != null) {
            if (isLogin) {
                // The check is on the topmost child. Tapping the account entry while the info or
                // login screen is already on top does nothing, so no duplicate is stacked.
                if (mMainListener?.findListChildFragment() !is InfoUserFragment) {
                    mMainListener?.addFragment(HomeFragment.getInstance(needInfo = true), false, true)
                }
            } else {
                if (mMainListener?.findListChildFragment() !is LoginFragment) {
                    mMainListener?.addFragment(HomeFragment.getInstance(needLogin = true), false, true)
                }
            }
        }
    }

    fun showPetition() {
        if (mMainListener?.findListChildFragment() !is PetitionListFragment) {
            // When an instance exists but is not on top, onBackPress is called instead of adding a
            // second copy.
            if (!isExistedFragment(frag = PetitionListFragment())) {
                mMainListener?.addFragment(PetitionListFragment())
            } else mMainListener?.onBackPress()
        }
    }

    fun showIntroTGG() {
        if (mMainListener?.findListChildFragment() !is GioiThieuTGGFragment) {
            if (!isExistedFragment(frag = GioiThieuTGGFragment())) {
                mMainListener?.addFragment(GioiThieuTGGFragment())
            } else mMainListener?.onBackPress()
        }
    }

    override fun resetToolbarState() {
        // A null last child leaves the toolbar untouched.
        @SuppressLint("RestrictedApi")
        val mBaseFragment: BaseFragment? = findLastChildFragment(this) as BaseFragment?
        mBaseFragment?.resetToolbarState()
    }

    override fun getRootLayoutId(): Int = R.layout.fragment_content

    override fun getBackgroundColorId(): Int = R.color.transparent
}
