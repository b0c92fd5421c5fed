// Stand-in for Google Mobile Ads' banner: a plain blue view of its AdSize's height. A load answers later on
// the main thread, and succeeds when the ad unit id is set; a tap is the click.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private String adUnitId = "";
    private AdSize adSize = AdSize.BANNER;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.BLUE);
        setOnClickListener(v -> listener.onAdLeftApplication());
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The real AdView throws IllegalStateException for an unset id instead of failing.
            if (adUnitId.isEmpty()) listener.onAdFailedToLoad(3);
            else listener.onAdLoaded();
        });
    }

    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), (int) (adSize.heightDp * getResources().getDisplayMetrics().density));
    }
}
