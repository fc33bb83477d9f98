/*
 * Keeps an in-memory list of prepaid package models for the current user's uid and answers lookups
 * by id against it. getAll either replaces the list at once from the repository or registers this
 * object as the repository's listener. In the listener case, yourDataHasChanged later receives
 * either a full snapshot, which replaces the list, or a batch of changes that updateCollection
 * applies one document at a time. An error message removes the listener and posts a toast, leaving
 * the list as it was. getPrePaidPackageModels hands out the live list, so in-place changes show in
 * it until the list is next replaced.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.repository.IPrePaidPackageRtRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpPrePaidPackage implements IBaseLookup<PrePaidPackageModel>,
        ICallBackService<List<PrePaidPackageModel>> {

    /**
     * Replaced as a whole on a local load or a finished snapshot, and changed in place by
     * incremental updates; entries are matched by getId alone.
     */
    private List<PrePaidPackageModel> prePaidPackageModels;
    private final IPrePaidPackageRtRepository prePaidPackageRtRepository;


    @Inject
    public LookUpPrePaidPackage(@Named("prePaidPackageRtRepository") IPrePaidPackageRtRepository prePaidPackageRtRepository) {
        this.prePaidPackageRtRepository = prePaidPackageRtRepository;
        prePaidPackageModels = new ArrayList<>();
    }


    /**
     * ADDED and MODIFIED both go through updateItem, which inserts or replaces, so a repeated
     * ADDED for a known id replaces the entry instead of duplicating it; any other change type is
     * ignored.
     */
    private void updateCollection(List<PrePaidPackageModel> documents, DocumentChange.Type changeType) {
        for (PrePaidPackageModel prePaidPackageModel : documents) {
            switch (changeType) {
                case ADDED:
                case MODIFIED:
                    updateItem(prePaidPackageModel);
                    break;
                case REMOVED:
                    removeItem(prePaidPackageModel.getId());
                    break;
            }
        }
    }

    private void updateItem(final PrePaidPackageModel model) {
        try {
            // Index of the first entry with the same id, or -1: with ids [a, b, c], model b gives
            // 1 and replaces that slot, while id d gives -1 and is appended.
            int index = IntStream.range(0, prePaidPackageModels.size())
                    .filter(i -> prePaidPackageModels.get(i).getId().equals(model.getId()))
                    .findFirst()
                    .orElse(-1);
            if (index != -1) {
                prePaidPackageModels.set(index, model);
            } else {
                prePaidPackageModels.add(model);
            }
        } catch (Exception e) {
            // A failure is only logged, and updateCollection goes on with the next document.
            e.printStackTrace();
        }
    }

    @Override
    public void getAll(boolean remoteData) throws Exception {
        try {
            if (remoteData) {
                // Returns before any data arrives; the list is filled later through
                // yourDataHasChanged.
                prePaidPackageRtRepository.loadLookUps(this, PrePaidPackageModel.class, POSApplication.POSApp.getUid());
            } else {
                prePaidPackageModels = prePaidPackageRtRepository.getAll(POSApplication.POSApp.getUid(), PrePaidPackageModel.class);
            }
        } catch (Exception ex) {
            // Only the message is carried over, not the original exception type or stack trace.
            throw new Exception(ex.getMessage());
        }
    }

    public List<PrePaidPackageModel> getPrePaidPackageModels() {
        // The live list, not a copy.
        return prePaidPackageModels;
    }

    @Override
    public void killListener() {
        prePaidPackageRtRepository.removeListener();
    }


    public void removeItem(final String localId) {
        try {
            // Collects every entry with this id, so duplicates of one id are all removed; no match
            // leaves the list untouched.
            List<PrePaidPackageModel> prePaidPackageModelList = RetroStream.getStream(prePaidPackageModels)
                    .filter(model -> model.getId().equals(localId)).collect(Collectors.toList());
            if (prePaidPackageModelList.size() > 0) {
                prePaidPackageModels.removeAll(prePaidPackageModelList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public PrePaidPackageModel getItem(final String localId) throws Exception {
        try {
            List<PrePaidPackageModel> prePaidPackageModelList = RetroStream.getStream(prePaidPackageModels)
                    .filter(model -> model.getId().equals(localId)).collect(Collectors.toList());
            // If several entries share the id, the first in list order wins; no match gives null
            // rather than an exception.
            return prePaidPackageModelList.size() > 0 ? prePaidPackageModelList.get(0) : null;
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    @Override
    public void yourDataHasChanged(List<PrePaidPackageModel> documents, DocumentChange.Type changeType, boolean isLoadingFinish, String errorMsg) {
        // TextUtils.isEmpty is true for both null and "", so either means success.
        if(TextUtils.isEmpty(errorMsg)) {
            if(isLoadingFinish) {
                // The passed list itself becomes the cache, so entries absent from the snapshot
                // are dropped.
                prePaidPackageModels = documents;
            } else {
                updateCollection(documents, changeType);
            }
        }else {
            try {
                // The listener is removed before the toast, and an exception from either step is
                // only logged.
                killListener();
                ToastService.postToastMessage(
                        getClass().getName().concat(" - yourDataHasChanged")
                );
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /*
     * The checks that the shared predicates (StringLookupPredicate, StringFilterPredicate,
     * LookupModelPredicate, LookupTicketModelPredicate, TicketLookupFilter, DateFilter,
     * ModelComparator) make for this lookup, as its own filters make them.
     */

    public static boolean isIdMatch(String key, PrePaidPackageModel model) {
        // Exact, case-sensitive id equality; a model whose id is null makes this throw
        // NullPointerException.
        return model.getId().equals(key);
    }

    public static boolean isIdMatchForRemoval(String key, PrePaidPackageModel model) {
        // Same check as isIdMatch.
        return model.getId().equals(key);
    }
}
