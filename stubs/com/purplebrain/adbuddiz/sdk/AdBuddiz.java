// Stand-in for the AdBuddiz SDK: cacheAds answers later on the main thread and caches an ad when the
// publisher key is set; showAd puts the cached ad up as a full-screen yellow view in a Dialog, whose tap is
// the click, or tells the delegate that there is none.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import standin.AdDialog;

public class AdBuddiz {
    private static String publisherKey = "";
    private static AdBuddizDelegate delegate;
    private static boolean cached;

    public static void setPublisherKey(String key) {
        publisherKey = key;
    }

    public static void setDelegate(AdBuddizDelegate adBuddizDelegate) {
        delegate = adBuddizDelegate;
    }

    public static void cacheAds(Activity activity) {
        cached = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            cached = !publisherKey.isEmpty();
            if (cached) delegate.didCacheAd();
        });
    }

    public static void showAd(Activity activity) {
        if (!cached) {
            delegate.didFailToShowAd(AdBuddizError.NO_CACHED_AD);
            return;
        }
        AdDialog.show(activity, Color.YELLOW, () -> delegate.didClick());
        delegate.didShowAd();
    }
}
