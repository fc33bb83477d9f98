/*
 * Presenter for the gift-card and loyalty-card balance screen. It registers itself with the
 * dashboard presenter when built, then on attach loads company and profile settings into the view,
 * rebuilds the current user's details and decides whether to show the get-card-info button. Each
 * user action wraps an ActivateGiftCard or LoyaltyCard helper, built from the current view and
 * context, in a command that Invoker runs. For card reads, getCardInfo passes this presenter as
 * callback to the credit processing wrapper, and ccResponse then hands the tracks to
 * handleCardTracks, which extracts the gift card number, shows it and looks up its balance.
 */
package com.pelrirex.pos.ui.balance;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.SwiperBl;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.model.dto.GiftCardPaymentHistoryDto;
import com.pelrirex.pos.ui.Invoker;
import com.pelrirex.pos.ui.balance.balancecommands.activatecard.ActivateGiftCard;
import com.pelrirex.pos.ui.balance.balancecommands.activatecard.ActivateGiftCardCmd;
import com.pelrirex.pos.ui.balance.balancecommands.activatecard.AdjustGiftCardCmd;
import com.pelrirex.pos.ui.balance.balancecommands.activatecard.GetGiftCardBalanceCmd;
import com.pelrirex.pos.ui.balance.balancecommands.activatecard.PrintGiftCardBalanceCmd;
import com.pelrirex.pos.ui.balance.balancecommands.loyaltycard.AdjustPointsCmd;
import com.pelrirex.pos.ui.balance.balancecommands.loyaltycard.GetLoyaltyBalanceCmd;
import com.pelrirex.pos.ui.balance.balancecommands.loyaltycard.LoyaltyCard;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class BalancePresenter extends PFTiPresenter implements CreditProcWrapper.CreditProcCallBack {
    /**
     * Both business objects are filled by ServicesComponent.inject in the constructor; they are
     * public so the members injector can assign them directly.
     */
    @Inject
    public RuleBl ruleBl;
    @Inject
    public SwiperBl swiperBl;
    /**
     * Kept only as the narrow callback type, so after construction this presenter can only send
     * the dashboard back or report the screen ready.
     */
    private final CallBackListener dashboardPresenter;
    private final Context context;
    /**
     * Set only in onAttachView, so every method that touches the view must run after attach.
     */
    private BalanceView view;
    /**
     * Replaced by reloadUi and emptied by backToDashboard; it is passed to the activate and adjust
     * commands as the acting user.
     */
    private String userId;
    /**
     * Rebuilt on each reloadUi and nulled by backToDashboard; the gift card activate and adjust
     * commands receive whatever it holds at that moment.
     */
    private UserInfoBaseModel currentUserInfo;

    /**
     * Registration with the dashboard happens first, and field injection happens last, so ruleBl
     * and swiperBl are null until the constructor returns.
     */
    public BalancePresenter(DashboardPresenter dashboardPresenter, Context context, String userId) {
        dashboardPresenter.setBalancePresenter(this);
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        this.userId = userId;

        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Always replaces the model with a new one. If no employee matches userId, it stays with its
     * fields unset rather than null. On an exception, an error dialog is shown and whatever was
     * copied so far is kept.
     */
    private void getCurrentUserInfo() {
        currentUserInfo = new UserInfoBaseModel();
        try {
            EmployeeBaseModel employee = POSApplication.lookupWrapper.getLookUpEmployee().getItem(userId);
            if (employee != null) {
                currentUserInfo.setId(employee.getId());
                currentUserInfo.setFirstName(employee.getFirstName());
                currentUserInfo.setLastName(employee.getLastName());
                currentUserInfo.setNickName(employee.getNickName());
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * The attached view is cast to BalanceView, so a view of any other type fails here. The
     * assignment runs before the super call, so reloadUi can use this.view.
     */
    @Override
    public final void onAttachView(@NonNull TiView view) {
        super.onAttachView(this.view = (BalanceView) view);
        reloadUi(userId);
        dashboardPresenter.showScreenReady("BalanceFragment");
    }

    /**
     * Clears the user state before navigating, so the next reloadUi must supply the user id again.
     */
    public final void backToDashboard() {
        currentUserInfo = null;
        userId = "";
        dashboardPresenter.showDashboard();
    }

    public final void activateGiftCard(String cardNumber) {
        ActivateGiftCard activateGiftCard = new ActivateGiftCard(view, context);

        Invoker.run(new ActivateGiftCardCmd(activateGiftCard, cardNumber, userId, currentUserInfo));
    }

    @Override
    public void ccInitResponse(String cmd, String errCode, String errText, String status) {

    }

    /**
     * An empty or null return code means the read worked and the tracks are used. Otherwise it
     * shows code and text, for example return code "05" with text "Declined" shows "05 -
     * Declined".
     */
    @Override
    public void ccResponse(CcResponseDto ccResponse) {
        if (TextUtils.isEmpty(ccResponse.getReturnCode())) {
            handleCardTracks(ccResponse.getTrack1(), ccResponse.getTrack2(), ccResponse.getTrack3());
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s - %s", ccResponse.getReturnCode(), ccResponse.getErrorText()));
        }
    }

    @Override
    public void onNotifyStatus(String status, String description) {

    }

    @Override
    public void ccBatchResponse(List<BatchDto> batchRespDto) {

    }

    /**
     * isAdd picks between adding to and subtracting from the gift card balance; the command also
     * gets the current user details.
     */
    public final void adjustGiftCard(String cardNumber, boolean isAdd) {
        ActivateGiftCard activateGiftCard = new ActivateGiftCard(view, context);

        Invoker.run(new AdjustGiftCardCmd(activateGiftCard, cardNumber, isAdd, userId, currentUserInfo));
    }

    /**
     * Unlike the gift card adjustment, the loyalty command gets only the user id, not the user
     * details.
     */
    public final void adjustLoyaltyPoints(String cardNumber, boolean isAdd) {
        LoyaltyCard loyaltyCard = new LoyaltyCard(view, context);

        Invoker.run(new AdjustPointsCmd(loyaltyCard, cardNumber, isAdd, userId));
    }

    /**
     * The view always receives an empty list here.
     */
    public final void loadPaymentHistory() {
        ArrayList<GiftCardPaymentHistoryDto> paymentHistories = new ArrayList<>();

        view.loadPaymentHistory(paymentHistories);
    }

    public final void getGiftCardBalance(String cardNumber) {
        ActivateGiftCard activateGiftCard = new ActivateGiftCard(view, context);

        Invoker.run(new GetGiftCardBalanceCmd(activateGiftCard, cardNumber));
    }

    /**
     * The manual-entry flag comes from the first company model, so an empty company list makes
     * get(0) throw. The card data returns through ccResponse because this presenter is passed as
     * the callback.
     */
    public void getCardInfo() {
        TerminalDto myTerminalInfo = POSApplication.lookupWrapper.getLookUpProfile().getMyTerminalInfo();
        InputParmDto input = new InputParmDto();
        input.setIsGiftManualEntry(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getGiftCardInfo().getIsManualEntry());

        POSApplication.POSApp.getCreditProcWrapper().getCardInfo(myTerminalInfo, input, context, this);
    }

    public final void getLoyaltyBalance(String cardNumber) {
        LoyaltyCard loyaltyCard = new LoyaltyCard(view, context);

        Invoker.run(new GetLoyaltyBalanceCmd(loyaltyCard, cardNumber));
    }

    public final void printGiftCardBalance(String cardNumber) {
        ActivateGiftCard activateGiftCard = new ActivateGiftCard(view, context);

        Invoker.run(new PrintGiftCardBalanceCmd(activateGiftCard, cardNumber));
    }

    /**
     * If all three tracks are empty, a retry message is shown. Otherwise swiperBl extracts the
     * gift card number, which is shown even when empty, but the balance is looked up only when it
     * is non-empty.
     */
    public final void handleCardTracks(String track1, String track2, String track3) {
        if (TextUtils.isEmpty(track1) && TextUtils.isEmpty(track2) && TextUtils.isEmpty(track3))
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot read card. Please try again");
        else {
            String giftTracks = swiperBl.getGiftCardTracks(track1, track2, track3);
            view.showCardInfo(giftTracks);
            if (!TextUtils.isEmpty(giftTracks)) {
                getGiftCardBalance(giftTracks);
            }
        }
    }

    /**
     * The order matters: the view is set up from the first company's gift card type and keyboard
     * flag and from this device's profile; then the user details are rebuilt for the new id, and
     * the button visibility is applied last.
     */
    public void reloadUi(String userId) {
        this.userId = userId;
        view.initialize(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getGiftCardType(),
                POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getGiftDeviceType(),
                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getGiftCardInfo().getIsKeyboardForGiftCard());
        getCurrentUserInfo();
        showGetCardInfo();

        dashboardPresenter.showScreenReady("BalanceFragment");
    }

    /**
     * Scanned data is used only while the gift card mode is on; in any other mode, the scan is
     * ignored.
     */
    public void scanItem(String barcodeScanData) {
        if (view.getIsGiftCardOn()) {
            view.showCardInfo(barcodeScanData);
            getGiftCardBalance(barcodeScanData);
        }
    }

    public final void showGetCardInfo() {
        view.showGetCardInfoButton(ruleBl.isShowGetCardInfoButton());
    }

    /**
     * DashboardPresenter implements this, as the constructor stores it under this type.
     */
    public interface CallBackListener {
        void showDashboard();

        void showScreenReady(String screenName);
    }
}
