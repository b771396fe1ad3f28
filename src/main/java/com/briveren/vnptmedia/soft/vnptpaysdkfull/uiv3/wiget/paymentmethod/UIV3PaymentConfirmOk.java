/*
 * Builds the payment result card. init inflates the layout, caches its parts and puts the header
 * in the failure look with llFail hidden. Callers then change the header with setData or
 * updateSuccess, and fill the details area through the add methods. Every add method appends one
 * row to contentContainer with 10px top and bottom margins, so the order of calls is the order on
 * screen. All cached views are set only in init, which each constructor runs, so every method
 * works as soon as construction ends.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3PaymentConfirmOk extends RelativeLayout {

    /**
     * Header views and the details list, all looked up by id from the inflated layout in init and
     * never reassigned afterwards.
     */
    private UIV3TextView textTittle;
    private ImageView imageIcon;
    private RelativeLayout topContainer;
    private LinearLayout contentContainer;

    /**
     * viewSuccess and llFail are swapped only by updateSuccess(false); init hides llFail, and no
     * method here shows viewSuccess again once that swap has happened.
     */
    private View viewSuccess;
    private View llFail;
    private UIV3TextView tvReason;

    public UIV3PaymentConfirmOk(Context context) {
        super(context);
        init();
    }

    public UIV3PaymentConfirmOk(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PaymentConfirmOk(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds the row as a RelativeLayout: the title wraps its text and is pinned to the start
     * edge, the value wraps its text and is pinned to the end edge, and neither is constrained by
     * the other.
     */
    public void addElement(String tittle, String content) {
        RelativeLayout layout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_START);
        UIV3TextView textView = new UIV3TextView(getContext());
        textView.setText(tittle);
        textView.setLayoutParams(layoutParams);
        textView.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
        layout.addView(textView);
        RelativeLayout.LayoutParams layoutParamsContent = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParamsContent.addRule(ALIGN_PARENT_END);
        UIV3TextView contentView = new UIV3TextView(getContext());
        contentView.setText(content);
        contentView.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_900);
        contentView.setLayoutParams(layoutParamsContent);
        layout.addView(contentView);
        // LinearLayout params are used because contentContainer is a LinearLayout; setMargins
        // takes pixels, so each row gets 10px above and below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 10);
        layout.setLayoutParams(params);
        contentContainer.addView(layout);
    }

    /**
     * Builds a tappable row where the whole row receives the listener. The title has weight 1 and
     * so fills whatever width the icon and its 10px left margin leave: in a 400px row with a 24px
     * icon, the title gets 400 - 24 - 10 = 366px.
     */
    public void addElementAnother(String tittle, int icon, OnClickListener listener) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        UIV3TextView textView = new UIV3TextView(getContext());
        textView.setText(tittle);
        textView.setLayoutParams(layoutParams);
        textView.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
        layout.addView(textView);
        LinearLayout.LayoutParams imageLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageLayoutParam.setMargins(10, 0, 0, 0);
        // The ImageView is added even when icon is -1, so the row still ends in an empty image
        // with its 10px gap.
        ImageView imageView = new ImageView(getContext());
        // -1 means no icon
        if (icon != -1) {
            imageView.setImageResource(icon);
        }
        imageView.setLayoutParams(imageLayoutParam);
        layout.addView(imageView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 10);
        layout.setLayoutParams(params);
        layout.setOnClickListener(listener);
        contentContainer.addView(layout);
    }

    /**
     * Builds a two-column row from views the caller made and styled; this method only replaces
     * their layout params and right-aligns the value. A view that already has a parent makes
     * addView throw, so each call needs fresh views.
     */
    public void addElementV2(UIV3TextView titleView, UIV3TextView valueView) {
        LinearLayout layout = new LinearLayout(getContext());
        // Both columns are MATCH_PARENT with weights 3 and 2, so LinearLayout shares out a
        // negative leftover by weight. In a 500px row the columns ask for 500 + 500 + 10 = 1010px,
        // and the -510 surplus takes 306 from the title (leaving 194px) and 204 from the value
        // (leaving 296px).
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 3);
        titleView.setLayoutParams(layoutParams);
        layout.addView(titleView);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2);
        layoutParams1.setMargins(10, 0, 0, 0);
        valueView.setLayoutParams(layoutParams1);
        valueView.setGravity(Gravity.END);
        layout.addView(valueView);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 10);
        layout.setLayoutParams(params);
        contentContainer.addView(layout);
    }

    /**
     * Same weighted row as the view-taking overload, but the title cell is built here with the
     * REGULAR 14 neural_600 style that addElement uses.
     */
    public void addElementV2(String tittle, UIV3TextView valueView) {
        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 3);
        UIV3TextView textView = new UIV3TextView(getContext());
        textView.setText(tittle);
        textView.setLayoutParams(layoutParams);
        textView.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
        layout.addView(textView);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2);
        layoutParams1.setMargins(10, 0, 0, 0);
        valueView.setLayoutParams(layoutParams1);
        valueView.setGravity(Gravity.END);
        layout.addView(valueView);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 10);
        layout.setLayoutParams(params);
        contentContainer.addView(layout);
    }

    /**
     * All-string variant: both cells are built here, the title in neural_600 and the value in
     * neural_900, and the value is right-aligned inside the 3:2 weighted row.
     */
    public void addElementV2(String tittle, String content) {
        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 3);
        UIV3TextView textView = new UIV3TextView(getContext());
        textView.setText(tittle);
        textView.setLayoutParams(layoutParams);
        textView.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
        layout.addView(textView);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2);
        layoutParams1.setMargins(10, 0, 0, 0);
        UIV3TextView contentView = new UIV3TextView(getContext());
        contentView.setText(content);
        contentView.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_900);
        contentView.setLayoutParams(layoutParams1);
        contentView.setGravity(Gravity.END);
        layout.addView(contentView);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 10);
        layout.setLayoutParams(params);
        contentContainer.addView(layout);
    }

    /**
     * Appends any view as it is below the existing rows; the view's own layout params decide its
     * size and spacing.
     */
    public void addViewInto(View v) {
        contentContainer.addView(v);
    }

    /**
     * Inflating with this as root and attach on means the returned view is this, so each
     * findViewById searches the whole inflated tree.
     */
    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_payment_confirm_ok, this);

        textTittle = view.findViewById(R.id.text_success);
        imageIcon = view.findViewById(R.id.icon_ok);
        topContainer = view.findViewById(R.id.top_content_container);
        contentContainer = view.findViewById(R.id.container_content);
        llFail = view.findViewById(R.id.llFail);
        viewSuccess = view.findViewById(R.id.viewSuccess);
        tvReason = view.findViewById(R.id.tvReason);

        // llFail starts hidden, and the setData call below puts the header in the failure look,
        // while viewSuccess keeps the visibility set in the layout.
        llFail.setVisibility(GONE);

        setData(R.drawable.ic_uiv3_confirm_failed, "Thanh toán thất bại", R.drawable.uiv3_payment_faile_top_background);
    }

    /**
     * Sets the header in one step from an icon resource id, a title and a background resource id;
     * it never touches llFail, viewSuccess or the rows, so calling it after updateSuccess(false)
     * changes only the header.
     */
    public void setData(int icon, String tittle, int background) {
        imageIcon.setImageResource(icon);
        textTittle.setText(tittle);
        topContainer.setBackgroundResource(background);
    }
    /**
     * Only false changes anything: it swaps the icon and background to error resources, shows
     * llFail with the reason and hides viewSuccess. true leaves the view as it was, so a success
     * header has to come from setData.
     */
    public void updateSuccess(boolean isSuccess, String reason){
        if (!isSuccess) {
            imageIcon.setImageResource(R.drawable.ic_payment_error);
            llFail.setVisibility(VISIBLE);
            viewSuccess.setVisibility(GONE);
            topContainer.setBackgroundResource(R.drawable.uiv3_payment_faile_top_background);

            tvReason.setText(reason);
        }
    }
}
