/*
 * Runs the hospital insurance purchase as a three-page ViewPager and acts as the shared store for
 * its pages. The first step writes the person count, sum insured, computed and server fees and
 * start date through the setters, and later steps read them back through the getters. Every page
 * change, whether by swipe, nextStep or back, recolours the step indicator through onPageSelected.
 * finishStep packs the stored values, including a JSON record of the first person as policy
 * holder, into an Intent for payment method selection. firstStep and feeType are the points a
 * subclass overrides.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.PviTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PagerAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PersonalInforPVI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Hosts the three hospital purchase steps in a ViewPager and keeps the values they share until
 * they are sent to payment selection. PVIPersonalActivity reuses it with its own first step and fee type.
 */
public class PVIHospitalActivity extends BaseActivity {
    TextView tvOne, tvTwo, tvThree;
    TextView tvOneTitle, tvTwoTitle, tvThreeTitle;
    View v1, v2;
    ViewPager viewPager;
    private ArrayList<PersonalInforPVI> personalInforPVIS = new ArrayList<>();

    /**
     * Count of insured persons, set by the first step after a successful fee query.
     */
    private int numberUser;
    /**
     * Locally computed fee, per-person price times person count; a change to it resets step two.
     */
    private int totalFee;

    /**
     * Fee returned by the fee service; this, not totalFee, is sent as sumAmount by finishStep.
     */
    private int realFee;

