/*
 * Declares what the ticket screen must do when its presenter drives it. That covers opening a
 * ticket, showing its totals, locking and unlocking parts of the UI, and opening or closing
 * sub-screens for items, discounts, customers, tips and payments. Every method declared here
 * carries ThirtyInch's @CallOnMainThread, so a presenter working on a background thread can call
 * them and the call runs on the Android main thread. Many sub-screens come as a load or show
 * method with a matching close method. closeCurrentFragment and closeTicketScreen close without
 * the caller naming a screen.
 */
package com.pelrirex.pos.ui.ticketscreen;

import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SizeBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.ChangePriceQtyParm;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.model.dto.LoyaltyRedemptionDto;
import com.pelrirex.pos.model.dto.MenuSearchDto;
import com.pelrirex.pos.model.dto.MixMatchDto;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.model.dto.ProductDto;
import com.pelrirex.pos.model.dto.TicketDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

/**
 * Extends PFTiView, so any class that implements this view must also implement that interface's
 * methods.
 */
public interface FastTicketView extends  PFTiView {

    @CallOnMainThread
    void initialize(boolean clockIn);

    /**
     * The items, customer name, employees and queue groups arrive in one call. The view gets them
     * in a single main-thread dispatch instead of separate posts that could interleave.
     */
    @CallOnMainThread
    void openTicket(List<TicketItemBaseModel> ticketItems, String customerName, List<EmployeeBaseModel> employees, List<QueueGroupModel> queueGroups);

    /**
     * enableMainUi is the counterpart that undoes this; enableCustomerUi is a separate switch.
     */
    @CallOnMainThread
    void disableMainUi();

    @CallOnMainThread
    void enableMainUi();

    @CallOnMainThread
    void enableCustomerUi();

    @CallOnMainThread
    void setUpToolbar();

    @CallOnMainThread
    void prepTicketScreen(TicketDto ticket, boolean override);

    /**
     * Every figure arrives already computed as a double, together with the applied discounts. The
     * view has no route here to recompute them, so the caller owns the arithmetic and must pass
     * values that agree with each other.
     */
    @CallOnMainThread
    void showTicketTotal(double total, double tax, double tickTotal, double tip, double grandTotal, double balance, List<DiscountInfoBaseModel> discounts);

    @CallOnMainThread
    void refreshTicketItemList(int scrollToPosition);

    @CallOnMainThread
    void showWaitToolTipButton(boolean override);

    @CallOnMainThread
    void setSearchDefaultSize(boolean fullscreen);

    @CallOnMainThread
    void resetButtonText();

    @CallOnMainThread
    void loadMainMenuFragment(String title, ProcType procType);

    @CallOnMainThread
    void loadItemFunctionFragment(String action, boolean fullscreen, ProductDto product, boolean isWholeSale, boolean isSearchProduct);

    @CallOnMainThread
    void loadSelectSizeFragment(List<SizeBaseModel> sizes);

    @CallOnMainThread
    void loadRequestFragment(List<RequestInfoBaseModel> requests, boolean searchProduct);

    @CallOnMainThread
    void loadSearchCustomerFragment(SharedCustomerBaseModel customer, boolean refreshSelected);

    @CallOnMainThread
    void showScanMembershipFragment();

    /**
     * Takes the same parameters as showSelectDiscountFragment. Both are offered so the presenter
     * picks one, and closeSelectDiscountFragment is the matching close.
     */
    @CallOnMainThread
    void loadSelectDiscountFragment(List<DiscountBaseModel> discounts, boolean isTicketOnly, boolean isGlobal, UserInfoBaseModel manager);

    @CallOnMainThread
    void showSelectDiscountFragment(List<DiscountBaseModel> discounts, boolean isTicketOnly, boolean isGlobal, UserInfoBaseModel manager);

    /**
     * Unlike showPaymentFragment, which takes nothing, this variant carries the customer's point
     * data. closePaymentFragment is the matching close.
     */
    @CallOnMainThread
    void loadPaymentFragment(CustomerPointDto customerPoint);

    @CallOnMainThread
    void showPaymentFragment();

    @CallOnMainThread
    void loadGetCustomerInfo(UserInfoBaseModel manager);

    @CallOnMainThread
    void loadAddTipFragment(UserInfoBaseModel manager);

    @CallOnMainThread
    void loadAddNewCustomerFragment(String phoneInfo, String email, boolean isPhone);

    @CallOnMainThread
    void loadSplitItemMode();

    @CallOnMainThread
    void loadMenuSearch(List<MenuSearchDto> menuItems, boolean searchProduct);

    @CallOnMainThread
    void loadChangePriceQtyFragment(boolean isChange, ChangePriceQtyParm.UseType useType, KeyPadType keyPadType, double qtyPrice, UserInfoBaseModel manager);

