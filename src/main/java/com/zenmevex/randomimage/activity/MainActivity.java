/*
 * Builds the main screen and loads its content. onCreate makes three adapters over lists the
 * activity owns, then a four-tab pager whose TabFragments read those adapters from the activity,
 * then requests the backend document through the shared Volley queue. showLists parses the
 * response into the lists and refreshes the adapters. Alongside this it asks UpdateManager for
 * update info and passes install states to InstallStateListener; completeUpdate offers to install
 * the downloaded update.
 */
package com.zenmevex.randomimage.activity;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.listeners.AppUpdateListener;
import app.listeners.DismissDialogClickListener;
import app.listeners.ExitDialogClickListener;
import app.listeners.InstallStateListener;
import app.listeners.ReloadClickListener;
import app.wallpaper.MoreAdapter;
import app.wallpaper.TabPagerAdapter;
import app.wallpaper.CategoryAdapter;
import app.wallpaper.WallpaperAdapter;

import appupdate.UpdateManager;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.gembeltajir.cutewallpaper.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.zenmevex.randomimage.WallpaperApplication;

import java.io.File;
import java.util.ArrayList;

import model.CategoryItem;
import model.MoreItem;
import model.WallpaperItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tasks.ListenerEntry;
import tasks.PendingTask;
import tasks.TaskRunners;

/**
 * The main screen: tabs for the categories, the wallpapers with their search box, the favorites
 * and the more-apps list, all filled from the backend's document. Back asks before leaving.
 */
public class MainActivity extends AppCompatActivity {
    /** The backend's address: the app reads its settings and lists from baseUrl + DATA_FILE. */
    public static String baseUrl = "https://backend.example.com/cutewallpaper/";
    /**
     * Every screen that requests the document appends this to baseUrl.
     */
    public static final String DATA_FILE = "wallpaper.json";
    /** "1" lists every wallpaper on a category screen; any other value only that category's. */
    public static String mode = "0";
    /** The folder where saved wallpapers go. */
    public static File downloadDir;

    /**
     * Only showLists fills these lists. The adapters built in onCreate wrap the same lists, so
     * adding items and then calling notifyDataSetChanged is how the tabs update.
     */
    public final ArrayList<CategoryItem> categories = new ArrayList<>();
    public final ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
    public final ArrayList<MoreItem> moreApps = new ArrayList<>();
    /** The lists of the categories, wallpapers and more-apps tabs; the favorites tab makes its own. */
    public CategoryAdapter categoryAdapter;
    public WallpaperAdapter wallpaperAdapter;
    public MoreAdapter moreAdapter;
    public UpdateManager appUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The field is static and so shared with other screens; it stays null until a MainActivity
        // has been created.
        downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The adapters must exist before the pager is set up, because each tab's onCreateView
        // reads them from this activity.
        categoryAdapter = new CategoryAdapter(this, categories);
        wallpaperAdapter = new WallpaperAdapter(this, wallpapers);
        moreAdapter = new MoreAdapter(this, moreApps);

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        String[] titles = {"Categories", "Wallpapers", "Favorites", "More Apps"};
        // The index i is both the fragment's tab argument and the title's position, so titles[i]
        // names what TabFragment shows for tab i.
        for (int i = 0; i < titles.length; i++) {
            pagerAdapter.fragments.add(TabFragment.newInstance(i));
            pagerAdapter.titles.add(titles[i]);
        }
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);

        // The error listener is null, so a failed request leaves the lists empty and shows
        // nothing.
        WallpaperApplication.requestQueue(this).add(new StringRequest(baseUrl + DATA_FILE, new Response.Listener<String>() {
            @Override
            public final void onResponse(String response) {
                showLists(response);
            }
        }, null));

        // UpdateManager keeps its listeners, so InstallStateListener is registered before any flow
        // is started.
        appUpdateManager = new UpdateManager(this);
        appUpdateManager.registerListener(new InstallStateListener(this));
        PendingTask updateInfo = appUpdateManager.getAppUpdateInfo();
        // The task is already settled when getAppUpdateInfo returns. The listener is added to its
        // list and flushListeners is called right after, so AppUpdateListener gets the settled
        // result.
        updateInfo.listeners.add(new ListenerEntry(TaskRunners.MAIN, new AppUpdateListener(this)));
        updateInfo.flushListeners();
    }

    /** Tells that an update was downloaded; the snackbar's action installs it. */
    public void completeUpdate() {
        // LENGTH_INDEFINITE keeps the snackbar on screen until it is acted on or dismissed;
        // tapping RELOAD runs ReloadClickListener with this activity.
        Snackbar.make(findViewById(android.R.id.content), "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE)
                .setAction("RELOAD", new ReloadClickListener(this))
                .show();
    }

    private void showLists(String response) {
        try {
            // The three arrays are read in order inside one try, so a missing key or a bad entry
            // stops everything after it. For example, a bad third "Data" entry leaves categories
            // full, wallpapers with two items and moreApps empty.
            JSONObject document = new JSONObject(response);
            JSONArray array = document.getJSONArray("Category");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                categories.add(new CategoryItem(obj.getString("name_category"), obj.getString("image")));
            }
            array = document.getJSONArray("Data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // The id is read with getInt; WallpaperItem equality and the favorites both rely
                // on it.
                wallpapers.add(new WallpaperItem(obj.getInt("id"), obj.getString("title"), obj.getString("image")));
            }
            array = document.getJSONArray("MoreApps");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                moreApps.add(new MoreItem(obj.getString("title"), obj.getString("image"), obj.getString("link")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is outside the try, so whatever was parsed before a failure is still shown.
        categoryAdapter.notifyDataSetChanged();
        wallpaperAdapter.notifyDataSetChanged();
        moreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; ExitDialogClickListener gets this activity for
        // the Yes choice.
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new ExitDialogClickListener(this))
                .setNegativeButton("No", new DismissDialogClickListener())
                .show();
    }
}
