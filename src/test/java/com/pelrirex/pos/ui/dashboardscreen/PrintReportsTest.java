/*
 * Runs the drawer's print reports and the Functions menu's Cash Drawer against StationPrinter: its
 * plugIn profile is handed to StoreFixture.startDashboard, and the tests read its printed list. A
 * report is reached through openReports and then DrawerMenu.pick on the Print Reports list, with a
 * password typed on the keypad where one is asked for. The cash drawer is reached through
 * ClosedDay.chooseFunction. A manager's password leads to output and a technician's to a refusal
 * dialog; the cash-drawer test also reads the business day's activity log back.
 */
package com.pelrirex.pos.ui.dashboardscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.repository.ActivityLogRtRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.closeoutscreen.ClosedDay;
import com.pelrirex.pos.ui.dashboardscreen.drawers.DrawerItemGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The drawer's Reports (employee passwords, the price list) and the Functions menu's Cash Drawer, at the station printer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class PrintReportsTest {
    /**
     * Upper bound, 20 seconds, on each wait for printing or for a dialog.
     */
    private static final long TIMEOUT_MS = 20000;

    /**
     * Runs after every test, pass or fail, so the printer each test plugs in is unplugged again.
     */
    @After
    public void unplug() {
        StationPrinter.unplug();
    }

    @Test
    public void managerPrintsTheEmployeePasswords() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Collections.singletonList(StationPrinter.plugIn())).get();

        openReports(dashboard);
        DrawerMenu.pick("Print Reports", "Employee Passwords");
        // The manager's password answers the Password keypad that the report asks for.
        DrawerMenu.enterOnKeypad(dashboard, "Password", StoreFixture.MANAGER_PASSWORD);

        // Exactly one printed entry is expected: the report itself.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> StationPrinter.printed().size() == 1, TIMEOUT_MS));
        String report = StationPrinter.printed().get(0);
        assertTrue(report, report.contains("Anna") && report.contains(StoreFixture.ANNA_PASSWORD)
                && report.contains("Ben") && report.contains(StoreFixture.BEN_PASSWORD));
    }

    @Test
    public void priceListPrints() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Collections.singletonList(StationPrinter.plugIn())).get();

        openReports(dashboard);
        DrawerMenu.pick("Print Reports", "Menu Items, Price, Service Charge");

        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> StationPrinter.printed().size() == 1, TIMEOUT_MS));
        // (?s) lets '.' match line breaks so the polish line may sit anywhere in the report, and '
        // +' allows any run of padding spaces between the name and 8.50.
        String report = StationPrinter.printed().get(0);
        // every category of the menu with its items; the retail item with its price
        assertTrue(report, report.contains(" Nails ") && report.contains("Manicure") && report.contains("Pedicure")
                && report.contains(" Retail ") && report.matches("(?s).*Nail Polish +8\\.50.*"));
    }

    @Test
    public void passwordsAreNotPrintedForATechnician() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Collections.singletonList(StationPrinter.plugIn())).get();

        openReports(dashboard);
        DrawerMenu.pick("Print Reports", "Employee Passwords");
        // Anna's password belongs to a technician, so the same report is tried without manager
        // rights.
        DrawerMenu.enterOnKeypad(dashboard, "Password", StoreFixture.ANNA_PASSWORD);

        // The refusal text is read from the resources so the expected dialog text matches what the
        // app shows.
        String refusal = dashboard.getString(R.string.t94);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(refusal) != null, TIMEOUT_MS));
        assertEquals(0, StationPrinter.printed().size());
    }

    @Test
    public void managerOpensTheCashDrawerAndItIsLoggedATechnicianIsRefused() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> {
            ProfileBaseModel profile = StationPrinter.plugIn();
            // The test turns on both the station profile's cash drawer and the company's manual
            // cash drawer setting.
            profile.setIsCashDrawer(true);
            SharedCompanyBaseModel company = StoreFixture.storeCompany();
            company.getCompanySalon().getEnforceLogonSetting().setIsManualCashDrawer(true);
            return Arrays.asList(profile, company);
        }).get();

        // Anna tries first and must get the dialog with R.string.t334 before the manager opens the
        // drawer.
        ClosedDay.chooseFunction(dashboard, "Cash Drawer");
        DrawerMenu.enterOnKeypad(dashboard, "Password", StoreFixture.ANNA_PASSWORD);
        ClosedDay.awaitDialogWith(dashboard.getString(R.string.t334));
        ClosedDay.chooseFunction(dashboard, "Cash Drawer");
        DrawerMenu.enterOnKeypad(dashboard, "Password", StoreFixture.MANAGER_PASSWORD);

        POSApplication app = POSApplication.POSApp;
        ActivityLogRtRepository logs = new ActivityLogRtRepository(app.getRealtimeDatabase(), app.getRealtimeDatabase2(), app.getIsInternetOn());
        // The log is queried by the date of the lookup's first business day.
        BusinessDayBaseModel day = (BusinessDayBaseModel) POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0);
        List<ActivityLogModel> stored = new ArrayList<>();
        // Polls until the printer has output and the log has an entry. Each round clears and
        // reloads stored so it holds only the latest read, and the checked exception is rethrown
        // as AssertionError because a BooleanSupplier cannot throw it.
        DrawerMenu.await(dashboard, () -> {
            try {
                stored.clear();
                stored.addAll(StoreFixture.onBackground(() -> logs.getActivityLog(day.getBusinessDate(), app.getUid(), true)));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return !StationPrinter.printed().isEmpty() && !stored.isEmpty();
        }, TIMEOUT_MS);
        // Exactly one printed entry, this exact string, is expected from the manager's opening.
        assertEquals(Collections.singletonList("PULSE:-2,-2"), StationPrinter.printed());
        // One entry only: Anna's refused attempt left no MANUAL_CASH_DRAWER log, and the stored
        // entry names the manager.
        assertEquals(1, stored.size());
        assertEquals(ActivityLogAction.MANUAL_CASH_DRAWER, stored.get(0).getAction());
        assertEquals(StoreFixture.EMPLOYEE_MANAGER_ID, stored.get(0).getUserInfo().getId());
    }

    /** Opens the drawer and presses its Reports group. */
    private static void openReports(DashboardActivity dashboard) {
        // Unlike DrawerMenu.pressGroup, nothing idles after this click; the following
        // DrawerMenu.pick waits up to 30 seconds for the Print Reports list itself.
        dashboard.findViewById(R.id.img_menu).performClick();
        ExpandableListView list = dashboard.findViewById(R.id.expDrawerList);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if ("Reports".equals(((DrawerItemGroup) adapter.getGroup(g)).getName())) {
                // performItemClick takes a position in the flattened list, so the group's packed
                // position is converted first.
                int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g));
                list.performItemClick(adapter.getGroupView(g, false, null, list), flat, adapter.getGroupId(g));
                return;
            }
        }
        throw new AssertionError("no Reports in the drawer");
    }
}
