// Stand-in for the AdBuddiz SDK's error: why an ad could not be shown.
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizError {
    NO_CACHED_AD
}
