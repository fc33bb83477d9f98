/*
 * Holds the list of void reasons for the current user and keeps it current. getAll either
 * registers this object through loadLookUps, so that repository changes arrive in
 * yourDataHasChanged, or replaces the list with a single fetch. Updates either replace the whole
 * list for a range result or upsert and remove single entries by id. getItem and
 * getVoidReasonBaseModels read that same list, so their results depend on an earlier getAll.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.VoidReasonBaseModel;
import com.pelrirex.pos.repository.IVoidReasonRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpVoidReason implements IBaseLookup<VoidReasonBaseModel>, ICallBackService<List<VoidReasonBaseModel>>{
private final IVoidReasonRepository voidReasonRepository;
private List<VoidReasonBaseModel> voidReasonBaseModels;

@Inject
public LookUpVoidReason(@Named(value ="voidReasonRepository") IVoidReasonRepository voidReasonRepository){
        this.voidReasonRepository= voidReasonRepository;
        this.voidReasonBaseModels = new ArrayList<>();
}

@Override
public void getAll(boolean useListener) throws Exception {
        try{
                // With a listener the list stays as it was until the first callback arrives;
                // without one it is replaced before this method returns.
                if(useListener){
                        voidReasonRepository.loadLookUps(this,VoidReasonBaseModel.class,POSApplication.POSApp.getUid());
                }else{
                        voidReasonBaseModels = voidReasonRepository.getAll(POSApplication.POSApp.getUid());
                }
        }catch (Exception ex){
                // Rethrows with the message only, so callers never see the original exception
                // type.
                throw new Exception(ex.getMessage());
        }
}

public List<VoidReasonBaseModel> getVoidReasonBaseModels() {
        // The live list is returned, not a copy.
        return voidReasonBaseModels;
}

@Override
public void killListener() {
        voidReasonRepository.removeListener();
}

@Override
public VoidReasonBaseModel getItem(String id) throws Exception {
        try {
                // Returns the first reason with the id, or null when none matches or nothing has
                // been loaded yet.
                List<VoidReasonBaseModel> voidReasonBaseModel = RetroStream.getStream(this.voidReasonBaseModels).filter(i -> i.getId().equals(id)).collect(Collectors.toList());
                return voidReasonBaseModel.size() > 0 ? voidReasonBaseModel.get(0) : null;
        }
        catch (Exception ex){
                throw new Exception(ex.getMessage());
        }
}

@Override
public void yourDataHasChanged(List<VoidReasonBaseModel> ms, DocumentChange.Type type, boolean isRange, String errorMessage) {
        if(TextUtils.isEmpty(errorMessage)){
                if(isRange){
                        // A range result replaces the list by reference with the callback's own
                        // list.
                        this.voidReasonBaseModels = ms;
                }else{
                        updateCollection(ms, type);
                }
        }else{
                try {
                        // Detaching first stops further callbacks after an error.
                        killListener();
                        ToastService.postToastMessage(this.getClass().getName().concat(" - yourDataHasChanged"));
                } catch (Exception ex) {
                        ex.printStackTrace();
                }
        }

}

private void updateCollection(List<VoidReasonBaseModel> m, DocumentChange.Type type) {

        for (VoidReasonBaseModel s : m) {
                // Each of the three change types is handled, so every model is either upserted or
                // removed.
                switch (type){
                        case ADDED:
                        case MODIFIED:
                                updateItem(s);
                                break;
                        case REMOVED:
                                removeItem(s.getId());
                                break;
                }
        }
}

private void removeItem(String id){
        try {
                // Every entry with the id is gathered, so duplicates are removed together and an
                // unknown id changes nothing.
                List<VoidReasonBaseModel> ticketItemBaseModels = RetroStream.getStream(this.voidReasonBaseModels).filter(i -> i.getId().equals(id)).collect(Collectors.toList());
                if (ticketItemBaseModels.size() > 0) {
                        this.voidReasonBaseModels.removeAll(ticketItemBaseModels);
                }
        }catch (Exception ex){
                ex.printStackTrace();
        }
}

private void updateItem(VoidReasonBaseModel voidReasonBaseModel) {
        try {
                // Finds the first entry with a matching id, or -1. Example: ids [x, y] with an
                // update for y replaces index 1; an update for z is appended.
                int index = IntStream.range(0, this.voidReasonBaseModels.size()).filter(idx -> utt(idx, voidReasonBaseModel)).findFirst().orElse(-1);
                if (index != -1) {
                        voidReasonBaseModels.set(index, voidReasonBaseModel);
                }else{
                        voidReasonBaseModels.add(voidReasonBaseModel);
                }
        } catch (Exception ex) {
                ex.printStackTrace();
        }
}


private boolean utt(Integer idx, VoidReasonBaseModel voidReasonBaseModel){
        return this.voidReasonBaseModels.get(idx).getId().equals(voidReasonBaseModel.getId());
}

    /*
     * The checks that the shared predicates (StringLookupPredicate, StringFilterPredicate,
     * LookupModelPredicate, LookupTicketModelPredicate, TicketLookupFilter, DateFilter,
     * ModelComparator) make for this lookup, as its own filters make them.
     */

    public static boolean matchesReasonIdForItem(String key, VoidReasonBaseModel model) {
        // The same match that getItem uses to find a reason.
        return model.getId().equals(key);
    }

    public static boolean matchesReasonIdForRemoval(String key, VoidReasonBaseModel model) {
        // The same match that removeItem uses to pick entries to drop.
        return model.getId().equals(key);
    }
}
