/*
 * Keeps an in-memory list of membership records for the signed-in user and keeps it in step with
 * the repository. When online, getAll registers this object as the repository's listener; when
 * offline, it replaces the list with a direct read. Listener callbacks land in yourDataHasChanged,
 * which either swaps in a full snapshot or merges one change type through updateCollection,
 * updateItem and removeItem. getItem and getActiveMembership only search what has already arrived.
 * A non-empty callback message removes the listener and posts a toast instead of touching the
 * list.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.repository.IMembershipRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * LookUp Membership
 */
public class LookUpMembership implements IBaseLookup<EMembershipBaseModel>, ICallBackService<List<EMembershipBaseModel>> {

    /**
     * The field is reassigned by the offline getAll path and by full snapshots, so a reference
     * taken earlier from getMembershipBaseModels may no longer be the live list.
     */
    private List<EMembershipBaseModel> membershipBaseModels;
    private final IMembershipRepository membershipRepository;

    @Inject
    public LookUpMembership(@Named("membershipRepository") IMembershipRepository membershipRepository) {
        this.membershipRepository = membershipRepository;
        membershipBaseModels = new ArrayList<>();
    }

    private void removeItem(String id) {
        try {
            // Every entry with a matching id is gathered first and then removed in one call, so
            // duplicates sharing the id all go. An id that matches nothing leaves the list
            // unchanged, and any exception is printed and swallowed.
            List<EMembershipBaseModel> removedItems = RetroStream.getStream(membershipBaseModels).filter(m -> m.getId().equals(id)).collect(Collectors.toList());
            if (removedItems.size() > 0) {
                membershipBaseModels.removeAll(removedItems);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The single change type applies to every model in the batch: ADDED and MODIFIED both upsert
     * by id, REMOVED deletes by id, and any other type is ignored.
     */
    private void updateCollection(List<EMembershipBaseModel> membershipBaseModels, DocumentChange.Type type) {
        for (EMembershipBaseModel value : membershipBaseModels) {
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

    private void updateItem(final EMembershipBaseModel value) {
        try {
            // Upserts by id: the first matching index is replaced in place so list order is kept,
            // otherwise the value is appended. For example, with ids [a, b], a change for b
            // overwrites index 1 and a change for c is appended at index 2.
            int indexToUpdate = IntStream.range(0, membershipBaseModels.size()).filter(t -> membershipBaseModels.get(t).getId().equals(value.getId())).findFirst().orElse(-1);
            if (indexToUpdate != -1) {
                membershipBaseModels.set(indexToUpdate, value);
            } else {
                membershipBaseModels.add(value);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public List<EMembershipBaseModel> getActiveMembership(final String cardNumber) {
        // Reads the list through the global lookup wrapper rather than this.membershipBaseModels.
        // It keeps records whose card number matches exactly and whose expiry date equals or
        // follows DateUtils.today(), and returns an empty list when none qualify.
        return RetroStream.getStream(POSApplication.lookupWrapper.getLookUpMembership().getMembershipBaseModels())
                .filter(m -> m.getCardNumber().equals(cardNumber))
                .filter(inactive -> inactive.getExpireDt().equals(DateUtils.today()) || inactive.getExpireDt().after(DateUtils.today()))
                .collect(Collectors.toList());
    }

    @Override
    public void getAll(boolean isInternet) throws Exception {
        try {
            // When online, data arrives later through yourDataHasChanged; when offline, the list
            // is replaced at once. Any failure is rethrown as a plain Exception that carries only
            // the message.
            if (isInternet) {
                membershipRepository.loadLookUps(this, EMembershipBaseModel.class, POSApplication.POSApp.getUid());
            } else {
                membershipBaseModels = membershipRepository.getAll(POSApplication.POSApp.getUid());
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    public List<EMembershipBaseModel> getMembershipBaseModels() {
        return membershipBaseModels;
    }

    @Override
    public void killListener() {
        membershipRepository.removeListener();
    }

    @Override
    public EMembershipBaseModel getItem(final String itemId) throws Exception {
        try {
            // A linear scan that returns the first entry with the given id, or null when nothing
            // matches or the list is empty.
            List<EMembershipBaseModel> membershipBaseModels = RetroStream
                    .getStream(this.membershipBaseModels)
                    .filter(p -> p.getId().equals(itemId)).collect(Collectors.toList());
            return membershipBaseModels.size() > 0 ? membershipBaseModels.get(0) : null;

        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    @Override
    public void yourDataHasChanged(List<EMembershipBaseModel> model, DocumentChange.Type type, boolean isAll, String message) {

        // A non-empty message is treated as an error: the listener is removed so no further
        // updates arrive, and the cached list keeps its last state.
        if (!TextUtils.isEmpty(message)) {

            try {
                killListener();
                ToastService.postToastMessage(this.getClass().getName().concat(" - yourDataHasChanged"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // When isAll is set, model is the complete current set and becomes the list itself;
            // otherwise model holds only the documents of one change type.
            if (isAll) {
                this.membershipBaseModels = model;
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

    public static boolean matchesIdForLookup(String key, EMembershipBaseModel model) {
        // Makes the same exact id comparison that getItem and updateItem use.
        return model.getId().equals(key);
    }

    public static boolean matchesRemovedId(String key, EMembershipBaseModel model) {
        // Makes the same id comparison that removeItem uses to pick which entries to drop.
        return model.getId().equals(key);
    }

    public static boolean hasCardNumber(String cardNumber, EMembershipBaseModel m) {
        // Makes the card-number test from the first filter in getActiveMembership, without the
        // expiry check.
        return m.getCardNumber().equals(cardNumber);
    }
}
