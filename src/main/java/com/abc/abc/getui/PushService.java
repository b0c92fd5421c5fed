package com.abc.abc.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service that the push SDK keeps running; it binds nothing. */
public class PushService extends Service {
    @Override public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }
}
