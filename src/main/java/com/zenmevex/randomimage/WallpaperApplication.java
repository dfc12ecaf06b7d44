/*
 * Starts the process-wide parts: first the two ad SDKs, then the app.core objects that later code
 * reaches through static instance fields. It turns activity lifecycle and trim-memory callbacks
 * into SystemEvents on the ServiceRegistry bus. The application adds itself as a listener last,
 * after the tracker's observer, and the background check in onActivityStopped relies on that
 * order. It also owns the single Volley queue, which is made on first use and stopped on
 * termination.
 */
package com.zenmevex.randomimage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.core.ActivityLifecycleObserver;
import app.core.ActivityStateTracker;
import app.core.AppContext;
import app.core.LayoutTimingCallback;
import app.core.LifecycleDispatcher;
import app.core.LifecycleListenerRegistry;
import app.core.PerfMonitor;
import app.core.ServiceRegistry;
import app.core.SystemEvent;
import bus.EventTypes;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;

import ads.AdSdkCallbacks;
import ads.AdapterStatusLogger;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's process start: creates and joins the app's background parts.
 */
public class WallpaperApplication extends Application implements LifecycleListenerRegistry.ActivityListener {
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new AdapterStatusLogger());
        AppLovinSdk.getInstance(this).initializeSdk(new AdSdkCallbacks(0));
        startCore();
    }

    /** app.core: the state framework on its bus, lifecycle dispatch to the listener registry, perf metrics. */
    private void startCore() {
        // The static instances are set before any listener is registered, because postEvent and
        // onActivityStopped read them through these fields.
        AppContext.context = this;
        ServiceRegistry.instance = new ServiceRegistry();
        LifecycleListenerRegistry registry = LifecycleListenerRegistry.instance = new LifecycleListenerRegistry();
        // The platform's activity callbacks reach the registry through this dispatcher, which is
        // also kept in registry.listener.
        registerActivityLifecycleCallbacks(registry.listener = new LifecycleDispatcher(registry));
        ActivityStateTracker tracker = ActivityStateTracker.instance = new ActivityStateTracker();
        registry.addListener(tracker.lifecycleObserver = new ActivityLifecycleObserver(tracker));
        PerfMonitor monitor = PerfMonitor.instance = new PerfMonitor();
        registry.addListener(monitor.layoutListener = new LayoutTimingCallback(monitor));
        // This is added after the tracker's observer, so the counts read in onActivityStopped
        // already include the current stop.
        registry.addListener(this);
    }

    /**
     * Every event goes through the one bus on ServiceRegistry.instance, so startCore must have run
     * first. extras may be null, as for APP_BACKGROUND.
     */
    private static void postEvent(int eventType, Bundle extras) {
        ServiceRegistry.instance.bus.publish(new SystemEvent(eventType, extras));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Bundle extras = new Bundle();
        extras.putString("activity_name", activity.getClass().getName());
        postEvent(EventTypes.ACTIVITY_FOREGROUND, extras);
    }

    /** Runs after ActivityLifecycleObserver has counted the stop: the app is in the background when none is started. */
    @Override
    public void onActivityStopped(Activity activity) {
        // Both conditions must hold: no activity is started and no configuration change is under
        // way. A stop during a change posts nothing.
        if (ActivityStateTracker.instance.startedCount == 0 && !ActivityStateTracker.instance.changingConfigurations) {
            postEvent(EventTypes.APP_BACKGROUND, null);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onAppIdle() {
    }

    @Override
    public void onTrimMemory(int level) {
        // The platform's handling runs first; the level is then passed on unchanged in the extras.
        super.onTrimMemory(level);
        Bundle extras = new Bundle();
        extras.putInt("trim_memory_level", level);
        postEvent(EventTypes.TRIM_MEMORY, extras);
    }

    /** The one Volley queue the screens send their requests through, made on first use. */
    public static RequestQueue requestQueue(Context context) {
        // Any context works, because the queue lives on the application object and every screen
        // shares it. The cast needs the manifest to name WallpaperApplication as the application,
        // or it throws ClassCastException.
        WallpaperApplication app = (WallpaperApplication) context.getApplicationContext();
        if (app.requestQueue == null) {
            app.requestQueue = Volley.newRequestQueue(app);
        }
        return app.requestQueue;
    }

    @Override
    public void onTerminate() {
        // requestQueue stays null if no screen ever asked for it.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onTerminate();
    }
}
