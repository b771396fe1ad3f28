// Stand-in for the AwesomeDialog library (not served by the registry): the warning dialog, one button.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public class AwesomeWarningDialog extends BaseAwesomeDialog<AwesomeWarningDialog> {

    private final Button button;

    public AwesomeWarningDialog(Context context) {
        super(context);
        button = addButton();
        button.setVisibility(View.VISIBLE);
    }

    public AwesomeWarningDialog setButtonText(CharSequence text) {
        button.setText(text);
        return this;
    }

    public AwesomeWarningDialog setWarningButtonClick(Closure closure) {
        setClick(button, closure);
        return this;
    }
}
