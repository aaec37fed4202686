/*
 * Subclasses supply onPostExecute to parse the body. execute takes the URL as its parameter, and
 * doInBackground fetches it off the main thread.
 */
package app.wallpaper.task;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** A request to the API server: fetches the body of its URL in the background. */
public abstract class ServerTask extends AsyncTask<String, Void, String> {
    /** The body of a GET on url, or "" when the server can't be reached or fails. */
    public static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Allows ten seconds each for connecting and for reading; a timeout is an IOException,
            // so it also ends as "".
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The body is always decoded as UTF-8, whatever charset the server declares.
                return out.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return "";
        }
    }

    @Override
    protected String doInBackground(String... urls) {
        // Only urls[0] is fetched; any further URLs passed to execute are ignored.
        return fetch(urls[0]);
    }
}
