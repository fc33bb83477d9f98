/*
 * Loads one employee's payroll line items into a service-detail table and re-sorts them when a
 * column header is toggled. The constructor registers this presenter with the payroll presenter,
 * which then supplies the payroll parameters and repository through CallBackListener. Attaching a
 * view starts the first load: the employee's items are fetched from the repository, filtered by
 * the injected rule logic using the employee's commission id, and pushed to the view. The filtered
 * list is kept in employeeSaleItems, and sort reorders that same list in place through
 * TableHelpersKt before reloading the view. The static comparators each compare two items on one
 * figure, as a public ascending and descending pair.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.servicedetail;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.model.Jobs.PayrollRepo;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.PayrollParm;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.payrollscreen.PayrollPresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Typed to ServiceDetailView through PFTiPresenter, but the view is also kept in its own field
 * because the load and sort paths call it directly.
 */
public class ServiceDetailPresenter extends PFTiPresenter<ServiceDetailView> {

    /**
     * Held only as a CallBackListener, so this class reads nothing from the payroll presenter but
     * the parameters and the repository; either may come back null, which the load path treats as
     * nothing to show.
     */
    private final CallBackListener payrollPresenter;
    /**
     * Filled by the injection call at the end of the constructor, not by a constructor argument;
     * filterEmployeePayroll relies on it being set by then.
     */
    @Inject
    public RuleBl rbl;

    /**
     * Null until the first load, then replaced as a whole on each load and reordered in place by
     * sort, so the view receives the same list object after every sort.
     */
    private List<TicketItemBaseModel> employeeSaleItems;
    private final Context context;
    /**
     * Assigned in onAttachView; showServiceDetails, filterEmployeePayroll and sort all call it
     * directly.
     */
    private ServiceDetailView view;
    /**
     * Set once a load has started with a view present, so onAttachView does not fetch again on a
     * later attach; set back to false when showServiceDetails runs without a view, so the next
     * attach loads.
     */
    private boolean isGotIt;


    /**
     * The constructor stores a PayrollPresenter in a field of this type, so that presenter is the
     * implementation this class reads from.
     */
    public interface CallBackListener {
        PayrollParm getParm();

        PayrollRepo getPayrollRepo();

    }

