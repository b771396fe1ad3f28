/*
 * Shows the details of one wallet transaction passed in the fragment arguments as a serialized
 * TransactionHistory under "transactionDetail". onCreateView builds the view once and fills in the
 * amounts, status, fee and promotion. It also fills the fields packed into the '#'-separated
 * detail string, and for service code "10" it lets the user open the card serial, PIN and expiry
 * in BuyCardPrepaidBottomSheetFragment. The same record then picks the continue button label, and
 * that label alone decides which screen the button opens. Wallet user id, phone and balance are
 * read from SessionManager in onCreate.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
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

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class TopupTransactionHistoryFragmentDetail extends Fragment {

    private ImageView ivBack;
    private static final String TAG = PrudentialActivity.class.getName();
    private Button mContinueButton;
    private View mView;
    private long mSumAmount = 0;
    private String userId = "";
    private String phone = "";
    private String active_balance = "";
    private AwesomeProgressDialog mDialog = null;
    /**
     * Formats whole amounts grouped by thousands using the default locale's symbols, so 1500000
     * becomes 1,500,000 where the separator is a comma; each caller appends the currency sign
     * itself.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    private TransactionHistory mTransactionDetail = null;
    /**
     * Set from the transaction description and service code in onCreateView; the button click
     * switches on this exact text, so an empty or any other value makes the button do nothing.
     */
    private String mContinueText = "";
    /**
     * Card fields for service code "10", kept as fields because the card row's click listener
     * reads them later, at click time; serial staying empty disables that click.
     */
    private String serial = "";
    private String pincode = "";
    private String expireDate = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and filled only on the first call; later calls, such as when the
        // fragment comes back from the back stack, return the same cached view without reading the
        // arguments again.
        if (null == mView) {
            mView = inflater.inflate(R.layout.transaction_history_detail_fragment, container, false);

            UIV3NavigationBar nbTitle = mView.findViewById(R.id.nbTitle);
            nbTitle.setTittle("Chi Tiết Giao Dịch");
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

            // A missing bundle or a wrong type is swallowed and leaves mTransactionDetail null, in
            // which case no field is filled and the continue label stays empty.
            try {
                mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception ex) {
            }
            final CustomTextView tvSumAmount = mView.findViewById(R.id.tvSumAmount);
            final CustomTextView tvServiceName = mView.findViewById(R.id.tvServiceName);
            final CustomTextView tvTime = mView.findViewById(R.id.tvTime);
            final CustomTextView tvStatus = mView.findViewById(R.id.tvStatus);
            final CustomTextView tvFee = mView.findViewById(R.id.tvFee);
            final CustomTextView tvNguonTien = mView.findViewById(R.id.tvNguonTien);
            final CustomTextView tvPromontion = mView.findViewById(R.id.tvPromontion);
            final CustomTextView tvTransactoinId = mView.findViewById(R.id.tvTransactoinId);
            final CustomTextView tvPhoneNumber = mView.findViewById(R.id.tvPhoneNumber);
            final CustomTextView tvSupplier = mView.findViewById(R.id.tvSupplier);
            final CustomTextView tvAmount = mView.findViewById(R.id.tvAmount);
            final CustomTextView tvPhoneName = mView.findViewById(R.id.tvPhoneName);
            final ImageView ivServiceLogo = mView.findViewById(R.id.ivServiceLogo);

            final LinearLayout lnCardDetail = mView.findViewById(R.id.lnCardDetail);
            final LinearLayout lnMenhGia = mView.findViewById(R.id.lnMenhGia);



            if (mTransactionDetail != null) {
                tvSumAmount.setText(amountFormat.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ");
                tvTime.setText(mTransactionDetail.getCreateDate());
                // Status "0" is shown as success in green, "-2" and "-45" as still processing, and
                // every other value as failed; both non-success labels use red.
                if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                    tvStatus.setText("Thành công");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                } else if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") == false
                        && mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45") == false) {
                    tvStatus.setText("Thất bại");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                } else {
                    tvStatus.setText("Đang xử lý");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                }
                try {
                    // A null or empty fee keeps the layout's own text. Otherwise the fee is
                    // formatted, and a fee of exactly "0" is then overwritten with the free label
                    // in green; a non-numeric fee is dropped by the catch with the view left
                    // unchanged.
                    if (mTransactionDetail.getFee() != null
                            && !mTransactionDetail.getFee().equalsIgnoreCase("")) {
                        tvFee.setText(amountFormat.format(Long.parseLong(mTransactionDetail.getFee())) + "đ");
                        if (mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                            tvFee.setText("Miễn phí");
                            tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                        }
                    }
                } catch (Exception e) {

                }

                // The promotion amount wins; the discount amount is used only when the promotion
                // is missing, empty, unparsable or zero. Example: promotion "" and discount "5000"
                // shows 5,000đ, while promotion "2000" shows 2,000đ whatever the discount.
                long promotionAmount = 0;
                if (mTransactionDetail.getPromotionAmount() != null
                        && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    } catch (Exception e) {

                    }
                }
                if (promotionAmount == 0) {
                    if (mTransactionDetail.getDiscountAmount() != null
                            && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase(""))
                        try {
                            promotionAmount = Long.parseLong(mTransactionDetail.getDiscountAmount());
                        } catch (Exception e) {

                        }
                }
                tvPromontion.setText(amountFormat.format(promotionAmount) + "đ");

                try {
                    // The face-value row is hidden for every transaction shown here.
                    lnMenhGia.setVisibility(View.GONE);
                } catch (Exception ex) {

                }

                tvAmount.setText(amountFormat.format(Long.parseLong(mTransactionDetail.getAmount())) + "đ");
                tvNguonTien.setText("Ví VNPT Pay");

                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    // One catch covers the whole parse, so an exception part way through leaves
                    // the later views unfilled.
                    try {
                        // detail format: serviceCode#phoneNumber#supplierCode#transactionId[#serial#pincode#expireDate]
                        String[] arrData = mTransactionDetail.getDetail().split("#");
                        // With fewer than four fields all detail views are skipped; fields beyond
                        // the first four are read only for service code "10".
                        if (arrData.length >= 4) {
                            String serviceCode = arrData[0];
                            String phoneNumber = arrData[1];
                            String supplierCode = arrData[2];
                            String transactionId = arrData[3];
                            tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));
                            tvPhoneNumber.setText(phoneNumber);


                            try {
                                // If the code has no provider name of its own (an empty string),
                                // it is first mapped through Util.getSupplierValue and then looked
                                // up again.
                                tvSupplier.setText(Util.getServiceProviderName(supplierCode).equalsIgnoreCase("") ? Util.getServiceProviderName(Util.getSupplierValue(supplierCode)) : Util.getServiceProviderName(supplierCode));
                            } catch (Exception ex) {

                            }


                            tvTransactoinId.setText(transactionId);
                            Context context = ivServiceLogo.getContext();
                            // The logo is resolved by drawable name at run time; getIdentifier
                            // returns 0 when no drawable of that name exists.
                            int id = context.getResources().getIdentifier(Util.getDrawableByService(serviceCode), "drawable", context.getPackageName());
                            ivServiceLogo.setImageResource(id);
                            ivServiceLogo.setBackgroundResource(id);

                            if (serviceCode.equalsIgnoreCase("10")) {
                                try{
                                    // Fields are read in order, so a detail with only five or six
                                    // parts keeps whatever was read before the index error; with
                                    // exactly four parts serial stays empty and the click does
                                    // nothing.
                                    serial = arrData[4];
                                    pincode = arrData[5];
                                    expireDate = arrData[6];
                                }catch (Exception ex){

                                }

                                lnCardDetail.setVisibility(View.VISIBLE);
                                lnCardDetail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The bottom sheet is given a list holding just this one
                                        // card, under "listCards".
                                        if(!serial.equalsIgnoreCase("")){
                                            List<CardDetail> listCards = new ArrayList<>();
                                            CardDetail cardDetail = new CardDetail();
                                            cardDetail.setSerial(serial);
                                            cardDetail.setPinCode(pincode);
                                            cardDetail.setExpiredDate(expireDate);
                                            listCards.add(cardDetail);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("listCards", (Serializable) listCards);
                                            BottomSheetDialogFragment bottomSheetDialogFragment = new BuyCardPrepaidBottomSheetFragment();
                                            bottomSheetDialogFragment.setArguments(bundle);
                                            bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), "buyCardPrepaidBottomSheetFragment");
                                        }


                                    }
                                });
                            } else {
                                lnCardDetail.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception ex) {

                    }

                }
            }

            if (mTransactionDetail != null
                    ) {
                // The description sets a first label, then a service code of "3" or "10" at the
                // start of the detail overrides it, so the code wins when both are present.
                // Example: a description containing "Topup" with a detail starting "10#" ends with
                // the buy-more label.
                if (mTransactionDetail.getDescription().contains("Topup")) {
                    mContinueText =  "Nạp thêm";
                    tvPhoneName.setText("Số điện thoại nhận");

                } else if (mTransactionDetail.getDescription().contains("Mua ma the")) {
                    mContinueText = "Mua thêm";
                    tvPhoneName.setText("Số nhận mã thẻ");

                }

                if (mTransactionDetail.getDetail() != null
                        && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    try {
                        String[] arrData = mTransactionDetail.getDetail().split("#");
                        if (arrData[0].equalsIgnoreCase("3")) {
                            mContinueText =  "Nạp thêm";
                        } else if (arrData[0].equalsIgnoreCase("10")) {
                            mContinueText = "Mua thêm";
                        }
                    } catch (Exception ex) {

                    }
                }
            }

            mContinueButton = mView.findViewById(R.id.continue_button);
            mContinueButton.setText(mContinueText);

            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = null;


                    // Only the two labels set above map to a screen; any other text, including the
                    // empty default, returns without navigating.
                    switch (mContinueText) {
                        case "Nạp thêm":
                            intent = new Intent(getActivity(), UIV3TopupActivity.class);


                            break;
                        case "Mua thêm":
                            intent = new Intent(getActivity(), UIV3BuyCardActivity.class);

                            break;
                        default:
                            return;
                    }
                    // The target screen is started as a new task and the hosting activity is
                    // finished, so pressing back does not return to this detail.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            });


        }



        return mView;
    }


}
