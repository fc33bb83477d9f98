/*
 * Packs one deferred call as a kind code, a receiver and up to four arguments, so a single class
 * can act as both an IReturnResult task and a DialogSelectList callback. execute switches on kind
 * and casts the receiver and arguments back to the target method's types; onItemSelected always
 * forwards to PrintAppt. The constructor used must match the kind, because a wrong receiver or
 * argument type appears only as a ClassCastException when the call runs.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.copyappt;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.CreditCardType;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.printappt.PrintAppt;
import com.pelrirex.pos.ui.clockinotherscreen.ClockInOtherPresenter;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.labormanagementscreen.LaborManagementPresenter;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay.Payment;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.voiditem.VoidItem;

import java.util.Date;
import java.util.List;

public final class DeferredCall implements IReturnResult, DialogSelectList.IDialogSelectListCallback {
  /**
   * Chooses the target in execute: 0, 2, 3, 4 and 5 have their own cases, and every other value,
   * including 1 and 6, reaches the VoidItem default.
   */
  public final int kind;

  public final Object receiver;

  public final Object arg1;

  public final Object arg2;

  public final Object arg4;

  public final Object arg3;

  /**
   * Sets kind 1 for the PrintAppt print-option callback; the parameters arrive in the order arg4,
   * arg2, arg1, arg3.
   */
  public DeferredCall(PrintAppt receiver, List arg4, Date arg2, String arg1, String arg3) {
    this.kind = 1;
    this.receiver = receiver;
    this.arg1 = arg1;
    this.arg2 = arg2;
    this.arg3 = arg3;
    this.arg4 = arg4;
  }

  /**
   * General form whose kind chooses the execute case. arg4 comes before arg3 here, which is the
   * order execute passes them to the targets in cases 0 to 5.
   */
  public DeferredCall(Object receiver, Object arg1, Object arg2, Object arg4, Object arg3, int kind) {
    this.kind = kind;
    this.receiver = receiver;
    this.arg1 = arg1;
    this.arg2 = arg2;
    this.arg4 = arg4;
    this.arg3 = arg3;
  }

  @Override
  public final Object execute() throws Exception {
    switch (kind) {
      // Kind 0 runs the appointment save through CopyAppt.runSaveAppointment and returns its
      // Boolean as the task result.
      case 0: return CopyAppt.runSaveAppointment((CopyAppt) receiver, (JobCombo) arg1, (AppointmentWrapper) arg2, (List) arg4, (UserInfoBaseModel) arg3);
      case 2: return ClockInOtherPresenter.clockInEmployee((ClockInOtherPresenter) receiver, (Date) arg1, (String) arg2, (ParmOut) arg4, (ParmOut) arg3);
      case 3: return LaborManagementPresenter.applyAttendanceUpdate((LaborManagementPresenter) receiver, (EmployeeBaseModel) arg1, (AttendanceModel) arg2, (List) arg4, (AttendanceModel) arg3);
      case 4: return Payment.processOfflineCreditCardPayment((Payment) receiver, (PaymentType) arg1, (PaymentAmountParm) arg2, (String) arg4, (CreditCardType) arg3);
      case 5: return Payment.processDebitCardPayment((Payment) receiver, (PaymentAmountParm) arg1, (CcResponseDto) arg2, (String) arg4, (String) arg3);
      default: return ((VoidItem) receiver).selectVoidReasonResult((List) arg4, (String) arg1, (String) arg2, (UserInfoBaseModel) arg3);
    }
  }

  @Override
  public final void onItemSelected(SelectItem item) {
    PrintAppt.handlePrintOption((PrintAppt) receiver, (String) arg1, (Date) arg2, (String) arg3, (List) arg4, item);
  }

  /**
   * Kind 6 has no case of its own and is served by the default VoidItem branch.
   */
  public DeferredCall(VoidItem receiver, List arg4, String arg1, String arg2, UserInfoBaseModel arg3) {
    this.kind = 6;
    this.receiver = receiver;
    this.arg4 = arg4;
    this.arg1 = arg1;
    this.arg2 = arg2;
    this.arg3 = arg3;
  }
}
