/*
 * Keeps favourite wallpapers as one Gson-encoded JSON array in private shared preferences, reading
 * the whole list, changing it in memory and rewriting it on each add or remove.
 */
package app.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import model.WallpaperItem;

import java.util.ArrayList;
import java.util.Arrays;

public final class FavoriteStore {
    /**
     * No duplicate check, so adding an item twice stores it twice; with nothing saved yet, a new
     * one-item list is written.
     */
    public static final void addFavorite(Context context, WallpaperItem item) {
        ArrayList<WallpaperItem> favorites = getFavorites(context);
        if (favorites == null) {
            favorites = new ArrayList<>();
        }
        favorites.add(item);
        saveFavorites(context, favorites);
    }

    public static final void removeFavorite(Context context, WallpaperItem item) {
        ArrayList<WallpaperItem> favorites = getFavorites(context);
        // With nothing saved there is nothing to remove, and no empty list is written.
        if (favorites != null) {
            favorites.remove(item);
            saveFavorites(context, favorites);
        }
    }

    public static final ArrayList getFavorites(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PRODUCT_APP", Context.MODE_PRIVATE);
        // Null rather than an empty list means nothing was ever saved; callers must check for it.
        if (!prefs.contains("WebList_Favorite")) {
            return null;
        }
        String json = prefs.getString("WebList_Favorite", null);
        Gson gson = new Gson();
        WallpaperItem[] wallpapers = gson.fromJson(json, WallpaperItem[].class);
        return new ArrayList<>(Arrays.asList(wallpapers));
    }
    public static final void saveFavorites(Context context, ArrayList wallpapers) {
        SharedPreferences prefs = context.getSharedPreferences("PRODUCT_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor edtr = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(wallpapers, wallpapers.getClass());
        edtr.putString("WebList_Favorite", json);
        // commit writes synchronously on the calling thread.
        edtr.commit();
    }
}
