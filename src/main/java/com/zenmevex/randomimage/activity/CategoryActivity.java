/*
 * Shows a searchable list of wallpapers. onCreate sets up the list and search box, shows a
 * progress dialog and requests the backend document through the shared queue. CategoryLoadListener
 * receives the response together with the dialog and fills wallpapers, CategoryErrorListener
 * handles a failed request, and SearchQueryListener works on this activity.
 */
package com.zenmevex.randomimage.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.CategoryErrorListener;
import app.listeners.CategoryLoadListener;
import app.listeners.SearchQueryListener;
import app.wallpaper.WallpaperSearchAdapter;

import com.android.volley.toolbox.StringRequest;
import com.gembeltajir.cutewallpaper.R;
import com.zenmevex.randomimage.WallpaperApplication;

import java.util.ArrayList;

import model.WallpaperItem;

/**
 * The wallpapers of the category tapped on the main screen (of all categories in mode "1"), with a
 * search box; CategoryLoadListener fills the list.
 */
public class CategoryActivity extends AppCompatActivity {
    /**
     * These fields are public so that the listener classes given this activity can reach the list,
     * the adapter and the view.
     */
    public final ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
    public WallpaperSearchAdapter adapter;
    public RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_screen);
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        ((SearchView) findViewById(R.id.search)).setOnQueryTextListener(new SearchQueryListener(this));

        // The dialog is handed only to CategoryLoadListener; the error listener gets the activity
        // alone.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.show();
        WallpaperApplication.requestQueue(this).add(new StringRequest(MainActivity.baseUrl + MainActivity.DATA_FILE,
                new CategoryLoadListener(this, dialog), new CategoryErrorListener(this)));
    }
}
