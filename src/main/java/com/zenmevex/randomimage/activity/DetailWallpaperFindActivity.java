/*
 * Shows one wallpaper from the search results held statically in WallpaperSearchAdapter.items, and
 * lets the user page through them, save the image as a JPEG, toggle it as a favorite and apply it
 * to the home or lock screen. The int field position is the shared cursor. onCreate sets it, the
 * next and previous handlers move it with wrap-around, and every other handler reads
 * items.get(position) at click time. The favorite button's tag mirrors FavoriteStore membership
 * and is refreshed after each move. After a wallpaper is applied, AdConfig.selectMainAds picks an
 * interstitial, and onCreate picks a banner the same way.
 */
package com.zenmevex.randomimage.activity;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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

import ads.AdManager;
import ads.BannerAdHelper;

import config.AdConfig;

import model.WallpaperItem;

import com.gembeltajir.cutewallpaper.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import com.squareup.picasso.Picasso;

import app.listeners.FindWallpaperApplyTimer;

import app.wallpaper.FavoriteStore;
import app.wallpaper.WallpaperSearchAdapter;

import static app.wallpaper.WallpaperSearchAdapter.items;

/**
 * Every handler is an anonymous class created in onCreate; they share state only through the
 * fields below and the static items list.
 */
public class DetailWallpaperFindActivity extends AppCompatActivity {
    /**
     * Index into items of the wallpaper on screen; it must stay within 0 to items.size() - 1,
     * since items.get throws outside that range.
     */
    public int position = 0;
    public ImageView wallpaperView;
    public ImageView prevButton, nextButton, downloadButton;
    public Button favoriteButton, setLockButton, setHomeButton, setBothButton;
    public FavoriteStore favoriteStore;
    public ProgressDialog progressDialog;
    public FloatingActionButton menuButton;
    public ImageView closeButton;
    /**
     * 0 means the menu is hidden. The menu click handler adds 1 when opening and resets to 0 when
     * closing, so it only ever holds 0 or 1.
     */
    public int menuOpen = 0;
    public LinearLayout menuLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // Saved state takes precedence over the intent's extras, so a recreated screen stays on the
        // item shown. A missing "position" key reads as 0, and with neither extras nor saved state
        // the start index is 1.
        Bundle extras = getIntent().getExtras();
        if (extras != null && savedInstanceState == null) {
            position = extras.getInt("position");
        } else {
            if (savedInstanceState == null) {
                position = 1;
            } else {
                position = savedInstanceState.getInt("position");
            }
        }

