/*
 * Shows the detail screen for one wallet transfer, read from the serialized TransactionHistory
 * stored under the "transactionDetail" argument. onCreate reads the wallet user id, phone number
 * and balance from the SessionManager singleton. onCreateView then inflates the layout once and
 * fills in amount, time, status and fee. It picks one of three label layouts from the transaction
 * type, or from whether the session phone is the sender. The continue button opens CashInActivity
 * for a logged-in user or offers a login dialog otherwise, but it starts hidden.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class TransferHistoryFragmentDetail
        extends Fragment
{

    /**
     * Inflated root kept across onCreateView calls; while it is non-null the whole setup block is
     * skipped and the already filled-in view is returned again.
     */
    private View mView;

    private long mSumAmount = 0;

    private static final String TAG = PrudentialActivity.class.getName();

    private Button mContinueButton;
    private SessionManager mSessionManager;

    private String userId = "";
    private String phone = "";

    private CustomTextView tvNguon;
    private CustomTextView tvSendUser;
    private CustomTextView tvUser;
    private CustomTextView tvContent;
    private ImageView ivBack;

    private CustomTextView tvNguonTien;

    private String active_balance = "";
    private AwesomeProgressDialog mDialog = null;
    /**
     * Formats whole numbers with the default locale's grouping separator and no decimals, e.g.
     * 1500000 becomes "1,500,000" where the separator is a comma.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private TransactionHistory mTransactionDetail = null;
    /**
     * Continue button label; it stays empty unless a transaction detail was found in the
     * arguments.
     */
    private String mContinueText = "";
    private String serial = "";
    private String pincode = "";
    private String expireDate = "";

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance; the phone is compared later with the sender wallet to
        // decide the transfer direction.
        this.userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        this.phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        this.active_balance = SessionManager.getInstance(getActivity()).getBalance();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        mSessionManager = SessionManager.getInstance(getActivity());

        if (mView == null)
        {
            mView = inflater.inflate(R.layout.transfer_history_detail_fragment, container, false);

            UIV3NavigationBar bar = mView.findViewById(R.id.nbTitle);
            bar.setTittle("Chi Tiết Giao Dịch");
            bar.onBackClick(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    getActivity().onBackPressed();

                }
            });

            ivBack = mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    getActivity().onBackPressed();
                }
            });

            // A null arguments bundle or a value of another type is swallowed here, leaving
            // mTransactionDetail null so every field below keeps its layout default.
            try {
                mTransactionDetail=(TransactionHistory) getArguments().getSerializable("transactionDetail");
            }

                catch (Exception ex){}
            View paymentView = mView.findViewById(R.id.llUser);
            View promotionView = mView.findViewById(R.id.llPromotion);
            CustomTextView tvSumAmount = mView.findViewById(R.id.tvSumAmount);
            CustomTextView tvServiceName = mView.findViewById(R.id.tvServiceName);
            CustomTextView tvTime = mView.findViewById(R.id.tvTime);
            CustomTextView tvStatus = mView.findViewById(R.id.tvStatus);
            CustomTextView tvFee = mView.findViewById(R.id.tvFee);
            tvNguon = mView.findViewById(R.id.tvNguon);
            tvNguonTien = mView.findViewById(R.id.tvNguonTien);
            tvSendUser = mView.findViewById(R.id.tvSendUser);
            tvUser =  mView.findViewById(R.id.tvUser);
            tvContent = mView.findViewById(R.id.tvContent);
            CustomTextView tvTransactionId = mView.findViewById(R.id.tvTransactoinId);
            ImageView ivServiceLogo = mView.findViewById(R.id.ivServiceLogo);
            if (mTransactionDetail !=null)
            {
                // FinalAmount must parse as a long, e.g. "250000" shows as "250,000đ"; an empty or
                // non-numeric value throws NumberFormatException out of onCreateView, since no
                // catch surrounds this line.
                tvSumAmount.setText(nft.format(Long.parseLong(mTransactionDetail.getFinalAmount()))+"đ");
                tvTime.setText(mTransactionDetail.getCreateDate());
                // Status "0" gets a green label; "-2" and "-45" share one red label, and every
                // other code, including an empty one, gets another red label.
                if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                    tvStatus.setText("Thành công");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                }
                else {
                    if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2")||mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                        tvStatus.setText("Đang xử lý");
                    }
                    else {
                        tvStatus.setText("Thất bại");
                    }
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                }
                // A non-empty fee is shown grouped, e.g. "3300" as "3,300đ"; the block below then
                // overwrites a fee of exactly "0" with the free label in green.
                if (!TextUtils.isEmpty(mTransactionDetail.getFee())) tvFee.setText(nft.format(Long.parseLong(mTransactionDetail.getFee()))+"đ");
                try
                {
                    if (mTransactionDetail.getFee() != null && !mTransactionDetail.getFee().equalsIgnoreCase("")) {
                        if (mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                            tvFee.setText("Miễn phí");
                            tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                        }
                    }
                }
                catch (Exception ex){}
                // Any exception from the id lookup is dropped, so the id field keeps its layout
                // text.
                try
                { tvTransactionId.setText(mTransactionDetail.getTransactionId());}
                catch (Exception ex){}

                // Types are matched by substring, so any type containing either marker takes this
                // branch; the internal-account marker is tested first, so a type holding both
                // markers gets the refund layout.
                if(mTransactionDetail.getType()!=null&&(mTransactionDetail.getType().indexOf("TRANSFER_FROM_ORGANIZATION")>=0||mTransactionDetail.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT")>=0))
                {
                    ivServiceLogo.setBackgroundResource(R.drawable.icon_cashin);
                    if (mTransactionDetail.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0)
                    {
                        String des = mTransactionDetail.getDescription();
                        tvServiceName.setText("Hoàn tiền vào Ví");
                        tvNguon.setText("Nhận từ");
                        // description holds "source#sender#content"
                        if (!TextUtils.isEmpty(des) )
                        {
                            // Expects "source#sender#content". Trailing empty parts are kept, and
                            // the content is set only when a third part exists.
                            if (des.contains("#")) {
                                String[] arrs = des.split("#", -1);
                                tvNguonTien.setText(arrs[0]);
                                // Index 1 is always present here, because a string containing '#'
                                // splits into at least two parts, e.g. "src#" gives ["src", ""].
                                tvSendUser.setText(arrs[1]);
                                if (arrs.length > 2) tvContent.setText(arrs[2]);
                            }
                        }
                        tvUser.setText("Người gửi");
                        // The promotion row is hidden only for this refund layout; the
                        // organization layout below keeps it.
                        promotionView.setVisibility(View.GONE);

                    }
                    else
                    {
                        if (mTransactionDetail.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0)
                        {
                            String des = mTransactionDetail.getDescription();
                            tvServiceName.setText("Nhận tiền đến Ví");
                            // The payment row is hidden in this layout, so the sender and user
                            // labels are not set here.
                            paymentView.setVisibility(View.GONE);
                            tvNguon.setText("Người gửi");
                            // description holds "sender#content"
                            if (!TextUtils.isEmpty(des))
                            {
                                if (des.contains("#")) {
                                    // Needs two parts. Trailing empty parts are kept, so
                                    // "sender#" gives an empty content.
                                    String[] arrs = des.split("#", -1);
                                    // With "sender#content#extra", only the first two parts are
                                    // shown and the extra part is ignored.
                                    tvNguonTien.setText(arrs[0]);
                                    tvContent.setText(arrs[1]);
                                }
                            }
                        }
                    }

                }
                else
                {
                    // Cleared first, so the name field is empty if an exception aborts the block
                    // below.
                    tvSendUser.setText("");
                    try
                    {
                        // A case-insensitive match between the session phone and the sender wallet
                        // means the user sent the money, so the receiver is shown. Any other
                        // value, including a null sender, is treated as incoming; a null session
                        // phone throws and is caught below.
                        if (phone.equalsIgnoreCase(mTransactionDetail.getSendWalletUser()))
                        {
                            tvNguon.setText("Chuyển đến");
                            tvNguonTien.setText(mTransactionDetail.getReceiveWalletUser());
                            tvUser.setText("Người nhận");
                            tvServiceName.setText("Chuyển tiền từ Ví");
                            tvSendUser.setText(mTransactionDetail.getReceiveName());

                        }

                        else
                        {
                            tvNguon.setText("Nhận từ");
                            tvNguonTien.setText(mTransactionDetail.getSendWalletUser());
                            tvUser.setText("Người gửi");
                            tvServiceName.setText("Nhận tiền đến Ví");
                            tvSendUser.setText(mTransactionDetail.getSentName());
                        }
                        // Here the description is shown whole, without the '#' splitting used for
                        // the other two types.
                        tvContent.setText(mTransactionDetail.getDescription());
                    }
                    catch (Exception ex){}

                }


            }
            // Also set when the type branches above leave most fields empty.
            if (mTransactionDetail != null)
            {
                mContinueText = "Nạp thêm";
            }
            mContinueButton = mView.findViewById(R.id.continue_button);
            // Starts hidden; the label and click handler are still attached to it.
            mContinueButton.setVisibility(View.GONE);
            mContinueButton.setText(mContinueText);
            mContinueButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Login state is checked at click time, not when the view is built.
                    if (mSessionManager.isLoggedIn())
                    {
                        Intent i = new Intent(getActivity(), CashInActivity.class);
                        // NEW_TASK starts the cash-in screen, and finishing the host activity
                        // means Back does not return to this detail.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        getActivity().finish();
                    }
                    else
                    {
                        new AwesomeInfoDialog(getContext())
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage("Bạn cần đăng nhập/đăng ký ví để sử dụng dịch vụ này.")
                                .setNeutralButtonText("Bỏ qua")
                                .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                                .setNeutralButtonClick(new Closure()
                                {
                                    // The neutral button only dismisses the dialog.
                                    @Override
                                    public void exec()
                                    {

                                    }
                                }).setPositiveButtonClick(new Closure()
                        {
                            @Override
                            public void exec()
                            {
                                Intent loginIntent;
                                loginIntent = new Intent(getActivity(), WelcomeActivity.class);
                                loginIntent.putExtra("loginForView", true);
                                // The host activity is not finished here, so leaving the welcome
                                // screen returns to this detail.
                                startActivity(loginIntent);
                            }
                        }).show();
                    }
                }
            });
        }
        // On later calls this is the cached view, returned without any of the setup above being
        // run again.
        return mView;
    }





}
