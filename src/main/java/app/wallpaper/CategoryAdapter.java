/*
 * Binds a list of CategoryItem objects to RecyclerView rows, each showing a title and an image
 * that Picasso loads from the item's URL. The list lives in a static field, so the click handler
 * reads it through the class. Tapping a thumbnail stores the title in selectedName and starts
 * CategoryActivity with the row's position as the "position" extra.
 */
package app.wallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gembeltajir.cutewallpaper.R;
import com.zenmevex.randomimage.activity.CategoryActivity;

import java.util.ArrayList;

import com.squareup.picasso.Picasso;
import model.CategoryItem;

/**
 * Shows category titles and thumbnails; a tap opens CategoryActivity with the tapped position.
 */
public final class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Used to start CategoryActivity when a thumbnail is tapped.
     */
    public final Context context;

    /**
     * Static, so constructing another adapter replaces the list that every instance reads.
     */
    public static ArrayList<CategoryItem> items;
    /**
     * Written on each tap, so it holds the most recently tapped title.
     */
    public static String selectedName;

    public CategoryAdapter(Context c, ArrayList<CategoryItem> items1) {
        items = items1;
        context = c;

    }
    @Override
    public int getItemCount() {
        // items must have been set by a constructor before the RecyclerView asks for a count.
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses list_wallpaper; attachToRoot is false because the RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_wallpaper, parent, false);
        return new WallpaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  @SuppressLint("RecyclerView") int position) {
        // onCreateViewHolder only creates WallpaperViewHolder, so this check always holds here.
        if (holder instanceof WallpaperViewHolder) {
            final CategoryItem category = items.get(position);
            WallpaperViewHolder itemViewHolder = (WallpaperViewHolder) holder;
            itemViewHolder.usernameView.setText(category.title);
            // Picasso loads the image off the main thread and fills the thumbnail when it arrives.
            Picasso.get().load(category.imageUrl).into(itemViewHolder.thumbnailView);

            itemViewHolder.thumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Written to a static field before the activity is started, so the value
                    // outlives this adapter.
                    selectedName = CategoryAdapter.items.get(position).title;
                    Intent intent = new Intent(context, CategoryActivity.class);
                    // position is the adapter position captured at bind time.
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Looks up the two views once per row so that binding does not search the layout again.
     */
    public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public final TextView usernameView;
        public final ImageView thumbnailView;

        public WallpaperViewHolder(View view) {
            super(view);

            usernameView = view.findViewById(R.id.username);
            thumbnailView = view.findViewById(R.id.imageView);
        }
    }
}
