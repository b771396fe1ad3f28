/*
 * Close-button handler that first asks the fragment's main listener, if one is set, to go back,
 * then dismisses the given dialog.
 */
package vn.briveren.digo.citizens.module.electricitywater

import android.app.Dialog
import android.view.View

internal class DialogCloseClickListener(
    private val dialog: Dialog,
    private val fragment: ElecWaBillsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.mMainListener?.onBackPress()
        dialog.dismiss()
    }
}
