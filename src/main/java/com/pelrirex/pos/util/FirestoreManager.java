/*
 * Builds three named Firebase apps from one set of options, which is chosen by server type and
 * number. One app backs a Realtime Database with disk persistence, one backs a Realtime Database
 * without it, and one backs Firestore. getSharedInstance creates the single instance, and its
 * constructor calls getFirestoreDb to set up all three. After that, the getters hand out the
 * databases, and each sign-in method logs a user into one app's FirebaseAuth. A completion
 * listener routes the task to the matching *Result method, which passes the user or the exception
 * to an AsyncToSyncFutureWrapper.
 */
package com.pelrirex.pos.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.model.dto.ServiceAccountDto;

import java.io.File;
import java.util.Date;

public class FirestoreManager
{

	/**
	 * Read only by getLogonInfo: "qa" picks the QA resource strings, and any other value picks a
	 * production set by serverNumber.
	 */
	private String servverType;
	private int serverNumber;
	private FirebaseApp fireStoreApp;
	private FirebaseApp firebaseAppPersist;
	private FirebaseApp firebaseAppNoPersist;
	private FirebaseFirestore firestoreDb;
	private FirebaseDatabase realTimeDB1;
	private FirebaseDatabase realTimeDB2;


	/**
	 * Deletes every file in the app's databases directory whose name contains "firebaseio" or
	 * "firestore". It is static and touches no instance state. Results of delete are ignored, so a
	 * file that cannot be removed stays without notice.
	 */
	public static void clearCache(Context context)
	{
		File cash = new File(context.getApplicationInfo().dataDir, "databases");

		if (cash.isDirectory()) {
			File[] files = cash.listFiles();
			if (files != null)
				for (File f : files) {
					if (f.getName().contains("firebaseio") || f.getName().contains("firestore"))
						f.delete();
				}
		}
	}


	/**
	 * Every field is read from string resources of the held context. With a non-"qa" type and a
	 * serverNumber other than 1, 3 or 50, no branch runs and the returned DTO has no fields set. A
	 * null servverType throws NullPointerException at equals.
	 */
	private ServiceAccountDto getLogonInfo() {
		ServiceAccountDto serviceAccount = new ServiceAccountDto();
		if (servverType.equals("qa")) {
			serviceAccount.setAppId(_context.getResources().getString(R.string.qa_google_app_id));
			serviceAccount.setApiKey(_context.getResources().getString(R.string.qa_google_api_key));
			serviceAccount.setDbUrl(_context.getResources().getString(R.string.qa_firebase_database_url));
			serviceAccount.setProjectId(_context.getResources().getString(R.string.qa_project_id));
			serviceAccount.setSendId(_context.getResources().getString(R.string.qa_gcm_defaultSenderId));
			serviceAccount.setStorageBucket(_context.getResources().getString(R.string.qa_google_storage_bucket));
		} else {

			if (serverNumber == 1) {
				serviceAccount.setAppId(_context.getResources().getString(R.string.prod1_google_app_id));
				serviceAccount.setApiKey(_context.getResources().getString(R.string.prod1_google_api_key));
				serviceAccount.setDbUrl(_context.getResources().getString(R.string.prod1_firebase_database_url));
				serviceAccount.setProjectId(_context.getResources().getString(R.string.prod1_project_id));
				serviceAccount.setSendId(_context.getResources().getString(R.string.prod1_gcm_defaultSenderId));
				serviceAccount.setStorageBucket(_context.getResources().getString(R.string.prod1_google_storage_bucket));

			} else if (serverNumber == 3) {
				serviceAccount.setAppId(_context.getResources().getString(R.string.prod3_google_app_id));
				serviceAccount.setApiKey(_context.getResources().getString(R.string.prod3_google_api_key));
				serviceAccount.setDbUrl(_context.getResources().getString(R.string.prod3_firebase_database_url));
				serviceAccount.setProjectId(_context.getResources().getString(R.string.prod3_project_id));
				serviceAccount.setSendId(_context.getResources().getString(R.string.prod3_gcm_defaultSenderId));
				serviceAccount.setStorageBucket(_context.getResources().getString(R.string.prod3_google_storage_bucket));

			} else if (serverNumber == 50) {
				serviceAccount.setAppId(_context.getResources().getString(R.string.prod50_google_app_id));
				serviceAccount.setApiKey(_context.getResources().getString(R.string.prod50_google_api_key));
				serviceAccount.setDbUrl(_context.getResources().getString(R.string.prod50_firebase_database_url));
				serviceAccount.setProjectId(_context.getResources().getString(R.string.prod50_project_id));
				serviceAccount.setSendId(_context.getResources().getString(R.string.prod50_gcm_defaultSenderId));
				serviceAccount.setStorageBucket(_context.getResources().getString(R.string.prod50_google_storage_bucket));

			}
		}

		return serviceAccount;
	}

