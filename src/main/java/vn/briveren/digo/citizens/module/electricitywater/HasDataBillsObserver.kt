/*
 * Reacts to hasDataBills for the bills screen. False opens a dialog that cannot be cancelled, with
 * a warning title, its content text hidden and the close button wired to DialogCloseClickListener.
 * True logs and asks the view model to refresh the customer info.
 */
package vn.briveren.digo.citizens.module.electricitywater

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.orhanobut.logger.Logger
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.data.Constant

internal class HasDataBillsObserver(private val fragment: ElecWaBillsFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        // A null value throws here because of the !! operator.
        if (!value!!) {
            val dialog = Constant.createDialog(fragment.requireActivity(), R.layout.dialog_login_unsuccess).apply {
                setCancelable(false)
                findViewById<TextView>(R.id.dialog_txt_title).run {
                    text = fragment.getString(R.string.string_warning_empty_info)
                }
                findViewById<TextView>(R.id.dialog_txt_content).visibility = View.GONE

                findViewById<Button>(R.id.dialog_login_unsuccessful_btn_close).setOnClickListener(
                    DialogCloseClickListener(
                        this,
                        fragment
                    )
                )
            }

            dialog.show()
        } else {
            Logger.e("has data")
            fragment.getViewModel().updateInfoCustomer()

        }
    }
}
