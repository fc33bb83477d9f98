/*
 * Holds one date range of ticket, ticket item, payment, gift card log and attendance data and
 * answers report queries over it. getData must run first. It clears every list, then either copies
 * the current in-memory lookup data when the range is today or fetches from the injected
 * repositories, and parse turns fetched ticket DTOs into ticket, item and payment models. The
 * query methods then read the shared lists through RetroStream pipelines, filtering, sorting and
 * grouping by numbered TicketJobFilter, PayrollTicketPaymentPredicate, ModelComparator and
 * FohHelper codes. The static predicates test single records on void flags, types, names and
 * owners.
 */
package com.pelrirex.pos.model.Jobs;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.lookup.ModelComparator;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.ItemDtoBaseModel;
import com.pelrirex.pos.model.ItemNumberBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.ITicketDtoRtRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class TicketPaymentRepo extends BaseRepo {
    /**
     * Filled by the constructor's inject call; getData uses it only outside today's range, to load
     * attendance for the start date.
     */
    @Inject
    @Named("attendanceRtRepository")
    IAttendanceRtRepository attendanceRtRepository;
    /**
     * Turns a DTO's raw strings into ticket, discount, item, request and payment models inside
     * parse.
     */
    @Inject
    DtoMakerBl dtoMakerBl;
    /**
     * Supplies gift card logs for a past range; for today the logs come from the lookup instead.
     */
    @Inject
    @Named("giftCardLogRtRepository")
    IGiftCardLogRtRepository giftCardLogRtRepository;
    /**
     * Source of ticket DTOs for a past range, which are handed to parse.
     */
    @Inject
    @Named("ticketDtoRtRepository")
    ITicketDtoRtRepository ticketDtoRtRepository;
    /**
     * The six lists below are emptied by getData and clearData and refilled by getData, and the
     * getters hand out these list objects themselves. The today branch refills them in place,
     * while the past-range branch swaps in new lists, so a list fetched from a getter before such
     * a load stays empty.
     */
    private List<TicketDtoBaseModel> ticketDtoBaseModels = new ArrayList<>();
    private List<TicketBaseModel> ticketBaseModels = new ArrayList<>();
    private List<TicketItemBaseModel> ticketItemBaseModels = new ArrayList<>();
    private List<TicketPaymentBaseModel> ticketPaymentBaseModels = new ArrayList<>();
    private List<GiftCardLogModel> giftCardLogModels = new ArrayList<>();
    private List<AttendanceModel> attendanceBaseModels = new ArrayList<>();

    /**
     * Dependencies are set here, so getData and parse can use the repositories and dtoMakerBl
     * right after construction.
     */
    public TicketPaymentRepo() {
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * True while the payment's ticket is not voided; getIsTicketVoid is the ticket's flag,
     * separate from the payment's own getIsVoid tested below.
     */
    public static boolean isPaymentTicketActive(TicketPaymentBaseModel model) {
        return !model.getIsTicketVoid();
    }

    /**
     * Looks at the payment's own void flag, not its ticket's.
     */
    public static boolean isCreditPaymentNotVoid(TicketPaymentBaseModel model) {
        return !model.getIsVoid();
    }

    /**
     * Only CREDIT and DEBIT count; equals is called on the stored type, so a payment without a
     * type throws.
     */
    public static boolean isCardPayment(TicketPaymentBaseModel model) {
        return model.getPaymentType().equals(PaymentType.CREDIT) || model.getPaymentType().equals(PaymentType.DEBIT);
    }

    public static boolean isTicketNotVoid(TicketBaseModel model) {
        return !model.getIsVoid();
    }

    /**
     * Same test as isTicketNotVoid, kept under a separate name.
     */
    public static boolean isTicketNotVoidDaily(TicketBaseModel model) {
        return !model.getIsVoid();
    }

    /**
     * Only the three ACTIVATE_ log types count; any other type gives false.
     */
    public static boolean isGiftCardActivation(GiftCardLogModel log) {
        return log.getGiftCardLogType().equals(GiftCardLogType.ACTIVATE_NEW)
                || log.getGiftCardLogType().equals(GiftCardLogType.ACTIVATE_ADD_ON)
                || log.getGiftCardLogType().equals(GiftCardLogType.ACTIVATE_OVERWRITE);
    }

    /**
     * Tests the ticket's flag, while isItemNotVoidPayroll tests the item's own flag, so an item
     * passes both only when neither it nor its ticket is voided.
     */
    public static boolean isItemTicketNotVoidPayroll(TicketItemBaseModel item) {
        return !item.getIsTicketVoid();
    }

    /**
     * Pre-paid package items here and service packages below are the excluded types; an item with
     * no menu item type throws.
     */
    public static boolean isNotPrePaidItemPayroll(TicketItemBaseModel item) {
        return !item.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
    }

    public static boolean isNotServicePackagePayroll(TicketItemBaseModel item) {
        return !item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE);
    }

    public static boolean isItemNotVoidPayroll(TicketItemBaseModel item) {
        return !item.getIsVoid();
    }

    /**
     * Both name getters return the nickname of the item's user, so grouping or sorting by either
     * gives the same result; an item without user info throws.
     */
    public static String getItemNickName(TicketItemBaseModel singleTicketItem) {
        return singleTicketItem.getUserInfo().getNickName();
    }

    public static String getEmployeeNickName(TicketItemBaseModel singleTicketItem) {
        return singleTicketItem.getUserInfo().getNickName();
    }

    public static boolean isNotPrePaidItemSale(TicketItemBaseModel item) {
        return !item.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
    }

    public static boolean isNotServicePackageSale(TicketItemBaseModel item) {
        return !item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE);
    }

    /**
     * The ownership test is left to FohHelper.isItemOwnedBy, with the nickname passed as given.
     */
    public static boolean matchesItemFilter(String nickName, TicketItemBaseModel item) {
        return FohHelper.isItemOwnedBy(item, nickName);
    }

    public static boolean isItemNotVoidSale(TicketItemBaseModel item) {
        return !item.getIsVoid();
    }

    /**
     * Orders by ticket number, then by item name within a ticket. For example, two items on the
     * same ticket named "Cut" and "Wash" sort "Cut" first, while an item on a lower ticket comes
     * before both whatever its name.
     */
    public static int compareByTicketAndItemName(TicketItemBaseModel o1, TicketItemBaseModel o2) {
        int res = o1.getTicketNum().compareTo(o2.getTicketNum());
        if (res == 0) {
            return o1.getItemName().compareTo(o2.getItemName());
        }
        return res;
    }

    public static boolean isItemTicketNotVoidSale(TicketItemBaseModel item) {
        return !item.getIsTicketVoid();
    }

    public static boolean isPaymentTicketNotVoid(TicketPaymentBaseModel payment) {
        return !payment.getIsTicketVoid();
    }

    public static boolean isPaymentNotVoidTotal(TicketPaymentBaseModel payment) {
        return !payment.getIsVoid();
    }

    public static boolean isPaymentTicketNotVoidByType(TicketPaymentBaseModel model) {
        return !model.getIsTicketVoid();
    }

    public static boolean isPaymentNotVoid(TicketPaymentBaseModel model) {
        return !model.getIsVoid();
    }

    /**
     * Calls equals on the payment's name, so a payment with no name throws.
     */
    public static boolean hasPaymentName(String s, TicketPaymentBaseModel payment) {
        return payment.getPaymentName().equals(s);
    }

    /**
     * Each DTO gives one ticket with its parsed ticket discounts, every item that parses to
     * non-null with its discounts and requests, and every payment. Items that parse to null are
     * skipped. Items and payments of all tickets are flattened into one list each, so the
     * per-ticket grouping is not kept in these lists.
     */
    private void parse(List<TicketDtoBaseModel> ticketDtoBaseModels) {
        TicketBaseModel ticketBaseModel;
        List<TicketItemBaseModel> ticketItemBaseModels;
        TicketItemBaseModel ticketItemBaseModel;
        List<TicketDtoBaseModel> tempTicketDtoBaseModelList = new ArrayList<>();
        List<TicketBaseModel> tempTicketBaseModelList = new ArrayList<>();
        List<TicketItemBaseModel> tempTicketItemBaseModelList = new ArrayList<>();
        List<TicketPaymentBaseModel> tempTicketPaymentBaseModelList = new ArrayList<>();
        for (TicketDtoBaseModel dto : ticketDtoBaseModels) {
            ticketBaseModel = dtoMakerBl.parseTicketInfoString(dto.getTicketInfo(), dto.getChannels(), dto.getId(), dto.getUid());
            for (String discount2 : dto.getTicketDiscounts()) {
                ticketBaseModel.getTicketDiscounts().add(dtoMakerBl.parseDiscountInfoString(discount2));
            }
            ticketItemBaseModels = new ArrayList<>();
            for (ItemDtoBaseModel itemDto : dto.getTicketItems()) {
                ticketItemBaseModel = dtoMakerBl.parseTicketItemString(dto.getId(), itemDto.getItem(), dto.getChannels(), dto.getUid());
                if (ticketItemBaseModel != null) {
                    // Fresh lists hold only the discounts and requests listed in itemDto.
                    ticketItemBaseModel.setItemDiscounts(new ArrayList<>());
                    ticketItemBaseModel.setRequests(new ArrayList<>());
                    for (String discount2 : itemDto.getDiscounts()) {
                        ticketItemBaseModel.getItemDiscounts().add(dtoMakerBl.parseDiscountInfoString(discount2));
                    }
                    for (String request2 : itemDto.getRequests()) {
                        ticketItemBaseModel.getRequests().add(dtoMakerBl.parseRequestString(request2));
                    }
                    ticketItemBaseModels.add(ticketItemBaseModel);
                }
            }
            List<TicketPaymentBaseModel> payments = new ArrayList<>();
            for (String payment2 : dto.getTicketPayments()) {
                // Payments are added without the null check that items get.
                payments.add(dtoMakerBl.parseTicketPaymentString(payment2, dto.getChannels(), dto.getUid()));
            }
            tempTicketDtoBaseModelList.add(dto);
            tempTicketBaseModelList.add(ticketBaseModel);
            tempTicketItemBaseModelList.addAll(ticketItemBaseModels);
            tempTicketPaymentBaseModelList.addAll(payments);
        }
        // Fields are swapped only after every DTO has parsed, so an exception partway leaves them
        // as they were before the call.
        this.ticketDtoBaseModels = tempTicketDtoBaseModelList;
        this.ticketBaseModels = tempTicketBaseModelList;
        this.ticketItemBaseModels = tempTicketItemBaseModelList;
        this.ticketPaymentBaseModels = tempTicketPaymentBaseModelList;
    }

    /**
     * Empties the same list objects in place, so lists already returned by the getters become
     * empty too.
     */
    public void clearData() {
        ticketDtoBaseModels.clear();
        ticketBaseModels.clear();
        ticketItemBaseModels.clear();
        ticketPaymentBaseModels.clear();
        giftCardLogModels.clear();
        attendanceBaseModels.clear();
    }

    /**
     * Runs payments through four TicketJobFilter tests in order and keeps only those passing all
     * four, then sorts with code 14. The cast is unchecked because collect gives back an untyped
     * list.
     */
    public List<TicketPaymentBaseModel> getCreditCardPayments() {
        return (List<TicketPaymentBaseModel>) RetroStream.getStream(ticketPaymentBaseModels)
                .filter(new TicketJobFilter(10))
                .filter(new TicketJobFilter(11))
                .filter(new TicketJobFilter(12))
                .filter(new TicketJobFilter(13))
                .sortBy(new TicketJobFilter(14))
                .collect(Collectors.toList());
    }

    /**
     * Returns the loaded logs sorted, with no further filtering; for today they were already
     * filtered by code 1 in getData.
     */
    public List<GiftCardLogModel> getDailyGiftCardActivation() {
        return (List<GiftCardLogModel>) RetroStream.getStream(giftCardLogModels)
                .sortBy(new TicketJobFilter(0))
                .collect(Collectors.toList());
    }

    /**
     * With includeVoid, only filter 21 is applied before sort 22. Otherwise filters 23 and 24 both
     * apply, innermost first, before sort 25.
     */
    public List<TicketBaseModel> getDailyTickets(boolean includeVoid) {
        if (includeVoid) {
            return (List<TicketBaseModel>)
                    FohHelper.filterJobsD(21, RetroStream.getStream(ticketBaseModels))
                            .sortBy(new PayrollTicketPaymentPredicate(22))
                            .collect(Collectors.toList());
        }
        return (List<TicketBaseModel>)
                FohHelper.filterJobsD(24, FohHelper.filterJobsD(23, RetroStream.getStream(ticketBaseModels)))
                        .sortBy(new PayrollTicketPaymentPredicate(25))
                        .collect(Collectors.toList());
    }

    /**
     * Both dates go to Utilities.isToday to choose the source, and includeDetail is used only on
     * the repository path. Clearing first means data from an earlier range never mixes with the
     * new one.
     */
    public void getData(Date startDate, Date endDate, boolean includeDetail)
            throws IllegalAccessException, InstantiationException {
        ticketDtoBaseModels.clear();
        ticketBaseModels.clear();
        ticketItemBaseModels.clear();
        ticketPaymentBaseModels.clear();
        giftCardLogModels.clear();
        attendanceBaseModels.clear();
        if (Utilities.isToday(startDate, endDate)) {
            // Copies the lookup contents into the field lists rather than sharing the lookup's
            // lists, so later clears here leave the lookup intact.
            ticketDtoBaseModels.addAll(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketDtoBaseModels());
            ticketBaseModels.addAll(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketBaseModels());
            ticketItemBaseModels.addAll(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels());
            ticketPaymentBaseModels.addAll(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketPaymentBaseModels());
            attendanceBaseModels.addAll(POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels());

            // Only logs passing filter 1 are kept.
            List<GiftCardLogModel> logs = (List<GiftCardLogModel>)
                    RetroStream.getStream(POSApplication.lookupWrapper.getLookUpGiftCardLog().getGiftCardLogBaseModels())
                            .filter(new TicketJobFilter(1))
                            .collect(Collectors.toList());
            if (logs.size() > 0) {
                giftCardLogModels.addAll(logs);
            }
        } else {
            // parse replaces the four ticket lists with new ones built from the fetched DTOs.
            parse(ticketDtoRtRepository.getAllTickets(startDate, endDate,
                    includeDetail, POSApplication.POSApp.getUid(), POSApplication.lookupWrapper.getChannel(), true));

            // Attendance is fetched by startDate alone; endDate is not passed.
            attendanceBaseModels = attendanceRtRepository.getTodayAttendance(startDate,
                    POSApplication.POSApp.getUid(), true);
            giftCardLogModels = giftCardLogRtRepository.getDailyGiftCardActivation(startDate,
                    endDate, POSApplication.POSApp.getUid(), true);
        }
    }

    /**
     * Keeps items passing filters 2 to 6, sorts them by 7, groups by 8 and sorts the groups by 9,
     * then collapses each group into one item.
     */
    public List<TicketItemBaseModel> getEmployeePayrollItems() {
        List<Map.Entry<String, List<TicketItemBaseModel>>> ticketItemBaseModelGroup = (List<Map.Entry<String, List<TicketItemBaseModel>>>)
                RetroStream.getStream((List<TicketItemBaseModel>)
                        RetroStream.getStream(ticketItemBaseModels)
                                .filter(new TicketJobFilter(2))
                                .filter(new TicketJobFilter(3))
                                .filter(new TicketJobFilter(4))
                                .filter(new TicketJobFilter(5))
                                .filter(new TicketJobFilter(6))
                                .sortBy(new TicketJobFilter(7))
                                .collect(Collectors.toList()))
                        .groupBy(new TicketJobFilter(8))
                        .sortBy(new TicketJobFilter(9))
                        .collect(Collectors.toList());

        List<TicketItemBaseModel> tempTicketItemBaseModelList = new ArrayList<>();
        for (Map.Entry<String, List<TicketItemBaseModel>> group : ticketItemBaseModelGroup) {
            List<TicketItemBaseModel> singleGroup = group.getValue();
            if (singleGroup.size() > 0) {
                // sumTicketItems combines the group's item numbers. The result item copies only
                // user id and nickname from the group's first item, and every other field stays at
                // its TicketItemBaseModel default. For example, three items for one employee
                // become one item holding the combined numbers.
                ItemNumberBaseModel itemNumberBaseModel = sumTicketItems(singleGroup);
                TicketItemBaseModel singleTicketItemBaseModel = new TicketItemBaseModel();
                singleTicketItemBaseModel.setUserInfo(new UserInfoBaseModel());
                singleTicketItemBaseModel.getUserInfo().setId(singleGroup.get(0).getUserInfo().getId());
                singleTicketItemBaseModel.getUserInfo().setNickName(singleGroup.get(0).getUserInfo().getNickName());
                singleTicketItemBaseModel.setItemNumbers(itemNumberBaseModel);
                tempTicketItemBaseModelList.add(singleTicketItemBaseModel);
            }
        }
        return tempTicketItemBaseModelList;
    }

    /**
     * Calls nest, so the innermost filter runs first: filters 11 to 14, then only items whose
     * field 8 matches nickName, then filter 15, then a sort with ModelComparator(7).
     */
    public List<TicketItemBaseModel> getEmployeeSaleItems(String nickName) {
        return (List<TicketItemBaseModel>)
                FohHelper.filterJobsD(15, FohHelper.filterJobsByField(nickName, 8,
                        FohHelper.filterJobsD(14, FohHelper.filterJobsD(13, FohHelper.filterJobsD(12,
                                FohHelper.filterJobsD(11, RetroStream
                                        .getStream(ticketItemBaseModels))))))
                ).sorted(new ModelComparator(7)).collect(Collectors.toList());
    }

    /**
     * Returns the field list itself, not a copy; see clearData.
     */
    public List<TicketBaseModel> getTicketBaseModels() {
        return ticketBaseModels;
    }

    public List<TicketDtoBaseModel> getTicketDtoBaseModels() {
        return ticketDtoBaseModels;
    }

    public List<TicketItemBaseModel> getTicketItemBaseModels() {
        return ticketItemBaseModels;
    }

    public List<TicketPaymentBaseModel> getTicketPaymentBaseModels() {
        return ticketPaymentBaseModels;
    }

    /**
     * Filters 26, 27 and 28 run innermost first, then only payments whose field 9 matches
     * paymentName are kept, sorted by code 29.
     */
    public List<TicketPaymentBaseModel> getTicketPaymentByType(String paymentName) {
        return (List<TicketPaymentBaseModel>)
                FohHelper.filterJobsByField(paymentName, 9
                        , FohHelper.filterJobsD(28, FohHelper.filterJobsD(27, FohHelper.filterJobsD(26,
                                RetroStream.getStream(ticketPaymentBaseModels)))))
                        .sortBy(new PayrollTicketPaymentPredicate(29))
                        .collect(Collectors.toList());
    }

    /**
     * Groups the filtered payments by code 19, sorts the groups by 20, then builds one summed
     * payment per group.
     */
    public List<TicketPaymentBaseModel> getTicketPaymentTotal() {
        List<TicketPaymentBaseModel> tempTicketPaymentList = new ArrayList<>();
        List<Map.Entry<String, List<TicketPaymentBaseModel>>> ticketPaymentBaseModelGroup = (List<Map.Entry<String, List<TicketPaymentBaseModel>>>)
                FohHelper.filterJobsD(18, FohHelper.filterJobsD(17, FohHelper.filterJobsD(16,
                        RetroStream.getStream(ticketPaymentBaseModels))))
                        .groupBy(new PayrollTicketPaymentPredicate(19))
                        .sortBy(new PayrollTicketPaymentPredicate(20))
                        .collect(Collectors.toList());

        String singlePaymentName;
        TicketPaymentBaseModel singlePayment;
        List<TicketPaymentBaseModel> singleGroup;
        for (Map.Entry<String, List<TicketPaymentBaseModel>> group : ticketPaymentBaseModelGroup) {
            singlePaymentName = group.getKey();
            singleGroup = group.getValue();
            // sumPayments runs even for an empty group. The type is copied from the first payment
            // only when one exists, and the group key becomes the payment name. For example, a
            // group of two payments under one key yields a single payment with that name, the
            // first payment's type and what sumPayments returns for the pair.
            singlePayment = sumPayments(singleGroup);
            if (singleGroup.size() > 0) {
                singlePayment.setPaymentType(singleGroup.get(0).getPaymentType());
            }
            singlePayment.setPaymentName(singlePaymentName);
            tempTicketPaymentList.add(singlePayment);
        }
        return tempTicketPaymentList;
    }
}
