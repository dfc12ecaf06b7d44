/*
 * Shows one wallpaper from the shared list WallpaperAdapter.visibleWallpapers, chosen by
 * currentPosition, and lets the user page through it, save it, set it as wallpaper and mark it as
 * a favorite. onCreate reads the start index, binds the views and installs one click listener per
 * control. Each listener reads currentPosition at click time, so paging with prev and next
 * retargets every other action. Favorite state lives in the heart button's tag ("red" or "gray"),
 * which onCreate and showFavoriteState write and the favorite listener reads. A successful save or
 * set shows an interstitial picked by AdConfig.selectMainAds, and a banner from the same setting
 * fills adLayout.
 */
package com.zenmevex.randomimage.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import config.AdConfig;
import ads.AdManager;
import ads.BannerAdHelper;


import app.listeners.WallpaperApplyTimer;
import app.wallpaper.FavoriteStore;
import app.wallpaper.WallpaperAdapter;

import model.WallpaperItem;

import com.gembeltajir.cutewallpaper.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import com.squareup.picasso.Picasso;

public class DetailWallpaperActivity extends AppCompatActivity {

    public ImageView wallpaperView;
    public ImageView nextButton;
    public ImageView prevButton;
    public ImageView saveButton;
    public Button setBothButton;
    public Button favoriteButton;
    public Button setLockButton;
    public Button setHomeButton;
    public ImageView backButton;
    /**
     * Persists the favorite list; each lookup calls getFavorites with this activity as context
     * rather than keeping a copy here.
     */
    public FavoriteStore favorites;
    public FloatingActionButton toggleFab;
    /**
     * Created anew on each click of the both-screens button; it is a field, not a local, and the
     * activity itself is handed to WallpaperApplyTimer.
     */
    public ProgressDialog progressDialog;
    public RelativeLayout adLayout;
    /**
     * 0 means the floating menu is hidden; the fab listener shows it on 0 and treats any other
     * value as shown.
     */
    public int menuState = 0;
    public LinearLayout menuLayout;
    /**
     * This index points into WallpaperAdapter.visibleWallpapers. All buttons on this screen act
     * on the item at this index.
     */
    public int currentPosition = 0;
    /**
     * Root of external storage; appDir below it is named after the app_name string and is created
     * in onCreate when absent.
     */
    public File storageDir;
    public File appDir;


    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or each lookup returns
        // null.
        setContentView(R.layout.activity_detail);
       toggleFab = findViewById(R.id.bfloat);
        favorites = new FavoriteStore();

        // mkdirs runs only when the folder does not yet exist, so a repeat launch leaves an
        // existing folder as it is.
        storageDir = Environment.getExternalStorageDirectory();
        appDir = new File(storageDir, getString(R.string.app_name));
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        menuLayout = (LinearLayout) findViewById(R.id.menuFl);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        favoriteButton = (Button) findViewById(R.id.imageView4);
        setBothButton = (Button) findViewById(R.id.setlockhome);
        backButton = (ImageView) findViewById(R.id.imageView2);
        setHomeButton = (Button)findViewById(R.id.imagesethome);
        setLockButton = (Button)findViewById(R.id.imagesetlock);


