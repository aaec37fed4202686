/*
 * Holds one category as LoadCategoryTask parses it; totalWallpapers stays text and appears in
 * CategoryAdapter's label.
 */
package app.wallpaper.model;

public class CategoryItem {
    public String id, name, imageUrl, type, totalWallpapers;

    public CategoryItem(String id, String name, String imageUrl, String type, String totalWallpapers) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.type = type;
        this.totalWallpapers = totalWallpapers;
    }
}
