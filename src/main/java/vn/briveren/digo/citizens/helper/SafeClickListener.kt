/*
 * A click listener that drops clicks arriving within defaultInterval milliseconds of the last
 * accepted one.
 */
package vn.briveren.digo.citizens.helper

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        // Only accepted clicks update lastTimeClicked, so with a 1000 ms interval, taps every 600
        // ms fire on every other tap.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
