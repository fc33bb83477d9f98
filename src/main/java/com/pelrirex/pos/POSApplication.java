/*
 * Application singleton that holds process-wide POS state and wires up services. onCreate sets up
 * logging and Paper storage, creates the screen and socket helpers, publishes itself in the static
 * POSApp and derives the device id. initializeServices(serverNumber) chooses the web API and
 * back-office URLs and builds the REST component; the server number it stores is then passed to
 * every FirestoreManager lookup in connectDb and the database getters, so it should run before
 * them. The scheduler start and stop methods share one field, and restartPos stops that alarm
 * before restarting the connection.
 */
package com.pelrirex.pos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.bl.ccprocessing.syvivia.SyviViaWrapper;
import com.pelrirex.pos.bl.lookup.LookupWrapper;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.di.components.DaggerFirestorePOSApplicationComponent;
import com.pelrirex.pos.di.components.DaggerServicesComponent;
import com.pelrirex.pos.di.components.FirestorePOSApplicationComponent;
import com.pelrirex.pos.di.components.ServicesComponent;
import com.pelrirex.pos.di.modules.RestAPIModule;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.api.SubscriptionPackageParentWebApiDto;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.scheduler.Scheduler;
import com.pelrirex.pos.sockets.SocketWrapper;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.initialize.StartConnection;
import com.pelrirex.pos.util.FirestoreManager;
import com.pelrirex.pos.util.ScreenSize;
import com.pelrirex.pos.util.TimberLogImplementation;
import com.pelrirex.pos.util.ToastService;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import io.paperdb.Paper;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class POSApplication extends Application implements HasActivityInjector {

  /**
   * Set in onCreate; static so code without a Context can reach the app and its state.
   */
  public static POSApplication POSApp;
  /**
   * Stays null until connectDb finds a Firestore database.
   */
  public static FirestorePOSApplicationComponent FireStoreAppComponent;
  /**
   * Rebuilt on each initializeServices call with the chosen base URL.
   */
  public static ServicesComponent ServicesComponent;
  public static LookupWrapper lookupWrapper;
  public static SyviViaWrapper syviViaWrapper;
  public static PrinterWrapper printerWrapper;
  /**
   * Written by setDeviceId; can differ from getMyDeviceId when an explicit id or a prefix is in
   * use.
   */
  public static String MY_DEVICE_ID;
  // The master password is not part of this build; null matches no entered text.
  public static final String MASTER_PWD = null;
  /**
   * Created lazily with EDCType.NONE by getCreditProcWrapper when no wrapper was set.
   */
  public CreditProcWrapper creditProcWrapper;
  /**
   * Always "pos"; passed to FirestoreManager and used as the back-office host prefix.
   */
  private final String serverType = "pos";
  @Inject
  public DispatchingAndroidInjector<Activity> dispatchingActivityInjector;
  private List<String> corpUids;
  private String uid;
  private boolean isPingTool;
  private boolean isFranchise;
  private boolean isSupportActivation;
  private boolean isSubscriptionPostPay;
  private Bitmap inServiceBitmap;
  private Bitmap queueBitmap;
  private StartConnection startConnection;
  private SubscriptionPackageParentWebApiDto subscriptionPackageParentWebApiDto;
  private String storeCoupon64;
  private String storeLogo64;
  private Scheduler scheduler;
  private ScreenSize screenSize;
  private SocketWrapper socketWrapper;
  private String posBackOfficeUrl;
  private String posWebApiBaseUrl;
  private String storeNumber;
  /**
   * Zero until initializeServices runs; every FirestoreManager lookup here receives it.
   */
  private int serverNumber;
  private String envieAPIKey = "";
  private Date currentBusinessDate;
  /**
   * Raw ANDROID_ID read in onCreate, stored without the POS prefix.
   */
  private String myDeviceId;
  private String defaultSyncGatewayCorpChannel;
  private String defaultSyncGatewayChannel;
  /**
   * Starts true, so the app counts as online until something sets it otherwise.
   */
  private boolean isInternetOn = true;
  private String deviceIdPrefix;
  private boolean isTestMode;

  /**
   * Injects this app only when the shared manager already holds a Firestore database; any failure
   * shows as a toast instead of being thrown, so callers cannot tell from a return value whether
   * it worked.
   */
  public void connectDb() {
    try {
      final FirestoreManager manager = FirestoreManager.getSharedInstance(getApplicationContext(), serverType, serverNumber);
      if (manager.getFirestoreDb() != null) {
        FireStoreAppComponent = DaggerFirestorePOSApplicationComponent
                .create();
        FireStoreAppComponent.inject(this);
      } else {
        ToastService.postToastMessage("Failed to initialized database");
      }
    } catch (Exception ex) {
      ToastService.postToastMessage(ex.getMessage());
    }
  }

  public List<String> getCorpUids() {
    return corpUids;
  }

  public void setCorpUids(List<String> corpUids) {
    this.corpUids = corpUids;
  }

  public CreditProcWrapper getCreditProcWrapper() {
    // A later setCreditProcWrapper call replaces this default wrapper.
    if (creditProcWrapper == null) {
      creditProcWrapper = new CreditProcWrapper(EDCType.NONE);
    }
    return creditProcWrapper;
  }

  public void setCreditProcWrapper(CreditProcWrapper creditProcWrapper) {
    this.creditProcWrapper = creditProcWrapper;
  }

  public Date getCurrentBusinessDate() {
    return currentBusinessDate;
  }

  public void setCurrentBusinessDate(Date currentBusinessDate) {
    this.currentBusinessDate = currentBusinessDate;
  }

  public String getDefaultSyncGatewayChannel() {
    return defaultSyncGatewayChannel;
  }

  public void setDefaultSyncGatewayChannel(String defaultSyncGatewayChannel) {
    this.defaultSyncGatewayChannel = defaultSyncGatewayChannel;
  }

  public String getDefaultSyncGatewayCorpChannel() {
    return defaultSyncGatewayCorpChannel;
  }

  public void setDefaultSyncGatewayCorpChannel(String defaultSyncGatewayCorpChannel) {
    this.defaultSyncGatewayCorpChannel = defaultSyncGatewayCorpChannel;
  }

  public String getDeviceIdPrefix() {
    return deviceIdPrefix;
  }

  public void setDeviceIdPrefix(String deviceIdPrefix) {
    this.deviceIdPrefix = deviceIdPrefix;
  }

  public String getEnvieAPIKey() {
    return envieAPIKey;
  }

  public void setEnvieAPIKey(String envieAPIKey) {
    this.envieAPIKey = envieAPIKey;
  }

  /**
   * Returns null when the manager lookup throws, so callers must handle a null database.
   */
  public FirebaseFirestore getFirestoreDatabase() {
    try {
      FirestoreManager manager = FirestoreManager.getSharedInstance(getApplicationContext(), serverType, serverNumber);
      return manager.getFirestoreDb();
    } catch (Exception ex) {
      Timber.e(ex.getMessage());
      return null;
    }
  }

  public Bitmap getInServiceBitmap() {
    return inServiceBitmap;
  }

  public void setInServiceBitmap(Bitmap inServiceBitmap) {
    this.inServiceBitmap = inServiceBitmap;
  }

  public boolean getIsFranchise() {
    return isFranchise;
  }

  public void setIsFranchise(boolean franchise) {
    isFranchise = franchise;
  }

  public boolean getIsInternetOn() {
    return isInternetOn;
  }

  public void setIsInternetOn(boolean internetOn) {
    isInternetOn = internetOn;
  }

  public boolean getIsTestMode() {
    return isTestMode;
  }

  public void setIsTestMode(boolean isTestMode) {
    this.isTestMode = isTestMode;
  }

  public boolean getIsPingTool() {
    return isPingTool;
  }

  public void setIsPingTool(boolean isPingTool) {
    this.isPingTool = isPingTool;
  }

  public boolean getIsSubscriptionPostPay() {
    return isSubscriptionPostPay;
  }

  public void setSubscriptionPostPay(boolean subscriptionPostPay) {
    isSubscriptionPostPay = subscriptionPostPay;
  }

  public boolean getIsSupportActivation() {
    return isSupportActivation;
  }

  public void setIsSupportActivation(boolean isSupportActivation) {
    this.isSupportActivation = isSupportActivation;
  }

  public String getMyDeviceId() {
    // Always adds the prefix to the raw id, e.g. ANDROID_ID abc123 gives POSabc123, whatever
    // setDeviceId stored in MY_DEVICE_ID.
    return String.format("POS%s", myDeviceId);
  }

  public String getPosBackOfficeUrl() {
    return posBackOfficeUrl;
  }

  public Bitmap getQueueBitmap() {
    return queueBitmap;
  }

  public void setQueueBitmap(Bitmap queueBitmap) {
    this.queueBitmap = queueBitmap;
  }

  public FirebaseDatabase getRealtimeDatabase() {
    try {
      FirestoreManager manager = FirestoreManager.getSharedInstance(getApplicationContext(), serverType, serverNumber);
      // Same lookup as getFirestoreDatabase, also returning null on failure.
      return manager.getRealTimeDB1();
    } catch (Exception ex) {
      Timber.e(ex.getMessage());
      return null;
    }
  }

  public FirebaseDatabase getRealtimeDatabase2() {
    try {
      FirestoreManager manager = FirestoreManager.getSharedInstance(getApplicationContext(), serverType, serverNumber);
      return manager.getRealTimeDB2();
    } catch (Exception ex) {
      Timber.e(ex.getMessage());
      return null;
    }
  }

  public ScreenSize getScreenSize() {
    return screenSize;
  }

  public String getServerType() {
    return serverType;
  }

  public SocketWrapper getSocketWrapper() {
    return socketWrapper;
  }

  public StartConnection getStartConnection() {
    return startConnection;
  }

  public void setStartConnection(StartConnection startConnection) {
    this.startConnection = startConnection;
  }

  public String getStoreCoupon64() {
    return storeCoupon64;
  }

  public void setStoreCoupon64(String base64) {
    this.storeCoupon64 = base64;
  }

  public String getStoreLogo64() {
    return storeLogo64;
  }

  public void setStoreLogo64(String base64) {
    this.storeLogo64 = base64;
  }

  public String getStoreNumber() {
    return storeNumber;
  }

  public void setStoreNumber(String storeNumber) {
    this.storeNumber = storeNumber;
  }

  public SubscriptionPackageParentWebApiDto getSubscriptionPackageParentWebApiDto() {
    return subscriptionPackageParentWebApiDto;
  }

  public void setSubscriptionPackageParentWebApiDto(SubscriptionPackageParentWebApiDto subscriptionPackageParentWebApiDto) {
    this.subscriptionPackageParentWebApiDto = subscriptionPackageParentWebApiDto;
  }

  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  /*this is for initialize everything needed to connect to server*/
  public void initializeServices(int serverNumber) {
    // Stored first so later FirestoreManager lookups use the same server.
    this.serverNumber = serverNumber;
    // server 1 is served by the hosts numbered 2
    if (serverNumber == 1) {
      this.posWebApiBaseUrl = String.format(" https://salonapi%s.vendor.example/api/v2/poswebapi/", serverNumber + 1);

      this.posBackOfficeUrl = String.format("https://%s%s.vendor.example/#/loginwithtoken/", serverType, serverNumber + 1);

    } else if (serverNumber >= 3) {
      // Servers 3 and up keep their own number, e.g. 4 gives salonapi4 and pos4; server 2, zero or
      // negative numbers leave both URLs as they were, which is null on a first call.
      this.posWebApiBaseUrl = String.format(" https://salonapi%s.vendor.example/api/v2/poswebapi/", serverNumber);
      this.posBackOfficeUrl = String.format("https://%s%s.vendor.example/#/loginwithtoken/", serverType, serverNumber);
    }
    // a setting (system property) points the web API at another server
    this.posWebApiBaseUrl = System.getProperty("pos.webapi.baseurl", posWebApiBaseUrl);
    // Replaces any earlier component, so code holding the old one keeps the old base URL.
    ServicesComponent = DaggerServicesComponent.builder().restAPIModule(new RestAPIModule(posWebApiBaseUrl)).build();

  }

  @SuppressLint("HardwareIds")
  @Override
  public void onCreate() {
    super.onCreate();
    new TimberLogImplementation().init();

    // Paper storage is initialised here, before any activity starts.
    Paper.init(this.getApplicationContext());

    screenSize = new ScreenSize();
    socketWrapper = new SocketWrapper();

    // Set before the next line, which reads ANDROID_ID through POSApp's content resolver.
    POSApp = this;
    myDeviceId = Settings.Secure.getString(POSApp.getContentResolver(), Settings.Secure.ANDROID_ID);
    // deviceIdPrefix is still null at this point, so MY_DEVICE_ID becomes POS plus ANDROID_ID.
    setDeviceId("");
  }

  public void restartPos() {
    try {
      // Does nothing until a StartConnection has been set; errors from stopping or restarting are
      // printed, not thrown.
      if (startConnection != null) {
        this.stopScheduler();

        startConnection.restart();
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A non-empty deviceId wins, then a non-empty prefix used alone, else POS plus ANDROID_ID; e.g.
   * setDeviceId("") with prefix STORE7 yields STORE7, and with no prefix yields POSabc123.
   */
  @SuppressLint("HardwareIds")
  public void setDeviceId(String deviceId) {
    if (TextUtils.isEmpty(deviceId)) {
      if(TextUtils.isEmpty(deviceIdPrefix)){
        MY_DEVICE_ID = String.format("POS%s", myDeviceId);
      } else {
        MY_DEVICE_ID = deviceIdPrefix;
      }
    } else {
      MY_DEVICE_ID = deviceId;
    }

  }

  @Override
  public DispatchingAndroidInjector<Activity> activityInjector() {
    // Returns the injected field, which is null if injection has not run.
    return dispatchingActivityInjector;
  }


  public void startScheduler(Date dateTimeCheck) {
    try {

      Date tomorrow = DateUtils.add(DateUtils.today(), 5, 1);
      Date alarmNextDay = DateUtils.concatenateDateTime(tomorrow, dateTimeCheck);

      // Each call replaces the scheduler field with a new Scheduler, so stopScheduler only reaches
      // the most recent one.
      scheduler = new Scheduler();
      scheduler.startAlarm(this, alarmNextDay);

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void stopScheduler() {
    // Does nothing if startScheduler never created a scheduler.
    if (scheduler != null) {
      scheduler.stopAlarmManager(this);
    }
  }
}
