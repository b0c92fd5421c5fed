/*
 * Hosts a Unity game and connects it to three ad networks, push messaging and Play Store actions.
 * Unity calls the public static methods, which reach the activity through instance and post their
 * work to the UI thread. onCreate builds a full-screen overlay for banners and sets up rewarded
 * video and push handling. Banner and interstitial setup waits for Load while the device is
 * online: it queries RunLib and builds ads for the branch that RunLib selects. The stored ids are
 * read only when each ad object is built, and ad events go back to Unity as messages to the
 * IdtvPlugin object.
 */
package com.meltevex.androidunity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;

import com.abc.abc.getui.IntentService;
import com.abc.abc.getui.MyReceiver;
import com.abc.abc.getui.PushService;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.igexin.sdk.PushManager;
import com.ppwiclib.atools.RunLib;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BannerView;
import com.smaato.soma.BaseView;
import com.smaato.soma.exception.ClosingLandingPageFailed;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Set in onCreate and read by every static entry point, so calling any of them before onCreate
     * throws a NullPointerException.
     */
    public static MainActivity instance;
    public InterstitialAd fullAdmob;
    public Interstitial interstitial;

    //Ads
    private String bannerType;
    /**
     * Holds "" until LoadConfig fills it, so ShowFull matches no case and does nothing before Load
     * has succeeded.
     */
    private String fullType = "";
    /**
     * Full-screen overlay laid over the Unity view; banners are added as its children, and hiding
     * it hides whatever banner it holds.
     */
    public RelativeLayout adsRegion;
    private AdView banner;

    /**
     * Set the first time LoadAds passes its online check and never cleared, so ad setup runs at
     * most once for each activity instance.
     */
    private boolean isLoaded; //check is already loaded

    private RewardedVideoAd mAd;

    /**
     * Stops overlapping rewarded video requests. loadRewardedVideoAd sets it, the loaded and
     * failed callbacks clear it, and ShowVideoAds clears it when no ad is ready.
     */
    private boolean mIsRewardedVideoLoading;

    private String admobBannerId = "";
    private String admobFullId = "";
    private String admobVideoId = "";
    private AdSize admobBannerSize = AdSize.BANNER;

    /**
     * Kept as strings and passed through Integer.parseInt when Smaato ads are built, so a
     * non-numeric value throws NumberFormatException there.
     */
    private String smaatoPublisherId = "0";
    private String smaatoAdspaceId = "0";

    private String adbuddizId = "YOUR_ADBUDDIZ_PUBLISHER_KEY";

    /**
     * Chooses top or bottom alignment in SetPostition; the banner starts at the top.
     */
    private boolean isTop = true;

    private String appId;
    private String appName;

    private MyConnectivityListener connListener = null;
    private MyReceiver pushReceiver;
    private IntentFilter connIntentFilter = null;

    /**
     * Used only in loadRewardedVideoAd, so that the check and the set of the loading flag happen
     * together.
     */
    private final Object mLock = new Object();

    /**
     * Records the last show or hide request from Unity. onAdLoaded reads it, so a banner that
     * finishes loading after HideBannerAds stays hidden.
     */
    boolean isShowing = true;

    private boolean smaatoShowRequested; //the game asked for a Smaato interstitial that was not ready

    @Override protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        // Keeps the screen from sleeping while this window is shown.
        this.getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);

        instance.adsRegion = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

        // Rewarded video is set up here at creation, apart from Load and its online check, and it
        // requests its first ad at once.
        AddVideoAds();
        // Created early so that ShowBannerAds and HideBannerAds can change its visibility before
        // any ad exists; AdmobAddBanner is the only place that configures it and adds it to
        // adsRegion.
        instance.banner = new AdView(this);

        // Added after the Unity content view, so the overlay draws above the game.
        instance.addContentView(adsRegion, layoutParams);

        Log.e("Ads: ", "---------------MainActivity.onCreate");

        checkPermision();

        initGeTui();
    }

    /**
     * The connectivity receiver exists only after Load, so it is checked for null; the push
     * receiver is registered in every onCreate.
     */
    @Override protected void onDestroy() {
        if(connListener != null)
            unregisterReceiver(connListener);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        super.onDestroy();
    }

    public static void Load(){
        instance.runOnUiThread(new Runnable(){
            public void run () {
                instance.LoadAds();
                // Each call to Load replaces the connectivity receiver registered by the last one.
                instance.NetLoadAgain();
            }
        });
    }

    private void LoadAds(){
        // Example: Load runs offline, isOnline returns false and nothing is built. A later
        // connectivity broadcast calls LoadAds while online, which sets isLoaded and builds the
        // ads; later broadcasts skip the block.
        if(isOnline() && isLoaded == false){
            isLoaded = true;
            // RunLib is set up with the app id and the app label prefixed "IDTV_" before
            // LoadConfig queries RunLib for the ad choices.
            RunLib.setup(this, appId, "IDTV_"+getApplicationInfo().loadLabel(getPackageManager()).toString(), "GooglePlay", "pu");
            LoadConfig();
            AddBanner();
            AddFull();
        }
    }

    private void AddVideoAds() {
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        // Each callback forwards its event to the Unity object IdtvPlugin with an empty argument.
        mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                UnityPlayer.UnitySendMessage("IdtvPlugin", "VideoAdLoaded", "");
                mIsRewardedVideoLoading = false;
            }

            @Override
            public void onRewardedVideoAdOpened() {
                UnityPlayer.UnitySendMessage("IdtvPlugin", "VideoAdOpened", "");
            }

            @Override
            public void onRewardedVideoStarted() {
                UnityPlayer.UnitySendMessage("IdtvPlugin", "VideoStarted", "");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Requests the next video before Unity hears of the close, so a following
                // ShowVideoAds can find one ready.
                loadRewardedVideoAd();
                UnityPlayer.UnitySendMessage("IdtvPlugin", "VideoAdClosed", "");
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                UnityPlayer.UnitySendMessage("IdtvPlugin", "onRewarded", "");
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                UnityPlayer.UnitySendMessage("IdtvPlugin", "VideoAdLeftApplication", "");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                UnityPlayer.UnitySendMessage("IdtvPlugin", "VideoAdFailedToLoad", "");
                mIsRewardedVideoLoading = false;
            }
        });
        loadRewardedVideoAd();
    }

    /**
     * When no video is loaded, this call shows nothing. It clears the loading flag and forces a
     * new request, even if one is pending; Unity is told VideoAdLoaded when the new ad arrives.
     */
    public static void ShowVideoAds(){
        instance.runOnUiThread(new Runnable(){
            public void run(){
                if (instance.mAd.isLoaded()) {
                    instance.mAd.show();
                } else {
                    instance.mIsRewardedVideoLoading = false;
                    instance.loadRewardedVideoAd();
                }
            }
        });
    }

    private void loadRewardedVideoAd() {
        synchronized (mLock) {
            if (!mIsRewardedVideoLoading) {
                mIsRewardedVideoLoading = true;
                Bundle extras = new Bundle();
                // The extra is attached to the request through AdMobAdapter's network extras
                // bundle.
                extras.putBoolean("_noRefresh", true);

                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

                mAd.loadAd(admobVideoId, adRequest);
            }
        }
    }

    private void LoadConfig(){
        fullType = RunLib.getAdFull();
        // Stores the string form of RunLib.getAdStatus(); AddBanner turns an empty value into "2".
        bannerType = String.valueOf(RunLib.getAdStatus());
    }

    private void AddBanner(){
        if("".equals(bannerType)){
            bannerType = "2";
        }
        // Takes its branch from fullType, the same value AddFull uses: "2" builds the AdMob
        // banner, "8" the Smaato banner, and "4" or any other value adds none. AddBanner runs
        // before AddFull replaces an empty fullType, so an empty value adds no banner.
        switch(fullType){
            case "2":
                AdmobAddBanner();
                break;
            case "4":
                break;
            case "8":
                SmaatoAddBanner();
                break;
            default:
                break;
        }
        // Moves the banner just added to the chosen side; if no banner was added, SetPostition
        // finds no child and changes nothing.
        SetPostition();
    }

    private void AddFull(){
        if("".equals(fullType)){
            // An empty network choice falls back to the "2" branch for interstitials.
            fullType = "2";
        }
        switch(fullType){
            case "2":
                AdmobInitFull();
                break;
            case "4":
                AdBuddizInitFull();
                break;
            case "8":
                SmaatoInitFull();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the interstitial of the branch chosen at Load; before Load, fullType is empty and
     * nothing happens.
     */
    public static void ShowFullAds(){
        instance.runOnUiThread(new Runnable(){
            public void run () {
                instance.ShowFull();
            }
        });
    }

    public static void ShowBannerAds(){
        instance.runOnUiThread(new Runnable(){
            public void run () {
                Log.e("Ads: ", "-----------Show banner");
                // Sets the AdMob view and the overlay together; in the Smaato branch the AdView is
                // not in the layout, so only the overlay change has an effect.
                instance.banner.setVisibility(View.VISIBLE);
                instance.adsRegion.setVisibility(View.VISIBLE);
                instance.isShowing = true;
            }
        });
    }

    public static void HideBannerAds(){
        instance.runOnUiThread(new Runnable(){
            public void run () {
                Log.e("Ads: ", "------------Hide banner");
                instance.adsRegion.setVisibility(View.GONE);
                instance.banner.setVisibility(View.GONE);
                instance.isShowing = false;
            }
        });
    }

    private void ShowFull(){
        switch(fullType){
            case "2":
                AdmobShowFull();
                break;
            case "4":
                AdBuddizShowFull();
                break;
            case "8":
                SmaatoShowFull();
                break;
            default:
                break;
        }
    }

//----------------------------------------------------------------------------------------------------------------
    public static void SetAppInfor(String id, String name){
        Log.d("App id: ", id);
        Log.d("App name: ", name);
        // appId is passed to RunLib.setup and appName goes into the share subject, so both are
        // used only after this call has set them.
        instance.appId = id;
        instance.appName = name;
    }

    public static void SetAdmobInfor(String banner, String full, String video){
        Log.d("Admob banner id: ", banner);
        Log.d("Admob full id: ", full);
        Log.d("Admob video id", video);
        instance.admobBannerId = banner;
        instance.admobFullId = full;
        instance.admobVideoId = video;
    }

    public static void SetBannerType(boolean type){
        // true selects SMART_BANNER and false the fixed BANNER size; AdmobAddBanner reads the
        // value only when it builds the banner.
        if(type == true)
            instance.admobBannerSize = AdSize.SMART_BANNER;
        else
            instance.admobBannerSize = AdSize.BANNER;
    }

    public static void SetSmaatoInfor(String puslisherid, String adspaceid){
        Log.d("Smaato Publisher: ", puslisherid);
        Log.d("Smaato Adspace: ", adspaceid);
        instance.smaatoPublisherId = puslisherid;
        instance.smaatoAdspaceId = adspaceid;
    }

    public static void SetAdBuddizInfor(String key){
        Log.d("adbuddizId: ", key);
        instance.adbuddizId = key;
    }

    /**
     * Entry point from Unity. It stores the side, then reapplies the layout on the UI thread.
     */
    public static void SetPosition(boolean isTop){
        instance.runOnUiThread(new Runnable(){
            public void run () {
                instance.isTop = isTop;
                instance.SetPostition();
            }
        });
    }

    private void SetPostition(){
        // The name differs from the public SetPosition only by a letter. The banner spans the full
        // width and wraps its height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(instance.isTop ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // Only the first child is moved, which is the single banner AddBanner adds.
        if(adsRegion.getChildAt(0) != null)
            adsRegion.getChildAt(0).setLayoutParams(layoutParams);
    }

    public static void RateApp(){
        instance.runOnUiThread(new Runnable(){
            public void run () {
                // Opens the Play Store page through the market scheme. If no activity handles that
                // scheme, nothing is opened.
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + instance.getPackageName()));
                try {
                    instance.startActivity(viewIntent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
    }

    public static void ShareText(){
        instance.runOnUiThread(new Runnable(){
            public void run () {
                // A web link rather than the market scheme used by RateApp, so any app that
                // accepts shared text can open it.
                String url = "https://play.google.com/store/apps/details?id=" + instance.getPackageName();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // If SetAppInfor was never called, appName is null and the subject reads "Let's
                // play null".
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Let's play " + instance.appName);
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                instance.startActivity(Intent.createChooser(sendIntent, "Share"));  // Always show the chooser
            }
        });
    }

    //Admob-------------------------------------------------------------------------------------------------------------------------------------------------
    public void AdmobAddBanner(){
        Log.e("Ads: ", "---------------AdmobAddBanner");

        // The unit id and size are set on the AdView before loadAd, from whatever SetAdmobInfor
        // and SetBannerType stored by then.
        instance.banner.setAdUnitId(admobBannerId);
        instance.banner.setAdSize(admobBannerSize);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("37CC62A40E88C26A5695C64E6298069E").build();
        instance.banner.loadAd(adRequest);
        // The banner stays hidden until onAdLoaded decides from isShowing whether to reveal it.
        instance.adsRegion.setVisibility(View.GONE);
        instance.banner.setVisibility(View.GONE);

        instance.banner.setAdListener(new AdListener() {
            public void onAdFailedToLoad(int reason){
                super.onAdFailedToLoad(reason);
                Log.e("Ads: ", "---------------onAdFailedToLoad");
                HideBannerAds();
            }

            public void onAdLeftApplication(){
                super.onAdLeftApplication();
                Log.e("Ads: ", "---------------onAdLeftApplication");
            }

            public void onAdLoaded(){
                super.onAdLoaded();
                Log.e("Ads: ", "---------------onAdLoaded");

                // Example: Unity called HideBannerAds while the ad was loading, so isShowing is
                // false and the loaded banner is hidden again.
                if(instance.isShowing)
                    ShowBannerAds();
                else
                    HideBannerAds();
            }

        });

        // Becomes child 0 of adsRegion, the child SetPostition aligns.
        instance.adsRegion.addView(banner);
    }

    public void AdmobInitFull(){
        // Each call replaces the previous InterstitialAd with a new one and a new request. Only a
        // click that leaves the app is forwarded to Unity, as AdsClick.
        fullAdmob = new InterstitialAd(this);
        fullAdmob.setAdUnitId(admobFullId);
        fullAdmob.setAdListener(new AdListener() {
            public void onAdLeftApplication(){
                super.onAdLeftApplication();
                AdsClick();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        fullAdmob.loadAd(adRequest);
    }

    public void AdmobShowFull(){
        Log.d("Ads: ", "Show full admob");
        // When nothing is loaded, this call shows nothing and starts a fresh load, so a later
        // ShowFullAds can show the result.
        if(fullAdmob != null &&  fullAdmob.isLoaded()){
            fullAdmob.show();
        } else
            AdmobInitFull();
    }

    //AdBuddiz-----------------------------------------------------------------------------------------------------------------------------

    public void AdBuddizInitFull() {
        AdBuddiz.setPublisherKey(adbuddizId);
        AdBuddiz.cacheAds(this);
        // Only clicks reach Unity; the cache, show, hide and failure callbacks are left empty.
        AdBuddiz.setDelegate(new AdBuddizDelegate(){
            public void didClick(){
                AdsClick();
            }
            public void didCacheAd(){

            }
            public void didFailToShowAd(AdBuddizError error){

            }
            public void didShowAd(){

            }
            public void didHideAd(){

            }
        });
    }

    public void AdBuddizShowFull() {
        // Relies on the caching started by AdBuddizInitFull, which only runs in the "4" branch.
        AdBuddiz.showAd(this);
    }

    //Smaato-----------------------------------------------------------------------------------------------------------------------------

    public void SmaatoAddBanner(){
        BannerView bv = new BannerView(this);
        // Fixed 320 by 50 size with auto reload at a frequency of 60; the landing-page open is
        // reported to Unity as a click.
        bv.getAdSettings().setBannerWidth(320);
        bv.getAdSettings().setBannerHeight(50);
        bv.getAdSettings().setPublisherId(Integer.parseInt(smaatoPublisherId));
        bv.getAdSettings().setAdspaceId(Integer.parseInt(smaatoAdspaceId));
        bv.setAutoReloadEnabled(true);
        bv.setAutoReloadFrequency(60);
        bv.setBannerStateListener(new BannerStateListener() {

            @Override
            public void onWillOpenLandingPage(BaseView baseView) {
                AdsClick();
            }

            @Override
            public void onWillCloseLandingPage(BaseView baseView) throws ClosingLandingPageFailed {

            }
        });

        adsRegion.addView(bv);
        bv.asyncLoadNewBanner();
    }

    public void SmaatoInitFull() {
        Log.d("Smaato: ", "Smaato Init full");
        // Each call replaces the field with a new Interstitial that has its own listener and its
        // own load.
        interstitial = new Interstitial(this);
        interstitial.getAdSettings().setPublisherId(Integer.parseInt(smaatoPublisherId));
        interstitial.getAdSettings().setAdspaceId(Integer.parseInt(smaatoAdspaceId));
        interstitial.setInterstitialAdListener(new InterstitialAdListener() {
            @Override
            public void onReadyToShow() {
                Log.d("Smaato: ", "Smaato Init Show");
                // Shows itself once ready only when SmaatoShowFull asked for it while nothing was
                // ready. The ad loaded at startup waits for ShowFullAds.
                if(smaatoShowRequested){
                    smaatoShowRequested = false;
                    interstitial.show();
                }
            }

            @Override
            public void onWillShow() {

            }

            @Override
            public void onWillOpenLandingPage() {
                AdsClick();
            }

            @Override
            public void onWillClose() {

            }

            @Override
            public void onFailedToLoadAd() {

            }
        });
        interstitial.asyncLoadNewBanner();
    }

    public void SmaatoShowFull() {
        if(interstitial != null && interstitial.isInterstitialReady()){
            interstitial.show();
        } else {
            // Example: ShowFullAds in the "8" branch finds no ready ad, so the flag is set and a
            // new interstitial loads; its onReadyToShow clears the flag and shows it.
            smaatoShowRequested = true;
            SmaatoInitFull();
        }
    }

    //Common--------------------------------------------------------------------------------------------------------------------------------
    public void AdsClick(){
        // Shared click report from all three networks, so Unity gets the same message whichever
        // network is in use.
        UnityPlayer.UnitySendMessage("IdtvPlugin", "AdsClick", "");
    }

    //Check permission----------------------------------------------------------------------
    public void checkPermision() {
        // Runtime requests exist only from API 23; older versions grant these permissions at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            for (int i = 0; i < PERMISSIONS.length; i++) {
                if (ContextCompat.checkSelfPermission(this, PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED) {
                    // Each permission that is not granted triggers a request for the whole array,
                    // with request code 1.
                    ActivityCompat.requestPermissions(this, PERMISSIONS,
                            1);
                }
            }
        }
    }

    //Getui-------------------------------------------------------------------------------------------------------------------------------------------------
    public void initGeTui() {
        // The receiver is built with this activity; the filter takes the custom push broadcast in
        // the default category.
        pushReceiver = new MyReceiver(this);
        IntentFilter intentFilter = new IntentFilter("com.abc.abc.getui.BROADCAST");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // The local receiver holds this activity, so onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, intentFilter);

        // The push SDK is initialized with the application context and PushService, then the
        // intent service for its messages is registered.
        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);

        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), IntentService.class);
    }

    //Reload ads when connectivity changes---------------------------------------------------------------------------------------------------------------------------------
    protected class MyConnectivityListener extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            // Runs LoadAds on each connectivity change, which builds ads only the first time the
            // device is online.
            LoadAds();
        }
    }

    /**
     * The receiver is registered on the activity context and calls LoadAds on every connectivity
     * change. LoadAds is idempotent after the first online success, so repeated broadcasts are
     * harmless to ad setup. It replaces the receiver of an earlier call, and onDestroy unregisters it.
     */
    public void NetLoadAgain(){
        // Unregisters the old receiver so that only one connectivity listener stays registered.
        if(connListener != null)
            unregisterReceiver(connListener);
        connIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connListener = new MyConnectivityListener();
        registerReceiver(connListener, connIntentFilter);
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Counts a connecting network as online, so LoadAds can go ahead before the connection is
        // complete.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
