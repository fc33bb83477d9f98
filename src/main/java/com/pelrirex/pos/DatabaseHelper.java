/*
 * Creates the local SQLite database with one USERS table of auto-numbered ids, user names and
 * passwords; SQLiteOpenHelper calls onCreate the first time the database file is opened.
 */
package com.pelrirex.pos;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

  private static final String DB_NAME = "MY_COMPANY";
  /**
   * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open of an existing
   * database.
   */
  private static final int DB_VERSION = 1;
  private static final String CREATE_DB_QUERY = "CREATE TABLE USERS ( _ID INTEGER PRIMARY KEY AUTOINCREMENT, user_name TEXT NOT NULL, password TEXT NOT NULL );";

  public DatabaseHelper(final Context context) {
    super(context, DB_NAME, null, DB_VERSION);
  }

  @Override
  public void onCreate(final SQLiteDatabase db) {
    db.execSQL(CREATE_DB_QUERY);
  }

  @Override
  public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    db.execSQL("DROP TABLE IF EXISTS USERS");
  }

}
