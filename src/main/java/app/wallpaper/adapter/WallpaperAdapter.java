/*
 * Binds WallpaperItems to grid tiles and defines Holder, the tile that the other adapters here
 * reuse. Each Holder inflates item_grid once and keeps its image and text views. bind then sets
 * the text and has Glide load the image URL into the image view. Taps go to the listener with the
 * tile's current adapter position.
 */
package app.wallpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.emma.chinese.Goodnight.WishesMessages_Quotes.R;

import java.util.ArrayList;

import app.wallpaper.listener.PositionClickListener;
import app.wallpaper.model.WallpaperItem;

/** Wallpaper tiles (image and name); a tap reports the tile's position. */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {
    /** The tile every adapter here shows: an image with a line of text under it. */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView text;

        public Holder(ViewGroup parent) {
            // attachToRoot is false because the RecyclerView adds the view itself; passing parent
            // still lets the layout's size parameters apply.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false));
            image = itemView.findViewById(R.id.iv_item);
            text = itemView.findViewById(R.id.tv_item);
        }

        public void bind(String imageUrl, String label) {
            text.setText(label);
            // Glide is bound to the item view's context, so the load follows that screen's
            // lifecycle; rebinding a recycled Holder starts a new load into the same view,
            // replacing the earlier one.
            Glide.with(itemView.getContext()).load(imageUrl).into(image);
        }
    }

    public final Context context;
    public final ArrayList<WallpaperItem> items;
    public final PositionClickListener listener;

    public WallpaperAdapter(Context context, ArrayList<WallpaperItem> items, PositionClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(parent);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.bind(items.get(position).imageUrl, items.get(position).name);
        // A new click listener is set on every bind, replacing the one left from the tile's
        // earlier position.
        holder.itemView.setOnClickListener(v -> listener.onClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
