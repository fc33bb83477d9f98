/*
 * Checks WaitingListBl check-ins against a test store: the bl is built on a MiscRepository and the
 * waiting list is written through a Firestore repository, both from the app's own connections.
 * checkIn does what the wait-ticket screen does on save: it builds a waiting list for a phone,
 * adds one service, lets the bl fill the save list and give back the wait number and entry id,
 * then writes the list. The waiting-list lookup's listener is started after the first two saves,
 * and the later check-ins run while it is active.
 */
package com.pelrirex.pos.bl.foh;

import static org.junit.Assert.assertEquals;

import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.lookup.LookUpWaitingList;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.FirestoreWaitingListRepository;
import com.pelrirex.pos.repository.MiscRepository;
import com.pelrirex.pos.testsupport.DataFixture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;


/**
 * Checking customers in on the waiting list (WaitingListBl, as BlModule builds it on the misc
 * repository): new customers draw the store's next wait number; a customer whose phone is already
 * waiting joins that entry; a customer whose visit is done gets a new number.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitingListBlTest {
    private static final Date TODAY = DateUtils.getDate(2026, Calendar.MARCH, 10, 0, 0, 0);

    private DataFixture store;
    private IWaitingListBl waitingListBl;
    private FirestoreWaitingListRepository repository;

    @Before
    public void connect() {
        store = DataFixture.newStore();
        POSApplication app = POSApplication.POSApp;
        waitingListBl = new WaitingListBl(new MiscRepository(app.getRealtimeDatabase(), app.getRealtimeDatabase2(), app.getIsInternetOn()));
        repository = new FirestoreWaitingListRepository(app.getFirestoreDatabase(), app.getIsInternetOn());
        BusinessDayBaseModel today = new BusinessDayBaseModel();
        today.setBusinessDate(TODAY);
        // The business day goes into its lookup so the bl and the listener below work on the same
        // date.
        POSApplication.lookupWrapper.getLookUpBusinessDay()
                .yourDataHasChanged(new ArrayList<>(Collections.singletonList(today)), DocumentChange.Type.ADDED, true, "");
    }

    private static UserInfoBaseModel tech(String id) {
        UserInfoBaseModel tech = new UserInfoBaseModel();
        tech.setId(id);
        tech.setNickName(id);
        return tech;
    }

    /** What the wait-ticket screen does on save: one entry to save, its id, and its wait number. */
    private int checkIn(String phone, String service, String tech, ParmOut<String> entryId) {
        TicketParm ticket = new TicketParm();
        CustomerInfoBaseModel customer = new CustomerInfoBaseModel();
        customer.setPhone(phone);
        waitingListBl.createNewWaitingList(ticket, customer);
        waitingListBl.addWaitItem(ticket, 30.0, "id-" + service, service, tech(tech));
        List<Object> toSave = new ArrayList<>();
        // Saving runs through DataFixture.inBackground; it returns the wait number and fills
        // entryId.
        int number = DataFixture.inBackground(() -> waitingListBl.saveWaitingList(toSave, ticket.getWaitingListBaseModel(), entryId));
        // A single check-in always yields exactly one entry to save, whether it is new or joins an
        // existing one.
        assertEquals(1, toSave.size());
        // The entry is written before checkIn returns, so the next check-in sees it.
        DataFixture.inBackground(() -> repository.saveBatch(toSave, store.channel, store.uid, false));
        return number;
    }

    @Test
    public void newCustomersDrawNumbersAndAWaitingPhoneJoinsItsEntry() throws Exception {
        ParmOut<String> anna = new ParmOut<>();
        ParmOut<String> ben = new ParmOut<>();
        // New phones draw numbers in order: 1, then 2.
        assertEquals(1, checkIn("5550101", "Pedicure", "tina", anna));
        assertEquals(2, checkIn("5550102", "Haircut", "tom", ben));
        LookUpWaitingList lookup = POSApplication.lookupWrapper.getLookUpWaitingList();
        DataFixture.inBackground(() -> {
            lookup.startListener(TODAY, false);
            return null;
        });
        // The listener loads both saved entries.
        assertEquals(2, lookup.getWaitingListBaseModels().size());

        ParmOut<String> annaAgain = new ParmOut<>();
        // A phone that is already waiting gets its entry's number and the same entry id back.
        assertEquals(1, checkIn("5550101", "Manicure", "lily", annaAgain));
        assertEquals(anna.getValue(), annaAgain.getValue());
        WaitingListBaseModel joined = lookup.getItem(anna.getValue());
        assertEquals(2, joined.getWaitingListItems().size());
        // The entry's user ids follow the order of its items: the first tech, then the one added
        // now.
        assertEquals(Arrays.asList("tina", "lily"), joined.getUserIds());
        // The services are joined with no separator.
        assertEquals("PedicureManicure", joined.getSearchableServices());

        // ben's visit is over: coming back is a new visit with the next number
        WaitingListBaseModel benDone = waitingListBl.updateWaitingList(ben.getValue(), "ticket-12", 12, ServiceStatus.DONE);
        assertEquals(ServiceStatus.DONE, benDone.getServiceStatus());
        // A done entry no longer counts as waiting, so the same phone draws the next number, 3.
        assertEquals(3, checkIn("5550102", "Beard trim", "tom", new ParmOut<>()));
    }
}
