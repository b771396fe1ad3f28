package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home;

import android.app.Activity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;

import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.tools.Screen;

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

    /** The seeded user 0912345678, signed in on a known device from the launched app: the wallet home. */
    public static Activity home(Activity main) {
        knownDevice(server, "0912345678");
        return follow(login(wallet(electricBill(main)), "0912345678", "abc12345"));
    }

    /** The wallet home's service named item, scrolled to (the grid lays out only the groups on screen) and opened. */
    public static Activity service(Activity home, String item) {
        Screen.reach(home.getWindow().getDecorView(), item);
        tap(home, item);
        return follow(home);
    }

    /** This device is one of the user's, so the login asks no OTP. */
    public static void knownDevice(StandInServer server, String phone) {
        server.find("walletUsers", "phoneNumber", phone).getAsJsonArray("deviceIds")
                .add(Utility.getUUID(RuntimeEnvironment.getApplication()));
    }
}
