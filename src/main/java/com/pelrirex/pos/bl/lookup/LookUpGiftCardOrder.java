/*
 * Keeps the gift card orders for the uid from POSApplication in memory, answers id lookups and
 * picks out the orders that are waiting for approval. startListener either registers this object
 * with the repository for live updates or replaces the list with the repository's current orders.
 * Each non-error callback to yourDataHasChanged, whether a full snapshot or incremental, updates
 * the list. After that update, it calls the dashboard presenter's approval notification if one has
 * been set through setDashboardPresenter.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.ApproveStatus;
import com.pelrirex.pos.model.GiftCardOrderBaseModel;
import com.pelrirex.pos.model.RequestStatus;
import com.pelrirex.pos.repository.IGiftCardOrderRepository;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.NotImplementedException;

public class LookUpGiftCardOrder implements IBaseLookup<GiftCardOrderBaseModel>, ICallBackService<List<GiftCardOrderBaseModel>> {

    private final IGiftCardOrderRepository giftCardOrderRepository;
    private List<GiftCardOrderBaseModel> giftCardOrderBaseModels;
    /**
     * Optional: while this is null, data changes update the list but notify no one.
     */
    private DashboardPresenter dashboardPresenter;

    @Inject
    public LookUpGiftCardOrder(@Named("giftCardOrderRepository") IGiftCardOrderRepository giftCardOrderRepository){
        this.giftCardOrderRepository = giftCardOrderRepository;
        giftCardOrderBaseModels = new ArrayList<>();
    }


    /**
     * Removes every entry with the id, duplicates included; errors are printed, not rethrown.
     */
    private void removeItem(String id) {
        try {
            List<GiftCardOrderBaseModel> list = RetroStream.getStream(this.giftCardOrderBaseModels)
                    .filter(c -> c.getId().equals(id))
                    .collect(Collectors.toList());

            if (list.size() > 0)
                this.giftCardOrderBaseModels.removeAll(list);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * The single change type applies to each model in the batch: ADDED and MODIFIED upsert, and
     * REMOVED deletes by id.
     */
    private void updateCollection(List<GiftCardOrderBaseModel> giftCardOrderBaseModels, DocumentChange.Type type) {

        for (GiftCardOrderBaseModel giftCardOrderBaseModel : giftCardOrderBaseModels) {
            switch (type) {
                case ADDED:
                case MODIFIED:
                    updateItem(giftCardOrderBaseModel);
                    break;
                case REMOVED:
                    removeItem(giftCardOrderBaseModel.getId());
                    break;
            }

        }
    }


    /**
     * Replaces the first entry with a matching id in place, or appends the model; with ids [p, q],
     * an update to q overwrites index 1 and a new r goes to index 2.
     */
    private void updateItem(GiftCardOrderBaseModel giftCardOrderBaseModel) {
        try {
            int index = IntStream.range(0, this.giftCardOrderBaseModels.size())
                    .filter(i -> this.giftCardOrderBaseModels.get(i).getId().equals(giftCardOrderBaseModel.getId()))
                    .findFirst()
                    .orElse(-1);

            if (index != -1) {
                this.giftCardOrderBaseModels.set(index, giftCardOrderBaseModel);
            } else {
                this.giftCardOrderBaseModels.add(giftCardOrderBaseModel);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getAll(boolean listener) {
        throw new NotImplementedException();
    }

    /**
     * Returns the live field, which a full snapshot or a one-time fetch later replaces.
     */
    public List<GiftCardOrderBaseModel> getGiftCardOrderBaseModels() {
        return giftCardOrderBaseModels;
    }

    /**
     * Keeps orders whose request status is REQUEST_APPROVAL and whose approve status is NONE,
     * newest request time first, in a new list. For request times 09:00 and 10:30, the 10:30 order
     * comes first because the comparator compares the second argument to the first.
     */
    public List<GiftCardOrderBaseModel> getRequestApprovalGiftCardOrder(){
       return RetroStream.getStream(this.giftCardOrderBaseModels)
               .filter(g-> g.getRequestStatus().equals(RequestStatus.REQUEST_APPROVAL))
               .filter(g-> g.getApproveStatus().equals(ApproveStatus.NONE))
               .sorted((g1,g2)->g2.getRequestTime().compareTo(g1.getRequestTime()))
               .collect(Collectors.toList());
    }

    @Override
    public void killListener() {
        giftCardOrderRepository.removeListener();
    }

    /**
     * The presenter may be set before or after the listener starts; each callback uses whichever
     * presenter is set at that moment.
     */
    public void setDashboardPresenter(DashboardPresenter dashboardPresenter){
        this.dashboardPresenter=dashboardPresenter;
    }


    public void startListener(boolean listen) throws Exception {
        try {

            if (listen) {
                // This object becomes the repository's callback, so the list and presenter updates
                // arrive through yourDataHasChanged.
                giftCardOrderRepository.setListener(this, GiftCardOrderBaseModel.class, POSApplication.POSApp.getUid());
            }else{
                // A one-time fetch that replaces the list directly and does not notify the
                // presenter.
                this.giftCardOrderBaseModels = giftCardOrderRepository.getCurrentGiftCardOrders(POSApplication.POSApp.getUid());
            }

        } catch (Exception ex) {
            // Rethrown as a plain Exception carrying only the message.
            throw new Exception(ex.getMessage());
        }
    }

    @Override
    public GiftCardOrderBaseModel getItem(String id) throws Exception {
        try{
            // Linear scan that returns the first order with the id, or null.
            List<GiftCardOrderBaseModel> list = RetroStream.getStream(this.giftCardOrderBaseModels)
                    .filter(c->c.getId().equals(id))
                    .collect(Collectors.toList());
            return list.size() > 0 ? list.get(0) : null;
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    @Override
    public void yourDataHasChanged(List<GiftCardOrderBaseModel> giftCardOrderBaseModels, DocumentChange.Type type, boolean isFullSnapshot, String errorMessage) {
        // On an error, the listener is removed, a toast is posted and the method returns before
        // the presenter is notified.
        if (!TextUtils.isEmpty(errorMessage)) {
            try {
                killListener();
                ToastService.postToastMessage(getClass().getName().concat(" - yourDataHasChanged"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }

        // A full snapshot adopts the passed list as the field, while a partial one merges each
        // model by the change type.
        if (isFullSnapshot) {
            this.giftCardOrderBaseModels = giftCardOrderBaseModels;
        } else {
            updateCollection(giftCardOrderBaseModels, type);
        }

        // Runs after every non-error callback, even when the batch changed nothing.
        if(dashboardPresenter!=null)
            dashboardPresenter.showRequestApprovalNotification();
    }

    /*
     * The checks that the shared predicates (StringLookupPredicate, StringFilterPredicate,
     * LookupModelPredicate, LookupTicketModelPredicate, TicketLookupFilter, DateFilter,
     * ModelComparator) make for this lookup, as its own filters make them.
     */

    public static boolean hasId(String key, GiftCardOrderBaseModel model) {
        return model.getId().equals(key);
    }

    public static boolean hasIdToRemove(String key, GiftCardOrderBaseModel model) {
        return model.getId().equals(key);
    }

    /**
     * Reversed comparison gives descending order, matching the sort in
     * getRequestApprovalGiftCardOrder. With g1 at 09:00 and g2 at 10:30, g2.compareTo(g1) is
     * positive, so g1 sorts after g2.
     */
    public static int compareRequestTime(GiftCardOrderBaseModel g1, GiftCardOrderBaseModel g2) {
        return g2.getRequestTime().compareTo(g1.getRequestTime());
    }
}
