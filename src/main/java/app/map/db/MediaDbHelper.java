/*
 * Manages a SQLite database with a single media table, where each row holds a type, a url, a
 * location name and coordinates. The schema is version 1. An upgrade drops the table and recreates
 * it, so stored rows are lost rather than migrated. deleteById looks up the rows matching an id,
 * then deletes each one by the id read back from it.
 */
package app.map.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MediaDbHelper extends SQLiteOpenHelper {

    public MediaDbHelper(Context context) {
        // Raising this version number makes onUpgrade run on existing installs.
        super(context, "Media.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE media (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, url VARCHAR(255), locationName VARCHAR(255), locationLat DOUBLE(255), locationLon DOUBLE(255));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS media");
        // This statement must stay identical to the one in onCreate, or fresh and upgraded
        // databases will differ.
        db.execSQL("CREATE TABLE media (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, url VARCHAR(255), locationName VARCHAR(255), locationLat DOUBLE(255), locationLon DOUBLE(255));");
    }

    public void deleteById(String id) {
        // The id is bound as a parameter of a LIKE pattern rather than concatenated into the
        // query.
        String statement = "SELECT * FROM media WHERE id LIKE ?";

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(statement, new String[]{String.valueOf(id)});

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int count = 0;
            // The count guard caps the loop at the row count read before any delete ran.
            while (!cursor.isAfterLast() && (count < cursor.getCount())) {
                count = count + 1;

                // Column 0 of SELECT * is the id column, so each delete targets exactly the
                // current row.
                db.delete("media", "id=" + cursor.getString(0), null);
                cursor.moveToNext();
            }
        }
        cursor.close();
    }
}
