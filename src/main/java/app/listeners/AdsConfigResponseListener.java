/*
 * Parses a JSON response into the static fields of AdConfig, which other code such as
 * CategoryLoadListener reads to choose an ad network. Each element of the "Ads" array overwrites
 * the same fields, so with several elements the last one's values stand. An empty array leaves
 * every field unchanged.
 */
package app.listeners;

import config.AdConfig;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdsConfigResponseListener implements Response.Listener {
    @Override
    public final void onResponse(Object result) {

        // The cast assumes the request delivers its body as a String; any other type throws
        // ClassCastException, which the catch below does not handle.
        String response = (String) result;
        try {
            JSONObject res = new JSONObject(response);
            JSONArray jsonArray = res.getJSONArray("Ads");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                // Fields are set in this order, so a missing key throws part-way and leaves
                // earlier fields updated and later ones at their old values.
                AdConfig.statusApp = obj.getString("status_app");
                AdConfig.linkRedirect = obj.getString("link_redirect");
                AdConfig.selectMainAds = obj.getString("select_main_ads");
                AdConfig.selectBackupAds = obj.getString("select_backup_ads");
                AdConfig.mainAdsBanner = obj.getString("main_ads_banner");
                AdConfig.mainAdsInterstitial = obj.getString("main_ads_intertitial");
                AdConfig.backupAdsBanner = obj.getString("backup_ads_banner");
                AdConfig.backupAdsInterstitial = obj.getString("backup_ads_intertitial");
                // These two values are read and thrown away, yet a missing key here still throws
                // and stops every later field from being set.
                obj.getString("initialize_sdk");
                obj.getString("initialize_sdk_backup_ads");
                AdConfig.intervalInterstitial = obj.getInt("interval_intertitial");
                AdConfig.highPayingKeyword1 = obj.getString("high_paying_keyword_1");
                AdConfig.highPayingKeyword2 = obj.getString("high_paying_keyword_2");
                AdConfig.highPayingKeyword3 = obj.getString("high_paying_keyword_3");
                AdConfig.highPayingKeyword4 = obj.getString("high_paying_keyword_4");
                AdConfig.highPayingKeyword5 = obj.getString("high_paying_keyword_5");
                AdConfig.mainNativeAds = obj.getString("main_native_ads_Admob_or_applovin");
                AdConfig.backupNativeAds = obj.getString("backup_native_ads_Admob_or_applovin");


            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
}
