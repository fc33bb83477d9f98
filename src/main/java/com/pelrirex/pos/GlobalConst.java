/*
 * Holds app-wide constants: relative storage folders, file names, day and month limits, timeout
 * values, and status and error strings shared across the app. Some fields are final, while the
 * others are plain static fields that any code can reassign at run time, so their value may differ
 * from the one written here.
 */
package com.pelrirex.pos;

public class GlobalConst {

  /**
   * Folder paths are relative, with no leading slash, so callers join them onto a base location.
   */
  public static final String SIGNATURE_FOLDER = "signature/image";
  public static final String EMPLOYEE_PATH = "employee/image";
  public static final String WALL_PAPER_PATH = "wall/image";
  public static final String MARKETING_VIDEO_FOLDER = "marketing/video";
  public static final String IMAGE_FOLDER = "slideshow/image";
  public static final String COUPON_LOGO_PATH = "couponlogo/image";
  /**
   * Not final, unlike the folder constants above.
   */
  public static String FILE_WALL_PAPER_LEFT = "leftwallpaper.jpg";
  public static final int PAYROLL_MAX_DAYS = 31;
  public static final int QUICK_PAYROLL_YEARS = 1;
  public static final int RECONCILE_MAX_DAYS = 31;
  public static final int CLOSE_OUT_MAX_DAYS = 31;
  public static final int CALENDAR_PREV_MONTHS = 24;
  public static final String NEW_VERSION = "1000";
  /**
   * TRANS_FAIL and TRANS_TIME_OUT are short status codes, each paired with a longer user-facing
   * message in the fields that follow.
   */
  public static String TRANS_FAIL = "UNAVAILABLE";
  public static String TRANS_FAIL_MESSAGE = "YOUR INTERNET IS DOWN !!! CAN'T PERFORM THIS TASK RIGHT NOW";
  public static String TRANS_TIME_OUT = "TIME_OUT";
  public static String NO_INTERNET_TIME_OUT = "Internet is down. Couldn't get data";
  public static String GIFT_CARD_BALANCE_ERROR = "BALANCE";
  /**
   * Timeouts here are plain ints with no unit checked by this class.
   */
  public static int TRANS_TIME_OUT_SECONDS = 20;
  public static int TRANS_TIME_OUT_SAVE_ENTITY = 20;
  public static int FIRESTORE_WAIT = 1001;
  public static int QUERY_TIME_OUT_SECONDS = 30;
  public static int TRANS_COUNT_TIME_OUT = 10;
  public static int TRANS_ERROR_CODE = -99;

  public static String FILE_WALL_PAPER = "wallpaper.jpg";
  public static String FILE_STORE_LOGO = "logo.jpg";
  public static String FILE_STORE_COUPON = "coupon.jpg";
  public static int LAST_REFRESH_MILLI = 300;
  public static String RECORD_NOT_FOUND = "Can't find record";
  public static String RECORD_NOT_FOUND_DELETE = "Can't find item to delete";
  public static String PERMISSION_DENY = "PERMISSION_DENIED";
  public static String LOCK_ON_STATION = "LOCKED ON STATION";
  /**
   * TEST_CODE_FROM and TEST_CODE_TO bound a span of nine values, 999900001 through 999900009.
   */
  public static int TEST_CODE_FROM = 999900001;
  public static int TEST_CODE_TO = 999900009;

  public static String APPT_FAKE_ID = "0123456789";
  public static String APK_NAME = "update.apk";

}