        // The runtime request is asynchronous, so onCreate carries on and builds the screen
        // without waiting for the user's answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SET_WALLPAPER) != PackageManager.PERMISSION_GRANTED) {// si no tiene permisos
            // pedir permiso
           ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.SET_WALLPAPER}, 124);

        }

        // This must come before getSupportActionBar at the title step, which would otherwise
        // return null.
        setSupportActionBar(toolbar);
        Bundle extras = getIntent().getExtras();
        // The intent's "position" is used only on first creation; after a rotation or process
        // restore the else branch takes the saved value.
        if (extras != null && savedInstanceState == null) {
            currentPosition = extras.getInt("position");
        } else {
            // The saved index wins over the extras, so a recreated screen stays on the item shown.
            // With neither extras nor saved state, the start index is 1, not 0. If extras exist
            // but carry no "position" key, getInt returns 0.
            currentPosition = savedInstanceState != null ? savedInstanceState.getInt("position") : 1;
        }

        // Each tap flips the menu: state 0 shows it and moves to 1, and any other state hides it
        // and resets to 0.
        toggleFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menuState == 0) {
                    menuLayout.setVisibility(View.VISIBLE);
                    menuState++;
                } else {
                    menuLayout.setVisibility(View.GONE);
                    menuState = 0;
                }

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // currentPosition must be a valid index here; for example the fallback 1 on a one-item
        // list makes get throw IndexOutOfBoundsException before any listener on the image is set
        // up.
        WallpaperItem link = WallpaperAdapter.visibleWallpapers.get(currentPosition);
        // A linear scan using WallpaperItem.equals; a null list from the store is treated as no
        // favorites.
        List<WallpaperItem> wallpaperList = favorites.getFavorites(this);
        boolean favorite = false;
        if (wallpaperList != null) {
            for (WallpaperItem wp : wallpaperList) {
                if (wp.equals(link)) {
                    favorite = true;
                    break;
                }
            }
        }
        // The tag, not the icon, is what the favorite listener reads later, so both must be set
        // together.
        if (favorite) {
            favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
            favoriteButton.setTag("red");
        } else {
            favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
            favoriteButton.setTag("gray");
        }

        // Final so the prev and next listeners can capture it and update the title after paging.
        final TextView titleView = (TextView) toolbar.findViewById(R.id.toolbarTextView);
        titleView.setText(WallpaperAdapter.visibleWallpapers.get(currentPosition).title);
        // The custom TextView shows the title, so the action bar's own title is turned off.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // obtener la imageview donde pondremos el wallpaper
        wallpaperView = (ImageView) findViewById(R.id.imageView3);
      // Picasso loads asynchronously; until it finishes the view holds no loaded bitmap, which is
      // why the set handlers check the drawable's type first.
      Picasso.get().load(WallpaperAdapter.visibleWallpapers.get(currentPosition).imageUrl).into(wallpaperView);

        nextButton = (ImageView) findViewById(R.id.bnext);
        prevButton = (ImageView) findViewById(R.id.bprev);
        saveButton = (ImageView) findViewById(R.id.bdown);


        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding the size before the modulo keeps the result non-negative, since Java's %
                // keeps the sign of the left operand; with 5 items, index 0 becomes (0 - 1 + 5) %
                // 5 = 4, wrapping to the last item.
                currentPosition = (currentPosition - 1 + WallpaperAdapter.visibleWallpapers.size())
                        % WallpaperAdapter.visibleWallpapers.size();
             Picasso.get().load(WallpaperAdapter.visibleWallpapers.get(currentPosition).imageUrl).into(wallpaperView);
                String temp = WallpaperAdapter.visibleWallpapers.get(currentPosition).title;
                titleView.setText(temp);
                // Without this the heart would keep the previous item's state and a tap would add
                // or remove the wrong item.
                showFavoriteState();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pre-increment then modulo wraps forward; with 5 items, index 4 becomes 5 % 5 =
                // 0. An empty list makes the modulo throw ArithmeticException.
                currentPosition = ++currentPosition % WallpaperAdapter.visibleWallpapers.size();
       Picasso.get().load(WallpaperAdapter.visibleWallpapers.get(currentPosition).imageUrl).into(wallpaperView);
                String temp = WallpaperAdapter.visibleWallpapers.get(currentPosition).title;
                titleView.setText(temp);
                showFavoriteState();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // get current Bitmap from wallpaperView
             Picasso.get().load(WallpaperAdapter.visibleWallpapers.get(currentPosition).imageUrl).into(wallpaperView);
                wallpaperView.buildDrawingCache();
                Bitmap bitmap = wallpaperView.getDrawingCache();
                // The file name is the item's title plus ".jpg"; FileOutputStream truncates, so
                // saving two items with the same title keeps only the later one.
                File file = new File(MainActivity.downloadDir, WallpaperAdapter.visibleWallpapers.get(currentPosition).title + ".jpg");
                try {
                    // The stream is closed even when compress throws.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // Quality 100 is the highest JPEG setting; the stream is written in full
                        // before the media scan is requested.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                    Uri uri = Uri.fromFile(file);
                    // Asks the media scanner to index the new file so gallery apps can list it.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(uri);
                    sendBroadcast(intent);
                    Toast.makeText(DetailWallpaperActivity.this, "Saved successfully " + WallpaperAdapter.visibleWallpapers
                            .get(currentPosition).title, Toast.LENGTH_SHORT).show();

                    // The ad runs only after a successful write; "STARTAPP" and any value not
                    // listed show no interstitial.
                    switch (AdConfig.selectMainAds) {
                        case "ADMOB":
                            AdManager.showAdmobInterstitial(DetailWallpaperActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0,
                            AdConfig.highPayingKeyword1, AdConfig.highPayingKeyword2, AdConfig.highPayingKeyword3, AdConfig.highPayingKeyword4, AdConfig.highPayingKeyword5);
                            break;
                        case "APPLOVIN-D":
                            AdManager.showApplovinDiscoveryInterstitial(DetailWallpaperActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                            break;
                        case "APPLOVIN-M":
                            AdManager.showApplovinMaxInterstitial(DetailWallpaperActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                            break;
                        case "IRON":
                            AdManager.showIronSourceInterstitial(0);
                            break;
                        case "STARTAPP":
                            break;

                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(DetailWallpaperActivity.this, "Error saving wallpaper", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(DetailWallpaperActivity.this, "Error saving wallpaper", Toast.LENGTH_SHORT).show();
                }

            }
        });


        setLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Until the image has loaded the view holds no bitmap, and nothing is set.
                if (!(wallpaperView.getDrawable() instanceof BitmapDrawable)) {
                    Toast.makeText(DetailWallpaperActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The cast is checked above, so this is the bitmap currently displayed, at the
                // size it was decoded to.
                Bitmap bm = ((BitmapDrawable)wallpaperView.getDrawable()).getBitmap();
                try {
                    WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
                                                                                    // The flag-taking setBitmap exists from API 24;
                                                                                    // below that the call is skipped and control goes
                                                                                    // straight to the toast.
                                                                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                                                                    {
                                                                                        // A null crop hint uses the whole bitmap, true
                                                                                        // allows backup, and FLAG_LOCK targets only the lock
                                                                                        // screen.
                                                                                        manager.setBitmap(bm, null, true, WallpaperManager.FLAG_LOCK);
                                                                                    }
                    Toast.makeText(DetailWallpaperActivity.this, "Wallpaper set Lock Screen", Toast.LENGTH_SHORT).show();

                    // Same network choice as the save handler; only the IOException catch below
                    // skips the ad.
                    switch (AdConfig.selectMainAds) {
                        case "ADMOB":
                            AdManager.showAdmobInterstitial(DetailWallpaperActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0,
                                    AdConfig.highPayingKeyword1, AdConfig.highPayingKeyword2, AdConfig.highPayingKeyword3, AdConfig.highPayingKeyword4, AdConfig.highPayingKeyword5);
                            break;
                        case "APPLOVIN-D":
                            AdManager.showApplovinDiscoveryInterstitial(DetailWallpaperActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                            break;
                        case "APPLOVIN-M":
                            AdManager.showApplovinMaxInterstitial(DetailWallpaperActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                            break;
                        case "IRON":
                            AdManager.showIronSourceInterstitial(0);
                            break;
                        case "STARTAPP":
                            break;

                    }



                } catch (IOException e) {
                    Toast.makeText(DetailWallpaperActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                }
            }
        });

        setBothButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is shown before the timer starts, so it is on screen while
                // WallpaperApplyTimer runs with this activity.
                progressDialog = new ProgressDialog(DetailWallpaperActivity.this);
                progressDialog.setMessage("Loading Progress...");
                progressDialog.show();
                new WallpaperApplyTimer(DetailWallpaperActivity.this).start();
            }

        });

        setHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same guard as the lock-screen handler: without a loaded BitmapDrawable nothing
                // is set and an error toast is shown.
                if (!(wallpaperView.getDrawable() instanceof BitmapDrawable)) {
                    Toast.makeText(DetailWallpaperActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bitmap bm = ((BitmapDrawable)wallpaperView.getDrawable()).getBitmap();
                try {
                    WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        // FLAG_SYSTEM targets the home screen only, leaving the lock screen as it
                        // is.
                        manager.setBitmap(bm, null, true, WallpaperManager.FLAG_SYSTEM);
                    }
                    Toast.makeText(DetailWallpaperActivity.this, "Wallpaper set Home Screen", Toast.LENGTH_SHORT).show();

                        // After the home screen is set, the same network switch picks the
                        // interstitial; unmatched values show none.
                        switch (AdConfig.selectMainAds) {
                            case "ADMOB":
                                AdManager.showAdmobInterstitial(DetailWallpaperActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0,
                                        AdConfig.highPayingKeyword1, AdConfig.highPayingKeyword2, AdConfig.highPayingKeyword3, AdConfig.highPayingKeyword4, AdConfig.highPayingKeyword5);
                                break;
                            case "APPLOVIN-D":
                                AdManager.showApplovinDiscoveryInterstitial(DetailWallpaperActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                                break;
                            case "APPLOVIN-M":
                                AdManager.showApplovinMaxInterstitial(DetailWallpaperActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                                break;
                            case "IRON":
                                AdManager.showIronSourceInterstitial(0);
                                break;
                            case "STARTAPP":
                                break;

                        }



                } catch (IOException e) {
                    Toast.makeText(DetailWallpaperActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                }
            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any tag other than "gray", ignoring case, counts as a favorite, so the tap
                // removes the item; the tag is set in onCreate, so it is never null here.
                if (!favoriteButton.getTag().toString().equalsIgnoreCase("gray")) {
                    favorites.removeFavorite(DetailWallpaperActivity.this,
                            WallpaperAdapter.visibleWallpapers.get(currentPosition));
                    favoriteButton.setTag("gray");
                    favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));

                } else {
                    // Adds the item currently shown, then flips the tag and icon so the next tap
                    // removes it.
                    favorites.addFavorite(DetailWallpaperActivity.this,
                             WallpaperAdapter.visibleWallpapers.get(currentPosition));
                    favoriteButton.setTag("red");
                    favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                }
            }
        });

        // Only the ADMOB and APPLOVIN variants get a banner; "IRON", "STARTAPP" and any other
        // value fall to default and leave adLayout empty.
        adLayout = (RelativeLayout) findViewById(R.id.layAds);
        switch (AdConfig.selectMainAds) {
            case "ADMOB":
                BannerAdHelper.showAdmobBanner(this, adLayout, AdConfig.selectBackupAds,
                        AdConfig.mainAdsBanner, AdConfig.backupAdsBanner, AdConfig.highPayingKeyword1, AdConfig.highPayingKeyword2, AdConfig.highPayingKeyword3, AdConfig.highPayingKeyword4, AdConfig.highPayingKeyword5);
                break;
            case "APPLOVIN-D":
                BannerAdHelper.showApplovinDiscoveryBanner(this, adLayout, AdConfig.selectBackupAds, AdConfig.mainAdsBanner, AdConfig.backupAdsBanner);
                break;
            case "APPLOVIN-M":
                BannerAdHelper.showApplovinMaxBanner(this, adLayout, AdConfig.selectBackupAds, AdConfig.mainAdsBanner, AdConfig.backupAdsBanner);
                break;
            default:
        }
    }


    /**
     * Sets the heart's tag and icon for the item at currentPosition, as onCreate does for the first
     * one, so that after paging the favorite button acts on the item shown.
     */
    public void showFavoriteState() {
        // contains relies on WallpaperItem.equals, matching the loop onCreate uses for the first
        // item.
        List<WallpaperItem> wallpaperList = favorites.getFavorites(this);
        boolean favorite = wallpaperList != null && wallpaperList.contains(WallpaperAdapter.visibleWallpapers.get(currentPosition));
        favoriteButton.setTag(favorite ? "red" : "gray");
        favoriteButton.setBackground(getResources().getDrawable(favorite ? R.drawable.ic_favorite_black_24dp : R.drawable.ic_favorite_border_black_24dp));
    }

    /**
     * Overrides the context's setWallpaper(Bitmap) to stretch src to the wallpaper's desired
     * minimum size and set it on the home screen. Width and height are scaled separately, so the
     * aspect ratio may change: a 1080x1920 source with a desired 2160x1920 gets factors 2.0 and
     * 1.0 and becomes 2160x1920. The toast and interstitial run only inside the API 24 branch, and
     * an IOException is printed without telling the user.
     */
    @Override
    public  void setWallpaper(Bitmap src) {
        // Desired minimum size as reported for the wallpaper; these become the target dimensions
        // of the scaled copy.
        int width = getWallpaperDesiredMinimumWidth();
        int height = getWallpaperDesiredMinimumHeight();

        try {
            WallpaperManager manager = WallpaperManager.getInstance(this);
            int scaleWidth = src.getWidth();
            int scaleHeight = src.getHeight();

            Matrix matrix = new Matrix();
            // Float division gives the per-axis factors; integer division would round most factors
            // down to 0 or 1.
            matrix.postScale((float) width / scaleWidth, (float) height / scaleHeight);
            // Filtering is off, so scaling samples the nearest pixels instead of smoothing between
            // them.
            Bitmap tmp = Bitmap.createBitmap(src, 0, 0, scaleWidth, scaleHeight, matrix, false);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                // Only the home screen is set here; the lock screen keeps its current wallpaper.
                manager.setBitmap(tmp, null, true, WallpaperManager.FLAG_SYSTEM);

                Toast.makeText(DetailWallpaperActivity.this, "Wallpaper set Home Screen", Toast.LENGTH_SHORT).show();

                switch (AdConfig.selectMainAds) {
                    case "ADMOB":
                        AdManager.showAdmobInterstitial(DetailWallpaperActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0,
                                AdConfig.highPayingKeyword1, AdConfig.highPayingKeyword2, AdConfig.highPayingKeyword3, AdConfig.highPayingKeyword4, AdConfig.highPayingKeyword5);
                        break;
                    case "APPLOVIN-D":
                        AdManager.showApplovinDiscoveryInterstitial(DetailWallpaperActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                        break;
                    case "APPLOVIN-M":
                        AdManager.showApplovinMaxInterstitial(DetailWallpaperActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                        break;
                    case "IRON":
                        AdManager.showIronSourceInterstitial(0);
                        break;
                    case "STARTAPP":
                        break;

                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Finishes this screen directly, as the toolbar back button does.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key matches the one read in onCreate, where it wins over the intent's extras.
        outState.putInt("position", currentPosition);
    }
}
