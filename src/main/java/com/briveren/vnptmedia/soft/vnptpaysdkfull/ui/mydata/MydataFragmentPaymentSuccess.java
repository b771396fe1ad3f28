/*
 * Shows the receipt screen for a completed data-package purchase. onCreate copies the user's
 * details from the session, and onCreateView reads a serialized TopupSuccess and amounts from the
 * fragment arguments, then formats them into text views with the đ currency sign. The back arrow
 * and the Continue button both restart the home activity in a fresh task. It also builds a
 * lucky-draw notice dialog whose message and button depend on login state. As a request listener,
 * both callbacks first hide the host activity's progress dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.util.Iterator;

import me.anwarshahriar.calligrapher.Calligrapher;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class MydataFragmentPaymentSuccess extends Fragment implements BaseController.RequestListener {

    /**
     * Session store shared with the rest of the app; onCreate reads the user fields from it and
     * onCreateView asks it for login state.
     */
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    /**
     * Groups thousands with the locale's separator and prints no fraction, so 50000 becomes
     * "50,000" in an English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private InquireResponse inquireResponse = null;
    long mSumAmount = 0;
    private int channelId = 1;
    private int discountAmount = 0;
    private boolean isConnected = false;
    private String mPaymentSelected = "";
    private String paymentType = "";
    private String receivePhone = "";
    private String serviceType = "";
    private String provinceId = "";
    private String fee = "";
    private InitResponse mInitResponse = null;
    private String mServiceProviderId = "";
    private String supplierValue = "";
    private String supplierName = "";
    private String mMerchantOrderId = "";
    private String mBank = "";
    private String mTransactionId = "";
    private String bankConnectType = "";
    private AwesomeProgressDialog mDialog = null;
    private TextView tvSumAmount;
    private TextView tvNguonTien;
    private TextView tvFee;
    private TextView tvMoney;
    private TextView tvDeal;
    private TextView tvPromontion;
    private TextView tvTransactoinId;
    private TextView tvTime;
    private TextView tvPhoneNumber;
    private TextView tvSupplier;
    private Button mContinue;

    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;
    private GetPromotionCodeTask mGetPromotionCodeTask = null;
    private String discountAmountId = "0";

    /**
     * Starts as an empty instance; onCreateView replaces it from the arguments and keeps this one
     * only if reading the arguments throws first.
     */
    private TopupSuccess mTopupSuccess = new TopupSuccess();
    private String bankCode = "";
    private int mSumAmountGiftCard = 0;

    private AwesomeErrorDialog mAwesomeNoticeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The values are copied once at creation, so later session changes are not reflected on
        // this screen.
        userName = mSessionManager.getUsername();
        userId = mSessionManager.getWalletUserId();
        email = mSessionManager.getEmail();
        phone = mSessionManager.getPhoneNumber();
        active_balance = mSessionManager.getBalance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LayoutInflater localInflater = LayoutInflater.from(getActivity());
        View rootView = localInflater.inflate(R.layout.mydata_fragment_payment_success, container, false);
        Calligrapher calligrapher = new Calligrapher(getActivity());
        calligrapher.setFont(rootView,"OpenSans-Regular.ttf");
        // If getArguments() returns null, the exception is logged and the gift-card sum and bank
        // code are skipped along with the receipt.
        try{
            mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard");
            bankCode = getArguments().getString("bankCode");
        }catch (Exception ex){
            Log.e("====ex",ex.getMessage());
        }
        // Kept in its own try so it does not depend on the block above; getInt yields 0 when the
        // key is absent, leaving mSumAmount at 0.
        try{
            mSumAmount = getArguments().getInt("sumAmount");
        }catch (Exception ex){

        }

        ImageView ivBack =  rootView.findViewById(R.id.ivBack);
        // NEW_TASK together with CLEAR_TASK empties the current task, so home becomes its only
        // activity; finish() also ends the host activity explicitly.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        tvSumAmount = rootView.findViewById(R.id.tvSumAmount);
        // The total goes through the shared formatter, so a sum of 120000 displays as "120,000đ".
        tvSumAmount.setText(nft.format(mTopupSuccess.getSumAmount()) + "\u0111");

        tvNguonTien = rootView.findViewById(R.id.tvNguonTien);
        tvNguonTien.setText(mTopupSuccess.getNguonTien());

        tvFee = rootView.findViewById(R.id.tvFee);
        tvFee.setText(mTopupSuccess.getFee());
        try{
            // Only an exact fee of "0" (case ignored) is swapped for a fixed label in green; a fee
            // such as "1000" keeps its raw text from the line above.
            if(mTopupSuccess.getFee()!=null && !mTopupSuccess.getFee().equalsIgnoreCase("") && mTopupSuccess.getFee().equalsIgnoreCase("0")){
                tvFee.setText("Miễn phí");
                tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
            }
        }catch (Exception ex){

        }
        // One try covers both amount and deal, so an exception here can leave either view showing
        // its layout default.
        try{
            tvMoney = rootView.findViewById(R.id.tvMoney);
            // Starts from the purchase total and is replaced only when a matching package is found
            // in the shared card list.
            long moneyItem = mTopupSuccess.getSumAmount();
            // Use the price of the data package matching the purchased value, if known
            if(Constants.CARDS_DATA!= null && Constants.CARDS_DATA.size()>0){
                // The first entry whose getMyData() equals the purchase's getMenhgia() wins; with
                // an entry of myData 5 and value 20000 and a purchase of menhgia 5 this shows
                // "20,000đ", while no match keeps the total.
                for (final CardValue mCardValue : Constants.CARDS_DATA){
                    if(mCardValue.getMyData() == mTopupSuccess.getMenhgia()){
                        moneyItem = mCardValue.getValue();
                        break;
                    }
                }
            }
            tvMoney.setText(nft.format(moneyItem) + "\u0111");

            tvDeal = rootView.findViewById(R.id.tvDeal);
            // The promotion amount is shown with the same thousands format and currency sign.
            tvDeal.setText(nft.format(mTopupSuccess.getPromotion()) + "\u0111");
        }catch (Exception ex){

        }

        tvPromontion = rootView.findViewById(R.id.tvPromontion);
        // In its own try so a failure here leaves the voucher view unchanged without affecting the
        // other fields.
        try{
            int voucherValue = mTopupSuccess.getVoucherValue();
            tvPromontion.setText(nft.format(voucherValue) + "\u0111");
        }catch (Exception ex){

        }

        tvTransactoinId = rootView.findViewById(R.id.tvTransactoinId);
        // Transaction id, time, phone number and supplier are shown exactly as the TopupSuccess
        // holds them, without formatting.
        tvTransactoinId.setText(mTopupSuccess.getTransactionId());

        tvTime = rootView.findViewById(R.id.tvTime);
        tvTime.setText(mTopupSuccess.getTime());

        tvPhoneNumber = rootView.findViewById(R.id.tvPhoneNumber);
        tvPhoneNumber.setText(mTopupSuccess.getPhoneNumber());

        tvSupplier = rootView.findViewById(R.id.tvSupplier);
        tvSupplier.setText(mTopupSuccess.getSupplier());

        mContinue = rootView.findViewById(R.id.continue_button);
        // Continue has the same effect as the back arrow: home in a cleared task and the host
        // activity finished.
        mContinue.setClickable(true);
        mContinue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        // Title and image are the same for everyone; only the message and the button behaviour set
        // below depend on login state.
        mAwesomeNoticeDialog =   new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.lucky_draw_poup_title))
                .setImage(getResources().getDrawable(R.drawable.promotion2));
        // For a logged-in user the button opens PromotionActivity on top of the current task, with
        // no flags, so this screen stays beneath it.
        if (mSessionManager.isLoggedIn()) {
            mAwesomeNoticeDialog.setMessage(getString(R.string.lucky_draw_poup_body_logged_in))
                    .setButtonText(getString(R.string.view_detail))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            Intent intent = new Intent(getActivity(),PromotionActivity.class);
                            startActivity(intent);
                        }
                    });
        } else {
            // For a guest the closure is empty, so the button adds no action of its own beyond
            // what the dialog does on a click.
            mAwesomeNoticeDialog.setMessage(getString(R.string.lucky_draw_poup_body))
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    });
        }
        return rootView;
    }

    /**
     * The host must be a BaseActivity, otherwise the cast fails; the progress dialog is hidden
     * before the response is examined. A response counts as successful only with a non-null error
     * code equal to "00", and the only request told apart is the lucky-draw list.
     */
    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (response != null && response.getErrorCode() != null){
            if (response.getErrorCode().equals("00")){
                if (url.equals(WalletUser.API_GET_LIST_LUCKY_DRAW)) {
                }
            }
        }
    }

    /**
     * Failures need no handling beyond hiding the progress dialog, again through the BaseActivity
     * cast.
     */
    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
    }

    /**
     * Background task typed to yield a WalletUserResponse; its background step returns null and it
     * declares no other steps.
     */
    public class GetUserInfoFinishTask extends AsyncTask<String, String, WalletUserResponse> {

        @Override
        protected WalletUserResponse doInBackground(String... params) {
            return null;
        }
    }

    /**
     * Background task typed to yield a String; its background step returns null and it declares no
     * other steps.
     */
    public class GetPromotionCodeTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }
}
