/*
 * Shows one transaction passed under "transactionDetail" and offers a button to buy more. onCreate
 * reads the wallet session once, and onCreateView inflates and binds only on its first call. That
 * binding fills the status, amounts and '#'-separated detail fields. For card purchases it also
 * stores serial, pin code and expiry in fields that a click listener later packs into a bottom
 * sheet. The continue button checks login state and the operator of the session phone, then opens
 * another activity or shows a dialog.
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardPrepaidBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata.MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class MydataTransactionHistoryFragmentDetail extends Fragment {
    private static final String TAG = PrudentialActivity.class.getName();
    /**
     * Cached for the life of the fragment instance. Once set, every later onCreateView returns it
     * without rereading arguments or rebinding listeners.
     */
    private View mView;
    private ImageView ivBack;
    private Button mContinueButton;
    private long mSumAmount = 0l;
    private String userId = "";
    private String phone = "";
    private String active_balance = "";
    private SessionManager mSessionManager;
    private AwesomeProgressDialog mDialog = null;
    private DecimalFormat nft = new DecimalFormat("###,###");
    private TransactionHistory mTransactionDetail = null;
    /**
     * Stays empty, so the button shows no text, unless a transaction was loaded.
     */
    private String mContinueText = "";
    /**
     * Filled from detail parts 4 to 6 when the service id is "10", and read later by the card
     * row's click listener. An empty serial means there is no card to show.
     */
    private String serial = "";
    private String pincode = "";
    private String expireDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance, before any view exists. phone later decides which
        // screen the continue button opens.
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSessionManager = SessionManager.getInstance(getActivity());
        // Only the first call inflates and binds. Argument parsing, field filling and all
        // listeners below run once per instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.mydata_transaction_history_detail_fragment, container, false);

            UIV3NavigationBar nbTitle = mView.findViewById(R.id.nbTitle);

            nbTitle.setTittle("Chi Tiết Giao Dịch");
            nbTitle.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            ivBack = mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            try {
                // A missing arguments bundle or a value of another type is swallowed here and
                // leaves the detail null. Then only the back controls and the continue button are
                // wired, and the button has no text.
                mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            }catch (Exception ex){

            }
            AppCompatTextView tvSumAmount = (CustomTextView) mView.findViewById(R.id.tvSumAmount);
            AppCompatTextView tvServiceName = (CustomTextView) mView.findViewById(R.id.tvServiceName);
            AppCompatTextView tvTime = (CustomTextView) mView.findViewById(R.id.tvTime);
            AppCompatTextView tvStatus = (CustomTextView) mView.findViewById(R.id.tvStatus);
            AppCompatTextView tvFee = (CustomTextView) mView.findViewById(R.id.tvFee);
            AppCompatTextView tvNguonTien = (CustomTextView) mView.findViewById(R.id.tvNguonTien);
            AppCompatTextView tvPromontion = (CustomTextView) mView.findViewById(R.id.tvPromontion);
            AppCompatTextView tvTransactionId = (CustomTextView) mView.findViewById(R.id.tvTransactoinId);
            AppCompatTextView tvPhoneNumber = (CustomTextView) mView.findViewById(R.id.tvPhoneNumber);
            AppCompatTextView tvSupplier = (CustomTextView) mView.findViewById(R.id.tvSupplier);
            ImageView ivServiceLogo = mView.findViewById(R.id.ivServiceLogo);

            LinearLayout lnCardDetail = mView.findViewById(R.id.lnCardDetail);

            if(mTransactionDetail != null) {
                // The final amount here is parsed without null or empty checks,
                // so it must be a numeric string for this screen to build.
                String sumAmount = nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ";
                tvSumAmount.setText(sumAmount);
                tvTime.setText(mTransactionDetail.getCreateDate());
                // The status must be non-null. As in the other detail screen, "0" is success, "-2"
                // and "-45" are in progress, and anything else is shown as failed.
                if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                    tvStatus.setText("Thành công");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                } else if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                    tvStatus.setText("Đang xử lý");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                } else {
                    tvStatus.setText("Thất bại");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                }
                String fee;
                try {
                    // A null or empty fee leaves the layout's text. A numeric fee is formatted
                    // first, and "0" is then overwritten with the free label in green. A
                    // non-numeric fee throws from parseLong, is swallowed, and also leaves the
                    // layout text.
                    if (mTransactionDetail.getFee() != null && !mTransactionDetail.getFee().equalsIgnoreCase("")) {
                        fee = nft.format(Long.parseLong(mTransactionDetail.getFee())) + "đ";
                        tvFee.setText(fee);
                        if(mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                            fee = "Miễn phí";
                            tvFee.setText(fee);
                            tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                        }
                    }
                }catch (Exception ex){

                }
                // A non-zero parsed promotion wins. For example, promotion "" with discount "2000"
                // shows "2,000đ", and if both are missing or unparsable the row shows zero
                // followed by "đ".
                long promotion = 0l;
                try {
                    if (mTransactionDetail.getPromotionAmount() != null && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase(""))
                        promotion = Long.parseLong(mTransactionDetail.getPromotionAmount());
                }catch (Exception ex){
                }
                // Fall back to the discount amount when there is no promotion
                if(promotion == 0) {
                    try {
                        if (mTransactionDetail.getDiscountAmount() != null && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase(""))
                            promotion = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    }catch (Exception ex){ }
                }
                tvPromontion.setText(nft.format(promotion) + "đ");
                tvNguonTien.setText("Ví VNPT Pay");
                if (mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    try {
                        // Without a limit, split drops trailing empty parts. So "a#b#c#d#" gives
                        // four parts and no card data, and a detail with fewer than four parts
                        // fills none of these views and leaves the card row as laid out.
                        String detail[] = mTransactionDetail.getDetail().split("#");
                        if (detail.length >= 4) {
                            String service_id = detail[0];
                            String phoneNumber = detail[1];
                            String supplier = detail[2];
                            String desc = detail[3];
                            tvServiceName.setText(Constants.LIST_SERVICES.get(service_id));
                            tvPhoneNumber.setText(phoneNumber);
                            tvSupplier.setText(supplier);
                            // Here the fourth part goes into the transaction id view.
                            tvTransactionId.setText(desc);
                            Context context = ivServiceLogo.getContext();
                            // getIdentifier returns 0 when no drawable has that name. Any
                            // exception from this point on is swallowed by the outer catch, which
                            // also skips the card row setup.
                            int id = context.getResources().getIdentifier(Util.getDrawableByService(service_id), "drawable", context.getPackageName());
                            ivServiceLogo.setImageResource(id);
                            ivServiceLogo.setBackgroundResource(id);
                            // Only service id "10", compared ignoring case, shows the card row.
                            // Every other id hides it.
                            if(service_id.equalsIgnoreCase("10")){
                                // Card purchase: detail also carries serial, pin code and expiry date
                                try{
                                    // Missing trailing parts throw inside this try and keep what
                                    // was read before. With five parts, serial is set while pin
                                    // code and expiry stay empty. The card row is shown either
                                    // way.
                                    serial = detail[4];
                                    pincode = detail[5];
                                    expireDate = detail[6];
                                }catch (Exception ex){}
                                lnCardDetail.setVisibility(View.VISIBLE);
                                lnCardDetail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The row stays visible when serial is empty, but a click
                                        // then does nothing. Otherwise one CardDetail goes into a
                                        // list under "listCards", shown in a bottom sheet through
                                        // the activity's support fragment manager.
                                        if(!serial.equalsIgnoreCase("")){
                                            ArrayList<CardDetail> cards = new ArrayList<>();
                                            CardDetail cardDetail = new CardDetail();
                                            cardDetail.setSerial(serial);
                                            cardDetail.setPinCode(pincode);
                                            cardDetail.setExpiredDate(expireDate);
                                            cards.add(cardDetail);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("listCards", cards);
                                            BottomSheetDialogFragment buyCardPrepaidBottomSheetFragment = new BuyCardPrepaidBottomSheetFragment();
                                            buyCardPrepaidBottomSheetFragment.setArguments(bundle);
                                            buyCardPrepaidBottomSheetFragment.show(getActivity().getSupportFragmentManager(), "buyCardPrepaidBottomSheetFragment");
                                        }
                                    }
                                });
                            }else{
                                lnCardDetail.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }
            // The buy-more label is set only when a transaction was loaded.
            if(mTransactionDetail != null){
                mContinueText = "Mua thêm";
            }
            mContinueButton = mView.findViewById(R.id.continue_button);
            mContinueButton.setText(mContinueText);
            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Login state is read at click time, so logging in after the screen was built
                    // takes effect on the next click.
                    if (mSessionManager.isLoggedIn()) {
                        // The phone read in onCreate is mapped by Util to an operator code. Only
                        // "GPC" opens UIV3MydataActivity directly.
                        String supplier = Util.buildMobileOperator(phone);
                        if(supplier.equalsIgnoreCase("GPC")){
                            Intent intent = new Intent(getActivity(), UIV3MydataActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            // Finishing the host activity removes it, so back from the new screen
                            // does not return here.
                            getActivity().finish();
                        }else {
                            // Other operators get an error dialog whose button still opens
                            // MydataActivity, without finishing the current activity.
                            new AwesomeErrorDialog(getActivity())
                                    .setButtonText("Đã Hiểu")
                                    .setTitle("Thông Báo")
                                    .setMessage("Dịch vụ này chỉ dành cho thuê bao Vinaphone")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            Intent intent = new Intent(getActivity(), MydataActivity.class);
                                            startActivity(intent);
                                        }
                                    }).show();
                        }
                    }else{
                        // When not logged in, the neutral button runs nothing of its own, and the
                        // positive one opens WelcomeActivity with loginForView set to true.
                        new AwesomeInfoDialog(getContext())
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage("Bạn cần đăng nhập/đăng ký ví để sử dụng dịch vụ này.")
                                .setNeutralButtonText("Bỏ qua")
                                .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                                .setNeutralButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .setPositiveButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                                        intent.putExtra("loginForView", true);
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    }
                }
            });
        }
        // On repeat calls this is the cached view, with the values and listeners set on the first
        // pass.
        return mView;
    }
}
