/*
 * Built by WallpaperLoader.parse from JSON and by FavoriteStore.load from table rows;
 * FavoriteStore.add writes averageRate into the rate column.
 */
package app.wallpaper.model;

/**
 * A wallpaper as the server and the stored tables give it; counts and rates are kept as text.
 */
public class WallpaperItem {
    public String id, name, imageUrl, views, totalRate, averageRate;

    public WallpaperItem(String id, String name, String imageUrl, String views, String totalRate, String averageRate) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.views = views;
        this.totalRate = totalRate;
        this.averageRate = averageRate;
    }
}
