/*
 * A view for one history entry, pairing an action label with a date from a timestamp string. The
 * date is reformatted from a full timestamp to day/month/year before display.
 */
package vn.briveren.digo.citizens.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import java.util.TimeZone

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.utils.changeDateFormat

class HistoryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.layout_history_view, this)
    }

    fun setText(action: String, date: String) {
        // The action gets a trailing colon and space so it reads as a label in front of the date.
        findViewById<TextView>(R.id.historyAction).text = String.format("%s: ", action)
        // The input pattern expects milliseconds and a numeric zone offset, and GMT is passed to
        // the conversion. The output keeps only the day, month and year.
        findViewById<TextView>(R.id.historyDate).text = date.changeDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "dd/MM/yyyy",
            TimeZone.getTimeZone("GMT")
        )
    }
}
