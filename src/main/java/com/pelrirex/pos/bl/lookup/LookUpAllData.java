/*
 * Answers ticket and payment lookups for a business date by choosing between two sources. When the
 * date equals the current business day, it reads the in-memory lists held by
 * POSApplication.lookupWrapper and narrows them with stream filters. Otherwise it queries the
 * injected repositories, scoped by the application's uid. The static predicates and comparators
 * each work on single model values and keep no state. Both list methods return sorted results,
 * passing a different MultiComparator argument for each source.
 */
package com.pelrirex.pos.bl.lookup;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.MultiComparator;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;
import com.pelrirex.pos.util.RetroStream;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import predicates.NumberMatchFilter;

public class LookUpAllData {

    /**
     * Only read when the date is not the current business day; the in-memory path never touches
     * it.
     */
    private final ITicketDtoRepository ticketDtoRepository;
    /**
     * Like the ticket repository, used only for dates other than the current business day.
     */
    private final ITicketPaymentRepository ticketPaymentRepository;

    @Inject
    public LookUpAllData(@Named(value = "ticketDtoRepository") ITicketDtoRepository ticketDtoRepository,
                         @Named(value = "ticketPaymentRepository")ITicketPaymentRepository ticketPaymentRepository) {
        this.ticketDtoRepository = ticketDtoRepository;
        this.ticketPaymentRepository = ticketPaymentRepository;
    }

