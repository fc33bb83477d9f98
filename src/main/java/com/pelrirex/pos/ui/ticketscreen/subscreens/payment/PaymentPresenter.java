/*
 * Drives the payment sub-screen of an open ticket and hands each payment flow to the ticket
 * presenter it was built with. On attach it sets up the membership, game-discount and coupon
 * buttons and loads the profile's payment types. A payment-type click computes the amount due,
 * runs the payment and refund rules, builds a PaymentAmountParm and routes it to the matching
 * ticket-presenter call. When a payment finishes, finishPayments refreshes totals and the payment
 * list, may open the cash drawer, and once nothing is due shows the change dialog, whose buttons
 * lead through printWorkOrder to closeTicket. Discounts, coupons, membership and loyalty auto-pay
 * run as command objects through Invoker, and all of them read the shared ticketParm,
 * mTenderAmount, customerPointDto and selectedWaitItem fields.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment;

import static com.pelrirex.pos.model.PaymentType.LOYALTY;
import static com.pelrirex.pos.model.RewardType.DISCOUNT;
import static com.pelrirex.pos.util.UiUtilities.DialogTitleType.CHANGE;
import static com.pelrirex.pos.util.UiUtilities.DialogTitleType.ERROR;
import static com.pelrirex.pos.util.UiUtilities.DialogTitleType.MESSAGE;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.LoyaltyBl;
import com.pelrirex.pos.bl.foh.PromotionBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.PaymentTypeBaseModel;
import com.pelrirex.pos.model.ProfilePaymentTypeBaseModel;
import com.pelrirex.pos.model.RewardType;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.model.dto.LoyaltyRedemptionDto;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.model.dto.PromotionDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.ICorpCustomerRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.Invoker;
import com.pelrirex.pos.ui.dialog.BsChange;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.autopayloyalty.AutoPayLoyalty;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.autopayloyalty.AutoPayLoyaltyCmd;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.coupon.CouponTicketAndItem;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.coupon.CouponTicketItemCmd;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.coupon.SelectCouponTicketItemCmd;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.discountticket.DiscountTicket;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.discountticket.DiscountTicketCmd;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.discountticket.GameDiscountTicketCmd;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.discountticket.SelectTicketDiscountCmd;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.scanmembership.MembershipDiscountCmd;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.scanmembership.ScanMemberShip;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.scanmembership.ScanMembershipCmd;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import app.helpers.HelperUtils;

/**
 * Presenter for PaymentView. Anonymous dialog and task callbacks inside it reach the presenter's
 * state through the static ...Of accessors near the end of the class, called with
 * PaymentPresenter.this.
 */
public class PaymentPresenter extends PFTiPresenter<PaymentView> {

    /**
     * The injected collaborators below are assigned by the inject call at the end of the
     * constructor, so they are still null while the constructor's earlier lines run.
     */
    @Inject
    public TotalBl totalBl;

    @Inject
    public RuleBl ruleBl;

    @Inject
    public LoyaltyBl loyaltyBl;

    @Inject
    public ThermalPrintBl thermalPrintBl;

    @Inject
    public PromotionBl promotionBl;

    @Inject
    public LogBl logBl;

    @Inject
    public DBService dbService;

    /**
     * The named qualifier picks which repository binding the injector supplies for this field; the
     * corporate-customer field below is chosen the same way.
     */
    @Inject
    @Named("ticketPaymentRepository")
    public ITicketPaymentRepository ticketPaymentRepository;

    @Inject
    @Named("corpCustomerRepository")
    public ICorpCustomerRepository corpCustomerRepository;

    /**
     * Assigned in onAttachView; any method that reports through the view needs the view to be
     * attached first, or it dereferences null.
     */
    private PaymentView view;
    private final Context context;
    /**
     * Tender typed on the keypad, set through setTenderAmount and passed to prepPaymentAmount on
     * each payment-type click. In the CASH branch, a value of zero is refused with a toast when
     * the company disables even tender. processLoyaltyPaymentAuto overwrites it with its own
     * tender.
     */
    private double mTenderAmount;
    /**
     * The ticket being paid. finishAndRefresh replaces it with the parm handed back after a
     * payment, and each command receiver is built with the reference current at the moment it is
     * created.
     */
    private TicketParm ticketParm;
    /**
     * Width passed to the view's payment list; it stays zero until setScreenWidth is called.
     */
    private int screenWidth;
    /**
     * Held through the CallBackListener interface, although the constructor receives a
     * FastTicketPresenter; every payment, void, fragment and close request goes through it.
     */
    private final CallBackListener ticketPresenter;

    /**
     * Starts as the points passed to the constructor and is replaced by the result of the
     * background points lookup in the LOYALTY branch; processAutoLoyaltyPayment hands it to
     * AutoPayLoyaltyCmd.
     */
    private CustomerPointDto customerPointDto;
    /**
     * Set by getGameAmount when the ticket's waiting-list entry is found and has a qualifying game
     * reward, otherwise left as it was; applyGameDiscount does nothing while it is null.
     */
    private WaitingListBaseModel selectedWaitItem;

