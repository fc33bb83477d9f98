/*
 * Caches size models for the uid from POSApplication.POSApp and finds them by id. getAll(true)
 * hands this object to the repository as a listener whose callbacks fill the cache, while
 * getAll(false) swaps in the repository's list at once. A first-load callback replaces the cache
 * wholesale. Later callbacks apply per-item upserts or removals keyed on id, and an error callback
 * drops the listener.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.annimon.stream.function.IntPredicate;
import com.annimon.stream.function.Predicate;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.SizeBaseModel;
import com.pelrirex.pos.repository.ISizeRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Acts both as the lookup and as the callback that the repository notifies.
 */
public class LookUpSize implements IBaseLookup<SizeBaseModel>, ICallBackService<List<SizeBaseModel>> {

    private final ISizeRepository sizeRepository;
    /**
     * Replaced by reference on a first-load callback and by getAll(false), and changed in place by
     * incremental updates.
     */
    private List<SizeBaseModel> sizeBaseModels;

    /**
     * An empty initial list lets lookups return null instead of failing before the first load.
     */
    @Inject
    public LookUpSize(@Named("sizeRepository") ISizeRepository sizeRepository) {
        this.sizeRepository = sizeRepository;
        this.sizeBaseModels = new ArrayList<>();
    }


    @Override
    public void getAll(boolean firstLoad) throws Exception {
        try {
            if (firstLoad) {
            this.sizeRepository.loadLookUps(this, SizeBaseModel.class, POSApplication.POSApp.getUid());
            } else {
                this.sizeBaseModels = this.sizeRepository.getAll(POSApplication.POSApp.getUid());
            }
        } catch (Exception e) {
            // Rewraps failures as a bare Exception with the same message, which drops the original
            // type.
            throw new Exception(e.getMessage());
        }
    }

    /**
     * A non-empty error message stops the listener and posts a toast naming this class and method,
     * and the cache stays unchanged. Otherwise a first load replaces the cache and any later
     * delivery is merged into it.
     */
    @Override
    public void yourDataHasChanged(List<SizeBaseModel> t, DocumentChange.Type type, boolean isFirstLoading, String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            try {
                this.killListener();
                ToastService.postToastMessage(this.getClass().getName().concat(" - yourDataHasChanged"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
        if (isFirstLoading) {
            // The cache becomes the very list the callback passed in, not a copy of it.
            this.sizeBaseModels = t;
        } else {
            this.updateCollection(t, type);
        }
    }

    @Override
    public void killListener() {
        this.sizeRepository.removeListener();
    }

    /**
     * Returns the first entry whose id equals the argument, or null when none matches or when the
     * id is null.
     */
    @Override
    public SizeBaseModel getItem(String id) throws Exception {
        try {
            Predicate<SizeBaseModel> model = c -> isIdEqual(id, c);
            List<SizeBaseModel> filterList =
                    RetroStream.getStream(this.sizeBaseModels)
                            .filter(model)
                            .collect(Collectors.toList());
            return filterList.size() > 0 ? filterList.get(0) : null;
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Behaves the same as matchesId. It exposes the id equality check as a static predicate.
     */
    public static boolean matchesLookupId(String id, SizeBaseModel c) {
        return isLookupIdEqual(id, c);
    }
    private static boolean isLookupIdEqual(String id, SizeBaseModel c) {
        return c.getId().equals(id);
    }

    public static boolean matchesId(String id, SizeBaseModel c) {
        return isIdEqual(id, c);
    }
    private static boolean isIdEqual(String id, SizeBaseModel c) {
        return c.getId().equals(id);
    }

    /**
     * Delegates to the instance check, which needs a position inside the cache's bounds.
     */
    public static boolean isSameIdAt(LookUpSize vm, SizeBaseModel c, int position) {
        return vm.isSameIdAt(c, position);
    }
    private boolean isSameIdAt(SizeBaseModel model, int position) {
        return (this.sizeBaseModels.get(position).getId().equals(model.getId()));
    }

    //update
    private void updateCollection(List<SizeBaseModel> items, DocumentChange.Type type) {
        // The single type covers the whole batch. ADDED and MODIFIED share the upsert path, and
        // REMOVED deletes by id.
        for (SizeBaseModel item : items) {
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
     * Removes all cached entries whose id matches. When none match, nothing changes, and errors
     * are only printed.
     */
    private void removeItem(String id) {
        try {
            Predicate<SizeBaseModel> model = c -> isIdEqual(id, c);
            List<SizeBaseModel> filterList =
                    RetroStream.getStream(this.sizeBaseModels)
                            .filter(model)
                            .collect(Collectors.toList());

            if (filterList.size() > 0) {
                this.sizeBaseModels.removeAll(filterList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the first entry with the same id, or appends when there is none. For example, an
     * item with id "5" against cached ids ["4", "5"] overwrites index 1. Errors are printed and
     * not rethrown.
     */
    private void updateItem(SizeBaseModel item) {
        try {
            IntPredicate model = i -> isSameIdAt(item, i);

            // Yields -1 when no cached id matches.
            int optional = IntStream.range(0, sizeBaseModels.size())
                    .filter(model)
                    .findFirst()
                    .orElse(-1);

            if (optional != -1) {
                this.sizeBaseModels.set(optional, item);
            } else {
                this.sizeBaseModels.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
