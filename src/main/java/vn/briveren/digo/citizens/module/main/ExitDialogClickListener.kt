/*
 * A dialog click listener that creates a dialog from the stored builder and dismisses that new
 * instance.
 */
package vn.briveren.digo.citizens.module.main

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

internal class ExitDialogClickListener(private val builder: AlertDialog.Builder) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        builder.create().dismiss()
    }

}
