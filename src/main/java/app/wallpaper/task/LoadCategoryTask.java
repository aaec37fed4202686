/*
 * Runs a ServerTask GET, then on the main thread turns the body into CategoryItems and reports
 * them. Any parse failure, including the empty body that fetch returns when the server can't be
 * reached, ends in one call with "false" and an empty list. So the listener is called exactly once
 * either way.
 */
package app.wallpaper.task;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.wallpaper.listener.CategoryLoadListener;
import app.wallpaper.model.CategoryItem;

/** Fetches the categories ({"items":[{"cid","cname","image","total"}]}) from the server. */
public class LoadCategoryTask extends ServerTask {
    public final Context context;
    public final CategoryLoadListener listener;

    public LoadCategoryTask(Context context, CategoryLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(String body) {
        ArrayList<CategoryItem> categories = new ArrayList<>();
        try {
            JSONArray items = new JSONObject(body).getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.getJSONObject(i);
                // Every category gets type "a". If cid, cname, image or total is missing, the
                // exception drops the whole list, not just that entry.
                categories.add(new CategoryItem(o.getString("cid"), o.getString("cname"), o.getString("image"), "a", o.getString("total")));
            }
            listener.onLoaded("true", categories);
        } catch (JSONException e) {
            listener.onLoaded("false", new ArrayList<>());
        }
    }
}
