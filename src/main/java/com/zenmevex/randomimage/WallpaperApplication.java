package com.zenmevex.randomimage;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's process start: creates and joins the app's background parts.
 */
public class WallpaperApplication extends Application {
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /** The one Volley queue the screens send their requests through, made on first use. */
    public static RequestQueue requestQueue(Context context) {
        WallpaperApplication app = (WallpaperApplication) context.getApplicationContext();
        if (app.requestQueue == null) {
            app.requestQueue = Volley.newRequestQueue(app);
        }
        return app.requestQueue;
    }

    @Override
    public void onTerminate() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onTerminate();
    }
}
