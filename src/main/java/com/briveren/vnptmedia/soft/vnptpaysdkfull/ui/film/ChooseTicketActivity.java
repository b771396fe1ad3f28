/*
 * Lets the user choose how many tickets of each type to buy for one film session, then reserves
 * them and opens the seat-map screen. onCreate reads the session item, film and start date from
 * the launching intent, fills the header views and starts GetListTicketTypeTask. That task fetches
 * the session's ticket types in the background and builds one row per type, each with minus and
 * add buttons. The buttons share totalTicket, totalAmount and mTicketFilmList, keeping the seat
 * count, the price sum and the per-type order in step, and enable the continue button only while
 * the count is above zero. The continue button sends the collected tickets through AddTicketTask,
 * which on an accepted response forwards the counts, amount, ticket types and response to
 * FilmGetSeatMapActivity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.AddTicketFilmInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.AddTicketFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.AddTicketFilmResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CinemaInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetListTicketTypeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetListTicketTypeResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetListTicketTypeResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.TicketFilm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder.SecondLevelTreeHolder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.CustomButton;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Screen state lives in fields because the row click listeners, both tasks and the continue button
 * all read and write the same totals, arrays and map.
 */
public class ChooseTicketActivity extends BaseActivity {

    private static final String TAG = ChooseTicketActivity.class.getName();
    /**
     * Filled by GetListTicketTypeTask; position k here is row k on screen and the tag of that
     * row's minus and add buttons, and the whole list is later forwarded to the seat map.
     */
    private ArrayList<GetListTicketTypeResult> results;//list kq load ve
    private AwesomeProgressDialog mDialog = null;
    private Button mContinue;
    /**
     * Parallel arrays with one slot per entry of results, allocated when the ticket types arrive;
     * a row's count lives as text in numTicket and is parsed back on every click.
     */
    private CustomTextView[] typeTitle1, price, numTicket;
    private ImageView[] minus, add;
    /**
     * Row loop counter kept as a field; the click listeners never read it, because by click time
     * it equals results.size(), so they use the view tag instead.
     */
    private int i;
    private LinearLayout mParentLayout;
    /**
     * Both are read from the same "item" extra; mIconTreeItem supplies the session for both
     * requests, while mItem is only forwarded to the seat map.
     */
    private SecondLevelTreeHolder.IconTreeItem mIconTreeItem, mItem;
    private Film mFilm;
    /**
     * Keyed by ticket type code, holding at most one entry per type with its current count;
     * LinkedHashMap keeps first-insertion order, so re-putting a type with a new count does not
     * move it in the list built on continue.
     */
    private LinkedHashMap<String, TicketFilm> mTicketFilmList = new LinkedHashMap<>();
    /**
     * Set when the task starts and cleared to null when it finishes or is cancelled.
     */
    private GetListTicketTypeTask mGetListTicketTypeTask;
    private AddTicketTask mAddTicketTask;
    private ImageView mBackground, cinemaLogo;
    private CustomTextView mPublishDate, mPublishTime, cinemaName, dub;
    private MaterialRatingBar filmRatingBar;
    private CustomTextView filmRatingText;
    /**
     * Shown around the ticket-type load, while mDialog is shown around the reservation request.
     */
    private AwesomeProgressDialog mAwesomeProgressDialog; //Hộp loading
    /**
     * Sum of the type price of every ticket selected, updated by each minus and add click and
     * shown in tvAmount.
     */
    private long totalAmount;
    private String startDate;

    /**
     * Shows an error dialog whose button only closes it; used for the per-booking limit of 10.
     */
    private void alert(String mess) {
        new AwesomeErrorDialog(this)
                .setTitle("Thông Báo")
                .setMessage(mess)
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                .setButtonText(getString(R.string.bus_exceed_choose_accept))
                .show();
    }
    /**
     * Seat count across all rows: a type whose area name contains "Couple" adds 2 per ticket, any
     * other type adds 1; capped at 10 by the add listener.
     */
    private  int totalTicket;
    private CustomTextView tvAmount;

