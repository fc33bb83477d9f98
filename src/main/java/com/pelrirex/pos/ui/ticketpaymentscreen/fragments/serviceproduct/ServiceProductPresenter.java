/*
 * Backs a table of one employee's sale items in the ticket payment screen, plus the employee list
 * that comes before it. The constructor links this presenter to the parent TicketPaymentPresenter,
 * which supplies the TicketPaymentRepo. Attaching the view loads the employee list once through
 * showServiceProduct. showEmployeeServiceDetails fetches the chosen employee's items on a
 * background thread, stores them and shows them unsorted. sort then reorders that stored list in
 * place through the table helper functions and reloads the view with the toggled sort state. The
 * background fetch and sort share the stored list under this presenter's monitor. The static
 * comparators each order two items by one field or one summed amount, ascending or descending.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.model.Jobs.TicketPaymentRepo;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.TicketPaymentPresenter;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;

/**
 * Holds three things: the attached view, a flag recording whether the employee list was loaded,
 * and the sale-item list currently shown. Only that list is touched by sort, so
 * showEmployeeServiceDetails must have filled it before sorting has any effect.
 */
public class ServiceProductPresenter extends PFTiPresenter {

    /**
     * The constructor assigns a TicketPaymentPresenter to this field, so that class must implement
     * CallBackListener. Only getTicketPaymentRepo is used through it, to read payroll and sale
     * items.
     */
    private final CallBackListener ticketPaymentPresenter;
    /**
     * Assigned only in onAttachView and null before the first attach, which is why
     * showServiceProduct checks it before loading.
     */
    private ServiceProductView view;
    /**
     * Replaced whole by each fetch and sorted in place by sort, and both writes happen while
     * holding this presenter's monitor. It is null until the first fetch completes, and sort does
     * nothing while it is null.
     */
    private List<TicketItemBaseModel> employeeSaleItems;

    /**
     * Narrows what this presenter needs from its parent to the single repository getter.
     */
    public interface CallBackListener {
        TicketPaymentRepo getTicketPaymentRepo();
    }

    public ServiceProductPresenter(TicketPaymentPresenter ticketPaymentPresenter) {
        // Registers this instance with the parent first, so the parent holds a reference back to
        // this presenter before any other setup runs.
        ticketPaymentPresenter.setServiceProductPresenter(this);
        this.ticketPaymentPresenter = ticketPaymentPresenter;
        // Dependency injection runs last, after both links to the parent are in place.
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void onAttachView(@NonNull TiView view) {
        super.onAttachView(view);
        // The cast requires the attached view to implement ServiceProductView; any other TiView
        // fails here with a ClassCastException.
        this.view = (ServiceProductView) view;
        // isGotIt becomes true only when showServiceProduct ran with a view present, so a later
        // re-attach skips the reload. An earlier call made with no view leaves the flag false, and
        // this attach then retries the load.
        if (!isGotIt)
            showServiceProduct();

    }

    /**
     * Starts false; only showServiceProduct changes it, setting it true when a view was present
     * and false when not.
     */
    private boolean isGotIt = false;

    /**
     * Runs on a background thread started by showEmployeeServiceDetails. The repository read
     * happens outside the lock, so a slow query does not block sort; only the list swap and the
     * view reload run under the monitor.
     */
    private void fetchEmployeeServiceDetails(String employeeId) {
        try {
            List<TicketItemBaseModel> items = ticketPaymentPresenter.getTicketPaymentRepo().getEmployeeSaleItems(employeeId);
            synchronized (this) {
                employeeSaleItems = items;
                // Column 0 with UNSORTED resets the table's sort indicator, because the new list
                // arrives in repository order. The next sort call for a column then passes
                // UNSORTED and takes the branch that reports ASCENDING.
                view.loadServiceDetails(employeeSaleItems, 0, SortState.UNSORTED);
            }
        } catch (Exception e) {
            // A failure in the repository read or in the view call becomes an error dialog. If the
            // read itself throws, the assignment is skipped and the stored list keeps its previous
            // contents.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Each comparator returns a negative value when model1 should come first. The descending forms
     * swap the operands: if model1 has the later business date, model2.compareTo(model1) is
     * negative, so model1 is placed first. The values compared with compareTo must be non-null on
     * both sides.
     */
    public static int compareBusinessDateDescending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model2.getBusinessDate().compareTo(model1.getBusinessDate());
    }

    /**
     * Orders by the combined employee discount, the rolled-up item employee discount plus the
     * ticket employee discount total. Example: model1 has 2.0 + 1.5 = 3.5 and model2 has 4.0 + 0.0
     * = 4.0. Double.compare(4.0, 3.5) is positive, so model2 sorts ahead of model1.
     */
    public static int compareEmployeeDiscountDescending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        double final1 = model1.getItemNumbers().getRollUpItemDiscountEmployeeAmount() + model1.getItemNumbers().getTicketDiscountTotalEmployeeAmount();
        double final2 = model2.getItemNumbers().getRollUpItemDiscountEmployeeAmount() + model2.getItemNumbers().getTicketDiscountTotalEmployeeAmount();
        return Double.compare(final2, final1);
    }

    public static int compareLoyaltyPaymentDescending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model2.getItemNumbers2().getLoyaltyPaymentEmployeeAmount()
                .compareTo(model1.getItemNumbers2().getLoyaltyPaymentEmployeeAmount());
    }

