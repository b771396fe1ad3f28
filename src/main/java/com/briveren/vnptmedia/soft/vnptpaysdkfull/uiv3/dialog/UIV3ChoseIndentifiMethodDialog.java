/*
 * A dialog where the user picks one of three options before continuing. chosenButton holds the
 * pick: 0 for none, and 1 to 3 for the three icons. Each icon click stores its number and calls
 * setClick, which marks only that icon as selected and enables the continue button. Views are
 * looked up in onCreate, so buttonContinueClick must be called after the dialog has been created
 * or shown. The caller reads getChosenButton from inside its continue listener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.identifier.UIV3IndentifierMethodIcon;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3ChoseIndentifiMethodDialog extends Dialog {
    private UIV3TextView textTittle;
    private UIV3TextView textContent;
    private UIV3IndentifierMethodIcon normal;
    private UIV3IndentifierMethodIcon army;
    private UIV3IndentifierMethodIcon passport;
    UIV3Button buttonContinue;
    /**
     * Starts at 0, so the continue button stays disabled until an icon is tapped.
     */
    private int chosenButton = 0;


    public UIV3ChoseIndentifiMethodDialog(Context context) {
        super(context);
    }
    public void buttonContinueClick(View.OnClickListener onClick) {
        buttonContinue.setOnClickListener(onClick);
    }

    public int getChosenButton() {
        return chosenButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_chose_indentifi_method_dialog);
        textTittle = findViewById(R.id.tittle);
        textContent = findViewById(R.id.content);
        normal = findViewById(R.id.indentifier_normal_card);
        army = findViewById(R.id.indentifier_army_card);
        passport = findViewById(R.id.indentifier_passport);
        buttonContinue = findViewById(R.id.button_continue);
        // Continue starts in the same off state that setClick uses when nothing is chosen.
        buttonContinue.setButtonState(false, false);

        normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosenButton = 1;
                setClick();
            }
        });
        army.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosenButton = 2;
                setClick();
            }
        });
        passport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosenButton = 3;
                setClick();
            }
        });
    }

    /**
     * Re-applies the states for the current chosenButton. With 0 it clears all three icons and
     * disables continue, and a tap on the icon already chosen leaves everything as it was.
     */
    public void setClick() {
        if (chosenButton == 0) {
            normal.setState(false);
            army.setState(false);
            passport.setState(false);
            buttonContinue.setButtonState(false, false);
        } else if (chosenButton == 1) {
            normal.setState(true);
            army.setState(false);
            passport.setState(false);
            buttonContinue.setButtonState(true, true);
        } else if (chosenButton == 2) {
            normal.setState(false);
            army.setState(true);
            passport.setState(false);
            buttonContinue.setButtonState(true, true);
        } else {
            if (chosenButton == 3) {
                normal.setState(false);
                army.setState(false);
                passport.setState(true);
                buttonContinue.setButtonState(true, true);
            }
        }

    }
}
