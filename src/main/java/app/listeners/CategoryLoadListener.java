/*
 * Turns the "Data" array of a JSON response into WallpaperItem entries for CategoryActivity, sorts
 * them and installs the list adapter. Items are appended to activity.wallpapers, which a new
 * WallpaperSearchAdapter stored in activity.adapter then wraps. SearchQueryListener filters that
 * same adapter. When the main ad network in AdConfig is ADMOB or APPLOVIN-M, the list shows a
 * NativeAdInterleavingAdapter that wraps it instead.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.widget.Toast;

import app.wallpaper.NativeAdInterleavingAdapter;
import app.wallpaper.CategoryAdapter;
import app.wallpaper.WallpaperSearchAdapter;
import config.AdConfig;
import model.WallpaperItem;

import com.zenmevex.randomimage.activity.CategoryActivity;
import com.zenmevex.randomimage.activity.MainActivity;

import com.android.volley.Response;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryLoadListener implements Response.Listener {
    public CategoryLoadListener(CategoryActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(Object result) {
        String response = (String) result;

        // The progress dialog is dismissed before parsing starts, so it closes even when the JSON
        // fails.
        dialog.dismiss();
        try {
            // A missing "Data" key throws before any item is added.
            JSONArray jsonArray = new JSONObject(response).getJSONArray("Data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);

                // Mode "1" takes every entry; any other mode keeps only entries whose
                // name_category equals CategoryAdapter.selectedName.
                if (MainActivity.mode.equals("1")) {
                    int id = obj.getInt("id");
                    // The category name is read and thrown away; a missing key still throws and
                    // ends the loop.
                    obj.getString("name_category");
                    WallpaperItem item = new WallpaperItem(id,
                            obj.getString("title"), obj.getString("image"));
                    item.viewType = 0;
                    activity.wallpapers.add(item);
                } else {
                    if (obj.getString("name_category").equals(CategoryAdapter.selectedName)) {
                        int id = obj.getInt("id");
                        obj.getString("name_category");
                        WallpaperItem item = new WallpaperItem(id,
                                obj.getString("title"), obj.getString("image"));
                        item.viewType = 0;
                        activity.wallpapers.add(item);
                    }
                }
            }
            // ItemIdComparator compares ids as strings, highest first, so ids 9, 10 and 2 end up
            // in the order 9, 2, 10.
            Collections.sort(activity.wallpapers, new ItemIdComparator());
            activity.adapter = new WallpaperSearchAdapter(activity, activity.wallpapers);
            activity.list.setAdapter(activity.adapter);

            if (AdConfig.selectMainAds.equals("ADMOB") || AdConfig.selectMainAds.equals("APPLOVIN-M")) {
                // activity.adapter still refers to the plain search adapter, not to this wrapper;
                // the wrapper's interval is set to 4.
                NativeAdInterleavingAdapter.AdConfig config = NativeAdInterleavingAdapter.AdConfigBuilder.create(activity.adapter).config;
                config.interval = 4;
                NativeAdInterleavingAdapter nativeAdInterleavingAdapter = new NativeAdInterleavingAdapter(config);
                activity.list.setAdapter(nativeAdInterleavingAdapter);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Told as CategoryErrorListener tells a failed request.
            Toast.makeText(activity, "Error" + e, Toast.LENGTH_SHORT).show();
        }
    }

    private final CategoryActivity activity;
    private final ProgressDialog dialog;
}
