/*
 * Tests the In Service tab for a store whose queue option is MONITOR_IN_SERVICE and whose ticket
 * numbers start at 1. startWithAnnaInService taps Anna's queue card, waits until the ticket lookup
 * holds one in-service ticket, switches to the tab and waits for her card, and both tests start
 * from there. The open test checks that the ticket editor shows and reads the ticket's lock from
 * the realtime database, while the search test narrows the tab through the dashboard's search
 * view.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.inservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.LockModel;
import com.pelrirex.pos.model.QueueOption;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.repository.LockRepository;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * The In Service tab: the open tickets of the day, and opening one (under the ticket lock). The
 * store monitors services, so tapping a tech in the queue creates the open ticket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class InServiceJobsTest {
    private static final long TIMEOUT_MS = 20000;

    @Test
    public void openTicketIsListedAndOpensUnderTheLock() throws Exception {
        DashboardActivity dashboard = startWithAnnaInService();

        View card = Screen.viewWithText(dashboard.findViewById(R.id.rc_in_service), "#1 ANNA");
        // Clicks the card view inside the list item that holds the text; itemOf finds that item by
        // climbing.
        itemOf(card).findViewById(R.id.card_view_in_service).performClick();

        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> DrawerMenu.shows(dashboard, "FastTicketFragment"), TIMEOUT_MS));
        // The id is taken from the lookup's first in-service ticket, the only one left by
        // startWithAnnaInService.
        String ticketId = POSApplication.lookupWrapper.getLookUpTicketDto().getInServiceTickets().get(0).getTicketId();
        // The lock must exist, be held, and carry this station's number.
        LockModel lock = storedLock(ticketId);
        assertNotNull(lock);
        assertTrue(lock.getIsLock());
        assertEquals(StoreFixture.STATION_NUM, lock.getStationNum().intValue());
    }

    @Test
    public void dashboardSearchFindsAnOpenTicketByTech() throws Exception {
        DashboardActivity dashboard = startWithAnnaInService();

        ((androidx.appcompat.widget.SearchView) dashboard.findViewById(R.id.svDashboard)).setQuery("ben", false);
        // The query ben must hide Anna's card, and the query 1 below must bring it back.
        assertTrue(Screen.idleUntil(() -> !inService(dashboard).contains("#1 ANNA"), TIMEOUT_MS));

        ((androidx.appcompat.widget.SearchView) dashboard.findViewById(R.id.svDashboard)).setQuery("1", false);
        assertTrue(Screen.idleUntil(() -> inService(dashboard).contains("#1 ANNA"), TIMEOUT_MS));
    }

    /** Anna is tapped in the queue; her ticket #1 shows on the In Service tab. */
    private static DashboardActivity startWithAnnaInService() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> {
            SharedCompanyBaseModel company = StoreFixture.storeCompany();
            // Only the store company record is supplied: its queue option and first ticket number
            // are set before the dashboard starts.
            company.getCompanySalon().getBusinessProcess().setQueueOption(QueueOption.MONITOR_IN_SERVICE);
            company.setTicketStartNum(1);
            return Collections.singletonList(company);
        }).get();
        View anna = Screen.viewWithText(dashboard.findViewById(R.id.container_queue), "#1 ANNA");
        itemOf(anna).findViewById(R.id.card_view_queue).performClick();
        // Waits on the lookup's count rather than the screen, so that the ticket exists before the
        // tab is opened.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(
                () -> POSApplication.lookupWrapper.getLookUpTicketDto().getInServiceTickets().size() == 1, TIMEOUT_MS));
        ((View) Screen.viewWithText(dashboard.findViewById(R.id.container_tab), "In Service").getParent()).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> inService(dashboard).contains("#1 ANNA"), TIMEOUT_MS));
        return dashboard;
    }

    private static List<String> inService(DashboardActivity dashboard) {
        return Screen.texts(dashboard.findViewById(R.id.rc_in_service));
    }

    private static View itemOf(View inItem) {
        View item = inItem;
        // Climbs until the parent is a RecyclerView and returns that list's direct child.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        return item;
    }

    private static LockModel storedLock(String ticketId) throws Exception {
        POSApplication app = POSApplication.POSApp;
        LockRepository repository = new LockRepository(app.getRealtimeDatabase(), app.getRealtimeDatabase2(), app.getIsInternetOn());
        // The ticket id goes through ModelHelper.escapeToFB before the lookup, and the read runs
        // on a background thread.
        return StoreFixture.onBackground(() -> repository.findById(ModelHelper.escapeToFB(ticketId), app.getUid(), LockModel.class));
    }
}
