/*
 * Builds one pager page per position from a list of wallet ids, and looks up each wallet's open
 * state by id in a map. Every page shows the same fixed wallet name; only the status line differs.
 * instantiateItem adds the inflated view to the container and returns it as the page key, which
 * isViewFromObject compares by identity and destroyItem removes. Both collections are held by
 * reference.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;
import java.util.Map;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Wallet cards of the account detail pager: one page per selected wallet id, showing whether that
 * wallet is open.
 */
public class WalletDetailNewAdapter extends PagerAdapter {
    private Context mContext;
    private Map<Integer, Boolean> mMapIsOpenWallet;
    private List<Integer> mListIdWalletSelected;

    public WalletDetailNewAdapter(Context context, Map<Integer, Boolean> mapIsOpenWallet, List<Integer> listIdWalletSelected) {
        mContext = context;
        mMapIsOpenWallet = mapIsOpenWallet;
        mListIdWalletSelected = listIdWalletSelected;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.uiv3_item_wallet_detail_new, container, false);
        // A wallet missing from the map counts as not open.
        boolean isOpen = Boolean.TRUE.equals(mMapIsOpenWallet.get(mListIdWalletSelected.get(position)));
        ((TextView) view.findViewById(R.id.tvWalletName)).setText("Tài khoản Ví");
        ((TextView) view.findViewById(R.id.tvWalletStatus)).setText(isOpen ? "Đã kích hoạt" : "Chưa kích hoạt");
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Follows the list's size. After that list changes, notifyDataSetChanged must be called
        // before the pager sees the new count.
        return mListIdWalletSelected.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
