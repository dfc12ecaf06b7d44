/*
 * One pager page of MainActivity, chosen by the "tab" argument that newInstance stores.
 * onCreateView inflates the shared list layout, wires the search box only on the wallpapers tab
 * and attaches the matching adapter owned by MainActivity. The favorites tab gets no adapter
 * there. Instead it builds a new FavoriteAdapter over FavoriteStore's current content whenever it
 * resumes or becomes visible.
 */
package com.zenmevex.randomimage.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.FavoriteAdapter;
import app.wallpaper.FavoriteStore;
import app.wallpaper.WallpaperFilter;

import com.gembeltajir.cutewallpaper.R;

/**
 * One tab of MainActivity: 0 categories, 1 wallpapers (with the search box), 2 favorites, 3 more
 * apps.
 */
public class TabFragment extends Fragment {
    public RecyclerView list;

    /**
     * The tab is kept in the arguments rather than in a field, so it survives when the system
     * recreates the fragment.
     */
    public static TabFragment newInstance(int tab) {
        TabFragment fragment = new TabFragment();
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_screen, container, false);
        list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The cast needs the host to be MainActivity, which owns the adapters that these tabs
        // show.
        MainActivity activity = (MainActivity) requireActivity();
        int tab = requireArguments().getInt("tab");
        SearchView search = view.findViewById(R.id.search);
        if (tab == 1) {
            search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting a query filters the list the same way typing does.
                    return onQueryTextChange(query);
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    // Each change makes a new filter over MainActivity's shared wallpaper adapter;
                    // returning false leaves the search view's default handling in place.
                    new WallpaperFilter(activity.wallpaperAdapter).filter(query);
                    return false;
                }
            });
        } else {
            search.setVisibility(View.GONE);
        }
        // Tab 2 gets no adapter here; showFavorites sets one.
        if (tab == 0) {
            list.setAdapter(activity.categoryAdapter);
        } else if (tab == 1) {
            list.setAdapter(activity.wallpaperAdapter);
        } else if (tab == 3) {
            list.setAdapter(activity.moreAdapter);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showFavorites();
    }

    /** The pager shows this tab: the wallpapers tab's hearts may have changed the store since the resume. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both checks are needed: the hint can arrive before onCreateView, and list is only set
        // there.
        if (isVisibleToUser && isResumed()) {
            showFavorites();
        }
    }

    /** The favorites tab lists the store as it is now, with what the hearts changed. */
    private void showFavorites() {
        if (requireArguments().getInt("tab") == 2) {
            // A new adapter each time means the list is read from the store now; for example, an
            // item un-hearted on the wallpapers tab is gone when you come back.
            list.setAdapter(new FavoriteAdapter(requireActivity(), FavoriteStore.getFavorites(requireContext())));
        }
    }
}
