/*
 * Lets a user whose password is allowed to change stores switch this device to another activated
 * store. onOkClicked checks the password for CHANGE_STORE and confirms it belongs to an employee.
 * It then parses the store activations kept in local storage, drops the one matching this
 * station's activation code, sorts the rest by business name and shows them in a select list. The
 * choice comes back through CallbackWithList to selectStore, which looks the store up by the
 * item's tag and asks for confirmation. ConfirmStoreSwitchCallback then carries out the switch.
 */
package com.pelrirex.pos.ui.dashboardscreen;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.StationInfo;
import com.pelrirex.pos.model.dto.StoreActivationDto;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.LocalStorage;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

class ChangeStorePasswordCallback implements DialogKeyPadPassword.IDialogKeyPadPasswordCallback {
    public final DashboardPresenter presenter;

    public ChangeStorePasswordCallback(DashboardPresenter dashboardPresenter) {
        this.presenter = dashboardPresenter;
    }

    // Entry point used by the store selection list callback
    public static void selectStore(ChangeStorePasswordCallback callback, List list, SelectItem item) {
        // Static bridge so CallbackWithList can reach the private confirmStoreSwitch.
        callback.confirmStoreSwitch(list, item);
    }

    @Override
    public void onOkClicked(String password) {
        try {
            // A password that fails this check, or that matches no employee, ends here with no
            // message at all.
            if (presenter.ruleBl.isFunctionAllowByPassword(DashboardPresenter.getAppContext(presenter), password, FunctionAccessConst.CHANGE_STORE)) {
                if (POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(password) != null) {
                    StationInfo stationInfo = LocalStorage.getStationInfo(DashboardPresenter.getAppContext(presenter));
                    // A null set and an empty set both lead to the same t421 message below.
                    Set<String> storeActivation = LocalStorage.getStoreActivation(DashboardPresenter.getAppContext(presenter));
                    if (storeActivation != null) {
                        if (storeActivation.size() > 0) {
                            ArrayList<StoreActivationDto> otherStore = new ArrayList<>();

                            // Entries are stored as businessName|address|activation[|devicePrefix]
                            for (String st : storeActivation) {
                                // split takes a regex, so the pipe must be escaped. An entry with
                                // fewer than three parts makes parts[2] throw
                                // ArrayIndexOutOfBoundsException, which the outer catch shows as
                                // an error.
                                String[] parts = st.split("\\|");
                                // The current store is left out by a case-insensitive match on the
                                // activation code, so stationInfo must not be null here.
                                if (!stationInfo.getActivationCode().equalsIgnoreCase(parts[2])) {
                                    // Example: A|B|C|D gives four parts and prefix D, while A|B|C
                                    // gives three parts and an empty prefix. Any parts after the
                                    // fourth are ignored.
                                    if (parts.length > 3) {
                                        StoreActivationDto dto = new StoreActivationDto();
                                        dto.setBusinessName(parts[0]);
                                        dto.setAddress(parts[1]);
                                        dto.setActivation(parts[2]);
                                        dto.setDevicePrefix(parts[3]);
                                        otherStore.add(dto);
                                    } else {
                                        StoreActivationDto dto = new StoreActivationDto();
                                        dto.setBusinessName(parts[0]);
                                        dto.setAddress(parts[1]);
                                        dto.setActivation(parts[2]);
                                        dto.setDevicePrefix("");
                                        otherStore.add(dto);
                                    }
                                }
                            }

                            if (otherStore.size() > 0) {
                                // confirmStoreSwitch reads each item's tag as an index into this
                                // list, so sorting must happen before the options are built. The
                                // same sorted list must also go to CallbackWithList.
                                // String.compareTo is case-sensitive, so a name starting with Z
                                // sorts before one starting with a.
                                Collections.sort(otherStore, (a1, a2) -> a1.getBusinessName().compareTo(a2.getBusinessName()));
                                List<SelectItem> optionList = DialogHelper.getStoreActivations(otherStore);
                                // CallbackWithList holds both this callback and otherStore, so its
                                // onItemSelected can come back to selectStore with the matching
                                // list.
                                DashboardPresenter.getDashboardView(presenter).showSelectList("Select Store", optionList, new CallbackWithList(this, otherStore));
                            } else {
                                // Reached when every stored activation matches the current
                                // station's code.
                                DashboardPresenter.getDashboardView(presenter).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "There are no stores to switch to");
                            }
                        } else {
                            DashboardPresenter.getDashboardView(presenter).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, DashboardPresenter.getAppContext(presenter).getString(R.string.t421));
                        }
                    } else {
                        DashboardPresenter.getDashboardView(presenter).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, DashboardPresenter.getAppContext(presenter).getString(R.string.t421));
                    }
                }
            }
        } catch (Exception ex) {
            DashboardPresenter.getDashboardView(presenter).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    @Override
    public void onCancelClicked() {

    }

    private void confirmStoreSwitch(List<StoreActivationDto> otherStore, SelectItem item) {
        // The tag must parse as an int within the list's range. Otherwise parseInt or get throws,
        // and nothing in this method catches it.
        StoreActivationDto storeDto = otherStore.get(Integer.parseInt(item.getTag()));
        // Nothing is changed yet. The store name is shown in upper case, and only the OK path of
        // ConfirmStoreSwitchCallback performs the switch.
        DashboardPresenter.getDashboardView(presenter).showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE,
                String.format("POS will be restarted to your selected store\n\n%s\n\nContinue?",
                        storeDto.getBusinessName().toUpperCase()), true, true,
                new ConfirmStoreSwitchCallback(this, storeDto));
    }
}
