/*
 * A selectable option tile for an identity-document type, showing an icon, a title and a check
 * mark. The XML kind attribute (1, 2 or 3) is passed to setKind. setKind picks the enabled and
 * disabled drawables and the title, and must run before init, which applies them. setState
 * switches the check mark, the icon drawable and the text colour together. setStateNew switches
 * only the check mark and keeps dark text in both states. Both record the chosen state in isCheck.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.identifier;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3IndentifierMethodIcon extends RelativeLayout {

    private ImageView mainIcon;
    private UIV3TextView uiv3TextView;
    /**
     * Holds the last value passed to setState or setStateNew. It starts false.
     */
    private boolean isCheck = false;
    private String tittle;
    /**
     * The two drawable ids stay 0 and tittle stays null when no kind from 1 to 3 was applied.
     */
    private int enableID;
    private int disableID;
    private ImageView imageCheck;

    public UIV3IndentifierMethodIcon(Context context) {
        super(context);
        // This constructor reads no attributes and never calls setKind. init therefore applies
        // resource id 0 and a null title.
        init();
    }

    public UIV3IndentifierMethodIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIV3IndentifierMethodIcon);

        // Returns 0 when the attribute is absent. That value matches no branch in setKind.
        int kind = typedArray.getInt(R.styleable.UIV3IndentifierMethodIcon_kind, 0);
        typedArray.recycle();

        // setKind must come before init, because init reads enableID and tittle when it fills the
        // icon and the text.
        setKind(kind);
        init();
    }

    public UIV3IndentifierMethodIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The defStyleAttr argument lets a theme supply a default kind when the XML tag sets none.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIV3IndentifierMethodIcon, defStyleAttr, 0);

        int kind = typedArray.getInt(R.styleable.UIV3IndentifierMethodIcon_kind, 0);
        typedArray.recycle();

        setKind(kind);

        init();
    }

    private void setKind(int kind) {
        // The three checks are independent, but each tests a distinct value, so at most one of
        // them assigns the fields. For example, kind 2 selects the army card drawables.
        if(kind == 1) {
            enableID = R.drawable.ic_identifier_normal_card;
            disableID = R.drawable.ic_uiv3_nomarl_card_enable;
            tittle = "CMND / Thẻ căn cước";
        }
        if(kind == 2) {
            enableID = R.drawable.ic_uiv3_army_card;
            disableID = R.drawable.ic_uiv3_army_card_enable;
            tittle = "CMT Quân đội";
        }
        if(kind == 3) {
            enableID = R.drawable.ic_uiv3_passport_card;
            disableID = R.drawable.ic_uiv3_passport_card_enable;
            tittle = "Hộ chiếu";
        }
    }

    public void init(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_indentifi_method_icon,this);
        mainIcon = view.findViewById(R.id.imageview);
        imageCheck = view.findViewById(R.id.image_check);
        uiv3TextView = view.findViewById(R.id.text);
        mainIcon.setImageResource(enableID);
        uiv3TextView.setText(tittle);
    }

    public void setOnClick(OnClickListener listener){
        this.setOnClickListener(listener);
    }

    /**
     * When false, the unchecked mark, the disabled drawable and lighter text are shown. When true,
     * the radio check, the enabled drawable and dark text are shown.
     */
    public void setState(boolean enable){
        if(!enable) {
            imageCheck.setImageResource(R.drawable.ic_uiv3_uncheck);
            mainIcon.setImageResource(disableID);
            uiv3TextView.setTextColor(getContext().getResources().getColor(R.color.neural_600));
            isCheck = false;
        } else {
            imageCheck.setImageResource(R.drawable.ic_radio_check);
            // Clears any colour filter on the icon before the enabled drawable is set.
            mainIcon.setColorFilter(null);
            uiv3TextView.setTextColor(getContext().getResources().getColor(R.color.neural_900));
            mainIcon.setImageResource(enableID);
            isCheck = true;
        }
    }

    /**
     * Unlike setState, the icon drawable is left as it is and the text stays dark in both
     * branches, so only the check image shows the selection.
     */
    public void setStateNew(boolean enable){
        if(!enable) {
            imageCheck.setImageResource(R.drawable.ic_uiv3_uncheck);
            uiv3TextView.setTextColor(getContext().getResources().getColor(R.color.neural_900));
            isCheck = false;
        } else {
            imageCheck.setImageResource(R.drawable.ic_radio_check);
            uiv3TextView.setTextColor(getContext().getResources().getColor(R.color.neural_900));
            isCheck = true;
        }
    }
}
