/*
 * Shows the saved favorite wallpapers as a RecyclerView list, one row per entry of the shared
 * static items list, each with a title, a Picasso-loaded thumbnail and a heart button. Tapping a
 * row starts DetailWallpaperFavoriteActivity with the row's index and then asks AdManager for the
 * interstitial named by AdConfig.selectMainAds. Tapping the heart adds or removes the item through
 * the FavoriteStore and swaps the icon. Each bind reads the stored favorites to set the heart's
 * first state, and the button's "gray"/"red" tag carries that state from bind to click.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gembeltajir.cutewallpaper.R;
import com.zenmevex.randomimage.activity.DetailWallpaperFavoriteActivity;

import java.util.ArrayList;
import java.util.List;

import ads.AdManager;
import config.AdConfig;
import com.squareup.picasso.Picasso;
import model.WallpaperItem;

public final class FavoriteAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Static, so each new adapter replaces the list seen by every instance. It may be null, and
     * getItemCount then reports zero rows.
     */
    public static List<WallpaperItem> items;

    /**
     * Used by the heart listener to add and remove favorites, and by onBindViewHolder to read
     * them.
     */
    public final FavoriteStore store;

    /**
     * Holder for the progress-bar layout; it binds nothing.
     */
    public static final class FavoriteProgressViewHolder extends RecyclerView.ViewHolder {
        public FavoriteProgressViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The lookups assume list_favorite holds views with these ids and matching types.
     */
    public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView thumbnailView;
        public final RelativeLayout itemLayout;
        public final Button favoriteButton;

        public FavoriteViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.username);
            thumbnailView = view.findViewById(R.id.imageView);
            itemLayout = view.findViewById(R.id.linearLayout);
            favoriteButton = view.findViewById(R.id.imageView5);
        }
    }

    /**
     * Takes an Activity because the ad calls cast context to Activity. Assigning items1 to the
     * static field replaces the list for every FavoriteAdapter.
     */
    public FavoriteAdapter(Activity c, List<WallpaperItem> items1) {
        items = items1;
        context = c;
        store = new FavoriteStore();
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 1, so onCreateViewHolder always takes the list_favorite branch.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_favorite, parent, false);
            return new FavoriteViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            return new FavoriteProgressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof FavoriteViewHolder) {
            // position indexes the static items list as it stands at bind time.
            final WallpaperItem wallpaper = items.get(position);
            FavoriteViewHolder itemViewHolder = (FavoriteViewHolder) holder;
            itemViewHolder.titleView.setText(wallpaper.title);
            Picasso.get().load(wallpaper.imageUrl).into(itemViewHolder.thumbnailView);

            // The detail screen starts first, then the interstitial. A null selectMainAds throws
            // NullPointerException in the switch, and MOPUB, STARTAPP or any other value shows no
            // ad.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailWallpaperFavoriteActivity.class);
                    // The index into items captured when the row was bound.
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                    switch (AdConfig.selectMainAds) {
                        case "IRON":
                            AdManager.showIronSourceInterstitial(AdConfig.intervalInterstitial);
                            break;
                        case "ADMOB":
                            // The cast holds because the constructor only accepts an Activity.
                            AdManager.showAdmobInterstitial((Activity) context, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, AdConfig.intervalInterstitial, AdConfig.highPayingKeyword1, AdConfig.highPayingKeyword2, AdConfig.highPayingKeyword3, AdConfig.highPayingKeyword4, AdConfig.highPayingKeyword5);
                            break;
                        case "MOPUB":
                        case "STARTAPP":
                            break;
                        case "APPLOVIN-M":
                            AdManager.showApplovinMaxInterstitial((Activity) context, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, AdConfig.intervalInterstitial);
                            break;
                        case "APPLOVIN-D":
                            AdManager.showApplovinDiscoveryInterstitial((Activity) context, AdConfig.selectBackupAds, AdConfig.mainAdsInterstitial, AdConfig.backupAdsInterstitial, AdConfig.intervalInterstitial);
                            break;
                        default:
                            // do nothing
                    }
                }
            };
            itemViewHolder.itemLayout.setOnClickListener(clickListener);

            View.OnClickListener favClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the tag set at the end of this bind or by an earlier click. "gray", in
                    // any case, means not a favorite, so the click adds; any other tag removes.
                    if (itemViewHolder.favoriteButton.getTag().toString().equalsIgnoreCase("gray")) {
                        store.addFavorite(context, wallpaper);
                        itemViewHolder.favoriteButton.setTag("red");
                        itemViewHolder.favoriteButton.setBackground(context.getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                    } else {
                        store.removeFavorite(context, wallpaper);
                        itemViewHolder.favoriteButton.setTag("gray");
                        itemViewHolder.favoriteButton.setBackground(context.getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
                    }
                }
            };
            itemViewHolder.favoriteButton.setOnClickListener(favClickListener);
            // Looks the item up in the stored favorites using WallpaperItem.equals and stops at
            // the first match. A null list counts as no match.
            WallpaperItem current = items.get(position);
            ArrayList favorites = store.getFavorites(context);
            boolean isFavorite = false;
            if (favorites != null) {
                for (Object favorite : favorites) {
                    if (((WallpaperItem) favorite).equals(current)) {
                        isFavorite = true;
                        break;
                    }
                }
            }
            // Icon and tag are set together so the listener's tag test matches what is shown, and
            // a recycled holder loses the state of its earlier item.
            if (isFavorite) {
                itemViewHolder.favoriteButton.setBackground(context.getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                itemViewHolder.favoriteButton.setTag("red");
            } else {
                itemViewHolder.favoriteButton.setBackground(context.getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
                itemViewHolder.favoriteButton.setTag("gray");
            }
        }
    }
}
