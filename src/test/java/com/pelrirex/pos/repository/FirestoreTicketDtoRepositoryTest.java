/*
 * Saves tickets through FirestoreTicketDtoRepository on the app's Firestore and reads them back.
 * One test saves a ticket with an item, its discount and a payment, all stored as strings, and
 * checks each field after reading it by id. The other saves a batch that mixes dates, open, voided
 * and closed tickets and another store's ticket. It then checks the store's earliest ticket and
 * the closed tickets of a date range in their returned order. Each repository call runs through
 * DataFixture.inBackground, which hands back its result.
 */
package com.pelrirex.pos.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ItemDtoBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.testsupport.DataFixture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;


/**
 * Tickets in Firestore through the app's ticket repository, built as the repository module builds
 * it on the database FirestoreManager gives the app.
 */
@RunWith(RobolectricTestRunner.class)
public class FirestoreTicketDtoRepositoryTest {
    private DataFixture store;
    private FirestoreTicketDtoRepository repository;

    @Before
    public void connect() {
        store = DataFixture.newStore();
        FirebaseFirestore database = POSApplication.POSApp.getFirestoreDatabase();
        // Fails early if the app has no Firestore handle, before the repository is built on it.
        assertNotNull(database);
        repository = new FirestoreTicketDtoRepository(database, POSApplication.POSApp.getIsInternetOn());
    }

    /**
     * The uid can name another store while the channel stays the fixture's; the customer id is
     * derived from the number, e.g. 7 gives "customer-7".
     */
    private TicketDtoBaseModel ticket(String uid, int number, Date businessDate, boolean closed) {
        TicketDtoBaseModel ticket = new TicketDtoBaseModel();
        ticket.getUid().add(uid);
        ticket.setChannels(store.channel);
        ticket.setTicketNum(number);
        ticket.setBusinessDate(businessDate);
        ticket.setIsClose(closed);
        ticket.setCustomerId("customer-" + number);
        return ticket;
    }

    private static Date day(int dayOfMonth) {
        return DateUtils.getDate(2026, Calendar.MARCH, dayOfMonth, 0, 0, 0);
    }

    @Test
    public void savedTicketReadsBackWithItsItemsAndPayments() {
        TicketDtoBaseModel ticket = ticket(store.uid, 7, day(10), true);
        ItemDtoBaseModel item = new ItemDtoBaseModel();
        // Pipe-separated strings are stored exactly as given and must read back unchanged.
        item.setItem("item|Pedicure|35.0");
        item.getDiscounts().add("discount|-5.0");
        ticket.getTicketItems().add(item);
        ticket.getTicketPayments().add("payment|Cash|30.0");

        String id = DataFixture.inBackground(() -> repository.save(ticket, store.channel, store.uid));
        // The id returned by save starts with the channel and a dot.
        assertTrue(id, id.startsWith(store.channel + "."));

        List<TicketDtoBaseModel> found = DataFixture.inBackground(() -> repository.getTicket(id, store.uid));
        assertEquals(1, found.size());
        TicketDtoBaseModel read = found.get(0);
        assertEquals(id, read.getId());
        assertEquals(7, (int) read.getTicketNum());
        assertEquals(day(10), read.getBusinessDate());
        assertTrue(read.getIsClose());
        assertEquals("customer-7", read.getCustomerId());
        assertEquals("item|Pedicure|35.0", read.getTicketItems().get(0).getItem());
        assertEquals(Arrays.asList("discount|-5.0"), read.getTicketItems().get(0).getDiscounts());
        assertEquals(Arrays.asList("payment|Cash|30.0"), read.getTicketPayments());
    }

    @Test
    public void earliestTicketAndClosedTicketsOfARangeComeInOrder() {
        TicketDtoBaseModel a = ticket(store.uid, 1, day(11), true);
        TicketDtoBaseModel b = ticket(store.uid, 5, day(10), true);
        TicketDtoBaseModel c = ticket(store.uid, 2, day(10), true);
        TicketDtoBaseModel open = ticket(store.uid, 3, day(10), false);
        TicketDtoBaseModel voided = ticket(store.uid, 4, day(10), true);
        voided.setIsVoid(true);
        TicketDtoBaseModel later = ticket(store.uid, 1, day(12), true);
        TicketDtoBaseModel earliest = ticket(store.uid, 9, day(8), false);
        // A ticket under another uid; its day-1 date would make it the earliest if the uid were
        // ignored.
        TicketDtoBaseModel otherStore = ticket("another-store", 1, day(1), true);
        List<Object> tickets = new ArrayList<>(Arrays.asList(a, b, c, open, voided, later, earliest, otherStore));
        DataFixture.inBackground(() -> repository.saveBatch(tickets, store.channel, store.uid, false));

        List<TicketDtoBaseModel> first = DataFixture.inBackground(() -> repository.getFirstTicket(store.uid));
        assertEquals(1, first.size());
        // Day 8 is the earliest date for this uid, so that ticket is returned even though it is
        // still open.
        assertEquals(earliest.getId(), first.get(0).getId());

        List<TicketDtoBaseModel> closed = DataFixture.inBackground(
                () -> repository.getAllTickets(day(10), day(11), true, false, store.uid));
        List<String> ids = new ArrayList<>();
        for (TicketDtoBaseModel t : closed) {
            ids.add(t.getId());
        }
        // Sorted by business date, then by ticket number: day 10 #2 and #5 come before day 11 #1.
        assertEquals(Arrays.asList(c.getId(), b.getId(), a.getId()), ids);
    }
}
