// Stand-in for RunLib, the remote ad config. No config server is here: the answers come from the system
// properties runlib.adFull (default empty) and runlib.adStatus (default 0).
package com.ppwiclib.atools;

import android.content.Context;

public class RunLib {
    public static void setup(Context context, String appId, String appName, String channel, String type) {
    }

    public static String getAdFull() {
        return System.getProperty("runlib.adFull", "");
    }

    public static int getAdStatus() {
        return Integer.getInteger("runlib.adStatus", 0);
    }
}
