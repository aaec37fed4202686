package app.wallpaper.task;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.wallpaper.listener.LoadListener;
import app.wallpaper.model.WallpaperItem;

/** Fetches a list of wallpapers ({"items":[...]}) from the server and hands it to its listener. */
public class WallpaperLoader extends AsyncTask<String, Void, String> {
    public final Context context;
    public final LoadListener listener;

    public WallpaperLoader(Context context, LoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The body of a GET on url, or "" when the server can't be reached or fails. */
    public static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return "";
        }
    }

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
    protected String doInBackground(String... urls) {
        return fetch(urls[0]);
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
