/*
 * Requests the backend document once through the shared queue and always continues to
 * MainActivity. On success AdsConfigResponseListener handles the response first, and on failure
 * SplashErrorListener gets the error first.
 */
package com.zenmevex.randomimage.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AdsConfigResponseListener;
import app.listeners.SplashErrorListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gembeltajir.cutewallpaper.R;
import com.zenmevex.randomimage.WallpaperApplication;

/**
 * The launcher: requests the app and ad settings, copies them into the ad settings, then opens
 * MainActivity; a failed request shows a toast and MainActivity opens all the same.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StringRequest request = new StringRequest(MainActivity.baseUrl + MainActivity.DATA_FILE,
                new Response.Listener<String>() {
                    @Override
                    public final void onResponse(String response) {
                        // The settings are applied before openMain, so MainActivity starts with
                        // them in place.
                        new AdsConfigResponseListener().onResponse(response);
                        openMain();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public final void onErrorResponse(VolleyError error) {
                        // SplashActivity.this is needed because a plain this would be the
                        // anonymous error listener.
                        new SplashErrorListener(SplashActivity.this).onErrorResponse(error);
                        openMain();
                    }
                });
        WallpaperApplication.requestQueue(this).add(request);
    }

    private void openMain() {
        // finish takes the splash off the back stack, so Back from MainActivity does not return
        // here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
