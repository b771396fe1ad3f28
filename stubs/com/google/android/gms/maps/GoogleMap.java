// Stand-in for Google Maps (no Play services host here): a map that keeps its markers and camera and calls its listeners, shown as plain views.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * There are no tiles: the map's view lists the camera target and one row per marker. A tap on a
 * marker row calls the OnMarkerClickListener; unless it returns true, the camera centres on the
 * marker and its info window opens (the adapter's window, else its contents, else the title and
 * snippet). A tap on the info window calls the OnInfoWindowClickListener. A tap elsewhere on the
 * map closes the info window and calls the OnMapClickListener with the camera target.
 */
public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final Context context;
    private final TextView cameraView;
    private final LinearLayout markerViews;
    private final FrameLayout infoWindow;
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    GoogleMap(FrameLayout view) {
        context = view.getContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        cameraView = new TextView(context);
        markerViews = new LinearLayout(context);
        markerViews.setOrientation(LinearLayout.VERTICAL);
        infoWindow = new FrameLayout(context);
        infoWindow.setBackgroundColor(Color.WHITE);
        column.addView(cameraView);
        column.addView(markerViews);
        column.addView(infoWindow);
        view.addView(column);
        view.setBackgroundColor(Color.parseColor("#E8EAED"));
        view.setOnClickListener(v -> {
            infoWindow.removeAllViews();
            if (mapClickListener != null) mapClickListener.onMapClick(target);
        });
        showCamera();
    }

    public Marker addMarker(MarkerOptions options) {
        final TextView row = new TextView(context);
        final Marker marker = new Marker(options, () -> markerViews.removeView(row));
        LatLng at = options.getPosition();
        row.setText(options.getTitle() != null ? options.getTitle() : at.latitude + ", " + at.longitude);
        BitmapDescriptor icon = options.getIcon();
        if (icon != null && icon.bitmap != null) {
            row.setCompoundDrawablesWithIntrinsicBounds(
                    new BitmapDrawable(context.getResources(), icon.bitmap), null, null, null);
        } else {
            // The default pin: its hue colours the row.
            float hue = icon == null ? BitmapDescriptorFactory.HUE_RED : icon.hue;
            row.setTextColor(Color.HSVToColor(new float[]{hue, 1, 1}));
        }
        row.setOnClickListener(v -> onMarkerTapped(marker));
        markerViews.addView(row);
        return marker;
    }

    public void clear() {
        markerViews.removeAllViews();
        infoWindow.removeAllViews();
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        showCamera();
    }

    /** Moves at once: there is nothing to animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    private void showCamera() {
        cameraView.setText(target.latitude + ", " + target.longitude + " (" + zoom + ")");
    }

    private void onMarkerTapped(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return;
        moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), zoom));
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window == null && infoWindowAdapter != null) window = infoWindowAdapter.getInfoContents(marker);
        if (window == null && marker.getTitle() != null) {
            TextView text = new TextView(context);
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            window = text;
        }
        infoWindow.removeAllViews();
        if (window == null) return;
        infoWindow.addView(window);
        window.setOnClickListener(v -> {
            if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
        });
    }
}
