/*
 * Keeps the running Application in a static field set in onCreate, so getInstance returns null
 * before then.
 */
package com.priletra.sdk_comm;

import android.app.Application;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
