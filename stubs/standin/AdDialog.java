// Part of the ad stand-ins (not of any SDK): shows an interstitial as a full-screen Dialog holding one
// solid-coloured view, whose tap is the ad click.
package standin;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class AdDialog {
    public static void show(Context context, int color, Runnable onClick) {
        View ad = new View(context);
        ad.setBackgroundColor(color);
        ad.setOnClickListener(v -> onClick.run());
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(ad);
        dialog.show();
    }
}
