/*
 * Keeps one app-wide set of Google Mobile Ads objects: a banner that is built once the ads SDK
 * finishes initializing, and an interstitial that is loaded ahead of time and used up when shown.
 * init must run first, because it stores the Context that both the banner setup and the
 * interstitial load read. getBanner and showInterstitial hand out whatever has finished loading,
 * so until the asynchronous loads complete callers can get null or a no-op.
 */
package com.jaldelix.magnitudo.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdsManager {

    /**
     * Null until the SDK initialization callback runs setupBanner.
     */
    private AdView bannerView;

    /**
     * Set by a successful load and cleared on a failed load, on dismissal or on a failure to show,
     * so non-null means an unused ad is ready.
     */
    private InterstitialAd interstitialAd;

    /**
     * Set by init and read by every load, so init must come before loadInterstitial and setSplash.
     */
    private Context context;

    private static AdsManager instance;

    private AdsManager() {}

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * Runs as the MobileAds initialization callback. The status argument is not inspected, so the
     * banner is built and loaded whatever the status reports.
     */
    private void setupBanner(InitializationStatus initStatus) {
        this.bannerView = new AdView(context);
        this.bannerView.setAdSize(AdSize.BANNER);
        this.bannerView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        float scale = context.getResources().getDisplayMetrics().density;
        // Converts the banner height from dp to pixels: the standard 50 dp banner on a screen of
        // density 2.0 gives 100 px. The width fills the parent.
        int pixels = Math.round(AdSize.BANNER.getHeight() * scale);
        AbsListView.LayoutParams bannerParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, pixels);
        this.bannerView.setLayoutParams(bannerParams);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        this.bannerView.loadAd(bannerRequest);
    }

    private void initAds() {
        // The method reference makes setupBanner run only after initialization completes,
        // asynchronously.
        MobileAds.initialize(context, this::setupBanner);
    }

    public AdView getBanner() {
        return bannerView;
    }

    public void init(Context cnt) {
        Log.d("AdsManager", "...init");
        this.context = cnt;
        initAds();
    }

    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The interstitialAd reference will be null until an ad is loaded.
                super.onAdLoaded(interstitialAd);
                AdsManager.this.interstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed load discards any earlier ad, so showInterstitial does nothing until
                // another load succeeds.
                AdsManager.this.interstitialAd = null;
            }
        });
    }

    /**
     * Called while the splash shows, so the interstitial can load before MainActivity opens.
     */
    public void setSplash() {
        loadInterstitial();
    }

    /**
     * Returns immediately when no interstitial is loaded. A shown ad is used up: it is cleared once
     * dismissed or failed, and the listener, if any, hears when it closes.
     */
    public void showInterstitial(Activity activity, AdListener listener) {
        if (interstitialAd == null) {
            return;
        } else {
            // The callback is installed before show, so both dismissal and failure are seen and
            // the used ad is released.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    super.onAdDismissedFullScreenContent();
                    AdsManager.this.interstitialAd = null;
                    // The listener hears only about dismissal; a failure to show clears the ad
                    // without calling it.
                    if (listener != null) listener.onAdClosed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // Called when fullscreen content failed to show.
                    super.onAdFailedToShowFullScreenContent(adError);
                    AdsManager.this.interstitialAd = null;
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    super.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    super.onAdShowedFullScreenContent();
                }
            });

            interstitialAd.show(activity);
        }

    }

}
