package vn.briveren.digo.citizens.tools;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the platform geocoder (no host here), registered in robolectric.properties: the admin area of a point
 * is the stand-in server's province nearest to it (its latitude/longitude in the province data), within half a degree;
 * farther from every province there is no address.
 */
@Implements(Geocoder.class)
public class GeocoderStandIn {
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        List<Address> out = new ArrayList<>();
        double best = 0.5;
        try (InputStreamReader in = new InputStreamReader(
                new URL(System.getProperty("citizens.server") + "ba/province").openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                double d = Math.hypot(p.get("latitude").getAsDouble() - latitude, p.get("longitude").getAsDouble() - longitude);
                if (d < best) {
                    best = d;
                    Address a = new Address(Locale.getDefault());
                    a.setLatitude(latitude);
                    a.setLongitude(longitude);
                    a.setAdminArea(p.getAsJsonObject("place").get("name").getAsString());
                    a.setAddressLine(0, a.getAdminArea());
                    out.clear();
                    out.add(a);
                }
            }
        }
        return out;
    }
}
