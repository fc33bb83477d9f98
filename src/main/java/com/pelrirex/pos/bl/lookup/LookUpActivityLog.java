/*
 * Keeps an in-memory list of activity log entries for the current app uid in step with its
 * repository. startListener either fetches the list once or registers this object as the
 * repository's change callback. Rows then arrive through yourDataHasChanged, either as a full
 * replacement or as per-document upserts and removals. getItem searches the current list, and
 * killListener detaches the repository listener, which an error report also triggers. The static
 * compare methods give column orderings for sorting entries, all but compareCreateTimeDesc with a
 * secondary time key.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.StringFilterPredicate;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.repository.IActivityLogRtRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.NotImplementedException;

public class LookUpActivityLog implements IBaseLookup<ActivityLogModel>, ICallBackService<List<ActivityLogModel>> {
    private final IActivityLogRtRepository activityLogRtRepository;
    /**
     * The current entries: replaced wholesale by a one-shot fetch or a full-load callback,
     * otherwise edited in place by per-document changes.
     */
    private List<ActivityLogModel> activityLogModels;

    @Inject
    public LookUpActivityLog(@Named("activityLogRtRepository") IActivityLogRtRepository activityLogRtRepository) {
        this.activityLogRtRepository = activityLogRtRepository;
        activityLogModels = new ArrayList<>();
    }

    /**
     * Returns the live list, not a copy: in-place updates show through, but a later full reload or
     * fetch swaps in a new list and leaves an earlier reference stale.
     */
    public List<ActivityLogModel> getActivityLogModels(){
        return activityLogModels;
    }

    @Override
    public void getAll(boolean useListener) {
        throw new NotImplementedException();
    }

    @Override
    public void killListener() {
        activityLogRtRepository.removeListener();
    }

    /**
     * With useListener true, the repository gets this object as its callback along with the cursor
     * date and current uid, and data arrives later through yourDataHasChanged. With false, the
     * list is fetched at once and replaces the current one.
     */
    public void startListener(Date cursorDate, boolean useListener) throws Exception {
        try {

            if (useListener) {
                activityLogRtRepository.setListener((ICallBackService) this, ActivityLogModel.class, cursorDate, POSApplication.POSApp.getUid());
            } else {
                activityLogModels = activityLogRtRepository.getActivityLog(cursorDate, POSApplication.POSApp.getUid(), false);
            }

        } catch (Exception e) {
            // Rewraps any failure as a plain Exception carrying only the message, so the original
            // type and stack trace are not passed on.
            throw new Exception(e.getMessage());
        }
    }

    @Override
    public ActivityLogModel getItem(String id) throws Exception {
        ActivityLogModel activityLogModel = null;
        try {
            // Filters with a StringFilterPredicate built from id and a selector code and takes the
            // first match; no match gives null.
            List<ActivityLogModel> itemList = RetroStream.getStream(activityLogModels).filter(new StringFilterPredicate(id,27)).collect(Collectors.toList());
            if (itemList.size() > 0) {
                activityLogModel = itemList.get(0);
            }
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }

        return activityLogModel;
    }

    public static boolean isSameItemAt(LookUpActivityLog items, ActivityLogModel item, int position) {
        return items.matchesItemAt(item, position);
    }

    public static boolean isSameId(String id, ActivityLogModel item) {
        return matchesIdForRemoval(id, item);
    }

    public static boolean hasId(String id, ActivityLogModel item) {
        return matchesIdForGet(id, item);
    }

    private static boolean matchesIdForGet(String id, ActivityLogModel item) {
        return item.getId().equals(id);
    }

    private static boolean matchesIdForRemoval(String id, ActivityLogModel item) {
        return item.getId().equals(id);
    }

    /**
     * Compares by id only, so an updated copy of an entry matches its stored version; position
     * must be a valid index into the list.
     */
    private boolean matchesItemAt(ActivityLogModel item, int position) {
        return activityLogModels.get(position).getId().equals(item.getId());
    }

    private void removeItem(String id) {
        try {
            // Collects every match before removing, so all duplicate entries for the id go at
            // once; failures are printed and swallowed.
            List<ActivityLogModel> itemList = RetroStream.getStream(activityLogModels).filter(new StringFilterPredicate(id,26)).collect(Collectors.toList());
            if (itemList.size() > 0) {
                activityLogModels.removeAll(itemList);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The parameter shadows the field: the loop walks the incoming changes, while updateItem and
     * removeItem act on the stored list. ADDED and MODIFIED both upsert, so a repeated ADDED for
     * an existing id replaces the entry rather than duplicating it.
     */
    private void updateCollection(List<ActivityLogModel> activityLogModels, DocumentChange.Type type) {
        for (ActivityLogModel item : activityLogModels) {

            switch (type) {
                case ADDED:
                    updateItem(item);
                    break;
                case MODIFIED:
                    updateItem(item);
                    break;
                case REMOVED:
                    removeItem(item.getId());
                    break;
            }
        }
    }

    private void updateItem(ActivityLogModel item) {
        try {

            // Finds the first stored entry with the same id, or -1. Example: with stored ids [a,
            // b], item b gives index 1 and replaces that entry, while item c gives -1 and is
            // appended at index 2.
            int index = IntStream.range(0, activityLogModels.size())
                    .filter(i -> isSameItemAt(this, item, i))
                    .findFirst()
                    .orElse(-1);
            if (index != -1) {
                activityLogModels.set(index, item);
            } else {

                activityLogModels.add(item);
            }

        } catch (Exception ex) {
            // Errors, such as a stored entry with a null id, are printed and that change is
            // dropped.
            ex.printStackTrace();
        }
    }

    @Override
    public void yourDataHasChanged(List<ActivityLogModel> item, DocumentChange.Type type, boolean fullLoaded, String exception) {
        // Non-empty error text stops the listener and posts a toast naming this class; the stored
        // list is left untouched.
        if (!TextUtils.isEmpty(exception)) {
            try {
                killListener();

                ToastService.postToastMessage(this.getClass().getName().concat(" - yourDataHasChanged"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            if (fullLoaded) {
                // A complete snapshot becomes the stored list itself, so later in-place changes
                // edit that same list object.
                activityLogModels = item;

            } else {

                // Otherwise the list holds only changed documents, all of the one given change
                // type.
                updateCollection(item, type);

            }
        }
    }

    // The orderings ActivityLogPresenter sorts its table with (inline there), for the kinds of
    // ModelComparator that stand for them. Ascending ones break ties on createTimeNum ascending
    // (the time column on the createTime text), descending ones on createTimeNum descending.
    static int compareCreateTimeAsc(ActivityLogModel model, ActivityLogModel model1) {
        // createTimeNum is the primary key; only when two entries tie on it does the createTime
        // text decide.
        int compareTo = model.getCreateTimeNum().compareTo(model1.getCreateTimeNum());
        if (compareTo != 0) {
            return compareTo;
        }
        return model.getCreateTime().compareTo(model1.getCreateTime());
    }

    static int compareTicketNumAsc(ActivityLogModel model, ActivityLogModel model1) {
        int compareTo = model.getTicketNum().compareTo(model1.getTicketNum());
        return compareTo != 0 ? compareTo : model.getCreateTimeNum().compareTo(model1.getCreateTimeNum());
    }

    static int compareActionAsc(ActivityLogModel model, ActivityLogModel model1) {
        // String.valueOf compares actions by their text form, so a null action becomes the text
        // "null" instead of failing; if actions are numbers, 10 sorts before 9.
        int compareTo = String.valueOf(model.getAction()).compareTo(String.valueOf(model1.getAction()));
        return compareTo != 0 ? compareTo : model.getCreateTimeNum().compareTo(model1.getCreateTimeNum());
    }

    static int compareNotesAsc(ActivityLogModel model, ActivityLogModel model1) {
        int compareTo = model.getNotes().compareTo(model1.getNotes());
        return compareTo != 0 ? compareTo : model.getCreateTimeNum().compareTo(model1.getCreateTimeNum());
    }

    static int compareEmployeeAsc(ActivityLogModel model, ActivityLogModel model1) {
        // Compares the entries' user nick names, so every entry sorted this way needs non-null
        // user info and nick name.
        int compareTo = model.getUserInfo().getNickName().compareTo(model1.getUserInfo().getNickName());
        return compareTo != 0 ? compareTo : model.getCreateTimeNum().compareTo(model1.getCreateTimeNum());
    }

    static int compareStationNumAsc(ActivityLogModel model, ActivityLogModel model1) {
        int compareTo = model.getStationNum().compareTo(model1.getStationNum());
        return compareTo != 0 ? compareTo : model.getCreateTimeNum().compareTo(model1.getCreateTimeNum());
    }

    static int compareCreateTimeDesc(ActivityLogModel model, ActivityLogModel model1) {
        // Unlike the other descending orders, this one has no secondary key: entries with equal
        // createTimeNum compare as 0 even if their createTime text differs.
        return model1.getCreateTimeNum().compareTo(model.getCreateTimeNum());
    }

    static int compareTicketNumDesc(ActivityLogModel model, ActivityLogModel model1) {
        // Swapping the arguments reverses the tie-break too. For example, two entries on ticket 5
        // with createTimeNum 100 and 200 order 200 first.
        return compareTicketNumAsc(model1, model);
    }

    static int compareActionDesc(ActivityLogModel model, ActivityLogModel model1) {
        return compareActionAsc(model1, model);
    }

    static int compareNotesDesc(ActivityLogModel model, ActivityLogModel model1) {
        return compareNotesAsc(model1, model);
    }

    static int compareEmployeeDesc(ActivityLogModel model, ActivityLogModel model1) {
        return compareEmployeeAsc(model1, model);
    }

    static int compareStationNumDesc(ActivityLogModel model, ActivityLogModel model1) {
        return compareStationNumAsc(model1, model);
    }
}
