/*
 * Builds an in-memory map of three blank ticket models keyed by their ids, for tests that need a
 * ticket lookup. InitializeTicket only delegates to the V1 builder.
 */
package com.pelrirex.pos.unittesthelper;

import com.pelrirex.pos.model.TicketBaseModel;

import java.util.HashMap;
import java.util.UUID;

public class SetupFakeData {

    public static HashMap<String, TicketBaseModel> InitializeTicket(){
        return setupFakeTicketsV1();
    }

    public static HashMap<String, TicketBaseModel> setupFakeTicketsV1(){
        HashMap<String, TicketBaseModel> tickets = new HashMap<>();
        TicketBaseModel ticketBaseModel1 = new TicketBaseModel();
        ticketBaseModel1.setId(UUID.randomUUID().toString());
        TicketBaseModel ticketBaseModel2 = new TicketBaseModel();
        ticketBaseModel2.setId(UUID.randomUUID().toString());
        TicketBaseModel ticketBaseModel3 = new TicketBaseModel();
        // One fixed id gives tests a known key to look up. The other two ids are random UUIDs and
        // differ on every call.
        ticketBaseModel3.setId("TestId0001");
        tickets.put(ticketBaseModel1.getId(), ticketBaseModel1);
        tickets.put(ticketBaseModel2.getId(), ticketBaseModel2);
        tickets.put(ticketBaseModel3.getId(), ticketBaseModel3);
        return tickets;
    }

}
