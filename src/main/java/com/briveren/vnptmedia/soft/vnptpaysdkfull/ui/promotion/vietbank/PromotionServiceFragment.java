/*
 * Shows a searchable list of promotion services taken from the shared
 * Constants.LIST_PROMOTION_SERVICE list. onCreateView copies that list into mListFilter for the
 * adapter. It then wires the back button, the RecyclerView and a TextWatcher on the search box.
 * Each edit of the search text calls searchService with the trimmed text, which rebuilds
 * mListFilter and hands it to the adapter. mList keeps the full list so that an empty query can
 * restore every row.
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.promotion.PromotionServiceAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class PromotionServiceFragment extends Fragment {
    private RecyclerView mRecyclerView;
    private WinsetSearch mSearchView;
    /**
     * Full service list, read from Constants once in onCreateView and used to restore the
     * unfiltered view.
     */
    private List<PromotionService> mList;
    /**
     * List the adapter currently shows; each search replaces it with a new list instead of editing
     * it.
     */
    private List<PromotionService> mListFilter;
    private PromotionServiceAdapter mAdapter;
    private AutoCompleteTextView mSearchTextView;
    private static final String TAG = PromotionServiceFragment.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.promotion_service_fragment, container, false);
        ImageView imageView = view.findViewById(R.id.ivBack);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mList = Constants.LIST_PROMOTION_SERVICE;
        mListFilter = new ArrayList<>();
        // Starts as a separate copy of mList, so the adapter's first list is not the shared
        // constant itself.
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
        // Plain text input with keyboard suggestions turned off.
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
                // afterTextChanged fires after every edit, deletions included, so the list is
                // filtered again on each keystroke. Trimming makes a query of only spaces count as
                // empty, which shows every service.
                searchService(mSearchTextView.getText().toString().trim());
                PLog.d(TAG, PLog.LogCategory.UI, "editable = " + s.toString());
                PLog.d(TAG, PLog.LogCategory.UI, "searchTextview= " + mSearchTextView.getText().toString());
                PLog.d(TAG, PLog.LogCategory.UI, "searchTextview trimmed= " + mSearchTextView.getText().toString().trim());
            }
        });

        return view;
    }

    /**
     * Keeps services whose name contains the query, case-sensitively. With names "Vietbank" and
     * "VNPT", the query "Viet" keeps only "Vietbank" and "viet" keeps none.
     */
    private void searchService(final String textSearch) {
        if (textSearch == null || textSearch.equalsIgnoreCase("")) {

            // Empty query: the adapter is given mList, the shared list itself, so all services are
            // shown.
            mListFilter = mList;
        } else {
            List<PromotionService> returnList = new ArrayList<>();

            Predicate<PromotionService> predicate = new Predicate<PromotionService>() {
                @Override
                public boolean apply(@Nullable PromotionService promotionService) {

                    return promotionService.getName().contains(textSearch);
                }
            };

            // Collections2.filter returns a live view; addAll copies the matches present now into
            // returnList, in source order. Predicates.or with a single predicate matches exactly
            // what that predicate matches.
            returnList.addAll(Collections2.filter(Constants.LIST_PROMOTION_SERVICE, Predicates.or(predicate)));
            mListFilter = returnList;
        }

        // The adapter gets the new list before notifyDataSetChanged, so the RecyclerView redraws
        // against it.
        mAdapter.setList(mListFilter);
        mAdapter.notifyDataSetChanged();
    }
}
