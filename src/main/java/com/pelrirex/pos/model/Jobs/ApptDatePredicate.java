package com.pelrirex.pos.model.Jobs;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.PayrollCalcBaseModel;
import com.pelrirex.pos.model.dto.PromotionTemplateDto;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.checkinout.CheckInOutAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.printappt.PrintAppt;
import com.pelrirex.pos.ui.promotiontemplate.PromotionTemplatePresenter;

import java.util.Date;

/**
 * Matches items against one Date captured at construction. The checks come from payroll,
 * appointment, clock-in, dashboard, paid-in/out and promotion code. The clock-in, dashboard and
 * paid-in/out screens do their checks inline; ids 6 to 11 run the same checks from the
 * appointment book (attendance on the business date, appointment on the date).
 */
public final class ApptDatePredicate implements Predicate<Object> {
    // Selects which of the merged lambda bodies this instance runs.
    public final int caseId;
    public final Date date;
    /**
     * The id comes before the date, the reverse of ApptKeyPredicate's order.
     */
    public ApptDatePredicate(int id, Date date) {this.caseId = id; this.date = date; }
    @Override
    public final boolean test(Object item) {
        // Ids 0 to 2 expect a PayrollCalcBaseModel, and 3, 5 and 10 expect an
        // AppointmentServiceModel. Ids 4, 6 to 9 and 11 expect an AttendanceModel. Negative ids
        // and ids above 11 run the holiday match on a PromotionTemplateDto.
        switch(this.caseId) { case 0: return PayrollRepo.isOnPayDate(this.date, (PayrollCalcBaseModel)item); case 1: return PayrollRepo.isOnFromDate(this.date, (PayrollCalcBaseModel)item); case 2: return PayrollRepo.isOnToDate(this.date, (PayrollCalcBaseModel)item); case 3: return ApptBookScreenPresenter.matchesAppointmentDate(this.date, (AppointmentServiceModel)item); case 4: return CheckInOutAppt.isOnBusinessDate(this.date, (AttendanceModel)item); case 5: return PrintAppt.isBeforeDate(this.date, (AppointmentServiceModel)item); case 6: return CheckInOutAppt.isOnBusinessDate(this.date, (AttendanceModel)item); case 7: return CheckInOutAppt.isOnBusinessDate(this.date, (AttendanceModel)item); case 8: return CheckInOutAppt.isOnBusinessDate(this.date, (AttendanceModel)item); case 9: return CheckInOutAppt.isOnBusinessDate(this.date, (AttendanceModel)item); case 10: return ApptBookScreenPresenter.matchesAppointmentDate(this.date, (AppointmentServiceModel)item); case 11: return CheckInOutAppt.isOnBusinessDate(this.date, (AttendanceModel)item); } return PromotionTemplatePresenter.isOnHolidayDate(this.date, (PromotionTemplateDto)item); }
}
