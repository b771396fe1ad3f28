/*
 * A view that shows one attachment's filename from the attachment_view layout and keeps the
 * attachment object on the view itself.
 */
package vn.briveren.digo.citizens.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.model.petition.detail.File

class AttachmentFileView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.layout_attachment_view, this)
    }

    fun setContent(attachment: File) {
        // Stored as the view's tag so that code holding only the view, such as a click handler,
        // can read the attachment back through getTag.
        tag = attachment
        findViewById<TextView>(R.id.tvExecutionAttachment).text = attachment.filename
    }
}
