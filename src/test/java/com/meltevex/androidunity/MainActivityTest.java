/*
 * Drives MainActivity under Robolectric through the static calls the Unity game makes, and checks
 * what they do to the ads container, dialogs, started intents, toasts and the messages logged
 * under the Unity tag. The stub ads answer their loads through posts to the main looper, so most
 * tests call idle() after a load or show and before asserting. The network is chosen through the
 * runlib.adFull system property, which load() sets and clearConfig() removes after each test. The
 * static calls are expected to act on the most recently started activity, so tests that start a
 * second one assert on that one.
 */
package com.meltevex.androidunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.abc.abc.getui.IntentService;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new test instance for each test, so each test starts with a freshly created
     * and resumed activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @After public void clearConfig() {
        // Without this, the network chosen by one test would still be read by the next, since the
        // RunLib stub reads the property on every call.
        System.clearProperty("runlib.adFull");
    }

    /**
     * Runs every task posted to the main looper so far, which is where the stub ads deliver their
     * loaded, failed and cached callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The UnityPlayer stub logs each message as gameObject.method(message), so an empty message
     * gives, for example, IdtvPlugin.AdsClick().
     */
    private static List<String> unity() {
        return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static void load(String adFull) {
        System.setProperty("runlib.adFull", adFull);
        MainActivity.Load();
        idle();
    }

    /**
     * Sets both the AdMob and the Smaato ids before loading, so the stubs, which need a non-empty
     * ad unit id or two nonzero ids, can succeed whichever network is chosen.
     */
    private static MainActivity startAndLoad(String network) {
        MainActivity started = Robolectric.setupActivity(MainActivity.class);
        MainActivity.SetAdmobInfor("banner", "full", "video");
        MainActivity.SetSmaatoInfor("1100001", "130001");
        load(network);
        return started;
    }

    /**
     * Assumes the ad view is the first child of the latest dialog's content; clicking it runs the
     * stub's click callback.
     */
    private static void tapLatestAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    /**
     * A null active network means offline.
     */
    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * The start alone, before any Load call, is expected to report a failed video load to Unity
     * and to start the push service.
     */
    @Test public void startLaysAdsOverGameAsksPermissionsAndStartsPush() {
        idle();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(activity.findViewById(android.R.id.content), activity.adsRegion.getParent());
        // Both permissions are expected in a single request, in this order.
        assertEquals(List.of(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertEquals(List.of("IdtvPlugin.VideoAdFailedToLoad()"), unity());
        assertEquals("com.abc.abc.getui.PushService",
                shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test public void noPermissionRequestWhenBothGranted() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity granted = Robolectric.setupActivity(MainActivity.class);
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test public void loadWhileOfflineWaitsForConnectivity() {
        setOnline(false);
        load("2");
        assertEquals(0, activity.adsRegion.getChildCount());
        assertNull(activity.fullAdmob);
        // Once online, the connectivity broadcast is what triggers the postponed load; idle() then
        // lets the banner and interstitial loads answer.
        setOnline(true);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(activity.adsRegion.getChildAt(0) instanceof AdView);
        assertNotNull(activity.fullAdmob);
    }

    @Test public void configuredIdsReachTheNextLoads() {
        MainActivity.SetSmaatoInfor("1100001", "130001");
        load("8");
        // Only the Smaato ids are set here, and the BaseView stub becomes visible only when both
        // ids are nonzero, so a visible banner shows that the ids reached the load.
        assertEquals(View.VISIBLE, activity.adsRegion.getChildAt(0).getVisibility());
        assertNull(ShadowDialog.getLatestDialog()); // the interstitial waits for the game to ask
        MainActivity.ShowFullAds();
        idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        MainActivity.ShowFullAds(); // used up: a new one loads and shows itself once ready
        idle();
        assertNotSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test public void bannerShowsAndHidesOnRequest() {
        MainActivity.SetAdmobInfor("banner", "full", "video");
        load("2");
        assertEquals(View.VISIBLE, activity.adsRegion.getVisibility());
        // Hiding and showing act at once, with no idle() in between.
        MainActivity.HideBannerAds();
        assertEquals(View.GONE, activity.adsRegion.getVisibility());
        MainActivity.ShowBannerAds();
        assertEquals(View.VISIBLE, activity.adsRegion.getVisibility());
    }

    @Test public void bannerThatFailsOrLoadsAfterHideStaysHidden() {
        System.setProperty("runlib.adFull", "2");
        MainActivity.Load();
        // ShowBannerAds comes before the load has answered; with no AdMob ids set in this test the
        // banner load is expected to fail, and the region must stay gone afterwards.
        MainActivity.ShowBannerAds();
        idle();
        assertEquals(View.GONE, activity.adsRegion.getVisibility());
        MainActivity second = Robolectric.setupActivity(MainActivity.class);
        MainActivity.SetAdmobInfor("banner", "full", "video");
        MainActivity.Load();
        // This load has ids and succeeds, but HideBannerAds, called before its answer, must win
        // over it.
        MainActivity.HideBannerAds();
        idle();
        assertEquals(View.GONE, second.adsRegion.getVisibility());
    }

    @Test public void bannerSitsOnTheChosenSide() throws Exception {
        MainActivity.SetPosition(false);
        load("2");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.adsRegion.getChildAt(0).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        Executors.newSingleThreadExecutor().submit(() -> MainActivity.SetPosition(true)).get(); // Unity's thread
        // The position change may be posted to the main looper, so it is checked only after the
        // looper has run.
        idle();
        params = (RelativeLayout.LayoutParams) activity.adsRegion.getChildAt(0).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_TOP));
    }

    @Test public void showFullAdsShowsTheConfiguredNetworksAd() {
        for (String network : new String[] {"2", "4", "8"}) {
            startAndLoad(network);
            Dialog before = ShadowDialog.getLatestDialog();
            MainActivity.ShowFullAds();
            idle();
            // Each pass starts a new activity; requiring a different dialog keeps one left over
            // from the previous network from passing. The network code is the assertion message.
            assertNotSame(network, before, ShadowDialog.getLatestDialog());
            assertTrue(network, ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test public void showFullAdsWithNothingReadyLoadsAgainOrDoesNothing() {
        // Before any load, showing a full ad must show no dialog and must not throw.
        MainActivity.ShowFullAds();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        load("2");
        // No AdMob ids are set in this test, so this interstitial's load failed, and ShowFullAds
        // is expected to replace it with a new one rather than show it.
        InterstitialAd failed = activity.fullAdmob;
        MainActivity.ShowFullAds();
        assertNotSame(failed, activity.fullAdmob);
        // No idle() has run, so the new load has not answered yet and nothing is shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test public void rewardedVideoLoadsWhenMissingAndPlaysWhenLoaded() {
        MainActivity.SetAdmobInfor("banner", "full", "video");
        // The first call finds no loaded video and only loads one, which idle() lets answer.
        MainActivity.ShowVideoAds();
        idle();
        assertEquals("IdtvPlugin.VideoAdLoaded()", unity().get(unity().size() - 1));
        // Clearing the log leaves only the second call's messages to compare.
        ShadowLog.clear();
        MainActivity.ShowVideoAds();
        idle();
        // The RewardedVideoAd stub calls opened, started, rewarded and closed in a row inside
        // show(); the trailing VideoAdLoaded shows that a new video is loaded after closing.
        assertEquals(List.of("IdtvPlugin.VideoAdOpened()", "IdtvPlugin.VideoStarted()", "IdtvPlugin.onRewarded()",
                "IdtvPlugin.VideoAdClosed()", "IdtvPlugin.VideoAdLoaded()"), unity());
    }

    @Test public void tapsOnAdsReachUnity() {
        View banner = null;
        for (String network : new String[] {"2", "4", "8"}) {
            banner = startAndLoad(network).adsRegion.getChildAt(0);
            MainActivity.ShowFullAds();
            idle();
            tapLatestAd();
        }
        banner.performClick();
        // Three interstitial taps, one per network, plus the tap on the last activity's banner
        // give 4; the log is not cleared between passes.
        assertEquals(4, unity().stream().filter("IdtvPlugin.AdsClick()"::equals).count());
    }

    @Test public void rateAppOpensTheStorePage() {
        MainActivity.RateApp();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.meltevex.androidunity", intent.getDataString());
    }

    @Test public void shareTextOpensAChooser() {
        MainActivity.SetAppInfor("id", "Space Run");
        MainActivity.ShareText();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The link holds the package name, not the id given to SetAppInfor, while the subject
        // takes the name: Space Run gives "Let's play Space Run".
        assertEquals("Let's play Space Run", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.meltevex.androidunity", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test public void pushMessageShowsAsToast() {
        Robolectric.buildIntentService(IntentService.class).create().get()
                .onHandleIntent(new Intent().putExtra("message", "New level"));
        // The LocalBroadcastManager stub posts delivery to the main looper, so the toast appears
        // only after idle().
        idle();
        assertEquals("New level", ShadowToast.getTextOfLatestToast());
    }
}