    /**
     * Finds one ticket by number. For the current business day it scans the in-memory ticket list
     * with StringLookupPredicate and keeps only the first match, so later duplicates are ignored
     * and no match leaves the result null. For any other date it delegates to findById with the
     * app uid.
     */
    public TicketDtoBaseModel getTicketInfo(Date startDate, String ticketNum) {
        TicketDtoBaseModel ticketDtoBaseModel = null;
        // The same date is passed as both bounds because a single day is being checked.
        if (isToday(startDate, startDate)) {
            List<TicketDtoBaseModel> ticketDtoBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketDtoBaseModels()).filter(new StringLookupPredicate(ticketNum,0)).collect(Collectors.toList());
            if (ticketDtoBaseModels.size() > 0) {
                ticketDtoBaseModel = ticketDtoBaseModels.get(0);
            }
        } else {
            ticketDtoBaseModel = ticketDtoRepository.findById(ticketNum, POSApplication.POSApp.getUid(), TicketDtoBaseModel.class);
        }
        return ticketDtoBaseModel;
    }

    // Both dates fall on the current business day, which is served from lookupWrapper rather than the repositories.
    private boolean isToday(Date startDate, Date endDate) {
        // The business day is fetched from lookupWrapper on every call. Date.equals compares exact
        // millisecond values, so a date whose time of day differs from the stored business date
        // takes the repository path.
        BusinessDayBaseModel businessDayBaseModel = (BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0);
        return startDate.equals(businessDayBaseModel.getBusinessDate()) && endDate.equals(businessDayBaseModel.getBusinessDate());
    }

    /**
     * Checks the ticket-level void flag (getIsTicketVoid), whereas isNotVoid checks the payment's
     * own getIsVoid flag.
     */
    public static boolean isNotTicketVoid(TicketPaymentBaseModel ticketPaymentBaseModel) {
        return !ticketPaymentBaseModel.getIsTicketVoid();
    }

    public static boolean isNotVoid(TicketPaymentBaseModel ticketPaymentBaseModel) {
        return !ticketPaymentBaseModel.getIsVoid();
    }

    /**
     * terminalId is boxed to Integer before equals, so the terminal number's own equals decides
     * the match; getCreditCardInfo must be non-null.
     */
    public static boolean matchesTerminal(int terminalId, TicketPaymentBaseModel ticketPaymentBaseModel) {
        return ticketPaymentBaseModel.getCreditCardInfo().getTerminalNum().equals(terminalId);
    }

    // Comm type descending, then ticket number ascending.
    public static int compareByCommTypeThenTicketNum(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        int commTypeComp = o2.getCommType().compareTo(o1.getCommType());
        return commTypeComp != 0 ? commTypeComp : o1.getTicketNum().compareTo(o2.getTicketNum());
    }

    /**
     * True for CREDIT or DEBIT only; equals is called on getPaymentType, so that value must be
     * non-null.
     */
    public static boolean isCreditOrDebit(TicketPaymentBaseModel ticketPaymentBaseModel) {
        return ticketPaymentBaseModel.getPaymentType().equals(PaymentType.CREDIT) ||
                ticketPaymentBaseModel.getPaymentType().equals(PaymentType.DEBIT);
    }

    /**
     * Negates the card info's batch flag; getCreditCardInfo must be non-null for this check.
     */
    public static boolean isNotBatched(TicketPaymentBaseModel ticketPaymentBaseModel) {
        return !ticketPaymentBaseModel.getCreditCardInfo().getIsBatch();
    }

    public static boolean isCreditOrDebitPayment(TicketPaymentBaseModel ticketPaymentBaseModel) {
        return ticketPaymentBaseModel.getPaymentType().equals(PaymentType.CREDIT) ||
                ticketPaymentBaseModel.getPaymentType().equals(PaymentType.DEBIT);
    }

    /**
     * Compares o2 to o1 on comm type so higher comm types sort first, then falls back to ascending
     * ticket number only when comm types tie.
     */
    public static int compareForBatchPayments(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        int commTypeComp = o2.getCommType().compareTo(o1.getCommType());
        return commTypeComp != 0 ? commTypeComp : o1.getTicketNum().compareTo(o2.getTicketNum());
    }

    public static boolean isNotBatchedCard(TicketPaymentBaseModel ticketPaymentBaseModel) {
        return !ticketPaymentBaseModel.getCreditCardInfo().getIsBatch();
    }

    public static boolean isNotTicketVoidByTerminal(TicketPaymentBaseModel ticketPaymentBaseModel) {
        return !ticketPaymentBaseModel.getIsTicketVoid();
    }

    /**
     * Matches on the DTO's id, which must be non-null because equals is called on it.
     */
    public static boolean hasId(String ticketNum, TicketDtoBaseModel ticketDtoBaseModel) {
        return ticketDtoBaseModel.getId().equals(ticketNum);
    }

    public static int compareByCommTypeThenTicketNumForTerminal(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        int commTypeComp = o2.getCommType().compareTo(o1.getCommType());
        return commTypeComp != 0 ? commTypeComp : o1.getTicketNum().compareTo(o2.getTicketNum());
    }

    public static boolean isNotVoidByTerminal(TicketPaymentBaseModel ticketPaymentBaseModel) {
        return !ticketPaymentBaseModel.getIsVoid();
    }

    public static int compareForTerminalPayments(TicketPaymentBaseModel o1, TicketPaymentBaseModel o2) {
        int commTypeComp = o2.getCommType().compareTo(o1.getCommType());
        return commTypeComp != 0 ? commTypeComp : o1.getTicketNum().compareTo(o2.getTicketNum());
    }

    /**
     * For the current business day, streams the in-memory payments through five filterByKind
     * passes applied innermost first (12, then 13 through 16) and sorts with MultiComparator(25).
     * Other dates ask the repository and sort its list with MultiComparator(26).
     */
    public List<TicketPaymentBaseModel> getUnBatchCreditPayments(Date businessDate) {
        List<TicketPaymentBaseModel> ticketPaymentBaseModels;
        if (isToday(businessDate, businessDate)) {
            ticketPaymentBaseModels = FohHelper.filterByKind(16,
                    FohHelper.filterByKind(15,
                            FohHelper.filterByKind(14,
                                    FohHelper.filterByKind(13,
                                            FohHelper.filterByKind(12,
                                                    RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketPaymentBaseModels())))))).sorted(new MultiComparator(25)).collect(Collectors.toList());
        } else {
            ticketPaymentBaseModels = ticketPaymentRepository.getUnBatchCreditPayments(businessDate,
                    POSApplication.POSApp.getUid());
            // Collections.sort reorders the returned list in place, so the repository must hand
            // back a modifiable list or sort throws UnsupportedOperationException.
            Collections.sort(ticketPaymentBaseModels, new MultiComparator(26));
        }
        return ticketPaymentBaseModels;
    }

    /**
     * Uses the same two-source split, but the terminal filter sits inside the chain. Kinds 7, 8
     * and 9 run first, then NumberMatchFilter(terminalID, 3), then kinds 10 and 11, and the result
     * is sorted with MultiComparator(23).
     */
    public List<TicketPaymentBaseModel> getUnBatchCreditPaymentsByTerminal(Date businessDate,int terminalID) {
        List<TicketPaymentBaseModel> ticketPaymentBaseModels;
        if(isToday(businessDate, businessDate)){
            ticketPaymentBaseModels = FohHelper.filterByKind(11,
                    FohHelper.filterByKind(10,
                            FohHelper.filterByKind(9,
                                    FohHelper.filterByKind(8,
                                            FohHelper.filterByKind(7,
                                                    RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketPaymentBaseModels()))))
                                    .filter(new NumberMatchFilter(terminalID, 3))))
                    .sorted(new MultiComparator(23))
                    .collect(Collectors.toList());
        } else {
            // The terminal is passed to the repository query itself, and the returned list is then
            // sorted in place with MultiComparator(24).
            ticketPaymentBaseModels = ticketPaymentRepository.getUnBatchCreditPaymentsByTerminal(businessDate, terminalID,
                    POSApplication.POSApp.getUid());
            Collections.sort(ticketPaymentBaseModels, new MultiComparator(24));
        }
        return ticketPaymentBaseModels;
    }
}
