/*
 * Contract the presenter drives to show payroll reports and read back the shown text. Each method
 * is marked to run on the main thread.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.payrollsummary;

import android.text.SpannableStringBuilder;

import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface PayrollSummaryView extends PFTiView {
  @CallOnMainThread
  void clearScreen();

  @CallOnMainThread
  void loadPayrollSummary(
      SpannableStringBuilder report,
      double checkPayment,
      double cashPayment,
      double checkBonus,
      double cashBonus,
      double loanBalance,
      double netPay,
      int fontSize);

  @CallOnMainThread
  void loadPayrollPreview(SpannableStringBuilder report);

  @CallOnMainThread
  String getReportText();
}
