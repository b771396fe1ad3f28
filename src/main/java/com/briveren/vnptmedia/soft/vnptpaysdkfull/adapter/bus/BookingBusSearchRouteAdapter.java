/*
 * Lists Datum routes, each reached through nested getters (company, route, from/to, fare,
 * departure times). Views are looked up at every bind. The "buy now" button of each row is wired
 * to report that row's Datum. setList and getSearchRouteList swap or expose the same backing list;
 * neither one notifies the list view.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Datum;

import java.text.DecimalFormat;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Bus routes found: company, first departure time, from and to, fare, and a "Mua ngay" button
 * that reports the route.
 */
public class BookingBusSearchRouteAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<Datum> mList;
    private BuyItNowListener mListener;
    /**
     * Groups the fare by the default locale's separator, e.g. 150000 gives "150,000".
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    public interface BuyItNowListener {
        void onItemClick(Datum data);
    }

    public BookingBusSearchRouteAdapter(Activity activity, List<Datum> list, BuyItNowListener listener) {
        this.mActivity = activity;
        this.mList = list;
        this.mListener = listener;
    }

    public List<Datum> getSearchRouteList() {
        // Returns the adapter's own list, so changes to it change the rows at the next redraw.
        return mList;
    }

    public void setList(List<Datum> list) {
        // Does not notify; the caller must call notifyDataSetChanged for the list to show the new
        // routes.
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Datum getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_booking_bus_search_route, parent, false);
        }
        // Final so the button's click lambda reports the Datum bound at this moment.
        final Datum item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.busCompanyName)).setText(item.getCompany().getName());
        ((TextView) convertView.findViewById(R.id.departureTime)).setText(
                item.getRoute().getDepartureTimes().isEmpty() ? "" : item.getRoute().getDepartureTimes().get(0).getDepartureTime());
        ((TextView) convertView.findViewById(R.id.fromAndToPlace)).setText(
                item.getRoute().getFrom().getName() + " - " + item.getRoute().getTo().getName());
        ((TextView) convertView.findViewById(R.id.busPriceTicket)).setText(nft.format(item.getRoute().getFare().getOriginal()) + "đ");
        // Reset at every bind so a recycled row's button reports the new route.
        convertView.findViewById(R.id.buyItNow).setOnClickListener(v -> mListener.onItemClick(item));
        return convertView;
    }
}
