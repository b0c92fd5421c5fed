package com.abc.abc.getui;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Takes each push message, an Intent whose "message" extra holds its text, and sends the text on to the
 * game's activity as the local broadcast com.abc.abc.getui.BROADCAST.
 */
public class IntentService extends android.app.IntentService {
    public IntentService() {
        // The name labels the worker thread that onHandleIntent runs on.
        super("IntentService");
    }

    @Override public void onHandleIntent(Intent intent) {
        Intent broadcast = new Intent("com.abc.abc.getui.BROADCAST");
        // An intent without a "message" extra forwards null as the text.
        broadcast.putExtra("message", intent.getStringExtra("message"));
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
    }
}
