/*
 * Shows categories as grid tiles, using WallpaperAdapter's Holder, and labels each tile with the
 * category's name and its wallpaper count in parentheses. The adapter always binds filteredList,
 * which starts as the very list passed to the constructor. CategoryFilter.filter swaps in a new
 * list of matches, but nothing here notifies the RecyclerView, so the caller must refresh it after
 * filtering.
 */
package app.wallpaper.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import app.wallpaper.model.CategoryItem;

/** Category tiles (image, name and wallpaper count) of filteredList; taps are caught by the RecyclerView. */
public class CategoryAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {
    /** Keeps in filteredList the categories whose name holds the query, ignoring case; "" keeps all. */
    public class CategoryFilter {
        public void filter(String query) {
            // Builds a new list rather than clearing filteredList, because filteredList may be the
            // same object as categories and clearing it would empty categories too.
            filteredList = new ArrayList<>();
            for (CategoryItem category : categories) {
                // Both sides are lowered with Locale.ROOT so that matching doesn't depend on the
                // device language; query must not be null.
                if (category.name.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                    filteredList.add(category);
                }
            }
        }
    }

    public final ArrayList<CategoryItem> categories;
    public ArrayList<CategoryItem> filteredList;
    public CategoryFilter filter;

    public CategoryAdapter(ArrayList<CategoryItem> categories) {
        this.categories = categories;
        this.filteredList = categories;
    }

    @Override
    public WallpaperAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WallpaperAdapter.Holder(parent);
    }

    @Override
    public void onBindViewHolder(WallpaperAdapter.Holder holder, int position) {
        CategoryItem category = filteredList.get(position);
        // Example: name "Nature" with totalWallpapers "12" gives the label "Nature (12)".
        holder.bind(category.imageUrl, category.name + " (" + category.totalWallpapers + ")");
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }
}
