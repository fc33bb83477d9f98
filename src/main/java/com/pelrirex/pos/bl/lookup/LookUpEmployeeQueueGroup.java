/*
 * Holds an in-memory list of employee queue group records for the uid taken from POSApplication,
 * and answers lookups by id and by user id against that list. The list is filled in one of two
 * ways. getAll can fetch it once from the repository, or it can register this object as the
 * repository's callback, after which yourDataHasChanged either swaps in a full snapshot or applies
 * added, modified and removed records one at a time. Lookups read whatever list the field holds at
 * call time, so they only see data after one of those paths has run.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.EmployeeQueueGroupBaseModel;
import com.pelrirex.pos.repository.IEmployeeQueueGroupRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpEmployeeQueueGroup implements IBaseLookup<EmployeeQueueGroupBaseModel>, ICallBackService<List<EmployeeQueueGroupBaseModel>> {

    private final IEmployeeQueueGroupRepository employeeQueueGroupRepository;
    /**
     * getAll without a listener and full snapshots replace this with a new list, while incremental
     * changes edit it in place; callers holding an earlier reference keep the old list after a
     * replacement.
     */
    private List<EmployeeQueueGroupBaseModel> employeeQueueGroupBaseModels;

    @Inject
    public LookUpEmployeeQueueGroup(@Named("employeeQueueGroupRepository")IEmployeeQueueGroupRepository employeeQueueGroupRepository){
        this.employeeQueueGroupRepository = employeeQueueGroupRepository;
        employeeQueueGroupBaseModels = new ArrayList<>();
    }


    /**
     * Drops every entry whose id matches, so duplicates of one id all go. The matches are taken
     * from the list itself, so removeAll finds them. Any exception is printed and not rethrown.
     */
    private void removeItem(String id) {
        try {
            List<EmployeeQueueGroupBaseModel> list = RetroStream.getStream(this.employeeQueueGroupBaseModels)
                    .filter(c -> c.getId().equals(id))
                    .collect(Collectors.toList());

            if (list.size() > 0)
                this.employeeQueueGroupBaseModels.removeAll(list);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * One change type covers the whole batch: ADDED and MODIFIED both go through the upsert in
     * updateItem, and REMOVED deletes by id.
     */
    private void updateCollection(List<EmployeeQueueGroupBaseModel> employeeQueueGroups, DocumentChange.Type type) {

        for (EmployeeQueueGroupBaseModel employeeQueueGroupBaseModel : employeeQueueGroups) {
            switch (type) {
                case ADDED:
                case MODIFIED:
                    updateItem(employeeQueueGroupBaseModel);
                    break;
                case REMOVED:
                    removeItem(employeeQueueGroupBaseModel.getId());
                    break;
            }

        }
    }


    /**
     * Upsert by id: the first position with a matching id is overwritten, which keeps the order,
     * and otherwise the model is appended. With ids [a, b], an update for b finds index 1 and
     * replaces it, while one for c gets -1 and lands at index 2. Errors are printed, not rethrown.
     */
    private void updateItem(EmployeeQueueGroupBaseModel employeeQueueGroupBaseModel) {
        try {
            int index = IntStream.range(0, this.employeeQueueGroupBaseModels.size())
                    .filter(i -> this.employeeQueueGroupBaseModels.get(i).getId().equals(employeeQueueGroupBaseModel.getId()))
                    .findFirst()
                    .orElse(-1);

            if (index != -1) {
                this.employeeQueueGroupBaseModels.set(index, employeeQueueGroupBaseModel);
            } else {
                this.employeeQueueGroupBaseModels.add(employeeQueueGroupBaseModel);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    @Override
    public void getAll(boolean listener) throws Exception {
        try {

            // With the flag set, this object is handed to the repository as its callback and the
            // list fills in later through yourDataHasChanged; otherwise the repository's result
            // replaces the list at once.
            if (listener) {
                employeeQueueGroupRepository.loadLookUps(this, EmployeeQueueGroupBaseModel.class, POSApplication.POSApp.getUid());
            }else{
                this.employeeQueueGroupBaseModels = employeeQueueGroupRepository.getAll(POSApplication.POSApp.getUid());
            }

        } catch (Exception ex) {
            // Any failure is rethrown as a plain Exception that carries only the message, so
            // callers cannot tell failure types apart.
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Returns the held list itself, so a caller's edits to it change what later lookups see.
     */
    public List<EmployeeQueueGroupBaseModel> getEmployeeQueueGroupBaseModels() {
        return employeeQueueGroupBaseModels;
    }

    /**
     * Builds a new list of the entries whose user id equals the argument, in list order; it is
     * empty when none match.
     */
    public List<EmployeeQueueGroupBaseModel> getQueueGroupByUserId(String userId) throws Exception {
        try {
         return RetroStream.getStream(this.employeeQueueGroupBaseModels)
                    .filter(e->e.getUserId().equals(userId))
                    .collect(Collectors.toList());
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    @Override
    public void killListener() {
        employeeQueueGroupRepository.removeListener();
    }

    /**
     * Linear scan that returns the first entry with the id, or null when no entry matches.
     */
    @Override
    public EmployeeQueueGroupBaseModel getItem(String id) throws Exception {
        try{
        List<EmployeeQueueGroupBaseModel> list = RetroStream.getStream(this.employeeQueueGroupBaseModels)
                .filter(c->c.getId().equals(id))
                .collect(Collectors.toList());
        return list.size() > 0 ? list.get(0) : null;
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    @Override
    public void yourDataHasChanged(List<EmployeeQueueGroupBaseModel> employeeQueueGroupBaseModels, DocumentChange.Type type, boolean isFullSnapshot, String errorMessage) {
        // A non-empty error message stops the listener and posts a toast naming this class, and
        // the current list is left as it was.
        if (!TextUtils.isEmpty(errorMessage)) {
            try {
                killListener();
                ToastService.postToastMessage(getClass().getName().concat(" - yourDataHasChanged"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }

        // A full snapshot makes the passed list the field itself; a partial one merges each model
        // using the single change type given.
        if (isFullSnapshot) {
            this.employeeQueueGroupBaseModels = employeeQueueGroupBaseModels;
        } else {
            updateCollection(employeeQueueGroupBaseModels, type);
        }

    }

    /*
     * The checks that the shared predicates (StringLookupPredicate, StringFilterPredicate,
     * LookupModelPredicate, LookupTicketModelPredicate, TicketLookupFilter, DateFilter,
     * ModelComparator) make for this lookup, as its own filters make them.
     */

    public static boolean hasId(String key, EmployeeQueueGroupBaseModel model) {
        // Same test as the filters in removeItem and getItem.
        return model.getId().equals(key);
    }

    public static boolean hasIdToRemove(String key, EmployeeQueueGroupBaseModel model) {
        return model.getId().equals(key);
    }

    /**
     * Same test as the filter in getQueueGroupByUserId.
     */
    public static boolean hasUserId(String userId, EmployeeQueueGroupBaseModel e) {
        return e.getUserId().equals(userId);
    }
}
