// Stand-in for the Getui push SDK's PushManager. No push server is here: initialize starts the app's push
// service, and registerPushIntentService keeps the class that push messages are delivered to.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private Class<?> pushIntentService;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> pushService) {
        context.startService(new Intent(context, pushService));
    }

    public void registerPushIntentService(Context context, Class<?> intentService) {
        pushIntentService = intentService;
    }
}
