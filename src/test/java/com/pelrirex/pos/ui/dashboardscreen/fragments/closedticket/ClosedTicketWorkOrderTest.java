/*
 * Checks that reprinting a closed ticket's work order prints the time its service started.
 * annasManicureStartedAt writes one closed Manicure ticket for Anna with its service start set to
 * 9:05 today. StationPrinter supplies the printer record at start, collects the printed text and
 * is unplugged after each test. The test opens the Closed Tickets tab, refreshes it, opens ticket
 * 0-1's menu through its initials and prints the work order.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.closeoutscreen.ClosedDay;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.StationPrinter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;

/** Reprinting a closed ticket's work order from the Closed Tickets tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class ClosedTicketWorkOrderTest {
    private static final long TIMEOUT_MS = 20000;

    @After
    public void unplug() {
        StationPrinter.unplug();
    }

    @Test
    public void workOrderIsReprintedWithTheServiceStartTime() throws Exception {
        // The ticket and the printer record are the records the dashboard starts with.
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(
                annasManicureStartedAt(9, 5), StationPrinter.plugIn())).get();
        ((View) Screen.viewWithText(dashboard.findViewById(R.id.container_tab), "Closed Tickets").getParent()).performClick();
        View refresh = refreshOf(dashboard);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(refresh::isShown, TIMEOUT_MS));
        // Refresh fills the list, and the wait then holds until row 0-1 appears.
        refresh.performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.viewWithText(dashboard.findViewById(R.id.rcClosedTicket), "0-1") != null, TIMEOUT_MS));

        View row = Screen.viewWithText(dashboard.findViewById(R.id.rcClosedTicket), "0-1");
        // Climbs from the number text to the list's direct child, where tvInitial sits.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tvInitial).performClick();
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("Print Work Order") != null, TIMEOUT_MS));
        ((View) Screen.viewWithText(Screen.dialogWith("Print Work Order").getWindow().getDecorView(), "Print Work Order").getParent()).performClick();

        // Exactly one printed document must arrive; its text must name the service and start the
        // time range at 9:05 AM.
        assertTrue(Screen.idleUntil(() -> StationPrinter.printed().size() == 1, TIMEOUT_MS));
        String workOrder = StationPrinter.printed().get(0);
        assertTrue(workOrder, workOrder.contains("Manicure"));
        // the time range starts when the service started
        assertTrue(workOrder, workOrder.contains("9:05 AM - "));
    }

    /** Anna's closed Manicure ticket (number 1), its service started today at this time. */
    private static TicketDtoBaseModel annasManicureStartedAt(int hour, int minute) throws Exception {
        TicketParm parm = new TicketParm();
        DtoMakerBl dtoMaker = new DtoMakerBl();
        // parseTicket splits the ClosedDay ticket into its model, items and payments, so that one
        // item can be edited.
        dtoMaker.parseTicket(parm, ClosedDay.ticket(1, ClosedDay.ANNA, PaymentType.CASH, 0, StoreFixture.SERVICE_MANICURE_ID));
        Calendar start = Calendar.getInstance();
        // Starts from DateUtils.today and changes only the hour and minute, so seconds and
        // milliseconds stay as that date had them.
        start.setTime(DateUtils.today());
        start.set(Calendar.HOUR_OF_DAY, hour);
        start.set(Calendar.MINUTE, minute);
        // Sets the start time on the first item, the Manicure the ticket was built with.
        parm.getTicketItems().get(0).setServiceStartTime(start.getTime());
        // makeTicketString serialises the edited parts back, and StoreFixture.document wraps the
        // result under the ticket's own id.
        return StoreFixture.document(dtoMaker.makeTicketString(parm.getTicketBaseModel(), parm.getTicketItems(), parm.getTicketPayments()),
                parm.getTicketBaseModel().getId());
    }

    private static View refreshOf(DashboardActivity dashboard) {
        View list = dashboard.findViewById(R.id.rcClosedTicket);
        // Climbs the parents from the list until an ancestor contains tvRefresh.
        while (list.findViewById(R.id.tvRefresh) == null) {
            list = (View) list.getParent();
        }
        assertNotNull(list);
        return list.findViewById(R.id.tvRefresh);
    }
}
