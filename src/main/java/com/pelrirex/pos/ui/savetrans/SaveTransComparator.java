/*
 * Sorts saved ticket payment records by one field chosen when the comparator is built. Each
 * compare call casts both arguments to TicketPaymentBaseModel and passes them to a static
 * comparison helper on SaveTransPresenter, picked by kind. The helper's result is returned
 * unchanged, so ordering, ties and null handling are whatever that helper defines. The instance
 * holds no state besides kind, so one comparator can be reused across sorts.
 */
package com.pelrirex.pos.ui.savetrans;

import com.pelrirex.pos.model.TicketPaymentBaseModel;

import java.util.Comparator;

/**
 * Compares saved ticket payments using the sort order selected by {@code kind}.
 */
public final class SaveTransComparator implements Comparator<Object> {
    /**
     * Set once in the constructor and read on every compare. Values 0 to 28 each name a helper,
     * and any other value falls to the default branch.
     */
    public final int kind;

    /**
     * There is no range check here, so an unlisted n such as 29 or -1 is accepted and later sorts
     * with the default helper.
     */
    public SaveTransComparator(int n) {
        this.kind = n;
    }

    /**
     * The sign is taken straight from the chosen helper, and this method adds no tie-breaking, so
     * sort stability and consistency rest on that helper alone.
     */
    @Override
    public final int compare(Object object, Object object2) {
        // Both arguments must be TicketPaymentBaseModel instances or null, which a cast lets
        // through. Any other type throws ClassCastException at the cast and aborts a sort in
        // progress, such as Collections.sort.
        switch (this.kind) {
            // Catches every kind outside 0 to 28 rather than one named kind. For example, kind 100
            // compares with compareSurchargeDescending, and so does kind 29.
            default: {
                return SaveTransPresenter.compareSurchargeDescending((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            // Many higher kinds call a helper for the same field as a lower kind, with or without
            // the Descending suffix. For example, 28 and 14 both work on tip, and 27 and 13 both
            // work on amount.
            case 28: {
                return SaveTransPresenter.compareTipDescending((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 27: {
                return SaveTransPresenter.compareAmountDescending((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 26: {
                return SaveTransPresenter.compareTransIdDescending((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 25: {
                return SaveTransPresenter.compareTerminalNum((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 24: {
                return SaveTransPresenter.compareStationNum((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 23: {
                return SaveTransPresenter.comparePnRefIdDescending((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 22: {
                return SaveTransPresenter.compareTerminalBatchNum((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 21: {
                return SaveTransPresenter.compareBatchNum((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 20: {
                // Kind 20 calls the same helper as kind 3, so the two kinds give identical
                // orderings.
                return SaveTransPresenter.compareCardHolderNameDescending((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 19: {
                return SaveTransPresenter.compareCardName((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 18: {
                return SaveTransPresenter.compareCardExpDate((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 17: {
                return SaveTransPresenter.compareCardNumber((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 16: {
                return SaveTransPresenter.compareAuthCode((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 15: {
                return SaveTransPresenter.compareSurcharge((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 14: {
                return SaveTransPresenter.compareTip((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 13: {
                return SaveTransPresenter.compareAmount((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 12: {
                return SaveTransPresenter.compareTicketNumDescending((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 11: {
                return SaveTransPresenter.compareTransId((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 10: {
                return SaveTransPresenter.comparePnRefId((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 9: {
                // Kind 9 uses the same compareTicketNum helper as kind 0 below, so both kinds
                // yield the same order.
                return SaveTransPresenter.compareTicketNum((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 8: {
                return SaveTransPresenter.compareCreateTime((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 7: {
                return SaveTransPresenter.compareTerminalNumDescending((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 6: {
                return SaveTransPresenter.compareStationNumDescending((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 5: {
                return SaveTransPresenter.compareTerminalBatchNumDescending((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 4: {
                return SaveTransPresenter.compareBatchNumDescending((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 3: {
                return SaveTransPresenter.compareCardHolderNameDescending((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 2: {
                return SaveTransPresenter.compareCardNameDescending((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            case 1: {
                return SaveTransPresenter.compareCreateTimeDescending((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
            }
            // Case 0 has no body and is the last label, so it leaves the switch and runs the
            // return after it instead of falling into another case.
            case 0: 
        }
        // Reached only for kind 0; every other value returns from inside the switch. Kind 0 is
        // the ticket number order the presenter's report load applies.
        return SaveTransPresenter.compareTicketNum((TicketPaymentBaseModel)object, (TicketPaymentBaseModel)object2);
    }
}
