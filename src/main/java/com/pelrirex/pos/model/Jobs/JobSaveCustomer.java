/*
 * Prepares a customer for saving: it checks the input for duplicates, fills defaults on new
 * records, and optionally attaches a corporate customer found or created by cell phone.
 * onSaveCustomerClick must run first. It resets state, calls RuleBl.checkForDuplicateCustomer, and
 * when that returns an empty string it stores the prepared models in mCustomer and
 * mCorporateCustomer. getJobList then turns that state into the list of objects to persist, with
 * the corporate customer before the customer DTO. getIsUpdatedIndex reports whether the last
 * prepared customer was an existing one.
 */
package com.pelrirex.pos.model.Jobs;

import android.content.Context;
import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.ECorpCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.repository.ICorpCustomerRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class JobSaveCustomer {

    @Inject
    @Named("corpCustomerRepository")
    ICorpCustomerRepository corpCustomerRepository;
    @Inject
    RuleBl ruleBl;
    @Inject
    DtoMakerBl dtoMakerBl;
    /**
     * Customer prepared by the last successful onSaveCustomerClick; null when the input was null
     * or rejected as a duplicate.
     */
    private SharedCustomerBaseModel mCustomer;
    /**
     * Corporate customer to save with mCustomer; set only when the customer has a cell phone.
     */
    private ECorpCustomerBaseModel mCorporateCustomer;
    /**
     * True after preparing an existing customer, false after a new one. A call rejected as a
     * duplicate leaves the value from the previous call.
     */
    private boolean mIsUpdatedIndex;

    public JobSaveCustomer() {
        mIsUpdatedIndex = false;
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Changes the passed object in place, since temp is the same reference. Defaults are filled
     * only when the id is empty.
     */
    private void addCustomer(SharedCustomerBaseModel customer) {
        SharedCustomerBaseModel temp = customer;
        // An empty id marks a new customer, which gets a generated id, this station's uid and
        // zeroed counters and points.
        if (TextUtils.isEmpty(temp.getId())) {
            temp.setChannels(POSApplication.lookupWrapper.getChannel());
            temp.setId(ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel()));
            temp.setUid(new ArrayList<>());
            temp.getUid().add(POSApplication.POSApp.getUid());
            temp.setMemberId("");
            temp.setCreateDate(DateUtils.today());
            temp.setFirstVisit(DateUtils.getDefaultDate());
            temp.setLastVisit(DateUtils.getDefaultDate());
            temp.setVisitCount(0);
            temp.setTotalSpent(0d);
            // Needs the lookup profile to be loaded, since it reads the station number from it.
            temp.setCreateFromStation(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
            temp.setPointsEarned(0);
            temp.setPointsRedeemed(0);
            temp.setLastUsedPoints(0);
            temp.setPointsBalance(0);
            temp.setIsEmailUnSubscribe(false);
            temp.setIsSMSUnSubscribe(false);
            temp.setLastFBCheckIn(DateUtils.getDefaultDate());
            temp.setIsActive(true);
            temp.setIsSelected(false);
            temp.setApptNoShowCount(0);
            temp.setApptCancelCount(0);
            temp.setKits(new ArrayList<>());

        }
        // Recomputed on every save from the current email and cell phone, for new and existing
        // customers alike.
        temp.setIsEmail(!TextUtils.isEmpty(temp.getEmail()));
        temp.setIsCellPhone(!TextUtils.isEmpty(temp.getCellPhone()));
        mCustomer = temp;
    }

    /**
     * Picks the corporate record in order: by id when one is given, otherwise the first match by
     * phone. If neither finds one, it builds a new record with default values.
     */
    private void addCustomerCorp(String id, String phone) {
        ECorpCustomerBaseModel temp;
        // With no linked id, an existing record with the same phone is reused; if several match,
        // only the first is taken.
        if (TextUtils.isEmpty(id)) {
            List<ECorpCustomerBaseModel> models =
                    corpCustomerRepository.getByPhone(phone, POSApplication.POSApp.getUid());
            if (models.size() > 0) {
                temp = models.get(0);
            } else {
                temp = new ECorpCustomerBaseModel();
                temp.setChannels(POSApplication.POSApp.getDefaultSyncGatewayCorpChannel());
                temp.setId(ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel()));
                // Franchise setups share the record across the corporate uids; otherwise only this
                // location's uid is set.
                if (POSApplication.POSApp.getIsFranchise()) {
                    temp.setUid(POSApplication.POSApp.getCorpUids());
                } else {
                    temp.setUid(new ArrayList<>());
                    temp.getUid().add(POSApplication.POSApp.getUid());
                }
                temp.setIsActive(true);
                temp.setLastVisitDate(DateUtils.getDefaultDate());
                temp.setPointsEarned(0);
                temp.setPointsRedeemed(0);
                temp.setLastUsedPoints(0);
                temp.setIsEmailUnsubscribe(false);
                temp.setIsSMSUnsubscribe(false);
            }
        } else {
            // A linked id that no longer resolves falls back to a new record with a fresh id.
            temp = corpCustomerRepository.findById(id, POSApplication.POSApp.getUid(), ECorpCustomerBaseModel.class);
            if (temp == null) {
                temp = new ECorpCustomerBaseModel();
                temp.setChannels(POSApplication.POSApp.getDefaultSyncGatewayCorpChannel());
                temp.setId(ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel()));
                if (POSApplication.POSApp.getIsFranchise()) {
                    temp.setUid(POSApplication.POSApp.getCorpUids());
                } else {
                    temp.setUid(new ArrayList<>());
                    temp.getUid().add(POSApplication.POSApp.getUid());
                }
                temp.setIsActive(true);
                temp.setLastVisitDate(DateUtils.getDefaultDate());
                temp.setPointsEarned(0);
                temp.setPointsRedeemed(0);
                temp.setLastUsedPoints(0);
                temp.setIsEmailUnsubscribe(false);
                temp.setIsSMSUnsubscribe(false);
            }
        }
        // The phone is overwritten on every path, so a record found by id takes the customer's
        // current cell phone.
        temp.setPhone(phone);
        mCorporateCustomer = temp;
    }

    /**
     * The corporate lookup runs only when there is a cell phone; without one, mCorporateCustomer
     * stays null.
     */
    private void addNewLocalCustomer(SharedCustomerBaseModel customer) {
        if (!TextUtils.isEmpty(customer.getCellPhone())) {
            addCustomerCorp(customer.getECorpCustomerId(), customer.getCellPhone());
        }
        addCustomer(customer);
        mIsUpdatedIndex = false;
    }

    /**
     * Both branches deselect the customer and mark the save as an update; they differ only in the
     * corporate lookup.
     */
    private void updateCurrentCustomer(SharedCustomerBaseModel customer) {
        if (!TextUtils.isEmpty(customer.getCellPhone())) {
            addCustomerCorp(customer.getECorpCustomerId(), customer.getCellPhone());
            // Deselect
            customer.setIsSelected(false);
            addCustomer(customer);
            mIsUpdatedIndex = true;
        } else {
            customer.setIsSelected(false);
            addCustomer(customer);
            mIsUpdatedIndex = true;
        }
    }

    public boolean getIsUpdatedIndex() {
        return mIsUpdatedIndex;
    }

    /**
     * Returns an empty list unless a customer was prepared. The corporate id is set and linked
     * into mCustomer before the DTO is built, because makeCustomerString reads mCustomer as it
     * stands at that moment.
     */
    public List<Object> getJobList() {
        List<Object> objects = new ArrayList<>();
        if (mCustomer != null) {
            if (mCorporateCustomer != null) {
                // A corporate record read back from the repository with an empty id gets a
                // generated one here, so the link below is never empty.
                if (TextUtils.isEmpty(mCorporateCustomer.getId())) {
                    mCorporateCustomer.setId(ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel()));
                }
                mCustomer.setECorpCustomerId(mCorporateCustomer.getId());
                objects.add(mCorporateCustomer);
            }

            SharedCustomerDtoBaseModel customerDto = dtoMakerBl.makeCustomerString(mCustomer);
            objects.add(customerDto);

            // Replaces mCustomer with the object parsed back from the DTO, so getmCustomer
            // afterwards no longer returns the instance the caller passed in.
            mCustomer = dtoMakerBl.parseCustomer(customerDto);
        }
        return objects;
    }

    public SharedCustomerBaseModel getmCustomer() {
        return mCustomer;
    }

    /**
     * Returns the duplicate check's message, or an empty string when the customer was prepared or
     * no check was needed. A null customer returns an empty string with nothing prepared.
     */
    public String onSaveCustomerClick(Context context, SharedCustomerBaseModel customer) {
        // Cleared first, so a rejected or null input leaves getJobList with nothing to return.
        mCustomer = null;
        mCorporateCustomer = null;

        String result = "";
        if (customer != null) {
            if (TextUtils.isEmpty(customer.getId())) {
                // Duplicates are checked only when a phone or email is present; a customer with
                // neither is always accepted.
                if (!TextUtils.isEmpty(customer.getCellPhone()) || !TextUtils.isEmpty(customer.getEmail())) {
                    result = ruleBl.checkForDuplicateCustomer(context,
                            customer.getCellPhone(),
                            customer.getEmail(),
                            "");
                    // A non-empty result means the check rejected the customer, and nothing is
                    // prepared.
                    if (TextUtils.isEmpty(result)) {
                        addNewLocalCustomer(customer);
                    }
                } else {
                    addNewLocalCustomer(customer);
                }
            } else {
                if (!TextUtils.isEmpty(customer.getCellPhone()) || !TextUtils.isEmpty(customer.getEmail())) {
                    // Passes the customer's own id so the check can leave out this record when it
                    // looks for duplicates.
                    result = ruleBl.checkForDuplicateCustomer(context,
                            customer.getCellPhone(),
                            customer.getEmail(),
                            customer.getId());
                    if (TextUtils.isEmpty(result)) {
                        updateCurrentCustomer(customer);
                    }
                } else {
                    updateCurrentCustomer(customer);
                }
            }
        }
        return result;
    }
}
