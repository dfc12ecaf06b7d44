/*
 * Shared base for the screen tests. It starts one server per test class, resets MainActivity's URL
 * and mode before each test, and creates the manifest's providers before any activity opens. Its
 * helpers open activities, wait on conditions, follow started intents, switch tabs and tap rows;
 * for example, tap(tab(main(), 1), 2, 0) followed by next(...) reaches a viewer. Every activity
 * opened through open is recorded in opened so that destroy can close it. All helpers run on the
 * test's thread and drive the main looper by hand.
 */
package com.zenmevex.randomimage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.wallpaper.TabPagerAdapter;
import backend.BackendServer;

import com.android.vending.UpdateService;
import com.gembeltajir.cutewallpaper.R;

import config.AdConfig;
import config.StaticSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/**
 * Runs the screens against the backend stand-in, playing the host's part where Robolectric lacks
 * what a device has: the manifest's content providers (Picasso's) and a wallpaper size hint. Each test's
 * activities are destroyed at its end, and the settings it changed are put back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenHost.HintingWallpaperManager.class)
public abstract class ScreenHost {
    /**
     * Started once per test class and shared by all its tests; host points MainActivity at its
     * baseUrl.
     */
    static BackendServer backend;
    /** The activities the running test opened. */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Covers the static fields that tests change on MainActivity, AdConfig and UpdateService.
     */
    @Rule
    public final StaticSettings settings = new StaticSettings(MainActivity.class, AdConfig.class, UpdateService.class);

    /** A launcher's wallpaper size hint, which a device has and Robolectric answers with 0. */
    @Implements(WallpaperManager.class)
    public static class HintingWallpaperManager extends ShadowWallpaperManager {
        @Implementation
        protected int getDesiredMinimumWidth() {
            // ViewerTest relies on this width, because setting both wallpapers scales the image to
            // 720 wide.
            return 720;
        }

        @Implementation
        protected int getDesiredMinimumHeight() {
            return 1280;
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void host() throws Exception {
        // Reset before every test, because some tests point baseUrl at bad/ or missing/ paths and
        // set mode "1".
        MainActivity.baseUrl = backend.baseUrl;
        MainActivity.mode = "0";
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Creates each provider the manifest declares, with its ProviderInfo, so libraries
            // that start from a provider (Picasso's) are ready before the first activity;
            // Class.forName needs the class on the test classpath, and asSubclass rejects any
            // class that is not a ContentProvider.
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
    }

    /** Destroys the test's activities, as a device does with their windows and snackbars, last opened first. */
    @After
    public void destroy() {
        // Closing runs each controller's destroy; going from the last opened means an activity
        // started from another one is torn down before the activity that started it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
        opened.clear();
        // Runs whatever the destroys posted to the main looper before the next test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity, with the intent (null: its plain one), to be destroyed at the test's end. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // Recorded before setup, so an activity whose setup throws is still closed at the end.
        opened.add(controller);
        return controller.setup().get();
    }

    /** Runs the main looper, giving the network and image threads real time, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each advancing the looper's clock by 10 ms and sleeping 10 ms of
        // real time for the other threads, about 5 s in all; the final assert fails the test if
        // the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the activity the app last asked for, checking its class. */
    static <T extends Activity> T next(Class<T> type) {
        // The shadow hands out each started intent only once, so a second call to next finds the
        // following one; if nothing was started, the intent is null and getComponent throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    static MainActivity main() throws InterruptedException {
        MainActivity main = open(MainActivity.class, null);
        // Waits for the wallpapers the activity loads at start, since tabs and taps need them.
        waitFor(() -> !main.wallpapers.isEmpty());
        return main;
    }

    /** Shows the main screen's tab and returns its list. */
    static RecyclerView tab(MainActivity main, int tab) throws InterruptedException {
        ViewPager pager = main.findViewById(R.id.pager);
        pager.setCurrentItem(tab);
        // The fragment is looked up by tab index in the pager adapter's fragments list.
        TabFragment fragment = (TabFragment) ((TabPagerAdapter) pager.getAdapter()).fragments.get(tab);
        // Done when the fragment's list exists, has an adapter and has no layout pending, so its
        // rows are in place.
        waitFor(() -> fragment.list != null && fragment.list.getAdapter() != null && !fragment.list.isLayoutRequested());
        return fragment.list;
    }

    /** Taps the view with this id in the list's row at position (the row itself for id 0). */
    static void tap(RecyclerView list, int position, int id) throws InterruptedException {
        // A row exists only once it is laid out, so this waits for the holder at that adapter
        // position.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    static String title(Activity viewer) {
        return ((TextView) viewer.findViewById(R.id.toolbarTextView)).getText().toString();
    }
}
