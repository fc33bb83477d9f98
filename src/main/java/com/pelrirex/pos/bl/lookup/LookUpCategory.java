/*
 * Keeps the current user's categories in memory and keeps the main menu built from them in step.
 * getAll(false) replaces the list with a one-off read. getAll(true) lets the repository call
 * yourDataHasChanged, which takes a full list on the first call and afterwards merges each batch
 * of added, modified or removed categories in place, matching them by id. After every successful
 * callback, the main-menu lookup is rebuilt from these categories and from the product lookup's
 * products, both reached through POSApplication.lookupWrapper. A callback with an error message
 * removes the listener and leaves the list as it was.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.CategoryBaseModel;
import com.pelrirex.pos.repository.ICategoryRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpCategory implements IBaseLookup<CategoryBaseModel>, ICallBackService<List<CategoryBaseModel>> {

    private final ICategoryRepository categoryRepository;

    /**
     * Replaced by getAll(false) and by initial callbacks, but edited in place by later callbacks.
     * Whatever list the repository or the first callback supplies must therefore accept set, add
     * and removeAll.
     */
    private List<CategoryBaseModel> categoryBaseModels;

    @Inject
    public LookUpCategory(@Named("categoryRepository") ICategoryRepository categoryRepository) {
        this.categoryRepository = categoryRepository;
        this.categoryBaseModels = new ArrayList<>();
    }

    /**
     * The listener branch only registers; the data comes back later through yourDataHasChanged.
     * Failures are rethrown as a new Exception carrying only their message.
     */
    @Override
    public void getAll(boolean useListener) throws Exception {

        try {

            if (useListener) {
                this.categoryRepository.loadLookUps(this, CategoryBaseModel.class,
                        POSApplication.POSApp.getUid());
            } else {
                this.categoryBaseModels = this.categoryRepository.getAll(POSApplication.POSApp.getUid());
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Returns the live list. Holders of this reference see the in-place edits made by later
     * callbacks, but not a full replacement.
     */
    public List<CategoryBaseModel> getCategoryBaseModels() {
        return categoryBaseModels;
    }

    @Override
    public void killListener() {
        this.categoryRepository.removeListener();
    }

    /**
     * isInitializeCollection decides whether data becomes the whole new list or is merged as a
     * batch of changes of the single given type. The menu rebuild comes after either path, so it
     * reads the updated categories. On the error path neither the list nor the menu changes.
     */
    @Override
    public void yourDataHasChanged(List<CategoryBaseModel> data, DocumentChange.Type type, boolean isInitializeCollection, String exceptionMessage) {

        if (TextUtils.isEmpty(exceptionMessage)) {
            if (isInitializeCollection) {
                this.categoryBaseModels = data;
            } else {
                updateCollection(data, type);
            }
            // lookUpMainMenu must be updated
            POSApplication.lookupWrapper.getLookUpMainMenu().getMainMenu(this.categoryBaseModels, POSApplication.lookupWrapper.getLookUpProduct().getProductBaseModels());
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
     * Applies one change type to every item in the batch. ADDED and MODIFIED both go through
     * updateItem, so an ADDED for an id already held replaces that entry instead of adding a
     * duplicate. REMOVED deletes every entry with the item's id.
     */
    private void updateCollection(List<CategoryBaseModel> data, DocumentChange.Type type) {

        for (CategoryBaseModel item : data) {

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
     * Finds the first index whose stored id equals the item's id. For example, with ids [c1, c2],
     * an item with id c2 gives position 1 and replaces that entry, while c3 gives -1 and is
     * appended at index 2. Any exception is printed and not rethrown.
     */
    private void updateItem(CategoryBaseModel item) {

        try {

            int position = IntStream.range(0, this.categoryBaseModels.size())
                    .filter(i -> isSameItem(item, i))
                    .findFirst()
                    .orElse(-1);

            if (position != -1) {
                categoryBaseModels.set(position, item);
            } else {
                categoryBaseModels.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the index scan in updateItem. It compares ids only, so the other fields of the
     * stored entry may differ.
     */
    private boolean isSameItem(CategoryBaseModel item, int index) {

        return this.categoryBaseModels.get(index).getId().equals(item.getId());
    }

    /**
     * Collects the matching entries first, then removes them all in one removeAll call. The
     * collected objects are the same ones held in the list, so with two entries sharing the id,
     * both go. An id with no match leaves the list unchanged, and exceptions are printed.
     */
    private void removeItem(String id) {

        try {
            List<CategoryBaseModel> listItems = RetroStream.getStream(this.categoryBaseModels)
                    .filter(model -> model.getId().equals(id))
                    .collect(Collectors.toList());

            if (listItems.size() > 0) {
                categoryBaseModels.removeAll(listItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first category whose id equals the argument, or null if none does. Failures
     * surface as a new Exception carrying the original message.
     */
    @Override
    public CategoryBaseModel getItem(String id) throws Exception {
        try {
            List<CategoryBaseModel> listItem = RetroStream.getStream(this.categoryBaseModels)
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

    public static boolean matchesId(String key, CategoryBaseModel model) {
        return model.getId().equals(key);
    }

    /**
     * Makes exactly the same id test as matchesId.
     */
    public static boolean matchesIdToRemove(String key, CategoryBaseModel model) {
        return model.getId().equals(key);
    }
}
