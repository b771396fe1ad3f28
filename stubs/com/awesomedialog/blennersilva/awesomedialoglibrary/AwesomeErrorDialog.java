// Stand-in for the AwesomeDialog library (not served by the registry): the error dialog, one button, an optional image and an extra line.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public class AwesomeErrorDialog extends BaseAwesomeDialog<AwesomeErrorDialog> {

    private final TextView additionalInfo;
    private final Button button;

    public AwesomeErrorDialog(Context context) {
        super(context);
        additionalInfo = addText(18, true);
        additionalInfo.setTextIsSelectable(true);
        button = addButton();
        button.setVisibility(View.VISIBLE);
    }

    public AwesomeErrorDialog setButtonText(CharSequence text) {
        button.setText(text);
        return this;
    }

    public AwesomeErrorDialog setErrorButtonClick(Closure closure) {
        setClick(button, closure);
        return this;
    }

    /** Shown above the title. */
    public AwesomeErrorDialog setImage(Drawable drawable) {
        image.setImageDrawable(drawable);
        image.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /** A line shown under the message, e.g. a code the user copies. */
    public AwesomeErrorDialog setAdditionalInfo(CharSequence text) {
        setText(additionalInfo, text);
        return this;
    }
}
