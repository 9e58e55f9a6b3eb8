package com.jaldelix.magnitudo.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.manager.AdsManager;
import com.jaldelix.magnitudo.manager.LocationTracker;
import com.jaldelix.magnitudo.model.CookieConsent;
import com.jaldelix.magnitudo.viewmodel.HomeViewModel;

/**
 * Main screen opened by the splash: a navigation host over the map, the three provider lists and
 * the settings, switched by the bottom navigation, whose item ids are the destination ids.
 */
public class MainActivity extends ConnectionActivity {

    /**
     * Request code that ties onRequestPermissionsResult back to the location request made here.
     */
    private static final int LOCATION_REQUEST_CODE = 1;

    private HomeViewModel viewModel;

    /**
     * consent.isAccepted() holds the stored first-run flag, so the dialog shows until the user
     * accepts: refresh() then clears the flag.
     */
    private void onConsentLoaded(CookieConsent consent) {
        if (consent.isAccepted() && !this.isFinishing()) {
            new AlertDialog.Builder(this)
                    .setTitle(consent.getTitle())
                    .setMessage(consent.getMessage())
                    .setPositiveButton(getString(R.string.dialog_action_ok), (dialog, which) -> viewModel.acceptCookies())
                    .show();
        }
    }

    /**
     * Starts the location tracker right away when the permission is already granted, otherwise
     * asks for it first.
     */
    private void startLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationTracker.getInstance().init(getApplicationContext());
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LocationTracker.getInstance().init(getApplicationContext());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);
        NavigationUI.setupWithNavController(bottomNavigation, navHostFragment.getNavController());

        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        viewModel.loadCookieConsent().observe(this, this::onConsentLoaded);
        startLocation();

        // Only on the first creation, so a recreated activity does not show the ad again. The
        // splash has loaded it through AdsManager.setSplash.
        if (savedInstanceState == null) {
            AdsManager.getInstance().showInterstitial(this, null);
        }
    }
}
