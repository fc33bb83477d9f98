/*
 * Keeps the company settings for the signed-in app uid in memory and answers lookups from them.
 * Data arrives either from a direct repository fetch or through the repository's listener, which
 * calls yourDataHasChanged. Only the listener path fills missing settings with defaults. Element 0
 * of the list is treated as the current company by the defaults, the business hours and the quick
 * service reads, so those need a load first. killListener detaches the repository listener, and an
 * error reported to the callback detaches it as well.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AppointmentTurnCountOption;
import com.pelrirex.pos.model.ApptQuickServiceBaseModel;
import com.pelrirex.pos.model.AskCustomerPhoneMethod;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.InputPhoneFormat;
import com.pelrirex.pos.model.QueueDetailSort;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.SelectTechSort;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.SurchargeBaseModel;
import com.pelrirex.pos.repository.ICompanyRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Acts both as the lookup that callers query and as the callback that the repository calls with
 * new company lists.
 */
public class LookUpCompany
        implements IBaseLookup<SharedCompanyBaseModel>, ICallBackService<List<SharedCompanyBaseModel>> {
    private final ICompanyRepository companyRepository;
    /**
     * Replaced as a whole on every load rather than merged. It starts empty, so size checks work
     * before any load.
     */
    private List<SharedCompanyBaseModel> companyBaseModels;
    /**
     * Inside yourDataHasChanged a parameter has the same name and shadows this field, so the code
     * reaches the field through this.
     */
    private boolean isFirstTime;

    @Inject
    public LookUpCompany(@Named("companyRepository") ICompanyRepository companyRepository) {
        isFirstTime = true;
        this.companyRepository = companyRepository;
        companyBaseModels = new ArrayList<>();
    }

    /**
     * Compares with equals on the item's id, so each item needs a non-null id. A null companyUid
     * simply never matches.
     */
    static boolean matchesCompanyId(String companyUid, SharedCompanyBaseModel companyItem) {
        return companyItem.getId().equals(companyUid);
    }

    /**
     * Sorts by ascending position. Integer.compare avoids the overflow that subtracting two
     * positions could cause; for example positions 3 and 7 give -1.
     */
    public static int compareByPosition(ApptQuickServiceBaseModel q1, ApptQuickServiceBaseModel q2) {
        return Integer.compare(q1.getPosition(), q2.getPosition());
    }

    // Fills in default values for settings missing from the loaded company
    private void setDefault() {
        // Works on element 0 only and does nothing for an empty list. A default whose company
        // salon, appt setting, loyalty redemption, business process or waiting list setting is
        // missing is skipped.
        if (companyBaseModels == null || companyBaseModels.isEmpty())
            return;
        // Read once. The salon object is changed in place, so the defaults set below land on the
        // stored company.
        var companySalon = companyBaseModels.get(0).getCompanySalon();
        if (null == companyBaseModels.get(0).getSelectTechSort())
            companyBaseModels.get(0).setSelectTechSort(SelectTechSort.ALPHABET);
        if (null == companyBaseModels.get(0).getQueueDetailSort())
            companyBaseModels.get(0).setQueueDetailSort(QueueDetailSort.CLOCK_IN);
        if (null != companySalon && null != companySalon.getApptSetting()
                && null == companySalon.getApptSetting().getDefaultRetentionType())
            companySalon.getApptSetting().setDefaultRetentionType(RetentionType.REQUEST);
        if (null != companyBaseModels.get(0).getLoyaltyRedemption()
                && null == companyBaseModels.get(0).getLoyaltyRedemption().getCommissionByType())
            companyBaseModels.get(0).getLoyaltyRedemption().setCommissionByType(CommissionByType.ORIGINAL_PRICE);
        // A missing surcharge becomes one that is switched off: empty names, an amount of 0 and
        // every flag false.
        if (null == companyBaseModels.get(0).getSurcharge()) {
            SurchargeBaseModel surcharge = new SurchargeBaseModel();
            surcharge.setSurchargeName("");
            surcharge.setCashRebateName("");
            surcharge.setIsPercent(false);
            surcharge.setIsPrintCashRebate(false);
            surcharge.setIsSurchargeOnTax(false);
            surcharge.setSurchargeAmount(0d);
            surcharge.setIsGetSurchargeFromTerm(false);
            companyBaseModels.get(0).setSurcharge(surcharge);
        }
        if (null != companySalon && null != companySalon.getBusinessProcess()
                && null == companySalon.getBusinessProcess().getAppointmentTurnCountOption())
            companySalon.getBusinessProcess().setAppointmentTurnCountOption(AppointmentTurnCountOption.APPOINTMENT_ITEM);
        // The two waiting list defaults are filled independently, so a value already set for one
        // does not stop the other from being filled.
        if (null != companySalon && null != companySalon.getWaitingListSetting()) {
            if (null == companySalon.getWaitingListSetting().getAskCustomerPhoneMethod())
                companySalon.getWaitingListSetting().setAskCustomerPhoneMethod(AskCustomerPhoneMethod.NON_EMPTY_WAITING_LIST);
            if (null == companySalon.getWaitingListSetting().getInputPhoneFormat())
                companySalon.getWaitingListSetting().setInputPhoneFormat(InputPhoneFormat.LAST_FOUR_DIGITS);
        }
    }

    /**
     * With isListener the repository is handed this object, and later data comes in through
     * yourDataHasChanged. Otherwise the list is fetched at once and replaces the current one
     * without running setDefault. Any failure is rethrown as a plain Exception that carries only
     * the message.
     */
    @Override
    public void getAll(boolean isListener) throws Exception {
        try {
            if (isListener) {
                this.companyRepository.loadLookUps(this,
                        SharedCompanyBaseModel.class, POSApplication.POSApp.getUid());
            } else {
                companyBaseModels = this.companyRepository.getAll(POSApplication.POSApp.getUid());
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Fills the three out parameters from element 0's business hours for the weekday of date and
     * returns true. When nothing is loaded it returns false and leaves them untouched. For
     * example, a date that falls on a Tuesday copies getIsTue, getTueFromHour and getTueToHour.
     */
    public boolean getBusinessHours(Date date,
                                    ParmOut<Boolean> isOpen,
                                    ParmOut<Date> fromHour,
                                    ParmOut<Date> toHour) throws Exception {
        try {
            if (companyBaseModels.size() > 0) {
                switch (DateUtils.getDayOfWeek(date, Calendar.DAY_OF_WEEK)) {
                    case MON:
                        isOpen.setValue(companyBaseModels.get(0).getBusinessHour().getIsMon());
                        fromHour.setValue(companyBaseModels.get(0).getBusinessHour().getMonFromHour());
                        toHour.setValue(companyBaseModels.get(0).getBusinessHour().getMonToHour());
                        break;
                    case TUE:
                        isOpen.setValue(companyBaseModels.get(0).getBusinessHour().getIsTue());
                        fromHour.setValue(companyBaseModels.get(0).getBusinessHour().getTueFromHour());
                        toHour.setValue(companyBaseModels.get(0).getBusinessHour().getTueToHour());
                        break;
                    case WED:
                        isOpen.setValue(companyBaseModels.get(0).getBusinessHour().getIsWed());
                        fromHour.setValue(companyBaseModels.get(0).getBusinessHour().getWedFromHour());
                        toHour.setValue(companyBaseModels.get(0).getBusinessHour().getWedToHour());
                        break;
                    case THU:
                        isOpen.setValue(companyBaseModels.get(0).getBusinessHour().getIsThu());
                        fromHour.setValue(companyBaseModels.get(0).getBusinessHour().getThuFromHour());
                        toHour.setValue(companyBaseModels.get(0).getBusinessHour().getThuToHour());
                        break;
                    case FRI:
                        isOpen.setValue(companyBaseModels.get(0).getBusinessHour().getIsFri());
                        fromHour.setValue(companyBaseModels.get(0).getBusinessHour().getFriFromHour());
                        toHour.setValue(companyBaseModels.get(0).getBusinessHour().getFriToHour());
                        break;
                    case SAT:
                        isOpen.setValue(companyBaseModels.get(0).getBusinessHour().getIsSat());
                        fromHour.setValue(companyBaseModels.get(0).getBusinessHour().getSatFromHour());
                        toHour.setValue(companyBaseModels.get(0).getBusinessHour().getSatToHour());
                        break;
                    case SUN:
                        isOpen.setValue(companyBaseModels.get(0).getBusinessHour().getIsSun());
                        fromHour.setValue(companyBaseModels.get(0).getBusinessHour().getSunFromHour());
                        toHour.setValue(companyBaseModels.get(0).getBusinessHour().getSunToHour());
                        break;
                }
                return true;
            }

            return false;
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Returns the stored list itself, not a copy, so callers see defaults that are set in place. A
     * later load assigns a new list, which a reference taken earlier does not see.
     */
    public List<SharedCompanyBaseModel> getCompanyBaseModels() {
        return companyBaseModels;
    }

    /**
     * Needs a loaded company whose salon and appt setting are set, since both are read directly.
     * Returns an empty list when the quick service list is null or empty. Otherwise it keeps the
     * items that FohHelper.filterByKind passes for kind 26 and sorts them by ascending position,
     * so positions 2, 0, 1 come out as 0, 1, 2.
     */
    public List<ApptQuickServiceBaseModel> getQuickServices() {
        List<ApptQuickServiceBaseModel> returnList = new ArrayList<>();
        if (companyBaseModels.get(0).getCompanySalon().getApptSetting().getApptQuickServices() != null &&
                companyBaseModels.get(0).getCompanySalon().getApptSetting().getApptQuickServices().size() > 0) {

            returnList = FohHelper.filterByKind(26, RetroStream.getStream(companyBaseModels.get(0).getCompanySalon().getApptSetting().getApptQuickServices()))
                    .sorted((q1, q2) -> compareByPosition(q1, q2))
                    .collect(Collectors.toList());
        }
        return returnList;
    }

    @Override
    public void killListener() {
        // Asks the repository to remove its listener. The in-memory list is kept.
        this.companyRepository.removeListener();
    }

    @Override
    public SharedCompanyBaseModel getItem(String companyUid) throws Exception {
        try {
            // Scans the loaded list and returns the first company with that id, or null when none
            // matches or nothing is loaded.
            List<SharedCompanyBaseModel> list = RetroStream.getStream(this.companyBaseModels)
                    .filter(companyItem -> matchesCompanyId(companyUid, companyItem))
                    .collect(Collectors.toList());
            return list.size() > 0 ? list.get(0) : null;
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * The incoming list replaces the stored one even when an error message is present. An error
     * detaches the listener and posts a toast with the class name instead of applying defaults.
     * Exceptions here are printed and swallowed, so the callback does not throw back to the
     * repository.
     */
    @Override
    public void yourDataHasChanged(List<SharedCompanyBaseModel> data, DocumentChange.Type docChangeType,
                                   boolean isFirstTime, String errorMessage) {
        try {
            companyBaseModels = data;
            if (!TextUtils.isEmpty(errorMessage)) {
                killListener();
                ToastService.postToastMessage(getClass().getName().concat(" - yourDataHasChanged"));
            } else {
                setDefault();
            }
            // Every successful update after the first load shows a notice
            if (!this.isFirstTime && TextUtils.isEmpty(errorMessage)) {
                ToastService.postToastMessage("Store is alive!!!");
            }
            // Cleared after every call, error or not, so the notice starts with the second
            // callback.
            this.isFirstTime = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