    /**
     * Registers itself on the ticket presenter, keeps the ticket, context and customer points, and
     * records the ticket's tip amount and tip percentage as the originals before any payment
     * changes them. The ticket must already carry totals, or the tip reads throw.
     */
    public PaymentPresenter(FastTicketPresenter ticketPresenter, TicketParm ticketParm,
                            Context mContext, CustomerPointDto customerPointDto) {
        this.customerPointDto = customerPointDto;
        ticketPresenter.setPaymentPresenter(this);
        this.ticketPresenter = ticketPresenter;
        this.ticketParm = ticketParm;
        this.context = mContext;
        // Copies the current tip amount and tip percent into the parm's original-tip fields; the
        // ticket totals object must be non-null here.
        this.ticketParm.setOriginalTipAmount(ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt());
        this.ticketParm.setOriginalTipPct(ticketParm.getTicketBaseModel().getTicketTotals().getTipPct());
        // Fills the @Inject fields; no method that touches totalBl, ruleBl or the other services
        // may run before this line.
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void onAttachView(@NonNull final PaymentView view) {
        // The view is stored before the super call and initialize, because every show call below
        // goes through this.view. showGameDiscount runs here, and that call is what first sets
        // selectedWaitItem for applyGameDiscount.
        this.view = view;
        super.onAttachView(view);
        this.view.initialize();
        showMembership();
        showGameDiscount();
        showCouponDiscount();
        getPaymentTypes();
    }

    /**
     * Builds the label for the game-reward button, or returns an empty string when no game reward
     * applies. All of these must hold: a game is played on the current business date, the ticket
     * has a waiting-list id, and that entry has a qualifying reward. An open discount must be set
     * up, and no game discount may already be on the ticket. It sets selectedWaitItem as a side
     * effect even when it later returns an empty string. Any exception is printed and turned into
     * an empty string.
     */
    private String getGameAmount()
    {
        try
        {
            // Uses the first business-day record; an empty list throws here, and the catch below
            // turns that into an empty label.
            var businessDateModel = POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0);
            if(ruleBl.isPlayGameToday(businessDateModel.getBusinessDate()) &&
                    !TextUtils.isEmpty(ticketParm.getTicketBaseModel().getWaitingListId()))
            {
                selectedWaitItem = POSApplication.lookupWrapper.getLookUpWaitingList().getItem(ticketParm.getTicketBaseModel().getWaitingListId());
                // && binds tighter than ||, so DISCOUNT and GIFT_CARD each need a non-zero game
                // amount while SERVICE qualifies with any amount. intValue truncates, so a game
                // amount of 0.5 counts as zero and the reward is not offered.
                if(selectedWaitItem != null &&
                        (selectedWaitItem.getWaitTotal().getRewardType().equals(DISCOUNT) && selectedWaitItem.getWaitTotal().getGameAmount().intValue() != 0 ||
                                selectedWaitItem.getWaitTotal().getRewardType().equals(RewardType.GIFT_CARD) && selectedWaitItem.getWaitTotal().getGameAmount().intValue() != 0 ||
                                selectedWaitItem.getWaitTotal().getRewardType().equals(RewardType.SERVICE)))
                {
                    // Game discounts on the ticket are recognised by carrying this open discount's
                    // id; if no open discount exists, a message is shown and the label stays
                    // empty.
                    var openDiscount = POSApplication.lookupWrapper.getLookUpDiscount().getOpenDiscount();
                    if(openDiscount != null)
                    {
                        // Collects ticket-level, non-promotion discounts that use the open
                        // discount's id and whose name contains the l317 resource text. Any match
                        // means a game discount is already applied.
                        var hasGameDiscount = RetroStream.getStream(ticketParm.getTicketBaseModel().getTicketDiscounts())
                                .filter(PaymentPresenter::isNotPromotion)
                                .filter(PaymentPresenter::isNotForItem)
                                .filter(ticketDiscount -> isDiscountIdMatch(openDiscount, ticketDiscount))
                                .filter(this::matchesGameDiscountName)
                                .collect(Collectors.toList());
                        // The label is offered only while no game discount is found on the ticket;
                        // otherwise the method falls through to the empty string.
                        if(hasGameDiscount.size() == 0)
                        {
                            switch (selectedWaitItem.getWaitTotal().getRewardType())
                            {
                                case DISCOUNT:
                                    // PERCENT: the format uses %% for a literal percent sign, so a
                                    // game amount of 10 renders as the l316 text, a newline, then
                                    // "10% OFF".
                                    if(selectedWaitItem.getWaitTotal().getDiscountMethod().equals(DiscountMethod.PERCENT))
                                    {
                                        return String.format("%s\n%s%% OFF", context.getResources().getString(R.string.l316),
                                                selectedWaitItem.getWaitTotal().getGameAmount());
                                    }
                                    else if(selectedWaitItem.getWaitTotal().getDiscountMethod().equals(DiscountMethod.AMOUNT))
                                    {
                                        // AMOUNT: a game amount of 5 renders as the l316 text, a
                                        // newline, then "$5 OFF"; the amount is printed through %s
                                        // exactly as its own string form reads.
                                        return String.format("%s\n$%s OFF", context.getResources().getString(R.string.l316),
                                                selectedWaitItem.getWaitTotal().getGameAmount());
                                    }
                                case GIFT_CARD:
                                    // Gift-card rewards show the amount followed by "GIFT CARD"
                                    // under the same l316 heading.
                                    return String.format("%s\n$%s GIFT CARD", context.getResources().getString(R.string.l316),
                                            selectedWaitItem.getWaitTotal().getGameAmount());
                                case SERVICE:
                                    // Service rewards show no amount, only the reward item's name
                                    // after "FREE: ".
                                    return String.format("FREE: %s",
                                            selectedWaitItem.getWaitTotal().getRewardItemName());
                                default:
                                    return "";
                            }
                        }
                    }
                    else
                    {
                        // Tells the user the game discount cannot be enabled because no open
                        // discount is configured; the label then stays empty.
                        view.showMessage(MESSAGE, null, "Open discount is not setup. Cannot enable GAME DISCOUNT");
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Reached when any condition above fails or an exception was caught; an empty label is
        // what showGameDiscount passes to the view.
        return "";
    }

    /**
     * Stream filter: keeps discounts that are not promotions.
     */
    public static boolean isNotPromotion(DiscountInfoBaseModel dto) {
        return !dto.getIsPromotion();
    }

    /**
     * Stream filter: keeps ticket-level discounts, dropping those applied to a single item.
     */
    public static boolean isNotForItem(DiscountInfoBaseModel dto) {
        return !dto.getIsForItem();
    }

    /**
     * Stream filter: matches a ticket discount to the open discount by id; the ticket discount's
     * id must be non-null.
     */
    public static boolean isDiscountIdMatch(DiscountBaseModel openDiscount, DiscountInfoBaseModel dto) {
        return dto.getDiscountId().equals(openDiscount.getId());
    }

    /**
     * Instance method rather than static because it reads the l317 resource text through the
     * presenter's context.
     */
    public boolean matchesGameDiscountName(DiscountInfoBaseModel dto) {
        return dto.getName().contains(context.getResources().getString(R.string.l317));
    }

    /**
     * Loads the payment-type buttons from the station profile, ordered by position. Loyalty is
     * never listed. On a return ticket debit and gift are dropped as well, so a return can be
     * refunded only through the remaining types. The container height comes from the app-wide
     * screen size that setCardHeight writes.
     */
    private void getPaymentTypes(){
        try {
            if (ticketParm.getTicketBaseModel().getIsReturn()) {
                // Loyalty and debit are matched by comparing the profile entry's name to the enum
                // name, ignoring case. Gift is matched by the entry's payment-type field instead.
                var tourIds = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfilePaymentTypes())
                        .filter(PaymentPresenter::isNotDebitType)
                        .filter(PaymentPresenter::isNotLoyaltyType)
                        .filter(PaymentPresenter::isNotGiftType)
                        .sorted(PaymentPresenter::compareByPositionOrder)
                        .collect(Collectors.toList());
                // Any failure in the lookup chain is shown as an error dialog instead of leaving
                // the grid half-loaded.
                view.loadPaymentTypes(tourIds, POSApplication.POSApp.getScreenSize().getPaymentTypeContainerHeight());
            } else {
                var tourIds = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfilePaymentTypes())
                        .filter(PaymentPresenter::isNotLoyaltyType)
                        .sorted(PaymentPresenter::compareByPosition)
                        .collect(Collectors.toList());
                view.loadPaymentTypes(tourIds, POSApplication.POSApp.getScreenSize().getPaymentTypeContainerHeight());
            }
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public static boolean isNotLoyaltyType(ProfilePaymentTypeBaseModel i) {
        // Compares by name, ignoring case, so a profile entry named "Loyalty" or "LOYALTY" is both
        // excluded.
        return !i.getName().equalsIgnoreCase(String.valueOf(PaymentType.LOYALTY));
    }

    public static boolean isNotDebitType(ProfilePaymentTypeBaseModel i) {
        return !i.getName().equalsIgnoreCase(String.valueOf(PaymentType.DEBIT));
    }

    private static int compareByPosition(ProfilePaymentTypeBaseModel a, ProfilePaymentTypeBaseModel b) {
        // Ascending by the position value; the position must be non-null for compareTo.
        return a.getPosition().compareTo(b.getPosition());
    }

    private static int compareByPositionOrder(ProfilePaymentTypeBaseModel a, ProfilePaymentTypeBaseModel b) {
        return a.getPosition().compareTo(b.getPosition());
    }


    /**
     * finish the ticket and refresh
     */
    public void finishAndRefresh(TicketParm ticketParm) {
        // The new parm must be stored first, because every following step reads this.ticketParm.
        // After clearing the tender, it redraws the amount due, re-sorts and redraws the payment
        // list, pushes totals to the customer display and asks the ticket presenter to refresh the
        // customer's points.
        this.ticketParm = ticketParm;
        view.clearTender();
        refreshAmountDue();
        reloadPayments();
        totalBl.updateCustomerDisplay(this.ticketParm);
        ticketPresenter.refreshCustomerPoints();
    }

    /**
     * call back when payment fragment finish if need to open cash drawer
     */
    public void finishPayments(TicketParm ticketParm, PaymentType paymentType, PaymentAmountParm paymentAmountParm,
                               String userId) {

        try {
            finishAndRefresh(ticketParm);

            switch (paymentType) {
                case CASH:
                    openCashDrawerForCash(userId);
                    break;
                case LOYALTY:
                    // getAmountDue is rounded to two places, so totals that leave 0.004 unpaid
                    // compare equal to zero here. The prepaid-for-service flag becomes the change
                    // dialog's isKeepOpen argument.
                    if (getAmountDue() == 0 && !paymentAmountParm.getIsAllowTip()) {
                        showChangeDialog(ticketParm.getTicketBaseModel().getTicketTotals().getChangeTotal(),
                                ticketParm.getTicketBaseModel().getCustomerInfo().getEmail(),
                                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).
                                        getCompanySalon().getIsPrepaidForService(), true);
                    }
                    break;
                case MISC:
                case CHECK:
                case GIFT:
                    openCashDrawerForGiftCard(paymentType, paymentAmountParm.getIsAllowTip());
                    break;
                case DEBIT:
                    // Card payments skip the change dialog unless the company salon is set to
                    // prepaid for service.
                    if(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().
                            get(0).getCompanySalon().getIsPrepaidForService() && getAmountDue() == 0)
                    {
                        showChangeDialog(ticketParm.getTicketBaseModel().getTicketTotals().getChangeTotal(),
                                ticketParm.getTicketBaseModel().getCustomerInfo().getEmail(),
                                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).
                                        getCompanySalon().getIsPrepaidForService(), true);
                    }
                    break;
                case CREDIT:
                    if(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().
                            get(0).getCompanySalon().getIsPrepaidForService() && getAmountDue() == 0)
                    {
                        showChangeDialog(ticketParm.getTicketBaseModel().getTicketTotals().getChangeTotal(),
                                ticketParm.getTicketBaseModel().getCustomerInfo().getEmail(),
                                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).
                                        getCompanySalon().getIsPrepaidForService(), true);
                    }
                    break;
            }
        } catch (Exception ex) {
            view.showMessage(ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * open cash drawer for cash payment
     */
    private void openCashDrawerForCash(String userId) {
        try {
            boolean isAllow = false;
            if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsCashDrawer()) {
                if (ruleBl.isFunctionAllowByUserId(userId, FunctionAccessConst.CASH_DRAWER)) {
                    isAllow = true;
                }
                if (isAllow) {
                    // The profile flag is passed through to the printer wrapper; in this branch it
                    // is always true.
                    POSApplication.printerWrapper.openDrawer(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsCashDrawer());
                    if (getAmountDue() == 0) {
                        showChangeDialog(ticketParm.getTicketBaseModel().getTicketTotals().getChangeTotal(),
                                ticketParm.getTicketBaseModel().getCustomerInfo().getEmail(),
                                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).
                                        getCompanySalon().getIsPrepaidForService(), true);
                    }
                } else if (getAmountDue() == 0) {
                    showChangeDialog(ticketParm.getTicketBaseModel().getTicketTotals().getChangeTotal(),
                            ticketParm.getTicketBaseModel().getCustomerInfo().getEmail(),
                            POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).
                                    getCompanySalon().getIsPrepaidForService(), true);
                }
            } else if (getAmountDue() == 0) {
                showChangeDialog(ticketParm.getTicketBaseModel().getTicketTotals().getChangeTotal(),
                        ticketParm.getTicketBaseModel().getCustomerInfo().getEmail(),
                        POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).
                                getCompanySalon().getIsPrepaidForService(), true);
            }
        } catch (Exception ex) {
            view.showMessage(ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * open cash drawer for gift card
     */
    private void openCashDrawerForGiftCard(PaymentType paymentType, boolean isAllowTip) {
        try {
            boolean isAllow = false;
            if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsCashDrawer()) {
                if (POSApplication.lookupWrapper.getLookUpPaymentType().isAllowChange(paymentType)) {
                    if (ruleBl.isFunctionAllowByUserId(ticketParm.getCurrentUserInfo().getId(), FunctionAccessConst.CASH_DRAWER)) {
                        isAllow = true;
                    }

                    if (isAllow) {
                        POSApplication.printerWrapper.openDrawer(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsCashDrawer());
                        if (getAmountDue() == 0 && !isAllowTip) {
                            showChangeDialog(ticketParm.getTicketBaseModel().getTicketTotals().getChangeTotal(),
                                    ticketParm.getTicketBaseModel().getCustomerInfo().getEmail(),
                                    POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).
                                            getCompanySalon().getIsPrepaidForService(), true);
                        }
                    } else if (getAmountDue() == 0 && !isAllowTip) {
                        showChangeDialog(ticketParm.getTicketBaseModel().getTicketTotals().getChangeTotal(),
                                ticketParm.getTicketBaseModel().getCustomerInfo().getEmail(),
                                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).
                                        getCompanySalon().getIsPrepaidForService(), true);
                    }
                } else if (getAmountDue() == 0 && !isAllowTip) {
                    showChangeDialog(ticketParm.getTicketBaseModel().getTicketTotals().getChangeTotal(),
                            ticketParm.getTicketBaseModel().getCustomerInfo().getEmail(),
                            POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).
                                    getCompanySalon().getIsPrepaidForService(), true);
                }
            } else if (getAmountDue() == 0 && !isAllowTip) {
                showChangeDialog(ticketParm.getTicketBaseModel().getTicketTotals().getChangeTotal(),
                        ticketParm.getTicketBaseModel().getCustomerInfo().getEmail(),
                        POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).
                                getCompanySalon().getIsPrepaidForService(), true);
            }
        } catch (Exception ex) {
            view.showMessage(ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    private static boolean isNotGiftType(ProfilePaymentTypeBaseModel i) {
        return !i.getPaymentType().equals(PaymentType.GIFT);
    }

    private CustomerPointDto getCustomerPoints(SharedCustomerBaseModel customer) {
        // Runs on a TinyTask worker from the LOYALTY branch of onPaymentTypeClick. The customer's
        // corporate id and local balance go to LoyaltyBl.
        return loyaltyBl.getCustomerPoints(customer.getECorpCustomerId(), customer.getPointsBalance());
    }

    /**
     * add rollup to total amount
     */
    public double getAmountDue() {
        // Net amount still owed, built in this order: ticket total plus tip, then the roll-up
        // ticket discount applied by FohHelper, then the roll-up discount tax, then minus payments
        // made, rounded to two decimals. Example: total 50.00, tip 5.00, no roll-up, tax 0,
        // payments 20.00 gives 35.00. Overpayment gives a negative value; callers only test it
        // against zero.
        double amountDue = HelperUtils.getTicketTotal(ticketParm);

        // add tip
        amountDue += ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt();

        //add rollup
        amountDue = FohHelper.addRollUpTicketDiscount(ticketParm, amountDue);

        //add tax
        amountDue += ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax();

        //minus payment
        amountDue -= ticketParm.getTicketBaseModel().getTicketTotals().getPaymentTotal();

        // Rounding keeps floating-point residue such as 0.0000001 from defeating the exact == 0
        // checks used throughout this class.
        amountDue = Utilities.roundNumber(amountDue, 2);
        return amountDue;
    }

    public void setTenderAmount(double amount) {
        // Called by the view as the keypad value changes; the next payment-type click reads it.
        mTenderAmount = amount;
    }

    public double getTenderAmount() {
        return mTenderAmount;
    }

    public TicketParm getTicketParm() {
        return ticketParm;
    }

    public void setScreenWidth(int screenWidth) {
        // Stored for the next payment-list redraw; it does not redraw by itself.
        this.screenWidth = screenWidth;
    }

    /**
     * Handles a tap on an existing payment. It finds the payment by id, and an unknown id does
     * nothing. On a return ticket, the payment is voided only if it was taken at this station.
     * Otherwise cash is voided, and loyalty, misc, check and gift open tip adjust when tipping is
     * allowed or are voided when it is not. Credit opens tip adjust for PAX or offline devices
     * taken here, and is voided for other device types. Debit opens tip adjust only for offline
     * payments taken here and otherwise shows message t173.
     */
    public void onSelectCurrentPaymentClick(String paymentId) {
        try {
            // Linear scan for the first payment whose id equals paymentId; -1 means no match.
            int index = IntStream.range(0, ticketParm.getTicketPayments().size())
                    .filter(ix -> ticketParm.getTicketPayments().get(ix).getId().equals(paymentId))
                    .findFirst().orElse(-1);
            if (index != -1) {
                if (ticketParm.getTicketBaseModel().getIsReturn()) {
                    // check the station
                    if (ruleBl.isPaymentFromMe(context, ticketParm.getTicketPayments().get(index).getStationNum())) {
                        // On returns the tapped payment is voided rather than tip-adjusted; a
                        // payment from another station is silently ignored.
                        ticketPresenter.onVoidTransClick(index, false);
                    }
                } else {
                    switch (ticketParm.getTicketPayments().get(index).getPaymentType()) {
                        case CASH:
                            ticketPresenter.onVoidTransClick(index, false);
                            break;
                        case LOYALTY:
                        case MISC:
                            if (ticketParm.getTicketPayments().get(index).getIsAllowTip()) {
                                ticketPresenter.loadProcessTipAdjustFragment(index);
                            } else {
                                ticketPresenter.onVoidTransClick(index, false);
                            }
                            break;
                        case CHECK:
                        case GIFT:
                            if (ticketParm.getTicketPayments().get(index).getIsAllowTip()) {
                                ticketPresenter.loadProcessTipAdjustFragment(index);
                            } else {
                                ticketPresenter.onVoidTransClick(index, false);
                            }
                            break;
                        case CREDIT:
                            // Either PAX or OFF_LINE sends the tap to tip adjust, and then only
                            // for payments made at this station; payments from other stations are
                            // ignored.
                            if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType()
                                    .equals(EDCType.PAX) || POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType()
                                    .equals(EDCType.OFF_LINE)) {
                                if (ruleBl.isPaymentFromMe(context, ticketParm.getTicketPayments().get(index).getStationNum())) {
                                    ticketPresenter.loadProcessTipAdjustFragment(index);
                                }
                            } else {
                                ticketPresenter.onVoidTransClick(index, false);
                            }
                            break;
                        case DEBIT:
                            if (ruleBl.isPaymentFromMe(context, ticketParm.getTicketPayments().get(index).getStationNum())) {
                                // An offline debit can still be tip-adjusted; an online one only
                                // gets the t173 message.
                                if (ticketParm.getTicketPayments().get(index).getCreditCardInfo().getIsOffline()) {
                                    ticketPresenter.loadProcessTipAdjustFragment(index);
                                } else {
                                    view.showMessage(MESSAGE, null, context.getString(R.string.t173));
                                }
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Main payment entry point. If the rounded amount due is exactly zero, message m9 is shown and
     * nothing is paid. Otherwise the clicked type is looked up, the payment and refund rules are
     * checked, and the tender and due are packed by prepPaymentAmount. The result goes to the
     * per-type flow. When a rule check fails nothing more happens here.
     */
    public void onPaymentTypeClick(String paymentTypeId) {
        try {
            double amountDue = getAmountDue();
            if (amountDue != 0) {
                var paymentTypeModel = POSApplication.lookupWrapper.getLookUpPaymentType().getItem(paymentTypeId);
                if (paymentTypeModel != null) {
                    if (ruleBl.isPaymentValid(context, ticketParm.getTicketBaseModel().getIsReturn(), amountDue)) {
                        // Packs the due amount, the keypad tender and the type's settings (allow
                        // change, prompt info, allow tip) into one parm shared by every branch
                        // below.
                        var paymentAmountParm = totalBl.prepPaymentAmount(ticketParm, amountDue, mTenderAmount, paymentTypeModel);
                        if (ruleBl.isRefundAmountAllow(context,
                                ticketParm.getTicketBaseModel().getIsReturn(),
                                paymentAmountParm.getPaymentAmount(),
                                ticketParm.getTicketPayments())) {
                            switch (paymentTypeModel.getPaymentTypeId()) {
                                case MISC:
                                    boolean proceed = true;
                                    // Types that cannot give change may not be overpaid. With
                                    // 30.00 due, a 40.00 payment amount is refused with a message;
                                    // with change allowed it would proceed.
                                    if (!paymentAmountParm.getIsAllowChange()) {
                                        if (paymentAmountParm.getPaymentAmount() > paymentAmountParm.getAmountDue()) {
                                            proceed = false;
                                            view.showMessage(MESSAGE, null, "Tender Amount cannot exceed Due Amount");
                                        }
                                    }

                                    if (proceed) {
                                        // Types flagged to prompt for info open the misc fragment;
                                        // others are posted straight through the ticket presenter.
                                        if (paymentAmountParm.getIsPromptInfo()) {
                                            ticketPresenter.loadProcessMiscFragment(paymentAmountParm);
                                        } else {
                                            ticketPresenter.onPayProcessMiscPayment(paymentAmountParm);
                                        }
                                    }
                                    break;
                                case CHECK:
                                    ticketPresenter.loadProcessCheckFragment(paymentAmountParm);
                                    break;
                                case GIFT:
                                    // Gift cards need the internet; offline, message t397 is shown
                                    // instead.
                                    if (POSApplication.POSApp.getIsInternetOn()) {
                                        ticketPresenter.loadProcessGiftCardFragment(paymentAmountParm);
                                    } else {
                                        view.showMessage(MESSAGE, null, context.getString(R.string.t397));
                                    }
                                    break;
                                case LOYALTY:
                                    if (POSApplication.POSApp.getIsInternetOn()) {
                                        // Loyalty needs, in order, internet, a customer on the
                                        // ticket, that customer in the lookup, a loyalty program
                                        // id and an active program. Each failed check shows its
                                        // own message: t397, t176, t175, t174 and t78.
                                        if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getId())) {
                                            var customer = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(ticketParm.getTicketBaseModel().getCustomerInfo().getId());
                                            if(customer != null)
                                            {
                                                if (!TextUtils.isEmpty(customer.getLoyaltyProgramId())) {
                                                    if (POSApplication.lookupWrapper.getLookUpLoyaltyProgram().isProgramActive(customer.getLoyaltyProgramId())) {
                                                        // Points are fetched on a background task with a
                                                        // loading dialog. On success the fresh points
                                                        // replace customerPointDto before
                                                        // processAutoLoyaltyPayment runs with autoMax false,
                                                        // so a failed spend check shows its message. A null
                                                        // result does nothing.
                                                        TinyTask.perform(() -> getCustomerPoints(customer)).whenDone(new IDoThis<CustomerPointDto>() {
                                                            @Override
                                                            public GifDialog getDialog() {
                                                                return AsyncDialog.createDialog(getContextOf(PaymentPresenter.this));
                                                            }

                                                            @Override
                                                            public void onFail(Exception ex) {
                                                                getViewOf(PaymentPresenter.this).showMessage(ERROR, ex.getStackTrace(), ex.getMessage());
                                                            }

                                                            @Override
                                                            public void onSuccess(CustomerPointDto result) {
                                                                if (result != null) {
                                                                    setCustomerPointDtoOf(PaymentPresenter.this, result);
                                                                    processAutoLoyaltyPayment(paymentAmountParm.getPaymentAmount(), false);
                                                                }
                                                            }
                                                        }).go();
                                                    } else {
                                                        view.showMessage(MESSAGE, null, context.getString(R.string.t78));
                                                    }
                                                } else {
                                                    view.showMessage(MESSAGE, null, context.getString(R.string.t174));
                                                }
                                            }
                                            else
                                            {
                                                view.showMessage(MESSAGE, null, context.getString(R.string.t175));
                                            }
                                        } else {
                                            view.showMessage(MESSAGE, null, context.getString(R.string.t176));
                                        }
                                    } else {
                                        view.showMessage(MESSAGE, null, context.getString(R.string.t397));
                                    }
                                    break;
                                case CASH:
                                    // The current user needs the make-cash-payment permission.
                                    // Without it, a password keypad asks for someone who has it,
                                    // and the payment is then recorded under that person's user
                                    // record.
                                    if (ruleBl.isFunctionAllowByUserId(ticketParm.getCurrentUserInfo().getId(), FunctionAccessConst.MAKE_CASH_PAYMENT)) {
                                        // With even tender disabled, a zero keypad tender is
                                        // refused with a toast; with it enabled the cash payment
                                        // goes ahead whatever the tender.
                                        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsDisableEvenTender()) {
                                            if (mTenderAmount != 0) {
                                                ticketPresenter.onPayProcessCashPayment(paymentAmountParm, null, ticketParm.getCurrentUserInfo().getId());
                                            } else {
                                                ToastService.postToastMessage("Please enter an amount");
                                            }
                                        } else {
                                            ticketPresenter.onPayProcessCashPayment(paymentAmountParm, null, ticketParm.getCurrentUserInfo().getId());
                                        }
                                    } else {
                                        view.showKeypadPassword(KeyPadType.PASSWORD,
                                                0,
                                                "Password",
                                                true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                                                    @Override
                                                    public void onOkClicked(String password) {
                                                        try {
                                                            if (ruleBl.isFunctionAllowByPassword(getContextOf(PaymentPresenter.this), password,
                                                                    FunctionAccessConst.MAKE_CASH_PAYMENT)) {
                                                                // The password already passed the permission check;
                                                                // the matching employee becomes both the login user
                                                                // and the employee id of the cash payment.
                                                                UserInfoBaseModel loginUser = POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(password);
                                                                getTicketPresenterOf(PaymentPresenter.this).onPayProcessCashPayment(paymentAmountParm, loginUser, loginUser.getId());
                                                            }
                                                        } catch (Exception ex) {
                                                            getViewOf(PaymentPresenter.this).showMessage(ERROR, ex.getStackTrace(), ex.getMessage());
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancelClicked() {
                                                    }
                                                });
                                    }
                                    break;
                                case CREDIT:
                                    // On a PAX device the cash rebate is cleared and a surcharge
                                    // is computed on the tender amount before the card fragment
                                    // opens. Any other device type goes to the offline card
                                    // fragment tagged CREDIT.
                                    if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType() == EDCType.PAX) {
                                        paymentAmountParm.setCashRebate(0);
                                        paymentAmountParm.setSurcharge(totalBl.calculateSurcharge(ticketParm, paymentAmountParm.getTenderAmount()));
                                        ticketPresenter.loadProcessCreditCardFragment(paymentAmountParm);
                                    } else {
                                        ticketPresenter.loadProcessOfflineCreditCardFragment(paymentAmountParm, PaymentType.CREDIT);
                                    }
                                    break;
                                case DEBIT:
                                    // Same as credit: PAX computes the surcharge and opens the
                                    // debit fragment, and other device types use the offline
                                    // fragment tagged DEBIT.
                                    if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType() == EDCType.PAX) {
                                        paymentAmountParm.setCashRebate(0);
                                        paymentAmountParm.setSurcharge(totalBl.calculateSurcharge(ticketParm, paymentAmountParm.getTenderAmount()));
                                        ticketPresenter.loadProcessDebitFragment(paymentAmountParm);
                                    } else {
                                        ticketPresenter.loadProcessOfflineCreditCardFragment(paymentAmountParm, PaymentType.DEBIT);
                                    }
                                    break;
                            }
                        }
                    }
                } else {
                    view.showMessage(MESSAGE, null, "Cannot find this payment type");
                }
            } else {
                view.showMessage(MESSAGE, null, context.getString(R.string.m9));
            }
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public void performSelectCouponClick(PromotionDto promotionDto, DiscountBaseModel discount,
                                         boolean isAllAutoCode, CommissionByType commissionBy,
                                         double pctAmt, UserInfoBaseModel selectedEmployee) {
        // A fresh receiver is built for each call, carrying the current ticketParm, so a command
        // never acts on a ticket replaced by an earlier finishAndRefresh.
        var couponTicketItem = new CouponTicketAndItem(view, this, ticketPresenter, context, ticketParm);
        Invoker.run(new SelectCouponTicketItemCmd(couponTicketItem,
                promotionDto, discount, isAllAutoCode, commissionBy, pctAmt, selectedEmployee));
    }

    public void performSelectTicketDiscountClick(DiscountBaseModel discount, boolean isAllAutoCode, CommissionByType commissionBy,
                                                 double pctAmt, UserInfoBaseModel selectedEmployee) {
        // Applies the discount picked on the ticket-discount list through a
        // SelectTicketDiscountCmd built on a new DiscountTicket receiver.
        var ticketDiscount = new DiscountTicket(view, this, ticketPresenter, context, ticketParm);
        Invoker.run(new SelectTicketDiscountCmd(ticketDiscount,
                discount, isAllAutoCode, commissionBy, pctAmt, selectedEmployee));
    }

    public void processMembershipDiscount(EMembershipBaseModel membershipBaseModel) {
        // Applies a scanned membership's discount through a MembershipDiscountCmd.
        var membership = new ScanMemberShip(view, this, ticketPresenter, context, ticketParm);
        Invoker.run(new MembershipDiscountCmd(membership, membershipBaseModel));
    }

    /**
     * Zero tender does nothing. amountDue here is the gross due (total, tip, roll-up and roll-up
     * tax) without subtracting payments, while paymentAndTipTotal is the net due from
     * getAmountDue. Example: total 50, tip 5, payments 20 gives 55 and 35. If LoyaltyBl returns a
     * spend message, autoMax skips silently and a manual request shows the message. Otherwise
     * AutoPayLoyaltyCmd runs with the current customerPointDto.
     */
    public final void processAutoLoyaltyPayment(double tenderAmount, boolean autoMax) {
        if (tenderAmount != 0) {
            double amountDue = HelperUtils.getTicketTotal(ticketParm);

            // add tip
            amountDue += ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt();

            //add rollup
            amountDue = FohHelper.addRollUpTicketDiscount(ticketParm, amountDue);

            //add tax
            amountDue += ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax();
            double paymentAndTipTotal = getAmountDue();
            double qualifySpendTotal = totalBl.getQualifySpendTotal(ticketParm);

            // An empty string means the qualifying spend is enough for this tender; a non-empty
            // string is the message shown to the user.
            var strMsg = loyaltyBl.getRequireSpend(tenderAmount, qualifySpendTotal);
            if (autoMax) {
                if (TextUtils.isEmpty(strMsg)) {
                    var loyalty = new AutoPayLoyalty(view, ticketPresenter);
                    Invoker.run(new AutoPayLoyaltyCmd(loyalty, customerPointDto, amountDue, paymentAndTipTotal, tenderAmount, true, qualifySpendTotal));
                }
            } else {
                if (TextUtils.isEmpty(strMsg)) {
                    var loyalty = new AutoPayLoyalty(view, ticketPresenter);
                    Invoker.run(new AutoPayLoyaltyCmd(loyalty, customerPointDto, amountDue, paymentAndTipTotal, tenderAmount, false, qualifySpendTotal));
                } else {
                    view.showMessage(MESSAGE, null, strMsg);
                }
            }
        }
    }

    /**
     * When the company has a surcharge amount, the surcharge is computed on the amount due minus
     * the ticket tip not yet covered by payment tips. Example: due 35, ticket tip 5, payment tips
     * 2 gives a base of 35 − (5 − 2) = 32. The view shows the unadjusted due alongside the
     * surcharge. Without a surcharge, zero and false are shown.
     */
    public void refreshAmountDue() {
        //refresh amount due
        if (FohHelper.getSurchargeAmount2(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)) != 0) {
            // Sums the tip of every payment on the ticket; each Double is unboxed through
            // unboxAmountValue.
            double amountDue = getAmountDue() - (ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt()
                    - RetroStream.getStream(ticketParm.getTicketPayments())
                    .map(TicketPaymentBaseModel::getTipAmount)
                    .collect(Collectors.summingDouble(PaymentPresenter::unboxAmountValue)));

            double surcharge = totalBl.calculateSurcharge(ticketParm, amountDue);
            view.showAmountDue(getAmountDue(), surcharge, true);
        } else {
            view.showAmountDue(getAmountDue(), 0, false);
        }

    }

    /**
     * Sets the tender and prepares a loyalty payment when the customer has enough points for
     * amount; otherwise shows message t170. If no loyalty payment type exists nothing happens.
     * Franchise customers count franchise points plus the pointsIncrease of loyalty payments
     * already on the ticket. Example: earlier payments summing to −100 and 500 franchise points
     * give 400. Redeeming 300 sets current 400, used −300, new 100. Other customers use local
     * points alone.
     */
    public void processLoyaltyPaymentAuto(double autoMaxTenderAmount, int amount, CustomerPointDto customerPointDto) {
        mTenderAmount = autoMaxTenderAmount;
        var payment = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpPaymentType().getPaymentTypeBaseModels())
                .filter(PaymentPresenter::isLoyaltyTypeModel).collect(Collectors.toList());
        if (payment.size() > 0) {
            // The first loyalty payment type found supplies the payment settings, and the parm is
            // built against the current net due.
            var tempPayment = totalBl.prepPaymentAmount(this.ticketParm, getAmountDue(), mTenderAmount, payment.get(0));
            if (customerPointDto.getIsFranchise()) {
                int totalPoints = RetroStream.getStream(ticketParm.getTicketPayments())
                        .filter(PaymentPresenter::isLoyaltyPaymentModel)
                        .collect(Collectors.summingInt(TicketPaymentBaseModel::getPointsIncrease));
                totalPoints += customerPointDto.getFranchisePoints();
                // Equal balance is enough: 300 points cover an amount of 300 and leave a new
                // balance of 0.
                if (totalPoints >= amount) {
                    tempPayment.setCurrentLoyaltyBalance(totalPoints);
                    tempPayment.setUsedLoyaltyPoints(amount * -1);
                    tempPayment.setNewLoyaltyBalance(totalPoints - amount);
                    ticketPresenter.loadProcessLoyaltyFragment(tempPayment);
                } else {
                    view.showMessage(MESSAGE, null, context.getString(R.string.t170));
                }
            } else {
                if (customerPointDto.getLocalPoints() >= amount) {
                    tempPayment.setCurrentLoyaltyBalance(customerPointDto.getLocalPoints());
                    tempPayment.setUsedLoyaltyPoints(amount * -1);
                    tempPayment.setNewLoyaltyBalance(customerPointDto.getLocalPoints() - amount);
                    ticketPresenter.loadProcessLoyaltyFragment(tempPayment);
                } else {
                    view.showMessage(MESSAGE, null, context.getString(R.string.t170));
                }
            }
        }
    }

    public void setCardHeight(int height) {
        // Stored on the app-wide screen size, which getPaymentTypes reads for the container height
        // on its next load.
        POSApplication.POSApp.getScreenSize().setPaymentTypeContainerHeight(height);
    }

    public static boolean isLoyaltyTypeModel(PaymentTypeBaseModel i) {
        return i.getPaymentTypeId().equals(PaymentType.LOYALTY);
    }

    /**
     * Unboxes a payment tip for summingDouble; the value must not be null.
     */
    public static double unboxAmountValue(Double amount) {
        return amount;
    }

    public static boolean isLoyaltyPaymentModel(TicketPaymentBaseModel i) {
        // Stream filter for payments recorded as LOYALTY, used when totalling points already
        // applied on this ticket.
        return i.getPaymentType().equals(LOYALTY);
    }

    public final void applyCouponDiscount() {
        // Runs the coupon flow for the whole ticket and its items through CouponTicketItemCmd.
        var couponTicket = new CouponTicketAndItem(view, this, ticketPresenter, context, ticketParm);
        Invoker.run(new CouponTicketItemCmd(couponTicket));
    }

    public final void applyTicketDiscount() {
        // Runs the ticket-discount flow through DiscountTicketCmd on a new receiver.
        var ticketDiscount = new DiscountTicket(view, this, ticketPresenter, context, ticketParm);
        Invoker.run(new DiscountTicketCmd(ticketDiscount));
    }

    /**
     * Needs selectedWaitItem from the last getGameAmount call. The game amount is truncated to an
     * int, so 12.75 becomes 12, and is sent with the wait entry's discount method and commission
     * type plus the company's employee commission percentage.
     */
    public final void applyGameDiscount()
    {
        if(selectedWaitItem != null)
        {
            var ticketDiscount = new DiscountTicket(view, this, ticketPresenter, context, ticketParm);
            Invoker.run(new GameDiscountTicketCmd(ticketDiscount,
                    selectedWaitItem.getWaitTotal().getGameAmount().intValue(),
                    selectedWaitItem.getWaitTotal().getDiscountMethod(),
                    selectedWaitItem.getWaitTotal().getCommissionByType(),
                    POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().
                            getCommissionByTypeEmployeePct()));
        }
    }

    public final void applyMembershipScan() {
        // Starts the membership scan through ScanMembershipCmd.
        var scanMembership = new ScanMemberShip(view, this, ticketPresenter, context, ticketParm);
        Invoker.run(new ScanMembershipCmd(scanMembership));
    }

    public final void voidLastPayment() {
        // reloadPayments sorts payments newest first, so index 0 is the most recent payment; an
        // empty list does nothing.
        if (ticketParm.getTicketPayments().size() > 0) {
            ticketPresenter.onVoidTransClick(0, false);
        }
    }

    /**
     * Opens the cash drawer on demand. When the company enforces a manual cash-drawer logon, a
     * password is always required. A valid password opens the drawer and, if it matches an
     * employee, writes a MANUAL_CASH_DRAWER activity log in the background; an invalid one shows
     * t334. Otherwise a current user with the cash-drawer permission opens it directly, and anyone
     * else is asked for a password, with no log written on that path.
     */
    public final void openManualCashDrawer() {
        try {
            if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon()
                    .getEnforceLogonSetting().getIsManualCashDrawer()) {
                view.showKeypadPassword(KeyPadType.PASSWORD,
                        0,
                        "Password",
                        true,
                        new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                            @Override
                            public void onOkClicked(String pwd) {
                                try {
                                    if (ruleBl.isFunctionAllowByPassword(getContextOf(PaymentPresenter.this), pwd, FunctionAccessConst.CASH_DRAWER)) {
                                        POSApplication.printerWrapper.openDrawer(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsCashDrawer());
                                        var manualCashUser = POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(pwd);
                                        if(manualCashUser != null)
                                        {
                                            var activityLogModel = logBl.createActivityLog(
                                                    ActivityLogAction.MANUAL_CASH_DRAWER,
                                                    POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate(),
                                                    getTicketParmOf(PaymentPresenter.this).getTicketBaseModel().getId(),
                                                    getTicketParmOf(PaymentPresenter.this).getTicketBaseModel().getTicketNum(),
                                                    manualCashUser,
                                                    "From Payment");
                                            // The batch save takes a list of objects, so the
                                            // single log record is wrapped in a list.
                                            List<Object> activityLogModels = new ArrayList<>();
                                            activityLogModels.add(activityLogModel);
                                            // save the activity log in the background
                                            TinyTask.perform(() -> {
                                                // The log is saved off the UI thread with no loading
                                                // dialog. The task returns TRUE only to have a
                                                // result, and onSuccess does nothing; a failure is
                                                // shown as an error.
                                                dbService.saveBatchAsync(activityLogModels, POSApplication.lookupWrapper.getChannel(),
                                                        POSApplication.POSApp.getUid());
                                                return Boolean.TRUE;
                                            }).whenDone(new IDoThis<Boolean>() {
                                                @Override
                                                public GifDialog getDialog() {
                                                    return null;
                                                }

                                                @Override
                                                public void onFail(Exception ex) {
                                                    getViewOf(PaymentPresenter.this).showMessage(ERROR, ex.getStackTrace(), ex.getMessage());
                                                }

                                                @Override
                                                public void onSuccess(Boolean result) {

                                                }
                                            }).go();
                                        }
                                    } else {
                                        getViewOf(PaymentPresenter.this).showMessage(MESSAGE, null, getContextOf(PaymentPresenter.this).getString(R.string.t334));
                                    }
                                } catch (Exception ex) {
                                    getViewOf(PaymentPresenter.this).showMessage(ERROR,
                                            ex.getStackTrace(),
                                            ex.getMessage());
                                }
                            }

                            @Override
                            public void onCancelClicked() {

                            }
                        });
            } else {
                if (ruleBl.isFunctionAllowByUserId(ticketParm.getCurrentUserInfo().getId(), FunctionAccessConst.CASH_DRAWER)) {
                    POSApplication.printerWrapper.openDrawer(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsCashDrawer());
                } else {
                    view.showKeypadPassword(KeyPadType.PASSWORD,
                            0,
                            "Password",
                            true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                                @Override
                                public void onCancelClicked() {
                                }

                                @Override
                                public void onOkClicked(String password) {
                                    try {
                                        if (ruleBl.isFunctionAllowByPassword(getContextOf(PaymentPresenter.this), password, FunctionAccessConst.CASH_DRAWER)) {
                                            POSApplication.printerWrapper.openDrawer(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsCashDrawer());
                                        }
                                    } catch (Exception ex) {
                                        getViewOf(PaymentPresenter.this).showMessage(ERROR,
                                                ex.getStackTrace(),
                                                ex.getMessage());
                                    }
                                }
                            });
                }
            }
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    private void reloadPayments() {
        // Sorts the ticket's own payment list in place, newest first, which voidLastPayment relies
        // on. It then redraws the list with the company surcharge amount.
        Collections.sort(ticketParm.getTicketPayments(), PaymentPresenter::compareCreateTimeDescModel);
        view.loadPayments(ticketParm.getTicketPayments(), screenWidth,
                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).
                        getSurcharge().getSurchargeAmount());
    }

    private void showCouponDiscount() {
        // The coupon button is enabled only when at least one promotion qualifies for this ticket.
        view.showCoupon(promotionBl.isThereQualifyPromotions(POSApplication.lookupWrapper.getLookUpPromotion().getPromotionBaseModels(), ticketParm));
    }

    private void showMembership() {
        // Always hides the membership option.
        view.showMembership(false);
    }

    /**
     * Prints a card slip for every credit or debit payment on the ticket, passing whether the
     * ticket is a return; other payment types print nothing.
     */
    public final void printCreditCardSlips() {
        for (var payment : ticketParm.getTicketPayments()) {
            if (payment.getPaymentType().equals(PaymentType.CREDIT) || payment.getPaymentType().equals(PaymentType.DEBIT)) {
                POSApplication.printerWrapper.printCreditCardSlip(FohHelper.isReturn(ticketParm),
                        false,
                        1,
                        payment,
                        "");
            }
        }
    }

    public final void printReceipt() {
        try {
            // Builds the receipt with the profile's print-tech-name setting. It is printed in the
            // profile's receipt count, with the company's combine-slip setting.
            var receipt = thermalPrintBl.getReceipt(ticketParm,
                    POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getIsPrintTechName(), false,
                    false, false);
            POSApplication.printerWrapper.printReceipt(ticketParm,
                    receipt,
                    POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getReceiptNum(),
                    POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsCombineSlipWithReceipt());
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Implemented by the ticket presenter; every payment, void, tip-adjust, fragment and close
     * request from this presenter goes through these calls.
     */
    public interface CallBackListener {
        void reloadPaymentFragment();

        void refreshTicketItemList(int scrollStatus);

        void closeTicket(boolean skipKS,
                         boolean isLock,
                         boolean isCloseFlow,
                         boolean isScanClose,
                         boolean skipCalcBonus,
                         boolean printDialog,
                         boolean skipPrintTech);

        void onPayProcessCashPayment(PaymentAmountParm paymentAmountParm, UserInfoBaseModel loginUser, String employeeIdPassword);

        void onVoidTransClick(int index, boolean isVoidAll);

        void loadProcessCreditCardFragment(PaymentAmountParm paymentAmountParm);

        void loadProcessOfflineCreditCardFragment(PaymentAmountParm paymentAmountParm, PaymentType paymentType);

        void loadProcessDebitFragment(PaymentAmountParm paymentAmountParm);

        void loadProcessCheckFragment(PaymentAmountParm paymentAmountParm);

        void onPayProcessMiscPayment(PaymentAmountParm paymentAmountParm);

        void loadProcessMiscFragment(PaymentAmountParm paymentAmountParm);

        void loadScanMembershipFragment();

        void refreshTicketTotal();

        void loadProcessTipAdjustFragment(int ix);

        void loadProcessLoyaltyFragment(PaymentAmountParm paymentAmountParm);

        void loadSelectCouponFragment(List<EPromotionBaseModel> tickets, boolean isOrderDiscount, UserInfoBaseModel approvedByUser);

        void loadSelectTicketDiscountFragment(List<DiscountBaseModel> tickets, boolean isOrderDiscount, UserInfoBaseModel approvedByUser);

        void refreshCustomerPoints();

        void loadProcessGiftCardFragment(PaymentAmountParm paymentAmountParm);

        void loadSelectRewardFragment(List<LoyaltyRedemptionDto> tickets, CustomerPointDto customerPointDto, int redeemPoints);
    }

    public static boolean isServiceItemModel(TicketItemBaseModel i) {
        // True for services and service-package items; printWorkOrder counts these to decide
        // whether to ask about the work order.
        return i.getMenuItemType().equals(MenuItemType.SERVICE) ||
                i.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
    }

    /**
     * Chooses the change dialog by the receipt option. With NONE or AUTO_PRINT and isAutoPrint, an
     * "Ok" dialog shows the change, and any button goes to printWorkOrder. Without isAutoPrint it
     * closes directly. AUTO_PRINT passes true for the last argument and NONE passes false.
     * ASK_TO_PRINT always shows three buttons, whatever isAutoPrint is. Every caller in this class
     * passes isAutoPrint true and the prepaid-for-service flag as isKeepOpen.
     */
    public void showChangeDialog(double amount, String email, boolean isKeepOpen, boolean isAutoPrint) {
        switch (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getPrintReceiptOption()) {
            case NONE:
                if (isAutoPrint) {
                    UiUtilities.showThreeOption(context,
                            CHANGE,
                            Utilities.printCurrency(amount),
                            true,
                            "Ok",
                            null,
                            null, new BsChange.IBChangeCallBack() {
                                @Override
                                public void onLeftButton() {
                                    // Whichever button is tapped, NONE closes without a digital
                                    // receipt and with isPrintDefaultPrinter false.
                                    printWorkOrderFor(PaymentPresenter.this, isKeepOpen, false, false);
                                }

                                @Override
                                public void onMiddleButton() {
                                    printWorkOrderFor(PaymentPresenter.this, isKeepOpen, false, false);
                                }

                                @Override
                                public void onRightButton() {
                                    printWorkOrderFor(PaymentPresenter.this, isKeepOpen, false, false);
                                }
                            });
                } else {
                    printWorkOrder(isKeepOpen, false, false);
                }
                break;
            case AUTO_PRINT:
                if (isAutoPrint) {
                    UiUtilities.showThreeOption(context,
                            CHANGE,
                            Utilities.printCurrency(amount),
                            true,
                            "Ok",
                            null,
                            null, new BsChange.IBChangeCallBack() {
                                @Override
                                public void onLeftButton() {
                                    // Whichever button is tapped, AUTO_PRINT closes with
                                    // isPrintDefaultPrinter true.
                                    printWorkOrderFor(PaymentPresenter.this, isKeepOpen, false, true);
                                }

                                @Override
                                public void onMiddleButton() {
                                    printWorkOrderFor(PaymentPresenter.this, isKeepOpen, false, true);
                                }

                                @Override
                                public void onRightButton() {
                                    printWorkOrderFor(PaymentPresenter.this, isKeepOpen, false, true);
                                }
                            });
                } else {
                    printWorkOrder(isKeepOpen, false, true);
                }
                break;
            case ASK_TO_PRINT:
                // The left button gets the c140 label only when the customer has an email;
                // otherwise null is passed, as the other branches pass null for their unused
                // buttons.
                var email_msg = !TextUtils.isEmpty(email) ? context.getString(R.string.c140) : null;
                var digitalReceipt = context.getString(R.string.c141);
                var declineReceipt = context.getString(R.string.c142);
                UiUtilities.showThreeOption(context,
                        CHANGE,
                        Utilities.printCurrency(amount),
                        true,
                        email_msg,
                        digitalReceipt,
                        declineReceipt,
                        new BsChange.IBChangeCallBack() {
                            @Override
                            public void onLeftButton() {
                                // Left button (c140) closes with isPrintDefaultPrinter true. The
                                // middle button (c141) passes false for both flags, and the right
                                // button (c142) passes digitalReceipt true.
                                printWorkOrderFor(PaymentPresenter.this, isKeepOpen, false, true);
                            }

                            @Override
                            public void onMiddleButton() {
                                printWorkOrderFor(PaymentPresenter.this, isKeepOpen, false, false);
                            }

                            @Override
                            public void onRightButton() {
                                printWorkOrderFor(PaymentPresenter.this, isKeepOpen, true, false);
                            }
                        });
                break;
        }
    }

    /**
     * Closes the ticket according to the profile's work-order option. The first argument is the
     * negation of isKeepOpen, and the second is always true. The fifth carries digitalReceipt, the
     * sixth whether to print the work order, and the seventh isPrintDefaultPrinter. NONE never
     * prints the work order and AUTO_PRINT always does. ASK_TO_PRINT asks only when the ticket has
     * service items.
     */
    private void printWorkOrder(boolean isKeepOpen, boolean digitalReceipt, boolean isPrintDefaultPrinter) {
        switch (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon()
                .getPrintWorkOrderOption()) {
            case NONE:
                if (isKeepOpen) {
                    ticketPresenter.closeTicket(false, true, false, false, digitalReceipt, false, isPrintDefaultPrinter);
                } else {
                    ticketPresenter.closeTicket(true, true, false, false, digitalReceipt, false, isPrintDefaultPrinter);
                }
                break;
            case AUTO_PRINT:
                if (isKeepOpen) {
                    ticketPresenter.closeTicket(false, true, false, false, digitalReceipt, true, isPrintDefaultPrinter);
                } else {
                    ticketPresenter.closeTicket(true, true, false, false, digitalReceipt, true, isPrintDefaultPrinter);
                }
                break;
            case ASK_TO_PRINT:
                // Counts service and service-package items; with none, no question is asked and
                // the work order is not printed.
                var count = RetroStream.getStream(ticketParm.getTicketItems())
                        .filter(PaymentPresenter::isServiceItemModel)
                        .count();
                if (count > 0) {
                    view.showMessageWithCallback(MESSAGE,
                            context.getString(R.string.t172),
                            true, true, new BsMessage.IBsMessageCallback() {
                                @Override
                                public void onCancelClicked() {
                                    // Cancel still closes the ticket, only without the work order.
                                    if (isKeepOpen) {
                                        ticketPresenter.closeTicket(false, true, false, false, digitalReceipt, false, isPrintDefaultPrinter);
                                    } else {
                                        ticketPresenter.closeTicket(true, true, false, false, digitalReceipt, false, isPrintDefaultPrinter);
                                    }
                                }

                                @Override
                                public void onOkClicked() {
                                    // OK closes the ticket and prints the work order.
                                    if (isKeepOpen) {
                                        ticketPresenter.closeTicket(false, true, false, false, digitalReceipt, true, isPrintDefaultPrinter);
                                    } else {
                                        ticketPresenter.closeTicket(true, true, false, false, digitalReceipt, true, isPrintDefaultPrinter);
                                    }
                                }
                            });
                } else {
                    if (isKeepOpen) {
                        ticketPresenter.closeTicket(false, true, false, false, digitalReceipt, false, isPrintDefaultPrinter);
                    } else {
                        ticketPresenter.closeTicket(true, true, false, false, digitalReceipt, false, isPrintDefaultPrinter);
                    }
                }
                break;
        }
    }

    private static int compareCreateTimeDescModel(TicketPaymentBaseModel a, TicketPaymentBaseModel b) {
        // Compares b against a, which gives a descending order, newest create time first.
        return b.getCreateTime().compareTo(a.getCreateTime());
    }

    /**
     * Static accessors that the anonymous callbacks use to reach this presenter's fields and
     * methods through PaymentPresenter.this.
     */
    public static Context getContextOf(PaymentPresenter ev) {
        return ev.context;
    }

    public static TicketParm getTicketParmOf(PaymentPresenter ev) {
        return ev.ticketParm;
    }

    public static PaymentView getViewOf(PaymentPresenter ev) {
        return ev.view;
    }

    public static void setCustomerPointDtoOf(PaymentPresenter ev, CustomerPointDto customerPointDto) {
        ev.customerPointDto = customerPointDto;
    }

    public static CallBackListener getTicketPresenterOf(PaymentPresenter ev) {
        return ev.ticketPresenter;
    }

    /**
     * Lets the change-dialog buttons call the private printWorkOrder.
     */
    public static void printWorkOrderFor(PaymentPresenter ev, boolean isKeepOpen, boolean digitalReceipt, boolean isPrintDefaultPrinter) {
        ev.printWorkOrder(isKeepOpen, digitalReceipt, isPrintDefaultPrinter);
    }

    public void showGameDiscount()
    {
        // getGameAmount must run first, because it sets selectedWaitItem, which the next line
        // reads. With no wait item the view gets DISCOUNT as the reward type along with the empty
        // label.
        String total = getGameAmount();
        var rewardType = selectedWaitItem == null ? DISCOUNT : selectedWaitItem.getWaitTotal().getRewardType();
        view.showGameDiscount(total, rewardType);
    }

    /**
     * Recalculates the payment total from the payments and tips and reloads the payment list.
     **/
    public final void refreshPaymentTotals() {
        // Asks TotalBl for the payment sum and tip sum through two out parameters, then stores
        // their sum as the ticket's payment total, which getAmountDue subtracts. Example: payments
        // 40.00 and tips 6.00 store 46.00. The list is redrawn without re-sorting, and the
        // amount-due display is not refreshed here.
        try {
            ParmOut<Double> multiPartResult = new ParmOut<>();
            ParmOut<Double> multiPartTipResult = new ParmOut<>();
            totalBl.getTotalPaymentAndTips(ticketParm, multiPartResult, multiPartTipResult);
            ticketParm.getTicketBaseModel().getTicketTotals().setPaymentTotal(multiPartResult.getValue() + multiPartTipResult.getValue());

            view.loadPayments(ticketParm.getTicketPayments(), screenWidth,
                    POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getSurcharge().getSurchargeAmount());
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }
}
