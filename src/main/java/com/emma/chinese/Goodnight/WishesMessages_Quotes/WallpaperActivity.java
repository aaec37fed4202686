/*
 * Loads wallpapers from the address sourceUrl gives and shows a progress bar while the request
 * runs. The results fill a grid whose column count comes from AppSettings.columnCount. A tap
 * copies the loaded list into the shared AppSettings.wallpaperList and then starts the detail
 * screen with the tapped index as "pos", which is how that pager gets its data. Subclasses change
 * only sourceUrl.
 */
package com.emma.chinese.Goodnight.WishesMessages_Quotes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.wallpaper.adapter.WallpaperAdapter;
import app.wallpaper.listener.LoadListener;
import app.wallpaper.model.WallpaperItem;
import app.wallpaper.task.WallpaperLoader;
import app.wallpaper.util.AppSettings;

/**
 * A grid of wallpapers from the server; a tap opens the detail screen on it. Here "pos" picks the
 * source (0 latest, 1 most viewed, 2 top rated); the other grid screens override sourceUrl().
 */
public class WallpaperActivity extends AppCompatActivity {
    /**
     * Grows with every load, because onLoaded appends rather than replaces.
     */
    public ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
    public WallpaperLoader loader;
    public ProgressBar progressBar;
    public TextView emptyText;
    public RecyclerView recyclerView;

    /** Titles the screen and gives the address of its wallpapers. */
    protected String sourceUrl() {
        // pos indexes both the title array and the three sort keys, so it must be valid for both.
        // For example, 1 picks the second title and the sort key "views".
        int pos = getIntent().getIntExtra("pos", 0);
        setTitle(getResources().getStringArray(R.array.wallpaper_sources)[pos]);
        return AppSettings.serverUrl + AppSettings.sortApi + new String[]{"latest", "views", "rate"}[pos];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_wallpaper);
        progressBar = findViewById(R.id.pb_wall);
        emptyText = findViewById(R.id.tv_empty_wall);
        recyclerView = findViewById(R.id.rv_wall);
        recyclerView.setLayoutManager(new GridLayoutManager(this, AppSettings.columnCount));
        loader = new WallpaperLoader(this, new LoadListener() {
            @Override
            public void onLoadStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoaded(String status, ArrayList<WallpaperItem> items) {
                // The status argument is never examined; only whether anything has loaded decides
                // the empty text, so a failed or empty response both show it.
                wallpapers.addAll(items);
                progressBar.setVisibility(View.GONE);
                emptyText.setVisibility(wallpapers.isEmpty() ? View.VISIBLE : View.GONE);
                // A new adapter on each load. The click copies the list at tap time, so the detail
                // pager sees the same order and the tapped index points at the same item.
                recyclerView.setAdapter(new WallpaperAdapter(WallpaperActivity.this, wallpapers, position -> {
                    AppSettings.wallpaperList.clear();
                    AppSettings.wallpaperList.addAll(wallpapers);
                    startActivity(new Intent(WallpaperActivity.this, WallPaperDetailsActivity.class).putExtra("pos", position));
                }));
            }
        });
        // sourceUrl runs only after the views exist, and it also sets the title as a side effect.
        loader.execute(sourceUrl());
    }
}
