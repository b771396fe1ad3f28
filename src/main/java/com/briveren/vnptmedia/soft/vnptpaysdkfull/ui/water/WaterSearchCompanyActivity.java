/*
 * Lets the user pick a water company from Constants.LIST_WATER_COMPANIES, with live text
 * filtering, and hands the choice back to the activity that started it. onCreate copies the
 * companies into a list owned by WaterCompanySearchAdapter. Each query change is trimmed and
 * passed to the adapter's filter. A tap returns the company under "waterCompany" with RESULT_OK
 * and finishes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.util.ArrayList;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class WaterSearchCompanyActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private WaterCompanySearchAdapter mWaterCompanySearchAdapter;
    private ListView mListView;
    private List<WaterCompany> mSearchData;
    private WinsetSearch mSearchView;
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_payment_search_province_activity);
        mListView = findViewById(R.id.listView);
        // When the shared list is null or empty, no adapter is attached. The list then stays blank
        // and query changes are ignored.
        if (Constants.LIST_WATER_COMPANIES != null && Constants.LIST_WATER_COMPANIES.size() > 0) {
            // The adapter gets its own list rather than the shared constant list.
            mSearchData = new ArrayList<>();
            for (WaterCompany waterCompany : Constants.LIST_WATER_COMPANIES) {
                mSearchData.add(waterCompany);
            }

            mWaterCompanySearchAdapter = new WaterCompanySearchAdapter(mSearchData, this);
            mListView.setAdapter(mWaterCompanySearchAdapter);
            mListView.setOnItemClickListener(this);

        }

        mSearchView = findViewById(R.id.custom_search);
        mSearchView.setHintText("Tìm kiếm");
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // The adapter is null when no companies were loaded, so this check keeps filtering
                // from running without data.
                if (mWaterCompanySearchAdapter != null && mWaterCompanySearchAdapter.getFilter() != null) {
                    mWaterCompanySearchAdapter.getFilter().filter(newText.trim());
                }

                return false;
            }
        });

        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
                finish();
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the ListView, which asks the adapter, so the position refers to
        // the rows currently shown after filtering.
        WaterCompany itemAtPosition = (WaterCompany) mListView.getItemAtPosition(position);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("waterCompany", itemAtPosition);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }
}
