/*
 * Tests a model against a string key by passing both to a lookup method selected by kind. The
 * checks cover tickets, appointment services, attendance, business days, categories, commands,
 * commissions, companies, customers, surcharges, departments, discounts and employees. Several
 * entity types have two kinds, one for a get path and one for a remove path, and each kind calls
 * its own method.
 */
package com.pelrirex.pos.bl.lookup;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.CategoryBaseModel;
import com.pelrirex.pos.model.CommandBaseModel;
import com.pelrirex.pos.model.CommissionBaseModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.DepartmentBaseModel;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.dto.EmployeePicDto;

/**
 * Predicate that matches a model against a string key; {@code kind} selects which lookup check is used.
 */
public final class StringLookupPredicate implements Predicate<Object> {
    /**
     * Cases run without gaps from 0 to 28, so only values outside that range reach the default.
     */
    public final int kind;
    /**
     * Passed as the first argument, before the cast model, in every case.
     */
    public final String key;

    public StringLookupPredicate(String key, int kind){
        this.kind = kind;
        this.key = key;
    }

    /**
     * Each case casts m to the model type its lookup method expects. For example, kind 7 casts to
     * CategoryBaseModel and kind 22 to EmployeePicDto, and any other type throws
     * ClassCastException.
     */
    @Override
    public boolean test(Object m) {
        switch (this.kind) {
            case 0: return LookUpAllData.hasId(key, (TicketDtoBaseModel) m);
            case 1: return LookUpAppointmentService.hasIdForGet(key, (AppointmentServiceModel) m);
            case 2: return LookUpAppointmentService.hasIdForRemove(key, (AppointmentServiceModel) m);
            case 3: return LookUpAppointmentService.hasAppointmentId(key, (AppointmentServiceModel) m);
            case 4: return LookUpAttendance.hasIdForGet(key, (AttendanceModel) m);
            case 5: return LookUpAttendance.hasIdForRemove(key, (AttendanceModel) m);
            case 6: return LookUpBusinessDay.matchesId(key, (BusinessDayBaseModel) m);
            case 7: return LookUpCategory.matchesId(key, (CategoryBaseModel) m);
            case 8: return LookUpCategory.matchesIdToRemove(key, (CategoryBaseModel) m);
            case 9: return LookUpCommand.matchesId(key, (CommandBaseModel) m);
            case 10: return LookUpCommission.matchesId(key, (CommissionBaseModel) m);
            case 11: return LookUpCommission.matchesIdToRemove(key, (CommissionBaseModel) m);
            case 12: return LookUpCompany.matchesCompanyId(key, (SharedCompanyBaseModel) m);
            // Kinds 13 and 15 take SharedCustomerBaseModel while 14 and 16 take
            // SharedCustomerDtoBaseModel, so a customer list and its DTO list need different
            // kinds.
            case 13: return LookUpCustomerDto.matchesCustomerInfoId(key, (SharedCustomerBaseModel) m);
            case 14: return LookUpCustomerDto.matchesDtoIdForRemoval(key, (SharedCustomerDtoBaseModel) m);
            case 15: return LookUpCustomerDto.matchesCustomerIdForRemoval(key, (SharedCustomerBaseModel) m);
            case 16: return LookUpCustomerDto.matchesDtoId(key, (SharedCustomerDtoBaseModel) m);
            case 17: return LookUpDailySurcharge.matchesSurchargeId(key,(DailySurchargeModel) m);
            case 18: return LookUpDepartment.matchesDepartmentId(key, (DepartmentBaseModel) m);
            case 19: return LookUpDepartment.matchesIdToRemove(key, (DepartmentBaseModel) m);
            case 20: return LookUpDiscount.matchesDiscountId(key, (DiscountBaseModel) m);
            case 21: return LookUpDiscount.matchesIdToRemove(key, (DiscountBaseModel) m);
            // Kinds 22 to 28 and the default all use LookUpEmployee; 22 alone expects an
            // EmployeePicDto rather than an EmployeeBaseModel.
            case 22: return LookUpEmployee.hasUserIdForPic(key, (EmployeePicDto) m);
            case 23: return LookUpEmployee.hasIdForItem(key, (EmployeeBaseModel) m);
            case 24: return LookUpEmployee.isVerifyPasswordMatch(key, (EmployeeBaseModel) m);
            case 25: return LookUpEmployee.isActivePasswordMatch(key, (EmployeeBaseModel) m);
            case 26: return LookUpEmployee.isItemPasswordMatch(key, (EmployeeBaseModel) m);
            case 27: return LookUpEmployee.hasIdToRemove(key, (EmployeeBaseModel) m);
            case 28: return LookUpEmployee.hasMatchingId(key, (EmployeeBaseModel) m);
            // Reached by kind 29 or any value below 0 or above 28; it treats m as an employee and
            // matches through hasIdForPriceLevel.
            default: return LookUpEmployee.hasIdForPriceLevel(key, (EmployeeBaseModel) m);
        }
    }
}
