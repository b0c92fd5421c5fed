// Stand-in for Smaato's BannerView: the banner (see BaseView).
package com.smaato.soma;

import android.content.Context;

public class BannerView extends BaseView {
    public BannerView(Context context) {
        super(context);
    }
}
