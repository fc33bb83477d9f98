package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.model.RTBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketDtoModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The Realtime Database copy of a store's tickets, at uid/TicketDtoModel/id. Tickets are handed out
 * in their Firestore form (TicketDtoBaseModel), filed under the store's uid and channel.
 */
public class TicketDtoRtRepository extends RealTimeBaseRepository implements ITicketDtoRtRepository {

    @Inject
    public TicketDtoRtRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                                 @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                                 @Named("internetConnection") boolean isInternetOn) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    /**
     * The tickets of the business dates from startDate to endDate, both included. Without
     * withVoid, void tickets are left out.
     */
    @Override
    public List<TicketDtoBaseModel> getAllTickets(Date startDate, Date endDate, boolean withVoid, String uid, String channel, boolean getFromCache) {
        List<TicketDtoBaseModel> tickets = new ArrayList<>();
        for (TicketDtoModel ticket : readByBusinessDate(startDate, endDate, uid, !getFromCache)) {
            if (withVoid || !ticket.getIsVoid()) {
                tickets.add(toTicketDto(ticket, uid, channel));
            }
        }
        return tickets;
    }

    /**
     * The stored records of the business dates from businessDate to endDate, both included, as
     * they are kept in the Realtime Database.
     */
    @Override
    public List<TicketDtoModel> getRealtimeReconcileTickets(Date businessDate, Date endDate, String uid, String channel, boolean fromServer) {
        return readByBusinessDate(businessDate, endDate, uid, fromServer);
    }

    /**
     * The customer's tickets.
     */
    @Override
    public List<TicketDtoBaseModel> getCustomerItems(String customerId, String uid, String channel) {
        List<TicketDtoBaseModel> tickets = new ArrayList<>();
        for (TicketDtoModel ticket : RealTimeQueries.read(RealTimeQueries.collection(this, uid, TicketDtoModel.class)
                .orderByChild("customerId")
                .equalTo(customerId), TicketDtoModel.class, isInternetOn)) {
            tickets.add(toTicketDto(ticket, uid, channel));
        }
        return tickets;
    }

    /**
     * Every ticket of the business dates from businessDate to endDate, both included.
     */
    @Override
    public List<TicketDtoBaseModel> getReconcileTickets(Date businessDate, Date endDate, String uid, String channel, boolean fromServer) {
        List<TicketDtoBaseModel> tickets = new ArrayList<>();
        for (TicketDtoModel ticket : readByBusinessDate(businessDate, endDate, uid, fromServer)) {
            tickets.add(toTicketDto(ticket, uid, channel));
        }
        return tickets;
    }

    @Override
    public void delete(Object model, String uid) {
        super.delete((RTBaseModel) model, uid);
    }

    private List<TicketDtoModel> readByBusinessDate(Date startDate, Date endDate, String uid, boolean fromServer) {
        return RealTimeQueries.read(RealTimeQueries.collection(this, fromServer, uid, TicketDtoModel.class)
                .orderByChild("businessDateNum")
                .startAt(startDate.getTime())
                .endAt(endDate.getTime()), TicketDtoModel.class, isInternetOn);
    }

    /**
     * The Firestore form of a stored ticket: the fields that DtoMakerBl.convertToRealTimeTicketDto
     * copies, back again, with the store's uid and channel.
     */
    private static TicketDtoBaseModel toTicketDto(TicketDtoModel ticket, String uid, String channel) {
        TicketDtoBaseModel ticketDto = new TicketDtoBaseModel();
        ticketDto.setId(ticket.getId());
        ticketDto.setUid(new ArrayList<>(Collections.singletonList(uid)));
        ticketDto.setChannels(channel);
        ticketDto.setBusinessDate(new Date(ticket.getBusinessDateNum().longValue()));
        ticketDto.setTicketNum(ticket.getTicketNum());
        ticketDto.setCustomerId(ticket.getCustomerId());
        ticketDto.setFromStationNum(ticket.getFromStationNum());
        ticketDto.setIsVoid(ticket.getIsVoid());
        ticketDto.setIsClose(ticket.getIsClose());
        ticketDto.setIsReturn(ticket.getIsReturn());
        ticketDto.setTicketInfo(ticket.getTicketInfo());
        ticketDto.setTicketDiscounts(orEmpty(ticket.getTicketDiscounts()));
        ticketDto.setTicketItems(orEmpty(ticket.getTicketItems()));
        ticketDto.setTicketPayments(orEmpty(ticket.getTicketPayments()));
        ticketDto.setServicePicUrl(ticket.getServicePicUrl());
        return ticketDto;
    }

    /**
     * The database keeps no empty lists, so a list that was empty is read back as null.
     */
    private static <E> List<E> orEmpty(List<E> list) {
        return list == null ? new ArrayList<>() : list;
    }
}
