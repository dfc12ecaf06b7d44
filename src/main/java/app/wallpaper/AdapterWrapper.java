/*
 * Presents another RecyclerView adapter as itself by forwarding item counts, view types, ids,
 * holder creation, binding and lifecycle callbacks to the wrapped instance. The constructor
 * subscribes to the wrapped adapter so that each change it reports is repeated through the
 * wrapper's own notify methods. Observer registration and the stable-ids flag are passed through
 * too, so they act on the wrapped adapter rather than on the wrapper.
 */
package app.wallpaper;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class AdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed at construction; every overridden method reads it, so it must not be null.
     */
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;

    public AdapterWrapper(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this.wrapped = adapter;
        // Registered once and never unregistered, so the wrapped adapter holds a reference to this
        // wrapper for as long as it lives.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public final void onChanged() {
                AdapterWrapper.this.notifyDataSetChanged();
            }

            @Override
            public final void onItemRangeChanged(int i, int i1) {
                AdapterWrapper.this.notifyItemRangeChanged(i, i1);
            }

            @Override
            public final void onItemRangeInserted(int i, int i1) {
                AdapterWrapper.this.notifyItemRangeInserted(i, i1);
            }

            @Override
            public final void onItemRangeMoved(int i, int i1, int iItemCount) {
                AdapterWrapper.this.notifyItemMoved(i, i1);
            }

            @Override
            public final void onItemRangeRemoved(int i, int i1) {
                AdapterWrapper.this.notifyItemRangeRemoved(i, i1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Count and view type come straight from the wrapped adapter, so a position means the same
        // row in both.
        return this.wrapped.getItemCount();
    }

    @Override
    public final long getItemId(int i) {
        return this.wrapped.getItemId(i);
    }

    @Override
    public int getItemViewType(int i) {
        return this.wrapped.getItemViewType(i);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.wrapped.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        this.wrapped.onBindViewHolder(viewHolder, i);
    }

    /**
     * Holders are created and bound by the wrapped adapter, so the wrapper adds no view types of
     * its own.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return this.wrapped.onCreateViewHolder(viewGroup, i);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.wrapped.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public final boolean onFailedToRecycleView(RecyclerView.ViewHolder viewHolder) {
        return this.wrapped.onFailedToRecycleView(viewHolder);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        this.wrapped.onViewAttachedToWindow(viewHolder);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        this.wrapped.onViewDetachedFromWindow(viewHolder);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        this.wrapped.onViewRecycled(viewHolder);
    }

    /**
     * Observers registered with the wrapper, such as the one a RecyclerView attaches, end up on
     * the wrapped adapter and hear its notifications directly.
     */
    @Override
    public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver adapterDataObserver) {
        this.wrapped.registerAdapterDataObserver(adapterDataObserver);
    }

    /**
     * Sets the flag on the wrapped adapter only; hasStableIds is not overridden here.
     */
    @Override
    public final void setHasStableIds(boolean z) {
        this.wrapped.setHasStableIds(z);
    }

    @Override
    public final void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver adapterDataObserver) {
        this.wrapped.unregisterAdapterDataObserver(adapterDataObserver);
    }
}
