/*
 * Builds the close-out performance charts: a total-sale pie, a payment-type pie, a customer-visit
 * pie and a per-employee bar chart. Figures come from the DailyReportRepo and the date range
 * supplied by the CloseOutPresenter, and results are pushed into the attached PerformanceView.
 * loadCharts runs the loaders in a fixed order. loadTotalSale and loadPaymentType refresh the
 * shared dailyReportRepo field, and loadCustomerVisits reads it before starting its background
 * query. Each chart gets a single "N/A" entry when no figure is nonzero, so the view always
 * receives at least one item.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.performance;

import android.content.Context;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.model.CustomerVisitCounterModel;
import com.pelrirex.pos.model.ItemNumberBaseModel;
import com.pelrirex.pos.model.Jobs.DailyReportRepo;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.PieChartDto;
import com.pelrirex.pos.repository.ICustomerVisitCounterRtRepository;
import com.pelrirex.pos.ui.closeoutscreen.CloseOutPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import net.grandcentrix.thirtyinch.TiView;

public class PerformancePresenter extends PFTiPresenter {
    /**
     * Filled by the injection call in the constructor; used only by the background customer-visit
     * query.
     */
    @Inject
    @Named("customerVisitCounterRtRepository")
    public ICustomerVisitCounterRtRepository customerVisitCounterRtRepository;

    /**
     * Set in onAttachView before any chart loads; every loader writes to it without a null check.
     */
    private PerformanceView view;

    /**
     * Chooses which figure each employee bar shows; starts as total sale.
     */
    private EmployeeSale employeeSale = EmployeeSale.TOTAL_SALE;

    /**
     * Shared state: reassigned from the callback by three loaders, and read by loadCustomerVisits
     * only to decide whether to run.
     */
    private DailyReportRepo dailyReportRepo;

    /**
     * Held only through the narrow callback interface, which supplies the repo and the from/to
     * dates.
     */
    private CallBackListener closeOutPresenter;

    private Context context;

    /**
     * Registers itself with the close-out presenter before keeping it, then injects the fields;
     * the repository field is null until that last call returns.
     */
    public PerformancePresenter(CloseOutPresenter closeOutPresenter, Context context) {
        this.context = context;
        closeOutPresenter.setPerformancePresenter(this);
        this.closeOutPresenter = closeOutPresenter;
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void onAttachView(@NonNull TiView view) {
        // The view is cast and stored before super runs, so it is in place when loadCharts starts.
        // A view that is not a PerformanceView throws ClassCastException here.
        super.onAttachView(this.view = (PerformanceView) view);
        loadCharts();
    }

    /**
     * Order matters: loadTotalSale and loadPaymentType set dailyReportRepo, and loadCustomerVisits
     * skips its query while that field is still null.
     */
    public void loadCharts() {
        loadTotalSale();
        loadPaymentType();
        loadCustomerVisits();
        loadEmployeeSales();
    }

    /**
     * Runs inside the background task; the dates are read from the callback at call time, not
     * cached.
     */
    private List<CustomerVisitCounterModel> getCustomerVisits() {
        Date fromDate = closeOutPresenter.getFromDate();
        Date toDate = closeOutPresenter.getToDate();
        return customerVisitCounterRtRepository.getCustomerVisitCount(fromDate, toDate, POSApplication.POSApp.getUid(), true);
    }

    private void loadCustomerVisits() {
        // With no daily report, nothing is sent for the customer chart, not even the "N/A" entry
        // the other charts fall back to.
        if (dailyReportRepo == null) return;
        List<PieChartDto> pieChartDtos = new ArrayList<>();
        // The query runs off the calling thread with a GIF dialog shown; the chart is filled only
        // in onFail or onSuccess.
        TinyTask.perform(this::getCustomerVisits)
                .whenDone(new IDoThis<List<CustomerVisitCounterModel>>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context, context.getString(R.string.t8));
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure the error is shown, and the chart still gets a single "N/A"
                        // slice so it is not left empty.
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        pieChartDtos.add(noData(1));
                        view.loadPieCharts(PieChartType.CUSTOMER, pieChartDtos);
                    }

                    @Override
                    public void onSuccess(List<CustomerVisitCounterModel> data) {
                        if (data.size() > 0) {
                            // Both counts are summed across all returned records. For example,
                            // rows of (new 2, returning 5) and (new 1, returning 0) give New 3 and
                            // Returning 5.
                            int newVisitCounter = RetroStream.getStream(data).collect(Collectors.summingInt(CustomerVisitCounterModel::getNewCustomerVisitCount));
                            long returningCustomerVisitCount = RetroStream.getStream(data).collect(Collectors.summingInt(CustomerVisitCounterModel::getReturningCustomerVisitCount));
                            // Zero totals get no slice; if both are zero, the size check below
                            // adds "N/A".
                            if (newVisitCounter > 0) {
                                PieChartDto newCustomerDto = new PieChartDto();
                                newCustomerDto.setValue(newVisitCounter);
                                newCustomerDto.setLabel("New");
                                pieChartDtos.add(newCustomerDto);
                            }
                            if (returningCustomerVisitCount > 0) {
                                PieChartDto returningCustomerDto = new PieChartDto();
                                returningCustomerDto.setValue(returningCustomerVisitCount);
                                returningCustomerDto.setLabel("Returning");
                                pieChartDtos.add(returningCustomerDto);
                            }
                        }
                        if (pieChartDtos.size() == 0)
                            pieChartDtos.add(noData(1));
                        view.loadPieCharts(PieChartType.CUSTOMER, pieChartDtos);

                    }
                })
                .go();
    }

    private void loadPaymentType() {
        // Refreshes the shared repo field, which loadCustomerVisits relies on.
        dailyReportRepo = closeOutPresenter.getDailyReportRepo();
        List<PieChartDto> pieChartDtos = new ArrayList<>();
        if (dailyReportRepo != null) {
            List<TicketPaymentBaseModel> ticketPaymentBaseModels = dailyReportRepo.getTicketPaymentTotal();
            if (ticketPaymentBaseModels.size() > 0) {
                double totalCashAmount = 0;
                double totalCheckAmount = 0;
                double totalCreditAmount = 0;
                double totalDebitAmount = 0;
                double totalGiftAmount = 0;
                double totalLoyaltyAmount = 0;
                double totalMiscAmount = 0;
                // Payments are grouped by payment type, so each type is summed once by
                // sumPayments. The entries are sorted by type, but the slice order comes from the
                // fixed if-sequence below.
                for (Map.Entry<PaymentType, List<TicketPaymentBaseModel>> record : RetroStream
                        .getStream(ticketPaymentBaseModels)
                        .groupBy(TicketPaymentBaseModel::getPaymentTypeEnum)
                        .sortBy(Map.Entry::getKey)
                        .collect(Collectors.toList())) {
                    PaymentType type = record.getKey();
                    List<TicketPaymentBaseModel> models = record.getValue();
                    TicketPaymentBaseModel summedUpPayment = dailyReportRepo.sumPayments(models);
                    switch (type) {
                        case CASH:
                            // Cash, check, gift, loyalty and unlisted types count amount plus tip.
                            // For example, cash summing to amount 20 and tip 3 gives a 23 slice.
                            totalCashAmount += summedUpPayment.getAmount() + summedUpPayment.getTip();
                            break;
                        case CHECK:
                            totalCheckAmount += summedUpPayment.getAmount() + summedUpPayment.getTip();
                            break;
                        case CREDIT:
                            // Card types take their total from FohHelper.addTip plus the
                            // surcharge, instead of adding the tip directly.
                            totalCreditAmount += FohHelper.addTip(summedUpPayment, summedUpPayment.getAmount()) + summedUpPayment.getSurcharge();
                            break;
                        case DEBIT:
                            totalDebitAmount += FohHelper.addTip(summedUpPayment, summedUpPayment.getAmount()) + summedUpPayment.getSurcharge();
                            break;
                        case GIFT:
                            totalGiftAmount += summedUpPayment.getAmount() + summedUpPayment.getTip();
                            break;
                        case LOYALTY:
                            totalLoyaltyAmount += summedUpPayment.getAmount() + summedUpPayment.getTip();
                            break;
                        default:
                            totalMiscAmount += summedUpPayment.getAmount() + summedUpPayment.getTip();
                            break;
                    }
                }
                // Only nonzero totals become slices; negative totals are not filtered out here.
                if (totalCashAmount != 0) {
                    PieChartDto cashDTO = new PieChartDto();
                    cashDTO.setValue(totalCashAmount);
                    cashDTO.setLabel("Cash");
                    pieChartDtos.add(cashDTO);
                }
                if (totalCheckAmount != 0) {
                    PieChartDto checkDto = new PieChartDto();
                    checkDto.setValue(totalCheckAmount);
                    checkDto.setLabel("Check");
                    pieChartDtos.add(checkDto);
                }
                if (totalCreditAmount != 0) {
                    PieChartDto creditDto = new PieChartDto();
                    creditDto.setValue(totalCreditAmount);
                    creditDto.setLabel("Credit");
                    pieChartDtos.add(creditDto);
                }
                if (totalDebitAmount != 0) {
                    PieChartDto debitDto = new PieChartDto();
                    debitDto.setValue(totalDebitAmount);
                    debitDto.setLabel("Debit");
                    pieChartDtos.add(debitDto);
                }
                if (totalGiftAmount != 0) {
                    PieChartDto giftDto = new PieChartDto();
                    giftDto.setValue(totalGiftAmount);
                    giftDto.setLabel("Gift Card");
                    pieChartDtos.add(giftDto);
                }
                if (totalLoyaltyAmount != 0) {
                    PieChartDto loyaltyDto = new PieChartDto();
                    loyaltyDto.setValue(totalLoyaltyAmount);
                    loyaltyDto.setLabel("Loyalty");
                    pieChartDtos.add(loyaltyDto);
                }
                if (totalMiscAmount != 0) {
                    PieChartDto miscDto = new PieChartDto();
                    miscDto.setValue(totalMiscAmount);
                    miscDto.setLabel("Misc");
                    pieChartDtos.add(miscDto);
                }
            }
        }
        // Shows a single "N/A" slice of value 1 when no repo exists, there are no payments, or
        // every total is zero.
        if (pieChartDtos.size() == 0)
            pieChartDtos.add(noData(1));
        view.loadPieCharts(PieChartType.PAYMENT_TYPE, pieChartDtos);
    }

    private void loadTotalSale() {
        // Refreshes the shared repo field; as the first loader called by loadCharts, it is the
        // first to set it.
        dailyReportRepo = closeOutPresenter.getDailyReportRepo();
        List<PieChartDto> pieChartDtos = new ArrayList<>();
        if (dailyReportRepo != null) {
            ItemNumberBaseModel itemNumberBaseModel = dailyReportRepo.sumTicketItems(dailyReportRepo.getTicketItemBaseModels());
            PieChartDto netSaleDto = new PieChartDto();
            // Net sale adds service charge, supply charge and both discount totals onto the item
            // and package totals. For example, 100 + 0 + 5 + 2 + (-10) gives 97, with separate
            // slices of 5, 2 and 10.
            double netSale = itemNumberBaseModel.getTotalAmount() + itemNumberBaseModel.getTotalPackageAmount() + itemNumberBaseModel.getServiceChargeTotal() + itemNumberBaseModel.getSupplyCharge() + itemNumberBaseModel.getRollUpItemDiscountAmount() + itemNumberBaseModel.getTicketDiscountTotalAmount();
            // Rounding to two decimals before the zero test keeps tiny floating-point remainders
            // from producing a slice.
            if (Utilities.roundNumber(netSale, 2) != 0) {
                netSaleDto.setValue(Utilities.roundNumber(netSale, 2));
                netSaleDto.setLabel("Net Sale");
                pieChartDtos.add(netSaleDto);
            }
            // The service and supply charge tests use the raw value without rounding; the slices
            // use the absolute value.
            if (itemNumberBaseModel.getServiceChargeTotal() != 0) {
                PieChartDto serviceCharge = new PieChartDto();
                serviceCharge.setValue(Math.abs(itemNumberBaseModel.getServiceChargeTotal()));
                serviceCharge.setLabel("Service Charge");
                pieChartDtos.add(serviceCharge);
            }
            if (itemNumberBaseModel.getSupplyCharge() != 0) {
                PieChartDto supplyChargeDto = new PieChartDto();
                supplyChargeDto.setValue(Math.abs(itemNumberBaseModel.getSupplyCharge()));
                supplyChargeDto.setLabel("Supply Charge");
                pieChartDtos.add(supplyChargeDto);
            }
            // Both discount kinds are combined into one slice, shown as a positive value through
            // Math.abs.
            double discount = itemNumberBaseModel.getRollUpItemDiscountAmount() + itemNumberBaseModel.getTicketDiscountTotalAmount();
            if (Utilities.roundNumber(discount, 2) != 0) {
                PieChartDto discountDto = new PieChartDto();
                discountDto.setValue(Math.abs(Utilities.roundNumber(discount, 2)));
                discountDto.setLabel("Discount");
                pieChartDtos.add(discountDto);
            }
        }
        if (pieChartDtos.size() == 0) {
            pieChartDtos.add(noData(1));
        }
        view.loadPieCharts(PieChartType.TOTAL_SALE, pieChartDtos);
    }

    /**
     * Gives a placeholder labelled "N/A". The pies pass 1 so they have a slice to draw; the bar
     * chart passes 0.
     */
    private PieChartDto noData(double value) {
        PieChartDto naDto = new PieChartDto();
        naDto.setValue(value);
        naDto.setLabel("N/A");
        return naDto;
    }


    /**
     * Public so a caller can redraw just the bar chart, for example after setEmployeeSale, which
     * does not reload by itself.
     */
    public final void loadEmployeeSales() {
        dailyReportRepo = closeOutPresenter.getDailyReportRepo();
        List<PieChartDto> employeeChartDtos = new ArrayList<>();
        if (dailyReportRepo != null) {
            List<TicketItemBaseModel> ticketItemBaseModels = dailyReportRepo.getEmployeeSaleSummary();
            if (ticketItemBaseModels.size() > 0) {
                // Items are grouped by the user's nickname and sorted alphabetically, giving one
                // bar per nickname. Two employees with the same nickname share a bar.
                for (Map.Entry<String, List<TicketItemBaseModel>> recordType : RetroStream.getStream(ticketItemBaseModels)
                        .groupBy((TicketItemBaseModel model) -> model.getUserInfo().getNickName())
                        .sortBy(Map.Entry::getKey)
                        .collect(Collectors.toList())) {
                    List<TicketItemBaseModel> ticketItemBaseModels1 = recordType.getValue();
                    ItemNumberBaseModel itemNumberBaseModel = dailyReportRepo.sumTicketItems(ticketItemBaseModels1);
                    PieChartDto pieChartDto = new PieChartDto();

                    switch (employeeSale) {
                        case TOTAL_SALE:
                            // Unlike Net Sale, this total leaves out service and supply charges.
                            // Items 50 with a discount of -5 give 45.
                            double totalSale = itemNumberBaseModel.getTotalAmount() + itemNumberBaseModel.getTotalPackageAmount() + itemNumberBaseModel.getRollUpItemDiscountAmount() + itemNumberBaseModel.getTicketDiscountTotalAmount();
                            pieChartDto.setValue(Utilities.roundNumber(totalSale, 2));
                            break;
                        case COMMISSION_PRICE:
                            pieChartDto.setValue(itemNumberBaseModel.getCommissionPrice());
                            break;
                        case COMMISSION:
                            pieChartDto.setValue(itemNumberBaseModel.getCommissionAmount());
                            break;
                    }
                    // Runs once per employee group, so the button state is updated only when at
                    // least one group exists.
                    view.toggleCommissionPriceButton(employeeSale);
                    pieChartDto.setLabel(recordType.getKey());
                    employeeChartDtos.add(pieChartDto);
                }
            }
        }
        if (employeeChartDtos.size() == 0) {
            // The bar chart placeholder uses value 0, unlike the pies' value 1.
            employeeChartDtos.add(noData(0));
        }
        view.setupBarChart(employeeChartDtos);
    }

    /**
     * Changes only the stored mode; loadEmployeeSales must be called afterward for the bars to
     * change.
     */
    public final void setEmployeeSale(EmployeeSale employeeSale) {
        this.employeeSale = employeeSale;
    }

    /**
     * Implemented by CloseOutPresenter, which the constructor stores as this type; the repo it
     * returns may be null, and every loader checks for that.
     */
    public interface CallBackListener {
        DailyReportRepo getDailyReportRepo();

        Date getFromDate();

        Date getToDate();
    }

    /**
     * Selects the figure per employee bar: rounded total sale, commission price or commission
     * amount.
     */
    public enum EmployeeSale {
        TOTAL_SALE,
        COMMISSION_PRICE,
        COMMISSION
    }

    /**
     * Tells the view which of the three pie charts a list of entries belongs to.
     */
    public enum PieChartType {
        TOTAL_SALE,
        PAYMENT_TYPE,
        CUSTOMER
    }


}