    /**
     * Hands this presenter to the payroll presenter first, so the two hold references to each
     * other; the injection call runs last and supplies rbl.
     */
    public ServiceDetailPresenter(PayrollPresenter payrollPresenter, Context context) {
        payrollPresenter.setServiceDetailPresenter(this);
        this.payrollPresenter = payrollPresenter;
        this.context = context;
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * The view is stored before super and the load run, so showServiceDetails finds it. For
     * example, the first attach loads the list, while an attach after a load has started only
     * reattaches and leaves the current list in place.
     */
    @Override
    public final void onAttachView(@NonNull ServiceDetailView view) {
        super.onAttachView(this.view = view);
        if (!isGotIt) showServiceDetails();
    }

    /**
     * Public, so it can be called again to reload; each call with a view present replaces
     * employeeSaleItems, and a call with no view only clears isGotIt.
     */
    public void showServiceDetails() {

        if (view != null) {

            // Set before the task runs, so a failed fetch still counts as loaded and a later
            // attach will not retry it.
            isGotIt = true;

            PayrollParm parm = payrollPresenter.getParm();
            PayrollRepo tr = payrollPresenter.getPayrollRepo();

            // With no parameters or no repository, the table is given an empty list at column 0,
            // unsorted, instead of keeping whatever list was shown before; sort then works on that
            // empty list.
            if (parm == null || tr == null) {

                employeeSaleItems = new ArrayList<>();
                view.loadServiceDetails(employeeSaleItems, 0, SortState.UNSORTED);

            } else {

                // The fetch runs as a TinyTask with the dialog from getDialog;
                // filterEmployeePayroll always returns true and already pushes the list to the
                // view, which is why onSuccess has no work left.
                TinyTask.perform(() -> {
                    return filterEmployeePayroll(tr, parm);
                }).whenDone(new IDoThis<Boolean>() {
                    @Override
                    public void onSuccess(Boolean o) {
                        //do nothing
                    }

                    // Any exception from the repository, the rule logic or the view call inside
                    // the task lands here and is shown as an error dialog with its stack trace and
                    // message; isGotIt stays true, so reattaching does not retry.
                    @Override
                    public void onFail(Exception error) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, error.getStackTrace(), error.getMessage());
                    }

                    // The progress text comes from the string resource t8, resolved through the
                    // constructor's context.
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context, context.getString(R.string.t8));
                    }
                }).go();
            }


        } else {
            isGotIt = false;
        }
    }

    /**
     * Fetches every item recorded for the employee's id, then keeps the ones the rule logic
     * returns for the employee's salon commission id; parm's employee record and its salon entry
     * must be non-null. The view is updated from inside the task body here, not in onSuccess.
     */
    private Boolean filterEmployeePayroll(PayrollRepo tr, PayrollParm parm) {
        List<TicketItemBaseModel> rollUpTickets = tr.getEmployeePayroll(parm.getEmployeeRec().getId());
        employeeSaleItems = rbl.filterPayrollItems(parm.getEmployeeRec().getEmployeeSalon().getCommisionId(), rollUpTickets);
        view.loadServiceDetails(employeeSaleItems, 0, SortState.UNSORTED);
        return true;
    }

    /**
     * Flips the direction, reorders employeeSaleItems in place through a helper code chosen per
     * column and direction, then reloads the view with the clicked column and the new direction so
     * the header shows it.
     */
    public void sort(int columnIndex, SortState sortState) {

        // Before any load there is nothing to sort, so this returns without touching the view or
        // the sort state.
        if (employeeSaleItems == null) return;

        // Unsorted and descending columns switch to ascending, anything else to descending
        if (sortState.equals(SortState.UNSORTED) || sortState.equals(SortState.DESCENDING)) {
            // sortState must be non-null, since equals is called on it. For example, a column
            // shown ASCENDING arrives ASCENDING and leaves as DESCENDING; an UNSORTED column
            // leaves as ASCENDING.
            sortState = SortState.ASCENDING;
        } else {
            sortState = SortState.DESCENDING;
        }

        // Sort the list
        if (sortState == SortState.ASCENDING) {

            // Each code is only meaningful with the helper it is passed to. sortLoans and
            // sortServiceDetails read separate code sets, so 15 selects the ticket number sort here
            // but the commission discount sort in the COMM_DISCOUNT branch. One column may also
            // use different helpers per direction: PRODUCT ascends through sortServiceDetails(7)
            // and descends through sortLoans(20). Moving a column to the other helper means
            // changing its number too.
            if (columnIndex == ServiceDetailFragment.Column.DATE.getCode()) {
                // For example, the first click on the date column arrives UNSORTED, becomes
                // ASCENDING and runs sortLoans(4); the next click arrives ASCENDING, becomes
                // DESCENDING and runs sortLoans(17).
                TableHelpersKt.sortLoans(4, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.TICKET_NUM.getCode()) {
                TableHelpersKt.sortLoans(15, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.TYPE.getCode()) {
                TableHelpersKt.sortLoans(26, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.PRODUCT.getCode()) {
                TableHelpersKt.sortServiceDetails(7, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.QTY.getCode()) {
                TableHelpersKt.sortServiceDetails(10, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.COMM_PRICE.getCode()) {
                TableHelpersKt.sortServiceDetails(11, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.COMMISSION.getCode()) {
                TableHelpersKt.sortServiceDetails(12, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.ITEM_BONUS.getCode()) {
                TableHelpersKt.sortServiceDetails(13, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.NC_TIP.getCode()) {
                TableHelpersKt.sortServiceDetails(14, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.COMM_DISCOUNT.getCode()) {
                TableHelpersKt.sortServiceDetails(15, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.COMM_LOYALTY.getCode()) {
                TableHelpersKt.sortLoans(5, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.SERVICE_CHARGE.getCode()) {
                TableHelpersKt.sortLoans(6, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.SUPPLY_CHARGE.getCode()) {
                TableHelpersKt.sortLoans(7, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.ORIGINAL_DISCOUNT.getCode()) {
                TableHelpersKt.sortLoans(8, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.ORIGINAL_PRICE.getCode()) {
                TableHelpersKt.sortLoans(9, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.STAFF_FEE.getCode()) {
                TableHelpersKt.sortLoans(10, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.COMM_TYPE_ITEM_DISCOUNT_PRICE.getCode()) {
                TableHelpersKt.sortLoans(11, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.COMM_TYPE_ITEM_PERCENT.getCode()) {
                TableHelpersKt.sortLoans(12, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.COMM_TYPE_TICKET_DISCOUNT_PRICE.getCode()) {
                TableHelpersKt.sortLoans(13, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.COMM_TYPE_TICKET_PERCENT.getCode()) {
                TableHelpersKt.sortLoans(14, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.LOYALTY_COMM_TYPE.getCode()) {
                // No helper code is shared between two column and direction pairs: across both
                // branches sortLoans receives 4 to 29 once each, and sortServiceDetails receives 0
                // to 15 once each, so a new column needs a code not yet passed to its helper.
                TableHelpersKt.sortLoans(16, employeeSaleItems);
            }
        } else {
            // Descending
            if (columnIndex == ServiceDetailFragment.Column.DATE.getCode()) {
                TableHelpersKt.sortLoans(17, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.TICKET_NUM.getCode()) {
                TableHelpersKt.sortLoans(18, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.TYPE.getCode()) {
                TableHelpersKt.sortLoans(19, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.PRODUCT.getCode()) {
                TableHelpersKt.sortLoans(20, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.QTY.getCode()) {
                TableHelpersKt.sortLoans(21, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.COMM_PRICE.getCode()) {
                TableHelpersKt.sortLoans(22, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.COMMISSION.getCode()) {
                TableHelpersKt.sortLoans(23, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.ITEM_BONUS.getCode()) {
                TableHelpersKt.sortLoans(24, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.NC_TIP.getCode()) {
                TableHelpersKt.sortLoans(25, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.COMM_DISCOUNT.getCode()) {
                // Code 26 is already TYPE's ascending sort, so the descending sortLoans run skips
                // it and continues at 27.
                TableHelpersKt.sortLoans(27, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.COMM_LOYALTY.getCode()) {
                TableHelpersKt.sortLoans(28, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.SERVICE_CHARGE.getCode()) {
                TableHelpersKt.sortLoans(29, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.SUPPLY_CHARGE.getCode()) {
                // From this column on, descending switches to sortServiceDetails, whose codes 0 to
                // 9 skip 7 because 7 is PRODUCT's ascending sort.
                TableHelpersKt.sortServiceDetails(0, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.ORIGINAL_DISCOUNT.getCode()) {
                TableHelpersKt.sortServiceDetails(1, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.ORIGINAL_PRICE.getCode()) {
                TableHelpersKt.sortServiceDetails(2, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.STAFF_FEE.getCode()) {
                TableHelpersKt.sortServiceDetails(3, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.COMM_TYPE_ITEM_DISCOUNT_PRICE.getCode()) {
                TableHelpersKt.sortServiceDetails(4, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.COMM_TYPE_ITEM_PERCENT.getCode()) {
                TableHelpersKt.sortServiceDetails(5, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.COMM_TYPE_TICKET_DISCOUNT_PRICE.getCode()) {
                TableHelpersKt.sortServiceDetails(6, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.COMM_TYPE_TICKET_PERCENT.getCode()) {
                TableHelpersKt.sortServiceDetails(8, employeeSaleItems);
            } else if (columnIndex == ServiceDetailFragment.Column.LOYALTY_COMM_TYPE.getCode()) {
                TableHelpersKt.sortServiceDetails(9, employeeSaleItems);
            }
        }
        // Runs after either branch, including when columnIndex matches no column: the list order
        // is then unchanged, but the view still receives the flipped direction for that index.
        view.loadServiceDetails(employeeSaleItems, columnIndex, sortState);

    }

    /**
     * Each comparator takes two items and returns an int, so it fits Comparator of
     * TicketItemBaseModel as a method reference. This one orders by business date through the
     * date's own compareTo; a null date on the first item throws NullPointerException.
     */
    public final static int compareBusinessDate(TicketItemBaseModel virtualTicketJournal, TicketItemBaseModel t1) {
        return compareBusinessDateImpl(virtualTicketJournal, t1);
    }

    /**
     * Every Desc comparator swaps the operands instead of negating the ascending result, which
     * gives the reverse order even when a compareTo returns Integer.MIN_VALUE, whose negation
     * overflows back to itself.
     */
    public final static int compareBusinessDateDesc(TicketItemBaseModel virtualTicketJournal, TicketItemBaseModel t1) {
        return compareBusinessDateDescImpl(virtualTicketJournal, t1);
    }

    private static int compareBusinessDateImpl(TicketItemBaseModel virtualTicketJournal, TicketItemBaseModel t1) {
        return (virtualTicketJournal.getBusinessDate().compareTo(t1.getBusinessDate()));
    }

    private static int compareBusinessDateDescImpl(TicketItemBaseModel virtualTicketJournal, TicketItemBaseModel t1) {
        return t1.getBusinessDate().compareTo(virtualTicketJournal.getBusinessDate());
    }

    /**
     * Orders by ticket number through its own compareTo, so the order follows whatever type
     * getTicketNum returns; the Desc twin below swaps operands.
     */
    public final static int compareTicketNum(TicketItemBaseModel virtualTicketJournal, TicketItemBaseModel t1) {
        return compareTicketNumImpl(virtualTicketJournal, t1);
    }

    public final static int compareTicketNumDesc(TicketItemBaseModel virtualTicketJournal, TicketItemBaseModel t1) {
        return compareTicketNumDescImpl(virtualTicketJournal, t1);
    }

    private static int compareTicketNumImpl(TicketItemBaseModel virtualTicketJournal, TicketItemBaseModel t1) {
        return (virtualTicketJournal.getTicketNum().compareTo(t1.getTicketNum()));
    }

    private static int compareTicketNumDescImpl(TicketItemBaseModel virtualTicketJournal, TicketItemBaseModel t1) {
        return t1.getTicketNum().compareTo(virtualTicketJournal.getTicketNum());
    }

    /**
     * Orders by menu item type through that value's compareTo; the Desc twin reverses it by
     * swapping operands.
     */
    public final static int compareMenuItemType(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareMenuItemTypeImpl(v, t1);
    }

    public final static int compareMenuItemTypeDesc(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareMenuItemTypeDescImpl(v, t1);
    }

    private static int compareMenuItemTypeImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (v.getMenuItemType().compareTo(t1.getMenuItemType()));
    }

    private static int compareMenuItemTypeDescImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return t1.getMenuItemType().compareTo(v.getMenuItemType());
    }

    /**
     * Orders by item name through its compareTo; a null name on the first item throws
     * NullPointerException.
     */
    public final static int compareItemName(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareItemNameImpl(v, t1);
    }

    public final static int compareItemNameDesc(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareItemNameDescImpl(v, t1);
    }

    private static int compareItemNameImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (v.getItemName().compareTo(t1.getItemName()));
    }

    private static int compareItemNameDescImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (t1.getItemName().compareTo(v.getItemName()));
    }

    /**
     * Reads through getItemNumbers, so both items must have a non-null numbers object as well as a
     * non-null quantity on the first item.
     */
    public final static int compareQty(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareQtyImpl(v, t1);
    }

    public final static int compareQtyDesc(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareQtyDescImpl(v, t1);
    }

    private static int compareQtyImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (v.getItemNumbers().getQty().compareTo(t1.getItemNumbers().getQty()));
    }

    private static int compareQtyDescImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (t1.getItemNumbers().getQty().compareTo(v.getItemNumbers().getQty()));
    }

    /**
     * Orders by the commission price held in each item's numbers object; the Desc twin swaps
     * operands.
     */
    public final static int compareCommissionPrice(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareCommissionPriceImpl(v, t1);
    }

    public final static int compareCommissionPriceDesc(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareCommissionPriceDescImpl(v, t1);
    }

    private static int compareCommissionPriceImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (v.getItemNumbers().getCommissionPrice().compareTo(t1.getItemNumbers().getCommissionPrice()));
    }

    private static int compareCommissionPriceDescImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (t1.getItemNumbers().getCommissionPrice().compareTo(v.getItemNumbers().getCommissionPrice()));
    }

    /**
     * Orders by the commission amount held in each item's numbers object, with the same null
     * requirements as the quantity comparator.
     */
    public final static int compareCommissionAmount(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareCommissionAmountImpl(v, t1);
    }

    public final static int compareCommissionAmountDesc(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareCommissionAmountDescImpl(v, t1);
    }

    private static int compareCommissionAmountImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (v.getItemNumbers().getCommissionAmount().compareTo(t1.getItemNumbers().getCommissionAmount()));
    }

    private static int compareCommissionAmountDescImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (t1.getItemNumbers().getCommissionAmount().compareTo(v.getItemNumbers().getCommissionAmount()));
    }

    /**
     * Orders by the bonus total held in each item's numbers object; the Desc twin swaps operands.
     */
    public final static int compareBonusTotal(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareBonusTotalImpl(v, t1);
    }

    public final static int compareBonusTotalDesc(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareBonusTotalDescImpl(v, t1);
    }

    private static int compareBonusTotalImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (v.getItemNumbers().getBonusTotal().compareTo(t1.getItemNumbers().getBonusTotal()));
    }

    private static int compareBonusTotalDescImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (t1.getItemNumbers().getBonusTotal().compareTo(v.getItemNumbers().getBonusTotal()));
    }

    /**
     * Orders by the non-cash tip held in each item's numbers object; the Desc twin swaps operands.
     */
    public final static int compareNonCashTip(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareNonCashTipImpl(v, t1);
    }

    public final static int compareNonCashTipDesc(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareNonCashTipDescImpl(v, t1);
    }

    private static int compareNonCashTipImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (v.getItemNumbers().getNonCashTip().compareTo(t1.getItemNumbers().getNonCashTip()));
    }

    private static int compareNonCashTipDescImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (t1.getItemNumbers().getNonCashTip().compareTo(v.getItemNumbers().getNonCashTip()));
    }

    /**
     * Pairs with compareRollUpItemDiscountEmployeeDesc below despite the different names; both
     * compare the same summed employee discount, so renaming one should keep the pair matched.
     */
    public final static int compareEmployeeDiscountAmount(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareRollUpItemDiscountEmployeeAscImpl(v, t1);
    }

    public final static int compareRollUpItemDiscountEmployeeDesc(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareRollUpItemDiscountEmployeeDescImpl(v, t1);
    }

    /**
     * Sums item and ticket employee discount amounts and compares the primitive sums with
     * Double.compare, which puts NaN after every number and -0.0 before 0.0. For example, 2.0 +
     * 1.5 = 3.5 against 3.0 + 0.0 = 3.0 returns a positive value, so the first item sorts after
     * the second.
     */
    private static int compareRollUpItemDiscountEmployeeAscImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return Double.compare(v.getItemNumbers().getRollUpItemDiscountEmployeeAmount() + v.getItemNumbers().getTicketDiscountTotalEmployeeAmount(), t1.getItemNumbers().getRollUpItemDiscountEmployeeAmount() + t1.getItemNumbers().getTicketDiscountTotalEmployeeAmount());
    }

    /**
     * Same sums with the operands swapped: the 3.5 against 3.0 case above now returns a negative
     * value, putting the larger discount first.
     */
    private static int compareRollUpItemDiscountEmployeeDescImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return Double.compare(t1.getItemNumbers().getRollUpItemDiscountEmployeeAmount() + t1.getItemNumbers().getTicketDiscountTotalEmployeeAmount(), v.getItemNumbers().getRollUpItemDiscountEmployeeAmount() + v.getItemNumbers().getTicketDiscountTotalEmployeeAmount());
    }

    /**
     * Reads through getItemNumbers2 rather than getItemNumbers, so both items need that second
     * numbers object.
     */
    public final static int compareLoyaltyPayment(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareLoyaltyPaymentImpl(v, t1);
    }

    public final static int compareLoyaltyPaymentDesc(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareLoyaltyPaymentDescImpl(v, t1);
    }

    /**
     * Compares the employee's loyalty payment amount through its compareTo; a null amount on the
     * first item throws NullPointerException.
     */
    private static int compareLoyaltyPaymentImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (v.getItemNumbers2().getLoyaltyPaymentEmployeeAmount().compareTo(t1.getItemNumbers2().getLoyaltyPaymentEmployeeAmount()));
    }

    private static int compareLoyaltyPaymentDescImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (t1.getItemNumbers2().getLoyaltyPaymentEmployeeAmount().compareTo(v.getItemNumbers2().getLoyaltyPaymentEmployeeAmount()));
    }

    /**
     * Orders by the service charge total in each item's numbers object; the Desc twin swaps
     * operands.
     */
    public final static int compareServiceCharge(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareServiceChargeImpl(v, t1);
    }

    public final static int compareServiceChargeDesc(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareServiceChargeDescImpl(v, t1);
    }

    private static int compareServiceChargeImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (v.getItemNumbers().getServiceChargeTotal().compareTo(t1.getItemNumbers().getServiceChargeTotal()));
    }

    private static int compareServiceChargeDescImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (t1.getItemNumbers().getServiceChargeTotal().compareTo(v.getItemNumbers().getServiceChargeTotal()));
    }

    /**
     * Orders by the supply charge in each item's numbers object; the Desc twin swaps operands.
     */
    public final static int compareSupplyCharge(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareSupplyChargeImpl(v, t1);
    }

    public final static int compareSupplyChargeDesc(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareSupplyChargeDescImpl(v, t1);
    }

    private static int compareSupplyChargeImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (v.getItemNumbers().getSupplyCharge().compareTo(t1.getItemNumbers().getSupplyCharge()));
    }

    private static int compareSupplyChargeDescImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (t1.getItemNumbers().getSupplyCharge().compareTo(v.getItemNumbers().getSupplyCharge()));
    }


    /**
     * Orders by a combined discount computed per call, so each comparison calls FohHelper once for
     * each item.
     */
    public final static int compareTicketDiscountTotal(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareTicketDiscountTotalImpl(v, t1);
    }

    public final static int compareTicketDiscountTotalDesc(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareTicketDiscountTotalDescImpl(v, t1);
    }

    /**
     * Adds FohHelper's roll-up discount for the item to its ticket discount total and compares
     * with Double.compare. For example, 1.0 + 2.5 = 3.5 against 0.0 + 4.0 = 4.0 returns a negative
     * value, so the first item sorts before the second.
     */
    private static int compareTicketDiscountTotalImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        double dbl1 = FohHelper.getItemRollUpDiscount(v) + v.getItemNumbers().getTicketDiscountTotalAmount();
        double dbl2 = FohHelper.getItemRollUpDiscount(t1) + t1.getItemNumbers().getTicketDiscountTotalAmount();
        return Double.compare(dbl1, dbl2);
    }

    /**
     * Computes the same two sums as the ascending version but passes them to Double.compare in
     * reverse order.
     */
    private static int compareTicketDiscountTotalDescImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        double dbl1 = FohHelper.getItemRollUpDiscount(v) + v.getItemNumbers().getTicketDiscountTotalAmount();
        double dbl2 = FohHelper.getItemRollUpDiscount(t1) + t1.getItemNumbers().getTicketDiscountTotalAmount();
        return Double.compare(dbl2, dbl1);
    }

    /**
     * Orders by FohHelper's total amount for the item plus its package amount, both as primitives
     * summed before comparing.
     */
    public final static int compareTotalPackageAmount(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareTotalPackageAmountImpl(v, t1);
    }

    public final static int compareTotalPackageAmountDesc(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareTotalPackageAmountDescImpl(v, t1);
    }

    /**
     * For example, 20.0 + 5.0 = 25.0 against 30.0 + 0.0 = 30.0 returns a negative value, so the
     * first item sorts before the second; the Desc version returns a positive value for the same
     * pair.
     */
    private static int compareTotalPackageAmountImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return Double.compare(FohHelper.getItemTotalAmount(v) + v.getItemNumbers().getTotalPackageAmount(), FohHelper.getItemTotalAmount(t1) + t1.getItemNumbers().getTotalPackageAmount());
    }

    private static int compareTotalPackageAmountDescImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return Double.compare(FohHelper.getItemTotalAmount(t1) + t1.getItemNumbers().getTotalPackageAmount(), FohHelper.getItemTotalAmount(v) + v.getItemNumbers().getTotalPackageAmount());
    }

    /**
     * Orders by the staff fee in each item's numbers object; the Desc twin swaps operands.
     */
    public final static int compareStaffFee(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareStaffFeeImpl(v, t1);
    }

    public final static int compareStaffFeeDesc(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareStaffFeeDescImpl(v, t1);
    }

    private static int compareStaffFeeImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (v.getItemNumbers().getStaffFee().compareTo(t1.getItemNumbers().getStaffFee()));
    }

    private static int compareStaffFeeDescImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (t1.getItemNumbers().getStaffFee().compareTo(v.getItemNumbers().getStaffFee()));
    }

    /**
     * Orders by the rolled-up item commission-type discount price from the second numbers object;
     * the Desc twin swaps operands.
     */
    public final static int compareItemCommissionDiscountPrice(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareItemCommissionDiscountPriceImpl(v, t1);
    }

    public final static int compareItemCommissionDiscountPriceDesc(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareItemCommissionDiscountPriceDescImpl(v, t1);
    }

    private static int compareItemCommissionDiscountPriceImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (v.getItemNumbers2().getRollUpItemCommissionTypeDiscountPrice().compareTo(t1.getItemNumbers2().getRollUpItemCommissionTypeDiscountPrice()));
    }

    private static int compareItemCommissionDiscountPriceDescImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (t1.getItemNumbers2().getRollUpItemCommissionTypeDiscountPrice().compareTo(v.getItemNumbers2().getRollUpItemCommissionTypeDiscountPrice()));
    }

    /**
     * Orders by the rolled-up item commission-type percent from the second numbers object; the
     * Desc twin swaps operands.
     */
    public final static int compareItemCommissionPercent(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareItemCommissionPercentImpl(v, t1);
    }

    public final static int compareItemCommissionPercentDesc(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareItemCommissionPercentDescImpl(v, t1);
    }

    private static int compareItemCommissionPercentImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (v.getItemNumbers2().getRollUpItemCommissionTypePercent().compareTo(t1.getItemNumbers2().getRollUpItemCommissionTypePercent()));
    }

    private static int compareItemCommissionPercentDescImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (t1.getItemNumbers2().getRollUpItemCommissionTypePercent().compareTo(v.getItemNumbers2().getRollUpItemCommissionTypePercent()));
    }

    /**
     * Orders by the rolled-up ticket commission-type discount price from the second numbers
     * object; the Desc twin swaps operands.
     */
    public final static int compareTicketCommissionDiscountPrice(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareTicketCommissionDiscountPriceImpl(v, t1);
    }

    public final static int compareTicketCommissionDiscountPriceDesc(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareTicketCommissionDiscountPriceDescImpl(v, t1);
    }

    private static int compareTicketCommissionDiscountPriceImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (v.getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice().compareTo(t1.getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice()));
    }

    private static int compareTicketCommissionDiscountPriceDescImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (t1.getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice().compareTo(v.getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice()));
    }

    /**
     * Orders by the rolled-up ticket commission-type percent from the second numbers object; the
     * Desc twin swaps operands.
     */
    public final static int compareTicketCommissionPercent(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareTicketCommissionPercentImpl(v, t1);
    }

    public final static int compareTicketCommissionPercentDesc(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareTicketCommissionPercentDescImpl(v, t1);
    }

    private static int compareTicketCommissionPercentImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (v.getItemNumbers2().getRollUpTicketCommissionTypePercent().compareTo(t1.getItemNumbers2().getRollUpTicketCommissionTypePercent()));
    }

    private static int compareTicketCommissionPercentDescImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (t1.getItemNumbers2().getRollUpTicketCommissionTypePercent().compareTo(v.getItemNumbers2().getRollUpTicketCommissionTypePercent()));
    }

    /**
     * Reads the loyalty commission straight off each item instead of from either numbers object,
     * so only that value has to be non-null on the first item.
     */
    public final static int compareCommissionLoyalty(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareCommissionLoyaltyImpl(v, t1);
    }

    public final static int compareCommissionLoyaltyDesc(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return compareCommissionLoyaltyDescImpl(v, t1);
    }

    private static int compareCommissionLoyaltyImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (v.getCommissionByTypeLoyalty().compareTo(t1.getCommissionByTypeLoyalty()));
    }

    private static int compareCommissionLoyaltyDescImpl(TicketItemBaseModel v, TicketItemBaseModel t1) {
        return (t1.getCommissionByTypeLoyalty().compareTo(v.getCommissionByTypeLoyalty()));
    }

}
