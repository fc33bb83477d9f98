package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment;

import com.annimon.stream.function.IntPredicate;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.ApptLogModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.PayrollHistoryModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.MakeAppointmentNewPresenter;
import com.pelrirex.pos.ui.apptlog.ApptLogPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.adjusttips.AdjustTips;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.batch.BatchOutBase;
import com.pelrirex.pos.ui.customerdetail.CustomerDetailPresenter;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader.Downloader;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets.OpenTicketComplex;
import com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket.ClosedTicketPresenter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist.WaitingListPresenter;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter;
import com.pelrirex.pos.ui.fixticket.fragments.payments.FixPaymentPresenter;
import com.pelrirex.pos.ui.giftcardtemplate.GiftCardTemplatePresenter;
import com.pelrirex.pos.ui.loans.LoanPresenter;
import com.pelrirex.pos.ui.mainmenu.CategoryPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.OnlineGCPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist.ReserveListPresenter;
import com.pelrirex.pos.ui.ordersms.OrderSmsPresenter;
import com.pelrirex.pos.ui.paidinout.PaidInOutPresenter;
import com.pelrirex.pos.ui.payrollscreen.PayrollPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.PayrollHistoryPresenter;
import com.pelrirex.pos.ui.registerzomo.RegisterZomoPresenter;
import com.pelrirex.pos.ui.searchcustomer.SearchCustomerPresenter;
import com.pelrirex.pos.ui.ticketmanager.TicketManagerPresenter;

import java.util.Date;
import java.util.List;

// Shared task, predicate and selection callback; the selector picks which owner's handler runs.
public final class CallbackDispatcher implements IReturnResult, IntPredicate, DialogSelectList.IDialogSelectListCallback {public final Object argument;public final Object target;public final int selector;public CallbackDispatcher(int selector,Object target,Object argument) {this.selector=selector;this.target=target;this.argument=argument;}@Override public final Object execute()throws Exception{switch(selector){case 0:return MakeAppointmentPresenter.loadCustomerTask((MakeAppointmentPresenter)target, (SharedCustomerBaseModel)argument) ;case 1:return MakeAppointmentNewPresenter.loadCustomerTask((MakeAppointmentNewPresenter)target, (SharedCustomerBaseModel)argument) ;case 2:return ApptLogPresenter.loadApptLogTask((ApptLogPresenter)target, (ApptLogModel)argument) ;case 4:return AdjustTips.adjustTipTask((AdjustTips)target, (TicketParm)argument) ;case 5:return AdjustTips.loadTipsTask((String)argument, (Date)target) ;case 6:return BatchOutBase.batchTask((BatchOutBase)target, (List)argument) ;case 7:return CustomerDetailPresenter.loadCustomerTask((CustomerDetailPresenter)target, (String)argument) ;case 8:return Downloader.downloadTask((Downloader)target, (List)argument) ;case 9:return OpenTicketComplex.openTicketsTask((OpenTicketComplex)target, (List)argument) ;case 10:return ClosedTicketPresenter.loadClosedTicketsTask((ClosedTicketPresenter)target, (List)argument) ;case 11:return WaitingListPresenter.runJobTask((WaitingListPresenter)target, (JobCombo)argument) ;case 12:return ((FixTicketPresenter)target).saveCustomer((SharedCustomerBaseModel)argument) ;case 14:return FixPaymentPresenter.loadCustomerTask((FixPaymentPresenter)target, (SharedCustomerBaseModel)argument) ;case 15:return GiftCardTemplatePresenter.processListTask((GiftCardTemplatePresenter)target, (List)argument) ;case 16:return LoanPresenter.processListTask((LoanPresenter)target, (List)argument) ;case 17:return LoanPresenter.runJobTask((LoanPresenter)target, (JobCombo)argument) ;case 19:return OnlineGCPresenter.processListTask((OnlineGCPresenter)target, (List)argument) ;case 20:return ReserveListPresenter.processListTask((ReserveListPresenter)target, (List)argument) ;case 21:return OrderSmsPresenter.processListTask((OrderSmsPresenter)target, (List)argument) ;case 22:return PaidInOutPresenter.processListTask((PaidInOutPresenter)target, (List)argument) ;case 23:return PaidInOutPresenter.runJobTask((PaidInOutPresenter)target, (JobCombo)argument) ;case 24:return PayrollPresenter.payrollHistoryTask((PayrollPresenter)target, (PayrollHistoryModel)argument) ;case 25:return PayrollPresenter.loadPayrollTask((PayrollPresenter)target, (String)argument) ;case 26:return PayrollHistoryPresenter.payrollHistoryTask((PayrollHistoryPresenter)target, (PayrollHistoryModel)argument) ;case 27:return RegisterZomoPresenter.registerTask((RegisterZomoPresenter)target, (String)argument) ;case 28:return SearchCustomerPresenter.loadCustomerTask((SearchCustomerPresenter)target, (SharedCustomerBaseModel)argument) ;default:return ((TicketManagerPresenter)target).loadTickets((Date)argument) ;}}@Override public final void onItemSelected(SelectItem item){FixPaymentPresenter.promptLastFourDigits((PaymentAmountParm)argument, item, (FixPaymentPresenter)target);}@Override public final boolean test(int index){return(selector)==3?(BatchOutPresenter.matchesIndex((BatchOutPresenter)target, (String)argument, index)):(CategoryPresenter.matchesIndex((CategoryPresenter)target, (String)argument, index));}}
