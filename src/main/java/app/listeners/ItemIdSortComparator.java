package app.listeners;

import java.util.Comparator;

// Orders items by the string form of their id, highest first.
public final class ItemIdSortComparator implements Comparator {
  @Override
  public final int compare(Object first, Object second) {
    model.WallpaperItem a = (model.WallpaperItem)first;
    model.WallpaperItem b = (model.WallpaperItem)second;
    // Same ordering as ItemIdComparator: ids compared as strings, highest first.
    return Integer.toString(b.id).compareTo(Integer.toString(a.id));
  }
}
