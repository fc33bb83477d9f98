package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.repository.IQueueGroupRtRepository;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Local cache of queue groups, kept up to date by live change events or filled by a one-time read.
 */
public class LookupQueueGroup implements IBaseLookup<QueueGroupModel>, ICallBackService<List<QueueGroupModel>> {
    private final IQueueGroupRtRepository queueGroupRtRepository;
    private List<QueueGroupModel> queueGroupModels;
    private DashboardPresenter dashboardPresenter;

    @Inject
    public LookupQueueGroup(@Named("queueGroupRtRepository") IQueueGroupRtRepository queueGroupRtRepository) {
        this.queueGroupRtRepository = queueGroupRtRepository;
        this.queueGroupModels = new ArrayList<>();
    }

    /**
     * Remove an item when delete
     *
     * @param id The id to be deleted
     */
    private void removeItem(String id) {
        try {
            // Removes every group with this id. A cached group with a null id throws here, and the
            // catch leaves the list unchanged.
            List<QueueGroupModel> toBeRemove = RetroStream.getStream(queueGroupModels).filter(f -> f.getId().equals(id))
                    .collect(Collectors.toList());
            if (toBeRemove.size() > 0) {
                queueGroupModels.removeAll(toBeRemove);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Update the local Queue Group List
     *
     * @param items Queue Groups
     * @param type  update type
     */
    private void updateCollection(List<QueueGroupModel> items, DocumentChange.Type type) {
        for (QueueGroupModel item : items) {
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
     * Insert or replace a queue group in the local list
     *
     * @param item Queue Group
     */
    private void updateItem(QueueGroupModel item) {
        try {
            // Replaces the first group with the same id in place, keeping its position; a new id
            // is appended.
            int index = IntStream.range(0, queueGroupModels.size()).filter(f -> queueGroupModels.get(f).getId().equals(item.getId())).findFirst().orElse(-1);
            if (index != -1) {
                queueGroupModels.set(index, item);
            } else {
                queueGroupModels.add(item);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Get all queue groups
     *
     * @param listen true to listen in real time
     */
    @Override
    public void getAll(boolean listen) throws Exception {
        try {
            // With listen set, groups arrive through yourDataHasChanged. Otherwise the cache is
            // replaced at once by a full read.
            if (listen)
                queueGroupRtRepository.loadLookUps(this, QueueGroupModel.class, POSApplication.POSApp.getUid());
            else
                queueGroupModels = queueGroupRtRepository.getAll(POSApplication.POSApp.getUid(), QueueGroupModel.class);
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Get queue group Name
     *
     * @param id Queue Group Uid
     * @return the group name, or an empty string if not found
     */
    public String getGroupName(String id) throws Exception {
        try {
            List<QueueGroupModel> queueGroupNames = RetroStream.getStream(queueGroupModels).filter(f -> f.getId().equals(id))
                    .collect(Collectors.toList());
            // Returns an empty string, not null, when no group has this id.
            return queueGroupNames.size() > 0 ? queueGroupNames.get(0).getGroupName() : "";
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Get QueueGroupModels
     *
     * @return List<QueueGroupModel>
     */
    public List<QueueGroupModel> getQueueGroupModels() {
        // Returns the live list, not a copy. A full refresh may swap it for a different list
        // object.
        return queueGroupModels;
    }

    /***
     * Check if the group is active
     * @param id Group Id
     * @return boolean
     */
    public boolean isGroupActive(String id) {
        // True if any group with this id has isActive equal to Boolean.TRUE; an unknown id gives
        // false.
        return RetroStream.getStream(queueGroupModels).filter(f -> f.getId().equals(id))
                .filter(f -> f.getIsActive().equals(Boolean.TRUE))
                .count() > 0;
    }

    /***
     * Stop All listeners
     */
    @Override
    public void killListener() {
        queueGroupRtRepository.removeListener();
    }

    public void setDashboardPresenter(DashboardPresenter dashboardPresenter) {
        this.dashboardPresenter = dashboardPresenter;
    }

    /**
     * Get queue group model
     *
     * @param id Queue Group Uid
     * @return the queue group, or null if not found
     */
    @Override
    public QueueGroupModel getItem(String id) throws Exception {
        try {
            List<QueueGroupModel> queueGroupModelList = RetroStream.getStream(queueGroupModels).filter(f -> f.getId().equals(id))
                    .collect(Collectors.toList());
            // Returns the first match, or null when no group has this id.
            return queueGroupModelList.size() > 0 ? queueGroupModelList.get(0) : null;
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Listener Data Changed
     *
     * @param items Data to be Parse
     */
    @Override
    public void yourDataHasChanged(List<QueueGroupModel> items, DocumentChange.Type type, boolean modified, String error) {
        // A modified event means the incoming list replaces the cache as a whole, while other
        // events are applied item by item. On error the listener is stopped and the presenter is
        // not refreshed.
        if (TextUtils.isEmpty(error)) {
            if (modified) {
                this.queueGroupModels = items;
            } else {
                updateCollection(items, type);
            }
            if (dashboardPresenter != null)
                dashboardPresenter.refreshQueueGroup();
        } else {
            try {
                killListener();
                ToastService.postToastMessage(getClass().getName() + " - yourDataHasChanged");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /*
     * The checks that the shared predicates (StringLookupPredicate, StringFilterPredicate,
     * LookupModelPredicate, LookupTicketModelPredicate, TicketLookupFilter, DateFilter,
     * ModelComparator) make for this lookup, as its own filters make them.
     */

    public static boolean matchesIdForActive(String key, QueueGroupModel model) {
        return model.getId().equals(key);
    }

    public static boolean matchesIdForGroupName(String key, QueueGroupModel model) {
        return model.getId().equals(key);
    }

    public static boolean matchesIdForItem(String key, QueueGroupModel model) {
        return model.getId().equals(key);
    }

    public static boolean matchesIdForRemoval(String key, QueueGroupModel model) {
        return model.getId().equals(key);
    }
}
