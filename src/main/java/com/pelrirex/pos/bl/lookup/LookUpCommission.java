/*
 * Keeps the current user's commission records in memory, either loaded once by getAll(false) or
 * kept current by a repository listener started with getAll(true). The listener's first callback
 * delivers a full list, which replaces the stored one. Later callbacks deliver batches of changes
 * that are merged in place by id: added or modified records are replaced or appended, and removed
 * ones are deleted. Unlike the category lookup, a change here refreshes no other lookup. A
 * callback carrying an error message removes the listener, posts a toast and leaves the data
 * unchanged.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.CommissionBaseModel;
import com.pelrirex.pos.repository.ICommissionRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpCommission implements IBaseLookup<CommissionBaseModel>, ICallBackService<List<CommissionBaseModel>> {

    private final ICommissionRepository commissionRepository;

    /**
     * Starts empty. Initial callbacks and getAll(false) replace the list, but incremental
     * callbacks edit it in place, so it must be a mutable list.
     */
    private List<CommissionBaseModel> commissionBaseModels;

    @Inject
    public LookUpCommission(@Named("commissionRepository") ICommissionRepository commissionRepository) {
        this.commissionRepository = commissionRepository;
        this.commissionBaseModels = new ArrayList<>();
    }

    /**
     * With the listener, results arrive later through yourDataHasChanged; without it, the
     * repository's list is stored at once. Errors are rethrown with only their message.
     */
    @Override
    public void getAll(boolean useListener) throws Exception {

        try {

            if (useListener) {
                this.commissionRepository.loadLookUps(this, CommissionBaseModel.class,
                        POSApplication.POSApp.getUid());
            } else {
                this.commissionBaseModels = this.commissionRepository.getAll(POSApplication.POSApp.getUid());
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Returns the live list, which later incremental callbacks keep editing.
     */
    public List<CommissionBaseModel> getCommissionBaseModels() {
        return commissionBaseModels;
    }

    @Override
    public void killListener() {
        this.commissionRepository.removeListener();
    }

    /**
     * isInitializeCollection selects between replacing the list and merging a batch whose items
     * all share one change type. An error message skips both, so the stored list stays as it was.
     */
    @Override
    public void yourDataHasChanged(List<CommissionBaseModel> data, DocumentChange.Type type, boolean isInitializeCollection, String exceptionMessage) {

        if (TextUtils.isEmpty(exceptionMessage)) {
            if (isInitializeCollection) {
                this.commissionBaseModels = data;
            } else {
                updateCollection(data, type);
            }
        } else {
            try {
                killListener();
                ToastService.postToastMessage(getClass().getName() + " - yourDataHasChanged");
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * ADDED and MODIFIED share the upsert path, so a repeated ADDED for a known id overwrites that
     * entry. REMOVED deletes by id.
     */
    private void updateCollection(List<CommissionBaseModel> data, DocumentChange.Type type) {

        for (CommissionBaseModel item : data) {

            switch (type) {
                case ADDED:
                case MODIFIED:

                    updateItem(item);
                    break;
                case REMOVED:
                    removeItem(item.getId());
                    break;
            }
        }
    }

    /**
     * Locates the first stored entry with the same id. For example, with ids [m1, m2, m3], a
     * changed m3 gives position 2 and is overwritten in place, while a new m4 gives -1 and is
     * appended as the fourth entry. Exceptions are printed and not rethrown.
     */
    private void updateItem(CommissionBaseModel item) {

        try {

            int position = IntStream.range(0, this.commissionBaseModels.size())
                    .filter(i -> isSameItem(item, i))
                    .findFirst()
                    .orElse(-1);

            if (position != -1) {
                commissionBaseModels.set(position, item);
            } else {
                commissionBaseModels.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares ids only, so an entry counts as the same whatever its other fields hold.
     */
    private boolean isSameItem(CommissionBaseModel item, int index) {

        return this.commissionBaseModels.get(index).getId().equals(item.getId());
    }

    /**
     * Gathers every entry whose id matches, then removes them in a single removeAll call. All
     * duplicates of that id are deleted, and an id with no match changes nothing.
     */
    private void removeItem(String id) {

        try {
            List<CommissionBaseModel> listItems = RetroStream.getStream(commissionBaseModels)
                    .filter(model -> model.getId().equals(id))
                    .collect(Collectors.toList());

            if (listItems.size() > 0) {
                commissionBaseModels.removeAll(listItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first commission whose id equals the argument, or null when there is none.
     * Failures are rethrown with the original message.
     */
    @Override
    public CommissionBaseModel getItem(String id) throws Exception {
        try {
            List<CommissionBaseModel> listItem = RetroStream.getStream(this.commissionBaseModels)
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

    public static boolean matchesId(String key, CommissionBaseModel model) {
        return model.getId().equals(key);
    }

    /**
     * Makes the same id test as matchesId.
     */
    public static boolean matchesIdToRemove(String key, CommissionBaseModel model) {
        return model.getId().equals(key);
    }
}
