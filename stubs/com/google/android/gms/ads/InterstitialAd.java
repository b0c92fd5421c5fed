// Stand-in for Google Mobile Ads' interstitial: a load answers later on the main thread and succeeds when
// the ad unit id is set; show() puts a full-screen green view up in a Dialog, and a tap on it is the click.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import standin.AdDialog;

public class InterstitialAd {
    private final Context context;
    private String adUnitId = "";
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !adUnitId.isEmpty();
            if (loaded) listener.onAdLoaded();
            else listener.onAdFailedToLoad(3);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows even if not loaded; the real one then shows nothing.
     */
    public void show() {
        loaded = false;
        AdDialog.show(context, Color.GREEN, () -> listener.onAdLeftApplication());
    }
}
