/*
 * Keeps an in-memory cache of today's tickets, built from raw ticket DTOs, and derives the
 * dashboard's in-service rows from it. Data comes from ticketDtoRepository either as a live
 * listener, whose snapshots arrive through yourDataHasChanged, or as a one-off fetch in
 * startListener. Each DTO is parsed through dtoMakerBl into a ticket, its items and its payments.
 * These go into four lists that updateTicket, removeTicket and parseAll keep in step.
 * getInServiceTickets reads those lists to merge in-service items per ticket and append waiting or
 * finished tickets. The dashboard presenter, if one was set beforehand, is refreshed after each
 * load.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.ItemDtoBaseModel;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.InServiceDto;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import app.helpers.HelperUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.NotImplementedException;
import org.apache.commons.lang.StringUtils;

/**
 * Serves as the lookup for ticket DTOs and as the repository's callback target, so one instance
 * both owns the cache and receives its updates.
 */
public class LookUpTicketDto implements IBaseLookup<TicketDtoBaseModel>, ICallBackService<List<TicketDtoBaseModel>> {
    private final ITicketDtoRepository ticketDtoRepository;
    /**
     * The four lists below are parallel views of the same tickets. DTOs and tickets are keyed by
     * their own id; items and payments are keyed by their ticketId.
     */
    private List<TicketDtoBaseModel> ticketDtoBaseModels;
    private List<TicketItemBaseModel> ticketItemBaseModels;
    private List<TicketPaymentBaseModel> ticketPaymentBaseModels;
    private List<TicketBaseModel> ticketBaseModels;
    private final IDtoMakerBl dtoMakerBl;
    /**
     * Optional; while null, loads still update the cache but no refresh is requested.
     */
    private DashboardPresenter dashboardPresenter;

    @Inject
    public LookUpTicketDto(@Named("ticketDtoRepository") ITicketDtoRepository ticketDtoRepository, @Named("dtoMakerBl") IDtoMakerBl dtoMakerBl) {
        this.ticketDtoRepository = ticketDtoRepository;
        this.dtoMakerBl = dtoMakerBl;
        ticketDtoBaseModels = new ArrayList<>();
        ticketBaseModels = new ArrayList<>();
        ticketItemBaseModels = new ArrayList<>();
        ticketPaymentBaseModels = new ArrayList<>();
    }


    /**
     * Swaps in new empty lists instead of clearing the old ones, so lists already handed out by
     * the getters keep their former contents.
     */
    public void deleteAll() {
        ticketDtoBaseModels = new ArrayList<>();
        ticketBaseModels = new ArrayList<>();
        ticketItemBaseModels = new ArrayList<>();
        ticketPaymentBaseModels = new ArrayList<>();
    }

    @Override
    public void getAll(boolean forceReload) {
        // This lookup does not support bulk loading through this entry point; loading goes through
        // startListener instead.
        throw new NotImplementedException();
    }

