/*
 * Shows one earthquake whose id comes from the intent extra "terremoto". The view model's detail
 * data fills the header text and a list. Once the map is ready, the event is loaded again to draw
 * translucent circles, a marker and a camera move. The screen can be dismissed by dragging, with a
 * downward return transition when dragged down, and connectivity handling comes from
 * ConnectionActivity.
 */
package com.jaldelix.magnitudo.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.repository.model.Terremoti;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jaldelix.magnitudo.DateFormatter;
import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.model.EarthquakeDetails;
import com.jaldelix.magnitudo.ui.decoration.TerremotoListAdapter;
import com.jaldelix.magnitudo.ui.transition.ElasticDragDismissFrameLayout;
import com.jaldelix.magnitudo.viewmodel.EarthquakeViewModel;

public class AnalyticActivity extends ConnectionActivity implements OnMapReadyCallback {

    private EarthquakeViewModel viewModel;
    public SupportMapFragment mapFragment;
    private GoogleMap googleMap;
    private ElasticDragDismissFrameLayout dragFrame;
    private ElasticDragDismissFrameLayout.SystemChromeFader chromeFader;

    /**
     * Colour bands are blue up to 2.5, yellow up to 4.5, orange up to 5.9 and red above that, all
     * with alpha 32. Circles are drawn from the magnitude down in steps of 0.5 while it stays at
     * least 2; e.g. 3.2 draws radii of 70486.4, 59472.9 and 48459.4 m, and the overlapping fills
     * darken toward the centre. Below 2, no circle is drawn.
     */
    private void drawMagnitudeCircles(Terremoti terremoto) {

        int color = 0;
        double magnitude = terremoto.getMagnitude();

        if (terremoto.getMagnitude() <= 2.5) {
            color = Color.argb(32, 0, 0, 255);
        } else if (terremoto.getMagnitude() > 2.5 && terremoto.getMagnitude() <= 4.5) {
            color = Color.argb(32, 255, 255, 0);
        } else if (terremoto.getMagnitude() > 4.5 && terremoto.getMagnitude() <= 5.9) {
            color = Color.argb(32, 255, 128, 0);
        } else if (terremoto.getMagnitude() > 5.9) {
            color = Color.argb(32, 255, 0, 0);
        }

        while (magnitude >= 2) {
            CircleOptions magnitudeOptions = new CircleOptions();
            magnitudeOptions.center(new LatLng(terremoto.getLatitude(), terremoto.getLongitude()));
            magnitudeOptions.radius(magnitudeToRadius(magnitude));
            magnitudeOptions.fillColor(color);
            magnitudeOptions.strokeColor(0);
            magnitudeOptions.strokeWidth(5);
            googleMap.addCircle(magnitudeOptions);
            magnitude -= 0.5;
        }
    }

    private double magnitudeToRadius(double magnitude) {
        // The radius in metres grows linearly at 22027 m per magnitude unit; e.g. 4.0 gives 88108
        // m.
        return 22027 * magnitude;
    }

    private void observeTerremoto() {
        // This runs from onCreate, independently of the map, so the text and list can appear
        // before the map is ready.
        viewModel.loadDetail(getIntent().getStringExtra("terremoto")).observe(this, terremoto -> bindTerremoto(terremoto));
    }

    private void bindTerremoto(EarthquakeDetails details) {
        Terremoti terremoto = details.getEarthquake();
        // Header text is set only when an earthquake is present. The list adapter is built either
        // way, with the possibly null earthquake and the details.
        if (terremoto != null) {
            TextView agency = findViewById(R.id.agency);
            TextView name = findViewById(R.id.name);
            TextView date = findViewById(R.id.date);

            agency.setText(terremoto.getAgency());
            name.setText(terremoto.getAddress() + " " + terremoto.getLocality());
            date.setText(DateFormatter.instance.format(getApplicationContext(), terremoto.getDate(), terremoto.getType()));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        RecyclerView listView = findViewById(R.id.list_item);
        listView.setLayoutManager(layoutManager);
        TerremotoListAdapter adapter = new TerremotoListAdapter(terremoto, details.getDetails());
        listView.setAdapter(adapter);
    }


    /**
     * This uses googleMap, so it must only run after onMapReady has stored it. A null earthquake
     * leaves the map untouched.
     */
    private void showOnMap(Terremoti terremoto) {
        if (terremoto != null) {
            drawMagnitudeCircles(terremoto);

            // Zoom is 6 above magnitude 6.5, 9 below 3, and 7 otherwise; e.g. 5.0 keeps 7.
            int cameraZoom = 7;
            if (terremoto.getMagnitude() > 6.5) {
                cameraZoom = 6;
            } else if (terremoto.getMagnitude() < 3) {
                cameraZoom = 9;
            }

            // A flat marker lies on the map surface, so rotating it by the azimuth turns it with
            // the map.
            googleMap
                    .addMarker(new MarkerOptions().position(new LatLng(terremoto.getLatitude(), terremoto.getLongitude())).flat(true))
                    .setRotation((float) terremoto.getAzimut());

            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(terremoto.getLatitude(), terremoto.getLongitude()), cameraZoom));
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // The earthquake is loaded here rather than in onCreate because drawing needs the map
        // instance.
        viewModel.loadTerremoto(getIntent().getStringExtra("terremoto")).observe(this, terremoto -> showOnMap(terremoto));
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window flags and light system bars are set before super.onCreate. O and later also get a
        // white navigation bar with dark icons, while M to N get only a white status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            getWindow().setNavigationBarColor(Color.WHITE);
            getWindow().setStatusBarColor(Color.WHITE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility((View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            getWindow().setStatusBarColor(Color.WHITE);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analytic);

        // Portrait is locked on every version except Android O.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        viewModel = ViewModelProviders.of(this).get(EarthquakeViewModel.class);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        myToolbar.setTitleTextAppearance(this, R.style.ToolbarStyle);
        setSupportActionBar(myToolbar);
        // setSupportActionBar was just called, so getSupportActionBar returns the toolbar's action
        // bar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        observeTerremoto();
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called back later with the map, and that call starts the map drawing.
        mapFragment.getMapAsync(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation behaves like Back. Every item, handled or not, is reported as
                // consumed by returning true.
                onBackPressed();
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        dragFrame = findViewById(R.id.draggable_frame);
        // chromeFader keeps the listener so that onStop can remove the same object.
        dragFrame.addListener(chromeFader = new ElasticDragDismissFrameLayout.SystemChromeFader(this) {
            @Override
            public void onDragDismissed() {
                // when dismissed by dragging downward, leave with a downward return transition
                if (dragFrame.getTranslationY() > 0) {
                    getWindow().setReturnTransition(
                            TransitionInflater.from(AnalyticActivity.this).inflateTransition(
                                    R.transition.about_return_downward));
                }
                // Finishes with the activity's return transition, which is the downward one if it
                // was set just above.
                finishAfterTransition();
            }
        });
    }

    @Override
    protected void onStop() {
        // The listener added in onStart goes, so a return adds just one again.
        dragFrame.removeListener(chromeFader);
        super.onStop();
    }
}
