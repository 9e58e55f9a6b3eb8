package com.google.android.gms.maps;

import android.graphics.Rect;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK's GoogleMap (a renderer on Google Play services that can't run
 * here): holds the circles, markers, camera, padding and map type that SupportMapFragment's view
 * draws, and the marker click listener that its taps go to. Every change redraws the view.
 */
public class GoogleMap {

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }

    public static final int MAP_TYPE_NORMAL = 1;

    final List<CircleOptions> circles = new ArrayList<>();
    final List<Marker> markers = new ArrayList<>();
    final Rect padding = new Rect();
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    int mapType = MAP_TYPE_NORMAL;
    OnMarkerClickListener markerClickListener;

    /**
     * Set by SupportMapFragment before the map is handed out.
     */
    View view;

    GoogleMap() {
    }

    public void addCircle(CircleOptions options) {
        circles.add(options);
        view.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /**
     * Moves the camera at once.
     */
    public void animateCamera(CameraUpdate update) {
        camera = update.position;
        view.invalidate();
    }

    /**
     * 0 draws no background.
     */
    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding.set(left, top, right, bottom);
        view.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