    /**
     * Both branches keep only items that are not closed, whose ticket is not void, that are not
     * void themselves, and whose status is IN_SERVICE. A non-empty queueGroupId also requires the
     * item's attendance queue group id to equal it. An empty or null id means all groups.
     */
    public List<InServiceDto> getCurrentInServiceItemByQueueGroup(String queueGroupId) {
        List<InServiceDto> list = new ArrayList<>();

        List<TicketItemBaseModel> items = TextUtils.isEmpty(queueGroupId) ?
                RetroStream.getStream(ticketItemBaseModels).filter(LookUpTicketDto::isItemNotClosed).filter(LookUpTicketDto::isItemTicketNotVoid).filter(LookUpTicketDto::isItemNotVoid).filter(LookUpTicketDto::isItemInService).collect(Collectors.toList())
                : RetroStream.getStream(ticketItemBaseModels).filter(LookUpTicketDto::isItemNotClosedCheck).filter(LookUpTicketDto::isItemTicketActive).filter(LookUpTicketDto::isItemNotVoidFlag).filter(f -> isItemInQueueGroup(queueGroupId, f)).filter(LookUpTicketDto::hasItemInServiceStatus).collect(Collectors.toList());


        for (TicketItemBaseModel model : items) {
            InServiceDto dto = new InServiceDto();
            dto.setTicketId(model.getTicketId());
            dto.setTicketNum(model.getTicketNum());
            dto.setItemName(model.getItemName());
            // The row total adds the item's rolled-up item discount and its ticket discount share
            // back onto its total amount; for example, 40 + 5 + 3 gives 48.
            dto.setTotalAmount(model.getItemNumbers().getTotalAmount() + model.getItemNumbers().getRollUpItemDiscountAmount() + model.getItemNumbers().getTicketDiscountTotalAmount());
            dto.setServiceStartTime(model.getServiceStartTime());
            dto.setServiceEndTime(model.getServiceEndTime());
            dto.setDuration(model.getDuration());
            dto.setFromStationNum(model.getFromStationNum());

            // Planned end is start plus the booked minutes; for example, 10:00 with a duration of
            // 45 gives 10:45. The running duration comes from DateUtils.subtractDateToMinutes
            // applied to the current time and that end.
            Date endTime = DateUtils.add(dto.getServiceStartTime(), Calendar.MINUTE, dto.getDuration());
            dto.setRunningDuration(DateUtils.subtractDateToMinutes(DateUtils.now(), endTime));

            dto.setServiceStatus(model.getServiceStatus());
            dto.setIsReturn(model.getIsReturn());
            dto.setQueueGroupId(model.getAttendanceInfo().getQueueGroupId());
            dto.setAppointmentId(model.getAppointmentId());
            dto.setIsPaid(model.getIsPaid());
            dto.setUserId(model.getUserInfo().getId());
            dto.setNickName(model.getUserInfo().getNickName());
            dto.setCustomerId(model.getCustomerInfo().getId());
            // Trimming drops the separator when one name part is empty; for example, "Ann" and ""
            // give "Ann".
            dto.setCustomerName(String.format("%s %s", model.getCustomerInfo().getFirstName(), model.getCustomerInfo().getLastName()).trim());

            // key: user id;ticket id;ticket number;is return
            dto.setGroupField(String.format("%s;%s;%s;%s", model.getUserInfo().getId(), dto.getTicketId(), dto.getTicketNum(), dto.getIsReturn()));

            // getInServiceTickets splits the group field on ';' and reads positions 1 to 3 back as
            // ticket id, ticket number and return flag, so those values must not themselves
            // contain ';'.
            list.add(dto);
        }

        return list;
    }

