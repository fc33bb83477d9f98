/*
 * Tracks the waiting list entries for the current user and reports which guests still need
 * attention. Entries come from a one-shot load (getAll for every entry, or startListener without a
 * listener for one date) or from repository change callbacks once startListener registers this
 * object. Each successful callback updates the list and then asks the dashboard presenter, if one
 * was set, to refresh. getWaitAndInService and isGetWaitAndInService select the same entries:
 * those in WAIT, plus those in IN_SERVICE whose ticket id is empty.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.repository.IWaitingListRepository;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpWaitingList implements IBaseLookup<WaitingListBaseModel>, ICallBackService<List<WaitingListBaseModel>> {

private final IWaitingListRepository waitingListRepository;
private List<WaitingListBaseModel> waitingListBaseModels;
/**
 * Set after construction and may stay null, in which case updates are applied with no refresh
 * call.
 */
private DashboardPresenter dashboardPresenter;

@Inject
public LookUpWaitingList(@Named(value = "waitingListRepository") IWaitingListRepository waitingListRepository){
        this.waitingListRepository= waitingListRepository;
        this.waitingListBaseModels = new ArrayList<>();
}

@Override
public void getAll(boolean useListener) throws Exception
{
        try {
                // useListener is not read; the whole list is replaced by the repository result,
                // and failures are rethrown with the message only.
                waitingListBaseModels = waitingListRepository.getAll(POSApplication.POSApp.getUid());
        }
        catch (Exception ex){
                throw new Exception(ex.getMessage());
        }
}

public List<WaitingListBaseModel> getWaitAndInService(){
        List<WaitingListBaseModel> waitingListBaseModel = new ArrayList<>();
        // Each entry has one status, so it can land in at most one of the two lists and is never
        // added twice.
        List<WaitingListBaseModel> waitingListBaseModelWaitList =   RetroStream.getStream(waitingListBaseModels).filter(wlm -> isWaitStatusForList(wlm)).collect(Collectors.toList());
        // IN_SERVICE entries count only while their ticket id is empty.
        List<WaitingListBaseModel> waitingListBaseModelInService =  RetroStream.getStream(waitingListBaseModels).filter(wlm -> inServiceForList(wlm)).filter(bm -> isTicketEmptyForList(bm)).collect(Collectors.toList());
        waitingListBaseModel.addAll(waitingListBaseModelWaitList);
        waitingListBaseModel.addAll(waitingListBaseModelInService);
        // Collections.sort is stable, so entries with equal wait list numbers keep WAIT entries
        // ahead of IN_SERVICE ones. Example: WAIT #3 and IN_SERVICE #1 with no ticket come out as
        // [#1, #3].
        Collections.sort(waitingListBaseModel, (t1,t2) -> t1.getWaitListNum().compareTo(t2.getWaitListNum()));
        return waitingListBaseModel;
}

public List<WaitingListBaseModel> getWaitingListBaseModels() {
        // Returns the live list, which callbacks keep changing.
        return waitingListBaseModels;
}

public boolean isGetWaitAndInService(){
        // Counts rather than building lists, and gives true exactly when getWaitAndInService would
        // return a non-empty list.
        long waitCount = RetroStream.getStream(waitingListBaseModels).filter(wlm -> checkWaitStatus(wlm)).count();
        long inService = RetroStream.getStream(waitingListBaseModels).filter(wlm -> checkInServiceStatus(wlm)).filter(bm -> isTicketEmpty(bm)).count();
        return (waitCount + inService) > 0;

}

@Override
public void killListener() {
        waitingListRepository.removeListener();
}

public void setDashboardPresenter(DashboardPresenter presenter) {
        this.dashboardPresenter = presenter;
}

public void startListener(Date dateNum, boolean useListener) throws Exception{
        try{
                if(useListener){
                        // Registered callbacks land in yourDataHasChanged, which also refreshes
                        // the presenter.
                        waitingListRepository.setListener(this,WaitingListBaseModel.class, dateNum,POSApplication.POSApp.getUid());
                }else {
                        // One-shot load for the given date; this path does not refresh the
                        // presenter.
                        waitingListBaseModels = waitingListRepository.getWaitingList(dateNum, POSApplication.POSApp.getUid());
                }
        }catch(Exception ex){
                // Failures are rethrown to the caller with the message only.
                throw new Exception(ex.getMessage());
        }
}

@Override
public WaitingListBaseModel getItem(String id) {
        List<WaitingListBaseModel> m = RetroStream.getStream(this.waitingListBaseModels).filter(i -> i.getId().equals(id)).collect(Collectors.toList());
        // Returns the first entry with the id, or null when none matches.
        return m.size() > 0 ? m.get(0): null;
}

