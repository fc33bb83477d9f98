/*
 * Maps customers between SharedCustomerDtoBaseModel and the SQLite "customer" table reached
 * through the DatabaseHelper singleton. setupContents turns a model into column values, and
 * parseData turns a cursor row back into a model. Caught failures are posted as toast messages
 * rather than rethrown, leaving getById null, getAll empty and add at -1. Writes that change data
 * record the current time through LocalStorage.saveLastSaveCustomer, and deleteAll sets it to
 * null.
 */
package com.pelrirex.pos.ui.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.util.LocalStorage;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public  class DatabaseQuerySave implements IDatabaseQuery {

  public Context context;
  /**
   * delimeter joins list entries on write. delimeterSplit is the same pipe escaped as a regex,
   * because TextUtils.split treats its separator as a pattern and a bare "|" would match the empty
   * string.
   */
  public static String delimeter = "|";
  public static String delimeterSplit = "\\|";

  @Inject
  public DatabaseQuerySave() { context = POSApplication.POSApp.getApplicationContext(); }

  @Override
  public SharedCustomerDtoBaseModel getById(String id) {
    SharedCustomerDtoBaseModel output = null;
    final SQLiteDatabase db =
        DatabaseHelper.getInstance(context).getReadableDatabase();
    Cursor cursor = null;
    String q = "_id = ? ";

    try {
      cursor = db.query(
          "customer",
          null,
          q,
          new String[] {id},
          null,
          null,
          null
      );

      // Only the first matching row is parsed, and if no row has that id, output stays null.
      if (cursor.moveToFirst()) {
        output = parseData(cursor);
      }
    } catch (Exception e) {
      ToastService.postToastMessage("sql getById failed: " + e.getMessage());
    } finally {
      if (null != cursor) {
        cursor.close();
      }

      db.close();
    }

    return output;
  }

  @Override
  public List<SharedCustomerDtoBaseModel> getAll() {
    final List<SharedCustomerDtoBaseModel> collection = new ArrayList<>();
    final SQLiteDatabase db =
        DatabaseHelper.getInstance(context).getReadableDatabase();

    Cursor cursor = null;

    try {
      cursor = db.query("customer", null,
          null, null, null, null, null, null);
      // On an empty table moveToFirst is false, so the result is an empty list, never null.
      if (cursor != null && cursor.moveToFirst()) {
        do {
          collection.add(parseData(cursor));
        } while (cursor.moveToNext());
      }
    } catch (Exception e) {
      ToastService.postToastMessage("sql getAll failed: " + e.getMessage());
    } finally {
      if (null != cursor) {
        cursor.close();
      }

      db.close();
    }

    return collection;
  }

  @Override
  public long add(SharedCustomerDtoBaseModel customer) {
    // Stays -1 when insertOrThrow throws, so callers see -1 for a failed insert and the new row id
    // otherwise.
    long addedRecordID = -1;

    try {
      final SQLiteOpenHelper databaseHelper =
          DatabaseHelper.getInstance(context);
      try (
          SQLiteDatabase db = databaseHelper.getWritableDatabase()
      ) {
        addedRecordID =
            db.insertOrThrow("customer", null,
                setupContents(customer));
        // Reached only when the insert did not throw, so a failed add leaves the last-save time
        // unchanged. try-with-resources closes the database afterwards.
        LocalStorage.saveLastSaveCustomer(context, DateUtils.now());
      }
    } catch (Exception e) {
      ToastService.postToastMessage("sql add failed: " + e.getMessage());
    }

    return addedRecordID;
  }

  @Override
  public void addBulk(List<SharedCustomerDtoBaseModel> customers) {
    // An empty list does nothing at all, including leaving the last-save time as it was.
    if (customers.size() > 0) {
      final SQLiteDatabase db =
          DatabaseHelper.getInstance(context).getWritableDatabase();

      db.beginTransaction();
      for (SharedCustomerDtoBaseModel customer: customers) {
        // A failing customer is skipped rather than rolling back the batch. insert reports its own
        // errors by returning -1, anything thrown here (for example from setupContents) is
        // toasted, and setTransactionSuccessful still runs after the loop so the other rows
        // commit.
        try {
          db.insert("customer", null,
              setupContents(customer));
        } catch (Exception e) {
          ToastService.postToastMessage("sql insertBulk failed: " +
              e.getMessage());
        }
      }
      db.setTransactionSuccessful();
      db.endTransaction();
      db.close();
      LocalStorage.saveLastSaveCustomer(context, DateUtils.now());
    }
  }

  @Override
  public void updateCustomer(SharedCustomerDtoBaseModel customer) {
    try {
      final SQLiteOpenHelper databaseHelper =
          DatabaseHelper.getInstance(context);

      try (
          SQLiteDatabase db = databaseHelper.getWritableDatabase()
      ) {
        String q = "_id = ? ";
        // Rows are matched on _id using the model's id as a string, and every column, _id
        // included, is rewritten from setupContents.
        db.update(
            "customer",
            setupContents(customer),
            q,
            new String[] { String.valueOf(customer.getId()) }
        );
        LocalStorage.saveLastSaveCustomer(context, DateUtils.now());
      }
    } catch (Exception e) {
      ToastService.postToastMessage("sql updateCustomer failed: " +
          e.getMessage());
    }
  }

  @Override
  public void deleteAll() {
    try {
      final SQLiteOpenHelper databaseHelper =
          DatabaseHelper.getInstance(context);

      try (
          SQLiteDatabase db = databaseHelper.getWritableDatabase()
      ) {
        db.delete("customer", null, null);
        DatabaseUtils.queryNumEntries(db,
            "customer");
        // Saving null instead of the current time marks that no customers are stored.
        LocalStorage.saveLastSaveCustomer(context, null);
      }
    } catch (SQLiteException e) {
      ToastService.postToastMessage("sql deleteAll failed: " +
          e.getMessage());
    }
  }

  @Override
  public void deleteCustomer(String id) {
    try {
      final SQLiteOpenHelper databaseHelper =
          DatabaseHelper.getInstance(context);

      try (
          SQLiteDatabase db = databaseHelper.getWritableDatabase()
      ) {
        String q = "_id = ? ";
        db.delete(
            "customer",
            q,
            new String[] { id }
        );
        LocalStorage.saveLastSaveCustomer(context, DateUtils.now());
      }
    } catch (SQLiteException e) {
      ToastService.postToastMessage("sql deleteCustomer failed: " +
          e.getMessage());
    }
  }

  private ContentValues setupContents(SharedCustomerDtoBaseModel model) {
    final ContentValues contentValues = new ContentValues();

    contentValues.put("_id", model.getId());
    contentValues.put("cellPhone",
        model.getCellPhone());
    contentValues.put("otherPhone",
        model.getOtherPhone());
    contentValues.put("email", model.getEmail());
    contentValues.put("fullName", model.getFullName());
    contentValues.put("firstName",
        model.getFirstName());
    contentValues.put("lastName", model.getLastName());
    // Stored as the text "true" or "false" so that parseData can read it back with
    // Boolean.parseBoolean.
    contentValues.put("isActive",
        String.valueOf(model.getIsActive()));
    contentValues.put("customerItems",
        model.getCustomerItem());
    contentValues.put("channel", model.getChannels());
    // Both dates use the pattern "MM/dd/yyyy h:mm a" in Locale.US, which parseData uses to read
    // them back, so the two places must change together.
    contentValues.put("updateAt",
        DateUtils.format(model.getUpdatedAt(), "MM/dd/yyyy h:mm a", Locale.US));
    contentValues.put("createAt",
        DateUtils.format(model.getCreatedAt(), "MM/dd/yyyy h:mm a", Locale.US));

    // Lists are flattened by appending a pipe after each entry: ["A","B"] becomes "A|B|" and an
    // empty list becomes "".
    StringBuilder sb = new StringBuilder();
    for (String s: model.getKits()) {
      sb.append(s).append(delimeter);
    }

    contentValues.put("kit", sb.toString());
    sb = new StringBuilder();
    for (String s: model.getUid()) {
      sb.append(s).append(delimeter);
    }

    contentValues.put("uid", sb.toString());
    return contentValues;
  }

  /**
   * Columns are read by name through getColumnIndex, so the table's column order does not matter
   * here.
   */
  private SharedCustomerDtoBaseModel parseData(Cursor cursor) {
    SharedCustomerDtoBaseModel model = new SharedCustomerDtoBaseModel();

    model.setId(
        cursor.getString(cursor.getColumnIndex("_id")));
    model.setCellPhone(
        cursor.getString(cursor.getColumnIndex("cellPhone")));
    model.setOtherPhone(
        cursor.getString(cursor.getColumnIndex("otherPhone")));
    model.setEmail(
        cursor.getString(cursor.getColumnIndex("email")));
    model.setFullName(
        cursor.getString(cursor.getColumnIndex("fullName")));
    model.setFirstName(
        cursor.getString(cursor.getColumnIndex("firstName")));
    model.setLastName(
        cursor.getString(cursor.getColumnIndex("lastName")));
    model.setIsActive(Boolean.parseBoolean(
        cursor.getString(cursor.getColumnIndex("isActive"))));
    model.setCustomerItem(
        cursor.getString(cursor.getColumnIndex("customerItems")));
    model.setChannels(
        cursor.getString(cursor.getColumnIndex("channel")));
    model.setUpdatedAt(
        DateUtils.formatDate(
            cursor.getString(cursor.getColumnIndex("updateAt")),
            "MM/dd/yyyy h:mm a",
            Locale.US
        )
    );
    model.setCreatedAt(
        DateUtils.formatDate(
            cursor.getString(cursor.getColumnIndex("createAt")),
            "MM/dd/yyyy h:mm a",
            Locale.US
        )
    );

    // Load kits
    List<String> kits = new ArrayList<>();
    String data = cursor.getString(cursor.getColumnIndex("kit"));
    // TextUtils.split keeps empty pieces, so "A|B|" yields "A", "B" and a trailing "", and the
    // isEmpty check drops that last one.
    for (String s: TextUtils.split(data, delimeterSplit)) {
      if (!TextUtils.isEmpty(s)) {
        kits.add(s);
      }
    }

    model.setKits(kits);

    //Load uid
    List<String> uid = new ArrayList<>();
    data = cursor.getString(cursor.getColumnIndex("uid"));
    for (String s: TextUtils.split(data, delimeterSplit)) {
      if (!TextUtils.isEmpty(s)) {
        uid.add(s);
      }
    }

    model.setUid(uid);

    return model;
  }
}
