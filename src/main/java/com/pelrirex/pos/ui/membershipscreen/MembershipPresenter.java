/*
 * Drives the membership screen. On attach it initializes the view and shows the cached membership
 * list with every selected flag cleared. selectedMembershipId holds the chosen record between
 * calls: onSelectMembership sets it and fills the form, and save and delete act only while it is
 * non-empty, finding the record again in the cached list and running the database write through
 * TinyTask with a dialog from AsyncDialog. On success both clear the id, refresh the list and
 * empty the form; on failure they show the error.
 */
package com.pelrirex.pos.ui.membershipscreen;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.MembershipType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class MembershipPresenter extends PFTiPresenter {
    private final String userId;
    private final MembershipActivity context;
    private MembershipView view;
    /**
     * Id of the membership chosen in the list; empty means none, which makes save and delete
     * return without doing anything. It is reset on load, on each new selection and after a
     * successful save or delete.
     */
    private String selectedMembershipId;

    @Inject
    public DBService dbService;



    /**
     * Injection runs inside the constructor, so dbService is set before save or delete can use it.
     */
    public MembershipPresenter(MembershipActivity context, String empId) {
        super();
        this.context = context;
        this.userId = empId;
        POSApplication.ServicesComponent.inject(this);
    }



    /**
     * Looks the employee up by userId and, when found, copies id and name fields into a new
     * UserInfoBaseModel; any exception is shown through the view instead of propagating, so
     * attachView still goes on to loadMembership.
     */
    private void getCurrentUserInfo() {
        try {
            EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItem(this.userId);
            if (employeeBaseModel != null) {
                UserInfoBaseModel userInfo = new UserInfoBaseModel();
                userInfo.setId(employeeBaseModel.getId());
                userInfo.setFirstName(employeeBaseModel.getFirstName());
                userInfo.setLastName(employeeBaseModel.getLastName());
                userInfo.setNickName(employeeBaseModel.getNickName());
            }
        } catch (Exception e) {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    private void loadMembership() {
        selectedMembershipId="";
        // Clears the selected flag on every cached membership so no row shows as selected when the
        // list is handed to the view.
        RetroStream.getStream(POSApplication.lookupWrapper.getLookUpMembership().getMembershipBaseModels())
                .filter(w -> true)
                .forEach(ww ->  ww.setIsSelected(false));
        this.view.loadMembership(POSApplication.lookupWrapper.getLookUpMembership().getMembershipBaseModels());

    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // this.view is stored first because initialize, getCurrentUserInfo and loadMembership all
        // go through it; initialize runs before the list is loaded.
        this.view = (MembershipView) view;
        super.attachView(view);
        this.view.initialize();
        this.getCurrentUserInfo();
        this.loadMembership();

    }


    public final void delete() {

        // With no selection nothing happens and no message is shown.
        if (!TextUtils.isEmpty(this.selectedMembershipId)) {
            final List<EMembershipBaseModel> memberships = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpMembership().getMembershipBaseModels())
                    .filter(m -> m.getId().equals(this.selectedMembershipId)).collect(Collectors.<EMembershipBaseModel>toList());

            // If more than one cached record has the selected id, only the first one is removed
            // below.
            if (memberships.size() > 0) {
                this.view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, "Are you sure?", true, true, new BsMessage.IBsMessageCallback() {
                    @Override
                    public void onOkClicked() {

                        TinyTask.perform(() -> {
                            JobCombo jobsCombo = new JobCombo();
                            // The membership goes into the combo's remove list, which
                            // saveBatchCombo receives together with the channel and the app uid.
                            jobsCombo.getRemoveObjects().add(memberships.get(0));
                            Utilities.sleeper(dbService.saveBatchCombo(jobsCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
                            return true;
                        }).whenDone(new IDoThis<Boolean>() {
                            @Override
                            public GifDialog getDialog() {
                                return AsyncDialog.createDialog(context);
                            }

                            @Override
                            public void onSuccess(Boolean result) {
                                // Clears the selection, reloads the list and empties the form, the
                                // same steps save takes on success.
                                selectedMembershipId = "";
                                view.refreshList();
                                view.setData(null);
                            }

                            @Override
                            public void onFail(Exception ex) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                            }
                        }).go();

                    }

                    @Override
                    public void onCancelClicked() {

                    }


                });

            } else {
                // Reached when no cached membership has the selected id.
                this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot find this record");
            }
        }
    }


    // Saves the edited membership; the previous values are restored if saving fails.
    public final void save() {

        if (!TextUtils.isEmpty(this.selectedMembershipId)) {
            final List<EMembershipBaseModel> memberships = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpMembership().getMembershipBaseModels())
                    .filter(m -> m.getId().equals(this.selectedMembershipId)).collect(Collectors.<EMembershipBaseModel>toList());

            if (memberships.size() > 0) {
                // The four editable fields are snapshotted before getData fills the model from the
                // form, so onFail can write them back.
                final MembershipType membershipType = memberships.get(0).getMembershipType();
                final int periodInMonths = memberships.get(0).getPeriodInMonths();
                final Date expireDt = memberships.get(0).getExpireDt();
                final double chargeAmount = memberships.get(0).getChargeAmount();


                // When getData returns false no save runs and the selection is kept.
                if (this.view.getData(memberships.get(0))) {

                    TinyTask.perform(() -> {
                        List<Object> lo = new ArrayList<Object>();
                        // The flag is cleared before saving so the record is stored unselected;
                        // onFail sets it back to true with the other restored fields.
                        memberships.get(0).setIsSelected(false);
                        lo.add(memberships.get(0));
                        Utilities.sleeper(this.dbService.saveBatch(lo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
                                return true;
                    })
                            .whenDone(new IDoThis<Boolean>() {
                                @Override
                                public GifDialog getDialog() {
                                    return AsyncDialog.createDialog(context);
                                }

                                @Override
                                public void onSuccess(Boolean result) {
                                    selectedMembershipId="";
                                    view.refreshList();
                                    view.setData(null);
                                }

                                @Override
                                public void onFail(Exception exception) {
                                    memberships.get(0).setMembershipType(membershipType);
                                    memberships.get(0).setPeriodInMonths(periodInMonths);
                                    memberships.get(0).setExpireDt(expireDt);
                                    memberships.get(0).setChargeAmount(chargeAmount);
                                    memberships.get(0).setIsSelected(true);
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
                                }
                            }).go();
                }

            } else {
                this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot find this record");
            }
        }
    }






    /**
     * The id is cleared first so an unknown membershipId leaves no selection: for an id missing
     * from the cache, selectedMembershipId stays "" and setData(null) empties the form, after
     * which save and delete do nothing.
     */
    public void onSelectMembership(String membershipId) {
        this.selectedMembershipId = "";

        final List<EMembershipBaseModel> memberships = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpMembership().getMembershipBaseModels())
                .filter( m -> m.getId().equals(membershipId)).collect(Collectors.<EMembershipBaseModel>toList());

        if (memberships.size() > 0) {
            this.selectedMembershipId = membershipId;
            this.view.setData(memberships.get(0));
        } else {
            this.view.setData(null);
        }
    }
}
