/*
 * Home screen built on MainActivity, whose layout supplies the views looked up here. onCreate
 * wires the two signed-out headers. It fills the service grid from the stored configuration
 * string, then requests a fresh one, which replaces the string and the grid. onResume picks one of
 * three headers from the session. For a logged-in user it also asks for the unread count and
 * checks the session with the server. Tapping a grid item or an item in the service list runs
 * openService, which maps a service code to a screen or an SDK entry point. The private post
 * helper unwraps answers with errorCode "00".
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.AllServiceRecycleAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.AllServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashout.CashOutActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.MainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala.OlalaActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital.PVIHospitalActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PVIPersonalActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local.LocalTransactionHistoryActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer.WalletTransferActivityV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder.UIV3ActivityBillOrder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv.UIV3MyTvActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ProfileMainFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion.QRPromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QrScanningActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeSignOut;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3Notification;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home.UIv3HomeReLoggedIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.VnptPaySdkManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.function.Consumer;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * SDK home: the home screen of ui.main under the name the other screens return to, with the
 * sign-out its profile tab asks of it. Its header follows the session (logged in: the user; a
 * stored user logged out: UIv3HomeReLoggedIn; nobody: UIV3HomeSignOut), and its service grid is
 * built from the service configuration, fetched on opening and kept in session.SessionManager.
 * The bell of a logged-in user counts the unread notifications and opens them.
 */
public class ActivityHome extends MainActivity {
    /**
     * Passed to showLogin from the re-login header; onLoginSucces does not look at the code it
     * receives.
     */
    private static final int REQUEST_LOGIN = 1;
    /**
     * Endpoint of the service configuration, posted with an empty body when the screen is created.
     */
    private static final Url CONFIG_SERVICE = new Url("config/getConfigService");
    /**
     * Endpoint of the notification list, posted on every resume while logged in.
     */
    private static final Url LIST_NOTIFICATION = new Url("notification/getListNotification");

    /**
     * Shown only when nobody is logged in and no phone number is stored.
     */
    private UIV3HomeSignOut mHomeSignOut;
    /**
     * Shown when a phone number is stored but the session is logged out.
     */
    private UIv3HomeReLoggedIn mHomeReLoggedIn;
    private UIV3Notification mNotification;
    /**
     * Built from the stored configuration and given new groups when the fetch succeeds.
     */
    private AllServiceRecycleAdapter mAllServiceAdapter;
    /**
     * The session class is written out in full because the imported SessionManager of ui.auth has
     * the same simple name. This one stores the configuration JSON as a string.
     */
    private com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager mConfigSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: the views below come from the layout MainActivity sets.
        super.onCreate(savedInstanceState);
        mHomeSignOut = findViewById(R.id.home_sign_out);
        // Opens the login screen with action LOGIN_V3 while home stays in the back stack, unlike
        // signOut, which finishes home.
        mHomeSignOut.setSignOutClick(v -> {
            Intent intent = new Intent(this, LoginInputPhoneWithFragment.class);
            intent.putExtra("action", "LOGIN_V3");
            startActivity(intent);
        });
        mHomeSignOut.setBackClick(v -> onBackPressed());
        mHomeReLoggedIn = findViewById(R.id.home_re_logged_in);
        mHomeReLoggedIn.setLogInClick(v -> showLogin(REQUEST_LOGIN, false));
        // Logging out from the re-login header clears the session through signOut.
        mHomeReLoggedIn.setLogOutClick(v -> signOut());
        mHomeReLoggedIn.setbackClick(v -> onBackPressed());

