/*
 * Splits a fixed tip total among a list of employees and keeps a remaining balance shown on a
 * split-tip screen. The constructor binds to one of three parent presenters, and the parent's type
 * decides where the stored card height lives and who receives the result. Attaching the view
 * initializes it, applies the company's default even or percent split, then loads the rows. Even,
 * percent and manual edits all write tips into the shared list in place. confirmSplitTips checks
 * that the tips add up to the total before handing the list back to a close-out or fix-ticket
 * parent.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.splittip;

import android.content.Context;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.model.SplitTipOption;
import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.ui.closeoutscreen.CloseOutPresenter;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;

public class SplitTipPresenter extends PFTiPresenter {

    private final Context context;
    /**
     * Every split and edit changes this list in place; the same list is returned by
     * getEmployeeTips and passed to the parent callbacks.
     */
    private final List<EmployeeTipDto> employeeTipDtos;
    /**
     * The fixed amount that every split must add up to; the balance shown is this value minus the
     * sum of all current tips.
     */
    private final double totalTips;
    /**
     * These three flags are only read back through their getters; the presenter itself does not
     * act on them.
     */
    private final boolean isEmailReceipt;
    private final boolean isPrintWorkOrder;
    private final boolean isPrintReceipt;
    private final PFTiPresenter presenter;

    private SplitTipView view;
    /**
     * At most one of these two is set, and the constructor chooses which one by the parent's type.
     */
    private CloseOutCallBackListener closeOutPresenter;
    private FixTicketCallBackListener fixTicketPresenter;

    public SplitTipPresenter(PFTiPresenter presenter, Context context, List<EmployeeTipDto> employeeTipDtos, double totalTips, boolean isEmailReceipt, boolean isPrintWorkOrder, boolean isPrintReceipt) {

        // A FastTicketPresenter parent gets a reference to this presenter. Any parent that is
        // neither fast-ticket nor close-out is cast to the fix-ticket listener.
        if (presenter instanceof FastTicketPresenter) {
            ((FastTicketPresenter) presenter).setSplitTipPresenter(this);
        } else if (presenter instanceof CloseOutPresenter) {
            closeOutPresenter = (CloseOutCallBackListener) presenter;
        } else
            fixTicketPresenter = (FixTicketCallBackListener) presenter;
        this.presenter = presenter;
        this.context = context;
        this.employeeTipDtos = employeeTipDtos;
        this.totalTips = totalTips;
        this.isEmailReceipt = isEmailReceipt;
        this.isPrintWorkOrder = isPrintWorkOrder;
        this.isPrintReceipt = isPrintReceipt;
    }

    /**
     * Each parent type keeps its own container height in the application's screen-size settings,
     * so a height is restored per context; setCardHeight writes to the same slot.
     */
    private int getCardHeight() {
        if (presenter instanceof FastTicketPresenter) {
            return POSApplication.POSApp.getScreenSize().getTicketSplitTicketContainerHeight();
        } else if (presenter instanceof CloseOutPresenter) {
            return POSApplication.POSApp.getScreenSize().getBatchSplitTicketContainerHeight();
        } else
            return POSApplication.POSApp.getScreenSize().getFixTicketSplitTicketContainerHeight();
    }

    private void getTipEmployees() {

        // The company's split option (lookup index 0) picks an initial split over all employees
        // without an adapter refresh, because loadTipEmployees follows. Any other option leaves
        // the tips as they were passed in.
        if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getSplitTipOptions()
                .equals(SplitTipOption.EVEN_SPLIT)) {
            evenSplitClick(false, false);
        } else if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getSplitTipOptions()
                .equals(SplitTipOption.PERCENT_SPLIT)) {
            percentSplitClick(false, false);
        }

        view.loadTipEmployees(employeeTipDtos, getCardHeight());
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // The field is set before initialize and getTipEmployees because both of them, and the
        // split methods, call back through it.
        this.view = (SplitTipView) view;
        super.attachView(view);
        this.view.initialize();
        getTipEmployees();
    }

    private double getPaidTip() {
        // Sums every employee's tip, whether or not the employee is selected.
        return RetroStream.getStream(employeeTipDtos)
                .map(EmployeeTipDto::getTip)
                .collect(Collectors.summingDouble(value -> value));
    }

    public final void resetTips() {
        for (EmployeeTipDto employeeTipDto : employeeTipDtos) {
            employeeTipDto.setTip(0D);
        }
        // With all tips zeroed, the balance shown equals totalTips.
        view.setTipBalance(totalTips - getPaidTip());
        view.refreshAdapter();
    }

    /**
     * employeeChecked limits the split to selected employees. updateView controls only the adapter
     * refresh; the balance is pushed in every case unless an exception is caught.
     */
    public final void evenSplitClick(boolean employeeChecked, boolean updateView) {
        try {
            double perEmployeeTip, tempTip;
            int lastIndex;
            if (employeeChecked) {

                // Find the index of the last selected employee
                lastIndex = IntStream.range(0, employeeTipDtos.size())
                        .filter(value -> employeeTipDtos.get(value).getIsSelected())
                        .findLast()
                        .orElse(-1);

                if (lastIndex != -1) {
                    long numOfSelected = RetroStream.getStream(employeeTipDtos).filter(EmployeeTipDto::getIsSelected).count();
                    // Each selected employee gets the rounded share, and the last selected one
                    // gets totalTips minus the others' shares. For 10.00 split three ways, two
                    // employees get 3.33 and the last gets 10.00 - 6.66 = 3.34.
                    perEmployeeTip = Utilities.roundNumber(totalTips / numOfSelected, 2);
                    tempTip = 0;

                    for (int i = 0; i < employeeTipDtos.size(); i++) {
                        if (employeeTipDtos.get(i).getIsSelected()) {
                            // The last employee gets the remainder so the split adds up to the total
                            if (i == lastIndex) {
                                perEmployeeTip = totalTips - tempTip;
                            } else {
                                tempTip += perEmployeeTip;
                            }
                            employeeTipDtos.get(i).setTip(perEmployeeTip);
                        }
                    }
                } else {
                    // With nobody selected, the tips stay unchanged, but the balance is still
                    // refreshed below.
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t440));
                }
            } else {
                // Uses the same remainder scheme over the whole list, so the last row takes the
                // rounding difference.
                tempTip = 0;
                lastIndex = employeeTipDtos.size() - 1;
                perEmployeeTip = totalTips / employeeTipDtos.size();
                perEmployeeTip = Utilities.roundNumber(perEmployeeTip, 2);

                for (int i = 0; i < employeeTipDtos.size(); i++) {
                    if (i == lastIndex) {
                        perEmployeeTip = totalTips - tempTip;
                    } else {
                        tempTip += perEmployeeTip;
                    }
                    employeeTipDtos.get(i).setTip(perEmployeeTip);
                }
            }
            view.setTipBalance(totalTips - getPaidTip());
            if (updateView) {
                view.refreshAdapter();
            }
        } catch (Exception e) {
            // Any runtime failure during the split is shown as an error dialog instead of being
            // thrown to the caller.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Shares the tip in proportion to each employee's getTotalSale, using the same flags and
     * remainder rule as evenSplitClick.
     */
    public final void percentSplitClick(boolean employeeChecked, boolean updateView) {
        try {
            double totalPercentage, tempTip, tempPercent, employeeTip;
            int lastIndex;

            if (employeeChecked) {
                totalPercentage = RetroStream.getStream(employeeTipDtos)
                        .filter(EmployeeTipDto::getIsSelected)
                        .map(value -> value.getTotalSale())
                        .collect(Collectors.summingDouble(Double::doubleValue));

                // Find the index of the last selected employee
                lastIndex = IntStream.range(0, employeeTipDtos.size())
                        .filter(value -> employeeTipDtos.get(value).getIsSelected())
                        .findLast()
                        .orElse(-1);

                if (lastIndex != -1) {
                    tempTip = 0;
                    for (int i = 0; i < employeeTipDtos.size(); i++) {
                        if (employeeTipDtos.get(i).getIsSelected()) {
                            // The share is this employee's sale divided by the selected employees'
                            // total sales. With sales of 100 and 300 and tips of 10.00, the first
                            // gets 2.50 and the last gets 10.00 - 2.50 = 7.50.
                            tempPercent = employeeTipDtos.get(i).getTotalSale() / totalPercentage;
                            employeeTip = Utilities.roundNumber(totalTips * tempPercent, 2);

                            // The last employee gets the remainder so the split adds up to the total
                            if (i == lastIndex) {
                                employeeTip = totalTips - tempTip;
                            } else {
                                tempTip += employeeTip;
                            }
                            employeeTipDtos.get(i).setTip(employeeTip);
                        }
                    }
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t440));
                }
            } else {
                // Unselected mode uses the total sales of the whole list.
                totalPercentage = RetroStream.getStream(employeeTipDtos)
                        .map(value -> value.getTotalSale())
                        .collect(Collectors.summingDouble(Double::doubleValue));

                tempTip = 0;
                lastIndex = employeeTipDtos.size() - 1;

                for (int i = 0; i < employeeTipDtos.size(); i++) {
                    tempPercent = employeeTipDtos.get(i).getTotalSale() / totalPercentage;
                    employeeTip = Utilities.roundNumber(totalTips * tempPercent, 2);

                    if (i == lastIndex) {
                        employeeTip = totalTips - tempTip;
                    } else {
                        tempTip += employeeTip;
                    }
                    employeeTipDtos.get(i).setTip(employeeTip);
                }
            }
            view.setTipBalance(totalTips - getPaidTip());
            if (updateView) {
                view.refreshAdapter();
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Only close-out and fix-ticket parents receive the list here, and nothing is sent when
     * isTipGood fails.
     */
    public final void confirmSplitTips() {

        if (isTipGood()) {
            if (presenter instanceof CloseOutPresenter) {
                closeOutPresenter.doSplitTips(employeeTipDtos);
            } else if (presenter instanceof FixTicketPresenter) {
                fixTicketPresenter.doSplitTips(employeeTipDtos);
            }
        }
    }

    public boolean isTipGood() {

        // Both sides are rounded to cents, so a floating-point sum such as 3.33 + 3.33 + 3.34
        // still matches 10.00. On a mismatch, message t183 is shown.
        if (Utilities.roundNumber(getPaidTip(), 2) == Utilities.roundNumber(totalTips, 2)) {
            return true;
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t183));
            return false;
        }
    }

    public void onSelectEmployee(int position, Double newTip) {
        // The sum of everyone else's tips, so this row's old tip is left out of the check.
        double usersPaidTips = getPaidTip() - employeeTipDtos.get(position).getTip();
        // A zero entry is filled with whatever balance remains; with a total of 10 and others
        // holding 6, it becomes 4.
        if (newTip == 0 && totalTips - usersPaidTips != 0) {
            newTip = totalTips - usersPaidTips;
        }
        if (newTip != 0) {
            // An amount larger in magnitude than the remaining balance is rejected with message
            // t184; with a total of 10 and others holding 6, an entry of 5 is refused. A zero
            // entry when the balance is also zero changes nothing.
            if (Math.abs(newTip) <= Math.abs(totalTips - usersPaidTips)) {
                employeeTipDtos.get(position).setTip(newTip);
                view.refreshAdapter();
                view.setTipBalance(totalTips - usersPaidTips - newTip);
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t184));
            }
        }
    }

    public List<EmployeeTipDto> getEmployeeTips() {
        return employeeTipDtos;
    }

    public void setCardHeight(int height) {
        if (presenter instanceof FastTicketPresenter) {
            POSApplication.POSApp.getScreenSize().setTicketSplitTicketContainerHeight(height);
        } else if (presenter instanceof CloseOutPresenter) {
            POSApplication.POSApp.getScreenSize().setBatchSplitTicketContainerHeight(height);
        } else
            POSApplication.POSApp.getScreenSize().setFixTicketSplitTicketContainerHeight(height);
    }

    public boolean getIsEmailReceipt() {
        return isEmailReceipt;
    }

    public boolean getIsPrintWorkOrder() {
        return isPrintWorkOrder;
    }

    public boolean getIsPrintReceipt() {
        return isPrintReceipt;
    }

    /**
     * Implemented by the close-out parent to receive the confirmed list; the constructor casts the
     * parent to this type.
     */
    public interface CloseOutCallBackListener {
        void doSplitTips(List<EmployeeTipDto> employeeTipDtos);
    }

    /**
     * The same contract, for the fix-ticket parent.
     */
    public interface FixTicketCallBackListener {
        void doSplitTips(List<EmployeeTipDto> employeeTipDtos);
    }
}
