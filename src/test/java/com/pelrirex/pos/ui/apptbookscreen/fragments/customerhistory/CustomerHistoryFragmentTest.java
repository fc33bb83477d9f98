/*
 * Checks the appointment book's customer history fragment in a bare host activity. It verifies
 * that the fragment lists only the chosen customer's saved appointments in the expected order, and
 * that a view call made from a worker thread waits for the main thread. A fresh store is made
 * before each test, book() saves appointments into it through the realtime repository, and the
 * test then attaches the fragment. It waits on the recycler's adapter and reads the item names
 * back from the laid-out rows.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.customerhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.repository.AppointmentServiceRtRepository;
import com.pelrirex.pos.testsupport.DataFixture;
import com.pelrirex.pos.testsupport.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/**
 * A ThirtyInch screen of the app (the appointment book's customer history): the fragment makes its
 * presenter and attaches itself as its view on start; the presenter loads the customer's
 * appointments in a TinyTask and hands them, newest date first, to the view's @CallOnMainThread
 * method, which also reaches the screen on the main thread when called from a background thread.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerHistoryFragmentTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, used to build dates and clock
     * times as epoch millis.
     */
    private static final long DAY = 86_400_000L;

    /**
     * Made fresh for each test by connect(); its channel and uid are passed to every save in
     * book().
     */
    private DataFixture store;

    @Before
    public void connect() {
        store = DataFixture.newStore();
    }

    /**
     * Builds one NEW appointment for the customer, served by employee Anna, with both begin and
     * service start set to startTime, and saves it through DataFixture.inBackground.
     */
    private void book(String customerId, String item, long date, long startTime) {
        AppointmentServiceModel appt = new AppointmentServiceModel();
        appt.setItemName(item);
        appt.setAppointmentStatus(AppointmentStatus.NEW);
        appt.setAppointmentDateNum(date);
        appt.setBeginTimeNum(startTime);
        appt.setServiceStartTimeNum(startTime);
        UserInfoBaseModel employee = new UserInfoBaseModel();
        employee.setId("emp-1");
        employee.setNickName("Anna");
        appt.setUserInfo(employee);
        CustomerInfoBaseModel customer = new CustomerInfoBaseModel();
        customer.setId(customerId);
        appt.setCustomerInfo(customer);
        // The repository gets both realtime databases of the running application.
        AppointmentServiceRtRepository repository = new AppointmentServiceRtRepository(
                POSApplication.POSApp.getRealtimeDatabase(), POSApplication.POSApp.getRealtimeDatabase2(), true);
        DataFixture.inBackground(() -> repository.save(appt, store.channel, store.uid));
    }

    @Test
    public void presenterLoadsHistoryIntoAttachedViewAndBackgroundCallsReachIt() throws Exception {
        // today is 20,000 whole days after the epoch. Manicure is the day before at 09:00 and
        // Color belongs to cust-2, so it must not appear. Haircut (10:00) and Pedicure (13:00)
        // share today's date, so the expected order is Haircut, Pedicure, Manicure.
        long today = 20_000 * DAY;
        book("cust-1", "Manicure", today - DAY, today - DAY + 9 * 3_600_000L);
        book("cust-1", "Pedicure", today, today + 13 * 3_600_000L);
        book("cust-1", "Haircut", today, today + 10 * 3_600_000L);
        book("cust-2", "Color", today, today + 11 * 3_600_000L);

        // The app theme is set on the host before the fragment is added, so the fragment's views
        // inflate with it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        CustomerHistoryFragment fragment = new CustomerHistoryFragment();
        // The customer id whose appointments the presenter loads.
        fragment.setParm("cust-1");
        // commitNow runs the transaction at once, so the fragment is started and its presenter has
        // a view by the next step.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The presenter's view is the main-thread proxy, not the fragment itself, as the
        // assertNotSame below checks.
        CustomerHistoryView view = (CustomerHistoryView) fragment.getPresenter().getView();
        assertNotNull("view attached on start", view);
        assertNotSame("attached through the main-thread proxy", fragment, view);
        // Waits up to 10 s for the background load to hand its list to the screen, which sets the
        // adapter.
        Screen.idleUntil(() -> fragment.rcCustomerAppts.getAdapter() != null, 10000);
        // this customer's only, newest date first, earlier start first within a date
        assertEquals(List.of("Haircut", "Pedicure", "Manicure"), itemNames(fragment));

        // Kept so the test can tell when the call from the worker thread has replaced the adapter.
        Object before = fragment.rcCustomerAppts.getAdapter();
        Thread worker = new Thread(() -> view.showCustomerAppts(new ArrayList<>(Collections.emptyList())));
        worker.start();
        worker.join(5000);
        // The worker has returned but the adapter is unchanged, so the call was posted rather than
        // run on that thread.
        assertSame("not run on the calling background thread", before, fragment.rcCustomerAppts.getAdapter());
        // Running the main looper lets the posted call run; it then sets a new adapter holding the
        // empty list.
        Screen.idleUntil(() -> fragment.rcCustomerAppts.getAdapter() != before, 5000);
        assertEquals(0, fragment.rcCustomerAppts.getAdapter().getItemCount());
    }

    /**
     * Reads rows in their on-screen order, so it sees only the rows the RecyclerView has laid out.
     */
    private static List<String> itemNames(CustomerHistoryFragment fragment) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < fragment.rcCustomerAppts.getChildCount(); i++) {
            names.add(((TextView) fragment.rcCustomerAppts.getChildAt(i).findViewById(R.id.tvItemName)).getText().toString());
        }
        return names;
    }
}
