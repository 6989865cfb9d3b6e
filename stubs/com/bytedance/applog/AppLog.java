package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

/** Stand-in for the AppLog analytics SDK, which is not served: it only logs what it is started with. */
public class AppLog {
    public static void init(Context context, String appId, String channel) {
        Log.i("AppLog", "init " + context.getPackageName() + " appId=" + appId + " channel=" + channel);
    }
}