    public static int compareServiceChargeDescending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model2.getItemNumbers().getServiceChargeTotal().compareTo(model1.getItemNumbers().getServiceChargeTotal());
    }

    public static int compareSupplyChargeDescending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model2.getItemNumbers().getSupplyCharge().compareTo(model1.getItemNumbers().getSupplyCharge());
    }

    /**
     * The item part comes from FohHelper.getItemRollUpDiscount rather than a stored field, and the
     * ticket discount total is added to it. Only the sum is compared, so two items that split the
     * same total differently compare as equal.
     */
    public static int compareTicketDiscountAmountDescending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        double final1 = FohHelper.getItemRollUpDiscount(model1) + model1.getItemNumbers().getTicketDiscountTotalAmount();
        double final2 = FohHelper.getItemRollUpDiscount(model2) + model2.getItemNumbers().getTicketDiscountTotalAmount();
        return Double.compare(final2, final1);
    }

    /**
     * Same summing pattern, using FohHelper's item total plus the package amount; the ascending
     * twin below uses identical sums, so the two orders are exact reverses.
     */
    public static int compareTotalPackageDescending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        double final1 = FohHelper.getItemTotalAmount(model1) + model1.getItemNumbers().getTotalPackageAmount();
        double final2 = FohHelper.getItemTotalAmount(model2) + model2.getItemNumbers().getTotalPackageAmount();
        return Double.compare(final2, final1);
    }

    public static int compareStaffFeeDescending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model2.getItemNumbers().getStaffFee().compareTo(model1.getItemNumbers().getStaffFee());
    }

    public static int compareCommissionTypeDiscountPriceDescending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model2.getItemNumbers2().getRollUpItemCommissionTypeDiscountPrice()
                .compareTo(model1.getItemNumbers2().getRollUpItemCommissionTypeDiscountPrice());
    }

    public static int compareCommissionTypePercentDescending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model2.getItemNumbers2().getRollUpItemCommissionTypePercent()
                .compareTo(model1.getItemNumbers2().getRollUpItemCommissionTypePercent());
    }

    public static int compareTicketCommissionDiscountPriceDescending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model2.getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice()
                .compareTo(model1.getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice());
    }

    public static int compareTicketNumDescending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model2.getTicketNum().compareTo(model1.getTicketNum());
    }

    public static int compareTicketCommissionTypePercentDescending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model2.getItemNumbers2().getRollUpTicketCommissionTypePercent()
                .compareTo(model1.getItemNumbers2().getRollUpTicketCommissionTypePercent());
    }

    public static int compareLoyaltyCommissionByTypeDescending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model2.getCommissionByTypeLoyalty().compareTo(model1.getCommissionByTypeLoyalty());
    }

    /**
     * The ascending forms keep model1 on the left of compareTo, so the smaller value comes first.
     * Every field compared here has exactly one ascending and one descending comparator in this
     * class, though some pairs are not next to each other.
     */
    public static int compareBusinessDateAscending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model1.getBusinessDate().compareTo(model2.getBusinessDate());
    }

    public static int compareTicketNumAscending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model1.getTicketNum().compareTo(model2.getTicketNum());
    }

    public static int compareMenuItemTypeAscending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model1.getMenuItemType().compareTo(model2.getMenuItemType());
    }

    public static int compareItemNameAscending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model1.getItemName().compareTo(model2.getItemName());
    }

    public static int compareQtyAscending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model1.getItemNumbers().getQty().compareTo(model2.getItemNumbers().getQty());
    }

    public static int compareCommissionPriceAscending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model1.getItemNumbers().getCommissionPrice().compareTo(model2.getItemNumbers().getCommissionPrice());
    }

    public static int compareCommissionAmountAscending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model1.getItemNumbers().getCommissionAmount().compareTo(model2.getItemNumbers().getCommissionAmount());
    }

    public static int compareBonusTotalAscending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model1.getItemNumbers().getBonusTotal().compareTo(model2.getItemNumbers().getBonusTotal());
    }

    public static int compareMenuItemTypeDescending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model2.getMenuItemType().compareTo(model1.getMenuItemType());
    }

    public static int compareNonCashTipAscending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model1.getItemNumbers().getNonCashTip().compareTo(model2.getItemNumbers().getNonCashTip());
    }

    /**
     * Ascending twin of compareEmployeeDiscountDescending, calling Double.compare(final1, final2).
     * With sums of 3.5 and 4.0 it returns a negative value, so model1 comes first.
     */
    public static int compareEmployeeDiscountAscending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        double final1 = model1.getItemNumbers().getRollUpItemDiscountEmployeeAmount() + model1.getItemNumbers().getTicketDiscountTotalEmployeeAmount();
        double final2 = model2.getItemNumbers().getRollUpItemDiscountEmployeeAmount() + model2.getItemNumbers().getTicketDiscountTotalEmployeeAmount();
        return Double.compare(final1, final2);
    }

    public static int compareLoyaltyPaymentAscending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model1.getItemNumbers2().getLoyaltyPaymentEmployeeAmount()
                .compareTo(model2.getItemNumbers2().getLoyaltyPaymentEmployeeAmount());
    }

    public static int compareServiceChargeAscending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model1.getItemNumbers().getServiceChargeTotal().compareTo(model2.getItemNumbers().getServiceChargeTotal());
    }

    public static int compareSupplyChargeAscending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model1.getItemNumbers().getSupplyCharge().compareTo(model2.getItemNumbers().getSupplyCharge());
    }

    /**
     * Uses the same two-part sum as the descending version, so only the operand order of
     * Double.compare differs between them.
     */
    public static int compareTicketDiscountAmountAscending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        double final1 = FohHelper.getItemRollUpDiscount(model1) + model1.getItemNumbers().getTicketDiscountTotalAmount();
        double final2 = FohHelper.getItemRollUpDiscount(model2) + model2.getItemNumbers().getTicketDiscountTotalAmount();
        return Double.compare(final1, final2);
    }

    public static int compareTotalPackageAscending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        double final1 = FohHelper.getItemTotalAmount(model1) + model1.getItemNumbers().getTotalPackageAmount();
        double final2 = FohHelper.getItemTotalAmount(model2) + model2.getItemNumbers().getTotalPackageAmount();
        return Double.compare(final1, final2);
    }

    public static int compareStaffFeeAscending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model1.getItemNumbers().getStaffFee().compareTo(model2.getItemNumbers().getStaffFee());
    }

    public static int compareCommissionTypeDiscountPriceAscending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model1.getItemNumbers2().getRollUpItemCommissionTypeDiscountPrice()
                .compareTo(model2.getItemNumbers2().getRollUpItemCommissionTypeDiscountPrice());
    }

    public static int compareCommissionTypePercentAscending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model1.getItemNumbers2().getRollUpItemCommissionTypePercent()
                .compareTo(model2.getItemNumbers2().getRollUpItemCommissionTypePercent());
    }

    public static int compareItemNameDescending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model2.getItemName().compareTo(model1.getItemName());
    }

    public static int compareTicketCommissionDiscountPriceAscending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model1.getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice()
                .compareTo(model2.getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice());
    }

    public static int compareTicketCommissionTypePercentAscending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model1.getItemNumbers2().getRollUpTicketCommissionTypePercent()
                .compareTo(model2.getItemNumbers2().getRollUpTicketCommissionTypePercent());
    }

    public static int compareLoyaltyCommissionByTypeAscending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model1.getCommissionByTypeLoyalty().compareTo(model2.getCommissionByTypeLoyalty());
    }

    public static int compareQtyDescending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model2.getItemNumbers().getQty().compareTo(model1.getItemNumbers().getQty());
    }

    public static int compareCommissionPriceDescending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model2.getItemNumbers().getCommissionPrice().compareTo(model1.getItemNumbers().getCommissionPrice());
    }

    public static int compareCommissionAmountDescending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model2.getItemNumbers().getCommissionAmount().compareTo(model1.getItemNumbers().getCommissionAmount());
    }

    public static int compareBonusTotalDescending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model2.getItemNumbers().getBonusTotal().compareTo(model1.getItemNumbers().getBonusTotal());
    }

    public static int compareNonCashTipDescending(TicketItemBaseModel model1, TicketItemBaseModel model2) {
        return model2.getItemNumbers().getNonCashTip().compareTo(model1.getItemNumbers().getNonCashTip());
    }

    /**
     * Returns at once and runs the fetch through AsyncTask.execute, which queues it on AsyncTask's
     * shared serial executor. Consecutive calls therefore fetch in order, and the items from the
     * last call are the ones left stored and shown.
     */
    public void showEmployeeServiceDetails(String employeeId) {
        AsyncTask.execute(() -> fetchEmployeeServiceDetails(employeeId));
    }

    /**
     * Reads the payroll items and the employee lookup list and hands both to the view. It has an
     * effect only after a view has been attached.
     */
    public void showServiceProduct() {
        try {
            if (view != null) {
                // The flag is set before the repository read, so a read that throws still counts
                // as loaded, and a later attach will not retry it.
                isGotIt = true;
                List<TicketItemBaseModel> employeePayrollItems = ticketPaymentPresenter.getTicketPaymentRepo().getEmployeePayrollItems();
                view.loadEmployees(employeePayrollItems, POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());
            } else {
                // Cleared so that the next onAttachView performs the load.
                isGotIt = false;
            }
        } catch (Exception e) {
            // Errors from the repository or the employee lookup are shown as an error dialog
            // instead of being thrown to the caller.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    // The first argument of the table helpers selects the comparator used for sorting.
    public synchronized void sort(int column, SortState sortState) {
        // sortState is the column's current state, and the method toggles it. UNSORTED or
        // DESCENDING takes the first branch and the view is told ASCENDING; ASCENDING takes the
        // second and the view is told DESCENDING. Example: the first click on QTY after a fetch
        // passes UNSORTED, calls sortServiceProductsList(10, ...) and reports ASCENDING. The next
        // click passes ASCENDING, calls sortPaymentsList(21, ...) and reports DESCENDING. The
        // method holds the same monitor as the fetch.
        if (employeeSaleItems != null) {
            if (sortState.equals(SortState.UNSORTED) || sortState.equals(SortState.DESCENDING)) {
                // The two helpers number their orders separately, so the same code picks different
                // orders: 15 goes to sortPaymentsList for TICKET_NUM but to
                // sortServiceProductsList for COMM_DISCOUNT. A new column needs a helper and a
                // code chosen for each of the two branches.
                if (column == ServiceProductFragment.Column.DATE.getCode()) {
                    TableHelpersKt.sortPaymentsList(4, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.TICKET_NUM.getCode()) {
                    TableHelpersKt.sortPaymentsList(15, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.TYPE.getCode()) {
                    TableHelpersKt.sortPaymentsList(26, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.PRODUCT.getCode()) {
                    TableHelpersKt.sortServiceProductsList(7, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.QTY.getCode()) {
                    TableHelpersKt.sortServiceProductsList(10, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.COMM_PRICE.getCode()) {
                    TableHelpersKt.sortServiceProductsList(11, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.COMMISSION.getCode()) {
                    TableHelpersKt.sortServiceProductsList(12, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.ITEM_BONUS.getCode()) {
                    TableHelpersKt.sortServiceProductsList(13, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.NC_TIP.getCode()) {
                    TableHelpersKt.sortServiceProductsList(14, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.COMM_DISCOUNT.getCode()) {
                    TableHelpersKt.sortServiceProductsList(15, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.COMM_LOYALTY.getCode()) {
                    TableHelpersKt.sortPaymentsList(5, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.SERVICE_CHARGE.getCode()) {
                    TableHelpersKt.sortPaymentsList(6, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.SUPPLY_CHARGE.getCode()) {
                    TableHelpersKt.sortPaymentsList(7, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.ORIGINAL_DISCOUNT.getCode()) {
                    TableHelpersKt.sortPaymentsList(8, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.ORIGINAL_PRICE.getCode()) {
                    TableHelpersKt.sortPaymentsList(9, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.STAFF_FEE.getCode()) {
                    TableHelpersKt.sortPaymentsList(10, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.COMM_TYPE_ITEM_DISCOUNT_PRICE.getCode()) {
                    TableHelpersKt.sortPaymentsList(11, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.COMM_TYPE_ITEM_PERCENT.getCode()) {
                    TableHelpersKt.sortPaymentsList(12, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.COMM_TYPE_TICKET_DISCOUNT_PRICE.getCode()) {
                    TableHelpersKt.sortPaymentsList(13, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.COMM_TYPE_TICKET_PERCENT.getCode()) {
                    TableHelpersKt.sortPaymentsList(14, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.LOYALTY_COMM_TYPE.getCode()) {
                    TableHelpersKt.sortPaymentsList(16, employeeSaleItems);
                }

                // A column code that matches no branch leaves the list unchanged, but the state
                // still flips and the view is still reloaded.
                sortState = SortState.ASCENDING;

            } else {
                // Second half of the toggle. Each column is mapped again to a helper and a code,
                // and the helper is not always the one its first-branch case used; SUPPLY_CHARGE,
                // for example, uses sortPaymentsList there and sortServiceProductsList here.
                if (column == ServiceProductFragment.Column.DATE.getCode()) {
                    TableHelpersKt.sortPaymentsList(17, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.TICKET_NUM.getCode()) {
                    TableHelpersKt.sortPaymentsList(18, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.TYPE.getCode()) {
                    TableHelpersKt.sortPaymentsList(19, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.PRODUCT.getCode()) {
                    TableHelpersKt.sortPaymentsList(20, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.QTY.getCode()) {
                    TableHelpersKt.sortPaymentsList(21, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.COMM_PRICE.getCode()) {
                    TableHelpersKt.sortPaymentsList(22, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.COMMISSION.getCode()) {
                    TableHelpersKt.sortPaymentsList(23, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.ITEM_BONUS.getCode()) {
                    TableHelpersKt.sortPaymentsList(24, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.NC_TIP.getCode()) {
                    TableHelpersKt.sortPaymentsList(25, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.COMM_DISCOUNT.getCode()) {
                    TableHelpersKt.sortPaymentsList(27, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.COMM_LOYALTY.getCode()) {
                    TableHelpersKt.sortPaymentsList(28, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.SERVICE_CHARGE.getCode()) {
                    TableHelpersKt.sortPaymentsList(29, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.SUPPLY_CHARGE.getCode()) {
                    TableHelpersKt.sortServiceProductsList(0, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.ORIGINAL_DISCOUNT.getCode()) {
                    TableHelpersKt.sortServiceProductsList(1, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.ORIGINAL_PRICE.getCode()) {
                    TableHelpersKt.sortServiceProductsList(2, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.STAFF_FEE.getCode()) {
                    TableHelpersKt.sortServiceProductsList(3, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.COMM_TYPE_ITEM_DISCOUNT_PRICE.getCode()) {
                    TableHelpersKt.sortServiceProductsList(4, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.COMM_TYPE_ITEM_PERCENT.getCode()) {
                    TableHelpersKt.sortServiceProductsList(5, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.COMM_TYPE_TICKET_DISCOUNT_PRICE.getCode()) {
                    TableHelpersKt.sortServiceProductsList(6, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.COMM_TYPE_TICKET_PERCENT.getCode()) {
                    TableHelpersKt.sortServiceProductsList(8, employeeSaleItems);
                } else if (column == ServiceProductFragment.Column.LOYALTY_COMM_TYPE.getCode()) {
                    TableHelpersKt.sortServiceProductsList(9, employeeSaleItems);
                }

                sortState = SortState.DESCENDING;
            }

            // Reloads the view with the same list object, now reordered, plus the clicked column
            // and the new state for the table's indicator. This runs while the monitor is held, so
            // a fetch cannot swap the list between the sort and the reload.
            view.loadServiceDetails(employeeSaleItems, column, sortState);
        }
    }
}
