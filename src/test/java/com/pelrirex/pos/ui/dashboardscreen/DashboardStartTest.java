package com.pelrirex.pos.ui.dashboardscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The start behind the activation: StartConnection loads the store and the dashboard shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class DashboardStartTest {

    @Test
    public void startShowsTheStoreItsQueueAndTheTabs() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();

        assertEquals(StoreFixture.BUSINESS_NAME, Screen.texts(dashboard.findViewById(R.id.tvBusinessName)).get(0));
        assertEquals(DateUtils.format(DateUtils.today(), "MM/dd/yyyy", Locale.US),
                Screen.texts(dashboard.findViewById(R.id.tvFooter)).get(0));
        // the clocked-in employees, in the order they clocked in
        List<String> queue = Screen.texts(dashboard.findViewById(R.id.container_queue));
        assertTrue(queue.toString(), queue.containsAll(Arrays.asList(StoreFixture.QUEUE_GROUP_NAME, "#1 ANNA", "#2 BEN")));
        List<String> tabs = Screen.texts(dashboard.findViewById(R.id.container_tab));
        assertTrue(tabs.toString(), tabs.containsAll(Arrays.asList("In Service", "Waiting List", "Closed Tickets", "Turn Details")));
    }
}
