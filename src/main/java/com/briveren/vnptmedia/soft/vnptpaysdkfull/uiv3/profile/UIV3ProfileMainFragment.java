/*
 * Builds the wallet profile tab: it shows the user's balance, identity level, name, phone and
 * avatar, and turns each row tap into a screen launch, clipboard copy, share sheet or logout
 * dialog. onCreateView inflates and wires the views once. setUpPrepaidCard fills them from
 * SessionManager, but only when the fragment is both resumed and visible. The bank-connect and
 * auto-cash-in rows each start an AsyncTask that shows a progress dialog, calls a service off the
 * main thread, then chooses the next screen from the reply. onDestroyView cancels whichever tasks
 * are still referenced.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin.AutoCashinInfoResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.AutoCashinService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autocashin.ActivityAutoCashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autocashin.ActivityChoseBankToAutoCashin;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3ActivityHelp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3SettingActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.remind.UIV3ReminderActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Handles the taps for every row registered in onCreateView; the edit-profile row has its own
 * listener instead.
 */
public class UIV3ProfileMainFragment extends Fragment implements View.OnClickListener {
    private View mView;
    private SessionManager sessionManager;
    private UIV3TextView mVersion;
    /**
     * Both flags must be true for setUpPrepaidCard to run; whichever of onResume or
     * setUserVisibleHint arrives second triggers it.
     */
    private boolean isOnResume, isUserHint;
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvLevel;
    private TextView tvProfileLevel;
    private boolean isGettingData = false;
    /**
     * Groups balance digits in threes; for example 1234567 becomes 1,234,567 in an English locale,
     * since the separator symbol follows the default locale.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    private String prepaidCardNumber = "";
    /**
     * Time in milliseconds of the last accepted edit-profile tap; 0 means no tap has been accepted
     * yet.
     */
    long lastClickUpdateInfor = 0;
    private LinearLayout llHelp;
    private View llNormalLevel, llHighLevel;
    private TextView tvMaxAmount;
    private TextView tvMaxLevelNumber;
    private View llPrepaid;
    private View ivPrepaid;
    private TextView tvPrepaidAmount;
    private ImageView ivInden;
    /**
     * Each task field holds the latest task started from onClick, so onDestroyView can cancel it;
     * onCancelled sets the field back to null.
     */
    private GetListBankAccountTask mGetListBankAccount = null;
    private GetAutoCashInInfoTask mGetAutoCashInInfoTask = null;

