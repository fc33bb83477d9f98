/*
 * Stores customer records in the local SQLite customer table and reads them back as
 * SharedCustomerDtoBaseModel objects. Each method gets the shared DatabaseHelper with the
 * application context, opens the database and reports failures with a toast instead of throwing.
 * setupContents and the bulk binder flatten a model into column values, joining the kit and uid
 * lists into delimited strings. parseData reverses this for the row under a cursor and uses
 * dtoMakerBl to turn kit names back into kits. Completed writes record the current time through
 * LocalStorage, and deleteAll clears it.
 */
package com.pelrirex.pos.ui.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.KitBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.util.LocalStorage;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

public class DatabaseQuery implements IDatabaseQuery {

    /**
     * Converts between kit strings and kit names on write (parseKit) and on read (getKit).
     */
    private final IDtoMakerBl dtoMakerBl;
    /**
     * Application context, so every call reaches the same DatabaseHelper singleton.
     */
    private final Context context;
    /**
     * Each list entry is followed by this delimiter; because "|" is a regex metacharacter, the
     * reads split on the escaped form "\\|".
     */
    private static final String  delimeter = "|";

    @Inject
    public DatabaseQuery(@Named("dtoMakerBl") IDtoMakerBl dtoMakerBl) {
        this.dtoMakerBl = dtoMakerBl;
        context = POSApplication.POSApp.getApplicationContext();
    }

