/*
 * Adds two favorites through the wallpaper viewer's heart, then checks that the favorites tab
 * lists them in the order added, opens the right viewer, and removes a favorite through the row's
 * own heart. Each round opens a fresh MainActivity, so the favorites are carried between screens
 * by FavoriteStore.
 */
package com.zenmevex.randomimage.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.FavoriteStore;

import com.gembeltajir.cutewallpaper.R;

import java.util.List;

import model.WallpaperItem;

import org.junit.Test;

public class FavoritesTest extends ScreenHost {
    @Test
    public void favoritesTabListsWhatTheHeartsAddedAndOpensItsViewer() throws Exception {
        // Rows 2 and 3 of the wallpapers tab are Blue Sky and Sleepy Cat, so row 1 of the
        // favorites tab is Sleepy Cat.
        for (int position : new int[] {2, 3}) {
            tap(tab(main(), 1), position, 0);
            next(DetailWallpaperActivity.class).findViewById(R.id.imageView4).performClick();
        }
        RecyclerView favorites = tab(main(), 2);
        assertEquals(2, favorites.getAdapter().getItemCount());
        tap(favorites, 1, 0);
        assertEquals("Sleepy Cat", title(next(DetailWallpaperFavoriteActivity.class)));
        // the list's own heart removes that row's favorite
        tap(favorites, 1, R.id.imageView5);
        List<WallpaperItem> left = FavoriteStore.getFavorites(favorites.getContext());
        assertEquals(1, left.size());
        assertEquals("Blue Sky", left.get(0).title);
    }
}
