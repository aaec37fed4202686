/*
 * Shows GIFs read from the local gif table in a grid whose column count comes from
 * AppSettings.columnCount. onCreateView reads every row into gifs synchronously, hides the
 * progress bar and calls setupAdapter. setupAdapter builds the layout manager, the adapter and its
 * fade-in wrapper, and picks between the grid and the empty text. On a configuration change the
 * navigator updates the column count and the grid is rebuilt. The navigator's listener copies the
 * GIFs into AppSettings.gifList and opens GIFsDetailsActivity at the tapped position.
 */
package app.wallpaper.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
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

import com.emma.chinese.Goodnight.WishesMessages_Quotes.GIFsDetailsActivity;
import com.emma.chinese.Goodnight.WishesMessages_Quotes.R;

import app.wallpaper.adapter.GifAdapter;
import app.wallpaper.listener.CategoryListener;
import app.wallpaper.listener.PositionClickListener;
import app.wallpaper.model.GifItem;
import app.wallpaper.util.AppSettings;
import app.wallpaper.util.FavoriteStore;
import app.wallpaper.util.WallpaperNavigator;

import java.util.ArrayList;

public class GifsFragment extends Fragment {
    public GifAdapter gifAdapter;
    public ArrayList<GifItem> gifs;
    public ProgressBar progressBar;
    public TextView emptyText;
    public WallpaperNavigator navigator;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public FavoriteStore dbHelper;

    /**
     * Must run only after onCreateView has found the views and filled gifs. A new layout manager
     * is built on each call so the current AppSettings.columnCount takes effect.
     */
    public final void setupAdapter() {
        this.layoutManager = new GridLayoutManager(getActivity(), AppSettings.columnCount);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.gifAdapter = new GifAdapter(getActivity(), this.gifs, new PositionClickListener() {
            @Override
            public void onClick(int position) {
                // Cell taps go to the navigator with an empty type, the value 3 and
                // AppSettings.wallpaperClickParam.
                GifsFragment.this.navigator.openDetail(position, "", 3, AppSettings.wallpaperClickParam);
            }
        });
        AnimationAdapter listAdapter = new AlphaInAnimationAdapter(this.gifAdapter);
        listAdapter.setFirstOnly(true);
        listAdapter.setDuration(500);
        listAdapter.setInterpolator(new OvershootInterpolator(0.9f));
        this.recyclerView.setAdapter(listAdapter);
        if (this.gifs.size() == 0) {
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
            public void onMultiWindowCheck() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppSettings.isMultiWindow = GifsFragment.this.getActivity().isInMultiWindowMode();
                }
            }

            @Override
            public void onClick(int position, String type) {
                // The shared AppSettings.gifList is cleared and refilled with this fragment's
                // list, so its order matches the grid positions before the details screen opens
                // with "pos".
                Intent intent = new Intent(GifsFragment.this.getActivity(), GIFsDetailsActivity.class);
                intent.putExtra("pos", position);
                AppSettings.gifList.clear();
                AppSettings.gifList.addAll(GifsFragment.this.gifs);
                GifsFragment.this.startActivity(intent);
            }
        });
        this.dbHelper = new FavoriteStore(getActivity());
        this.gifs = new ArrayList<>();
        // Reads every stored GIF row. An empty or missing cursor leaves gifs empty, and
        // setupAdapter then shows the empty text.
        Cursor cursor = this.dbHelper.query("select * from gif");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                String gid = cursor.getString(cursor.getColumnIndex("gid"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                String views = cursor.getString(cursor.getColumnIndex("views"));
                String totalRate = cursor.getString(cursor.getColumnIndex("total_rate"));
                String averageRate = cursor.getString(cursor.getColumnIndex("avg_rate"));
                String totalDownload = cursor.getString(cursor.getColumnIndex("total_download"));
                String tags = cursor.getString(cursor.getColumnIndex("tags"));
                // The image column value is passed as both of the two image arguments of GifItem.
                this.gifs.add(new GifItem(gid, image, image, views, totalRate, averageRate, totalDownload, tags));
                cursor.moveToNext();
            }
        }
        // The cursor is closed whether or not it held rows.
        if (cursor != null) {
            cursor.close();
        }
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
