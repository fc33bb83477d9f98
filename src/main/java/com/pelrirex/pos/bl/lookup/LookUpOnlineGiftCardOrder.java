/*
 * Mirrors online gift card orders for the signed-in user into an in-memory list. When online,
 * getAll registers this object as the repository's listener; when offline, it replaces the list
 * with a direct read. Callbacks in yourDataHasChanged either swap in a full snapshot or merge one
 * change type through updateCollection, updateItem and removeItem. After each merge or swap, an
 * attached DashboardPresenter is told to refresh its gift card sale view. An error message instead
 * removes the listener and posts a toast.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.OnlineGiftCardOrderModel;
import com.pelrirex.pos.repository.IOnlineGiftCardOrderRtRepository;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * LookUp Online Gift Card Order
 */
public class LookUpOnlineGiftCardOrder implements IBaseLookup<OnlineGiftCardOrderModel>, ICallBackService<List<OnlineGiftCardOrderModel>> {

    /**
     * The field is reassigned by the offline getAll path and by full snapshots, so references
     * returned earlier by getOnlineGiftCardOrderModels can go stale.
     */
    private List<OnlineGiftCardOrderModel> onlineGiftCardOrderModels;

    private final IOnlineGiftCardOrderRtRepository onlineGiftCardOrderRtRepository;
    /**
     * Stays null until setDashboardPresenter is called, and is only used to send a refresh after
     * data changes.
     */
    private DashboardPresenter dashboardPresenter;

    @Inject
    public LookUpOnlineGiftCardOrder(@Named("onlineGiftCardOrderRtRepository") IOnlineGiftCardOrderRtRepository onlineGiftCardOrderRtRepository) {
        this.onlineGiftCardOrderRtRepository = onlineGiftCardOrderRtRepository;
        onlineGiftCardOrderModels = new ArrayList<>();
    }

    private void removeItem(String id) {
        try {
            // Every entry with a matching id is removed together, so duplicates all go. A missing
            // id leaves the list unchanged, and exceptions are printed and swallowed.
            List<OnlineGiftCardOrderModel> removedItems = RetroStream.getStream(onlineGiftCardOrderModels).filter(m -> m.getId().equals(id)).collect(Collectors.toList());
            if (removedItems.size() > 0) {
                onlineGiftCardOrderModels.removeAll(removedItems);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateCollection(List<OnlineGiftCardOrderModel> modelList, DocumentChange.Type type) {
        // ADDED and MODIFIED both upsert, and REMOVED deletes by id. Any other type leaves the
        // list untouched, but the dashboard is still notified afterwards.
        for (OnlineGiftCardOrderModel value : modelList) {
            switch (type) {
                case ADDED:
                case MODIFIED:
                    updateItem(value);
                    break;
                case REMOVED:
                    removeItem(value.getId());
                    break;
            }
        }
    }

    private void updateItem(final OnlineGiftCardOrderModel value) {
        try {
            // Replaces the first entry with the same id in place, keeping order, or appends when
            // none exists. For example, with ids [x, y], a change for y overwrites index 1.
            int indexToUpdate = IntStream.range(0, onlineGiftCardOrderModels.size()).filter(t -> onlineGiftCardOrderModels.get(t).getId().equals(value.getId())).findFirst().orElse(-1);
            if (indexToUpdate != -1) {
                onlineGiftCardOrderModels.set(indexToUpdate, value);
            } else {
                onlineGiftCardOrderModels.add(value);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getAll(boolean isInternet) throws Exception {
        try {
            // The online path fills the list through callbacks, which also refresh the dashboard.
            // The offline path replaces the list directly and sends no dashboard refresh. Failures
            // are rethrown with the message only.
            if (isInternet) {
                onlineGiftCardOrderRtRepository.loadLookUps(this, OnlineGiftCardOrderModel.class, POSApplication.POSApp.getUid());
            } else {
                onlineGiftCardOrderModels = onlineGiftCardOrderRtRepository.getAll(POSApplication.POSApp.getUid(), OnlineGiftCardOrderModel.class);
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    public List<OnlineGiftCardOrderModel> getOnlineGiftCardOrderModels() {
        return onlineGiftCardOrderModels;
    }

    @Override
    public void killListener() {
        onlineGiftCardOrderRtRepository.removeListener();
    }

    /**
     * Passing null stops dashboard refreshes, since yourDataHasChanged checks for null before
     * calling it.
     */
    public void setDashboardPresenter(DashboardPresenter dashboardPresenter) {
        this.dashboardPresenter = dashboardPresenter;
    }

    @Override
    public OnlineGiftCardOrderModel getItem(final String itemId) throws Exception {
        try {
            // Returns the first order with the given id, or null when none matches.
            List<OnlineGiftCardOrderModel> products = RetroStream
                    .getStream(onlineGiftCardOrderModels)
                    .filter(p -> p.getId().equals(itemId)).collect(Collectors.toList());
            return products.size() > 0 ? products.get(0) : null;

        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    @Override
    public void yourDataHasChanged(List<OnlineGiftCardOrderModel> model, DocumentChange.Type type, boolean isAll, String message) {

        // On an error message, the listener is removed, the list is kept as it was, and the
        // dashboard is not refreshed.
        if (!TextUtils.isEmpty(message)) {

            try {
                killListener();
                ToastService.postToastMessage(this.getClass().getName().concat(" - yourDataHasChanged"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (isAll) {
                this.onlineGiftCardOrderModels = model;
            } else {
                updateCollection(model, type);
            }

            // Runs after both a snapshot and an incremental batch, including an empty one, so the
            // dashboard always sees the list as it stands after the change.
            if (dashboardPresenter != null) {
                dashboardPresenter.showOnlineGiftCardSale();
            }
        }
    }

    /*
     * The checks that the shared predicates (StringLookupPredicate, StringFilterPredicate,
     * LookupModelPredicate, LookupTicketModelPredicate, TicketLookupFilter, DateFilter,
     * ModelComparator) make for this lookup, as its own filters make them.
     */

    public static boolean matchesIdForLookup(String key, OnlineGiftCardOrderModel model) {
        // Makes the same exact id test that getItem and updateItem use.
        return model.getId().equals(key);
    }

    public static boolean matchesRemovedId(String key, OnlineGiftCardOrderModel model) {
        // Makes the id test removeItem uses to choose which orders to drop.
        return model.getId().equals(key);
    }
}
