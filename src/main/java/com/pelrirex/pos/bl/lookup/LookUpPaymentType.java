/*
 * Caches the payment types configured for the signed-in user and keeps the cache synced with the
 * repository. When online, getAll registers this object as a listener; when offline, it replaces
 * the list at once. yourDataHasChanged applies full snapshots or one-type change batches via
 * updateCollection, updateItem and removeItem. isAllowChange and getItem then answer from the
 * cached list, and an error message removes the listener and posts a toast.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.PaymentTypeBaseModel;
import com.pelrirex.pos.repository.IPaymentTypeRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * LookUp Payment Type
 */
public class LookUpPaymentType implements IBaseLookup<PaymentTypeBaseModel>, ICallBackService<List<PaymentTypeBaseModel>> {

    /**
     * The field is reassigned on offline loads and full snapshots, so callers of
     * getPaymentTypeBaseModels should not hold the returned reference across updates.
     */
    private List<PaymentTypeBaseModel> paymentTypeBaseModels;
    private final IPaymentTypeRepository paymentTypeRepository;

    @Inject
    public LookUpPaymentType(@Named("paymentTypeRepository") IPaymentTypeRepository paymentTypeRepository) {
        this.paymentTypeRepository = paymentTypeRepository;
        paymentTypeBaseModels = new ArrayList<>();
    }

    private void removeItem(String id) {
        try {
            // Every entry with the id is collected, then all are removed at once; no match leaves
            // the list unchanged, and any exception is printed and swallowed.
            List<PaymentTypeBaseModel> removedItems = RetroStream.getStream(paymentTypeBaseModels).filter(m -> m.getId().equals(id)).collect(Collectors.toList());
            if (removedItems.size() > 0) {
                paymentTypeBaseModels.removeAll(removedItems);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateCollection(List<PaymentTypeBaseModel> model, DocumentChange.Type type) {
        // ADDED and MODIFIED both upsert by id, REMOVED deletes by id, and other types are
        // ignored.
        for (PaymentTypeBaseModel value : model) {
            switch (type) {
                case ADDED:
                case MODIFIED:
                    updateItem(value);
                    break;
                case REMOVED:
                    removeItem(value.getId());
                    break;
            }
        }
    }

    private void updateItem(final PaymentTypeBaseModel value) {
        try {
            // Overwrites the first entry with the same id in place, keeping order, or appends a
            // new one; for example, with ids [p, q], a change for r becomes index 2.
            int indexToUpdate = IntStream.range(0, paymentTypeBaseModels.size()).filter(t -> paymentTypeBaseModels.get(t).getId().equals(value.getId())).findFirst().orElse(-1);
            if (indexToUpdate != -1) {
                paymentTypeBaseModels.set(indexToUpdate, value);
            } else {
                paymentTypeBaseModels.add(value);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getAll(boolean isInternet) throws Exception {
        try {
            // When online, results come later through yourDataHasChanged; when offline, they
            // replace the cache immediately. Errors are rethrown as a plain Exception with only
            // the message.
            if (isInternet) {
                paymentTypeRepository.loadLookUps(this, PaymentTypeBaseModel.class, POSApplication.POSApp.getUid());
            } else {
                paymentTypeBaseModels = paymentTypeRepository.getAll(POSApplication.POSApp.getUid());
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    public List<PaymentTypeBaseModel> getPaymentTypeBaseModels() {
        return paymentTypeBaseModels;
    }

    public boolean isAllowChange(PaymentType paymentType) {
        // Returns true when at least one cached entry has an equal payment type id and is in
        // service. For example, two entries for the type, one out of service, still give true,
        // while an empty cache gives false.
        List<PaymentTypeBaseModel> paymentTypeBaseModels = RetroStream.getStream(this.paymentTypeBaseModels)
                .filter(p -> p.getPaymentTypeId().equals(paymentType))
                .filter(p -> p.getIsInService())
                .collect(Collectors.toList());
        return paymentTypeBaseModels.size() > 0;
    }

    @Override
    public void killListener() {
        paymentTypeRepository.removeListener();
    }

    @Override
    public PaymentTypeBaseModel getItem(final String itemId) throws Exception {
        try {
            // Returns the first entry with the given id, or null when none matches.
            List<PaymentTypeBaseModel> paymentTypeBaseModels = RetroStream
                    .getStream(this.paymentTypeBaseModels)
                    .filter(p -> p.getId().equals(itemId)).collect(Collectors.toList());
            return paymentTypeBaseModels.size() > 0 ? paymentTypeBaseModels.get(0) : null;

        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    @Override
    public void yourDataHasChanged(List<PaymentTypeBaseModel> model, DocumentChange.Type type, boolean isAll, String message) {

        // An error message removes the listener and leaves the cached payment types untouched.
        if (!TextUtils.isEmpty(message)) {
            try {
                killListener();
                ToastService.postToastMessage(this.getClass().getName().concat(" - yourDataHasChanged"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A full snapshot becomes the cache itself; otherwise only the batch's documents are
            // merged in.
            if (isAll) {
                this.paymentTypeBaseModels = model;
            } else {
                updateCollection(model, type);
            }
        }
    }

    /*
     * The checks that the shared predicates (StringLookupPredicate, StringFilterPredicate,
     * LookupModelPredicate, LookupTicketModelPredicate, TicketLookupFilter, DateFilter,
     * ModelComparator) make for this lookup, as its own filters make them.
     */

    public static boolean matchesIdForLookup(String key, PaymentTypeBaseModel model) {
        // Makes the same exact id comparison that getItem uses.
        return model.getId().equals(key);
    }

    public static boolean matchesRemovedId(String key, PaymentTypeBaseModel model) {
        // Makes the id comparison removeItem uses to pick entries to delete.
        return model.getId().equals(key);
    }
}
