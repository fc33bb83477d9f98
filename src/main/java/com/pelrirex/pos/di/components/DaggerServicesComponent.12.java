package com.pelrirex.pos.di.components;

import com.pelrirex.pos.bl.TestQuery;
import com.pelrirex.pos.di.modules.BlModule;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule;
import com.pelrirex.pos.di.modules.RestAPIModule;
import com.pelrirex.pos.model.Jobs.DailyReportRepo;
import com.pelrirex.pos.model.Jobs.FixTicketRepo;
import com.pelrirex.pos.model.Jobs.JobSaveCustomer;
import com.pelrirex.pos.model.Jobs.PayrollRepo;
import com.pelrirex.pos.model.Jobs.TicketPaymentRepo;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.ui.activategiftcard.ActivateGiftCardPresenter;
import com.pelrirex.pos.ui.activatemembership.ActivateMembershipPresenter;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus.ApptStatus;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.blockappt.BlockAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.changetime.ChangeTime;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.checkinout.CheckInOutAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.confirmOnlineAppt.ConfirmOnlineAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.copyappt.CopyAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.deleteappt.DeleteAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.moveappt.MoveApptCombine;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.printappt.PrintAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.regularappt.RegularAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt.UnAssignAppt;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentemployee.AppointmentEmployeePresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentsearch.AppointmentSearchPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt.CancelApptPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.MakeAppointmentNewPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew.AddApptMiscNew;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew.AddItemsNew;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.makeapptnew.MakeApptNew;
import com.pelrirex.pos.ui.apptlog.ApptLogPresenter;
import com.pelrirex.pos.ui.balance.balancecommands.activatecard.ActivateGiftCard;
import com.pelrirex.pos.ui.balance.balancecommands.loyaltycard.LoyaltyCard;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.adjusttips.AdjustTips;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch.BatchOutBase;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.eodcommands.EndOfDay;
import com.pelrirex.pos.ui.closeoutscreen.fragments.performance.PerformancePresenter;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.clockinout.ClockInOut;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader.Downloader;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.initialize.StartConnection;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens.OpenScreen;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenTicketComplex;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenTickets;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.sync.SyncInfo;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.terminal.Terminal;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.tools.MiscFunction;
import com.pelrirex.pos.ui.dashboardscreen.fragments.login.LoginPresenter;
import com.pelrirex.pos.ui.deleteallsales.DeleteSalePresenter;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.employeeservicedetail.EmployeeServiceDetailPresenter;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.newticket.NewTicket;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.FixDiscount;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket.SaveTicket;
import com.pelrirex.pos.ui.giftcardtemplate.GiftCardTemplatePresenter;
import com.pelrirex.pos.ui.membershipscreen.MembershipPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.OnlineGCPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist.ReserveListPresenter;
import com.pelrirex.pos.ui.ordersms.OrderSmsPresenter;
import com.pelrirex.pos.ui.paxsetup.PaxSetupPresenter;
import com.pelrirex.pos.ui.paxsetup.paxsetucommmand.TerminalFunctions;
import com.pelrirex.pos.ui.payrollquickscreen.QuickPayrollPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.PayrollHistoryPresenter;
import com.pelrirex.pos.ui.profilescreen.profilecommands.DoPrinter;
import com.pelrirex.pos.ui.promotiontemplate.promotioncommand.Promotions;
import com.pelrirex.pos.ui.registerzomo.RegisterZomoPresenter;
import com.pelrirex.pos.ui.requesthistory.fragments.giftcardrequest.GiftCardHistoryPresenter;
import com.pelrirex.pos.ui.requesthistory.fragments.promotionrequest.PromotionRequestPresenter;
import com.pelrirex.pos.ui.savetrans.SaveTransPresenter;
import com.pelrirex.pos.ui.ticketmanager.TicketManagerPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts.Receipts;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.surveys.Surveys;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.WaitTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.getcustomerInfo.GetCustomerInfoPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.autopayloyalty.AutoPayLoyalty;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.coupon.CouponTicketAndItem;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.discountticket.DiscountTicket;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.scanmembership.ScanMemberShip;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processcreditcard.ProcessCCPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processdebit.ProcessDebitPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processtipadjust.ProcessTipAdjustPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount.SelectDiscountPresenter;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addmembership.AddMembership;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.changetech.ChangeTech;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.closescreen.CloseTicketScreen;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.customers.Customers;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.VoidPayment;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.startticket.StartTickets;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.waitinglist.WaitItem;
import com.pelrirex.pos.ui.waitlog.WaitLogPresenter;
import dagger.internal.Preconditions;

