/*
 * Runs the fast ticket screen. On attach it builds the menu, customer search and menu-search
 * panels, then opens a ticket from the held TicketDto: TicketBl.prepareTicket fills a fresh
 * TicketParm, and a start command is run through Invoker. Later work on the ticket (adding items,
 * discounts, tips, payments, voids, closing) follows one pattern: a small action object is bound
 * to the current view, this presenter, the context and ticketParm, then wrapped in a command for
 * Invoker. Sub-screen presenters register through setters and report back through the listener
 * interfaces. This presenter then reads their values to build the next command. The shared state
 * is ticketParm, isTicketOpen and isTicketReadyForInput, which setTicketReady publishes and
 * backToDashboard clears.
 */
package com.pelrirex.pos.ui.ticketscreen;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AskCustomerPhoneMethod;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.CreditCardType;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.GiftDeviceType;
import com.pelrirex.pos.model.Jobs.JobSaveCustomer;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.PriceOption;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueModel;
import com.pelrirex.pos.model.QueueOption;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TipType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.ChangePriceQtyParm;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.model.dto.LoyaltyRedemptionDto;
import com.pelrirex.pos.model.dto.MenuSearchDto;
import com.pelrirex.pos.model.dto.MixMatchDto;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.model.dto.ProductDto;
import com.pelrirex.pos.model.dto.PromotionDto;
import com.pelrirex.pos.model.dto.SaveProductInfoDto;
import com.pelrirex.pos.model.dto.SignatureDto;
import com.pelrirex.pos.model.dto.TicketDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.Invoker;
import com.pelrirex.pos.ui.activategiftcard.ActivateGiftCardPresenter;
import com.pelrirex.pos.ui.activatemembership.ActivateMembershipPresenter;
import com.pelrirex.pos.ui.customerdetail.CustomerDetailPresenter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.mainmenu.CategoryPresenter;
import com.pelrirex.pos.ui.mainmenu.MenuItemPresenter;
import com.pelrirex.pos.ui.searchcustomer.SearchCustomerPresenter;
import com.pelrirex.pos.ui.ticketscreen.fragments.itemfunction.ItemFunctionPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.addtips.AddTipPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.changepriceqty.ChangePriceQtyPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.combine.CombinePresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.getcustomerInfo.GetCustomerInfoPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.opendiscountrefund.OpenDiscountRefundPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processcheck.ProcessCheckPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processcreditcard.ProcessCCPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processdebit.ProcessDebitPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processgiftcard.ProcessGiftPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processloyalty.ProcessLoyaltyPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processmisc.ProcessMiscPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processofflinecreditcard.ProcessOfflineCCPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processtipadjust.ProcessTipAdjustPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.requestextra.RequestPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon.SelectCouponPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount.SelectDiscountPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectmixmatch.SelectMixMatchPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectreward.SelectRewardPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectsize.SelectSizePresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectvoidreason.SelectVoidReasonPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.splittip.SplitTipPresenter;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.ItemDiscount.DoOpenItemDiscountCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.ItemDiscount.ItemDiscount;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.ItemDiscount.ItemDiscountCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.ItemDiscount.SelectDiscountCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addgiftcard.AddGiftCard;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addgiftcard.AddGiftCardCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addgiftcard.DoAddGiftCardCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addmembership.AddMembership;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addmembership.DoAddMembershipCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addprepaidpackage.AddPrepaidPackage;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addprepaidpackage.AddPrepaidPackageCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addprepaidpackage.DoAddPrepaidPackageCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addprepaidpackage.DoAddPrepaidPackageItemCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addrefund.AddRefund;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addrefund.AddRefundCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addrequest.AddRequest;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addrequest.AddRequestCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addrequest.DoRequestCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addrequest.SelectRequestCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addretail.AddRetail;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addretail.AddRetailCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addretail.DoAddItemSizelCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addretail.DoAddRetailCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addserviceitem.AddServiceItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addserviceitem.AddServiceItemCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addserviceitem.DoAddRequestPriceItemCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addserviceitem.DoAddServiceItemCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addservicepackage.AddServicePackage;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addservicepackage.AddServicePackageCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addservicepackage.DoAddServicePackageCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addservicepackage.DoAddServicePackageItemCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addtax.AddTax;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addtax.AddTaxCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addtip.AddTip;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addtip.AddTipCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addtip.DoAddTipCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.appointments.CheckInAppointment;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.appointments.StartAppointmentCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changeprice.ChangePrice;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changeprice.ChangePriceCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changeprice.DoChangePriceCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changeqty.ChangeQty;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changeqty.ChangeQtyCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changeqty.DoChangeQtyCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changetech.ChangeTech;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changetech.ChangeTechCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.closescreen.CloseTicketCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.closescreen.CloseTicketScreen;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.closescreen.CloseTicketScreenCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.closescreen.SplitTipAndCloseCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.combineticket.CombineTicket;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.combineticket.CombineTicketCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.combineticket.DoCombineTicketCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.customers.Customers;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.customers.RemoveCustomerFromTicketCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.customers.SetCustomerForTicketCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.PayLoadPaymentCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.Payment;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.ProcessAdjustTipCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.ProcessCashCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.ProcessCheckCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.ProcessCreditCardCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.ProcessDebitCardCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.ProcessGiftCardCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.ProcessLoyaltyCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.ProcessMiscCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.ProcessOfflineCreditCardCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.VoidPayment;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.VoidPaymentCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.selectitem.SelectTicketItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.selectitem.SelectTicketItemCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.setservicestatus.SendNotificationCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.setservicestatus.SetServiceStatusCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.setservicestatus.SetServiceStatusTime;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.setservicestatus.SetServiceTimeCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.splititem.DoSplitItemCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.splititem.SplitItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.startticket.ShowWaitTooltipCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.startticket.StartApptTicketCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.startticket.StartRegularTicketCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.startticket.StartTickets;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.transfer.DoTransferItemCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.transfer.TransferItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.transfer.TransferItemCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voiditem.SelectVoidItemReasonCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voiditem.VoidItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voiditem.VoidItemCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket.SelectVoidTicketReasonCmd;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket.VoidTicket;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket.VoidTicketCmd;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.LocalStorage;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

/**
 * Central presenter for one ticket at a time. It is the callback target for the menu,
 * item-function, customer-search, payment and payment-processing sub-screens, and it calls back to
 * the dashboard through CallBackListener. Most handlers assume ticketParm is set, so they are
 * meant to run only after openTicket has prepared a ticket.
 */
