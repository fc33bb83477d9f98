/*
 * Groups three lists (attendance, ticket and daily surcharge models) so they can be passed as one
 * object. The fields are public and are also reached through getters and setters, which store and
 * return the same list references. No list is created here, so each one stays null until it is
 * set.
 */
package com.pelrirex.pos.model.Jobs;

import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;

import java.util.List;

public class PayrollReconcileWrapper  {

    public List<AttendanceModel> attendanceModels;
    public List<TicketDtoBaseModel> ticketDtoBaseModels;
    public List<DailySurchargeModel> dailySurchargeModels;

    public List<AttendanceModel> getAttendanceModels() {
        return attendanceModels;
    }

    public List<DailySurchargeModel> getDailySurchargeModels() {
        return dailySurchargeModels;
    }

    public List<TicketDtoBaseModel> getTicketDtoBaseModels() {
        return ticketDtoBaseModels;
    }

    public void setAttendanceModels(List<AttendanceModel> attendanceModels) {
        this.attendanceModels = attendanceModels;
    }

    public void setDailySurchargeModels(List<DailySurchargeModel> dailySurchargeModels) {
        this.dailySurchargeModels = dailySurchargeModels;
    }

    public void setTicketDtoBaseModels(List<TicketDtoBaseModel> ticketDtoBaseModels) {
        this.ticketDtoBaseModels = ticketDtoBaseModels;
    }
}
