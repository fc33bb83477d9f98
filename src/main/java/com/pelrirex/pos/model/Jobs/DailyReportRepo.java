/*
 * Loads the point-of-sale data for one date range into memory and answers report queries from it.
 * getData must run first. For a range that Utilities.isToday accepts, it copies tickets, items,
 * payments, drop cash, voided items, attendance and gift card activations from the local lookups
 * in POSApplication.lookupWrapper. Otherwise it queries the injected remote repositories, rebuilds
 * ticket models from their serialized strings through parse, and merges in the open business day
 * from the lookups when that date falls in the range. Most getters then filter the cached lists by
 * paid, void, ticket-void, menu item type, payment type or owner, and the public static helpers
 * restate those filter steps one at a time.
 */
package com.pelrirex.pos.model.Jobs;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Objects;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.DropCashModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.ItemDtoBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.OnlineGiftCardOrderModel;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.VoidInfoBaseModel;
import com.pelrirex.pos.model.VoidItemModel;
import com.pelrirex.pos.model.dto.DateRangeListDto;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IDropCashRtRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.IOnlineGiftCardOrderRtRepository;
import com.pelrirex.pos.repository.ITicketDtoRtRepository;
import com.pelrirex.pos.repository.IVoidItemRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Holds the result of the last getData call in the list fields below, so one instance serves one
 * range at a time; calling getData again replaces that data rather than adding to it.
 */
public class DailyReportRepo extends BaseRepo {
    /**
     * Parses the serialized ticket, item, discount, request and payment strings in parse, and
     * converts voided-item records in the remote branch of getData.
     */
    @Inject
    DtoMakerBl dtoMakerBl;
    /**
     * These remote sources are queried only in the non-today branch of getData, except
     * onlineGiftCardOrderRtRepository, which getData queries on every call whichever branch ran.
     */
    @Inject
    @Named("ticketDtoRtRepository")
    ITicketDtoRtRepository ticketDtoRtRepository;
    @Inject
    @Named("dropCashRtRepository")
    IDropCashRtRepository dropCashRtRepository;
    @Inject
    @Named("voidItemRepository")
    IVoidItemRepository voidItemRepository;
    @Inject
    @Named("giftCardLogRtRepository")
    IGiftCardLogRtRepository giftCardLogRtRepository;
    @Inject
    @Named("attendanceRtRepository")
    IAttendanceRtRepository attendanceRtRepository;
    @Inject
    @Named("onlineGiftCardOrderRtRepository")
    IOnlineGiftCardOrderRtRepository onlineGiftCardOrderRtRepository;
    /**
     * Report state filled by getData. Items and payments are flattened across all tickets, so
     * their position in these lists says nothing about which ticket they belong to; the ticket id
     * or number carried by each entry does.
     */
    private List<TicketDtoBaseModel> ticketDtoBaseModels=new ArrayList<>();
    private List<TicketBaseModel> ticketBaseModels=new ArrayList<>();
    private List<TicketItemBaseModel> ticketItemBaseModels=new ArrayList<>();
    private List<TicketPaymentBaseModel> ticketPaymentBaseModels=new ArrayList<>();
    private List<DropCashModel> dropCashModels=new ArrayList<>();
    /**
     * Voided items, kept apart from ticketItemBaseModels; getDailyItemVoid reads only this list.
     */
    private  List<TicketItemBaseModel> voidTicketItems=new ArrayList<>();
    private List<GiftCardLogModel> giftCardLogModels=new ArrayList<>();
    private List<AttendanceModel> attendanceBaseModels=new ArrayList<>();
    /**
     * Reassigned at the end of every getData call, in both branches, from a query whose upper
     * bound is pushed by DateUtils.addEndOfDayTime.
     */
    private List<OnlineGiftCardOrderModel> onlineGiftCardOrderModels=new ArrayList<>();

