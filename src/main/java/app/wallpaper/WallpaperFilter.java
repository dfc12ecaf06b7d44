package app.wallpaper;

import android.widget.Filter;

import java.util.ArrayList;

import model.WallpaperItem;

public final class WallpaperFilter extends Filter {

    public WallpaperFilter(WallpaperAdapter adapter) {
        this.adapter = adapter;
    }

    public final WallpaperAdapter adapter;

    /**
     * Runs on a worker thread and only builds the result; publishResults assigns the shared static
     * list.
     */
    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        // Matching ignores case.
        String query = charSequence.toString().toLowerCase();
        FilterResults results = new FilterResults();
        // An empty query restores the full list.
        if (query.isEmpty()) {
            results.values = WallpaperAdapter.allWallpapers;
        } else {
            ArrayList<WallpaperItem> filteredList = new ArrayList();
            // Searches the whole allWallpapers, so a shorter query lists every one of its matches again.
            for (WallpaperItem wallpaper : WallpaperAdapter.allWallpapers) {
                if (wallpaper.imageUrl.toLowerCase().contains(query) || wallpaper.imageUrl.toLowerCase().contains(query) || wallpaper.title.toLowerCase().contains(query)) {
                    filteredList.add(wallpaper);
                }
            }
            results.values = filteredList;
        }
        return results;

    }

    /**
     * Runs on the UI thread. notifyDataSetChanged is needed because the whole list reference is
     * replaced.
     */
    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        WallpaperAdapter.visibleWallpapers = (ArrayList<WallpaperItem>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
