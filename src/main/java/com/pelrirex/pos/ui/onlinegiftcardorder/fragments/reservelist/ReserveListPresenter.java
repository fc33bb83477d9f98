/*
 * Runs the screen that lists gift cards reserved for online sale, letting a user read a card,
 * reserve it and remove a selected one. A card read goes out through the credit processing wrapper
 * with this presenter as the callback, and comes back in ccResponse, which pulls the gift card
 * track data and passes it to reserveCard. Saving and removing run in TinyTask background jobs
 * that end by reloading the list from the reserved gift card lookup. The presenter keeps the
 * attached view, a flag telling whether the list has been loaded, and one selected card id, so any
 * method that touches the view needs attachView to have run first.
 */
package com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.bl.foh.SwiperBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.ReservedGiftCardAccountBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.OnlineGiftCardOrderPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

/**
 * Only ccResponse does work as a CreditProcCallBack; the other three callbacks are empty.
 */
public class ReserveListPresenter extends PFTiPresenter implements CreditProcWrapper.CreditProcCallBack {
    /**
     * The parent presenter is held only through this interface, and attachView calls setDefaultTab
     * on a first load.
     */
    public interface CallBackListener {
        void setDefaultTab();
    }

    private final CallBackListener onlineGiftCardOrderPresenter;
    /**
     * This field and swiperBl are set by the inject call at the end of the constructor, so they
     * are null before it returns.
     */
    @Inject
    public DBService dbService;
    @Inject
    public SwiperBl swiperBl;
    private ReserveListView view;
    /**
     * Id of the card to remove; onSelectGiftCard sets it and every load with a view resets it to
     * "", so a removal after a reload needs a fresh selection.
     */
    private String selectedGiftCardId;
    /**
     * True once the list was loaded with a view attached; a load attempted without a view sets it
     * false, so the next attachView tries again.
     */
    private boolean isGotIt;
    private final Context context;

    /**
     * Registers itself with the parent presenter, then has its injected fields filled.
     */
    public ReserveListPresenter(OnlineGiftCardOrderPresenter presenter, Context applicationContext) {
        presenter.setReserveListPresenter(this);
        onlineGiftCardOrderPresenter = presenter;
        this.context = applicationContext;
        POSApplication.ServicesComponent.inject(this);
    }

    // Attaches the view and loads the reserved cards if they haven't been loaded yet.
    @Override
    public final void attachView(@NonNull TiView view) {
        // The view must implement ReserveListView or this cast throws; it is stored before the
        // base attach runs.
        this.view = (ReserveListView) view;
        super.attachView(view);
        this.view.initialize();
        if (!isGotIt) {
            loadReserveList();
            onlineGiftCardOrderPresenter.setDefaultTab();
        }
    }

    /**
     * Needs an attached view; view is null until attachView() runs.
     */
    public void clearScreen() {
        view.clearInput();
    }

