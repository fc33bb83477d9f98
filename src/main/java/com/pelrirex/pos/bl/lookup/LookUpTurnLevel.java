/*
 * Caches turn level models for the uid from POSApplication.POSApp and looks them up by id.
 * getAll(true) registers this object with the repository, so data comes in through
 * yourDataHasChanged, while getAll(false) overwrites the cache synchronously. The first callback
 * swaps in the delivered list. Each later callback merges changes by id, upserting for additions
 * and modifications and deleting for removals. When a callback carries an error, the listener is
 * removed through killListener and the cache is left alone.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.annimon.stream.function.IntPredicate;
import com.annimon.stream.function.Predicate;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.TurnLevelBaseModel;
import com.pelrirex.pos.repository.ITurnLevelRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Combines the lookup role with the callback that the repository notifies of changes.
 */
public class LookUpTurnLevel implements IBaseLookup<TurnLevelBaseModel>, ICallBackService<List<TurnLevelBaseModel>> {

    private final ITurnLevelRepository turnLevelRepository;
    /**
     * Reassigned on first load and by getAll(false), and mutated in place by the merges. Holders
     * of an older reference stop seeing changes after a reassignment.
     */
    private List<TurnLevelBaseModel> turnLevelBaseModels;

    /**
     * Initialised empty so that getItem returns null instead of failing before data arrives.
     */
    @Inject
    public LookUpTurnLevel(@Named("turnLevelRepository") ITurnLevelRepository turnLevelRepository) {
        this.turnLevelRepository = turnLevelRepository;
        this.turnLevelBaseModels = new ArrayList<>();
    }

    /**
     * Called for every repository delivery. A non-empty error message removes the listener and
     * shows a toast with the class name and method, without the error text. Otherwise the delivery
     * either replaces the cache or is merged into it.
     */
    @Override
    public void yourDataHasChanged(List<TurnLevelBaseModel> t, DocumentChange.Type type, boolean isFirstLoading, String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            try {
                this.killListener();
                ToastService.postToastMessage(this.getClass().getName().concat(" - yourDataHasChanged"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
        if (isFirstLoading) {
            // The delivered list object itself becomes the cache that later merges modify.
            this.turnLevelBaseModels = t;
        } else {
            this.updateCollection(t, type);
        }
    }

    @Override
    public void killListener() {
        this.turnLevelRepository.removeListener();
    }

    /**
     * Returns the first cached entry whose id equals the argument, or null when nothing matches. A
     * null argument never matches.
     */
    @Override
    public TurnLevelBaseModel getItem(String id) throws Exception {
        try {
            Predicate<TurnLevelBaseModel> model = c -> isIdEqual(id, c);
            List<TurnLevelBaseModel> filterList =
                    RetroStream.getStream(this.turnLevelBaseModels)
                            .filter(model)
                            .collect(Collectors.toList());
            return filterList.size() > 0 ? filterList.get(0) : null;
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }
    /**
     * Returns the live cache, not a snapshot.
     */
    public List<TurnLevelBaseModel> getTurnLevelBaseModels() {
        return turnLevelBaseModels;
    }

    /**
     * The true branch only subscribes, and results arrive later through the callback. The false
     * branch replaces the cache before returning.
     */
    @Override
    public void getAll(boolean firstLoad) throws Exception {
        try {
            if (firstLoad) {
            this.turnLevelRepository.loadLookUps(this, TurnLevelBaseModel.class,
                    POSApplication.POSApp.getUid());
            } else {
                this.turnLevelBaseModels = this.turnLevelRepository.getAll(POSApplication.POSApp.getUid());
            }
        } catch (Exception e) {
            // The rethrown Exception keeps the message but not the original type or stack trace.
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Same result as matchesId. It offers the id comparison as a static predicate.
     */
    public static boolean matchesLookupId(String id, TurnLevelBaseModel c) {
        return isLookupIdEqual(id, c);
    }
    private static boolean isLookupIdEqual(String id, TurnLevelBaseModel c) {
        return c.getId().equals(id);
    }

    public static boolean matchesId(String id, TurnLevelBaseModel c) {
        return isIdEqual(id, c);
    }
    private static boolean isIdEqual(String id, TurnLevelBaseModel c) {
        return c.getId().equals(id);
    }

    /**
     * Forwards to the instance check, whose position must be a valid index into that instance's
     * cache.
     */
    public static boolean isSameIdAt(LookUpTurnLevel vm, TurnLevelBaseModel c, int position) {
        return vm.isSameIdAt(c, position);
    }
    private boolean isSameIdAt(TurnLevelBaseModel c, int position) {
        return (this.turnLevelBaseModels.get(position).getId().equals(c.getId()));
    }

    //update
    private void updateCollection(List<TurnLevelBaseModel> items, DocumentChange.Type type) {
        // The one change type governs the whole batch. ADDED and MODIFIED take the same upsert
        // path, so repeated additions for an id do not create duplicates.
        for (TurnLevelBaseModel item : items) {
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
     * Deletes every cached entry carrying the id in one removeAll. An id that is not cached
     * changes nothing, and errors are printed and swallowed.
     */
    private void removeItem(String id) {
        try {
            Predicate<TurnLevelBaseModel> model = c -> isIdEqual(id, c);
            List<TurnLevelBaseModel> filterList =
                    RetroStream.getStream(this.turnLevelBaseModels)
                            .filter(model)
                            .collect(Collectors.toList());

            if (filterList.size() > 0) {
                this.turnLevelBaseModels.removeAll(filterList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the first index with the same id and overwrites it, or appends when none is found. For
     * example, with ids ["x", "y", "z"], an item "z" replaces index 2 and an item "w" becomes
     * index 3.
     */
    private void updateItem(TurnLevelBaseModel item) {
        try {
            IntPredicate model = i -> isSameIdAt(item, i);

            // A result of -1 means no entry matched and the item is appended.
            int optional = IntStream.range(0, turnLevelBaseModels.size())
                    .filter(model)
                    .findFirst()
                    .orElse(-1);

            if (optional != -1) {
                this.turnLevelBaseModels.set(optional, item);
            } else {
                this.turnLevelBaseModels.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
