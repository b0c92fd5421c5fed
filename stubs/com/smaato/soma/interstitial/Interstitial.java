// Stand-in for Smaato's interstitial: a load answers later on the main thread and is ready when both ids are
// set; show() puts a full-screen magenta view up in a Dialog and uses the ad up; a tap on it is the click.
package com.smaato.soma.interstitial;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.smaato.soma.AdSettings;

import standin.AdDialog;

public class Interstitial {
    private final Context context;
    private final AdSettings adSettings = new AdSettings();
    private InterstitialAdListener listener;
    private boolean ready;

    public Interstitial(Context context) {
        this.context = context;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void asyncLoadNewBanner() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = adSettings.idsSet();
            if (ready) listener.onReadyToShow();
            else listener.onFailedToLoadAd();
        });
    }

    public boolean isInterstitialReady() {
        return ready;
    }

    public void show() {
        ready = false;
        AdDialog.show(context, Color.MAGENTA, () -> listener.onWillOpenLandingPage());
    }
}
