/*
 * Shows wallpaper categories in a grid. They come from the server when the navigator reports a
 * connection, or from the local cat table otherwise. Both paths end in setupAdapter, which wraps a
 * new CategoryAdapter in a fade-in animation adapter and shows either the list or the empty text.
 * While expanded, the optional search view narrows the adapter's filteredList. Row taps go to the
 * navigator's openDetail. The navigator is built with a listener whose onClick maps a filtered
 * position back into the full list and opens WallpaperByCatActivity.
 */
package app.wallpaper.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

import com.emma.chinese.Goodnight.WishesMessages_Quotes.R;
import com.emma.chinese.Goodnight.WishesMessages_Quotes.WallpaperByCatActivity;

import app.wallpaper.adapter.CategoryAdapter;
import app.wallpaper.listener.CategoryListener;
import app.wallpaper.listener.CategoryLoadListener;
import app.wallpaper.model.CategoryItem;
import app.wallpaper.task.LoadCategoryTask;
import app.wallpaper.util.AppSettings;
import app.wallpaper.util.FavoriteStore;
import app.wallpaper.util.ItemClickTouchListener;
import app.wallpaper.util.WallpaperNavigator;

import java.util.ArrayList;

public class CategoriesFragment extends Fragment {
    /**
     * setupAdapter replaces this field on every call, and the search listener reads it at each
     * keystroke, so filtering targets the adapter that is currently attached.
     */
    public CategoryAdapter categoryAdapter;
    /**
     * Full category list as loaded. Search narrows only the adapter's filteredList, and onClick
     * resolves ids back into this list.
     */
    public ArrayList<CategoryItem> categories;
    public ProgressBar progressBar;
    public TextView emptyText;
    public RecyclerView recyclerView;
    public FavoriteStore dbHelper;
    public WallpaperNavigator actionHelper;
    public LoadCategoryTask loadTask;
    public SearchView searchView;
    /**
     * Returning false from a text change lets SearchView keep its default handling. Returning true
     * on submit marks the submit as handled by this listener.
     */
    public SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String newText) {
            // Text changes that arrive while the search view is iconified (collapsed) do not touch
            // the filter.
            if (!CategoriesFragment.this.searchView.isIconified()) {
                CategoryAdapter adapter = CategoriesFragment.this.categoryAdapter;
                // The filter is created on first use and then reused. It is an inner class, so it
                // is tied to this adapter instance, and an adapter built later by setupAdapter has
                // its own filter field.
                if (adapter.filter == null) {
                    adapter.filter = adapter.new CategoryFilter();
                }
                adapter.filter.filter(newText);
                CategoriesFragment.this.categoryAdapter.notifyDataSetChanged();
            }
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            return true;
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View fragmentView = layoutInflater.inflate(R.layout.fragment_categories, viewGroup, false);
        this.actionHelper = new WallpaperNavigator(getActivity(), new CategoryListener() {
            @Override
            public void onMultiWindowCheck() {
                // isInMultiWindowMode exists only from API 24 (N), so on older devices
                // AppSettings.isMultiWindow keeps whatever value it already had.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppSettings.isMultiWindow = CategoriesFragment.this.getActivity().isInMultiWindowMode();
                }
            }

            @Override
            public void onClick(int position, String type) {
                // The position counts rows of the filtered list, which can differ from categories
                // after a search, so the id is looked up in the full list. Example: if the filter
                // shows only categories[4] at position 0, catId is categories[4].id and catIndex
                // becomes 4. If no id matches, catIndex stays 0 and the first category opens.
                String catId = CategoriesFragment.this.categoryAdapter.filteredList.get(position).id;
                int catIndex = 0;
                for (int i = 0; i < CategoriesFragment.this.categories.size(); i++) {
                    if (catId.equals(CategoriesFragment.this.categories.get(i).id)) {
                        catIndex = i;
                        break;
                    }
                }
                // The category screen receives the id as "cid" and the display name as "cname".
                Intent intent = new Intent(CategoriesFragment.this.getActivity(), WallpaperByCatActivity.class);
                intent.putExtra("cid", CategoriesFragment.this.categories.get(catIndex).id);
                intent.putExtra("cname", CategoriesFragment.this.categories.get(catIndex).name);
                CategoriesFragment.this.startActivity(intent);
            }
        });
        this.dbHelper = new FavoriteStore(getActivity());
        this.categories = new ArrayList<>();
        this.progressBar = fragmentView.findViewById(R.id.pb_cat);
        this.emptyText = fragmentView.findViewById(R.id.tv_empty_cat);
        this.recyclerView = fragmentView.findViewById(R.id.rv_cat);
        // Starts with one column. onConfigurationChanged later switches between one and two
        // columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        if (this.actionHelper.isConnected()) {
            this.loadTask = new LoadCategoryTask(getActivity(), new CategoryLoadListener() {
                @Override
                public void onLoaded(String status, ArrayList<CategoryItem> items) {
                    // The load can finish after the fragment has left its activity. getActivity()
                    // is then null, and the result is dropped so the views are not touched.
                    if (getActivity() != null) {
                        categories = items;
                        setupAdapter();
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
            // The request URL is the server base joined directly to the categories endpoint.
            String url = AppSettings.serverUrl + AppSettings.categoriesApi;
            this.loadTask.execute(url);
        } else {
            // Offline path. Each row of the cat table becomes a CategoryItem built from the cid,
            // cname, img and tot_wall columns, plus a fixed fourth argument.
            ArrayList<CategoryItem> cats = new ArrayList<>();
            Cursor cursor = this.dbHelper.query("select * from cat");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cats.add(new CategoryItem(cursor.getString(cursor.getColumnIndex("cid")), cursor.getString(cursor.getColumnIndex("cname")), cursor.getString(cursor.getColumnIndex("img")), "a", cursor.getString(cursor.getColumnIndex("tot_wall"))));
                    cursor.moveToNext();
                }
            }
            // The cursor is closed whether or not it held rows.
            if (cursor != null) {
                cursor.close();
            }
            this.categories = cats;
            if (this.categories != null) {
                setupAdapter();
            }
            // The offline read is synchronous, so the progress bar can be hidden at once. The
            // online path hides it in onLoaded instead.
            this.progressBar.setVisibility(View.GONE);
        }
        // Row taps go to the navigator with the "cats" type, the value 2 and
        // AppSettings.categoryClickParam.
        this.recyclerView.addOnItemTouchListener(new ItemClickTouchListener(getActivity(), new ItemClickTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CategoriesFragment.this.actionHelper.openDetail(position, "cats", 2, AppSettings.categoryClickParam);
            }
        }));
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
        return fragmentView;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        GridLayoutManager gridLayoutManager;
        // Two columns in landscape and one otherwise. Only the layout manager is swapped, so the
        // current adapter and any active filter stay in place.
        if (this.actionHelper.isLandscape()) {
            gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            this.recyclerView.setLayoutManager(gridLayoutManager);
            return;
        }
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        this.recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The search menu is inflated only when AppSettings.showSearch is set. Otherwise
        // searchView stays unset and no query listener is attached.
        if (AppSettings.showSearch) {
            menuInflater.inflate(R.menu.menu_noads, menu);
            this.searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
            this.searchView.setOnQueryTextListener(this.queryTextListener);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        String action;
        int itemId = menuItem.getItemId();
        // Maps the favorites, share and rate items to navigator actions. Any other id returns
        // false so the host activity or other fragments can handle it.
        if (itemId == R.id.nav_fav) {
            action = "favorite";
        } else if (itemId == R.id.nav_shareapp) {
            action = "shareapp";
        } else if (itemId != R.id.nav_rate) {
            return false;
        } else {
            action = "rateapp";
        }
        this.actionHelper.navigateTo(action);
        return true;
    }

    /**
     * Builds a new adapter over the current categories each time. setFirstOnly(true) makes each
     * row fade in only the first time it is bound, over 500 ms with a 0.9 overshoot.
     */
    public void setupAdapter() {
        this.categoryAdapter = new CategoryAdapter(this.categories);
        AnimationAdapter animationAdapter = new AlphaInAnimationAdapter(this.categoryAdapter);
        animationAdapter.setFirstOnly(true);
        animationAdapter.setDuration(500);
        animationAdapter.setInterpolator(new OvershootInterpolator(0.9f));
        this.recyclerView.setAdapter(animationAdapter);
        // An empty list hides the grid and shows the empty-state text instead.
        if (this.categories.size() == 0) {
            this.emptyText.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            return;
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        this.emptyText.setVisibility(View.GONE);
    }
}
