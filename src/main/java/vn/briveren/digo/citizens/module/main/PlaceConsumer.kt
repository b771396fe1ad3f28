/*
 * Completes the user-info load begun by UserInfoConsumer. It attaches the fetched address to the
 * user, publishes the user on the app singleton and then hides the splash screen.
 */
package vn.briveren.digo.citizens.module.main

import android.view.View
import android.widget.RelativeLayout
import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.model.AddressNew
import vn.briveren.digo.citizens.model.account.InfoUser

internal class PlaceConsumer(private val outer: UserInfoConsumer, private val user: InfoUser): io.reactivex.functions.Consumer<AddressNew> {
    override fun accept(an: AddressNew) {
        // An exception is printed and swallowed, and the remaining steps in the block are skipped.
        try {
            user.place = an
            CitizensApp.getInstance().infoUser = user
            outer.activity.findViewById<RelativeLayout>(R.id.rel_splash_screen)?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
