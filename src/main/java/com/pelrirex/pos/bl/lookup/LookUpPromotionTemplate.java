/*
 * Keeps the promotion template records from the template repository in memory and answers lookups
 * by id. getAll either loads them once or registers this object as the repository's listener.
 * After that, yourDataHasChanged replaces the list on full changes or patches it per document on
 * incremental ones. Incremental changes also start a background refresh of the web API templates
 * held by the promotion request lookup, which keeps its own separate template list.
 */
package com.pelrirex.pos.bl.lookup;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.PromotionTemplateBaseModel;
import com.pelrirex.pos.repository.IPromotionTemplateRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpPromotionTemplate implements IBaseLookup<PromotionTemplateBaseModel>, ICallBackService<List<PromotionTemplateBaseModel>> {

    private final IPromotionTemplateRepository promotionTemplateRepository;

    /**
     * Replaced on full loads and edited in place on incremental changes; the getter hands out this
     * live list.
     */
    private List<PromotionTemplateBaseModel> promotionTemplateBaseModels;

    @Inject
    public LookUpPromotionTemplate(@Named("promotionTemplateRepository") IPromotionTemplateRepository promotionTemplateRepository) {
        this.promotionTemplateRepository = promotionTemplateRepository;
        this.promotionTemplateBaseModels = new ArrayList<>();
    }

    public List<PromotionTemplateBaseModel> getPromotionTemplateBaseModels() {
        return promotionTemplateBaseModels;
    }

    @Override
    public PromotionTemplateBaseModel getItem(String id) throws Exception {
        try {
            List<PromotionTemplateBaseModel> models = RetroStream.getStream(promotionTemplateBaseModels).filter(model -> model.getId().equals(id)).collect(Collectors.toList());
            return models.size() > 0 ? models.get(0) : null;
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    @Override
    public void getAll(boolean tryFindAgain) throws Exception {
        try {
            if (tryFindAgain) promotionTemplateRepository.setListener(this, PromotionTemplateBaseModel.class);
            else promotionTemplateBaseModels = promotionTemplateRepository.getAll();

        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    @Override
    public void killListener() {
        promotionTemplateRepository.removeListener();
    }

    @Override
    public void yourDataHasChanged(List<PromotionTemplateBaseModel> items, DocumentChange.Type type, boolean fullChanged, String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            if (fullChanged) promotionTemplateBaseModels = items;
            else {
                updateCollection(items, type);
                // Reload the promotion templates in the background
                AsyncTask.execute(() -> POSApplication.lookupWrapper.getLookUpPromotionRequest().getPromotionTemplates());
            }
        } else {
            try {
                killListener();
                ToastService.postToastMessage(this.getClass().getName().concat(" - yourDataHasChanged"));
            } catch (Exception exe) {
                exe.printStackTrace();
            }
        }
    }

    /**
     * One change type applies to the whole batch: ADDED and MODIFIED both upsert by id, and
     * REMOVED deletes every entry with that id.
     */
    private void updateCollection(List<PromotionTemplateBaseModel> item, DocumentChange.Type type) {
        for (PromotionTemplateBaseModel promotionTemplateBaseModel : item) {
            switch (type) {
                case REMOVED:
                    removeItem(promotionTemplateBaseModel.getId());
                    break;
                case MODIFIED:
                case ADDED:
                    updateItem(promotionTemplateBaseModel);
                    break;
            }
        }
    }

    private void updateItem(PromotionTemplateBaseModel item) {
        try {
            // Index of the matching id, or -1: with ids [a, b], item b replaces index 1 and item c
            // is appended at index 2.
            int index = IntStream.range(0, promotionTemplateBaseModels.size()).filter(i -> promotionTemplateBaseModels.get(i).getId().equals(item.getId())).findFirst().orElse(-1);
            if (index != -1) promotionTemplateBaseModels.set(index, item);
            else promotionTemplateBaseModels.add(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects all matches first, then removes them through removeAll; an exception is printed and
     * not rethrown.
     */
    private void removeItem(String itemId) {
        try {
            List<PromotionTemplateBaseModel> models = RetroStream.getStream(promotionTemplateBaseModels).filter(model -> model.getId().equals(itemId)).collect(Collectors.toList());
            if (models.size() > 0) promotionTemplateBaseModels.removeAll(models);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * The checks that the shared predicates (StringLookupPredicate, StringFilterPredicate,
     * LookupModelPredicate, LookupTicketModelPredicate, TicketLookupFilter, DateFilter,
     * ModelComparator) make for this lookup, as its own filters make them.
     */

    public static boolean matchesId(String key, PromotionTemplateBaseModel model) {
        return model.getId().equals(key);
    }

    /**
     * Same exact id test as matchesId.
     */
    public static boolean matchesItemId(String key, PromotionTemplateBaseModel model) {
        return model.getId().equals(key);
    }
}
