/*
 * Wraps an input box in a titled, framed field that restyles itself when the input gains or loses
 * focus, and passes most of its API straight through to the inner input view. Each constructor
 * runs init, which inflates the layout into this view, caches the title and input children and
 * installs the focus listener, so every other method relies on init having run first. Text, hint,
 * filters, adapter, input type and watchers all go to the inner input box. The frame itself only
 * owns the background drawable and the title colour, which the focus listeners and
 * updateBackground switch between fixed resources.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3EditTextBox extends RelativeLayout {
    private View view;
    private UIV3TextView textTittle;
    private UIV3InputBoxView textContent;

    public UIV3EditTextBox(Context context) {
        super(context);
        init();
    }

    public UIV3EditTextBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3EditTextBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The three add methods hand the watcher to three different registration methods on the inner
     * box, so which one a caller picks decides how the inner box wires it.
     */
    public void addTextChangedListener(TextWatcher textChangedListener){
        textContent.setOnTextChangeListenner(textChangedListener);
    }

    public void addTextChangedListenerForPhoneMoney(TextWatcher textChangedListener){
        textContent.setOnTextChangeListennerForMoney(textChangedListener);
    }

    public void addTextChangedListenerForPhoneNumber(TextWatcher textChangedListener){
        textContent.setOnTextChangeListennerForPhoneNumber(textChangedListener);
    }

    /**
     * Acts on the inner EditText and also hides the clear image; turning off focusability in both
     * normal and touch mode means the field can no longer take focus or input.
     */
    public void disableEditText(){
        textContent.allowShowImageClear(false);
        textContent.getEditText().setEnabled(false);
        textContent.getEditText().setFocusable(false);
        textContent.getEditText().setFocusableInTouchMode(false);
    }

    /**
     * Gives the same result as getText; both read the inner box's text.
     */
    public String getContent() {
        return textContent.getText();
    }

    public EditText getEditText() {
        return textContent.getEditText();
    }

    public String getHint() {
        return textContent.getHintText();
    }

    public String getText() {
        return textContent.getText();
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // inflate with this as root attaches the layout and returns this view, so view is the box
        // itself and the background changes below apply to the whole frame.
        view = inflater.inflate(R.layout.uiv3_layout_edittext_box, this);
        view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));
        // Lets the box itself take focus in touch mode, not only its inner input.
        this.setFocusableInTouchMode(true);
        textTittle = this.findViewById(R.id.text_tittle);
        textContent = this.findViewById(R.id.text_content);
        textContent.setOnFocusListener(new UIV3InputBoxView.OnFocusListener() {
            @Override
            public void onFocus(boolean isFocus) {
                // Focused uses the focused gradient and a text_main title; unfocused uses the
                // default gradient and a neural_600 title.
                if (isFocus) {
                    view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_focused));
                    textTittle.setTextColor(getResources().getColor(R.color.text_main));
                } else {
                    view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));
                    textTittle.setTextColor(getResources().getColor(R.color.neural_600));
                }
            }
        });

    }

    public void setAdapter(ArrayAdapter<String> adapter){
        textContent.setAdapter(adapter);
    }

    /**
     * Same effect as setText.
     */
    public void setContent(String content) {
        textContent.setText(content);
    }

    /**
     * Expects a colour resource id and resolves it here, while setHintColor passes its value
     * through unchanged.
     */
    public void setContentColor(int color) {
        textContent.setTextColor(getContext().getResources().getColor(color));
    }

    /**
     * Applies to the input box view rather than to its inner EditText, which is what
     * disableEditText changes.
     */
    public void setEnable(boolean enable){
        textContent.setFocusable(enable);
        textContent.setEnabled(enable);
        textContent.setClickable(enable);
    }

    public void setFilter(InputFilter[] inputFilter){
        textContent.setFilter(inputFilter);
    }

    public void setFilters(int filterID){
        textContent.setFilters(filterID);
    }

    public void setHint(String hint) {
        textContent.setHintText(hint);
    }

    public void setHintColor(int color) {
        textContent.setHintColor(color);
    }

    public void setInputType(int type) {
        textContent.setInputType(type);
    }

    public void setText(String text){
        textContent.setText(text);
    }

    public void setTextTittle(String textTittle) {
        this.textTittle.setText(textTittle);
    }

    /**
     * Expects a colour resource id; setTittleCorlor below takes an already resolved colour int.
     */
    public void setTittleColor(int color) {
        textTittle.setTextColor(getContext().getResources().getColor(color));
    }

    public void setTittleCorlor(int color){
        textTittle.setTextColor(color);
    }

    public void setUpperCase() {
        textContent.setUpperCase();
    }

    /**
     * Resets the frame to the default gradient with a neural_900 title, then registers a focus
     * listener that differs from the one in init only in using neural_900, not neural_600, for the
     * unfocused title.
     */
    public void updateBackground() {
        view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));
        textTittle.setTextColor(getResources().getColor(R.color.neural_900));
        textContent.setOnFocusListener(new UIV3InputBoxView.OnFocusListener() {
            @Override
            public void onFocus(boolean isFocus) {
                if (isFocus) {
                    view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_focused));
                    textTittle.setTextColor(getResources().getColor(R.color.text_main));
                } else {
                    view.setBackground(getResources().getDrawable(R.drawable.gradient_edt_default));
                    textTittle.setTextColor(getResources().getColor(R.color.neural_900));
                }
            }
        });
    }
}
