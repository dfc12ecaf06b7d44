/*
 * Checks the three wallpaper viewers (plain list, category and favorites): opening on the tapped
 * item, paging with wrap-around, saving to Pictures, the favorite heart, and setting the home,
 * lock or both wallpapers. viewers() opens all three from one MainActivity. shown() gives the
 * static list each viewer pages through, so a test can compare the viewer's title with the item it
 * expects. Each loop runs the same checks on the three viewers in turn.
 */
package com.zenmevex.randomimage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import app.wallpaper.FavoriteAdapter;
import app.wallpaper.FavoriteStore;
import app.wallpaper.WallpaperAdapter;
import app.wallpaper.WallpaperSearchAdapter;

import com.gembeltajir.cutewallpaper.R;

import java.io.File;
import java.time.Duration;
import java.util.List;

import model.WallpaperItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

public class ViewerTest extends ScreenHost {
    /** The three viewers, each opened from its list on its first item; two favorites are stored first. */
    static Activity[] viewers() throws InterruptedException {
        MainActivity main = main();
        // Items 4 and 5 become favorites so the favorites viewer has two items to page between.
        FavoriteStore.addFavorite(main, main.wallpapers.get(4));
        FavoriteStore.addFavorite(main, main.wallpapers.get(5));
        tap(tab(main, 1), 0, 0);
        Activity wallpaper = next(DetailWallpaperActivity.class);
        tap(tab(main, 2), 0, 0);
        Activity favorite = next(DetailWallpaperFavoriteActivity.class);
        tap(tab(main, 0), 0, R.id.imageView);
        CategoryActivity category = next(CategoryActivity.class);
        waitFor(() -> category.adapter != null);
        tap(category.list, 0, 0);
        // Returned as list viewer, category viewer, then favorites viewer, even though the
        // favorites viewer was opened second.
        return new Activity[] {wallpaper, next(DetailWallpaperFindActivity.class), favorite};
    }

    /**
     * Each viewer pages through its adapter's static list: visibleWallpapers for the list viewer,
     * WallpaperSearchAdapter.items for the category viewer, and FavoriteAdapter.items otherwise.
     */
    static List<WallpaperItem> shown(Activity viewer) {
        return viewer instanceof DetailWallpaperActivity ? WallpaperAdapter.visibleWallpapers
                : viewer instanceof DetailWallpaperFindActivity ? WallpaperSearchAdapter.items : FavoriteAdapter.items;
    }

    @Test
    public void listTapOpensTheViewerOnTheTappedItem() throws Exception {
        MainActivity main = main();
        tap(tab(main, 1), 2, 0);
        Activity viewer = next(DetailWallpaperActivity.class);
        assertEquals("Blue Sky", title(viewer));
        // Opening the viewer asks for SET_WALLPAPER, which is the first permission of the last
        // request.
        assertEquals(Manifest.permission.SET_WALLPAPER, shadowOf(viewer).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void previousAndNextWrapAround() throws Exception {
        for (Activity viewer : viewers()) {
            List<WallpaperItem> items = shown(viewer);
            // Every viewer opens on item 0, so previous wraps to the last item and next wraps back
            // to item 0.
            viewer.findViewById(R.id.bprev).performClick();
            assertEquals(items.get(items.size() - 1).title, title(viewer));
            viewer.findViewById(R.id.bnext).performClick();
            assertEquals(items.get(0).title, title(viewer));
        }
    }

    @Test
    public void saveWritesTheJpegAndToasts() throws Exception {
        for (Activity viewer : viewers()) {
            viewer.findViewById(R.id.bdown).performClick();
            // The image is saved in the public Pictures directory, named after the shown title
            // plus .jpg.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), title(viewer) + ".jpg");
            assertTrue(file.length() > 0);
            assertEquals("Saved successfully " + title(viewer), ShadowToast.getTextOfLatestToast());
            // Deleted so that the next viewer, or a later run, cannot pass because of a file left
            // behind.
            file.delete();
        }
    }

    @Test
    public void heartAddsAndRemovesTheFavorite() throws Exception {
        for (Activity viewer : viewers()) {
            WallpaperItem item = shown(viewer).get(0);
            // was holds the item's state beforehand, so the two clicks check the toggle in either
            // direction and end where they started.
            boolean was = FavoriteStore.getFavorites(viewer).contains(item);
            viewer.findViewById(R.id.imageView4).performClick();
            assertEquals(!was, FavoriteStore.getFavorites(viewer).contains(item));
            viewer.findViewById(R.id.imageView4).performClick();
            assertEquals(was, FavoriteStore.getFavorites(viewer).contains(item));
            // paged on from an item of the other state, the heart acts on the item shown
            WallpaperItem next = shown(viewer).get(1);
            // If the next item has the same state as this one, toggling this one makes the two
            // differ, so a heart still bound to the first item would fail the assert below.
            if (was == FavoriteStore.getFavorites(viewer).contains(next)) {
                viewer.findViewById(R.id.imageView4).performClick();
            }
            viewer.findViewById(R.id.bnext).performClick();
            boolean nextWas = FavoriteStore.getFavorites(viewer).contains(next);
            viewer.findViewById(R.id.imageView4).performClick();
            assertEquals(!nextWas, FavoriteStore.getFavorites(viewer).contains(next));
        }
    }

    @Test
    public void setHomeLockAndBothReachTheWallpaperManager() throws Exception {
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()));
        for (Activity viewer : viewers()) {
            // The static reset clears bitmaps set for the previous viewer, so the nulls below hold
            // for this one.
            ShadowWallpaperManager.reset();
            // an image not loaded yet (here one the backend lacks): each button tells the error and sets nothing
            shown(viewer).get(1).imageUrl = backend.baseUrl + "images/missing.png";
            // Item 1's URL now points at a missing image, so paging to it leaves nothing loaded to
            // set.
            viewer.findViewById(R.id.bnext).performClick();
            for (int button : new int[] {R.id.imagesethome, R.id.imagesetlock, R.id.setlockhome}) {
                ShadowToast.reset();
                viewer.findViewById(button).performClick();
                // Three seconds of looper time let the attempt finish and show its toast before
                // the check.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                assertEquals("Error setting wallpaper", ShadowToast.getTextOfLatestToast());
            }
            assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
            assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));
            viewer.findViewById(R.id.bprev).performClick();
            // Back on item 0, this waits until its image has actually loaded before setting it.
            waitFor(() -> ((ImageView) viewer.findViewById(R.id.imageView3)).getDrawable() instanceof BitmapDrawable);
            // Home sets only the system wallpaper, and lock sets only the lock one, each without
            // waiting.
            viewer.findViewById(R.id.imagesethome).performClick();
            assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
            assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));
            viewer.findViewById(R.id.imagesetlock).performClick();
            assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));
            // Setting both finishes later, so the looper is idled before the width is read; it
            // matches HintingWallpaperManager's 720.
            viewer.findViewById(R.id.setlockhome).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // set both scales the image to the launcher's size hint
            assertEquals(720, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        }
    }
}