    /**
     * Called after every count change, so the continue button looks active and accepts taps only
     * while at least one seat is selected.
     */
    private void setButtonContinue(){
        if(totalTicket > 0){
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            mContinue.setClickable(true);
        }else{
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            mContinue.setClickable(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_ticket_activity);

        ImageView mBack = findViewById(R.id.ivBack);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDialog = new AwesomeProgressDialog(this);
        // Cast to CustomButton but stored as a plain Button, which is all the rest of the class
        // needs.
        mContinue = (CustomButton) findViewById(R.id.continue_button);
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the request list from the map values in the order the types were first
                // added; types whose count fell back to zero were removed from the map and are not
                // sent.
                List<TicketFilm> tickets = new ArrayList<>();
                if (mTicketFilmList != null && mTicketFilmList.size() > 0) {
                    for (Map.Entry<String, TicketFilm> entry : mTicketFilmList.entrySet()) {
                        String key = entry.getKey();
                        tickets.add(entry.getValue());
                    }
                }
                // The button only becomes clickable through setButtonContinue after an add click
                // raised totalTicket, and rows exist only when mIconTreeItem and its sessionResult
                // were non-null, so this dereference is reached with both set.
                AddTicketFilmInput addTicketFilmInput = new AddTicketFilmInput(mIconTreeItem.sessionResult.getSessionId(), tickets, true, true);
                // Same fixed operation arguments as the ticket-type request below, with a
                // different operation name and the ticket input in place of the session id.
                AddTicketFilmRequest addTicketFilmRequest = new AddTicketFilmRequest("add_ticket", "1.0.6", "2380", "42", addTicketFilmInput, "");
                mAddTicketTask = new AddTicketTask(addTicketFilmRequest);
                // execute runs onPreExecute (which shows mDialog) on the main thread, the HTTP
                // call on a background thread, then onPostExecute back on the main thread.
                mAddTicketTask.execute();
            }
        });
        // Must follow setOnClickListener, since setting a click listener makes a view clickable
        // again.
        mContinue.setClickable(false);


        mParentLayout = findViewById(R.id.parentLayout);
        mBackground = findViewById(R.id.filmBackground);
        mPublishDate = findViewById(R.id.date);
        mPublishTime = findViewById(R.id.time);
        cinemaName = findViewById(R.id.cinemaName);
        dub = findViewById(R.id.dub);
        cinemaLogo = findViewById(R.id.cinemaLogo);
        filmRatingBar = findViewById(R.id.filmRatingBar);
        filmRatingText = findViewById(R.id.filmRatingText);

        mAwesomeProgressDialog = new AwesomeProgressDialog(this);

        if (getIntent() != null) {
            // The same "item" extra is read again into mItem below.
            mIconTreeItem = (SecondLevelTreeHolder.IconTreeItem) getIntent().getSerializableExtra("item");
            mFilm = (Film) getIntent().getSerializableExtra("film");
            mItem = (SecondLevelTreeHolder.IconTreeItem) getIntent().getExtras().getSerializable("item");
            // Read through getExtras(), which assumes the intent was started with extras.
            startDate = getIntent().getExtras().getString("startDate");

            // Without a session nothing is loaded, so no rows appear and the continue button stays
            // unclickable.
            if (mIconTreeItem != null && mIconTreeItem.sessionResult != null) {
                // The session id is turned into a string by concatenation with an empty string.
                GetListTicketTypeRequest getListTicketTypeRequest = new GetListTicketTypeRequest(
                        "get_list_ticket_type", "1.0.6", "2380","42", "" + mIconTreeItem.sessionResult.getSessionId(), "");
                mGetListTicketTypeTask = new GetListTicketTypeTask(getListTicketTypeRequest);
                // Started before the header is filled; its onPostExecute runs on the main thread
                // only after onCreate returns, so tvAmount is already found when the rows and
                // their listeners are built.
                mGetListTicketTypeTask.execute();
                CinemaInfo cinemaInfo = mIconTreeItem.sessionResult.getCinemaInfo();
                if (cinemaInfo != null) {
                    Glide.with(this).load(cinemaInfo.getPCinemaLogo()).into(cinemaLogo);
                    cinemaName.setText(cinemaInfo.getCinemaName());
                }
                // Combines the screen format looked up by version id with a dubbed or subtitled
                // label chosen by isIsDub.
                dub.setText(Constants.FILM_SCREEN_FORMAT.get(mIconTreeItem.sessionResult.getVersionId()) + " - " + (mIconTreeItem.sessionResult.isIsDub() ?
                        "Thuyết minh" : "Phụ đề"));

                // Splits the session time at the space into date and time; for a value like "X
                // 19:30:00" the time part splits into 19, 30 and 00 and "19:30" is shown. The -1
                // limit keeps trailing empty parts, so an extra trailing space or seconds-less
                // time fails the length checks and leaves the time unset.
                String[] arr = mIconTreeItem.sessionResult.getSessionTime().split(" ", -1);
                if (arr != null && arr.length == 2) {
                    String[] timeArr = arr[1].split(":", -1);
                    if (timeArr.length == 3) {
                        mPublishTime.setText(timeArr[0] + ":" + timeArr[1]);
                    }
                }
            }
            if (mFilm != null) {
                String date = "";
                try {
                    // Appends a midnight time so the date-time parser accepts the date-only
                    // startDate; a null or malformed value throws and the date text is set blank
                    // instead.
                    date = DateProc.Timestamp2DDMMYYYY(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(startDate + " 00:00:00"));
                    mPublishDate.setText(date);
                } catch (Exception ex) {
                    mPublishDate.setText("");
                }
                // The bar shows the average point, while the text next to it shows the IMDb point.
                filmRatingBar.setRating(mFilm.getAvgPoint());
                filmRatingText.setText("" + mFilm.getImdbPoint());
                Glide.with(this).load(mFilm.getFilmBanner()).into(mBackground);
            }
        }

        // Totals start at zero; the first add click raises them and enables continue.
        totalAmount = 0;
        totalTicket = 0;
         tvAmount = findViewById(R.id.tvAmount);
    }

    /********** Loads the ticket types of the session and builds one row per type **********/
    public class GetListTicketTypeTask extends AsyncTask<String, String, String> {
        private GetListTicketTypeRequest mGetListTicketTypeRequest;

        public GetListTicketTypeTask(GetListTicketTypeRequest mGetListTicketTypeRequest) {
            this.mGetListTicketTypeRequest = mGetListTicketTypeRequest;
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on the background thread and returns the raw JSON text, logged before parsing.
            String kq = FilmServiceCommon.getListTicketType(mGetListTicketTypeRequest);
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + kq);
            return kq;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Clears the field so the activity holds no finished task.
            mGetListTicketTypeTask = null;
        }

        @Override
        protected void onPostExecute(String s) {
            mGetListTicketTypeTask = null;
            // Hides the progress dialog before any check, so it closes whether or not rows get
            // built.
            mAwesomeProgressDialog.hide();
            // hide progress
            boolean flag = s != null;
            flag &= !"".equalsIgnoreCase(s);
            if (flag) {
               try{
                   GetListTicketTypeResponse getListTicketTypeResponse = new Gson().fromJson(s, GetListTicketTypeResponse.class);
                   // Rows are built only when the error code equals "101" (case-insensitive) and
                   // the nested result list is present; any other code leaves the screen empty
                   // without a message.
                   if (getListTicketTypeResponse != null && getListTicketTypeResponse.getErrorCode() != null
                           && getListTicketTypeResponse.getErrorCode().equalsIgnoreCase("101") && getListTicketTypeResponse.getGetListTicketTypeResponse() != null
                           && getListTicketTypeResponse.getGetListTicketTypeResponse().getResult() != null) {
                       results = getListTicketTypeResponse.getGetListTicketTypeResponse().getResult();
                       if(results == null){
                           return;
                       }
                       // Both fonts are loaded once per response and shared by every row.
                       Typeface myTypefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
                       Typeface myTypefaceNormal = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
                       // Groups thousands with the locale separator, e.g. 75000 becomes "75,000"
                       // before the currency suffix is appended.
                       final DecimalFormat formatter = new DecimalFormat("###,###");
                       // All five arrays get exactly one slot per ticket type, indexed like
                       // results.
                       typeTitle1 = new CustomTextView[results.size()];
                       price = new CustomTextView[results.size()];
                       numTicket = new CustomTextView[results.size()];
                       minus = new ImageView[results.size()];
                       add = new ImageView[results.size()];

                       // Each pass appends a thin separator line and then one row: type name and
                       // price stacked on the left, minus, count and add on the right.
                       for (i = 0; i < results.size(); i++) {
                           View mLineSeperate = new View(ChooseTicketActivity.this);
                           LinearLayout.LayoutParams mParamsLinear = new LinearLayout
                                   .LayoutParams(
                                   ViewGroup.LayoutParams.MATCH_PARENT,
                                   (int) getResources().getDimension(R.dimen.margin_1_dp));
                           mLineSeperate.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                           mParentLayout.addView(mLineSeperate, mParamsLinear);

                           RelativeLayout mainRelativeLayout = new RelativeLayout(ChooseTicketActivity.this);
                           RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(
                                   ViewGroup.LayoutParams.MATCH_PARENT,
                                   ViewGroup.LayoutParams.WRAP_CONTENT);
                           // 16dp side margins; the same params object is reused when the row is
                           // added to mParentLayout.
                           mainLayoutParams.setMargins((int) getResources().getDimension(R.dimen.margin_16_dp),
                                   0, (int) getResources().getDimension(R.dimen.margin_16_dp), 0);

                           mainRelativeLayout.setLayoutParams(mainLayoutParams);

                           LinearLayout linearLeft = new LinearLayout(ChooseTicketActivity.this);
                           // linearLeft is given mainLayoutParams here, but the paramsTemp passed
                           // to addView further down replace them.
                           linearLeft.setLayoutParams(mainLayoutParams);
                           linearLeft.setOrientation(LinearLayout.VERTICAL);
                           // These params, with 11dp top and bottom margins, are the ones applied
                           // when linearLeft is added to the row.
                           LinearLayout.LayoutParams paramsTemp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                           paramsTemp.setMargins(0, (int) getResources().getDimension(R.dimen.margin_11_dp), 0, (int) getResources().getDimension(R.dimen.margin_11_dp));

                           typeTitle1[i] = new CustomTextView(ChooseTicketActivity.this);
                           typeTitle1[i].setMinHeight((int) getResources().getDimension(R.dimen.min_height_20_dp));
                           typeTitle1[i].setGravity(Gravity.CENTER_VERTICAL);
                           typeTitle1[i].setText(results.get(i).getTypeName());
                           typeTitle1[i].setTextAppearance(ChooseTicketActivity.this, R.style.TextAppearance_Agreement);
                           typeTitle1[i].setTypeface(myTypefaceNormal, Typeface.NORMAL);

                           price[i] = new CustomTextView(ChooseTicketActivity.this);
                           price[i].setMinHeight((int) getResources().getDimension(R.dimen.min_height_24_dp));
                           price[i].setGravity(Gravity.CENTER_VERTICAL);
                           // Price text is the grouped type price followed by the currency suffix.
                           price[i].setText(formatter.format(results.get(i).getTypePrice()) + "đ");
                           price[i].setTextAppearance(ChooseTicketActivity.this, R.style.TextAppearance_TvServiceItem);
                           price[i].setTypeface(myTypefaceBold, Typeface.BOLD);

                           linearLeft.addView(typeTitle1[i]);
                           linearLeft.addView(price[i]);


                           LinearLayout linearRight = new LinearLayout(ChooseTicketActivity.this);
                           // Added without params first, so RelativeLayout supplies default
                           // RelativeLayout.LayoutParams, which makes the cast below valid; the
                           // rules then pin the group to the right edge and centre it vertically.
                           mainRelativeLayout.addView(linearRight);
                           RelativeLayout.LayoutParams relParamsComp = (RelativeLayout.LayoutParams) linearRight
                                   .getLayoutParams();
                           relParamsComp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                           relParamsComp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                           linearRight.setLayoutParams(relParamsComp);
                           linearRight.setOrientation(LinearLayout.HORIZONTAL);

                           minus[i] = new ImageView(ChooseTicketActivity.this);
                           minus[i].setMinimumHeight((int) getResources().getDimension(R.dimen.min_height_32_dp));
                           minus[i].setMinimumWidth((int) getResources().getDimension(R.dimen.min_height_32_dp));
                           minus[i].setImageDrawable(getResources().getDrawable(R.drawable.minus));

                           LinearLayout.LayoutParams paramsMinus = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                           paramsMinus.setMargins(0,0,(int) getResources().getDimension(R.dimen.margin_16_dp),0);
                           paramsMinus.gravity = Gravity.CENTER_VERTICAL;
                           linearRight.addView(minus[i], paramsMinus);

                           numTicket[i] = new CustomTextView(ChooseTicketActivity.this);
                           // Fixed width for the count so that going from one to two digits does
                           // not shift the buttons.
                           LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.min_height_20_dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                           ll.gravity = Gravity.CENTER;
                           ll.setMargins(0,0,(int) getResources().getDimension(R.dimen.margin_16_dp),0);
                           numTicket[i].setGravity(Gravity.CENTER);
                           numTicket[i].setLayoutParams(ll);
                           // Every row starts at zero, matching the zero totals set in onCreate.
                           numTicket[i].setText("0");
                           numTicket[i].setTypeface(myTypefaceBold, Typeface.BOLD);
                           linearRight.addView(numTicket[i], ll);

                           add[i] = new ImageView(ChooseTicketActivity.this);
                           add[i].setMinimumHeight((int) getResources().getDimension(R.dimen.min_height_32_dp));
                           add[i].setMinimumWidth((int) getResources().getDimension(R.dimen.min_height_32_dp));
                           add[i].setImageDrawable(getResources().getDrawable(R.drawable.add));
                           LinearLayout.LayoutParams paramsAdd = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                           paramsAdd.gravity = Gravity.CENTER_VERTICAL;
                           linearRight.addView(add[i], paramsAdd);

                           // Each button carries its row index as an Integer tag, which the
                           // listeners unbox to index results and numTicket.
                           minus[i].setTag(i);
                           add[i].setTag(i);

                           /** event */
                           minus[i].setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {

                                   // A count already at zero makes the click do nothing, so totals
                                   // and the map never go below the shown counts.
                                   int numInt = 0;
                                   if (Integer.parseInt(numTicket[(Integer) view.getTag()].getText().toString()) > 0) {
                                       numInt = Integer.parseInt(numTicket[(Integer) view.getTag()].getText().toString()) - 1;
                                       numTicket[(Integer) view.getTag()].setText(numInt + "");

                                       // Subtracts one ticket of this type; e.g. a total of 150000
                                       // with a 75000 type drops to 75000.
                                       totalAmount -= results.get((Integer) view.getTag()).getTypePrice();
                                       tvAmount.setText(formatter.format(totalAmount) + "đ");

                                       // a couple seat counts as two tickets
                                       if(results.get((Integer) view.getTag()).getAreaName().indexOf("Couple") >= 0){
                                           totalTicket -= 2;
                                       }else{
                                           totalTicket -= 1;
                                       }

                                       setButtonContinue();

                                       try {
                                           // Rebuilt with the reduced count so the map entry
                                           // always carries the number currently shown in the row.
                                           TicketFilm ticketFilm = new TicketFilm(results.get((Integer) view.getTag()).getAreaId(),
                                                   results.get((Integer) view.getTag()).getAreaName(),
                                                   results.get((Integer) view.getTag()).getTypeName(),
                                                   results.get((Integer) view.getTag()).getTypeCode(),
                                                   results.get((Integer) view.getTag()).getTypePrice(),
                                                   numInt);
                                           // The map is keyed by type code, so each click replaces
                                           // the earlier entry for that type with the new count.
                                           // An entry is removed once the count for that type
                                           // reaches zero.
                                           if (numInt > 0) {
                                               mTicketFilmList.put(results.get((Integer) view.getTag()).getTypeCode(), ticketFilm);
                                           } else {
                                               mTicketFilmList.remove(results.get((Integer) view.getTag()).getTypeCode());
                                           }
                                       } catch (Exception ex) {

                                       }
                                   }
                               }
                           });

                           add[i].setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {

                                   // Two checks apply: a total already at 10 refuses at once, and
                                   // otherwise the new total is worked out first. With a total of
                                   // 9, a couple type would reach 11 and is refused with nothing
                                   // changed, while a single type reaches 10 and is accepted.
                                   if(totalTicket < 10){

                                       int newTotal= results.get((Integer) view.getTag()).getAreaName().indexOf("Couple") >= 0 ? totalTicket + 2 : totalTicket + 1;
                                       if(newTotal > 10){
                                           alert("Số lượng vé tối đa cho một lần đặt là 10 vé.");
                                          return;
                                       }

                                       // The shown count is the source of truth for this row and
                                       // goes up by one.
                                       int numInt = Integer.parseInt(numTicket[(Integer) view.getTag()].getText().toString()) + 1;
                                       numTicket[(Integer) view.getTag()].setText(numInt + "");

                                       // Adds the price of one ticket of this type, e.g. 0 plus
                                       // 75000 shows "75,000" with the suffix.
                                       totalAmount += results.get((Integer) view.getTag()).getTypePrice();
                                       tvAmount.setText(formatter.format(totalAmount) + "đ");

                                       if(results.get((Integer) view.getTag()).getAreaName().indexOf("Couple") >= 0){
                                           totalTicket += 2;
                                       }else{
                                           totalTicket += 1;
                                       }

                                       setButtonContinue();

                                       try {
                                           // Puts or replaces this type's entry with the new count
                                           // under its type code.
                                           TicketFilm ticketFilm = new TicketFilm(results.get((Integer) view.getTag()).getAreaId(),
                                                   results.get((Integer) view.getTag()).getAreaName(),
                                                   results.get((Integer) view.getTag()).getTypeName(),
                                                   results.get((Integer) view.getTag()).getTypeCode(),
                                                   results.get((Integer) view.getTag()).getTypePrice(),
                                                   numInt);
                                           if (totalTicket > 0) {
                                               mTicketFilmList.put(results.get((Integer) view.getTag()).getTypeCode(), ticketFilm);
                                           } else {
                                               mTicketFilmList.remove(results.get((Integer) view.getTag()).getTypeCode());
                                           }
                                       } catch (Exception ex) {

                                       }
                                   } else {
                                       alert("Số lượng vé tối đa cho một lần đặt là 10 vé.");
                                   }
                               }
                           });
                           // Added after linearRight and given no position rule, so the name and
                           // price column sits at the row's left edge.
                           mainRelativeLayout.addView(linearLeft, paramsTemp);
                           // The row goes into mParentLayout right below its separator, so types
                           // appear in server order.
                           mParentLayout.addView(mainRelativeLayout, mainLayoutParams);
                       }
                   }
               }catch (Exception ex){
                   PLog.d(TAG, PLog.LogCategory.UI, " exception = " + ex.getMessage());
               }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the background call starts and hidden again in onPostExecute.
            mAwesomeProgressDialog.show();
            // show progress
        }
    }

    /**
     * Sends the chosen tickets to reserve them for the session and, when the server accepts, opens
     * the seat map with everything it needs.
     */
    public  class AddTicketTask extends AsyncTask<String, String, String> {
        private AddTicketFilmRequest mAddTicketFilmRequest;

        public AddTicketTask(AddTicketFilmRequest mAddTicketFilmRequest) {
            this.mAddTicketFilmRequest = mAddTicketFilmRequest;
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on the background thread; the raw response is logged and returned for parsing
            // on the main thread.
            String result = FilmServiceCommon.addTicket(mAddTicketFilmRequest);
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + result);
            return result;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Clears the field so a later continue tap creates a fresh task.
            mAddTicketTask = null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Hidden before the result is checked, so it closes on every outcome.
            mDialog.hide();
            mAddTicketTask = null;
            boolean flag = s != null;
            flag &= !"".equalsIgnoreCase(s);
            // Fallback text used when there is no response or the server sends no error
            // description.
            String message ="Đặt chỗ không thành công.";
            if (flag) {
                try{
                    AddTicketFilmResponse addTicketFilmResponse = new Gson().fromJson(s, AddTicketFilmResponse.class);
                    // A response that parses to nothing gets its own no-data dialog instead of the
                    // fallback message.
                    if (addTicketFilmResponse == null) {
                            new AwesomeErrorDialog(ChooseTicketActivity.this)
                                    .setButtonText(getString(R.string.dialog_ok_button))
                                    .setTitle("Thông Báo")
                                    .setMessage("Không tìm thấy dữ liệu")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    })
                                    .show();
                    }else{
                            // Only error code "101" counts as accepted; totals are read at this
                            // moment from the shared fields.
                            if ("101".equalsIgnoreCase(addTicketFilmResponse.getErrorCode())){
                                Intent intent = new Intent(ChooseTicketActivity.this, FilmGetSeatMapActivity.class);
                                // The seat count is sent twice, once as a string and once as an
                                // int, under different keys.
                                intent.putExtra("numTicket", String.valueOf(totalTicket));
                                intent.putExtra("totalAmount", totalAmount);
                                intent.putExtra("totalTicket", totalTicket);
                                intent.putExtra("listTicketTypeResult", results);
                                intent.putExtra("mFilm", mFilm);
                                intent.putExtra("item", mItem);
                                intent.putExtra("sessionResult", mIconTreeItem.sessionResult);
                                intent.putExtra("addTicketFilmResponse", addTicketFilmResponse);
                                // The tickets sent in the request, built as an ArrayList by the
                                // continue listener, so the Serializable cast holds.
                                intent.putExtra("ticketCount", (Serializable) mAddTicketFilmRequest.getAddTicketInput().getTickets());
                                intent.putExtra("listTicketTypeResult", results);
                                startActivity(intent);
                         }else{
                                // Shows the server's error description when present, otherwise the
                                // fallback message.
                                new AwesomeErrorDialog(ChooseTicketActivity.this)
                                        .setButtonText(getString(R.string.dialog_ok_button))
                                        .setTitle("Thông Báo")
                                        .setMessage( addTicketFilmResponse.getErrorDescription() != null ?  addTicketFilmResponse.getErrorDescription() : message)
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {

                                            }
                                        })
                                        .show();
                         }
                    }
               } catch (Exception ex){
                    // A parse error is only logged, so the user gets no dialog in that case.
                    PLog.e(TAG, PLog.LogCategory.UI, "-----LOI: " + ex.getMessage());
               }
           }else{
               // A null or empty response shows the fallback message.
               new AwesomeErrorDialog(ChooseTicketActivity.this)
                       .setButtonText(getString(R.string.dialog_ok_button))
                       .setTitle("Thông Báo")
                       .setMessage(message)
                       .setErrorButtonClick(new Closure() {
                           @Override
                           public void exec() {

                           }
                       })
                       .show();
           }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before the reservation call runs.
            mDialog.show();
            // show progress
        }
    }
}