// Dagger-generated component that wires services into their target classes.
public final class DaggerServicesComponent implements ServicesComponent {

    /**
     * Assigned once in the constructor and never reassigned, so a component keeps the modules the
     * Builder handed it for its whole lifetime.
     */
    private final FirestoreRepositoryModule firestoreRepositoryModule;
    private final RestAPIModule restAPIModule;
    private final BlModule blModule;

    /**
     * Every inject overload forwards to the private helper of the matching name and returns
     * nothing. Java picks the overload from the argument's declared type at compile time, not its
     * runtime class, so an object held in a variable of a supertype is routed to that supertype's
     * overload.
     */
    @Override
    public void inject(ChangeTech changeTech) {
        injectChangeTech(changeTech);
    }

    @Override
    public void inject(CloseTicketScreen closeTicketScreen) {
        injectCloseTicketScreen(closeTicketScreen);
    }

    @Override
    public void inject(Customers customers) {
        injectCustomers(customers);
    }

    @Override
    public void inject(WaitItem waitItem) {
        injectWaitItem(waitItem);
    }

    @Override
    public void inject(StartTickets startTickets) {
        injectStartTickets(startTickets);
    }

    @Override
    public void inject(DiscountTicket discountTicket) {
        injectDiscountTicket(discountTicket);
    }

    @Override
    public void inject(CouponTicketAndItem couponTicketAndItem) {
        injectCouponTicketAndItem(couponTicketAndItem);
    }

    @Override
    public void inject(VoidPayment voidPayment) {
        injectVoidPayment(voidPayment);
    }

    @Override
    public void inject(ClockInOut clockInOut) {
        injectClockInOut(clockInOut);
    }

    @Override
    public void inject(OpenScreen openScreen) {
        injectOpenScreen(openScreen);
    }

    @Override
    public void inject(OpenTickets openTickets) {
        injectOpenTickets(openTickets);
    }

    @Override
    public void inject(Terminal terminal) {
        injectTerminal(terminal);
    }

    @Override
    public void inject(OpenTicketComplex openTicketComplex) {
        injectOpenTicketComplex(openTicketComplex);
    }

    @Override
    public void inject(ChangeTime changeTime) {
        injectChangeTime(changeTime);
    }

    @Override
    public void inject(BlockAppt blockAppt) {
        injectBlockAppt(blockAppt);
    }

    @Override
    public void inject(DeleteAppt deleteAppt) {
        injectDeleteAppt(deleteAppt);
    }

    @Override
    public void inject(ApptStatus apptStatus) {
        injectApptStatus(apptStatus);
    }

    @Override
    public void inject(CheckInOutAppt checkInOutAppt) {
        injectCheckInOutAppt(checkInOutAppt);
    }

    @Override
    public void inject(UnAssignAppt unAssignAppt) {
        injectUnAssignAppt(unAssignAppt);
    }

    @Override
    public void inject(RegularAppt regularAppt) {
        injectRegularAppt(regularAppt);
    }

    @Override
    public void inject(SaveTicket saveTicket) {
        injectSaveTicket(saveTicket);
    }

    @Override
    public void inject(ActivateGiftCard activateGiftCard) {
        injectActivateGiftCard(activateGiftCard);
    }

    @Override
    public void inject(LoyaltyCard loyaltyCard) {
        injectLoyaltyCard(loyaltyCard);
    }

    @Override
    public void inject(EndOfDay endOfDay) {
        injectEndOfDay(endOfDay);
    }