public class FastTicketPresenter extends PFTiPresenter implements MenuItemPresenter.TicketCallBackListener,
        ItemFunctionPresenter.CallBackListener,
        SearchCustomerPresenter.TicketCallBackListener,
        PaymentPresenter.CallBackListener,
        SelectVoidReasonPresenter.CallBackListener,
        SelectDiscountPresenter.CallBackListener,
        RequestPresenter.CallBackListener,
        ProcessOfflineCCPresenter.CallBackListener,
        ProcessCCPresenter.CallBackListener,
        ProcessTipAdjustPresenter.CallBackListener,
        ProcessDebitPresenter.CallBackListener,
        SelectSizePresenter.CallBackListener,
        SelectCouponPresenter.CallBackListener,
        SelectRewardPresenter.CallBackListener,
        GetCustomerInfoPresenter.CallBackListener
{
    /**
     * The injected services stay null until the constructor calls ServicesComponent.inject. No
     * method may use them before construction ends.
     */
    @Inject
    public DBService dbService;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public TotalBl totalBl;
    @Inject
    public TurnBl turnBl;
    @Inject
    public TicketBl ticketBl;
    /**
     * Sub-screen presenters, each filled by its setter when that screen registers. Handlers that
     * check for null tolerate a missing screen. The others require the matching screen to have
     * registered before they run.
     */
    private ActivateGiftCardPresenter activateGiftCardPresenter;
    private ActivateMembershipPresenter activateMembershipPresenter;
    private AddTipPresenter addTipPresenter;
    private CategoryPresenter categoryPresenter;
    private ChangePriceQtyPresenter changePriceQtyPresenter;
    private CombinePresenter combinePresenter;
    private CustomerDetailPresenter customerDetailPresenter;
    private ItemFunctionPresenter itemFunctionPresenter;
    private OpenDiscountRefundPresenter openDiscountRefundPresenter;
    private PaymentPresenter paymentPresenter;
    private ProcessCCPresenter processCCPresenter;
    private ProcessCheckPresenter processCheckPresenter;
    private ProcessDebitPresenter processDebitPresenter;
    private ProcessGiftPresenter processGiftPresenter;
    private ProcessLoyaltyPresenter processLoyaltyPresenter;
    private ProcessMiscPresenter processMiscPresenter;
    private ProcessTipAdjustPresenter processTipAdjustPresenter;
    private RequestPresenter requestPresenter;
    private SearchCustomerPresenter searchCustomerPresenter;
    private SelectMixMatchPresenter selectMixMatchPresenter;
    private SplitTipPresenter splitTipPresenter;
    /**
     * Set in attachView by casting the ThirtyInch view. Every view call made before attachView
     * would fail.
     */
    private FastTicketView view;
    /**
     * Mix-match choices held between the REQUEST_PRICE branch of startMixMatchItem and the
     * PRE_PAID_PACKAGE branch of applyChangePriceQty, where the keypad price is finally known.
     * setSaveProductInfo and backToDashboard reset it to null.
     */
    private List<MixMatchDto> selectedMixMatchDtos;
    /**
     * Product waiting for an extra step (size, keyed price, mix-match or card activation) before
     * it can be added. setSaveProductInfo supplies it, and startMixMatchItem, onSelectSizeClick,
     * applyChangePriceQty and the activation handlers read it without a null check.
     */
    private SaveProductInfoDto mSaveProductInfoDto;
    /**
     * Becomes true when a loaded TicketDto carries an appointment id. It is passed to the service
     * add commands and to item selection. Only backToDashboard sets it back to false.
     */
    private boolean isCheckInAppointment;
    /**
     * Whether phone and email may be shown in customer panels. reloadUi computes it for the
     * ticket's default user and setCustomerForTicket computes it for the current user.
     */
    private boolean isViewPhoneEmail;
    /**
     * Only ever true when the profile's gift device type is MSR; see setIsMsrScreenLoaded.
     */
    private boolean isMsrScreenLoaded;
    /**
     * isTicketReadyForInput gates menu clicks and scans. It stays false until setTicketReady
     * passes true, so taps made while a ticket is still starting are dropped.
     */
    private final CallBackListener dashboardPresenter;private boolean isTicketReadyForInput = false;
    /**
     * Working ticket. openTicket replaces it with a new empty TicketParm, setTicketReady replaces
     * it with the one a command returns, and backToDashboard sets it to null.
     */
    private TicketParm ticketParm;
    /**
     * Guards the ticket-wide actions (close, pay, combine, void, check-in). reloadUi sets it to
     * false so that openTicket will build a new ticket.
     */
    private boolean isTicketOpen;
    private final Context context;
    /**
     * Source of the ticket to open. The constructor sets it, reloadUi replaces it, and
     * backToDashboard clears it.
     */
    private TicketDto ticketDto;

    /**
     * Registers itself with the dashboard before dependency injection. The dashboard can therefore
     * hold this presenter before its services are filled, but it must not call into them until the
     * constructor returns.
     */
    public FastTicketPresenter(DashboardPresenter dashboardPresenter, Context context, TicketDto ticketDto) {
        this.dashboardPresenter = dashboardPresenter;
        dashboardPresenter.setFastTicketPresenter(this);
        this.context = context;
        this.ticketDto = ticketDto;
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * The view must be stored before super.attachView and setupUi, because both use this.view.
     * setupUi must run before reloadUi so the fragments exist when prepTicketScreen and openTicket
     * update them.
     */
    @Override
    public final void attachView(@NonNull TiView view) {
        this.view = (FastTicketView) view;
        super.attachView(this.view);
        setupUi();
        reloadUi(ticketDto);
    }

    /**
     * Reads the ticket-tip setting from the first company model, so at least one company model
     * must be loaded. The customer search fragment gets the isViewPhoneEmail value that holds at
     * this point, which is false on a first attach. reloadUi later pushes the real value to it.
     */
    private void setupUi()
    {
        view.initialize(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsDisableTicketTip());
        view.setUpToolbar();
        view.loadMainMenuFragment("", ProcType.NEW_TICKET);
        view.loadSearchCustomerFragment(null, isViewPhoneEmail);
        view.loadMenuSearch(POSApplication.lookupWrapper.getLookUpMainMenu().getMenuSearchDtos(), LocalStorage.getIsUseKeyboard(context));
    }
    /**
     * A null ticketDto leaves the screen as it is. Any exception while preparing is shown in an
     * error dialog rather than thrown.
     */
    public void reloadUi(final TicketDto ticketDto)
    {
        try
        {
            if (ticketDto != null)
            {
                this.ticketDto = ticketDto;
                // Forcing isTicketOpen to false makes openTicket build a fresh TicketParm even if
                // a ticket was open before.
                isTicketOpen = false;
                if (!TextUtils.isEmpty(ticketDto.getAppointmentId())) {
                    isCheckInAppointment = true;
                }
                view.prepTicketScreen(ticketDto, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsDisableTicketTip());
                // The permission is checked against the ticket's default user.
                // setCustomerForTicket later checks it again for the logged-in current user.
                isViewPhoneEmail = ruleBl.isAllowViewPhoneEmail(ticketDto.getDefaultUserId());

                // The sub-screens may not have registered yet on the first load, so each refresh
                // is skipped when its presenter is null.
                if (searchCustomerPresenter != null)
                    searchCustomerPresenter.reloadUi(isViewPhoneEmail);

                if (categoryPresenter != null)
                    categoryPresenter.goToFirstCategory();

                // Must come last, after the view has been prepped and the flags reset, because
                // openTicket reads ticketDto and isTicketOpen.
                openTicket();
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR,  ex.getStackTrace(), ex.getMessage());
        }
    }
    /**
     * Returns null before a ticket is opened and after backToDashboard. Callers see whichever
     * TicketParm setTicketReady last published.
     */
    @Override
    public TicketParm getTicketParm() {
        return ticketParm;
    }
    /**
     * Redraws the item list with focusIndex selected, then pushes the current ticket to the
     * customer display so the two stay in step.
     */
    @Override
    public void refreshTicketItemList(final int focusIndex) {
        view.refreshTicketItemList(focusIndex);
        totalBl.updateCustomerDisplay(ticketParm);
    }
    @Override
    public void removeCustomer() {
        // A new Customers action is bound to the current ticketParm on each call, so the removal
        // always works on the ticket open at that moment.
        Customers customersAction = new Customers(view, this, context, ticketParm);
        Invoker.run(new RemoveCustomerFromTicketCmd(customersAction));
    }
    @Override
    public void showCustomerPackageDetails(String customerId) {
        view.loadCustomerPackageFragment(customerId);
    }

    /**
     * Every total comes from ticketParm's ticket totals. If no ticket is loaded, the resulting
     * exception is shown as an error dialog.
     */
    @Override
    public void refreshTicketTotal() {
        try {
            view.showTicketTotal(ticketParm.getTicketBaseModel().getTicketTotals().getTipPct(),
                    ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt(),
                    ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountAmount(),
                    ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax(),
                    ticketParm.getTicketBaseModel().getTicketTotals().getTax(),
                    ticketParm.getTicketBaseModel().getTicketTotals().getTotal(),
                    ticketParm.getTicketBaseModel().getTicketDiscounts());
            // The item count is sent only when the customer search panel has registered. TotalBl
            // computes it from ticketParm.
            if (searchCustomerPresenter != null)
                searchCustomerPresenter.updateItemCount(totalBl.getTotalItemCount(ticketParm));
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR,  e.getStackTrace(), e.getMessage());
        }
    }

    @Override
    public void reloadPaymentFragment() {
        // Shows the payment fragment first, then refreshes totals so the payment screen opens with
        // current figures.
        view.showPaymentFragment();
        refreshTicketTotal();
    }

    @Override
    public void setTicketCustomerInfo( final SharedCustomerBaseModel customerInfoBaseModel) {
        // Routes the chosen customer through SetCustomerForTicketCmd instead of writing it to the
        // ticket directly.
        Customers customersAction = new Customers(view, this, context, ticketParm);
        Invoker.run(new SetCustomerForTicketCmd(customersAction, customerInfoBaseModel));
    }

    /**
     * Callback after the item-function screen finishes choosing a product. The first selected
     * product is used. Retail and prepaid-package items also pass the chosen price, while service
     * and service-package items pass only the category.
     */
    @Override
    public void doAddMenuItemResponse(ProductDto productResponse, UserInfoBaseModel currentUserInfo, AttendanceInfoBaseModel currentAttendanceInfo)
    {
        try
        {
            // Closes the item-function panel before the add command runs, so the command updates
            // the main ticket view.
            view.closeItemFunctionFragment();
            // Types that are not listed, such as gift card or membership, match no case and do
            // nothing here. A null type throws inside the try and is shown as an error.
            switch (productResponse.getMenuItemType()) {
                case RETAIL:
                    AddRetail ar = new AddRetail(view, this, context, ticketParm);
                    Invoker.run(new DoAddRetailCmd(ar, (ProductBaseModel) productResponse.getSelectProducts().get(0), currentUserInfo,
                            currentAttendanceInfo, productResponse.getPrice(), productResponse.getCategoryId()));
                    break;
                case PRE_PAID_PACKAGE:
                    AddPrepaidPackage app = new AddPrepaidPackage(view, this, context, ticketParm);
                    Invoker.run(new DoAddPrepaidPackageItemCmd(app, (ProductBaseModel) productResponse.getSelectProducts().get(0), currentUserInfo,
                            currentAttendanceInfo, productResponse.getPrice(), productResponse.getCategoryId()));
                    break;
                case SERVICE_PACKAGE:
                    AddServicePackage asp = new AddServicePackage(view, this, context, ticketParm);
                    Invoker.run(new DoAddServicePackageItemCmd(asp, (ProductBaseModel) productResponse.getSelectProducts().get(0), currentUserInfo,
                            currentAttendanceInfo, productResponse.getCategoryId()));
                    break;
                case SERVICE:
                    AddServiceItem asi = new AddServiceItem(view, this, context, ticketParm);
                    Invoker.run(new DoAddServiceItemCmd(asi, (ProductBaseModel) productResponse.getSelectProducts().get(0), currentUserInfo,
                            currentAttendanceInfo, productResponse.getCategoryId()));
                    break;
            }
        } catch(Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Delegates to the item-function screen, which must already have registered.
     */
    public final boolean getIsSplitMode()
    {
        return itemFunctionPresenter.getIsSplitMode();
    }

    public final boolean getIsGetUserForItem()
    {
        return itemFunctionPresenter.getIsGetUserForItem();
    }

    /**
     * Filter used by addMembershipFromActivation. It compares a membership's card number with the
     * number on the activation screen, so activateMembershipPresenter must be registered.
     */
    public boolean cardNumberMatches(EMembershipBaseModel e) {
        return e.getCardNumber().equals(activateMembershipPresenter.getCardNumber());
    }

    /**
     * Runs inside the background task started by saveNewCustomer. An empty message from
     * JobSaveCustomer means the data passed its checks. The customer is then returned only when
     * there are jobs to save, and those jobs are queued with dbService.saveBatchAsync. It returns
     * null after a validation message or when there are no jobs.
     */
    public SharedCustomerBaseModel doSaveCustomerInfo( SharedCustomerBaseModel pCustomerInfo) {
        JobSaveCustomer jobSaveCustomer = new JobSaveCustomer();
        String returnMsg = jobSaveCustomer.onSaveCustomerClick(context, pCustomerInfo);
        if (TextUtils.isEmpty(returnMsg)) {
            List<Object> jobs = jobSaveCustomer.getJobList();
            if (jobs.size() > 0) {
                dbService.saveBatchAsync(jobs, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                return jobSaveCustomer.getmCustomer();
            }
        } else
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, returnMsg);

        return null;
    }

    /**
     * Collects the attendance ids that are busy on this ticket, merges them into the ticket's
     * running list and has TurnBl update service counts from it. For items handled by A, B and A
     * again, the new list is [A, B]. If the old list was [C], the stored list becomes [C, A, B].
     */
    public List<QueueModel> updateServiceCountForTicket() {
        List<String> newAttendanceList = new ArrayList<>();
        // With no items, the ticket's own attendance id stands in, so the ticket's owner is still
        // counted.
        if (ticketParm.getTicketItems().size() == 0)
            newAttendanceList.add(ticketParm.getTicketBaseModel().getAttendanceInfo().getId());
        else
            newAttendanceList = RetroStream.getStream(ticketParm.getTicketItems()).map(FastTicketPresenter::attendanceIdOf).distinct().collect(Collectors.toList());

        ticketParm.setOldAttendanceIdOnTicket(addToOldAttendanceList(newAttendanceList));
        return turnBl.updateServiceCount(ticketParm.getOldAttendanceIdOnTicket());
    }

    /**
     * Method-reference helper for the distinct attendance id stream. Every item must have
     * attendance info.
     */
    private static String attendanceIdOf(TicketItemBaseModel t)
    {
        return t.getAttendanceInfo().getId();
    }

    /**
     * The typed name goes in the second argument for a new customer. onEditCustomer below passes
     * it as the first.
     */
    @Override
    public void onNewCustomer(String name) {
        view.loadAddNewCustomerFragment("", name, isViewPhoneEmail);
    }

    @Override
    public void onEditCustomer(String name) {
        view.loadAddNewCustomerFragment(name, "", isViewPhoneEmail);
    }

    /**
     * Pushes the customer back into the search panel only when the customer has a loyalty program
     * and that program is active. This refreshes the points shown there. In every other case the
     * panel is left as it is.
     */
    @Override
    public void refreshCustomerPoints() {
        try {
            if (searchCustomerPresenter != null && ticketParm.getTicketBaseModel().getCustomerInfo() != null &&
                    !TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getId())) {
                final SharedCustomerBaseModel e = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(ticketParm.getTicketBaseModel().getCustomerInfo().getId());
                if (e != null && !TextUtils.isEmpty(e.getLoyaltyProgramId())) {
                    boolean isActive = POSApplication.lookupWrapper.getLookUpLoyaltyProgram().isProgramActive(e.getLoyaltyProgramId());
                    if (isActive) {
                        searchCustomerPresenter.setCustomerInfo(e);
                    }
                }
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR,  e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Failures while closing the menu search are only printed, because this is a cosmetic step.
     */
    @Override
    public void closeSearchMenuItem()
    {
        try {
            view.closeSearchMenuItem();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Ignored unless a ticket is open. The flags are passed unchanged to CloseTicketScreenCmd,
     * which decides whether to print, open the drawer or start a new item.
     */
    @Override
    public void closeTicket(boolean isVoid, boolean isStartMenuItemAction, boolean isAddRequest,
                            boolean isAddSpecial, boolean isPrintPreWorkOrder,  boolean isRunOpenDrawer, boolean isPrintFinalReceipt)
    {
        if (isTicketOpen) {
            CloseTicketScreen closeSplashAction = new CloseTicketScreen(view, this, context, ticketParm);
            Invoker.run(new CloseTicketScreenCmd(closeSplashAction, isVoid, isStartMenuItemAction, isAddRequest,
                    isAddSpecial, isPrintPreWorkOrder, isRunOpenDrawer, isPrintFinalReceipt));
        }
    }

    /**
     * Clears every piece of ticket state so the next reloadUi starts from nothing. Registered
     * sub-screen presenters are kept.
     */
    public final void backToDashboard()
    {
        ticketParm = null;
        isCheckInAppointment = false;
        isTicketReadyForInput = false;
        isViewPhoneEmail = false;
        isTicketOpen = false;
        ticketDto = null;
        selectedMixMatchDtos = null;
        mSaveProductInfoDto = null;
        // Each card-processing screen that has registered is asked to close its tablet screen,
        // with false passed as the flag.
        if (processTipAdjustPresenter != null)
        {
            processTipAdjustPresenter.closeTabletScreen(false);
        }
        if (processDebitPresenter != null)
        {
            processDebitPresenter.closeTabletScreen(false);
        }
        if (processCCPresenter != null)
        {
            processCCPresenter.closeTabletScreen(false);
        }
        // When a signature tablet is in use, a CLOSE signature message is sent as JSON. The socket
        // callback is cleared first so that no reply is delivered back to this screen.
        if (POSApplication.lookupWrapper.getLookUpProfile().isSignatureTabletOn())
        {
            SignatureDto signatureDto = new SignatureDto();
            signatureDto.setSignatureAction(SignatureDto.SignatureAction.CLOSE);
            String jsonSignatureDto = ModelHelper.modelToJson(signatureDto);
            POSApplication.POSApp.getSocketWrapper().setSocketCallback(null);
            POSApplication.POSApp.getSocketWrapper().sendCustomerDisplay(jsonSignatureDto);
        }
        // The dashboard is shown only after all the state above has been reset.
        dashboardPresenter.showDashboard();
    }

    /**
     * Does nothing if the category panel has not registered.
     */
    public void goToDefaultCategory(String categoryId)
    {
        if (categoryPresenter != null)
            categoryPresenter.setDefaultCategory(categoryId);
    }

    /**
     * Builds the ticket only when none is open. prepareTicket fills the new TicketParm, and a
     * start command runs only when it reports success. A false result leaves ticketParm empty and
     * the screen not ready for input.
     */
    private void openTicket()
    {
        try {
            if (!isTicketOpen) {
                ticketParm = new TicketParm();
                boolean isPrepared = ticketBl.prepareTicket(ticketParm, ticketDto.getProcType(), ticketDto.getDefaultUserId(),
                        ticketDto.getAttendanceId(), ticketDto.getJobTitle(), ticketDto.getQueueGroupId());
                if (isPrepared) {
                    // Appointment check-ins start from the waiting-list, customer and appointment
                    // ids. Every other proc type uses the regular start, with the ticket id,
                    // re-open password, go-again and return flags.
                    if (ticketDto.getProcType().equals(ProcType.APP_CHECK_IN)) {
                        StartTickets startTicketAction = new StartTickets(view, this, context, ticketParm);
                        Invoker.run(new StartApptTicketCmd(startTicketAction, ticketDto.getWaitingListId(), ticketDto.getCustomerId(),
                                ticketDto.getAppointmentId(), ticketDto.getDefaultUserId(),ticketDto.getAttendanceId(), ticketDto.getQueueGroupId(),
                                ticketDto.getRetentionType()));
                    }
                    else {
                        StartTickets startTicketAction = new StartTickets(view, this, context, ticketParm);
                        Invoker.run(new StartRegularTicketCmd(startTicketAction, ticketDto.getProcType(),
                                ticketDto.getTicketId(), ticketDto.getWaitingListId(), ticketDto.getReOpenPwd(), ticketDto.getIsGoAgain(),
                                ticketDto.getIsReturn()));
                    }
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR,  ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Exact, case-sensitive match of the product id against the search entry's menu item id.
     */
    static boolean menuItemIdMatches( MenuSearchDto m,  ProductBaseModel p) {
        return p.getId().equals(m.getMenuItemId());
    }

    /**
     * The category id is compared ignoring case, unlike the item id above.
     */
    static boolean categoryMatches( MenuSearchDto m,  ProductBaseModel p) {
        return p.getCategoryId().equalsIgnoreCase(m.getCategoryId());
    }

    /**
     * Search entries that are categories are ignored. For an item entry, products are filtered by
     * category and then by id. The first match goes through onMenuItemClick, so the readiness and
     * request-price permission checks still apply.
     */
    public final void searchMenuItem(final MenuSearchDto pMenuInfo)
    {
        try
        {
            if (!pMenuInfo.getIsCategoy()) {
                List<ProductBaseModel> menuItemList = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpProduct().getProductBaseModels())
                        .filter(p -> categoryMatches( pMenuInfo, p))
                        .filter(p -> menuItemIdMatches( pMenuInfo, p))
                        .collect(Collectors.toList());

                if (menuItemList.size() > 0)
                    onMenuItemClick(menuItemList.get(0), pMenuInfo.getCategoryId());
                else
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Can't find this item");
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR,  ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Adds the clicked product by its menu item type through the matching add command. Nothing
     * happens until the ticket is ready for input.
     */
    private void doMenuItemClick(final ProductBaseModel pMenuItem, final String pCategoryId)
    {
        try {
            if (isTicketReadyForInput)
            {
                closeAllSearch();
                switch (pMenuItem.getProductSalon().getMenuItemType()) {
                    case RETAIL:
                        AddRetail ar = new AddRetail(view, this, context, ticketParm);
                        Invoker.run(new AddRetailCmd(ar,  pMenuItem, pCategoryId));
                        break;
                    case GIFT_CARD:
                        AddGiftCard agc = new AddGiftCard(view, this, context, ticketParm);
                        Invoker.run(new AddGiftCardCmd(agc, pMenuItem, pCategoryId));
                        break;
                    case MEMBERSHIP:
                        // Membership items are not added here. The user only gets a message.
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "This function is not available yet");
                        break;
                    case PRE_PAID_PACKAGE:
                        AddPrepaidPackage app = new AddPrepaidPackage(view, this, context, ticketParm);
                        Invoker.run(new AddPrepaidPackageCmd(app, pMenuItem, pCategoryId));
                        break;
                    case SERVICE_PACKAGE:
                        AddServicePackage asp = new AddServicePackage(view, this, context, ticketParm);
                        Invoker.run(new AddServicePackageCmd(asp, pMenuItem, pCategoryId, isCheckInAppointment));
                        break;
                    case SERVICE:
                        AddServiceItem asi = new AddServiceItem(view, this, context, ticketParm);
                        Invoker.run(new AddServiceItemCmd(asi, pMenuItem, pCategoryId, isCheckInAppointment));
                        break;
                    // A product with type NONE raises an exception that the catch below shows as
                    // an error dialog. Unlisted types fall to default and are ignored.
                    case NONE:
                        throw new Exception(context.getResources().getString(R.string.t228));
                    default:
                        break;
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR,  ex.getStackTrace(), ex.getMessage());
        }
    }
    /**
     * Appends to the ticket's stored list in place, so it can hold duplicates, and returns a
     * de-duplicated copy. updateServiceCountForTicket stores that copy back. For an old list [A]
     * and new [A, B], the stored list becomes [A, A, B] and [A, B] is returned.
     */
    public List<String> addToOldAttendanceList(List<String> pNewAttendanceList) {
        ticketParm.getOldAttendanceIdOnTicket().addAll(pNewAttendanceList);
        return RetroStream.getStream(ticketParm.getOldAttendanceIdOnTicket()).distinct().collect(Collectors.toList());
    }
    /**
     * Closes the customer drop-down if present, then the menu search, and resets the search size.
     * Failures are only printed.
     */
    public final void closeAllSearch() {
        try {
            if (searchCustomerPresenter != null)
                searchCustomerPresenter.closeCustomerSearchDropDown();
            view.closeSearchMenuItem();
            view.setSearchDefaultSize(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Like the item handlers below, it binds a new action to the current ticketParm and hands it
     * to Invoker, which runs the command.
     */
    @Override
    public void onChangePrice() {
        ChangePrice temp = new ChangePrice(view, this, context, ticketParm);
        Invoker.run(new ChangePriceCmd(temp));
    }

    @Override
    public void onChangeQty() {
        ChangeQty tempAction = new ChangeQty(view, this, context, ticketParm);
        Invoker.run(new ChangeQtyCmd(tempAction));
    }

    @Override
    public void onTransfer() {
        TransferItem tempAction = new TransferItem( view,this, context, ticketParm);
        Invoker.run(new TransferItemCmd(tempAction));
    }

    /**
     * Split is run directly rather than through Invoker, because the caller needs the boolean it
     * returns.
     */
    @Override
    public boolean onSplitItem() {
        return new SplitItem( view, this, context, ticketParm).onSplitItemClick();
    }

    @Override
    public void onVoidItem() {
        VoidItem tempAction = new VoidItem( view, this, context, ticketParm);
        Invoker.run(new VoidItemCmd(tempAction));
    }

    /**
     * pEmployeeTurn is the queue entry the item moves to. currentUserInfo is the user doing the
     * change.
     */
    @Override
    public void onChangeTech(final QueueBaseModel pEmployeeTurn, final UserInfoBaseModel currentUserInfo) {
        ChangeTech tempAction = new ChangeTech( view, this, context, ticketParm);
        Invoker.run(new ChangeTechCmd(tempAction, pEmployeeTurn, currentUserInfo));
    }

    @Override
    public void onDiscountItem(final UserInfoBaseModel currentUserInfo) {
        ItemDiscount tempAction = new ItemDiscount( view, this, context, ticketParm);
        Invoker.run(new ItemDiscountCmd(tempAction, currentUserInfo));
    }

    /**
     * Request-price products need the REQUEST_PRICE right. If the current user lacks it, a
     * password keypad asks for someone who has it. Other products go straight to doMenuItemClick,
     * which checks readiness again. That second check matters because the keypad callback runs
     * later, possibly after the ticket has changed state.
     */
    @Override
    public void onMenuItemClick(final ProductBaseModel pMenuItem, final String pCategoryId)
    {
        try {
            if (isTicketReadyForInput) {
                closeAllSearch();
                if (pMenuItem.getPriceOption().equals(PriceOption.REQUEST_PRICE)) {
                    // The permission is checked for the ticket's current user, so ticketParm must
                    // be set. isTicketReadyForInput being true ensures that.
                    if (ruleBl.isFunctionAllowByUserId(ticketParm.getCurrentUserInfo().getId(), FunctionAccessConst.REQUEST_PRICE))
                        doMenuItemClick(pMenuItem, pCategoryId);
                    else {
                        view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                            @Override
                            public void onCancelClicked() {
                            }

                            @Override
                            public void onOkClicked(String clockCode) {
                                try
                                {
                                   // A password without the right does nothing here. Cancel
                                   // likewise leaves the ticket as it is.
                                   if (ruleBl.isFunctionAllowByPassword(context, clockCode, FunctionAccessConst.REQUEST_PRICE)) {
                                        doMenuItemClick(pMenuItem, pCategoryId);
                                    }
                                } catch (Exception ex) {
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR,  ex.getStackTrace(), ex.getMessage());
                                }
                            }
                        });
                    }
                } else
                    doMenuItemClick(pMenuItem, pCategoryId);
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR,  ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Clears item selection and closes the item-function panel, returning the screen to the menu.
     */
    @Override
    public void onShowMenu() {
        deSelectItems();
        view.closeItemFunctionFragment();
    }

    /**
     * Clears the selected flag on each selected item, then redraws with focus on the last item.
     * When nothing is selected, nothing is redrawn.
     */
    public void deSelectItems()
    {
        try
        {
            List<Integer> indexs = ticketBl.getSelectedItemIndexes(ticketParm);
            if (indexs.size() > 0) {
                for (int i : indexs)
                    ticketParm.getTicketItems().get(i).setIsSelected(false);

                refreshTicketItemList(ticketParm.getTicketItems().size() - 1);
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR,  e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Prints only when the ticket has items, passing the company setting for including service
     * status. When the queue option is JUST_CREATE_TICKET, the ticket is closed straight after,
     * with only isStartMenuItemAction set.
     */
    @Override
    public void printPreWorkOrder() {
        if (ticketParm.getTicketItems().size() > 0) {
            POSApplication.printerWrapper.printPreWorkOrder(ticketParm, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getPrintSetting().getIsPrintPreWorkOrderStatusInService());
            if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getQueueOption()
                    .equals(QueueOption.JUST_CREATE_TICKET))
                closeTicket(false, true, false, false, false, false, false);
        }
    }


    /**
     * Callback from the request screen with the chosen text and its extra price.
     */
    @Override
    public void onSelectRequest(String pNewValue, Double pRequestPrice) {
        AddRequest tempAction = new AddRequest(view, this, context, ticketParm);
        Invoker.run(new SelectRequestCmd(tempAction, pNewValue, pRequestPrice));
    }

    @Override
    public void onRequest() {
        AddRequest tempAction = new AddRequest(view, this, context, ticketParm);
        Invoker.run(new AddRequestCmd(tempAction));
    }

    /**
     * Reads the request info from the request screen, which must have registered.
     */
    public final void applyRequestInfo() {
        AddRequest tempAction = new AddRequest( view, this, context, ticketParm);
        Invoker.run(new DoRequestCmd(tempAction, requestPresenter.getRequestInfo()));
    }

    /**
     * Called to publish a prepared ticket. It replaces ticketParm and both flags together, then
     * tells the dashboard that the screen tagged FastTicketFragment is ready.
     */
    public void setTicketReady
            (final TicketParm pTicketParm, final boolean pIsTicketOpen, final boolean pIsTicketReadyForInput) {
        ticketParm = pTicketParm;
        isTicketOpen = pIsTicketOpen;
        isTicketReadyForInput = pIsTicketReadyForInput;
        dashboardPresenter.showScreenReady("FastTicketFragment");
    }

    /**
     * Validation runs on the caller's thread through the customer detail screen, and a null result
     * stops here. The save itself runs in a TinyTask behind a Processing dialog.
     */
    public final void saveNewCustomer() {
        final SharedCustomerBaseModel pCustomerInfo = customerDetailPresenter.onSaveCustomerClick();
        if (pCustomerInfo != null) {
            TinyTask.perform(() -> doSaveCustomerInfo(pCustomerInfo)).whenDone(
                    new IDoThis<SharedCustomerBaseModel>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context, "Processing");
                        }

                        @Override
                        public void onFail( Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR,  e.getStackTrace(), e.getMessage());
                        }

                        @Override
                        public void onSuccess(SharedCustomerBaseModel pCustomerInfo) {
                            // A null result means doSaveCustomerInfo showed a message or had
                            // nothing to save, so the add-customer screen stays open. Otherwise
                            // the customer is added to search results and set on the ticket, and
                            // the main UI is restored.
                            if (pCustomerInfo != null) {
                                searchCustomerPresenter.addNewCustomerData(pCustomerInfo);
                                Customers AddCustomerToTicketAction = new Customers(view, FastTicketPresenter.this,
                                        context, ticketParm);
                                Invoker.run(new SetCustomerForTicketCmd(AddCustomerToTicketAction, pCustomerInfo));
                                setCustomerSearchActive(true);
                                view.enableMainUi();
                                view.resetButtonText();
                                view.closeAddNewCustomerFragment();
                                deSelectItems();
                            }
                        }
                    }).go();
        }
    }

    /**
     * Cash payment goes through ProcessCashCmd with the payment screen, amounts, user and
     * signature URL.
     */
    @Override
    public void onPayProcessCashPayment(PaymentAmountParm pPaymentAmountParm, final UserInfoBaseModel currentUserInfo, String pSignatureUrl) {
        Payment tempAction = new Payment(view, this, context, ticketParm);
        Invoker.run(new ProcessCashCmd(tempAction, paymentPresenter, pPaymentAmountParm, currentUserInfo, pSignatureUrl));
    }

    /**
     * The card response is applied to the ticket first. Only then is it checked for a partial
     * approval.
     */
    @Override
    public void onPayProcessCreditCardPaymentResponse(CcResponseDto processCCResponse, PaymentAmountParm pPaymentAmountParm, SignatureDto.ReceiptOption pReceiptOption, String pSignatureUrl, String pUserId, String pNickName, boolean isEmailReceipt)
    {
        Payment tempAction = new Payment(view, this, context, ticketParm);
        tempAction.processCreditCardResponse(paymentPresenter, pPaymentAmountParm,
                processCCResponse, pReceiptOption, pSignatureUrl, pUserId, pNickName, isEmailReceipt);
        showPartialMessage(pPaymentAmountParm, processCCResponse);
    }

    /**
     * Compares the authorized amount with what was asked: tender plus surcharge plus tips, rounded
     * to 2 places. For example, tender 50, surcharge 1.50 and tips 10 give 61.50. An authorized
     * "40.00" differs, so a partial-payment message for 40 is shown. On return tickets the parsed
     * amount is negated first.
     */
    private void showPartialMessage(PaymentAmountParm p, CcResponseDto c)
    {
        try {
            double t = ticketParm.getTicketBaseModel().getIsReturn() ? Double.parseDouble(c.getAuthorizedAmount()) * -1 :
                    Double.parseDouble(c.getAuthorizedAmount());
            if (t != Utilities.roundNumber(p.getTenderAmount() + p.getSurcharge() + p.getTenderTips(), 2))
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                        String.format("There was insufficient funds for the transaction amount. A partial payment was made for %s", Utilities.printCurrency(t)));
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts card processing with the credit card screen, which must have registered.
     */
    @Override
    public void onPayProcessCreditCardPayment()
    {
        Payment tempAction = new Payment(view, this, context, ticketParm);
        Invoker.run(new ProcessCreditCardCmd(tempAction, processCCPresenter));
    }

    @Override
    public void onPayProcessMiscPayment(PaymentAmountParm pPaymentAmountParm) {
        Payment tempAction = new Payment(view, this, context, ticketParm);
        Invoker.run(new ProcessMiscCmd(tempAction, paymentPresenter, processMiscPresenter, pPaymentAmountParm));
    }

    /**
     * Debit responses follow the same order as credit: apply to the ticket, then check for a
     * partial approval.
     */
    @Override
    public void onPayProcessDebitPaymentResponse(CcResponseDto processDebitResponse,
                                                 PaymentAmountParm pPaymentAmountParm, SignatureDto.ReceiptOption pReceiptOption, String pSignatureUrl, String pUserId)
    {
        Payment tempAction = new Payment(view, this, context, ticketParm);
        tempAction.processDebitCardResponse(paymentPresenter, pPaymentAmountParm, processDebitResponse, pReceiptOption, pSignatureUrl,pUserId);
        showPartialMessage(pPaymentAmountParm, processDebitResponse);
    }

    @Override
    public void onPayProcessDebitPayment() {
        Payment tempAction = new Payment(view, this, context, ticketParm);
        Invoker.run(new ProcessDebitCardCmd(tempAction, processDebitPresenter));
    }

    /**
     * Applies a tip adjustment to the payment at pPayIndex, using the signature carried in the
     * card response.
     */
    @Override
    public void onPayProcessAdjustTipResponse(CcResponseDto pCCResponse, int pPayIndex, double pTipAmount,
                                              boolean printReceipt, SignatureDto.ReceiptOption pOption, String pUserId, String pNickName) {
        Payment tempAction = new Payment(view, this, context, ticketParm);
        tempAction.performTipAdjust(paymentPresenter, pCCResponse.getSignatureBase64(), pOption, pUserId, pNickName, pPayIndex, pTipAmount, printReceipt);
    }

    /**
     * The loaders below only open the matching payment sub-screen with the amounts to tender. The
     * card and debit screens also receive ticketParm.
     */
    @Override
    public void loadProcessCheckFragment(PaymentAmountParm pPaymentAmountParm) {
        view.showProcessCheckFragment(pPaymentAmountParm);
    }

    @Override
    public void loadProcessOfflineCreditCardFragment(PaymentAmountParm pPaymentAmountParm, PaymentType pPaymentType) {
        view.showProcessOfflineCCFragment(pPaymentAmountParm, pPaymentType);
    }

    @Override
    public void loadProcessGiftCardFragment(PaymentAmountParm pPaymentAmountParm) {
        view.showProcessGCFragment(pPaymentAmountParm);
    }

    @Override
    public void loadProcessLoyaltyFragment(PaymentAmountParm pPaymentAmountParm) {
        view.showProcessLoyaltyFragment(pPaymentAmountParm);
    }

    @Override
    public void loadProcessMiscFragment(PaymentAmountParm pPaymentAmountParm) {
        view.showProcessMiscFragment(pPaymentAmountParm);
    }

    @Override
    public void loadProcessCreditCardFragment(PaymentAmountParm pPaymentAmountParm) {
        view.showProcessCCFragment(ticketParm, pPaymentAmountParm);
    }

    @Override
    public void loadProcessDebitFragment(PaymentAmountParm pPaymentAmountParm) {
        view.showProcessDebitFragment(ticketParm, pPaymentAmountParm);
    }

    /**
     * pPayIndex must be a valid index into the ticket's payments. The screen receives that
     * payment's id.
     */
    @Override
    public void loadProcessTipAdjustFragment(final int pPayIndex) {
        view.showProcessTipAdjustFragment(ticketParm,
                ticketParm.getTicketPayments().get(pPayIndex).getId(), false);
    }

    /**
     * Opens discount selection with false as the third flag. currentUserInfo is passed through for
     * later permission checks.
     */
    @Override
    public void loadSelectTicketDiscountFragment(List<DiscountBaseModel> pDiscountInfos, boolean pIsOpenDiscount, UserInfoBaseModel currentUserInfo) {
        view.showSelectDiscountFragment(pDiscountInfos, pIsOpenDiscount, false, currentUserInfo);
    }

    @Override
    public void loadSelectCouponFragment(List<EPromotionBaseModel> pCouponInfos, boolean pIsOpenDiscount, UserInfoBaseModel currentUserInfo)
    {
        view.showSelectCouponFragment(ticketParm, pCouponInfos, pIsOpenDiscount, currentUserInfo);
    }

    /**
     * Checks before payment that every service and service-package item has an attendance id. The
     * first item without one shows its user's nickname in capitals with a message, and payment
     * stops there.
     */
    public final void validateAndStartPayment() {
        for (TicketItemBaseModel ti : ticketParm.getTicketItems())
            if (ti.getMenuItemType().equals(MenuItemType.SERVICE) || ti.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM))
                if (TextUtils.isEmpty(ti.getAttendanceInfo().getId())) {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                            String.format("%s %s", ti.getUserInfo().getNickName().toUpperCase(), context.getString(R.string.t450)));
                    return;
                }

        // The customer prompt applies only when the ticket has customer info with an empty id, the
        // signature tablet is on and the setting to select when paying is enabled. If there is no
        // customer info object at all, payment goes straight ahead.
        if (ticketParm.getTicketBaseModel().getCustomerInfo() != null &&
                TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getId())) {
            if (POSApplication.lookupWrapper.getLookUpProfile().isSignatureTabletOn() &&
                    POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getWaitingListSetting().getIsSelectWhenPayTicket())
            {
                // With NON_EMPTY_WAITING_LIST, the prompt appears only when someone is waiting or
                // in service. Any other method always prompts. Either prompt returns here, and
                // onGetCustomerInfo continues to payment.
                if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon()
                        .getWaitingListSetting().getAskCustomerPhoneMethod().equals(AskCustomerPhoneMethod.NON_EMPTY_WAITING_LIST))
                {
                    boolean isWaitingListExist = POSApplication.lookupWrapper.getLookUpWaitingList().isGetWaitAndInService();
                    if (isWaitingListExist) {
                        view.loadGetCustomerInfo(ticketParm.getCurrentUserInfo());
                        return;
                    }
                }
                else
                {
                    view.loadGetCustomerInfo(ticketParm.getCurrentUserInfo());
                    return;
                }

            }
        }

        loadPayment();
    }
    /**
     * Ignored unless a ticket is open. Customer points come from the search panel when it has
     * registered, and are null otherwise.
     */
    public final void loadPayment()
    {
        if (isTicketOpen)
        {
            CustomerPointDto customerPoint = null;
            if (searchCustomerPresenter != null) {
                customerPoint = searchCustomerPresenter.getmCustomerPointDto();
            }

            Payment tempAction = new Payment(view, this, context, ticketParm);
            Invoker.run(new PayLoadPaymentCmd(tempAction,   customerPoint));
        }
    }

    /**
     * Coupon choice is passed unchanged to the payment screen, which must have registered.
     */
    @Override
    public void onSelectCoupon(PromotionDto pPromotionInfo, DiscountBaseModel pDiscountBaseModel, boolean pIsOpenDiscount,
                                        CommissionByType pCommissionByType, double m, UserInfoBaseModel currentUserInfo) {
        paymentPresenter.performSelectCouponClick(pPromotionInfo, pDiscountBaseModel,
                pIsOpenDiscount, pCommissionByType, m, currentUserInfo);
    }

    /**
     * Runs CloseTicketCmd with the payment screen, without the isTicketOpen check that closeTicket
     * makes.
     */
    public final void closeTicketScreen()
    {
        CloseTicketScreen closeSplashAction = new CloseTicketScreen(view, this, context, ticketParm);
        Invoker.run(new CloseTicketCmd(closeSplashAction, paymentPresenter));
    }

    /**
     * Finishes adding the pending prepaid package after the mix-match step. The chosen mix-matches
     * are used only when isWithMixMatch is true, and the list is empty otherwise. Price options
     * other than the two cases below do nothing.
     */
    public final void startMixMatchItem(boolean isWithMixMatch) {
        PriceOption pc;
        List<MixMatchDto> mixMatchDtoList = new ArrayList<>();
        if (isWithMixMatch) {
            mixMatchDtoList = selectMixMatchPresenter.getMixMatchDtos();
        }

        pc = mSaveProductInfoDto.getProduct().getPriceOption();
        switch (pc) {
            case UNIQUE_PRICE:
                // A unique price is read from the first section revenue item of the product's
                // first parent group, so both lists must be non-empty.
                double p = mSaveProductInfoDto.getProduct().getParentGroups().get(0).getSectionRevenueItems().get(0).getPrice();
                AddPrepaidPackage app = new AddPrepaidPackage(view, this, context, ticketParm);
                Invoker.run(new DoAddPrepaidPackageCmd(app, mSaveProductInfoDto.getProduct(), mSaveProductInfoDto.getUserInfo(),
                        mSaveProductInfoDto.getAttendanceInfo(), mSaveProductInfoDto.getCategoryId(), p, mixMatchDtoList));
                break;
            // For a request price, the choices are kept and the keypad opens in REQUEST_PRICE
            // mode. applyChangePriceQty then adds the package with the keyed price and these
            // choices.
            case REQUEST_PRICE:
                selectedMixMatchDtos = mixMatchDtoList;
                view.loadChangePriceQtyFragment(FohHelper.isReturn(ticketParm), ChangePriceQtyParm.UseType.REQUEST_PRICE,
                        KeyPadType.DECIMAL, 0, null);
                break;
        }
    }

    /**
     * Adds the pending retail product in the chosen size, with the price increase for that size.
     */
    @Override
    public void onSelectSizeClick(String pSize, double pPriceIncrease) {
        AddRetail ar = new AddRetail(view, this, context, ticketParm);
        Invoker.run(new DoAddItemSizelCmd(ar,   mSaveProductInfoDto.getProduct(),
                mSaveProductInfoDto.getMenItemType(), mSaveProductInfoDto.getCategoryId(),
                mSaveProductInfoDto.getUserInfo(), mSaveProductInfoDto.getAttendanceInfo(),
                pSize, pPriceIncrease));
    }

    /**
     * Looks the discount up by pValue, and an unknown value does nothing. Ticket discounts go to
     * the payment screen. Item discounts run SelectDiscountCmd.
     */
    @Override
    public void onSelectDiscount(String pValue, boolean pIsOpenDiscount, boolean pIsTicketDiscount,
                                 CommissionByType pCommissionByType,  double m, UserInfoBaseModel currentUserInfo)
    {
        try {
            DiscountBaseModel d = POSApplication.lookupWrapper.getLookUpDiscount().getItem(pValue);
            if (d != null) {
                if (pIsTicketDiscount) {
                    // When an open ticket discount is requested and the discount itself is open,
                    // the open-discount screen asks for the amount first. A fixed discount is
                    // applied at once, still passing true as the open flag.
                    if (pIsOpenDiscount) {
                        if (d.getIsOpenDiscount()) {
                            view.showOpenDiscountRefundFragment(d, pCommissionByType, false);
                        }
                        else {
                            paymentPresenter.performSelectTicketDiscountClick(d, true, pCommissionByType,
                                    m, currentUserInfo);
                        }
                    }
                    else {
                        paymentPresenter.performSelectTicketDiscountClick(d, false,
                                pCommissionByType, m, currentUserInfo);
                    }

                }
                else {
                    ItemDiscount tempAction = new ItemDiscount( view, this, context, ticketParm);
                    Invoker.run(new SelectDiscountCmd(tempAction, pValue, pIsOpenDiscount,
                            pCommissionByType, m, currentUserInfo));
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR,  ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * The reason applies to the selected items when isVoidItem is true, and to the whole ticket
     * otherwise.
     */
    @Override
    public void onSelectVoidReason(String pVoidReason, String pNote, boolean isVoidItem,  UserInfoBaseModel currentUserInfo) {
        if (isVoidItem) {
            VoidItem tempAction = new VoidItem(view, this, context, ticketParm);
            Invoker.run(new SelectVoidItemReasonCmd(tempAction, pVoidReason, pNote, currentUserInfo));
        }
        else {
            VoidTicket tempAction = new VoidTicket(view, this, context, ticketParm);
            Invoker.run(new SelectVoidTicketReasonCmd(tempAction, pVoidReason, pNote, currentUserInfo));
        }
    }

    /**
     * VoidPayment also receives the payment screen. pPayIndex picks which payment to void.
     */
    @Override
    public void onVoidTransClick( int pPayIndex, boolean pIsDebitOrCredit) {
        VoidPayment tempAction = new VoidPayment( view, this, paymentPresenter, context, ticketParm);
        Invoker.run(new VoidPaymentCmd(tempAction, pPayIndex, pIsDebitOrCredit));
    }


    /**
     * Ignored unless a ticket is open.
     */
    public final void combineTicket()
    {
        if (isTicketOpen) {
            CombineTicket tempAction = new CombineTicket(view, this, context, ticketParm);
            Invoker.run(new CombineTicketCmd(tempAction));
        }
    }

    public boolean getIsMsrScreenLoaded() {
        return isMsrScreenLoaded;
    }

    /**
     * Passing false always clears the flag. Passing true sets it only when the profile's gift
     * device type is MSR.
     */
    public void setIsMsrScreenLoaded(boolean pValue)
    {
        if (!pValue)
            isMsrScreenLoaded = false;
        else
            isMsrScreenLoaded = POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getGiftDeviceType().equals(GiftDeviceType.MSR);
    }

    /**
     * Offline card payments carry the card number and type keyed by the user.
     */
    @Override
    public void onClickProcessOfflineCreditCard(PaymentAmountParm pPaymentAmountParm, PaymentType pPaymentTypes,
                                                String pCreditCardNo, CreditCardType pCreditCardType) {
        Payment tempAction = new Payment(view, this, context, ticketParm);
        Invoker.run(new ProcessOfflineCreditCardCmd(tempAction, paymentPresenter, pPaymentAmountParm, pPaymentTypes,
                pCreditCardNo, pCreditCardType));
    }

    /**
     * Shows the payment screen before applying the reward, so the automatic loyalty payment lands
     * on a visible screen.
     */
    @Override
    public void onPayReward(LoyaltyRedemptionDto pReward, CustomerPointDto pCustomerPoint) {
        view.showPaymentFragment();
        paymentPresenter.processLoyaltyPaymentAuto(pReward.getPayAmount(), pReward.getRequiredPoints(), pCustomerPoint);
    }

    @Override
    public void loadScanMembershipFragment() {
        view.showScanMembershipFragment();
    }

    @Override
    public void loadSelectRewardFragment(List<LoyaltyRedemptionDto> pLoyaltyRedemptionInformation, CustomerPointDto pCustomerPoint, int pCustomerPointsAlreadyUsedInTransaction) {
        view.showSelectRewardFragment(pLoyaltyRedemptionInformation, pCustomerPoint, pCustomerPointsAlreadyUsedInTransaction);
    }

    /**
     * Continuation of validateAndStartPayment. Each value that is provided updates the ticket,
     * then the customer panel is refreshed and payment loads. This happens even when both values
     * are null.
     */
    @Override
    public void onGetCustomerInfo(WaitingListBaseModel currentWaiting, CustomerInfoBaseModel customerInfoBaseModel) {
        if (customerInfoBaseModel != null)
            ticketParm.getTicketBaseModel().setCustomerInfo(customerInfoBaseModel);

        if (currentWaiting != null) {
            ticketParm.getTicketBaseModel().setWaitingListId(currentWaiting.getId());
            // The waiting entry's appointment id is copied only if the ticket has none, so an
            // existing appointment link is never overwritten.
            if (TextUtils.isEmpty(ticketParm.getTicketBaseModel().getAppointmentId()) &&
                !TextUtils.isEmpty(currentWaiting.getAppointmentId())) {
                ticketParm.getTicketBaseModel().setAppointmentId(currentWaiting.getAppointmentId());
            }
        }

        setCustomerForTicket();
        loadPayment();
    }
    /**
     * Reads the keyed open discount and commission type through out-parameters. The company's
     * employee commission percentage is passed as the commission value on both paths.
     */
    public final void applyOpenDiscount(boolean isTicketDiscount)
    {
        ParmOut<DiscountBaseModel> paOpenDiscount = new ParmOut<>();
        ParmOut<CommissionByType> paCommissionByType = new ParmOut<>();
        openDiscountRefundPresenter.getOpenDiscountValue(paOpenDiscount, paCommissionByType);
        if (isTicketDiscount) {
            paymentPresenter.performSelectTicketDiscountClick(paOpenDiscount.getValue(), true,
                    paCommissionByType.getValue(), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getCommissionByTypeEmployeePct(),
                    ticketParm.getCurrentUserInfo());
        }
        else
        {
            ItemDiscount tempAction = new ItemDiscount( view, this, context, ticketParm);
            Invoker.run(new DoOpenItemDiscountCmd(tempAction, paOpenDiscount.getValue(), paCommissionByType.getValue(),
                    POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getCommissionByTypeEmployeePct()));
        }

    }

    /**
     * Closes the customer-info screen and refreshes the customer display from the ticket.
     */
    public final void closeGetCustomerInfo() {
        view.closeGetCustomerInfoFragment();
        totalBl.updateCustomerDisplay(ticketParm);
    }

    /**
     * Requires the item-function screen to have registered.
     */
    public final void disableSplitMode() {
        itemFunctionPresenter.setIsSplitMode(false);
    }

    public final void setCustomerSearchActive(boolean isActive)
    {

        if (searchCustomerPresenter != null)
            searchCustomerPresenter.setActive(isActive);
    }


    /**
     * Returns an empty string when there is no ticket. It also returns an empty string when any
     * step of reading the id throws, for example when the ticket has no customer info.
     */
    @Override
    public String getCustomerId() {
        try {
            String result = "";
            if (ticketParm != null) {
                result = ticketParm.getTicketBaseModel().getCustomerInfo().getId();
            }
            return result;
        } catch (Exception ignored) {}
        return "";
    }

    /**
     * Sends a scanned barcode to whichever form the view reports as taking scans. On the ticket
     * form, the product found by barcode goes through onMenuItemClick, so readiness and permission
     * checks apply. NONE and unlisted forms ignore the scan.
     */
    public void scanItem(String pBarCode)
    {
        try {
            switch (view.getFormWithScan()) {
                case TICKET:
                    ProductBaseModel product = POSApplication.lookupWrapper.getLookUpMainMenu().getProductBarcode(pBarCode);
                    if (product != null)
                    {
                        onMenuItemClick(product, product.getCategoryId());
                    }
                    else
                        ToastService.postToastMessage("Cannot find this item");
                    break;
                // The card screens get the raw barcode as the card number only if they have
                // registered.
                case ACTIVATE_GIFTCARD:
                    if (activateGiftCardPresenter != null)
                    {
                        activateGiftCardPresenter.showCardNumber(pBarCode);
                    }
                    break;
                case PROCESS_GIFTCARD:
                    if (processGiftPresenter != null)
                    {
                        processGiftPresenter.showCardNumber(pBarCode);
                    }
                    break;
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR,  ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Failures are only printed.
     */
    public final void closeCustomerSearch() {
        try {
            if (searchCustomerPresenter != null)
                searchCustomerPresenter.closeCustomerSearchDropDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Combines the card number and amount from the activation screen with the pending product.
     */
    public final void addGiftCardFromActivation()
    {
        AddGiftCard tempAction = new AddGiftCard( view, this, context, ticketParm);
        Invoker.run(new DoAddGiftCardCmd(tempAction, activateGiftCardPresenter.getCardNumber(),
                activateGiftCardPresenter.getAmount(), mSaveProductInfoDto));
    }

    /**
     * In activation mode, the card is added as a new membership. Otherwise the typed card is
     * looked up and its discount is applied, as long as the expiry date is today or later. An
     * empty card number does nothing.
     */
    public final void addMembershipFromActivation()
    {
        if (activateMembershipPresenter.getIsActivateMembership())
        {
            AddMembership tempAction = new AddMembership( view, this, context, ticketParm);
            Invoker.run(new DoAddMembershipCmd(tempAction, activateMembershipPresenter.getCardNumber(),
                    activateMembershipPresenter.getAmount(), mSaveProductInfoDto));
        }
        else
            {
                if (!TextUtils.isEmpty(activateMembershipPresenter.getCardNumber()))
                {
                POSApplication.lookupWrapper
                        .getLookUpMembership().getActiveMembership(activateMembershipPresenter.getCardNumber());
                List<EMembershipBaseModel> searchMembershipResult = RetroStream
                        .getStream(POSApplication.lookupWrapper.getLookUpMembership().getMembershipBaseModels())
                        .filter(FastTicketPresenter.this::cardNumberMatches).collect(Collectors.toList());
                // The first membership with a matching card number is used. An expired card shows
                // its expiry as MM/dd/yyyy, and no match shows a not-found message.
                if (searchMembershipResult.size() > 0)
                {
                if(searchMembershipResult.get(0).getExpireDt().equals(DateUtils.today()) || searchMembershipResult.get(0).getExpireDt().after(DateUtils.today()))
                    paymentPresenter.processMembershipDiscount(searchMembershipResult.get(0));
                else
                    {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("This card has expired on %s", DateUtils.format(searchMembershipResult.get(0).getExpireDt(), "MM/dd/yyyy", Locale.US)));
                }
                }
                else
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot find this card!!! Please try again");
            }
        }
    }

    /**
     * Closes only when the split-tip screen reports that the tips are valid. The tip split and the
     * print and email choices are read from that screen before the close command is built.
     */
    public final void closeSplitTicket()
    {
        if (splitTipPresenter.isTipGood()) {
            List<EmployeeTipDto> employeeTips = splitTipPresenter.getEmployeeTips();
            boolean isEmailReceipt = splitTipPresenter.getIsEmailReceipt();
            boolean isPrintWorkOrder = splitTipPresenter.getIsPrintWorkOrder();
            boolean isPrintReceipt = splitTipPresenter.getIsPrintReceipt();
            CloseTicketScreen closeTicketScreenAction = new CloseTicketScreen(view, this, context, ticketParm);
            Invoker.run(new SplitTipAndCloseCmd(closeTicketScreenAction, employeeTips, isEmailReceipt,
                    isPrintWorkOrder, isPrintReceipt));
        }
    }

    /**
     * pVoidedItems goes to SelectTicketItemCmd together with the appointment flag. This action is
     * not bound to the presenter or the context.
     */
    public final void selectTicketItem( final List<TicketItemBaseModel> pVoidedItems){
        SelectTicketItem tempAction = new SelectTicketItem( view, ticketParm);
        Invoker.run(new SelectTicketItemCmd(tempAction,  pVoidedItems, isCheckInAppointment));
    }

    public final void addTax() {
        AddTax tempAction = new AddTax( view, this, context, ticketParm);
        Invoker.run(new AddTaxCmd(tempAction));
    }

    public final void addTip() {
        AddTip tempAction = new AddTip( view, this, context, ticketParm);
        Invoker.run(new AddTipCmd(tempAction));
    }

    /**
     * On return tickets a flat tip is negated and a percentage is left as it is. For example, a
     * flat 5 becomes -5, while 15 percent stays 15. On normal tickets the keyed value is used
     * unchanged.
     */
    public final void addTipFromPresenter() {
        try {
            TipType tipType = addTipPresenter.getTipType();
            UserInfoBaseModel currentUserInfo = addTipPresenter.getLogUserInfo();
            double enterValue = ticketParm.getTicketBaseModel().getIsReturn()
                    ? tipType.equals(TipType.TIP_FLAT)
                    ? addTipPresenter.getEnterValue() * -1 : addTipPresenter.getEnterValue() :
                    addTipPresenter.getEnterValue();
            AddTip tempAction = new AddTip( view, this, context, ticketParm);
            Invoker.run(new DoAddTipCmd(tempAction, enterValue, tipType, currentUserInfo));
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }
    /**
     * Ignored unless a ticket is open.
     */
    public final void voidTicket() {
        if (isTicketOpen) {
            VoidTicket tempAction = new VoidTicket( view, this, context, ticketParm);
            Invoker.run(new VoidTicketCmd(tempAction));
        }
    }

    /**
     * The service handlers below share one action type. pItemIndex picks the ticket item they work
     * on.
     */
    public final void sendServiceNotification( final int pItemIndex)
    {
        SetServiceStatusTime tempAction = new SetServiceStatusTime(view, this, context, ticketParm);
        Invoker.run(new SendNotificationCmd(tempAction, pItemIndex));
    }

    /**
     * The child fragment manager is passed so the command can show its time or date picker.
     */
    public final void setServiceTime(FragmentManager childFragmentManager, final int pItemIndex, boolean isSelectDate)
    {
        SetServiceStatusTime tempAction = new SetServiceStatusTime(view, this, context, ticketParm);
        Invoker.run(new SetServiceTimeCmd(tempAction, childFragmentManager, pItemIndex, isSelectDate));
    }

    public final void setServiceStatus(final int pItemIndex, final ServiceStatus pServiceStatus)
    {
        SetServiceStatusTime tempAction = new SetServiceStatusTime(view, this, context, ticketParm);
        Invoker.run(new SetServiceStatusCmd(tempAction, pItemIndex, pServiceStatus));
    }

    /**
     * The tooltip command is given the current ticketParm.
     */
    public final void showWaitTooltip()
    {
        StartTickets tempAction = new StartTickets(view, this, context, ticketParm);
        Invoker.run(new ShowWaitTooltipCmd(tempAction));
    }
    /**
     * Refreshes the customer panel from the customer lookup. The phone and email permission is
     * re-checked for the current user first, so the panel shows or hides contact details before
     * the customer appears. Nothing happens without a saved customer id.
     */
    public void setCustomerForTicket()
    {
        try {
            if (searchCustomerPresenter != null && ticketParm.getTicketBaseModel().getCustomerInfo() != null &&
                    !TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getId())) {
                final SharedCustomerBaseModel e = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(ticketParm.getTicketBaseModel().getCustomerInfo().getId());
                if (e != null) {
                    isViewPhoneEmail = ruleBl.isAllowViewPhoneEmail(ticketParm.getCurrentUserInfo().getId());
                    searchCustomerPresenter.setIsViewPhoneEmail(isViewPhoneEmail);
                    searchCustomerPresenter.setCustomerInfo(e);
                }
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR,  e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Ignored unless a ticket is open. pCreateNewTicket is passed through to the check-in command.
     */
    public final void checkInAppointment(boolean pCreateNewTicket) {
        if (isTicketOpen) {
            CheckInAppointment tempAction = new CheckInAppointment( view, this, context, ticketParm);
            Invoker.run(new StartAppointmentCmd(tempAction, pCreateNewTicket));
        }
    }

    /**
     * Applies the value keyed on the shared keypad according to the mode it was opened in. The
     * text is parsed as a double, and an unparseable entry is shown as an error dialog.
     */
    public final void applyChangePriceQty() {
        try {
            switch (changePriceQtyPresenter.getUseType()) {
                case CHANGE_PRICE:
                    ChangePrice tempAction = new ChangePrice( view, this, context, ticketParm);
                    Invoker.run(new DoChangePriceCmd(tempAction,
                            Double.parseDouble(changePriceQtyPresenter.getEnterValue()),
                            changePriceQtyPresenter.getLogUserInfo()));
                    break;
                case CHANGE_QTY:
                    ChangeQty ChangeQtyAction = new ChangeQty( view, this, context, ticketParm);
                    Invoker.run(new DoChangeQtyCmd(ChangeQtyAction,
                            Double.parseDouble(changePriceQtyPresenter.getEnterValue()),
                            changePriceQtyPresenter.getLogUserInfo()));
                    break;
                // Request-price mode finishes the pending product by its type. Gift cards and
                // memberships open their activation screens with the keyed amount. Packages and
                // other items are added at that price.
                case REQUEST_PRICE:
                    switch (mSaveProductInfoDto.getMenItemType())
                    {
                        case GIFT_CARD:
                            view.enableMainUi();
                            view.resetButtonText();
                            view.closeChangePriceQtyFragment();
                            view.loadActivateGiftCardFragment(Double.parseDouble(changePriceQtyPresenter.getEnterValue()));
                            break;
                        case MEMBERSHIP:
                            view.enableMainUi();
                            view.resetButtonText();
                            view.closeChangePriceQtyFragment();
                            view.loadActivateMembershipFragment(Double.parseDouble(changePriceQtyPresenter.getEnterValue()), true);
                            break;
                        case PRE_PAID_PACKAGE:
                            AddPrepaidPackage app = new AddPrepaidPackage( view, this, context, ticketParm);
                            // Uses the mix-match choices that startMixMatchItem stored when it
                            // opened the keypad.
                            Invoker.run(new DoAddPrepaidPackageCmd(app, mSaveProductInfoDto.getProduct(), mSaveProductInfoDto.getUserInfo(),
                                    mSaveProductInfoDto.getAttendanceInfo(), mSaveProductInfoDto.getCategoryId(), Double.parseDouble(changePriceQtyPresenter.getEnterValue()), selectedMixMatchDtos));
                            break;
                        case SERVICE_PACKAGE:
                           AddServicePackage asp = new AddServicePackage( view, this, context, ticketParm);
                            Invoker.run(new DoAddServicePackageCmd(asp, mSaveProductInfoDto.getProduct(), mSaveProductInfoDto.getUserInfo(),
                                    mSaveProductInfoDto.getAttendanceInfo(), mSaveProductInfoDto.getCategoryId(), Double.parseDouble(changePriceQtyPresenter.getEnterValue())));
                            view.enableMainUi();
                            view.resetButtonText();
                            view.closeChangePriceQtyFragment();
                            break;
                        default:
                            AddServiceItem asi = new AddServiceItem( view, this, context, ticketParm);
                            Invoker.run(new DoAddRequestPriceItemCmd(asi, mSaveProductInfoDto.getProduct(), mSaveProductInfoDto.getMenItemType(),
                                    mSaveProductInfoDto.getCategoryId(), mSaveProductInfoDto.getUserInfo(), mSaveProductInfoDto.getAttendanceInfo(),
                                    Double.parseDouble(changePriceQtyPresenter.getEnterValue())));
                            break;
                    }
                    break;
            }
        } catch (Exception ex) {
            view.showMessage( UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }


    /**
     * Nothing happens when no ticket is selected. The combine screen's mode decides between moving
     * the selected items and merging whole tickets.
     */
    public final void transferOrCombineSelected()
    {
        List<TicketBaseModel> selectedTickets = combinePresenter.getSelectedTickets();
        UserInfoBaseModel currentUserInfo = combinePresenter.getLogUserInfo();
        if (selectedTickets.size() > 0)
        {
            if (combinePresenter.getIsForItem())
            {
                TransferItem tempAction = new TransferItem(view, this, context, ticketParm);
                Invoker.run(new DoTransferItemCmd(tempAction, selectedTickets, currentUserInfo));
            }
            else
            {
                CombineTicket tempAction = new CombineTicket(view, this, context, ticketParm);
                Invoker.run(new DoCombineTicketCmd(tempAction, selectedTickets, currentUserInfo));
            }
        }
    }

    /**
     * Needs at least one employee selected on the item-function screen. Otherwise a message is
     * shown.
     */
    public final void splitItemToSelectedEmployees()
    {
        List<QueueBaseModel> selectedEmployees = itemFunctionPresenter.getSelectedEmployees();
        if (selectedEmployees.size() > 0)
        {
            SplitItem tempAction = new SplitItem(view, this, context, ticketParm);
            Invoker.run(new DoSplitItemCmd(tempAction, selectedEmployees));
        }
        else
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t222));
    }

    /**
     * Reads the refund kind and amount through out-parameters from the open discount and refund
     * screen.
     */
    public final void addRefund()
    {
        ParmOut<Boolean> isOpenRefund = new ParmOut<>();
        ParmOut<Double> Amount = new ParmOut<>();
        openDiscountRefundPresenter.getRefundAmountValue(isOpenRefund, Amount);
        AddRefund tempAction = new AddRefund( view, this, ticketParm);
        Invoker.run(new AddRefundCmd(tempAction, isOpenRefund.getValue(), Amount.getValue()));
    }

    /**
     * The payment handlers below each pair the payment screen with one processing screen. Both
     * must have registered.
     */
    public final void processGiftCard() {
        Payment tempAction = new Payment( view, this, context, ticketParm);
        Invoker.run(new ProcessGiftCardCmd(tempAction, paymentPresenter, processGiftPresenter));
    }

    public final void processLoyalty() {
        Payment TempAction = new Payment(view, this, context, ticketParm);
        Invoker.run(new ProcessLoyaltyCmd(TempAction, paymentPresenter, processLoyaltyPresenter));
    }

    public final void processCheck() {
        Payment tempAction = new Payment( view, this, context, ticketParm);
        Invoker.run(new ProcessCheckCmd(tempAction, paymentPresenter, processCheckPresenter));
    }

    public final void processTipAdjust()
    {
        Payment tempAction = new Payment( view, this, context, ticketParm);
        Invoker.run(new ProcessAdjustTipCmd(tempAction, paymentPresenter, processTipAdjustPresenter));
    }

    /**
     * Resets the payment screen's tender amount to zero.
     */
    public final void clearTenderAmount()
    {
        paymentPresenter.setTenderAmount(0);
    }

    /**
     * Implemented by the dashboard. showDashboard is called when leaving the ticket, and
     * showScreenReady is called with the screen tag once a ticket is ready.
     */
    public interface CallBackListener {
        void showDashboard();

        void showScreenReady(String pTag);
    }

    /**
     * The setters below are how sub-screens register with this presenter. Each one simply replaces
     * the stored reference.
     */
    public void setActivateGiftCardPresenter(ActivateGiftCardPresenter pPresenter) {
        activateGiftCardPresenter = pPresenter;
    }

    public void setActivateMembershipPresenter(ActivateMembershipPresenter pPresenter) {
        activateMembershipPresenter = pPresenter;
    }

    public void setCategoryPresenter(final CategoryPresenter pPresenter) {
        categoryPresenter = pPresenter;
    }

    public void setChangePriceQtyPresenter(ChangePriceQtyPresenter pPresenter) {
        changePriceQtyPresenter = pPresenter;
    }

    /**
     * This overload is chosen by argument type. An AddTipPresenter passed here fills
     * addTipPresenter, not changePriceQtyPresenter.
     */
    public void setChangePriceQtyPresenter(AddTipPresenter pChangePriceQtyPresenter) {
        addTipPresenter = pChangePriceQtyPresenter;
    }

    public void setCombinePresenter(CombinePresenter pPresenter) {
        combinePresenter = pPresenter;
    }

    public void setCustomerDetailPresenter(CustomerDetailPresenter pPresenter) {
        customerDetailPresenter = pPresenter;
    }

    public void setItemFunctionPresenter(ItemFunctionPresenter pPresenter) {
        itemFunctionPresenter = pPresenter;
    }

    public void setOpenDiscountRefundPresenter(OpenDiscountRefundPresenter pPresenter) {
        openDiscountRefundPresenter = pPresenter;
    }

    public void setPaymentPresenter(PaymentPresenter pPresenter) {
        paymentPresenter = pPresenter;
    }

    public void setProcessCCPresenter(ProcessCCPresenter pPresenter) {
        processCCPresenter = pPresenter;
    }

    public void setProcessCheckPresenter(ProcessCheckPresenter pPresenter) {
        processCheckPresenter = pPresenter;
    }

    public void setProcessDebitPresenter(ProcessDebitPresenter pPresenter) {
        processDebitPresenter = pPresenter;
    }

    public void setProcessGiftPresenter(ProcessGiftPresenter pPresenter) {
        processGiftPresenter = pPresenter;
    }

    public void setProcessLoyaltyPresenter(ProcessLoyaltyPresenter pPresenter) {
        processLoyaltyPresenter = pPresenter;
    }

    public void setProcessMiscPresenter(ProcessMiscPresenter pPresenter) {
        processMiscPresenter = pPresenter;
    }

    public void setProcessTipAdjustPresenter(ProcessTipAdjustPresenter pPresenter) {
        processTipAdjustPresenter = pPresenter;
    }

    public void setRequestPresenter(RequestPresenter pPresenter) {
        requestPresenter = pPresenter;
    }

    /**
     * Clears earlier mix-match choices so they are not reused with a different product.
     */
    public void setSaveProductInfo(SaveProductInfoDto pProductInfo) {
        mSaveProductInfoDto = pProductInfo;
        selectedMixMatchDtos = null;
    }

    public void setSearchCustomerPresenter(final SearchCustomerPresenter pPresenter) {
        searchCustomerPresenter = pPresenter;
    }

    public void setSelectMixMatch(SelectMixMatchPresenter pPresenter) {
        selectMixMatchPresenter = pPresenter;
    }

    public void setSplitTipPresenter(SplitTipPresenter pPresenter) {
        splitTipPresenter = pPresenter;
    }

    /**
     * Values the view reports from getFormWithScan, which scanItem uses to route a barcode. NONE
     * means the scan is ignored.
     */
    public enum FormWithScan {
        TICKET, ACTIVATE_GIFTCARD, PROCESS_GIFTCARD, NONE
    }
}
