/*
 * Search filter for WallpaperSearchAdapter. performFiltering matches each item of the adapter's
 * full list against the lower-cased query, and publishResults puts the matches into the adapter's
 * static items list and refreshes the view.
 */
package app.wallpaper;

import android.widget.Filter;

import java.util.ArrayList;

import model.WallpaperItem;

public final class ItemFilter extends Filter {
    public final WallpaperSearchAdapter adapter;

    public ItemFilter(WallpaperSearchAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        // A null constraint throws NullPointerException here. Both sides are lower-cased, so the
        // query "Cat" keeps a row titled "Black Cat".
        String filterPattern = constraint.toString().toLowerCase();
        // This runs on a worker thread, so it only builds the result; publishResults shows it.
        FilterResults filterResults = new FilterResults();
        if (filterPattern.isEmpty()) {
            // An empty query shows everything by handing back allItems itself.
            filterResults.values = adapter.allItems;
        } else {
            ArrayList<WallpaperItem> filteredList = new ArrayList<>();
            for (WallpaperItem row : adapter.allItems) {
                if (row.imageUrl.toLowerCase().contains(filterPattern) || row.imageUrl.toLowerCase().contains(filterPattern)) {
                    filteredList.add(row);
                } else if(row.title.toLowerCase().contains(filterPattern)) {
                    filteredList.add(row);
                }
            }
            filterResults.values = filteredList;
        }
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Unchecked cast; performFiltering always stores an ArrayList in values.
        WallpaperSearchAdapter.items = (ArrayList<WallpaperItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}
