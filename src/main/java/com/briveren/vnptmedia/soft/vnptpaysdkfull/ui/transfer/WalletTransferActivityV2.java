/*
 * Builds the transfer form and fills the recipient spinner with the wallet entry, then with the
 * banks fetched from the server, listing the stored bank recipients once the banks are in. Next
 * runs check, which validates the inputs and, for a bank, asks the server to verify the recipient
 * and fee, then keeps the request in mRequest and shows its summary. Confirm runs transfer, which
 * sends mRequest with the typed PIN through the wallet or bank call, and show swaps the form for
 * the result fragment. Because mRequest and mResponse are shared, confirm sends the request of the
 * last successful check.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.BankService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3MoneyCall;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Money transfer from the wallet; FROM_CONTINUE when opened to make another transfer after one.
 * The first choice sends to another wallet by its phone number; a bank sends to an account or card
 * there (IBFT), checked by the server first (holder, bank, fee). The PIN confirms; the result
 * fragments show the answer, and the IBFT one keeps the recipient, listed here to pick again.
 */
public class WalletTransferActivityV2 extends BaseActivity {
    /** receiveType of a transfer to another wallet; a bank transfer's is "AC" or "CARD". */
    private static final String WALLET = "WALLET";
    private boolean isFromContinue;
    /**
     * Banks in spinner order, offset by one: spinner position p above 0 is mBanks.get(p - 1),
     * because position 0 is the wallet entry.
     */
    private final List<Bank> mBanks = new ArrayList<>();
    /**
     * Groups thousands with the default locale's separator, e.g. 1500000 as 1,500,000 in an
     * English locale.
     */
    private final DecimalFormat mFormat = new DecimalFormat("###,###");
    private Spinner mBank;
    private EditText mReceiver;
    private EditText mAmount;
    /**
     * Request of the last successful check; transfer sends it, so it must be set before confirm is
     * tapped.
     */
    private CheckActiveFundTransferIbftRequest mRequest;
    /**
     * The server's check answer for a bank transfer, passed on to the IBFT result; a wallet check
     * leaves it as it was.
     */
    private CheckActiveFundTransferIbftResponse mResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_transfer_activity_v2);
        isFromContinue = getIntent().getBooleanExtra("FROM_CONTINUE", false);
        mBank = findViewById(R.id.spBank);
        mReceiver = findViewById(R.id.edtReceiver);
        mAmount = findViewById(R.id.edtAmount);
        List<String> names = new ArrayList<>();
        // The wallet goes in before any bank, so it holds position 0.
        names.add("Ví VNPT Pay");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        mBank.setAdapter(adapter);
        // The bank list is fetched through UIV3MoneyCall, and each bank is appended to mBanks and
        // to the spinner in the same order, which keeps the two aligned.
        UIV3MoneyCall.run(this, () -> new Gson().toJson(new BankService().getListData(-99)), response -> {
            for (Bank bank : Common.fromJson(response.toString(), ListBank.class).getListBank()) {
                mBanks.add(bank);
                adapter.add(bank.getBankCode() + " - " + bank.getBankName());
            }
            // Recent recipients are listed only after the banks are in, so a tap can find its bank
            // in mBanks.
            showRecent();
        });
        findViewById(R.id.btnNext).setOnClickListener(v -> check());
        findViewById(R.id.btnConfirm).setOnClickListener(v -> transfer());
    }

    /** Recent IBFT recipients, stored as account#fullName#bankCode#bankCodeRecent#bankName: a tap fills the form. */
    private void showRecent() {
        LinearLayout recent = findViewById(R.id.llRecent);
        for (ContentValues row : new CustomerWrapper(this).getByServiceCategory("TRANSFER_IBFT")) {
            // Four # are appended so split yields at least five fields, and the -1 limit keeps the
            // empty ones: a bare 12345 becomes 12345 followed by empty strings, so f[1] to f[4]
            // exist.
            String[] f = (row.getAsString("customer_id") + "####").split("#", -1);
            // The row label is full name, bank name and account; a tap fills the account and
            // selects the entry whose bank code equals f[2], at i + 1 because the wallet is at 0,
            // and with no match the selection stays.
            UIV3MoneyCall.addRow(recent, f[1] + " - " + f[4] + " " + f[0], v -> {
                mReceiver.setText(f[0]);
                for (int i = 0; i < mBanks.size(); i++) {
                    if (mBanks.get(i).getBankCode().equals(f[2])) {
                        mBank.setSelection(i + 1);
                    }
                }
            });
        }
        // The heading is hidden when no recent row was added.
        findViewById(R.id.tvRecent).setVisibility(recent.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void check() {
        // Hidden first so an earlier summary does not stay up while the new inputs are checked.
        findViewById(R.id.llConfirm).setVisibility(View.GONE);
        String receiver = mReceiver.getText().toString().trim();
        String content = ((EditText) findViewById(R.id.edtContent)).getText().toString().trim();
        long amount;
        try {
            // Every non-digit is stripped, so 1.500.000 and 1,500,000 both read as 1500000; an
            // empty field or a number too large for a long throws and counts as 0.
            amount = Long.parseLong(mAmount.getText().toString().replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // An empty receiver is flagged first; otherwise the amount field is flagged for an amount
        // of 0.
        if (receiver.isEmpty() || amount <= 0) {
            (receiver.isEmpty() ? mReceiver : mAmount).setError("Vui lòng nhập thông tin");
            return;
        }
        int at = mBank.getSelectedItemPosition();
        // Position 0 is the wallet and -1 means nothing is selected; both send to a wallet, which
        // gets no server check and is shown as free.
        if (at <= 0) {
            mRequest = new CheckActiveFundTransferIbftRequest(WALLET, receiver, null, null, amount, content);
            confirm("Chuyển đến ví: " + receiver + "\nSố tiền: " + mFormat.format(amount) + "đ\nPhí: Miễn phí");
            return;
        }
        String bankCode = mBanks.get(at - 1).getBankCode();
        // A receiver starting with 9704 and at least 16 long is sent as a card, anything else as
        // an account: 9704123412341234 is CARD, 9704123 is AC.
        String type = receiver.startsWith("9704") && receiver.length() >= 16 ? "CARD" : "AC";
        CheckActiveFundTransferIbftRequest request =
                new CheckActiveFundTransferIbftRequest(type, receiver, bankCode, bankCode, amount, content);
        UIV3MoneyCall.run(this, () -> new WalletService().checkActiveFundTransferIbft(request), response -> {
            // For a bank, mRequest and mResponse are set together in this callback, only when the
            // check succeeds.
            mRequest = request;
            mResponse = new Gson().fromJson(response.toString(), CheckActiveFundTransferIbftResponse.class);
            CheckActiveFundTransferIbftData d = mResponse.data;
            // A fee of 0 or less is shown as free.
            confirm("Người nhận: " + d.receiveFullName + "\nNgân hàng: " + d.receiveBankName + "\nSố tiền: "
                    + mFormat.format(request.getTransferAmount()) + "đ\nPhí: "
                    + (d.feeAmount > 0 ? mFormat.format(d.feeAmount) + "đ" : "Miễn phí"));
        });
    }

    private void confirm(String text) {
        ((TextView) findViewById(R.id.tvConfirm)).setText(text);
        findViewById(R.id.llConfirm).setVisibility(View.VISIBLE);
    }

    private void transfer() {
        String pin = ((EditText) findViewById(R.id.edtPin)).getText().toString();
        // Taken once into a local, so the callbacks below report on the request that was sent even
        // if mRequest changes meanwhile.
        CheckActiveFundTransferIbftRequest request = mRequest;
        Bundle args = new Bundle();
        if (WALLET.equals(request.getReceiveType())) {
            UIV3MoneyCall.run(this, () -> new WalletService().transferWallet(request.getReceiveAcc(),
                    request.getTransferAmount(), request.getTransferContent(), pin), response -> {
                JSONObject data = response.optJSONObject("data");
                args.putString("sendAccount", request.getReceiveAcc());
                args.putInt("sumAmount", (int) request.getTransferAmount());
                args.putString("remainBalance", data.optString("remainBalance"));
                show(new WalletTransferSuccessFragment(), args, data);
            });
            return;
        }
        // The checked request and the typed PIN together make the IBFT transfer request.
        TransferIbftRequest transfer = new TransferIbftRequest(request, pin);
        UIV3MoneyCall.run(this, () -> new WalletService().transferIbft(transfer), response -> {
            JSONObject data = response.optJSONObject("data");
            // The IBFT result gets all four objects: the check request and its answer, and the
            // transfer request and its answer.
            args.putSerializable("request", request);
            args.putSerializable("response", mResponse);
            args.putSerializable("requestTransfer", transfer);
            args.putSerializable("responseTransfer", new Gson().fromJson(data.toString(), TransferIbftResponse.class));
            show(new WalletTransferIBFTSuccessFragment(), args, data);
        });
    }

    /** The result in place of the form, with the wallet's new balance kept in the session. */
    private void show(Fragment result, Bundle args, JSONObject data) {
        // The session balance is updated from the answer's remainBalance before the result is
        // shown.
        SessionManager.getInstance(this).setBalance(data.optString("remainBalance"));
        findViewById(R.id.llForm).setVisibility(View.GONE);
        result.setArguments(args);
        // Not added to the back stack; the form is only hidden, and the result takes its place in
        // R.id.fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, result).commitAllowingStateLoss();
    }
}
