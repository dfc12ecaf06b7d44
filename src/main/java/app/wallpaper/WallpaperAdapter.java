/*
 * Binds the main wallpaper list, where each row shows a title, a Picasso thumbnail and a heart
 * button. The list lives in static fields that all instances share and that each constructor
 * replaces, and the last detail Intent is also kept statically. A row tap starts
 * DetailWallpaperActivity with the row's index and then asks AdManager for the configured
 * interstitial. The heart adds or removes the item through FavoriteStore, and the button's tag
 * records its state between bind and click.
 */
package app.wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gembeltajir.cutewallpaper.R;
import com.zenmevex.randomimage.activity.DetailWallpaperActivity;

import java.util.ArrayList;
import java.util.Iterator;

import config.AdConfig;
import ads.AdManager;
import model.WallpaperItem;
import com.squareup.picasso.Picasso;

public final class WallpaperAdapter extends RecyclerView.Adapter {
    /**
     * Replaced on each row tap, so it holds the most recent detail Intent.
     */
    public static Intent detailIntent = null;
    /**
     * Both static lists start as the same list object, and nothing in this class reassigns either
     * one later.
     */
    public static ArrayList<WallpaperItem> allWallpapers;
    public static ArrayList<WallpaperItem> visibleWallpapers;
    public final Context context;
    public final FavoriteStore favoriteStore;

    /**
     * Raw ArrayList whose entries are treated as WallpaperItem. The context must be an Activity
     * for the ADMOB and APPLOVIN ad calls, which cast it.
     */
    public WallpaperAdapter(Context context, ArrayList wallpapers) {
        allWallpapers = wallpapers;
        visibleWallpapers = wallpapers;
        this.context = context;
        this.favoriteStore = new FavoriteStore();
    }

    @Override
    public final int getItemCount() {
        // A null list passed to the constructor throws NullPointerException here.
        return visibleWallpapers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int i) {
        // getItemViewType is not overridden, so RecyclerView's default of 0 makes every holder a
        // WallpaperViewHolder. Items whose own viewType is not 0 get no binding at all.
        if (visibleWallpapers.get(i).viewType == 0 && (holder instanceof WallpaperViewHolder)) {
            final WallpaperItem itemWallpaper = visibleWallpapers.get(i);
            final WallpaperViewHolder viewHolder = (WallpaperViewHolder) holder;
            viewHolder.title.setText(itemWallpaper.title);
            Picasso.get().load(itemWallpaper.imageUrl).into(viewHolder.image);
            viewHolder.container.setOnClickListener(
                new View.OnClickListener() {
                    @Override
            public final void onClick(View view) {
                detailIntent = new Intent(context, DetailWallpaperActivity.class);
                // i is the bind-time index into visibleWallpapers.
                detailIntent.putExtra("position", i);
                context.startActivity(detailIntent);
                // The detail screen starts first. The interstitial picked by AdConfig.selectMainAds
                // is shown afterwards, and a value not listed here shows none.
                String key = AdConfig.selectMainAds;
                switch (key) {
                    case "IRON": {
                        AdManager.showIronSourceInterstitial(AdConfig.intervalInterstitial);
                        break;
                    }
                    case "ADMOB":
                        AdManager.showAdmobInterstitial((Activity) context, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, AdConfig.intervalInterstitial, AdConfig.highPayingKeyword1, AdConfig.highPayingKeyword2, AdConfig.highPayingKeyword3, AdConfig.highPayingKeyword4, AdConfig.highPayingKeyword5);
                        break;
                    case "MOPUB":
                    case "STARTAPP": {
                        // no ad is shown for these networks
                        break;
                    }
                    case "APPLOVIN-D":
                        AdManager.showApplovinDiscoveryInterstitial((Activity) context, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, AdConfig.intervalInterstitial);
                        break;
                    case "APPLOVIN-M":
                        AdManager.showApplovinMaxInterstitial((Activity) context, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, AdConfig.intervalInterstitial);
                        break;
                    default:
                        break;
                        }
                    }
                }
        );
            WallpaperItem currentItem = visibleWallpapers.get(i);
            // Reads the stored favorites on every bind and matches items with
            // WallpaperItem.equals. A null list counts as not a favorite.
            ArrayList favorites = FavoriteStore.getFavorites(context);
            boolean isFavorite = false;
            if (favorites != null) {
                Iterator it = favorites.iterator();
                while (it.hasNext()) {
                    if (((WallpaperItem) it.next()).equals(currentItem)) {
                        isFavorite = true;
                        break;
                    }
                }
            }
            // The listener is set before the tag below, but it reads the tag only when clicked,
            // and by then this bind has set it.
            viewHolder.favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The tag set below tells the heart's state: "gray" adds the row's item, "red" removes it.
                    if (viewHolder.favoriteButton.getTag().toString().equalsIgnoreCase("gray")) {
                        favoriteStore.addFavorite(context, itemWallpaper);
                        viewHolder.favoriteButton.setTag("red");
                        viewHolder.favoriteButton.setBackground(context.getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                    } else {
                        favoriteStore.removeFavorite(context, itemWallpaper);
                        viewHolder.favoriteButton.setTag("gray");
                        viewHolder.favoriteButton.setBackground(context.getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
                    }
                }
            });
            // Setting both icon and tag on every bind clears any state a recycled holder carried
            // from an earlier item.
            if (isFavorite) {
                viewHolder.favoriteButton.setBackground(context.getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                viewHolder.favoriteButton.setTag("red");
            } else {
                viewHolder.favoriteButton.setBackground(context.getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
                viewHolder.favoriteButton.setTag("gray");
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_wallpaper, parent, false);
            return new WallpaperViewHolder(inflate);
        } else {
            View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            return new ProgressViewHolder(inflate2);
        }
    }

    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The casts assume list_wallpaper holds a RelativeLayout, ImageView, TextView and Button with
     * these ids. A type mismatch throws ClassCastException when the holder is built.
     */
    public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout container;
        public final ImageView image;
        public final TextView title;
        public final Button favoriteButton;
        public WallpaperViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.username);
            this.image = (ImageView) view.findViewById(R.id.imageView);
            this.container = (RelativeLayout) view.findViewById(R.id.linearLayout);
            this.favoriteButton = (Button) view.findViewById(R.id.imageView5);
        }
    }
}
