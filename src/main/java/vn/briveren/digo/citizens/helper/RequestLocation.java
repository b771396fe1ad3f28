/*
 * Keeps one shared fused-location client that receives high-accuracy fixes once requestUpdate is
 * called. The newest non-null fix is stored for getLastLocation. The single instance is created on
 * the first getInstance call using that call's Context, and later calls ignore their Context.
 * Updates keep arriving until removeRequest is called.
 */
package vn.briveren.digo.citizens.helper;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.orhanobut.logger.Logger;

public class RequestLocation {

    /**
     * Created on the first getInstance call and kept in this static field afterwards.
     */
    private static RequestLocation requestLocation;

    private FusedLocationProviderClient client;
    private LocationRequest request;
    private Location lastLocation;

    private LocationCallback locationCallback;

    private RequestLocation(Context context) {
        this.request = new LocationRequest();
        // Values are in milliseconds: 10000 is the desired rate, and 5000 caps how often fixes are
        // delivered.
        this.request.setInterval(10000);
        this.request.setFastestInterval(5000);
        this.request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        this.client = LocationServices.getFusedLocationProviderClient(context);
        this.locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                Location location = locationResult.getLastLocation();
                // A null fix leaves the previous lastLocation in place.
                if (location != null){
                    lastLocation = location;
                    Logger.e(location.getLatitude() + " / " + location.getLongitude());
                }
            }
        };
    }

    public static RequestLocation getInstance(Context context) {
        if (requestLocation == null) {
            requestLocation = new RequestLocation(context);
        }
        return requestLocation;
    }

    public void requestUpdate() {
        if (client != null)
            client.requestLocationUpdates(request, locationCallback, null);
    }

    public void removeRequest() {
        if (client != null)
            client.removeLocationUpdates(locationCallback);
    }

    /**
     * Null until the first non-null fix arrives after requestUpdate.
     */
    public Location getLastLocation() {
        return lastLocation;
    }
}
