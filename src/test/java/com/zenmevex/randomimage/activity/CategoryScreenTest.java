/*
 * Exercises CategoryActivity through ScreenHost: which wallpapers it lists in each mode and in
 * what order, how its search box narrows the list, and what a bad or missing response leaves on
 * screen. loaded waits until the activity has set its adapter, and ids reads the order the
 * activity holds.
 */
package com.zenmevex.randomimage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.appcompat.widget.SearchView;

import app.wallpaper.ItemFilter;

import com.gembeltajir.cutewallpaper.R;

import java.util.Arrays;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CategoryScreenTest extends ScreenHost {
    static CategoryActivity loaded(CategoryActivity category) throws InterruptedException {
        waitFor(() -> category.adapter != null);
        return category;
    }

    /**
     * Returns the ids in the order the activity keeps its wallpapers.
     */
    static int[] ids(CategoryActivity category) {
        return category.wallpapers.stream().mapToInt(item -> item.id).toArray();
    }

    @Test
    public void categoryTapListsThatCategorySortedByIdTextOrAllInModeOne() throws Exception {
        // Comparing ids as text puts "9" before "2" before "10", since at the first character '9'
        // > '2' > '1'.
        tap(tab(main(), 0), 0, R.id.imageView);
        // the Cats: ids compared as text, highest first
        assertEquals("[9, 2, 10]", Arrays.toString(ids(loaded(next(CategoryActivity.class)))));
        // Mode "1" lists every wallpaper instead of one category; as text, "11" sorts above "10",
        // which sorts above its prefix "1", giving 9, 3, 2, 11, 10, 1.
        MainActivity.mode = "1";
        CategoryActivity all = loaded(open(CategoryActivity.class, null));
        assertEquals("[9, 3, 2, 11, 10, 1]", Arrays.toString(ids(all)));
    }

    @Test
    public void searchBoxFiltersTheCategory() throws Exception {
        MainActivity.mode = "1";
        CategoryActivity category = loaded(open(CategoryActivity.class, null));
        // the worker thread's filtering leaves the shown list for publishResults to swap
        new ItemFilter(category.adapter).performFiltering("sleepy");
        // Filtering by hand left all six rows; only the search box's query, passed through the
        // filter to publishResults, cuts the list down to one.
        assertEquals(6, category.adapter.getItemCount());
        ((SearchView) category.findViewById(R.id.search)).setQuery("sleepy", false);
        // The query is lowercase, yet it matches "Sleepy Cat".
        waitFor(() -> category.adapter.getItemCount() == 1);
        tap(category.list, 0, 0);
        assertEquals("Sleepy Cat", title(next(DetailWallpaperFindActivity.class)));
    }

    @Test
    public void badResponseKeepsTheListEmptyAndAFailedRequestToasts() throws Exception {
        // The bad/ path returns a response the activity cannot use: the progress dialog closes,
        // but no adapter is ever set on the list.
        MainActivity.baseUrl = backend.baseUrl + "bad/";
        CategoryActivity bad = open(CategoryActivity.class, null);
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertNull(bad.list.getAdapter());
        MainActivity.baseUrl = backend.baseUrl + "missing/";
        // Clearing earlier toasts lets the wait below see only the toast from the missing/
        // request.
        ShadowToast.reset();
        open(CategoryActivity.class, null);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
    }
}
