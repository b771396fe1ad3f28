/*
 * Shows the detail screen for one cash-in or cash-out wallet transaction, passed in the fragment
 * arguments under "transactionDetail". It fills in the amount, time, status, fee, transaction id
 * and the bank used as the money source. The view is inflated once and kept in mView, so later
 * onCreateView calls return the same tree without binding it again. When the transaction names a
 * bank and the shared Constants.BANK_LIST cache is empty, a GetListBankTask loads the banks in the
 * background, fills that cache and writes the matching bank code into tvNguonTien. The continue
 * button reopens the cash-in or cash-out flow, or asks a guest to log in.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.BankService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashout.CashOutActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class CashInOutTransactionHistoryFragmentDetail extends Fragment {
    private static final String TAG = PrudentialActivity.class.getName();

    private View mView;
    private ImageView ivBack;
    private Button mContinueButton;
    private CustomTextView tvNguonTien;
    private CustomTextView tvNguon;
    private long mSumAmount = 0;
    private String userId = "";
    private String phone = "";
    private String active_balance = "";
    private AwesomeProgressDialog mDialog = null;
    /**
     * Groups thousands and prints no decimals: for example, 1500000 is formatted as "1,500,000"
     * when the locale's grouping separator is a comma.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private TransactionHistory mTransactionDetail = null;
    /**
     * Label for the continue button, set only for cash-in ("Nạp thêm") or cash-out ("Rút thêm")
     * types; for any other type it stays empty.
     */
    private String mContinueText = "";
    private String serial = "";
    private String pincode = "";
    private String expireDate = "";
    private SessionManager mSessionManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wallet user id, phone and balance are read from the session when the fragment is
        // created, before any view exists.
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
    }

    @Override
    public void onDestroy() {
        // Cancelling with true interrupts the background request, and the task's dialog is hidden
        // here because onCancelled is only posted later to the main thread.
        if (mGetListBankTask != null) {
            mGetListBankTask.cancel(true);
            mGetListBankTask.mDialog.hide();
            mGetListBankTask = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSessionManager = SessionManager.getInstance(getActivity());
        // Binding happens only on the first call; when the fragment comes back from the back
        // stack, the cached mView is returned as it was and the arguments are not read again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.cashin_history_detail_fragment, container, false);

            UIV3NavigationBar mNavigationBar = mView.findViewById(R.id.nbTitle);
            mNavigationBar.setTittle("Chi Ti\u1EBFt Giao D\u1ECBch");
            mNavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

            // If the arguments are absent, or the value is missing or of another type, the
            // exception is swallowed and mTransactionDetail stays null. The views then keep their
            // layout defaults.
            try {
                mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");

            } catch (Exception e) {

            }
            // Each view is cast to CustomTextView, so the layout must declare these ids with that
            // class.
            AppCompatTextView tvSumAmount = (CustomTextView) mView.findViewById(R.id.tvSumAmount);
            AppCompatTextView tvServiceName = (CustomTextView) mView.findViewById(R.id.tvServiceName);
            AppCompatTextView tvTime = (CustomTextView) mView.findViewById(R.id.tvTime);
            AppCompatTextView tvStatus = (CustomTextView) mView.findViewById(R.id.tvStatus);
            AppCompatTextView tvFee = (CustomTextView) mView.findViewById(R.id.tvFee);
            tvNguonTien = mView.findViewById(R.id.tvNguonTien);
            tvNguon = mView.findViewById(R.id.tvNguon);
            AppCompatTextView tvTransactionId = (CustomTextView) mView.findViewById(R.id.tvTransactoinId);
            ImageView ivServiceLogo = mView.findViewById(R.id.ivServiceLogo);
            if (mTransactionDetail != null) {

                // The final amount must be a whole-number string because this parse is not inside
                // a try. For example, "250000" is shown as "250,000đ".
                tvSumAmount.setText(nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ");
                tvTime.setText(mTransactionDetail.getCreateDate());
                // Status "0" is shown as success in green. "-2" and "-45" are shown as processing,
                // and any other code as failed; both of those are red.
                if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                    tvStatus.setText("Thành công");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                } else {
                    if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                        tvStatus.setText("Đang xử lý");
                    } else {
                        tvStatus.setText("Thất bại");
                    }
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                }

                // The type is matched by substring and in this order, so any type containing
                // "TRANSFER" gets the wallet-to-wallet label and keeps the default logo, source
                // label and empty continue text. Both spellings of cash-in and cash-out are
                // accepted, for example "CASH_IN" and "CASH-IN".
                if (mTransactionDetail.getType().indexOf("TRANSFER") >= 0) {
                    tvServiceName.setText("Chuyển tiền từ ví sang ví");
                } else if (mTransactionDetail.getType().indexOf("CASH-IN") >= 0 || mTransactionDetail.getType().indexOf("CASH_IN") >= 0) {
                    tvServiceName.setText("Nạp tiền vào Ví");
                    ivServiceLogo.setBackground(getActivity().getDrawable(R.drawable.icon_cashin));
                    mContinueText = "Nạp thêm";
                    tvNguon.setText("Nguồn nạp");
                } else if (mTransactionDetail.getType().indexOf("CASH-OUT") >= 0 || mTransactionDetail.getType().indexOf("CASH_OUT") >= 0) {
                    tvServiceName.setText("Rút tiền từ Ví");
                    ivServiceLogo.setBackground(getActivity().getDrawable(R.drawable.icon_cashout));
                    mContinueText = "Rút thêm";
                    tvNguon.setText("Rút về");
                }

                try {
                    // A null or empty fee leaves the layout text. "5000" is shown as "5,000đ". "0"
                    // is first formatted and then replaced by the free label in green. A
                    // non-numeric fee throws inside the try, and the text stays as it was before
                    // that step.
                    if (mTransactionDetail.getFee() != null && !mTransactionDetail.getFee().equalsIgnoreCase("")) {
                        tvFee.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + "đ");
                        if (mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                            tvFee.setText("Miễn phí");
                            tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                        }
                    }
                } catch (Exception e) {

                }

                try {
                    tvTransactionId.setText(mTransactionDetail.getTransactionId());
                } catch (Exception e) {

                }

                // The source starts empty, so it shows nothing if no bank matches or while the
                // bank load is still running.
                tvNguonTien.setText("");

                // A bank id of 0 means there is no bank to look up, so the source stays blank.
                if (mTransactionDetail.getBankId() != 0) {
                    try {
                        // With the cache filled, the first bank whose id equals the transaction's
                        // bank id supplies the code; if none matches, the source stays empty.
                        if (Constants.BANK_LIST != null && Constants.BANK_LIST.size() > 0) {
                            for (Bank bank : Constants.BANK_LIST) {
                                if (bank.getId() == mTransactionDetail.getBankId()) {
                                    tvNguonTien.setText(bank.getCode());
                                    break;
                                }
                            }
                        } else {
                            // bank list not cached yet, load it and fill the source afterwards
                            mGetListBankTask = new GetListBankTask(-99);
                            // execute() runs onPreExecute on the main thread first, so the
                            // progress dialog shows before the request begins.
                            mGetListBankTask.execute();
                        }
                    } catch (Exception ex) {
                        Log.d(TAG, "onCreateView: " + ex.getMessage());
                    }

                }
            }

            mContinueButton = mView.findViewById(R.id.continue_button);
            // The button starts hidden; its label and click handler apply whenever it becomes
            // visible.
            mContinueButton.setVisibility(View.GONE);
            mContinueButton.setText(mContinueText);
            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A logged-in user restarts the matching flow in a new task, and this activity
                    // is finished so going back does not return here. Types that are neither
                    // cash-in nor cash-out return without any action.
                    if (mSessionManager.isLoggedIn()) {
                        Intent intent = null;
                        if (mTransactionDetail.getType().indexOf("CASH-IN") >= 0 || mTransactionDetail.getType().indexOf("CASH_IN") >= 0) {
                            intent = new Intent(getActivity(), CashInActivity.class);
                        } else if (mTransactionDetail.getType().indexOf("CASH-OUT") >= 0 || mTransactionDetail.getType().indexOf("CASH_OUT") >= 0) {
                            intent = new Intent(getActivity(), CashOutActivity.class);
                        } else {
                            return;
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        // A guest sees a dialog. The neutral button only dismisses it. The
                        // positive button opens the welcome screen with "loginForView" set and
                        // does not finish this activity.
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

        return mView;
    }

    /**
     * Holds the bank load that is currently running so that onDestroy can cancel it.
     */
    private GetListBankTask mGetListBankTask = null;

    /**
     * An inner AsyncTask that loads the bank list off the main thread. On success it replaces
     * Constants.BANK_LIST and writes the matching bank code into this fragment's tvNguonTien.
     */
    public class GetListBankTask extends AsyncTask<String, String, List<Bank>> {

        private long mStatus;
        /**
         * The dialog is built from getActivity() when the task is constructed, so the task must be
         * created while the fragment is attached.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());

        GetListBankTask(long status) {
            mStatus = status;
        }

        @Override
        protected List<Bank> doInBackground(String... params) {
            ListBank listData = new ListBank();
            List<Bank> bankList = new ArrayList<Bank>();
            // The list is returned only when the service reports error code "00". A null response
            // or null error code throws, is caught and gives null, so onPostExecute changes
            // nothing.
            listData = new BankService().getListData(-99);

            try {
                if (listData.getErrorCode().equalsIgnoreCase("00")) {
                    return listData.getListBank();
                } else {
                    return null;
                }
            } catch (Exception ex) {
                return null;
            }
        }

        @Override
        protected void onCancelled() {
            // Clearing mGetListBankTask on both end paths marks that no bank load is running.
            mGetListBankTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final List<Bank> pList) {
            mGetListBankTask = null;
            mDialog.hide();
            // A null or empty result leaves both the cache and the source untouched, so the next
            // screen that needs banks will try to load them again.
            if (pList != null && pList.size() > 0) {
                // The cache is replaced with a fresh list holding every returned bank. Unlike the
                // cached lookup, this loop does not stop at a match, so with duplicate ids the
                // last match sets the code.
                Constants.BANK_LIST = new ArrayList<>();
                for (Bank bank : pList) {
                    if (bank.getId() == mTransactionDetail.getBankId()) {
                        tvNguonTien.setText(bank.getCode());
                    }
                    Constants.BANK_LIST.add(bank);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // This runs on the main thread before doInBackground, so the dialog is visible for the
            // whole request.
            mDialog.show();
        }
    }

}
