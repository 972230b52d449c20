package com.renvofen.mmc.almanac;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renvofen.mmc.BackupHelper;
import com.renvofen.mmc.dbhelper.CalendarDatabaseHelper;
import com.renvofen.mmc.organizer.CalendarEventManager;
import com.renvofen.mmc.toast.Layout2;

import java.util.ArrayList;

/**
 * The Class CategoryDao.
 */
public final class CategoryDao {

	/** The db helper. */
	CalendarDatabaseHelper dbHelper;
	
	/** The category table. */
	final String categoryTable = "Category_m";
	
	/** The category name column. */
	final String nameColumn = "U_CategoryName";
	
	/** The category id column. */
	final String idColumn = "I_CategoryID";

	/** The calendar event id column. */
	final String eventIdColumn = "I_CalendarEventID";
	
	/** The category type column. */
	final String typeColumn = "I_CategoryType";

	/** The category type of the default category. */
	final String defaultCategoryType = "2";
	/**
	 * Adds the category.
	 * 
	 * @param acVar
	 *            the activity
	 * @param name
	 *            the name
	 * @param colorCode
	 *            the color code
	 */
	public void addCategory(Activity acVar, String name, int colorCode) {
		
		// A new helper is built on every call and closed before returning, so no connection is
		// held between calls.
		dbHelper = new CalendarDatabaseHelper(acVar);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		// No uniqueness check is made here; checkCategoryExists reports whether a name is already
		// taken.
		ContentValues values = new ContentValues();
		values.put(nameColumn, name);
		values.put("U_ColorCode", colorCode);

		// Insert it into the database
		db.insert(categoryTable, null, values);
		db.close();
		dbHelper.close();
		// The backup request follows the close, so the written row is on disk first.
		BackupHelper.requestBackup(acVar);

	}

	/**
	 * Gets the categories.
	 * 
	 * @param acVar
	 *            the activity
	 * @return the categories
	 */
	public ArrayList getCategories(Activity acVar) {
		dbHelper = new CalendarDatabaseHelper(acVar);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		ArrayList<Layout2> categoryDetails = new ArrayList();

		// Columns are read by position below. Elsewhere in this class index 0 is the id and index
		// 2 the colour code, so reordering the Category_m columns changes what each setter
		// receives.
		Cursor c = db.rawQuery("select * from  `" + categoryTable + "` ", null);

		while (c.moveToNext()) {
			Layout2 articles = new Layout2();
			articles.setCount(c.getInt(0));
			articles.setLabel(c.getString(1));
			articles.setOffset(c.getInt(2));
			articles.setLimit(c.getInt(3));

			categoryDetails.add(articles);

		}
		c.close();
		db.close();
		dbHelper.close();
		return categoryDetails;

	}

	/**
	 * Update category.
	 * 
	 * @param acVar
	 *            the activity
	 * @param editedName
	 *            the edited name
	 * @param colorCode
	 *            the color code
	 * @param oldName
	 *            the old name
	 */
	public void updateCategory(Activity acVar, String editedName,
			int colorCode, String oldName) {

		dbHelper = new CalendarDatabaseHelper(acVar);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// If oldName matches no row, the id stays 0 and the update only touches a row whose id is
		// 0.
		int categoryId = 0;
		String sql3 = "SELECT * FROM " + categoryTable + " where "
				+ nameColumn + " = ?";
		Cursor cursor3 = db.rawQuery(sql3, new String[] { String.valueOf(oldName) });
		// When several rows share the name, the id of the last one read is used.
		while (cursor3.moveToNext()) {
			categoryId = cursor3.getInt(0);
		}
		cursor3.close();
		ContentValues values = new ContentValues();

		values.put(nameColumn, editedName);
		values.put("U_ColorCode", colorCode);
		db.update(categoryTable, values, idColumn + " =" + categoryId,
				null);
		Log.d("table", "updated");
		db.close();
		dbHelper.close();
		BackupHelper.requestBackup(acVar);

	}

	/**
	 * Delete category.
	 * 
	 * @param acVar
	 *            the activity
	 * @param categoryName
	 *            the category name
	 */
	public void deleteCategory(Activity acVar, String categoryName) {
		dbHelper = new CalendarDatabaseHelper(acVar);
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// The id must be read before the category row is deleted, because the events are found by
		// id and the row is found by name.
		int categoryId = 0;
		String sql = "SELECT * FROM " + categoryTable + " where "
				+ nameColumn + " = ?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(categoryName) });
		if (cursor.moveToFirst()) {
			categoryId = cursor.getInt(0);
		}
		cursor.close();
		// delete all events of the selected category
		String sql2 = "SELECT * FROM Event where I_CategoryID = '"
				+ categoryId + "'";
		Cursor cursor2 = db.rawQuery(sql2, null);
		try {
			while (cursor2.moveToNext()) {
				// Column 2 of Event is parsed as a long. A non-numeric value throws
				// NumberFormatException before the category row is deleted.
				String eventId = cursor2.getString(2);
				CalendarEventManager calver = new CalendarEventManager(acVar);
				calver.deleteEvent(Long.parseLong(eventId));

			}
		} catch (RuntimeException e) {
			db.close();
			dbHelper.close();
			throw e;
		} finally {
			cursor2.close();
		}

		// The category row is deleted after its events, so a failure while deleting events leaves
		// the category in place.
		db.delete(categoryTable, nameColumn + "=?", new String[] { String.valueOf(categoryName) });
		Log.d("table", "deleted");
		db.close();
		dbHelper.close();
		BackupHelper.requestBackup(acVar);

	}

	/**
	 * Check category exists.
	 * 
	 * @param acVar
	 *            the context
	 * @param name
	 *            the name
	 * @return "Category Name Exists" if a category with this name exists, else an empty string
	 */
	public String checkCategoryExists(Context acVar, String name) {
		String isExists = "";
		dbHelper = new CalendarDatabaseHelper(acVar);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "SELECT * FROM " + categoryTable + " where "
				+ nameColumn + " = ?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(name) });
		// Any matching row counts, so duplicate names also report the name as existing.
		if (cursor.moveToFirst()) {
			isExists = "Category Name Exists";
		}
		cursor.close();
		db.close();
		dbHelper.close();
		return isExists;
	}
	
	/**
	 * Gets the default category id.
	 * @param acVar the context.
	 * @return the default category id, or 1 if there is none.
	 */
	public int getDefaultCategoryId(Context acVar) {
		int categoryId = 1;
		// The literal 2 here has the same value as defaultCategoryType.
		String selectQuery = "SELECT I_CategoryID FROM " + categoryTable
				+ " where " + typeColumn + " = 2";
		dbHelper = new CalendarDatabaseHelper(acVar);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			// Only one column is selected, so the lookup by name resolves to index 0.
			categoryId = cursor.getInt(cursor.getColumnIndex("I_CategoryID"));
		}
		cursor.close();
		db.close();
		return categoryId;

	}

	/**
	 * Gets the color code of the named category.
	 * @param acVar the context.
	 * @param categoryName the category name.
	 * @return the color code, or 0 if the category does not exist.
	 */
	public int getCategoryColor(Context acVar,String categoryName) {
		int colorCode = 0;
		String selectQuery = "SELECT * FROM " + categoryTable
				+ " where " + nameColumn + " = ?";
		dbHelper = new CalendarDatabaseHelper(acVar);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(categoryName) });
		if (cursor.moveToFirst()) {
			// Index 2 of Category_m holds the colour code because the query selects every column.
			colorCode = cursor.getInt(2);
		}
		cursor.close();
		db.close();
		dbHelper.close();
		return colorCode;

	}
	
}
