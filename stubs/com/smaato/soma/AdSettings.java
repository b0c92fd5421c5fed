// Stand-in for Smaato's AdSettings: the ids and banner size that an ad is loaded with.
package com.smaato.soma;

public class AdSettings {
    private long publisherId;
    private long adspaceId;
    int bannerHeightDp;

    public void setBannerWidth(int widthDp) {
    }

    public void setBannerHeight(int heightDp) {
        bannerHeightDp = heightDp;
    }

    public void setPublisherId(long publisherId) {
        this.publisherId = publisherId;
    }

    public void setAdspaceId(long adspaceId) {
        this.adspaceId = adspaceId;
    }

    /** A load succeeds only when both ids are set (not 0). */
    public boolean idsSet() {
        return publisherId != 0 && adspaceId != 0;
    }
}
