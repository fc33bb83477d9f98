/*
 * Voids the selected lines of the open ticket held in the shared TicketParm and saves the result.
 * startVoidItem asks ruleBl whether sent items are among the selection. If so, it requires a void
 * right or a password before it opens the void-reason screen; otherwise it voids the lines at once
 * with no reason. voidSelectedItems is the path taken after a reason is chosen. Both paths run
 * voidTicketItem inside TinyTask.perform, save the collected JobCombo in one batch, update service
 * counts for the affected attendance ids and then refresh the view through the presenter.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.voiditem;

import android.content.Context;
import android.text.TextUtils;

import app.helpers.HelperUtils;

import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.CustomerBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.VoidInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Void item/package
 */
public class VoidItem {

    /**
     * The services below are filled by the ServicesComponent.inject call in the constructor, so
     * they stay null until that call has run.
     */
    @Inject
    public DtoMakerBl dtoMakerBl;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public TicketBl ticketBl;
    @Inject
    public TurnBl turnBl;
    @Inject
    public TotalBl totalBl;
    @Inject
    public LogBl logBl;
    @Inject
    public CustomerBl customerBl;
    @Inject
    public DBService dbService;

    private final FastTicketView view;
    private final FastTicketPresenter ticketPresenter;
    private final Context context;
    /**
     * The live ticket. voidTicketItem changes its items, totals and JobCombo in place, and the
     * success callbacks read it again to refresh the screen.
     */
    private final TicketParm ticketParm;

