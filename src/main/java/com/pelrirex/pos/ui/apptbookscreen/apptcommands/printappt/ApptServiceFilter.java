/*
 * Selects items from model lists by comparing one field of each item with a fixed string key. An
 * instance holds the key and a case number. test hands both to mainTest, which casts the item to
 * the model type that case expects. It then either calls a static matcher on another class or
 * reads and compares the field itself. Callers build one instance for one list and pass it to a
 * stream filter, as RegularAppt does with cases 3 and 2 over the day's appointment services.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.printappt;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.KitBaseModel;
import com.pelrirex.pos.model.LoyaltyProgramBaseModel;
import com.pelrirex.pos.model.PayrollCalcBaseModel;
import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.InServiceDto;
import com.pelrirex.pos.model.dto.OnlineGiftCardOrderDto;
import com.pelrirex.pos.ui.apptbookscreen.apptcommands.regularappt.RegularAppt;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.MakeAppointmentNewPresenter;
import com.pelrirex.pos.ui.balance.balancecommands.loyaltycard.LoyaltyCard;
import com.pelrirex.pos.ui.dashboardscreen.fragments.receipt.ReceiptPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.OnlineGCPresenter;
import com.pelrirex.pos.ui.ticketscreen.WaitTicketFragment;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addgiftcard.AddGiftCard;

public final class ApptServiceFilter implements Predicate<Object> {
    /**
     * Value each item is compared with. A null key makes every inline equals and equalsIgnoreCase
     * check below return false rather than throw.
     */
    public final String key;
    /**
     * Picks the branch of mainTest. It is fixed at construction, so one instance always applies
     * the same check to every item.
     */
    public final int caseIndex;


    /**
     * Arguments go key first and case second. For example, new ApptServiceFilter(id, 3) keeps the
     * appointment services whose getId() equals id.
     */
    public ApptServiceFilter(final String key, final int n) {

        caseIndex = n;
        this.key = key;
    }

    @Override
    public final boolean test(final Object o) {
        return mainTest(caseIndex, key, o);
    }

    /**
     * Cases are matched by value, so their order here (3 before 2, 11 before 10, 16 before 15) has
     * no effect. Each cast must agree with the list the caller filters. Only 2, 3 and 20 are made
     * anywhere; the screens named by the other cases make their checks inline, and where such a
     * screen declares no method for its check, the same check is written in the case.
     */
    private static boolean mainTest(int n, String s, Object o) {
        // Any number not listed reaches default, including negatives and 29 and above. A cast that
        // does not fit the item's real type throws ClassCastException. A getter on the item that
        // returns null throws NullPointerException at the equals call.
        switch (n) {
            case 0: {
                return PrintAppt.hasNickName(s, (AppointmentServiceModel) o);
            }
            case 1: {
                return PrintAppt.hasId(s, (AppointmentServiceModel) o);
            }
            // Cases 3 and 2 both end in RegularAppt comparing model.getId() with the key, so they
            // give the same result for the same item.
            case 3: {
                return RegularAppt.matchesAppointmentId(s, (AppointmentServiceModel) o);
            }
            case 2: {
                return RegularAppt.matchesApptItemId(s, (AppointmentServiceModel) o);
            }
            case 4: {
                return MakeAppointmentNewPresenter.matchesEmployeeId(s, (EmployeeBaseModel) o);
            }
            case 5: {
                return LoyaltyCard.matchesCellPhoneForBalance(s, (SharedCustomerBaseModel) o);
            }
            case 6: {
                return LoyaltyCard.matchesCellPhoneForAdjust(s, (SharedCustomerBaseModel) o);
            }
            case 7: {
                // Cases 7 and 8 run the same comparison, on the id of the attendance record's user
                // info.
                return ((AttendanceModel) o).getUserInfo().getId().equals(s);
            }
            case 8: {
                return ((AttendanceModel) o).getUserInfo().getId().equals(s);
            }
            case 9: {
                return ((TicketDtoBaseModel) o).getCustomerId().equals(s);
            }
            case 11: {
                return ((TicketDtoBaseModel) o).getId().equals(s);
            }
            case 10: {
                // Kit names (10, 13) and queue nicknames (15, 16) ignore case, so "Gel Kit"
                // matches "gel kit". The other inline checks are case-sensitive.
                return ((KitBaseModel) o).getKitName().equalsIgnoreCase(s);
            }
            case 12: {
                return ((LoyaltyProgramBaseModel) o).getProgramName().equals(s);
            }
            case 13: {
                return ((KitBaseModel) o).getKitName().equalsIgnoreCase(s);
            }
            case 14: {
                return ((InServiceDto) o).getUserId().equals(s);
            }
            case 16: {
                return ((QueueBaseModel) o).getUserInfo().getNickName().equalsIgnoreCase(s);
            }
            case 15: {
                return ((QueueBaseModel) o).getUserInfo().getNickName().equalsIgnoreCase(s);
            }
            case 17: {
                return ReceiptPresenter.isTicketWithId(s, (TicketDtoBaseModel) o);
            }
            case 18: {
                return FohHelper.isItemOwnedBy((TicketItemBaseModel) o, s);
            }
            case 19: {
                return ((EMembershipBaseModel) o).getId().equals(s);
            }
            case 20: {
                return OnlineGCPresenter.matchesGiftCardId(s, (OnlineGiftCardOrderDto) o);
            }
            case 21: {
                return ((PayrollCalcBaseModel) o).getUserInfo().getId().equals(s);
            }
            case 22: {
                return ((PayrollCalcBaseModel) o).getUserInfo().getId().equals(s);
            }
            case 23: {
                return ((EmployeeBaseModel) o).getId().equals(s);
            }
            case 24: {
                return ((QueueGroupModel) o).getId().equals(s);
            }
            case 25: {
                return WaitTicketFragment.matchesGroupId(s, (QueueGroupModel) o);
            }
            case 26: {
                return ((QueueBaseModel) o).getUserInfo().getId().equals(s);
            }
            case 27: {
                return ((PrePaidPackageModel) o).getCustomerId().equals(s);
            }
            case 28: {
                return AddGiftCard.hasGiftCardNumber(s, (TicketItemBaseModel) o);
            }
            default: {
                // Inverted test: it keeps ticket items whose ticket id differs from the key.
                // Filtering with it therefore drops every item of that one ticket and keeps the
                // rest.
                return !((TicketItemBaseModel) o).getTicketId().equals(s);
            }
        }
    }
}
