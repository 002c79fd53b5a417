package com.jalravel.common.app;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Base application: keeps the running Application so presenters and helpers without a Context of
 * their own can reach it, and initializes MMKV. The app's Dagger graph is built by the subclass
 * (DriverApp).
 */
public class DaggerApplication extends Application {

    private static DaggerApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The key-value store (session id, login flags) must be ready before anything reads it.
        MMKV.initialize(this);
    }

    /**
     * The running application, or null before onCreate.
     */
    public static DaggerApplication getInstance() {
        return instance;
    }

    /**
     * The application context, or null before onCreate.
     */
    public static Context getContext() {
        return instance == null ? null : instance.getApplicationContext();
    }
}
