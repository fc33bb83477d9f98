/*
 * Covers Settings / Ticket Manager, which the menu offers only when the station profile has a
 * master password. openOnYesterday seeds two tickets dated yesterday, opens the screen with that
 * password, picks yesterday in the date dialog, and waits for the first list to hold both tickets.
 * The first test selects ticket 1, moves it to the second list, confirms, and enters the manager
 * password; ticket 1 is then gone from storage while ticket 2 remains. The second test shows that
 * picking today is refused and leaves the list as it was.
 */
package com.pelrirex.pos.ui.ticketmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.repository.FirestoreTicketDtoRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.closeoutscreen.ClosedDay;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Settings / Ticket Manager: the tickets of a past day are listed, the ones picked are moved to
 * the other list and deleted for good.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class TicketManagerTest {
    private static final String MASTER_PASSWORD = "5555";
    /**
     * One day, 86,400,000 ms, before today, fixed when the class loads.
     */
    private static final Date YESTERDAY = new Date(DateUtils.today().getTime() - 86400000L);

    private DashboardActivity dashboard;
    /**
     * Set by openOnYesterday; list() and pickDate look up views inside it, so they need that call
     * first.
     */
    private View screen;

    /**
     * The station's master password set (the menu offers the ticket manager only then), yesterday's
     * tickets #1 (cash) and #2 (card), then the screen on yesterday.
     */
    private void openOnYesterday() throws Exception {
        dashboard = StoreFixture.startDashboard(() -> Arrays.asList(masterPassword(),
                yesterday(ClosedDay.ticket(1, ClosedDay.ANNA, PaymentType.CASH, 0, StoreFixture.SERVICE_MANICURE_ID)),
                yesterday(ClosedDay.ticket(2, ClosedDay.BEN, PaymentType.CREDIT, 5, StoreFixture.SERVICE_PEDICURE_ID)))).get();
        DrawerMenu.press(dashboard, dashboard.getString(R.string.nd_group_setting), dashboard.getString(R.string.nd_setting_ticket_manager));
        DrawerMenu.typeOnKeypad(MASTER_PASSWORD);
        DrawerMenu.await(dashboard, () -> Screen.visibleFragments(dashboard).contains("TicketManagerFragment"), 10000);
        screen = dashboard.getSupportFragmentManager().findFragmentByTag("TicketManagerFragment").getView();
        pickDate(YESTERDAY);
        DrawerMenu.await(dashboard, () -> list(R.id.rcFromTicket).getAdapter() != null && list(R.id.rcFromTicket).getAdapter().getItemCount() == 2, 10000);
    }

    private static ProfileBaseModel masterPassword() throws Exception {
        ProfileBaseModel profile = StoreFixture.stationProfile();
        profile.setMasterPwd(MASTER_PASSWORD);
        return profile;
    }

    private static TicketDtoBaseModel yesterday(TicketDtoBaseModel ticket) {
        // Changes the given ticket in place and returns it, so it can wrap ClosedDay.ticket
        // inline.
        ticket.setBusinessDate(YESTERDAY);
        return ticket;
    }

    private void pickDate(Date date) {
        DrawerMenu.click(screen.findViewById(R.id.imgDate));
        DrawerMenu.await(dashboard, () -> picker() != null, 5000);
        // Calendar months start at zero, which is also what updateDate expects, so the fields pass
        // straight through.
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        picker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Only the positive button applies the chosen date to the screen.
        DrawerMenu.click(picker().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Returns the first DatePickerDialog being shown, or null when there is none, so it can serve
     * as a wait condition.
     */
    private static DatePickerDialog picker() {
        for (Dialog dialog : Screen.shownDialogs()) {
            if (dialog instanceof DatePickerDialog) {
                return (DatePickerDialog) dialog;
            }
        }
        return null;
    }

    private RecyclerView list(int id) {
        return screen.findViewById(id);
    }

    private static int storedTickets(String id) throws Exception {
        return StoreFixture.onBackground(() -> new FirestoreTicketDtoRepository(POSApplication.POSApp.getFirestoreDatabase(), true)
                .getTicket(id, POSApplication.POSApp.getUid())).size();
    }

    @Test
    public void ticketMovedToTheOtherListIsDeletedForGood() throws Exception {
        openOnYesterday();

        View first = DrawerMenu.row(list(R.id.rcFromTicket), 0);
        assertEquals("1", Screen.texts(first.findViewById(R.id.tvTicketNum)).get(0));
        // Tapping the row's container selects it, and imgRight moves the selected tickets from the
        // first list to the second.
        DrawerMenu.click(first.findViewById(R.id.container_ticket_manager));
        DrawerMenu.click(screen.findViewById(R.id.imgRight));
        assertEquals(1, list(R.id.rcFromTicket).getAdapter().getItemCount());
        assertEquals("2", Screen.texts(DrawerMenu.row(list(R.id.rcFromTicket), 0).findViewById(R.id.tvTicketNum)).get(0));
        assertEquals(1, list(R.id.rcToTicket).getAdapter().getItemCount());
        assertEquals("1", Screen.texts(DrawerMenu.row(list(R.id.rcToTicket), 0).findViewById(R.id.tvTicketNum)).get(0));

        DrawerMenu.click(screen.findViewById(R.id.tvProcessTicket));
        // The count in the message is the number of tickets in the second list, here 1.
        String confirm = "1 TICKETS will be deleted permanently!!! Are you sure you want to continue?";
        DrawerMenu.await(dashboard, () -> Screen.dialogWith(confirm) != null, 5000);
        DrawerMenu.press(Screen.dialogWith(confirm).getWindow().getDecorView(), "Ok");
        // After the confirmation, the deletion also asks for the manager password.
        DrawerMenu.typeOnKeypad(StoreFixture.MANAGER_PASSWORD);

        DrawerMenu.await(dashboard, () -> Screen.dialogWith("Tickets have been deleted") != null, 20000);
        // Ticket 1 must be gone from storage, not just from the lists, while the unselected ticket
        // 2 is still stored.
        assertEquals(0, storedTickets(StoreFixture.id("ticket-1")));
        assertEquals(1, storedTickets(StoreFixture.id("ticket-2")));
        // Once the deletion finishes, the second list is emptied.
        assertEquals(0, list(R.id.rcToTicket).getAdapter().getItemCount());
    }

    @Test
    public void todayCannotBeChosen() throws Exception {
        openOnYesterday();

        pickDate(DateUtils.today());

        // Today is refused because it is not before the current business date, and the list keeps
        // its two tickets from yesterday.
        DrawerMenu.await(dashboard, () -> Screen.dialogWith("Selected date must be before current business date") != null, 5000);
        assertEquals(2, list(R.id.rcFromTicket).getAdapter().getItemCount());
    }
}
