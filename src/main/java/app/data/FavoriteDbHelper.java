/*
 * Stores favorite content items in a local SQLite database and reads them back as ContentItem
 * objects. The helper creates the Favorite table on first open and recreates it empty when the
 * schema version changes. Both read methods open the database, walk a cursor over SELECT * rows
 * and map columns by position in the order onCreate declares them, so the table layout and the
 * index reads must change together. DatabaseHolder offers one shared slot for a helper and its
 * open database.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.ContentItem;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDbHelper extends SQLiteOpenHelper {

    /**
     * Enum singleton holding one shared helper and database. closed starts true, and helper and
     * database start null until callers assign them.
     */
    public enum DatabaseHolder {
        /**
         * Sole enum constant; the JVM creates it once, giving one shared holder per process.
         */
        INSTANCE;

        public boolean closed = true;
        public FavoriteDbHelper helper;
        public SQLiteDatabase database;

        DatabaseHolder() {
        }
    }

    public FavoriteDbHelper(final Context context) {
        // Database file named AddtoFav at schema version 1; raising this number makes
        // SQLiteOpenHelper call onUpgrade on the next open.
        super(context, "AddtoFav", null, 1);
    }

    public ArrayList<Object> getAllFavorites() {
        ArrayList<Object> allFavoriteContents = new ArrayList<>();
        // Opening the database runs onCreate on first use, so the Favorite table exists before the
        // query.
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM Favorite";
        // SELECT * returns columns in table order (id, contentname, contentpath, contentcategory,
        // contenttype, contentmp3path, contentimage, contenttemplate), which the index reads below
        // rely on.
        Cursor c = db.rawQuery(selectQuery, null);
        // moveToFirst is false for an empty table, so the result is then an empty list rather than
        // null.
        if (c.moveToFirst()) {
            do {
                ContentItem favoriteItem = new ContentItem();
                // The id column is read as text and parsed back to an int.
                favoriteItem.id = Integer.parseInt(c.getString(0));
                favoriteItem.name = c.getString(1);
                favoriteItem.path = c.getString(2);
                favoriteItem.category = c.getString(3);
                favoriteItem.type = c.getString(4);
                favoriteItem.mp3Path = c.getString(5);
                favoriteItem.imageUrl = c.getString(6);
                favoriteItem.template = c.getString(7);
                allFavoriteContents.add(favoriteItem);
            } while (c.moveToNext());
        }
        c.close();
        return allFavoriteContents;
    }

    public List<ContentItem> getFavoriteById(int id) {
        List<ContentItem> favoriteData = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Since id is the primary key, the list holds at most one item, or none when no row
        // matches.
        String selectQuery = "SELECT * FROM Favorite WHERE id='" + id + "'";
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                ContentItem favoriteItem = new ContentItem();
                favoriteItem.id = Integer.parseInt(c.getString(0));
                favoriteItem.name = c.getString(1);
                favoriteItem.path = c.getString(2);
                favoriteItem.category = c.getString(3);
                favoriteItem.type = c.getString(4);
                favoriteItem.mp3Path = c.getString(5);
                favoriteItem.imageUrl = c.getString(6);
                favoriteItem.template = c.getString(7);
                favoriteData.add(favoriteItem);
            } while (c.moveToNext());
        }
        c.close();
        return favoriteData;
    }

    @Override public void onCreate(final SQLiteDatabase db) {
        String CREATE_TABLE_FAVORITE =
                "CREATE TABLE " + "Favorite" + "(" + "id" + " INTEGER PRIMARY KEY," + "contentname"
                        + " TEXT," + "contentpath" + " TEXT," + "contentcategory" + " TEXT,"
                        + "contenttype" + " TEXT," + "contentmp3path" + " TEXT," + "contentimage"
                        + " TEXT," + "contenttemplate" + " TEXT" + ")";
        db.execSQL(CREATE_TABLE_FAVORITE);
    }

    @Override public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
            final int newVersion) {
        // Upgrades discard all stored favorites: the table is dropped and rebuilt with the same
        // columns as onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + "Favorite");
        String CREATE_TABLE_FAVORITE =
                "CREATE TABLE " + "Favorite" + "(" + "id" + " INTEGER PRIMARY KEY," + "contentname"
                        + " TEXT," + "contentpath" + " TEXT," + "contentcategory" + " TEXT,"
                        + "contenttype" + " TEXT," + "contentmp3path" + " TEXT," + "contentimage"
                        + " TEXT," + "contenttemplate" + " TEXT" + ")";
        db.execSQL(CREATE_TABLE_FAVORITE);
    }
}