    /**
     * Builds one row per (user, ticket, return flag) group of in-service items from every queue
     * group, then adds one row per waiting or done ticket. In-service rows therefore come before
     * waiting and done rows in the result.
     */
    public List<InServiceDto> getInServiceTickets() {
        List<InServiceDto> list = new ArrayList<>();

        List<Map.Entry<String, List<InServiceDto>>> entries = RetroStream.getStream(getCurrentInServiceItemByQueueGroup("")).groupBy(InServiceDto::getGroupField).collect(Collectors.toList());

        for (Map.Entry<String, List<InServiceDto>> key : entries) {
            // Decodes the group key built in getCurrentInServiceItemByQueueGroup; for example,
            // "u1;t9;42;false" yields ticket id "t9", number 42 and isReturn false.
            String ticketId = key.getKey().split(";")[1];
            int ticketNum = Integer.parseInt(key.getKey().split(";")[2]);
            boolean isReturn = Boolean.parseBoolean(key.getKey().split(";")[3]);

            // The ticket owner comes from the cached ticket with this id. If none is cached, both
            // owner fields stay empty strings.
            List<TicketBaseModel> find = RetroStream.getStream(ticketBaseModels).filter(f -> isTicketWithId(ticketId, f)).collect(Collectors.toList());
            String ticketOwnerUserId = "";
            String ticketOwnerNickName = "";
            if (find.size() > 0) {
                ticketOwnerUserId = find.get(0).getUserInfo().getId();
                ticketOwnerNickName = find.get(0).getUserInfo().getNickName();
            }


            List<InServiceDto> localInServiceDtos = key.getValue();

            // A group holding several items is collapsed into a single summary row. A one-item
            // group reuses its item row as is.
            if (localInServiceDtos.size() > 1) {
                // Totals and durations are summed across the group; for example, items of 30 and
                // 45 minutes give a duration of 75.
                double totalAmount = RetroStream.getStream(localInServiceDtos).collect(Collectors.summingDouble(InServiceDto::getTotalAmount));
                int duration = RetroStream.getStream(localInServiceDtos).collect(Collectors.summingInt(InServiceDto::getDuration));


                // Sorting by service start time makes index 0 the earliest-started item. The start
                // time, station, item name and user fields are taken from that item.
                List<InServiceDto> sortedDtos = RetroStream.getStream(localInServiceDtos).sortBy(InServiceDto::getServiceStartTime).collect(Collectors.toList());

                // One '*' is prefixed per merged item; for example, three items whose earliest is
                // "Cut" give "*** Cut".
                String itemName = String.format("%s %s", StringUtils.repeat("*", localInServiceDtos.size()), sortedDtos.get(0).getItemName());
                int fromStationNum = sortedDtos.get(0).getFromStationNum();
                Date startTime = sortedDtos.get(0).getServiceStartTime(); // first
                Date endTime = ((InServiceDto) HelperUtils.getFromEnd(sortedDtos, 1)).getServiceEndTime(); // last
                String queueGroupId = ((InServiceDto) HelperUtils.getFromEnd(sortedDtos, 1)).getQueueGroupId();
                String appointmnetId = ((InServiceDto) HelperUtils.getFromEnd(sortedDtos, 1)).getAppointmentId();
                boolean isPaid = ((InServiceDto) HelperUtils.getFromEnd(sortedDtos, 1)).getIsPaid();


                // Only the multi-item path falls back to the earliest item's user when no cached
                // ticket supplied an owner.
                if (TextUtils.isEmpty(ticketOwnerUserId))
                    ticketOwnerUserId = sortedDtos.get(0).getUserId();

                if (TextUtils.isEmpty(ticketOwnerNickName))
                    ticketOwnerNickName = sortedDtos.get(0).getNickName();

                // Copies into locals that are never reassigned, because the anonymous initializer
                // below can only capture effectively final variables. ticketOwnerUserId and
                // ticketOwnerNickName are reassigned above, so they cannot be captured directly.
                String finalTicketOwnerUserId = ticketOwnerUserId;
                String finalTicketOwnerNickName = ticketOwnerNickName;

                // Creates an anonymous subclass of InServiceDto and fills it in an instance
                // initializer, so these rows have a different runtime class than plain
                // InServiceDto objects.
                InServiceDto dto = new InServiceDto() {
                    {
                        setTicketId(ticketId);
                        setAppointmentId(appointmnetId);
                        setTicketNum(ticketNum);
                        setItemName(itemName);
                        setTotalAmount(totalAmount);
                        setServiceStartTime(startTime);
                        setServiceEndTime(endTime);
                        setDuration(duration);

                        // This local shadows the outer endTime. The running duration uses start
                        // plus the summed duration, for example 10:00 + 75 = 11:15, while the
                        // service end time set above comes from the outer variable.
                        Date endTime = DateUtils.add(startTime, Calendar.MINUTE, duration);
                        setRunningDuration(DateUtils.subtractDateToMinutes(DateUtils.now(), endTime));
                        // Fixed to IN_SERVICE, since every merged item passed the in-service
                        // filter.
                        setServiceStatus(ServiceStatus.IN_SERVICE);
                        setIsReturn(isReturn);
                        setQueueGroupId(queueGroupId);
                        setIsPaid(isPaid);
                        setUserId(sortedDtos.get(0).getUserId());
                        setCustomerId(sortedDtos.get(0).getCustomerId());
                        setNickName(sortedDtos.get(0).getNickName());
                        setCustomerName(sortedDtos.get(0).getCustomerName());
                        setIsPicLoaded(false);
                        setFromStationNum(fromStationNum);
                        setTicketOwnerUserId(finalTicketOwnerUserId);
                        setTicketOwnerNickName(finalTicketOwnerNickName);
                    }
                };
                list.add(dto);
            } else {
                // The cached item row is changed in place. Its owner fields may be empty strings
                // when no matching ticket is cached.
                localInServiceDtos.get(0).setTicketOwnerUserId(ticketOwnerUserId);
                localInServiceDtos.get(0).setTicketOwnerNickName(ticketOwnerNickName);
                list.add(localInServiceDtos.get(0));
            }


        }


        // Waiting and done rows come from the ticket-level in-service info, not from items. Closed
        // and void tickets are excluded.
        List<TicketBaseModel> servicesInWait = RetroStream.getStream(ticketBaseModels).filter(LookUpTicketDto::isTicketWaitingOrDone).filter(LookUpTicketDto::isTicketNotClosed).filter(LookUpTicketDto::isTicketNotVoid).collect(Collectors.toList());




        for (TicketBaseModel model : servicesInWait) {
            InServiceDto dto = new InServiceDto() {
                {
                    setTicketId(model.getId());
                    setAppointmentId(model.getAppointmentId());
                    setTicketNum(model.getTicketNum());

                    setItemName(model.getInServiceInfo().getItemName());
                    // The ticket total has its rolled-up ticket discount amount and that
                    // discount's tax added back.
                    setTotalAmount(model.getTicketTotals().getTotal() + model.getTicketTotals().getRollUpTicketDiscountAmount() + model.getTicketTotals().getRollUpTicketDiscountTax());
                    // For WAIT the elapsed minutes run from ticket creation to now. For DONE they
                    // run from creation to the recorded service end, which fixes the value once
                    // service has ended. The argument order here is earlier time first, unlike the
                    // planned-end calculation for item rows.
                    if (model.getInServiceInfo().getServiceStatus().equals(ServiceStatus.WAIT)) {
                        setServiceStartTime(model.getCreateTime());
                        setRunningDuration(DateUtils.subtractDateToMinutes(model.getCreateTime(), DateUtils.now()));
                    } else {
                        setServiceStartTime(model.getCreateTime());
                        setRunningDuration(DateUtils.subtractDateToMinutes(model.getCreateTime(), model.getInServiceInfo().getServiceEndTime()));
                    }
                    setServiceEndTime(model.getInServiceInfo().getServiceEndTime());
                    setDuration(model.getInServiceInfo().getTotalMinutes());
                    setServiceStatus(model.getInServiceInfo().getServiceStatus());
                    setIsReturn(model.getIsReturn());
                    setQueueGroupId(model.getAttendanceInfo().getQueueGroupId());
                    setIsPaid(model.getIsPaid());
                    setUserId(model.getUserInfo().getId());
                    setCustomerId(model.getCustomerInfo().getId());
                    setNickName(model.getUserInfo().getNickName());
                    setCustomerName(String.format("%s %s", model.getCustomerInfo().getFirstName(), model.getCustomerInfo().getLastName()).trim());
                    setIsPicLoaded(false);
                    setFromStationNum(model.getFromStationNum());
                    // Owner fields are the ticket's own user, with no fallback needed.
                    setTicketOwnerUserId(model.getUserInfo().getId());
                    setTicketOwnerNickName(model.getUserInfo().getNickName());
                }
            };

            list.add(dto);
        }

        return list;
    }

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