    @Override
    public void ccResponse(CcResponseDto dto) {
        // An empty return code means the read worked; otherwise the message joins code and text,
        // so code "05" with text "Declined" shows "05 - Declined".
        if (TextUtils.isEmpty(dto.getReturnCode())) {
            String cardData = swiperBl.getGiftCardTracks(dto.getTrack1(), dto.getTrack2(), dto.getTrack3());
            // The view gets the track data even when it is empty, but a card is reserved only for
            // non-empty data.
            view.showCardInfo(cardData);
            if (!TextUtils.isEmpty(cardData)) {
                reserveCard(cardData);
            }
        } else {
            String msg = String.format("%s - %s", dto.getReturnCode(), dto.getErrorText());
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, msg);
        }
    }

    @Override
    public void ccBatchResponse(List<BatchDto> list) {
    }

    @Override
    public void onNotifyStatus(String message, String confirmationNumber) {
    }

    @Override
    public void ccInitResponse(String message1, String message2, String message3, String message4) {
    }

    /**
     * Sends the terminal profile and company 0's gift manual-entry setting, passing this presenter
     * as the callback, so the result arrives in ccResponse.
     */
    public void getCardInfo() {
        TerminalDto profile = POSApplication.lookupWrapper.getLookUpProfile().getMyTerminalInfo();
        InputParmDto inputParm = new InputParmDto();
        inputParm.setIsGiftManualEntry(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getGiftCardInfo().getIsManualEntry());
        POSApplication.POSApp.getCreditProcWrapper().getCardInfo(profile, inputParm, context, this);
    }

    /**
     * Empty data is ignored with no message; a card the lookup already holds gets a message and is
     * not saved.
     */
    public final void reserveCard(String cardData) {
        if (!TextUtils.isEmpty(cardData)) {
            boolean isExist = POSApplication.lookupWrapper.getLookUpReserveGiftCard().isCardExist(cardData);
            if (!isExist) {
                String formattedCardData = swiperBl.formatCardWithPrefix(cardData);
                // On success the list is reloaded and the input cleared; on failure, including the
                // activated-card exception from saveCard, the error is shown.
                TinyTask.perform(() -> saveCard(cardData, formattedCardData)).whenDone(new IDoThis<Boolean>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context);
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        loadReserveList();
                        view.clearInput();
                    }

                    @Override
                    public void onFail(Exception message) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, message.getStackTrace(), message.getMessage());
                    }
                }).go();
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "This card already exist");
            }
        }
    }


    /**
     * Returns true whenever it returns, and reports failure only by throwing; the new record has
     * the current uid as its sole uid, a fresh id from formatIdFs, and both the used and selected
     * flags false.
     */
    private Boolean saveCard(String cardData, String formattedCardData) throws Exception {
        if (POSApplication.lookupWrapper.getLookUpReserveGiftCard().isCardActivated(cardData, POSApplication.POSApp.getUid())) {
            throw new Exception("This card has already been activated. It can't be reserved to sell online.");
        }
        ReservedGiftCardAccountBaseModel reservedGiftCardAccountBaseModel = new ReservedGiftCardAccountBaseModel();
        reservedGiftCardAccountBaseModel.setChannels(POSApplication.lookupWrapper.getChannel());
        reservedGiftCardAccountBaseModel.setUid(new ArrayList<>());
        reservedGiftCardAccountBaseModel.getUid().add(POSApplication.POSApp.getUid());
        reservedGiftCardAccountBaseModel.setId(ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel()));
        reservedGiftCardAccountBaseModel.setCardNumber(formattedCardData);
        reservedGiftCardAccountBaseModel.setIsUsed(false);
        reservedGiftCardAccountBaseModel.setIsSelected(false);
        List<Object> objects = new ArrayList<>();
        objects.add(reservedGiftCardAccountBaseModel);
        Utilities.sleeper(dbService.saveBatch(objects, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
        return true;
    }

    /**
     * With no view it only clears isGotIt; otherwise it sorts the lookup's list through sortLoans
     * and hands that same list to the view.
     */
    public final void loadReserveList() {
        if (view != null) {
            isGotIt = true;
            selectedGiftCardId = "";
            TableHelpersKt.sortLoans(2, POSApplication.lookupWrapper.getLookUpReserveGiftCard().getReservedGiftCardAccountBaseModels());
            view.loadReserveGiftCard(POSApplication.lookupWrapper.getLookUpReserveGiftCard().getReservedGiftCardAccountBaseModels());
        } else {
            isGotIt = false;
        }
    }

    /**
     * Only one id is kept, and a later selection replaces the earlier one.
     */
    public void onSelectGiftCard(String cardId) {
        this.selectedGiftCardId = cardId;
    }

    public void search(String searchText) {
        view.search(searchText);
    }

    /**
     * Does nothing when no card is selected, and shows a message when the id is no longer in the
     * lookup's list.
     */
    public final void removeSelectedCards() {
        if (!TextUtils.isEmpty(selectedGiftCardId)) {
            List<ReservedGiftCardAccountBaseModel> reservedGiftCardAccountBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpReserveGiftCard().getReservedGiftCardAccountBaseModels())
                    .filter(x -> x.getId().equals(selectedGiftCardId)).collect(Collectors.toList());
            if (reservedGiftCardAccountBaseModels.size() > 0) {
                TinyTask.perform(() -> removeCombo(reservedGiftCardAccountBaseModels)).whenDone(new IDoThis<Boolean>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context);
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        loadReserveList();
                        view.clearInput();
                    }

                    @Override
                    public void onFail(Exception message) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, message.getStackTrace(), message.getMessage());
                    }
                }).go();
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Can't find selected card. Please refresh and try again");
            }
        }
    }


    /**
     * Removes only the first record of the list, and get(0) throws on an empty list;
     * removeSelectedCards calls it only with a non-empty list.
     */
    private Boolean removeCombo(List<ReservedGiftCardAccountBaseModel> reservedGiftCardAccountBaseModels) {
        JobCombo jobCombo = new JobCombo();
        jobCombo.getRemoveObjects().add(reservedGiftCardAccountBaseModels.get(0));
        Utilities.sleeper(dbService.saveBatchCombo(jobCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
        return true;
    }

    /**
     * Takes a raw List, so every element must be a ReservedGiftCardAccountBaseModel for
     * removeCombo to work.
     */
    public static Boolean processListTask(ReserveListPresenter presenter, List reservedGiftCardAccountBaseModels) {
        return presenter.removeCombo(reservedGiftCardAccountBaseModels);
    }

    /**
     * Orders reserved cards by card number, as text. loadReserveList sorts the lookup's list with it.
     */
    public static int compareByCardNumber(ReservedGiftCardAccountBaseModel first, ReservedGiftCardAccountBaseModel second) {
        // Compares as text, so "100" sorts before "99", and a null card number on first throws
        // NullPointerException.
        return first.getCardNumber().compareTo(second.getCardNumber());
    }

    /**
     * Clears a card's selection; ReserveListFragment runs it on the selected cards when its view
     * goes away.
     */
    public static void deselect(ReservedGiftCardAccountBaseModel model) {
        model.setIsSelected(false);
    }
}
