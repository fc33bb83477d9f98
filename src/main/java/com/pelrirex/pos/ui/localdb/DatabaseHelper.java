/*
 * Creates and versions the local SQLite database that holds the customer table, and hands out one
 * shared helper instance. onCreate builds the table from the names in Config, with every column
 * typed TEXT, and then adds a lookup index. onUpgrade discards the table and rebuilds it, so any
 * version change loses all stored customers.
 */
package com.pelrirex.pos.ui.localdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLite call onUpgrade on existing installs, which wipes the customer
     * table.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Shared by every caller of getInstance and guarded by its synchronized lock.
     */
    private static DatabaseHelper databaseHelper = null;

    private DatabaseHelper(@Nullable Context context) {
        super(context, Config.DATABASE_NAME, null, DATABASE_VERSION);
    }

    //Prevent App from creating different instance
    public static synchronized DatabaseHelper getInstance(Context context){
        // Only the context from the first call is kept; contexts passed to later calls are
        // ignored.
        if (databaseHelper == null){
            databaseHelper = new DatabaseHelper(context);
        }
        return databaseHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Every column is TEXT, so isActive holds "true" or "false" and dates hold formatted
        // strings, not native date values.
        String createTable = "CREATE TABLE " + Config.TABLE_CUSTOMER + "(" + Config.COLUMN_CUSTOMER_ID + " TEXT " + " PRIMARY KEY" +
                ", " + Config.COLUMN_CELL_PHONE + " TEXT " +
                ", " + Config.COLUMN_OTHER_PHONE + " TEXT" +
                ", " + Config.COLUMN_EMAIL + " TEXT " +
                ", " + Config.COLUMN_FULL_NAME + " TEXT " +
                ", " + Config.COLUMN_FIRST_NAME + " TEXT" +
                ", " + Config.COLUMN_LAST_NAME + " TEXT" +
                ", " + Config.COLUMN_IS_ACTIVE + " TEXT" +
                ", " + Config.COLUMN_CUSTOMER_ITEMS + " TEXT" +
                ", " + Config.COLUMN_CHANNEL + " TEXT" +
                ", " + Config.COLUMN_UPDATE_AT + " TEXT" +
                ", " + Config.COLUMN_CREATE_AT + " TEXT" +
                ", " + Config.COLUMN_KIT + " TEXT" +
                ", " + Config.COLUMN_UIDS + " TEXT" +
                ")";

        // The composite index puts cellPhone first, so SQLite can use it only for lookups that
        // filter on cellPhone, optionally followed by email and fullName.
        String index = String.format("CREATE INDEX customer_index ON %s (%s, %s, %s)", Config.TABLE_CUSTOMER, Config.COLUMN_CELL_PHONE, Config.COLUMN_EMAIL, Config.COLUMN_FULL_NAME);

        sqLiteDatabase.execSQL(createTable);
        // The index must come after the table it refers to.
        sqLiteDatabase.execSQL(index);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Runs for any old and new version pair, so every row is dropped rather than migrated.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+ Config.TABLE_CUSTOMER);

        onCreate(sqLiteDatabase);
    }


}
