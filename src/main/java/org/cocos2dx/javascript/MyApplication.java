/*
 * Publishes the application instance statically for the SDK helpers and installs the skip-button
 * lifecycle callbacks before any activity starts.
 */
package org.cocos2dx.javascript;

import android.app.Application;

public class MyApplication extends Application {
    public static MyApplication myApp;

    @Override
    public void onCreate() {
        super.onCreate();
        myApp = this;
        registerActivityLifecycleCallbacks(new GlobalActivityLifecycle());
    }
}
