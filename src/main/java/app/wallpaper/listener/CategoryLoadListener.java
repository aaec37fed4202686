/*
 * Receives LoadCategoryTask's result on the main thread, once per request.
 */
package app.wallpaper.listener;

import java.util.ArrayList;

import app.wallpaper.model.CategoryItem;

public interface CategoryLoadListener {
    /** status is "true" when the server answered, "false" otherwise (the list is then empty). */
    void onLoaded(String status, ArrayList<CategoryItem> items);
}
