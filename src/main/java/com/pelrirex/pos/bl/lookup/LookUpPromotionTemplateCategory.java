/*
 * Keeps an in-memory list of promotion template category models and answers lookups by id from
 * that list. getAll either fills the list at once from the repository or registers this object as
 * the repository's listener, after which the repository pushes data into yourDataHasChanged. That
 * callback either replaces the whole list (isAdd) or applies each changed item to it: added or
 * modified items replace the entry with the same id or are appended, and removed items are dropped
 * by id. Error text passed to the callback stops the listener and posts a toast, leaving the list
 * as it was.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.model.PromotionTemplateCategoryBaseModel;
import com.pelrirex.pos.repository.IPromotionTemplateCategoryRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpPromotionTemplateCategory implements IBaseLookup<PromotionTemplateCategoryBaseModel>, ICallBackService<List<PromotionTemplateCategoryBaseModel>> {

    private final IPromotionTemplateCategoryRepository promotionTemplateCategoryRepository;
    /**
     * Starts empty, so lookups before any load return null. It is replaced by reference by
     * getAll(false) or an isAdd callback, and edited in place by incremental change events.
     */
    private List<PromotionTemplateCategoryBaseModel> promotionTemplateCategoryBaseModels;


    @Inject
    public LookUpPromotionTemplateCategory(@Named("promotionTemplateCategoryRepository") IPromotionTemplateCategoryRepository promotionTemplateCategoryRepository) {
        this.promotionTemplateCategoryRepository = promotionTemplateCategoryRepository;
        promotionTemplateCategoryBaseModels = new ArrayList<>();
    }

    /**
     * Compares by id; a model whose id is null throws NullPointerException here, while a null id
     * argument just gives false.
     */
    static boolean hasId(String id, PromotionTemplateCategoryBaseModel promotionTemplateCategory) {
        return promotionTemplateCategory.getId().equals(id);
    }

    /**
     * Same id test as hasId, used by removeItem to pick the entries to drop.
     */
    static boolean hasIdToRemove(String id, PromotionTemplateCategoryBaseModel promotionTemplateCategory) {
        return promotionTemplateCategory.getId().equals(id);
    }

    /**
     * Index-based predicate for the IntStream in updateItem: true when the cached entry at index
     * has the same id as newModel.
     */
    private static boolean isSameModelAt(LookUpPromotionTemplateCategory promotionTemplateCategory, PromotionTemplateCategoryBaseModel newModel, int index) {
        return promotionTemplateCategory.promotionTemplateCategoryBaseModels.get(index).getId().equals(newModel.getId());

    }

    /**
     * Walks the whole list, collects every entry with the id, and returns the first one, or null
     * when none match; any failure is rethrown as a plain Exception carrying only the message.
     */
    @Override
    public PromotionTemplateCategoryBaseModel getItem(String id) throws Exception {
        try {

            List<PromotionTemplateCategoryBaseModel> items;
            items = RetroStream.getStream(promotionTemplateCategoryBaseModels)
                    .filter(model -> hasId(id, model))
                    .collect(Collectors.toList());
            if (items.size() > 0)
                return items.get(0);
            else
                return null;
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * With true, the list is filled later and asynchronously through yourDataHasChanged; with
     * false, the list is swapped synchronously for the repository's result.
     */
    @Override
    public void getAll(boolean isForceListener) throws Exception {
        try {
            if (isForceListener) {
                promotionTemplateCategoryRepository.setListener(this, PromotionTemplateCategoryBaseModel.class);
            } else {
                promotionTemplateCategoryBaseModels = promotionTemplateCategoryRepository.getAll();
            }

        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Returns the cached list itself, so callers see later updates and any change they make alters
     * the cache.
     */
    public List<PromotionTemplateCategoryBaseModel> getPromotionTemplateCategoryBaseModels() {
        return promotionTemplateCategoryBaseModels;
    }

    /**
     * Stops the repository from calling yourDataHasChanged; used on the error path of that
     * callback.
     */
    @Override
    public void killListener() {
        promotionTemplateCategoryRepository.removeListener();
    }

    /**
     * Matches are collected into a separate list before removeAll, so the cache is not changed
     * while it is being streamed; errors are printed and swallowed.
     */
    private void removeItem(String eventId) {
        try {
            List<PromotionTemplateCategoryBaseModel> items =
                    RetroStream.getStream(promotionTemplateCategoryBaseModels)
                            .filter(model -> hasIdToRemove(eventId, model))
                            .collect(Collectors.toList());
            if (items.size() > 0)
                promotionTemplateCategoryBaseModels.removeAll(items);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Every item in the batch gets the same event type; ADDED falls through to the same upsert as
     * MODIFIED, so an add for an id already cached replaces it instead of duplicating it.
     */
    private void updateCollection(List<PromotionTemplateCategoryBaseModel> dataResult, DocumentChange.Type eventType) {
        for (PromotionTemplateCategoryBaseModel dataResultItem : dataResult) {
            switch (eventType) {
                case MODIFIED:
                case ADDED:
                    updateItem(dataResultItem);
                    break;
                case REMOVED:
                    removeItem(dataResultItem.getId());
                    break;
            }
        }
    }

    /**
     * Upsert by id. Example: cached ids [a, b, c] and an incoming b gives index 1, which is
     * overwritten; an incoming d finds no index (-1) and is appended at position 3. Errors are
     * printed and swallowed.
     */
    private void updateItem(PromotionTemplateCategoryBaseModel resultItem) {
        try {
            int itemIndex =
                    IntStream.range(0, promotionTemplateCategoryBaseModels.size())
                            .filter(newModel -> isSameModelAt(LookUpPromotionTemplateCategory.this, resultItem, newModel))
                            .findFirst().orElse(-1);

            if (itemIndex != -1) {
                promotionTemplateCategoryBaseModels.set(itemIndex, resultItem);
            } else {
                promotionTemplateCategoryBaseModels.add(resultItem);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A non-empty throwable string means the repository reported a failure; an empty or null one
     * means dataResult holds data.
     */
    @Override
    public void yourDataHasChanged(List<PromotionTemplateCategoryBaseModel> dataResult, DocumentChange.Type eventType, boolean isAdd, String throwable) {
        if (!TextUtils.isEmpty(throwable)) {
            try {
                killListener();
                ToastService.postToastMessage(this.getClass().getName() + " - " + "yourDataHasChanged");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            if (isAdd) {
                // A full load swaps in the given list by reference instead of merging it.
                this.promotionTemplateCategoryBaseModels = dataResult;
            } else {
                updateCollection(dataResult, eventType);
            }
        }
    }
}
