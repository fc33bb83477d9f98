/*
 * Filters items by one String key captured at construction, and caseId picks a static match helper
 * from payroll, ticket payment, database, socket or appointment-command code. Each case casts the
 * item to the type its helper expects, so the caller must pair a caseId with a stream of that item
 * type; a mismatch throws ClassCastException. Any caseId other than 0 to 28 falls through to the
 * service-id filter of the move-combine command. Both fields are final, so one instance can be
 * reused across streams.
 */
package com.pelrirex.pos.model.Jobs;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.PayrollAttendanceDto;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.sockets.MainSocketComm;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenActivity;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.ApptStatus.ApptStatus;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.checkinout.CheckInOutAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.confirmOnlineAppt.ConfirmOnlineAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.deleteappt.DeleteAppt;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.moveappt.MoveApptCombine;

public final class ApptKeyPredicate implements Predicate<Object> {
    // Selects which of the merged lambda bodies this instance runs.
    public final int caseId;
    /**
     * Passed as the first argument to every helper. What it has to hold depends on the helper that
     * caseId selects, so an instance is only useful for one kind of lookup.
     */
    public final String key;
    /**
     * Arguments come key first, then id, the reverse of ApptDatePredicate. Because the types
     * differ, swapping them does not compile.
     */
    public ApptKeyPredicate(String key, int id) {this.caseId = id; this.key = key; }
    @Override
    public final boolean test(Object item) {
        // Each case returns directly, so cases never fall into one another. For example, new
        // ApptKeyPredicate(k, 9) checks a TicketPaymentBaseModel with hasPaymentName, while id 29
        // or -1 reaches the final return and uses filterByServiceId. A null item passes the cast
        // and reaches the helper unchanged.
        switch(this.caseId) { case 0: return PayrollRepo.isAttendanceForUser(this.key, (AttendanceModel)item); case 1: return PayrollRepo.hasSurchargeUser(this.key, (DailySurchargeModel)item); case 2: return PayrollRepo.isAttendanceForUserId(this.key, (AttendanceModel)item); case 3: return PayrollRepo.isSurchargeForUser(this.key, (DailySurchargeModel)item); case 4: return PayrollRepo.matchesTodayItem(this.key, (TicketItemBaseModel)item); case 5: return PayrollRepo.matchesEmployeeTicket(this.key, (TicketItemBaseModel)item); case 6: return PayrollRepo.isAttendanceForUserDto(this.key, (PayrollAttendanceDto)item); case 7: return PayrollRepo.matchesEmployeeItem(this.key, (TicketItemBaseModel)item); case 8: return TicketPaymentRepo.matchesItemFilter(this.key, (TicketItemBaseModel)item); case 9: return TicketPaymentRepo.hasPaymentName(this.key, (TicketPaymentBaseModel)item); case 10: return DBService.matchesTicketId(this.key, (TicketDtoBaseModel)item); case 11: return MainSocketComm.matchesProfileId(this.key, (ProfileBaseModel)item); case 12: return ApptBookScreenActivity.isSameUser(this.key, (AppointmentServiceModel)item); case 13: return ApptBookScreenPresenter.isSameIdAsMove(this.key, (AppointmentServiceModel)item); case 14: return ApptBookScreenPresenter.isSameIdAsCopy(this.key, (AppointmentServiceModel)item); case 15: return ApptBookScreenPresenter.hasEmployeeId(this.key, (EmployeeBaseModel)item); case 16: return ApptStatus.serviceIdEqualsForCancel(this.key, (AppointmentServiceModel)item); case 17: return ApptStatus.serviceIdEqualsForConfirm(this.key, (AppointmentServiceModel)item); case 18: return ApptStatus.serviceIdEqualsForReset(this.key, (AppointmentServiceModel)item); case 19: return CheckInOutAppt.hasServiceId(this.key, (AppointmentServiceModel)item); case 20: return CheckInOutAppt.isServiceWithId(this.key, (AppointmentServiceModel)item); case 21: return ConfirmOnlineAppt.matchesServiceApptId(this.key, (AppointmentServiceModel)item); case 22: return ConfirmOnlineAppt.matchesTicketApptId(this.key, (TicketBaseModel)item); case 23: return ConfirmOnlineAppt.matchesAppointmentId(this.key, (AppointmentServiceModel)item); case 24: return DeleteAppt.serviceIdMatches(this.key, (AppointmentServiceModel)item); case 25: return DeleteAppt.appointmentIdMatches(this.key, (AppointmentServiceModel)item); case 26: return DeleteAppt.waitingRejectIdMatches(this.key, (WaitingListBaseModel)item); case 27: return DeleteAppt.waitingDeleteIdMatches(this.key, (WaitingListBaseModel)item); case 28: return MoveApptCombine.matchesAppointmentId(this.key, (AppointmentServiceModel)item); } return MoveApptCombine.filterByServiceId(this.key, (AppointmentServiceModel)item); }
}
