// Stand-in for Google Play services location (no host here): asks LocationServices for fixes on behalf of a LocationCallback.
package com.google.android.gms.location;

import android.os.Looper;

import java.util.Collections;

public final class FusedLocationProviderClient {

    FusedLocationProviderClient() {
    }

    /** looper: where the callback runs; null for the main thread. */
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationServices.request(request, callback, looper,
                fix -> callback.onLocationResult(new LocationResult(Collections.singletonList(fix))));
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationServices.remove(callback);
    }
}
