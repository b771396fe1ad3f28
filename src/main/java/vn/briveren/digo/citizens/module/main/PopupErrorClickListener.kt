/*
 * A view click listener that dismisses the dialog it was built with.
 */
package vn.briveren.digo.citizens.module.main

import android.app.Dialog
import android.view.View

internal class PopupErrorClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}
