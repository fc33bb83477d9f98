/*
 * Gives queue, payroll, rule and promotion code one object per case number that can act as a
 * stream filter or a stream mapper. test casts the element to the model type of its case and
 * either reads a flag directly or asks PayrollBl, PromotionBl, QueueBl or RuleBl. apply covers the
 * mapping cases: a nickname, a product's auto discounts, or a stream over a list.
 * FohHelper.filterByType uses only the filter side.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.util.RetroStream;

import java.util.List;

// Predicate and selector for queue, payroll and promotion models; the case is chosen by type.
public final class QueueFilter implements Predicate<Object>, Function{
    /**
     * Shared by test and apply. A number with no case in a method goes to that method's default,
     * whose cast throws ClassCastException for any other model type.
     */
    public final int t;

    public QueueFilter(int t) {
        this.t = t;
    }

    @Override
    public boolean test(Object obj) {
        switch (t) {
            // Cases 0 to 3 take employees. Cases 1 and 3 both read the active flag directly.
            case 0:
                return PayrollBl.D((EmployeeBaseModel) obj);
            case 1:
                return ((EmployeeBaseModel) obj).getIsActive();
            case 2:
                return PayrollBl.P((EmployeeBaseModel) obj);
            case 3:
                return ((EmployeeBaseModel) obj).getIsActive();
            case 4:
                return ((TicketItemBaseModel) obj).getIsClose();
            case 5:
                return PayrollBl.w((TicketItemBaseModel) obj);
            case 6:
                return PayrollBl.M((TicketItemBaseModel) obj);
            case 7:
                return PayrollBl.Q((AttendanceModel) obj);
            case 8:
                return PayrollBl.S((AttendanceModel) obj);
            // Cases 9 to 11 and 12 to 14 repeat the same three PromotionBl package checks in the
            // same order.
            case 9:
                return PromotionBl.notPrePaidPackage((TicketItemBaseModel) obj);
            case 10:
                return PromotionBl.notServicePackage((TicketItemBaseModel) obj);
            case 11:
                return PromotionBl.noPackageMap((TicketItemBaseModel) obj);
            case 12:
                return PromotionBl.notPrePaidPackage((TicketItemBaseModel) obj);
            case 13:
                return PromotionBl.notServicePackage((TicketItemBaseModel) obj);
            case 14:
                return PromotionBl.noPackageMap((TicketItemBaseModel) obj);
            case 15:
                return QueueBl.hasClockedIn((AttendanceModel) obj);
            case 16:
                return QueueBl.isStillClockedIn((AttendanceModel) obj);
            case 18:
                // Cases 18 and 19 read queue flags directly, and 20 asks QueueBl about the
                // business date.
                return ((QueueBaseModel) obj).getIsAddToQueue();
            case 19:
                return ((QueueBaseModel) obj).getIsWorking();
            case 20:
                return QueueBl.isCurrentBusinessDate((QueueBaseModel) obj);
            case 21:
                return RuleBl.H((EmployeeBaseModel) obj);
            case 22:
                return RuleBl.h((ProductBaseModel) obj);
            case 25:
                return ((TicketItemBaseModel) obj).getIsSent();
            case 26:
                return RuleBl.F((TicketBaseModel) obj);
            // Cases 27, 28 and the default all read the perform-service flag, so in test every
            // unlisted number, 17 and 23 included, lands on this check.
            case 27:
                return ((QueueBaseModel) obj).getIsPerformService();
            case 28:
                return ((QueueBaseModel) obj).getIsPerformService();
            default:
                return ((QueueBaseModel) obj).getIsPerformService();
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (t) {
            // Case 17 maps attendance to a nickname through QueueBl, and 23 returns the product's
            // auto discounts.
            case  17:return QueueBl.attendanceNickName((AttendanceModel) obj);

            case  23: return  ((ProductBaseModel)obj).getAutoDiscounts();

            // Any other number expects a List and returns a stream over it. An element that is not
            // a List throws ClassCastException.
            default: return RetroStream.getStream((List) obj);
        }
    }

}
