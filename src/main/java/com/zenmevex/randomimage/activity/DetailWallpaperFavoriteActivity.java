/*
 * Shows one wallpaper from the shared FavoriteAdapter.items list full screen and lets the user
 * page through that list, mark or unmark it as a favorite in a FavoriteStore, apply it as home or
 * lock screen wallpaper, or save it as a JPEG. Every handler reads and writes the single
 * currentIndex field, so the title, the image, the heart and any save or apply step all act on the
 * same list entry. onCreate picks the starting index, then installs all listeners and starts the
 * image load. onSaveInstanceState writes the index back for recreation. After a successful apply
 * or save, an interstitial is chosen by the network named in AdConfig.selectMainAds, and a banner
 * is chosen the same way at the end of onCreate.
 */
package com.zenmevex.randomimage.activity;

import config.AdConfig;

import ads.AdManager;
import ads.BannerAdHelper;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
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

import app.listeners.FavoriteWallpaperApplyTimer;

import app.wallpaper.FavoriteAdapter;
import app.wallpaper.FavoriteStore;

import model.WallpaperItem;

import com.gembeltajir.cutewallpaper.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import com.squareup.picasso.Picasso;

public class DetailWallpaperFavoriteActivity extends AppCompatActivity {

    public ImageView backButton;
    /**
     * Paging, save and apply controls, assigned in onCreate after the lock and home handlers are
     * installed; each needs onCreate to have run before use.
     */
    public ImageView prevButton, nextButton, downloadButton;

    public LinearLayout menuLayout;

    public Button setHomeButton, setLockButton, setLockHomeButton, favoriteButton;

    /**
     * Index into FavoriteAdapter.items shared by every click handler and saved under "position";
     * it must stay within 0..size-1 for the get calls to succeed.
     */
    public int currentIndex = 0;
    /**
     * Only 0 (menu hidden) or 1 (menu shown) is ever stored, toggled by the floating button.
     */
    public int menuVisible = 0;

    public FloatingActionButton floatingButton;

    /**
     * Created once per onCreate and used for the initial heart state, showFavoriteState and the
     * favorite toggle.
     */
    public FavoriteStore favoriteManager;
    public ImageView wallpaperView;

    /**
     * Kept in a field rather than a local; this class only creates and shows it, once per
     * lock-and-home click.
     */
    public ProgressDialog progressDialog;