    @Override
    public void killListener() {
        // Detaches the repository listener. yourDataHasChanged also calls this when the repository
        // reports an error.
        ticketDtoRepository.removeListener();
    }

    /**
     * Drops every cached entry for one ticket id across all four lists. Items and payments match
     * on ticketId, DTOs and tickets on their own id. An exception is only shown as a toast, and
     * lists already processed stay modified.
     */
    public void removeTicket(String id) {
        try {
            List<TicketDtoBaseModel> findId = RetroStream.getStream(ticketDtoBaseModels).filter(f -> isDtoWithIdToRemove(id, f)).collect(Collectors.toList());

            if (findId.size() > 0) {
                ticketDtoBaseModels.removeAll(findId);
            }

            List<TicketBaseModel> findTicketId = RetroStream.getStream(ticketBaseModels).filter(f -> isTicketIdMatch(id, f)).collect(Collectors.toList());

            if (findTicketId.size() > 0) {
                ticketBaseModels.removeAll(findTicketId);
            }

            List<TicketItemBaseModel> findItemId = RetroStream.getStream(ticketItemBaseModels).filter(f -> isItemForTicket(id, f)).collect(Collectors.toList());

            if (findItemId.size() > 0) {
                ticketItemBaseModels.removeAll(findItemId);
            }

            List<TicketPaymentBaseModel> findPayId = RetroStream.getStream(ticketPaymentBaseModels).filter(f -> isPaymentForTicket(id, f)).collect(Collectors.toList());

            if (findPayId.size() > 0) {
                ticketPaymentBaseModels.removeAll(findPayId);
            }
        } catch (Exception e) {
            ToastService.postToastMessage(e.toString());
        }
    }

