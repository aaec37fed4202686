/*
 * Shows the list loaded once from AppSettings.gifCategoriesPath. A row tap calls openDetail with
 * "cats", and the navigator's listener handles "cats" by putting the tapped row's name and id into
 * AppSettings.searchQuery and AppSettings.categoryId, then navigating to "search_gif".
 * onCreateView builds the navigator, attaches an empty placeholder adapter, registers the tap
 * listener and starts a single WallpaperLoader request. The loader's onLoaded callback appends the
 * results to wallpapers and attaches the real adapter. Search submission writes the same shared
 * query field and goes to the same "search_gif" target.
 */
package app.wallpaper.ui;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import com.emma.chinese.Goodnight.WishesMessages_Quotes.R;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

import app.wallpaper.adapter.WallpaperListAdapter;
import app.wallpaper.task.WallpaperLoader;
import app.wallpaper.listener.CategoryListener;
import app.wallpaper.listener.LoadListener;
import app.wallpaper.model.WallpaperItem;
import app.wallpaper.util.AppSettings;
import app.wallpaper.util.ItemClickTouchListener;
import app.wallpaper.util.WallpaperNavigator;

/**
 * Shows one grid of wallpapers fetched once when the view is created. The list starts empty and is
 * filled from the loader callback. The column count follows navigator.isLandscape() after a
 * configuration change.
 */
public class WallpaperListFragment extends Fragment
{
    /**
     * An int field starts at 0, and row taps are handled only while it is 0.
     */
    public int categoryMode;
    public WallpaperLoader wallpaperLoader;
    public TextView emptyText;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Created empty in onCreateView and only appended to. The "cats" case reads it by tap
     * position, so that position must index this list.
     */
    public ArrayList<WallpaperItem> wallpapers;
    public WallpaperListAdapter wallpaperAdapter;

    public RecyclerView.Adapter placeholderAdapter;
    public WallpaperNavigator navigator;


    //search listener
    public SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String newText) {
            return false;
        }
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Like a category tap this goes to "search_gif", but it leaves AppSettings.categoryId
            // at whatever value it already had.
            AppSettings.searchQuery = query;
            navigator.navigateTo("search_gif");
            return true;
        }
    };

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean isremoveAds = AppSettings.removeAds;
        inflater.inflate(R.menu.menu_noads, menu);
        // setOptionalIconsVisible belongs to the restricted MenuBuilder API, which is why the
        // method carries @SuppressLint("RestrictedApi"). The instanceof check skips the call when
        // the menu is some other implementation.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setOnQueryTextListener(searchListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_wallpaper, container, false);

        progressBar = fragmentView.findViewById(R.id.pb_wall);
        emptyText = fragmentView.findViewById(R.id.tv_empty_wall);
        navigator = new WallpaperNavigator(getActivity(), new CategoryListener() {
            @Override
            public void onClick(int position, String category) {
                switch (category) {
                    case "cats":
                        // Both values are stored before navigateTo is called, so the search target
                        // can read them. A position outside the list would throw
                        // IndexOutOfBoundsException.
                        AppSettings.searchQuery = wallpapers.get(position).name;
                        AppSettings.categoryId = wallpapers.get(position).id;

                        navigator.navigateTo("search_gif");
                        break;
                    case "favorite":
                        navigator.navigateTo("favorite");
                        break;
                }
            }
            @Override
            public void onMultiWindowCheck() {
                // isInMultiWindowMode exists from API 24 (N). On older devices
                // AppSettings.isMultiWindow keeps whatever value it had.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppSettings.isMultiWindow = getActivity().isInMultiWindowMode();
                }
            }
        });
        // An empty adapter is attached until the load completes, so the list has an adapter from
        // the start. With a count of 0, the null holder of onCreateViewHolder and the empty
        // onBindViewHolder are never reached.
        placeholderAdapter = new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return 0;
            }


            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            }
        };

        wallpapers = new ArrayList<>();
        recyclerView = fragmentView.findViewById(R.id.rv_gifcat);
        // Starts with one column; only onConfigurationChanged picks the column count again.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(placeholderAdapter);
        // Taps arrive as adapter positions. While the placeholder adapter is attached there are no
        // rows to tap.
        recyclerView.addOnItemTouchListener(new ItemClickTouchListener(getActivity(), new ItemClickTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(categoryMode == 0){
                    navigator.openDetail(position, "cats", 2, AppSettings.wallpaperAdUnit);
                }
            }
        }));


        wallpaperLoader = new WallpaperLoader(getActivity(), new LoadListener() {
            @Override
            public void onLoadStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoaded(String status, ArrayList<WallpaperItem> responseList) {
                // A result that arrives while getActivity() returns null is dropped without touching any
                // view.
                if (getActivity() != null) {
                    wallpapers.addAll(responseList);
                    // INVISIBLE hides the bar but keeps its layout space, unlike GONE.
                    progressBar.setVisibility(View.INVISIBLE);
                    wallpaperAdapter = new WallpaperListAdapter(wallpapers);
                    // Replaces the placeholder with the real adapter. Rows fade in over 500 ms the
                    // first time each one appears.
                    AnimationAdapter animAdapter = new AlphaInAnimationAdapter(wallpaperAdapter);
                    animAdapter.setFirstOnly(true);
                    animAdapter.setDuration(500);
                    animAdapter.setInterpolator(new OvershootInterpolator(0.9f));
                    recyclerView.setAdapter(animAdapter);
                    // An empty result hides the list and shows the empty text instead.
                    if (wallpapers.size() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The request has no extra parameters, and it runs once per view creation.
        String url = AppSettings.serverUrl + AppSettings.gifCategoriesPath;
        wallpaperLoader.execute(url);
        setHasOptionsMenu(true);
        return fragmentView;
    }

    /**
     * Landscape gets two columns and any other orientation one. A new GridLayoutManager is set
     * each time, while the adapter stays attached.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (navigator.isLandscape()) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_fav:
                // The favorites item uses homeAdUnit here, just as on the home screen; row taps in
                // this fragment use wallpaperAdUnit instead.
                navigator.openDetail(0, "favorite", 3, AppSettings.homeAdUnit);
                return true;
            case R.id.nav_shareapp:
                navigator.navigateTo("shareapp");
                return true;
            case R.id.nav_rate:
                navigator.navigateTo("rateapp");
                return true;
        }
        return false;
    }

}
