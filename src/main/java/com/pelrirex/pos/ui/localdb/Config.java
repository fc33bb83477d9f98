/*
 * Holds the database, table and column names that DatabaseHelper uses to build the customer table
 * and DatabaseQuery uses to read and write rows, so renaming one here changes both the schema and
 * every query.
 */
package com.pelrirex.pos.ui.localdb;

public class Config {
    public static final String DATABASE_NAME = "pos-db";
    public static final String TABLE_CUSTOMER = "customer";
    /**
     * Primary key of the customer table, stored as TEXT.
     */
    public static final String COLUMN_CUSTOMER_ID = "_id";
    public static final String COLUMN_CELL_PHONE =  "cellPhone";
    public static final String COLUMN_OTHER_PHONE =  "otherPhone";
    public static final String COLUMN_EMAIL =  "email";
    public static final String COLUMN_FULL_NAME =  "fullName";
    public static final String COLUMN_FIRST_NAME =  "firstName";
    public static final String COLUMN_LAST_NAME =  "lastName";
    public static final String COLUMN_IS_ACTIVE =  "isActive";
    public static final String COLUMN_CUSTOMER_ITEMS =  "customerItems";
    public static final String COLUMN_CHANNEL =  "channel";
    public static final String COLUMN_UPDATE_AT =  "updateAt";
    public static final String COLUMN_CREATE_AT =  "createAt";
    /**
     * Kit and uid lists are each stored in one delimiter-joined string by DatabaseQuery, not in
     * separate tables.
     */
    public static final String COLUMN_KIT =  "kit";
    public static final String COLUMN_UIDS =  "uid";


}
