/*
 * Keeps an in-memory copy of the queues for the app's current uid as two lists matched by id: the
 * raw QueueModel records, and the QueueBaseModel views that dtoMakerBl builds from each record
 * with the current channel and uid. getAll either registers this object as the repository's
 * real-time listener or reads everything once, and reLoad rereads all queues. Listener callbacks
 * arrive in yourDataHasChanged, which either replaces both lists or applies per-document adds,
 * edits and removals. It then asks the dashboard presenter, if one is set, to refresh.
 * getAllWorkingQueues and getQueueBaseModels serve the base-model list to callers.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueModel;
import com.pelrirex.pos.repository.IQueueRtRepository;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.NotImplementedException;

public class LookupQueue implements IBaseLookup<QueueModel>, ICallBackService<List<QueueModel>> {

    private final IQueueRtRepository queueRtRepository;
    private final IDtoMakerBl dtoMakerBl;
    /**
     * Holds one base model for each raw model in queueModels, matched by id; every write path in
     * this class changes both lists.
     */
    private List<QueueBaseModel> queueBaseModels;
    private List<QueueModel> queueModels;
    private DashboardPresenter dashboardPresenter;

    @Inject
    public LookupQueue(@Named("queueRtRepository") IQueueRtRepository queueRtRepository,
                       @Named("dtoMakerBl") IDtoMakerBl dtoMakerBl) {

        this.queueRtRepository = queueRtRepository;
        this.dtoMakerBl = dtoMakerBl;
        this.queueBaseModels = new ArrayList<>();
        this.queueModels = new ArrayList<>();
    }

    /**
     * parse All
     *
     * @param items All Items
     */
    private void parseAll(List<QueueModel> items) {
        // Builds fresh lists and assigns both fields only after the loop. A throw from
        // makeQueueBaseModel therefore leaves the old lists in place, and lists handed out earlier
        // by getQueueBaseModels are not mutated.
        List<QueueBaseModel> baseModels = new ArrayList<>();
        List<QueueModel> queueModels = new ArrayList<>();
        for (QueueModel model : items) {
            // The channel and uid are read from application-wide state again for each item.
            baseModels.add(dtoMakerBl.makeQueueBaseModel(model, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid()));
            queueModels.add(model);
        }
        this.queueBaseModels = baseModels;
        this.queueModels = queueModels;
    }

    /**
     * Parse single item
     *
     * @param items Data to be Parse
     * @param type  update type
     */
    private void parseSingle(List<QueueModel> items, DocumentChange.Type type) {
        for (QueueModel item : items) {
            // One change type covers the whole batch. ADDED and MODIFIED both upsert, so a
            // MODIFIED for an unknown id still adds it.
            switch (type) {
                case MODIFIED:
                case ADDED:
                    QueueBaseModel baseModel = dtoMakerBl.makeQueueBaseModel(item, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                    updateItem(baseModel, item);
                    break;
                case REMOVED:
                    removeItem(item.getId());
                    break;
            }
        }
    }

    /***
     * Remove an item when delete
     * @param id Queue Id
     */
    private void removeItem(String id) {
        try {
            // Matches are collected first and then removed with removeAll, so the list is not
            // changed while it is streamed; every entry with the id is dropped.
            List<QueueModel> finalQueueModels = RetroStream.getStream(queueModels).filter(f -> f.getId().equals(id))
                    .collect(Collectors.toList());
            if (finalQueueModels.size() > 0) {
                this.queueModels.removeAll(finalQueueModels);
            }
            // Both steps sit in the same try, so an exception in the first search skips this one.
            List<QueueBaseModel> queueBaseModelList = RetroStream.getStream(queueBaseModels).filter(f -> f.getId().equals(id))
                    .collect(Collectors.toList());
            if (queueBaseModelList.size() > 0) {
                this.queueBaseModels.removeAll(queueBaseModelList);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Get all Queue Models, either by listening in real time or by reading them once
     *
     * @param isRealTime true if sync data
     */
    @Override
    public void getAll(boolean isRealTime) throws Exception {
        // Any failure is rethrown as a plain Exception that carries only the message, so the
        // caller never sees the original type or stack trace.
        try {
            // Real-time mode passes this object as the callback, so data reaches the lists through
            // yourDataHasChanged; the one-shot path replaces them at once through parseAll.
            if (isRealTime)
                queueRtRepository.loadLookUps(this, QueueModel.class, POSApplication.POSApp.getUid());
            else
                parseAll(queueRtRepository.getAll(POSApplication.POSApp.getUid(), QueueModel.class));

        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Get all Active Queue Models
     *
     * @return List<QueueBaseModel>
     */
    public List<QueueBaseModel> getAllWorkingQueues(String groupId, Date businessDate) {
        // TextUtils.isEmpty treats a null and an empty groupId alike; both return working,
        // notify-server queues of every group for the business date.
        if (TextUtils.isEmpty(groupId)) {
            // Dates are compared with Date.equals, so they must match to the millisecond, and a
            // null businessDate gives an empty list. The two branches call sortBy in opposite
            // order. If sortBy is stable, the last call sets the main order: here that is priority
            // with ties by nickname, while the group branch orders by nickname with ties by
            // priority.
            return RetroStream.getStream(queueBaseModels)
                    .filter(QueueBaseModel::getIsWorking)
                    .filter(QueueBaseModel::getNotifyServer)
                    .filter(f -> f.getBusinessDate().equals(businessDate))
                    .sortBy(f -> f.getUserInfo().getNickName())
                    .sortBy(QueueBaseModel::getPriority)
                    .collect(Collectors.toList());
        }
        return RetroStream.getStream(queueBaseModels)
                .filter(QueueBaseModel::getIsWorking)
                .filter(QueueBaseModel::getNotifyServer)
                .filter(f -> f.getBusinessDate().equals(businessDate))
                .filter(f -> f.getGroupId().equals(groupId))
                .sortBy(QueueBaseModel::getPriority)
                .sortBy(f -> f.getUserInfo().getNickName())
                .collect(Collectors.toList());
    }

    /**
     * Get all Queue Base Models
     *
     * @return List<QueueBaseModel>
     */
    public List<QueueBaseModel> getQueueBaseModels() {
        // Returns the live field, not a copy: per-item changes later edit this same list in place,
        // while parseAll swaps in a new one.
        return queueBaseModels;
    }

    /***
     * Kill (Removing all Listener)
     */
    @Override
    public void killListener() {
        queueRtRepository.removeListener();
    }

    /**
     * Reload the Queue
     */
    public void reLoad() throws Exception {
        try {
            // Uses getAllQueues rather than getAll, and replaces both lists in one step through
            // parseAll.
            List<QueueModel> result = queueRtRepository.getAllQueues(POSApplication.POSApp.getUid(), true);
            parseAll(result);
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    public void setDashboardPresenter(DashboardPresenter dashboardPresenter) {
        // Optional; while it is null, listener updates still change the lists but trigger no
        // refresh.
        this.dashboardPresenter = dashboardPresenter;
    }

    /***
     * Insert or replace a queue in both local lists
     */
    public void updateItem(QueueBaseModel baseModel, QueueModel model) {
        // Both lists are searched by baseModel's id, so baseModel and model must describe the same
        // queue. A match is replaced at its position, otherwise the entry is appended: with ids
        // [A, B], id B replaces index 1 and id C gives [A, B, C].
        try {
            int index = IntStream.range(0, queueModels.size()).filter(f -> queueModels.get(f).getId().equals(baseModel.getId())).findFirst().orElse(-1);
            if (index != -1) {
                this.queueModels.set(index, model);
            } else {
                this.queueModels.add(model);
            }
            index = IntStream.range(0, queueBaseModels.size()).filter(f -> queueBaseModels.get(f).getId().equals(baseModel.getId())).findFirst().orElse(-1);
            if (index != -1) {
                this.queueBaseModels.set(index, baseModel);
            } else {
                this.queueBaseModels.add(baseModel);
            }
        } catch (Exception ex) {
            // Errors are printed and swallowed, so a failure in the second search leaves the raw
            // list already updated.
            ex.printStackTrace();
        }
    }

    /**
     * This function is not used on this lookup, use getAll to get the Data
     */
    @Override
    public QueueModel getItem(String uid) {
        // Always throws, whatever uid is passed.
        throw new NotImplementedException();
    }

    /**
     * Parse the Listener Data Changed
     *
     * @param items Data to be Parse
     */
    @Override
    public void yourDataHasChanged(List<QueueModel> items, DocumentChange.Type type, boolean modified, String error) {
        // A non-empty error stops the listener and shows a toast without touching the lists. When
        // modified is true, items is the complete set, and it replaces both lists through
        // parseAll.
        if (TextUtils.isEmpty(error)) {
            if (modified) {
                parseAll(items);
            } else {
                parseSingle(items, type);
            }
            // The presenter is refreshed only after the lists change, so it reads the new data;
            // turn details refresh before the queue list.
            if (dashboardPresenter != null) {
                dashboardPresenter.refreshTurnDetails();
                dashboardPresenter.refreshQueueList();
            }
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

    public static boolean matchesBaseIdForRemoval(String key, QueueBaseModel model) {
        // Makes the same id test that removeItem uses; a model with a null id throws
        // NullPointerException.
        return model.getId().equals(key);
    }

    public static boolean c(Date businessDate, QueueBaseModel f) {
        return f.getBusinessDate().equals(businessDate);
    }

    public static boolean a(Date businessDate, QueueBaseModel f) {
        return f.getBusinessDate().equals(businessDate);
    }

    /**
     * Throws NullPointerException when the model's group id is null, just as the group filter in
     * getAllWorkingQueues would.
     */
    public static boolean matchesGroupId(String groupId, QueueBaseModel f) {
        return f.getGroupId().equals(groupId);
    }

    public static boolean matchesQueueIdForRemoval(String id, QueueModel f) {
        return f.getId().equals(id);
    }
}
