/*
 * Shows wallpaper search results. allItems keeps the full list, while the static items list holds
 * what is shown; ItemFilter replaces items with its matches and then calls notifyDataSetChanged.
 * Each bound row gets a FindClickListener carrying its position in the shown list.
 */
package app.wallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gembeltajir.cutewallpaper.R;

import java.util.ArrayList;

import com.squareup.picasso.Picasso;
import model.WallpaperItem;

public final class WallpaperSearchAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<WallpaperItem> allItems;
    /**
     * Static, and assigned both by each constructor and by ItemFilter.publishResults. Every
     * instance reads whichever assignment came last.
     */
    public static ArrayList<WallpaperItem> items ;

    public WallpaperSearchAdapter(Context c, ArrayList<WallpaperItem> allItems) {
        this.allItems = allItems;
        items = allItems;
        context = c;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores this value and always inflates list_wallpaper.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_wallpaper, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder only creates SearchViewHolder.
        SearchViewHolder itemViewHolder = (SearchViewHolder) holder;
        if (itemViewHolder instanceof SearchViewHolder) {
            final WallpaperItem wallpaper = items.get(position);
            itemViewHolder.titleView.setText(wallpaper.title);
            Picasso.get().load(wallpaper.imageUrl).into(itemViewHolder.thumbnailView);
            // A new listener is made on each bind, so it carries this bind's position within the
            // possibly filtered items.
            FindClickListener clickListener = new FindClickListener(this, position);
            itemViewHolder.itemLayout.setOnClickListener(clickListener);
        }
    }

    public final class SearchViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView thumbnailView;
        public final RelativeLayout itemLayout;

        public SearchViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.username);
            thumbnailView = view.findViewById(R.id.imageView);
            itemLayout =  view.findViewById(R.id.linearLayout);

        }
    }
}
