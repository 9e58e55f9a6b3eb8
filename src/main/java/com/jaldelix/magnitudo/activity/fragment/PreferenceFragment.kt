/*
 * Shows the settings screen built from R.xml.preferences and reacts to changes in the default
 * shared preferences. onCreate colours the system bars before the fragment is created, then
 * applies the settings theme to the host activity. The change listener is active only between
 * onResume and onPause. A change to "username" refreshes the welcome text, and a change to any
 * other key re-sends the push token. onViewCreated fills in the same welcome text and moves the
 * shared banner ad into this screen.
 */
package com.jaldelix.magnitudo.activity.fragment

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.content.SharedPreferences
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.jaldelix.magnitudo.App
import com.jaldelix.magnitudo.R
import com.jaldelix.magnitudo.manager.AdsManager
import com.jaldelix.magnitudo.manager.PushTokenManager

class PreferenceFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is styled before super.onCreate. On API 26+ both bars turn white with dark
        // icons, on API 23–25 only the status bar does, and below API 23 nothing changes.
        activity?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                window.navigationBarColor = Color.WHITE
                window.statusBarColor = Color.WHITE
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    window.statusBarColor = Color.WHITE
                }
            }

        }
        super.onCreate(savedInstanceState)
        // The theme is set on the hosting activity, not on the fragment, and only after
        // super.onCreate has run.
        activity?.apply {
            setTheme(R.style.SettingsFragmentStyle)
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The listener is added on each resume and removed in onPause.
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()

        // Unregistering mirrors the registration in onResume, so a paused fragment gets no change
        // callbacks.
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // The key comparison ignores case, so "UserName" also matches. A null key is not equal to
        // "username" and falls into the push-token branch.
        if (key.equals("username", true)) {
            // A missing stored value gives an empty name after the leading space.
            view?.findViewById<TextView>(R.id.name)?.let {
                it.text = getString(
                    R.string.toolbar_welcome,
                    " ${sharedPreferences?.getString(key, "") ?: ""}"
                )
            }
        } else {
            // init runs before sendToken on every non-username change.
            PushTokenManager.getInstance().init(App.getAppContext())
            PushTokenManager.getInstance().sendToken()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.name)?.let {
            it.text =
                getString(R.string.toolbar_welcome, " ${App.getStringPreference("username")}")
        }
        val adManager = AdsManager.getInstance()
        // The banner is one view held by the AdsManager singleton. A view can have only one
        // parent, so it is detached from its previous container first; adding it while still
        // attached would throw IllegalStateException.
        val adView = adManager.banner
        adView.parent?.let {
            (it as ViewGroup).removeView(adView)
        }
        // If R.id.adv is missing, the banner stays detached.
        view.findViewById<FrameLayout>(R.id.adv)?.addView(adView)
    }
}
