// Stand-in for the RichTextView library (not served by the registry): a TextView that styles or colours a span of its current text.
package com.androidessence.lib;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Spans apply to the text as it is now (characters start to end, end excluded); a new setText drops them. */
public class RichTextView extends AppCompatTextView {

    public enum FormatType { BOLD }

    public enum ColorFormatType { FOREGROUND }

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void formatSpan(int start, int end, FormatType type) {
        addSpan(new StyleSpan(Typeface.BOLD), start, end);
    }

    public void colorSpan(int start, int end, ColorFormatType type, int color) {
        addSpan(new ForegroundColorSpan(color), start, end);
    }

    private void addSpan(Object span, int start, int end) {
        SpannableString text = new SpannableString(getText());
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
