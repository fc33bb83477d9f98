/*
 * Drives a payroll summary screen: it asks the parent presenter for the current parameters and
 * repository, computes a payroll through PayrollBl, and pushes the report and the pay amounts to
 * the view. The update methods change one editable amount on the shared PayrollCalcDetailDto,
 * recompute the fields that depend on it, and rebuild the summary through ThermalShowBl. Three
 * fields carry state between calls: isGotIt decides whether attaching a view loads the data,
 * isShowPayrollScreen decides which report a reload shows, and reportType decides whether printing
 * can use the text already on screen.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.payrollsummary;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.PayrollBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.ThermalShowBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.Jobs.PayrollRepo;
import com.pelrirex.pos.model.PayrollCalcBaseModel;
import com.pelrirex.pos.model.dto.PayrollDto;
import com.pelrirex.pos.model.dto.PayrollParm;
import com.pelrirex.pos.model.dto.PayrollPreviewDto;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.payrollscreen.PayrollPresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class PayrollSummaryPresenter extends PFTiPresenter {
  @Inject
  public ThermalPrintBl thermalPrintBl;
  @Inject
  public ThermalShowBl thermalShowBl;
  @Inject
  public PayrollBl payrollBl;
  private final CallBackListener payrollPresenter;
  private final Context context;
  private PayrollSummaryView view;
  private PayrollDto payrollDto;
  private boolean isGotIt;
  private boolean isShowPayrollScreen;
  private PrinterWrapper.ReportType reportType;

  public PayrollSummaryPresenter(PayrollPresenter payrollPresenter, Context context) {
    super();
    payrollPresenter.setPayrollSummaryPresenter(this);
    this.payrollPresenter = payrollPresenter;
    this.context = context;
    POSApplication.ServicesComponent.inject(this);
  }

  @Override
  public final void onAttachView(@NonNull TiView view) {
    // The view is stored before showPayrollSummary runs because that method does nothing without a
    // view; once isGotIt is set, a later re-attach keeps the current data and does not recompute
    // it.
    this.view = (PayrollSummaryView) view;
    super.onAttachView(view);
    if (!isGotIt) {
      showPayrollSummary();
    }
  }

  /**
   * Returns null, and changes nothing, when no payroll is loaded, when the value equals the stored
   * bonus rounded to 2 places, or when check plus cash pay is zero. Net cash is cash pay plus
   * bonus plus cash tax plus loan, with tax and loan held as negatives: cash 500, bonus 50, tax
   * -50, loan -100 gives 400.
   */
  public final PayrollDto updateCashBonus(double value) {
    if (payrollDto != null && value != Utilities.roundNumber(payrollDto.getPayrollCalcDetailDto().getCashBonus(), 2)) {
      double totalPay =
          payrollDto.getPayrollCalcDetailDto()
              .getCheckPayment()
              + payrollDto.getPayrollCalcDetailDto()
              .getCashPayment();
      if (totalPay != 0) {
        payrollDto.getPayrollCalcDetailDto().setCashBonus(value);
        double netCashPay =
            payrollDto
                .getPayrollCalcDetailDto()
                .getCashPayment()
                + value
                + payrollDto
                .getPayrollCalcDetailDto()
                .getCashTax();
        netCashPay +=
            payrollDto
                .getPayrollCalcDetailDto()
                .getPayLoan();
        payrollDto.getPayrollCalcDetailDto().setNetCashPayment(netCashPay);
        // The summary rebuilt from the edited details replaces payrollDto, so later edits start
        // from the refreshed values.
        payrollDto = thermalShowBl.getPayrollSummary(payrollDto.getPayrollCalcDetailDto());
        return payrollDto;
      }
    }

    return null;
  }

  public void clearScreen() {
    view.clearScreen();
  }

  /**
   * Moves money between cash and check while keeping their total fixed. A value above the total is
   * replaced by the current cash percent of the total: with total 1000, cashPct 40 and value 1200,
   * cash becomes 400 and check 600.
   */
  public final PayrollDto updateCashPayment(double value) {
    if (payrollDto != null && value != Utilities.roundNumber(payrollDto.getPayrollCalcDetailDto().getCashPayment(), 2)) {
      double totalPay =
          payrollDto
              .getPayrollCalcDetailDto()
              .getCashPayment()
              + payrollDto.getPayrollCalcDetailDto()
              .getCheckPayment();
      if (totalPay != 0) {
        double cashPayment =
            value > totalPay
                ? payrollDto
                .getPayrollCalcDetailDto()
                .getCashPct()
                / 100 * totalPay
                : value;
        double checkPayment = totalPay - cashPayment;
        payrollDto.getPayrollCalcDetailDto().setCheckPayment(checkPayment);
        payrollDto.getPayrollCalcDetailDto().setCashPayment(cashPayment);

        // The tax is negative and taken only on the cash part: a 10 percent rate on 400 cash gives
        // -40.00.
        double cashTax =
            Utilities.roundNumber(
                payrollDto
                    .getPayrollCalcDetailDto()
                    .getWithholdTaxOnCashPercent()
                    / 100
                    * cashPayment
                    * -1,
                2);
        payrollDto.getPayrollCalcDetailDto().setCashTax(cashTax);

        // Only the check percent is rounded; the cash percent is taken from it so the two always
        // add to 100. For example 600 of 1000 gives 60.00 and 40.
        double checkPct =
            Utilities.roundNumber(checkPayment / totalPay * 100, 2);
        payrollDto.getPayrollCalcDetailDto().setCheckPct(checkPct);
        double cashPct = 100 - checkPct;
        payrollDto.getPayrollCalcDetailDto().setCashPct(cashPct);

        // Both net amounts are recomputed because the split changed both sides; the bonuses and
        // the loan stay as stored.
        double netCashPay =
            cashPayment
                + cashTax
                + payrollDto
                .getPayrollCalcDetailDto()
                .getCashBonus();
        netCashPay +=
            payrollDto
                .getPayrollCalcDetailDto()
                .getPayLoan();
        double netCheckPay =
            checkPayment
                + payrollDto
                .getPayrollCalcDetailDto()
                .getCheckBonus();
        payrollDto.getPayrollCalcDetailDto().setNetCashPayment(netCashPay);
        payrollDto.getPayrollCalcDetailDto().setNetCheckPayment(netCheckPay);
        payrollDto = thermalShowBl.getPayrollSummary(payrollDto.getPayrollCalcDetailDto());
        return payrollDto;
      }
    }

    return null;
  }

  /**
   * Only the check side changes: net check is check pay plus the new bonus, so check 600 and bonus
   * 25 give 625. Net cash and the loan are left as they are.
   */
  public final PayrollDto updateCheckBonus(double value) {
    if (payrollDto != null && value != Utilities.roundNumber(payrollDto.getPayrollCalcDetailDto().getCheckBonus(), 2)) {
      double totalPay =
          payrollDto
              .getPayrollCalcDetailDto()
              .getCheckPayment()
              + payrollDto
              .getPayrollCalcDetailDto()
              .getCashPayment();
      if (totalPay != 0) {
        double netCheckPay =
            payrollDto
                .getPayrollCalcDetailDto()
                .getCheckPayment()
                + value;
        payrollDto.getPayrollCalcDetailDto().setCheckBonus(value);
        payrollDto.getPayrollCalcDetailDto().setNetCheckPayment(netCheckPay);
        payrollDto = thermalShowBl.getPayrollSummary(payrollDto.getPayrollCalcDetailDto());
        return payrollDto;
      }
    }

    return null;
  }

  /**
   * Mirror of updateCashPayment with the roles swapped: a value above the total falls back to the
   * current check percent of the total, and cash takes the remainder.
   */
  public final PayrollDto updateCheckPayment(double value) {
    if (payrollDto != null && value != Utilities.roundNumber(payrollDto.getPayrollCalcDetailDto().getCheckPayment(), 2)) {
      double totalPay =
          payrollDto
              .getPayrollCalcDetailDto()
              .getCheckPayment()
              + payrollDto
              .getPayrollCalcDetailDto()
              .getCashPayment();
      if (totalPay != 0) {
        double checkPayment =
            value > totalPay
                ? payrollDto
                .getPayrollCalcDetailDto()
                .getCheckPct()
                / 100 * totalPay
                : value;
        double cashPayment = totalPay - checkPayment;
        payrollDto.getPayrollCalcDetailDto().setCheckPayment(checkPayment);
        payrollDto.getPayrollCalcDetailDto().setCashPayment(cashPayment);

        double cashTax =
            Utilities.roundNumber(
                payrollDto
                    .getPayrollCalcDetailDto()
                    .getWithholdTaxOnCashPercent()
                    / 100
                    * cashPayment
                    * -1,
                2);
        payrollDto.getPayrollCalcDetailDto().setCashTax(cashTax);

        // The check percent comes from the new check amount, and the cash percent is 100 minus it.
        double checkPct =
            Utilities.roundNumber(
                checkPayment / totalPay * 100,
                2);
        payrollDto.getPayrollCalcDetailDto().setCheckPct(checkPct);
        double cashPct = 100 - checkPct;
        payrollDto.getPayrollCalcDetailDto().setCashPct(cashPct);

        double netCashPay =
            cashPayment
                + cashTax
                + payrollDto
                .getPayrollCalcDetailDto()
                .getCashBonus();
        netCashPay +=
            payrollDto
                .getPayrollCalcDetailDto()
                .getPayLoan();
        double netCheckPay =
            checkPayment
                + payrollDto
                .getPayrollCalcDetailDto()
                .getCheckBonus();
        payrollDto.getPayrollCalcDetailDto().setNetCashPayment(netCashPay);
        payrollDto.getPayrollCalcDetailDto().setNetCheckPayment(netCheckPay);
        payrollDto = thermalShowBl.getPayrollSummary(payrollDto.getPayrollCalcDetailDto());
        return payrollDto;
      }
    }

    return null;
  }

  /**
   * The comparison with the stored loan uses the value as entered, before it is negated below.
   */
  public final PayrollDto updatePayLoan(double value) {
    if (payrollDto != null && value != Utilities.roundNumber(payrollDto.getPayrollCalcDetailDto().getPayLoan(), 2)) {
      double totalPay =
          payrollDto
              .getPayrollCalcDetailDto()
              .getCheckPayment()
              + payrollDto
              .getPayrollCalcDetailDto()
              .getCashPayment();
      // The loan repayment is kept as a negative amount
      value *= -1;
      if (totalPay != 0) {
        // Net cash is rebuilt from cash pay, cash bonus and cash tax plus the new negative
        // repayment. For example, entering 100 with cash 500, bonus 0 and tax -50 gives 350.
        double netCashPay =
            payrollDto
                .getPayrollCalcDetailDto()
                .getCashPayment()
                + payrollDto
                .getPayrollCalcDetailDto()
                .getCashBonus()
                + payrollDto
                .getPayrollCalcDetailDto()
                .getCashTax()
                + value;
        // The new loan balance is the stored balance plus the negated repayment, so entering 100
        // lowers it by 100.
        double loanNewBalance =
            payrollDto.getPayrollCalcDetailDto().getLoanBalance()
                + value;
        payrollDto.getPayrollCalcDetailDto().setPayLoan(value);
        payrollDto.getPayrollCalcDetailDto().setNetCashPayment(netCashPay);
        payrollDto
            .getPayrollCalcDetailDto()
            .setLoanNewBalance(loanNewBalance);
        payrollDto = thermalShowBl.getPayrollSummary(payrollDto.getPayrollCalcDetailDto());
        return payrollDto;
      }
    }

    return null;
  }

  /**
   * Despite the name, this saves the loaded payroll through PayrollBl, dated today, and returns
   * the saved model. It returns null when nothing is loaded.
   */
  public PayrollCalcBaseModel getPayrollCalc() {
    if (payrollDto != null) {
      return payrollBl.savePayroll(
          DateUtils.today(),
          payrollDto.getTotalPay(),
          payrollDto.getPayrollCalcDetailDto());
    }

    return null;
  }

  /**
   * Switches back to the plain summary: the two mode fields are reset before the view is reloaded,
   * so a later reload or print does not reuse the employee report.
   */
  public final void showPayrollReport() {
    try {

      if (payrollDto != null) {
        isShowPayrollScreen = false;
        reportType = PrinterWrapper.ReportType.NONE;
        payrollDto =
            thermalShowBl.getPayrollSummary(payrollDto.getPayrollCalcDetailDto());
        view.loadPayrollSummary(
            payrollDto.getPayrollReport(),
            payrollDto
                .getPayrollCalcDetailDto()
                .getCheckPayment(),
            payrollDto.getPayrollCalcDetailDto().getCashPayment(),
            payrollDto.getPayrollCalcDetailDto().getCheckBonus(),
            payrollDto.getPayrollCalcDetailDto().getCashBonus(),
            payrollDto.getPayrollCalcDetailDto().getPayLoan(),
            payrollDto.getTotalPay(),
            Utilities.getReportFontSize(context));
      }
    } catch (Exception ex) {
      // Any failure while building or showing the summary is shown to the user as an error dialog,
      // not rethrown.
      view.showMessage(
          UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
    }
  }

  public final void showEmployeePayroll() {
    try {
      if (payrollDto != null) {
        // Showing this report also saves the payroll, dated today, each time it runs.
        PayrollCalcBaseModel payroll =
            payrollBl.savePayroll(
                DateUtils.today(),
                payrollDto.getTotalPay(),
                payrollDto.getPayrollCalcDetailDto());
        // The detail and percent flags come from the print settings of the first company in the
        // lookup data.
        SpannableStringBuilder report =
            thermalPrintBl.getEmployeePayroll(
                payroll,
                POSApplication.lookupWrapper
                    .getLookUpCompany()
                    .getCompanyBaseModels()
                    .get(0)
                    .getCompanySalon()
                    .getPrintSetting()
                    .getIsPayrollDetails(),
                POSApplication.lookupWrapper
                    .getLookUpCompany()
                    .getCompanyBaseModels()
                    .get(0)
                    .getCompanySalon()
                    .getPrintSetting()
                    .getIsPayrollPercent(),
                true);
        view.loadPayrollSummary(
            report,
            payrollDto.getPayrollCalcDetailDto().getCheckPayment(),
            payrollDto.getPayrollCalcDetailDto().getCashPayment(),
            payrollDto.getPayrollCalcDetailDto().getCheckBonus(),
            payrollDto.getPayrollCalcDetailDto().getCashBonus(),
            payrollDto.getPayrollCalcDetailDto().getPayLoan(),
            payrollDto.getTotalPay(),
            Utilities.getReportFontSize(context));
        // The mode fields are set only after the view has loaded the report, so a failure above
        // leaves the screen in its previous mode.
        isShowPayrollScreen = true;
        reportType = PrinterWrapper.ReportType.EMPLOYEE_PAYROLL;
      }
    } catch (Exception ex) {
      view.showMessage(
          UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
    }
  }

  /**
   * If the employee report is on screen, its text is printed as shown. Otherwise the report is
   * built first, which also saves the payroll, and it is printed only when that succeeded and
   * reportType changed. Empty text prints nothing.
   */
  public void printPayrollReport() {
    if (reportType.equals(PrinterWrapper.ReportType.EMPLOYEE_PAYROLL)) {
      String reportText = view.getReportText();
      if (!TextUtils.isEmpty(reportText)) {
        POSApplication.printerWrapper.printReport(
            PrinterWrapper.ReportType.EMPLOYEE_PAYROLL,
            LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getBusinessName(),
            reportText);
      }
    } else {
      showEmployeePayroll();

      if (reportType.equals(PrinterWrapper.ReportType.EMPLOYEE_PAYROLL)) {
        String reportText = view.getReportText();
        if (!TextUtils.isEmpty(reportText)) {
          POSApplication.printerWrapper.printReport(
              PrinterWrapper.ReportType.EMPLOYEE_PAYROLL,
              LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getBusinessName(),
              reportText);
        }
      }
    }
  }

  /**
   * The preview covers many records for the date range and resets both mode fields, so printing
   * afterwards first rebuilds the single employee report.
   */
  public void showPayrollPreview(List<PayrollPreviewDto> records, Date from, Date to) {
    reportType = PrinterWrapper.ReportType.NONE;
    isShowPayrollScreen = false;
    SpannableStringBuilder report =
        thermalPrintBl.getPayrollSummary(records, from, to, false);
    view.loadPayrollPreview(report);
  }

  /**
   * Recomputes the payroll from the parent's parameters and repository. When the employee report
   * was the last one shown, it is shown again; otherwise the plain summary is loaded.
   */
  public void showPayrollSummary() {
    try {
      if (view != null) {
        reportType = PrinterWrapper.ReportType.NONE;
        // The flag is set before the parameters are checked, so a missing parm or repo still stops
        // the next attach from retrying.
        isGotIt = true;
        PayrollParm parm = payrollPresenter.getParm();
        PayrollRepo repo = payrollPresenter.getPayrollRepo();
        if (parm != null && repo != null) {
          payrollDto =
              payrollBl.getPayrollCalc(
                  repo, parm.getFromDate(), parm.getToDate(), parm.getEmployeeRec());
          if (isShowPayrollScreen) {
            showEmployeePayroll();
          } else {
            view.loadPayrollSummary(
                payrollDto.getPayrollReport(),
                payrollDto
                    .getPayrollCalcDetailDto()
                    .getCheckPayment(),
                payrollDto.getPayrollCalcDetailDto().getCashPayment(),
                payrollDto.getPayrollCalcDetailDto().getCheckBonus(),
                payrollDto.getPayrollCalcDetailDto().getCashBonus(),
                payrollDto.getPayrollCalcDetailDto().getPayLoan(),
                payrollDto.getTotalPay(),
                Utilities.getReportFontSize(context));
          }
        }
      } else {
        // With no view attached, the flag is cleared so that the next onAttachView loads the
        // summary.
        isGotIt = false;
      }
    } catch (Exception ex) {
      view.showMessage(
          UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
    }
  }

  /**
   * Implemented by the parent presenter. It supplies the date range, employee and repository that
   * showPayrollSummary needs; either one may be null, and then nothing is loaded.
   */
  public interface CallBackListener {
    PayrollParm getParm();

    PayrollRepo getPayrollRepo();
  }
}
