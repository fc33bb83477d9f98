/*
 * Checks that the waiting-list lookup, once its listener is started for a business date, follows
 * writes made through the repository. A batch of two entries appears as only the one dated that
 * day, and a status change to DONE keeps the entry but drops it from the waiting-and-in-service
 * view. A delete then empties the list. Writes run on a worker thread through
 * DataFixture.inBackground while the main looper idles. Listener updates arrive on the main
 * looper, so each step waits with idleUntil before it asserts.
 */
package com.pelrirex.pos.repository;

import static org.junit.Assert.assertEquals;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.lookup.LookUpWaitingList;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.WaitingListBaseModel;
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
 * The waiting list the dashboard shows, kept live by the waiting-list lookup's snapshot listener on
 * the app's waiting-list repository: entries of the day that are added, changed and removed.
 */
@RunWith(RobolectricTestRunner.class)
public class FirestoreWaitingListRepositoryTest {
    /**
     * A fixed midnight, so the business dates compared by the lookup do not depend on when the
     * test runs; the other entry's date is one day before it.
     */
    private static final Date TODAY = DateUtils.getDate(2026, Calendar.MARCH, 10, 0, 0, 0);

    private DataFixture store;
    private FirestoreWaitingListRepository repository;

    @Before
    public void connect() {
        // Must come first: newStore calls connectDb, so the repository built next gets the
        // connected Firestore database, and each test gets its own uid and channel.
        store = DataFixture.newStore();
        repository = new FirestoreWaitingListRepository(POSApplication.POSApp.getFirestoreDatabase(),
                POSApplication.POSApp.getIsInternetOn());
    }

    /**
     * Builds an entry tagged with the store's uid and channel, as the lookup's queries expect, in
     * WAIT status with a customer phone.
     */
    private WaitingListBaseModel entry(String phone, int number, Date businessDate) {
        WaitingListBaseModel entry = new WaitingListBaseModel();
        entry.getUid().add(store.uid);
        entry.setChannels(store.channel);
        entry.setBusinessDate(businessDate);
        entry.setWaitListNum(number);
        entry.setServiceStatus(ServiceStatus.WAIT);
        CustomerInfoBaseModel customer = new CustomerInfoBaseModel();
        customer.setPhone(phone);
        entry.setCustomerInfo(customer);
        return entry;
    }

    private void save(WaitingListBaseModel... entries) {
        List<Object> models = new ArrayList<>(Arrays.asList(entries));
        // saveBatch blocks until its Task callbacks are answered on the main looper, so it runs
        // off the test thread.
        DataFixture.inBackground(() -> repository.saveBatch(models, store.channel, store.uid, false));
    }

    @Test
    public void lookupFollowsEntriesAddedChangedAndRemoved() throws Exception {
        LookUpWaitingList lookup = POSApplication.lookupWrapper.getLookUpWaitingList();
        // The listener is started before any save, so the entries reach it as snapshot changes
        // rather than an initial read.
        lookup.startListener(TODAY, true);

        WaitingListBaseModel anna = entry("5550101", 1, TODAY);
        WaitingListBaseModel yesterday = entry("5550102", 7, DateUtils.add(TODAY, Calendar.DAY_OF_MONTH, -1));
        save(anna, yesterday);
        // The count must reach exactly one: the entry dated the day before is excluded.
        DataFixture.idleUntil(() -> lookup.getWaitingListBaseModels().size() == 1, "anna on the list");
        assertEquals(anna.getId(), lookup.getWaitAndInService().get(0).getId());
        assertEquals("5550101", lookup.getItem(anna.getId()).getCustomerInfo().getPhone());

        anna.setServiceStatus(ServiceStatus.DONE);
        // The same object is saved again with its new status, so it updates the existing record
        // instead of adding one.
        save(anna);
        DataFixture.idleUntil(() -> lookup.getItem(anna.getId()).getServiceStatus() == ServiceStatus.DONE, "anna done");
        assertEquals(0, lookup.getWaitAndInService().size());

        // The delete runs on the test thread; the following idleUntil lets the listener deliver
        // the removal.
        repository.delete(anna, store.uid);
        DataFixture.idleUntil(() -> lookup.getWaitingListBaseModels().isEmpty(), "anna's entry to go");
    }
}
