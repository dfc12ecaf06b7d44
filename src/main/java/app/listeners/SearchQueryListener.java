/*
 * Filters CategoryActivity's current adapter, the one CategoryLoadListener stores in
 * activity.adapter, with the query text. It does this both on each change and on submit, and
 * builds a new ItemFilter each time.
 */
package app.listeners;

import androidx.appcompat.widget.SearchView;

import app.wallpaper.ItemFilter;
import app.wallpaper.WallpaperSearchAdapter;

import com.zenmevex.randomimage.activity.CategoryActivity;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public SearchQueryListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        WallpaperSearchAdapter adapter = this.activity.adapter;
        new ItemFilter(adapter).filter(query);
        // Returning false leaves SearchView's default handling in place.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        WallpaperSearchAdapter adapter = this.activity.adapter;
        new ItemFilter(adapter).filter(query);
        return false;
    }

    private final CategoryActivity activity;
}