	private static FirestoreManager instance;
	private Context _context;

	private FirestoreManager(Context context, String servverType, int serverNumber) {
		this._context = context;
		this.servverType = servverType;
		this.serverNumber = serverNumber;
		getFirestoreDb();
	}

	/**
	 * Only the first call's arguments count: once instance exists, later calls return it
	 * regardless of the context, type or number they pass.
	 */
	public static FirestoreManager getSharedInstance(Context context, String servverType, int serverNumber) {
		if (instance == null) {
			instance = new FirestoreManager(context, servverType, serverNumber);
		}


		return instance;
	}

	/**
	 * Runs from the listener in signInFireStore. On success it reads the current user back from
	 * the same app's FirebaseAuth; on failure it posts a toast and passes the task's exception
	 * with a null user.
	 */
	void signInFireStoreResult(AsyncToSyncFutureWrapper futureWrapper, Task task) {
		if (task.isSuccessful()) {
			FirebaseAuth auth = FirebaseAuth.getInstance(fireStoreApp);
			FirebaseUser signedInUser = auth.getCurrentUser();
			futureWrapper.onResult(signedInUser, null);
		} else {
			ToastService.postToastMessage("Logon FireStore failed");
			futureWrapper.onResult(null, task.getException());
		}
	}

	void signInFirebaseUserResult(AsyncToSyncFutureWrapper futureWrapper, Task task) {
		if (task.isSuccessful()) {
			FirebaseAuth auth = FirebaseAuth.getInstance(firebaseAppPersist);
			FirebaseUser signedInUser = auth.getCurrentUser();
			futureWrapper.onResult(signedInUser, null);
		} else {
			ToastService.postToastMessage("Logon Firebase failed");

			futureWrapper.onResult(null, task.getException());
		}
	}

	void signInFirebaseUser2Result(AsyncToSyncFutureWrapper futureWrapper, Task task) {
		if (task.isSuccessful()) {
			FirebaseAuth auth = FirebaseAuth.getInstance(firebaseAppNoPersist);
			FirebaseUser signedInUser = auth.getCurrentUser();
			futureWrapper.onResult(signedInUser, null);
		} else {
			ToastService.postToastMessage("Logon Firebase2 failed");
			futureWrapper.onResult(null, task.getException());
		}
	}