    public RelativeLayout adLayout;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);


        setContentView(R.layout.activity_detail);

        menuLayout = findViewById(R.id.menuFl);
        favoriteManager = new FavoriteStore();
        Toolbar toolbar = findViewById(R.id.toolbar);
        floatingButton = findViewById(R.id.bfloat);
        favoriteButton = findViewById(R.id.imageView4);
        setLockHomeButton = findViewById(R.id.setlockhome);
        backButton = findViewById(R.id.imageView2);
        setHomeButton = findViewById(R.id.imagesethome);
        setLockButton = findViewById(R.id.imagesetlock);
        floatingButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // Increments from 0 to 1 and resets to 0, so repeated taps alternate VISIBLE and
                // GONE.
                if (menuVisible == 0) {
                    menuLayout.setVisibility(View.VISIBLE);
                    menuVisible++;
                } else {
                    menuLayout.setVisibility(View.GONE);
                    menuVisible = 0;
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        // getSupportActionBar at the title step relies on this call having installed the toolbar
        // as the action bar.
        setSupportActionBar(toolbar);
        // Saved state wins over the intent's extras, so a recreated screen stays on the item
        // shown. With neither, the index starts at 1.
        Bundle extras = getIntent().getExtras();
        if (extras != null && bundle == null) {
            currentIndex = extras.getInt("position");
        } else if (bundle == null) {
            currentIndex = 1;
        } else {
            currentIndex = bundle.getInt("position");
        }
        // The chosen index is used directly, so a missing or out-of-range "position" fails here
        // before any view is filled.
        WallpaperItem imageData = FavoriteAdapter.items.get(currentIndex);
        ArrayList<WallpaperItem> listFav = favoriteManager.getFavorites(this);
        // Membership is decided by contains, and so by WallpaperItem's equals; a null favorites
        // list counts as not a favorite.
        final boolean booleanValue = listFav != null && listFav.contains(imageData);
        if (booleanValue) {
            favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
            // The tag, not the store, is what the favorite handler later reads to decide between
            // add and remove.
            favoriteButton.setTag("red");
        } else {
            favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
            favoriteButton.setTag("gray");
        }
        setLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // wallpaperView is assigned later in onCreate, before any click can be delivered.
                // Until the image has loaded the view holds no bitmap, and nothing is set.
                if (!(wallpaperView.getDrawable() instanceof BitmapDrawable)) {
                    Toast.makeText(DetailWallpaperFavoriteActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bitmap bitmap = ((BitmapDrawable) wallpaperView.getDrawable()).getBitmap();
                try {
                    WallpaperManager instance = WallpaperManager.getInstance(getApplicationContext());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // A null crop hint applies the whole bitmap, true allows backup, and
                        // FLAG_LOCK targets only the lock screen; below API 24 (N) this overload
                        // is skipped and the toast and ad still follow.
                        instance.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                    }
                    Toast.makeText(DetailWallpaperFavoriteActivity.this, "Wallpaper set Lock Screen", Toast.LENGTH_SHORT).show();
                    // A switch on a String throws NullPointerException on null, so
                    // selectMainAds must be set before any click. Networks not listed, and
                    // MOPUB or STARTAPP, show no interstitial.
                    switch (AdConfig.selectMainAds) {
                        case "ADMOB":
                            AdManager.showAdmobInterstitial(DetailWallpaperFavoriteActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0, AdConfig.highPayingKeyword1, AdConfig.highPayingKeyword2, AdConfig.highPayingKeyword3, AdConfig.highPayingKeyword4, AdConfig.highPayingKeyword5);
                            break;
                        case "APPLOVIN-D":
                            AdManager.showApplovinDiscoveryInterstitial(DetailWallpaperFavoriteActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                            break;
                        case "APPLOVIN-M":
                            AdManager.showApplovinMaxInterstitial(DetailWallpaperFavoriteActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                            break;
                        case "IRON":
                            AdManager.showIronSourceInterstitial(0);
                            break;
                        case "MOPUB":
                            break;
                        case "STARTAPP":
                            break;
                    }
                } catch (IOException ex) {
                    Toast.makeText(DetailWallpaperFavoriteActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                }

            }
        });

        setLockHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Each click builds a new dialog and replaces the field, so the field always
                // refers to the most recent one.
                progressDialog = new ProgressDialog(DetailWallpaperFavoriteActivity.this);
                progressDialog.setMessage("Loading Progress...");
                progressDialog.show();
                // The timer receives this activity; the apply work for both screens is handed to
                // it instead of being done in this handler.
                FavoriteWallpaperApplyTimer difference = new FavoriteWallpaperApplyTimer(DetailWallpaperFavoriteActivity.this);
                difference.start();
            }
        });
        setHomeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                if (!(wallpaperView.getDrawable() instanceof BitmapDrawable)) {
                    Toast.makeText(DetailWallpaperFavoriteActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bitmap bitmap = ((BitmapDrawable) wallpaperView.getDrawable()).getBitmap();
                try {
                    WallpaperManager instance = WallpaperManager.getInstance(getApplicationContext());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Same steps as the lock handler, but FLAG_SYSTEM targets only the home
                        // screen.
                        instance.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                    }
                    Toast.makeText(DetailWallpaperFavoriteActivity.this, "Wallpaper set Home Screen", Toast.LENGTH_SHORT).show();
                    switch (AdConfig.selectMainAds) {
                        case "ADMOB":
                            AdManager.showAdmobInterstitial(DetailWallpaperFavoriteActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0, AdConfig.highPayingKeyword1, AdConfig.highPayingKeyword2, AdConfig.highPayingKeyword3, AdConfig.highPayingKeyword4, AdConfig.highPayingKeyword5);
                            break;
                        case "APPLOVIN-D":
                            AdManager.showApplovinDiscoveryInterstitial(DetailWallpaperFavoriteActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                            break;
                        case "APPLOVIN-M":
                            AdManager.showApplovinMaxInterstitial(DetailWallpaperFavoriteActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                            break;
                        case "IRON":
                            AdManager.showIronSourceInterstitial(0);
                            break;
                        case "MOPUB":
                            break;
                        case "STARTAPP":
                            break;
                    }

                } catch (IOException ex) {
                    Toast.makeText(DetailWallpaperFavoriteActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                }
            }

        });

        // This effectively final local is captured by the prev and next handlers to update the
        // title after paging.
        TextView titleView = toolbar.findViewById(R.id.toolbarTextView);
        titleView.setText(FavoriteAdapter.items.get(currentIndex).title);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        wallpaperView = findViewById(R.id.imageView3);
        // Picasso loads asynchronously, so the view shows the image only once the request
        // completes; a later load into the same view replaces this one.
        Picasso.get().load(FavoriteAdapter.items.get(currentIndex).imageUrl).into(wallpaperView);
        nextButton = findViewById(R.id.bnext);
        prevButton = findViewById(R.id.bprev);
        downloadButton = findViewById(R.id.bdown);

        prevButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // Adding the size before the modulo keeps the result non-negative: with 5 items
                // and index 0, (0 - 1 + 5) % 5 gives 4, wrapping to the last item. An empty list
                // makes the modulo divide by zero.
                currentIndex =
                        ((currentIndex - 1) + FavoriteAdapter.items.size())
                                % FavoriteAdapter.items.size();
                Picasso.get().load(FavoriteAdapter.items.get(currentIndex).imageUrl).into(wallpaperView);

                titleView.setText(FavoriteAdapter.items.get(currentIndex).title);
                // Without this, the heart would keep the tag of the previously shown item and the
                // toggle would add or remove the wrong way.
                showFavoriteState();
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The reload is asynchronous, so the drawing cache read next holds whatever the
                // view currently draws.
                Picasso.get().load(FavoriteAdapter.items.get(currentIndex).imageUrl).into(wallpaperView);
                wallpaperView.buildDrawingCache();
                Bitmap bitmap = wallpaperView.getDrawingCache();
                File filepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The name comes from the title alone, so two items with the same title write the
                // same file, and FileOutputStream overwrites an existing one.
                File file = new File(filepath, FavoriteAdapter.items.get(currentIndex).title + ".jpg");
                try {
                    // The stream is closed even when compress throws.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        // Quality 100 is the top of JPEG compress's 0..100 range.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    }
                    Uri contentUri = Uri.fromFile(file);
                    // The scan broadcast with the file Uri asks the media scanner to index the new
                    // file so gallery apps can list it.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);
                    Toast.makeText(DetailWallpaperFavoriteActivity.this, "Saved successfully " + FavoriteAdapter.items.get(currentIndex).title, Toast.LENGTH_SHORT).show();
                    switch (AdConfig.selectMainAds) {
                        case "ADMOB":
                            AdManager.showAdmobInterstitial(DetailWallpaperFavoriteActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0, AdConfig.highPayingKeyword1, AdConfig.highPayingKeyword2, AdConfig.highPayingKeyword3, AdConfig.highPayingKeyword4, AdConfig.highPayingKeyword5);
                            break;
                        case "APPLOVIN-D":
                            AdManager.showApplovinDiscoveryInterstitial(DetailWallpaperFavoriteActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                            break;
                        case "APPLOVIN-M":
                            AdManager.showApplovinMaxInterstitial(DetailWallpaperFavoriteActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                            break;
                        case "IRON":
                            AdManager.showIronSourceInterstitial(0);
                            break;
                        case "MOPUB":
                            break;
                        case "STARTAPP":
                            break;
                    }

                } catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                    Toast.makeText(DetailWallpaperFavoriteActivity.this, "Error saving wallpaper", Toast.LENGTH_SHORT).show();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    Toast.makeText(DetailWallpaperFavoriteActivity.this, "Error saving wallpaper", Toast.LENGTH_SHORT).show();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // The pre-increment updates currentIndex before the modulo and the assignment then
                // overwrites it with the wrapped value: with 5 items and index 4, ++ gives 5 and 5
                // % 5 gives 0.
                currentIndex =
                        ++currentIndex % FavoriteAdapter.items.size();
                Picasso.get().load(FavoriteAdapter.items.get(currentIndex).imageUrl).into(wallpaperView);

                titleView.setText(FavoriteAdapter.items.get(currentIndex).title);
                showFavoriteState();
            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Comparing without case means a tag of "GRAY" also counts as not-yet-favorite;
                // any tag other than gray goes to removal.
                if (favoriteButton.getTag().toString().equalsIgnoreCase("gray")) {
                    WallpaperItem favorite = FavoriteAdapter.items.get(currentIndex);
                    // The store is updated first, then the tag and icon are switched to match, so
                    // the next tap reverses this one.
                    favoriteManager.addFavorite(DetailWallpaperFavoriteActivity.this, favorite);
                    favoriteButton.setTag("red");
                    favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                } else {
                    WallpaperItem favorite = FavoriteAdapter.items.get(currentIndex);
                    favoriteManager.removeFavorite(DetailWallpaperFavoriteActivity.this, favorite);
                    favoriteButton.setTag("gray");
                    favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));



                }
            }
        });

