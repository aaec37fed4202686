/*
 * Binds WallpaperItems to the shared tile with only the image and name. It sets no click listener,
 * so the screen using it must catch taps on the RecyclerView itself, for example with
 * ItemClickTouchListener, and map the position into items.
 */
package app.wallpaper.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.wallpaper.model.WallpaperItem;

/** Named tiles of a list the server gives (the GIF categories); taps are caught by the RecyclerView. */
public class WallpaperListAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {
    public final ArrayList<WallpaperItem> items;

    public WallpaperListAdapter(ArrayList<WallpaperItem> items) {
        this.items = items;
    }

    @Override
    public WallpaperAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WallpaperAdapter.Holder(parent);
    }

    @Override
    public void onBindViewHolder(WallpaperAdapter.Holder holder, int position) {
        holder.bind(items.get(position).imageUrl, items.get(position).name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