	public FirebaseFirestore getFirestoreDb() {
		// The null check makes setup run once. The constructor triggers it, so later calls only
		// return the stored instance.
		if (firestoreDb == null) {

			ServiceAccountDto serviceAccount = this.getLogonInfo();
			FirebaseOptions options = new FirebaseOptions.Builder()
					.setApplicationId(serviceAccount.getAppId())
					.setApiKey(serviceAccount.getApiKey())
					.setDatabaseUrl(serviceAccount.getDbUrl())
					.setStorageBucket(serviceAccount.getStorageBucket())
					.setProjectId(serviceAccount.getProjectId())
					.setGcmSenderId(serviceAccount.getSendId())
					.build();


			FirebaseFirestore.setLoggingEnabled(false);

			// Each FirebaseApp needs a distinct name, and initializeApp with a name already in use
			// throws IllegalStateException. The three apps share one FirebaseOptions but keep
			// separate auth sessions and database instances.
			firebaseAppPersist = FirebaseApp.initializeApp(_context, options, "first");
			realTimeDB1 = FirebaseDatabase.getInstance(firebaseAppPersist);
			
			// 1048576 bytes is 1 MiB. The Realtime Database requires cache size and persistence to
			// be set before the instance is first used.
			realTimeDB1.setPersistenceCacheSizeBytes(1048576L);
			realTimeDB1.setPersistenceEnabled(true);


			firebaseAppNoPersist = FirebaseApp.initializeApp(_context, options, "second");
			realTimeDB2 = FirebaseDatabase.getInstance(firebaseAppNoPersist);
			realTimeDB2.setPersistenceEnabled(false);

			fireStoreApp = FirebaseApp.initializeApp(_context, options, "fs");
			firestoreDb = FirebaseFirestore.getInstance(fireStoreApp);


			FirebaseFirestoreSettings settings;
			Date d = LocalStorage.getLastSaveCustomer(_context);
			String receiptPrinterName = _context.getApplicationContext().getSharedPreferences("pospref", 0).getString("StationName", "");
			// Firestore persistence stays off only while there is no last-saved-customer date and
			// the "StationName" preference is empty. If either is present, a disk cache of 10 ×
			// 1048576 bytes (10 MiB) is turned on.
			if(d == null && TextUtils.isEmpty(receiptPrinterName)) {
				settings = new FirebaseFirestoreSettings.Builder().setPersistenceEnabled(false).build();
			}else{
				settings = new FirebaseFirestoreSettings.Builder()
						.setPersistenceEnabled(true)
						.setCacheSizeBytes(10 * 1048576L)
						.build();
			}


			// Firestore accepts settings only before the instance is used for any read or write.
			// That holds here because the instance was just created.
			firestoreDb.setFirestoreSettings(settings);
		}

		return firestoreDb;
	}

	public FirebaseDatabase getRealTimeDB1()
	{
		return realTimeDB1;
	}

	public FirebaseDatabase getRealTimeDB2()
	{
		return realTimeDB2;
	}

	/**
	 * The return value comes from futureWrapper.get(), which signInFireStoreResult feeds with
	 * either the user or the task's exception.
	 */
	public FirebaseUser signInFireStore(String user, String password) {
		AsyncToSyncFutureWrapper futureWrapper = new AsyncToSyncFutureWrapper<>();
		FirebaseAuth auth = FirebaseAuth.getInstance(fireStoreApp);
		auth.signInWithEmailAndPassword(user, password).addOnCompleteListener(task -> signInFireStoreResult(futureWrapper, task));
		return (FirebaseUser) futureWrapper.get();

	}

	/**
	 * Same flow on the app named "first". get() is called for the outcome, and its value is
	 * discarded.
	 */
	public void signInFirebaseUser(String user, String password) {
		AsyncToSyncFutureWrapper futureWrapper = new AsyncToSyncFutureWrapper<>();
		FirebaseAuth auth = FirebaseAuth.getInstance(firebaseAppPersist);
		auth.signInWithEmailAndPassword(user, password).addOnCompleteListener(task -> signInFirebaseUserResult(futureWrapper, task));
		futureWrapper.get();
	}

	/**
	 * Same flow against the app named "second", whose Realtime Database keeps no local cache.
	 */
	public void signInFirebaseUser2(String user, String password) {
		AsyncToSyncFutureWrapper futureWrapper = new AsyncToSyncFutureWrapper<>();
		FirebaseAuth auth = FirebaseAuth.getInstance(firebaseAppNoPersist);
		auth.signInWithEmailAndPassword(user, password).addOnCompleteListener(task -> signInFirebaseUser2Result(futureWrapper, task));
		futureWrapper.get();
	}
}
