/*
 * Backs a ViewPager with a fragment list supplied by the caller, served by position and counted by
 * size. The list must not be null. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible
 * page reaches the resumed state.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the account detail pager, one fragment each.
 */
public class UIV3WalletAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public UIV3WalletAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