    @Override
    public void inject(AdjustTips adjustTips) {
        injectAdjustTips(adjustTips);
    }

    @Override
    public void inject(Surveys surveys) {
        injectSurveys(surveys);
    }

    @Override
    public void inject(Receipts receipts) {
        injectReceipts(receipts);
    }

    @Override
    public void inject(StartConnection startConnection) {
        injectStartConnection(startConnection);
    }

    @Override
    public void inject(JobSaveCustomer jobSaveCustomer) {
        injectJobSaveCustomer(jobSaveCustomer);
    }

    @Override
    public void inject(DailyReportRepo dailyReportRepo) {
        injectDailyReportRepo(dailyReportRepo);
    }

    @Override
    public void inject(PayrollRepo payrollRepo) {
        injectPayrollRepo(payrollRepo);
    }

    @Override
    public void inject(TicketPaymentRepo ticketPaymentRepo) {
        injectTicketPaymentRepo(ticketPaymentRepo);
    }

    @Override
    public void inject(FixTicketRepo fixTicketRepo) {
        injectFixTicketRepo(fixTicketRepo);
    }

    @Override
    public void inject(ActivateGiftCardPresenter activateGiftCardPresenter) {
        injectActivateGiftCardPresenter(activateGiftCardPresenter);
    }

    @Override
    public void inject(PayrollHistoryPresenter payrollHistoryPresenter) {
        injectPayrollHistoryPresenter(payrollHistoryPresenter);
    }

    @Override
    public void inject(ConfirmOnlineAppt confirmOnlineAppt) {
        injectConfirmOnlineAppt(confirmOnlineAppt);
    }

    @Override
    public void inject(Promotions promotions) {
        injectPromotions(promotions);
    }

    /**
     * Several overloads name their parameter presenter; only the parameter type tells them apart,
     * so keep the types distinct when adding overloads.
     */
    @Override
    public void inject(PromotionRequestPresenter presenter) {
        injectPromotionRequestPresenter(presenter);
    }

    @Override
    public void inject(GiftCardHistoryPresenter presenter) {
        injectGiftCardHistoryPresenter(presenter);
    }

    @Override
    public void inject(GiftCardTemplatePresenter presenter) {
        injectGiftCardTemplatePresenter(presenter);
    }

    @Override
    public void inject(TestQuery testQuery) {
        injectTestQuery(testQuery);
    }

    @Override
    public void inject(ApptLogPresenter apptLogPresenter) {
        injectApptLogPresenter(apptLogPresenter);
    }

    @Override
    public void inject(PrinterWrapper printerWrapper) {
        injectPrinterWrapper(printerWrapper);
    }

    @Override
    public void inject(DoPrinter doPrinter) {
        injectDoPrinter(doPrinter);
    }

    @Override
    public void inject(OnlineGCPresenter presenter) {
        injectOnlineGCPresenter(presenter);
    }

    @Override
    public void inject(ReserveListPresenter presenter) {
        injectReserveListPresenter(presenter);
    }

    @Override
    public void inject(NewTicket newTicket) {
        injectNewTicket(newTicket);
    }

    @Override
    public void inject(AddMembership addMembership) {
        injectAddMembership(addMembership);
    }

    @Override
    public void inject(ActivateMembershipPresenter activateMembershipPresenter) {
        injectActivateMembershipPresenter(activateMembershipPresenter);
    }

    @Override
    public void inject(MembershipPresenter membershipPresenter) {
        injectMembershipPresenter(membershipPresenter);
    }

    @Override
    public void inject(ScanMemberShip scanMemberShip) {
        injectScanMemberShip(scanMemberShip);
    }

    @Override
    public void inject(FixDiscount fixDiscount) {
        injectFixDiscount(fixDiscount);
    }

    @Override
    public void inject(CancelApptPresenter cancelApptPresenter) {
        injectCancelApptPresenter(cancelApptPresenter);
    }

    @Override
    public void inject(CopyAppt copyAppt) {
        injectCopyAppt(copyAppt);
    }

