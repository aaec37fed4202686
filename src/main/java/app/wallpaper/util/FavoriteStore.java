/*
 * One SQLiteOpenHelper for the app's database at version 1; onCreate makes all four tables the
 * first time the file is opened. load reads the fav or latest table into WallpaperItems. add and
 * remove change only fav, keyed by id.
 */
package app.wallpaper.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.wallpaper.model.WallpaperItem;

/**
 * The app's SQLite store: favorites ("fav"), the stored latest wallpapers ("latest"), categories
 * ("cat") and GIFs ("gif").
 */
public class FavoriteStore extends SQLiteOpenHelper {
    /**
     * Column order matters: load reads these columns by index, 0 to 5, in this order.
     */
    private static final String WALL_COLUMNS = "(id TEXT PRIMARY KEY, name TEXT, image TEXT, views INTEGER, total_rate INTEGER, rate REAL)";

    public FavoriteStore(Context context) {
        super(context, "wallpapers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE fav " + WALL_COLUMNS);
        db.execSQL("CREATE TABLE latest " + WALL_COLUMNS);
        db.execSQL("CREATE TABLE cat (cid TEXT PRIMARY KEY, cname TEXT, img TEXT, tot_wall TEXT)");
        db.execSQL("CREATE TABLE gif (gid TEXT PRIMARY KEY, image TEXT, views TEXT, total_rate TEXT, avg_rate TEXT, total_download TEXT, tags TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor query(String sql) {
        return getReadableDatabase().rawQuery(sql, null);
    }

    /** The wallpapers of table ("fav" or "latest"): as stored for "", else by "views" or "rate", highest first. */
    public ArrayList<WallpaperItem> load(String table, String order) {
        ArrayList<WallpaperItem> items = new ArrayList<>();
        // table and order are placed directly into the SQL, so they must be one of the names
        // listed above; for example ("fav", "views") runs SELECT * FROM fav ORDER BY views DESC.
        Cursor cursor = query("SELECT * FROM " + table + (order.isEmpty() ? "" : " ORDER BY " + order + " DESC"));
        while (cursor.moveToNext()) {
            // getString on the INTEGER and REAL columns returns their text form, which matches
            // WallpaperItem's string fields.
            items.add(new WallpaperItem(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5)));
        }
        cursor.close();
        return items;
    }

    public void add(WallpaperItem item) {
        ContentValues values = new ContentValues();
        values.put("id", item.id);
        values.put("name", item.name);
        values.put("image", item.imageUrl);
        values.put("views", item.views);
        values.put("total_rate", item.totalRate);
        values.put("rate", item.averageRate);
        // CONFLICT_REPLACE makes adding an id that already exists overwrite that row instead of
        // failing, so favoriting twice keeps a single row.
        getWritableDatabase().insertWithOnConflict("fav", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void remove(String id) {
        // Removing an id that isn't stored deletes nothing.
        getWritableDatabase().delete("fav", "id = ?", new String[]{id});
    }
}
