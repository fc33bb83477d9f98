/*
 * Declares waiting-list operations: adding and changing wait items on a ticket, creating and
 * saving a list, starting a ticket from it, and updating its status and times.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;

import java.util.List;

public interface IWaitingListBl {
    void addWaitItem(TicketParm ticketParm, double price, String serviceName, String waitTitle, UserInfoBaseModel technicianUserInfo);

    /**
     * Takes the same fields as addWaitItem, plus an int index.
     */
    void changeWaitItem(TicketParm ticketParm, int index, double price, String serviceName, String waitTitle, UserInfoBaseModel technicianUserInfo);

    void createNewWaitingList(TicketParm ticketParm, CustomerInfoBaseModel nowCustomerInfoBaseModel);

    /**
     * Returns an int and also hands back a String through outParm, so callers must read both.
     */
    int saveWaitingList(List<Object> oneOrMoreModels, WaitingListBaseModel oWaitingListBaseModel, ParmOut<String> outParm);

    /**
     * The only method here declared to throw a checked Exception.
     */
    void startWaitTicket(TicketParm ticketParm, String startTicketId) throws Exception;

    WaitingListBaseModel updateWaitingList(String waitingListId, String ticketId, int ticketNumber, ServiceStatus serviceStatus);

    void updateWaitingListTime(WaitingListBaseModel oWaitingListBaseModel, ServiceStatus serviceStatus);
}
