/*
 * Binds GifItems to the shared image-and-text tile, showing each GIF's thumbnail rather than its
 * full image, with its tags as the label. Taps reach the listener as adapter positions into items,
 * so the listener must index that same list.
 */
package app.wallpaper.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.wallpaper.listener.PositionClickListener;
import app.wallpaper.model.GifItem;

/** GIF tiles (image and tags); a tap reports the tile's position. */
public class GifAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {
    public final Context context;
    public final ArrayList<GifItem> items;
    public final PositionClickListener listener;

    public GifAdapter(Context context, ArrayList<GifItem> items, PositionClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public WallpaperAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WallpaperAdapter.Holder(parent);
    }

    @Override
    public void onBindViewHolder(WallpaperAdapter.Holder holder, int position) {
        holder.bind(items.get(position).thumbUrl, items.get(position).tags);
        // The position is read when the tap happens, not when the tile is bound, so it stays
        // correct after items move; it can be RecyclerView.NO_POSITION (-1) while the tile is
        // being removed.
        holder.itemView.setOnClickListener(v -> listener.onClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
