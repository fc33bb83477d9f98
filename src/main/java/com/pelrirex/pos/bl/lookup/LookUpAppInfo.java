/*
 * Keeps an in-memory list of app info records in step with a repository and checks, when records
 * change, whether a newer app version is published. getAll either loads the list once or registers
 * this object as the repository's listener. The repository then calls yourDataHasChanged, which
 * replaces the list, merges changed records by id, or drops the listener on error. getItem and
 * getAppInfoBaseModels read the shared list. The version check only runs after
 * setDashboardPresenter has been called.
 */
package com.pelrirex.pos.bl.lookup;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.AppInfoBaseModel;
import com.pelrirex.pos.repository.IAppInfoRepository;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpAppInfo implements IBaseLookup<AppInfoBaseModel>
        , ICallBackService<List<AppInfoBaseModel>> {

    public IAppInfoRepository appInfoRepository;
    /**
     * Shared cache read by getItem. getAll and a full replace swap in a new list object, so a
     * reference taken earlier from getAppInfoBaseModels keeps the old list.
     */
    public List<AppInfoBaseModel> appInfoBaseModels;
    /**
     * Stays null until setDashboardPresenter is called. Until then, incremental changes are still
     * merged.
     */
    public DashboardPresenter dashboardPresenter;


    @Inject
    public LookUpAppInfo(@Named("appInfoRepository") IAppInfoRepository appInfoRepository) {
        this.appInfoRepository = appInfoRepository;
        appInfoBaseModels = new ArrayList<>();
    }


    /**
     * Method remove item in collection
     *
     * @param id id
     */
    private void removeItem(String id) {

        try {

            // Collects every matching entry before removing them together, so all entries with
            // that id go, duplicates included.
            List<AppInfoBaseModel> temp = RetroStream.getStream(appInfoBaseModels)
                    .filter(a -> a.getId().equals(id))
                    .collect(Collectors.toList());

            if (temp.size() > 0)
                appInfoBaseModels.removeAll(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies one change type to every record in the batch. ADDED and MODIFIED both upsert by id,
     * so an added record whose id is already held replaces the held one instead of doubling it.
     */
    private void updateCollection(List<AppInfoBaseModel> appInfoBaseModels, DocumentChange.Type type) {
        for (AppInfoBaseModel appInfoBaseModel : appInfoBaseModels) {
            switch (type) {
                case ADDED:
                case MODIFIED:
                    updateItem(appInfoBaseModel);
                    break;
                case REMOVED:
                    removeItem(appInfoBaseModel.getId());
                    break;
            }
        }
    }

    /**
     * Method update an items in collection
     *
     * @param appInfoBaseModel appInfoBaseModel
     */
    private void updateItem(AppInfoBaseModel appInfoBaseModel) {
        try {
            // Finds the first position with a matching id. For held ids [a, b] and an update for
            // b, the index is 1 and that slot is overwritten. An unknown id gives -1, and the
            // record is appended at the end.
            int index = IntStream.range(0, this.appInfoBaseModels.size())
                    .filter(i -> this.appInfoBaseModels.get(i).getId().equals(appInfoBaseModel.getId()))
                    .findFirst()
                    .orElse(-1);

            if (index != -1)
                this.appInfoBaseModels.set(index, appInfoBaseModel);
            else
                this.appInfoBaseModels.add(appInfoBaseModel);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getAll(boolean setListener) throws Exception {

        try {

            if (setListener) {
                // With a listener, the list is not filled here but later through
                // yourDataHasChanged.
                appInfoRepository.setListener(this, AppInfoBaseModel.class);
            } else {
                appInfoBaseModels = appInfoRepository.getAll();
            }
        } catch (Exception e) {
            // Any repository failure is rethrown as a plain Exception that carries only the
            // message.
            throw new Exception(e.getMessage());
        }
    }

    public List<AppInfoBaseModel> getAppInfoBaseModels() {
        return appInfoBaseModels;
    }

    /**
     * Removes the repository listener.
     */
    @Override
    public void killListener() {
        appInfoRepository.removeListener();
    }

    public void setDashboardPresenter(DashboardPresenter dashboardPresenter) {
        this.dashboardPresenter = dashboardPresenter;
    }

    @Override
    public AppInfoBaseModel getItem(String key) throws Exception {

        AppInfoBaseModel appInfoBaseModel = null;

        try {
            // Returns the first record with the key, or null when none matches. The whole list is
            // scanned on each call.
            List<AppInfoBaseModel> temp = RetroStream.getStream(this.appInfoBaseModels)
                    .filter(s -> s.getId().equals(key))
                    .collect(Collectors.toList());

            if (temp.size() > 0)
                appInfoBaseModel = temp.get(0);
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }

        return appInfoBaseModel;
    }

    @Override
    public void yourDataHasChanged(List<AppInfoBaseModel> appInfoBaseModels, DocumentChange.Type type, boolean replaceAll, String errorMessage) {

        // A non-empty error message stops listening and leaves the list with its last contents. No
        // further changes arrive until getAll(true) runs again.
        if (!TextUtils.isEmpty(errorMessage)) {
            try {
                killListener();
                ToastService.postToastMessage(getClass().getName() + " - yourDataHasChanged");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // A full replace takes the caller's list object as the cache itself and skips the version
        // check.
        if (replaceAll)
            this.appInfoBaseModels = appInfoBaseModels;
        else {
            updateCollection(appInfoBaseModels, type);

            // The version check only runs for incremental changes with a presenter set and at
            // least one entry held. It parses the first entry's versionCode as an int; for
            // example, "42" against an installed 41 opens the install flow.
            if (dashboardPresenter != null && !this.appInfoBaseModels.isEmpty()) {
                try {
                    // The installed package's versionCode is the value compared against the
                    // published one.
                    PackageInfo pinfo = POSApplication.POSApp.getPackageManager().getPackageInfo(POSApplication.POSApp.getApplicationContext().getPackageName(), 0);

                    // A newer version is published: bring the dashboard up and start the install
                    if (Integer.parseInt(this.appInfoBaseModels.get(0).getVersionCode()) > pinfo.versionCode) {
                        // NEW_TASK is needed because the activity is started from the application
                        // context rather than from an activity.
                        dashboardPresenter.setIsShowToolbar(false);
                        Intent intent = new Intent(POSApplication.POSApp.getApplicationContext(), DashboardActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        POSApplication.POSApp.getApplicationContext().startActivity(intent);
                        dashboardPresenter.openInstallApp(false);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A missing package only posts a toast, and the merged list stays as it is.
                    ToastService.postToastMessage(e.getMessage());
                }
            }
        }
    }
}
