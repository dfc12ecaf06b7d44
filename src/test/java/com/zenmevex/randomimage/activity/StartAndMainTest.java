/*
 * Covers the splash screen's handoff to MainActivity and the main screen's four tabs: their lists,
 * the wallpapers tab's search and favorite heart, the more-apps links and the exit dialog. Tests
 * open MainActivity through main(), which waits for its wallpapers, and reach each list with
 * tab(). firstTitle reads the top row once layout has finished. Each test starts from the default
 * baseUrl and mode that ScreenHost sets.
 */
package com.zenmevex.randomimage.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.WallpaperFilter;

import com.gembeltajir.cutewallpaper.R;

import config.AdConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartAndMainTest extends ScreenHost {
    @Test
    public void startFillsAdSettingsThenOpensMain() throws Exception {
        SplashActivity splash = open(SplashActivity.class, null);
        // The splash finishes after it has read the settings and started MainActivity; the
        // settings then sit in AdConfig's static fields.
        waitFor(splash::isFinishing);
        assertEquals("ADMOB", AdConfig.selectMainAds);
        assertEquals(3, AdConfig.intervalInterstitial);
        next(MainActivity.class);
    }

    @Test
    public void failingBackendToastsThenOpensMain() throws Exception {
        MainActivity.baseUrl = backend.baseUrl + "missing/";
        SplashActivity splash = open(SplashActivity.class, null);
        waitFor(splash::isFinishing);
        // The toast joins "Error" and the Volley error's string with no separator, and
        // MainActivity is opened anyway.
        assertEquals("Errorcom.android.volley.ClientError", ShadowToast.getTextOfLatestToast());
        next(MainActivity.class);
    }

    @Test
    public void eachTabListsItsItems() throws Exception {
        MainActivity main = main();
        // Tabs in order are categories, wallpapers, favorites and more apps; favorites start
        // empty, so no first row is read for that tab.
        String[] first = {"Cats", "Red Rose", null, "Flower Clock"};
        int[] counts = {3, 6, 0, 2};
        for (int i = 0; i < 4; i++) {
            RecyclerView list = tab(main, i);
            assertEquals(counts[i], list.getAdapter().getItemCount());
            if (first[i] != null) {
                // The adapter count can be correct before the rows are laid out, so this waits for
                // a child.
                waitFor(() -> list.getChildCount() > 0);
                assertEquals(first[i], ((TextView) list.getChildAt(0).findViewById(R.id.username)).getText().toString());
            }
        }
    }

    static String firstTitle(RecyclerView list) throws InterruptedException {
        // Child 0 is the top row only after the pending layout has run, which matters after a
        // filter swaps the list.
        waitFor(() -> !list.isLayoutRequested() && list.getChildCount() > 0);
        return ((TextView) list.getChildAt(0).findViewById(R.id.username)).getText().toString();
    }

    @Test
    public void wallpapersTabSearchIgnoresCaseAndSearchesAllAndItsHeartTogglesTheFavorite() throws Exception {
        MainActivity main = main();
        RecyclerView list = tab(main, 1);
        SearchView search = ((View) list.getParent()).findViewById(R.id.search);
        // the worker thread's filtering leaves the shown list for publishResults to swap
        new WallpaperFilter(main.wallpaperAdapter).performFiltering("Bla");
        // Calling performFiltering by hand leaves the six rows in place; only the search box's
        // full filter pass changes them.
        assertEquals(6, list.getAdapter().getItemCount());
        // Setting the query runs the adapter's filter; the wait covers the worker thread and the
        // publish back on the main looper.
        search.setQuery("Bla", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Black Cat", firstTitle(list));
        search.setQuery("Bl", false); // Blue Sky and Black Cat again
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // An empty query brings back all six rows.
        search.setQuery("", false);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // Row 2 is Blue Sky; its heart adds the favorite that the favorites tab then shows.
        tap(list, 2, R.id.imageView5);
        RecyclerView favorites = tab(main, 2);
        assertEquals(1, favorites.getAdapter().getItemCount());
        assertEquals("Blue Sky", firstTitle(favorites));
        // Pressing the same heart again removes the favorite, leaving the favorites tab empty.
        tap(tab(main, 1), 2, R.id.imageView5);
        assertEquals(0, tab(main, 2).getAdapter().getItemCount());
    }

    @Test
    public void moreAppsTapViewsItsLink() throws Exception {
        MainActivity main = main();
        // Tapping row 1 of the more-apps list starts a view of that app's link, read from the
        // activity's started intents.
        tap(tab(main, 3), 1, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/apps/sky-notes", intent.getDataString());
    }

    @Test
    public void backAsksToExitAndTheButtonsFinishOrStay() throws Exception {
        MainActivity main = main();
        // Negative goes first because it leaves the activity running for the positive round, which
        // finishes it.
        int[] buttons = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE};
        for (int button : buttons) {
            main.onBackPressed();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(button).performClick();
            waitFor(() -> !dialog.isShowing());
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, main.isFinishing());
        }
    }
}
