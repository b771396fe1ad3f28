/*
 * Builds, once per fragment instance, a detail screen for one TransactionHistory read from the
 * arguments under "transactionDetail". The header fields (amount, time, status, fee, promotion,
 * wallet source) are filled first. The '#'-separated detail string is then split, and field 8 is
 * parsed with Gson into a PviTransactionDetail whose personal data, start time, value and fee fill
 * the lower section. Field 2 picks between the person texts and the hospital titles, and a field
 * past index 8 shows the transaction id. The continue button opens ActivityHome and finishes the
 * host activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.PviTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital.HospitalInforSubPVI;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PersonalInforPVI;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class PVITransactionHistoryFragmentDetail extends Fragment {

    private static final String TAG = PrudentialActivity.class.getName();

    /**
     * Cached root view. onCreateView inflates and binds only while this is null, so returning to
     * the fragment reuses the already-filled view without reading the arguments again.
     */
    private View mView;
    private Button mContinueButton;

    private ImageView ivBack;
    /**
     * Held as fields rather than locals; they are bound while the detail string is parsed to show
     * the insured person, the start time and the amounts.
     */
    TextView tvName, tvBirthday, tvGen, tvId, tvAddress, tvEmail, tvPhone, tvTitleSub,
            tvFeePVI, tvTimeStart, tvTotal, tvValue;
    View llID;
    LinearLayout llContent;

    private long mSumAmount = 0;

    private AwesomeProgressDialog mDialog = null;
    private DecimalFormat nft = new DecimalFormat("###,###");

    int marginInPx;

    /**
     * Read only on the first onCreateView. It stays null when the argument is missing or the cast
     * fails, and then all data binding is skipped.
     */
    private TransactionHistory mTransactionDetail = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.transaction_history_detail_fragment_pvi, container, false);

            UIV3NavigationBar navigationBar = mView.findViewById(R.id.nbTitle);
            navigationBar.setTittle("Chi Tiết Giao Dịch");
            navigationBar.onBackClick(v -> getActivity().onBackPressed());

            ivBack = mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            // A failed read or cast is swallowed, so the screen still appears with the layout
            // defaults.
            try {
                mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception e) {
            }


            CustomTextView tvSumAmount = mView.findViewById(R.id.tvSumAmount);
            CustomTextView tvTime = mView.findViewById(R.id.tvTime);
            CustomTextView tvStatus = mView.findViewById(R.id.tvStatus);
            CustomTextView tvFee = mView.findViewById(R.id.tvFee);
            CustomTextView tvNguonTien = mView.findViewById(R.id.tvNguonTien);
            CustomTextView tvPromontion = mView.findViewById(R.id.tvPromontion);
            CustomTextView tvTransactoinId = mView.findViewById(R.id.tvTransactoinId);
            TextView tvNumberTitle = mView.findViewById(R.id.tvNumberTitle);
            // Its visibility is set only when the detail string reaches the id check; otherwise it
            // keeps the layout default.
            View llTransactionId = mView.findViewById(R.id.llTransactionId);

            TextView tvMainTitle = mView.findViewById(R.id.tvMainTitle);
            CustomTextView tvType = mView.findViewById(R.id.tvType);
            tvTotal = mView.findViewById(R.id.tvTotal);
            tvValue = mView.findViewById(R.id.tvValue);
            tvFeePVI = mView.findViewById(R.id.tvFeePVI);
            tvTimeStart = mView.findViewById(R.id.tvTimeStart);

            llID = mView.findViewById(R.id.llID);
            tvName = mView.findViewById(R.id.tvName);
            tvBirthday = mView.findViewById(R.id.tvBirthday);
            tvGen = mView.findViewById(R.id.tvGen);
            tvId = mView.findViewById(R.id.tvId);
            tvAddress = mView.findViewById(R.id.tvAddress);
            tvEmail = mView.findViewById(R.id.tvEmail);
            tvPhone = mView.findViewById(R.id.tvPhone);
            llContent = mView.findViewById(R.id.llContent);
            tvTitleSub = mView.findViewById(R.id.tvTitleSub);
            // 12dp at density 3.0 gives 36 px.
            marginInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    12, getResources().getDisplayMetrics());

            if (mTransactionDetail != null) {
                tvSumAmount.setText(nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ");
                tvTime.setText(mTransactionDetail.getCreateDate());
                // Status "0" shows green "Thành công". "-2", "-45" and also "-85" show "Đang xử
                // lý", and every other code shows "Thất bại", both in red.
                if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                    tvStatus.setText("Thành công");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                } else if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2")
                        || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")
                        || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-85")) {
                    tvStatus.setText("Đang xử lý");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                } else {
                    tvStatus.setText("Thất bại");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                }

                // The fee is parsed inside the try, so a blank or non-numeric fee leaves the
                // layout's text. The "Miễn phí" label then replaces it only for an exact "0",
                // turning the text green.
                try {
                    tvFee.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + "đ");
                    if (mTransactionDetail.getFee() != null && !mTransactionDetail.getFee().equalsIgnoreCase("") && mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                        tvFee.setText("Miễn phí");
                        tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                    }
                } catch (Exception e) {
                }

                // Falls back to discountAmount only when the promotion is missing, unparsable or
                // zero; e.g. promotion "0" with discount "20000" shows "20,000đ".
                long promotionAmount = 0;
                if (mTransactionDetail.getPromotionAmount() != null && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    } catch (Exception e) {
                        promotionAmount = 0;
                    }
                }
                if (promotionAmount == 0) {
                    if (mTransactionDetail.getDiscountAmount() != null && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                        try {
                            promotionAmount = Long.parseLong(mTransactionDetail.getDiscountAmount());
                        } catch (Exception e) {
                            promotionAmount = 0;
                        }
                    }
                }

                tvPromontion.setText(nft.format(promotionAmount) + "đ");
                tvNguonTien.setText("Ví VNPT Pay");

                if (mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    try {

                        // '#'-separated fields: [2] type, [5] fee, [6] value, [7] total, [8] JSON details, last one transaction id
                        String[] details = mTransactionDetail.getDetail().split("#");
                        // A plain split drops trailing empty fields. Indices up to 8 are read.
                        if (details.length >= 9) {
                            // Field 2 chooses the branch: "1" fills the person texts, and any
                            // other value the hospital titles. The fields are read before the JSON
                            // is parsed, so a Gson failure skips every lower view.
                            String type = details[2];
                            String value = details[6];
                            String total = details[7];
                            String fee = details[5];
                            String bieu = details[8];
                            // Maps field 8's JSON onto PviTransactionDetail. Invalid JSON throws a
                            // JsonSyntaxException into the outer catch.
                            PviTransactionDetail pviTransactionDetail = new Gson().fromJson(bieu, PviTransactionDetail.class);
                            String time;
                            // Same digit grouping as nft, but a separate instance used only for
                            // the value and fee rows.
                            DecimalFormat df = new DecimalFormat("#,###");
                            if (type.equalsIgnoreCase("1")) {
                                Long fe = Long.valueOf(fee);
                                tvType.setText(R.string.history_title_pvi_person);
                                PersonalInforPVI personalInforPVI = new PersonalInforPVI();

                                personalInforPVI.isMain = true;
                                personalInforPVI.name = pviTransactionDetail.FULL_NAME;
                                personalInforPVI.email = pviTransactionDetail.EMAIL;
                                personalInforPVI.phone = pviTransactionDetail.PHONE;
                                // SEX must be an integer string, or Integer.valueOf throws into
                                // the outer catch; 1 later shows "Nam", and any other number shows
                                // "Nữ".
                                personalInforPVI.gender = Integer.valueOf(pviTransactionDetail.SEX);
                                String birthday = pviTransactionDetail.BIRTH_DAY;
                                // Inserts slashes after the second and fourth characters, so
                                // "ABCDEFGH" becomes "AB/CD/EFGH". Text shorter than four
                                // characters throws, and the outer catch leaves the later views
                                // unset.
                                birthday = birthday.substring(0, 2) + "/" + birthday.substring(2, 4) + "/" + birthday.substring(4);
                                personalInforPVI.strBirthday = birthday;
                                personalInforPVI.id = pviTransactionDetail.PASSPORT;
                                personalInforPVI.address = pviTransactionDetail.ADDRESS;
                                // Both the sub-title and the extra content list are hidden in this
                                // branch.
                                tvTitleSub.setVisibility(View.GONE);
                                llContent.setVisibility(View.GONE);
                                tvName.setText(personalInforPVI.name);
                                tvBirthday.setText(personalInforPVI.strBirthday);
                                if (personalInforPVI.gender == 1) {
                                    tvGen.setText("Nam");
                                } else tvGen.setText("Nữ");
                                // A null or empty passport hides the whole id row instead of
                                // showing it blank.
                                if (TextUtils.isEmpty(personalInforPVI.id)) {
                                    llID.setVisibility(View.GONE);
                                } else tvId.setText(personalInforPVI.id);
                                tvAddress.setText(personalInforPVI.address);
                                tvEmail.setText(personalInforPVI.email);
                                tvPhone.setText(personalInforPVI.phone);
                                String time_start = pviTransactionDetail.START_TIME;
                                // Same slash insertion as the birthday; the result reaches
                                // tvTimeStart only after the branch ends.
                                time_start = time_start.substring(0, 2) + "/" + time_start.substring(2, 4) + "/" + time_start.substring(4);
                                time = time_start;
                                // The total is shown as sent, without grouping or suffix, while
                                // the value and fee are grouped and end in "đ".
                                tvTotal.setText(total);
                                Long va = Long.valueOf(value);
                                tvValue.setText(df.format(va) + "đ");
                                tvFeePVI.setText(df.format(fe) + "đ");

                            } else {
                                // The hospital titles replace the person texts here. tvTitleSub
                                // receives text but is hidden a few lines below, as in the person
                                // branch.
                                tvNumberTitle.setText(R.string.accident_pvi_title_history);
                                tvType.setText(R.string.history_title_pvi_hospital);
                                tvMainTitle.setText(R.string.infor_owner);
                                tvTitleSub.setText(R.string.history_sub_title);

                                // The HospitalInforSubPVI is held through its PersonalInforPVI
                                // type, and only the shared fields are filled, the same ones as in
                                // the person branch.
                                PersonalInforPVI personalInforPVI = new HospitalInforSubPVI();

                                personalInforPVI.isMain = true;
                                personalInforPVI.name = pviTransactionDetail.FULL_NAME;
                                personalInforPVI.email = pviTransactionDetail.EMAIL;
                                personalInforPVI.phone = pviTransactionDetail.PHONE;
                                personalInforPVI.gender = Integer.valueOf(pviTransactionDetail.SEX);
                                String birthday = pviTransactionDetail.BIRTH_DAY;
                                birthday = birthday.substring(0, 2) + "/" + birthday.substring(2, 4) + "/" + birthday.substring(4);
                                personalInforPVI.strBirthday = birthday;
                                personalInforPVI.id = pviTransactionDetail.PASSPORT;
                                personalInforPVI.address = pviTransactionDetail.ADDRESS;
                                tvTitleSub.setVisibility(View.GONE);
                                llContent.setVisibility(View.GONE);
                                tvName.setText(personalInforPVI.name);
                                tvBirthday.setText(personalInforPVI.strBirthday);
                                if (personalInforPVI.gender == 1) {
                                    tvGen.setText("Nam");
                                } else tvGen.setText("Nữ");
                                if (TextUtils.isEmpty(personalInforPVI.id)) {
                                    llID.setVisibility(View.GONE);
                                } else tvId.setText(personalInforPVI.id);
                                tvAddress.setText(personalInforPVI.address);
                                tvEmail.setText(personalInforPVI.email);
                                tvPhone.setText(personalInforPVI.phone);

                                String time_start = pviTransactionDetail.START_TIME;
                                time_start = time_start.substring(0, 2) + "/" + time_start.substring(2, 4) + "/" + time_start.substring(4);
                                time = time_start;
                                tvTotal.setText(total);
                                Long va = Long.valueOf(value);
                                // The value here carries a "đ/người" suffix, unlike the plain "đ"
                                // of the person branch.
                                tvValue.setText(df.format(va) + "đ/người");
                                Long fe = Long.valueOf(fee);
                                tvFeePVI.setText(df.format(fe) + "đ");
                            }
                            // time is assigned in both branches, so it is set whenever this line
                            // is reached.
                            tvTimeStart.setText(time);
                        }
                        // The id is the last field only when at least ten fields exist: ten fields
                        // show details[9], and nine or fewer hide the row.
                        if (details.length > 9) {
                            String transactionId = details[details.length - 1];
                            llTransactionId.setVisibility(View.VISIBLE);
                            tvTransactoinId.setText(transactionId);
                        } else {
                            llTransactionId.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                    }
                }
            }

            // Bound inside the mView == null block, so the listener is attached once per cached
            // view.
            mContinueButton = mView.findViewById(R.id.continue_button);
            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the home activity with FLAG_ACTIVITY_NEW_TASK; finishing the host
                    // afterwards removes this screen from the back stack.
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
        }

        // Every call after the first returns the same cached view, whatever the container passed.
        return mView;
    }

}
