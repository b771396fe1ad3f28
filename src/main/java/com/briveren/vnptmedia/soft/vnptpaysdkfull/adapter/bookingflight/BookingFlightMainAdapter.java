/*
 * Fills a ListView with booked air tickets, each row showing route, booking code, departure date
 * and time, class, flight number and an airline logo. Each ticket's outbound data is stored as
 * JSON and parsed with Gson on every getView, and only its first segment is shown. Rows reuse a
 * ViewHolder kept in the view tag, and the checkout button passes the row's ticket to the
 * OnItemCheckOut listener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.AirTicketService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.AirportsCode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class BookingFlightMainAdapter extends ArrayAdapter<AirTicketService> {
    private static final String TAG = BookingFlightMainAdapter.class.getName() ;

    private List<AirTicketService> mList;
    private OnItemCheckOut mListener;
    private Context mContext;
    /**
     * Maps a city code to the place name shown; a code not in the map gives null, which leaves the
     * place text empty.
     */
    private LinkedHashMap<String, String> airportsCode = AirportsCode.getAirports();

    private static class ViewHolder {
        TextView fromPlace, toPlace;
        ImageView flightCompany;
        CustomTextView bookingCode;
        Button checkoutButton;
        TextView departTime, ticketClass, flightNo;
    }

    public BookingFlightMainAdapter(Context context, List<AirTicketService> list, OnItemCheckOut listener) {
        super(context, R.layout.flight_air_ticket_item, list);

        this.mList = list;
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, and getItem returns null for it.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public AirTicketService getItem(int i) {
        return mList != null ? mList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AirTicketService item = getItem(position);
        View row = null;
        ViewHolder viewHolder = null;
        // A new row is inflated only when no recycled view is offered; the holder caches its views
        // so later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            LayoutInflater inflater = LayoutInflater.from(this.getContext());
            row = inflater.inflate(R.layout.flight_air_ticket_item, parent, false);

            viewHolder.fromPlace = (TextView) row.findViewById(R.id.departurePlace);
            viewHolder.toPlace = (TextView) row.findViewById(R.id.arrivalPlace);
            viewHolder.flightCompany = (ImageView) row.findViewById(R.id.flightCompany);
            viewHolder.bookingCode = (CustomTextView) row.findViewById(R.id.busTicketCode);
            viewHolder.departTime = (TextView) row.findViewById(R.id.time);
            viewHolder.ticketClass = (TextView) row.findViewById(R.id.seatType);
            viewHolder.flightNo = (TextView) row.findViewById(R.id.flightNo);
            viewHolder.checkoutButton = (Button) row.findViewById(R.id.checkoutButton);
            row.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            row = convertView;
        }

        // The listener is replaced on every bind because a recycled row may now show a different
        // ticket; item is final, so the click reports the ticket bound last.
        viewHolder.checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) mListener.onItemClick(item);
            }
        });

        Gson gson = new Gson();
        // Parsed again on every bind; the code below reads segment 0, so each ticket needs at
        // least one outbound segment.
        OutboundObject itemDetail = gson.fromJson(item.getOutBound(), OutboundObject.class);

        try {
            //Depart date + departure time hh:mm
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date specifiedTime = dateFormat.parse(item.getDepartTime());
            // The date part is the depart time parsed as yyyy-MM-dd and then formatted through
            // DateProc. The clock part is the text between the first T and the last colon of the
            // first segment's departure time, so ...T08:30:00 gives 08:30 while ...T08:30 gives
            // only 08.
            String formatTime = DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(specifiedTime)) + " " +
                    itemDetail.getSegments().get(0).getDepartureTime().substring(itemDetail.getSegments().get(0).getDepartureTime().indexOf("T") + 1, itemDetail.getSegments().get(0).getDepartureTime().lastIndexOf(":"));

            viewHolder.departTime.setText(formatTime);
        } catch (Exception ex) {
            // A parse failure or missing segment here is logged and the time is cleared; binding
            // continues with the remaining fields.
            PLog.d(TAG, PLog.LogCategory.UI, " - exception = " + ex.getMessage());
            viewHolder.departTime.setText("");
        }

        //Set values
        viewHolder.fromPlace.setText(airportsCode.get(itemDetail.getSegments().get(0).getDeparture().getCityCode()));
        // These segment reads are outside the try block, so an exception here propagates out of
        // getView instead of being logged.
        viewHolder.toPlace.setText(airportsCode.get(itemDetail.getSegments().get(0).getArrive().getCityCode()));
        viewHolder.bookingCode.setText(item.getBookingcode());
        viewHolder.ticketClass.setText(itemDetail.getSegments().get(0).getTicketClass());
        viewHolder.flightNo.setText(itemDetail.getSegments().get(0).getFlightNo());
        // Airline codes are matched to a logo ignoring case, and BL and JQ share one drawable. Any
        // other code clears the image, so a recycled row keeps no old logo.
        if (itemDetail.getSegments().get(0).getAirline().equalsIgnoreCase("VJ")) {
            viewHolder.flightCompany.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vj));
        } else if (itemDetail.getSegments().get(0).getAirline().equalsIgnoreCase("VN")) {
            viewHolder.flightCompany.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vietnamairlines));
        } else if (itemDetail.getSegments().get(0).getAirline().equalsIgnoreCase("BL") || itemDetail.getSegments().get(0).getAirline().equalsIgnoreCase("JQ")) {
            viewHolder.flightCompany.setImageDrawable(mContext.getResources().getDrawable(R.drawable.jesstar));
        } else if (itemDetail.getSegments().get(0).getAirline().equalsIgnoreCase("QH")) {
            viewHolder.flightCompany.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bammbo_icon));
        } else {
            viewHolder.flightCompany.setImageDrawable(null);
        }

        return row;
    }

    /**
     * Interface callback for Activity
     */
    public interface OnItemCheckOut{
        /**
         * Called with the row's ticket when its checkout button is pressed.
         */
        void onItemClick(AirTicketService item);
    }
}
