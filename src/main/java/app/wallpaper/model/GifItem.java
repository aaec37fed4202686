/*
 * Holds one GIF. GifAdapter shows thumbUrl and tags, while GIFsDetailsActivity plays imageUrl and
 * uses tags as its title. Counts and rates are kept as text.
 */
package app.wallpaper.model;

public class GifItem {
    public String id, imageUrl, thumbUrl, views, totalRate, averageRate, totalDownload, tags;

    public GifItem(String id, String imageUrl, String thumbUrl, String views, String totalRate, String averageRate, String totalDownload, String tags) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
        this.views = views;
        this.totalRate = totalRate;
        this.averageRate = averageRate;
        this.totalDownload = totalDownload;
        this.tags = tags;
    }
}
