/*
 * Lists MoreItem entries as rows with a title and a Picasso-loaded thumbnail. Tapping a row hands
 * the item's link to whatever app handles ACTION_VIEW for that URI. The item list sits in a static
 * field that each new adapter replaces.
 */
package app.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gembeltajir.cutewallpaper.R;

import java.util.List;

import com.squareup.picasso.Picasso;
import model.MoreItem;

public final class MoreAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Static and shared by every MoreAdapter. It must not be null, since getItemCount calls size()
     * without a check.
     */
    public static List<MoreItem> items;

    public static final class MoreProgressViewHolder extends RecyclerView.ViewHolder {
        public MoreProgressViewHolder(View view) {
            super(view);
        }
    }

    public final class MoreViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView thumbnailView;
        public final RelativeLayout itemLayout;

        public MoreViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.username);
            thumbnailView = view.findViewById(R.id.imageView);
            itemLayout = view.findViewById(R.id.linearLayout);
        }
    }

    public MoreAdapter(Context c, List<MoreItem> items1) {
        items = items1;
        context = c;

    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.Adapter's default getItemViewType returns 0 and this class does not
        // override it, so every row takes the list_more branch.
        if (0 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_more, parent, false);
            return new MoreViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            return new MoreProgressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  int position) {
        if (holder instanceof MoreViewHolder) {
            // The item is captured so the listener reads its link only when the row is tapped.
            final MoreItem wallpaper = items.get(position);
            MoreViewHolder itemViewHolder = (MoreViewHolder) holder;
            itemViewHolder.titleView.setText(wallpaper.title);
            Picasso.get().load(wallpaper.imageUrl).into(itemViewHolder.thumbnailView);

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String url = wallpaper.link;
                    // Uri.parse does not validate the link. If no installed app handles the
                    // resulting URI, startActivity throws ActivityNotFoundException.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                }
            };
            itemViewHolder.itemLayout.setOnClickListener(clickListener);
        }
    }
}
