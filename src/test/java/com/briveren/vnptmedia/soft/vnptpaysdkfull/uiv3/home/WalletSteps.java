package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home;

import android.app.Activity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;

import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import vn.briveren.digo.citizens.AppTest;

/** The steps that reach the wallet from the app, shared by the wallet tests. */
public abstract class WalletSteps extends AppTest {
    /** Payment menu → electricity → a bill, from the launched app: the screen that offers "Ví VNPT Pay". */
    public static Activity electricBill(Activity main) {
        tap(main, "Thanh toán");
        tap(main, "cv_dien");
        Activity payment = follow(main);
        type(payment, "edit_text", "PD13000123456");
        tap(payment, "btnNext");
        tap(payment, "btnNext");
        return payment;
    }

    /** The money source "Ví VNPT Pay": the login while nobody is signed in, else the wallet home. */
    public static Activity wallet(Activity payment) {
        tap(payment, "Ví VNPT Pay");
        return follow(payment);
    }

    /** Types the phone and the password on the wallet login; the login stays on screen. */
    public static Activity login(Activity login, String phone, String password) {
        type(login, "login_edt_phonenumber", phone);
        tap(login, "Tiếp tục");
        type(login, "passwordEditText", password);
        tap(login, "Đăng nhập");
        return login;
    }

    /** This device is one of the user's, so the login asks no OTP. */
    public static void knownDevice(StandInServer server, String phone) {
        server.find("walletUsers", "phoneNumber", phone).getAsJsonArray("deviceIds")
                .add(Utility.getUUID(RuntimeEnvironment.getApplication()));
    }
}