    public VoidItem(final FastTicketView ticketView, final FastTicketPresenter presenter, final Context context,
            final TicketParm ticketParm) {
        view = ticketView;
        ticketPresenter = presenter;
        this.context = context;
        this.ticketParm = ticketParm;
        // Injection has to happen here because every public method reaches ticketBl, ruleBl or the
        // other injected services.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Voids the given rows with the chosen reason and acting user, then saves. voidSelectedItems
     * runs it inside TinyTask.perform. Returns the attendance ids of the sent lines that were
     * voided; the same ids are handed to turnBl.updateServiceCount.
     */
    public List<String> selectVoidReasonResult(final List<Integer> selectedList, final String reasonId,
            final String reasonName, final UserInfoBaseModel logUserInfo) throws Exception {
        // A fresh JobCombo gathers every add and remove that voidTicketItem produces, so they can
        // be saved as one batch. It must be set first, because voidTicketItem writes into
        // ticketParm.getJobCombo().
        ticketParm.setJobCombo(new JobCombo());
        List<String> ticketItemList = voidTicketItem(ticketParm, selectedList, reasonId, reasonName, logUserInfo);
        //save ticket
        if (ticketParm.getJobCombo().getAddObjects().size() > 0 || ticketParm.getJobCombo().getRemoveObjects().size() > 0) {
            // The ticket DTO is built after the void, so it reflects the reduced item list and
            // totals. It refreshes the lookup copy and is added last to the same batch.
            TicketDtoBaseModel ticketDto = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(),
                    ticketParm.getTicketPayments());
            POSApplication.lookupWrapper.getLookUpTicketDto().updateTicket(ticketDto);
            ticketParm.getJobCombo().getAddObjects().add(ticketDto);
            dbService.saveBatchComboAsync(ticketParm.getJobCombo(), POSApplication.lookupWrapper.getChannel(),
                    POSApplication.POSApp.getUid(), true);
            // The combo is cleared only after a save. If nothing was queued, the empty combo stays
            // on ticketParm.
            ticketParm.setJobCombo(null);
        }
        // Only sent lines that were voided add attendance ids, so a void of unsent lines alone
        // skips the service-count update.
        if (ticketItemList.size() > 0) {
            List newList = turnBl.updateServiceCount(ticketItemList);
            if (newList.size() > 0) {
                // The untyped list from updateServiceCount is copied into an ArrayList for
                // saveBatchAsync.
                ArrayList arrayList = new ArrayList<>(newList);
                dbService.saveBatchAsync(arrayList, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
            }
        }
        return ticketItemList;
    }

    /**
     * Same flow as selectVoidReasonResult but with an empty reason id and name and a null log
     * user. startVoidItem uses it when no reason screen is needed.
     */
    public List<String> voidItemClickResult(final List<Integer> selectedList) throws Exception {
        ticketParm.setJobCombo(new JobCombo());
        List<String> ticketItemList = voidTicketItem(ticketParm, selectedList, "", "", null);
        //save ticket
        if (ticketParm.getJobCombo().getAddObjects().size() > 0 || ticketParm.getJobCombo().getRemoveObjects().size() > 0) {
            TicketDtoBaseModel ticketDto = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(),
                    ticketParm.getTicketPayments());
            POSApplication.lookupWrapper.getLookUpTicketDto().updateTicket(ticketDto);
            ticketParm.getJobCombo().getAddObjects().add(ticketDto);
            dbService.saveBatchComboAsync(ticketParm.getJobCombo(), POSApplication.lookupWrapper.getChannel(),
                    POSApplication.POSApp.getUid(), true);
            ticketParm.setJobCombo(null);
        }
        if (ticketItemList.size() > 0) {
            List newList = turnBl.updateServiceCount(ticketItemList);
            if (newList.size() > 0) {
                ArrayList arrayList = new ArrayList<>(newList);
                dbService.saveBatchAsync(arrayList, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
            }
        }
        return ticketItemList;
    }

    /**
     * Core void on the live ticket, done in three passes. The first collects linked ids from the
     * selection, the second removes the selected lines, and the third removes every remaining line
     * that shares a collected package group id. Sent lines get a VoidInfo and an activity log and
     * are queued in the JobCombo; unsent lines are simply dropped. Returns the distinct attendance
     * ids of the sent lines that were voided.
     */
    private List<String> voidTicketItem(final TicketParm ticketParm, final List<Integer> selectedIndexArray,
            final String voidReasonId, final String voidReasonName,
            final UserInfoBaseModel logUserInfo) throws Exception {
        final ArrayList<String> groupIdList = new ArrayList<>();
        // groupIdList drives the third pass that removes sibling lines. allPackageGroupIdList
        // holds only pre-paid package group ids and goes to removeGiftAndPrepaidPackages.
        final ArrayList<String> allPackageGroupIdList = new ArrayList<>();
        final ArrayList<String> allGiftCardIdList = new ArrayList<>();
        final ArrayList<String> promotionIdList = new ArrayList<>();
        final ArrayList<String> memberShipIdList = new ArrayList<>();
        ActivityLogModel activityLogModel;
        // This pass reads lines by their original indexes, before anything is removed, so it has
        // to finish before the removal loop starts.
        for (final int selectedIndex : selectedIndexArray) {
            switch (ticketParm.getTicketItems().get(selectedIndex).getMenuItemType()) {
                case GIFT_CARD:
                    final String giftSelectedIndex = ticketParm.getTicketItems().get(selectedIndex).getGiftCardLogId();
                    // Each gift card log id is kept once, and lines with an empty id are skipped;
                    // membership ids below follow the same rule.
                    if (!TextUtils.isEmpty(giftSelectedIndex) && !allGiftCardIdList.contains(giftSelectedIndex)) {
                        allGiftCardIdList.add(giftSelectedIndex);
                    }
                    break;
                case MEMBERSHIP:
                    final String membershipSelectedIndex = ticketParm.getTicketItems().get(selectedIndex).getMembershipId();
                    if (!TextUtils.isEmpty(membershipSelectedIndex) && !memberShipIdList.contains(membershipSelectedIndex)) {
                        memberShipIdList.add(membershipSelectedIndex);
                    }
                    break;
                case SERVICE:
                    final String packageMapInId = ticketParm.getTicketItems().get(selectedIndex).getPackageMapId();
                    // For a service paid from a pre-paid package,
                    // customerBl.returnPrePaidItemUsageCount gets the package map id and the line
                    // quantity. Each PrePaidPackageModel it yields is queued in the JobCombo.
                    if (!TextUtils.isEmpty(packageMapInId)) {
                        for (final PrePaidPackageModel prePaidPackage : customerBl.returnPrePaidItemUsageCount(packageMapInId,
                                ticketParm.getTicketItems().get(selectedIndex).getItemNumbers().getQty())) {
                            ticketParm.getJobCombo().getAddObjects().add(prePaidPackage);
                        }
                    }
                    break;
                default:
                    // Only item types that reach this default branch add their
                    // servicePackageItemGroupId to groupIdList; GIFT_CARD, MEMBERSHIP and SERVICE
                    // lines never do.
                    final String packageGroupId = ticketParm.getTicketItems().get(selectedIndex).getServicePackageItemGroupId();
                    if (!TextUtils.isEmpty(packageGroupId)) {
                        if (!groupIdList.contains(packageGroupId)) {
                            groupIdList.add(packageGroupId);
                        }

                        // Pre-paid package headers and their items also go into
                        // allPackageGroupIdList, once per group id.
                        if ((ticketParm.getTicketItems().get(selectedIndex).getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE) || ticketParm.getTicketItems().get(selectedIndex).getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM))
                                && !allPackageGroupIdList.contains(packageGroupId)) {
                            allPackageGroupIdList.add(packageGroupId);
                        }

                    }
                    break;
            }

            //add all promotionClaimLogId that need to be void
            for (final DiscountInfoBaseModel discountInfo : ticketParm.getTicketItems().get(selectedIndex).getItemDiscounts()) {
                // Discounts on every selected line are scanned whatever its type, and each
                // promotion claim log id is kept once.
                if (discountInfo.getIsPromotion() && !promotionIdList.contains(discountInfo.getPromotionClaimLogId())) {
                    promotionIdList.add(discountInfo.getPromotionClaimLogId());
                }
            }
        }

