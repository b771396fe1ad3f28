// Stand-in for the AwesomeDialog library (not served by the registry): the shared part of its dialogs, a real Dialog built in code.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

/**
 * A Dialog holding, top to bottom: an optional image, the title, the message and a row of buttons.
 * The setters change the views at once, so one instance can be given a new message and shown
 * again. A button runs its Closure, then closes the dialog. T is the concrete dialog, returned by
 * the setters for chaining.
 */
public abstract class BaseAwesomeDialog<T extends BaseAwesomeDialog<T>> {

    protected final Context context;
    protected final Dialog dialog;
    protected final LinearLayout content;
    protected final ImageView image;
    protected final TextView title;
    protected final TextView message;
    protected final LinearLayout buttons;

    protected BaseAwesomeDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(pad, pad, pad, pad);
        image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setVisibility(View.GONE);
        content.addView(image);
        title = addText(18, true);
        message = addText(15, false);
        buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        content.addView(buttons);
        dialog.setContentView(content);
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    protected int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** Adds a centred TextView above the buttons; hidden until it gets a text. */
    protected TextView addText(int sizeSp, boolean bold) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(sizeSp);
        if (bold) text.setTypeface(Typeface.DEFAULT_BOLD);
        text.setPadding(0, dp(4), 0, dp(4));
        text.setVisibility(View.GONE);
        content.addView(text, buttons == null ? content.getChildCount() : content.indexOfChild(buttons));
        return text;
    }

    /** Adds a button to the button row; it runs the Closure set with setClick, then closes the dialog. */
    protected Button addButton() {
        Button button = new Button(context);
        button.setVisibility(View.GONE);
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        setClick(button, null);
        return button;
    }

    protected void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    protected void setClick(Button button, final Closure closure) {
        button.setOnClickListener(v -> {
            if (closure != null) closure.exec();
            dialog.dismiss();
        });
    }

    public T setTitle(CharSequence text) {
        setText(title, text);
        return self();
    }

    public T setTitle(int textRes) {
        return setTitle(context.getString(textRes));
    }

    public T setMessage(CharSequence text) {
        setText(message, text);
        return self();
    }

    public T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return self();
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }

    /** Closes the dialog; show() opens it again. */
    public void hide() {
        dialog.dismiss();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
