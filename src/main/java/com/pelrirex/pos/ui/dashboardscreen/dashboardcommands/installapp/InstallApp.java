/*
 * Decides whether to download and install a newer APK, using the first app-info record held in the
 * shared lookup wrapper. It compares that record's version code with the version code of this
 * app's own package. When an update is needed and internet is on, it sets a status on the view and
 * starts a TinyTask that downloads the APK and then calls the view's installApk. In every other
 * handled case it either shows a toast or saves the current version through commandBl.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.installapp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.CommandBl;
import com.pelrirex.pos.bl.foh.SlideShowBl;
import com.pelrirex.pos.model.AppInfoBaseModel;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dashboardscreen.DashboardView;
import com.pelrirex.pos.util.NetworkUtil;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import javax.inject.Inject;

public class InstallApp {

    @Inject
    public DBService dbService;

    @Inject
    public SlideShowBl slideShowBl;

    @Inject
    public CommandBl commandBl;

    public DashboardView view;
    public Context context;

    public InstallApp(DashboardView view, Context context) {
        this.view = view;
        this.context = context;
        POSApplication.ServicesComponent.inject(this);
    }


    /**
     * Checks if the app is installed
     *
     * @param uri the package name to check
     * @return true if installed
     */
    private boolean isPackageInstalled(String uri) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that exception is the only signal used here. Flags 0 request no extra details.
        try {
            context.getPackageManager().getPackageInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    public void checkAndInstall(boolean isForceUpdate) {
        try {
            // All four conditions must hold, or the method does nothing and shows no toast, even
            // on a forced run. Only the first app-info record is ever read.
            if (POSApplication.lookupWrapper.getLookUpCommand().getCommandBaseModels().size() > 0
                    && POSApplication.lookupWrapper.getLookUpAppInfo().getAppInfoBaseModels().size() > 0
                    && !TextUtils.isEmpty(POSApplication.lookupWrapper.getLookUpAppInfo().getAppInfoBaseModels().get(0).getVersionCode())
                    && !TextUtils.isEmpty(POSApplication.lookupWrapper.getLookUpAppInfo().getAppInfoBaseModels().get(0).getApkUrl())) {

                // A version code that is not an integer, such as "1.2", makes parseInt throw. The
                // outer catch then shows that failure as an error dialog.
                int newVer = Integer.parseInt(POSApplication.lookupWrapper.getLookUpAppInfo().getAppInfoBaseModels().get(0).getVersionCode());
                String newVerName = POSApplication.lookupWrapper.getLookUpAppInfo().getAppInfoBaseModels().get(0).getVersionName();
                if (isPackageInstalled(POSApplication.lookupWrapper.getLookUpAppInfo().getAppInfoBaseModels().get(0).getAppPackage())) {
                    // The comparison uses this app's own package, taken from context, not the
                    // package checked just above.
                    PackageInfo pInfo = POSApplication.POSApp.getPackageManager().getPackageInfo(context.getPackageName(), 0);

                    boolean isNeedUpdate = false;
                    // On a normal run, an update happens only for a strictly higher version: 12
                    // against 11 updates, 11 against 11 does not. On a forced run, an equal
                    // version is reinstalled. An older one only shows a toast, leaves isNeedUpdate
                    // false, and falls through to saveAppVersion.
                    if (!isForceUpdate) {
                        if (newVer > pInfo.versionCode) {
                            isNeedUpdate = true;
                        }
                    } else {
                        if (newVer < pInfo.versionCode) {
                            ToastService.postToastMessage("Your version is newer");
                        } else {
                            isNeedUpdate = true;
                        }
                    }

                    if (isNeedUpdate) {
                        if (POSApplication.POSApp.getIsInternetOn()) {
                            view.showInstallApkStatus(String.format("Downloading new version!!!\n\nVer %s", newVerName), true);
                            // execute declares throws Exception, so a download failure propagates
                            // out of it instead of being handled inside. The constant true it
                            // returns is not checked in onSuccess.
                            TinyTask.perform(
                                    // update
                                    new IReturnResult<Boolean>() {
                                        @Override
                                        public Boolean execute() throws Exception {
                                            slideShowBl.downloadApk(POSApplication.lookupWrapper.getLookUpAppInfo().getAppInfoBaseModels().get(0).getApkUrl());
                                            return true;
                                        }
                                    })
                                    // when done
                                    .whenDone(new IDoThis<Boolean>() {
                                        @Override
                                        public GifDialog getDialog() {
                                            // Supplies the dialog labelled "Downloading" for this
                                            // task.
                                            return AsyncDialog.createDialog(context, "Downloading");
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            // The message is prefixed with "APK", and the status
                                            // is cleared by passing empty text and false.
                                            view.showMessage(UiUtilities.DialogTitleType.ERROR
                                                    , e.getStackTrace(), String.format("APK %s", e.getMessage()));
                                            view.showInstallApkStatus("", false);
                                        }

                                        @Override
                                        public void onSuccess(Boolean isOk) {
                                            // Passes the result of NetworkUtil.isRoot() to the
                                            // view's installApk.
                                            view.installApk(NetworkUtil.isRoot());
                                        }
                                    })
                                    // exec
                                    .go();
                        } else {
                            // Offline, the current version is still saved, the same as in the
                            // no-update branch.
                            ToastService.postToastMessage("No internet");
                            commandBl.saveAppVersion(context);
                        }

                    } else {
                        commandBl.saveAppVersion(context);
                    }
                } else {
                    // A missing package gives feedback only on forced runs.
                    if (isForceUpdate) {
                        ToastService.postToastMessage("Wrong package");
                    }
                }
            }
        } catch (Exception e) {
            // Catches failures from the synchronous checks, including parse errors and
            // NameNotFoundException for this app's own package, and shows them with their stack
            // trace.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }

    }
}
