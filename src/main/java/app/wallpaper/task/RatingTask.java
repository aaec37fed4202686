/*
 * Tells the listener on the main thread that the request is starting, fetches in the background,
 * then reports the parsed answer once.
 */
package app.wallpaper.task;

import org.json.JSONException;
import org.json.JSONObject;

import app.wallpaper.listener.RatingListener;

/**
 * Sends a rating, or asks for this device's stored one; the server answers
 * {"success","message","rate"}. No answer (JSONException) is reported as ("false", "", 0).
 */
public class RatingTask extends ServerTask {
    public final RatingListener listener;

    public RatingTask(RatingListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onRatingStart();
    }

    @Override
    protected void onPostExecute(String body) {
        try {
            JSONObject o = new JSONObject(body);
            // rate arrives as a string and is parsed to a float; for example "4.5" gives 4.5f.
            listener.onRatingResult(o.getString("success"), o.getString("message"), Float.parseFloat(o.getString("rate")));
        } catch (JSONException e) {
            listener.onRatingResult("false", "", 0f);
        }
    }
}
