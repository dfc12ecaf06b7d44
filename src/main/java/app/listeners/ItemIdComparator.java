package app.listeners;

import model.WallpaperItem;

import java.util.Comparator;

// Orders items by the string form of their id, highest first.
public final class ItemIdComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        WallpaperItem a = (WallpaperItem) first;
        WallpaperItem b = (WallpaperItem) second;
        // Compares ids as decimal strings, not numbers, so 9 sorts before 10 ("9" > "10") in
        // descending order.
        return Integer.toString(b.id).compareTo(Integer.toString(a.id));
    }
}
