/*
 * Shows the receipt screen after a successful phone top-up, filling text views from a serialized
 * TopupSuccess taken from the fragment arguments. Session details are read in onCreate, before
 * onCreateView reads the arguments and builds the view. Buttons either return to the home activity
 * or start a fresh top-up activity, clearing the task each time. For logged-in Vinaphone top-ups,
 * the auto-pay row replaces those buttons and can swap a registration fragment into the host's
 * container. As a request listener it hides the host BaseActivity's progress dialog on each
 * completion or error, and it registers its class name with that activity on every resume.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPayRegisterFragmentV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;

import me.anwarshahriar.calligrapher.Calligrapher;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class TopupFragmentPaymentSuccess extends Fragment implements BaseController.RequestListener{
    /**
     * With no fraction digits, amounts are grouped in thousands using the default locale's
     * separator, e.g. 50000 becomes "50,000" in an English locale, and any fractional part is
     * rounded away.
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
    private AwesomeErrorDialog mAwesomeNoticeDialog;
    private Button mContinue;
    private LinearLayout lnBackHome, lnAutoPay, lnPayAgain, lnFlowAutopay;
    private TextView tvPhoneNumber,
            tvSupplier,
            tvMoney,
            tvPromontion,
            tvSumAmount,
            tvMenhGia,
            tvTransactoinId,
            tvTime,
            tvDeal,
            tvNguonTien,
            tvFee;
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;
    private GetPromotionCodeTask mGetPromotionCodeTask = null;
    private String discountAmountId = "0";
    /**
     * Starts as an empty instance; onCreateView replaces it with the "topupSuccess" argument,
     * which is null when the bundle lacks that key.
     */
    private TopupSuccess mTopupSuccess = new TopupSuccess();
    private String bankCode = "";

    /**
     * Filled from the "sumAmountGiftCard" argument; getInt yields 0 when the key is absent.
     */
    private int mSumAmountGiftCard = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Session values are read once here and are not refreshed while the fragment lives.
        userName = mSessionManager.getUsername();
        userId = mSessionManager.getWalletUserId();
        email = mSessionManager.getEmail();
        phone = mSessionManager.getPhoneNumber();
        active_balance = mSessionManager.getBalance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_payment_success, container, false);
        Calligrapher calligrapher = new Calligrapher(getActivity());
        calligrapher.setFont(view, "OpenSans-Regular.ttf");
        // Any exception here, for example a null arguments bundle, is only logged and leaves the
        // field defaults in place; bankCode may still become null if its key is missing.
        try {
            mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard");
            bankCode = getArguments().getString("bankCode");

        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }

        try {
            // Kept in its own try so a failure here cannot undo the values read above; the int
            // from getInt is widened into the long field, and a missing key gives 0.
            mSumAmount = getArguments().getInt("sumAmount");
        } catch (Exception e) {
        }

        // Clears the shared static gift card selection so a later payment flow does not start with
        // a card chosen for this one.
        if (Constants.GIFT_CARD_SELECT != null) {
            Constants.GIFT_CARD_SELECT = null;
        }

        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NEW_TASK together with CLEAR_TASK removes the existing back stack, so pressing
                // back from home cannot return to this receipt; finish closes the current activity
                // as well.
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
        tvSumAmount = view.findViewById(R.id.tvSumAmount);
        // Each money field is formatted and then suffixed with the character đ, e.g. a sum of
        // 100000 is shown as "100,000đ" in an English locale.
        tvSumAmount.setText(nft.format(mTopupSuccess.getSumAmount()) + "\u0111");
        tvMoney = view.findViewById(R.id.tvMoney);
        tvMoney.setText(nft.format(mTopupSuccess.getMenhgia()) + "\u0111");
        tvNguonTien = view.findViewById(R.id.tvNguonTien);
        tvNguonTien.setText(mTopupSuccess.getNguonTien());
        tvFee = view.findViewById(R.id.tvFee);

        // The raw fee string is shown first, so any value other than "0" stays exactly as
        // received.
        tvFee.setText(mTopupSuccess.getFee());
        try {
            // Null or empty fees skip the override, and an exact "0", compared ignoring case, is
            // replaced by a fixed label in green; an exception inside the block is swallowed and
            // leaves the raw text.
            if (mTopupSuccess.getFee() != null && !mTopupSuccess.getFee().equalsIgnoreCase("")) {
                if (mTopupSuccess.getFee().equalsIgnoreCase("0")) {
                    tvFee.setText("Mi\u1ec5n ph\u00ed");
                    tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                }
            }

        } catch (Exception e) {

        }
        tvPromontion = view.findViewById(R.id.tvPromontion);

        // The voucher value is shown in the promotion row, while getPromotion feeds the deal row
        // below.
        int discount = mTopupSuccess.getVoucherValue();
        tvPromontion.setText(nft.format(discount) + "\u0111");

        tvDeal = view.findViewById(R.id.tvDeal);
        tvDeal.setText(nft.format(mTopupSuccess.getPromotion()) + "\u0111");
        tvTransactoinId = view.findViewById(R.id.tvTransactoinId);
        tvTransactoinId.setText(mTopupSuccess.getTransactionId());
        tvTime = view.findViewById(R.id.tvTime);
        tvTime.setText(mTopupSuccess.getTime());
        tvPhoneNumber = view.findViewById(R.id.tvPhoneNumber);
        tvPhoneNumber.setText(mTopupSuccess.getPhoneNumber());
        tvSupplier = view.findViewById(R.id.tvSupplier);
        tvSupplier.setText(mTopupSuccess.getSupplier());
        tvMenhGia = view.findViewById(R.id.tvMenhGia);
        tvMenhGia.setText(nft.format(mTopupSuccess.getMenhgia()) + "\u0111");
        mContinue = view.findViewById(R.id.continue_button);
        // Its click handler is set further down and is identical to the back arrow's: it goes home
        // with a cleared task.
        mContinue.setClickable(true);
        view.findViewById(R.id.btnMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts the top-up flow in a new, cleared task; the FROM_SUCCESS extra tells
                // TopupActivity that the launch came from this receipt.
                Intent intent = new Intent(getContext(), TopupActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("FROM_SUCCESS", true);
                startActivity(intent);
                getActivity().finish();
            }
        });

        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });


        // For a logged-in user the dialog button opens PromotionActivity; otherwise the button's
        // closure runs no action.
        mAwesomeNoticeDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.lucky_draw_poup_title))
                .setImage(getResources().getDrawable(R.drawable.promotion2));
        if (mSessionManager.isLoggedIn()) {
            mAwesomeNoticeDialog.setMessage(getString(R.string.lucky_draw_poup_body_logged_in))
                    .setButtonText(getString(R.string.view_detail))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            Intent intent = new Intent(getActivity(), PromotionActivity.class);
                            startActivity(intent);
                        }
                    });
        } else {
            mAwesomeNoticeDialog.setMessage(getString(R.string.lucky_draw_poup_body))
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    });
        }
        // Wraps the rest of the setup, so any exception, such as a null supplier, silently skips
        // the remaining lookups and visibility changes and leaves the layout's defaults.
        try {
            lnFlowAutopay = view.findViewById(R.id.lnFlowAutopay);
            lnBackHome = view.findViewById(R.id.lnBackHome);
            lnBackHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            });

            lnAutoPay = view.findViewById(R.id.lnAutoPay);
            lnAutoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes service id "33" with the face value and phone number; addToBackStack
                    // lets back return to this receipt, and commitAllowingStateLoss commits even
                    // after the activity has saved its state, so the change can be lost on
                    // restore.
                    Fragment autoPayRegisterFragment = new AutoPayRegisterFragmentV2();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("serviceId", "33");
                    bundle.putSerializable("amount", mTopupSuccess.getMenhgia());
                    bundle.putSerializable("phoneNumber", mTopupSuccess.getPhoneNumber());
                    autoPayRegisterFragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.fragment, autoPayRegisterFragment)
                            .commitAllowingStateLoss();
                }
            });


            lnPayAgain = view.findViewById(R.id.lnPayAgain);
            lnPayAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Does the same as the "more" button but is shown only inside the auto-pay
                    // row.
                    Intent intent = new Intent(getContext(), TopupActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("FROM_SUCCESS", true);
                    startActivity(intent);
                    getActivity().finish();
                }
            });

            // Logged-in Vinaphone top-ups get the auto-pay options instead of the regular buttons
            if (SessionManager.getInstance(getActivity()).isLoggedIn() && mTopupSuccess != null
                    && mTopupSuccess.getSupplier().equalsIgnoreCase("Vinaphone")) {
                // The supplier comparison ignores case, so "VINAPHONE" also matches; the remaining
                // buttons and the auto-pay row are hidden or shown in pairs so that only one set
                // is visible.
                mContinue.setVisibility(View.GONE);
                view.findViewById(R.id.btnMore).setVisibility(View.GONE);
                lnFlowAutopay.setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.btnMore).setVisibility(View.VISIBLE);
                mContinue.setVisibility(View.VISIBLE);
                lnFlowAutopay.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        return view;
    }

    /**
     * The progress dialog is hidden before the response is checked, so it closes on every reply;
     * the cast requires the host to be a BaseActivity.
     */
    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Only error code "00" counts as success; the lucky-draw URL branch runs no action on a
        // match.
        if (response != null && response.getErrorCode() != null && response.getErrorCode().equals("00")) {

            if (url.equals(WalletUser.API_GET_LIST_LUCKY_DRAW)) {

            }
        }

    }

    /**
     * Errors get the same dialog handling as completions, and the error itself is not shown to the
     * user.
     */
    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
    }

    /**
     * doInBackground returns null without doing any work, and the field holding this task stays
     * null in this fragment.
     */
    public class GetPromotionCodeTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }

    /**
     * Like the promotion task, its doInBackground returns null without doing any work.
     */
    public class GetUserInfoFinishTask extends AsyncTask<String, String, WalletUserResponse> {

        @Override
        protected WalletUserResponse doInBackground(String... params) {
            return null;
        }
    }

    /**
     * Records this fragment's simple class name as a step with the host on each resume; the
     * instanceof check skips hosts that are not BaseActivity instead of throwing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).pushTrashStepAction(TopupFragmentPaymentSuccess.class.getSimpleName());
        }

    }
}
