/*
 * Wraps an inflated EditText and an eye icon. A tap on the icon flips isHide and switches the
 * input type between the password and visible-password variations. The field and its text are
 * handed out through getters, and listeners attach straight to the inner EditText.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Password field with an eye icon that shows or hides the typed characters.
 */
public class UIV3PasswordInputView extends LinearLayout {
    private EditText editText;
    private ImageView imageEye;
    /**
     * Starts true, so the first tap sets it false, shows the eye drawable and switches to the
     * visible-password input type.
     */
    private boolean isHide = true;

    public UIV3PasswordInputView(Context context) {
        super(context);
        init();
    }

    public UIV3PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.uiv3_password_input_view, this);
        editText = findViewById(R.id.edit_text);
        imageEye = findViewById(R.id.image_eye);
        imageEye.setOnClickListener(v -> {
            isHide = !isHide;
            imageEye.setImageResource(isHide ? R.drawable.hide : R.drawable.eye);
            editText.setInputType(InputType.TYPE_CLASS_TEXT
                    | (isHide ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
            // Puts the cursor back after the last character once the input type has changed, so
            // typing continues at the end.
            editText.setSelection(editText.length());
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    /**
     * Adds rather than replaces: each call stacks another watcher on the field.
     */
    public void setOnTextChangeListenner(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * color is a colour resource id.
     */
    public void setTextColor(int color) {
        editText.setTextColor(ContextCompat.getColor(getContext(), color));
    }
}
