/*
 * Keeps an in-memory list of scheduler models for the uid from POSApplication.POSApp and answers
 * lookups by id from that list. The list is filled in one of two ways. getAll(true) registers this
 * object with the repository as a callback, so rows arrive later through yourDataHasChanged.
 * getAll(false) replaces the list with what the repository returns straight away. After the first
 * delivery, later callbacks patch the list in place through updateCollection, which upserts or
 * removes entries by id, and an error callback detaches the listener through killListener.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.annimon.stream.function.IntPredicate;
import com.annimon.stream.function.Predicate;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.SchedulerBaseModel;
import com.pelrirex.pos.repository.ISchedulerRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Serves as both the lookup and the callback target that the repository pushes changes into.
 */
public class LookUpScheduler implements IBaseLookup<SchedulerBaseModel>,
        ICallBackService<List<SchedulerBaseModel>> {

    private final ISchedulerRepository schedulerRepository;
    /**
     * Cache read by getItem and the id helpers. Its reference is replaced on a first-load callback
     * and on getAll(false), so a list obtained earlier through the getter stops tracking later
     * changes.
     */
    private List<SchedulerBaseModel> schedulerBaseModels;

    /**
     * Starts with an empty list so that getItem and incremental updates work before any data has
     * arrived.
     */
    @Inject
    public LookUpScheduler(@Named("schedulerRepository") ISchedulerRepository schedulerRepository) {
        this.schedulerRepository = schedulerRepository;
        this.schedulerBaseModels = new ArrayList<>();
    }


    @Override
    public void getAll(boolean firstLoad) throws Exception {
        try {
            if (firstLoad) {
                this.schedulerRepository.loadLookUps(this, SchedulerBaseModel.class,
                        POSApplication.POSApp.getUid());
            } else {
                this.schedulerBaseModels = this.schedulerRepository.getAll(POSApplication.POSApp.getUid());
            }
        } catch (Exception e) {
            // Any failure is rethrown as a plain Exception that carries only the message, so the
            // original exception type and stack trace are not passed on.
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Returns the live cache rather than a copy, so a caller who changes it also changes what
     * getItem finds.
     */
    public List<SchedulerBaseModel> getSchedulerBaseModels() {
        return schedulerBaseModels;
    }


    /**
     * Runs on each delivery from the repository. An error message takes priority over the data:
     * the list is left as it was, the listener is removed, and the toast shows the class name and
     * method, not the error text.
     */
    @Override
    public void yourDataHasChanged(List<SchedulerBaseModel> t, DocumentChange.Type type, boolean isFirstLoading, String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            try {
                this.killListener();
                ToastService.postToastMessage(this.getClass().getName().concat(" - yourDataHasChanged"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
        if (isFirstLoading) {
            // The first delivery adopts the delivered list object itself, so later upserts and
            // removals change that same list.
            this.schedulerBaseModels = t;
        } else {
            this.updateCollection(t, type);
        }
    }

    @Override
    public void killListener() {
        schedulerRepository.removeListener();
    }

    /**
     * Scans the list in order and returns the first entry whose id equals the argument, or null
     * when nothing matches. A null id also gives null, because equals(null) is false.
     */
    @Override
    public SchedulerBaseModel getItem(String id) throws Exception {
        try {
            Predicate<SchedulerBaseModel> model = c -> isIdEqual(id, c);
            List<SchedulerBaseModel> filterList =
                    RetroStream.getStream(this.schedulerBaseModels)
                            .filter(model)
                            .collect(Collectors.toList());
            return filterList.size() > 0 ? filterList.get(0) : null;
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Runs the same test as matchesId. Both expose the private id comparison as a static predicate
     * for use outside this class.
     */
    public static boolean matchesLookupId(String id, SchedulerBaseModel c) {
        return isLookupIdEqual(id, c);
    }
    private static boolean isLookupIdEqual(String id, SchedulerBaseModel c) {
        return c.getId().equals(id);
    }

    public static boolean matchesId(String id, SchedulerBaseModel c) {
        return isIdEqual(id, c);
    }
    private static boolean isIdEqual(String id, SchedulerBaseModel c) {
        return c.getId().equals(id);
    }

    /**
     * The position must be a valid index into the instance's cache, otherwise get throws.
     */
    public static boolean isSameIdAt(LookUpScheduler vm, SchedulerBaseModel c, int position) {
        return vm.isSameIdAt(c, position);
    }
    private boolean isSameIdAt(SchedulerBaseModel model, int position) {
        return (this.schedulerBaseModels.get(position).getId().equals(model.getId()));
    }

    //update
    private void updateCollection(List<SchedulerBaseModel> items, DocumentChange.Type type) {
        // One change type applies to every item in the batch. ADDED and MODIFIED both upsert, so a
        // repeated ADDED for an id that is already cached replaces that entry instead of adding a
        // duplicate.
        for (SchedulerBaseModel item : items) {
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
     * Collects every cached entry with this id and removes them in one call. An unknown id leaves
     * the list unchanged, and any exception is printed and swallowed.
     */
    private void removeItem(String id) {
        try {
            Predicate<SchedulerBaseModel> model = c -> isIdEqual(id, c);
            List<SchedulerBaseModel> filterList =
                    RetroStream.getStream(this.schedulerBaseModels)
                            .filter(model)
                            .collect(Collectors.toList());

            if (filterList.size() > 0) {
                this.schedulerBaseModels.removeAll(filterList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts by id. With cached ids ["1", "2"], an item with id "2" replaces index 1, while an
     * item with id "3" is appended at index 2. Only the first matching index is replaced, and
     * exceptions are printed rather than rethrown.
     */
    private void updateItem(SchedulerBaseModel item) {
        try {
            IntPredicate model = i -> isSameIdAt(item, i);

            // -1 means that no index matched, which sends the item to the append branch.
            int optional = IntStream.range(0, schedulerBaseModels.size())
                    .filter(model)
                    .findFirst()
                    .orElse(-1);

            if (optional != -1) {
                this.schedulerBaseModels.set(optional, item);
            } else {
                this.schedulerBaseModels.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
