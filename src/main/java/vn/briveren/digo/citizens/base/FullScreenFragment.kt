package vn.briveren.digo.citizens.base

/**
 * A screen that draws from the top edge, under the status bar and not below the toolbar.
 */
abstract class FullScreenFragment : BaseFragment() {

    override fun getMarginTop(): Int = 0

    override fun isBelowToolBar(): Boolean = false
}
