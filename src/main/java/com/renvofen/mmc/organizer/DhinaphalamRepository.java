/*
 * Reads the birth_date rows for one month into a list of DhinaphalamItem, keeping each row's date
 * and description. The month column is selected but not stored. Each call opens a new database
 * helper and closes the helper, the database and the cursor in finally. Errors are logged, and the
 * items read so far are returned.
 */
package com.renvofen.mmc.organizer;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renvofen.mmc.dbhelper.CalendarDatabaseHelper;

import java.util.ArrayList;

public final class DhinaphalamRepository {

    /**
     * The Db.
     */
    static CalendarDatabaseHelper db;

    /**
     * Query dhinaphalams list.
     *
     * @param context  the context
     * @param selMonth the sel month
     * @return the list
     */
    public static ArrayList queryBirthDatesByMonth(final Context context, final String selMonth) {
        ArrayList dhinaphalamItemList = new ArrayList();
        // A new helper is created on every call and kept in the static db field until finally
        // closes it.
        db = new CalendarDatabaseHelper(context);
        SQLiteDatabase database = db.getReadableDatabase();
        Cursor cursor = null;
        try {
            // selMonth is bound as a query argument. A null selMonth becomes the text "null" and
            // matches no rows.
            cursor = database.rawQuery("SELECT date,month,description FROM birth_date where month =?",
                    new String[]{String.valueOf(selMonth)});
            // moveToFirst is false when no rows match, which yields an empty list.
            if (cursor.moveToFirst()) {
                do {
                    DhinaphalamItem dhinaphalam = new DhinaphalamItem();
                    dhinaphalam.date = cursor.getString(cursor.getColumnIndex("date"));
                    dhinaphalam.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    dhinaphalamItemList.add(dhinaphalam);
                } while (cursor.moveToNext());
            }
        } catch (Exception exception) {
            // After a failure mid-loop, the items already added are still returned.
            Log.e("DhinaphalamDiscription", "DhinaphalamDiscription Error", exception);
        } finally {
            if (db != null) {
                db.close();
            }
            if (database != null) {
                database.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return dhinaphalamItemList;
    }
}
