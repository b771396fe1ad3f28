/*
 * Builds and shows the home screen's bottom-sheet dialogs. There are confirmation sheets for
 * automatic cash-in and automatic payment, a picker for a saved card above a grid of card banks,
 * and grids of home items. Each static method inflates its own layout, fills the views from its
 * arguments, wires the close icon and any actions, then sets the content view and shows a new
 * dialog, so no state is shared between calls. Choices flow back through caller listeners:
 * ButtonClickListenner after a confirm tap, ChoseVisaBottomSheetClick for the saved card, and the
 * adapters' own click interfaces for grid items.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.GetPaymentTokenResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home.SpacesItemDecoration;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home.UIV3HomeItemAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.payment.ListVisaCardAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.SavedVisaCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Holds only static methods and nested types. Every call creates its own BottomSheetDialog, and no
 * dialog is reused between calls.
 */
public class HomeBottomHelper {
    /**
     * Shows the auto cash-in confirmation with the bank code, the wallet threshold and the amount.
     * Both amounts get thousands grouping and a trailing đ sign: for example, amount 500000
     * renders as 500,000 đ when the default locale groups with commas. The button label comes from
     * btnText, and the listener is called without a null check, so it must be non-null.
     */
    public static void showAutoCashinDetailConfirm(Context context, String title, String bankCode, int minWallet, int amount,String btnText, ButtonClickListenner buttonClickListenner){
        BottomSheetDialog bottomDialog = new BottomSheetDialog(context, R.style.DialogStyle);
        // The grouping separator follows the default locale, because DecimalFormat is built
        // without an explicit symbol set; the arguments are ints, so the pattern only adds
        // grouping.
        DecimalFormat decimalFormat = new DecimalFormat("###,###");

        // The view is inflated without a parent; the dialog provides the container later in
        // setContentView.
        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.uiv3_autocashin_detail_confirm_bottomsheet, null);
        TextView tvTitle = bottomSheetView.findViewById(R.id.tvTitle);

        UIV3TextView tvBankCode = bottomSheetView.findViewById(R.id.tvBankCode);
        UIV3TextView tvMinWallet = bottomSheetView.findViewById(R.id.tvMinWallet);
        UIV3TextView tvAmount = bottomSheetView.findViewById(R.id.tvAmount);


        tvAmount.setText(decimalFormat.format(amount)+" đ");
        tvMinWallet.setText(decimalFormat.format(minWallet)+" đ");
        tvBankCode.setText(bankCode);

        UIV3Button btnConfirm = bottomSheetView.findViewById(R.id.button_continue);
        btnConfirm.setText(btnText);

        btnConfirm.setButtonState(true,true);
        // The close icon only hides the sheet and calls no listener, so closing it is invisible to
        // the caller.
        bottomSheetView.findViewById(R.id.ivClose).setOnClickListener(v->{
            bottomDialog.hide();
        });
        // The sheet is hidden first and the listener runs afterwards, once per confirm tap.
        btnConfirm.setOnClickListener(v->{
            bottomDialog.hide();
            buttonClickListenner.continueClick();
        });

        tvTitle.setText(title);

