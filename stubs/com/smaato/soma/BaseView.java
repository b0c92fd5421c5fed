// Stand-in for Smaato's banner base: a plain orange view of its banner height, shown once a load succeeds
// (both ids set); a load answers later on the main thread and, with auto reload on, is made again after its
// frequency. A tap is the click.
package com.smaato.soma;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BaseView extends View {
    private final AdSettings adSettings = new AdSettings();
    private BannerStateListener listener;
    private boolean autoReload;
    private int autoReloadSeconds;

    public BaseView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 140, 0));
        setVisibility(INVISIBLE);
        setOnClickListener(v -> listener.onWillOpenLandingPage(this));
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void setAutoReloadEnabled(boolean enabled) {
        autoReload = enabled;
    }

    public void setAutoReloadFrequency(int seconds) {
        autoReloadSeconds = seconds;
    }

    public void setBannerStateListener(BannerStateListener listener) {
        this.listener = listener;
    }

    public void asyncLoadNewBanner() {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            setVisibility(adSettings.idsSet() ? VISIBLE : INVISIBLE);
            if (autoReload && isAttachedToWindow()) main.postDelayed(this::asyncLoadNewBanner, autoReloadSeconds * 1000L);
        });
    }

    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), (int) (adSettings.bannerHeightDp * getResources().getDisplayMetrics().density));
    }
}
