package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.DropCashModel;
import com.pelrirex.pos.repository.IDropCashRtRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.NotImplementedException;

/**
 * Local cache of drop cash records. It is filled either by a one-time read in startListener or by
 * live change events through yourDataHasChanged.
 */
public class LookupDropCash implements IBaseLookup<DropCashModel>, ICallBackService<List<DropCashModel>> {
    private List<DropCashModel> dropCashModels;
    private final IDropCashRtRepository dropCashRtRepository;

    @Inject
    public LookupDropCash(@Named("dropCashRtRepository") IDropCashRtRepository dropCashRtRepository) {
        this.dropCashRtRepository = dropCashRtRepository;
        dropCashModels = new ArrayList<>();
    }

    /**
     * Remove a dropCash when it is deleted
     *
     * @param id drop cash id
     */
    private void removeItem(String id) {
        try {
            // Collects every record with this id, not just the first, so duplicates are all
            // removed. A cached record with a null id throws here, and the catch below leaves the
            // list as it was.
            List<DropCashModel> toBeRemove = RetroStream.getStream(dropCashModels).filter(f -> f.getId().equals(id))
                    .collect(Collectors.toList());
            if (toBeRemove.size() > 0) {
                dropCashModels.removeAll(toBeRemove);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * updateCollection Listener Data Changed
     *
     * @param items Data to be Parse
     * @param type  update type
     */
    private void updateCollection(List<DropCashModel> items, DocumentChange.Type type) {
        for (DropCashModel item : items) {
            switch (type) {
                case MODIFIED:
                case ADDED:
                    updateItem(item);
                    break;
                case REMOVED:
                    removeItem(item.getId());
                    break;
            }
        }
    }

    /**
     * Update the drop cash item
     */
    private void updateItem(DropCashModel item) {
        try {
            // Finds the first record with the same id. That record is replaced in place, so list
            // order is kept; when there is no match the item is appended at the end.
            int index = IntStream.range(0, dropCashModels.size()).filter(f -> dropCashModels.get(f).getId().equals(item.getId())).findFirst().orElse(-1);
            if (index != -1) {
                dropCashModels.set(index, item);
            } else {
                dropCashModels.add(item);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Not supported by this lookup
     */
    @Override
    public void getAll(boolean listen) {
        // This lookup is loaded through startListener, not getAll.
        throw new NotImplementedException();
    }

    /**
     * Get all the drop cash
     *
     * @return list of drop cashes
     */
    public List<DropCashModel> getDropCashModels() {
        // Returns the live list itself, not a copy, so callers see later listener updates. A full
        // refresh may swap it for a different list object.
        return this.dropCashModels;
    }

    /**
     * Kill the listener
     */
    @Override
    public void killListener() {
        dropCashRtRepository.removeListener();
    }

    /**
     * When listen is true, records arrive later through yourDataHasChanged. Otherwise the list is
     * replaced right away by a single read that uses endDate as both start and end. Any failure is
     * rethrown as a plain Exception that keeps only the message.
     */
    public void startListener(Date endDate, boolean listen) throws Exception {
        try {
            if (listen) {
                dropCashRtRepository.setListener(this, DropCashModel.class, endDate, POSApplication.POSApp.getUid());
            } else {
                dropCashModels = dropCashRtRepository.getTodayDropCash(endDate, endDate, POSApplication.POSApp.getUid(), false);
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Get a single drop cash
     *
     * @param id drop cash id
     * @return DropCashModel
     */
    @Override
    public DropCashModel getItem(String id) throws Exception {
        try {
            List<DropCashModel> dropCashModelList = RetroStream.getStream(dropCashModels)
                    .filter(f -> f.getId().equals(id)).collect(Collectors.toList());
            // Returns the first match, or null when no record has this id.
            return dropCashModelList.size() > 0 ? dropCashModelList.get(0) : null;
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Parse the Listener Data Changed
     *
     * @param items Data to be Parse
     */
    @Override
    public void yourDataHasChanged(List<DropCashModel> items, DocumentChange.Type type, boolean modified, String error) {
        // On any error text the listener is stopped and a toast is shown, and the cache is left
        // untouched. When modified is true the incoming list replaces the cache as a whole;
        // otherwise each item is applied according to the change type.
        if (!TextUtils.isEmpty(error)) {
            killListener();
            ToastService.postToastMessage(getClass().getName() + " - yourDataHasChanged");
        } else if (modified) {
            dropCashModels = items;
        } else {
            updateCollection(items, type);
        }
    }

    /*
     * The checks that the shared predicates (StringLookupPredicate, StringFilterPredicate,
     * LookupModelPredicate, LookupTicketModelPredicate, TicketLookupFilter, DateFilter,
     * ModelComparator) make for this lookup, as its own filters make them.
     */

    public static boolean matchesIdForGet(String key, DropCashModel model) {
        return model.getId().equals(key);
    }

    public static boolean matchesIdForRemoval(String key, DropCashModel model) {
        return model.getId().equals(key);
    }
}
