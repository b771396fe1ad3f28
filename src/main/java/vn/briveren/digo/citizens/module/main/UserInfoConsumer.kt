/*
 * Receives the loaded user info. With a place id, it fetches the place detail and hands off to
 * PlaceConsumer or PlaceErrorConsumer; otherwise it stores the user and hides the splash screen
 * directly.
 */
package vn.briveren.digo.citizens.module.main

import android.view.View
import android.widget.RelativeLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.model.account.InfoUser
import vn.briveren.digo.citizens.network.Service

internal class UserInfoConsumer (val activity: MainActivity): io.reactivex.functions.Consumer<InfoUser> {
    override fun accept(infoUser: InfoUser) {
        if (infoUser.placeId != null) {
            // The request runs on the io scheduler and its results arrive on the main thread,
            // where the consumers touch views.
            Service.SERVICE_ACCOUNT.getDetailPlace(infoUser.placeId.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(PlaceConsumer(this, infoUser), PlaceErrorConsumer(this))
        } else {
            CitizensApp.getInstance().infoUser = infoUser
            activity.findViewById<RelativeLayout>(R.id.rel_splash_screen)?.visibility = View.GONE
        }
    }

}
