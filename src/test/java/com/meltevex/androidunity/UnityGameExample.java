/*
 * Plays the game's side from start to end under Robolectric: sets the app, AdMob, Smaato and
 * AdBuddiz details, loads, shows each kind of ad, rates, shares and delivers one push message. It
 * then prints what the activity asked for, started and showed, and every message Unity got.
 * Nothing is asserted, so the run fails only if a call throws. The network comes from the
 * runlib.adFull property given on the command line.
 */
package com.meltevex.androidunity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.abc.abc.getui.IntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Android launches MainActivity, then this does the Unity game's part and prints what Unity got
 * and what the activity started. Run: mvn -q test -Dtest=UnityGameExample -Drunlib.adFull=2 (or 4, 8).
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
    @Test public void play() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MainActivity.SetAppInfor("com.example.game", "Example Game");
        MainActivity.SetAdmobInfor("admob-banner", "admob-full", "admob-video");
        MainActivity.SetBannerType(true);
        MainActivity.SetSmaatoInfor("1100001", "130001");
        MainActivity.SetAdBuddizInfor("adbuddiz-key");
        MainActivity.Load();
        // Lets the loads answer before the banner is shown.
        idle();
        MainActivity.ShowBannerAds();
        MainActivity.SetPosition(false);
        MainActivity.ShowFullAds();
        MainActivity.ShowVideoAds();
        idle();
        // The first ShowVideoAds only loads; after idle() this second one plays the video.
        MainActivity.ShowVideoAds();
        idle();
        MainActivity.RateApp();
        MainActivity.ShareText();
        Robolectric.buildIntentService(IntentService.class).create().get()
                .onHandleIntent(new Intent().putExtra("message", "Hello from push"));
        idle();

        // Empty when the property is not given, matching the RunLib stub's default.
        System.out.println("Network (runlib.adFull): '" + System.getProperty("runlib.adFull", "") + "'");
        System.out.println("Permissions asked: " + String.join(", ", shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        System.out.println("Service started: " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        System.out.println("Ads container children: " + activity.adsRegion.getChildCount() + ", visible: " + activity.adsRegion.isShown());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("Unity got: " + item.msg);
        }
        // Drains the queue of started activities in order. The share chooser carries the send
        // intent, so it prints the subject and text, while the store page prints its data URI.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            Intent shared = started.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("Started: " + started.getAction() + " " + (shared == null ? started.getDataString()
                    : shared.getStringExtra(Intent.EXTRA_SUBJECT) + " | " + shared.getStringExtra(Intent.EXTRA_TEXT)));
        }
        // Tells only whether any dialog was made, not which network's.
        System.out.println("Interstitial shown: " + (ShadowDialog.getLatestDialog() != null));
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
