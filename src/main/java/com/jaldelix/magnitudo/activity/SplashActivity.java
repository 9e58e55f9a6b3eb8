/*
 * Shows a loading indicator, asks Google Play for an app update, and then waits for the view
 * model's delayed-online result before opening MainActivity. onCreate starts the update-info
 * query. A successful immediate update flow returns without observing loading. Every other outcome
 * calls observeLoadingState: no update, a failed launch, a failed query, or a non-OK flow result.
 * onResume re-queries and relaunches an update that is already in progress. The loading result
 * either opens MainActivity or shows an error dialog offering exit or retry.
 */
package com.jaldelix.magnitudo.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.viewmodel.ConnectivityViewModel;
import com.wang.avi.AVLoadingIndicatorView;

public class SplashActivity extends AppCompatActivity {

    private AVLoadingIndicatorView loadingIndicator;
    private ConnectivityViewModel viewModel;

    /**
     * Tags both startUpdateFlowForResult calls so onActivityResult can pick out the update flow's
     * result among any others.
     */
    private static int updateRequestCode = 18;

    /**
     * Assigned in onCreate before the listener is registered; goToMain, onDestroy and onResume
     * dereference it without a check and rely on onCreate having run.
     */
    private AppUpdateManager appUpdateManager = null;

    // 11: update downloaded, 4: update installed
    private InstallStateUpdatedListener installStateListener = installState -> {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            Log.i("SplashActivity", "In progress...");
        } else if (installState.installStatus() == InstallStatus.INSTALLED) {
            // Once the update is installed, the listener detaches itself from the manager.
            if (appUpdateManager != null) {
                appUpdateManager.unregisterListener(this.installStateListener);
            }
        } else {
            Log.i("SplashActivity", "InstallStateUpdatedListener: state: " + installState.installStatus());
        }
    };

    /**
     * Observes with the activity as lifecycle owner, so emissions arrive only while it is started
     * and stop when it is destroyed. Each emission goes to onLoadingFinished.
     */
    private void observeLoadingState() {
        viewModel.getDelayedOnline().observe(this, this::onLoadingFinished);
    }

    private void onLoadingFinished(Boolean success) {
        if (!success) {
            Log.e("SplashActivity", "si è verificato un errore ");
            showErrorDialog();
        } else {
            // Skips touching the indicator if the activity is already finishing; goToMain still
            // runs.
            if (!this.isFinishing()) {
                loadingIndicator.hide();
            }
            goToMain();
        }
    }

    // 2: an update is available, start the immediate update flow
    private void handleUpdateInfo(AppUpdateInfo result) {
        if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            try {
                appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.IMMEDIATE, this, updateRequestCode);
                // Returning here leaves loading unobserved while the immediate flow is up.
                // onActivityResult or onResume take over from there.
                return;
            } catch (IntentSender.SendIntentException e) {
                // A launch failure falls through to observeLoadingState, so the app continues
                // without the update.
                Log.e("SplashActivity", "un errore sull'update " + e.getMessage());
            }
        } else {
            Log.i("SplashActivity", "non c'è un update :D");
        }
        observeLoadingState();
    }

    /**
     * Failure callback of the update-info task started in onCreate; loading goes on as if no
     * update existed.
     */
    private void onUpdateFailed(Exception e) {
        Log.e("SplashActivity", "un errore sull'update " + e.getMessage());
        observeLoadingState();
    }

    // 3: an update started earlier is still in progress, resume it
    private void resumeImmediateUpdate(AppUpdateInfo result) {
        // Only a developer-triggered update in progress is relaunched; for any other availability
        // this callback does nothing, leaving loading to the onCreate path.
        if (result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
            try {
                appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.IMMEDIATE, this, updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                observeLoadingState();
            }
    }

    /**
     * The positive button exits: finishing the splash closes the app instead of opening
     * MainActivity.
     */
    private void onExitClicked(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Shows the indicator again and repeats the observeDelayedOnline call that onCreate made; the
     * observer from observeLoadingState stays attached.
     */
    private void onRetryClicked(DialogInterface dialog, int which) {
        loadingIndicator.show();
        viewModel.observeDelayedOnline();
        dialog.dismiss();
    }

    private void showErrorDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.app_name));
        alertDialog.setMessage(getString(R.string.fetch_error));
        alertDialog.setPositiveButton(getString(R.string.dialog_action_ok), (dialog, which) -> onExitClicked(dialog, which));
        alertDialog.setNegativeButton(getString(R.string.dialog_action_cancel), (dialog, which) -> onRetryClicked(dialog, which));
        alertDialog.create();
        // A finishing activity gets no dialog, for example when Exit has already been pressed.
        if (!this.isFinishing()) {
            alertDialog.show();
        }
    }


    private void goToMain() {
        // Detaches the install listener before leaving; onDestroy unregisters it again later.
        appUpdateManager.unregisterListener(installStateListener);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == updateRequestCode) {
            // Any result other than RESULT_OK sends the user to the store page and lets loading go
            // on. The market: scheme needs a store app, so the web URL is the fallback when nothing
            // handles it.
            if (resultCode != RESULT_OK) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.jaldelix.magnitudo")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.jaldelix.magnitudo")));
                }
                observeLoadingState();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Scoped to this activity, so the same ConnectivityViewModel instance survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(ConnectivityViewModel.class);
        loadingIndicator = findViewById(R.id.avi);
        loadingIndicator.show();
        // Both view-model calls run before the update query; the delayed-online LiveData is only
        // observed once observeLoadingState runs.
        viewModel.observeSplashShown();
        viewModel.observeDelayedOnline();
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        // Registered before any update flow can start, so every install state change reaches the
        // listener.
        appUpdateManager.registerListener(installStateListener);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Exactly one of these callbacks runs per task: success goes to handleUpdateInfo, failure
        // to onUpdateFailed.
        appUpdateInfoTask.addOnSuccessListener(this::handleUpdateInfo);
        appUpdateInfoTask.addOnFailureListener(this::onUpdateFailed);
        // Only logs the splash-shown value; it does not affect navigation.
        viewModel.getSplashShown().observe(this, aBoolean -> Log.i("SplashActivity", "Ads callback: " + aBoolean));
    }

    @Override
    protected void onDestroy() {
        appUpdateManager.unregisterListener(installStateListener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume re-queries Play. After the immediate update screen is left mid-download,
        // resumeImmediateUpdate finds it in progress and reopens it.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::resumeImmediateUpdate);
    }

}
