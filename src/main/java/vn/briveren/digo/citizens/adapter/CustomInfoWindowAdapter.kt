package vn.briveren.digo.citizens.adapter

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * Marker info window showing the title in bold over the whole snippet (the default window cuts the
 * snippet, an address here, to one line). Without an activity the default window is used.
 */
class CustomInfoWindowAdapter(private val activity: Activity?) : GoogleMap.InfoWindowAdapter {

    // null keeps the default frame around the contents below.
    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View? {
        val context = activity ?: return null
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                text = marker.title
                setTypeface(typeface, Typeface.BOLD)
            })
            if (!marker.snippet.isNullOrEmpty()) {
                addView(TextView(context).apply { text = marker.snippet })
            }
        }
    }
}
