package com.zenmevex.randomimage;

import android.app.Application;

/**
 * The app's process start: creates and joins the app's background parts.
 */
public class WallpaperApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
