// Stand-in for Google Play services location (no host here): gets fixes requested through a FusedLocationProviderClient.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
