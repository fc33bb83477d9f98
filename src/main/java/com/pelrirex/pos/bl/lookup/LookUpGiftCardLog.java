/*
 * Holds gift card log records for the uid from POSApplication in memory and answers id lookups
 * against them. Data arrives through startListener. It either registers this object with the
 * repository for live updates tied to a date, or fetches the records once. Live updates come back
 * through yourDataHasChanged as full snapshots or as per-record changes, while an error callback
 * stops the listener and shows a toast without touching the list.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.NotImplementedException;

public class LookUpGiftCardLog implements IBaseLookup<GiftCardLogModel>, ICallBackService<List<GiftCardLogModel>> {

    private final IGiftCardLogRtRepository giftCardLogRtRepository;
    /**
     * A one-time fetch or a full snapshot swaps this for a new list, while incremental changes
     * edit it in place.
     */
    private List<GiftCardLogModel> giftCardLogModels;

    @Inject
    public LookUpGiftCardLog(@Named("giftCardLogRtRepository") IGiftCardLogRtRepository giftCardLogRtRepository) {
        this.giftCardLogRtRepository = giftCardLogRtRepository;
        giftCardLogModels = new ArrayList<>();
    }

    /**
     * Removes every entry with the id, duplicates included; errors are printed, not rethrown.
     */
    private void removeItem(String id) {
        try {
            List<GiftCardLogModel> list = RetroStream.getStream(this.giftCardLogModels)
                    .filter(c -> c.getId().equals(id))
                    .collect(Collectors.toList());

            if (list.size() > 0)
                this.giftCardLogModels.removeAll(list);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * One change type covers the whole batch: ADDED and MODIFIED upsert, and REMOVED deletes by
     * id.
     */
    private void updateCollection(List<GiftCardLogModel> giftCardLogModels, DocumentChange.Type type) {

        for (GiftCardLogModel giftCardLogModel : giftCardLogModels) {
            switch (type) {
                case ADDED:
                case MODIFIED:
                    updateItem(giftCardLogModel);
                    break;
                case REMOVED:
                    removeItem(giftCardLogModel.getId());
                    break;
            }

        }
    }


    /**
     * Overwrites the first entry with the same id, keeping its position, or appends when none
     * matches. With ids [x, y], an update to y replaces index 1 and a new z goes to index 2.
     */
    private void updateItem(GiftCardLogModel giftCardLogModel) {
        try {
            int index = IntStream.range(0, this.giftCardLogModels.size())
                    .filter(i -> this.giftCardLogModels.get(i).getId().equals(giftCardLogModel.getId()))
                    .findFirst()
                    .orElse(-1);

            if (index != -1) {
                this.giftCardLogModels.set(index, giftCardLogModel);
            } else {
                this.giftCardLogModels.add(giftCardLogModel);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getAll(boolean listener) {
        throw new NotImplementedException();
    }

    /**
     * Returns the field itself, so after a snapshot or a one-time fetch, earlier references still
     * point to the old list.
     */
    public List<GiftCardLogModel> getGiftCardLogBaseModels() {
        return giftCardLogModels;
    }

    @Override
    public void killListener() {
        giftCardLogRtRepository.removeListener();
    }

    public void startListener(Date date, boolean listen) throws Exception {
        try {

            if (listen) {
                // The date is passed to the repository's listener, and results arrive later
                // through yourDataHasChanged.
                giftCardLogRtRepository.setListener(this, GiftCardLogModel.class, date, POSApplication.POSApp.getUid());
            } else {
                // The same date is passed as both of the first two arguments, and the result
                // replaces the list at once.
                this.giftCardLogModels = giftCardLogRtRepository.getDailyGiftCardActivation(date, date, POSApplication.POSApp.getUid(), false);
            }

        } catch (Exception ex) {
            // Only the message survives the rethrow; the original exception type is dropped.
            throw new Exception(ex.getMessage());
        }
    }

    @Override
    public GiftCardLogModel getItem(String id) throws Exception {
        try {
            // Linear scan that returns the first entry with the id, or null.
            List<GiftCardLogModel> list = RetroStream.getStream(this.giftCardLogModels)
                    .filter(c -> c.getId().equals(id))
                    .collect(Collectors.toList());
            return list.size() > 0 ? list.get(0) : null;
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    @Override
    public void yourDataHasChanged(List<GiftCardLogModel> giftCardLogModels, DocumentChange.Type type, boolean isFullSnapshot, String errorMessage) {
        // On a non-empty error message, the listener is removed and a toast names this class; the
        // list stays as it was.
        if (!TextUtils.isEmpty(errorMessage)) {
            try {
                killListener();
                ToastService.postToastMessage(getClass().getName().concat(" - yourDataHasChanged"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }

        // A full snapshot takes over the passed list as the field, while a partial one merges each
        // model under the given change type.
        if (isFullSnapshot) {
            this.giftCardLogModels = giftCardLogModels;
        } else {
            updateCollection(giftCardLogModels, type);
        }
    }

    /*
     * The checks that the shared predicates (StringLookupPredicate, StringFilterPredicate,
     * LookupModelPredicate, LookupTicketModelPredicate, TicketLookupFilter, DateFilter,
     * ModelComparator) make for this lookup, as its own filters make them.
     */

    public static boolean hasId(String key, GiftCardLogModel model) {
        // Matches the id test used by getItem and removeItem.
        return model.getId().equals(key);
    }

    public static boolean hasIdToRemove(String key, GiftCardLogModel model) {
        return model.getId().equals(key);
    }
}
