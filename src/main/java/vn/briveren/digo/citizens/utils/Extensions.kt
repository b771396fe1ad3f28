package vn.briveren.digo.citizens.utils

import android.content.Context
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.helper.ShaPref

// Each view helper comes in two forms, as an extension and as a function taking the view first;
// the second carries its own JVM name because both compile to the same signature.

/** Shown, or gone. */
fun View.visibility(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

@JvmName("visibilityOf")
fun visibility(view: View, show: Boolean) = view.visibility(show)

/** Shows HTML from the server as styled text; null clears the view. */
fun TextView.formatHtml(html: String?) {
    text = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
}

@JvmName("formatHtmlOf")
fun formatHtml(textView: TextView, html: String?) = textView.formatHtml(html)

/** The province the user chose (ShaPref "location"), or the provinces placeholder. */
fun TextView.setInitialLocation(context: Context) {
    text = ShaPref.getShaPrefString(context, "location") ?: context.getString(R.string.provinces)
}

@JvmName("setInitialLocationOf")
fun setInitialLocation(textView: TextView, context: Context) = textView.setInitialLocation(context)

/**
 * Lays the visible children out again in order, row by row, so hidden ones leave no gaps.
 */
fun GridLayout.rearranging() {
    var index = 0
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child.visibility == View.GONE) continue
        val params = child.layoutParams as GridLayout.LayoutParams
        params.rowSpec = GridLayout.spec(index / columnCount, 1f)
        params.columnSpec = GridLayout.spec(index % columnCount, 1f)
        child.layoutParams = params
        index++
    }
}

/**
 * Re-renders a date string from one pattern to another, the output in timeZone. Text that does
 * not match comes back unchanged.
 */
fun String.changeDateFormat(fromPattern: String, toPattern: String, timeZone: TimeZone): String =
    try {
        val date = SimpleDateFormat(fromPattern, Locale.US).parse(this)
        SimpleDateFormat(toPattern, Locale.US).apply { this.timeZone = timeZone }.format(date!!)
    } catch (e: Exception) {
        this
    }

/** By default the server's date form, in local time. */
fun Date.getFormattedDate(
    pattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
    timeZone: TimeZone = TimeZone.getDefault()
): String = SimpleDateFormat(pattern, Locale.US).apply { this.timeZone = timeZone }.format(this)

/** Epoch milliseconds in the pattern, local time. */
fun Long.toTimeString(pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(Date(this))

/**
 * Dot-grouped đồng, e.g. 1234567 → "1.234.567 đ"; a range when the two amounts differ.
 */
fun formatMoney(from: Double, to: Double): String {
    val format = DecimalFormat("#,###", DecimalFormatSymbols(Locale.US).apply { groupingSeparator = '.' })
    return if (from == to) "${format.format(from)} đ" else "${format.format(from)} - ${format.format(to)} đ"
}
