/*
 * Shows a passenger-count row for one customer category: a pair of titles, a count text, and minus
 * and plus buttons. setTypeOfCustomer picks the labels and resets the count to 1 for PERSON and to
 * 0 otherwise. A tap does not change the count here. It only reports the direction and the
 * category to the ChosePersonClick listener, and the owner then pushes the new value back through
 * setNumberPerson. A listener must be set before the buttons are tapped, because the click
 * handlers call it directly.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3ChosePersonPanel extends RelativeLayout {
    private UIV3TextView textTittle1;
    private UIV3TextView textTittle2;
    private UIV3TextView textNumberPerson;
    private ImageView imageMinus;
    private ImageView imagePlus;
    private TypeOfCustomer typeOfCustomer;
    /**
     * Holds the count last set by setNumberPerson or setTypeOfCustomer; button taps leave it
     * unchanged.
     */
    private int numberPerson;
    private ChosePersonClick chosePersonClick;

    public UIV3ChosePersonPanel(Context context) {
        super(context);
        init();
    }

    public UIV3ChosePersonPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3ChosePersonPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public int getNumberPerson() {
        return numberPerson;
    }
    /**
     * Inflates the layout into this panel and binds its children. Every constructor calls it, so
     * the setters can assume the views exist. Calling it again would attach a second copy of the
     * layout.
     */
    public void init(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_vna_chose_person_panel, this);
       numberPerson = 0;
       imageMinus = view.findViewById(R.id.image_1);
       imagePlus = view.findViewById(R.id.image_2);
       imageMinus.setOnClickListener(new OnClickListener() {
           @Override
           public void onClick(View v) {
               // false marks the minus button. The category from setTypeOfCustomer is passed
               // along, or null if it was never set.
               chosePersonClick.chosePersonClick(false,typeOfCustomer);
           }
       });
        imagePlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chosePersonClick.chosePersonClick(true,typeOfCustomer);
            }
        });
        textNumberPerson = view.findViewById(R.id.text_tittle3);

        textTittle1 = view.findViewById(R.id.text_tittle1);
        textTittle2 = view.findViewById(R.id.text_tittle2);
    }
    public void setChosePersonClick(ChosePersonClick chosePersonClick) {
        this.chosePersonClick = chosePersonClick;
    }
    public void setNumberPerson(int numberPerson) {
        this.numberPerson = numberPerson;
        // Only the stored value and its text change. No bounds are checked, so the caller must
        // keep the value in range.
        textNumberPerson.setText(""+numberPerson);
    }

    public void setTypeOfCustomer(TypeOfCustomer typeOfCustomer) {
        this.typeOfCustomer = typeOfCustomer;
        if(typeOfCustomer==TypeOfCustomer.PERSON){
            numberPerson=1;
            textNumberPerson.setText(""+numberPerson);
            textTittle1.setText("NGƯỜI LỚN");
            textTittle2.setText("( >= 12 Tuổi )");
        }
        else {
            // Any type other than PERSON, including null, lands here with a count of 0. A null
            // type leaves both title texts as they were.
            numberPerson=0;
            textNumberPerson.setText(""+numberPerson);
            if(typeOfCustomer==TypeOfCustomer.CHILDREN){
                textTittle1.setText("TRẺ EM");
                textTittle2.setText("( 2-<12 Tuổi )");
            }if(typeOfCustomer==TypeOfCustomer.TODDER){
                textTittle1.setText("EM BÉ");
                textTittle2.setText("( < 2 Tuổi )");
            }
        }
    }

    public enum TypeOfCustomer{
        PERSON,
        CHILDREN,
        TODDER
    }
    public interface ChosePersonClick{
        public void chosePersonClick(boolean isPlus, TypeOfCustomer typeOfCustomer);
    }
}
