/*
 * Holds the tax models for the uid from POSApplication.POSApp in memory and resolves them by id.
 * Loading either subscribes this object to the repository through getAll(true), so results come
 * back through yourDataHasChanged, or, through getAll(false), replaces the cache at once. The
 * first callback installs the delivered list, and each later callback upserts or removes entries
 * by id. An error callback removes the listener instead of touching the data.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.annimon.stream.function.IntPredicate;
import com.annimon.stream.function.Predicate;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.TaxBaseModel;
import com.pelrirex.pos.repository.ITaxRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Implements both the lookup contract and the callback that receives repository changes.
 */
public class LookUpTax implements IBaseLookup<TaxBaseModel>, ICallBackService<List<TaxBaseModel>> {

    private final ITaxRepository taxRepository;
    /**
     * Read by getItem and the id helpers. Reassigned on first load and by getAll(false), so
     * references handed out earlier can go stale.
     */
    private List<TaxBaseModel> taxBaseModels;

    /**
     * Begins empty so that lookups and merges are valid before any data arrives.
     */
    @Inject
    public LookUpTax(@Named("taxRepository") ITaxRepository taxRepository) {
        this.taxRepository = taxRepository;
        this.taxBaseModels = new ArrayList<>();
    }

    /**
     * The error path has priority: a non-empty message removes the listener and shows a toast
     * naming this class and method, and the cache keeps its old contents.
     */
    @Override
    public void yourDataHasChanged(List<TaxBaseModel> t, DocumentChange.Type type, boolean isFirstLoading, String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            try {
                this.killListener();
                ToastService.postToastMessage(this.getClass().getName().concat(" - yourDataHasChanged"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
        if (isFirstLoading) {
            // Adopts the callback's list object directly as the cache.
            this.taxBaseModels = t;
        } else {
            this.updateCollection(t, type);
        }
    }

    @Override
    public void killListener() {
        this.taxRepository.removeListener();
    }

    /**
     * Walks the cache and returns the first entry with an equal id, or null when there is none. A
     * null id matches nothing.
     */
    @Override
    public TaxBaseModel getItem(String id) throws Exception {
        try {
            Predicate<TaxBaseModel> model = c -> isIdEqual(id, c);
            List<TaxBaseModel> filterList =
                    RetroStream.getStream(this.taxBaseModels)
                            .filter(model)
                            .collect(Collectors.toList());
            return filterList.size() > 0 ? filterList.get(0) : null;
        } catch (Exception e) {
            // Only the message survives this rethrow, not the exception type or the stack trace.
            throw new Exception(e.getMessage());
        }
    }
    /**
     * Hands out the live cache, so changes made through it affect later lookups.
     */
    public List<TaxBaseModel> getTaxBaseModels() {
        return taxBaseModels;
    }

    /**
     * With firstLoad true, data arrives later and asynchronously through the callback. With false,
     * the cache is overwritten in this call.
     */
    @Override
    public void getAll(boolean firstLoad) throws Exception {
        try {
            if (firstLoad) {
            this.taxRepository.loadLookUps(this, TaxBaseModel.class, POSApplication.POSApp.getUid());
            } else {
                this.taxBaseModels = this.taxRepository.getAll(POSApplication.POSApp.getUid());
            }
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Identical in effect to matchesId. Both publish the private id comparison for use outside the
     * class.
     */
    public static boolean matchesLookupId(String id, TaxBaseModel c) {
        return isLookupIdEqual(id, c);
    }
    private static boolean isLookupIdEqual(String id, TaxBaseModel c) {
        return c.getId().equals(id);
    }

    public static boolean matchesId(String id, TaxBaseModel c) {
        return isIdEqual(id, c);
    }
    private static boolean isIdEqual(String id, TaxBaseModel c) {
        return c.getId().equals(id);
    }

    /**
     * The given position must exist in the instance's cache, otherwise an index exception results.
     */
    public static boolean isSameIdAt(LookUpTax vm, TaxBaseModel c, int position) {
        return vm.isSameIdAt(c, position);
    }
    private boolean isSameIdAt(TaxBaseModel c, int position) {
        return (this.taxBaseModels.get(position).getId().equals(c.getId()));
    }

    //update
    private void updateCollection(List<TaxBaseModel> items, DocumentChange.Type type) {
        // Applies one change type to every item. ADDED and MODIFIED both go through the upsert, so
        // an ADDED that arrives for a known id replaces it.
        for (TaxBaseModel item : items) {
            switch (type) {
                case ADDED: {
                    this.updateItem(item);
                    break;
                }
                case MODIFIED: {
                    this.updateItem(item);
                    break;
                }
                case REMOVED: {
                    this.removeItem(item.getId());
                    break;
                }
            }
        }
    }

    /**
     * Gathers every cached entry with the id and removes them together. A missing id is a no-op,
     * and exceptions are printed.
     */
    private void removeItem(String id) {
        try {
            Predicate<TaxBaseModel> model = c -> isIdEqual(id, c);
            List<TaxBaseModel> filterList =
                    RetroStream.getStream(this.taxBaseModels)
                            .filter(model)
                            .collect(Collectors.toList());

            if (filterList.size() > 0) {
                this.taxBaseModels.removeAll(filterList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts by id. For example, with cached ids ["a", "b"], item "a" replaces index 0 and item
     * "c" is appended as the third entry. Only the first match is replaced.
     */
    private void updateItem(TaxBaseModel item) {
        try {
            IntPredicate model = i -> isSameIdAt(item, i);

            // -1 stands for no matching index and leads to the append branch.
            int optional = IntStream.range(0, taxBaseModels.size())
                    .filter(model)
                    .findFirst()
                    .orElse(-1);

            if (optional != -1) {
                this.taxBaseModels.set(optional, item);
            } else {
                this.taxBaseModels.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