        bottomDialog.setContentView(bottomSheetView);
        bottomDialog.show();
    }

    /**
     * Top-up confirmation. When type equals TOPUP ignoring case, the bill block is hidden and the
     * formatted phone and amount fill the top-up block. For any other type, neither block's
     * visibility is changed and the layout's own defaults stay. type is dereferenced directly, so
     * callers pass a non-null value.
     */
    public static void showAutopayDetailConfirm(Context context, String title, String type,String phone, int amount, ButtonClickListenner buttonClickListenner){
        BottomSheetDialog bottomDialog = new BottomSheetDialog(context, R.style.DialogStyle);
        DecimalFormat decimalFormat = new DecimalFormat("###,###");

        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.uiv3_autopay_detail_confirm_bottomsheet, null);
        TextView tvTitle = bottomSheetView.findViewById(R.id.tvTitle);

        LinearLayout lnBillInfo = bottomSheetView.findViewById(R.id.lnBillInfo);
        LinearLayout lnTopupInfo = bottomSheetView.findViewById(R.id.lnTopupInfo);

        if(type.equalsIgnoreCase("TOPUP")){
            lnBillInfo.setVisibility(View.GONE);
            lnTopupInfo.setVisibility(View.VISIBLE);
            UIV3TextView tvPhoneNumber = bottomSheetView.findViewById(R.id.tvPhoneNumber);
            UIV3TextView tvAmount = bottomSheetView.findViewById(R.id.tvAmount);

            // Phone formatting is delegated to Utility, and the amount uses the same thousands
            // pattern as the cash-in sheet.
            tvPhoneNumber.setText(Utility.converPhoneToFormat(phone));
            tvAmount.setText(decimalFormat.format(amount)+" đ");
        }

        UIV3Button btnConfirm = bottomSheetView.findViewById(R.id.button_continue);

        btnConfirm.setButtonState(true,true);
        bottomSheetView.findViewById(R.id.ivClose).setOnClickListener(v->{
            bottomDialog.hide();
        });
        btnConfirm.setOnClickListener(v->{
            bottomDialog.hide();
            buttonClickListenner.continueClick();
        });

        tvTitle.setText(title);

        bottomDialog.setContentView(bottomSheetView);
        bottomDialog.show();
    }

    /**
     * Bill confirmation. It always shows the bill block and hides the top-up block, turns
     * providerCode and type into a display name for the provider, and shows the customer code and
     * name. Unlike the top-up overload, null type and null providerCode are handled here.
     */
    public static void showAutopayDetailConfirm(Context context, String title, String type,String providerCode, String customerCode,String customerName ,ButtonClickListenner buttonClickListenner){
        BottomSheetDialog bottomDialog = new BottomSheetDialog(context, R.style.DialogStyle);
        DecimalFormat decimalFormat = new DecimalFormat("###,###");

        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.uiv3_autopay_detail_confirm_bottomsheet, null);
        TextView tvTitle = bottomSheetView.findViewById(R.id.tvTitle);

        LinearLayout lnBillInfo = bottomSheetView.findViewById(R.id.lnBillInfo);
        LinearLayout lnTopupInfo = bottomSheetView.findViewById(R.id.lnTopupInfo);
        LinearLayout llName = bottomSheetView.findViewById(R.id.llName);

        lnBillInfo.setVisibility(View.VISIBLE);
        lnTopupInfo.setVisibility(View.GONE);

        UIV3TextView tvNCC = bottomSheetView.findViewById(R.id.tvNCC);
        UIV3TextView tvCustomerCode = bottomSheetView.findViewById(R.id.tvCustomerCode);
        UIV3TextView tvCustomerName = bottomSheetView.findViewById(R.id.tvCustomerName);
        // Provider name rules are checked in this order, all ignoring case. The code MBP maps to a
        // fixed carrier name. A null or empty code gives an empty name. Otherwise, type 2 maps to
        // a second fixed carrier name, and types WATER, ELECTRIC, ELECTRIC_V2, 32 and 100 keep the
        // raw code. Any other type, including null, looks the code up in Constants.PROVINCE_LIST.
        String nameProvider = providerCode;
        if(providerCode != null && providerCode.equalsIgnoreCase("MBP"))nameProvider = "Mobifone";
        else if(providerCode != null && !providerCode.equalsIgnoreCase("")){
            if(type != null && type.equalsIgnoreCase("2")){
                nameProvider = "Vinaphone";
            }
            else if(type != null && (type.equalsIgnoreCase("WATER") || type.equalsIgnoreCase("ELECTRIC") || type.equalsIgnoreCase("ELECTRIC_V2"))  ) {
                // the provider code is shown as is
            }else if(type != null && ( type.equalsIgnoreCase("32") || type.equalsIgnoreCase("100") )){
                // the provider code is shown as is
            }else {
                // The name is cleared before the lookup, so a code with no matching province shows
                // an empty label instead of the raw code. Example: type 5 with a code that no
                // province id equals ends the loop with an empty string.
                nameProvider = "";
                for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                    // The first entry whose id matches wins and the search stops there. The label
                    // is a fixed prefix, a space, and that entry's province name.
                    if(Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(providerCode)) {
                        try {
                            nameProvider = "VNPT "+Constants.PROVINCE_LIST.get(i).getProvinceName();
                        }catch (Exception ex){}
                        break;
                    }
                }
            }
        }
        else nameProvider = "";
        tvNCC.setText(nameProvider);
        tvCustomerCode.setText(customerCode);
        tvCustomerName.setText(customerName);

        try {
            // The name row is hidden when the name is null, empty or whitespace only. The null
            // test comes first, so trim never runs on null. The text itself was already set above,
            // so only the row's visibility changes here.
            if(customerName == null || customerName.equalsIgnoreCase("") || customerName.trim().equalsIgnoreCase("")){
                llName.setVisibility(View.GONE);
            }
        }catch (Exception ex){}


        UIV3Button btnConfirm = bottomSheetView.findViewById(R.id.button_continue);

        btnConfirm.setButtonState(true,true);
        bottomSheetView.findViewById(R.id.ivClose).setOnClickListener(v->{
            bottomDialog.hide();
        });
        btnConfirm.setOnClickListener(v->{
            bottomDialog.hide();
            buttonClickListenner.continueClick();
        });

        tvTitle.setText(title);


        bottomDialog.setContentView(bottomSheetView);
        bottomDialog.show();
    }

    /**
     * Same as the bill overload, plus a label for the customer name row supplied by the caller.
     * Provider resolution and row hiding follow the same rules, so a change to one copy has to be
     * repeated in the other.
     */
    public static void showAutopayDetailConfirmWater(Context context, String title, String type,String providerCode, String customerCode,String customerName,String customernameTitle ,ButtonClickListenner buttonClickListenner){
        BottomSheetDialog bottomDialog = new BottomSheetDialog(context, R.style.DialogStyle);
        DecimalFormat decimalFormat = new DecimalFormat("###,###");

        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.uiv3_autopay_detail_confirm_bottomsheet, null);
        TextView tvTitle = bottomSheetView.findViewById(R.id.tvTitle);

        LinearLayout lnBillInfo = bottomSheetView.findViewById(R.id.lnBillInfo);
        LinearLayout lnTopupInfo = bottomSheetView.findViewById(R.id.lnTopupInfo);
        LinearLayout llName = bottomSheetView.findViewById(R.id.llName);

        lnBillInfo.setVisibility(View.VISIBLE);
        lnTopupInfo.setVisibility(View.GONE);

        UIV3TextView tvNCC = bottomSheetView.findViewById(R.id.tvNCC);
        UIV3TextView tvCustomerCode = bottomSheetView.findViewById(R.id.tvCustomerCode);
        UIV3TextView tvCustomerName = bottomSheetView.findViewById(R.id.tvCustomerName);

        UIV3TextView tvCustomerTitleName = bottomSheetView.findViewById(R.id.tvTitleCustomerName);
        // The label is set before the fields are filled; it is the only view this variant sets
        // beyond the bill overload.
        tvCustomerTitleName.setText(customernameTitle);

        String nameProvider = providerCode;
        if(providerCode != null && providerCode.equalsIgnoreCase("MBP"))nameProvider = "Mobifone";
        else if(providerCode != null && !providerCode.equalsIgnoreCase("")){
            if(type != null && type.equalsIgnoreCase("2")){
                nameProvider = "Vinaphone";
            }
            else if(type != null && (type.equalsIgnoreCase("WATER") || type.equalsIgnoreCase("ELECTRIC") || type.equalsIgnoreCase("ELECTRIC_V2"))  ) {
                // the provider code is shown as is
            }else if(type != null && ( type.equalsIgnoreCase("32") || type.equalsIgnoreCase("100") )){
                // the provider code is shown as is
            }else {
                nameProvider = "";
                for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                    if(Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(providerCode)) {
                        try {
                            nameProvider = "VNPT "+Constants.PROVINCE_LIST.get(i).getProvinceName();
                        }catch (Exception ex){}
                        break;
                    }
                }
            }
        }
        else nameProvider = "";
        tvNCC.setText(nameProvider);
        tvCustomerCode.setText(customerCode);
        tvCustomerName.setText(customerName);

        try {
            if(customerName == null || customerName.equalsIgnoreCase("") || customerName.trim().equalsIgnoreCase("")){
                llName.setVisibility(View.GONE);
            }
        }catch (Exception ex){}


        UIV3Button btnConfirm = bottomSheetView.findViewById(R.id.button_continue);

        btnConfirm.setButtonState(true,true);
        bottomSheetView.findViewById(R.id.ivClose).setOnClickListener(v->{
            bottomDialog.hide();
        });
        btnConfirm.setOnClickListener(v->{
            bottomDialog.hide();
            buttonClickListenner.continueClick();
        });

        tvTitle.setText(title);


        bottomDialog.setContentView(bottomSheetView);
        bottomDialog.show();
    }

    /**
     * Card picker sheet. When paymentTokenResponse is non-null, it shows a one-row swipe list for
     * the saved card, where a left swipe reveals a delete action, and reports taps and deletes to
     * visaBottomSheetClick. When it is null, the list and its heading are hidden. Below it,
     * visaList is shown as a four-column grid whose taps reach visaClick through
     * ListVisaCardAdapter.
     */
    public static void showChoseVisaCard(Context context,
                                         GetPaymentTokenResponse paymentTokenResponse,
                                         ChoseVisaBottomSheetClick visaBottomSheetClick,
                                         List<Bank> visaList,
                                         ListVisaCardAdapter.VisaClick visaClick
    ){
        BottomSheetDialog bottomDialog = new BottomSheetDialog(context, R.style.DialogStyle);
        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.uiv3_chose_visa_card, null);

        SwipeMenuListView menuListView = bottomSheetView.findViewById(R.id.save_card_list);
        UIV3TextView textView = bottomSheetView.findViewById(R.id.text_tittle);
        // Closing only hides the sheet; neither listener is notified.
        bottomSheetView.findViewById(R.id.ivClose).setOnClickListener(v->{bottomDialog.hide();});
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator(){
            // The list calls this for each row's menu. Every row gets a single red delete item 90
            // dp wide, which is index 0 in the menu click handler below.
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(context);


                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setBackground(R.color.sematic_error_500);
                deleteItem.setTitle("Xóa");
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setWidth(ScreenSizeUtils.dpToPx(90,context));
                // add to menu

                menu.addMenuItem(deleteItem);
            }
        };
        // set MenuCreator
        menuListView.setMenuCreator(creator);
        if(paymentTokenResponse != null){

            ArrayList<SavedVisaCard> savedVisaCardArrayList = new ArrayList<>();
            // Worked example: a 16-character id 1234567812345678 becomes substring(12), which is
            // 5678. An id of 4 characters or fewer, or a null id, is kept unchanged.
            String accountId = paymentTokenResponse.getAccountId();
            // only the last 4 digits of a longer account id are shown
            String cardNumber = accountId != null && accountId.length() > 4
                    ? paymentTokenResponse.getAccountId().substring( paymentTokenResponse.getAccountId().length() - 4 ) : accountId;
            // The icon address is a template whose BANK_CODE token is replaced with the payment
            // method. replaceAll reads its first argument as a regex and treats $ and backslash in
            // the replacement specially. The list holds only this one card, so every position the
            // handlers below receive is 0.
            savedVisaCardArrayList.add(new SavedVisaCard(
                    "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png"
                            .replaceAll("BANK_CODE",paymentTokenResponse.getPaymentMethod())
                    ,cardNumber));


            menuListView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);

            menuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    switch (index) {
                        // delete is the menu's only item
                        case 0:
                            // The swiped card is passed on, but this code does not remove the row
                            // from savedVisaCardArrayList or refresh the adapter.
                            visaBottomSheetClick.deleteSavedCard(savedVisaCardArrayList.get(position));
                            break;
                    }
                    // false : close the menu; true : not close the menu
                    return false;
                }
            });
            menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A row tap reports the card but leaves the sheet open; the log line records
                    // only the position.
                    visaBottomSheetClick.choseSavedCard(savedVisaCardArrayList.get(position));
                    Log.d("Visa click",""+position);
                }
            });

            // The adapter reads the same list the click handlers index into, so adapter positions
            // and list indexes line up.
            ListElementAdapter listElementAdapter = new ListElementAdapter(savedVisaCardArrayList,context);

            // Left
            menuListView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
            menuListView.setAdapter(listElementAdapter);
        }

        else{
            menuListView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }

        RecyclerView rvVisa = bottomSheetView.findViewById(R.id.card_container);

        // The grid always has four columns whatever the size of visaList, and it is shown whether
        // or not a saved card exists.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,4);
        ListVisaCardAdapter visaAdapter = new ListVisaCardAdapter(context,visaList, visaClick);
        rvVisa.setLayoutManager(gridLayoutManager);
        rvVisa.setAdapter(visaAdapter);

        bottomDialog.setContentView(bottomSheetView);
        // If show throws, the exception is swallowed and the method returns normally with no sheet
        // visible.
        try {
            bottomDialog.show();
        }
        catch(Exception e){
        }
    }

    /**
     * Shows homeItems in a grid of spanCount columns with 5 dp spacing. A tap dismisses the sheet
     * first, then passes the item on if onClickHomeItem is non-null. These grid sheets dismiss
     * rather than hide, unlike the confirmation sheets.
     */
    public static void showListAnother(Context context,
                                       List<HomeItem> homeItems,
                                       int spanCount,
                                         UIV3HomeItemAdapter.OnClickHomeItem onClickHomeItem
    ){
        BottomSheetDialog bottomDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.view_uiv3_bottom_choose_another, null);
        bottomSheetView.findViewById(R.id.ivClose).setOnClickListener(v->{bottomDialog.dismiss();});

        RecyclerView rvType = bottomSheetView.findViewById(R.id.rvType);
        // spanCount must be at least 1, or GridLayoutManager throws IllegalArgumentException.
        rvType.setLayoutManager(new GridLayoutManager(context,spanCount));
        // Each call builds a fresh view tree, so the decoration is added only once per
        // RecyclerView and spacing does not stack.
        rvType.addItemDecoration(new SpacesItemDecoration(context,R.dimen.dimen_5dp,R.dimen.dimen_5dp));
        rvType.setAdapter(new UIV3HomeItemAdapter(context, homeItems, new UIV3HomeItemAdapter.OnClickHomeItem() {
            @Override
            public void onClickHomeItem(HomeItem item) {
                bottomDialog.dismiss();
                if(onClickHomeItem != null){onClickHomeItem.onClickHomeItem(item);}
            }
        }));
        bottomDialog.setContentView(bottomSheetView);
        bottomDialog.show();
    }

    /**
     * Same grid and tap handling as showListAnother, but uses the service layout and sets its
     * title text as given.
     */
    public static void showListCategory(Context context,
                                        String title,
                                        List<HomeItem> homeItems,
                                        int spanCount,
                                        UIV3HomeItemAdapter.OnClickHomeItem onClickHomeItem
    ){
        BottomSheetDialog bottomDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.view_uiv3_bottom_choose_service, null);
        bottomSheetView.findViewById(R.id.ivClose).setOnClickListener(v->{bottomDialog.dismiss();});

        ((TextView)bottomSheetView.findViewById(R.id.tvTitle)).setText(title);

        RecyclerView rvType = bottomSheetView.findViewById(R.id.rvType);
        rvType.setLayoutManager(new GridLayoutManager(context,spanCount));
        rvType.addItemDecoration(new SpacesItemDecoration(context, R.dimen.dimen_5dp, R.dimen.dimen_5dp));
        rvType.setAdapter(new UIV3HomeItemAdapter(context, homeItems, new UIV3HomeItemAdapter.OnClickHomeItem() {
            @Override
            public void onClickHomeItem(HomeItem item) {
                bottomDialog.dismiss();
                if (onClickHomeItem != null) {
                    onClickHomeItem.onClickHomeItem(item);
                }
            }
        }));
        bottomDialog.setContentView(bottomSheetView);
        bottomDialog.show();
    }

    /**
     * The title goes through WordUtils.capitalize, which uppercases the first letter of each
     * whitespace-separated word, so pay bills becomes Pay Bills and a null title stays null. The
     * column count is derived from the list instead of passed in.
     */
    public static void showListCategory(Context context,
                                        String title,
                                        List<HomeItem> homeItems,
                                        UIV3HomeItemAdapter.OnClickHomeItem onClickHomeItem
    ){
        BottomSheetDialog bottomDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.view_uiv3_bottom_choose_service, null);
        bottomSheetView.findViewById(R.id.ivClose).setOnClickListener(v->{bottomDialog.dismiss();});

        ((TextView)bottomSheetView.findViewById(R.id.tvTitle)).setText(WordUtils.capitalize(title));

        RecyclerView rvType = bottomSheetView.findViewById(R.id.rvType);
        // Columns are the smaller of 4 and the item count: 10 items give 4 columns and 3 items
        // give 3. An empty list gives 0, which GridLayoutManager rejects with
        // IllegalArgumentException, so homeItems must hold at least one item; a null list fails
        // earlier, at size().
        rvType.setLayoutManager(homeItems.size() >= 4 ? new GridLayoutManager(context,4) : new GridLayoutManager(context,homeItems.size()));
        rvType.addItemDecoration(new SpacesItemDecoration(context, R.dimen.dimen_5dp, R.dimen.dimen_5dp));
        rvType.setAdapter(new UIV3HomeItemAdapter(context, homeItems, new UIV3HomeItemAdapter.OnClickHomeItem() {
            @Override
            public void onClickHomeItem(HomeItem item) {
                bottomDialog.dismiss();
                if (onClickHomeItem != null) {
                    onClickHomeItem.onClickHomeItem(item);
                }
            }
        }));
        bottomDialog.setContentView(bottomSheetView);
        bottomDialog.show();
    }

    /**
     * Adapter for the saved-card swipe list. It keeps the caller's list by reference instead of
     * copying it, and the click handlers in showChoseVisaCard index into that same list.
     */
    public static class ListElementAdapter extends BaseAdapter {
        // saved cards shown in the list
        ArrayList<SavedVisaCard> data;

        LayoutInflater layoutInflater;
        Context context;
        /**
         * The inflater is taken from the context once and reused for every row.
         */
        public ListElementAdapter(ArrayList<SavedVisaCard> data, Context context) {
            this.data = data;
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            // The row count is the list size, so the list must be non-null before the list view
            // asks for it.
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            // The row id is simply its position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Every call inflates a new row, so any view passed in is replaced. The row shows
            // cardNumber as text, and Glide loads the bank icon from getUrl into the image view.
            view = layoutInflater.inflate(R.layout.uiv3_save_visa_card, null);
            ImageView ivIcon = view.findViewById(R.id.image_bank_icon);
            TextView text_card_number = view.findViewById(R.id.text_card_number);
            text_card_number.setText(data.get(i).cardNumber);
            Glide.with(context).load(data.get(i).getUrl()).into(ivIcon);

            return view;
        }
    }

    /**
     * Confirm callback shared by the four confirmation sheets. It fires once per confirm tap,
     * after the sheet is hidden, and never from the close icon.
     */
    public interface ButtonClickListenner {
        void continueClick();
    }

    public interface ChoseVisaBottomSheetClick {
        /**
         * Receives the card whose delete action was tapped in the swipe list.
         */
        void deleteSavedCard(SavedVisaCard card);
        /**
         * Receives the card whose row was tapped; the sheet stays open afterwards.
         */
        void choseSavedCard(SavedVisaCard card);
    }
}
