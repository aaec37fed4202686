/*
 * Tells its listener when loading starts, fetches in the background, then reports either ("true",
 * list) or ("false", empty list). Its static parse method is shared with TodayLoader.
 */
package app.wallpaper.task;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.wallpaper.listener.LoadListener;
import app.wallpaper.model.WallpaperItem;

/** Fetches a list of wallpapers ({"items":[...]}) from the server and hands it to its listener. */
public class WallpaperLoader extends ServerTask {
    public final Context context;
    public final LoadListener listener;

    public WallpaperLoader(Context context, LoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * id, name and image are required, and a missing one throws JSONException and fails the whole
     * array. When absent, views and avg_rate default to "0" and total_rate to "". Items keep the
     * array's order.
     */
    public static ArrayList<WallpaperItem> parse(JSONArray array) throws JSONException {
        ArrayList<WallpaperItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            items.add(new WallpaperItem(o.getString("id"), o.getString("name"), o.getString("image"),
                    o.optString("views", "0"), o.optString("total_rate", ""), o.optString("avg_rate", "0")));
        }
        return items;
    }

    @Override
    protected void onPreExecute() {
        listener.onLoadStart();
    }

    @Override
    protected void onPostExecute(String body) {
        try {
            listener.onLoaded("true", parse(new JSONObject(body).getJSONArray("items")));
        } catch (JSONException e) {
            listener.onLoaded("false", new ArrayList<>());
        }
    }
}
