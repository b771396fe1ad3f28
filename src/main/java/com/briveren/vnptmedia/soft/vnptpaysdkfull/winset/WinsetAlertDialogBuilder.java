/*
 * An AlertDialog.Builder that inflates winset_alert_dialog once per builder and sets it as the
 * dialog view. It keeps the content container and two layout buttons. The setters return the
 * builder so calls can be chained. These are plain layout buttons, not the AlertDialog's own, so a
 * click closes the dialog only if the listener does that itself.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.winset;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * AlertDialog builder whose body is a custom view above two own buttons (ids positiveButton and
 * negativeButton, hidden until set). The click listener gets the button, so one listener can
 * tell them apart by id.
 */
public class WinsetAlertDialogBuilder extends AlertDialog.Builder {
    private final FrameLayout customContainer;
    private final Button positiveButton;
    private final Button negativeButton;

    public WinsetAlertDialogBuilder(Activity activity) {
        super(activity);
        // A null root means the layout root's params are ignored and AlertDialog decides where the
        // view goes.
        View view = LayoutInflater.from(activity).inflate(R.layout.winset_alert_dialog, null);
        customContainer = view.findViewById(R.id.customContainer);
        positiveButton = view.findViewById(R.id.positiveButton);
        negativeButton = view.findViewById(R.id.negativeButton);
        setView(view);
    }

    /**
     * theme is an AlertDialog theme (e.g. AlertDialog.THEME_TRADITIONAL = 1).
     */
    public WinsetAlertDialogBuilder(Activity activity, int theme) {
        super(activity, theme);
        // Inflates through getContext(), so the views take the theme given to the builder.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.winset_alert_dialog, null);
        customContainer = view.findViewById(R.id.customContainer);
        positiveButton = view.findViewById(R.id.positiveButton);
        negativeButton = view.findViewById(R.id.negativeButton);
        setView(view);
    }

    /**
     * Only the positive button is exposed, for example to change it after building.
     */
    public Button getPositiveButton() {
        return positiveButton;
    }

    public WinsetAlertDialogBuilder setCustomView(View view) {
        // Clears the container first, so a second call replaces the custom view instead of
        // stacking it.
        customContainer.removeAllViews();
        customContainer.addView(view);
        return this;
    }

    /**
     * The text and background are resource ids.
     */
    public WinsetAlertDialogBuilder setPositiveButtons(int text, View.OnClickListener listener, int background) {
        setButton(positiveButton, text, listener, background);
        return this;
    }

    public WinsetAlertDialogBuilder setNegativeButtons(int text, View.OnClickListener listener, int background) {
        setButton(negativeButton, text, listener, background);
        return this;
    }

    private static void setButton(Button button, int text, View.OnClickListener listener, int background) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setBackgroundResource(background);
        // Shown only once it has been set up; a button never set up stays hidden.
        button.setVisibility(View.VISIBLE);
    }
}