    public int getNumberUser() {
        return numberUser;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public int getRealFee() {
        return realFee;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_buy_hospital_pvi);
        // The toolbar back arrow goes through onBackPressed, so it also steps back a page before
        // leaving.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        viewPager = findViewById(R.id.viewPager);
        tvOne = findViewById(R.id.tvOne);
        tvTwo = findViewById(R.id.tvTwo);
        tvThree = findViewById(R.id.tvThree);
        tvOneTitle = findViewById(R.id.tvOneTitle);
        tvTwoTitle = findViewById(R.id.tvTwoTitle);
        tvThreeTitle = findViewById(R.id.tvThreeTitle);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        // Page order matters: index 1 must stay FragmentStepTwoHospital because setTotalFee casts
        // page 1 to that type.
        List<Fragment> fragList = new ArrayList<>();
        fragList.add(firstStep());
        fragList.add(new FragmentStepTwoHospital());
        fragList.add(new FragmentStepThreeHospital());
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updateStep(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // ViewPager does not call onPageSelected for the initial page, so the indicator is set for
        // page 0 here.
        updateStep(0);
    }
    /** The page that takes the package, the start date and the persons (PVIPersonalActivity: its own). */
    protected Fragment firstStep() {
        return new FragmentStepOneHospital();
    }

    /** Fee type of PVIService.getFeePVI and of the history record: 1 personal accident, 2 hospital. */
    protected int feeType() {
        return 2;
    }

    public List<PersonalInforPVI> getPersonalInforPVIS() {
        return personalInforPVIS;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Sum insured as a digit string, for example "30000000", used in customerId and the moneyValue
     * extra.
     */
    private String money;

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Replaces the whole list rather than appending, so the first element after this call is the
     * policy holder used by holder().
     */
    public void setListUserInfor(List<HospitalInforSubPVI> listUserInfor) {
        this.personalInforPVIS.clear();
        personalInforPVIS.addAll(listUserInfor);
    }

    public void setNumberUser(int numberUser) {
        this.numberUser = numberUser;
    }

    public void setTotalFee(int totalFee) {
        // A changed fee invalidates the data already entered in step two
        if(this.totalFee != totalFee){
            // totalFee starts at 0, so the first nonzero fee also triggers the reset, while
            // setting the same fee again keeps step two's data.
            PagerAdapter pagerAdapter = (PagerAdapter) viewPager.getAdapter();
            FragmentStepTwoHospital fragment = (FragmentStepTwoHospital) pagerAdapter.getItem(1);
            fragment.resetToAddData();
        }
        this.totalFee = totalFee;
    }

    public void setRealFee(int realFee) {
        this.realFee = realFee;
    }

    public void setTimeStart(long timeStart) {
        this.timeStart = timeStart;
    }

    public long getTimeStart() {
        return timeStart;
    }

    private long timeStart;
    /**
     * Resets both connectors and all step boxes to the normal style, then marks earlier steps
     * finished, the current one active and later ones gray; for page 1, step one gets the finished
     * style, step two the active purple style and only connector v1 turns purple. An index outside
     * 0 to 2 leaves everything in the reset state.
     */
    private void updateStep(int i) {
        tvOne.setBackgroundResource(R.drawable.bkg_normal);
        tvTwo.setBackgroundResource(R.drawable.bkg_normal);
        tvThree.setBackgroundResource(R.drawable.bkg_normal);
        int purple = ContextCompat.getColor(this, R.color.color_pvi_main);
        int white = ContextCompat.getColor(this, R.color.colorWhite);
        int gray = ContextCompat.getColor(this, R.color.colorTextGray);
        v1.setBackgroundResource(R.color.colorTextGray);
        v2.setBackgroundResource(R.color.colorTextGray);
        switch (i) {
            case 0:
                tvOneTitle.setTextColor(purple);
                tvOne.setBackgroundResource(R.drawable.bkg_active);
                tvOne.setTextColor(purple);

                tvTwo.setTextColor(gray);
                tvTwoTitle.setTextColor(gray);
                tvThree.setTextColor(gray);
                tvThreeTitle.setTextColor(gray);
                break;
            case 1:
                tvOne.setTextColor(white);
                tvOne.setBackgroundResource(R.drawable.bkg_finish);
                tvTwoTitle.setTextColor(purple);
                tvTwo.setTextColor(purple);
                tvTwo.setBackgroundResource(R.drawable.bkg_active);
                tvThree.setTextColor(gray);
                tvThreeTitle.setTextColor(gray);
                v1.setBackgroundResource(R.color.color_pvi_main);
                break;
            case 2:
                tvOne.setTextColor(white);
                tvOne.setBackgroundResource(R.drawable.bkg_finish);
                tvTwo.setTextColor(white);
                tvTwo.setBackgroundResource(R.drawable.bkg_finish);
                tvThreeTitle.setTextColor(purple);
                tvThree.setTextColor(purple);
                tvThree.setBackgroundResource(R.drawable.bkg_active);
                v1.setBackgroundResource(R.color.color_pvi_main);
                v2.setBackgroundResource(R.color.color_pvi_main);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks one page backwards and only leaves the activity from the first page: page 2
        // goes to 1, then 0, then closes.
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 0) {
            super.onBackPressed();
        } else
            viewPager.setCurrentItem(currentItem - 1);
    }

    public void nextStep(int index) {
        // Switching pages here fires onPageSelected, which updates the indicator.
        viewPager.setCurrentItem(index);
    }

    /**
     * Builds the policy holder record from the first person only, so the list must hold at least
     * one entry before finishStep runs.
     */
    private String holder() {
        PersonalInforPVI main = personalInforPVIS.get(0);
        PviTransactionDetail detail = new PviTransactionDetail();
        detail.FULL_NAME = main.name;
        // Removes every slash, so a slash-separated birthday becomes a run of digits.
        detail.BIRTH_DAY = main.strBirthday.replace("/", "");
        detail.SEX = String.valueOf(main.gender);
        detail.PASSPORT = main.id;
        detail.ADDRESS = main.address;
        detail.EMAIL = main.email;
        detail.PHONE = main.phone;
        // Start date as two-digit day, two-digit month and four-digit year with no separators, in
        // the device's default time zone.
        detail.START_TIME = new SimpleDateFormat("ddMMyyyy").format(new Date(timeStart));
        return new Gson().toJson(detail);
    }

    public void finishStep() {
        // Hands off to payment method selection with fixed PVI identifiers plus the values
        // collected by the steps; this activity is not finished here.
        Intent mIntent = new Intent(PVIHospitalActivity.this, PaymentMethodSelectionActivity.class);
        mIntent.putExtra("paymentType", "PVI");
        mIntent.putExtra("supplierName", "Bảo hiểm PVI");
        // sumAmount carries the server fee realFee, not the locally computed totalFee.
        mIntent.putExtra("sumAmount", realFee);
        mIntent.putExtra("serviceType", "51");
        mIntent.putExtra("supplierValue", "PVI");
        mIntent.putExtra("feeType", feeType());
        mIntent.putExtra("provinceId", "PVI");
        // The order's detail: fee type # sum insured # persons # the policy holder (PviTransactionDetail keys).
        mIntent.putExtra("customerId", feeType() + "#" + money + "#" + numberUser + "#" + holder());
        mIntent.putExtra("personInfor", personalInforPVIS);
        mIntent.putExtra("moneyValue", money);
        mIntent.putExtra("timeStart", timeStart);
        startActivity(mIntent);
    }
}
