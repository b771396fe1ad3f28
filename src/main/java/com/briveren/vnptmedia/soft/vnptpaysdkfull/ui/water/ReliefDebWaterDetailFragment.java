/*
 * Shows the bill periods from a water bill inquiry and then hands the bill to payment method
 * selection. onCreateView reads the "customerId", "response" and "waterCompany" arguments and
 * fills the header fields. It calls addTime to build one display row per billing period in
 * llDetail, then computes totalSum. When no company was passed, the company is found in
 * Constants.LIST_WATER_COMPANIES by the response's service provider code. A company type of "2"
 * means every period is checked and summed; otherwise only the first period counts. The continue
 * button records the payment code with InsertSqliteTask and replaces this fragment with
 * PaymentMethodFragmentSelection, passing the response, totalSum and the company.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.InsertSqliteTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.CustomButton;

import java.text.DecimalFormat;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ReliefDebWaterDetailFragment extends Fragment {
	private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
	private CustomTextView tvAccountId;
	private CustomTextView customerName;
	private CustomTextView waterBillDate;
	private CustomTextView tvSumAmount;
	private LinearLayout llDetail;
	private CustomButton mContinue;
	private BillDetail billDetail;
	/**
	 * Stays non-null once a task is created, so attemptInsertSql starts at most one insert for
	 * each fragment instance.
	 */
	private InsertSqliteTask mInsertSqliteTask = null;
	private WaterCompany mWaterCompany;
	private CustomTextView customerTitle;
	private CustomTextView waterCompanyName;
	/**
	 * Created in onCreateView before addTime runs. The pattern groups thousands, so 1234567
	 * formats as "1,234,567" with the default locale's grouping separator.
	 */
	DecimalFormat nft;
	private static String TAG = ReliefDebWaterDetailFragment.class.getCanonicalName();
	private String customerId = "";
	/**
	 * Reset in each onCreateView and passed on as "sumAmount".
	 */
	int totalSum = 0;

	/**
	 * Adds one row for each item with a non-empty periodAmount. index counts every item, including
	 * skipped ones, so the row for the list's first element is index 0; if that element is
	 * skipped, no row keeps the first-only check mark.
	 */
	private void addTime(List<BillDetail> mArrayList) {
		int index = -1;
		for (BillDetail item : mArrayList) {
			index++;
			if (TextUtils.isEmpty(item.getPeriodAmount()))
				continue;
			try {
				// Parsing comes before any view is built, so an amount such as "12.5" throws into
				// the catch and adds no partial row.
				int amount = Integer.valueOf(item.getPeriodAmount());
				// Converts 6dp and 36dp to pixels for the screen density; at density 2.0 this
				// gives 12 and 72.
				int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
				int heightDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
				LinearLayout itemView = new LinearLayout(getContext());
				itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightDp));
				itemView.setOrientation(LinearLayout.HORIZONTAL);

				CheckBox mCheckBox = new CheckBox(getContext());
				mCheckBox.setButtonDrawable(R.drawable.custom_checkbox);
				mCheckBox.setBackgroundResource(R.color.transparent);
				mCheckBox.setPadding(paddingDp, 0, 0, 0);
				mCheckBox.setChecked(true);
				mCheckBox.setScaleX(0.7f);
				mCheckBox.setScaleY(0.7f);

				// addTime runs before onCreateView's own lookup, so this is where a company
				// missing from the arguments is first resolved.
				if (mWaterCompany == null) {
					for (WaterCompany company : Constants.LIST_WATER_COMPANIES) {
						if (company.getCompanyCode().equalsIgnoreCase(mInquirePartnerWaterResponse.getServiceProviderCode())) {
							mWaterCompany = company;
							break;
						}
					}
				}
				// Unless the company type is "2", only the index-0 row stays checked. The
				// checkboxes are disabled because they only display which periods are paid.
				if (mWaterCompany == null || mWaterCompany.getCompanyType() == null || !mWaterCompany.getCompanyType().equalsIgnoreCase("2")) {
					if (index != 0) {
						mCheckBox.setChecked(false);
					}
				}
				mCheckBox.setEnabled(false);

				CustomTextView titleTextView = new CustomTextView(getContext());
				String title = "Tháng " + item.getPeriodMonth();
				SpannableString spannableString = new SpannableString(title);
				spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextGray)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				titleTextView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.3f));
				titleTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
				titleTextView.setText(spannableString);
				titleTextView.setPadding(paddingDp, 0, 0, 0);

				LinearLayout titleLayout = new LinearLayout(getContext());
				// The title area takes weight 0.7 of the row and the amount takes 0.3.
				titleLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.7f));
				titleLayout.setOrientation(LinearLayout.HORIZONTAL);
				titleLayout.setGravity(Gravity.CENTER_VERTICAL);
				titleLayout.addView(mCheckBox);
				titleLayout.addView(titleTextView);
				titleLayout.setGravity(Gravity.CENTER_VERTICAL);
				itemView.addView(titleLayout);

				CustomTextView amountTextView = new CustomTextView(getContext());
				// For example, 150000 is shown as "150,000đ".
				amountTextView.setText(nft.format(amount) + "đ");
				amountTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_pvi_main));
				LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.3f);
				amountTextView.setPadding(paddingDp, 0, 0, 0);
				amountTextView.setLayoutParams(amountParams);
				amountTextView.setTextAppearance(getContext(), R.style.TextAppearance_WaterAmount);
				amountTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
				itemView.addView(amountTextView);
				itemView.setGravity(Gravity.CENTER_VERTICAL);
				llDetail.addView(itemView);
			} catch (Exception ex) {
			}
		}
	}

	private void attemptInsertSql(String typeQr, String content, String dataResult) {
		if (mInsertSqliteTask != null) {
			return;
		}
		// An empty code is stored when no company is known.
		String companyCode = mWaterCompany == null ? "" : mWaterCompany.getCompanyCode();
		mInsertSqliteTask = new InsertSqliteTask(typeQr, content, dataResult, getActivity(), companyCode);
		try {
			// The insert runs in the background and the caller does not wait for it. A failure to
			// start it is only logged, and the caller continues.
			mInsertSqliteTask.execute();
		} catch (Exception e) {
			PLog.e(TAG, PLog.LogCategory.UI, "insertSqlLite== " + e.getMessage());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.relief_debt_water_detail_fragment, container, false);
		nft = new DecimalFormat("###,###");
		ImageView ivBack = rootView.findViewById(R.id.ivBack);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});

		if (getArguments() != null) {
			// Null when the key is absent; the header shows "" in that case.
			customerId = getArguments().getString("customerId");
		}

		llDetail = rootView.findViewById(R.id.llDetail);

		customerTitle = rootView.findViewById(R.id.customerTitle);
		tvAccountId = rootView.findViewById(R.id.tvAccountId);
		waterCompanyName = rootView.findViewById(R.id.waterCompanyName);
		customerName = rootView.findViewById(R.id.customerName);
		waterBillDate = rootView.findViewById(R.id.waterBillDate);
		tvSumAmount = rootView.findViewById(R.id.tvSumAmount);

		// A fragment returning from the back stack keeps its fields but runs onCreateView again.
		// Without this reset, the summing loop would add the periods a second time.
		totalSum = 0;
		if (getArguments() != null) {
			mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
			mWaterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
			if (mWaterCompany != null) {
				customerTitle.setText(mWaterCompany.getCompanySearchQuery());
				waterCompanyName.setText(mWaterCompany.getCompanyName());
			}
			if (mInquirePartnerWaterResponse != null) {
				tvAccountId.setText(customerId == null ? "" : customerId);
				customerName.setText(mInquirePartnerWaterResponse.getNameCustomer());
				if (mInquirePartnerWaterResponse.getBillDetails() != null && mInquirePartnerWaterResponse.getBillDetails().size() > 0) {
					addTime(mInquirePartnerWaterResponse.getBillDetails());
					// The first bill supplies the header month and, for companies not of type "2",
					// the whole total.
					billDetail = mInquirePartnerWaterResponse.getBillDetails().get(0);
					if (billDetail != null) {
						waterBillDate.setText("Tháng " + billDetail.getPeriodMonth());
						if (mWaterCompany == null) {
							for (WaterCompany company : Constants.LIST_WATER_COMPANIES) {
								if (company.getCompanyCode().equalsIgnoreCase(mInquirePartnerWaterResponse.getServiceProviderCode())) {
									mWaterCompany = company;
									break;
								}
							}
						}

						// Amounts "100000", "50000" and "" give a total of 150000 for type "2",
						// and 100000 for any other type.
						if (mWaterCompany != null && mWaterCompany.getCompanyType() != null && mWaterCompany.getCompanyType().equalsIgnoreCase("2")) {
							// Empty amounts are skipped as in addTime. Every other periodAmount
							// must parse as an int here, because this loop has no catch.
							for (BillDetail bill : mInquirePartnerWaterResponse.getBillDetails()) {
								if (!TextUtils.isEmpty(bill.getPeriodAmount()))
									totalSum += Integer.parseInt(bill.getPeriodAmount());
							}
						} else {
							totalSum = TextUtils.isEmpty(billDetail.getPeriodAmount()) ? 0 : Integer.parseInt(billDetail.getPeriodAmount());
						}
						tvSumAmount.setText(nft.format(totalSum) + "đ");
					}
				}
			}
		}

		mContinue = rootView.findViewById(R.id.continue_button);
		mContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The payment code is recorded with the type "VNPT" before navigating.
					attemptInsertSql("VNPT", mInquirePartnerWaterResponse.getPaymentCode(), "");

					Bundle bundle = new Bundle();
					Fragment fragment = new PaymentMethodFragmentSelection();
					if (mInquirePartnerWaterResponse != null) {
						// The fields are copied into the generic InquirePartnerResponse for the
						// payment screen, and the full water response is passed alongside it.
						InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(mInquirePartnerWaterResponse.getResponseCode(), mInquirePartnerWaterResponse.getDescription(), mInquirePartnerWaterResponse.getSecureCodeCode(), mInquirePartnerWaterResponse.getTransResponseId(), mInquirePartnerWaterResponse.getTransRequestId(), mInquirePartnerWaterResponse.getOptions(), mInquirePartnerWaterResponse.getServiceId(), mInquirePartnerWaterResponse.getPaymentCode(), mInquirePartnerWaterResponse.getBillAmount());
						bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
						bundle.putSerializable("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
						bundle.putString("serviceType", mInquirePartnerWaterResponse.getServiceId());
						bundle.putString("customerId", customerId);
					}
					bundle.putInt("sumAmount", totalSum);
					if (mWaterCompany != null) {
						bundle.putString("provinceId", mWaterCompany.getCompanyCode());
						bundle.putSerializable("waterCompany", mWaterCompany);
					}
					bundle.putString("paymentType", "WATER");
					fragment.setArguments(bundle);
					// The back stack entry lets WaterActivity.onBackPressed pop back to this
					// screen.
					getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
				} catch (Exception ex) {
				}
			}
		});
		return rootView;
	}
}
