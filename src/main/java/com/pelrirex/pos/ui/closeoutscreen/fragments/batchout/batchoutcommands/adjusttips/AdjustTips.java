/*
 * Adjusts the tip on one credit-card payment from the batch-out list. It checks that the payment
 * is eligible and reloads its ticket. For the PAX and MAGENSA EDC types it first captures the tip
 * on the card terminal; it then records the tip, spreads it among employees and saves the ticket.
 * requestTipAdjustment is the entry point: it stores the selected row and amount in fields that
 * openTicketForTips, the processor callback ccResponse and doAdjustTips read later. When several
 * employees share the tip, saving waits for the split-tip screen instead of happening here.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.adjusttips;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketPaymentBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.model.dto.SettingData;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutView;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Implements the processor callback so that preAuthCapture can report back through ccResponse; the
 * other callback methods are ignored.
 */
public class AdjustTips implements CreditProcWrapper.CreditProcCallBack {
    @Inject
    public RuleBl ruleBl;
    @Inject
    public TotalBl totalBl;
    @Inject
    public TicketBl ticketBl;
    @Inject
    public TicketPaymentBl ticketPaymentBl;
    @Inject
    public DtoMakerBl dtoMakerBl;
    @Inject
    @Named("ticketDtoRepository")
    public ITicketDtoRepository ticketDtoRepository;
    private final BatchOutView view;
    private final BatchOutPresenter batchOutPresenter;
    /**
     * Ticket reloaded for the current adjustment; rebuilt on every request that passes validation
     * and also handed to the presenter.
     */
    private TicketParm ticketParm;
    private final Context context;
    /**
     * Index into creditCardPayments of the row being adjusted; it is read again by doAdjustTips,
     * possibly after an asynchronous ticket load or card callback, so it always reflects the
     * latest request.
     */
    private int selectedRow;
    /**
     * List shown by the view, held by reference; doAdjustTips writes the new tip into the selected
     * element so totals computed from the list match.
     */
    private final List<TicketPaymentBaseModel> creditCardPayments;
    /**
     * Tip as entered by the user; this unadjusted value is what gets recorded, while the terminal
     * may receive a surcharge-adjusted amount.
     */
    private double currentTipAmount;

    public AdjustTips(BatchOutView view, BatchOutPresenter batchOutPresenter, Context context, List<TicketPaymentBaseModel> creditCardPayments) {
        this.view = view;
        this.batchOutPresenter = batchOutPresenter;
        this.context = context;
        this.creditCardPayments = creditCardPayments;

        // Fills the public @Inject fields; the business objects are null until this call returns.
        POSApplication.ServicesComponent.inject(this);
    }


