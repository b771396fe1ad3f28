/*
 * Shows the receipt screen after a cinema ticket payment. It reads the order request, the
 * confirmation response and a payment summary from the fragment arguments, then fills the ticket
 * code, film, showtime, seats, cinema, customer and total fields. The back arrow and the continue
 * button both restart the home activity as the root of a fresh task. A lucky-draw dialog is also
 * built, and its message and button action depend on whether the session is logged in. The caller
 * must supply createOrderFilmRequest in the arguments, because its fields are read without a null
 * check.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SeatOrderInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class FilmFragmentPaymentSuccess extends Fragment {
    private static final String TAG = FilmFragmentPaymentSuccess.class.getCanonicalName();

    /**
     * Starts as an empty instance, then is replaced by the "topupSuccess" argument. Its
     * getSumAmount supplies the total that is displayed.
     */
    private TopupSuccess mTopupSuccess = new TopupSuccess();
    /**
     * Bundle.getLong returns 0 when the "sumAmount" key is absent, so this stays 0 in that case.
     */
    private long mSumAmount = 0;
    private CreateOrderFilmRequest mCreateOrderFilmRequest;
    private ConfirmOrderFilmResponse mConfirmOrderFilmResponse;
    private String bankCode = "";
    private String username = "";
    private String phone = "";
    private AwesomeErrorDialog mAwesomeNoticeDialog;
    private GetPromotionCodeTask mGetPromotionCodeTask = null;
    /**
     * Bundle.getInt returns 0 when "sumAmount" GiftCard is absent.
     */
    private int mSumAmountGiftCard = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.film_fragment_payment_success, container, false);

        // The user name and phone come from the session, not from the arguments.
        SessionManager sessionManager = SessionManager.getInstance(getActivity());
        username = sessionManager.getUsername();
        phone = sessionManager.getPhoneNumber();
        ImageView imgBack = rootView.findViewById(R.id.ivBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // CLEAR_TASK together with NEW_TASK removes the existing task, so the home screen
                // becomes the root and Back cannot return to this receipt.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // All argument reads share one try block. If getArguments() is null or a cast fails, the
        // fields not yet assigned keep their defaults and the error is only logged.
        try {
            mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            mSumAmount = getArguments().getLong("sumAmount");
            mCreateOrderFilmRequest = (CreateOrderFilmRequest) getArguments().getSerializable("createOrderFilmRequest");
            mConfirmOrderFilmResponse = (ConfirmOrderFilmResponse) getArguments().getSerializable("confirmOrderFilmResponse");
            bankCode = getArguments().getString("bankCode");
            mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard");
        } catch (Exception ex) {
            PLog.e(TAG, PLog.LogCategory.UI, "====ex" + ex.getMessage());
        }

        // A fresh result is the fallback, so getTicket_code can still be called when no
        // confirmation response was passed.
        ConfirmOrderFilmResult confirmOrderFilmResult = new ConfirmOrderFilmResult();
        if (mConfirmOrderFilmResponse != null) {
            confirmOrderFilmResult = mConfirmOrderFilmResponse.getResult();
        }

        TextView tvTicketCode = rootView.findViewById(R.id.tvTicketCode);
        tvTicketCode.setText(confirmOrderFilmResult.getTicket_code());

        TextView tvFilmName = rootView.findViewById(R.id.tvFilmName);
        tvFilmName.setText(mCreateOrderFilmRequest.getCreateOrderInput().getFilm_name());
        TextView tvTime = rootView.findViewById(R.id.tvTime);
        try {
            // session_time is split on a space into a date part and a time part. The date part is
            // parsed with the yyyy-MM-dd pattern.
            String dateStr = mCreateOrderFilmRequest.getCreateOrderInput().getSession_time().trim();
            String[] datetime = dateStr.split(" ");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // The parsed date is passed through DateProc, and any slashes in its output are
            // replaced with dots.
            String dateViet = DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(simpleDateFormat.parse(datetime[0]))).replaceAll("/", ".");
            // Cutting at the last colon drops the seconds, so "19:30:00" becomes "19:30". With no
            // colon the index is -1, substring throws, and the catch below handles it.
            int posLastColon = datetime[1].lastIndexOf(":");
            String onlyHour = datetime[1].substring(0, posLastColon); //byebye second
            tvTime.setText(onlyHour + " " + dateViet);
        } catch (Exception ex) { }

        // Seat codes are joined with commas. For codes A1 and A2 the text is "A1,A2" and the count
        // is 2. A null list leaves an empty string and a count of 0.
        List<SeatOrderInput> listSeat = mCreateOrderFilmRequest.getCreateOrderInput().getBooking_data().getSeats();
        int countSeat = 0;
        String listSeatStr = "";
        if (listSeat != null) {
            countSeat = listSeat.size();

            for (SeatOrderInput seatOrderInput : listSeat) {
                listSeatStr = listSeatStr + seatOrderInput.getCode() + ",";
            }

            // Removes the trailing comma. The check is needed because an empty list leaves an
            // empty string, and substring(0, -1) would throw.
            if (!listSeatStr.isEmpty()) {
                listSeatStr = listSeatStr.substring(0, listSeatStr.length() - 1);
            }
        }
        TextView tvSeatId = rootView.findViewById(R.id.tvSeatId);
        tvSeatId.setText(listSeatStr);

        TextView tvCountSeat = rootView.findViewById(R.id.tvTicketCount);
        // Appending "" turns the count into a string. setText(int) would treat the number as a
        // string resource id.
        tvCountSeat.setText( countSeat + "");

        TextView tvCinemaName = rootView.findViewById(R.id.tvCinemaName);
        tvCinemaName.setText(mCreateOrderFilmRequest.getCreateOrderInput().getCinema_name());
        TextView tvCinemaAddress = rootView.findViewById(R.id.tvCinemaAddress);
        tvCinemaAddress.setText(mCreateOrderFilmRequest.getCreateOrderInput().getCinema_address());

        TextView tvCustomerName = rootView.findViewById(R.id.tvCustomerName);
        tvCustomerName.setText(mCreateOrderFilmRequest.getCreateOrderInput().getCustomer_name());
        TextView tvPhoneNumber = rootView.findViewById(R.id.tvPhoneNumber);
        tvPhoneNumber.setText(mCreateOrderFilmRequest.getCreateOrderInput().getCustomer_phone());
        TextView tvEmail = rootView.findViewById(R.id.tvEmail);
        tvEmail.setText(mCreateOrderFilmRequest.getCreateOrderInput().getCustomer_email());

        // Groups digits in thousands using the default locale's separator, so 150000 becomes
        // "150,000" in an English locale.
        DecimalFormat toCurrencyVN = new DecimalFormat("###,###");
        TextView tvSumAmount = rootView.findViewById(R.id.tvSumAmount);
        // The total shown comes from mTopupSuccess, not from mSumAmount.
        tvSumAmount.setText(toCurrencyVN.format(mTopupSuccess.getSumAmount()) + "đ");

        Button done = rootView.findViewById(R.id.continue_button);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        done.setClickable(true);

        // The title and image are the same for both session states. The branch below sets only the
        // message and the button.
        mAwesomeNoticeDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.lucky_draw_poup_title))
                .setImage(getResources().getDrawable(R.drawable.promotion2));
        // A logged-in user gets a view-detail button that opens PromotionActivity. Otherwise the
        // button is a plain OK whose closure adds no action of its own.
        if ( SessionManager.getInstance(getActivity()).isLoggedIn() ) {
            mAwesomeNoticeDialog
                    .setMessage(getString(R.string.lucky_draw_poup_body_logged_in))
                    .setButtonText(getString(R.string.view_detail))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            Intent intent = new Intent(getActivity(), PromotionActivity.class);
                            startActivity(intent);
                        }
                    });
        } else {
            mAwesomeNoticeDialog
                    .setMessage(getString(R.string.lucky_draw_poup_body))
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    });
        }
        return rootView;
    }

    /**
     * A non-static inner AsyncTask that takes String parameters and reports String progress and a
     * String result. Its background step returns null.
     */
    public class GetPromotionCodeTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            return null;
        }
    }
}
