/*
 * Acts as a full-screen container with no toolbar that adds a SettingsFragment as its child,
 * tagged with that class's simple name, and passes toolbar resets on to whichever child was added
 * last.
 */
package vn.briveren.digo.citizens.module.settings

import android.view.View
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.base.FullScreenFragment

class ParentSettingsFragment : FullScreenFragment() {
    override fun getRootLayoutId(): Int {
        return R.layout.fragment_settings_parent
    }

    override fun needShowToolBar(): Boolean {
        return false
    }

    override fun setUpUI(view: View) {
        val childFragment = SettingsFragment()
        addChildFragment(this, childFragment, childFragment.javaClass.simpleName)
    }

    override fun setUpEvent() {
    }

    override fun setUpViewModel() {
    }

    override fun resetToolbarState() {
        // With no child the result is null and nothing is reset; the last child must be a
        // BaseFragment, or the cast throws.
        val childFragment = findLastChildFragment(this) as BaseFragment?
        childFragment?.resetToolbarState()
    }
}
