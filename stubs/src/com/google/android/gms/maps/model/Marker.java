package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK's Marker (a renderer on Google Play services that can't run
 * here): a marker that GoogleMap.addMarker placed, with its rotation and tag.
 */
public final class Marker {

    private final LatLng position;
    private final String title;
    private float rotation;
    private Object tag;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public float getRotation() {
        return rotation;
    }

    /**
     * In degrees, clockwise from north.
     */
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
