/*
 * Applies a membership discount to the open ticket from the payment screen, or removes one.
 * checkMembershipAccess requires the discount-ticket right, either for the current user or through
 * a typed password. It then either opens the membership scan or offers a choice between scanning
 * again and removing the current membership. applyMembershipDiscount finds the first company's
 * program for the member's type and adds either one ticket discount or per-item discounts,
 * counting monthly free and limited items against the member's usage in the current monthly
 * period. Apply and remove both save the affected membership record, when there is one, together
 * with the serialized ticket in one batch through TinyTask, then refresh the amount due, the
 * payment fragment and the item list.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.scanmembership;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.DiscountBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.MembershipLimitLimitBaseModel;
import com.pelrirex.pos.model.MembershipProgramBaseModel;
import com.pelrirex.pos.model.MonthlyUsedItemsBaseModel;
import com.pelrirex.pos.model.dto.DateRangeDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentView;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class ScanMemberShip {

    /**
     * Ticket's info.
     */
    private final TicketParm ticketParm;

    /**
     * Used only to refresh the amount due after a successful save.
     */
    private final PaymentPresenter paymentPresenter;

    /**
     * Ticket-screen callbacks: opens the membership scan fragment, and after a save reloads the
     * payment fragment and the item list.
     */
    private final PaymentPresenter.CallBackListener ticketPresenter;
    /**
     * Supplies resource strings, the membership option list, the async progress dialog and the
     * password check.
     */
    private final Context context;
    /**
     * Methods from view.
     */
    private final PaymentView view;

    /**
     * constructor.
     */
    public ScanMemberShip(PaymentView view, PaymentPresenter paymentPresenter,
        PaymentPresenter.CallBackListener ticketPresenter, Context context,
        TicketParm ticketParm) {

        this.view = view;

        this.paymentPresenter = paymentPresenter;

        this.ticketPresenter = ticketPresenter;
        this.context = context;
        this.ticketParm = ticketParm;

        // Fills the @Inject fields declared below, so dbService, ruleBl, discountBl and dtoMakerBl
        // are null until this line runs; every method here depends on them.
        POSApplication.ServicesComponent.inject(this);
    }

    @Inject
    public DBService dbService;

    @Inject
    public RuleBl ruleBl;

    @Inject
    public DiscountBl discountBl;

    @Inject
    public DtoMakerBl dtoMakerBl;

    /**
     * Opens the membership scan, or the options for the membership already on the ticket,
     * once the user is allowed to discount tickets.
     */
    public final void checkMembershipAccess() {
        try {
            // The current user's own right is checked first; the password keypad is the fallback
            // only when the user lacks the discount-ticket function.
            if (ruleBl.isFunctionAllowByUserId(ticketParm.getCurrentUserInfo().getId(),
                FunctionAccessConst.DISCOUNT_TICKET)) {
                // With no membership on the ticket, the user goes straight to scanning; otherwise
                // they choose between rescanning and removal in handleScanSelection.
                if (TextUtils.isEmpty(ticketParm.getTicketBaseModel().getMembershipId())) {
                    ticketPresenter.loadScanMembershipFragment();
                } else {
                    final List<SelectItem> options = DialogHelper.getMembershipOptions(context);
                    view.showSelectList(context.getString(R.string.c183), options,
                        this::handleScanSelection);
                }
            } else {
                // The password path repeats the same branching as the user path once the password
                // grants the right.
                String title = "Password";
                view.showKeypadPassword(KeyPadType.PASSWORD, 0D, title, true,
                    new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {

                        @Override public void onOkClicked(String password) {
                            try {

                                // A password that does not grant the right closes the keypad with
                                // no message and no further action, the same as cancelling.
                                if (ruleBl.isFunctionAllowByPassword(context, password,
                                    FunctionAccessConst.DISCOUNT_TICKET)) {
                                    if (TextUtils.isEmpty(
                                        ticketParm.getTicketBaseModel().getMembershipId())) {
                                        ticketPresenter.loadScanMembershipFragment();
                                    } else {
                                        final List<SelectItem> options =
                                            DialogHelper.getMembershipOptions(context);
                                        view.showSelectList(context.getString(R.string.c183),
                                            options, ScanMemberShip.this::handleScanSelection);
                                    }
                                }
                            } catch (Exception ex) {
                                // Errors inside the keypad callback are caught here because they
                                // happen after the outer try has already returned.
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(),
                                    ex.getMessage());
                            }
                        }

                        @Override public void onCancelClicked() {
                        }
                    });
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Apply membership discount.
     *
     * @param membershipRec Membership record object
     */
    public final void applyMembershipDiscount(EMembershipBaseModel membershipRec) {
        try {
            // Commission type and employee rate come from the first company entry and are passed
            // unchanged to every discount call below.
            final CommissionByType commissionType =
                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)
                    .getMembership().getCommissionByType();
            final double commissionRate =
                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)
                    .getCompanySalon().getCommissionByTypeEmployeePct();
            // Collects every program whose membership type equals the member's type; only the
            // first match is used afterwards.
            final List<MembershipProgramBaseModel> result =
                RetroStream.getStream(POSApplication.lookupWrapper.getLookUpCompany()
                    .getCompanyBaseModels().get(0).getMembership().getMembershipPrograms())
                    .filter(program -> isSameMembershipProgram(membershipRec, program))
                    .collect(Collectors.toList());

            // With no matching program, or with no open discount available, the method returns
            // without a message and saves nothing.
            if (result.size() > 0) {
                DiscountBaseModel discountRec =
                    POSApplication.lookupWrapper.getLookUpDiscount().getOpenDiscount();

                if (discountRec != null) {
                    // The open discount is reused as a template: its name, amount and method are
                    // overwritten from the matched program.
                    discountRec.setDiscountName(context.getString(R.string.l330));
                    discountRec.setAmount(result.get(0).getDiscount());
                    if (result.get(0).getIsFlatAmount()) {
                        discountRec.setDiscountMethod(DiscountMethod.AMOUNT);
                    } else {
                        discountRec.setDiscountMethod(DiscountMethod.PERCENT);
                    }

                    // Clears membership discounts already on the ticket for this member before new
                    // ones are added, so rescanning starts from a ticket without them.
                    discountBl.removeAllMembershipDiscount(ticketParm, membershipRec);

                    final List<Object> deletedDiscounts = new ArrayList<>();

                    // A program flagged for the whole ticket gets one ticket-level discount;
                    // otherwise each program item on the ticket is discounted separately below.
                    if (result.get(0).getIsApplyTicket()) {
                        final String error =
                            discountBl.addTicketDiscount(deletedDiscounts, ticketParm, discountRec,
                                false, true, commissionType, commissionRate, null);
                        // A non-empty string from addTicketDiscount is a message for the user, not
                        // an exception, so processing continues and the ticket is still saved.
                        if (!TextUtils.isEmpty(error)) {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, error);
                        }
                    } else {
                        // A second open discount set to 100 percent, used for items that are still
                        // within their monthly free allowance.
                        DiscountBaseModel freeDiscountRec =
                            POSApplication.lookupWrapper.getLookUpDiscount().getOpenDiscount();

                        freeDiscountRec.setDiscountName(context.getString(R.string.l330));
                        freeDiscountRec.setDiscountMethod(DiscountMethod.PERCENT);
                        freeDiscountRec.setAmount(100D);

                        final Date todayDate = DateUtils.today();

                        MonthlyUsedItemsBaseModel monthlyItemRec;

                        for (int i = 0; i < ticketParm.getTicketItems().size(); i++) {
                            // Ticket items not flagged as part of a membership program get no
                            // membership discount at all.
                            if (ticketParm.getTicketItems().get(i).getIsInMembershipProgram()) {
                                final int itemIndex = i;

                                // The period depends only on the activation date and today, so it
                                // is the same for every item in this loop.
                                final DateRangeDto dateRangeRec =
                                    getDateRange(membershipRec.getActivationDt());

                                // The monthly free list is checked first; an item listed there
                                // never reaches the monthly limits list below.
                                List<MembershipLimitLimitBaseModel> freeItemLimits =
                                    RetroStream.getStream(result.get(0).getMonthlyFree())
                                        .filter(limit -> limit.getMenuItemId().equals(
                                            ticketParm.getTicketItems().get(itemIndex).getMenuItemId()))
                                        .collect(Collectors.toList());

                                if (freeItemLimits.size() > 0) {
                                    // Counts this member's free uses of the same menu item dated
                                    // within the period, with both ends inclusive.
                                    long usedFreeCount = RetroStream
                                        .getStream(membershipRec.getMonthlyFree())
                                        .filter(used -> used.getMenuItemId().equals(
                                            ticketParm.getTicketItems().get(itemIndex).getMenuItemId()))
                                        .filter(used -> used.getUsedDt().equals(dateRangeRec.getFromDate())
                                            || used.getUsedDt().after(dateRangeRec.getFromDate()))
                                        .filter(used -> used.getUsedDt().equals(dateRangeRec.getToDate())
                                            || used.getUsedDt().before(dateRangeRec.getToDate()))
                                        .count();

                                    // Under the limit the item is free and a use dated today is
                                    // appended to the member's free list. Because the count above
                                    // re-reads that list on each pass, a second copy of the same
                                    // item on this ticket sees the new use: with a limit of 1 and
                                    // no earlier uses, the first copy is free and the second gets
                                    // the regular discount.
                                    if (usedFreeCount < freeItemLimits.get(0).getMonthlyLimit()) {
                                        discountBl
                                            .addItemDiscount(deletedDiscounts, ticketParm, i,
                                                freeDiscountRec, commissionType, commissionRate,
                                                false, true, null);

                                        monthlyItemRec = createMonthlyItem(
                                            ticketParm.getTicketItems().get(i).getId(),
                                            ticketParm.getTicketItems().get(i).getMenuItemId(),
                                            ticketParm.getTicketItems().get(i).getItemName(),
                                            todayDate);
                                        membershipRec.getMonthlyFree().add(monthlyItemRec);
                                    } else {
                                        // Once the free allowance is used up, the item falls back
                                        // to the program's regular discount rather than none.
                                        discountBl
                                            .addItemDiscount(deletedDiscounts, ticketParm, i,
                                                discountRec, commissionType, commissionRate, false,
                                                true, null);
                                    }
                                } else {
                                    // Items with a monthly limit but no free allowance get the
                                    // regular discount only while their use count is below the
                                    // limit.
                                    List<MembershipLimitLimitBaseModel> limitItemLimits =
                                        RetroStream.getStream(result.get(0).getMonthlyLimits())
                                            .filter(limit -> limit.getMenuItemId().equals(
                                                ticketParm.getTicketItems().get(itemIndex).getMenuItemId()))
                                            .collect(Collectors.toList());
                                    if (limitItemLimits.size() > 0) {
                                        long usedLimitCount = RetroStream.getStream(
                                            membershipRec.getMonthlyLimits())
                                            .filter(used -> used.getMenuItemId().equals(
                                                ticketParm.getTicketItems().get(itemIndex).getMenuItemId()))
                                            .filter(used -> used.getUsedDt().equals(dateRangeRec.getFromDate())
                                                || used.getUsedDt().after(dateRangeRec.getFromDate()))
                                            .filter(used -> used.getUsedDt().equals(dateRangeRec.getToDate())
                                                || used.getUsedDt().before(dateRangeRec.getToDate()))
                                            .count();

                                        // Each discounted use is recorded, so with a limit of 2
                                        // and one earlier use in the period, one more copy is
                                        // discounted and later copies are not.
                                        if (usedLimitCount < limitItemLimits.get(0)
                                            .getMonthlyLimit()) {
                                            discountBl
                                                .addItemDiscount(deletedDiscounts, ticketParm, i,
                                                    discountRec, commissionType, commissionRate,
                                                    false, true, null);

                                            monthlyItemRec = createMonthlyItem(
                                                ticketParm.getTicketItems().get(i).getId(),
                                                ticketParm.getTicketItems().get(i).getMenuItemId(),
                                                ticketParm.getTicketItems().get(i).getItemName(),
                                                todayDate);
                                            membershipRec.getMonthlyLimits().add(monthlyItemRec);
                                        }
                                    } else {
                                        // Program items listed under neither free nor limits get
                                        // the regular discount with no usage tracking.
                                        discountBl
                                            .addItemDiscount(deletedDiscounts, ticketParm, i,
                                                discountRec, commissionType, commissionRate, false,
                                                true, null);
                                    }
                                }
                            }
                        }
                    }

                    // The saved batch holds the membership record, including any usage entries
                    // appended above, and the serialized ticket.
                    final List<Object> saveList = new ArrayList<>();

                    saveList.add(membershipRec);
                    // The membership id must be set before makeTicketString so that the saved
                    // ticket carries it.
                    ticketParm.getTicketBaseModel().setMembershipId(membershipRec.getId());

                    saveList.add(dtoMakerBl
                        .makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(),
                            ticketParm.getTicketPayments()));
                    // The save runs as a TinyTask with the async dialog shown; failures are
                    // reported as errors and success refreshes the amount due and both ticket
                    // views.
                    TinyTask.perform(() -> saveMembershipBatch(saveList))
                        .whenDone(new IDoThis<Boolean>() {

                            @Override public GifDialog getDialog() {
                                return AsyncDialog.createDialog(context);
                            }

                            @Override public void onFail(Exception exp) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, exp.getStackTrace(),
                                    exp.getMessage());
                            }

                            @Override public void onSuccess(Boolean result) {

                                paymentPresenter.refreshAmountDue();
                                ticketPresenter.reloadPaymentFragment();
                                // The item list is refreshed at its last index.
                                ticketPresenter.refreshTicketItemList(
                                    ticketParm.getTicketItems().size() - 1);
                            }
                        }).go();
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Monthly period that starts on the activation day of the current or previous month.
     */
    private DateRangeDto getDateRange(Date activationDate) {
        // Only the day of month is taken from the activation date; the month and year come from
        // today.
        DateRangeDto dateRangeRec = new DateRangeDto();
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(activationDate);
        final int day1 = calendar.get(Calendar.DATE);
        calendar.setTime(DateUtils.today());
        final int todayDay = calendar.get(Calendar.DATE);
        final int monthNumber = calendar.get(Calendar.MONTH);

        // If today's day of month has reached the activation day, the period starts this month;
        // otherwise it starts in the previous month.
        if (todayDay >= day1) {
            calendar.set(Calendar.MONTH, monthNumber);
            calendar.set(Calendar.DATE, day1);
            dateRangeRec.setFromDate(calendar.getTime());
            dateRangeRec.setToDate(DateUtils.add(dateRangeRec.getFromDate(), Calendar.MONTH, 1));
        } else {
            // In January, month minus one relies on the lenient Calendar rolling back to December
            // of the previous year.
            calendar.set(Calendar.MONTH, monthNumber - 1);
            calendar.set(Calendar.DATE, day1);
            dateRangeRec.setFromDate(calendar.getTime());
            dateRangeRec.setToDate(DateUtils.add(dateRangeRec.getFromDate(), Calendar.MONTH, 1));
        }
        return dateRangeRec;
    }

    /**
     * Builds one usage entry that links the ticket item to its menu item, dated with the day the
     * discount was applied.
     */
    private MonthlyUsedItemsBaseModel createMonthlyItem(String ticketItemId, String menuItemId,
        String itemName, Date todayDate) {
        MonthlyUsedItemsBaseModel monthlyUsed = new MonthlyUsedItemsBaseModel();
        monthlyUsed.setTicketItemId(ticketItemId);
        monthlyUsed.setMenuItemId(menuItemId);
        monthlyUsed.setMenuName(itemName);
        monthlyUsed.setUsedDt(todayDate);
        return monthlyUsed;
    }

    /**
     * Body of the apply task; it always returns TRUE, so the Boolean handed to onSuccess carries
     * no status and failures reach onFail only as exceptions.
     */
    private Boolean saveMembershipBatch(List<Object> saveList) {
        Utilities.sleeper(dbService
            .saveBatch(saveList, POSApplication.lookupWrapper.getChannel(),
                POSApplication.POSApp.getUid(), true));
        return Boolean.TRUE;
    }

    /**
     * Body of the removal task; it clears the ticket's membership id and serializes the ticket
     * inside the task, so the saved ticket no longer carries the membership.
     */
    private Boolean saveMembershipRemoval(List<Object> saveList) {
        ticketParm.getTicketBaseModel().setMembershipId("");

        saveList.add(dtoMakerBl
            .makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(),
                ticketParm.getTicketPayments()));

        Utilities.sleeper(dbService
            .saveBatch(saveList, POSApplication.lookupWrapper.getChannel(),
                POSApplication.POSApp.getUid(), true));
        return Boolean.TRUE;
    }

    /**
     * Programs match members by membership type alone.
     */
    static boolean isSameMembershipProgram(EMembershipBaseModel membershipRec, MembershipProgramBaseModel program) {
        return program.getMembershipType().equals(membershipRec.getMembershipType());
    }

    /**
     * Matches a loaded membership by its id against the id stored on the ticket.
     */
    static boolean isSameMembershipId(String membershipString, EMembershipBaseModel membership) {
        return membership.getId().equals(membershipString);
    }

    /**
     * Tag "0" starts a new scan; any other tag removes the membership currently on the ticket.
     */
    void handleScanSelection(SelectItem item) {
        if (item.getTag().equals("0")) {
            ticketPresenter.loadScanMembershipFragment();
        } else {
            removeMembership(ticketParm.getTicketBaseModel().getMembershipId());
        }
    }

    private void removeMembership(String membershipString) {
        try {
            final List<Object> saveList = new ArrayList<>();

            // Looks up the ticket's membership id among the loaded memberships; only the first
            // match is used.
            final List<EMembershipBaseModel> membershipResult = RetroStream
                .getStream(
                    POSApplication.lookupWrapper.getLookUpMembership().getMembershipBaseModels())
                .filter(membership -> isSameMembershipId(membershipString, membership))
                .collect(Collectors.toList());

            if (membershipResult.size() > 0) {
                // When the member is found, its record joins the save batch along with the ticket.
                discountBl.removeAllMembershipDiscount(ticketParm, membershipResult.get(0));
                saveList.add(membershipResult.get(0));
            } else {
                // When no member is found, membership discounts are still removed and only the
                // ticket is saved.
                discountBl.removeAllMembershipDiscount(ticketParm, null);
            }

            // Same completion handling as the apply path: an error dialog on failure, and on
            // success a refresh of the amount due, the payment fragment and the item list.
            TinyTask.perform(() -> saveMembershipRemoval(saveList)).whenDone(new IDoThis<Boolean>() {

                @Override public GifDialog getDialog() {
                    return AsyncDialog.createDialog(context);
                }

                @Override public void onFail(Exception exp) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, exp.getStackTrace(), exp.getMessage());
                }

                @Override public void onSuccess(Boolean result) {
                    paymentPresenter.refreshAmountDue();
                    ticketPresenter.reloadPaymentFragment();
                    ticketPresenter.refreshTicketItemList(
                        ticketParm.getTicketItems().size() - 1);
                }
            }).go();
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }
}
