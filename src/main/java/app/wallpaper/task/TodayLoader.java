/*
 * Fetches the home JSON once, parses its today, latest, viewed and rated arrays with
 * WallpaperLoader.parse, and hands all four to HomeLoadListener. If the body is empty, or any one
 * array is missing or malformed, all four lists come back empty. So the home screen never shows
 * part of a failed answer.
 */
package app.wallpaper.task;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.wallpaper.ui.HomeLoadListener;

/** Fetches the home screen's today item and its latest, most viewed and top rated lists. */
public class TodayLoader extends ServerTask {
    public final Context context;
    public final HomeLoadListener listener;

    public TodayLoader(Context context, HomeLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(String body) {
        try {
            JSONObject home = new JSONObject(body);
            listener.onLoaded(WallpaperLoader.parse(home.getJSONArray("today")), WallpaperLoader.parse(home.getJSONArray("latest")),
                    WallpaperLoader.parse(home.getJSONArray("viewed")), WallpaperLoader.parse(home.getJSONArray("rated")));
        } catch (JSONException e) {
            listener.onLoaded(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        }
    }
}
