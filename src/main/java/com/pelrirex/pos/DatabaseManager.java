/*
 * Wraps create, read, update and delete calls on the USERS table that DatabaseHelper defines.
 * open() must run first: it builds the helper and the writable database that every other method
 * uses, and close() releases the helper. Both query methods return cursors already moved to their
 * first row.
 */
package com.pelrirex.pos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {

  private DatabaseHelper dbHelper;
  private SQLiteDatabase database;
  private final Context context;

  public DatabaseManager(final Context ctx) {
    context = ctx;
  }

  public void close() {
    dbHelper.close();
  }

  public void delete(final long id) {
    // The id is a long, so it is joined straight into the where clause; with _ID as primary key
    // this removes at most one row.
    database.delete("USERS", "_ID" + "=" + id, null);
  }

  public Cursor fetch() {

    final String[] columns = new String[]{"_ID", "user_name", "password"};
    final Cursor cursor = database.query("USERS", columns, null, null, null, null, null);
    if (cursor != null) {
      // On an empty result moveToFirst returns false, which is ignored here, so callers must check
      // the cursor's count before reading.
      cursor.moveToFirst();
    }
    return cursor;
  }

  public Cursor getData(String userid) {
    String query = "SELECT * FROM USERS WHERE user_name = ?";
    // bound as a parameter; a null name is matched as the text "null"
    Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(userid)});
    if (cursor != null) {
      cursor.moveToFirst();
    }
    return cursor;
  }

  public void insert(final String name, final String pwd) {
    final ContentValues contentValues = new ContentValues();
    contentValues.put("user_name", name);
    contentValues.put("password", pwd);
    // SQLiteDatabase.insert reports failure by returning -1, which this method does not pass on.
    database.insert("USERS", null, contentValues);
  }

  public DatabaseManager open() {
    dbHelper = new DatabaseHelper(context);
    // The first call on a new device creates the file and runs DatabaseHelper.onCreate.
    database = dbHelper.getWritableDatabase();
    return this;
  }

  public int update(final long id, final String name, final String pwd) {
    final ContentValues contentValues = new ContentValues();
    contentValues.put("user_name", name);
    contentValues.put("password", pwd);
    // Returns the number of rows changed: 1 when the id exists, 0 otherwise.
    return database.update("USERS", contentValues, "_ID" + "=" + id, null);
  }

}
