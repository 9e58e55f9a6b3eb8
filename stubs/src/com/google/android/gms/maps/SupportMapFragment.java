package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK's SupportMapFragment (a renderer on Google Play services that
 * can't run here): a Fragment whose view draws what its GoogleMap holds, plainly, with no tiles.
 * Filled circles and marker dots are placed around the camera target on a flat projection of
 * 256 dp per 360 degrees at zoom 0, doubling with each zoom step; a tap on a marker's dot goes to
 * the map's marker click listener.
 */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();

    /**
     * Calls back on the main thread once the view exists and is attached to its window, as the
     * map is ready only then.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) {
            getView().post(() -> callback.onMapReady(map));
        } else {
            pendingCallbacks.add(callback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map.view = new MapCanvas(inflater.getContext(), map);
        return map.view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : pendingCallbacks) {
            view.post(() -> callback.onMapReady(map));
        }
        pendingCallbacks.clear();
    }

    private static final class MapCanvas extends View {

        private static final double METRES_PER_DEGREE = 111320;
        private static final float MARKER_RADIUS_DP = 6;

        private final GoogleMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;

        MapCanvas(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            this.density = context.getResources().getDisplayMetrics().density;
        }

        private double pixelsPerDegree() {
            return 256 * density * Math.pow(2, map.camera.zoom) / 360;
        }

        private float x(LatLng position) {
            float centreX = map.padding.left + (getWidth() - map.padding.left - map.padding.right) / 2f;
            return (float) (centreX + (position.longitude - map.camera.target.longitude) * pixelsPerDegree());
        }

        private float y(LatLng position) {
            float centreY = map.padding.top + (getHeight() - map.padding.top - map.padding.bottom) / 2f;
            return (float) (centreY - (position.latitude - map.camera.target.latitude) * pixelsPerDegree());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (map.mapType != 0) {
                canvas.drawColor(Color.rgb(232, 234, 237));
            }
            for (CircleOptions circle : map.circles) {
                float radius = (float) (circle.getRadius() / METRES_PER_DEGREE * pixelsPerDegree());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(circle.getFillColor());
                canvas.drawCircle(x(circle.getCenter()), y(circle.getCenter()), radius, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(circle.getStrokeColor());
                paint.setStrokeWidth(circle.getStrokeWidth());
                canvas.drawCircle(x(circle.getCenter()), y(circle.getCenter()), radius, paint);
            }
            // A dot with a line pointing along the marker's rotation, clockwise from north.
            float markerRadius = MARKER_RADIUS_DP * density;
            for (Marker marker : map.markers) {
                float markerX = x(marker.getPosition());
                float markerY = y(marker.getPosition());
                double rotation = Math.toRadians(marker.getRotation());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                canvas.drawCircle(markerX, markerY, markerRadius, paint);
                paint.setStrokeWidth(density * 2);
                canvas.drawLine(markerX, markerY, markerX + (float) Math.sin(rotation) * markerRadius * 2,
                        markerY - (float) Math.cos(rotation) * markerRadius * 2, paint);
            }
        }

        /**
         * A tap within twice a dot's radius goes to the listener with that marker, the top one
         * first.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && map.markerClickListener != null) {
                for (int i = map.markers.size() - 1; i >= 0; i--) {
                    Marker marker = map.markers.get(i);
                    if (Math.hypot(event.getX() - x(marker.getPosition()), event.getY() - y(marker.getPosition()))
                            <= MARKER_RADIUS_DP * density * 2) {
                        map.markerClickListener.onMarkerClick(marker);
                        break;
                    }
                }
            }
            return true;
        }
    }
}
