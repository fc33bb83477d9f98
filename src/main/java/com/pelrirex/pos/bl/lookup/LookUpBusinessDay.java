/*
 * Keeps in memory the business-day records of the current app user, whose id comes from
 * POSApplication.POSApp.getUid(). getAll either reads the records once or registers this object as
 * a repository listener, which then calls yourDataHasChanged with the whole list. Each callback
 * replaces the stored list and, when a DashboardPresenter has been set, passes the first record's
 * business date to it. getItem, isToday and getBusinessDayBaseModels read whatever list was stored
 * last. killListener detaches the listener, and a callback carrying an error message does the
 * same.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.repository.IBusinessDayRepository;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpBusinessDay implements IBaseLookup<BusinessDayBaseModel>, ICallBackService<List<BusinessDayBaseModel>> {

    private final IBusinessDayRepository businessDayRepository;

    /**
     * Starts empty, so reads before any load see no records rather than null. getAll(false) and
     * each callback replace the whole list; nothing merges into it.
     */
    private List<BusinessDayBaseModel> businessDayBaseModels;

    /**
     * Optional and null until setDashboardPresenter is called; yourDataHasChanged checks it before
     * use.
     */
    private DashboardPresenter dashboardPresenter;

    @Inject
    public LookUpBusinessDay(@Named("businessDayRepository") IBusinessDayRepository businessDayRepository) {
        this.businessDayRepository = businessDayRepository;
        this.businessDayBaseModels = new ArrayList<>();
    }

    /**
     * When useListener is true, this object is handed to the repository as the callback, so
     * results arrive later through yourDataHasChanged and the list is not touched here. When it is
     * false, the repository result replaces the list at once. Any failure is rethrown as a new
     * Exception carrying only the original message.
     */
    @Override
    public void getAll(boolean useListener) throws Exception {
        try {
            if (useListener) {
                this.businessDayRepository.loadLookUps(this, BusinessDayBaseModel.class,
                        POSApplication.POSApp.getUid());
            } else {
                this.businessDayBaseModels = this.businessDayRepository.getAll(POSApplication.POSApp.getUid());
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Returns the stored list reference, so a caller holding it does not see a later replacement
     * unless it calls again.
     */
    public List<BusinessDayBaseModel> getBusinessDayBaseModels() {
        return businessDayBaseModels;
    }

    /**
     * Only the first stored record is checked. Date.equals compares exact millisecond times, so
     * another time on the same day does not match. The list must hold at least one record, or
     * get(0) throws.
     */
    public boolean isToday(Date date) {
        return businessDayBaseModels.get(0).getBusinessDate().equals(date);
    }

    /**
     * Detaches the listener registered by getAll(true); yourDataHasChanged also calls it when an
     * error message arrives.
     */
    @Override
    public void killListener() {
        this.businessDayRepository.removeListener();
    }

    public void setDashboardPresenter(DashboardPresenter dashboardPresenter) {
        this.dashboardPresenter = dashboardPresenter;
    }

    /**
     * The list is stored before the error check, so even a callback carrying an error message
     * replaces it. On the error path the listener is removed and a toast naming this class is
     * posted; any exception from those steps is printed and not passed on.
     */
    @Override
    public void yourDataHasChanged(List<BusinessDayBaseModel> data, DocumentChange.Type type, boolean isInitializeCollection, String exceptionMessage) {

        this.businessDayBaseModels = data;

        if (TextUtils.isEmpty(exceptionMessage)) {
            if (this.dashboardPresenter != null && !this.businessDayBaseModels.isEmpty()) {
                // With no presenter attached, or with an empty list, the change is only stored.
                this.dashboardPresenter.refreshBusinessDate(this.businessDayBaseModels.get(0).getBusinessDate());
            }
        } else {
            try {
                killListener();
                ToastService.postToastMessage(getClass().getName() + " - yourDataHasChanged");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scans the whole list and returns the first record whose id equals the argument, or null when
     * none does. If several records share the id, the earliest one wins.
     */
    @Override
    public BusinessDayBaseModel getItem(String id) throws Exception {
        try {
            List<BusinessDayBaseModel> listItem = RetroStream.getStream(this.businessDayBaseModels)
                    .filter(model -> model.getId().equals(id))
                    .collect(Collectors.toList());

            return listItem.size() > 0 ? listItem.get(0) : null;
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /*
     * The checks that the shared predicates (StringLookupPredicate, StringFilterPredicate,
     * LookupModelPredicate, LookupTicketModelPredicate, TicketLookupFilter, DateFilter,
     * ModelComparator) make for this lookup, as its own filters make them.
     */

    public static boolean matchesId(String key, BusinessDayBaseModel model) {
        // Makes the same id test that getItem applies.
        return model.getId().equals(key);
    }
}