        mConfigSession = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(this);
        RecyclerView grid = findViewById(R.id.recycler_home_service);
        grid.setLayoutManager(new LinearLayoutManager(this));
        // On a first run nothing is stored yet, so the grid starts empty until the fetch answers;
        // later runs show the last saved services at once.
        mAllServiceAdapter = new AllServiceRecycleAdapter(getAllServices(), this, this::openService);
        grid.setAdapter(mAllServiceAdapter);
        // The answer's data is saved as a string and parsed again by getAllServices, so the grid
        // and the service list read the same source.
        post(CONFIG_SERVICE, new JSONObject(), data -> {
            mConfigSession.setConfigService(data.toString());
            mAllServiceAdapter.setAllServiceItemArrayList(getAllServices());
        });
        mNotification = findViewById(R.id.home_notification);
        mNotification.setImageViewDark();
        // The history button goes through this activity's onClick, which chooses between server
        // and device history.
        findViewById(R.id.historyService).setOnClickListener(this);
        // The avatar opens the profile tab over the home; back returns to the home.
        findViewById(R.id.avatar).setOnClickListener(v -> {
            UIV3ProfileMainFragment profile = new UIV3ProfileMainFragment();
            profile.setUserVisibleHint(true);
            // Adds the profile over the whole content view and puts it on the back stack, so
            // onBackPressed removes it before leaving home.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).addToBackStack(null).commit();
        });
    }

    @Override
    public void onBackPressed() {
        // Pops the top fragment, such as the profile, before the normal back handling runs.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SessionManager session = SessionManager.getInstance(this);
        // known means a phone number is stored. Logged in shows the header; logged out and known
        // shows the re-login view; logged out and unknown shows the sign-out view. Exactly one of
        // the three is visible.
        boolean loggedIn = session.isLoggedIn();
        boolean known = !TextUtils.isEmpty(session.getPhoneNumber());
        findViewById(R.id.home_header).setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        mHomeSignOut.setVisibility(!loggedIn && !known ? View.VISIBLE : View.GONE);
        mHomeReLoggedIn.setVisibility(!loggedIn && known ? View.VISIBLE : View.GONE);
        // Only the re-login view needs the stored name and number.
        if (!loggedIn && known) {
            mHomeReLoggedIn.setTextname(session.getUsername());
            mHomeReLoggedIn.setTextPhoneNumber(session.getPhoneNumber());
        }
        if (loggedIn) {
            try {
                // The request is signed over the phoneNumber field. optInt returns 0 when
                // totalUnread is absent.
                post(LIST_NOTIFICATION, new JSONObject().put("phoneNumber", session.getPhoneNumber()),
                        data -> mNotification.setNoti(data.optInt("totalUnread")), "phoneNumber");
            } catch (org.json.JSONException e) {
                // the name is never null
            }
            // The session is checked with the server: a lapsed one ("111", "112", "900") asks for
            // the password again.
            new GetUserInfoFinishTask(session.getPhoneNumber(), false, this, new GetUserInfoFinishTask.GetUserInfoListener() {
                // A successful check leaves the screen as it is.
                @Override
                public void onSuccess(WalletUserResponse walletUserResponse) {
                }

                // A failed check also leaves the screen unchanged.
                @Override
                public void onFail() {
                }

                @Override
                public void onExpire(String errorMessage) {
                    // Hands this activity and the server's message to the retry-login flow.
                    Utility.retryLogin(ActivityHome.this, errorMessage);
                }
            }).execute();
        }
    }

    @Override
    public void onLoginSucces(int requestCode) {
        // Recreating runs onCreate and onResume again, so the headers and the grid follow the new
        // session.
        recreate();
    }

    @Override
    public void onClick(View view) {
        // A view id not matched here falls through without any action.
        if (view.getId() == R.id.logout) {
            signOut();
        } else if (view.getId() == R.id.busService) {
            startActivity(new Intent(this, BookingBusActivity.class));
        } else if (view.getId() == R.id.flightService) {
            startActivity(new Intent(this, BookingFlightActivity.class));
        } else if (view.getId() == R.id.historyService) {
            // Signed out, the history is the one kept on this device.
            startActivity(new Intent(this, SessionManager.getInstance(this).isLoggedIn() ? TransactionHistoryActivity.class
                    : LocalTransactionHistoryActivity.class));
        } else if (view.getId() == R.id.programService) {
            ArrayList<HomeItem> all = new ArrayList<>();
            // Flattens every group into one list: groups of 3 and 2 services give a list of 5.
            for (AllServiceItem group : getAllServices()) {
                all.addAll(group.getServiceItemArrayList());
            }
            // Before any configuration is stored the list is empty and no sheet is shown.
            if (!all.isEmpty()) {
                HomeBottomHelper.showListCategory(this, "Dịch vụ", all, this::openService);
            }
        }
    }

    /** The groups of the stored service configuration. */
    private ArrayList<AllServiceItem> getAllServices() {
        ArrayList<AllServiceItem> groups = new ArrayList<>();
        // Gson returns null for a null string, so with no stored configuration this gives an empty
        // list.
        ConfigServiceResponse config = new Gson().fromJson(mConfigSession.getConfigService(), ConfigServiceResponse.class);
        if (config == null || config.getListServiceGroup() == null) {
            return groups;
        }
        for (ServiceGroup group : config.getListServiceGroup()) {
            ArrayList<HomeItem> items = new ArrayList<>();
            for (ServiceConfig service : group.getListService()) {
                // Each service becomes a HomeItem of code, name and image URL, in the
                // configuration's order.
                items.add(new HomeItem(service.getServiceCode(), service.getServiceName(), service.getImgUrl()));
            }
            groups.add(new AllServiceItem(group.getGroupName(), items));
        }
        return groups;
    }

    /** Opens a service of the grid through the SDK's entry points; back from it returns here. */
    private void openService(HomeItem item) {
        VnptPaySdkManager sdk = VnptPaySdkManager.getInstance();
        String phone = SessionManager.getInstance(this).getPhoneNumber();
        // Codes not listed reach default and do nothing. SDK entry points receive
        // ActivityHome.class as the screen to come back to.
        switch (item.getServiceCode()) {
            case "CASH_IN":
                startActivity(new Intent(this, CashInActivity.class));
                break;
            case "CASH_OUT":
                startActivity(new Intent(this, CashOutActivity.class));
                break;
            case "TRANSFER":
                startActivity(new Intent(this, WalletTransferActivityV2.class));
                break;
            case "TOPUP":
                sdk.napTien(this, ActivityHome.class, phone);
                break;
            case "BUYCARD":
                sdk.muaMaThe(this, ActivityHome.class, phone);
                break;
            case "FILM":
                startActivity(new Intent(this, FilmActivity.class));
                break;
            case "VIMO":
                startActivity(new Intent(this, BookingTrainActivity.class));
                break;
            case "FLYNOW":
                startActivity(new Intent(this, BookingFlightActivity.class));
                break;
            case "BUS":
                startActivity(new Intent(this, BookingBusActivity.class));
                break;
            case "VNTRIP":
                startActivity(new Intent(this, VnTripActivity.class));
                break;
            case "MYDATA":
                // The data screen gets the session's phone number under myvnpt_phone.
                startActivity(new Intent(this, UIV3MydataActivity.class).putExtra("myvnpt_phone", phone));
                break;
            case "ELECTRIC":
                sdk.thanhToanDien(this, ActivityHome.class);
                break;
            case "WATER":
                sdk.thanhToanNuoc(this, ActivityHome.class);
                break;
            case "BILLVNPT":
                sdk.openThanhToanCuoc(this, null, null, ActivityHome.class);
                break;
            case "VNEDU":
                sdk.thanhToanHocPhi(this, ActivityHome.class);
                break;
            case "QRCODE":
                startActivity(new Intent(this, UIV3QrScanningActivity.class));
                break;
            case "FINANCE":
                // The finance screen gets the whole tapped item.
                startActivity(new Intent(this, FinanceServiceActivity.class).putExtra("serviceItem", item));
                break;
            case "PVI":
                // Two-choice dialog: index 0 opens personal insurance, any other index opens
                // hospital insurance.
                new AlertDialog.Builder(this).setTitle(item.getName())
                        .setItems(new String[]{getString(R.string.history_title_pvi_person), getString(R.string.history_title_pvi_hospital)},
                                (dialog, which) -> startActivity(new Intent(this, which == 0 ? PVIPersonalActivity.class : PVIHospitalActivity.class)))
                        .show();
                break;
            case "PRUDENTIAL":
                startActivity(new Intent(this, PrudentialActivity.class));
                break;
            case "MYTVNET":
                startActivity(new Intent(this, UIV3MyTvActivityHome.class));
                break;
            case "MYTV":
                // The TV detail screen gets an item built from the MyTV drawable and the tapped
                // name.
                startActivity(new Intent(this, TvServiceDetailActivity.class).putExtra("tvServiceItem", new TvServiceItem(R.drawable.mytv, item.getName())));
                break;
            case "OLALA":
                startActivity(new Intent(this, OlalaActivity.class));
                break;
            case "BILLORDER":
                startActivity(new Intent(this, UIV3ActivityBillOrder.class));
                break;
            case "PROMOTION":
                startActivity(new Intent(this, PromotionActivity.class));
                break;
            case "QR_PROMOTION":
                startActivity(new Intent(this, QRPromotionActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Clears the whole session and opens the login screen in place of home.
     */
    public void signOut() {
        // With an SDK manager its quit is used; otherwise only the ui.auth session is logged out.
        if (VnptPaySdkManager.getInstance() != null) {
            VnptPaySdkManager.getInstance().quit();
        } else {
            SessionManager.getInstance(this).logout();
        }
        Intent intent = new Intent(this, LoginInputPhoneWithFragment.class);
        intent.putExtra("action", "LOGIN_V3");
        startActivity(intent);
        // Finishing home means back from the login screen cannot return to a signed-out home.
        finish();
    }

    /** Posts body to url (signed over signed) and hands the data of an errorCode "00" answer to onData. */
    private void post(Url url, JSONObject body, Consumer<JSONObject> onData, String... signed) {
        // The signed field names pass through unchanged to Common.post.
        Common.post(url, body, response -> {
            try {
                // Data is handed on only when the errorCode is "00" and data is a JSON object. Any
                // other answer is ignored, and exceptions thrown by onData are also caught here.
                if ("00".equals(response.optString("errorCode")) && response.optJSONObject("data") != null) {
                    onData.accept(response.getJSONObject("data"));
                }
            } catch (Exception e) {
                // No answer: the screen keeps what it shows.
            }
        }, signed);
    }
}
