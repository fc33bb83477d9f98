package com.pelrirex.pos.bl.foh;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.model.DropCashModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.ItemNumberBaseModel;
import com.pelrirex.pos.model.Jobs.DailyReportRepo;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.OnlineGiftCardOrderActivationBaseModel;
import com.pelrirex.pos.model.OnlineGiftCardOrderModel;
import com.pelrirex.pos.model.PaidType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.TicketTotalBaseModel;
import com.pelrirex.pos.model.VoidInfoBaseModel;
import com.pelrirex.pos.model.WaitingListItemBaseModel;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * This class builds thermal receipt text as plain strings. It relies on the inherited pageWidth
 * and the padding helpers.
 */
public class ThermalPrintBl extends ThermalBase implements IThermalPrintBl{

	private final IRuleBl ruleBl;

	@Override
	public String getTotalSale(DailyReportRepo dailyReportRepo, Date startDate, Date endDate) {
		double giftSaleTotal = 0, subTotal = 0, tax = 0, totalSale = 0,
				totalActual = 0, totalUnPaid = 0, tips = 0,
				refunds = 0, unpaidTips = 0;
		double redeemPoints = 0, issuePoints = 0;
		int saleCount = 0;
		double totalDiscountAmount = 0, totalDiscountTax = 0, itemDiscountTotal = 0, ticketDiscountTotal = 0;

		// pageWidth is a shared field, so it is refreshed from the printer before any width is
		// computed.
		pageWidth = POSApplication.printerWrapper.getPageWidth();

		List<TicketBaseModel> ticketList = dailyReportRepo.getDailyTotalSale();
		TicketTotalBaseModel tt;
		// Each summary keeps its zero defaults when its query returns no tickets, because
		// sumTickets is only called on a non-empty list.
		if (ticketList.size() > 0) {
			tt = dailyReportRepo.sumTickets(ticketList);
			saleCount = (int) ticketList.size();
			// Tips are taken out here, so "Sale Received", "Total" and "Avg Check" exclude tips.
			// Only "Total /w Tips" adds them back.
			totalSale = tt.getPaymentTotal() - tt.getTipAmt();

			subTotal = tt.getSubTotal();
			tax = tt.getTax();
			tips = tt.getTipAmt();

			// Points are truncated to whole numbers but held in a double, so they print with a
			// ".0" suffix, for example "12.0".
			redeemPoints = tt.getRollUpRedeemPoints().intValue();
			issuePoints = tt.getRollUpIssuePoints().intValue();

            totalDiscountAmount = tt.getRollUpTicketDiscountAmount();
            totalDiscountTax = tt.getRollUpTicketDiscountTax();

			giftSaleTotal = tt.getRollUpGiftCardTotal();
		}

		ticketList = dailyReportRepo.getDailyReturnTotal();
		if (ticketList.size() > 0) {
			tt = dailyReportRepo.sumTickets(ticketList);
			refunds = tt.getPaymentTotal();
		}

		ticketList = dailyReportRepo.getUnPaidTickets();
		if (ticketList.size() > 0) {
			tt = dailyReportRepo.sumTickets(ticketList);
			// The unpaid total adds the ticket discount amount and tax back onto the ticket
			// totals.
			totalUnPaid = tt.getTotal() + tt.getRollUpTicketDiscountAmount() + tt.getRollUpTicketDiscountTax();
			unpaidTips = tt.getTipAmt();
		}

		// The actual total is money received plus what is still unpaid. Refunds are printed
		// separately and not netted in.
		totalActual = totalSale + totalUnPaid;

		StringBuilder receipt = new StringBuilder();
		receipt.append(String.format("%s", getStoreHeaderNoPhone(pageWidth)));
		receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
		receipt.append(String.format(
				"%s\n",
				padBetween(pageWidth, "Date Range:",
						String.format("%s To %s", DateUtils.format(startDate, "MM/dd/yyyy", Locale.US), DateUtils.format(endDate, "MM/dd/yyyy", Locale.US))
				)
		));

		receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
		receipt.append(String.format(
				"%s\n",
				padBetween(pageWidth, StringUtils.leftPad("Sale Received:", 20,
						" "), Utilities.printCurrency(totalSale))));
		receipt.append(String.format(
				"%s\n",
				padBetween(pageWidth, StringUtils.leftPad("Unpaid Total:", 20,
						" "), Utilities.printCurrency(totalUnPaid))));

		receipt.append(String.format(
				"%s\n",
				padBetween(pageWidth, StringUtils.leftPad("Unpaid Tips:", 20,
						" "), Utilities.printCurrency(unpaidTips))));

		// The extra " \n" leaves a blank line that separates this group from the next.
		receipt.append(String
				.format("%s\n", padBetween(pageWidth,
						StringUtils.leftPad("Actual Total:", 20, " "),
						Utilities.printCurrency(totalActual))) + " \n");


		receipt.append(String.format(
				"%s\n",
				padBetween(pageWidth, StringUtils.leftPad("Total Sale:", 20,
						" "), Utilities.printCurrency(totalSale))));

		// Ticket discount amount and tax are added back, so the subtotal and tax lines show
		// pre-discount figures.
		receipt.append(String.format(
				"%s\n",
				padBetween(pageWidth, StringUtils.leftPad("Sub Total:", 20,
						" "), Utilities.printCurrency(subTotal + totalDiscountAmount))));

		receipt.append(String.format(
				"%s\n",
				padBetween(pageWidth, StringUtils.leftPad("Tax:", 20, " "),
						Utilities.printCurrency(tax + totalDiscountTax))));

		receipt.append(String.format("%s\n", padBetween(pageWidth,
				StringUtils.leftPad("-Gift Sale:", 20, " "), Utilities.printCurrency(giftSaleTotal))));

		// This is the rule line above a total: 18 spaces, then pageWidth - 18 dashes. For
		// pageWidth 46 that is 28 dashes.
		receipt.append(String.format("%s\n", padBetween(
				pageWidth,
				StringUtils.leftPad("", 18, " "),
				StringUtils.rightPad("", (pageWidth - 20 + 2), "-"))));

		// Gift card sales are taken out of Total, since gift card sales are money held rather than
		// earned.
		receipt.append(String.format("%s\n",
				padBetween(pageWidth, StringUtils.leftPad("Total:", 20, " "),
						Utilities.printCurrency(totalSale - giftSaleTotal))));

		receipt.append(String.format(
				"%s\n",
				padBetween(pageWidth,
						StringUtils.leftPad("Total /w Tips:", 20, " "),
						Utilities.printCurrency((totalSale + tips - giftSaleTotal)))) + " \n");

		receipt.append(String.format("%s\n",
				padBetween(pageWidth, StringUtils.leftPad("Tips:", 20, " "),
						Utilities.printCurrency(tips))));

		receipt.append(String.format("%s\n",
				padBetween(pageWidth, StringUtils.leftPad("Refunds:", 20, " "),
						Utilities.printCurrency(refunds))));

		receipt.append(String.format("%s\n",
				padBetween(pageWidth,
						StringUtils.leftPad("Redeem Points:", 20, " "),
						String.valueOf(redeemPoints))));

		receipt.append(String.format("%s\n",
				padBetween(pageWidth,
						StringUtils.leftPad("Issued Points:", 20, " "),
						String.valueOf(issuePoints))));


		double totalOnlineGiftCard = dailyReportRepo.getTotalOnlineGiftCard();

		receipt.append(String.format("%s\n",
				padBetween(pageWidth,
						StringUtils.leftPad("Online GC Sale:", 20, " "),
						Utilities.printCurrency(totalOnlineGiftCard))));


		// Each section below prints only when its end-of-day report option is set. The options are
		// reread for every section.
		if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getEodReportOption().getIsCashForDrawers()) {
			String drawerNum;
			List<TicketPaymentBaseModel> listDrawerTotal = dailyReportRepo.getDrawerTotal();
			if (listDrawerTotal.size() > 0) {
				receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
				receipt.append(String.format("%s\n",
						StringUtils.center(" Cash For Drawers ",
								pageWidth + 2, "-")));
				Stream<TicketPaymentBaseModel> ticketPaymentBaseModelStream = RetroStream.getStream(listDrawerTotal);
				// Cash payments are grouped by drawer and sorted by drawer number, so drawers
				// print in ascending order with one summed line each.
				List<Map.Entry<Integer, List<TicketPaymentBaseModel>>> drawers = ticketPaymentBaseModelStream.groupBy(TicketPaymentBaseModel::getDrawer).sortBy(entry -> entry.getKey()).collect(Collectors.toList());
				for (Map.Entry<Integer, List<TicketPaymentBaseModel>> group : drawers) {
					drawerNum = String.format("Cash Drawer %s:", group.getKey());
					TicketPaymentBaseModel tp = dailyReportRepo.sumPayments(group.getValue());
					receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad(drawerNum, 20, " "), Utilities.printCurrency(tp.getAmount()))));
				}
			} else {
				receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
				receipt.append(String.format("%s\n", StringUtils.center(" Cash For Drawers ", pageWidth + 2, "-")));
				drawerNum = String.format("Cash Drawer %s:", "N/A");
				receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad(drawerNum, 20, " "), Utilities.printCurrency(0.0))));
			}
		}

		// The column widths are fractions of pageWidth + 2. The tip column takes the remainder, so
		// truncation never makes the row shorter or longer. Example: pageWidth 46 gives d 48, name
		// 18, subtotal 14, tax 8, tip 8.
		double d = pageWidth + 2;
		int nameLength = (int) (d * 0.38);
		int subtotalLength = (int) (d * 0.30);
		int taxLength = (int) (d * 0.17);
		int tipLength = pageWidth + 2 - nameLength - subtotalLength - taxLength;

		// These three totals live outside the payment-type block because the cash reconciliation
		// also reads them. When the payment-type details option is off, they stay 0, and
		// reconciliation then shows zero cash received and zero tips.
		double cashTotal = 0, creditTip = 0, giftCardTip = 0;
		if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getEodReportOption().getIsPaymentTypeDetails()) {
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			receipt.append(String.format("%s\n", StringUtils.center(" Payment Type Details ", pageWidth + 2, "-")));
			receipt.append(String.format("%s\n",
					String.format("%s%s%s%s",
							StringUtils.leftPad("", nameLength,	"*"),
							StringUtils.leftPad(" SUBT ", subtotalLength, "*"),
							StringUtils.leftPad(" TAX ", taxLength, "*"),
							StringUtils.leftPad(" TIP", tipLength, "*")
					)
			));

			double creditTotal = 0, giftCardTotal = 0;
			double creditSurcharge = 0;
			List<TicketPaymentBaseModel> listPayment = dailyReportRepo.getTicketPaymentTotal();
			if (listPayment.size() > 0) {
				Stream<TicketPaymentBaseModel> ticketPaymentBaseModelStream = RetroStream.getStream(listPayment);
				List<Map.Entry<PaymentType, List<TicketPaymentBaseModel>>> groupedPayments = ticketPaymentBaseModelStream.groupBy(TicketPaymentBaseModel::getPaymentType).sortBy(entry -> entry.getKey()).collect(Collectors.toList());
				for (Map.Entry<PaymentType, List<TicketPaymentBaseModel>> group : groupedPayments) {
					PaymentType key = group.getKey();
					TicketPaymentBaseModel tp = dailyReportRepo.sumPayments(group.getValue());
					// Cash includes its surcharge. Credit and debit share one total. Any other
					// payment type only adds its tip to the non-cash tip total, and its amount is
					// not totaled anywhere here.
					switch (key) {
						case CASH:
							cashTotal += tp.getAmount() + tp.getSurcharge();
							break;
						case CREDIT:
						case DEBIT:
							creditTotal += tp.getAmount();
							creditTip = FohHelper.addTip(tp, creditTip);
							break;
						case GIFT:
							giftCardTotal += tp.getAmount();
							giftCardTip = FohHelper.addTip(tp, giftCardTip);
							break;
						default:
							giftCardTip = FohHelper.addTip(tp, giftCardTip);
					}
					// Surcharge is accumulated for every payment type, including cash, whose
					// surcharge is also already inside cashTotal.
					creditSurcharge += tp.getSurcharge();
				}

				double totalSubtotal = 0, totalTax = 0, totalTip = 0;
				Stream<TicketPaymentBaseModel> paymentStream = RetroStream.getStream(listPayment);
				// The second pass groups the same payments by card type rather than payment type.
				// It prints one row per card type, sorted by name, then a totals row.
				List<Map.Entry<String, List<TicketPaymentBaseModel>>> creditCards = paymentStream.groupBy(TicketPaymentBaseModel::getCcType).sortBy(entry -> entry.getKey()).collect(Collectors.toList());
				for (Map.Entry<String, List<TicketPaymentBaseModel>> group : creditCards) {
					String name = group.getKey();
					// MASTERCARD is shortened so the label fits the name column.
					if (name.equalsIgnoreCase("MASTERCARD"))
						name = "MC";
					List<TicketPaymentBaseModel> value = group.getValue();
					TicketPaymentBaseModel tp = dailyReportRepo.sumPayments(value);
					// The name is cut to nameLength - 5 to leave room for "(count):". With
					// nameLength 18, that leaves up to 13 characters of name.
					String payment = String.format("%s(%s):",
							trimToLength(nameLength - 5,
									name.toUpperCase()), value.size());
					String line = String.format("%s",
							StringUtils.leftPad(payment, nameLength, " "));
					// The subtotal column is amount less tax plus surcharge. The trailing space
					// keeps it apart from the next column.
					line += StringUtils.leftPad(String.format("%s ",
									Utilities.print2Decimal(
															tp.getAmount() - tp.getTax() + tp.getSurcharge())), subtotalLength, " ");
					line += StringUtils.leftPad(String.format("%s ",
							Utilities.print2Decimal(tp.getTax())),
									taxLength, " ");
					line += StringUtils.leftPad(Utilities.print2Decimal(tp.getTip()),
							tipLength, " ");

					receipt.append(String.format("%s\n", line));

					totalSubtotal += tp.getAmount() - tp.getTax() + tp.getSurcharge();
					totalTax += tp.getTax();
					totalTip = FohHelper.addTip(tp, totalTip);
				}
				receipt.append(String.format("%s\n", padBetween(pageWidth,
						StringUtils.leftPad("", (nameLength - 2), " "),
						StringUtils.rightPad("", (pageWidth - nameLength + 2), "-"))));
				String line = String.format("%s",
						StringUtils.leftPad("", nameLength, " "));
				line += StringUtils.leftPad(
						String.format("%s ", Utilities.print2Decimal(totalSubtotal)),
						subtotalLength, " ");
				line += StringUtils.leftPad(
						String.format("%s ", Utilities.print2Decimal(totalTax)), taxLength,
						" ");
				line += StringUtils.leftPad(Utilities.print2Decimal(totalTip), tipLength,
						" ");

				receipt.append(String.format("%s\n", line));
			}
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			receipt.append(String.format("%s\n", padBetween(
					pageWidth,
					StringUtils.leftPad("Credit Amt:", 20,
							" "), Utilities.printCurrency(creditTotal))));

			receipt.append(String.format("%s\n",
					padBetween(pageWidth, StringUtils.leftPad("Credit Tips:", 20,
							" "), Utilities.printCurrency(creditTip))));

			double surchargeAmount2 = FohHelper.getSurchargeAmount2((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0));
			// The Surcharge line is printed only when the configured surcharge is nonzero.
			// creditSurcharge is still added into Credit Total below either way.
			if (surchargeAmount2 != 0) {
				receipt.append(String.format("%s\n", padBetween(pageWidth,
						StringUtils.leftPad("Surcharge:", 20, " "), Utilities.printCurrency(creditSurcharge))));
			}
			receipt.append(String.format("%s\n",
					padBetween(pageWidth, StringUtils.leftPad("Credit Total:", 20,
							" "), Utilities.printCurrency(creditTotal + creditSurcharge + creditTip))));

			// Only giftCardTotal is printed here. No separate tax figure is added in this method.
			receipt.append(String.format("%s\n",
					padBetween(pageWidth,
							StringUtils.leftPad("GC + Tax Total:", 20, " "),
							Utilities.printCurrency(giftCardTotal))));
		}

		if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getEodReportOption().getIsCashReconciliation()) {
			double cashDep = 0;
			//Cash Deposit =Cash Received + Staff Fees – Cash In – Cash Out  - Non-Cash Tips - Credit Tips
			double staffFee = 0;
			double cashIn = 0, cashOut = 0;

			List<TicketItemBaseModel> ticketItemBaseModels = dailyReportRepo.getAllEmployeeStaffFee();
			ItemNumberBaseModel itemTotal = dailyReportRepo.sumTicketItems(ticketItemBaseModels);
			staffFee = itemTotal.getStaffFee();

			List<DropCashModel> dropCashs = dailyReportRepo.getTodayDropCash();
			if (dropCashs.size() > 0) {
				for (DropCashModel row : dropCashs) {
					// Every drop type other than PAID_IN counts as cash out.
					if (row.getDropType().equals(PaidType.PAID_IN)) {
						cashIn += row.getAmount();
					} else {
						cashOut += row.getAmount();
					}
				}
			}
			// This implements the formula above. The tips are subtracted because they were paid
			// out of the cash drawer. Example: cash 500 + staff 20 - in 50 - out 30 - non-cash
			// tips 10 - credit tips 40 = 390.
			cashDep = cashTotal + staffFee - cashIn - cashOut - giftCardTip - creditTip;
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			receipt.append(String.format("%s\n", StringUtils.center(" Cash Reconciliation ", pageWidth + 2, "-")));

			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("+Cash Received:", 20, " "), Utilities.printCurrency(cashTotal))));
			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("+Staff Fees:", 20, " "), Utilities.printCurrency(staffFee))));
			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("-Cash In:", 20, " "), Utilities.printCurrency(cashIn))));
			// This prints the absolute value, so the figure is never negative, while the deposit
			// above subtracts the signed sum.
			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("+Cash Out:", 20, " "), Utilities.printCurrency(Math.abs(cashOut)))));
			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("-Credit Tips:", 20, " "), Utilities.printCurrency(creditTip))));
			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("-Non Cash Tips:", 20, " "), Utilities.printCurrency(giftCardTip))));

			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("", 18, " "),
					StringUtils.rightPad("", (pageWidth - 20 + 2), "-"))));

			// A positive deposit prints two lines, the second adding the tips back (390 + 10 + 40
			// = 440). A zero or negative deposit prints a single CASH DEP line with no tips added.
			if (cashDep > 0) {
				receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("CASH DEP - TIPS:", 20, " "), Utilities.printCurrency(cashDep))));
				cashDep = cashDep + giftCardTip + creditTip;
				receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("CASH DEP + TIPS:", 20, " "), Utilities.printCurrency(cashDep))));
			} else {
				receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("CASH DEP:", 20, " "), Utilities.printCurrency(cashDep))));
			}
		}

		// The discount lists are fetched whether or not the summary is enabled, because the
		// discount details section further down reuses the same lists and counts.
		List<DiscountInfoBaseModel> dailyItemDiscount = dailyReportRepo.getDailyItemDiscount();
		int itemDiscountCount=dailyItemDiscount.size();
		if (itemDiscountCount > 0) {
			itemDiscountTotal = RetroStream.getStream(dailyItemDiscount).map(DiscountInfoBaseModel::getTotalAmount).collect(Collectors.summingDouble(Double::doubleValue));
		}
		List<DiscountInfoBaseModel> dailyTicketDiscount = dailyReportRepo.getDailyTicketDiscount();
		int ticketDiscountCount=dailyTicketDiscount.size();
		if (ticketDiscountCount > 0) {
			ticketDiscountTotal = RetroStream.getStream(dailyTicketDiscount)
					.map(DiscountInfoBaseModel::getTotalAmount).collect(Collectors.summingDouble(Double::doubleValue));
		}
		// The value column is whatever remains after the 20-character label and the count column.
		// For d 48 this is 48 - 20 - 14 = 14.
		int valueLength = (pageWidth + 2) - 20 - (int) (0.30 * d);
		if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getEodReportOption().getIsDiscountSummary()) {
			//discount
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			receipt.append(String.format("%s\n",
					String.format("%s%s%s",
							StringUtils.leftPad("Discnt Item TTL:", 20, " "),
							StringUtils.leftPad(String.format("[%s]",itemDiscountCount), subtotalLength, " "),
							StringUtils.leftPad(Utilities.printCurrency(itemDiscountTotal), valueLength, " "))));
			receipt.append(String.format("%s\n",
					String.format("%s%s%s",
							StringUtils.leftPad("Discnt Ticket TTL:", 20, " "),
							StringUtils.leftPad(String.format("[%s]",ticketDiscountCount), subtotalLength, " "),
							StringUtils.leftPad(Utilities.printCurrency(ticketDiscountTotal), valueLength, " "))));
			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("", 18, " "),
					StringUtils.rightPad("", (pageWidth - 20 + 2), "-"))));
			receipt.append(String.format("%s\n",
					String.format("%s%s%s",
							StringUtils.leftPad("Discnt TTL:", 20, " "),
							StringUtils.leftPad(String.format("[%s]",itemDiscountCount+ticketDiscountCount), subtotalLength, " "),
							StringUtils.leftPad(Utilities.printCurrency(itemDiscountTotal+ticketDiscountTotal), valueLength, " "))));
		}

		int itemVoidCount=0,ticketVoidCount=0;
		double itemVoidTotal=0,ticketVoidTotal=0;
		// The void lists are fetched unconditionally for the same reason: the void details section
		// iterates these same lists.
		List<VoidInfoBaseModel> dailyItemVoid = dailyReportRepo.getDailyItemVoid();
		itemVoidCount=dailyItemVoid.size();
		if (itemVoidCount >0) {
			itemVoidTotal = RetroStream.getStream(dailyItemVoid)
					.map(VoidInfoBaseModel::getAmount).collect(Collectors.summingDouble(Double::doubleValue));
		}
		List<VoidInfoBaseModel> dailyTicketVoid = dailyReportRepo.getDailyTicketVoid();
		ticketVoidCount=dailyTicketVoid.size();
		if (ticketVoidCount > 0) {
			ticketVoidTotal = RetroStream.getStream(dailyTicketVoid)
					.map(VoidInfoBaseModel::getAmount).collect(Collectors.summingDouble(Double::doubleValue));
		}
		if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getEodReportOption().getIsVoidSummary()) {
			//void
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			receipt.append(String.format("%s\n",
					String.format("%s%s%s",
							StringUtils.leftPad("Void Item TTL:", 20, " "),
							StringUtils.leftPad(String.format("[%s]",itemVoidCount), subtotalLength, " "),
							StringUtils.leftPad(Utilities.printCurrency(itemVoidTotal), valueLength, " "))));
			receipt.append(String.format("%s\n",
					String.format("%s%s%s",
							StringUtils.leftPad("Void Ticket TTL:", 20, " "),
							StringUtils.leftPad(String.format("[%s]",ticketVoidCount), subtotalLength, " "),
							StringUtils.leftPad(Utilities.printCurrency(ticketVoidTotal), valueLength, " "))));
			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("", 18, " "),
					StringUtils.rightPad("", (pageWidth - 20 + 2), "-"))));
			receipt.append(String.format("%s\n",
					String.format("%s%s%s",
							StringUtils.leftPad("Void TTL:", 20, " "),
							StringUtils.leftPad(String.format("[%s]",itemVoidCount+ticketVoidCount), subtotalLength, " "),
							StringUtils.leftPad(Utilities.printCurrency(itemVoidTotal+ticketVoidTotal), valueLength, " "))));
		}

		if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getEodReportOption().getIsAverageCheck()) {
			//average
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("# Tickets TTL:", 20, " "),
					String.valueOf(saleCount))));
			// The average uses the sale total without tips, divided by the number of sale tickets.
			// It falls back to 0 when there are none, to avoid dividing by zero.
			double avg;
			if (saleCount > 0){
				avg=totalSale/saleCount;
			}
			else{
				avg= 0.00;
			}
			receipt.append(String.format("%s\n", padBetween(pageWidth, StringUtils.leftPad("Avg Check:", 20, " "), Utilities.printCurrency(avg))));
		}

		if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getEodReportOption().getIsSaleByType()) {
			List<TicketItemBaseModel> allSales = dailyReportRepo.getSaleByType();
			double serviceSaleTotal = 0, retailSaleTotal = 0, giftCardSaleTotal = 0, prePaidPackageSaleTotal=0;
			if (allSales.size() > 0) {
				Stream<TicketItemBaseModel> ticketItemBaseModelStream = RetroStream.getStream(allSales);
				// No sort is done here, since the loop only accumulates per-type totals and the
				// group order does not change the output.
				List<Map.Entry<MenuItemType, List<TicketItemBaseModel>>> items = ticketItemBaseModelStream.groupBy(TicketItemBaseModel::getMenuItemType).collect(Collectors.toList());
				for (Map.Entry<MenuItemType, List<TicketItemBaseModel>> group : items) {
					List<TicketItemBaseModel> value = group.getValue();
					MenuItemType key = group.getKey();
					ItemNumberBaseModel items2 = dailyReportRepo.sumTicketItems(value);
					switch (key) {
						case RETAIL:
							// Each type re-adds item discounts, item requests and ticket
							// discounts, with their taxes, to arrive at a gross figure. Menu types
							// not listed in the switch are ignored.
							retailSaleTotal += (items2.getTotalAmount() + items2.getRollUpItemDiscountAmount() + items2.getRollUpItemRequestAmount() + items2.getTicketDiscountTotalAmount()) + (items2.getTotalTax() + items2.getRollUpItemDiscountTax() + items2.getRollUpItemRequestTax() + items2.getTicketDiscountTotalTax());
							break;
						case SERVICE_PACKAGE:
						case SERVICE:
							serviceSaleTotal += (items2.getTotalAmount() + items2.getRollUpItemDiscountAmount() + items2.getRollUpItemRequestAmount() + items2.getTicketDiscountTotalAmount()) + (items2.getTotalTax() + items2.getRollUpItemDiscountTax() + items2.getRollUpItemRequestTax() + items2.getTicketDiscountTotalTax());
							break;
						case GIFT_CARD:
							giftCardSaleTotal += (items2.getTotalAmount() + items2.getRollUpItemDiscountAmount() + items2.getRollUpItemRequestAmount() + items2.getTicketDiscountTotalAmount()) + (items2.getTotalTax() + items2.getRollUpItemDiscountTax() + items2.getRollUpItemRequestTax() + items2.getTicketDiscountTotalTax());
							break;
						case PRE_PAID_PACKAGE:
							prePaidPackageSaleTotal += (items2.getTotalAmount() + items2.getRollUpItemDiscountAmount() + items2.getRollUpItemRequestAmount() + items2.getTicketDiscountTotalAmount()) + (items2.getTotalTax() + items2.getRollUpItemDiscountTax() + items2.getRollUpItemRequestTax() + items2.getTicketDiscountTotalTax());
							break;
						default:
							break;
					}
				}
			}
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			receipt.append(String.format("%s\n",
					StringUtils.center(" Sales by Type ", pageWidth + 2, "-")));
			receipt.append(String.format(
					"%s\n",
					padBetween(pageWidth,
							StringUtils.leftPad("Services:", 20, " "),
							Utilities.printCurrency(serviceSaleTotal))));
			receipt.append(String.format(
					"%s\n",
					padBetween(pageWidth,
							StringUtils.leftPad("Products:", 20, " "),
							Utilities.printCurrency(retailSaleTotal))));
			receipt.append(String.format(
					"%s\n",
					padBetween(pageWidth,
							StringUtils.leftPad("Prepaid Packages:", 20, " "),
							Utilities.printCurrency(prePaidPackageSaleTotal))));
			receipt.append(String.format(
					"%s\n",
					padBetween(pageWidth,
							StringUtils.leftPad("GiftCards:", 20, " "),
							Utilities.printCurrency(giftCardSaleTotal))));
		}
		
		if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getEodReportOption().getIsCashReceived()) {
			//cash received
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			receipt.append(String.format("%s\n", StringUtils.center(" Cash Received by Employees ", pageWidth + 2, "-")));
			// This recomputes the same value as before, since d equals pageWidth + 2.
			valueLength = (pageWidth + 2) - 20 - (int) (0.30 * (pageWidth + 2));
			receipt.append(String.format("%s\n",
					String.format("%s%s%s",
							StringUtils.rightPad("Name ", 20, "*"),
							StringUtils.leftPad(" Tips ", (int) (0.30 * (pageWidth + 2)), "*"),
							StringUtils.leftPad(" Amount", valueLength, "*"))));
			List<TicketPaymentBaseModel> cashReceived = dailyReportRepo.getCashReceived("");
			if (cashReceived.size() > 0) {
				Stream<TicketPaymentBaseModel> ticketPaymentBaseModelStream = RetroStream.getStream(cashReceived);
				List<Map.Entry<String, List<TicketPaymentBaseModel>>> mapEntries = ticketPaymentBaseModelStream.groupBy(TicketPaymentBaseModel::getName).sortBy(entry -> entry.getKey()).collect(Collectors.toList());
				for (Map.Entry<String, List<TicketPaymentBaseModel>> group : mapEntries) {
					String empInfo = group.getKey();
					TicketPaymentBaseModel tp = dailyReportRepo.sumPayments(group.getValue());
					receipt.append(String.format("%s\n",
							String.format("%s%s%s",
									StringUtils.rightPad(trimToLength(20, empInfo), 20, " "),
									StringUtils.leftPad(Utilities.printCurrency(tp.getTip()), (int) (0.30 * (pageWidth + 2)) - 1, " "),
									StringUtils.leftPad(Utilities.printCurrency(tp.getAmount()), valueLength + 1, " "))));
				}
			}
		}
		// These are widths for the details tables, and the value column again takes the remainder.
		// For d 48: ticket 7, second column 12, third column 20, value 9.
		int TICKET_NUMBER=(int) (0.16 * (pageWidth + 2));
		int EMPLOYEE=(int) (0.25 * (pageWidth + 2));
		int REASON=(int) (0.43 * (pageWidth + 2));
		valueLength= (pageWidth + 2)- TICKET_NUMBER - EMPLOYEE - REASON;
		if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getEodReportOption().getIsDiscountDetails()) {
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			receipt.append(String.format("%s\n", StringUtils.center(" Discount Details ", pageWidth + 2, "-")));

			receipt.append(String.format("%s\n",
					String.format("%s%s%s%s",
							StringUtils.rightPad("Tkt# ", TICKET_NUMBER, "*"),
							StringUtils.leftPad(" Time ", EMPLOYEE, "*"),
							StringUtils.leftPad(" Type ", REASON, "*"),
							StringUtils.leftPad(" Amount", valueLength, "*"))));
			if (dailyItemDiscount.size() > 0) {
				for (DiscountInfoBaseModel row : dailyItemDiscount) {
					receipt.append(String.format(
							"%s\n",
							String.format("%s%s%s%s",
									StringUtils.rightPad(String.valueOf(row.getTicketNum()), TICKET_NUMBER, " "),
									StringUtils.leftPad(String.format("%s-I", DateUtils.format(row.getCreateTime(), "hh:mm a", Locale.US)), EMPLOYEE, " "),
									StringUtils.leftPad(String.format("%s ", trimToLength(REASON - 1, row.getName())), REASON, " "),
									StringUtils.leftPad(Utilities.print2Decimal(row.getTotalAmount()), valueLength, " "))));
				}
			}
			if (dailyTicketDiscount.size() > 0) {
				for (DiscountInfoBaseModel row : dailyTicketDiscount) {
					receipt.append(String.format(
							"%s\n",
							String.format("%s%s%s%s",
									StringUtils.rightPad(String.valueOf(row.getTicketNum()), TICKET_NUMBER, " "),
									StringUtils.leftPad(String.format("%s-T", DateUtils.format(row.getCreateTime(), "hh:mm a", Locale.US)), EMPLOYEE, " "),
									StringUtils.leftPad(String.format("%s ", trimToLength(REASON - 1, row.getName())), REASON, " "),
									StringUtils.leftPad(Utilities.print2Decimal(row.getTotalAmount()), valueLength, " "))));
				}
			}
		}
		if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getEodReportOption().getIsVoidDetails()) {
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			receipt.append(String.format("%s\n", StringUtils.center(" Void Details ", pageWidth + 2, "-")));

			receipt.append(String.format("%s\n",
					String.format("%s%s%s%s",
							StringUtils.rightPad("Tkt# ", TICKET_NUMBER, "*"),
							StringUtils.leftPad(" Time ", EMPLOYEE, "*"),
							StringUtils.leftPad(" Reason ", REASON, "*"),
							StringUtils.leftPad(" Amount", valueLength, "*"))));
			if (dailyItemVoid.size() > 0) {
				for (VoidInfoBaseModel row : dailyItemVoid) {
					receipt.append(String.format(
							"%s\n",
							String.format("%s%s%s%s",
									StringUtils.rightPad(String.valueOf(row.getTicketNum()), TICKET_NUMBER, " "),
									StringUtils.leftPad(String.format("%s-I", DateUtils.format(row.getCreateTime(), "hh:mm a", Locale.US)), EMPLOYEE, " "),
									StringUtils.leftPad(String.format("%s ", trimToLength(REASON - 1, row.getReason())), REASON, " "),
									StringUtils.leftPad(Utilities.print2Decimal(row.getAmount()), valueLength, " "))));
				}
			}
			if (dailyTicketVoid.size() > 0) {
				for (VoidInfoBaseModel row : dailyTicketVoid) {
					receipt.append(String.format(
							"%s\n",
							String.format("%s%s%s%s",
									StringUtils.rightPad(String.valueOf(row.getTicketNum()), TICKET_NUMBER, " "),
									StringUtils.leftPad(String.format("%s-T", DateUtils.format(row.getCreateTime(), "hh:mm a", Locale.US)), EMPLOYEE, " "),
									StringUtils.leftPad(String.format("%s ", trimToLength(REASON - 1, row.getReason())), REASON, " "),
									StringUtils.leftPad(Utilities.print2Decimal(row.getAmount()), valueLength, " "))));
				}
			}
		}
		if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getEodReportOption().getIsActivatedGiftCard()) {

			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
			receipt.append(String.format("%s\n", StringUtils.center(" Activated GiftCards ", pageWidth + 2, "-")));

			receipt.append(String.format("%s\n",
					String.format("%s%s%s%s",
							StringUtils.rightPad("Tkt# ", TICKET_NUMBER, "*"),
							StringUtils.leftPad(" Card# ", EMPLOYEE, "*"),
							StringUtils.leftPad(" Employee ", REASON, "*"),
							StringUtils.leftPad(" Amount", valueLength, "*"))));
			List<GiftCardLogModel> giftCardLogModels = dailyReportRepo.getDailyGiftCardActivation();

			for (GiftCardLogModel row : giftCardLogModels) {
				// Only the last six characters of the card number are printed, cut further to the
				// column width if needed.
				String cardNumber = Utilities.getLastChars(row.getCardNumber(), 6);
				cardNumber = trimToLength(EMPLOYEE, cardNumber);
				receipt.append(String.format(
						"%s\n",
						String.format("%s%s%s%s",
								StringUtils.rightPad(String.valueOf(row.getTicketNum()), TICKET_NUMBER, " "),
								StringUtils.leftPad(String.format("%s ", cardNumber), EMPLOYEE, " "),
								StringUtils.leftPad(String.format("%s ", trimToLength(REASON, row.getUserInfo().getNickName())), REASON, " "),
								StringUtils.leftPad(Utilities.print2Decimal(row.getAmount()), valueLength, " "))));
			}

			List<OnlineGiftCardOrderModel> onlineGiftCardOrderModels = dailyReportRepo.getOnlineGiftCardOrderModels();
			for (OnlineGiftCardOrderModel row : onlineGiftCardOrderModels) {
				for (OnlineGiftCardOrderActivationBaseModel activate : row.getCardNumbers()) {

					String cardNumber = Utilities.getLastChars(activate.getCardNumber(), 6);
					cardNumber = trimToLength(EMPLOYEE, cardNumber);
					receipt.append(String.format(
							"%s\n",
							String.format("%s%s%s%s",
									StringUtils.rightPad("--", TICKET_NUMBER, " "),
									StringUtils.leftPad(String.format("%s ", cardNumber), EMPLOYEE, " "),
									StringUtils.leftPad(String.format("%s ", trimToLength(REASON, "Online")), REASON, " "),
									StringUtils.leftPad(Utilities.print2Decimal(activate.getAmount()), valueLength, " "))));
				}
			}
		}
		return receipt.toString();
	}

	@Override
	public String getWaitTicket(String appt, Date checkInTime, boolean isLucky, double
			discount, DiscountMethod type, CustomerInfoBaseModel customerInfoBaseModel, List<WaitingListItemBaseModel> itemBaseModels){
		// The width is refreshed from the printer before any layout for the same reason.
		pageWidth = POSApplication.printerWrapper.getPageWidth();

		StringBuilder receipt = new StringBuilder();

		receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
		receipt.append("\n");

		//region customer
		if (!TextUtils.isEmpty(customerInfoBaseModel.getFirstName())) {
			receipt.append(String.format("%s\n", padBetween(pageWidth, "CUSTOMER",
					String.format("%s %s", customerInfoBaseModel.getFirstName(), customerInfoBaseModel.getLastName()))));
		}
		else {
			receipt.append(String.format("%s\n", padBetween(pageWidth, "CUSTOMER", "N/A")));
		}
		//endregion

		//region checkin
		receipt.append(String.format("%s\n", padBetween(pageWidth, "CHECK IN",
				DateUtils.format(checkInTime, "MM/dd/yyyy h:mm a", Locale.US))));
		//endregion

		//region Lucky Spin
		if (ruleBl.isPlayGameToday(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate()) && isLucky) {
			// Discount methods other than PERCENT and AMOUNT fall through to "0 OFF".
			String txt = "0 OFF";
			if(type.equals(DiscountMethod.PERCENT)){
				// The "%%" prints a literal percent sign. A double discount of 10 prints as "10.0
				// % OFF".
				txt = String.format("%s %% OFF", discount);
			}else if(type.equals(DiscountMethod.AMOUNT)){
				txt = String.format("$%s OFF", discount);
			}
			receipt.append(String.format("%s\n", padBetween(pageWidth, "LUCKY SPIN",txt)));
		}
		//endregion

		receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
		receipt.append("\n");

		//region appointment
		if (!TextUtils.isEmpty(appt)){
			// Only a centered APPOINTMENT heading is printed, not the value of appt. It is
			// centered on pageWidth, not pageWidth + 2 like the report headings.
			receipt.append(String.format("%s\n", StringUtils.center("APPOINTMENT", pageWidth))+"\n");
		}
		//endregion

		//region items
		for (WaitingListItemBaseModel i : itemBaseModels){
			receipt.append(String.format("%s\n", padBetween(pageWidth, i.getItemName(),
					i.getUserInfo().getNickName())));
		}
		//endregion

		//region footer
		int numBlankLines = ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getPrintSetting().getAddOnLineNumWaitSlip();
		for(int i = 0; i < numBlankLines; i ++){
			receipt.append(" \n \n \n");
			receipt.append(String.format("%s\n", getUnderscoreLine(pageWidth)));
		}
		//endregion

		return receipt.toString();
	}
}
