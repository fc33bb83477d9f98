/*
 * Carries out a confirmed store switch. It clears Paper storage, the local database and the
 * Firestore cache, resets the device-loaded flag, saves the chosen store's activation code and
 * device prefix, and then closes the app through the presenter.
 */
package com.pelrirex.pos.ui.dashboardscreen;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.dto.StoreActivationDto;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.util.FirestoreManager;
import com.pelrirex.pos.util.LocalStorage;

import io.paperdb.Paper;

class ConfirmStoreSwitchCallback implements BsMessage.IBsMessageCallback {
    public final ChangeStorePasswordCallback parent;
    public final StoreActivationDto storeDto;

    public ConfirmStoreSwitchCallback(ChangeStorePasswordCallback changeStorePasswordCallback, StoreActivationDto storeActivationDto) {
        this.parent = changeStorePasswordCallback;
        this.storeDto = storeActivationDto;
    }


    @Override
    public void onOkClicked() {
        // A prefix equal to this device's id, compared without case, is blanked, so only an empty
        // prefix is saved for it. getMyDeviceId must not return null here.
        if (POSApplication.POSApp.getMyDeviceId().equalsIgnoreCase(storeDto.getDevicePrefix())) {
            storeDto.setDevicePrefix("");
        }
        // All local stores are cleared around writing the new activation, so data from the old
        // store is not kept alongside the new code.
        Paper.book().destroy();
        LocalStorage.saveIsDeviceLoaded(DashboardPresenter.getAppContext(parent.presenter), false);
        LocalStorage.saveActivationCode(DashboardPresenter.getAppContext(parent.presenter), storeDto.getActivation(), storeDto.getDevicePrefix());
        parent.presenter.databaseQuery.deleteAll();
        FirestoreManager.clearCache(DashboardPresenter.getAppContext(parent.presenter));
        parent.presenter.closeApp(true);
    }

    @Override
    public void onCancelClicked() {

    }
}