    public void setDashboardPresenter(DashboardPresenter dashboardPresenter) {
        this.dashboardPresenter = dashboardPresenter;
    }

    /**
     * With isForDashboard, registers this object as a live listener from startDate, and data then
     * arrives through yourDataHasChanged. Otherwise it fetches today's tickets once, replaces the
     * whole cache through parseAll, and refreshes the presenter. Both paths are scoped to the
     * current app uid, and failures are shown only as a toast.
     */
    public void startListener(Date startDate, boolean isForDashboard) {
        try {
            if (isForDashboard) {
                ticketDtoRepository.setListener(this, TicketDtoBaseModel.class, startDate, POSApplication.POSApp.getUid());
            } else {
                List<TicketDtoBaseModel> list = ticketDtoRepository.getTodayTickets(startDate, POSApplication.POSApp.getUid());
                parseAll(list);
                if (dashboardPresenter != null) {
                    dashboardPresenter.refreshInServiceList();
                }
            }
        } catch (Exception e) {
            ToastService.postToastMessage(e.getMessage());
        }
    }

    @Override
    public TicketDtoBaseModel getItem(String id) throws Exception {
        try {
            List<TicketDtoBaseModel> findId = RetroStream.getStream(ticketDtoBaseModels).filter(f -> isDtoWithId(id, f)).collect(Collectors.toList());
            return findId.size() > 0 ? findId.get(0) : null;
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    @Override
    public void yourDataHasChanged(List<TicketDtoBaseModel> list, DocumentChange.Type type, boolean isInitial, String error) {
        if (!TextUtils.isEmpty(error)) {
            try {
                killListener();
                ToastService.postToastMessage(this.getClass().getName().concat(" - yourDataHasChanged"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (isInitial) {
                parseAll(list);
            } else {
                parseSingle(list, type);
            }

            if (dashboardPresenter != null) {
                dashboardPresenter.refreshInServiceList();
            }
        }
    }

    /**
     * ADDED and MODIFIED both go through updateTicket, which removes before adding, so a repeated
     * ADDED does not duplicate a ticket. REMOVED drops the ticket, and any other change type is
     * ignored.
     */
    private void parseSingle(List<TicketDtoBaseModel> list, DocumentChange.Type type) {
        for (TicketDtoBaseModel dtoBaseModel : list) {
            switch (type) {
                case ADDED:
                    this.updateTicket(dtoBaseModel);
                    break;
                case REMOVED:
                    this.removeTicket(dtoBaseModel.getId());
                    break;
                case MODIFIED:
                    this.updateTicket(dtoBaseModel);
                    break;
            }
        }
    }

    /**
     * Removes any existing entries for the ticket, parses the ticket into local lists, and appends
     * to the cache only after all parsing succeeded. If parsing throws, the old entries are
     * already removed, nothing new is added, and only a toast is shown.
     */
    public void updateTicket(TicketDtoBaseModel dto) {
        try {
            removeTicket(dto.getId());
            TicketBaseModel model = dtoMakerBl.parseTicketInfoString(dto.getTicketInfo(), dto.getChannels(), dto.getId(), dto.getUid());

            //parse discounts
            for (String string : dto.getTicketDiscounts()) {
                DiscountInfoBaseModel d = dtoMakerBl.parseDiscountInfoString(string);
                model.getTicketDiscounts().add(d);
            }

            List<TicketItemBaseModel> items = new ArrayList<>();
            //parse ticket items
            for (ItemDtoBaseModel string : dto.getTicketItems()) {
                // A null result from the item parser skips that item, along with its discounts and
                // requests.
                TicketItemBaseModel m = dtoMakerBl.parseTicketItemString(dto.getId(), string.getItem(), dto.getChannels(), dto.getUid());

                if (m != null) {
                    // Fresh lists replace whatever the parser set, so each item holds only the
                    // discounts and requests listed in this DTO entry.
                    m.setItemDiscounts(new ArrayList<DiscountInfoBaseModel>());
                    m.setRequests(new ArrayList<RequestInfoBaseModel>());

                    for (String d : string.getDiscounts()) {
                        DiscountInfoBaseModel di = dtoMakerBl.parseDiscountInfoString(d);
                        m.getItemDiscounts().add(di);
                    }

                    for (String r : string.getRequests()) {
                        RequestInfoBaseModel ri = dtoMakerBl.parseRequestString(r);
                        m.getRequests().add(ri);
                    }

                    items.add(m);
                }
            }

            List<TicketPaymentBaseModel> items2 = new ArrayList<>();
            //parse payments
            for (String string : dto.getTicketPayments()) {
                TicketPaymentBaseModel m = dtoMakerBl.parseTicketPaymentString(string, dto.getChannels(), dto.getUid());
                items2.add(m);
            }


            // The four appends run together so that a ticket, its DTO, items and payments enter
            // the cache as one unit.
            ticketDtoBaseModels.add(dto);
            ticketBaseModels.add(model);
            ticketItemBaseModels.addAll(items);
            ticketPaymentBaseModels.addAll(items2);

        } catch (Exception e) {
            ToastService.postToastMessage(e.toString());
        }

    }

    /**
     * Parses every DTO into new lists and swaps them in at the end, replacing the cache
     * completely. A DTO that throws is skipped with a toast and adds nothing to any list, while
     * the remaining DTOs still load.
     */
    private void parseAll(List<TicketDtoBaseModel> list) {
        List<TicketDtoBaseModel> listTicketDto = new ArrayList<>();
        List<TicketBaseModel> listTicket = new ArrayList<>();
        List<TicketItemBaseModel> listItems = new ArrayList<>();
        List<TicketPaymentBaseModel> listPayments = new ArrayList<>();

        for (TicketDtoBaseModel dto : list) {

            try {
                //parse ticket info
                TicketBaseModel model = dtoMakerBl.parseTicketInfoString(dto.getTicketInfo(), dto.getChannels(), dto.getId(), dto.getUid());

                //parse discounts
                for (String string : dto.getTicketDiscounts()) {
                    DiscountInfoBaseModel d = dtoMakerBl.parseDiscountInfoString(string);
                    model.getTicketDiscounts().add(d);
                }

                List<TicketItemBaseModel> items = new ArrayList<>();
                //parse ticket items
                for (ItemDtoBaseModel string : dto.getTicketItems()) {
                    TicketItemBaseModel m = dtoMakerBl.parseTicketItemString(dto.getId(), string.getItem(), dto.getChannels(), dto.getUid());
                    if (m != null) {

                        m.setItemDiscounts(new ArrayList<DiscountInfoBaseModel>());
                        m.setRequests(new ArrayList<RequestInfoBaseModel>());

                        for (String d : string.getDiscounts()) {
                            DiscountInfoBaseModel di = dtoMakerBl.parseDiscountInfoString(d);
                            m.getItemDiscounts().add(di);
                        }

                        for (String r : string.getRequests()) {
                            RequestInfoBaseModel ri = dtoMakerBl.parseRequestString(r);
                            m.getRequests().add(ri);
                        }
                        items.add(m);
                    }
                }

                List<TicketPaymentBaseModel> items2 = new ArrayList<>();
                //parse payments
                for (String string : dto.getTicketPayments()) {
                    TicketPaymentBaseModel m = dtoMakerBl.parseTicketPaymentString(string, dto.getChannels(), dto.getUid());
                    items2.add(m);
                }

                listTicketDto.add(dto);
                listTicket.add(model);
                listItems.addAll(items);
                listPayments.addAll(items2);
            } catch (Exception e) {
                ToastService.postToastMessage(e.toString());
            }
        }

        // Readers still holding the previous lists from the getters do not see this reload.
        ticketDtoBaseModels = listTicketDto;
        ticketBaseModels = listTicket;
        ticketItemBaseModels = listItems;
        ticketPaymentBaseModels = listPayments;
    }


    /**
     * Private id and flag checks follow; the public wrappers further down are what the stream
     * filters reference. Several pairs perform the identical check.
     */
    private static boolean lambdaDtoIdMatches(String id, TicketDtoBaseModel f) {
        return f.getId().equals(id);
    }

    private static boolean lambdaDtoIdEquals(String id, TicketDtoBaseModel f) {
        return f.getId().equals(id);
    }

    private static boolean lambdaTicketIdEquals(String id, TicketBaseModel f) {
        return f.getId().equals(id);
    }

    private static boolean lambdaItemTicketIdEquals(String id, TicketItemBaseModel f) {
        return f.getTicketId().equals(id);
    }

    private static boolean lambdaPaymentTicketIdEquals(String id, TicketPaymentBaseModel f) {
        return f.getTicketId().equals(id);
    }

    private static boolean lambdaTicketWaitingOrDone(TicketBaseModel model) {
        // True only for WAIT or DONE, the two ticket statuses shown in the waiting part of
        // getInServiceTickets.
        return model.getInServiceInfo().getServiceStatus().equals(ServiceStatus.WAIT) || model.getInServiceInfo().getServiceStatus().equals(ServiceStatus.DONE);
    }

    private static boolean lambdaTicketNotVoid(TicketBaseModel model) {
        return !model.getIsVoid();
    }

    private static boolean lambdaTicketNotClosed(TicketBaseModel model) {
        return !model.getIsClose();
    }

    private static boolean lambdaTicketIdMatches(String id, TicketBaseModel model) {
        return model.getId().equals(id);
    }

    private static boolean lambdaItemNotVoid(TicketItemBaseModel model) {
        return !model.getIsVoid();
    }

    private static boolean lambdaItemVoidFlagAbsent(TicketItemBaseModel model) {
        return !model.getIsVoid();
    }

    private static boolean lambdaItemInService(TicketItemBaseModel model) {
        return model.getServiceStatus().equals(ServiceStatus.IN_SERVICE);
    }

    private static boolean lambdaItemTicketNotVoid(TicketItemBaseModel model) {
        return !model.getIsTicketVoid();
    }

    private static boolean lambdaItemStatusInService(TicketItemBaseModel model) {
        return model.getServiceStatus().equals(ServiceStatus.IN_SERVICE);
    }

    /**
     * Compares the item's attendance queue group id against the requested id, using equals on the
     * item's value.
     */
    private static boolean lambdaItemQueueGroupEquals(String queueGroupId,TicketItemBaseModel model) {
        return model.getAttendanceInfo().getQueueGroupId().equals(queueGroupId);
    }

    private static boolean lambdaItemNotClosed(TicketItemBaseModel model) {
        return !model.getIsClose();
    }
    private static boolean lambdaItemOpen(TicketItemBaseModel model) {
        return !model.getIsClose();
    }

    private static boolean lambdaItemTicketActive(TicketItemBaseModel model) {
        return !model.getIsTicketVoid();
    }

    /**
     * Used by getItem to find a DTO by id.
     */
    public static boolean isDtoWithId(String id, TicketDtoBaseModel model) {
        return lambdaDtoIdMatches(id, model);
    }

    public static boolean isTicketNotClosed(TicketBaseModel model) {
        return lambdaTicketNotClosed(model);
    }

    public static boolean isItemNotVoid(TicketItemBaseModel model) {
        return lambdaItemNotVoid(model);
    }

    public static boolean isItemTicketNotVoid(TicketItemBaseModel model) {
        return lambdaItemTicketNotVoid(model);
    }

    public static boolean isItemNotClosed(TicketItemBaseModel model) {
        return lambdaItemNotClosed(model);
    }

    /**
     * Matches payments to a ticket by the payment's ticketId; removeTicket uses it.
     */
    public static boolean isPaymentForTicket(String id, TicketPaymentBaseModel model) {
        return lambdaPaymentTicketIdEquals(id, model);
    }

    public static boolean isTicketWithId(String id, TicketBaseModel model) {
        return lambdaTicketIdMatches(id, model);
    }

    public static boolean isTicketNotVoid(TicketBaseModel model) {
        return lambdaTicketNotVoid(model);
    }

    public static boolean isItemTicketActive(TicketItemBaseModel model) {
        return lambdaItemTicketActive(model);
    }

    public static boolean isDtoWithIdToRemove(String id, TicketDtoBaseModel model) {
        return lambdaDtoIdEquals(id, model);
    }
    /**
     * Used together with isTicketNotClosed and isTicketNotVoid to select the waiting and done
     * rows.
     */
    public static boolean isTicketWaitingOrDone(TicketBaseModel model) {
        return lambdaTicketWaitingOrDone(model);
    }

    /**
     * Same check as isItemNotVoid; the queue-group branch of the item filter uses this name.
     */
    public static boolean isItemNotVoidFlag(TicketItemBaseModel model) {
        return lambdaItemVoidFlagAbsent(model);
    }

    public static boolean isItemNotClosedCheck(TicketItemBaseModel model) {
        return lambdaItemOpen(model);
    }


    public static boolean isItemInService(TicketItemBaseModel model) {
        return lambdaItemInService(model);
    }
    public static boolean hasItemInServiceStatus(TicketItemBaseModel model) {
        return lambdaItemStatusInService(model);
    }

    /**
     * Binds the requested queue group id in the filtered branch of
     * getCurrentInServiceItemByQueueGroup.
     */
    public static boolean isItemInQueueGroup(String id, TicketItemBaseModel model) {
        return lambdaItemQueueGroupEquals(id, model);
    }

    /**
     * Matches items to a ticket by ticketId, so removeTicket drops all of a ticket's items at
     * once.
     */
    public static boolean isItemForTicket(String id, TicketItemBaseModel model) {
        return lambdaItemTicketIdEquals(id, model);
    }

    public static boolean isTicketIdMatch(String id, TicketBaseModel model) {
        return lambdaTicketIdEquals(id, model);
    }
}
