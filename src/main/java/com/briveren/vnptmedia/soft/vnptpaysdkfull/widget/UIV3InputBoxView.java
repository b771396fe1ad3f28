/*
 * A composite input that inflates uiv3_input_box_view into itself and forwards its setters to the
 * inner AutoCompleteTextView. The clear icon's visibility is worked out again after every text
 * change, every focus change and every change of the allow flag. The money and phone helpers add a
 * rewriting watcher ahead of the caller's. That watcher unhooks itself while it replaces the text,
 * so its own edit does not call it again.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Input field (with suggestions) and a clear icon that shows while there is text.
 */
public class UIV3InputBoxView extends LinearLayout {
    private AutoCompleteTextView editText;
    private ImageView imageClear;
    /**
     * The icon shows only while this is true and the field has text.
     */
    private boolean allowShowImageClear = true;
    /**
     * May be null; focus changes then only update the icon.
     */
    private OnFocusListener onFocusListener;

    public interface OnFocusListener {
        void onFocus(boolean isFocus);
    }

    public UIV3InputBoxView(Context context) {
        super(context);
        init();
    }

    public UIV3InputBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.uiv3_input_box_view, this);
        editText = findViewById(R.id.edit_text);
        imageClear = findViewById(R.id.image_clear);
        // Setting "" fires afterTextChanged, which then hides the icon.
        imageClear.setOnClickListener(v -> editText.setText(""));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateImageClear();
            }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            updateImageClear();
            if (onFocusListener != null) {
                onFocusListener.onFocus(hasFocus);
            }
        });
        // Sets the starting state: an empty field, so the icon starts GONE.
        updateImageClear();
    }

    private void updateImageClear() {
        // GONE rather than INVISIBLE, so the hidden icon takes no room in the row.
        imageClear.setVisibility(allowShowImageClear && editText.length() > 0 ? VISIBLE : GONE);
    }

    public void allowShowImageClear(boolean allow) {
        allowShowImageClear = allow;
        updateImageClear();
    }

    public AutoCompleteTextView getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
        // Puts the cursor after the new text instead of at the start.
        editText.setSelection(editText.length());
    }

    public String getHintText() {
        return editText.getHint() == null ? "" : editText.getHint().toString();
    }

    public void setHintText(String hint) {
        editText.setHint(hint);
    }

    /**
     * color is a resolved colour value.
     */
    public void setHintColor(int color) {
        editText.setHintTextColor(color);
    }

    /**
     * color is a resolved colour value.
     */
    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setFilter(InputFilter[] filters) {
        editText.setFilters(filters);
    }

    /**
     * Limits the field to maxLength characters.
     */
    public void setFilters(int maxLength) {
        // This replaces every earlier filter, an AllCaps from setUpperCase included, so call
        // setUpperCase after this one.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setUpperCase() {
        // Appends to the current filters, so a length limit set earlier stays in force.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter.AllCaps();
        editText.setFilters(filters);
    }

    public void setAdapter(ArrayAdapter<String> adapter) {
        editText.setAdapter(adapter);
    }

    public void setOnFocusListener(OnFocusListener listener) {
        onFocusListener = listener;
    }

    /**
     * Adds rather than replaces: each call registers one more watcher.
     */
    public void setOnTextChangeListenner(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Amount field: the digits are grouped by thousands as they are typed ("100000" shows
     * "100,000"), then textWatcher hears the change.
     */
    public void setOnTextChangeListennerForMoney(TextWatcher textWatcher) {
        // The grouping separator comes from the default locale, so some locales show "." instead
        // of ",".
        final DecimalFormat nft = new DecimalFormat("###,###");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips the separators it added before, so each pass formats the raw digits
                // again.
                String digits = s.toString().replaceAll("[^0-9]", "");
                // Keeps at most 15 digits so Long.parseLong stays in range; "1234567890123456"
                // becomes "123,456,789,012,345". Leading zeros are lost ("007" shows "7"), and an
                // input with no digits becomes "".
                String formatted = TextUtils.isEmpty(digits) ? "" : nft.format(Long.parseLong(digits.length() > 15 ? digits.substring(0, 15) : digits));
                // Rewrites only when the text differs, so text that is already formatted keeps its
                // cursor.
                if (!formatted.equals(s.toString())) {
                    // Unhooked during setText, so this watcher is not re-entered by its own
                    // change.
                    editText.removeTextChangedListener(this);
                    editText.setText(formatted);
                    editText.setSelection(formatted.length());
                    editText.addTextChangedListener(this);
                }
            }
        });
        // Registered after the formatter, so it is called after the formatter on each change.
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Phone field: anything but digits is dropped as it is typed, then textWatcher hears the
     * change.
     */
    public void setOnTextChangeListennerForPhoneNumber(TextWatcher textWatcher) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Drops everything but digits; "+84 91" becomes "8491".
                String digits = s.toString().replaceAll("[^0-9]", "");
                if (!digits.equals(s.toString())) {
                    editText.removeTextChangedListener(this);
                    editText.setText(digits);
                    // The cursor goes to the end, because the removed characters would make the
                    // old position wrong.
                    editText.setSelection(digits.length());
                    editText.addTextChangedListener(this);
                }
            }
        });
        // Registered after the digit filter, so it is called after the filter on each change.
        editText.addTextChangedListener(textWatcher);
    }
}
