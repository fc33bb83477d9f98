/*
 * Runs the edit commands of a fix-ticket screen against one shared TicketParm, which every command
 * changes in place: adding items, voiding, changing price or technician, adding and removing tips
 * and tax, splitting tips, recalculating, reconciling, moving the ticket date, unlocking and
 * finalizing. Most commands first check that a ticket is loaded, then either change the ticket at
 * once or show a keypad, select list or confirm dialog and finish the work in its callback. After
 * a change they usually add an ActivityLogModel to the ticket's activity log list, ask the view to
 * redraw the item list and ask the presenter to recompute totals. Repository work runs off the UI
 * thread through TinyTask, with a progress dialog and an IDoThis callback for success or failure.
 * Exceptions are caught inside each command and shown through view.showMessage, so none reach the
 * caller.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FixTicketBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.GiftCardAccountBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.PayrollBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.GiftCardType;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.ServicePackageMapBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketDtoSaveBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.TipType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.DiscountDto;
import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.model.dto.PriceDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IActivityLogRtRepository;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IDailySurchargeRtRepository;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.ILoyaltyLogRtRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.ITicketDtoRtRepository;
import com.pelrirex.pos.repository.ITicketDtoSaveRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter;
import com.pelrirex.pos.ui.fixticket.FixTicketView;
import com.pelrirex.pos.ui.fixticket.fragments.payments.FixPaymentPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

import static com.pelrirex.pos.helper.DateUtils.getLastNumberOfMonth;
import static com.pelrirex.pos.helper.DateUtils.subtract;
import static com.pelrirex.pos.ui.dialog.DialogHelper.getVoidReason;
import static com.pelrirex.pos.util.UiUtilities.DialogTitleType.ERROR;
import static com.pelrirex.pos.util.UiUtilities.DialogTitleType.MESSAGE;
import static com.pelrirex.pos.util.Utilities.printCurrency;
import static com.pelrirex.pos.util.Utilities.roundNumber;

/**
 * Holds the screen's view, presenter, Android context and ticket, plus the injected business and
 * repository objects that each command uses. One instance serves one ticket, because ticketParm is
 * final.
 */
public class SaveTicket {
    /**
     * The injected fields below are filled by POSApplication.ServicesComponent.inject in the
     * constructor and stay null until then, so nothing may use them before construction ends.
     */
    @Inject
    public DBService dbService;
    @Inject
    public DtoMakerBl dtoMakerBl;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public TotalBl totalBl;
    @Inject
    public LogBl logBl;
    @Inject
    public TicketBl ticketBl;
    @Inject
    public FixTicketBl fixTicketBl;
    @Inject
    public TicketItemBl ticketItemBl;
    @Inject
    public TurnBl turnBl;
    @Inject
    public PayrollBl payrollBl;
    @Inject
    public GiftCardAccountBl giftCardAccountBl;
    @Inject
    @Named("ticketDtoRepository")
    public ITicketDtoRepository ticketDtoRepository;
    @Inject
    @Named("ticketDtoSaveRepository")
    public ITicketDtoSaveRepository ticketDtoSaveRepository;
    @Inject
    @Named("dailySurchargeRtRepository")
    public IDailySurchargeRtRepository dailySurchargeRtRepository;
    @Inject
    @Named("attendanceRtRepository")
    public IAttendanceRtRepository attendanceRtRepository;
    @Inject
    @Named("giftCardAccountRepository")
    public IGiftCardAccountRepository giftCardAccountRepository;
    @Inject
    @Named("giftCardLogRtRepository")
    public IGiftCardLogRtRepository giftCardLogRtRepository;
    @Inject
    @Named("loyaltyLogRtRepository")
    public ILoyaltyLogRtRepository loyaltyLogRtRepository;
    @Inject
    @Named("activityLogRtRepository")
    public IActivityLogRtRepository activityLogRtRepository;
    @Inject
    @Named("ticketDtoRtRepository")
    public ITicketDtoRtRepository ticketDtoRtRepository;

    /**
     * The next four fields are final and set once by the constructor. ticketParm may be null,
     * which isTicketOpen reports to the user instead of failing.
     */
    private final FixTicketView view;
    private final FixTicketPresenter fixTicketPresenter;
    private final Context context;
    private final TicketParm ticketParm;

    /**
     * These static package-level accessors expose the private state and two private helpers to
     * other classes in this package. The callback objects built below receive this instance and
     * can reach the ticket, context, view and presenter through them.
     */
    static TicketParm getTicketParm(SaveTicket saveTicket) {
        return saveTicket.ticketParm;
    }

    static Context getContext(SaveTicket saveTicket) {
        return saveTicket.context;
    }

    static FixTicketView getView(SaveTicket saveTicket) {
        return saveTicket.view;
    }

    static FixTicketPresenter getFixTicketPresenter(SaveTicket saveTicket) {
        return saveTicket.fixTicketPresenter;
    }

    static void returnGiftCardsTo(SaveTicket saveTicket, List<String> payments, List<String> giftCardLogId) {
        saveTicket.returnGiftCards(payments, giftCardLogId);
    }

    static String getAttendanceIdFor(SaveTicket saveTicket, List<AttendanceModel> attendanceList, String userId) {
        return saveTicket.getAttendanceId(attendanceList, userId);
    }

