/*
 * Presents online gift card orders for browsing, selecting and processing, on behalf of an
 * OnlineGCView attached through the ThirtyInch-style PFTiPresenter. attachView loads the cached
 * orders; getByDate replaces them with a repository query run off the UI thread. Either way the
 * orders are wrapped as DTOs in onlineGiftCardOrderDtos, which is the list the view shows and the
 * selection works on. onSelectGiftCard records selectedGiftCardId, and processCard then saves the
 * chosen order as processed in the background and can drop it from the list. Loading a list resets
 * selectedGiftCardId, so processCard does nothing until a card is selected again.
 */
package com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.OnlineGiftCardOrderActivationBaseModel;
import com.pelrirex.pos.model.OnlineGiftCardOrderModel;
import com.pelrirex.pos.model.ReservedGiftCardAccountBaseModel;
import com.pelrirex.pos.model.dto.OnlineGiftCardOrderDto;
import com.pelrirex.pos.repository.IOnlineGiftCardOrderRtRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.printappt.ApptServiceFilter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment.CallbackDispatcher;
import com.pelrirex.pos.ui.closeoutscreen.fragments.performance.SwitchDispatcher;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.OnlineGiftCardOrderPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class OnlineGCPresenter extends PFTiPresenter<OnlineGCView> {

    /**
     * Used only to build the progress dialogs that TinyTask shows while background work runs.
     */
    private final Context context;
    private OnlineGCView view;
    @Inject
    @Named("onlineGiftCardOrderRtRepository")
    public IOnlineGiftCardOrderRtRepository onlineGiftCardOrderRtRepository;
    @Inject
    public DBService dbService;
    private String selectedGiftCardId;
    /**
     * Rebuilt as a new list by prepGiftCardList, and the same instance is passed to the view, so
     * processCard's removeAll changes what the view shows before refreshList is called.
     */
    private List<OnlineGiftCardOrderDto> onlineGiftCardOrderDtos;

    public OnlineGCPresenter(OnlineGiftCardOrderPresenter onlineGiftCardOrderPresenter, Context context) {
        // Registers with the parent presenter first, then has Dagger fill the injected fields, so
        // the repository and dbService are set once construction returns.
        onlineGiftCardOrderPresenter.setOnlineGCPresenter(this);
        this.context = context;
        POSApplication.ServicesComponent.inject(this);
    }

    private List<OnlineGiftCardOrderModel> loadOrdersByDate(Date from, Date to) {
        return onlineGiftCardOrderRtRepository.getOnlineGiftCardOrders(from, to, POSApplication.POSApp.getUid(), true);
    }

    @Override
    public void attachView(@NonNull OnlineGCView view) {
        // The view is stored before super.attachView, so anything the base class triggers can
        // already use it; initialize runs before the first list load.
        this.view = view;
        super.attachView(this.view);
        view.initialize();
        loadGiftCards();
    }

    public void clearScreen() {
        view.clearScreen();
    }

    public void loadGiftCards() {
        // Clearing the selection keeps processCard from acting on an id that may not be in the new
        // list.
        selectedGiftCardId = "";
        prepGiftCardList(POSApplication.lookupWrapper.getLookUpOnlineGiftCardOrder().getOnlineGiftCardOrderModels());
        view.loadOnlineGiftCard(onlineGiftCardOrderDtos);
    }

    public void getByDate(Date fromDate, Date toDate) {
        // Equal dates pass, so a single-day range works; only a to date strictly before the from
        // date is rejected.
        if (!(toDate.equals(fromDate) || toDate.after(fromDate))) {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "To Date must be greater than or equal to From Date");
            return;
        }
        // The adjustment is made after the check, so it cannot make an invalid range look valid.
        toDate = DateUtils.addEndOfDayTime(toDate);
        // The lambda below needs an effectively final copy, because toDate was reassigned on the
        // line above.
        Date finalToDate = toDate;
        TinyTask.perform(() -> loadOrdersByDate(fromDate, finalToDate)).whenDone(new IDoThis<List<OnlineGiftCardOrderModel>>() {

            @Override
            public GifDialog getDialog() {
                return AsyncDialog.createDialog(context, "Processing");
            }

            @Override
            public void onFail(Exception ex) {
                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            }

            @Override
            public void onSuccess(List<OnlineGiftCardOrderModel> o) {
                selectedGiftCardId = "";
                prepGiftCardList(o);
                view.loadOnlineGiftCard(onlineGiftCardOrderDtos);
            }
        }).go();

    }

    public void processCard(boolean removeFromList) {
        // With no selection the method returns without any message.
        if (!TextUtils.isEmpty(selectedGiftCardId)) {
            // Only the first entry the filter keeps is checked and processed.
            List<OnlineGiftCardOrderDto> onlineGiftCardModels = RetroStream.getStream(onlineGiftCardOrderDtos).filter(new SwitchDispatcher(this, 18)).collect(Collectors.toList());
            if (onlineGiftCardModels.size() > 0) {
                // The in-memory flag is what blocks a second run: after a successful save it stays
                // true even when the entry is kept in the list.
                if (!onlineGiftCardModels.get(0).getOnlineGiftCardOrderModel().getIsProcessed()) {
                    TinyTask.perform(new CallbackDispatcher(19, this, onlineGiftCardModels)).whenDone(new IDoThis<Boolean>() {

                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context);
                        }

                        @Override
                        public void onFail(Exception ex) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                        }

                        @Override
                        public void onSuccess(Boolean o) {
                            if (removeFromList) {
                                // Removes by equality, using the same DTO instances that the
                                // filter took from the list.
                                onlineGiftCardOrderDtos.removeAll(onlineGiftCardModels);
                                view.refreshList();
                                // Clears the detail panel, because the shown order has just left
                                // the list.
                                view.setData(null);
                            }

                        }
                    }).go();
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "This card is already processed");
                }
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Can't find selected card. Please refresh and try again");
            }
        }
    }

    /**
     * The model id is the receiver of equals, so it must be non-null; the giftCardId argument may
     * be null and then simply does not match.
     */
    public static boolean matchesGiftCardId(String giftCardId, OnlineGiftCardOrderDto model) {
        return model.getOnlineGiftCardOrderModel().getId().equals(giftCardId);
    }

    public static boolean matchesCardNumber(OnlineGiftCardOrderActivationBaseModel onlineGiftCardOrderActivationBaseModel, ReservedGiftCardAccountBaseModel reservedGiftCardAccountBaseModel) {
        return reservedGiftCardAccountBaseModel.getCardNumber().equals(onlineGiftCardOrderActivationBaseModel.getCardNumber());
    }

    // Marks the order as processed and releases its reserved gift cards in one batch save.
    private Boolean processCardOrder(List<OnlineGiftCardOrderDto> onlineGiftCardModel) {
        JobCombo jobCombo = new JobCombo();
        // The flag is set on the in-memory model before the save, and cleared again if the save
        // throws.
        onlineGiftCardModel.get(0).getOnlineGiftCardOrderModel().setIsProcessed(true);
        jobCombo.getAddObjects().add(onlineGiftCardModel.get(0).getOnlineGiftCardOrderModel());
        // Each of the order's card numbers adds at most one reserved account to remove: the first
        // one the filter keeps. When none is kept, that card is skipped without error.
        for (OnlineGiftCardOrderActivationBaseModel orderActivationBaseModel : onlineGiftCardModel.get(0).getOnlineGiftCardOrderModel().getCardNumbers()) {
            List<ReservedGiftCardAccountBaseModel> reservedGiftCardAccountBaseModelList = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpReserveGiftCard().getReservedGiftCardAccountBaseModels())
                    .filter(new SwitchDispatcher(orderActivationBaseModel, 17)).collect(Collectors.toList());
            if (reservedGiftCardAccountBaseModelList.size() > 0) {
                jobCombo.getRemoveObjects().add(reservedGiftCardAccountBaseModelList.get(0));
            }
        }
        try {
            // The order save and the reserved-card removals go into one saveBatchCombo call, whose
            // result is passed to Utilities.sleeper.
            Utilities.sleeper(dbService.saveBatchCombo(jobCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
        } catch (RuntimeException e) {
            onlineGiftCardModel.get(0).getOnlineGiftCardOrderModel().setIsProcessed(false);
            throw e;
        }
        return true;
    }

    public void onSelectGiftCard(String giftCardId) {
        // Cleared first, so an id that matches nothing leaves no card selected and empties the
        // detail panel.
        selectedGiftCardId = "";
        List<OnlineGiftCardOrderDto> onlineGiftCardModels = RetroStream.getStream(onlineGiftCardOrderDtos).filter(new ApptServiceFilter(giftCardId, 20)).collect(Collectors.toList());
        if (onlineGiftCardModels.size() > 0) {
            selectedGiftCardId = giftCardId;
            view.setData(onlineGiftCardModels.get(0).getOnlineGiftCardOrderModel());
        } else {
            view.setData(null);
        }

    }

    /**
     * Compared against selectedGiftCardId; the order's id must be non-null.
     */
    public boolean matchesSelectedId(OnlineGiftCardOrderDto orderModel) {
        return orderModel.getOnlineGiftCardOrderModel().getId().equals(selectedGiftCardId);
    }

    private void prepGiftCardList(List<OnlineGiftCardOrderModel> onlineGiftCardOrderModelList) {
        onlineGiftCardOrderDtos = new ArrayList<>();
        // Each order gives one DTO. Its card numbers are joined with a comma after every entry, so
        // cards 111 and 222 give "111,222," and an order with no cards gives an empty string.
        for (OnlineGiftCardOrderModel orderModel : onlineGiftCardOrderModelList) {
            StringBuilder s = new StringBuilder();
            for (OnlineGiftCardOrderActivationBaseModel cardNumber : orderModel.getCardNumbers()) {
                s.append(cardNumber.getCardNumber());
                s.append(",");
            }
            OnlineGiftCardOrderDto onlineGiftCardOrderDto = new OnlineGiftCardOrderDto();
            onlineGiftCardOrderDto.setCardNumber(s.toString());
            onlineGiftCardOrderDto.setIsSelected(false);
            onlineGiftCardOrderDto.setOnlineGiftCardOrderModel(orderModel);
            onlineGiftCardOrderDtos.add(onlineGiftCardOrderDto);
        }
    }

    public void search(String searchText) {
        // Searching is delegated to the view; the presenter's list and selection are not changed.
        view.search(searchText);
    }

    /**
     * The processing task that processCard hands to TinyTask through the shared CallbackDispatcher.
     */
    public static Boolean processListTask(OnlineGCPresenter presenter, List<OnlineGiftCardOrderDto> onlineGiftCardModel) {
        return presenter.processCardOrder(onlineGiftCardModel);
    }
}
