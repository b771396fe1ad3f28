/*
 * Renders the detail screen for one top-up or prepaid-card transaction, using a TransactionHistory
 * passed in the fragment arguments under "transactionDetail". onCreateView inflates the layout
 * once, splits the record's '#'-joined detail string into fixed positions, fills the labels and
 * logo, and computes the displayed total. The service id then sets two pieces of shared state.
 * mContinueText is what the continue button later switches on to open either the top-up or the
 * card-buying screen. The serial, pincode and expireDate fields are what a tap on the card row
 * packs into a bottom sheet.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardPrepaidBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard.UIV3BuyCardActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class TopupLocalTransactionHistoryFragmentDetail extends Fragment {


    private static final String TAG = PrudentialActivity.class.getName();

    private long mSumAmount = 0;
    private String userId = "";
    private String phone = "";
    private String active_balance = "";
    private AwesomeProgressDialog mDialog = null;
    /**
     * Shared by every amount label; it groups digits in threes, so 96100 becomes 96,100 where the
     * default locale uses a comma, and each caller appends a literal "đ".
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private TransactionHistory mTransactionDetail = null;
    /**
     * Holds the continue button's label and also selects its action; it stays empty unless a
     * detail record is parsed, and then the button does nothing.
     */
    private String mContinueText = "";
    /**
     * Card fields start as empty strings rather than null, so the equalsIgnoreCase checks on
     * serial cannot throw even when the record has no card data.
     */
    private String serial = "";
    private String pincode = "";
    private String expireDate = "";

    private ImageView ivBack;
    private Button mContinueButton;
    private View mView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The wallet user id, phone and balance are read from the session once per fragment
        // creation; nothing in onCreateView reads them.
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mView. A later onCreateView, such as one on return from the
        // back stack, returns it as is without re-reading arguments or re-parsing the record.
        if(mView == null){
            mView = inflater.inflate(R.layout.transaction_history_detail_fragment, container, false);
            UIV3NavigationBar nbTitle = mView.findViewById(R.id.nbTitle);
            nbTitle.setTittle("Chi Tiết Giao Dịch");
            // The navigation bar's back action and the separate ivBack image both hand off to the
            // host activity's back handling.
            nbTitle.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            ivBack = mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            // If arguments are missing or the value is not a TransactionHistory, the exception is
            // swallowed and mTransactionDetail stays null. Only the back handlers and an empty,
            // inert continue button are then set up.
            try {
                mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            }catch (Exception ex){}


            CustomTextView tvSumAmount = mView.findViewById(R.id.tvSumAmount);
            CustomTextView tvServiceName = mView.findViewById(R.id.tvServiceName);
            CustomTextView tvTime = mView.findViewById(R.id.tvTime);
            CustomTextView tvStatus = mView.findViewById(R.id.tvStatus);
            CustomTextView tvFee = mView.findViewById(R.id.tvFee);
            CustomTextView tvNguonTien = mView.findViewById(R.id.tvNguonTien);
            CustomTextView tvPromontion = mView.findViewById(R.id.tvPromontion);
            CustomTextView tvTransactoinId = mView.findViewById(R.id.tvTransactoinId);
            CustomTextView tvPhoneNumber = mView.findViewById(R.id.tvPhoneNumber);
            CustomTextView tvSupplier = mView.findViewById(R.id.tvSupplier);
            CustomTextView tvAmount = mView.findViewById(R.id.tvAmount);
            CustomTextView tvPhoneName = mView.findViewById(R.id.tvPhoneName);
            ImageView ivServiceLogo = mView.findViewById(R.id.ivServiceLogo);

            LinearLayout lnCardDetail = mView.findViewById(R.id.lnCardDetail);

            if(mTransactionDetail!=null){

                // A null or empty detail string skips all field binding, so the views keep their
                // layout defaults.
                if(mTransactionDetail.getDetail()!=null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())){
                    try{
                        // Detail is a '#'-separated list of transaction fields
                        String[] detail = mTransactionDetail.getDetail().split("#", -1);
                        // Field order: 0 service id, 1 status, 2 trans id, 3 phone, 4 provider, 5
                        // source name, 6 fee, 7 promotion, 8 amount, 9 transaction id, then
                        // optionally 10 to 12 for card data. The -1 limit keeps trailing empty
                        // fields, so "a#b#" splits into 3 elements, not 2, and the indexes stay
                        // fixed. A record with fewer than 10 fields is not read.
                        if(detail.length>=10) {
                            String serviceId = detail[0];
                            String status = detail[1];
                            String transId = detail[2];
                            String phoneNumber = detail[3];
                            String providerCode = detail[4];
                            String sourceName = detail[5];
                            // Fee falls back to "0" unless field 6 is non-empty and all digits, so
                            // "1100" is used but "-500" or "1.5" become 0. The isEmpty check is
                            // needed because isDigitsOnly accepts an empty string.
                            String fee = "0";
                            if(!TextUtils.isEmpty(detail[6]) && TextUtils.isDigitsOnly(detail[6])){
                                fee = detail[6];
                            }
                            String promotionAmount = detail[7];
                            String amount = detail[8];
                            String transactionId = detail[9];

                            tvServiceName.setText(Constants.LIST_SERVICES.get(serviceId));
                            tvPhoneNumber.setText(phoneNumber);
                            tvSupplier.setText(Util.getServiceProviderName(providerCode));
                            tvTransactoinId.setText(transactionId);

                            Context ivServiceLogoContext = ivServiceLogo.getContext();
                            // getIdentifier looks up the drawable by the name Util returns for
                            // this service id and yields 0 when no drawable has that name; the
                            // same id is set as both image and background.
                            int logoIndex = ivServiceLogoContext.getResources().getIdentifier(Util.getDrawableByService(serviceId), "drawable", ivServiceLogoContext.getPackageName());
                            ivServiceLogo.setImageResource(logoIndex);
                            ivServiceLogo.setBackgroundResource(logoIndex);

                            // Status "0" shows the green "Thành công" label, "-2" and "-45" share
                            // the red "Đang xử lý" label, and any other value, including an empty
                            // field, falls through to the red "Thất bại" label.
                            if (status.equalsIgnoreCase("0")) {
                                tvStatus.setText("Thành công");
                                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                            } else if (status.equalsIgnoreCase("-2") || status.equalsIgnoreCase("-45")) {
                                tvStatus.setText("Đang xử lý");
                                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                            } else {
                                tvStatus.setText("Thất bại");
                                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                            }

                            long total = 0;
                            // Total is amount plus fee minus promotion, e.g. 100000 + 1100 - 5000
                            // = 96100, shown as 96,100đ. Amount and promotion are not checked
                            // first, so a non-numeric one throws into the outer catch. That leaves
                            // the amount labels, source and continue action unset, although the
                            // status label above is already filled.
                            total = Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promotionAmount);
                            tvSumAmount.setText(nft.format(total) + "đ");
                            tvTime.setText(mTransactionDetail.getCreateDate());
                            tvFee.setText(nft.format(Long.parseLong(fee)) + "đ");
                            tvPromontion.setText(nft.format(Long.parseLong(promotionAmount)) + "đ");
                            tvAmount.setText(nft.format(Long.parseLong(amount)) + "đ");
                            tvNguonTien.setText(sourceName);

                            // Service id "10" takes the card-purchase path, where the button buys
                            // more cards and the card row may be shown; every other id is treated
                            // as a top-up.
                            if(serviceId.equalsIgnoreCase("10")){
                                mContinueText = "Mua thêm";
                                tvPhoneName.setText("Số điện thoại nhận");
                                // Fields 10 to 12 are optional. With 11 fields, serial is set and
                                // the next index throws, so pincode and expireDate keep their
                                // previous values, which are empty on the first parse.
                                try{
                                    serial = detail[10];
                                    pincode = detail[11];
                                    expireDate = detail[12];
                                }catch (Exception ex){}
                                // The card row is visible only when a serial was read.
                                lnCardDetail.setVisibility(serial.equalsIgnoreCase("")?View.GONE:View.VISIBLE);

                                lnCardDetail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The handler reads the card fields at tap time, not
                                        // values captured when the listener was attached.
                                        if(!serial.equalsIgnoreCase("")){
                                            // The single card is wrapped in a one-element list
                                            // under the "listCards" argument key and shown through
                                            // the activity's support fragment manager.
                                            ArrayList<CardDetail> listCards = new ArrayList<>();
                                            CardDetail cardDetail = new CardDetail();
                                            cardDetail.setSerial(serial);
                                            cardDetail.setPinCode(pincode);
                                            cardDetail.setExpiredDate(expireDate);
                                            listCards.add(cardDetail);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("listCards", listCards);
                                            BuyCardPrepaidBottomSheetFragment bottomSheetDialogFragment = new BuyCardPrepaidBottomSheetFragment();
                                            bottomSheetDialogFragment.setArguments(bundle);
                                            bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), "buyCardPrepaidBottomSheetFragment");
                                        }
                                    }
                                });
                            }else{
                                mContinueText = "Nạp thêm";
                                tvPhoneName.setText("Số nhận mã thẻ");
                                lnCardDetail.setVisibility(View.GONE);
                            }
                        }

                    }catch (Exception ex){

                    }

                }
            }

            mContinueButton = mView.findViewById(R.id.continue_button);
            mContinueButton.setText(mContinueText);
            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    // Matches the exact label strings assigned above, so a label changed in one
                    // place but not the other makes the button do nothing; an empty label also
                    // returns early.
                    switch (mContinueText) {
                        case "Nạp thêm":
                            intent = new Intent(getActivity(), UIV3TopupActivity.class);
                            break;
                        case "Mua thêm":
                            intent = new Intent(getActivity(), UIV3BuyCardActivity.class);
                            break;
                    }
                    if (intent == null) {
                        return;
                    }
                    // The chosen screen starts in a new task and the host activity is finished, so
                    // going back from it does not return to this detail screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
        }


        return mView;
    }
}