    @CallOnMainThread
    void loadActivateGiftCardFragment(double total);

    @CallOnMainThread
    void loadActivateMembershipFragment(double total, boolean isReload);

    @CallOnMainThread
    void loadOpenDiscountRefundFragment(DiscountBaseModel discount, CommissionByType commissionByType, boolean allowManual);

    @CallOnMainThread
    void loadSelectMixMatchFragment(List<MixMatchDto> mixMatches);

    @CallOnMainThread
    void loadSplitTipFragment(List<EmployeeTipDto> employeeTips, double tipTillNow, boolean hasPermission, boolean isAllAmount, boolean isEqualAmount, boolean isCustomAmount);

    @CallOnMainThread
    void loadCustomerPackageFragment(String customerId);

    @CallOnMainThread
    void loadSelectVoidReasonFragment(boolean discardTicket, UserInfoBaseModel manager);

    @CallOnMainThread
    void loadCombineTicketsFragment(String action, boolean fullscreen, UserInfoBaseModel manager);

    /**
     * Takes the same types as loadOpenDiscountRefundFragment, but its last flag is named item, not
     * allowManual. closeOpenDiscountRefundFragment serves both.
     */
    @CallOnMainThread
    void showOpenDiscountRefundFragment(DiscountBaseModel openDiscount, CommissionByType manualCommission, boolean item);

    @CallOnMainThread
    void showSelectRewardFragment(List<LoyaltyRedemptionDto> redemptions, CustomerPointDto customerPoints, int rewardPoints);

    /**
     * Each process screen gets a PaymentAmountParm. The credit-card, debit and coupon screens also
     * get the TicketParm, and tip adjust gets the TicketParm without an amount. Gift card,
     * loyalty, misc and check get only the amount, while offline card gets the PaymentType in
     * place of the ticket.
     */
    @CallOnMainThread
    void showProcessCCFragment(TicketParm ticketParm, PaymentAmountParm amount);

    @CallOnMainThread
    void showSelectCouponFragment(TicketParm ticketParm, List<EPromotionBaseModel> promotions, boolean eMobile, UserInfoBaseModel manager);

    @CallOnMainThread
    void showProcessDebitFragment(TicketParm ticketParm, PaymentAmountParm amount);

    @CallOnMainThread
    void showProcessOfflineCCFragment(PaymentAmountParm amount, PaymentType paymentType);

    @CallOnMainThread
    void showProcessTipAdjustFragment(TicketParm ticketParm, String newTip, boolean moreThan);

    @CallOnMainThread
    void showProcessGCFragment(PaymentAmountParm amount);

    @CallOnMainThread
    void showProcessLoyaltyFragment(PaymentAmountParm amount);

    @CallOnMainThread
    void showProcessMiscFragment(PaymentAmountParm amount);

    @CallOnMainThread
    void showProcessCheckFragment(PaymentAmountParm amount);

    /**
     * Each close method from here down to closeSplitTipFragment dismisses one named screen.
     * closeCurrentFragment dismisses whichever one is current, without the caller naming it.
     */
    @CallOnMainThread
    void closeActivateGiftCardFragment();

    @CallOnMainThread
    void closeActivateMembershipFragment();

    @CallOnMainThread
    void closeAddNewCustomerFragment();

    @CallOnMainThread
    void closeAddTipFragment();

    @CallOnMainThread
    void closeChangePriceQtyFragment();

    @CallOnMainThread
    void closeCombineTicketsFragment();

    @CallOnMainThread
    void closeCustomerPackageFragment();

    @CallOnMainThread
    void closeGetCustomerInfoFragment();

    @CallOnMainThread
    void closeItemFunctionFragment();

    @CallOnMainThread
    void closeOpenDiscountRefundFragment();

    @CallOnMainThread
    void closePaymentFragment();

    @CallOnMainThread
    void closeRequestFragment();

    @CallOnMainThread
    void closeSearchMenuItem();

    @CallOnMainThread
    void closeSelectDiscountFragment();

    @CallOnMainThread
    void closeSelectMixMatchFragment();

    @CallOnMainThread
    void closeSelectSizeFragment();

    @CallOnMainThread
    void closeSelectVoidReasonFragment();

    @CallOnMainThread
    void closeSplitTipFragment();

    @CallOnMainThread
    void closeCurrentFragment();

    @CallOnMainThread
    void closeTicketScreen();

    @CallOnMainThread
    void showWaitToolTip(String action);

    /**
     * This is the one method in this interface that returns a value. Its type is nested in
     * FastTicketPresenter, so the view depends on the presenter class for it.
     */
    @CallOnMainThread
    FastTicketPresenter.FormWithScan getFormWithScan();
}
