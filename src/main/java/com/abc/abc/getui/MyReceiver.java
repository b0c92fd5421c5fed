package com.abc.abc.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/** Shows the text of each push message on the game's activity as a Toast. */
public class MyReceiver extends BroadcastReceiver {
    private final Context activity;

    public MyReceiver(Context activity) {
        this.activity = activity;
    }

    @Override public void onReceive(Context context, Intent intent) {
        // Shows on the activity passed in rather than on the context handed to onReceive.
        Toast.makeText(activity, intent.getStringExtra("message"), Toast.LENGTH_LONG).show();
    }
}
