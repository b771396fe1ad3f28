/*
 * Builds the same searchable promotion-service screen, but first rebuilds the list from the
 * service configuration stored in the session, narrowed by a "listServiceId" argument.
 * onCreateView parses the stored JSON with Gson. If the JSON yields at least one service group, it
 * overwrites the shared Constants.LIST_PROMOTION_SERVICE through
 * ListServices.getPromotionServices. Only after that is the list read into mList and the adapter.
 * Each search-box edit then calls searchService with the trimmed text, which matches names
 * case-insensitively and hands the result to the adapter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.promotion.PromotionServiceAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ListServices;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class PromotionServiceFragmentV2 extends Fragment {
    private RecyclerView mRecyclerView;
    private WinsetSearch mSearchView;
    private List<PromotionService> mList;
    private List<PromotionService> mListFilter;
    private PromotionServiceAdapter mAdapter;
    private AutoCompleteTextView mSearchTextView;
    private static final String TAG = PromotionServiceFragmentV2.class.getName();
    /**
     * Used only in onCreateView, to read the stored service configuration.
     */
    private SessionManager session;
    /**
     * Comes from the "listServiceId" argument and is passed to ListServices.getPromotionServices
     * to pick the services.
     */
    private String listServiceId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.promotion_service_fragment, container, false);
        session = new SessionManager(getContext());
        // Requires the fragment to be created with an arguments Bundle; if the key is missing the
        // value is null.
        listServiceId = getArguments().getString("listServiceId");

        ImageView imageView = view.findViewById(R.id.ivBack);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // With no stored configuration, whatever Constants.LIST_PROMOTION_SERVICE already holds is
        // used unchanged.
        if (session.getConfigService() != null) {
            List<ServiceGroup> configList = new ArrayList<>();
            // Any exception while parsing, including a null parse result, is swallowed. configList
            // then stays the empty list and the shared list is left alone.
            try {
                ConfigServiceResponse response = new ConfigServiceResponse();
                response = new Gson().fromJson(session.getConfigService(), ConfigServiceResponse.class);
                configList = response.getListServiceGroup();
            } catch (Exception ex) {

            }
            // Only a non-empty group list replaces the shared list; a null or empty one keeps its
            // previous contents.
            if (configList != null && configList.size() > 0) {
                Constants.LIST_PROMOTION_SERVICE = ListServices.getPromotionServices(configList, listServiceId);
            }
        }

        // Must come after the refresh above so that mList and the adapter see the rebuilt list.
        mList = Constants.LIST_PROMOTION_SERVICE;
        mListFilter = new ArrayList<>();
        // A copy, so the adapter starts with its own list rather than the shared constant.
        mListFilter.addAll(mList);
        mAdapter = new PromotionServiceAdapter(getActivity(), mListFilter);


        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.winset_list_divider));
        mRecyclerView.addItemDecoration(itemDecoration);


        mSearchView = view.findViewById(R.id.custom_search);
        mSearchView.setHintText("Tìm kiếm");
        mSearchTextView = mSearchView.getTextView();
        mSearchTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mSearchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke filters again. A query of only spaces
                // trims to empty and shows every service.
                searchService(mSearchTextView.getText().toString().trim());
                PLog.d(TAG, PLog.LogCategory.UI, "editable = " + s.toString());
                PLog.d(TAG, PLog.LogCategory.UI, "searchTextview= " + mSearchTextView.getText().toString());
                PLog.d(TAG, PLog.LogCategory.UI, "searchTextview trimmed= " + mSearchTextView.getText().toString().trim());
            }
        });

        return view;
    }

    /**
     * Keeps services whose name contains the query, ignoring case. For "Vietbank", the queries
     * "Viet", "viet" and "VIET" all match: the first test catches an exact-case substring and the
     * lowercased test catches the others.
     */
    private void searchService(final String textSearch) {
        if (textSearch == null || textSearch.equalsIgnoreCase("")) {

            // Empty query: the adapter is given mList itself, so all services are shown.
            mListFilter = mList;
        } else {
            List<PromotionService> returnList = new ArrayList<>();

            Predicate<PromotionService> predicate = new Predicate<PromotionService>() {
                @Override
                public boolean apply(@Nullable PromotionService promotionService) {
                    return promotionService.getName().contains(textSearch) || promotionService.getName().toLowerCase().contains(textSearch.toLowerCase());
                }
            };

            // Filters the shared list, which is the list mList holds after onCreateView. addAll
            // copies the matches from Guava's live view in source order. Predicates.or with one
            // predicate matches exactly what that predicate matches.
            returnList.addAll(Collections2.filter(Constants.LIST_PROMOTION_SERVICE, Predicates.or(predicate)));
            mListFilter = returnList;
        }

        // The adapter gets the new list before notifyDataSetChanged, so the redraw uses it.
        mAdapter.setList(mListFilter);
        mAdapter.notifyDataSetChanged();
    }
}