        // The view ids are looked up once here, and the handlers below keep using these references
        // for as long as the activity lives.
        menuButton = findViewById(R.id.bfloat);
        setHomeButton = findViewById(R.id.imagesethome);
        setLockButton = findViewById(R.id.imagesetlock);
        favoriteButton = findViewById(R.id.imageView4);
        setBothButton = findViewById(R.id.setlockhome);
        closeButton = findViewById(R.id.imageView2);
        menuLayout = findViewById(R.id.menuFl);

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuOpen == 0){
                    menuLayout.setVisibility(View.VISIBLE);
                    menuOpen += 1;
                }else {
                    menuLayout.setVisibility(View.GONE);
                    menuOpen = 0;
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created before the favorite lookup below, which needs it.
        this.favoriteStore = new FavoriteStore();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final TextView titleView = toolbar.findViewById(R.id.toolbarTextView);
        // Reads the static list directly, so an empty list or an out-of-range position makes this
        // get throw before any later setup runs.
        titleView.setText(WallpaperSearchAdapter.items.get(position).title);

        WallpaperItem item = items.get(position);
        boolean fav = false;
        // Check whether the current wallpaper is already a favorite
            ArrayList<WallpaperItem> favs = favoriteStore.getFavorites(this);
            if (favs != null) {
                for (WallpaperItem favItem : favs) {
                    // Matching relies on WallpaperItem.equals, the same test that contains applies
                    // in showFavoriteState, so both paths agree on what counts as a favorite.
                    if (favItem.equals(item)) {
                        fav = true;
                        break;
                    }
                }
            }

        if(fav){
            favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
            // The tag, not the icon, is what the favorite click handler tests later, so both must
            // always be set together.
            favoriteButton.setTag("red");
        }else{
            favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
            favoriteButton.setTag("gray");
        }
        // The visible title comes from toolbarTextView instead of the action bar's own title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        wallpaperView = (ImageView) this.findViewById(R.id.imageView3);
        // Picasso loads asynchronously, so the view can still be empty when a set-wallpaper button
        // is pressed; those handlers check for a BitmapDrawable before using it.
        Picasso.get().load(items.get(position).imageUrl).into(wallpaperView);

        nextButton = (ImageView) this.findViewById(R.id.bnext);
        prevButton = (ImageView) this.findViewById(R.id.bprev);

        downloadButton = (ImageView) this.findViewById(R.id.bdown);

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                position--;
                // Adding size before the remainder keeps the index non-negative, because Java's %
                // keeps the sign of the dividend. With 5 items, 0 becomes -1, then (-1 + 5) % 5 =
                // 4, the last item.
                position = (position+items.size())%items.size();
                Picasso.get().load(items.get(position).imageUrl).into(wallpaperView);

                String text = items.get(position).title;


                titleView.setText(text);
                // Refreshes the heart so that the favorite handler's tag describes the newly shown
                // item rather than the previous one.
                showFavoriteState();
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap;

                // Reloads the current image before reading the drawing cache, so the saved pixels
                // are whatever the view draws at that moment; the load itself completes
                // asynchronously.
                Picasso.get().load(items.get(position).imageUrl).into(wallpaperView);

                wallpaperView.buildDrawingCache();
                bitmap = wallpaperView.getDrawingCache();

                File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // Named after the item's title: a title of Cat gives Pictures/Cat.jpg. Saving
                // another item with the same title overwrites the file, since FileOutputStream
                // truncates an existing file.
                File file = new File(root, items.get(position).title + ".jpg");

                try {
                    // Rejects any title whose canonical path resolves outside the Pictures
                    // directory, for example one containing ../. The exception lands in the first
                    // catch below and shows the error toast, and no file is written.
                    if (!file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                        throw new FileNotFoundException(file.getPath());
                    }
                    // The stream is closed even when compress throws.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // Quality 100 is the highest JPEG quality setting.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }

                    Uri contentUri = Uri.fromFile(file);
                    // Asks the media scanner to index the new file so gallery apps can list it.
                    Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanFileIntent.setData(contentUri);
                    sendBroadcast(scanFileIntent);

                    // position cannot change while this handler runs, so the title in the toast is
                    // that of the saved item.
                    Toast.makeText(DetailWallpaperFindActivity.this, "Saved successfully "+items.get(position).title, Toast.LENGTH_SHORT).show();

                } catch (FileNotFoundException e) {
                    // Failures are logged and told in a toast.
                    e.printStackTrace();
                    Toast.makeText(DetailWallpaperFindActivity.this, "Error saving wallpaper", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(DetailWallpaperFindActivity.this, "Error saving wallpaper", Toast.LENGTH_SHORT).show();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                position++;
                // With 5 items, index 4 becomes 5, and 5 % 5 = 0 wraps to the first item.
                position %= items.size();
                Picasso.get().load(items.get(position).imageUrl).into(wallpaperView);

                String text = items.get(position).title;


                titleView.setText(text);
                showFavoriteState();

            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag decides the action. gray adds the item and switches the heart to red,
                // and red removes it and switches the heart back to gray.
                if (favoriteButton.getTag().toString().equalsIgnoreCase("gray")) {
                    favoriteStore.addFavorite(DetailWallpaperFindActivity.this, items.get(position));
                    favoriteButton.setTag("red");
                    favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                } else {
                    favoriteStore.removeFavorite(DetailWallpaperFindActivity.this, items.get(position));
                    favoriteButton.setTag("gray");
                    favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
                }
            }
        });

        setLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Until the image has loaded the view holds no bitmap, and nothing is set.
                if (!(wallpaperView.getDrawable() instanceof BitmapDrawable)) {
                    Toast.makeText(DetailWallpaperFindActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bitmap bitmap = ((BitmapDrawable) wallpaperView.getDrawable()).getBitmap();
                try {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        // FLAG_LOCK targets only the lock screen. This setBitmap overload is
                        // called only from API 24 (N) on; below that the call is skipped, while
                        // the toast and the ad below still run.
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                    }
                    Toast.makeText(DetailWallpaperFindActivity.this, "Wallpaper set Lock Screen", Toast.LENGTH_SHORT).show();

                    // Show an interstitial for the configured ad network
                    switch (AdConfig.selectMainAds) {
                        // There is no default branch. STARTAPP, MOPUB and any unlisted value show
                        // no interstitial; the other cases hand the configured main and backup ids
                        // to AdManager.
                        case "APPLOVIN-D":
                            AdManager.showApplovinDiscoveryInterstitial(DetailWallpaperFindActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                            break;
                        case "APPLOVIN-M":
                            AdManager.showApplovinMaxInterstitial(DetailWallpaperFindActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                            break;
                        case "ADMOB":
                            AdManager.showAdmobInterstitial(DetailWallpaperFindActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0, AdConfig.highPayingKeyword1,  AdConfig.highPayingKeyword2, AdConfig.highPayingKeyword3, AdConfig.highPayingKeyword4, AdConfig.highPayingKeyword5);
                            break;
                        case "STARTAPP":
                            break;
                        case "IRON":
                            AdManager.showIronSourceInterstitial(0);
                            break;
                        case "MOPUB":
                            break;

                    }
                } catch (IOException e) {
                    // Only an IOException from setBitmap is caught. It skips the success toast and
                    // the ad, and this error toast appears instead.
                    Toast.makeText(DetailWallpaperFindActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                }

            }
        });

        setBothButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Kept in a public field rather than a local, so code holding this activity can
                // still reach the dialog after this handler returns.
                progressDialog = new ProgressDialog(DetailWallpaperFindActivity.this);
                progressDialog.setMessage("Loading Progress...");
                progressDialog.show();

                // The timer receives this activity; this handler itself sets no wallpaper.
                new FindWallpaperApplyTimer(DetailWallpaperFindActivity.this).start();
            }
        });

        setHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!(wallpaperView.getDrawable() instanceof BitmapDrawable)) {
                    Toast.makeText(DetailWallpaperFindActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bitmap bitmap = ((BitmapDrawable) wallpaperView.getDrawable()).getBitmap();
                try {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        // FLAG_SYSTEM targets the home screen only. As in the lock-screen handler,
                        // below N the call is skipped and the toast and ad still follow.
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                    }
                    Toast.makeText(DetailWallpaperFindActivity.this, "Wallpaper set Home Screen", Toast.LENGTH_SHORT).show();

                    switch (AdConfig.selectMainAds) {
                        case "APPLOVIN-D":
                            AdManager.showApplovinDiscoveryInterstitial(DetailWallpaperFindActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                            break;
                        case "APPLOVIN-M":
                            AdManager.showApplovinMaxInterstitial(DetailWallpaperFindActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                            break;
                        case "ADMOB":
                            AdManager.showAdmobInterstitial(DetailWallpaperFindActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0, AdConfig.highPayingKeyword1,  AdConfig.highPayingKeyword2, AdConfig.highPayingKeyword3, AdConfig.highPayingKeyword4, AdConfig.highPayingKeyword5);
                            break;
                        case "STARTAPP":
                            break;
                        case "IRON":
                            AdManager.showIronSourceInterstitial(0);
                            break;
                        case "MOPUB":
                            break;

                    }
                } catch (IOException e) {
                    Toast.makeText(DetailWallpaperFindActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                }
            }
        });

        RelativeLayout layAds = (RelativeLayout) findViewById(R.id.layAds);

        // Load the banner for the configured ad network
        switch (AdConfig.selectMainAds) {
            case "APPLOVIN-D":
                BannerAdHelper.showApplovinDiscoveryBanner(DetailWallpaperFindActivity.this, layAds, AdConfig.selectBackupAds, AdConfig.mainAdsBanner, AdConfig.backupAdsBanner);
                break;
            case "APPLOVIN-M":
                BannerAdHelper.showApplovinMaxBanner(DetailWallpaperFindActivity.this, layAds, AdConfig.selectBackupAds, AdConfig.mainAdsBanner, AdConfig.backupAdsBanner);
                break;
            case "ADMOB":
                BannerAdHelper.showAdmobBanner(DetailWallpaperFindActivity.this, layAds, AdConfig.selectBackupAds, AdConfig.mainAdsBanner, AdConfig.backupAdsBanner, AdConfig.highPayingKeyword1,  AdConfig.highPayingKeyword2, AdConfig.highPayingKeyword3, AdConfig.highPayingKeyword4, AdConfig.highPayingKeyword5);
                break;
            case "STARTAPP":
                break;
            case "IRON":
                break;
            case "MOPUB":
                break;

        }

    }

    /**
     * Sets the heart's tag and icon for the item at position, as onCreate does for the first one,
     * so that after paging the favorite button acts on the item shown.
     */
    public void showFavoriteState() {
        ArrayList<WallpaperItem> favs = favoriteStore.getFavorites(this);
        // A null favorites list means the item is not a favorite, matching the null check in
        // onCreate.
        boolean fav = favs != null && favs.contains(items.get(position));
        favoriteButton.setTag(fav ? "red" : "gray");
        favoriteButton.setBackground(getResources().getDrawable(fav ? R.drawable.ic_favorite_black_24dp : R.drawable.ic_favorite_border_black_24dp));
    }

    /**
     * Overrides the context's setWallpaper. It scales the bitmap to the wallpaper's desired
     * minimum size and, from API 24 on, sets it on the home screen, followed by the configured
     * interstitial.
     */
    @Override
    public void setWallpaper(Bitmap image) {

        // Get the desired width of the wallpaper.
        int wantedWidth = getWallpaperDesiredMinimumWidth();

        // Get the desired height.
        int wantedHeight = getWallpaperDesiredMinimumHeight();

        // Get the WallpaperManager
        try {
            WallpaperManager wm = WallpaperManager.getInstance(this);

            // Get the original width and height
            // of the image using the bitmap's getWidth()
            // and getHeight() methods
            int originalWidth = image.getWidth();
            int originalHeight = image.getHeight();

            // Creates a matrix that will be used to
            // transform the image
            Matrix matrix = new Matrix();

            // Calculate the new width and height of
            // the image and then set the matrix to
            // this size using the postScale() method.
            matrix.postScale((float) wantedWidth / originalWidth, (float) wantedHeight / originalHeight);

            // Create a new bitmap to be set as wallpaper using
            // the createBitmap() method.
            Bitmap wallpaper
                    = Bitmap.createBitmap(image, 0, 0,
                    originalWidth, originalHeight,
                    matrix, false);

            // Set the bitmap as the wallpaper
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // Below API 24 nothing is set, and no toast or ad appears.
                wm.setBitmap(wallpaper, null, true, WallpaperManager.FLAG_SYSTEM);
                Toast.makeText(DetailWallpaperFindActivity.this, "Wallpaper set Home Screen", Toast.LENGTH_SHORT).show();

                switch (AdConfig.selectMainAds) {
                    case "APPLOVIN-D":
                        AdManager.showApplovinDiscoveryInterstitial(DetailWallpaperFindActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                        break;
                    case "APPLOVIN-M":
                        AdManager.showApplovinMaxInterstitial(DetailWallpaperFindActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0);
                        break;
                    case "ADMOB":
                        AdManager.showAdmobInterstitial(DetailWallpaperFindActivity.this, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, 0, AdConfig.highPayingKeyword1,  AdConfig.highPayingKeyword2, AdConfig.highPayingKeyword3, AdConfig.highPayingKeyword4, AdConfig.highPayingKeyword5);
                        break;
                    case "STARTAPP":
                        break;
                    case "IRON":
                        AdManager.showIronSourceInterstitial(0);
                        break;
                    case "MOPUB":
                        break;

                }
            }
        } catch (IOException e) {
            // A failure only prints the stack trace; the user sees no toast.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, the same way the close button does.
        finish();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current index, which onCreate reads back ahead of the intent's extras.
        outState.putInt("position", position);
    }
}