@Override
public void yourDataHasChanged(List<WaitingListBaseModel> ms, DocumentChange.Type type, boolean isRange, String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
                if (isRange) {
                        // A range result replaces the list by reference; otherwise the change type
                        // applies to every model in ms.
                        this.waitingListBaseModels = ms;
                } else {
                        updateCollection(ms, type);
                }

                // The refresh runs after the list has changed, so the presenter reads the new
                // state.
                if (dashboardPresenter != null) {
                        dashboardPresenter.refreshWaitingList();
                }
        } else {
                try {
                        // The listener is removed before the toast, so no further updates or
                        // refreshes arrive.
                        killListener();
                        ToastService.postToastMessage(this.getClass().getName().concat(" - yourDataHasChanged"));
                } catch (Exception ex) {
                        ex.printStackTrace();
                }
        }

}

private void updateCollection(List<WaitingListBaseModel> ms, DocumentChange.Type type) {

        for (WaitingListBaseModel m : ms){
                switch (type){
                        case ADDED:
                        case MODIFIED:
                                updateItem(m);
                                break;
                        case REMOVED:
                                removeItem(m.getId());
                                break;
                }
        }
}

private void removeItem(String id){
        try {
                // Gathers every entry with the id, so duplicates go together and an unknown id
                // changes nothing.
                List<WaitingListBaseModel> ticketItemBaseModels = RetroStream.getStream(this.waitingListBaseModels).filter(i -> i.getId().equals(id)).collect(Collectors.toList());
                if(ticketItemBaseModels.size() > 0) {
                        this.waitingListBaseModels.removeAll(ticketItemBaseModels);
                }
        }catch (Exception ex){
                ex.printStackTrace();
        }
}


private void updateItem(WaitingListBaseModel waitingListBaseModel) {
        try {
                // First index with a matching id, or -1; a match is replaced in place, otherwise
                // the entry is appended at the end.
                int index = IntStream.range(0, this.waitingListBaseModels.size()).filter(idx -> utt(idx, waitingListBaseModel)).findFirst().orElse(-1);
                if (index != -1) {
                        waitingListBaseModels.set(index, waitingListBaseModel);
                } else {
                        waitingListBaseModels.add(waitingListBaseModel);
                }
        } catch (Exception ex) {
                ex.printStackTrace();
        }
}

private boolean utt(Integer idx, WaitingListBaseModel waitingListBaseModel) {
        return this.waitingListBaseModels.get(idx).getId().equals(waitingListBaseModel.getId());
}


private static boolean isWaitStatusForList(WaitingListBaseModel waitingListBaseModel) {
        // The status is compared with equals on the stored value.
        return waitingListBaseModel.getServiceStatus().equals(ServiceStatus.WAIT);
}

private static boolean inServiceForList(WaitingListBaseModel waitingListBaseModel) {
        return waitingListBaseModel.getServiceStatus().equals(ServiceStatus.IN_SERVICE);
}

/**
 * Same test as isWaitStatusForList, used by the counting path in isGetWaitAndInService.
 */
private static boolean checkWaitStatus(WaitingListBaseModel waitingListBaseModel){
        return waitingListBaseModel.getServiceStatus().equals(ServiceStatus.WAIT);
}

private static boolean checkInServiceStatus(WaitingListBaseModel waitingListBaseModel){
        return waitingListBaseModel.getServiceStatus().equals(ServiceStatus.IN_SERVICE);
}

private static boolean isTicketEmpty(WaitingListBaseModel bm) {
        // An entry counts as having no ticket only when its ticket id is the empty string.
        return bm.getTicketId().isEmpty();
}


private static boolean isTicketEmptyForList(WaitingListBaseModel bm) {
        return bm.getTicketId().isEmpty();
}

    /*
     * The checks that the shared predicates (StringLookupPredicate, StringFilterPredicate,
     * LookupModelPredicate, LookupTicketModelPredicate, TicketLookupFilter, DateFilter,
     * ModelComparator) make for this lookup, as its own filters make them.
     */

    public static boolean hasIdForRemoval(String key, WaitingListBaseModel model) {
        // The same id match that removeItem uses.
        return model.getId().equals(key);
    }

    public static boolean hasItemId(String key, WaitingListBaseModel model) {
        // The same id match that getItem uses.
        return model.getId().equals(key);
    }

    public static int compareByWaitListNumber(WaitingListBaseModel t1, WaitingListBaseModel t2) {
        // The same ordering as the sort in getWaitAndInService, ascending by wait list number.
        return t1.getWaitListNum().compareTo(t2.getWaitListNum());
    }
}
