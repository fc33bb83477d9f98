/*
 * Tests stream items against one bound String by passing the string and the cast item to a static
 * helper that the selector chooses once, at construction. Values 0 to 13 and 23 go to checks on
 * EmployeeBaseModel, and 14 goes to LoyaltyBl. Values 15 to 20 go to PayrollBl checks on
 * attendance, surcharge and ticket item models, and 21, 22 and 28 go to queue checks. Values 24 to
 * 26 go to product and customer DTO checks, while 27 and the default go to plain String checks.
 * Each instance is therefore tied to one element type, and the list it filters must hold that type
 * or the cast throws.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Predicate;

public final class StringEmployeePredicate implements Predicate {

    // Selects which case test() handles.
    public final int switching_field;
    /**
     * Passed first to every helper except productIdMatchesDiscount, which takes it second. A null
     * here reaches the helper unchanged.
     */
    public final String value;

    /**
     * The bound value comes before the selector, as in DiscountIntPredicate and
     * ProductDepartmentPredicate, but unlike EmployeeDayFilter.
     */
    public StringEmployeePredicate(String value, int i) {
        this.switching_field = i;
        this.value = value;
    }

    @Override
    public final boolean test(Object item) {
        switch (this.switching_field) {
            // Cases 0 to 6 call the matchIdHours helpers and cases 7 to 13 call the matchIdLookup
            // helpers. The suffixes do not follow case order: case 0 calls matchIdHours14, but
            // case 4 calls matchIdHours16.
            case 0:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.matchIdHours14(this.value, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 1:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.matchIdHours22(this.value, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 2:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.matchIdHours24(this.value, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 3:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.matchIdHours26(this.value, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 4:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.matchIdHours16(this.value, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 5:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.matchIdHours18(this.value, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 6:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.matchIdHours20(this.value, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 7:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.matchIdLookup0(this.value, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 8:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.matchIdLookup8(this.value, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 9:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.matchIdLookup10(this.value, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 10:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.matchIdLookup12(this.value, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 11:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.matchIdLookup2(this.value, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 12:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.matchIdLookup4(this.value, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 13:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.matchIdLookup6(this.value, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            case 14:
                return com.pelrirex.pos.bl.foh.LoyaltyBl.matchesCustomerId(this.value, (com.pelrirex.pos.model.SharedCustomerBaseModel) item);
            // Cases 15 to 20 interleave three model types: AttendanceModel at 15 and 19,
            // DailySurchargeModel at 16 and 20, and TicketItemBaseModel at 17 and 18. A
            // neighbouring selector may therefore need a different list.
            case 15:
                return com.pelrirex.pos.bl.foh.PayrollBl.isAttendanceOfUser(this.value, (com.pelrirex.pos.model.AttendanceModel) item);
            case 16:
                return com.pelrirex.pos.bl.foh.PayrollBl.isSurchargeOfUserForAdd(this.value, (com.pelrirex.pos.model.DailySurchargeModel) item);
            case 17:
                return com.pelrirex.pos.bl.foh.PayrollBl.isTicketOfUserForAdd(this.value, (com.pelrirex.pos.model.TicketItemBaseModel) item);
            case 18:
                return com.pelrirex.pos.bl.foh.PayrollBl.isTicketOfUserForUpdate(this.value, (com.pelrirex.pos.model.TicketItemBaseModel) item);
            case 19:
                return com.pelrirex.pos.bl.foh.PayrollBl.isAttendanceOfUserForUpdate(this.value, (com.pelrirex.pos.model.AttendanceModel) item);
            case 20:
                return com.pelrirex.pos.bl.foh.PayrollBl.isSurchargeOfUser(this.value, (com.pelrirex.pos.model.DailySurchargeModel) item);
            case 21:
                return com.pelrirex.pos.bl.foh.QueueBl.hasId(this.value, (com.pelrirex.pos.model.QueueBaseModel) item);
            case 22:
                return com.pelrirex.pos.bl.foh.QueueBl.hasUserId(this.value, (com.pelrirex.pos.model.QueueBaseModel) item);
            case 23:
                return com.pelrirex.pos.bl.foh.RuleBl.employeeIdMatchesForProduct(this.value, (com.pelrirex.pos.model.EmployeeBaseModel) item);
            // The argument order flips here: product first, string second.
            case 24:
                return com.pelrirex.pos.bl.foh.RuleBl.productIdMatchesDiscount((com.pelrirex.pos.model.ProductBaseModel) item, this.value);
            case 25:
                return com.pelrirex.pos.bl.foh.RuleBl.customerIdMatchesDto(this.value, (com.pelrirex.pos.model.SharedCustomerDtoBaseModel) item);
            case 26:
                return com.pelrirex.pos.bl.foh.RuleBl.customerIdDiffers(this.value, (com.pelrirex.pos.model.SharedCustomerDtoBaseModel) item);
            // Case 27 and the default both cast the item to String, so at these selectors the
            // instance filters plain strings rather than models.
            case 27:
                return com.pelrirex.pos.bl.foh.RuleBl.stringContains(this.value, (String) item);
            case 28:
                return com.pelrirex.pos.bl.foh.RuleBl.queueUserIdMatchesForAppt(this.value, (com.pelrirex.pos.model.QueueBaseModel) item);
            // Every selector above 28 or below 0 arrives here, so 29 and -1 both call
            // stringContainsForAppt.
            default:
                return com.pelrirex.pos.bl.foh.RuleBl.stringContainsForAppt(this.value, (String) item);
        }
    }
}