    /**
     * Reads the row the cursor is currently on, so the caller must already have moved the cursor
     * onto a row.
     */
    private SharedCustomerDtoBaseModel parseData(Cursor cursor) {
        SharedCustomerDtoBaseModel customer = new SharedCustomerDtoBaseModel();
        customer.setId(cursor.getString(cursor.getColumnIndex(Config.COLUMN_CUSTOMER_ID)));
        customer.setCellPhone(cursor.getString(cursor.getColumnIndex(Config.COLUMN_CELL_PHONE)));
        customer.setOtherPhone(cursor.getString(cursor.getColumnIndex(Config.COLUMN_OTHER_PHONE)));
        customer.setEmail(cursor.getString(cursor.getColumnIndex(Config.COLUMN_EMAIL)));
        customer.setFullName(cursor.getString(cursor.getColumnIndex( Config.COLUMN_FULL_NAME)));
        customer.setFirstName(cursor.getString(cursor.getColumnIndex( Config.COLUMN_FIRST_NAME)));
        customer.setLastName(cursor.getString(cursor.getColumnIndex(Config.COLUMN_LAST_NAME)));
        // parseBoolean returns true only for "true", ignoring case, so a null or any other stored
        // text reads as inactive.
        customer.setIsActive(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex( Config.COLUMN_IS_ACTIVE))));
        customer.setCustomerItem(cursor.getString(cursor.getColumnIndex(Config.COLUMN_CUSTOMER_ITEMS)));
        customer.setChannels(cursor.getString(cursor.getColumnIndex(Config.COLUMN_CHANNEL)));
        // The current time serves as the fallback for either date column when it is empty.
        String createdAt = DateUtils.format(new Date(), "MM/dd/yyyy h:mm a", Locale.US );
        String updatedAt = cursor.getString(cursor.getColumnIndex(Config.COLUMN_UPDATE_AT));
        customer.setUpdatedAt(DateUtils.formatDate(TextUtils.isEmpty( updatedAt) ? createdAt : updatedAt, "MM/dd/yyyy h:mm a", Locale.US));
        String column_updated = cursor.getString(cursor.getColumnIndex(Config.COLUMN_CREATE_AT));
        customer.setCreatedAt(DateUtils.formatDate(!TextUtils.isEmpty(column_updated)  ? column_updated : createdAt, "MM/dd/yyyy h:mm a", Locale.US));

        customer.setKits(new ArrayList<>());
        String[] kits = TextUtils.split(cursor.getString(cursor.getColumnIndex(Config.COLUMN_KIT)), "\\"+delimeter);
        for (String kitName: kits) {
            if(!TextUtils.isEmpty(kitName)) {
                // Only the name is known from storage, so the other fields are left blank for
                // getKit to build from.
                KitBaseModel tempKit = new KitBaseModel();
                tempKit.setId("");
                tempKit.setKitName(kitName);
                tempKit.setDescription("");
                tempKit.setKitNumber("");
                dtoMakerBl.getKit(tempKit);
                customer.getKits().add( dtoMakerBl.getKit(tempKit));
            }
        }

        customer.setUid(new ArrayList<>());
        // A stored value such as "u1|u2|" splits into "u1", "u2" and a trailing empty entry, which
        // the empty check drops.
        for(String uid : TextUtils.split(cursor.getString(cursor.getColumnIndex(Config.COLUMN_UIDS)), "\\"+ delimeter)) {
            if(!TextUtils.isEmpty(uid))
                customer.getUid().add(uid);
        }

        return customer;
    }

    /**
     * Builds the column values that add and updateCustomer write. Because the id is included, an
     * update rewrites the key with the same value.
     */
    private ContentValues setupContents(SharedCustomerDtoBaseModel customer){
        ContentValues contentValues = new ContentValues();
        contentValues.put(Config.COLUMN_CUSTOMER_ID, customer.getId());
        contentValues.put(Config.COLUMN_CELL_PHONE,  customer.getCellPhone());
        contentValues.put(Config.COLUMN_OTHER_PHONE,  customer.getOtherPhone());
        contentValues.put(Config.COLUMN_EMAIL, customer.getEmail());
        contentValues.put(Config.COLUMN_FULL_NAME, customer.getFullName());
        contentValues.put(Config.COLUMN_FIRST_NAME,  customer.getFirstName());
        contentValues.put(Config.COLUMN_LAST_NAME, customer.getLastName());
        contentValues.put(Config.COLUMN_IS_ACTIVE,  String.valueOf(customer.getIsActive()));
        contentValues.put(Config.COLUMN_CUSTOMER_ITEMS,  customer.getCustomerItem());
        contentValues.put(Config.COLUMN_CHANNEL,  customer.getChannels());
        // One Date for both fallbacks, so a customer with neither date gets identical created and
        // updated times.
        Date date = new Date();
        if(customer.getUpdatedAt() == null)
            contentValues.put(Config.COLUMN_UPDATE_AT,  DateUtils.format(date, "MM/dd/yyyy h:mm a", Locale.US));
        else
            contentValues.put(Config.COLUMN_UPDATE_AT,  DateUtils.format(customer.getUpdatedAt(), "MM/dd/yyyy h:mm a", Locale.US));

        if(customer.getCreatedAt() == null)
            contentValues.put(Config.COLUMN_CREATE_AT,  DateUtils.format(date, "MM/dd/yyyy h:mm a", Locale.US));
        else
            contentValues.put(Config.COLUMN_CREATE_AT,  DateUtils.format(customer.getCreatedAt(), "MM/dd/yyyy h:mm a", Locale.US));


        // Each kit string is parsed and only its name goes in, followed by the delimiter, because
        // parseData rebuilds kits from names. Blank entries are left out. An empty list stores an
        // empty string.
        StringBuilder kits = new StringBuilder();
        for (String kit : customer.getKits()) {
            if (!TextUtils.isEmpty(kit.trim())) {
                kits.append(dtoMakerBl.parseKit(kit).getKitName()).append(delimeter);
            }
        }
        contentValues.put(Config.COLUMN_KIT, kits.toString());

        // Each uid is appended with the delimiter, so ["u1","u2"] becomes "u1|u2|". Unlike kits,
        // blank uids are kept here, but parseData skips them on read.
        StringBuilder uids = new StringBuilder();
        for (String uid : customer.getUid()) {
            uids.append(uid).append(delimeter);
        }
        contentValues.put(Config.COLUMN_UIDS, uids.toString());

        return contentValues;
    }

    @Override
    public long add(SharedCustomerDtoBaseModel customer) {
        long res = -1;
        SQLiteOpenHelper helper = DatabaseHelper.getInstance(context);
        try(SQLiteDatabase database = helper.getWritableDatabase()) {
            // insertOrThrow throws when the id already exists, because of the primary key. The
            // catch then leaves res at -1; on success it holds the new row ID.
            res = database.insertOrThrow(Config.TABLE_CUSTOMER, null, setupContents(customer));
            // Reached only when the insert succeeded.
            LocalStorage.saveLastSaveCustomer(context, DateUtils.now());
        }
        catch (Exception ex) {
            ToastService.postToastMessage("sql add failed: " + ex.getMessage());
        }

        return res;
    }

    @Override
    public void addBulk(List<SharedCustomerDtoBaseModel> customers) {
        // An empty list opens no database and leaves the saved time unchanged.
        if (customers.size() >0) {
            SQLiteOpenHelper helper = DatabaseHelper.getInstance(context);
            // Enables write-ahead logging on the shared helper, so it stays on for later
            // connections as well.
            helper.setWriteAheadLoggingEnabled(true);
            SQLiteDatabase database = helper.getWritableDatabase();
            // One Date is shared by all rows, so every customer missing a date gets the same
            // fallback time.
            Date date = new Date();
            // INSERT OR REPLACE overwrites a row with the same id instead of failing. The column
            // order here fixes the placeholder indexes 1 to 14 bound below.
            String sql = String.format("INSERT OR REPLACE INTO %s (%s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    Config.TABLE_CUSTOMER,
                    Config.COLUMN_CUSTOMER_ID,
                    Config.COLUMN_CELL_PHONE,
                    Config.COLUMN_OTHER_PHONE,
                    Config.COLUMN_EMAIL,
                    Config.COLUMN_FULL_NAME,
                    Config.COLUMN_FIRST_NAME,
                    Config.COLUMN_LAST_NAME,
                    Config.COLUMN_IS_ACTIVE,
                    Config.COLUMN_CUSTOMER_ITEMS,
                    Config.COLUMN_CHANNEL,
                    Config.COLUMN_UPDATE_AT,
                    Config.COLUMN_CREATE_AT,
                    Config.COLUMN_KIT,
                    Config.COLUMN_UIDS);


            // One transaction for the whole list avoids a separate commit per row.
            database.beginTransaction();
            SQLiteStatement stmt = database.compileStatement(sql);
            for (SharedCustomerDtoBaseModel customer : customers) {
                try {
                    // bindString throws on a null value, so a customer with any null text field
                    // fails here. Its toast is shown and the loop moves on to the next customer.
                    stmt.bindString(1, customer.getId());
                    stmt.bindString(2, customer.getCellPhone());
                    stmt.bindString(3, customer.getOtherPhone());
                    stmt.bindString(4, customer.getEmail());
                    stmt.bindString(5, customer.getFullName());
                    stmt.bindString(6, customer.getFirstName());
                    stmt.bindString(7, customer.getLastName());
                    stmt.bindString(8, String.valueOf(customer.getIsActive()));
                    stmt.bindString(9, customer.getCustomerItem());
                    stmt.bindString(10, customer.getChannels());
                    if(customer.getUpdatedAt() == null)
                        stmt.bindString(11, DateUtils.format(date, "MM/dd/yyyy h:mm a", Locale.US));
                    else
                        stmt.bindString(11,  DateUtils.format(customer.getUpdatedAt(), "MM/dd/yyyy h:mm a", Locale.US));
                    if(customer.getCreatedAt() == null)
                        stmt.bindString(12, DateUtils.format(date, "MM/dd/yyyy h:mm a", Locale.US));
                    else
                        stmt.bindString(12,  DateUtils.format(customer.getCreatedAt(), "MM/dd/yyyy h:mm a", Locale.US));

                    StringBuilder kits = new StringBuilder();
                    for (String kit : customer.getKits()) {
                        if (!TextUtils.isEmpty(kit.trim())) {
                            kits.append(dtoMakerBl.parseKit(kit).getKitName()).append(delimeter);
                        }
                    }
                    stmt.bindString(13, kits.toString());

                    StringBuilder uids = new StringBuilder();
                    for (String uid : customer.getUid()) {
                        uids.append(uid).append(delimeter);
                    }
                    stmt.bindString(14, uids.toString());
                    
                    stmt.executeInsert();
                    // Clearing the bindings lets the one compiled statement be reused for the next
                    // customer.
                    stmt.clearBindings();
                }
                catch (Exception ex) {
                    ToastService.postToastMessage("sql insertBulk failed: " + ex.getMessage());
                }
            }
            stmt.close();
            // The transaction is marked successful even if some rows failed, so the rows that did
            // insert are committed when endTransaction runs.
            database.setTransactionSuccessful();
            database.endTransaction();
            database.close();
            LocalStorage.saveLastSaveCustomer(context, DateUtils.now());
        }
    }

    @Override
    public void deleteAll() {
        SQLiteOpenHelper helper = DatabaseHelper.getInstance(context);

        try(SQLiteDatabase database = helper.getWritableDatabase()){
            // A null where clause deletes every row.
            database.delete(Config.TABLE_CUSTOMER, null, null);
            DatabaseUtils.queryNumEntries(database, Config.TABLE_CUSTOMER);
            // Clears the saved time instead of stamping it, so the store reads as never saved.
            LocalStorage.saveLastSaveCustomer(context, null);
        }
        catch (SQLiteException ex) {
            ToastService.postToastMessage("sql deleteAll failed: " + ex.getMessage());
        }
    }

    @Override
    public void deleteCustomer(String id) {
        SQLiteOpenHelper helper = DatabaseHelper.getInstance(context);

        try(SQLiteDatabase database = helper.getWritableDatabase()){
            // Deleting an id that is not present removes nothing, but the saved time is still
            // updated.
            database.delete(Config.TABLE_CUSTOMER, Config.COLUMN_CUSTOMER_ID + " = ? ", new String[]{id});
            LocalStorage.saveLastSaveCustomer(context, DateUtils.now());
        }
        catch (SQLiteException ex) {
            ToastService.postToastMessage("sql deleteCustomer failed: " + ex.getMessage());
        }
    }

    @Override
    public List<SharedCustomerDtoBaseModel> getAll() {
        List<SharedCustomerDtoBaseModel> customers = new ArrayList<>();
        SQLiteOpenHelper helper = DatabaseHelper.getInstance(context);
        try(SQLiteDatabase database = helper.getReadableDatabase()){
            // The null column, selection and order arguments return every column of every row in
            // no defined order.
            try(Cursor cursor = database.query(Config.TABLE_CUSTOMER, null, null, null, null, null, null, null)){
                if (cursor != null){
                    // An empty table skips the loop and returns an empty list. A failure partway
                    // through returns the customers parsed before the error.
                    if (cursor.moveToFirst()){
                        do {
                            SharedCustomerDtoBaseModel customer = parseData(cursor);
                            customers.add(customer);

                        } while (cursor.moveToNext());
                    }
                }
            }
        }
        catch (Exception ex) {
            ToastService.postToastMessage("sql getAll failed: " + ex.getMessage());
        }

        return customers;
    }

    @Override
    public SharedCustomerDtoBaseModel getById(String id) {

        SharedCustomerDtoBaseModel customer = null;
        SQLiteOpenHelper helper = DatabaseHelper.getInstance(context);
        try (SQLiteDatabase database = helper.getReadableDatabase()) {
            // Only the first matching row is parsed. The result stays null when nothing matches or
            // the query fails.
            try(Cursor cursor = database.query(Config.TABLE_CUSTOMER, null, Config.COLUMN_CUSTOMER_ID + " = ? ", new String[]{id}, null, null, null)){
                if (cursor.moveToFirst()){
                    customer = parseData(cursor);
                }
            }
        }
        catch (Exception ex) {
            ToastService.postToastMessage("sql getById failed: " + ex.getMessage());
        }

        return customer;
    }

    @Override
    public void updateCustomer(SharedCustomerDtoBaseModel customer) {
        SQLiteOpenHelper helper = DatabaseHelper.getInstance(context);
        try (SQLiteDatabase database = helper.getWritableDatabase()){
            // String.valueOf turns a null id into the text "null". If no row matches, nothing
            // changes, yet the saved time is still updated.
            database.update(Config.TABLE_CUSTOMER, setupContents(customer), Config.COLUMN_CUSTOMER_ID+ " = ? ", new String[]{String.valueOf(customer.getId())});
            LocalStorage.saveLastSaveCustomer(context, DateUtils.now());
        }
        catch (Exception ex) {
            ToastService.postToastMessage("sql updateCustomer failed: " + ex.getMessage());
        }
    }
}
