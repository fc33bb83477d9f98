/*
 * Records the running app's version and device details on the first command record in the lookup
 * and saves that record in the background. saveAppVersion fills the record through
 * createDeviceInfo on the calling thread. It then hands a one-item batch to IDBService on
 * AsyncTask's executor. Failures in either step are printed and swallowed, so the caller never
 * sees an error.
 */
package com.pelrirex.pos.bl.foh;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.CommandBaseModel;
import com.pelrirex.pos.model.DeviceInfoBaseModel;
import com.pelrirex.pos.services.IDBService;
import com.pelrirex.pos.util.NetworkUtil;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class CommandBl implements ICommandBl {
   private final IDBService dbService;

   @Inject
   public CommandBl(@Named("DBService") IDBService DBService) {
      this.dbService = DBService;
   }

   @Override
   public void saveAppVersion(Context context) {
      try {
         // With no command record, nothing is filled or saved.
         if (POSApplication.lookupWrapper.getLookUpCommand().getCommandBaseModels().size() > 0) {
            CommandBaseModel command = POSApplication.lookupWrapper.getLookUpCommand().getCommandBaseModels().get(0);
            // If the package lookup fails here, the outer catch prints the exception and no save
            // is started.
            createDeviceInfo(context, command, false);

            AsyncTask.execute(() -> {
               try {
                  List<Object> entries = new ArrayList<Object>();
                  entries.add(command);

                  // saveBatch gets the channel and the app uid, and its result is passed to
                  // Utilities.sleeper.
                  Utilities.sleeper(dbService.saveBatch(entries, POSApplication.lookupWrapper.getChannel(),
                           POSApplication.POSApp.getUid(), true));
               } catch (Exception e) {
                  e.printStackTrace();
               }
            });
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void createDeviceInfo(Context context, CommandBaseModel command, boolean isUpgrade) throws PackageManager.NameNotFoundException {

      // Looks up this app's own package, which can throw NameNotFoundException to the caller.
      PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      command.setIsUpgrade(isUpgrade);
      command.setProfileType(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileType());
      // A new DeviceInfoBaseModel replaces any earlier device info on the command.
      command.setDeviceInfo(new DeviceInfoBaseModel());
      command.getDeviceInfo().setLocalIp(NetworkUtil.getLocalIp());
      command.getDeviceInfo().setIsRooted(NetworkUtil.isRoot());
      if (info != null) {
         command.getDeviceInfo().setVersionName(info.versionName);
         // The version code is stored as text.
         command.getDeviceInfo().setVersionCode(String.valueOf(info.versionCode));
      }
   }
}
