// Stand-in for Unity's UnityPlayerActivity: an Activity whose content view is the game's UnityPlayer.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Forwards no lifecycle events, unlike Unity's.
 */
public class UnityPlayerActivity extends Activity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new UnityPlayer(this));
    }
}
