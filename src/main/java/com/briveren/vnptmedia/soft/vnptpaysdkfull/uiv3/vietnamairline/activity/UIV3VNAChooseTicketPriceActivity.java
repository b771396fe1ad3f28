/*
 * Runs a ticket-price screen with three tabs. Each tab has a title view, a content panel and a
 * price panel. onCreate inflates the layout, sets up the navigation bar and stores view references
 * in fields. It then shows only the first tab's panels and makes the activity the click listener
 * for the three title views. onClick reads the shared fields and, for the tapped title, highlights
 * that title and leaves only its content and price panels visible. Because onClick reads the
 * fields, they must be assigned in onCreate before any listener is registered.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * One onClick handler serves all three title views, so the activity implements
 * View.OnClickListener itself. Every field below is null until onCreate assigns it from the
 * inflated layout.
 */
public class UIV3VNAChooseTicketPriceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab headers, and the only views given a click listener. Their background drawable marks
     * which tab is selected.
     */
    private View llTitleFirst;
    private View llTitleSecond;
    private View llTitleThird;

    /**
     * Content panels, one per tab. After any title tap handled by onClick, exactly one of these
     * three is VISIBLE and the other two are GONE.
     */
    private View llFirst;
    private View llSecond;
    private View llThird;

    /**
     * Price panels, paired one-to-one with the content panels above and always switched together
     * with them.
     */
    private View llPriceFirst;
    private View llPriceSecond;
    private View llPriceThird;

    /**
     * First-tier detail views. Each group here is four views plus three v-prefixed views, and
     * onCreate assigns them all.
     */
    private View tvFirst1;
    private View tvFirst2;
    private View tvFirst3;
    private View tvFirst4;

    private View vFirst1;
    private View vFirst2;
    private View vFirst3;

    private View llFirstCashBack1;
    private View llFirstCashBack2;
    private View llFirstCashBack3;
    private View llFirstCashBack4;

    private View vFirstCashBack1;
    private View vFirstCashBack2;
    private View vFirstCashBack3;

    private View llFirstLuggage1;
    private View llFirstLuggage2;
    private View llFirstLuggage3;
    private View llFirstLuggage4;

    private View vFirstLuggage1;
    private View vFirstLuggage2;
    private View vFirstLuggage3;

    private View llFirstSignedLuggage1;
    private View llFirstSignedLuggage2;
    private View llFirstSignedLuggage3;
    private View llFirstSignedLuggage4;

    private View vFirstSignedLuggage1;
    private View vFirstSignedLuggage2;
    private View vFirstSignedLuggage3;

    private View llFirstChooseSeat1;
    private View llFirstChooseSeat2;
    private View llFirstChooseSeat3;
    private View llFirstChooseSeat4;

    private View vFirstChooseSeat1;
    private View vFirstChooseSeat2;
    private View vFirstChooseSeat3;

    private View llFirstPriority1;
    private View llFirstPriority2;
    private View llFirstPriority3;
    private View llFirstPriority4;

    private View vFirstPriority1;
    private View vFirstPriority2;
    private View vFirstPriority3;

    private View llFirstRoom1;
    private View llFirstRoom2;
    private View llFirstRoom3;
    private View llFirstRoom4;

    private View vFirstRoom1;
    private View vFirstRoom2;
    private View vFirstRoom3;

    private View llFirstFrequency1;
    private View llFirstFrequency2;
    private View llFirstFrequency3;
    private View llFirstFrequency4;

    private View vFirstFrequency1;
    private View vFirstFrequency2;
    private View vFirstFrequency3;

    /**
     * Second-tier detail views use a smaller shape than the first tier: two views per group plus
     * one v-prefixed view.
     */
    private View tvSecond1;
    private View tvSecond2;

    private View vSecond1;

    private View llSecondCashBack1;
    private View llSecondCashBack2;

    private View vSecondCashBack1;

    /**
     * Change groups appear only in the second and third tiers; the first tier declares no Change
     * fields.
     */
    private View llSecondChange1;
    private View llSecondChange2;
    private View vSecondChange1;

    private View llSecondLuggage1;
    private View llSecondLuggage2;

    private View vSecondLuggage1;

    private View llSecondSignedLuggage1;
    private View llSecondSignedLuggage2;

    private View vSecondSignedLuggage1;

    private View llSecondChooseSeat1;
    private View llSecondChooseSeat2;

    private View vSecondChooseSeat1;

    private View llSecondPriority1;
    private View llSecondPriority2;

    private View vSecondPriority1;

    private View llSecondRoom1;
    private View llSecondRoom2;

    private View vSecondRoom1;

    private View llSecondFrequency1;
    private View llSecondFrequency2;

    private View vSecondFrequency1;

    /**
     * Third-tier detail views follow the same two-plus-one shape as the second tier, including a
     * Change group.
     */
    private View tvThird1;
    private View tvThird2;

    private View vThird1;

    private View llThirdCashBack1;
    private View llThirdCashBack2;

    private View vThirdCashBack1;

    private View llThirdChange1;
    private View llThirdChange2;
    private View vThirdChange1;

    private View llThirdLuggage1;
    private View llThirdLuggage2;

    private View vThirdLuggage1;

    private View llThirdSignedLuggage1;
    private View llThirdSignedLuggage2;

    private View vThirdSignedLuggage1;

    private View llThirdChooseSeat1;
    private View llThirdChooseSeat2;

    private View vThirdChooseSeat1;

    private View llThirdPriority1;
    private View llThirdPriority2;

    private View vThirdPriority1;

    private View llThirdRoom1;
    private View llThirdRoom2;

    private View vThirdRoom1;

    private View llThirdFrequency1;
    private View llThirdFrequency2;

    private View vThirdFrequency1;

    /**
     * Overrides the BaseActivity hook and answers true every time for this screen.
     */
    @Override
    public boolean isSetFlag() {
        return true;
    }

    /**
     * Picks the branch by the clicked view's id. For example, tapping llTitleSecond sets
     * backgrounds to normal, selected, normal; hides the first content and price pair; shows the
     * second pair; then falls through to the shared tail, which hides the third pair.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // First-tab branch. It shows the first pair and hides the second here, and relies on the
        // tail after the if chain to hide the third pair.
        if (id == R.id.llTitleFirst) {
            llTitleFirst.setBackgroundResource(R.drawable.bkg_vna_title_level_1_selected);
            llTitleSecond.setBackgroundResource(R.drawable.bkg_vna_title_level_1_normal);
            llTitleThird.setBackgroundResource(R.drawable.bkg_vna_title_level_1_normal);

            llFirst.setVisibility(View.VISIBLE);
            llPriceFirst.setVisibility(View.VISIBLE);
            llSecond.setVisibility(View.GONE);
            llPriceSecond.setVisibility(View.GONE);
        } else if (id == R.id.llTitleSecond) {
            llTitleFirst.setBackgroundResource(R.drawable.bkg_vna_title_level_1_normal);
            llTitleSecond.setBackgroundResource(R.drawable.bkg_vna_title_level_1_selected);
            llTitleThird.setBackgroundResource(R.drawable.bkg_vna_title_level_1_normal);

            llFirst.setVisibility(View.GONE);
            llPriceFirst.setVisibility(View.GONE);
            llSecond.setVisibility(View.VISIBLE);
            llPriceSecond.setVisibility(View.VISIBLE);
        } else if (id == R.id.llTitleThird) {
            llTitleFirst.setBackgroundResource(R.drawable.bkg_vna_title_level_1_normal);
            llTitleSecond.setBackgroundResource(R.drawable.bkg_vna_title_level_1_normal);
            llTitleThird.setBackgroundResource(R.drawable.bkg_vna_title_level_1_selected);

            llFirst.setVisibility(View.GONE);
            llPriceFirst.setVisibility(View.GONE);
            llSecond.setVisibility(View.GONE);
            llPriceSecond.setVisibility(View.GONE);

            llThird.setVisibility(View.VISIBLE);
            llPriceThird.setVisibility(View.VISIBLE);
            // The early return keeps the tail below from hiding the third pair that was just made
            // visible.
            return;
        } else {
            // Any id other than the three titles leaves every background and visibility unchanged.
            return;
        }
        // Shared tail reached only from the first and second branches, both of which need the
        // third tab's panels hidden.
        llThird.setVisibility(View.GONE);
        llPriceThird.setVisibility(View.GONE);
    }

    /**
     * The order of steps matters. setContentView must run before any findViewById, the panel
     * lookups must come before the visibility calls that dereference them, and the listeners are
     * attached last so onClick never sees an unassigned field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_ticket_price);

        // These calls assume the layout contains nbTitle as a UIV3NavigationBar. If the id is
        // missing, the bar is null and the next call throws.
        UIV3NavigationBar bar = findViewById(R.id.nbTitle);
        // The title text is a literal string passed straight to the bar, not a string resource.
        bar.setTittle("Chọn Giá Vé");
        // The back action calls finish(), which closes this activity and returns to whatever
        // screen is beneath it in the task.
        bar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // If any of these ids is absent from activity_choose_ticket_price, findViewById returns
        // null. The later setOnClickListener or setVisibility call on that field then throws a
        // NullPointerException.
        llTitleFirst = findViewById(R.id.llTitleFirst);
        llTitleSecond = findViewById(R.id.llTitleSecond);
        llTitleThird = findViewById(R.id.llTitleThird);

        llFirst = findViewById(R.id.llFirst);
        llSecond = findViewById(R.id.llSecond);
        llThird = findViewById(R.id.llThird);

        llPriceFirst = findViewById(R.id.llPriceFirst);
        llPriceSecond = findViewById(R.id.llPriceSecond);
        llPriceThird = findViewById(R.id.llPriceThird);


        // The starting state matches what the first-tab branch of onClick produces for the panels.
        // The title backgrounds are not set here, so they keep whatever drawables the layout gives
        // them until the first tap.
        llFirst.setVisibility(View.VISIBLE);
        llPriceFirst.setVisibility(View.VISIBLE);
        llSecond.setVisibility(View.GONE);
        llPriceSecond.setVisibility(View.GONE);

        // The third pair is hidden in a separate step, mirroring the shared tail in onClick.
        llThird.setVisibility(View.GONE);
        llPriceThird.setVisibility(View.GONE);

        // From here to the listener setup, onCreate only stores references to the first, second
        // and third tier detail views. Unlike the tab panels, none of them has its visibility set
        // here.
        tvFirst1 = findViewById(R.id.tvFirst1);
        tvFirst2 = findViewById(R.id.tvFirst2);
        tvFirst3 = findViewById(R.id.tvFirst3);
        tvFirst4 = findViewById(R.id.tvFirst4);

        vFirst1 = findViewById(R.id.vFirst1);
        vFirst2 = findViewById(R.id.vFirst2);
        vFirst3 = findViewById(R.id.vFirst3);

        llFirstCashBack1 = findViewById(R.id.llFirstCashBack1);
        llFirstCashBack2 = findViewById(R.id.llFirstCashBack2);
        llFirstCashBack3 = findViewById(R.id.llFirstCashBack3);
        llFirstCashBack4 = findViewById(R.id.llFirstCashBack4);

        vFirstCashBack1 = findViewById(R.id.vFirstCashBack1);
        vFirstCashBack2 = findViewById(R.id.vFirstCashBack2);
        vFirstCashBack3 = findViewById(R.id.vFirstCashBack3);

        llFirstLuggage1 = findViewById(R.id.llFirstLuggage1);
        llFirstLuggage2 = findViewById(R.id.llFirstLuggage2);
        llFirstLuggage3 = findViewById(R.id.llFirstLuggage3);
        llFirstLuggage4 = findViewById(R.id.llFirstLuggage4);

        vFirstLuggage1 = findViewById(R.id.vFirstLuggage1);
        vFirstLuggage2 = findViewById(R.id.vFirstLuggage2);
        vFirstLuggage3 = findViewById(R.id.vFirstLuggage3);

        llFirstSignedLuggage1 = findViewById(R.id.llFirstSignedLuggage1);
        llFirstSignedLuggage2 = findViewById(R.id.llFirstSignedLuggage2);
        llFirstSignedLuggage3 = findViewById(R.id.llFirstSignedLuggage3);
        llFirstSignedLuggage4 = findViewById(R.id.llFirstSignedLuggage4);

        vFirstSignedLuggage1 = findViewById(R.id.vFirstSignedLuggage1);
        vFirstSignedLuggage2 = findViewById(R.id.vFirstSignedLuggage2);
        vFirstSignedLuggage3 = findViewById(R.id.vFirstSignedLuggage3);

        llFirstChooseSeat1 = findViewById(R.id.llFirstChooseSeat1);
        llFirstChooseSeat2 = findViewById(R.id.llFirstChooseSeat2);
        llFirstChooseSeat3 = findViewById(R.id.llFirstChooseSeat3);
        llFirstChooseSeat4 = findViewById(R.id.llFirstChooseSeat4);

        vFirstChooseSeat1 = findViewById(R.id.vFirstChooseSeat1);
        vFirstChooseSeat2 = findViewById(R.id.vFirstChooseSeat2);
        vFirstChooseSeat3 = findViewById(R.id.vFirstChooseSeat3);

        llFirstPriority1 = findViewById(R.id.llFirstPriority1);
        llFirstPriority2 = findViewById(R.id.llFirstPriority2);
        llFirstPriority3 = findViewById(R.id.llFirstPriority3);
        llFirstPriority4 = findViewById(R.id.llFirstPriority4);

        vFirstPriority1 = findViewById(R.id.vFirstPriority1);
        vFirstPriority2 = findViewById(R.id.vFirstPriority2);
        vFirstPriority3 = findViewById(R.id.vFirstPriority3);

        llFirstRoom1 = findViewById(R.id.llFirstRoom1);
        llFirstRoom2 = findViewById(R.id.llFirstRoom2);
        llFirstRoom3 = findViewById(R.id.llFirstRoom3);
        llFirstRoom4 = findViewById(R.id.llFirstRoom4);

        vFirstRoom1 = findViewById(R.id.vFirstRoom1);
        vFirstRoom2 = findViewById(R.id.vFirstRoom2);
        vFirstRoom3 = findViewById(R.id.vFirstRoom3);

        llFirstFrequency1 = findViewById(R.id.llFirstFrequency1);
        llFirstFrequency2 = findViewById(R.id.llFirstFrequency2);
        llFirstFrequency3 = findViewById(R.id.llFirstFrequency3);
        llFirstFrequency4 = findViewById(R.id.llFirstFrequency4);

        vFirstFrequency1 = findViewById(R.id.vFirstFrequency1);
        vFirstFrequency2 = findViewById(R.id.vFirstFrequency2);
        vFirstFrequency3 = findViewById(R.id.vFirstFrequency3);

        // The second-tier lookups start here, each group fetching two views and one v-prefixed
        // view.
        tvSecond1 = findViewById(R.id.tvSecond1);
        tvSecond2 = findViewById(R.id.tvSecond2);

        vSecond1 = findViewById(R.id.vSecond1);

        llSecondCashBack1 = findViewById(R.id.llSecondCashBack1);
        llSecondCashBack2 = findViewById(R.id.llSecondCashBack2);

        vSecondCashBack1 = findViewById(R.id.vSecondCashBack1);

        llSecondChange1 = findViewById(R.id.llSecondChange1);
        llSecondChange2 = findViewById(R.id.llSecondChange2);

        vSecondChange1 = findViewById(R.id.vSecondChange1);

        llSecondLuggage1 = findViewById(R.id.llSecondLuggage1);
        llSecondLuggage2 = findViewById(R.id.llSecondLuggage2);

        vSecondLuggage1 = findViewById(R.id.vSecondLuggage1);

        llSecondSignedLuggage1 = findViewById(R.id.llSecondSignedLuggage1);
        llSecondSignedLuggage2 = findViewById(R.id.llSecondSignedLuggage2);

        // This field is assigned from R.id.llFirstChooseSeat3, not from an id named after the
        // field. Anything that later uses it acts on the view with that id.
        vSecondSignedLuggage1 = findViewById(R.id.llFirstChooseSeat3);

        llSecondChooseSeat1 = findViewById(R.id.llSecondChooseSeat1);
        llSecondChooseSeat2 = findViewById(R.id.llSecondChooseSeat2);

        vSecondChooseSeat1 = findViewById(R.id.vSecondChooseSeat1);

        llSecondPriority1 = findViewById(R.id.llSecondPriority1);
        llSecondPriority2 = findViewById(R.id.llSecondPriority2);

        vSecondPriority1 = findViewById(R.id.vSecondPriority1);

        llSecondRoom1 = findViewById(R.id.llSecondRoom1);
        llSecondRoom2 = findViewById(R.id.llSecondRoom2);

        vSecondRoom1 = findViewById(R.id.vSecondRoom1);

        llSecondFrequency1 = findViewById(R.id.llSecondFrequency1);
        llSecondFrequency2 = findViewById(R.id.llSecondFrequency2);

        vSecondFrequency1 = findViewById(R.id.vSecondFrequency1);

        // The third-tier lookups start here and mirror the second-tier sequence group for group.
        tvThird1 = findViewById(R.id.tvThird1);
        tvThird2 = findViewById(R.id.tvThird2);

        vThird1 = findViewById(R.id.vThird1);

        llThirdCashBack1 = findViewById(R.id.llThirdCashBack1);
        llThirdCashBack2 = findViewById(R.id.llThirdCashBack2);

        vThirdCashBack1 = findViewById(R.id.vThirdCashBack1);

        llThirdChange1 = findViewById(R.id.llThirdChange1);
        llThirdChange2 = findViewById(R.id.llThirdChange2);

        vThirdChange1 = findViewById(R.id.vThirdChange1);

        llThirdLuggage1 = findViewById(R.id.llThirdLuggage1);
        llThirdLuggage2 = findViewById(R.id.llThirdLuggage2);

        vThirdLuggage1 = findViewById(R.id.vThirdLuggage1);

        llThirdSignedLuggage1 = findViewById(R.id.llThirdSignedLuggage1);
        llThirdSignedLuggage2 = findViewById(R.id.llThirdSignedLuggage2);

        // As with the second tier, this field is assigned from R.id.llFirstChooseSeat3, so it
        // refers to the same view found for that id.
        vThirdSignedLuggage1 = findViewById(R.id.llFirstChooseSeat3);

        llThirdChooseSeat1 = findViewById(R.id.llThirdChooseSeat1);
        llThirdChooseSeat2 = findViewById(R.id.llThirdChooseSeat2);

        vThirdChooseSeat1 = findViewById(R.id.vThirdChooseSeat1);

        llThirdPriority1 = findViewById(R.id.llThirdPriority1);
        llThirdPriority2 = findViewById(R.id.llThirdPriority2);

        vThirdPriority1 = findViewById(R.id.vThirdPriority1);

        llThirdRoom1 = findViewById(R.id.llThirdRoom1);
        llThirdRoom2 = findViewById(R.id.llThirdRoom2);

        vThirdRoom1 = findViewById(R.id.vThirdRoom1);

        llThirdFrequency1 = findViewById(R.id.llThirdFrequency1);
        llThirdFrequency2 = findViewById(R.id.llThirdFrequency2);

        vThirdFrequency1 = findViewById(R.id.vThirdFrequency1);

        // Only the three title views get this activity as listener, which is why onClick handles
        // just those three ids. Registering them after every field is assigned guarantees
        // onClick's dereferences find initialised views.
        llTitleFirst.setOnClickListener(this);
        llTitleSecond.setOnClickListener(this);
        llTitleThird.setOnClickListener(this);
    }
}
