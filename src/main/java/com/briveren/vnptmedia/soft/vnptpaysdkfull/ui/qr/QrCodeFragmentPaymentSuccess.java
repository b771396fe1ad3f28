/*
 * Renders the receipt screen shown after a QR payment, built once in onCreateView from serialized
 * fragment arguments: the scanned QR content, the check request and response, a TopupSuccess
 * summary and a voucher code. The QR type and method decide which rows are shown or hidden and how
 * they are labelled. The note comes from the first request item, and amounts come from
 * TopupSuccess, all grouped by nft and suffixed with "đ". The back icon and the continue button
 * both restart ActivityHome in a cleared task.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Fragment showing the result of a successful QR code payment
 *
 */

public class QrCodeFragmentPaymentSuccess extends Fragment {

	/**
	 * Log tag passed to PLog when the debit amount cannot be parsed.
	 */
	private static final String TAG = QrCodeFragmentPaymentSuccess.class.getName();

	private CheckQrCodeRequest mCheckQrCodeRequest;
	private CheckQrCodeHccResponse mCheckQrCodeResponse;
	private QrVnPayContent mQrVnPayContent;
	/**
	 * Starts as an empty instance so the getters used below have an object when the "topupSuccess"
	 * argument is absent; it is replaced only by a non-null argument.
	 */
	private TopupSuccess mTopupSuccess = new TopupSuccess();
	private CustomTextView tvSupplier, tvQrPlace, tvQrPlaceCode, tvMoney;
	private CustomTextView tvDebitAmount,tvQrDateBill,tvQrDesc,tvNote;
	private LinearLayout debitAmountLayout;
	private CustomTextView billNumber;
	private LinearLayout billLayout;
	/**
	 * Groups thousands with the default locale's separator, so 1500000 becomes "1,500,000" in an
	 * English locale; every amount on the screen goes through it.
	 */
	private DecimalFormat nft = new DecimalFormat("###,###");
private  CustomTextView thirdLabel;
	private CustomTextView secondLabel;
	private CustomTextView fourLabel;
	private CustomTextView firstLabel;
	private CustomTextView sumAmountTitle;
	private CustomTextView tvPromontion;
	private  View qrTypeFourLayout;
	private  View llthirdLabel;
	private  View llNote;
	/**
	 * Stays empty unless the "voucherCode" argument is a non-null string.
	 */
	private String voucherCode = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
			savedInstanceState) {

		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.qr_code_fragment_payment_success, container, false);
		ImageView ivBack = view.findViewById(R.id.ivBack);

		// NEW_TASK together with CLEAR_TASK discards the whole current task, this screen included,
		// so the user cannot navigate back to the receipt.
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent returnHome = new Intent(getActivity(),ActivityHome.class);
				returnHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(returnHome);
			}
		});

		// Any key missing from the arguments leaves its field null, and the null checks below then
		// skip the rows that depend on it.
		if (getArguments() != null) {
			mQrVnPayContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
			mCheckQrCodeRequest = (CheckQrCodeRequest) getArguments().getSerializable("checkQrRequest");
			mCheckQrCodeResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");

			if (getArguments().getSerializable("topupSuccess") != null) {
				mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
			}

			if (getArguments().getString("voucherCode") != null) {
				voucherCode = getArguments().getString("voucherCode");
			}

		}

		tvSupplier = view.findViewById(R.id.tvSupplier);
		tvQrPlace = view.findViewById(R.id.tvQrPlace);
		tvQrPlaceCode = view.findViewById(R.id.tvQrPlaceCode);
		billNumber = view.findViewById(R.id.billNumber);
		billLayout = view.findViewById(R.id.billLayout);
		tvNote = view.findViewById(R.id.tvNote);
		firstLabel =  view.findViewById(R.id.firstLabel);
		secondLabel =  view.findViewById(R.id.secondLabel);
		thirdLabel =  view.findViewById(R.id.thirdLabel);
        fourLabel =  view.findViewById(R.id.fourLabel);
		debitAmountLayout = view.findViewById(R.id.debitAmountLayout);
		tvDebitAmount = view.findViewById(R.id.tvDebitAmount);
		sumAmountTitle = view.findViewById(R.id.sumAmountTitle);
		qrTypeFourLayout = view.findViewById(R.id.qrTypeFourLayout);
		tvQrDateBill = view.findViewById(R.id.tvQrDateBill);
		tvQrDesc =  view.findViewById(R.id.tvQrDesc);
		llNote=view.findViewById(R.id.llNote);
		llthirdLabel=view.findViewById(R.id.llthirdLabel);

		// Hidden by default; only type 6205 with filter type "01" makes it visible again.
		qrTypeFourLayout.setVisibility(View.GONE);
		if (mQrVnPayContent != null) {
			tvQrPlaceCode.setText(mQrVnPayContent.getTerminalLabel());
			// Type 6206 shows the debit row, relabels the rows, and overwrites the terminal label
			// set just above with the customer id.
			if("6206".equals(mQrVnPayContent.getType())){
				debitAmountLayout.setVisibility(View.VISIBLE);
				sumAmountTitle.setText(getResources().getString(R.string.text_real_amount));
				try {
					if(mCheckQrCodeResponse != null) {
					// The total amount arrives as a string; a null or non-numeric value throws, is
					// logged, and leaves the debit row with its layout text.
					tvDebitAmount.setText(nft.format(Long.parseLong(mCheckQrCodeResponse.getTotalAmount())) + "đ");
				}
				}catch (Exception  e ){
					PLog.e(TAG, PLog.LogCategory.UI," exception = " + e.getMessage());
				}
				firstLabel.setText(getResources().getString(R.string.text_supplier1));
				secondLabel.setText(getResources().getString(R.string.text_service));
				thirdLabel.setText(getResources().getString(R.string.text_customer_id));
				tvQrPlaceCode.setText(mQrVnPayContent.getCustomerId());
				// Method "12" relabels the fourth row and method "11" hides the bill row; the
				// empty-term check that follows can still hide the bill row after method "12".
				if(mQrVnPayContent.getMethod().equals("12")){
					fourLabel.setText(getResources().getString(R.string.text_water_date));
				}else if(mQrVnPayContent.getMethod().equals("11")){
					billLayout.setVisibility(View.GONE);
				}
				if(TextUtils.isEmpty(mQrVnPayContent.getTerm())){
					billLayout.setVisibility(View.GONE);
				}
				else {
					this.billNumber.setText(mQrVnPayContent.getTerm());
				}
			}else if(mQrVnPayContent.getType() != null){
				if(mQrVnPayContent != null){
					if(mQrVnPayContent.getType() != null && (mQrVnPayContent.getType().equalsIgnoreCase("6205")||mQrVnPayContent.getType().equalsIgnoreCase("6206"))){
						if(mQrVnPayContent.getType().equals("6205")) {
							// Filter type "01" swaps the note and third-label rows for the block
							// showing purpose, payment date and bill number.
							if (mQrVnPayContent.getFilterType().equals("01")) {
								tvNote.setVisibility(View.GONE);
								llthirdLabel.setVisibility(View.GONE);
								llNote.setVisibility(View.GONE);
								qrTypeFourLayout.setVisibility(View.VISIBLE);
								tvQrDateBill = view.findViewById(R.id.tvQrDateBill);
								tvQrDesc =  view.findViewById(R.id.tvQrDesc);

								tvQrDesc.setText(mQrVnPayContent.getPurpose());
								String strDate = mQrVnPayContent.getPaymentDate();
								 try {
									 // The payment date is parsed with pattern yyMMddHHmm and
									 // reformatted by DateProc; any parse failure is swallowed and
									 // the date row keeps its layout text.
									 strDate = DateProc.getDateYYYYMMDDHH24MIVN(DateProc.createDateTimestamp(
											 DateProc.convertDateFromString(strDate, "yyMMddHHmm")));
									 tvQrDateBill.setText(strDate);
								 }catch (Exception  e ){
								 }
								if(TextUtils.isEmpty(mQrVnPayContent.getBillNumber() )){
									billLayout.setVisibility(View.GONE);
								}else{
									this.billNumber.setText(mQrVnPayContent.getBillNumber());
								}

							}
						}
					}
					else {
						// Types other than 6205/6206 hide the debit row, and the bill row is
						// hidden for method "11" or for an empty bill number.
						debitAmountLayout.setVisibility(View.GONE);

						if(mQrVnPayContent.getMethod().equals("11")){
							billLayout.setVisibility(View.GONE);
						}
						if(TextUtils.isEmpty(mQrVnPayContent.getBillNumber())){
							billLayout.setVisibility(View.GONE);
						}else{
							this.billNumber.setText(mQrVnPayContent.getBillNumber());
						}

					}
				}
			}
			// Merchant and store labels are set for every non-null QR content, whatever its type.
			tvSupplier.setText(mQrVnPayContent.getMerchantName());
			tvQrPlace.setText(mQrVnPayContent.getStoreLabel());
		}

		// Only the first item's note is shown; a null note is written as an empty string so the
		// view is cleared rather than left unchanged.
		if (mCheckQrCodeRequest != null) {
			if (mCheckQrCodeRequest != null
					&& mCheckQrCodeRequest.getItem() != null
					&& mCheckQrCodeRequest.getItem().size() > 0
					&& mCheckQrCodeRequest.getItem().get(0) != null) {
				String note = mCheckQrCodeRequest.getItem().get(0).getNote() == null ? "" :mCheckQrCodeRequest.getItem().get(0).getNote();
				tvNote.setText(note);
			}

		}

		TextView tvSumAmount = view.findViewById(R.id.tvSumAmount);
		tvMoney = view.findViewById(R.id.tvMoney);

		// getSumAmount and getMenhgia go through the same grouping format, for example 50000
		// becomes "50,000đ".
		if (mTopupSuccess != null) {
			tvSumAmount.setText(nft.format(mTopupSuccess.getSumAmount()) + "đ");
			tvMoney.setText(nft.format(mTopupSuccess.getMenhgia()) + "đ");
		}

		TextView tvNguonTien = view.findViewById(R.id.tvNguonTien);
		TextView tvTransactoinId = view.findViewById(R.id.tvTransactoinId);
		TextView tvTime = view.findViewById(R.id.tvTime);
		tvPromontion = view.findViewById(R.id.tvPromontion);
		TextView tvDeal = view.findViewById(R.id.tvDeal);
		TextView tvFee = (CustomTextView) view.findViewById(R.id.tvFee);
		@SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		// The time shown is the device clock when the view is created, not a time taken from the
		// transaction data.
		String timeTransaction = df.format(new Date());

		tvTime.setText(timeTransaction);

		// The promotion total adds the QR promotion value when it is all digits, for example 5000
		// plus "2000" gives 7000, shown as "7,000đ"; a value such as "-100" or "1.5" fails
		// isDigitsOnly and is ignored.
		int mTotalDeal = mTopupSuccess.getPromotion();
		if (mQrVnPayContent != null && !TextUtils.isEmpty(mQrVnPayContent.getPromotionValue()) && TextUtils.isDigitsOnly(mQrVnPayContent.getPromotionValue())) {
			mTotalDeal += Integer.parseInt(mQrVnPayContent.getPromotionValue());
		}

		if (mTopupSuccess != null) {
			tvNguonTien.setText(mTopupSuccess.getNguonTien());
			tvTransactoinId.setText(mTopupSuccess.getTransactionId());
			tvDeal.setText(nft.format(mTotalDeal) + "đ");
			// A null, empty, "0" or already-free fee falls to the else branch, which shows the
			// fixed free label in green; any other value is shown as-is in the primary text
			// colour.
			if (mTopupSuccess.getFee() != null && !mTopupSuccess.getFee().equals("")
                    && !mTopupSuccess.getFee().equals("0") && !mTopupSuccess.getFee().equals("Miễn phí")) {
				tvFee.setText(mTopupSuccess.getFee() );
				tvFee.setTextColor(getResources().getColor(R.color.colorTextPrimary));
			}else {
				tvFee.setText("Miễn phí");
				tvFee.setTextColor(getResources().getColor(R.color.green));
			}
			// Any exception while reading or formatting the voucher value is ignored, leaving the
			// promotion row with its layout text.
			try {
				int dealValue = mTopupSuccess.getVoucherValue();
				tvPromontion.setText(nft.format(dealValue) + "đ");

			}catch (Exception e){


			}


		}

		Button continueButton = view.findViewById(R.id.continue_button);
		// Behaves the same as the back icon, restarting ActivityHome in a cleared task.
		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent returnHome = new Intent(getActivity(),ActivityHome.class);
				returnHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(returnHome);
			}
		});

		return view;
	}
}
