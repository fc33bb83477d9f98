/*
 * Holds an in-memory set of tickets for a date range, with their items, payments, attendance and
 * daily surcharge records, and serves sorted or filtered views of them. getData fills the lists in
 * one of two ways: for today it copies the application's lookup caches, and for other ranges it
 * queries the injected repositories and runs parse over the raw ticket records. parse turns each
 * raw record into a ticket, its items and its payments through DtoMakerBl, and rebuilds all four
 * ticket lists together so they stay in step. addTicketDto and updateTicketDto change the raw list
 * and then reparse all of it.
 */
package com.pelrirex.pos.model.Jobs;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.lookup.LookupTicketModelPredicate;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.ItemDtoBaseModel;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IDailySurchargeRtRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class FixTicketRepo extends BaseRepo {

    /**
     * Filled by POSApplication.ServicesComponent.inject in the constructor, not by constructor
     * arguments; parse needs it for every string it decodes.
     */
    @Inject
    DtoMakerBl dtoMakerBl;

    /**
     * Queried only by getData, and only for ranges other than today.
     */
    @Inject
    @Named("ticketDtoRepository")
    ITicketDtoRepository ticketDtoRepository;

    @Inject
    @Named("attendanceRtRepository")
    IAttendanceRtRepository attendanceRtRepository;

    @Inject
    @Named("giftCardLogRtRepository")
    IGiftCardLogRtRepository giftCardLogRtRepository;

    @Inject
    @Named("dailySurchargeRtRepository")
    IDailySurchargeRtRepository dailySurchargeRtRepository;

    /**
     * Raw ticket records as stored; the three lists below are derived from this one by parse and
     * are replaced whenever it is reparsed.
     */
    private List<TicketDtoBaseModel> ticketDtoBaseModels;
    private List<TicketBaseModel> ticketBaseModels;
    /**
     * Items of every ticket in one flat list, in ticket order; items the parser returned null for
     * are absent.
     */
    private List<TicketItemBaseModel> ticketItemBaseModels;
    private List<TicketPaymentBaseModel> ticketPaymentBaseModels;
    private List<AttendanceModel> attendanceBaseModels;
    private List<DailySurchargeModel> dailySurchargeModels;

    public FixTicketRepo() {
        ticketDtoBaseModels = new ArrayList<>();
        ticketBaseModels = new ArrayList<>();
        ticketItemBaseModels = new ArrayList<>();
        ticketPaymentBaseModels = new ArrayList<>();
        attendanceBaseModels = new ArrayList<>();
        dailySurchargeModels = new ArrayList<>();
        // Runs after the lists exist and fills the @Inject fields, so nothing that uses dtoMakerBl
        // or a repository works before this line.
        POSApplication.ServicesComponent.inject(this);
    }

    public static String getAttendanceNickName(AttendanceModel attendance) {
        return attendance.getUserInfo().getNickName();
    }

    /**
     * Compares the id of the raw record at index with the id of model; updateTicketDto uses it to
     * find the record to replace. An index outside the list throws IndexOutOfBoundsException.
     */
    public static boolean isSameTicketDtoAt(FixTicketRepo f, TicketDtoBaseModel model, int index) {
        return f.ticketDtoBaseModels.get(index).getId().equals(model.getId());
    }

    public static boolean hasTicketId(String uid, TicketDtoBaseModel _ticketdto) {
        return _ticketdto.getId().equals(uid);
    }

    public static boolean isTicketNotVoid(TicketBaseModel ticket) {
        return !ticket.getIsVoid();
    }

    public static boolean isTicketNotVoidCheck(TicketBaseModel ticket) {
        return !ticket.getIsVoid();
    }

    /**
     * Builds four new lists from items and only then swaps them into the fields. The three derived
     * lists always describe exactly the records passed in, never a mix of old and new.
     */
    private void parse(List<TicketDtoBaseModel> items) {
        List<TicketDtoBaseModel> _ticketDtoBaseModels = new ArrayList<>();
        List<TicketBaseModel> _ticketBaseModels = new ArrayList<>();
        List<TicketItemBaseModel> _ticketItemBaseModels = new ArrayList<>();
        List<TicketPaymentBaseModel> _ticketPaymentBaseModels = new ArrayList<>();

        for (TicketDtoBaseModel item : items) {
            // Builds the ticket from its info string, passing the record's channels, id and uid
            // along.
            TicketBaseModel ticket = dtoMakerBl.parseTicketInfoString(item.getTicketInfo(), item.getChannels(), item.getId(), item.getUid());
            for (String dis : item.getTicketDiscounts()) {
                DiscountInfoBaseModel discountInfo = dtoMakerBl.parseDiscountInfoString(dis);
                // Appended to the discount list that the parser created on the ticket.
                ticket.getTicketDiscounts().add(discountInfo);
            }

            List<TicketItemBaseModel> models = new ArrayList<>();
            for (ItemDtoBaseModel it : item.getTicketItems()) {
                TicketItemBaseModel itemBaseModel = dtoMakerBl.parseTicketItemString(item.getId(), it.getItem(), item.getChannels(), item.getUid());
                // An item the parser returns null for is dropped, so a ticket can yield fewer
                // items than its record lists.
                if (itemBaseModel != null) {
                    // Fresh lists, so the discounts and requests parsed below are the only ones
                    // the item holds.
                    itemBaseModel.setItemDiscounts(new ArrayList<>());
                    itemBaseModel.setRequests(new ArrayList<>());
                    for (String d : it.getDiscounts()) {
                        DiscountInfoBaseModel discountInfo = dtoMakerBl.parseDiscountInfoString(d);
                        itemBaseModel.getItemDiscounts().add(discountInfo);
                    }

                    for (String r : it.getRequests()) {
                        RequestInfoBaseModel requestInfoBaseModel = dtoMakerBl.parseRequestString(r);
                        itemBaseModel.getRequests().add(requestInfoBaseModel);
                    }
                    models.add(itemBaseModel);
                }
            }

            List<TicketPaymentBaseModel> payments = new ArrayList<>();
            for (String payment : item.getTicketPayments()) {
                TicketPaymentBaseModel ticketPaymentBaseModel = dtoMakerBl.parseTicketPaymentString(payment, item.getChannels(), item.getUid());
                // Payments are added without a null check.
                payments.add(ticketPaymentBaseModel);
            }

            _ticketDtoBaseModels.add(item);
            _ticketBaseModels.add(ticket);
            _ticketItemBaseModels.addAll(models);
            _ticketPaymentBaseModels.addAll(payments);
        }
        // The fields are swapped only after every record has parsed, so an exception part-way
        // leaves the previous lists in place. Lists obtained from the getters before this point
        // keep pointing at the old objects.
        ticketDtoBaseModels = _ticketDtoBaseModels;
        ticketBaseModels = _ticketBaseModels;
        ticketItemBaseModels = _ticketItemBaseModels;
        ticketPaymentBaseModels = _ticketPaymentBaseModels;
    }

    public void addAttendance(AttendanceModel model) {
        attendanceBaseModels.add(model);
    }

    /**
     * Reparses the whole list after each append, so adding n records one by one parses n(n+1)/2
     * records; five additions parse 1+2+3+4+5 = 15.
     */
    public void addTicketDto(TicketDtoBaseModel item) {
        ticketDtoBaseModels.add(item);
        // parse gets a copy, so it iterates a snapshot rather than the field it replaces.
        parse(new ArrayList<>(ticketDtoBaseModels));
    }

    /**
     * Empties the current list objects in place, so lists handed out by the getters, or passed in
     * through the setters, are emptied as well.
     */
    public void clearData() {
        ticketDtoBaseModels.clear();
        ticketBaseModels.clear();
        ticketItemBaseModels.clear();
        ticketPaymentBaseModels.clear();
        attendanceBaseModels.clear();
        dailySurchargeModels.clear();
    }

    @SuppressWarnings("unchecked")
    public List<TicketBaseModel> getAllTickets(boolean isTicketInfo) {
        // Both branches stream the parsed tickets through FohHelper.filterJobsC and sort them with
        // a PayrollTicketPredicate. The flag only picks the filter and sort codes; the false
        // branch applies two filters in a row.
        if (isTicketInfo) {
            return (List<TicketBaseModel>) FohHelper.filterJobsC(3, RetroStream.getStream(ticketBaseModels))
                    .sortBy(new PayrollTicketPredicate(4))
                    .collect(Collectors.toList());
        } else {
            return (List<TicketBaseModel>) FohHelper.filterJobsC(6,
                    FohHelper.filterJobsC(5, RetroStream.getStream(ticketBaseModels))).sortBy(new PayrollTicketPredicate(7))
                    .collect(Collectors.toList());
        }
    }

    public List<AttendanceModel> getAttendance() {
        return (List<AttendanceModel>) RetroStream.getStream(attendanceBaseModels)
                .sortBy(new PayrollTicketPredicate(8))
                .collect(Collectors.toList());
    }

    public List<DailySurchargeModel> getDailySurchargeModels() {
        return dailySurchargeModels;
    }

    /**
     * Always starts from empty lists, so data from an earlier range never mixes with the new one.
     */
    public void getData(Date start, Date end, boolean isMyEmployee) throws IllegalAccessException, InstantiationException {
        ticketDtoBaseModels.clear();
        ticketBaseModels.clear();
        ticketItemBaseModels.clear();
        ticketPaymentBaseModels.clear();
        attendanceBaseModels.clear();
        dailySurchargeModels.clear();
        List<TicketDtoBaseModel> items;
        // For the current day the data comes from the lookup caches. addAll copies the element
        // references into this object's own lists, so a later clear here leaves the caches intact.
        if (Utilities.isToday(start, end)) {
            ticketDtoBaseModels.addAll(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketDtoBaseModels());
            ticketBaseModels.addAll(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketBaseModels());
            ticketItemBaseModels.addAll(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels());
            ticketPaymentBaseModels.addAll(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketPaymentBaseModels());
            attendanceBaseModels.addAll(POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels());
            dailySurchargeModels.addAll(POSApplication.lookupWrapper.getLookUpDailySurcharge().getDailySurchargeModels());

        } else {
            items = ticketDtoRepository.getAllTickets(start, end, false, isMyEmployee, POSApplication.POSApp.getUid());
            // With no records, parse is skipped and the four ticket lists stay as the empty lists
            // cleared above.
            if (items.size() > 0) {
                parse(items);
            }

            // Replaces the list object instead of filling it, so the list the repository returns
            // is the one this object now holds and later clears.
            attendanceBaseModels = attendanceRtRepository.getTodayAttendance(start, POSApplication.POSApp.getUid(), true);

            List<DailySurchargeModel> dailySurchargeModels = dailySurchargeRtRepository.getEmployeeSurcharge(start, start, POSApplication.POSApp.getUid(), true);
            this.dailySurchargeModels = dailySurchargeModels;

            // parse copied the records into a new list of its own, so clearing the repository's
            // result does not empty ticketDtoBaseModels.
            items.clear();
        }

    }

    public List<TicketBaseModel> getTicketBaseModels() {
        return ticketBaseModels;
    }

    public List<TicketDtoBaseModel> getTicketDtoBaseModels() {
        return ticketDtoBaseModels;
    }

    /**
     * Returns the first raw record the predicate accepts, or null when none does.
     */
    public TicketDtoBaseModel getTicketInfo(String ticketId) {
        List<TicketDtoBaseModel> models = (List<TicketDtoBaseModel>) RetroStream.getStream(ticketDtoBaseModels)
                .filter(new LookupTicketModelPredicate(ticketId, 27))
                .collect(Collectors.toList());
        if (models.size() > 0) {
            return models.get(0);
        }
        return null;

    }

    public List<TicketItemBaseModel> getTicketItemBaseModels() {
        return ticketItemBaseModels;
    }

    public List<TicketPaymentBaseModel> getTicketPaymentBaseModels() {
        return ticketPaymentBaseModels;
    }

    /**
     * Stores the caller's list itself, so a later clearData or getData empties the caller's list,
     * while a parse replaces it without touching it.
     */
    public void setTicketBaseModels(List<TicketBaseModel> ticketBaseModels) {
        this.ticketBaseModels = ticketBaseModels;
    }

    public void setTicketItemBaseModels(List<TicketItemBaseModel> ticketItemBaseModels) {
        this.ticketItemBaseModels = ticketItemBaseModels;
    }

    public void setTicketPaymentBaseModels(List<TicketPaymentBaseModel> ticketPaymentBaseModels) {
        this.ticketPaymentBaseModels = ticketPaymentBaseModels;
    }

    /**
     * Finds the first record with the same id. If none matches, the item is not added and nothing
     * is reparsed. For a match at index 2 of 5, slot 2 is overwritten and all five records are
     * parsed again.
     */
    public void updateTicketDto(TicketDtoBaseModel item) {
        int i = IntStream.range(0, ticketDtoBaseModels.size())
                .filter(v -> isSameTicketDtoAt(this, item, v))
                .findFirst()
                .orElse(-1);
        if (i != -1) {
            ticketDtoBaseModels.set(i, item);
            parse(new ArrayList<>(ticketDtoBaseModels));
        }
    }
}
