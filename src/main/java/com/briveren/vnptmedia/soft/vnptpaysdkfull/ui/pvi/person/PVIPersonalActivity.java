package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Purchase of PVI personal accident insurance: hosts the steps in a ViewPager (FragmentStepOne
 * first) and keeps the values they share.
 */
public class PVIPersonalActivity extends BaseActivity {
    private ViewPager viewPager;
    private int numberUser;
    private int totalFee;
    private int realFee;
    private long timeStart;
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pvi_personal_activity);
        viewPager = findViewById(R.id.viewPager);
        List<Fragment> fragList = new ArrayList<>();
        fragList.add(new FragmentStepOne());
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragList));
    }

    /** index is a page index; a page that isn't there leaves the current one. */
    public void nextStep(int index) {
        if (index < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onBackPressed() {
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 0) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(currentItem - 1);
        }
    }

    public void setNumberUser(int numberUser) {
        this.numberUser = numberUser;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public void setRealFee(int realFee) {
        this.realFee = realFee;
    }

    public void setTimeStart(long timeStart) {
        this.timeStart = timeStart;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
