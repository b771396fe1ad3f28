package vn.briveren.digo.citizens

import android.content.Context
import androidx.core.content.ContextCompat
import me.dm7.barcodescanner.core.ViewFinderView

/**
 * QR scanner frame: a square with rounded corners in the app's blue.
 */
class CustomViewFinderView(context: Context) : ViewFinderView(context) {
    init {
        setSquareViewFinder(true)
        setBorderCornerRounded(true)
        setBorderColor(ContextCompat.getColor(context, R.color.blue))
    }
}