    /**
     * Field injection happens here, so the injected repositories and dtoMakerBl are set before any
     * method that uses them can run.
     */
    public DailyReportRepo() {
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Rebuilds ticket, item and payment models from each dto's serialized strings, passing the
     * dto's channels and uid to every part. Items for which parseTicketItemString returns null are
     * dropped together with their discounts and requests. Results from all dtos are flattened into
     * four new lists that replace the fields only when the loop ends, so anything the fields held
     * before is discarded, not merged; getData depends on this by merging local lookups only after
     * the call.
     */
    private void parse(List<TicketDtoBaseModel> ticketDtoBaseModels) {
        List<TicketDtoBaseModel> ticketDtoBaseModelList=new ArrayList<>();
        List<TicketBaseModel> ticketBaseModelList=new ArrayList<>();
        List<TicketItemBaseModel> ticketItemBaseModelList=new ArrayList<>();
        List<TicketPaymentBaseModel> ticketPaymentBaseModelList=new ArrayList<>();
        for (TicketDtoBaseModel ticketDtoBaseModel : ticketDtoBaseModels) {
            TicketBaseModel ticketBaseModel = dtoMakerBl.parseTicketInfoString(ticketDtoBaseModel.getTicketInfo(), ticketDtoBaseModel.getChannels(), ticketDtoBaseModel.getId(),ticketDtoBaseModel.getUid());
            // Ticket-level discounts are appended to whatever list the parsed ticket already
            // holds.
            for (String s : ticketDtoBaseModel.getTicketDiscounts()) {
                DiscountInfoBaseModel discountInfoBaseModel = dtoMakerBl.parseDiscountInfoString(s);
                ticketBaseModel.getTicketDiscounts().add(discountInfoBaseModel);
            }
            List<TicketItemBaseModel> tickeItems = new ArrayList<>();
            for (ItemDtoBaseModel item1 : ticketDtoBaseModel.getTicketItems()) {
                // The dto id, not a field of the item string, ties each parsed item to its ticket.
                TicketItemBaseModel item = dtoMakerBl.parseTicketItemString(ticketDtoBaseModel.getId(), item1.getItem(), ticketDtoBaseModel.getChannels(),ticketDtoBaseModel.getUid());
                if (item != null) {
                    // Fresh lists are set before filling, so any discounts or requests
                    // parseTicketItemString left on the item are replaced by the dto's own
                    // entries.
                    item.setItemDiscounts(new ArrayList<>());
                    item.setRequests(new ArrayList<>());
                    for (String s : item1.getDiscounts()) {
                        DiscountInfoBaseModel discountInfoBaseModel = dtoMakerBl.parseDiscountInfoString(s);
                        item.getItemDiscounts().add(discountInfoBaseModel);
                    }
                    for (String s : item1.getRequests()) {
                        RequestInfoBaseModel requestInfoBaseModel = dtoMakerBl.parseRequestString(s);
                        item.getRequests().add(requestInfoBaseModel);
                    }
                    tickeItems.add(item);
                }
            }
            List<TicketPaymentBaseModel> ticketPayments = new ArrayList<>();
            // Each payment string gives exactly one payment entry, in the dto's order.
            for (String s : ticketDtoBaseModel.getTicketPayments()) {
                TicketPaymentBaseModel ticketPaymentBaseModel = dtoMakerBl.parseTicketPaymentString(s, ticketDtoBaseModel.getChannels(),ticketDtoBaseModel.getUid());
                ticketPayments.add(ticketPaymentBaseModel);
            }
            // The dto list is a new list holding the same dtos in the same order, so clearing the
            // caller's input afterwards does not empty the field.
            ticketDtoBaseModelList.add(ticketDtoBaseModel);
            ticketBaseModelList.add(ticketBaseModel);
            ticketItemBaseModelList.addAll(tickeItems);
            ticketPaymentBaseModelList.addAll(ticketPayments);
        }
        this.ticketDtoBaseModels=ticketDtoBaseModelList;
        this.ticketBaseModels=ticketBaseModelList;
        this.ticketItemBaseModels=ticketItemBaseModelList;
        this.ticketPaymentBaseModels=ticketPaymentBaseModelList;
    }

    /**
     * Empties every cached list in place, including onlineGiftCardOrderModels, which getData does
     * not clear because it reassigns that field at its end. Lists already handed out by the
     * getters are emptied too, since the getters return the fields themselves.
     */
    public void clearData() {
        ticketDtoBaseModels.clear();
        ticketBaseModels.clear();
        ticketItemBaseModels.clear();
        ticketPaymentBaseModels.clear();
        dropCashModels.clear();
        voidTicketItems.clear();
        giftCardLogModels.clear();
        attendanceBaseModels.clear();
        onlineGiftCardOrderModels.clear();
    }

    /**
     * Replaces the cached report data for fromDate through todate. With removeUnpaidItems set,
     * unpaid entries are removed from ticketItemBaseModels only; tickets and payments of unpaid
     * tickets stay. Lists handed out earlier may be emptied here, or keep old data when a branch
     * assigns a new list to the field.
     */
    public void getData(Date fromDate, Date todate, boolean removeUnpaidItems) {
        // Every list but onlineGiftCardOrderModels is emptied first, so neither branch mixes in
        // data from a previous call.
        ticketDtoBaseModels.clear();
        ticketBaseModels.clear();
        ticketItemBaseModels.clear();
        ticketPaymentBaseModels.clear();
        dropCashModels.clear();
        voidTicketItems.clear();
        giftCardLogModels.clear();
        attendanceBaseModels.clear();
        // Today path: the lookups already hold the whole open day, so nothing is fetched here;
        // only the online gift card orders at the end are queried.
        if(Utilities.isToday(fromDate,todate)) {
            // addAll copies the lookup entries into this object's own lists, so the removeAll
            // below changes ticketItemBaseModels here and leaves the lookup's list as it is.
            ticketDtoBaseModels.addAll(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketDtoBaseModels());
            ticketBaseModels.addAll(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketBaseModels());
            ticketItemBaseModels.addAll(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels());
            ticketPaymentBaseModels.addAll(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketPaymentBaseModels());
            dropCashModels.addAll(POSApplication.lookupWrapper.getLookupDropCash().getDropCashModels());
            voidTicketItems.addAll(POSApplication.lookupWrapper.getLookUpVoidItem().getTicketItemBaseModels());
            attendanceBaseModels.addAll(POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels());
            // The gift card log lookup holds every log type; only the three activation types are
            // kept, the same set isGiftCardActivation tests. The remote branch takes its
            // repository's result without this filter.
            List<GiftCardLogModel> giftCardLogModelList = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpGiftCardLog().getGiftCardLogBaseModels())
                    .filter(model -> model.getGiftCardLogType().equals(GiftCardLogType.ACTIVATE_NEW)
                            || model.getGiftCardLogType().equals(GiftCardLogType.ACTIVATE_ADD_ON)
                            || model.getGiftCardLogType().equals(GiftCardLogType.ACTIVATE_OVERWRITE))
                    .collect(Collectors.toList());
            if(giftCardLogModelList.size()>0){
                giftCardLogModels.addAll(giftCardLogModelList);
            }
        }
        else
        {
            // The range is cut into the date chunks Utilities.getDateRangList returns, and tickets
            // are queried chunk by chunk for this POS uid and channel, then gathered into one list
            // so parse runs once over all of them.
            List<DateRangeListDto> dateRangeListDtoList = Utilities.getDateRangList(fromDate, todate);
            List<TicketDtoBaseModel> lookupTicketDtoModels=new ArrayList<>();
            for (DateRangeListDto rangeListDto : dateRangeListDtoList) {
                List<TicketDtoBaseModel>  ticketDtoBaseModelList = ticketDtoRtRepository.getReconcileTickets(
                        rangeListDto.getFromDate(),
                        rangeListDto.getToDate(),
                        POSApplication.POSApp.getUid(),
                        POSApplication.lookupWrapper.getChannel(), true);
                if(ticketDtoBaseModelList.size()>0){
                    lookupTicketDtoModels.addAll(ticketDtoBaseModelList);
                    ticketDtoBaseModelList.clear();
                }
            }
            // parse replaces the four ticket fields with new lists, so it has to run before the
            // local merge below, which adds to those lists; in the other order the merged lookup
            // data would be thrown away.
            parse(lookupTicketDtoModels);
            // Clears only the gathered input; parse has already copied the dtos into its own list.
            lookupTicketDtoModels.clear();
            // From here the fields are reassigned to the lists the repositories return rather than
            // filled, so the clearing at the top does not touch these results.
            dropCashModels=dropCashRtRepository.getTodayDropCash(fromDate,todate,POSApplication.POSApp.getUid(),true);
            List<VoidItemModel> itemModels=voidItemRepository.getDailyItemVoid(fromDate,todate,POSApplication.POSApp.getUid(),true);
            // Void records come as VoidItemModel and are converted to TicketItemBaseModel with the
            // current channel and uid, so getDailyItemVoid can read getVoidInfo from them like any
            // other item.
            voidTicketItems=dtoMakerBl.convertToFirestoreTicketItems(itemModels,POSApplication.lookupWrapper.getChannel(),POSApplication.POSApp.getUid());
            itemModels.clear();
            giftCardLogModels=giftCardLogRtRepository.getDailyGiftCardActivation(fromDate,todate,POSApplication.POSApp.getUid(),true);
            attendanceBaseModels=attendanceRtRepository.getAllAttendance(fromDate,todate,POSApplication.POSApp.getUid(),true);
            // Business date of the open day, read from the lookups with offset 0.
            Date today= ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper,0)).getBusinessDate();
            // The open business day is not stored remotely yet, so merge it from the local lookups when it lies in the range
            if(fromDate.equals(today) || todate.equals(today) || (fromDate.before(today) && todate.after(today))){
                ticketDtoBaseModels.addAll(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketDtoBaseModels());
                ticketBaseModels.addAll(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketBaseModels());
                ticketItemBaseModels.addAll(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels());
                ticketPaymentBaseModels.addAll(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketPaymentBaseModels());
                voidTicketItems.addAll(POSApplication.lookupWrapper.getLookUpVoidItem().getTicketItemBaseModels());
            }

        }
        // Unpaid items are collected first and then removed with removeAll, which drops every
        // element equal to a collected one. This runs after whichever branch filled the list.
        if(removeUnpaidItems){
            List<TicketItemBaseModel> itemBaseModelList=RetroStream.getStream(ticketItemBaseModels)
                    .filter(model -> !model.getIsPaid())
                    .collect(Collectors.toList());
            if(itemBaseModelList.size()>0){
                ticketItemBaseModels.removeAll(itemBaseModelList);
            }
        }
        // Only the online gift card query gets the end-of-day bound; every other query above
        // received todate unchanged.
        Date toDate=DateUtils.addEndOfDayTime(todate);
        onlineGiftCardOrderModels=onlineGiftCardOrderRtRepository.getOnlineGiftCardOrders(fromDate,toDate,POSApplication.POSApp.getUid(),true);
    }

    /**
     * Returns the live field, not a copy; a later getData or clearData may empty it or replace it.
     */
    public List<TicketDtoBaseModel> getTicketDtoBaseModels() {
        return ticketDtoBaseModels;
    }

    public List<TicketBaseModel> getTicketBaseModels() {
        return ticketBaseModels;
    }

    public List<TicketItemBaseModel> getTicketItemBaseModels() {
        return ticketItemBaseModels;
    }

    public List<TicketPaymentBaseModel> getTicketPaymentBaseModels() {
        return ticketPaymentBaseModels;
    }

    /**
     * Paid, non-voided items on non-voided tickets for one employee, matched on the item's
     * attendance id, with pre-paid package items left out. Ordered by ticket number, then item
     * name: items (5, B), (3, Z), (5, A) come out as (3, Z), (5, A), (5, B).
     */
    public List<TicketItemBaseModel> getEmployeeSaleItems(String employeeId) {
        return RetroStream.getStream(ticketItemBaseModels)
                .filter(TicketItemBaseModel::getIsPaid)
                .filter(model -> !model.getIsTicketVoid())
                .filter(model -> !model.getIsVoid())
                .filter(model -> !model.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM))
                .filter(model -> model.getAttendanceInfo().getId().equals(employeeId))
                .sorted((first, second) -> {
                    int compareTo = first.getTicketNum().compareTo(second.getTicketNum());
                    if (compareTo != 0) {
                        return compareTo;
                    }
                    return first.getItemName().compareTo(second.getItemName());
                })
                .collect(Collectors.toList());
    }

    /**
     * Same filters as getEmployeeSaleItems but without the employee match or the sort, and service
     * package items are excluded as well.
     */
    public List<TicketItemBaseModel> getEmployeeSaleSummary() {
        return RetroStream.getStream(ticketItemBaseModels)
                .filter(TicketItemBaseModel::getIsPaid)
                .filter(model -> !model.getIsTicketVoid())
                .filter(model -> !model.getIsVoid())
                .filter(model -> !model.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM))
                .filter(model -> !model.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE))
                .collect(Collectors.toList());
    }

    /**
     * Return tickets that are paid and not voided; these same tickets also pass getDailyTotalSale,
     * which does not test getIsReturn.
     */
    public List<TicketBaseModel> getDailyReturnTotal() {
        return RetroStream.getStream(ticketBaseModels)
                .filter(Objects::nonNull)
                .filter(TicketBaseModel::getIsReturn)
                .filter(TicketBaseModel::getIsPaid)
                .filter(model -> !model.getIsVoid())
                .collect(Collectors.toList());
    }

    /**
     * Paid, non-voided tickets, return tickets included; null entries are skipped.
     */
    public List<TicketBaseModel> getDailyTotalSale() {
        return RetroStream.getStream(ticketBaseModels)
                .filter(Objects::nonNull)
                .filter(model -> !model.getIsVoid())
                .filter(TicketBaseModel::getIsPaid)
                .collect(Collectors.toList());
    }

    /**
     * Non-voided tickets that are not yet paid. When getData ran with removeUnpaidItems, their
     * items were removed but these tickets stay.
     */
    public List<TicketBaseModel> getUnPaidTickets() {
        return RetroStream.getStream(ticketBaseModels)
                .filter(Objects::nonNull)
                .filter(model -> !model.getIsVoid())
                .filter(model -> !model.getIsPaid())
                .collect(Collectors.toList());
    }

    /**
     * Same filter set as getAllEmployeeStaffFee: paid, ticket not voided, item not voided and not
     * a pre-paid package item.
     */
    public List<TicketItemBaseModel> getSaleByType() {
        return RetroStream.getStream(ticketItemBaseModels)
                .filter(TicketItemBaseModel::getIsPaid)
                .filter(model -> !model.getIsTicketVoid())
                .filter(model -> !model.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM))
                .filter(model -> !model.getIsVoid())
                .collect(Collectors.toList());
    }

    /**
     * Payments whose own void flag and ticket void flag are both false, of any payment type;
     * getAllDrawerTotal applies exactly the same filters.
     */
    public List<TicketPaymentBaseModel> getTicketPaymentTotal() {
        return RetroStream.getStream(ticketPaymentBaseModels)
                .filter(Objects::nonNull)
                .filter(model -> !model.getIsTicketVoid())
                .filter(model -> !model.getIsVoid())
                .collect(Collectors.toList());
    }

    /**
     * Activation log entries in ascending order of amount.
     */
    public List<GiftCardLogModel> getDailyGiftCardActivation() {
        return RetroStream.getStream(giftCardLogModels)
                .sortBy(GiftCardLogModel::getAmount).collect(Collectors.toList());
    }

    /**
     * One entry per voided item, in list order, with no filtering; a null getVoidInfo is passed
     * through as null.
     */
    public List<VoidInfoBaseModel> getDailyItemVoid() {
        return RetroStream.getStream(voidTicketItems).map(TicketItemBaseModel::getVoidInfo).collect(Collectors.toList());
    }

    /**
     * Void info of voided tickets that are also paid; voided tickets that were never paid are left
     * out.
     */
    public List<VoidInfoBaseModel> getDailyTicketVoid() {
        return RetroStream.getStream(ticketBaseModels)
                .filter(Objects::nonNull)
                .filter(TicketBaseModel::getIsVoid)
                .filter(TicketBaseModel::getIsPaid)
                .map(TicketBaseModel::getVoidInfo)
                .collect(Collectors.toList());
    }

    public List<TicketPaymentBaseModel> getAllDrawerTotal() {
        return RetroStream.getStream(ticketPaymentBaseModels)
                .filter(Objects::nonNull)
                .filter(model -> !model.getIsTicketVoid())
                .filter(model -> !model.getIsVoid()).
                collect(Collectors.toList());
    }

    /**
     * Cash payments that are not voided, on non-voided tickets, with a nonzero drawer id; a
     * payment with drawer id 0 is excluded.
     */
    public List<TicketPaymentBaseModel> getDrawerTotal() {
        return RetroStream.getStream(ticketPaymentBaseModels)
                .filter(Objects::nonNull)
                .filter(model -> !model.getIsTicketVoid())
                .filter(model -> !model.getIsVoid())
                .filter(model -> model.getPaymentType().equals(PaymentType.CASH))
                .filter(model -> model.getDrawerId().intValue() != 0)
                .collect(Collectors.toList());
    }

    /**
     * An empty or null attendanceId, as TextUtils.isEmpty reports it, returns every non-voided
     * cash payment; otherwise only payments whose attendance info id matches are returned.
     */
    public List<TicketPaymentBaseModel> getCashReceived(String attendanceId) {
        if(!TextUtils.isEmpty(attendanceId)) {
            return RetroStream.getStream(ticketPaymentBaseModels)
                    .filter(Objects::nonNull)
                    .filter(model -> !model.getIsTicketVoid())
                    .filter(model -> model.getAttendanceInfo().getId().equals(attendanceId))
                    .filter(model -> model.getPaymentType().equals(PaymentType.CASH))
                    .filter(model -> !model.getIsVoid()).
                            collect(Collectors.toList());
        }
        else {
            return RetroStream.getStream(ticketPaymentBaseModels)
                    .filter(Objects::nonNull)
                    .filter(model -> !model.getIsTicketVoid())
                    .filter(model -> model.getPaymentType().equals(PaymentType.CASH))
                    .filter(model -> !model.getIsVoid()).
                            collect(Collectors.toList());
        }
    }

    /**
     * Flattens the discount entries of paid, non-voided items on non-voided tickets whose
     * FohHelper discount total is not exactly 0.0. Every discount entry of a kept item is
     * returned, so one item can contribute several.
     */
    public List<DiscountInfoBaseModel> getDailyItemDiscount() {
        return RetroStream.getStream(ticketItemBaseModels)
                .filter(TicketItemBaseModel::getIsPaid)
                .filter(model -> !model.getIsTicketVoid())
                .filter(model -> FohHelper.getItemDiscountTotal(model) != 0.0)
                .filter(model -> !model.getIsVoid())
                .map(TicketItemBaseModel::getItemDiscounts)
                .flatMap(RetroStream::getStream)
                .collect(Collectors.toList());
    }

    /**
     * Flattens the discounts of paid, non-voided tickets whose rolled-up discount amount is not
     * 0.0; unlike the item version, only the ticket's own getIsVoid is tested.
     */
    public List<DiscountInfoBaseModel> getDailyTicketDiscount() {
        return RetroStream.getStream(ticketBaseModels)
                .filter(Objects::nonNull)
                .filter(TicketBaseModel::getIsPaid)
                .filter(model -> model.getTicketTotals().getRollUpTicketDiscountAmount().doubleValue() != 0.0)
                .filter(model -> !model.getIsVoid())
                .map(TicketBaseModel::getTicketDiscounts)
                .flatMap(RetroStream::getStream)
                .collect(Collectors.toList());
    }

    /**
     * All cached attendance entries, sorted by the user's nick name.
     */
    public List<AttendanceModel> getAttendance() {
        return RetroStream.getStream(attendanceBaseModels)
                .sortBy(model -> model.getUserInfo().getNickName())
                .collect(Collectors.toList());
    }

    /**
     * First attendance entry with this id in list order, or null when none matches.
     */
    public AttendanceModel getAttendance(String attendanceId) {
        List<AttendanceModel> attendanceModelList = RetroStream.getStream(attendanceBaseModels)
                .filter(model -> model.getId().equals(attendanceId))
                .collect(Collectors.toList());
        if (attendanceModelList.size() > 0)
            return attendanceModelList.get(0);
        return null;
    }

    /**
     * Sums drop cash amounts for one attendance id and gives 0.0 when none match. Example: drops
     * of 20.0 and 35.5 for that id give 55.5.
     */
    public double getDropCashTotal(String attendanceId) {
        return RetroStream.getStream(dropCashModels)
                .filter(model -> model.getAttendanceId().equals(attendanceId))
                .map(DropCashModel::getAmount)
                .collect(Collectors.summingDouble(amount -> amount));
    }

    public List<DropCashModel> getTodayDropCash() {
        return dropCashModels;
    }

    /**
     * Sums the non-cash tips of the given list's items on one ticket number, not of the cached
     * items; gives 0.0 when no item matches.
     */
    public double getTicketTips(List<TicketItemBaseModel> ticketItemBaseModelList, int ticketNumber) {
        return RetroStream.getStream(ticketItemBaseModelList)
                .filter(model -> model.getTicketNum().intValue() == ticketNumber)
                .collect(Collectors.summingDouble(model -> model.getItemNumbers().getNonCashTip()));
    }

    public List<OnlineGiftCardOrderModel> getOnlineGiftCardOrderModels() {
        return onlineGiftCardOrderModels;
    }

    /**
     * Sum of every cached online gift card order amount, with no filter; 0.0 for an empty list.
     */
    public double getTotalOnlineGiftCard() {
        return  RetroStream.getStream(onlineGiftCardOrderModels)
                .collect(Collectors.summingDouble(OnlineGiftCardOrderModel::getAmount));
    }

    /**
     * Same filters as getSaleByType, so both return the same items.
     */
    public List<TicketItemBaseModel> getAllEmployeeStaffFee() {
        return RetroStream.getStream(ticketItemBaseModels)
                .filter(TicketItemBaseModel::getIsPaid)
                .filter(model -> !model.getIsTicketVoid())
                .filter(model -> !model.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM))
                .filter(model -> !model.getIsVoid())
                .collect(Collectors.toList());
    }

    /*
     * Checks and mappers used by DailyReportPredicate, DailyTicketPaymentPredicate,
     * PayrollTicketPredicate and the lookup filters. Each is one step of the report filter chains
     * above: a ticket, item or payment flag, the menu item or payment type, or an owner match.
     */
    public static boolean isItemTicketNotVoid(TicketItemBaseModel model) {
        return !model.getIsTicketVoid();
    }

    /**
     * Same test as in getDailyItemDiscount: any total other than exactly 0.0 passes, negative
     * totals included.
     */
    public static boolean hasItemDiscount(TicketItemBaseModel model) {
        return FohHelper.getItemDiscountTotal(model) != 0.0;
    }

    public static boolean isItemNotVoid(TicketItemBaseModel model) {
        return !model.getIsVoid();
    }

    /**
     * Tests only the void flag; getUnPaidTickets pairs this test with isTicketUnpaid.
     */
    public static boolean isUnPaidTicketNotVoid(TicketBaseModel model) {
        return !model.getIsVoid();
    }

    public static boolean isTicketUnpaid(TicketBaseModel model) {
        return !model.getIsPaid();
    }

    public static boolean isSaleItemTicketNotVoid(TicketItemBaseModel model) {
        return !model.getIsTicketVoid();
    }

    public static boolean isSaleItemNotPrePaid(TicketItemBaseModel model) {
        return !model.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
    }

    public static boolean isSaleItemNotVoid(TicketItemBaseModel model) {
        return !model.getIsVoid();
    }

    public static boolean isSummaryItemTicketNotVoid(TicketItemBaseModel model) {
        return !model.getIsTicketVoid();
    }

    public static boolean isSummaryItemNotVoid(TicketItemBaseModel model) {
        return !model.getIsVoid();
    }

    public static boolean isSummaryItemNotPrePaid(TicketItemBaseModel model) {
        return !model.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
    }

    /**
     * Matches the one extra step of getEmployeeSaleSummary over getEmployeeSaleItems.
     */
    public static boolean isNotServicePackageItem(TicketItemBaseModel model) {
        return !model.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE);
    }

    public static boolean isSaleTicketNotVoid(TicketBaseModel model) {
        return !model.getIsVoid();
    }

    public static boolean isReturnTicketNotVoid(TicketBaseModel model) {
        return !model.getIsVoid();
    }

    public static boolean isStaffFeeItemTicketNotVoid(TicketItemBaseModel model) {
        return !model.getIsTicketVoid();
    }

    /**
     * Tests only the menu item type; the paid and void checks are separate helpers.
     */
    public static boolean isStaffFeeItemValid(TicketItemBaseModel model) {
        return !model.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
    }

    public static boolean isStaffFeeItemNotVoid(TicketItemBaseModel model) {
        return !model.getIsVoid();
    }

    // Unboxes a summed amount; a null amount throws NullPointerException.
    public static double toPrimitiveDouble(Double amount) {
        return amount;
    }

    public static boolean isPaymentTicketNotVoidForCash(TicketPaymentBaseModel model) {
        return !model.getIsTicketVoid();
    }

    public static boolean isCashPaymentForReceived(TicketPaymentBaseModel model) {
        return model.getPaymentType().equals(PaymentType.CASH);
    }

    public static boolean isCashPaymentNotVoid(TicketPaymentBaseModel model) {
        return !model.getIsVoid();
    }

    public static boolean isPaymentTicketNotVoidCash(TicketPaymentBaseModel model) {
        return !model.getIsTicketVoid();
    }

    public static boolean isCashPaymentType(TicketPaymentBaseModel model) {
        return model.getPaymentType().equals(PaymentType.CASH);
    }

    public static boolean isCashPaymentNotVoidForCash(TicketPaymentBaseModel model) {
        return !model.getIsVoid();
    }

    public static boolean isEmployeeItemTicketNotVoid(TicketItemBaseModel model) {
        return !model.getIsTicketVoid();
    }

    public static boolean isEmployeeItemNotVoid(TicketItemBaseModel model) {
        return !model.getIsVoid();
    }

    public static boolean isEmployeeItemNotPrePaid(TicketItemBaseModel model) {
        return !model.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
    }

    /**
     * Reads the rolled-up discount amount as a double; any nonzero amount passes, negative
     * included.
     */
    public static boolean hasTicketDiscount(TicketBaseModel model) {
        return model.getTicketTotals().getRollUpTicketDiscountAmount().doubleValue() != 0.0;
    }

    public static boolean isTicketNotVoid(TicketBaseModel model) {
        return !model.getIsVoid();
    }

    public static boolean isAllDrawerPaymentTicketNotVoid(TicketPaymentBaseModel model) {
        return !model.getIsTicketVoid();
    }

    public static boolean isAllDrawerPaymentNotVoid(TicketPaymentBaseModel model) {
        return !model.getIsVoid();
    }

    // Activation entries only: new, add-on and overwrite, as in the local path of getData.
    public static boolean isGiftCardActivation(GiftCardLogModel model) {
        return model.getGiftCardLogType().equals(GiftCardLogType.ACTIVATE_NEW)
                || model.getGiftCardLogType().equals(GiftCardLogType.ACTIVATE_ADD_ON)
                || model.getGiftCardLogType().equals(GiftCardLogType.ACTIVATE_OVERWRITE);
    }

    /**
     * Matches the items that getData removes when removeUnpaidItems is true.
     */
    public static boolean isItemUnpaid(TicketItemBaseModel model) {
        return !model.getIsPaid();
    }

    public static String getAttendanceNickName(AttendanceModel model) {
        return model.getUserInfo().getNickName();
    }

    /**
     * The per-item value that getTicketTips sums.
     */
    public static double getNonCashTip2(TicketItemBaseModel model) {
        return model.getItemNumbers().getNonCashTip();
    }

    public static boolean isDrawerPaymentTicketNotVoid(TicketPaymentBaseModel model) {
        return !model.getIsTicketVoid();
    }

    public static boolean isDrawerPaymentNotVoid(TicketPaymentBaseModel model) {
        return !model.getIsVoid();
    }

    public static boolean isCashDrawerPayment(TicketPaymentBaseModel model) {
        return model.getPaymentType().equals(PaymentType.CASH);
    }

    /**
     * Drawer id 0 fails, as in getDrawerTotal, which leaves such cash payments out.
     */
    public static boolean hasDrawerId(TicketPaymentBaseModel model) {
        return model.getDrawerId().intValue() != 0;
    }

    /**
     * Takes the id first and the model second; equals is called on the model's attendance id, so
     * that side must not be null.
     */
    public static boolean isDropCashByAttendance(String attendanceId, DropCashModel model) {
        return model.getAttendanceId().equals(attendanceId);
    }

    /**
     * Matches on the id of the payment's attendance info, as getCashReceived does with a non-empty
     * id.
     */
    public static boolean isPaymentByEmployee(String attendanceId, TicketPaymentBaseModel model) {
        return model.getAttendanceInfo().getId().equals(attendanceId);
    }

    /**
     * Matches on the id of the item's attendance info, as getEmployeeSaleItems does.
     */
    public static boolean isItemByEmployee(String attendanceId, TicketItemBaseModel model) {
        return model.getAttendanceInfo().getId().equals(attendanceId);
    }

    /**
     * Same match as getAttendance(String) applies before taking the first hit.
     */
    public static boolean isAttendanceWithId(String attendanceId, AttendanceModel model) {
        return model.getId().equals(attendanceId);
    }

    /**
     * Same as the ticket-void step in getTicketPaymentTotal.
     */
    public static boolean isPaymentTicketNotVoidTotal(TicketPaymentBaseModel model) {
        return !model.getIsTicketVoid();
    }

    public static boolean isPaymentNotVoid(TicketPaymentBaseModel model) {
        return !model.getIsVoid();
    }

    // Ticket number first; the item name only orders items of the same ticket.
    public static int compareItemsByTicketThenName(TicketItemBaseModel first, TicketItemBaseModel second) {
        int compareTo = first.getTicketNum().compareTo(second.getTicketNum());
        if (compareTo != 0) {
            return compareTo;
        }
        return first.getItemName().compareTo(second.getItemName());
    }
}
