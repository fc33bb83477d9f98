/*
 * Orders models, dates and strings for sorting, with one Comparator class covering many element
 * types by switching on kind. Each case casts both arguments to its type and returns the result of
 * one comparison method, so the sign convention is that method's. Kinds 0 to 7 cover gift-card
 * orders, menu search results, promotions, promotion requests, waiting lists and ticket items.
 * Kinds 8 to 20 cover activity-log columns in both directions, and 22 to 28 cover appointment
 * services and start times.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.GiftCardOrderBaseModel;
import com.pelrirex.pos.model.Jobs.DailyReportRepo;
import com.pelrirex.pos.model.Jobs.PayrollRepo;
import com.pelrirex.pos.model.Jobs.TicketPaymentRepo;
import com.pelrirex.pos.model.PromotionRequestBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.ApptServiceDto;
import com.pelrirex.pos.model.dto.MenuSearchDto;
import com.pelrirex.pos.ui.apptbookscreen.SetupData;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.deleteappt.DeleteAppt;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;

import java.util.Comparator;

/**
 * Comparator whose ordering is selected by {@code kind}.
 */
public final class ModelComparator implements Comparator<Object> {
    /**
     * The only state. Since it never changes, one instance gives the same ordering on every call,
     * as sorting needs.
     */
    public final int kind;

    public ModelComparator(int kind){
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2){
        // Kinds 8 to 21, 24, 27 and 28 stand for orderings that ActivityLogPresenter,
        // ApptBookScreenPresenter, CopyAppt and IxlaFenPresenter keep inline; they run the bl
        // method with the same body.
        switch (this.kind) {
            // Both arguments must be of the case's type; a mismatch throws ClassCastException
            // during the sort.
            case 0: return LookUpGiftCardOrder.compareRequestTime((GiftCardOrderBaseModel) o1, (GiftCardOrderBaseModel) o2);
            case 1: return LookUpMainMenu.compareMenuSearchDtos((MenuSearchDto) o1, (MenuSearchDto) o2);
            case 2: return LookUpPromotion.compareByDescription((EPromotionBaseModel) o1, (EPromotionBaseModel) o2);
            case 3: return LookUpPromotionRequest.compareByHolidayDate((PromotionRequestBaseModel) o1, (PromotionRequestBaseModel) o2);
            case 4: return LookUpWaitingList.compareByWaitListNumber((WaitingListBaseModel) o1, (WaitingListBaseModel) o2);
            case 5: return DailyReportRepo.compareItemsByTicketThenName((TicketItemBaseModel) o1, (TicketItemBaseModel) o2);
            case 6: return PayrollRepo.compareTicketItems((TicketItemBaseModel) o1, (TicketItemBaseModel) o2);
            case 7: return TicketPaymentRepo.compareByTicketAndItemName((TicketItemBaseModel) o1, (TicketItemBaseModel) o2);
            // Kinds 8 and 9 call the same method, so they sort identically.
            case 8: return LookUpActivityLog.compareCreateTimeDesc((ActivityLogModel) o1, (ActivityLogModel) o2);
            case 9: return LookUpActivityLog.compareCreateTimeDesc((ActivityLogModel) o1, (ActivityLogModel) o2);
            // Kinds 10 to 20 pair ascending and descending variants per column. Employee uses 10
            // and 15, station number 11 and 16, ticket number 18 and 12, action 19 and 13, and
            // notes 20 and 14; create time uses 17 for ascending.
            case 10: return LookUpActivityLog.compareEmployeeAsc((ActivityLogModel) o1, (ActivityLogModel) o2);
            case 11: return LookUpActivityLog.compareStationNumAsc((ActivityLogModel) o1, (ActivityLogModel) o2);
            case 12: return LookUpActivityLog.compareTicketNumDesc((ActivityLogModel) o1, (ActivityLogModel) o2);
            case 13: return LookUpActivityLog.compareActionDesc((ActivityLogModel) o1, (ActivityLogModel) o2);
            case 14: return LookUpActivityLog.compareNotesDesc((ActivityLogModel) o1, (ActivityLogModel) o2);
            case 15: return LookUpActivityLog.compareEmployeeDesc((ActivityLogModel) o1, (ActivityLogModel) o2);
            case 16: return LookUpActivityLog.compareStationNumDesc((ActivityLogModel) o1, (ActivityLogModel) o2);
            case 17: return LookUpActivityLog.compareCreateTimeAsc((ActivityLogModel) o1, (ActivityLogModel) o2);
            case 18: return LookUpActivityLog.compareTicketNumAsc((ActivityLogModel) o1, (ActivityLogModel) o2);
            case 19: return LookUpActivityLog.compareActionAsc((ActivityLogModel) o1, (ActivityLogModel) o2);
            case 20: return LookUpActivityLog.compareNotesAsc((ActivityLogModel) o1, (ActivityLogModel) o2);
            // Same method as kind 1, so kinds 21 and 1 give the same order.
            case 21: return LookUpMainMenu.compareMenuSearchDtos((MenuSearchDto) o1, (MenuSearchDto) o2);
            // Kinds 22 to 28, except 26, sort appointment services; 23 alone takes ApptServiceDto.
            case 22: return SetupData.compareByUserThenStart((AppointmentServiceModel) o1, (AppointmentServiceModel) o2);
            case 23: return SetupData.compareByStartThenEnd((ApptServiceDto) o1, (ApptServiceDto) o2);
            case 24: return LookUpAppointmentService.compareByServiceStart((AppointmentServiceModel) o1, (AppointmentServiceModel) o2);
            case 25: return DeleteAppt.compareServiceStartToEnd((AppointmentServiceModel) o1, (AppointmentServiceModel) o2);
            // The service start times MoveApptCombine compares are Long (getServiceStartTimeNum).
            // A null element throws NullPointerException.
            case 26: return ((Long) o1).compareTo((Long) o2);
            case 27: return LookUpAppointmentService.compareByAppointmentDate((AppointmentServiceModel) o1, (AppointmentServiceModel) o2);
            case 28: return ThermalPrintBl.compareStartThenDuration((AppointmentServiceModel) o1, (AppointmentServiceModel) o2);
            // Any kind outside 0 to 28 compares strings ignoring case. For example, "abc" against
            // "ABD" gives 'c' minus 'd', which is -1, and "Apple" against "apple" gives 0.
            default: return ((String) o1).compareToIgnoreCase((String) o2);
        }
    }
}
