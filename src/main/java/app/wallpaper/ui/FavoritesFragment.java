/*
 * Lists the wallpapers stored under "fav" in FavoriteStore, in a grid whose column count comes
 * from AppSettings.columnCount. Loading happens synchronously in onCreateView, so the progress bar
 * is hidden immediately. setupAdapter builds the layout manager, the adapter and its fade-in
 * wrapper, and picks between the grid and the empty text. On a configuration change the navigator
 * updates the column count and everything is rebuilt. The navigator's listener copies the
 * favorites into AppSettings.wallpaperList and opens the details screen at the tapped position.
 */
package app.wallpaper.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

import com.emma.chinese.Goodnight.WishesMessages_Quotes.R;
import com.emma.chinese.Goodnight.WishesMessages_Quotes.WallPaperDetailsActivity;

import app.wallpaper.adapter.WallpaperAdapter;
import app.wallpaper.listener.CategoryListener;
import app.wallpaper.listener.PositionClickListener;
import app.wallpaper.model.WallpaperItem;
import app.wallpaper.util.AppSettings;
import app.wallpaper.util.FavoriteStore;
import app.wallpaper.util.WallpaperNavigator;

import java.util.ArrayList;

public class FavoritesFragment extends Fragment {
    public WallpaperAdapter wallpaperAdapter;
    public ArrayList<WallpaperItem> wallpapers;
    public ProgressBar progressBar;
    public TextView emptyText;
    public WallpaperNavigator navigator;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public FavoriteStore dbHelper;

    /**
     * Must run only after onCreateView has found recyclerView and emptyText and filled wallpapers.
     * A new layout manager is built on each call so the current AppSettings.columnCount takes
     * effect.
     */
    public final void setupAdapter() {
        this.layoutManager = new GridLayoutManager(getActivity(), AppSettings.columnCount);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.wallpaperAdapter = new WallpaperAdapter(getActivity(), this.wallpapers, new PositionClickListener() {
            @Override
            public void onClick(int position) {
                // Cell taps go to the navigator with an empty type, the value 3 and
                // AppSettings.wallpaperClickParam.
                FavoritesFragment.this.navigator.openDetail(position, "", 3, AppSettings.wallpaperClickParam);
            }
        });
        AnimationAdapter listAdapter = new AlphaInAnimationAdapter(this.wallpaperAdapter);
        listAdapter.setFirstOnly(true);
        listAdapter.setDuration(500);
        listAdapter.setInterpolator(new OvershootInterpolator(0.9f));
        this.recyclerView.setAdapter(listAdapter);
        if (this.wallpapers.size() == 0) {
            this.emptyText.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            return;
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        this.emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The column count is updated before setupAdapter reads it. Reversing the two calls would
        // rebuild the grid with the old count.
        this.navigator.updateColumnCount();
        setupAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View fragmentView = layoutInflater.inflate(R.layout.fragment_wallpaper, viewGroup, false);
        getArguments().getInt("pos");
        this.navigator = new WallpaperNavigator(getActivity(), new CategoryListener() {
            @Override
            public void onClick(int position, String type) {
                // The shared AppSettings.wallpaperList is cleared and refilled with the favorites,
                // so its order matches this grid's positions before the details screen opens with
                // "pos".
                Intent intent = new Intent(FavoritesFragment.this.getActivity(), WallPaperDetailsActivity.class);
                intent.putExtra("pos", position);
                AppSettings.wallpaperList.clear();
                AppSettings.wallpaperList.addAll(FavoritesFragment.this.wallpapers);
                FavoritesFragment.this.startActivity(intent);
            }

            @Override
            public void onMultiWindowCheck() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppSettings.isMultiWindow = FavoritesFragment.this.getActivity().isInMultiWindowMode();
                }
            }
        });
        this.dbHelper = new FavoriteStore(getActivity());
        this.wallpapers = new ArrayList<>();
        // The stored favorites are copied into a new list that belongs to this fragment.
        this.wallpapers.addAll(this.dbHelper.load("fav", ""));
        this.progressBar = fragmentView.findViewById(R.id.pb_wall);
        this.progressBar.setVisibility(View.GONE);
        this.emptyText = fragmentView.findViewById(R.id.tv_empty_wall);
        this.recyclerView = fragmentView.findViewById(R.id.rv_wall);
        // Item changes do not alter the RecyclerView's own size, so it can skip a full relayout
        // when the adapter changes.
        this.recyclerView.setHasFixedSize(true);
        setupAdapter();
        return fragmentView;
    }
}