    @Override
    public void inject(PrintAppt printAppt) {
        injectPrintAppt(printAppt);
    }

    @Override
    public void inject(AutoPayLoyalty autoPayLoyalty) {
        injectAutoPayLoyalty(autoPayLoyalty);
    }

    @Override
    public void inject(MakeAppointmentNewPresenter makeAppointmentNewPresenter) {
        injectMakeAppointmentNewPresenter(makeAppointmentNewPresenter);
    }

    @Override
    public void inject(MakeApptNew makeApptNew) {
        injectMakeApptNew(makeApptNew);
    }

    @Override
    public void inject(AddItemsNew addItemsNew) {
        injectAddItemsNew(addItemsNew);
    }

    @Override
    public void inject(AddApptMiscNew addApptMiscNew) {
        injectAddApptMiscNew(addApptMiscNew);
    }

    @Override
    public void inject(MoveApptCombine moveApptCombine) {
        injectMoveApptCombine(moveApptCombine);
    }

    @Override
    public void inject(FastTicketPresenter fastTicketPresenter) {
        injectFastTicketPresenter(fastTicketPresenter);
    }

    @Override
    public void inject(WaitTicketPresenter waitTicketPresenter) {
        injectWaitTicketPresenter(waitTicketPresenter);
    }

    @Override
    public void inject(ApptBookScreenPresenter apptBookScreenPresenter) {
        injectApptBookScreenPresenter(apptBookScreenPresenter);
    }

    @Override
    public void inject(ProcessTipAdjustPresenter processTipAdjustPresenter) {
        injectProcessTipAdjustPresenter(processTipAdjustPresenter);
    }

    @Override
    public void inject(SyncInfo syncInfo) {
        injectSyncInfo(syncInfo);
    }

    @Override
    public void inject(EmployeeServiceDetailPresenter employeeServiceDetailPresenter) {
        injectEmployeeServiceDetailPresenter(employeeServiceDetailPresenter);
    }

    @Override
    public void inject(Downloader downloader) {
        injectDownloader(downloader);
    }

    @Override
    public void inject(WaitLogPresenter waitLogPresenter) {
        injectWaitLogPresenter(waitLogPresenter);
    }

    @Override
    public void inject(SaveTransPresenter saveTransPresenter) {
        injectSaveTransPresenter(saveTransPresenter);
    }

    @Override
    public void inject(PaxSetupPresenter paxSetupPresenter) {
        injectPaxSetupPresenter(paxSetupPresenter);
    }

    @Override
    public void inject(TerminalFunctions terminalFunctions) {
        injectTerminalFunctions(terminalFunctions);
    }

    @Override
    public void inject(MiscFunction miscFunction) {
        injectMiscFunction(miscFunction);
    }

    @Override
    public void inject(OrderSmsPresenter orderSmsPresenter) {
        injectOrderSmsPresenter(orderSmsPresenter);
    }

    @Override
    public void inject(PerformancePresenter performancePresenter) {
        injectPerformancePresenter(performancePresenter);
    }

    @Override
    public void inject(RegisterZomoPresenter registerZomoPresenter) {
        injectRegisterZomoPresenter(registerZomoPresenter);
    }

    @Override
    public void inject(DialogKeyPadPassword dialogKeyPadPassword) {
        injectDialogKeyPadPassword(dialogKeyPadPassword);
    }

    @Override
    public void inject(AppointmentEmployeePresenter appointmentEmployeePresenter) {
        injectAppointmentEmployeePresenter(appointmentEmployeePresenter);
    }

    @Override
    public void inject(AppointmentSearchPresenter appointmentSearchPresenter) {
        injectAppointmentSearchPresenter(appointmentSearchPresenter);
    }

    @Override
    public void inject(GetCustomerInfoPresenter getCustomerInfoPresenter) {
        injectGetCustomerInfoPresenter(getCustomerInfoPresenter);
    }

    @Override
    public void inject(DeleteSalePresenter presenter) {
        injectDeleteSalePresenter(presenter);
    }

