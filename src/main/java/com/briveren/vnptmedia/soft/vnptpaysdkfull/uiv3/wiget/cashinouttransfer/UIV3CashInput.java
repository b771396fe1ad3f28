/*
 * Money-entry widget built on an edit text. About 350 ms after typing stops, the digits are
 * rewritten with grouping separators, and text from UIV3MoneyToText.getMoneyText is shown below
 * the field. A clear icon is visible only while there is text. A caller attaches a listener
 * through one of two setters, and each setter wraps it in a TextWatcher stored in textWatcherRun.
 * That watcher forwards callbacks, suppresses onTextChanged when the parsed amount is unchanged,
 * and on afterTextChanged reschedules a formatting runnable. Until a setter runs, no watcher is
 * attached, so nothing is reformatted.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.UIV3MoneyToText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ImageView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3CashInput extends RelativeLayout {

    /**
     * The "###,###" pattern groups every three digits with the default locale's separator and
     * prints no fraction digits, so 1234567 becomes "1,234,567" where that separator is a comma.
     * Every parse in this class strips exactly this instance's separator, so the two stay in step.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Listener used by setTextChangeListennerV2. It is like TextWatcher, except that onTextChanged
     * also receives the amount parsed from the field.
     */
    public interface OnCashInputChangeText {
        void beforeTextChanged(CharSequence s, int start, int count,
                               int after);

        /**
         * cash is the field text with separators removed and parsed as a long, or 0 when parsing
         * fails, such as for an empty field.
         */
        void onTextChanged(CharSequence s, int start, int before, int count, long cash);

        void afterTextChanged(Editable s);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so runnable
     * runs on that same thread.
     */
    private Handler handler = new Handler();

    /**
     * Separate handler for runnablev2, used only by the V2 listener path.
     */
    private Handler handlerv2 = new Handler();

    private ConstraintLayout inputContainer;

    /**
     * Last amount forwarded on the V2 path. The starting value of -1 differs from every parsed
     * amount, including 0, so the first change is always forwarded.
     */
    private long currentMoney = -1;
    /**
     * Same role as currentMoney, but for the setTextChangeListenner path. It is only used for
     * comparison, since that path does not pass the amount on.
     */
    private long currentMoneyV1 = -1;

    // Reformats the input with grouping separators and keeps the cursor at the same relative position
    final Runnable runnable = new Runnable() {
        // Worked example: "1234" with the cursor at 4 (length 4) is rewritten as "1,234" (length
        // 5). The shift is 1, so the cursor moves to 5 and stays at the end.
        public void run() {

            String currentMoneyStr = uiv3EditText.getText().toString().replace(nft.getDecimalFormatSymbols().getGroupingSeparator() + "", "");
            if (uiv3EditText.getText().toString() != null && uiv3EditText.getText().toString().length() > 0) {
                textMoney.setVisibility(View.VISIBLE);
                long cash = 0;
                try {
                    // When parsing fails, for example on more than 19 digits, cash stays 0 and the
                    // field is rewritten as "0".
                    cash = Long.parseLong(currentMoneyStr);
                } catch (Exception e) {

                }
                textMoney.setText(UIV3MoneyToText.getMoneyText(cash));
                // Detaching the watcher keeps the setText below from firing afterTextChanged,
                // which would otherwise repost this runnable every 350 ms.
                uiv3EditText.removeTextChangedListener(textWatcherRun);
                int oldL = uiv3EditText.getText().length();
                int selection = uiv3EditText.getSelectionStart();
                uiv3EditText.setText(nft.format(cash));

                int newL = uiv3EditText.getText().length();

                // shift is the number of separators added or removed by reformatting, and the
                // cursor moves by the same amount.
                int shift = newL - oldL;
                int cursor = selection + shift;

                if (cursor < 0) {
                    cursor = 0;
                }

                // Guards setSelection against a position past the new text's end.
                if (cursor <= uiv3EditText.getText().length()) {
                    uiv3EditText.setSelection(cursor);
                } else {
                    uiv3EditText.setSelection(uiv3EditText.getText().length() - 1);
                }

                // Reattaches the watcher currently held in textWatcherRun so that later typing is
                // observed again.
                uiv3EditText.addTextChangedListener(textWatcherRun);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
                textMoney.setVisibility(View.GONE);
            }
        }

    };
    /**
     * Same steps as runnable, but posted on handlerv2 by the V2 watcher. Both runnables detach and
     * reattach whichever watcher textWatcherRun holds at that moment.
     */
    final Runnable runnablev2 = new Runnable() {
        public void run() {

            String currentMoneyStr = uiv3EditText.getText().toString().replace(nft.getDecimalFormatSymbols().getGroupingSeparator() + "", "");
            if (uiv3EditText.getText().toString() != null && uiv3EditText.getText().toString().length() > 0) {
                textMoney.setVisibility(View.VISIBLE);
                long cash = 0;
                try {
                    cash = Long.parseLong(currentMoneyStr);
                } catch (Exception e) {

                }
                textMoney.setText(UIV3MoneyToText.getMoneyText(cash));
                uiv3EditText.removeTextChangedListener(textWatcherRun);
                int oldL = uiv3EditText.getText().length();
                int selection = uiv3EditText.getSelectionStart();
                uiv3EditText.setText(nft.format(cash));

                int newL = uiv3EditText.getText().length();

                int shift = newL - oldL;
                int cursor = selection + shift;

                if (cursor < 0) {
                    cursor = 0;
                }

                if (cursor <= uiv3EditText.getText().length()) {
                    uiv3EditText.setSelection(cursor);
                } else {
                    uiv3EditText.setSelection(uiv3EditText.getText().length() - 1);
                }

                uiv3EditText.addTextChangedListener(textWatcherRun);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
                textMoney.setVisibility(View.GONE);
            }
        }

    };
    private UIV3EditText uiv3EditText;
    private UIV3TextView text_currency_unit;
    private UIV3TextView textMoney;
    private UIV3ImageView imageView;
    private TextWatcher textWatcherRun;
    private OnCashInputChangeText onCashInputChangeText;
    private TextWatcher textWatcher1;

    public UIV3CashInput(Context context) {
        super(context);
        init();
    }

    public UIV3CashInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3CashInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * After this call, a tap anywhere on the container focuses the edit text and requests the
     * keyboard. The focus check stops a second tap from toggling the keyboard again while the
     * field already has focus.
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
     * Returns the text as displayed, including grouping separators such as "1,234", so callers
     * must strip them before parsing.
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
     * Inflates the layout with this view as its parent, then looks up the children. The amount
     * text stays hidden until the first format. Clearing sets empty text, and once a watcher is
     * attached, that path ends by hiding both the icon and the amount text.
     */
    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.uiv3_layout_cash_input, this);
        uiv3EditText = view.findViewById(R.id.edit_text);
        imageView = view.findViewById(R.id.image_clear);
        textMoney = view.findViewById(R.id.text_money);
        textMoney.setVisibility(GONE);
        text_currency_unit = view.findViewById(R.id.text_currency_unit);
        inputContainer = view.findViewById(R.id.input_container);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                uiv3EditText.setText("");
            }
        });

    }

    /**
     * Applies the same style to the edit text and the currency-unit label.
     */
    public void setEditStyle(int style) {
        uiv3EditText.applyStyle(style);
        text_currency_unit.applyStyle(style);
    }

    /**
     * Each call adds a new watcher and points textWatcherRun at it. Watchers added earlier stay
     * attached, but the runnables detach and reattach only the latest one.
     */
    public void setTextChangeListenner(TextWatcher textWatcher) {
        this.textWatcher1 = textWatcher;
        textWatcherRun = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                textWatcher1.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The caller's onTextChanged is skipped when the parsed amount matches the last
                // one forwarded. For example, deleting the separator in "1,234" leaves "1234",
                // whose amount of 1234 is unchanged. beforeTextChanged and afterTextChanged are
                // always forwarded.
                if (uiv3EditText.getText() != null) {
                    String currentMoneyStr = uiv3EditText.getText().toString().replace(nft.getDecimalFormatSymbols().getGroupingSeparator() + "", "");
                    long cash = 0;
                    try {
                        cash = Long.parseLong(currentMoneyStr);
                    } catch (Exception e) {
                        cash = 0;
                    }
                    if (currentMoneyV1 == cash) {
                        return;
                    }
                    currentMoneyV1 = cash;
                } else {
                    currentMoneyV1 = -1;
                }
                textWatcher1.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                textWatcher1.afterTextChanged(s);
                // Debounce step: any pending run is cancelled and a new one is posted, so
                // formatting happens once, 350 ms after the last edit.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 350);
            }
        };
        uiv3EditText.addTextChangedListener(textWatcherRun);
    }

    /**
     * Same wrapping as setTextChangeListenner, but onTextChanged also receives the parsed amount.
     * It is 0 for empty or unparsable text and 0 in the null branch below, while currentMoney is
     * reset to -1 there.
     */
    public void setTextChangeListennerV2(OnCashInputChangeText onCashInputChangeText) {
        this.onCashInputChangeText = onCashInputChangeText;
        textWatcherRun = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                UIV3CashInput.this.onCashInputChangeText.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (uiv3EditText.getText() != null) {
                    String currentMoneyStr = uiv3EditText.getText().toString().replace(nft.getDecimalFormatSymbols().getGroupingSeparator() + "", "");
                    long cash = 0;
                    try {
                        cash = Long.parseLong(currentMoneyStr);
                    } catch (Exception e) {
                        cash = 0;
                    }
                    if (currentMoney == cash) {
                        return;
                    }
                    currentMoney = cash;
                    UIV3CashInput.this.onCashInputChangeText.onTextChanged(s, start, before, count,cash);
                } else {
                    currentMoney = -1;
                    UIV3CashInput.this.onCashInputChangeText.onTextChanged(s, start, before, count,0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                UIV3CashInput.this.onCashInputChangeText.afterTextChanged(s);
                handlerv2.removeCallbacks(runnablev2);
                handlerv2.postDelayed(runnablev2, 350);
            }
        };
        uiv3EditText.addTextChangedListener(textWatcherRun);
    }

    /**
     * Toggles the soft keyboard with SHOW_IMPLICIT. Any exception, such as a missing input-method
     * service, is ignored and leaves the keyboard unchanged.
     */
    public void showKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } catch (Exception e) {

        }
    }
}
