/*
 * Base activity that shows a red, indefinite no-connection snackbar at the top while the device is
 * offline, driven by a receiver for connectivity-change broadcasts. The receiver is registered in
 * onCreate and onResume and unregistered in onPause. When the connection returns while the
 * snackbar shows, the snackbar is dismissed and subclasses are told through onConnectionRestored.
 */
package com.jaldelix.magnitudo.activity;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.receiver.ConnectionBroadcastReceiver;
import com.jaldelix.magnitudo.receiver.ConnectivityListener;

public class ConnectionActivity extends AppCompatActivity {
    private Snackbar snackbar;
    private ConnectionBroadcastReceiver receiver;
    private boolean isReceiverRegistered;

    /**
     * Hook for subclasses; it runs only when the snackbar was showing at the moment the connection
     * came back.
     */
    public void onConnectionRestored() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = getString(R.string.no_connection);
        View parentLayout = getWindow().getDecorView().getRootView();
        // Without a root view, neither the snackbar nor the receiver is created, so the listener
        // callbacks never run.
        if (parentLayout != null) {
            // The banner stays until dismissed.
            this.snackbar = Snackbar.make(parentLayout, message, Snackbar.LENGTH_INDEFINITE);
            this.snackbar.getView().setBackgroundColor(Color.RED);
            this.receiver = new ConnectionBroadcastReceiver(new ConnectivityListener() {
                // Shows the no-connection snackbar at the top of the screen
                @Override
                public void onDisconnected() {
                    View sbView = ConnectionActivity.this.snackbar.getView();
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    if (textView != null) {
                        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            textView.setTypeface(ConnectionActivity.this.getResources().getFont(R.font.product_sans_regular));
                        }
                    }
                    // The snackbar view's layout params are cast to FrameLayout.LayoutParams so
                    // that gravity TOP can move it from the bottom to the top.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sbView.getLayoutParams();
                    params.gravity = Gravity.TOP;
                    sbView.setLayoutParams(params);
                    ConnectionActivity.this.snackbar.show();
                }

                @Override
                public void onConnected() {
                    // The isShown check keeps a connected broadcast without an earlier outage from
                    // triggering onConnectionRestored.
                    if (ConnectionActivity.this.snackbar.isShown()) {
                        ConnectionActivity.this.snackbar.dismiss();
                        ConnectionActivity.this.onConnectionRestored();
                    }
                }
            });
            registerReceiver(this.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            this.isReceiverRegistered = true;
        }
    }

    @Override
    protected void onPause() {
        if (this.receiver != null || !this.isReceiverRegistered) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered. The exception is logged and the flag is still cleared.
                unregisterReceiver(this.receiver);
            } catch (IllegalArgumentException e) {
                Log.e("ConnectionActivity", "onPause() " + e.getMessage());
            }
            this.isReceiverRegistered = false;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.receiver != null) {
            // Registers again when the activity returns to the foreground, matching the unregister
            // in onPause.
            registerReceiver(this.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            this.isReceiverRegistered = true;
        }
    }
}
