/*
 * Compact money field with a title label and a clear icon. Unlike UIV3CashInput, it neither parses
 * nor reformats the text. init inflates the layout, wires the clear icon and registers a no-op
 * listener, so the icon's visibility follows the text from the start. updateBackground optionally
 * switches the field's background and title color as focus changes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ImageView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3CashInputSmall extends RelativeLayout {

    private DecimalFormat nft = new DecimalFormat("###,###");
    private ConstraintLayout inputContainer;
    private UIV3EditText uiv3EditText;
    private UIV3ImageView imageView;
    private UIV3TextView text_currency_unit;
    private UIV3TextView text_tittle;
    /**
     * Inflating with this view as the parent returns the parent itself, so view is this widget,
     * and updateBackground recolors the whole widget.
     */
    private View view;


    public UIV3CashInputSmall(Context context) {
        super(context);
        init();
    }

    public UIV3CashInputSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3CashInputSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A tap on the container focuses the field and requests the keyboard. This happens only when
     * the field is not already focused, so the keyboard is not toggled off.
     */
    public void applyFocusEdittext() {
        inputContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uiv3EditText.isFocused() == false) {
                    uiv3EditText.setFocusableInTouchMode(true);
                    uiv3EditText.setFocusable(true);
                    uiv3EditText.requestFocus();
                    showKeyboard();
                }
            }
        });
    }

    /**
     * Returns the raw text as typed. This widget adds no separators.
     */
    public String getText() {
        if (uiv3EditText.getText() == null) {
            return "";
        } else return uiv3EditText.getText().toString();
    }

    public UIV3EditText getUiv3EditText() {
        return uiv3EditText;
    }

    /**
     * Clearing sets empty text, which makes the watcher added at the end of init hide the clear
     * icon.
     */
    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        view = inflater.inflate(R.layout.uiv3_layout_cash_input_small, this);
        uiv3EditText = view.findViewById(R.id.edit_text);
        imageView = view.findViewById(R.id.image_clear);
        text_currency_unit = view.findViewById(R.id.text_currency_unit);
        text_tittle = view.findViewById(R.id.text_tittle);
        inputContainer = view.findViewById(R.id.input_container);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                uiv3EditText.setText("");
            }
        });

        // A no-op listener, registered so that the clear-icon toggle in setTextChangeListenner is
        // active before any caller adds its own.
        setTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    public void setEditStyle(int style) {
        uiv3EditText.applyStyle(style);
        text_currency_unit.applyStyle(style);
    }

    /**
     * Each call adds one more watcher, and earlier ones stay attached. Only beforeTextChanged and
     * onTextChanged reach the caller's watcher, and every watcher added here toggles the clear
     * icon.
     */
    public void setTextChangeListenner(TextWatcher textChangeListenner) {
        uiv3EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textChangeListenner.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textChangeListenner.onTextChanged(s, start, before, count);
                // The icon is GONE rather than INVISIBLE when the field is empty, so its space in
                // the layout is released.
                if (s.length() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sets the label shown as the field's title.
     */
    public void setTextTitle(String s) {
        text_tittle.setText(s);
    }

    /**
     * Same keyboard toggle as in UIV3CashInput, with exceptions ignored.
     */
    public void showKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } catch (Exception e) {

        }
    }

    /**
     * Applies the unfocused look at once, then keeps it in sync with focus. This replaces any
     * focus listener previously set on the edit text.
     */
    public void updateBackground() {
        view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));
        text_tittle.setTextColor(getResources().getColor(R.color.neural_900));
        uiv3EditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view1, boolean hasFocus) {
                if (hasFocus) {
                    view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_focused));
                    text_tittle.setTextColor(getResources().getColor(R.color.text_main));
                } else {
                    view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));
                    text_tittle.setTextColor(getResources().getColor(R.color.neural_900));

                }
            }
        });
    }

}
