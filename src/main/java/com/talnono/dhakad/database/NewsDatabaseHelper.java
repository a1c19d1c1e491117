/*
 * Stores news JSON text in the DhakadsIndiaNews table of news.db, keyed by contentId next to an
 * autoincrement id. saveNews updates the row when the contentId already exists and inserts one
 * otherwise. deleteNews removes rows by contentId. getNewsList and getContentIds read every row,
 * returning the NewsList and contentId columns. onUpgrade drops and recreates the table, losing
 * stored rows.
 */
package com.talnono.dhakad.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class NewsDatabaseHelper
        extends SQLiteOpenHelper {

    private static final String TAG = NewsDatabaseHelper.class.getSimpleName();
    private Context context;

    public NewsDatabaseHelper(Context context) {
        // Schema version 1; raising it makes SQLiteOpenHelper call onUpgrade.
        super(context, "news.db", null, 1);
        this.context = context;
    }

    public List<String> getNewsList() {
        List<String> newsList = new ArrayList<>();
        newsList.clear();
        String selectQuery = "SELECT  * FROM DhakadsIndiaNews";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // Index 2 is NewsList given the column order in onCreate (id, contentId,
                // NewsList).
                newsList.add(cursor.getString(2));
            } while (cursor.moveToNext());
        }
        Log.e(TAG, "Get DB List" + newsList);
        cursor.close();
        return newsList;
    }

    public void deleteNews(int contentId) {
        SQLiteDatabase db = this.getWritableDatabase();

        // rowsDeleted is 0 when no row has that contentId.
        int rowsDeleted = db.delete("DhakadsIndiaNews", "contentId = ?", new String[]{String.valueOf(contentId)});
        Log.e(TAG, "deleted " + rowsDeleted);
        db.close();
    }

    public void saveNews(int contentId, String newsJson) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("contentId", contentId);
        cv.put("NewsList", newsJson);

        // Decides between update and insert. Saving contentId 7 twice inserts the first time and
        // updates the second, so one row remains.
        Cursor cursor = db.rawQuery("select * from DhakadsIndiaNews where contentId=?", new String[]{"" + contentId});
        boolean exist = (cursor.getCount() > 0);

        if (exist) {
            // Row is already present, update entry
            db.update("DhakadsIndiaNews", cv, "contentId=?", new String[]{String.valueOf(contentId)});
            Log.e(TAG, "UPDATED, contentId = " + contentId);
        } else {
            // Row is not present, insert new entry
            db.insert("DhakadsIndiaNews", null, cv);
            Log.e(TAG, "INSERTED, contentId = " + contentId);
        }

        cursor.close();
        db.close();
    }

    public List<Integer> getContentIds() {
        List<Integer> contentIds = new ArrayList<>();
        contentIds.clear();
        String selectQuery = "SELECT  * FROM DhakadsIndiaNews";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // Index 1 is contentId given the column order in onCreate.
                contentIds.add(cursor.getInt(1));
            } while (cursor.moveToNext());
        }

        Log.e(TAG, "Get DB List" + contentIds);
        cursor.close();
        return contentIds;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // contentId has no unique constraint, so saveNews's existence check is what keeps one row
        // per id.
        db.execSQL("CREATE TABLE DhakadsIndiaNews (id INTEGER PRIMARY KEY autoincrement,contentId INTEGER,NewsList TEXT)");
        Log.e(TAG, "DhakadsIndiaNews Table Created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Upgrading discards all stored news before the table is rebuilt.
        db.execSQL("DROP TABLE IF EXISTS DhakadsIndiaNews");
        onCreate(db);
    }
}