    public UIV3ProfileMainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mView == null) {
            // The inflated view is kept across view recreations, so texts set by earlier refreshes
            // stay until overwritten. Listeners are still reattached on every call.
            mView = inflater.inflate(R.layout.fragment_uiv3_profile_main, container, false);
        }
        sessionManager = SessionManager.getInstance(getContext());

        // Read once per view creation; the copy action reads the number from the session again
        // instead of using this field.
        prepaidCardNumber = sessionManager.getPrepaidCardNumber();
        mView.findViewById(R.id.rlFirst).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore repeated taps within 2 seconds
                Intent intent;
                // Worked example: the first tap opens the editor and stores time t. A tap at
                // t+1500 is dropped, and so is one at exactly t+2000, because the test is strictly
                // greater. A tap at t+2500 opens the editor and becomes the new t.
                if (lastClickUpdateInfor == 0) {
                    lastClickUpdateInfor = System.currentTimeMillis();
                    intent = new Intent(getContext(), UIV3ActivityEditProfile.class);
                } else if (System.currentTimeMillis() - lastClickUpdateInfor > 2000) {
                    lastClickUpdateInfor = System.currentTimeMillis();
                    intent = new Intent(getContext(), UIV3ActivityEditProfile.class);
                } else {
                    return;
                }
                // Request code 30000 is the one onActivityResult checks to refresh the name and
                // avatar after editing.
                startActivityForResult(intent, 30000);
            }
        });

        mVersion = mView.findViewById(R.id.version);
        String stringVersion = "";
        // If the package lookup fails, the version stays empty and the label ends in a trailing
        // space.
        try {
            stringVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        mVersion.setText(getResources().getString(R.string.help_version) + " " + stringVersion);
        llHighLevel = mView.findViewById(R.id.llHighLevel);
        llNormalLevel = mView.findViewById(R.id.llNormalLevel);
        llHelp = mView.findViewById(R.id.llHelp);
        llHelp.setOnClickListener(this);
        tvMaxLevelNumber = mView.findViewById(R.id.tvMaxLevelNumber);
        tvMaxAmount = mView.findViewById(R.id.tvMaxAmount);
        llPrepaid = mView.findViewById(R.id.llPrepaid);
        ivPrepaid = mView.findViewById(R.id.ivPrepaid);
        tvPrepaidAmount = mView.findViewById(R.id.tvPrepaidAmount);
        tvLevel = mView.findViewById(R.id.tvLevel);
        tvPhone = mView.findViewById(R.id.tvPhone);
        tvProfileLevel = mView.findViewById(R.id.tvProfileLevel);
        mView.findViewById(R.id.llMore).setOnClickListener(this);
        mView.findViewById(R.id.llMaxMore).setOnClickListener(this);
        mView.findViewById(R.id.llIden).setOnClickListener(this);
        mView.findViewById(R.id.llBankConnect).setOnClickListener(this);
        mView.findViewById(R.id.llQr).setOnClickListener(this);
        mView.findViewById(R.id.lnBillHistory).setOnClickListener(this);
        mView.findViewById(R.id.lnAutopay).setOnClickListener(this);
        mView.findViewById(R.id.lnAutoCashin).setOnClickListener(this);
        mView.findViewById(R.id.llShare).setOnClickListener(this);
        mView.findViewById(R.id.llHelp).setOnClickListener(this);
        mView.findViewById(R.id.llSetting).setOnClickListener(this);
        mView.findViewById(R.id.llLogout).setOnClickListener(this);
        mView.findViewById(R.id.ivCopy).setOnClickListener(this);
        ivAvatar = mView.findViewById(R.id.ivAvatar);
        tvName = mView.findViewById(R.id.tvName);
        ivInden = mView.findViewById(R.id.ivInden);
        return mView;
    }

    /**
     * Only an RESULT_OK reply to request 30000 is handled. It repeats the avatar-selection logic
     * of setUpPrepaidCard, so a change to one copy must be made in the other as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 30000) {
                tvName.setText(sessionManager.getUsername());
                int size = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
                if (sessionManager.getAvatarUrl() != null && !sessionManager.getAvatarUrl().equals("")) {
                    Glide.with(getContext()).load(sessionManager.getAvatarUrl()).
                            transform(new RoundedCorners(size))
                            .placeholder(R.drawable.uiv3_avatar)
                            .into(ivAvatar);
                } else {
                    // A fresh instance is fetched into a local that shadows the field of the same
                    // name.
                    SessionManager sessionManager = SessionManager.getInstance(getContext());
                    String walletUserId = sessionManager.getWalletUserId();
                    if (sessionManager.isFirstTimeChangeAvatar(walletUserId)) {
                        // Worked example: for wallet user id 42 and stored path a.png, this loads
                        // 42/a.png under the Avatar folder of external storage. Both Glide caches
                        // are skipped so a file replaced under the same name shows its new
                        // content.
                        String fileName = Environment.getExternalStorageDirectory() + "/VNPTPAY/Avatar/" + walletUserId + "/" + sessionManager.getAvatarExternalPath(walletUserId);
                        Glide.with(this).
                                load(fileName).transform(new CenterCrop(), new RoundedCorners(size)).
                                placeholder(R.drawable.uiv3_avatar).
                                skipMemoryCache(true).
                                diskCacheStrategy(DiskCacheStrategy.NONE).
                                into(ivAvatar);
                    } else {
                        // Fallback: decode the file named after the user id; a missing or
                        // unreadable file gives null and the default avatar is shown.
                        Bitmap bm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/VNPTPAY/Avatar/" + walletUserId + ".jpg");
                        if (bm == null) {
                            ivAvatar.setImageResource(R.drawable.uiv3_avatar);
                        } else {
                            Glide.with(this).
                                    load(bm).
                                    transform(new CenterCrop(), new RoundedCorners(size)).
                                    placeholder(R.drawable.uiv3_avatar).
                                    into(ivAvatar);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent;
        if (id == R.id.llMore || id == R.id.llMaxMore) {
            intent = new Intent(getContext(), UIV3WalletActivity.class);
            // Started through the host activity, so the result for 30001 goes to the activity's
            // onActivityResult, not to this fragment's.
            getActivity().startActivityForResult(intent, 30001);
        } else if (id == R.id.ivCopy) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the prepaid card number as it is in the session at tap time, labelled "Copy".
            ClipData clip = ClipData.newPlainText("Copy", SessionManager.getInstance(getContext()).getPrepaidCardNumber());
            clipboard.setPrimaryClip(clip);
        } else if (id == R.id.llIden) {
            intent = new Intent(getContext(), ActivityIdentifiInfo.class);
            startActivity(intent);
        } else if (id == R.id.llBankConnect) {
            // A new task is created per tap because an AsyncTask instance can run only once; the
            // field then points at the newest one for cancellation.
            mGetListBankAccount = new GetListBankAccountTask();
            mGetListBankAccount.execute();
        } else if (id == R.id.llQr) {
            intent = new Intent(getActivity(), UIV3ActivityMyQrCode.class);
            startActivity(intent);
        } else if (id == R.id.lnBillHistory) {
            intent = new Intent(getActivity(), UIV3ReminderActivity.class);
            intent.putExtra("BUNDLE", new Bundle());
            startActivity(intent);
        } else if (id == R.id.lnAutopay) {
            intent = new Intent(getActivity(), UIV3AutoPayActivity.class);
            startActivity(intent);
        } else if (id == R.id.lnAutoCashin) {
            mGetAutoCashInInfoTask = new GetAutoCashInInfoTask();
            mGetAutoCashInInfoTask.execute();
        } else if (id == R.id.llShare) {
            // Any failure to build or start the share chooser is swallowed, so the tap does
            // nothing.
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Pay Wallet");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Tải MIỄN PHÍ ứng dụng để Thanh Toán hóa đơn trực tuyến, nạp thẻ di động Vinaphone và nhiều dịch vụ khác: https://paywallet.example/app");
                Intent chooser = Intent.createChooser(sendIntent, "Chia sẻ ứng dụng");
                startActivity(chooser);
            } catch (Exception e) {

            }
        } else if (id == R.id.llHelp) {
            try {
                intent = new Intent(getActivity(), UIV3ActivityHelp.class);
                intent.putExtra("action", "HELP");
                intent.putExtra("urlRedirect", "https://paywallet.example/bill/help/quanlytk_paywallet");
                startActivity(intent);
            } catch (Exception es) {
            }
        } else if (id == R.id.llSetting) {
            intent = new Intent(getActivity(), UIV3SettingActivity.class);
            startActivity(intent);
        } else if (id == R.id.llLogout) {

            // Confirms before logging out; the negative button's listener has an empty body.
            final UIV3AlertDialogTwoButton dialog = new UIV3AlertDialogTwoButton(getContext());
            dialog.setTitle("Đăng Xuất").setNegativeTitle("Huỷ").setPositiveTitle("Đăng Xuất")
                    .setContent("Bạn có chắc chắn muốn đăng xuất không?")
                    .setBackroundNegative(R.drawable.bkg_uiv3_one_button_white, ContextCompat.getColor(getContext(), R.color.neural_700))
                    .setBackroundPositive(R.drawable.bkg_uiv3_one_button_red)
                    .setNegativeClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setPositiveClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cached gift-card and lucky-draw lists are cleared before sign-out is
                    // attempted.
                    Constants.LIST_GIFT_CARD = null;
                    Constants.LIST_LUCKY_DRAW = null;
                    // If the host is not an ActivityHome, the cast throws and is swallowed, so
                    // only the cached lists are cleared.
                    try {
                        ((ActivityHome) getActivity()).signOut();
                    } catch (Exception e) {

                    }
                }
            }).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This flag is set here and never cleared by this class, so after the first resume any
        // later visible hint refreshes the view at once.
        isOnResume = true;
        if (isUserHint) {
            setUpPrepaidCard();
        }
    }

    @Override
    public void onDestroyView() {
        // cancel(true) stops onPostExecute from running, so a reply arriving after the view is
        // gone cannot launch a screen; the dialog is hidden here too because the view is being
        // torn down.
        if (mGetListBankAccount != null) {
            mGetListBankAccount.cancel(true);
            mGetListBankAccount.pDialog.hide();
        }
        if (mGetAutoCashInInfoTask != null) {
            mGetAutoCashInInfoTask.cancel(true);
            mGetAutoCashInInfoTask.pDialog.hide();
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called by the pager as the tab gains or loses visibility; only the gaining case can
        // trigger a refresh.
        isUserHint = isVisibleToUser;

        if (isUserHint) {
            // Exceptions from the refresh are swallowed here, unlike the call in onResume.
            try {
                if (isOnResume) {
                    setUpPrepaidCard();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Refreshes the whole profile header from SessionManager and needs onCreateView to have bound
     * every view first. Wallet level "5" selects the high-level panel; any other value selects the
     * normal panel.
     */
    private void setUpPrepaidCard() {
        if (sessionManager.getWalletLevel().equalsIgnoreCase("5")) {
            llHighLevel.setVisibility(View.VISIBLE);
            llNormalLevel.setVisibility(View.GONE);
            // The balance is stored as a string and parsed with Long.valueOf; for example
            // "1500000" is shown as "1,500,000 Đ".
            tvMaxAmount.setText(amountFormat.format(Long.valueOf(sessionManager.getBalance())) + " Đ");
        } else {
            llHighLevel.setVisibility(View.GONE);
            llNormalLevel.setVisibility(View.VISIBLE);
            ((UIV3TextView) mView.findViewById(R.id.tvAmount)).setText(amountFormat.format(Long.valueOf(sessionManager.getBalance())) + " Đ");
            ((UIV3TextView) mView.findViewById(R.id.tvWalletAmount)).setText(amountFormat.format(Long.valueOf(sessionManager.getBalanceNoPrepaid())) + " đ");
        }

        int size = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        // Same three-way avatar choice as onActivityResult: a remote URL when set, otherwise a
        // per-user file when isFirstTimeChangeAvatar is true, otherwise the fallback jpg or the
        // default drawable.
        if (sessionManager.getAvatarUrl() != null && !sessionManager.getAvatarUrl().equals("")) {
            Glide.with(getContext()).load(sessionManager.getAvatarUrl()).
                    transform(new RoundedCorners(size))
                    .placeholder(R.drawable.uiv3_avatar)
                    .into(ivAvatar);
        } else {
            String walletUserId = sessionManager.getWalletUserId();
            if (sessionManager.isFirstTimeChangeAvatar(walletUserId)) {
                String fileName = Environment.getExternalStorageDirectory() + "/VNPTPAY/Avatar/" + walletUserId + "/" + sessionManager.getAvatarExternalPath(walletUserId);
                Glide.with(this).
                        load(fileName).transform(new CenterCrop(), new RoundedCorners(size)).
                        placeholder(R.drawable.uiv3_avatar).
                        skipMemoryCache(true).
                        diskCacheStrategy(DiskCacheStrategy.NONE).
                        into(ivAvatar);
            } else {
                Bitmap bm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/VNPTPAY/Avatar/" + walletUserId + ".jpg");
                if (bm == null) {
                    ivAvatar.setImageResource(R.drawable.uiv3_avatar);
                } else {
                    Glide.with(this).
                            load(bm).
                            transform(new CenterCrop(), new RoundedCorners(size)).
                            placeholder(R.drawable.uiv3_avatar).
                            into(ivAvatar);
                }
            }
        }
        tvName.setText(sessionManager.getUsername());
        ((UIV3TextView) mView.findViewById(R.id.tvphone)).setText(Utility.convertPhone(sessionManager.getPhoneNumber()));
        // The prepaid row and icon are hidden on every refresh, whatever the level.
        llPrepaid.setVisibility(View.GONE);
        ivPrepaid.setVisibility(View.GONE);
        // The level label maps wallet levels to display levels: "5" shows level 3, "1" or "2"
        // shows level 1, "3" or "4" shows level 2.
        if (sessionManager.getWalletLevel().equalsIgnoreCase("5")) {
            tvMaxLevelNumber.setText(Utility.convertPhone(sessionManager.getPhoneNumber()));
            ivInden.setImageResource(R.drawable.ic_profile_iden_high);
            tvProfileLevel.setText("Cấp độ 3");
        } else {
            tvPhone.setText(Utility.convertPhone(sessionManager.getPhoneNumber()));
            if (sessionManager.getWalletLevel().equalsIgnoreCase("1") ||
                    sessionManager.getWalletLevel().equalsIgnoreCase("2")) {
                tvLevel.setText("(Định danh cấp 1)");
                ivInden.setImageResource(R.drawable.ic_profile_iden_low);
                tvProfileLevel.setText("Cấp độ 1");
            } else if (sessionManager.getWalletLevel().equalsIgnoreCase("3") ||
                    sessionManager.getWalletLevel().equalsIgnoreCase("4")) {
                tvLevel.setText("(Định danh cấp 2)");
                ivInden.setImageResource(R.drawable.ic_profile_iden_normal);
                tvProfileLevel.setText("Cấp độ 2");
            } else {
                ivInden.setImageResource(R.drawable.ic_profile_iden_low);
            }
        }
    }

    /**
     * Decides which bank-connect screen to open by fetching the wallet's linked bank accounts
     * first.
     */
    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {
        /**
         * The dialog is built when the task object is created, so the fragment must be attached
         * for getActivity to return a host.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        /**
         * Set to true only for the error codes below; onPostExecute reads it to take the logout
         * path instead of opening a screen.
         */
        boolean isValidToken = false;
        String errorCode;

        GetListBankAccountTask() {
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... params) {
            WalletBankCustomService walletCustomService = new WalletBankCustomService();
            // A null reply from the service is treated like an empty list: onPostExecute then
            // opens the bank chooser.
            ListWalletBankCustom listBankAccount = walletCustomService.getListWalletData(SessionManager.getInstance(getActivity()).getWalletId(), 0L, "", 3);
            if (listBankAccount == null) {
                return null;
            } else {
                // Error codes 112, 111 and 900 return null. onPostExecute then sends them to the
                // session-expiry flow.
                if (listBankAccount.getErrorCode().equalsIgnoreCase("112") ||
                        listBankAccount.getErrorCode().equalsIgnoreCase("111") ||
                        listBankAccount.getErrorCode().equalsIgnoreCase("900")) {
                    isValidToken = true;
                    errorCode = listBankAccount.getErrorCode();
                    return null;
                } else {
                    return listBankAccount.getListWalletBankAccount();
                }
            }
        }

        /**
         * AsyncTask calls this instead of onPostExecute after cancel, so clearing the field here
         * keeps onDestroyView from cancelling a finished task again.
         */
        @Override
        protected void onCancelled() {
            mGetListBankAccount = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(List<WalletBankCustom> list) {
            pDialog.hide();
            if (isValidToken) {
                // The session is marked logged out before Utility.retryTimeOut receives the stored
                // error code, and no bank screen is opened.
                SessionManager.getInstance(getContext()).setLogin(false);
                Utility.retryTimeOut(getActivity(), errorCode);
                return;
            }
            Intent intent;
            // With one or more accounts, the first one is passed to the connected-bank screen
            // along with the flags it expects; an empty or null list opens the chooser for
            // connecting a new bank.
            if (list != null && list.size() > 0) {
                intent = new Intent(getActivity(), ActivityChoseConnectedBank.class);
                intent.putExtra("action", "CONNECTBANK");
                intent.putExtra("processingPayment", false);
                intent.putExtra("isCashIn", false);
                if (list != null) {
                    intent.putExtra("listBankAccount", list.get(0));
                }
                intent.putExtra("isFromListBank", false);
                startActivity(intent);
            } else {
                intent = new Intent(getActivity(), ActivityChoseBankToConnect.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Decides between the auto-cash-in setup screen and the bank chooser from the user's current
     * auto-cash-in record.
     */
    public class GetAutoCashInInfoTask extends AsyncTask<String, String, AutoCashinInfoResponse> {
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        boolean isValidToken = false;

        GetAutoCashInInfoTask() {
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected AutoCashinInfoResponse doInBackground(String... params) {
            AutoCashinService service = new AutoCashinService();
            // The service returns raw JSON text, which is parsed with Gson below.
            String result = service.getAutoCashInInfo(SessionManager.getInstance(getActivity()).getWalletId(), SessionManager.getInstance(getActivity()).getWalletUserId(), SessionManager.getInstance(getActivity()).getPhoneNumber());
            if (result == null) {
                return null;
            } else {
                try {
                    Gson gson = new Gson();
                    return gson.fromJson(result, AutoCashinInfoResponse.class);
                } catch (Exception e) {
                    return null;
                }
            }
        }

        @Override
        protected void onCancelled() {
            mGetAutoCashInInfoTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(AutoCashinInfoResponse result) {
            pDialog.hide();
            Intent intent;
            if (result != null) {
                // Success needs error code "00" plus non-null data and info; if any part is
                // missing, the reply falls through to the later branches.
                if (result.getErrorCode().equalsIgnoreCase("00") && result.getData() != null && result.getData().getInfo() != null) {
                    // Status 1 opens ActivityAutoCashIn in REGISTER mode with the response data
                    // and a Bank built from the stored bank id and code. Any other status goes to
                    // the bank chooser.
                    if (result.getData().getInfo().getStatus() == 1) {
                        Bank bank = new Bank();
                        bank.setId(result.getData().getInfo().getBankId());
                        bank.setCode(result.getData().getInfo().getBankCode());
                        intent = new Intent(getActivity(), ActivityAutoCashIn.class);
                        intent.putExtra("action", "REGISTER");
                        intent.putExtra("data", result.getData());
                        intent.putExtra("bank", bank);
                        startActivity(intent);
                    } else {
                        intent = new Intent(getActivity(), ActivityChoseBankToAutoCashin.class);
                        startActivity(intent);
                    }
                } else if (result.getErrorCode().equalsIgnoreCase("112") ||
                        result.getErrorCode().equalsIgnoreCase("111") ||
                        result.getErrorCode().equalsIgnoreCase("900")) {
                    // These codes take the same logout path as the bank-list task: the login flag
                    // is reset and retryTimeOut receives the code.
                    SessionManager.getInstance(getContext()).setLogin(false);
                    Utility.retryTimeOut(getActivity(), result.getErrorCode());
                } else {
                    intent = new Intent(getActivity(), ActivityChoseBankToAutoCashin.class);
                    startActivity(intent);
                }
            } else {
                // Every failure except the three logout codes ends at the bank chooser, so the
                // user can always start setup.
                intent = new Intent(getActivity(), ActivityChoseBankToAutoCashin.class);
                startActivity(intent);
            }
        }
    }
}
