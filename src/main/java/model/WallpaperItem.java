/*
 * A wallpaper's id, title, image address and view type, with equality and hash based on the id
 * alone.
 */
package model;

/**
 * One wallpaper of the "Data" array. Favorites are stored with Gson and found again with equals,
 * so two items with the same id are equal.
 */
public final class WallpaperItem {
    public int id;
    public String title;
    public String imageUrl;
    /** 0 for a wallpaper row; the lists bind only rows of type 0. */
    public int viewType;

    public WallpaperItem(int id, String title, String image) {
        this.id = id;
        this.title = title;
        this.imageUrl = image;
    }

    @Override
    public boolean equals(Object other) {
        // Title, image and viewType are ignored, so an item whose title changed still matches its
        // stored favorite; hashCode returns the id so it stays consistent with equals.
        return other instanceof WallpaperItem && ((WallpaperItem) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
