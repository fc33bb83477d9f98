package com.pelrirex.pos.bl.foh;

import app.helpers.HelperUtils;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.util.Utilities;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Builds the plain-text service/product report for a thermal printer, with one line per item and a
 * totals block.
 */
public class ThermalPrintBl extends ThermalBase implements IThermalPrintBl {
  @Override
  public String getServiceDetails(Date currentDate, String employeeName, List<TicketItemBaseModel> ticketItemsRports) {
    // Read on every call so the column layout follows the printer's current page width.
    this.pageWidth = POSApplication.printerWrapper.getPageWidth();

    final StringBuilder result = new StringBuilder();

    // Header line
    final String storeHeader = ThermalBase.getStoreHeader(this.pageWidth);
    HelperUtils.appendFormattedWithSuffix("%s\n", new Object[]{storeHeader}, result, "\n");



    final String businessDate = "Business Date";
    final String dateField = DateUtils.format(currentDate, "MM/dd/yyyy", Locale.US);
    final String businessDateString = ThermalBase.padBetween(this.pageWidth,
        StringUtils.rightPad(businessDate, 20, " "), dateField);

    // Business Date
    result.append(String.format("%s\n", businessDateString));




    final String strEmployeeName = ThermalBase.padBetween(this.pageWidth,
        StringUtils.rightPad("Emp Name", 20, " "), employeeName);
    HelperUtils.appendFormattedWithSuffix("%s\n", new Object[]{strEmployeeName}, result, "\n");



    // Calculate our internal widths
    final int dwLineLength = this.pageWidth + 2;
    // Commission takes whatever the other three columns leave, so the four widths always add up to
    // dwLineLength. For pageWidth 46 that is 48 = 18 + 6 + 10 + 14.
    final int serviceWidth = (int) (dwLineLength * 0.375);
    final int qtyWidth = (int) (dwLineLength * 0.145833);
    final int tipWidth = (int) (dwLineLength * 0.22);
    final int commissionWidth = dwLineLength - serviceWidth - qtyWidth - tipWidth;

    final String headerString = String.format("%s%s%s%s",
        StringUtils.rightPad(String.format("%s", "Service/Prod "), serviceWidth, " "),
        StringUtils.leftPad(String.format(" %s ", "Qty"), qtyWidth, " "),
        StringUtils.leftPad(String.format(" %s ", "Tip"), tipWidth, " "),
        StringUtils.leftPad(String.format(" %s", "Total"), commissionWidth, " "));

     result.append(String.format("%s\n", headerString));
     result.append(String.format("%s\n", ThermalBase.getEqualsLine(pageWidth)));

    // With no items, only the header and equals line are printed and the totals block is skipped.
    if (ticketItemsRports.size() > 0) {
      // use double so we can sum
      double qtySum = 0;
      double tipSum = 0;
      double commSum = 0;

      // Qty is padded one short and Total one long, which moves a character between those columns
      // while each row keeps the header's width. leftPad never truncates, so wide values make the
      // row longer.
      for (TicketItemBaseModel serProRep : ticketItemsRports) {

        // Qty, Tip & Total have decimal places and are always padded LEFT.
        final String itemString = String.format("%s%s%s%s",
            StringUtils.rightPad(ThermalBase.trimToLength(serviceWidth, serProRep.getItemName()),
                serviceWidth, " "),
            StringUtils.leftPad(Utilities.print2Decimal(serProRep.getItemNumbers().getQty()),
                qtyWidth - 1, " "),
            StringUtils.leftPad(Utilities.print2Decimal(serProRep.getItemNumbers().getNonCashTip()),
                tipWidth, " "),
            StringUtils.leftPad(Utilities.print2Decimal(serProRep.getItemNumbers().getCommissionPrice()),
                commissionWidth + 1, " "));

        result.append(String.format("%s\n", itemString));

        // Sums use the unrounded values, so a total can differ from adding up the printed
        // two-decimal rows.
        qtySum += serProRep.getItemNumbers().getQty();
        tipSum += serProRep.getItemNumbers().getNonCashTip();
        commSum += serProRep.getItemNumbers().getCommissionPrice();
      }

      final String dashedTotalLine = ThermalBase.padBetween(this.pageWidth,
              StringUtils.leftPad("", serviceWidth - 2, " "), StringUtils.rightPad("",qtyWidth + tipWidth + commissionWidth,"-"));

      result.append(String.format("%s\n", dashedTotalLine));




      final String totalField = String.format("%s%s%s%s",
              StringUtils.rightPad("TOTAL", serviceWidth, " "),
              StringUtils.leftPad(Utilities.print2Decimal(qtySum), qtyWidth - 1, " "),
              StringUtils.leftPad(Utilities.print2Decimal(tipSum), tipWidth, " "),
              StringUtils.leftPad(Utilities.print2Decimal(commSum), commissionWidth + 1, " "));
      result.append(String.format("%s\n", totalField));

    }

    return result.toString();
  }


}