    /**
     * Records the tip once any terminal capture has succeeded. It stores the tip on the payment
     * and recomputes ticket totals with the tip-on-service/package/product flags and the first
     * company's ticket-tip-disable flag. It then mirrors the tip into the list and the view. Any
     * exception is shown as an error and skips the save.
     */
    private void doAdjustTips() {
        try {
            ticketPaymentBl.adjustTips(ticketParm, this.creditCardPayments.get(selectedRow).getId(), this.currentTipAmount, 0, 0);
            totalBl.updateTicketPaymentAndTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct(), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsDisableTicketTip());
            // Runs after the business-layer update, so the list only changes when that update did
            // not throw.
            this.creditCardPayments.get(selectedRow).setTip(this.currentTipAmount);
            view.updateTipAmount(selectedRow, currentTipAmount);
            // Totals are recomputed from the whole list, using the first company's surcharge
            // amount.
            view.getTotals(creditCardPayments, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getSurcharge().getSurchargeAmount());
            if (creditCardPayments.size() > selectedRow) {
                view.selectNextRow(selectedRow);
            }
            // Saves only when no split is pending; with several employees the save is left to the
            // split-tip flow.
            if (!isWaitForTips()) saveTicket(ticketParm);
        } catch (Exception exception) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
        }
    }

    // Returns true when the tip has to be split among several employees first
    private boolean isWaitForTips() {
        // Item-level non-cash and credit tip shares are zeroed first on every call, so the
        // distribution below starts fresh; this happens even when the method then returns false
        // without reassigning them.
        try {
            for (com.pelrirex.pos.model.TicketItemBaseModel ticketItemBaseModel : ticketParm.getTicketItems()) {
                ticketItemBaseModel.getItemNumbers().setNonCashTip(0.0);
                ticketItemBaseModel.getItemNumbers().setCreditTipAmount(0.0);
            }
            // Nothing is distributed unless the ticket has a tip and some of it was paid on
            // non-cash payments.
            if (ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt() != 0) {
                if (RetroStream.getStream(ticketParm.getTicketPayments())
                        .filter(payment -> !payment.getPaymentType().equals(PaymentType.CASH))
                        .map(com.pelrirex.pos.model.TicketPaymentBaseModel::getTip)
                        .collect(Collectors.summingDouble(Double::doubleValue)) != 0) {

                    // cardTips counts only CREDIT and DEBIT tips, while allTips counts every
                    // payment. For example, a credit tip of 6 and a cash tip of 4 give a ratio of
                    // 6 / 10 = 0.6. A zero total gives ratio 0 instead of dividing by zero.
                    double cardTips = 0;
                    double allTips = 0;
                    for (com.pelrirex.pos.model.TicketPaymentBaseModel temp : ticketParm.getTicketPayments()) {
                        if (temp.getPaymentType().equals(PaymentType.CREDIT) || temp.getPaymentType().equals(PaymentType.DEBIT)) {
                            cardTips = cardTips + temp.getTip();
                        }
                        allTips = allTips + temp.getTip();
                    }

                    double cardTipRatio = ((allTips != 0) ? cardTips / allTips : 0);

                    List<String> listOfEmployees;
                    // With tip-on-product, retail sellers share the tip along with service and
                    // service-package providers; otherwise only the latter two count. distinct()
                    // keeps one entry per employee id.
                    if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsTipOnProduct()) {
                        listOfEmployees = RetroStream.getStream(ticketParm.getTicketItems())
                                .filter(AdjustTips::isTipEligibleItem)
                                .map(AdjustTips::getUserIdOfItem)
                                .distinct()
                                .collect(Collectors.toList());
                    } else {
                        listOfEmployees = RetroStream.getStream(ticketParm.getTicketItems())
                                .filter(AdjustTips::isServiceItem)
                                .map(AdjustTips::getItemOwnerId)
                                .distinct()
                                .collect(Collectors.toList());
                    }

                    if (listOfEmployees.size() > 0) {
                        // With several employees the split screen takes over, and returning true
                        // stops doAdjustTips from saving now.
                        if (listOfEmployees.size() > 1) {
                            List<EmployeeTipDto> employeeTipDtos = ticketBl.getEmployeesForSplitTips(ticketParm, cardTipRatio, listOfEmployees);
                            view.loadSplitTipFragment(employeeTipDtos, allTips, ticketParm.getTicketBaseModel().getIsReturn());
                            return true;
                        } else {
                            // A single employee gets the whole tip, split by the card ratio.
                            ticketBl.updateEmployeeTips(ticketParm, listOfEmployees.get(0), allTips, cardTipRatio);
                        }
                    } else {
                        // With no eligible item, the tip goes to the first item's employee and a
                        // notice is shown; a ticket with no items throws here and ends in the
                        // catch below.
                        ticketBl.updateEmployeeTips(ticketParm, ticketParm.getTicketItems().get(0).getUserInfo().getId(), allTips, cardTipRatio);
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t441));
                    }
                }
            }
        } catch (Exception exception) {
            // Errors are reported and false is returned, so doAdjustTips still saves the ticket.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
        }
        return false;
    }

    /**
     * Validates the chosen row before any ticket work. A payment taken on another station is
     * ignored silently. A return (negative amount) or a non-credit payment is refused with a
     * message. A zero-amount credit gets a notice, and an unchanged tip does nothing. A row
     * outside the list throws and is shown as an error.
     */
    public final void requestTipAdjustment(double tipAmount, int selectedRow) {
        try {
            // Stored before validation, so even a rejected request replaces the previous row and
            // amount.
            this.selectedRow = selectedRow;
            this.currentTipAmount = tipAmount;

            if (ruleBl.isPaymentFromMe(context, this.creditCardPayments.get(selectedRow).getStationNum())) {
                if (this.creditCardPayments.get(this.selectedRow).getAmount() < 0) {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot adjust tips to a RETURN transaction");
                    return;
                }
                if (this.creditCardPayments.get(this.selectedRow).getPaymentType().equals(PaymentType.CREDIT)) {
                    if (this.creditCardPayments.get(this.selectedRow).getAmount() != 0) {
                        // Exact double comparison: only a tip identical to the stored one is
                        // skipped.
                        if (!(this.creditCardPayments.get(this.selectedRow).getTip() == tipAmount)) {
                            openTicketForTips(this.creditCardPayments.get(this.selectedRow).getBusinessDate(), this.creditCardPayments.get(this.selectedRow).getTicketId(), tipAmount);
                        }
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t448));
                    }

                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "This transaction is not allowed for tip adjustments");
                }

            }

        } catch (Exception exception) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
        }
    }


    /**
     * Items that earn tips when tips also cover products: service, service-package and retail.
     */
    private static boolean isTipEligibleItem(TicketItemBaseModel item) {
        return item.getMenuItemType().equals(MenuItemType.SERVICE)
                || item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)
                || item.getMenuItemType().equals(MenuItemType.RETAIL);
    }

    private static String getUserIdOfItem(TicketItemBaseModel item) {
        return item.getUserInfo().getId();
    }

    /**
     * Items that earn tips when tips cover services only.
     */
    private static boolean isServiceItem(TicketItemBaseModel item) {
        return item.getMenuItemType().equals(MenuItemType.SERVICE)
                || item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
    }

    private static String getItemOwnerId(TicketItemBaseModel item) {
        return item.getUserInfo().getId();
    }

    /**
     * Builds one DTO from the ticket, items and payments and saves it twice on the repository
     * channel under this app's uid: first with the close flag false, then again as closed. It
     * always returns true; repository exceptions propagate to the caller, which here is the
     * TinyTask failure path.
     */
    private Boolean saveTicketAndClose(TicketParm ticketParm) {
        TicketDtoBaseModel ticketDtoBaseModel = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());
        ticketDtoBaseModel.setIsClose(false);
        ticketDtoRepository.save(ticketDtoBaseModel, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        ticketDtoBaseModel.setIsClose(true);
        ticketDtoRepository.save(ticketDtoBaseModel, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        return true;
    }

    /**
     * Static wrapper around saveTicketAndClose, so callers without access to the private method
     * can run it.
     */
    public static Boolean adjustTipTask(AdjustTips adjustTips, TicketParm ticketParm) {
        return adjustTips.saveTicketAndClose(ticketParm);
    }

    /**
     * Looks up a ticket by business date and id, the same lookup openTicketForTips uses.
     */
    public static TicketDtoBaseModel loadTipsTask(String ticketId, Date businessDate) {
        return POSApplication.lookupWrapper.getLookUpAllData().getTicketInfo(businessDate, ticketId);
    }

    /**
     * Reloads the ticket of the selected payment and continues the adjustment. A ticket from the
     * current business day is read synchronously; any other date is read on a background task
     * behind a wait dialog, and the rest runs in onSuccess. Both branches build the same
     * TicketParm and then choose between a terminal capture and a direct doAdjustTips.
     */
    private void openTicketForTips(Date originalBusinessDate, String originalTicketId, double tipAmount) {
        try {
            // Compared with the first business-day record's date; any other date takes the
            // asynchronous path.
            if (originalBusinessDate.equals(POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate())) {
                TicketDtoBaseModel ticketDtoBaseModel = POSApplication.lookupWrapper.getLookUpAllData().getTicketInfo(originalBusinessDate, originalTicketId);
                if (ticketDtoBaseModel != null) {
                    ticketParm = new TicketParm();
                    dtoMakerBl.parseTicket(ticketParm, ticketDtoBaseModel);
                    // Anonymous SettingData subclass whose initializer copies the first company's
                    // tip flags and rounding digits; doAdjustTips reads the tip flags when
                    // recalculating totals.
                    ticketParm.setSettingData(new SettingData() {
                        {
                            SharedCompanyBaseModel company = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0);
                            setIsTipOnService(company.getIsTipOnService());
                            setIsTipOnServicePackage(company.getIsTipOnServicePackage());
                            setIsTipOnProduct(company.getIsTipOnProduct());
                            setRoundingDigits(company.getRoundingDigits());
                        }
                    });
                    batchOutPresenter.setTicketParm(ticketParm);
                    // For these EDC types the tip is captured on the card terminal first, and
                    // doAdjustTips then runs from ccResponse only if the terminal accepts it.
                    // Other types record the tip directly.
                    if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType().equals(EDCType.PAX)
                            || POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType().equals(EDCType.MAGENSA_LIVE)
                            || POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType().equals(EDCType.MAGENSA_TEST)) {
                        // The terminal is looked up by the number stored on the card payment;
                        // without one, only a message is shown and nothing is recorded.
                        TerminalDto terminal = POSApplication.lookupWrapper.getLookUpProfile().getStationTerminalInfo(creditCardPayments.get(selectedRow).getCreditCardInfo().getTerminalNum());
                        if (terminal != null) {
                            // Depending on the terminal setting, the amount sent may include the
                            // payment's surcharge; this reassigned parameter is not the value
                            // doAdjustTips records.
                            tipAmount = totalBl.calculateTipAmount(tipAmount, creditCardPayments.get(selectedRow).getSurcharge(), false, terminal.getIsAddSurchargeToTipAdjust());
                            POSApplication.POSApp.getCreditProcWrapper().preAuthCapture(terminal, creditCardPayments.get(selectedRow).getCreditCardInfo().getTransId(), creditCardPayments.get(selectedRow).getCreditCardInfo().getAuthCode(),
                                    creditCardPayments.get(selectedRow).getCreditCardInfo().getPnRefId(), tipAmount, context, this);
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t401));
                        }
                    } else {
                        doAdjustTips();
                    }
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Can't find this ticket. Please refresh and try again");
                }
            } else {
                // Copied to an effectively final local so the anonymous callback can capture it.
                final double finalTipAmount = tipAmount;
                TinyTask.perform(() -> POSApplication.lookupWrapper.getLookUpAllData().getTicketInfo(originalBusinessDate, originalTicketId))
                        .whenDone(new IDoThis<TicketDtoBaseModel>() {
                            @Override
                            public void onSuccess(TicketDtoBaseModel item) {
                                if (item != null) {
                                    try {
                                        ticketParm = new TicketParm();
                                        dtoMakerBl.parseTicket(ticketParm, item);
                                        ticketParm.setSettingData(new SettingData() {
                                            {
                                                SharedCompanyBaseModel company = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0);
                                                setIsTipOnService(company.getIsTipOnService());
                                                setIsTipOnServicePackage(company.getIsTipOnServicePackage());
                                                setIsTipOnProduct(company.getIsTipOnProduct());
                                                setRoundingDigits(company.getRoundingDigits());
                                            }
                                        });
                                        batchOutPresenter.setTicketParm(ticketParm);
                                        if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType().equals(EDCType.PAX)
                                                || POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType().equals(EDCType.MAGENSA_LIVE)
                                                || POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType().equals(EDCType.MAGENSA_TEST)) {
                                            TerminalDto terminal = POSApplication.lookupWrapper.getLookUpProfile().getStationTerminalInfo(creditCardPayments.get(selectedRow).getCreditCardInfo().getTerminalNum());
                                            if (terminal != null) {
                                                // Same surcharge adjustment as the synchronous
                                                // branch, kept local to the callback.
                                                double tipAmount = totalBl.calculateTipAmount(finalTipAmount, creditCardPayments.get(selectedRow).getSurcharge(), false, terminal.getIsAddSurchargeToTipAdjust());
                                                // AdjustTips.this is passed because inside the
                                                // anonymous class plain this is the IDoThis.
                                                POSApplication.POSApp.getCreditProcWrapper().preAuthCapture(terminal, creditCardPayments.get(selectedRow).getCreditCardInfo().getTransId(), creditCardPayments.get(selectedRow).getCreditCardInfo().getAuthCode(), creditCardPayments.get(selectedRow).getCreditCardInfo().getPnRefId(), tipAmount, context, AdjustTips.this);
                                            } else {
                                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t401));
                                            }
                                        } else {
                                            doAdjustTips();
                                        }
                                    } catch (Exception exception) {
                                        view.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
                                    }
                                } else {
                                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Can't find this ticket. Please refresh and try again");
                                }
                            }

                            @Override
                            public void onFail(Exception exception) {
                                // Failures of the background lookup land here rather than in the
                                // outer catch.
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
                            }

                            @Override
                            public GifDialog getDialog() {
                                return AsyncDialog.createDialog(context);
                            }
                        })
                        .go();
            }

        } catch (Exception exception) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
        }
    }

    /**
     * Saves and closes the ticket on a background task behind a Processing dialog, then returns
     * the view to the batch-out screen; failures are shown as errors.
     */
    public void saveTicket(TicketParm ticketParm) {
        TinyTask.perform(() -> saveTicketAndClose(ticketParm))
                .whenDone(new IDoThis<Boolean>() {
                    @Override
                    public void onSuccess(Boolean item) {
                        view.showBatchOutScreen();
                    }

                    @Override
                    public void onFail(Exception exception) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
                    }

                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context, "Processing");
                    }
                })
                .go();
    }

    @Override
    public void ccResponse(CcResponseDto ccResponseDto) {
        try {
            if (TextUtils.isEmpty(ccResponseDto.getReturnCode())) {
                doAdjustTips();
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s - %s", ccResponseDto.getReturnCode(), ccResponseDto.getErrorText()));
            }
        } catch (Exception exception) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
        }
    }

    @Override
    public void ccInitResponse(String s, String s1, String s2, String s3) {

    }

    @Override
    public void ccBatchResponse(List<BatchDto> list) {

    }

    @Override
    public void onNotifyStatus(String s, String s1) {

    }
}
