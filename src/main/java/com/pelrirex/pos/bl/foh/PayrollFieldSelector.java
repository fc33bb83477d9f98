/*
 * One object supplies payroll stream steps of three shapes: a filter, a mapper and a numeric
 * extractor. The constructor's type chooses which model to cast to and which field or PayrollBl
 * check to use. Each shape has its own case numbers and its own default. A number meant for one
 * shape, passed to another, lands in that shape's default cast. An instance holds only the case
 * number, so it can be reused.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.LoanModel;
import com.pelrirex.pos.model.PayrollDailyCalcModel;
import com.pelrirex.pos.model.PayrollDailyTotalBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.PayrollAttendanceDto;
import com.pelrirex.pos.model.dto.PayrollDailySurchargeDto;

// Predicate, selector and numeric selector for payroll models; the case is chosen by type.
public final class PayrollFieldSelector implements Predicate, Function, ToDoubleFunction {

    /**
     * The same number means different things in test, apply and applyAsDouble. For example, 13
     * extracts regular pay in applyAsDouble, but in test it falls to the default working-flag
     * check on PayrollDailyTotalBaseModel.
     */
    public final int type;

    public PayrollFieldSelector(int type) {
        this.type = type;
    }

    @Override
    public boolean test(Object o) {
        switch (this.type) {
            // Cases 0 through 6 all read the employee's active flag, so any of them gives the same
            // filter.
            case 0:
                return ((EmployeeBaseModel) o).getIsActive();
            case 1:
                return ((EmployeeBaseModel) o).getIsActive();
            case 2:
                return ((EmployeeBaseModel) o).getIsActive();
            case 3:
                return ((EmployeeBaseModel) o).getIsActive();
            case 4:
                return ((EmployeeBaseModel) o).getIsActive();
            case 5:
                return ((EmployeeBaseModel) o).getIsActive();
            case 6:
                return ((EmployeeBaseModel) o).getIsActive();
            // Cases 11, 12, 15, 16, 17 and 22 pass attendance records to separate PayrollBl
            // checks.
            case 11:
                return PayrollBl.b0((AttendanceModel) o);
            case 12:
                return PayrollBl.v((AttendanceModel) o);
            case 15:
                return PayrollBl.y((AttendanceModel) o);
            case 16:
                return PayrollBl.p((AttendanceModel) o);
            case 17:
                return PayrollBl.o((AttendanceModel) o);
            case 19:
                // Case 19 reads the ticket item's close flag directly, while 20 and 21 pass ticket
                // items to PayrollBl.
                return ((TicketItemBaseModel) o).getIsClose();
            case 20:
                return PayrollBl.K((TicketItemBaseModel) o);
            case 21:
                return PayrollBl.d0((TicketItemBaseModel) o);
            case 22:
                return PayrollBl.N((AttendanceModel) o);
            case 25:
                return ((PayrollDailySurchargeDto) o).getIsWorking();
            // Case 25 and the default both read a working flag, but 25 casts to
            // PayrollDailySurchargeDto and the default casts to PayrollDailyTotalBaseModel.
            default:
                return ((PayrollDailyTotalBaseModel) o).getIsWorking();
        }
    }

    @Override
    public Object apply(Object o) {
        switch (this.type) {
            // Cases 7 and 27 both return the ticket item's menu item type. Case 10 returns the
            // attendance business date number.
            case 7:
                return ((TicketItemBaseModel) o).getMenuItemType();
            case 18:
                return PayrollBl.G((AttendanceModel) o);
            case 27:
                return ((TicketItemBaseModel) o).getMenuItemType();
            case 23:
                return PayrollBl.r((PayrollDailyCalcModel) o);
            case 10:
                return ((AttendanceModel) o).getBusinessDateNum();
            // Every number without a case here, 0 included, maps a PayrollDailyCalcModel to its
            // user id.
            default:
                return ((PayrollDailyCalcModel) o).getUserId();
        }
    }

    @Override
    public double applyAsDouble(Object o) {
        switch (this.type) {
            // The default is written first but is taken only when no case matches. For example, 8
            // and 9 both read total pay, while 3 reads a loan's amount.
            default:
                return ((LoanModel) o).getAmount();
            case 8:
                return ((PayrollAttendanceDto) o).getTotalPay();
            case 9:
                return ((PayrollAttendanceDto) o).getTotalPay();
            case 13:
                return ((PayrollDailyTotalBaseModel) o).getRegularPay();
            case 14:
                return ((PayrollDailyTotalBaseModel) o).getOverTimePay();
            case 24:
                return ((PayrollDailySurchargeDto) o).getSurcharge();
        }
    }
}
