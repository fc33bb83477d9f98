/*
 * Adapts a family of date checks to one stream predicate. The constructor fixes a case number and
 * a date. Each call to test casts the element to the model type that case expects and passes it,
 * with the stored date, to a static check in a payroll, queue, rule, ticket, lookup or
 * payroll-repository class. FohHelper.filterByTypeAndDate builds one filter per filtering pass, so
 * every element of that stream goes through the same case.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.bl.lookup.LookUpAppointmentService;
import com.pelrirex.pos.bl.lookup.LookUpPromotion;
import com.pelrirex.pos.bl.lookup.LookUpPromotionRequest;
import com.pelrirex.pos.bl.lookup.LookupQueue;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.Jobs.PayrollRepo;
import com.pelrirex.pos.model.PayrollDailyTotalBaseModel;
import com.pelrirex.pos.model.PromotionRequestBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.PayrollAttendanceDto;
import com.pelrirex.pos.model.dto.PayrollDailySurchargeDto;
import com.pelrirex.pos.model.dto.PromotionTemplateDto;

import java.util.Date;

// Predicate matching models against a date; the check is chosen by type.
public final class DateFilter implements Predicate<Object> {
    /**
     * The date passed as the first argument to every check. The field holds a reference to the
     * caller's Date, so changes made to that Date object after construction are seen by later
     * calls to test.
     */
    public final Date d;
    /**
     * Picks the check. Values 0 to 28 pick a listed case, and any other value, negative ones
     * included, falls to the default attendance check.
     */
    public final int i;

    public DateFilter(int i, Date date) {
        this.i = i;
        this.d = date;
    }

    @Override
    public boolean test(Object mo) {
        int i = this.i;
        Date date = this.d;
        // Each cast runs only when test runs. An element of the wrong type for the chosen case
        // throws ClassCastException out of test, which aborts the stream operation. A null element
        // passes the cast and reaches the check as null.
        switch (i) {
            case 0:
                // Cases 0, 2, 6 and 13 all take a DailySurchargeModel but call different methods.
                // The case number, not the element's type, decides which method runs.
                return PayrollBl.x(date, (DailySurchargeModel) mo);
            case 1:
                return PayrollBl.c0(date, (AttendanceModel) mo);
            case 2:
                return PayrollBl.C(date, (DailySurchargeModel) mo);
            case 3:
                return PayrollBl.m(date, (AttendanceModel) mo);
            case 4:
                return PayrollBl.T(date, (PayrollDailyTotalBaseModel) mo);
            case 5:
                return PayrollBl.L(date, (AttendanceModel) mo);
            case 6:
                return PayrollBl.A(date, (DailySurchargeModel) mo);
            case 7:
                return QueueBl.hasBusinessDate(date, (AttendanceModel) mo);
            case 8:
                return RuleBl.a(date, (AppointmentServiceModel) mo);
            case 9:
                return RuleBl.r(date, (AppointmentServiceModel) mo);
            case 10:
                return RuleBl.n0(date, (AttendanceModel) mo);
            case 11:
                return TicketBl.N(date, (TicketItemBaseModel) mo);
            case 12:
                return TicketBl.E(date, (AttendanceModel) mo);
            case 13:
                return TicketBl.M(date, (DailySurchargeModel) mo);
            case 14:
                return TicketBl.f0(date, (AttendanceModel) mo);
            case 15:
                return TicketBl.m(date, (AttendanceModel) mo);
            case 16:
                // Cases 16 and 17 send the same model type to two separate lookup methods. Passing
                // the wrong one of these two numbers changes the result without raising any error.
                return LookUpAppointmentService.isOnOrAfterDate(date, (AppointmentServiceModel) mo);
            case 17:
                return LookUpAppointmentService.isOnOrAfterDateCount(date, (AppointmentServiceModel) mo);
            case 18:
                return LookUpPromotion.d(date, (EPromotionBaseModel) mo);
            case 19:
                return LookUpPromotionRequest.k(date, (PromotionRequestBaseModel) mo);
            case 20:
                return LookUpPromotionRequest.j(date, (PromotionRequestBaseModel) mo);
            case 21:
                return LookUpPromotionRequest.c(date, (PromotionTemplateDto) mo);
            case 22:
                return LookupQueue.c(date, (QueueBaseModel) mo);
            case 23:
                return LookupQueue.a(date, (QueueBaseModel) mo);
            case 24:
                return PayrollRepo.a(date, (TicketItemBaseModel) mo);
            case 25:
                return PayrollRepo.i(date, (PayrollAttendanceDto) mo);
            case 26:
                return PayrollRepo.p(date, (PayrollDailySurchargeDto) mo);
            case 27:
                return PayrollRepo.m(date, (PayrollDailySurchargeDto) mo);
            case 28:
                return PayrollRepo.D(date, (TicketItemBaseModel) mo);
            default:
                // Every number outside 0 to 28 ends here, and this cast expects
                // PayrollAttendanceDto. An out-of-range number used on any other model type
                // therefore throws instead of returning false.
                return PayrollRepo.isAttendanceOnDateSimple(date, (PayrollAttendanceDto) mo);
        }
    }


}
