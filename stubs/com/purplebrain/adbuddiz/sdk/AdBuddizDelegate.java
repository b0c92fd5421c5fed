// Stand-in for the AdBuddiz SDK's delegate: the callbacks of its ads.
package com.purplebrain.adbuddiz.sdk;

public interface AdBuddizDelegate {
    void didClick();

    void didCacheAd();

    void didFailToShowAd(AdBuddizError error);

    void didShowAd();

    void didHideAd();
}
