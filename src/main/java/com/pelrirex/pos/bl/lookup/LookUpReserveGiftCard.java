/*
 * Keeps an in-memory list of reserved gift card accounts, loaded for the application's current
 * uid, and answers id lookups, card-number checks and an unused-card count from it. getAll either
 * loads the list at once or registers this object through loadLookUps, so that the repository
 * later pushes full lists or per-item changes into yourDataHasChanged. Those changes are merged by
 * id in the same way as in the other lookups. After each successful callback, the dashboard
 * presenter is told to show reloaded gift cards if one has been set. Activation checks ignore the
 * cache and query a second repository of gift card accounts each time.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.ReservedGiftCardAccountBaseModel;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IReservedGiftCardAccountRepository;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpReserveGiftCard implements IBaseLookup<ReservedGiftCardAccountBaseModel>, ICallBackService<List<ReservedGiftCardAccountBaseModel>> {

    private final IReservedGiftCardAccountRepository reservedGiftCardAccountRepository;
    /**
     * Starts empty. It is replaced by reference on full loads and edited in place by incremental
     * changes; getInventoryCount and isCardExist read only this list.
     */
    private List<ReservedGiftCardAccountBaseModel> reservedGiftCardAccountBaseModels;
    /**
     * Optional and null until setDashboardPresenter is called; while it is null, data changes
     * update the list without notifying anyone.
     */
    private DashboardPresenter dashboardPresenter;
    /**
     * Used only by isCardActivated, which queries it directly instead of using the cached list.
     */
    private IGiftCardAccountRepository giftCardAccountRepository;

    @Inject
    public LookUpReserveGiftCard(@Named("reservedGiftCardAccountRepository")
                                         IReservedGiftCardAccountRepository reservedGiftCardAccountRepository,
                                 @Named("giftCardAccountRepository") IGiftCardAccountRepository giftCardAccountRepository) {
        this.reservedGiftCardAccountRepository = reservedGiftCardAccountRepository;
        this.giftCardAccountRepository = giftCardAccountRepository;
        reservedGiftCardAccountBaseModels = new ArrayList<>();
    }

    private static boolean isUnused(ReservedGiftCardAccountBaseModel model) {
        return !model.getIsUsed();
    }

    /**
     * Throws NullPointerException if a cached model has a null card number; a null argument just
     * gives false.
     */
    static boolean hasCardNumber(String cardNumber, ReservedGiftCardAccountBaseModel model) {
        return model.getCardNumber().equals(cardNumber);
    }

    static boolean hasId(String id, ReservedGiftCardAccountBaseModel reservedGiftCardAccount) {
        return reservedGiftCardAccount.getId().equals(id);
    }

    static boolean hasIdToRemove(String id, ReservedGiftCardAccountBaseModel reservedGiftCardAccount) {
        return reservedGiftCardAccount.getId().equals(id);
    }

    /**
     * Index-based predicate used by updateItem's IntStream to find the cached entry with the same
     * id as newModel.
     */
    private static boolean isSameModelAt(LookUpReserveGiftCard reservedGiftCardAccountLookUp, ReservedGiftCardAccountBaseModel newModel, int index) {
        return reservedGiftCardAccountLookUp.reservedGiftCardAccountBaseModels.get(index).getId().equals(newModel.getId());

    }

    /**
     * Returns the first cached entry with the id, or null if none match; a failure is rethrown as
     * a plain Exception with only its message.
     */
    @Override
    public ReservedGiftCardAccountBaseModel getItem(String id) throws Exception {
        try {

            List<ReservedGiftCardAccountBaseModel> items;
            items = RetroStream.getStream(reservedGiftCardAccountBaseModels)
                    .filter(model -> hasId(id, model))
                    .collect(Collectors.toList());
            if (items.size() > 0)
                return items.get(0);
            else
                return null;
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Both paths pass the current application uid, so the loaded set is limited to that uid. true
     * registers for pushed updates, and false replaces the list synchronously.
     */
    @Override
    public void getAll(boolean isForceListener) throws Exception {
        try {
            if (isForceListener) {
                reservedGiftCardAccountRepository.loadLookUps(this, ReservedGiftCardAccountBaseModel.class, POSApplication.POSApp.getUid());
            } else {
                reservedGiftCardAccountBaseModels = reservedGiftCardAccountRepository.getAll(POSApplication.POSApp.getUid());
            }

        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Counts the cached entries whose used flag is false; for example, 5 cached cards of which 2
     * are used gives 3. The stream's count is narrowed to int.
     */
    public int getInventoryCount() {
        return (int) RetroStream.getStream(reservedGiftCardAccountBaseModels).filter(LookUpReserveGiftCard::isUnused).count();
    }

    public List<ReservedGiftCardAccountBaseModel> getReservedGiftCardAccountBaseModels() {
        return reservedGiftCardAccountBaseModels;
    }

    /**
     * Queries the gift card account repository on each call; true when at least one account
     * matches both the card number and the store code.
     */
    public boolean isCardActivated(String cardNumber, String storeCode) {
        return giftCardAccountRepository.getByCardNumber(cardNumber, storeCode).size() > 0;
    }

    /**
     * Checks only the cached list, so it reports false for every card until a load has filled the
     * list.
     */
    public boolean isCardExist(String cardNumber) {
        return RetroStream.getStream(reservedGiftCardAccountBaseModels).filter(model -> hasCardNumber(cardNumber, model)).count() > 0;
    }

    @Override
    public void killListener() {
        reservedGiftCardAccountRepository.removeListener();
    }

    /**
     * Collects the matches first and then removes them, so the list is not changed mid-stream;
     * errors are printed and swallowed.
     */
    private void removeItem(String eventId) {
        try {
            List<ReservedGiftCardAccountBaseModel> items =
                    RetroStream.getStream(reservedGiftCardAccountBaseModels)
                            .filter(model -> hasIdToRemove(eventId, model))
                            .collect(Collectors.toList());
            if (items.size() > 0)
                reservedGiftCardAccountBaseModels.removeAll(items);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * ADDED and MODIFIED both go to the upsert, so a repeated add replaces the entry instead of
     * duplicating it; REMOVED drops the entry by id.
     */
    private void updateCollection(List<ReservedGiftCardAccountBaseModel> dataResult, DocumentChange.Type eventType) {
        for (ReservedGiftCardAccountBaseModel dataResultItem : dataResult) {
            switch (eventType) {
                case MODIFIED:
                case ADDED:
                    updateItem(dataResultItem);
                    break;
                case REMOVED:
                    removeItem(dataResultItem.getId());
                    break;
            }
        }
    }

    public void setDashboardPresenter(DashboardPresenter dashboardPresenter) {
        this.dashboardPresenter = dashboardPresenter;
    }

    /**
     * Upsert: overwrites the first cached entry with the same id, or appends when the IntStream
     * finds none (-1). For example, ids [x, y] and an incoming y overwrite index 1.
     */
    private void updateItem(ReservedGiftCardAccountBaseModel resultItem) {
        try {
            int itemIndex =
                    IntStream.range(0, reservedGiftCardAccountBaseModels.size())
                            .filter(newModel -> isSameModelAt(LookUpReserveGiftCard.this, resultItem, newModel))
                            .findFirst().orElse(-1);

            if (itemIndex != -1) {
                reservedGiftCardAccountBaseModels.set(itemIndex, resultItem);
            } else {
                reservedGiftCardAccountBaseModels.add(resultItem);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A non-empty throwable means failure: the listener is removed and a toast is posted, and the
     * presenter is not notified.
     */
    @Override
    public void yourDataHasChanged(List<ReservedGiftCardAccountBaseModel> dataResult, DocumentChange.Type eventType, boolean isAdd, String throwable) {
        if (!TextUtils.isEmpty(throwable)) {
            try {
                killListener();
                ToastService.postToastMessage(this.getClass().getName() + " - " + "yourDataHasChanged");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            if (isAdd) {
                this.reservedGiftCardAccountBaseModels = dataResult;

            } else {
                updateCollection(dataResult, eventType);
            }
            // Runs after both a full replacement and an incremental merge, so the dashboard
            // refreshes on every successful update.
            if (dashboardPresenter != null)
                dashboardPresenter.showReloadGiftCard();
        }
    }
}
