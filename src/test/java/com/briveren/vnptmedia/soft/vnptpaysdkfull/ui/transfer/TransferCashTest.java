/*
 * Runs a transfer to another wallet, a transfer to a bank account, cash in, cash out, bank linking
 * and auto cash-in through the wallet's screens, checking balances and records in the fake server
 * before and after. open() signs in, opens a grid item or profile row and keeps the home activity
 * in a field that a test reuses. A @Before step resets the SDK's local database singleton so each
 * test starts from its own instance. fill() drives the transfer form up to its confirmation step,
 * and dialog() reads the latest dialog's text for the refusals.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashout.CashOutActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autocashin.ActivityAutoCashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autocashin.ActivityChoseBankToAutoCashin;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.WalletSteps;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityWebviewPayment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.DecimalFormat;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.tools.Screen;

/**
 * Transfers (to a wallet, to a bank account with its recent recipient) and cash in, cash out, bank linking
 * and auto cash-in, from the wallet home's grid and profile tab; then the transfers the server refuses.
 */
public class TransferCashTest extends AppTest {
    private static final String PHONE = "0912345678";

    /**
     * Set by open(); the auto cash-in test taps it again after leaving the first screen.
     */
    private Activity home;

    /** The SDK's local database helper is a singleton: each test's Application gets its own. */
    @Before
    public void freshLocalDb() throws Exception {
        // The singleton's static field is set to null by reflection so the next access builds a
        // helper for this test's Application; without it an earlier test's helper would be reused.
        Field f = Class.forName("com.briveren.vnptmedia.soft.vnptpaysdkfull.db.LocalDBHelper").getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The app's start → the wallet home of An → the grid item or profile row named key. */
    private Activity open(String key, boolean profile) {
        // The avatar tap switches to the profile tab, where the bank linking and auto cash-in rows
        // live.
        home = WalletSteps.home(launch());
        if (profile) {
            tap(home, "avatar");
        }
        tap(home, key);
        return follow(home);
    }

    private JsonObject user(String phone) {
        // Reads the user record from the server's walletUsers collection by phone number.
        return server.find("walletUsers", "phoneNumber", phone);
    }

    private long balance(String phone) {
        return user(phone).get("balance").getAsLong();
    }

    /** An amount as the screens write it (grouping of the locale the test runs in). */
    private static String money(long amount) {
        // The grouping separator comes from the default locale, as on the screens.
        return new DecimalFormat("###,###").format(amount);
    }

    private static String dialog() {
        // Text of every view in the latest dialog's window, so alerts and bottom sheets can be
        // checked alike.
        return Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The form filled: the bank of that code ("" = another wallet), the recipient, the amount and the content. */
    private static void fill(Activity transfer, String bankCode, String receiver, String amount) {
        Spinner banks = (Spinner) Screen.find(transfer, "spBank");
        // An empty code selects item 0; otherwise every item starting with the code plus a space
        // is selected, so the last match wins.
        for (int i = 0; i < banks.getCount(); i++) {
            if (bankCode.isEmpty() ? i == 0 : banks.getItemAtPosition(i).toString().startsWith(bankCode + " ")) {
                banks.setSelection(i);
            }
        }
        type(transfer, "edtReceiver", receiver);
        type(transfer, "edtAmount", amount);
        type(transfer, "edtContent", "Tiền nhà tháng 12");
        tap(transfer, "btnNext");
    }

    @Test
    public void aWalletTransferMovesTheAmountToTheOtherWallet() {
        // Balances are read from the server before the transfer so the checks hold whatever the
        // seed data holds.
        long from = balance(PHONE);
        long to = balance("0887654321");
        Activity transfer = open("Chuyển tiền", false);
        assertTrue(transfer instanceof WalletTransferActivityV2);
        fill(transfer, "", "0887654321", "200000");
        assertTrue(Screen.texts(transfer), Screen.texts(transfer).contains("Chuyển đến ví: 0887654321"));
        type(transfer, "edtPin", "123456");
        tap(transfer, "btnConfirm");

        assertEquals(from - 200000, balance(PHONE));
        assertEquals(to + 200000, balance("0887654321"));
        String screen = Screen.texts(transfer);
        assertTrue(screen, screen.contains(money(200000) + "đ"));
        assertTrue(screen, screen.contains(money(from - 200000) + "đ"));
        // Counts TRANSFER records to the receiving wallet with this amount; the test expects
        // exactly two.
        int records = 0;
        for (JsonElement e : server.all("walletTransactions")) {
            JsonObject t = e.getAsJsonObject();
            if ("TRANSFER".equals(t.get("type").getAsString()) && "0887654321".equals(t.get("receiveWalletUser").getAsString())
                    && t.get("amount").getAsLong() == 200000) {
                records++;
            }
        }
        assertEquals(2, records);
    }

    @Test
    public void aBankTransferIsCheckedChargedWithItsFeeAndItsRecipientOfferedAgain() {
        long from = balance(PHONE);
        // The fee is taken from the server's IBFT fee record, so the checks follow the seed data.
        long fee = server.find("moneyFees", "type", "IBFT").get("fee").getAsLong();
        Activity transfer = open("Chuyển tiền", false);
        fill(transfer, "VCB", "0011004455667", "500000");
        String confirm = Screen.texts(transfer);
        assertTrue(confirm, confirm.contains("Người nhận: PHAM VAN DUNG"));
        assertTrue(confirm, confirm.contains("Phí: " + money(fee) + "đ"));
        type(transfer, "edtPin", "123456");
        tap(transfer, "btnConfirm");

        // The sender pays amount and fee: 500000 plus the fee leaves the server balance.
        assertEquals(from - 500000 - fee, balance(PHONE));
        String result = Screen.texts(transfer);
        assertTrue(result, result.contains(money(500000 + fee) + "đ"));
        // The result shows only the account's last four digits.
        assertTrue(result, result.contains("****5667"));

        // The continue button opens a new transfer screen, which offers the last recipient as a
        // tappable row.
        tap(transfer, "continue_transfer");
        Activity again = follow(transfer);
        assertTrue(again instanceof WalletTransferActivityV2);
        tap(again, "PHAM VAN DUNG - Ngân hàng TMCP Ngoại thương Việt Nam 0011004455667");
        assertEquals("0011004455667", ((EditText) Screen.find(again, "edtReceiver")).getText().toString());
        // Tapping the recipient fills both the account number and the bank.
        assertTrue(((Spinner) Screen.find(again, "spBank")).getSelectedItem().toString().startsWith("VCB "));
    }

    @Test
    public void cashInPaysTheAmountThroughTheCheckout() {
        long before = balance(PHONE);
        Activity cashIn = open("Nạp tiền vào ví", false);
        assertTrue(cashIn instanceof CashInActivity);
        type(cashIn, "edtAmount", "300000");
        tap(cashIn, "btnNext");
        tap(cashIn, "method_atm");
        Activity pay = follow(cashIn);

        assertTrue(pay instanceof ActivityWebviewPayment);
        // The newest pay order is the one this cash-in created.
        JsonObject order = server.all("payOrders").get(server.all("payOrders").size() - 1).getAsJsonObject();
        assertEquals("CASH_IN", order.get("serviceId").getAsString());
        assertEquals(300000, order.get("amount").getAsLong());
        assertEquals(PHONE, order.get("transactionDetail").getAsString());
        // The web view loads the server's gateway path with the order's merchantOrderId.
        assertEquals(server.url() + "paymentgw/pay/" + order.get("merchantOrderId").getAsString(),
                shadowOf((WebView) Screen.find(pay, "webkit")).getLastLoadedUrl());
        // The balance is unchanged because nothing completes the gateway payment.
        assertEquals(before, balance(PHONE));
    }

    @Test
    public void cashOutMovesTheAmountAndFeeToTheFirstLinkedAccount() {
        long from = balance(PHONE);
        long fee = server.find("moneyFees", "type", "CASH_OUT").get("fee").getAsLong();
        Activity cashOut = open("Rút tiền", false);
        assertTrue(cashOut instanceof CashOutActivity);
        // The screen offers the first linked account as the cash-out target.
        assertTrue(Screen.texts(cashOut).contains("Rút về: VCB 970436******1234"));
        type(cashOut, "edtAmount", "1000000");
        type(cashOut, "edtPin", "123456");
        tap(cashOut, "btnNext");

        assertEquals(from - 1000000 - fee, balance(PHONE));
        JsonElement last = server.all("walletTransactions").get(server.all("walletTransactions").size() - 1);
        assertEquals("CASH_OUT", last.getAsJsonObject().get("type").getAsString());
        // bankId 1 identifies that first linked account in the server's record.
        assertEquals(1, last.getAsJsonObject().get("bankId").getAsLong());
        String screen = Screen.texts(cashOut);
        assertTrue(screen, screen.contains(money(1000000 + fee) + "đ"));
        assertTrue(screen, screen.contains("VCB **** 1234"));
    }

    @Test
    public void aBankAccountIsLinkedFromTheProfile() {
        Activity linked = open("llBankConnect", true);
        assertTrue(linked instanceof ActivityChoseConnectedBank);
        assertTrue(Screen.texts(linked).contains("BIDV 970418******5678"));
        tap(linked, "Liên kết thêm");
        Activity choose = follow(linked);
        assertTrue(choose instanceof ActivityChoseBankToConnect);
        tap(choose, "ICB - Ngân hàng TMCP Công thương Việt Nam");
        // The full card number is typed; it is stored masked, keeping the first six and last four
        // digits.
        type(choose, "edit_text", "9704150099887766");
        tap(choose, "Liên kết");

        JsonObject account = server.find("walletLinkedBanks", "cardNumber", "970415******7766");
        // The link is stored under the signed-in user's wallet id, 5001.
        assertEquals(5001, account.get("walletId").getAsLong());
        assertEquals("ICB", account.get("code").getAsString());
        Activity shown = follow(choose);
        assertTrue(shown instanceof ActivityChoseConnectedBank);
        assertTrue(Screen.texts(shown).contains("Đã liên kết: ICB 970415******7766"));
    }

    @Test
    public void autoCashInIsShownCancelledAndRegisteredAgain() {
        Activity auto = open("lnAutoCashin", true);
        assertTrue(auto instanceof ActivityAutoCashIn);
        String shown = Screen.texts(auto);
        assertTrue(shown, shown.contains("Nạp từ: VCB 970436******1234"));
        assertTrue(shown, shown.contains(money(100000) + "đ"));
        tap(auto, "Hủy nạp tiền tự động");
        // Cancelling sets the record's status to 0.
        assertEquals(0, user(PHONE).getAsJsonObject("autoCashIn").get("status").getAsInt());

        // The same profile row now leads to the bank chooser because the registration was
        // cancelled.
        tap(home, "lnAutoCashin");
        Activity choose = follow(home);
        assertTrue(choose instanceof ActivityChoseBankToAutoCashin);
        tap(choose, "BIDV 970418******5678");
        type(choose, "edtMinWallet", "200000");
        type(choose, "edtAmount", "1000000");
        tap(choose, "Đăng ký");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The confirmation sheet writes the amount with a space before the currency sign.
        assertTrue(dialog(), dialog().contains(money(1000000) + " đ"));
        sheet.findViewById(vnptpay.vnptmedia.vnpt.com.vnptpay.R.id.button_continue).performClick();
        // Registration is answered asynchronously, so the test waits before reading the server
        // record.
        Screen.settle(1500);

        JsonObject registered = user(PHONE).getAsJsonObject("autoCashIn");
        assertEquals(2, registered.get("bankId").getAsLong());
        assertEquals(200000, registered.get("minWallet").getAsLong());
        assertEquals(1000000, registered.get("amount").getAsLong());
        // Re-registering stores the chosen account (bankId 2), both amounts and status 1.
        assertEquals(1, registered.get("status").getAsInt());
        assertTrue(Screen.texts(follow(choose)).contains("Nạp từ: BIDV 970418******5678"));
    }

    @Test
    public void transfersOverTheLimitOrToUnknownAccountsAreRefused() {
        long from = balance(PHONE);
        Activity transfer = open("Chuyển tiền", false);
        // 60000000 is over the limit; the refusal comes only after the PIN is confirmed.
        fill(transfer, "", "0887654321", "60000000");
        type(transfer, "edtPin", "123456");
        tap(transfer, "btnConfirm");
        assertTrue(dialog(), dialog().contains("Giao dịch vượt quá hạn mức cho phép"));

        fill(transfer, "", "0999999999", "100000");
        type(transfer, "edtPin", "123456");
        tap(transfer, "btnConfirm");
        assertTrue(dialog(), dialog().contains("Số điện thoại chưa đăng ký ví"));

        // A bank account is checked when the form is sent, so the refusal comes before any PIN
        // step and no confirm button exists.
        fill(transfer, "VCB", "0099999999", "100000");
        assertTrue(dialog(), dialog().contains("Không tìm thấy tài khoản nhận"));
        assertNull(Screen.find(transfer, "btnConfirm"));
        // None of the refused transfers may change the sender's balance.
        assertEquals(from, balance(PHONE));
    }
}
