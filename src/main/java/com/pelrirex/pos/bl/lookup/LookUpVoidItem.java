/*
 * Keeps an in-memory list of voided ticket items in step with the ticket item repository. Callers
 * either register this object as the repository's change callback through startListener, or load
 * one day's voided items in a single call. yourDataHasChanged then either replaces the whole list
 * for a range result or applies per-item adds, edits and removals keyed by id. The list is read
 * back through getTicketItemBaseModels, and killListener detaches from the repository when done or
 * after an error.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.repository.ITicketItemRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.NotImplementedException;

public class LookUpVoidItem implements IBaseLookup<TicketItemBaseModel>, ICallBackService<List<TicketItemBaseModel>> {
private final ITicketItemRepository ticketItemRepository;
/**
 * Starts empty and is replaced by reference on a range result or a one-shot load, so a caller
 * holding a list returned earlier keeps the old list object.
 */
private List<TicketItemBaseModel> ticketItemBaseModels;

@Inject
public LookUpVoidItem(@Named("ticketItemRepository") ITicketItemRepository ticketItemRepository){
        this.ticketItemRepository = ticketItemRepository;
        this.ticketItemBaseModels = new ArrayList<>();
}

@Override
public void getAll(boolean useListener) throws Exception {
        try{
                // The repository result is not stored and useListener is not read; any failure is
                // rethrown as a new Exception carrying only the message, without the original
                // type.
                ticketItemRepository.getAll(POSApplication.POSApp.getUid());
        }catch (Exception ex){
                throw new Exception(ex.getMessage());
        }

}

public List<TicketItemBaseModel> getTicketItemBaseModels() {
        // Returns the live list, not a copy, so later listener updates show through it and any
        // change made by the caller alters this lookup's state.
        return ticketItemBaseModels;
}

@Override
public void killListener() {
        ticketItemRepository.removeListener();
}

public void startListener(Date dateNum, boolean useListener) {
try{
                if(useListener){
                        ticketItemRepository.setListener(this,TicketItemBaseModel.class, dateNum, POSApplication.POSApp.getUid());
                }else{
                        // The same date is passed as both range bounds, so only that one day is
                        // fetched, and the result replaces the whole list.
                        ticketItemBaseModels = ticketItemRepository.getDailyItemVoid(dateNum, dateNum, POSApplication.POSApp.getUid());
                }
        }catch (Exception ex){
                // Failures here are shown as a toast and not thrown.
                ToastService.postToastMessage(ex.getMessage());
        }
}

@Override
public TicketItemBaseModel getItem(String id) {
        throw new NotImplementedException();
}

@Override
public void yourDataHasChanged(List<TicketItemBaseModel> ms, DocumentChange.Type type, boolean isRange, String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
                // A range result is taken as the full data set; otherwise the single change type
                // applies to every model in ms.
                if(isRange){
                        this.ticketItemBaseModels = ms;
                }else{
                        updateCollection(ms, type);
                }
        }else{
                try {
                        // The listener is removed before the toast, so no further updates arrive
                        // until startListener registers again.
                        killListener();
                        ToastService.postToastMessage(this.getClass().getName().concat(" - yourDataHasChanged"));
                } catch (Exception ex) {
                        ex.printStackTrace();
                }
        }
}

private void updateCollection(List<TicketItemBaseModel> ms, DocumentChange.Type type) {

        for (TicketItemBaseModel m : ms){
                // DocumentChange.Type has only these three values, so every model is either
                // upserted or removed.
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
                        // Collects every entry with the id, so duplicates of one id are removed
                        // together; an unknown id leaves the list unchanged.
                        List<TicketItemBaseModel> m = RetroStream.getStream(ticketItemBaseModels).filter(i -> i.getId().equals(id)).collect(Collectors.toList());
                        if (m.size() > 0) {
                                ticketItemBaseModels.removeAll(m);
                        }
                }catch (Exception ex){
                        ex.printStackTrace();
                }

}

private void updateItem(TicketItemBaseModel ticketItemBaseModel) {
        try {
                // Finds the first entry with the same id, or -1. Example: with ids [a, b], an
                // update for b gives index 1 and is replaced in place; an update for c gives -1
                // and is appended at index 2.
                int index = IntStream.range(0, ticketItemBaseModels.size()).filter(idx -> utt(idx, ticketItemBaseModel)).findFirst().orElse(-1);
                if (index != -1) {
                        ticketItemBaseModels.set(index, ticketItemBaseModel);
                }else{
                        ticketItemBaseModels.add(ticketItemBaseModel);
                }
        } catch (Exception ex) {
                ex.printStackTrace();
        }


}

private boolean utt(Integer idx, TicketItemBaseModel ticketItemBaseModel){
        // idx always lies within the current size, since it comes from IntStream.range over that
        // size.
        return this.ticketItemBaseModels.get(idx).getId().equals(ticketItemBaseModel.getId());
}

    /*
     * The checks that the shared predicates (StringLookupPredicate, StringFilterPredicate,
     * LookupModelPredicate, LookupTicketModelPredicate, TicketLookupFilter, DateFilter,
     * ModelComparator) make for this lookup, as its own filters make them.
     */

    public static boolean matchesIdForRemoval(String key, TicketItemBaseModel model) {
        // The same id test that removeItem applies in its filter.
        return model.getId().equals(key);
    }
}
