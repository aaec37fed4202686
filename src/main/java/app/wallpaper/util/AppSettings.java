/*
 * Shared static state. The paths are appended to serverUrl to form request URLs, and screens pass
 * lists, the search text and the column count to each other through these fields.
 */
package app.wallpaper.util;

import java.util.ArrayList;

import app.wallpaper.model.GifItem;
import app.wallpaper.model.WallpaperItem;

/**
 * App-wide settings and the lists that screens hand to each other. serverUrl is the API server's
 * address (the README's stand-in server listens there; tests point it at theirs).
 */
public class AppSettings {
    public static String serverUrl = "http://localhost:8099/";
    public static String todayPath = "home?limit=5";
    public static String categoriesApi = "categories";
    public static String gifCategoriesPath = "gif_categories";
    /**
     * A path ending in "=" expects a value appended; for example, searchApi plus the encoded query
     * "good night" gives "wallpapers?q=good%20night".
     */
    public static String sortApi = "wallpapers?sort=";
    public static String categoryWallsApi = "wallpapers?cid=";
    public static String searchApi = "wallpapers?q=";
    public static String rateApi = "rate?id=";
    public static String userRateApi = "user_rate?id=";
    public static String topImage = "img/purple.png";
    public static String linkUrl = "https://play.google.com/store/apps/details?id=com.emma.chinese.Goodnight.WishesMessages_Quotes";
    public static String homeAdUnit = "", wallpaperAdUnit = "", categoryClickParam = "", wallpaperClickParam = "";
    public static final String DRAWER_SOURCE = "drawer";
    public static boolean adsEnabled = false, removeAds = false, showSearch = true, loadingFlag, isMultiWindow;
    /**
     * Set by WallpaperNavigator.updateColumnCount to 3 or 2.
     */
    public static int columnCount = 2;
    public static String searchQuery = "", categoryId = "";
    public static ArrayList<WallpaperItem> wallpaperList = new ArrayList<>();
    public static ArrayList<GifItem> gifList = new ArrayList<>();
}
