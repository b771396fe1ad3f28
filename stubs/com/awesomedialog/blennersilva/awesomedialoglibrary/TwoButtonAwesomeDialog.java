// Stand-in for the AwesomeDialog library (not served by the registry): the neutral and positive buttons its info and notice dialogs share.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.widget.Button;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

/** Neutral button on the left, positive on the right; each shows once it has a text. */
public abstract class TwoButtonAwesomeDialog<T extends TwoButtonAwesomeDialog<T>> extends BaseAwesomeDialog<T> {

    private final Button neutral;
    private final Button positive;

    protected TwoButtonAwesomeDialog(Context context) {
        super(context);
        neutral = addButton();
        positive = addButton();
    }

    public T setNeutralButtonText(CharSequence text) {
        setText(neutral, text);
        return self();
    }

    public T setPositiveButtonText(CharSequence text) {
        setText(positive, text);
        return self();
    }

    public T setNeutralButtonClick(Closure closure) {
        setClick(neutral, closure);
        return self();
    }

    public T setPositiveButtonClick(Closure closure) {
        setClick(positive, closure);
        return self();
    }
}
