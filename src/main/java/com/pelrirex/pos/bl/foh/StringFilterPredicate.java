/*
 * Filters model objects by matching each one against a fixed string. The kind chooses which lookup
 * or business-logic helper does the matching and which model type the argument is cast to. Both
 * the string and the kind are captured at construction, so one instance applies the same match to
 * every element of a collection. Kinds 0 through 28 each have a branch, and any other value,
 * including negatives, goes to the default, which checks an advertising model with
 * LookUpAdvertising.isSameId. An object of a different type than the branch expects throws
 * ClassCastException.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.bl.lookup.LookUpActivityLog;
import com.pelrirex.pos.bl.lookup.LookUpAdvertising;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.CategoryBaseModel;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.EAdvertisingBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TaxBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.TurnLevelBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.AmountForOneTurnDto;

public final class StringFilterPredicate implements Predicate<Object> {
    public final int kind;
    /**
     * The value every test compares against. It is passed unchanged as the first argument to each
     * helper, so what happens on a null or empty string is decided by that helper.
     */
    public final String text;

    public StringFilterPredicate(final String text, final int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final boolean test(final Object o) {
        final int kind = this.kind;
        final String text = this.text;
        switch (kind) {
            default: {
                // The default branch and kind 28 both take an advertising model but call different
                // helpers, isSameId and hasId. Kinds 26 and 27 make the same pairing for activity
                // logs.
                return LookUpAdvertising.isSameId(text, (EAdvertisingBaseModel)o);
            }
            case 28: {
                return LookUpAdvertising.hasId(text, (EAdvertisingBaseModel)o);
            }
            case 27: {
                return LookUpActivityLog.hasId(text, (ActivityLogModel)o);
            }
            case 26: {
                return LookUpActivityLog.isSameId(text, (ActivityLogModel)o);
            }
            case 25: {
                return WaitingListBl.matchesWaitingListId(text, (WaitingListBaseModel)o);
            }
            case 24: {
                return WaitingListBl.matchesStartTicketId(text, (WaitingListBaseModel)o);
            }
            case 23: {
                // Kinds 12 to 15 and 23 all take a queue model, and each calls a different TurnBl
                // helper. Mixing up these numbers still compiles and casts fine but silently
                // matches a different field.
                return TurnBl.hasQueueIdRemove(text, (QueueBaseModel)o);
            }
            case 22: {
                return TurnBl.matchesItemTurnLevelDto(text, (AmountForOneTurnDto)o);
            }
            case 21: {
                // Kinds 18 to 21 take a turn-level model, while kinds 11 and 22 take an
                // AmountForOneTurnDto instead.
                return TurnBl.hasTurnLevelIdTicketLevel(text, (TurnLevelBaseModel)o);
            }
            case 20: {
                return TurnBl.hasTurnLevelIdTicket(text, (TurnLevelBaseModel)o);
            }
            case 19: {
                return TurnBl.hasTurnLevelIdItem(text, (TurnLevelBaseModel)o);
            }
            case 18: {
                return TurnBl.hasTurnLevelIdItemAlt(text, (TurnLevelBaseModel)o);
            }
            case 17: {
                return TurnBl.hasTicketAttendance(text, (TicketBaseModel)o);
            }
            case 16: {
                return TurnBl.hasItemAttendance(text, (TicketItemBaseModel)o);
            }
            case 15: {
                return TurnBl.hasAttendanceId(text, (QueueBaseModel)o);
            }
            case 14: {
                return TurnBl.hasQueueIdPenalty(text, (QueueBaseModel)o);
            }
            case 13: {
                return TurnBl.hasQueueId(text, (QueueBaseModel)o);
            }
            case 12: {
                return TurnBl.isQueueMatch(text, (QueueBaseModel)o);
            }
            case 11: {
                return TurnBl.matchesTicketTurnLevelDto(text, (AmountForOneTurnDto)o);
            }
            case 10: {
                // Kinds 8 to 10 delegate to TicketPaymentBl for a ticket model, an item model and
                // a payment model respectively.
                return TicketPaymentBl.isPaymentOfTicket(text, (TicketPaymentBaseModel)o);
            }
            case 9: {
                return TicketPaymentBl.isItemOfTicket(text, (TicketItemBaseModel)o);
            }
            case 8: {
                return TicketPaymentBl.isTicketWithId(text, (TicketBaseModel)o);
            }
            case 7: {
                return TicketItemBl.isTaxWithId(text, (TaxBaseModel)o);
            }
            case 6: {
                return TicketItemBl.isCategoryMatch(text, (CategoryBaseModel)o);
            }
            case 5: {
                // Kinds 2 to 5 all test a ticket item against the string, each through a different
                // TicketBl helper.
                return TicketBl.isItemForEmployee(text, (TicketItemBaseModel)o);
            }
            case 4: {
                return TicketBl.hasEmployeeTipItem(text, (TicketItemBaseModel)o);
            }
            case 3: {
                return TicketBl.isItemOwnedBy(text, (TicketItemBaseModel)o);
            }
            case 2: {
                return TicketBl.isItemForTipEmployee(text, (TicketItemBaseModel)o);
            }
            case 1: {
                return TicketBl.isAppointmentServiceMatch(text, (AppointmentServiceModel)o);
            }
            case 0: {
                // Kind 0 is the only branch here that receives a discount model, and kind 1 the
                // only one that takes an appointment service model.
                return TicketBl.isAutoDiscountNamed(text, (DiscountBaseModel)o);
            }
        }
    }
}