    /**
     * Stores the screen objects first and only then runs injection, so the injected business
     * objects and repositories are ready before any command method is called.
     */
    public SaveTicket(FixTicketView view, FixTicketPresenter fixTicketPresenter, Context context, TicketParm ticketParm) {
        this.view = view;
        this.fixTicketPresenter = fixTicketPresenter;
        this.context = context;
        this.ticketParm = ticketParm;

        // Without this call every @Inject field above stays null and the first command would
        // throw.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Recomputes tax on every item, item discount and item request after the ticket's tax-exempt
     * flag changes. For each part, the current figures come out of the ticket totals first and the
     * recomputed ones go back in, so the totals never hold both the old and new tax. The exempt
     * flag is set before the item loop, so it changes even when the ticket has no items.
     */
    private void addRemoveTax(TicketParm _ticketParm, boolean isTaxExempt) {
        // These two holders are reused for every item, discount and request in the loop. They are
        // reassigned each time, so no value carries over between iterations.
        PriceDto priceDto;
        DiscountDto discountDto;
        _ticketParm.getTicketBaseModel().setIsTaxExempt(isTaxExempt);
        // Walks every item, recomputing the item's own tax, then its discounts, then its requests.
        // Each part removes its old figures from the ticket totals before adding the new ones.
        for (TicketItemBaseModel ticketItemModel : _ticketParm.getTicketItems()) {
            /// first of all (original) get item total amount
            double itemAmount = FohHelper.getItemTotalAmount(ticketItemModel);
            /// subtract from ticket total
            totalBl.subtractTotal(_ticketParm, itemAmount, ticketItemModel.getItemNumbers().getTotalTax());
            /// now we can start apply tax (add or remove)
            // This reads back the flag just set above. When exempt, tax is forced to 0.0 whatever
            // the item's taxable setting is.
            if (_ticketParm.getTicketBaseModel().getIsTaxExempt()) {
                // An exempt ticket keeps its tax at zero even for taxable items, and the rounding
                // below still runs so the total tax and rounding difference become zero too.
                ticketItemModel.getItemNumbers().setTax(0.0);
            } else {
                // Non-exempt items get tax from ticketItemBl using the item's taxable flag, its
                // tax rate and its amount, so a non-taxable item can still come out with zero.
                double tax = ticketItemBl.getItemTax(ticketItemModel.getIsTaxable(),
                        ticketItemModel.getItemNumbers().getTaxRate(),
                        ticketItemModel.getItemNumbers().getAmount());
                ticketItemModel.getItemNumbers().setTax(tax);
            }
            // Rounds the tax across the item quantity and keeps both the rounded total and the
            // rounding difference, so the totals match what prints on the ticket.
            priceDto = FohHelper.roundTicketAmount(_ticketParm, ticketItemModel.getItemNumbers().getTax(),
                    FohHelper.getItemQty(ticketItemModel));
            ticketItemModel.getItemNumbers().setTotalTax(priceDto.getTotalAmount());
            ticketItemModel.getItemNumbers().setRoundTaxDiff(priceDto.getRoundAmountDiff());
            // The item total is read again after the tax changes, because the value read at the
            // top of the loop still holds the old tax.
            itemAmount = FohHelper.getItemTotalAmount(ticketItemModel);
            totalBl.calculateTotal(_ticketParm, itemAmount, ticketItemModel.getItemNumbers().getTotalTax());

            /// check if item has discount
            if (ticketItemModel.getItemDiscounts().size() > 0) {
                // Each discount is recomputed from its setup amount, method and tax option with a
                // quantity factor of 1.0 and the item quantity. Only its tax fields are replaced,
                // so the discount amount itself is unchanged.
                for (DiscountInfoBaseModel discount : ticketItemModel.getItemDiscounts()) {
                    /// subtract from ticket total
                    totalBl.subtractTotal(_ticketParm, discount.getTotalAmount(), discount.getTotalTax());
                    /// calculate discount
                    discountDto = totalBl.calculateItemDiscountAndTax(_ticketParm.getTicketBaseModel().getIsTaxExempt(),
                            ticketItemModel.getItemNumbers().getTaxRate(),
                            ticketItemModel.getItemNumbers().getAmount(), 1.0,
                            FohHelper.getItemQty(ticketItemModel),
                            discount.getSetupAmount(),
                            discount.getDiscountMethod(), discount.getTaxOption(),
                            _ticketParm.getSettingData().getRoundingDigits());
                    /// set discount inside ticket item
                    discount.setTax(discountDto.getTax());
                    // The total tax and rounding difference are set together so the discount line
                    // stays consistent with the rounding rules of its new tax.
                    discount.setTotalTax(discountDto.getTotalTax());
                    discount.setRoundTaxDiff(discountDto.getRoundTaxDiff());
                    /// update ticket total
                    totalBl.calculateTotal(_ticketParm, discount.getTotalAmount(), discount.getTotalTax());
                }
                // Rolls the item's discounts into one amount and one tax at the configured
                // rounding digits, so the item row shows the sum of its recalculated discounts.
                double rollUpDiscountAmount = totalBl.getTotalItemDiscount(ticketItemModel.getItemDiscounts(),
                        _ticketParm.getSettingData().getRoundingDigits());
                double rollUpDiscountTax = totalBl.getTotalItemDiscountTax(ticketItemModel.getItemDiscounts(),
                        _ticketParm.getSettingData().getRoundingDigits());
                ticketItemModel.getItemNumbers().setRollUpItemDiscountAmount(rollUpDiscountAmount);
                ticketItemModel.getItemNumbers().setRollUpItemDiscountTax(rollUpDiscountTax);
            }

            /// check for item request
            if (ticketItemModel.getRequests().size() > 0) {
                // Request tax is the request amount times the item's tax rate as a percent. For an
                // amount of 10.00 at a rate of 8, 10.00 * 0.08 gives 0.80, which is then rounded
                // by quantity like the item tax.
                for (RequestInfoBaseModel request : ticketItemModel.getRequests()) {
                    /// subtract from ticket total
                    totalBl.subtractTotal(_ticketParm, request.getTotalAmount(), request.getTotalTax());
                    if (_ticketParm.getTicketBaseModel().getIsTaxExempt()) {
                        request.setTax(0.0);
                    } else {
                        double amount = request.getAmount();
                        double tax = amount * (ticketItemModel.getItemNumbers().getTaxRate() / 100);
                        request.setTax(tax);
                    }
                    priceDto = FohHelper.roundTicketAmount(_ticketParm, request.getTax(), request.getQty());
                    request.setTotalTax(priceDto.getTotalAmount());
                    request.setRoundTaxDiff(priceDto.getRoundAmountDiff());
                    /// update ticket total
                    totalBl.calculateTotal(_ticketParm, request.getTotalAmount(), request.getTotalTax());
                }
                // As with discounts, the requests' amounts and taxes are rolled up onto the item
                // so its totals include the recalculated request tax.
                double rollUpItemRequestAmount = totalBl.getTotalItemRequest(ticketItemModel.getRequests(),
                        _ticketParm.getSettingData().getRoundingDigits());
                double rollUpItemRequestTax = totalBl.getTotalItemRequestTax(ticketItemModel.getRequests(),
                        _ticketParm.getSettingData().getRoundingDigits());
                ticketItemModel.getItemNumbers().setRollUpItemRequestAmount(rollUpItemRequestAmount);
                ticketItemModel.getItemNumbers().setRollUpItemRequestTax(rollUpItemRequestTax);

            }
        }
        /// update ticket discount
        totalBl.recalculateTicketDiscount(_ticketParm);
        /// update tip amount
        totalBl.recalculateTips(_ticketParm, _ticketParm.getSettingData().getIsTipOnService(),
                _ticketParm.getSettingData().getIsTipOnServicePackage(),
                _ticketParm.getSettingData().getIsTipOnProduct());

    }

    /**
     * Clears the selection flag on every item whose index ticketBl reports as selected, so the
     * next command starts with nothing selected. Errors are shown rather than thrown.
     */
    private void deSelectItems() {
        try {
            List<Integer> listIndex = ticketBl.getSelectedItemIndexes(ticketParm);
            if (listIndex.size() > 0) {
                for (int index : listIndex) {
                    ticketParm.getTicketItems().get(index).setIsSelected(false);
                }
            }

        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Adds one product row to the ticket at the given amount, or for gift cards asks for a card
     * number first. The activity log and the redraw happen only on the non-gift-card path here,
     * because the gift card path continues in its keypad callback.
     */
    private void doAddItem(ProductBaseModel productItem, double amount,
                           UserInfoBaseModel userInfoModel) {
        try {
            if (productItem.getProductSalon().getMenuItemType().equals(MenuItemType.GIFT_CARD)) {
                // Reads the first company in the lookup, so an empty company list throws and ends
                // in the catch below.
                SharedCompanyBaseModel companyBaseModel = POSApplication.lookupWrapper
                        .getLookUpCompany().getCompanyBaseModels().get(0);
                // A company whose gift card type is MANUAL gets message t185 and no row. Any other
                // type opens a text keypad whose callback receives the product, amount and user.
                if (!companyBaseModel.getGiftCardType().equals(GiftCardType.MANUAL)) {
                    view.showKeypad(KeyPadType.STRING, 0.0,
                            "Enter Gift Card #", true, new GiftCardNumberKeypadCallback(this, productItem, amount, userInfoModel));
                } else {
                    view.showMessage(MESSAGE, null,
                            context.getString(R.string.t185));
                }
            } else {
                // Only SERVICE, SERVICE_PACKAGE and RETAIL add rows. Any other type adds nothing
                // here but still reaches the activity log below.
                switch (productItem.getProductSalon().getMenuItemType()) {
                    case SERVICE:
                        ticketBl.addMenuItemRow(ticketParm, productItem, MenuItemType.SERVICE, false, false, "",
                                GiftCardLogType.ACTIVATE_NEW, "", amount, "", productItem.getCategoryId(),
                                PackageUsageType.NONE, 0, ticketParm.getCurrentUserInfo(),
                                ticketParm.getCurrentAttendanceInfo(), 0, false, "");
                        break;
                    case SERVICE_PACKAGE:
                        // A new UUID is passed as the linking id for the package row and every one
                        // of its mapped service rows, which ties the items to their package on the
                        // ticket.
                        String _servicePackageItemId = UUID.randomUUID().toString();
                        ticketBl.addMenuItemRow(ticketParm, productItem, MenuItemType.SERVICE_PACKAGE, false,
                                false,
                                "", GiftCardLogType.ACTIVATE_NEW,
                                _servicePackageItemId, amount,
                                "", productItem.getCategoryId(),
                                PackageUsageType.NONE, 0,
                                ticketParm.getCurrentUserInfo(),
                                ticketParm.getCurrentAttendanceInfo(), 0, false, "");
                        if (productItem.getProductSalon().getServicePackageMaps().size() > 0) {

                            // Each mapped service is looked up in the main menu by its id and
                            // added at the map's price, not the product's price. A mapping whose
                            // menu item is not found is skipped without a message.
                            for (ServicePackageMapBaseModel servicePackageItem : productItem
                                    .getProductSalon().getServicePackageMaps()) {
                                ProductBaseModel serviceItem = POSApplication
                                        .lookupWrapper.getLookUpMainMenu()
                                        .getProductItem(servicePackageItem.getMapMenuItemId());
                                if (serviceItem != null) {
                                    ticketBl.addMenuItemRow(ticketParm, serviceItem,
                                            MenuItemType.SERVICE_PACKAGE_ITEM, false, false, "",
                                            GiftCardLogType.ACTIVATE_NEW, _servicePackageItemId,
                                            servicePackageItem.getPrice(), "",
                                            serviceItem.getCategoryId(),
                                            PackageUsageType.NONE, 0,
                                            ticketParm.getCurrentUserInfo(),
                                            ticketParm.getCurrentAttendanceInfo(), 0, false, "");
                                }
                            }
                        }
                        break;

                    case RETAIL:
                        ticketBl.addMenuItemRow(ticketParm, productItem, MenuItemType.RETAIL, false,
                                false,
                                "", GiftCardLogType.ACTIVATE_NEW,
                                "", amount, "", productItem.getCategoryId(),
                                PackageUsageType.NONE, 0,
                                ticketParm.getCurrentUserInfo(),
                                ticketParm.getCurrentAttendanceInfo(), 0,
                                false, "");
                        break;
                }


                // The log text holds the product's menu name and the formatted amount, and the log
                // belongs to the user passed in, not to the ticket's current user.
                ActivityLogModel activityLog = logBl.createActivityLog(ActivityLogAction.FIX_ADD_ITEM,
                        ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(),
                        ticketParm.getTicketBaseModel().getTicketNum(), userInfoModel,
                        String.format("ITEM = %s PRICE = %s",
                                productItem.getMenuName(), printCurrency(amount)));
                ticketParm.getActivityLogs().add(activityLog);
                // The new row is the last one, so the list is redrawn from the last index, and
                // then the presenter recomputes the totals.
                view.refreshTicketItemList(ticketParm.getTicketItems().size() - 1);
                fixTicketPresenter.refreshTicketTotal();
            }
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Asks for a flat tip amount with a decimal keypad and applies it in the OK callback. Cancel
     * leaves the ticket unchanged.
     */
    private void doAddTip(UserInfoBaseModel userInfo) {
        view.showKeypad(KeyPadType.DECIMAL, 0.0,
                "Enter Tip Amount", true, new DialogKeyPad.IDialogKeyPadCallback() {
                    @Override
                    public void onOkClicked(String code) {
                        try {
                            // Input that is not a number throws NumberFormatException, which the
                            // catch shows as an error before anything changes.
                            double tipAmount = Double.parseDouble(code);
                            // A tip of zero also clears each item's non-cash tip share, so no old
                            // split remains after the tips are zeroed.
                            if (tipAmount == 0.0d) {
                                for (TicketItemBaseModel ticketItem : ticketParm.getTicketItems()) {
                                    ticketItem.getItemNumbers().setNonCashTip(0.0);
                                }
                            }

                            // Return tickets store tips as negative values, so an entry of 5.00 on
                            // a return is applied as -5.00.
                            if (ticketParm.getTicketBaseModel().getIsReturn()) {
                                tipAmount = tipAmount * -1;
                            }
                            // addTips returns the amount it actually applied, and that value, not
                            // the typed one, goes into the log text.
                            double tipAdded = totalBl.addTips(ticketParm, TipType.TIP_FLAT, tipAmount,
                                    ticketParm.getSettingData().getIsTipOnService(),
                                    ticketParm.getSettingData().getIsTipOnServicePackage(),
                                    ticketParm.getSettingData().getIsTipOnProduct());
                            ActivityLogModel activityLog = logBl.createActivityLog(ActivityLogAction.FIX_ADD_TIPS,
                                    ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(),
                                    ticketParm.getTicketBaseModel().getTicketNum(), userInfo,
                                    String.format("Add tips %s to ticket #%s", printCurrency(tipAdded),
                                            ticketParm.getTicketBaseModel().getTicketNum()));
                            ticketParm.getActivityLogs().add(activityLog);
                            fixTicketPresenter.refreshTicketTotal();
                        } catch (Exception e) {
                            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
                        }
                    }

                    @Override
                    public void onCancelClicked() {

                    }
                });
    }

    /**
     * Returns the id of the first attendance record whose user id equals userId, or an empty
     * string when none matches or the list is empty.
     */
    private String getAttendanceId(List<AttendanceModel> attendanceList, String userId) {

        List<AttendanceModel> attList = RetroStream
                .getStream(attendanceList)
                .filter(attendance -> attendance.getUserInfo().getId().equals(userId))
                .collect(Collectors.toList());

        if (attList.size() > 0) {
            return attList.get(0).getId();
        } else {
            return "";
        }
    }

    /**
     * The only check made is that a ticket is loaded. A null ticket shows message t141 and returns
     * false, so callers stop without a null pointer failure.
     */
    private boolean isTicketOpen() {
        if (ticketParm == null) {
            view.showMessage(MESSAGE, null,
                    context.getString(R.string.t141));
            return false;
        }
        return true;
    }

    /**
     * Returns true only when the non-cash payment tips equal the sum of the items' non-cash tip
     * shares, otherwise it shows both sums in a monospace message. Payments of any type other than
     * CASH count as non-cash here.
     */
    private boolean isTipSplit() {
        ///check if tip create for non cash payment
        double nonCashTipFromPayment =
                RetroStream.getStream(ticketParm.getTicketPayments())
                        .filter(payment -> !payment.getPaymentType().equals(PaymentType.CASH))
                        .map(TicketPaymentBaseModel::getTip)
                        .collect(Collectors.summingDouble(tip -> tip));
        ///-----------------------------------------------------------
        ///calculate tip split for each employee

        double sumOfEmployeeTips = RetroStream.getStream(ticketParm.getTicketItems())
                .map(ticketItem -> ticketItem.getItemNumbers().getNonCashTip())
                .collect(Collectors.summingDouble(tip -> tip));

        // Both sums are rounded to two digits before comparing, which stops floating error from
        // failing the check. Credit tips of 5.00 against item shares of 2.50 and 2.50 pass. Shares
        // of 2.50 and 2.00 fail and show the message.
        if (roundNumber(nonCashTipFromPayment, 2) != roundNumber(sumOfEmployeeTips, 2)) {
            String message = "Tips for employees do not match !!!\n\n" +
                    String.format("TICKET NON-CASH TIPS    = %s\n", printCurrency(nonCashTipFromPayment)) +
                    String.format("EMPLOYEES NON-CASH TIPS = %s\n\n", printCurrency(sumOfEmployeeTips)) +
                    "Click on Split Tips to Fix";

            view.showMessageMonoSpace(MESSAGE, null, false, message);
            return false;
        }
        return true;

    }

    /**
     * Asks for confirmation before reconciling a date range, but only when the range does not
     * touch or span the active business date. A confirmed range continues in
     * ReconcileConfirmCallback with every argument passed through.
     */
    private void reconcileMonthlyTickets(Date businessDate, Date startDate, Date endDate,
                                         Date ticketDate, UserInfoBaseModel reconcileUser, String rangeDate) {
        // Business day 0 from the lookup is taken as the active day, and the cast assumes it is a
        // BusinessDayBaseModel.
        Date activeBusinessDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
        // The range is allowed only when neither end equals the active date and the active date is
        // not strictly inside the range. A range wholly before the active date passes, while one
        // starting before it and ending after it is refused.
        if (!startDate.equals(activeBusinessDate) && !endDate.equals(activeBusinessDate)
                && (!startDate.before(activeBusinessDate) || !endDate.after(activeBusinessDate))) {
            String message = String.format("%s\n\n%s - %s", context.getString(R.string.t351),
                    DateUtils.format(startDate, "MM/dd/yyyy", Locale.US),
                    DateUtils.format(endDate, "MM/dd/yyyy", Locale.US));
            view.showMessageWithCallback(MESSAGE, message, true, true,
                    new ReconcileConfirmCallback(this, businessDate, startDate, endDate, reconcileUser, rangeDate, ticketDate));
        } else {
            view.showMessage(MESSAGE, null, "Reconcile date cannot include today's date");
        }
    }

    /**
     * Opens a date range picker whose lower bound comes from getLastNumberOfMonth and whose upper
     * bound is the active business date shifted by subtract. The chosen range goes to
     * reconcileOptions.
     */
    public final void reconcileTickets(FragmentManager fragmentManager, Date businessDate,
                                       UserInfoBaseModel userInfoModel) {
        long activeBusinessDate = subtract(
                ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0))
                        .getBusinessDate(), 5, 1)
                .getTime();
        view.showDateRangePicker(fragmentManager, getLastNumberOfMonth(24), activeBusinessDate,
                (startDate, endDate) -> reconcileOptions(businessDate, userInfoModel, startDate, endDate));
    }


    /**
     * Checks the picked range and passes it on. A start on or after the active business date is
     * refused with message t399.
     */
    private void reconcileOptions(Date selectDate, UserInfoBaseModel reconcileUser, Date startDate, Date endDate) {
        Date activeBusinessDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
        if (startDate.before(activeBusinessDate)) {
            //Check for today
            if (endDate.equals(activeBusinessDate) || endDate.after(activeBusinessDate)) {
                endDate = subtract(activeBusinessDate, 5, 1);
            }
            // The formatted range text is built after the end date is clamped, so the text shows
            // the range that will actually be used.
            String rangeDate = String.format("%s - %s",
                    DateUtils.format(startDate, "MM/dd/yyyy", Locale.US),
                    DateUtils.format(endDate, "MM/dd/yyyy", Locale.US));
            //Check the range is within 31 days
            boolean isLessThanMonth = Utilities.isReportWithinDays(startDate, endDate, context, 31);
            // The range must pass Utilities.isReportWithinDays with a limit of 31 days. When it
            // does not, nothing more happens here.
            if (isLessThanMonth) {
                // The arguments are reordered on purpose: the active business date goes in as
                // businessDate and the originally selected date goes in as the ticket date.
                reconcileMonthlyTickets(activeBusinessDate, startDate, endDate, selectDate, reconcileUser, rangeDate);
            }
        } else {
            view.showMessage(MESSAGE, null, context.getString(R.string.t399));
        }
    }

    /**
     * A tag of "0" opens the add-tip keypad, and any other tag removes all tips at once and logs
     * the removed amount under the ticket's current user.
     */
    void applyTipOption(UserInfoBaseModel userInfoModel, SelectItem selectItem) {
        try {
            if (selectItem.getTag().equals("0")) {
                doAddTip(userInfoModel);
            } else {

                double tipRemoved = totalBl.removeTips(ticketParm);
                ActivityLogModel activityLog = logBl.createActivityLog(ActivityLogAction.FIX_REMOVE_TIPS,
                        ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(),
                        ticketParm.getTicketBaseModel().getTicketNum(), ticketParm.getCurrentUserInfo(),
                        String.format("Remove tips %s from ticket #%s",
                                printCurrency(tipRemoved),
                                ticketParm.getTicketBaseModel().getTicketNum()));
                ticketParm.getActivityLogs().add(activityLog);
                fixTicketPresenter.refreshTicketTotal();
            }
        } catch (Exception e) {
            view.showMessage(MESSAGE, null, e.getMessage());
        }
    }

    /**
     * A tag of "0" clears the exempt flag and recomputes tax, and any other tag sets the ticket
     * exempt. Each path logs its own action for the given user.
     */
    void applyTaxOption(UserInfoBaseModel userInfoModel, SelectItem selectItem) {
        try {
            ActivityLogModel activityLog;
            if (selectItem.getTag().equals("0")) {
                addRemoveTax(ticketParm, false);
                activityLog = logBl.createActivityLog(ActivityLogAction.ADD_TAX,
                        ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(),
                        ticketParm.getTicketBaseModel().getTicketNum(), userInfoModel,
                        String.format("Add tax to ticket #%s",
                                ticketParm.getTicketBaseModel().getTicketNum()));
                ticketParm.getActivityLogs().add(activityLog);
            } else {
                addRemoveTax(ticketParm, true);
                activityLog = logBl.createActivityLog(ActivityLogAction.REMOVE_TAX,
                        ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(),
                        ticketParm.getTicketBaseModel().getTicketNum(), userInfoModel,
                        String.format("Remove tax from ticket #%s",
                                ticketParm.getTicketBaseModel().getTicketNum()));
                ticketParm.getActivityLogs().add(activityLog);
            }
            // Every item's tax may have changed, so the whole list is redrawn from index 0 before
            // the totals are recomputed.
            view.refreshTicketItemList(0);
            fixTicketPresenter.refreshTicketTotal();
        } catch (Exception e) {
            view.showMessage(MESSAGE, null, e.getMessage());
        }
    }

    /**
     * Voids the given rows using the chosen reason's tag and name, clears the selection and
     * redraws everything.
     */
    void voidItemsFromSelection(List<Integer> listIndex, SelectItem selectItem) {
        try {
            fixTicketBl.voidItemSaveToList(ticketParm, listIndex, selectItem.getTag(),
                    selectItem.getName());
            deSelectItems();
            view.refreshTicketItemList(0);
            fixTicketPresenter.refreshTicketTotal();
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Runs the gift card return in the background only when there are payments to return. With an
     * empty payment list even the item log ids are left as they are. Success needs no action, and
     * a failure is shown as an error.
     */
    private void returnGiftCards(List<String> payments, List<String> giftCardLogId) {
        if (payments.size() > 0) {
            TinyTask.perform(() -> processGiftCardReturns(giftCardLogId, payments)).whenDone(
                    new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context);
                        }

                        @Override
                        public void onSuccess(Boolean item) {

                        }

                        @Override
                        public void onFail(Exception err) {
                            view.showMessage(ERROR, err.getStackTrace(), err.getMessage());
                        }
                    }).go();
        }
    }

    /**
     * Voids the selected rows. Sent items need a void reason picked from the lookup, and unsent
     * items are voided at once with an empty reason tag and name. Nothing happens when no row is
     * selected.
     */
    public final void voidSelectedItems() {
        try {
            if (isTicketOpen()) {
                List<Integer> listIndex = ticketBl.getSelectedItemIndexes(ticketParm);
                if (listIndex.size() > 0) {
                    /// check if there is any sent items
                    if (ruleBl.isThereSentItemsOnList(ticketParm, listIndex)) {
                        // When sent items are selected but no void reasons are set up, message
                        // t139 is shown and nothing is voided.
                        if (POSApplication.lookupWrapper.getLookUpVoidReason()
                                .getVoidReasonBaseModels().size() > 0) {

                            List<SelectItem> selectItemList = getVoidReason(
                                    POSApplication.lookupWrapper.getLookUpVoidReason()
                                            .getVoidReasonBaseModels());

                            view.showSelectList("Void Reason", selectItemList,
                                    item -> voidItemsFromSelection(listIndex, item));
                        } else {
                            view.showMessage(MESSAGE, null,
                                    context.getString(R.string.t139));
                        }
                    } else {
                        fixTicketBl.voidItemSaveToList(ticketParm, listIndex, "", "");
                        deSelectItems();
                        view.refreshTicketItemList(0);
                        fixTicketPresenter.refreshTicketTotal();
                    }
                }
            }
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * With no tip on the ticket the add-tip keypad opens at once. Otherwise the user first picks
     * between adding and removing through applyTipOption.
     */
    public final void showTipOptions(UserInfoBaseModel userInfo) {
        try {
            if (isTicketOpen()) {
                if (ticketParm.getTicketBaseModel().getTicketTotals()
                        .getTipAmt() == 0.0) {
                    doAddTip(userInfo);
                } else {
                    List<SelectItem> selectItem = DialogHelper.getTipOptions(context);
                    view.showSelectList("Tips", selectItem, item -> applyTipOption(userInfo, item));
                }
            }
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Always shows the tax choice list, and the picked item decides in applyTaxOption whether tax
     * is added or removed.
     */
    public final void showTaxOptions(UserInfoBaseModel userInfo) {
        try {
            if (isTicketOpen()) {
                List<SelectItem> selectItem = DialogHelper.getTaxOptions(context);
                view.showSelectList("Tax", selectItem, item -> applyTaxOption(userInfo, item));
            }
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Wipes every item's non-cash and credit tip, then spreads the ticket's tip again across the
     * employees on tip-eligible items. Several employees open the split screen, while a single
     * employee, or none, gets the whole tip at once.
     */
    public final void resetAndSplitTips(UserInfoBaseModel userInfoModel) {
        try {
            if (isTicketOpen()) {
                /// delete all non-cash tips from items list
                for (TicketItemBaseModel ticketItem : ticketParm.getTicketItems()) {
                    ticketItem.getItemNumbers().setNonCashTip(0.0);
                    ticketItem.getItemNumbers().setCreditTipAmount(0.0);
                }
                // The list is redrawn right after the wipe, so the cleared tips show even when
                // there is no tip to split.
                view.refreshTicketItemList(0);
                /// check if there is tip to split
                if (ticketParm.getTicketBaseModel().getTicketTotals()
                        .getTipAmt() != 0.0) {
                    // This gate counts every non-CASH payment, but the ratio below counts only
                    // CREDIT and DEBIT tips.
                    double nonCashTipFromPayment =
                            RetroStream.getStream(ticketParm.getTicketPayments())
                                    .filter(payment -> !payment.getPaymentType().equals(PaymentType.CASH))
                                    .map(TicketPaymentBaseModel::getTip)
                                    .collect(Collectors.summingDouble(tip -> tip));
                    if (nonCashTipFromPayment != 0.0) {
                        /// Non-Cash tip in %
                        double nonCashTip = 0;
                        double totalTip = 0;
                        // nonCashTip becomes the CREDIT and DEBIT share of all payment tips. A
                        // credit tip of 6.00 and a cash tip of 4.00 give a total of 10.00 and a
                        // ratio of 0.6. A total of zero gives a ratio of 0.
                        for (TicketPaymentBaseModel ticketPayment : ticketParm.getTicketPayments()) {
                            /// get non cash tips
                            if (ticketPayment.getPaymentType().equals(PaymentType.CREDIT) ||
                                    ticketPayment.getPaymentType().equals(PaymentType.DEBIT)) {
                                nonCashTip = nonCashTip + ticketPayment.getTip();
                            }
                            totalTip = totalTip + ticketPayment.getTip();
                        }
                        nonCashTip = totalTip != 0 ? nonCashTip / totalTip : 0;
                        List<String> userIds;
                        /// check if we need tip only tip-able item
                        if (POSApplication.lookupWrapper.getLookUpCompany()
                                .getCompanyBaseModels().get(0).getIsTipOnProduct()) {
                            userIds = RetroStream.getStream(ticketParm.getTicketItems())
                                    .filter(ticketItem -> ticketItem.getMenuItemType().equals(MenuItemType.SERVICE)
                                            || ticketItem.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)
                                            || ticketItem.getMenuItemType().equals(MenuItemType.RETAIL))
                                    .map(ticketItem -> ticketItem.getUserInfo().getId())
                                    .distinct()
                                    .collect(Collectors.toList());
                        } else {
                            userIds = RetroStream.getStream(ticketParm.getTicketItems())
                                    .filter(ticketItem -> ticketItem.getMenuItemType().equals(MenuItemType.SERVICE)
                                            || ticketItem.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM))
                                    .map(ticketItem -> ticketItem.getUserInfo().getId())
                                    .distinct()
                                    .collect(Collectors.toList());
                        }

                        /// Show Split Screen
                        if (userIds.size() > 0) {
                            if (userIds.size() > 1) {
                                // With more than one employee, ticketBl builds the split list from
                                // the ratio and the user ids, and the view shows the split screen
                                // with the total tip and the return flag.
                                List<EmployeeTipDto> listToSplit = ticketBl.getEmployeesForSplitTips(ticketParm, nonCashTip, userIds);
                                view.loadSplitTipFragment(listToSplit, totalTip, ticketParm.getTicketBaseModel().getIsReturn());
                            } else {
                                // A single employee receives the full tip total and the ratio
                                // directly. The nickname for the log falls back to an empty string
                                // when the employee is not in the lookup.
                                ticketBl.updateEmployeeTips(ticketParm, userIds.get(0), totalTip, nonCashTip);
                                EmployeeBaseModel employee = POSApplication.lookupWrapper.getLookUpEmployee().getItem(userIds.get(0));
                                String nickName = employee != null ? employee.getNickName() : "";
                                ActivityLogModel activityLog = logBl.createActivityLog(ActivityLogAction.FIX_SPLIT_TIP,
                                        ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(),
                                        ticketParm.getTicketBaseModel().getTicketNum(), userInfoModel,
                                        String.format("EMPLOYEE = %s TIP = %s",
                                                nickName, printCurrency(totalTip)));
                                ticketParm.getActivityLogs().add(activityLog);
                                view.refreshTicketItemList(0);
                            }

                        } else {
                            /// no tip-able item: give the tips to the first item's employee
                            ticketBl.updateEmployeeTips(ticketParm, ticketParm.getTicketItems().get(0).
                                            getUserInfo().getId(),
                                    totalTip, nonCashTip);

                            // The first item's employee is used, so a ticket with no items throws
                            // here and ends in the catch. After the log, message t441 is shown.
                            EmployeeBaseModel employee = POSApplication.lookupWrapper.getLookUpEmployee().
                                    getItem(ticketParm.getTicketItems().get(0).getUserInfo().getId());
                            String nickName = employee != null ? employee.getNickName() : "";
                            ActivityLogModel activityLog = logBl.createActivityLog(ActivityLogAction.FIX_SPLIT_TIP,
                                    ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(),
                                    ticketParm.getTicketBaseModel().getTicketNum(), userInfoModel,
                                    String.format("EMPLOYEE = %s TIP = %s",
                                            nickName, printCurrency(totalTip)));
                            ticketParm.getActivityLogs().add(activityLog);
                            view.refreshTicketItemList(0);
                            view.showMessage(MESSAGE, null,
                                    context.getString(R.string.t441));
                        }
                    }
                }

            }
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Recomputes all ticket totals and logs the result. The logged figure is the sum of the total,
     * the tip, the ticket discount amount and the ticket discount tax as they stand after the
     * recomputation.
     */
    public final void recalculateTotal(UserInfoBaseModel userInfoModel) {
        try {
            if (isTicketOpen()) {
                totalBl.recalculateTicketTotals(ticketParm);
                double ticketTotal = ticketParm.getTicketBaseModel().getTicketTotals().getTotal()
                        + ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt()
                        + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountAmount()
                        + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax();
                ActivityLogModel activityLog = logBl.createActivityLog(ActivityLogAction.FIX_RECALC_TOTAL,
                        ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(),
                        ticketParm.getTicketBaseModel().getTicketNum(), userInfoModel,
                        String.format("TICKET TOTAL = %s ", Utilities.printCurrency(ticketTotal)));

                ticketParm.getActivityLogs().add(activityLog);
                fixTicketPresenter.refreshTicketTotal();
            }
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Asks for a new price only when rows are selected, then applies it to every selected row
     * under the ticket's current user. A bad number is shown as an error inside the callback.
     */
    public final void changePrice() {
        try {
            if (isTicketOpen()) {
                List<Integer> listIndex = ticketBl.getSelectedItemIndexes(ticketParm);
                if (listIndex.size() > 0) {
                    view.showKeypad(KeyPadType.DECIMAL, 0.0,
                            "Enter Price", true, new DialogKeyPad.IDialogKeyPadCallback() {
                                @Override
                                public void onOkClicked(String code) {
                                    try {
                                        double amount = Double.parseDouble(code);
                                        fixTicketBl.changePriceFixTicket(ticketParm, amount, listIndex,
                                                ticketParm.getCurrentUserInfo());
                                        // listIndex is captured when the keypad opens, so the
                                        // price goes to the rows that were selected then, and the
                                        // list is redrawn from the first of them.
                                        view.refreshTicketItemList(listIndex.get(0));
                                        fixTicketPresenter.refreshTicketTotal();
                                    } catch (Exception e) {
                                        view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
                                    }
                                }

                                @Override
                                public void onCancelClicked() {
                                }
                            });
                }
            }
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public final void showTicketDatePicker(FragmentManager fragmentManager, Date ticketDate, UserInfoBaseModel userInfoModel) {
        Date activeBusinessDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
        // Only tickets from before the active business day can be moved. The picked date becomes
        // the ticket's new business day.
        if (ticketDate.before(activeBusinessDate)) {
            // The picker's callback receives the ticket's original date and the user, and the move
            // itself happens there.
            BsDateTimePicker dateTimePicker = new BsDateTimePicker(fragmentManager,
                    new MoveTicketDatePickerCallback(this, ticketDate, userInfoModel));
            dateTimePicker.showDatePicker(subtract(DateUtils.now(), 1, 24));
        } else {
            view.showMessage(MESSAGE, null, "Ticket must be prior to current business date");
        }
    }

    /**
     * Moves the selected rows to the given attendance record's technician, clears the selection
     * and redraws from the first moved row. With no rows selected, message t140 is shown.
     */
    public final void changeTechnician(AttendanceModel attendance, UserInfoBaseModel userInfoModel) {
        try {
            if (isTicketOpen()) {
                List<Integer> listIndex = ticketBl.getSelectedItemIndexes(ticketParm);
                if (listIndex.size() > 0) {
                    fixTicketBl.changeTechnicianFixTicket(ticketParm, listIndex, attendance, userInfoModel);
                    deSelectItems();
                    view.refreshTicketItemList(listIndex.get(0));
                } else {
                    view.showMessage(MESSAGE, null,
                            context.getString(R.string.t140));
                }
            }
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Asks for the unlock password only when the ticket's business date equals the first business
     * day in the lookup. For any other date nothing is shown.
     */
    public final void unlockTicket() {
        try {
            if (isTicketOpen()) {
                if (ticketParm.getTicketBaseModel().getBusinessDate()
                        .equals(POSApplication.lookupWrapper.getLookUpBusinessDay()
                                .getBusinessDayBaseModels()
                                .get(0).getBusinessDate())) {
                    // The password check and the unlock itself happen in
                    // UnlockTicketPasswordCallback, which receives this instance.
                    view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password (Unlock)", true, new UnlockTicketPasswordCallback(this));
                }
            }
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Applies a finished split: each entry sets one employee's tip and credit tip share and adds
     * one log line. The view then returns from the split screen to the fix screen and redraws the
     * list.
     */
    public final void applyEmployeeTips(List<EmployeeTipDto> employeeTipDtoList, UserInfoBaseModel userInfoModel) {
        try {
            for (EmployeeTipDto employee : employeeTipDtoList) {
                ticketBl.updateEmployeeTips(ticketParm, employee.getUserId(), employee.getTip(),
                        employee.getCreditTipPct());
                ActivityLogModel activityLog = logBl.createActivityLog(ActivityLogAction.FIX_SPLIT_TIP,
                        ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(),
                        ticketParm.getTicketBaseModel().getTicketNum(), userInfoModel,
                        String.format("EMPLOYEE = %s TIP = %s",
                                employee.getNickName(),
                                printCurrency(employee.getTip())));
                ticketParm.getActivityLogs().add(activityLog);
            }
            view.showFixTicketScreen();
            view.refreshTicketItemList(0);
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Refreshes the finish state of the ticket, builds its DTO on the calling thread and saves it
     * in the background. A null ticket is skipped without a message, unlike the commands that use
     * isTicketOpen.
     */
    public final void recalculateTicket() {
        try {
            if (ticketParm != null) {
                ticketBl.updateFinishTickets(ticketParm);
                // The DTO is built before the background task starts, so the save and the list
                // refresh both use the same object, taken from the ticket as it is at this moment.
                TicketDtoBaseModel ticketDto = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(),
                        ticketParm.getTicketItems(),
                        ticketParm.getTicketPayments());
                TinyTask.perform(() -> {
                            // The save uses the lookup's channel and the app's uid. The ticket
                            // list refreshes and the toast appears only after the save succeeds.
                            ticketDtoRepository.save(ticketDto, POSApplication.lookupWrapper.getChannel(),
                                    POSApplication.POSApp.getUid());
                            return Boolean.TRUE;
                        })
                        .whenDone(
                                new IDoThis<Boolean>() {
                                    @Override
                                    public GifDialog getDialog() {
                                        return AsyncDialog.createDialog(context,
                                                context.getString(R.string.t8));
                                    }

                                    @Override
                                    public void onSuccess(Boolean item) {
                                        fixTicketPresenter.refreshTicketList(ticketDto, ticketParm.getTicketBaseModel());
                                        ToastService.postToastMessage("Ticket status has been recalculated");
                                    }

                                    @Override
                                    public void onFail(Exception err) {
                                        view.showMessage(ERROR, err.getStackTrace(), err.getMessage());
                                    }
                                }).go();
            }
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Works out the price before adding the item. UNIQUE_PRICE looks the price up at once,
     * REQUEST_PRICE asks for it on a keypad, and any other price option adds nothing.
     */
    public final void addProductItem(ProductBaseModel productItem, UserInfoBaseModel userInfoModel) {
        try {
            if (isTicketOpen()) {
                switch (productItem.getPriceOption()) {
                    case UNIQUE_PRICE:
                        double price = 0;
                        // Retail items are priced at level 0. Other items use the price level of
                        // the ticket's current user from the employee lookup.
                        if (productItem.getProductSalon().getMenuItemType().equals(MenuItemType.RETAIL)) {
                            price = ticketItemBl.getItemPrice(productItem, 0);
                        } else {
                            String userId = ticketParm.getCurrentUserInfo().getId();
                            int level = POSApplication.lookupWrapper.getLookUpEmployee().getPriceLevel(userId);
                            price = ticketItemBl.getItemPrice(productItem, level);
                        }

                        doAddItem(productItem, price, userInfoModel);
                        break;

                    case REQUEST_PRICE:
                        view.showKeypad(KeyPadType.DECIMAL, 0.0,
                                "Enter Price", true, new DialogKeyPad.IDialogKeyPadCallback() {
                                    @Override
                                    public void onOkClicked(String code) {
                                        try {
                                            double price = Double.parseDouble(code);
                                            doAddItem(productItem, price, userInfoModel);
                                        } catch (Exception e) {
                                            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onCancelClicked() {
                                    }
                                });
                        break;
                }
            }
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Finalizing needs a fully paid ticket whose non-cash tips are split correctly, then a
     * confirmation with message t134. All arguments pass unchanged to
     * FinalizeTicketConfirmCallback.
     */
    public final void finalizeTicket(UserInfoBaseModel userInfoModel, List<TicketItemBaseModel> deletedItem,
                                     List<AttendanceModel> attendanceList, List<DailySurchargeModel> dailySurchargeList,
                                     CustomerInfoBaseModel customerInfo, double taxRate) {
        try {
            if (isTicketOpen()) {
                if (ruleBl.isTicketPaid(ticketParm)) {
                    // When the split check fails, isTipSplit has already shown its own message, so
                    // nothing more is shown here.
                    if (isTipSplit()) {
                        view.showMessageWithCallback(MESSAGE, context.getString(R.string.t134), true, true,
                                new FinalizeTicketConfirmCallback(this, userInfoModel, deletedItem, attendanceList,
                                        dailySurchargeList, customerInfo, taxRate));
                    }
                } else {
                    view.showMessage(MESSAGE, null, context.getString(R.string.t137));
                }
            }
        } catch (Exception e) {
            view.showMessage(ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /// clears returned gift card logs from the items and pays the gift card payments back ("index|accountId")
    private Boolean processGiftCardReturns(List<String> logIds, List<String> payments) {
        // Any item whose gift card log id appears in logIds has its link cleared, which detaches
        // those items from the returned cards.
        if (logIds.size() > 0) {
            for (TicketItemBaseModel ticketItemModel : ticketParm.getTicketItems()) {
                if (logIds.contains(ticketItemModel.getGiftCardLogId())) {
                    ticketItemModel.setGiftCardLogId("");
                }
            }
        }
        String[] tmpR;
        // Each entry must split on "|" into exactly two parts, and other entries are skipped. For
        // "1|acct", payment index 1 is read, its amount plus tip from FohHelper.addTip is
        // computed, and that sum is paid back to account acct.
        for (String tmp : payments) {
            tmpR = tmp.split("\\|");
            if (tmpR.length == 2) {
                TicketPaymentBaseModel ticketPaymentModel =
                        ticketParm.getTicketPayments().get(Integer.parseInt(tmpR[0]));
                double tipAmt = ticketPaymentModel.getAmount();
                tipAmt = FohHelper.addTip(ticketPaymentModel, tipAmt);
                giftCardAccountRepository.payGiftCardBalanceById(tmpR[1], tipAmt, 0);
            }
        }
        return true;
    }

    /**
     * Without a payment presenter the user is told to open the Payment tab. With one, the saved
     * copies of this ticket load in the background and are handed to startTransaction.
     */
    public final void processPayments(FixPaymentPresenter paymentPresenter) {
        if (paymentPresenter == null) {
            view.showMessage(MESSAGE, null,
                    "Please go to the Payment tab and try again");
        } else {
            // A null ticket ends the call without a message, because isTicketOpen is not used
            // here.
            if (ticketParm != null) {
                TinyTask.perform(() -> ticketDtoSaveRepository.getSavedTicket(ticketParm.getTicketBaseModel().getId(),
                        POSApplication.POSApp.getUid())).
                        whenDone(new IDoThis<List<TicketDtoSaveBaseModel>>() {
                            @Override
                            public GifDialog getDialog() {
                                return AsyncDialog.createDialog(context,
                                        context.getString(R.string.t9));
                            }

                            @Override
                            public void onSuccess(List<TicketDtoSaveBaseModel> item) {
                                paymentPresenter.startTransaction(item);
                            }

                            @Override
                            public void onFail(Exception err) {
                                view.showMessage(ERROR, err.getStackTrace(), err.getMessage());
                            }
                        }).go();
            }
        }
    }
}
