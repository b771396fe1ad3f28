// Stand-in for Google Play services location (no host here): fixes come from the settings citizens.lat and citizens.lng (Java system properties, degrees).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * A request gets its first fix posted at once, then one every interval, until it has had
 * numUpdates fixes or is removed. The settings are read at each fix; while they are unset there is
 * no fix and nothing is delivered.
 */
public final class LocationServices {

    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        @Override
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            request(request, listener, null, listener::onLocationChanged);
        }

        @Override
        public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            remove(listener);
        }
    };

    /** The pending delivery of each receiver (a LocationListener or LocationCallback). */
    private static final Map<Object, Runnable> requests = new HashMap<>();

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient();
    }

    static synchronized void request(final LocationRequest request, final Object receiver, Looper looper,
                                     final Consumer<Location> deliver) {
        final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        Runnable next = new Runnable() {
            private int left = request.getNumUpdates();

            @Override
            public void run() {
                synchronized (LocationServices.class) {
                    if (requests.get(receiver) != this) return;
                }
                Location fix = currentFix();
                if (fix != null) {
                    left--;
                    deliver.accept(fix);
                }
                synchronized (LocationServices.class) {
                    if (requests.get(receiver) != this) return;
                    if (left > 0 && request.interval > 0) handler.postDelayed(this, request.interval);
                    else requests.remove(receiver);
                }
            }
        };
        requests.put(receiver, next);
        handler.post(next);
    }

    static synchronized void remove(Object receiver) {
        requests.remove(receiver);
    }

    private static Location currentFix() {
        String lat = System.getProperty("citizens.lat");
        String lng = System.getProperty("citizens.lng");
        if (lat == null || lng == null) return null;
        Location fix = new Location("fused");
        fix.setLatitude(Double.parseDouble(lat));
        fix.setLongitude(Double.parseDouble(lng));
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }
}
