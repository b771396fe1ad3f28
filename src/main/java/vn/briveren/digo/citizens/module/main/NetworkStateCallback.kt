/*
 * A connectivity callback for MainActivity. ConnectivityManager delivers these calls off the main
 * thread, so each event posts a runnable through runOnUiThread to change the views.
 */
package vn.briveren.digo.citizens.module.main

import android.net.ConnectivityManager
import android.net.Network
import com.orhanobut.logger.Logger

internal class NetworkStateCallback(val activity: MainActivity) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        Logger.d("available")
        activity.runOnUiThread(NetworkAvailableRunnable(this))

    }

    override fun onLost(network: Network) {
        super.onLost(network)
        Logger.e("unavailable")
        activity.runOnUiThread(NetworkLostRunnable(this))
    }

}