//        Ads
        adLayout = findViewById(R.id.layAds);
        // Only the three networks listed place a banner in adLayout; any other value leaves it
        // empty, and a null value throws as the click handlers' switch does.
        switch (AdConfig.selectMainAds) {
            case "ADMOB":
                BannerAdHelper.showAdmobBanner(this, adLayout, AdConfig.selectBackupAds, AdConfig.mainAdsBanner, AdConfig.backupAdsBanner, AdConfig.highPayingKeyword1, AdConfig.highPayingKeyword2, AdConfig.highPayingKeyword3, AdConfig.highPayingKeyword4, AdConfig.highPayingKeyword5);
                break;
            case "APPLOVIN-D":
                BannerAdHelper.showApplovinDiscoveryBanner(this, adLayout, AdConfig.selectBackupAds, AdConfig.mainAdsBanner, AdConfig.backupAdsBanner);
                break;
            case "APPLOVIN-M":
                BannerAdHelper.showApplovinMaxBanner(this, adLayout, AdConfig.selectBackupAds, AdConfig.mainAdsBanner, AdConfig.backupAdsBanner);
                break;


        }


    }

    /**
     * Sets the heart's tag and icon for the item at currentIndex, as onCreate does for the first
     * one, so that after paging the favorite button acts on the item shown.
     */
    public final void showFavoriteState() {
        // The favorites are fetched again on each page change, so a change made elsewhere in the
        // store is reflected here.
        ArrayList<WallpaperItem> listFav = favoriteManager.getFavorites(this);
        boolean favorite = listFav != null && listFav.contains(FavoriteAdapter.items.get(currentIndex));
        favoriteButton.setTag(favorite ? "red" : "gray");
        favoriteButton.setBackground(getResources().getDrawable(favorite ? R.drawable.ic_favorite_black_24dp : R.drawable.ic_favorite_border_black_24dp));
    }

    @Override
    public final void setWallpaper(Bitmap bitmap) {
        // The target size is the launcher's desired minimum wallpaper size, not the screen size.
        int width = getWallpaperDesiredMinimumWidth();
        int height = getWallpaperDesiredMinimumHeight();

        try {
            WallpaperManager instance = WallpaperManager.getInstance(this);
            int original_width = bitmap.getWidth(), original_height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Width and height are scaled separately, so aspect ratio is kept only when the two
            // ratios match: a 540x960 bitmap with a 1080x1920 target scales by 2 and 2, while a
            // 1000x1000 bitmap becomes 1080x1920 stretched.
            matrix.postScale((float) width / original_width, (float) height / original_height);
            // Filter false picks nearest-neighbour sampling for the resize; the original bitmap is
            // not modified.
            Bitmap resize = Bitmap.createBitmap(bitmap, 0, 0, original_width, original_height, matrix, false);
            // Below API 24 (N) nothing is applied and no toast or ad is shown, unlike the button
            // handlers which still toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                instance.setBitmap(resize, null, true, WallpaperManager.FLAG_SYSTEM);
                Toast.makeText(this, "Wallpaper set Home Screen", Toast.LENGTH_SHORT).show();
                switch (AdConfig.selectMainAds) {
                    case "ADMOB":
                        AdManager.showAdmobInterstitial(this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0, AdConfig.highPayingKeyword1, AdConfig.highPayingKeyword2, AdConfig.highPayingKeyword3, AdConfig.highPayingKeyword4, AdConfig.highPayingKeyword5);
                        break;
                    case "APPLOVIN-D":
                        AdManager.showApplovinDiscoveryInterstitial(this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                        break;
                    case "APPLOVIN-M":
                        AdManager.showApplovinMaxInterstitial(this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                        break;
                    case "IRON":
                        AdManager.showIronSourceInterstitial(0);
                        break;
                    case "MOPUB":
                        break;
                    case "STARTAPP":
                        break;
                }


            }
        } catch (IOException ex) {
            // Failures are only logged; no message reaches the user from this method.
            ex.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // Ends the screen directly, the same as the toolbar back icon.
        finish();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // The superclass call saves the view hierarchy's state before the index is added.
        super.onSaveInstanceState(bundle);
        // Uses the same "position" key that onCreate reads back from the saved bundle first.
        bundle.putInt("position", currentIndex);
    }

}
