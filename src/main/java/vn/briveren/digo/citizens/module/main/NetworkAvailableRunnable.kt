/*
 * Runs on the UI thread when the network returns: it hides MainActivity's no-internet overlay and
 * makes the status bar translucent again.
 */
package vn.briveren.digo.citizens.module.main

import android.view.View
import android.widget.FrameLayout
import vn.briveren.digo.citizens.R

internal class NetworkAvailableRunnable(private val callback: NetworkStateCallback) : Runnable {

    override fun run() {
        val vNoInternet = callback.activity.findViewById<FrameLayout>(R.id.ac_main_view_no_internet)
        vNoInternet.visibility = View.GONE
        callback.activity.makeStatusTranslucent()
    }

}
