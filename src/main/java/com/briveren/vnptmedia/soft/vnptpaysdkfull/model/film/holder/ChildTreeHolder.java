/*
 * Builds the tree-view row for one cinema: its name and, when location permission is granted, the
 * straight-line distance in whole kilometres from the device to the cinema. createNodeView picks
 * the most accurate cached fix among the enabled location providers and measures from it to the
 * cinema's latitude and longitude. Any failure along that path hides the distance field instead of
 * showing a value. IconTreeItem carries the CinemaInfo that the row reads.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.view.LayoutInflater;
import android.view.View;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.unnamed.b.atv.model.TreeNode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CinemaInfo;

import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ChildTreeHolder extends TreeNode.BaseNodeViewHolder<ChildTreeHolder.IconTreeItem> {


   private CustomTextView name;
   private CustomTextView distance;
   private Context mContext;
   private LocationManager mLocationManager;
   private LocationListener mLocationListener;
   final long MIN_TIME = 5000;
   final float MIN_DISTANCE = 1000;
    public ChildTreeHolder(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View createNodeView(final TreeNode node, IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.first_child_level_layout, null, false);

        name = view.findViewById(R.id.name);
        distance = view.findViewById(R.id.distance);
        name.setText(value.cinemaInfo.getCinemaName());
        // Location comes only from cached last known fixes; this method registers for no location
        // updates.
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Both coarse and fine permissions are checked through Utility.checkPermissions. If the
        // check fails, the distance is hidden and no location is read.
        if(Utility.checkPermissions(mContext,Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            try {
                // The true argument limits the list to providers that are currently enabled.
                List<String> providers = mLocationManager.getProviders(true);
                Location finalLoc = null;
                for (String provider : providers) {
                    Location l = mLocationManager.getLastKnownLocation(provider);
                    if (l == null) {
                        continue;
                    }
                    // Keep the most accurate last known location
                    if (finalLoc == null || l.getAccuracy() < finalLoc.getAccuracy()) {
                        finalLoc = l;
                    }
                }
                // If no enabled provider has a cached fix, finalLoc is still null here and this
                // line throws. The catch below handles that by hiding the distance.
                double lat1 = finalLoc.getLatitude();
                double lon1 = finalLoc.getLongitude();
                Location locationA = new Location("locationA");
                locationA.setLatitude(lat1);
                locationA.setLongitude(lon1);
                Location locationB = new Location("locationB");
                // Cinema coordinates arrive as strings. A null or non-numeric value throws, which
                // also ends in the hidden-distance branch.
                locationB.setLatitude(Double.parseDouble(value.cinemaInfo.getCinemaLatitude()));
                locationB.setLongitude(Double.parseDouble(value.cinemaInfo.getCinemaLongitude()));
                // distanceTo returns the distance in metres.
                double dis = locationA.distanceTo(locationB);
                // The cast applies before the division, so metres are truncated to an int and then
                // integer-divided. For example, 2750.6 m becomes 2750 and then 2, shown as 2km;
                // anything under 1000 m shows 0km.
                int kilo = (int) dis / 1000;
                distance.setText(kilo + "km");
                distance.setVisibility(View.VISIBLE);
                return view;
            } catch (Exception e) {
                distance.setVisibility(View.GONE);
                return view;
            }
        } else {
            distance.setVisibility(View.GONE);
            return view;
        }

    }



    /**
     * The Icon tree item.
     */
    public static class IconTreeItem {

        /**
         * The Cinema info.
         */
        public CinemaInfo cinemaInfo;

        /**
         * Instantiates a new Icon tree item.
         *
         * @param cinemaInfo the cinema info
         */
        public IconTreeItem(CinemaInfo cinemaInfo) {
            this.cinemaInfo = cinemaInfo;
        }

    }
}
