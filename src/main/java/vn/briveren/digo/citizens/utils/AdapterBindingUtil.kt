package vn.briveren.digo.citizens.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import vn.briveren.digo.citizens.custom.HistoryView
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.petition.history.History

// Binding adapters; the generated *BindingImpl classes call them as AdapterBindingUtilKt.

/** The last letter (the required-field star) in the given colour. */
@BindingAdapter("customLastLetterColor")
fun customLastLetterColor(textView: TextView, @ColorInt color: Int) {
    val text = textView.text ?: return
    if (text.isEmpty()) return
    textView.text = SpannableString(text).apply {
        setSpan(ForegroundColorSpan(color), text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/** One HistoryView per petition history entry. */
@BindingAdapter("histories")
fun histories(holder: LinearLayout, histories: List<History>?) {
    holder.removeAllViews()
    histories?.forEach {
        holder.addView(HistoryView(holder.context).apply { setText(it.getNewAction(), it.getNewAffectedDate()) })
    }
}

/**
 * A drawable of the app named imageLocal (e.g. a supplier logo), else the server file imageServer.
 */
@BindingAdapter("imageLocal", "imageServer")
fun loadImageLocalServer(imageView: ImageView, imageLocal: String?, imageServer: String?) {
    val context = imageView.context
    val drawable = imageLocal?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: 0
    if (drawable != 0) imageView.setImageResource(drawable)
    else if (!imageServer.isNullOrEmpty()) imageView.loadImageFromId(imageServer)
}

@BindingAdapter("documentDetailDate")
fun setDocumentDetailDate(textView: TextView, date: String?) {
    textView.text = Constant.formatDateDetailDoc(date)
}

@BindingAdapter("selected")
fun setSelected(view: View, selected: Boolean) {
    view.isSelected = selected
}

/** The dossier status in its colour (see Constant.statusColor). */
@BindingAdapter("statusTextColor")
fun setStatusTextColor(textView: TextView, statusId: Int?) {
    textView.setTextColor(ContextCompat.getColor(textView.context, Constant.statusColor(statusId)))
}
