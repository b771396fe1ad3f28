/*
 * Lets the user enter an amount and returns it to the calling screen as an "amount" int extra with
 * RESULT_OK. As the user types, searchDestination turns the digits into three suggested amounts
 * shown in a grid, and tapping one fills the field. A layout listener shows the grid only while
 * the soft keyboard appears open, so visibility set by the text listener can be replaced on the
 * next layout pass. The continue button's background tracks whether the field has text, and its
 * click parses the text with dots and commas removed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GridViewSuggestAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3MyQrCodeEditAmountActivity extends BaseActivity {
    private ViewGroup mView;
    private UIV3CashInput cashInput;

    private ExpandableHeightGridView gridSuggest;

    private GridViewSuggestAdapter mCashInValueAdapterSuggest;
    /**
     * The list the grid shows before anything is typed; an emptied field restores a fresh copy
     * from the same source.
     */
    private List<CardValue> cashInValuesSuggest = CardsValue.getCashInValuesFirst();
    /**
     * Passed to the suggestion adapter together with the list; nothing else in this class reads or
     * writes it.
     */
    final HashMap<Integer, Integer> hmap = new HashMap<>();
    private Button mContinueButton;

    /**
     * These session values start empty and are filled from SessionManager in onCreate.
     */
    private String userId = "";
    private String phone = "";
    private String active_balance = "";
    private String name = "";
    private String idNumber = "";

    /**
     * Rebuilds the suggestion grid from the typed text. Null or blank input clears it. Otherwise
     * the text loses dots, commas and spaces, is cut to its first 8 digits, and is scaled so the
     * typed digits lead a five-, six- and seven-digit amount.
     */
    private void searchDestination(String value) {

        List<CardValue> cashInValues;

        if (value != null) value = value.trim();
        if (value == null || value.length() == 0) {
            cashInValues = new ArrayList<>();
        } else {
            cashInValues = new ArrayList<>();

            // Strips grouping separators that formatted text may contain, so "1.500" is read as
            // 1500.
            value = value.replaceAll("\\.", "");
            value = value.replaceAll(",", "");
            value = value.replaceAll(" ", "");
            // With at most 8 digits, b stays below 10^8, so even b * 1000000 fits well inside a
            // long.
            if (value.length() > 8) {
                value = value.substring(0, 8);
            }

            // suggest the typed digits scaled to three magnitudes
            long b = Long.valueOf(value);
            // Dividing by 10^(length-1) moves the first typed digit to the 10^4, 10^5 and 10^6
            // place. "25" gives 25 * 10000 / 10 = 25000, then 250000 and 2500000. "5" gives 50000,
            // 500000 and 5000000.
            double rate = 10000L * b / Math.pow(10, value.length() - 1);
            double rate2 = 100000L * b / Math.pow(10, value.length() - 1);
            double rate3 = b * 1000000L / Math.pow(10, value.length() - 1);
            CardValue cardValue1 = new CardValue();
            // The int cast drops any fractional part, and the name is formatted from the same
            // truncated value.
            cardValue1.setValue((int) rate);
            cardValue1.setName(NumberFormat.getInstance().format((int) rate));
            cashInValues.add(cardValue1);
            CardValue cardValue2 = new CardValue();
            cardValue2.setValue((int) rate2);
            cardValue2.setName(NumberFormat.getInstance().format((int) rate2));
            cashInValues.add(cardValue2);
            CardValue cardValue3 = new CardValue();
            cardValue3.setValue((int) rate3);
            cardValue3.setName(NumberFormat.getInstance().format((int) rate3));
            cashInValues.add(cardValue3);
        }

        // Adapter update failures are swallowed, which leaves the previous suggestions on screen.
        try {
            mCashInValueAdapterSuggest.updateDataList(cashInValues);
        } catch (Exception ex) {

        }
    }


    /**
     * Changes only the button's look: the share-style background when the field has any text and
     * the disabled-style one when it is empty. Clickability is not touched, and the click handler
     * runs its own emptiness check.
     */
    private void setButtonContinue() {
        if (!TextUtils.isEmpty(cashInput.getText().toString())) {
            String convertString = cashInput.getText().toString().replaceAll("\\.", "").replaceAll(",", "");
            convertString = convertString.trim();
            mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
        } else {
            mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        }
    }

    @Override
    public boolean isSetFlag() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_input_amount_uiv3);
        mView = findViewById(R.id.mView);

        // Session values are read once here, so later session changes do not reach this screen.
        userId = SessionManager.getInstance(this).getWalletUserId();
        phone = SessionManager.getInstance(this).getPhoneNumber();
        active_balance = SessionManager.getInstance(this).getBalance();
        name = SessionManager.getInstance(this).getUsername();
        idNumber = SessionManager.getInstance(this).getIdNumber();

        UIV3NavigationBar nbTitle = findViewById(R.id.nbTitle);
        nbTitle.setTittle("Số Tiền Cần Nhập");
        nbTitle.onBackClick(v -> {
            finish();
        });

        // The grid starts hidden; the layout listener below decides when it appears.
        gridSuggest = findViewById(R.id.gridSuggest);
        gridSuggest.setVisibility(View.GONE);
        gridSuggest.setExpanded(true);
        mCashInValueAdapterSuggest = new GridViewSuggestAdapter(cashInValuesSuggest, hmap, UIV3MyQrCodeEditAmountActivity.this);
        gridSuggest.setAdapter(mCashInValueAdapterSuggest);

        mView.getViewTreeObserver().addOnGlobalLayoutListener((new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The keyboard counts as open when the root view is more than 150 dp taller than
                // mView. The grid is shown only in that state, and setAllowHideKeyboard is
                // switched off while it is.
                boolean keyboardShown = mView.getRootView().getHeight() - mView.getHeight() > Util.dpToPx(UIV3MyQrCodeEditAmountActivity.this, 150);
                if (keyboardShown) {
                    gridSuggest.setVisibility(View.VISIBLE);
                    setAllowHideKeyboard(false);
                } else {
                    gridSuggest.setVisibility(View.GONE);
                    setAllowHideKeyboard(true);
                }
            }
        }));

        cashInput = findViewById(R.id.cash_input);
        cashInput.applyFocusEdittext();
        // Caps the edit text at 10 characters, counting every character in the field.
        cashInput.getUiv3EditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        cashInput.setTextChangeListennerV2(new UIV3CashInput.OnCashInputChangeText() {
            @Override
            public void onTextChanged(CharSequence str, int start, int before, int count, long s) {
                setButtonContinue();

                // Non-empty text rebuilds the three scaled suggestions. An empty field restores
                // the initial list but leaves grid visibility unchanged.
                if (str.toString().length() > 0) {
                    searchDestination(str.toString());
                    gridSuggest.setVisibility(View.VISIBLE);
                    gridSuggest.setExpanded(true);
                } else {
                    List<CardValue> cashInValuesSuggest = new ArrayList<>();
                    cashInValuesSuggest = CardsValue.getCashInValuesFirst();
                    try {
                        mCashInValueAdapterSuggest.updateDataList(cashInValuesSuggest);
                    } catch (Exception ex) {

                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        gridSuggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CardValue cardValue = (CardValue) mCashInValueAdapterSuggest.getItem(i);
                // Writes the plain number without separators, for example 250000, and moves the
                // cursor to the end so further typing appends.
                cashInput.getUiv3EditText().setText("" + cardValue.getValue());
                cashInput.getUiv3EditText().setSelection(cashInput.getUiv3EditText().getText().toString().length());
                // The keyboard is hidden only if the field holds focus; the grid is then hidden
                // directly.
                if (cashInput.getUiv3EditText().isFocused()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(cashInput.getUiv3EditText().getWindowToken(), 0);
                }
                gridSuggest.setVisibility(View.GONE);
            }
        });

        mContinueButton = findViewById(R.id.continue_button);
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(cashInput.getWindowToken(), 0);

                // An empty field does nothing beyond hiding the keyboard, and the screen stays
                // open.
                if (!TextUtils.isEmpty(cashInput.getText().toString())) {
                    int amount = 0;
                    Intent intent = new Intent();
                    try {
                        // Dots and commas are stripped before parsing, so "1.500.000" becomes
                        // 1500000. If parsing fails, for example for "9999999999" (above the int
                        // maximum of 2147483647), the extra is left out but RESULT_OK is still
                        // returned, so callers must handle a missing "amount".
                        String convertString = cashInput.getUiv3EditText().getText().toString().replaceAll("\\.", "").replaceAll(",", "");
                        convertString = convertString.trim();
                        amount = Integer.parseInt(convertString);
                        intent.putExtra("amount", amount);
                    } catch (Exception ex) {
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
}