        // Gets the JobCombo, the collected id lists, the log user and the ticket's business date.
        // It runs before any line is removed.
        ticketBl.removeGiftAndPrepaidPackages(ticketParm.getJobCombo(), allGiftCardIdList, allPackageGroupIdList, promotionIdList,
                memberShipIdList, logUserInfo, ticketParm.getTicketBaseModel().getBusinessDate());

        //remove ticket item that was selected to be void
        final ArrayList<String> employeeScheduleTechList = new ArrayList<>();
        int deleteIndex = 0;
        for (int selectedIndex : selectedIndexArray) {
            selectedIndex = selectedIndex - deleteIndex;
            // A sent line is kept as a record: it is marked void, its gift card log id is cleared,
            // and it is queued with its VoidInfo and an activity log. An unsent line skips all
            // this and is only removed.
            if (ticketParm.getTicketItems().get(selectedIndex).getIsSent()) {
                // The attendance id of each sent line is collected once for the return value.
                if (!employeeScheduleTechList.contains(ticketParm.getTicketItems().get(selectedIndex).getAttendanceInfo().getId())) {
                    employeeScheduleTechList.add(ticketParm.getTicketItems().get(selectedIndex).getAttendanceInfo().getId());
                }
                // VoidInfo carries the ticket number, the line total from FohHelper, the reason
                // and the acting user. On the no-reason path the reason is empty and the user is
                // null.
                final VoidInfoBaseModel voidInfoModel = ticketBl.createVoidInfo(HelperUtils.getTicketNumber(ticketParm),
                        FohHelper.getItemTotalAmount(ticketParm.getTicketItems().get(selectedIndex)), voidReasonId, voidReasonName,
                        logUserInfo);
                ticketParm.getTicketItems().get(selectedIndex).setIsVoid(true);
                ticketParm.getTicketItems().get(selectedIndex).setGiftCardLogId("");
                ticketParm.getTicketItems().get(selectedIndex).setVoidItemInfo(voidInfoModel);
                ticketParm.getJobCombo().getAddObjects().add(ticketParm.getTicketItems().get(selectedIndex));
                activityLogModel = logBl.createActivityLog(ActivityLogAction.VOID_ITEM, ticketParm.getBusinessDate(),
                        ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), logUserInfo,
                        String.format("ITEM = %s, TECH = %s, AMT = %s", ticketParm.getTicketItems().get(selectedIndex).getItemName(),
                                ticketParm.getTicketItems().get(selectedIndex).getUserInfo().getNickName(),
                                Utilities.printCurrency(ticketParm.getTicketItems().get(selectedIndex).getItemNumbers().getTotalAmount().doubleValue())));
                ticketParm.getJobCombo().getAddObjects().add(activityLogModel);
            }
            // Every line, sent or not, has its roll-up discount, roll-up request amount and own
            // total, each with its tax, taken off the ticket totals before removal. Without this,
            // the totals would still include lines that are gone.
            totalBl.subtractTotal(ticketParm, FohHelper.getItemRollUpDiscount(ticketParm.getTicketItems().get(selectedIndex)),
                    ticketParm.getTicketItems().get(selectedIndex).getItemNumbers().getRollUpItemDiscountTax());
            totalBl.subtractTotal(ticketParm,
                    ticketParm.getTicketItems().get(selectedIndex).getItemNumbers().getRollUpItemRequestAmount(),
                    ticketParm.getTicketItems().get(selectedIndex).getItemNumbers().getRollUpItemRequestTax());
            totalBl.subtractTotal(ticketParm, FohHelper.getItemTotalAmount(ticketParm.getTicketItems().get(selectedIndex)),
                    ticketParm.getTicketItems().get(selectedIndex).getItemNumbers().getTotalTax());
            // Sent lines are removed from the in-memory list too; they are saved only through the
            // JobCombo.
            ticketParm.getTicketItems().remove(selectedIndex);
            deleteIndex = deleteIndex + 1;
        }

        //remove ticket item that have the same servicePackageItemGroupId
        for (final String groupId : groupIdList) {
            // The value starts at 0 only so the loop is entered. Each pass finds the first
            // remaining line in the group. Because that line is then removed, the search returns
            // -1 once the group is empty.
            int selectedIndex = 0;
            while (selectedIndex != -1) {
                selectedIndex = IntStream.range(0, ticketParm.getTicketItems().size())
                        .filter(index -> ticketParm.getTicketItems().get(index).getServicePackageItemGroupId().equals(groupId))
                        .findFirst().orElse(-1);
                if (selectedIndex != -1) {
                    // Sibling lines get the same total subtraction and void handling as the
                    // selected lines, except that the totals are taken off before the void record
                    // is built.
                    totalBl.subtractTotal(ticketParm, FohHelper.getItemRollUpDiscount(ticketParm.getTicketItems().get(selectedIndex)),
                            ticketParm.getTicketItems().get(selectedIndex).getItemNumbers().getRollUpItemDiscountTax());
                    totalBl.subtractTotal(ticketParm,
                            ticketParm.getTicketItems().get(selectedIndex).getItemNumbers().getRollUpItemRequestAmount(),
                            ticketParm.getTicketItems().get(selectedIndex).getItemNumbers().getRollUpItemRequestTax());
                    totalBl.subtractTotal(ticketParm, FohHelper.getItemTotalAmount(ticketParm.getTicketItems().get(selectedIndex)),
                            ticketParm.getTicketItems().get(selectedIndex).getItemNumbers().getTotalTax());
                    if (ticketParm.getTicketItems().get(selectedIndex).getIsSent()) {
                        if (!employeeScheduleTechList.contains(ticketParm.getTicketItems().get(selectedIndex).getAttendanceInfo().getId())) {
                            employeeScheduleTechList.add(ticketParm.getTicketItems().get(selectedIndex).getAttendanceInfo().getId());
                        }
                        final VoidInfoBaseModel voidInfoModel = ticketBl.createVoidInfo(HelperUtils.getTicketNumber(ticketParm),
                                FohHelper.getItemTotalAmount(ticketParm.getTicketItems().get(selectedIndex)), voidReasonId, voidReasonName,
                                logUserInfo);
                        ticketParm.getTicketItems().get(selectedIndex).setIsVoid(true);
                        ticketParm.getTicketItems().get(selectedIndex).setGiftCardLogId("");
                        ticketParm.getTicketItems().get(selectedIndex).setVoidItemInfo(voidInfoModel);
                        ticketParm.getJobCombo().getAddObjects().add(ticketParm.getTicketItems().get(selectedIndex));

                        activityLogModel = logBl.createActivityLog(ActivityLogAction.VOID_ITEM, ticketParm.getBusinessDate(),
                                ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), logUserInfo,
                                String.format("ITEM = %s, TECH = %s, AMT = %s",
                                        ticketParm.getTicketItems().get(selectedIndex).getItemName(),
                                        ticketParm.getTicketItems().get(selectedIndex).getUserInfo().getNickName(), Utilities
                                        .printCurrency(ticketParm.getTicketItems().get(selectedIndex).getItemNumbers().getTotalAmount().doubleValue())));
                        ticketParm.getJobCombo().getAddObjects().add(activityLogModel);
                    }
                    ticketParm.getTicketItems().remove(selectedIndex);
                }
            }
        }

        //remove tip item if there is no more product/service or package item
        if (ticketParm.getTicketItems().size() == 0) {
            totalBl.removeTips(ticketParm);
        }

        //recalculate ticket total
        totalBl.recalculateTicketDiscount(ticketParm);
        totalBl.recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(),
                ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct());
        return employeeScheduleTechList;
    }

    /**
     * Reason-screen path: SelectVoidItemReasonCmd calls this with the chosen reason and acting
     * user. The selection is read again from ticketParm here, and nothing happens if no line is
     * selected.
     */
    public final void voidSelectedItems(final String voidReasonId, final String voidReasonName,
            final UserInfoBaseModel logUserInfo) {
        // Get a list of the selected indexes
        final List<Integer> selectedIndexArray = ticketBl.getSelectedItemIndexes(ticketParm);

        // Make sure at least one item is selected
        if (selectedIndexArray.size() > 0) {
            // selectVoidReasonResult runs inside TinyTask.perform. Its result or exception arrives
            // in the IDoThis callbacks, and go() starts the task.
            TinyTask.perform(() -> selectVoidReasonResult(selectedIndexArray, voidReasonId, voidReasonName, logUserInfo))
                    .whenDone(new IDoThis<List<String>>() {

                        @Override
                        public GifDialog getDialog() {
                            // No GifDialog is supplied for this task.
                            return null;
                        }

                        @Override
                        public void onFail(final Exception ex) {
                            // Any exception from the void or the save is shown as an error dialog
                            // with its message and stack trace.
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                        }

                        @Override
                        public void onSuccess(final List<String> result) {
                            // The voided attendance ids are merged through the presenter into the
                            // ticket's old attendance list.
                            if (result.size() > 0) {
                                ticketParm.setOldAttendanceIdOnTicket(ticketPresenter.addToOldAttendanceList(result));
                            }
                            // The UI is restored and the reason fragment closed. The list is then
                            // refreshed with the last remaining index, which is -1 if the ticket
                            // is now empty.
                            view.enableMainUi();
                            view.resetButtonText();
                            view.closeSelectVoidReasonFragment();
                            ticketPresenter.refreshTicketItemList(ticketParm.getTicketItems().size() - 1);
                            ticketPresenter.refreshTicketTotal();
                        }
                    }).go();
        }
    }

    /**
     * Entry point from VoidItemCmd. If sent items are selected, the company's enforce-logon void
     * setting forces a password. Otherwise the current user's right is checked by id, with a
     * password prompt as the fallback. A passed check opens the reason screen with the authorised
     * user. Without sent items, the selection is voided at once with no reason.
     */
    public final void startVoidItem() {
        try {
            final List<Integer> selectedIndexArray = ticketBl.getSelectedItemIndexes(ticketParm);
            if (selectedIndexArray.size() > 0) {

                //check to see if there are any sent items, else void selected items
                if (ruleBl.isThereSentItemsOnList(ticketParm, selectedIndexArray)) {
                    //check user password to see if they have access to void items
                    if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon()
                            .getEnforceLogonSetting().getIsVoid()) {
                        // Only the first company model's setting is read. On OK, the password must
                        // allow VOID_ITEM, and the employee matched by it becomes the acting user
                        // for the reason screen and the void log. A refused password or a cancel
                        // does nothing here.
                        view.showKeypadPassword(KeyPadType.PASSWORD, 0.00, "Password", true,
                                new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                                    @Override
                                    public void onOkClicked(final String password) {
                                        // The callback runs after startVoidItem has returned, so
                                        // it needs its own catch for lookup and rights errors.
                                        try {
                                            if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.VOID_ITEM)) {
                                                final UserInfoBaseModel logUserInfo = POSApplication.lookupWrapper.getLookUpEmployee()
                                                        .getUserInfoByPwd(password);
                                                view.loadSelectVoidReasonFragment(true, logUserInfo);
                                            }
                                        }
                                        catch (final Exception ex) {
                                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onCancelClicked() {

                                    }
                                });
                    }
                    else {
                        //check see if the current user can void
                        if (ruleBl.isFunctionAllowByUserId(ticketParm.getCurrentUserInfo().getId(),
                                FunctionAccessConst.VOID_ITEM)) {
                            // The current user already holds the right, so no password is asked
                            // and that user is logged as the one voiding.
                            view.loadSelectVoidReasonFragment(true, ticketParm.getCurrentUserInfo());
                        }
                        else {
                            //pin is not enforce for logs just prompt for password
                            view.showKeypadPassword(KeyPadType.PASSWORD, 0.00, "Password", true,
                                    new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                                        @Override
                                        public void onOkClicked(final String password) {
                                            try {
                                                // Same password check as the enforced branch,
                                                // reached when the current user lacks the void
                                                // right.
                                                if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.VOID_ITEM)) {
                                                    final UserInfoBaseModel logUserInfo = POSApplication.lookupWrapper.getLookUpEmployee()
                                                            .getUserInfoByPwd(password);
                                                    view.loadSelectVoidReasonFragment(true, logUserInfo);
                                                }
                                            }
                                            catch (final Exception ex) {
                                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onCancelClicked() {

                                        }
                                    });
                        }
                    }
                }
                //void just selected items which is no sent select
                else {
                    //getting attendance id of the ticket items that will be remove by void process.
                    TinyTask.perform(() -> voidItemClickResult(selectedIndexArray))
                            .whenDone(new IDoThis<List<String>>() {

                                @Override
                                public GifDialog getDialog() {
                                    return null;
                                }

                                @Override
                                public void onFail(final Exception ex) {
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                }

                                @Override
                                public void onSuccess(final List<String> result) {
                                    // Attendance ids of voided sent lines, if any, are merged into
                                    // the ticket's old attendance list, the same as on the reason
                                    // path.
                                    if (result.size() > 0) {
                                        ticketParm.setOldAttendanceIdOnTicket(ticketPresenter.addToOldAttendanceList(result));
                                    }
                                    view.enableMainUi();
                                    view.resetButtonText();
                                    // closeCurrentFragment is used here rather than
                                    // closeSelectVoidReasonFragment, because this path never
                                    // loaded the reason fragment.
                                    view.closeCurrentFragment();
                                    ticketPresenter.refreshTicketItemList(ticketParm.getTicketItems().size() - 1);
                                    ticketPresenter.refreshTicketTotal();
                                }
                            }).go();
                }
            }
        }
        catch (final Exception ex) {
            // Catches errors from the synchronous checks; failures in later callbacks are handled
            // inside those callbacks.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }
}