    @Override
    public void inject(ProcessDebitPresenter processDebitPresenter) {
        injectProcessDebitPresenter(processDebitPresenter);
    }

    @Override
    public void inject(ProcessCCPresenter processCCPresenter) {
        injectProcessCCPresenter(processCCPresenter);
    }

    @Override
    public void inject(SelectDiscountPresenter selectDiscountPresenter) {
        injectSelectDiscountPresenter(selectDiscountPresenter);
    }

    @Override
    public void inject(TicketManagerPresenter ticketManagerPresenter) {
        injectTicketManagerPresenter(ticketManagerPresenter);
    }

    @Override
    public void inject(QuickPayrollPresenter quickPayrollPresenter) {
        injectQuickPayrollPresenter(quickPayrollPresenter);
    }

    @Override
    public void inject(LoginPresenter loginPresenter) {
        injectLoginPresenter(loginPresenter);
    }

    /**
     * A subclass of BatchOutBase with no overload of its own resolves to this one, so it gets
     * exactly what injectBatchOutBase sets up.
     */
    @Override
    public void inject(BatchOutBase batchOutBase) {
        injectBatchOutBase(batchOutBase);
    }

    /**
     * Only restAPIModule must be supplied. firestoreRepositoryModule and blModule fall back to
     * fresh instances in build(). The setters reject null, so once a module is set it cannot be
     * cleared back to the default.
     */
    public static final class Builder {
        private FirestoreRepositoryModule firestoreRepositoryModule;
        private RestAPIModule restAPIModule;
        private BlModule blModule;

        private Builder() {
        }

        /**
         * This is the public way to obtain a Builder. It delegates to the private constructor and
         * does not read its argument.
         */
        public Builder(int i) {
            this();
        }

        /**
         * build() may be called more than once on the same Builder. Defaults created here are
         * stored back into the Builder's fields, so a second build() reuses the same
         * FirestoreRepositoryModule and BlModule instances instead of creating new ones. Modules
         * passed in through the setters are likewise shared by every component built from this
         * Builder.
         */
        public ServicesComponent build() {
            // A default is created only when no module was set, so an explicitly supplied module
            // always wins over the default.
            if (firestoreRepositoryModule == null) {
                firestoreRepositoryModule = new FirestoreRepositoryModule();
            }
            // restAPIModule has no default. If it was never set, this throws IllegalStateException
            // naming RestAPIModule. The check runs after the Firestore default has been assigned,
            // so a failed build() still leaves that default stored on the Builder, and a retry
            // after setting restAPIModule reuses it.
            Preconditions.checkBuilderRequirement(restAPIModule, RestAPIModule.class);
            // Defaulted only after the REST check passes, so a failed build() leaves blModule
            // unset.
            if (blModule == null) {
                blModule = new BlModule();
            }
            // The first three arguments must follow the constructor's parameter order: Firestore,
            // REST, then BL. Swapping two modules of different types would not compile.
            return new DaggerServicesComponent(firestoreRepositoryModule, restAPIModule, blModule, 0);
        }

        /**
         * Passing null throws NullPointerException instead of restoring the default. A second call
         * replaces the earlier module. Returns this so calls can be chained.
         */
        public Builder firestoreRepositoryModule(FirestoreRepositoryModule firestoreRepositoryModule) {
            this.firestoreRepositoryModule = Preconditions.checkNotNull(firestoreRepositoryModule);
            return this;
        }

        /**
         * This is the one module build() requires. Null is rejected here with
         * NullPointerException, while never calling this method fails later in build() with
         * IllegalStateException.
         */
        public Builder restAPIModule(RestAPIModule restAPIModule) {
            this.restAPIModule = Preconditions.checkNotNull(restAPIModule);
            return this;
        }

        /**
         * Same rules as the other setters: null throws NullPointerException and the last call
         * wins. If it is never called, build() creates a new BlModule.
         */
        public Builder blModule(BlModule blModule) {
            this.blModule = Preconditions.checkNotNull(blModule);
            return this;
        }
    }
}
