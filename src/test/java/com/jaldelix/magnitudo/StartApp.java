/*
 * Stores the server address, builds the splash activity, then idles the main looper every 50 ms
 * until the splash starts another activity or 15 s pass. The started activity is built from that
 * same intent and given about a second of idling. Its visible texts, and those of any dialog still
 * showing, are then printed.
 */
package com.jaldelix.magnitudo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.jaldelix.magnitudo.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The README's start (scripts/start.sh), not a test of the suite: launches the app from the launcher
 * activity against the server given in -Dserver.url, follows it from the splash to the main screen and
 * prints the activity it ends on with the texts of its visible views.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Without the property the local port 8080 is used; the address keeps its trailing slash
        // for NetworkComponent's base URL.
        String server = System.getProperty("server.url", "http://localhost:8080/");
        // commit writes synchronously, so the address is stored before the splash starts.
        PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).edit().putString("server_url", server).commit();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(activity);
        Intent next = null;
        // 300 rounds of 50 ms give the 15 s of the message below; idling runs what the app posted
        // to the main looper.
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        if (next == null) {
            System.out.println("Still on " + activity.getClass().getSimpleName() + " after 15 s");
            return;
        }
        // Building from next keeps its extras; the class is loaded by the name in the intent's
        // component.
        ActivityController<?> main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        print(main.get());
        // The latest dialog of the whole run, printed only if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView(), "  ");
    }

    private static void printTexts(View view, String indent) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees are skipped
        // whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children keep the same indent, so the output is flat at every depth.
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent);
        }
    }
}
