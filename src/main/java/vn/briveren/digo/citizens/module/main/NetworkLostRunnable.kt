/*
 * Runs on the UI thread when the network is lost: it makes the status bar translucent and shows
 * the no-internet overlay.
 */
package vn.briveren.digo.citizens.module.main

import android.view.View
import android.widget.FrameLayout
import vn.briveren.digo.citizens.R

internal class NetworkLostRunnable(private val callback: NetworkStateCallback) : Runnable {

    override fun run() {
        callback.activity.makeStatusTranslucent()
        val vNoInternet = callback.activity.findViewById<FrameLayout>(R.id.ac_main_view_no_internet)
        vNoInternet.visibility = View.VISIBLE
        val window = callback.activity.window
        val vw = window.decorView
        val lDefault = vw.systemUiVisibility
        // Clears only the light-status-bar bit and keeps every other system UI flag.
        vw.systemUiVisibility = lDefault and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR).inv()
    }

}
