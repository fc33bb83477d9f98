/*
 * Robolectric tests of the dashboard's waiting-list tab, each starting a dashboard seeded through
 * StoreFixture.startDashboard and checking results on screen and in storage. Most tests seed two
 * entries: Lily as number 1, with a phone and a manicure by Anna, and Tom as number 2, with no
 * phone and no item. Some tests add their own record, such as a company, profile or role setting.
 * The tests act through a row's number badge menu, the dashboard search, a queue card or the Wait
 * button. They then poll the list's texts, read entries back through
 * FirestoreWaitingListRepository, or inspect printer jobs and received SMS requests. Discovery and
 * Printer records are cleared after every test.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.printer.Printer;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.GenderType;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.WorkHourBaseModel;
import com.pelrirex.pos.repository.FirestoreBaseRepository;
import com.pelrirex.pos.model.JobCodeInfoBaseModel;
import com.pelrirex.pos.model.PayrollType;
import com.pelrirex.pos.model.GameBaseModel;
import com.pelrirex.pos.model.PrinterBrand;
import com.pelrirex.pos.model.PrinterConnType;
import com.pelrirex.pos.model.FunctionAccessBaseModel;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.RoleBaseModel;
import com.pelrirex.pos.model.QueueOption;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.WaitingListItemBaseModel;
import com.pelrirex.pos.repository.FirestoreWaitingListRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.balance.GiftCardFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;
import com.pelrirex.pos.util.FunctionAccessConst;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import standin.posapi.PosApiStandIn;
import standin.posapi.ReceivedRequest;

/** The waiting list tab of the dashboard: its rows and the menu of a row's number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class WaitingListJobsTest {
    /**
     * Upper bound for each wait, in milliseconds (20 seconds).
     */
    private static final long TIMEOUT_MS = 20000;
    /**
     * The same target string registers the discovered printer and reads back its jobs, so both
     * places must match.
     */
    private static final String USB_TARGET = "USB:/dev/bus/usb/001/002";
    /**
     * Fixed ids serve as the entries' document ids and as the keys that stored() looks up.
     */
    private static final String LILY_ID = StoreFixture.id("wait-lily");
    private static final String TOM_ID = StoreFixture.id("wait-tom");

    /**
     * Discovery and Printer are used through static calls, so the devices and sent jobs of one
     * test are cleared here before the next test runs.
     */
    @After
    public void unplug() {
        Discovery.clearDevices();
        Printer.clearSentJobs();
    }

    @Test
    public void waitingListShowsTheWaitingCustomersFirstComeFirst() throws Exception {
        DashboardActivity dashboard = startWithTwoWaiting();

        List<String> rows = rows(dashboard);
        // Lily was created 20 minutes ago and Tom 10. Lily must be present (index ≥ 0) and come
        // before Tom, whose presence startWithTwoWaiting already awaited.
        assertTrue(rows.toString(), rows.indexOf("Lily Chen") >= 0 && rows.indexOf("Lily Chen") < rows.indexOf("Tom Park"));
        // The row also shows the service of Lily's item.
        assertTrue(rows.toString(), rows.contains("Manicure"));
    }

    @Test
    public void dashboardSearchFindsACustomerOnTheList() throws Exception {
        DashboardActivity dashboard = startWithTwoWaiting();

        ((SearchView) dashboard.findViewById(R.id.svDashboard)).setQuery("tom", false);

        // The search filters asynchronously, so the test waits for Lily's row to go. The
        // lower-case query "tom" still keeps "Tom Park".
        assertTrue(Screen.idleUntil(() -> !rows(dashboard).contains("Lily Chen"), TIMEOUT_MS));
        assertTrue(rows(dashboard).contains("Tom Park"));
    }

    @Test
    public void statusSetFromTheMenuIsStored() throws Exception {
        DashboardActivity dashboard = startWithTwoWaiting();

        // Badge "1" is Lily's wait number.
        rowMenu(dashboard, "1", "In Service");

        // stored returns null while no entry matches, so the null check keeps the poll from
        // throwing.
        assertTrue(Screen.idleUntil(() -> stored(LILY_ID) != null && stored(LILY_ID).getServiceStatus() == ServiceStatus.IN_SERVICE, TIMEOUT_MS));
        // Setting the status in service also stores a start time.
        assertNotNull(stored(LILY_ID).getStartTime());
    }

    @Test
    public void statusGoesToTheRowTappedAfterASearchHidTheRowTappedBefore() throws Exception {
        DashboardActivity dashboard = startWithTwoWaiting();
        // Tapping Lily's row selects it first. The search then hides that row, so the menu opened
        // next on badge "2" must act on Tom, not on the earlier selection.
        itemOf(Screen.viewWithText(dashboard.findViewById(R.id.rcWaitingList), "Lily Chen"))
                .findViewById(R.id.container_waiting_list_item).performClick();
        ((SearchView) dashboard.findViewById(R.id.svDashboard)).setQuery("tom", false);
        assertTrue(Screen.idleUntil(() -> !rows(dashboard).contains("Lily Chen"), TIMEOUT_MS));

        rowMenu(dashboard, "2", "In Service");

        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> stored(TOM_ID).getServiceStatus() == ServiceStatus.IN_SERVICE, TIMEOUT_MS));
        // The earlier selection is left waiting.
        assertEquals(ServiceStatus.WAIT, stored(LILY_ID).getServiceStatus());
    }

    @Test
    public void deletedEntryLeavesTheListOnAGameDay() throws Exception {
        DashboardActivity dashboard = startWithTwoWaiting(() -> {
            SharedCompanyBaseModel company = StoreFixture.storeCompany();
            GameBaseModel game = company.getGame();
            game.setWheelOfFortune(new ArrayList<>());
            // The game runs from yesterday to tomorrow on every weekday, so today counts as a game
            // day. Its wheel of fortune is empty.
            game.setStartDate(DateUtils.add(DateUtils.today(), Calendar.DAY_OF_MONTH, -1));
            game.setEndDate(DateUtils.add(DateUtils.today(), Calendar.DAY_OF_MONTH, 1));
            game.setIsMon(true); game.setIsTues(true); game.setIsWed(true); game.setIsThu(true);
            game.setIsFri(true); game.setIsSat(true); game.setIsSun(true);
            return company;
        });

        // deleteIsRefusedOffAGameDay makes the same choice without these game settings and gets a
        // refusal instead.
        rowMenu(dashboard, "2", "Delete");

        // Tom's entry is polled until it is gone from storage, while Lily's entry stays.
        assertTrue(Screen.idleUntil(() -> stored(TOM_ID) == null, TIMEOUT_MS));
        assertNotNull(stored(LILY_ID));
        // the list offers a refresh (the profile does not refresh it by itself), which drops Tom
        View refresh = refreshOf(dashboard);
        assertTrue(Screen.idleUntil(refresh::isShown, TIMEOUT_MS));
        // The list only drops Tom after this refresh is pressed.
        refresh.performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> !rows(dashboard).contains("Tom Park"), TIMEOUT_MS));
        assertTrue(rows(dashboard).contains("Lily Chen"));
    }

    @Test
    public void waitSlipReachesTheStationPrinter() throws Exception {
        // The USB printer is listed with Discovery before the dashboard starts, so it is already
        // there when the app looks for devices.
        Discovery.addDevice(new DeviceInfo(1, USB_TARGET, "RECEIPT PRINTER", "", "", ""));
        DashboardActivity dashboard = startWithTwoWaiting(() -> {
            ProfileBaseModel profile = StoreFixture.stationProfile();
            // The station profile is seeded as a station printer with EPSON brand and USB
            // connection, matching the listed device.
            profile.getPrinterOption().setIsStationPrinter(true);
            profile.getPrinterOption().setPrinterBrand(PrinterBrand.EPSON);
            profile.getPrinterOption().setPrinterConnType(PrinterConnType.USB);
            return profile;
        });

        rowMenu(dashboard, "1", "Print");

        // Exactly one job has to reach the target.
        assertTrue(Screen.idleUntil(() -> Printer.sentJobs(USB_TARGET).size() == 1, TIMEOUT_MS));
        // The parts of the first job are joined into one text, and the name is matched
        // upper-cased, so the case used on the slip does not matter.
        String slip = String.join("", Printer.sentJobs(USB_TARGET).get(0));
        assertTrue(slip, slip.toUpperCase().contains("LILY"));
    }

    @Test
    public void readySmsReachesTheServerAndMarksTheEntry() throws Exception {
        DashboardActivity dashboard = startWithTwoWaiting();

        rowMenu(dashboard, "1", "Send SMS");
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("Send SMS") != null, TIMEOUT_MS));
        // The SMS is only sent once the confirmation dialog's OK is pressed.
        Screen.dialogWith("Send SMS").findViewById(R.id.dialog_universal_info_ok).performClick();

        // The entry is marked as sent in storage.
        assertTrue(Screen.idleUntil(() -> stored(LILY_ID).getIsSentSms(), TIMEOUT_MS));
        List<ReceivedRequest> sms = PosApiStandIn.received("PostSendWaitListReadySMS");
        assertEquals(1, sms.size());
        // Exactly one request is recorded, and it must carry Lily's id, either in its path
        // parameters or anywhere in its string form.
        assertTrue(sms.get(0).toString(), sms.get(0).getPathParams().contains(LILY_ID) || sms.get(0).toString().contains(LILY_ID));
    }

    @Test
    public void customerOnTheListIsCheckedInWithTheTappedTech() throws Exception {
        DashboardActivity dashboard = startWithTwoWaiting(() -> {
            SharedCompanyBaseModel company = StoreFixture.storeCompany();
            // With select-for-new-ticket on, tapping a tech opens a waiting-list picker rather
            // than a blank ticket.
            company.getCompanySalon().getWaitingListSetting().setIsSelectForNewTicket(true);
            company.getCompanySalon().getBusinessProcess().setQueueOption(QueueOption.MONITOR_IN_SERVICE);
            // The ticket numbers start at 1, so the ticket made for Lily must carry number 1.
            company.setTicketStartNum(1);
            return company;
        });

        View ben = Screen.viewWithText(dashboard.findViewById(R.id.container_queue), "#2 BEN");
        itemOf(ben).findViewById(R.id.card_view_queue).performClick();
        // Tapping Ben's card opens SelectWaitingListFragment.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.visibleFragments(dashboard).contains("SelectWaitingListFragment"), TIMEOUT_MS));
        View selection = dashboard.getSupportFragmentManager().findFragmentByTag("SelectWaitingListFragment").getView();
        itemOf(Screen.viewWithText(selection, "Lily Chen")).findViewById(R.id.container_waiting_list_item).performClick();
        // The selection is confirmed by polling the row's background until it has the select
        // colour. This assumes the background is a ColorDrawable.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ((ColorDrawable) itemOf(Screen.viewWithText(selection, "Lily Chen"))
                .findViewById(R.id.container_waiting_list_item).getBackground()).getColor() == dashboard.getColor(R.color.colorSelectRow), TIMEOUT_MS));
        // Confirms the selection, which checks Lily in with Ben.
        selection.findViewById(R.id.tvOk).performClick();

        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> stored(LILY_ID).getServiceStatus() == ServiceStatus.IN_SERVICE, TIMEOUT_MS));
        assertEquals(1, stored(LILY_ID).getTicketNum().intValue());
        // Only the picked entry goes in service, and Tom keeps waiting.
        assertEquals(ServiceStatus.WAIT, stored(TOM_ID).getServiceStatus());
    }

    @Test
    public void customerAddedFromTheWaitButtonAppearsOnTheList() throws Exception {
        // Seeds three records: the tech role with the waiting-list right, an attendance of the
        // house account for today, and a customer from GiftCardFixture. The number 60 is passed
        // through as StoreFixture.attendance takes it.
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(
                techRoleWithWaitingList(), StoreFixture.attendance(StoreFixture.id("att-house"), StoreFixture.EMPLOYEE_HOUSE_ID, "House", "", "House", DateUtils.today(), 60), GiftCardFixture.customer(0))).get();

        // The Wait button opens WaitTicketFragment with SearchCustomerFragment over it. The test
        // waits until both are visible.
        dashboard.findViewById(R.id.tvWait).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> DrawerMenu.shows(dashboard, "WaitTicketFragment")
                && Screen.visibleFragments(dashboard).contains("SearchCustomerFragment"), TIMEOUT_MS));
        GiftCardFixture.pickCustomer(dashboard);
        View waitTicket = dashboard.getSupportFragmentManager().findFragmentByTag("WaitTicketFragment").getView();
        // Saves the new entry with the picked customer.
        waitTicket.findViewById(R.id.tvOk).performClick();

        // Once the ticket screen has closed, the Waiting List tab is opened to look for the new
        // row.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> !Screen.visibleFragments(dashboard).contains("WaitTicketFragment"), TIMEOUT_MS));
        ((View) Screen.viewWithText(dashboard.findViewById(R.id.container_tab), "Waiting List").getParent()).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> rows(dashboard).contains("Julia Park"), TIMEOUT_MS));
        WaitingListBaseModel julia = storedAll().stream()
                .filter(e -> GiftCardFixture.CUSTOMER_ID.equals(e.getCustomerInfo().getId())).findFirst().orElse(null);
        assertNotNull(julia);
        assertEquals(ServiceStatus.WAIT, julia.getServiceStatus());
    }

    @Test
    public void editedEntryKeepsTheChange() throws Exception {
        // The tech role with the waiting-list right is seeded as the extra record, so Edit can
        // open the ticket screen.
        DashboardActivity dashboard = startWithTwoWaiting(WaitingListJobsTest::techRoleWithWaitingList);

        rowMenu(dashboard, "1", "Edit");
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.visibleFragments(dashboard).contains("WaitTicketFragment"), TIMEOUT_MS));
        View waitTicket = dashboard.getSupportFragmentManager().findFragmentByTag("WaitTicketFragment").getView();
        // Waits until the entry's item has loaded into the ticket screen with its delete control.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> waitTicket.findViewById(R.id.tvDeleteItem) != null, TIMEOUT_MS));
        // the Manicure is taken off and the entry saved
        waitTicket.findViewById(R.id.tvDeleteItem).performClick();
        // Lily's entry has one item, so after the delete no delete control remains.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> waitTicket.findViewById(R.id.tvDeleteItem) == null, TIMEOUT_MS));
        waitTicket.findViewById(R.id.tvOk).performClick();

        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> stored(LILY_ID).getWaitingListItems().isEmpty(), TIMEOUT_MS));
        // Only the item changed, and the customer's first name is kept.
        assertEquals("Lily", stored(LILY_ID).getCustomerInfo().getFirstName());
        assertTrue(Screen.idleUntil(() -> !Screen.visibleFragments(dashboard).contains("WaitTicketFragment"), TIMEOUT_MS));
    }

    @Test
    public void waitingListNeedsTheRightOfTheHouseAccount() throws Exception {
        DashboardActivity dashboard = startWithTwoWaiting();

        // Without techRoleWithWaitingList, the Wait button is refused with the permission dialog
        // and opens no ticket screen.
        dashboard.findViewById(R.id.tvWait).performClick();

        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("You are not allowed to do this.") != null, TIMEOUT_MS));
        assertFalse(Screen.visibleFragments(dashboard).contains("WaitTicketFragment"));
    }

    @Test
    public void appointmentIsMadeForTheEntryWithTheEnteredDuration() throws Exception {
        // Seeds Anna with all-day hours on the appointment book, Lily as a store customer and only
        // Lily's entry, instead of using startWithTwoWaiting.
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(annaWorkingAllDay(), lilyAsCustomer(),
                entry(LILY_ID, 1, "Lily", "Chen", "5550101", 20, true))).get();
        ((View) Screen.viewWithText(dashboard.findViewById(R.id.container_tab), "Waiting List").getParent()).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> rows(dashboard).contains("Lily Chen"), TIMEOUT_MS));

        rowMenu(dashboard, "1", "Make Appointment");
        // The duration is entered in minutes on the keypad (45).
        DrawerMenu.enterOnKeypad(dashboard, "Enter Duration", "45");

        // The entry gets an appointment id in storage.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> !TextUtils.isEmpty(stored(LILY_ID).getAppointmentId()), TIMEOUT_MS));
        String appointmentId = stored(LILY_ID).getAppointmentId();
        // The app's appointment lookup must then hold a service with that id and a duration of 45.
        assertTrue(Screen.idleUntil(() -> POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels().stream()
                .anyMatch(a -> a.getAppointmentId().equals(appointmentId) && a.getDuration() == 45), TIMEOUT_MS));
    }

    @Test
    public void appointmentNeedsADuration() throws Exception {
        DashboardActivity dashboard = startWithTwoWaiting();

        rowMenu(dashboard, "1", "Make Appointment");
        // A duration of 0 is refused with a dialog, and the entry keeps no appointment id.
        DrawerMenu.enterOnKeypad(dashboard, "Enter Duration", "0");

        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith("Duration cannot be ZERO") != null, TIMEOUT_MS));
        assertTrue(TextUtils.isEmpty(stored(LILY_ID).getAppointmentId()));
    }

    @Test
    public void deleteIsRefusedOffAGameDay() throws Exception {
        DashboardActivity dashboard = startWithTwoWaiting();
        rowMenu(dashboard, "2", "Delete");

        // The refusal message is read from the app's string resources.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(dashboard.getString(R.string.t356)) != null, TIMEOUT_MS));
        assertNotNull(stored(TOM_ID));
    }

    @Test
    public void smsNeedsACustomerPhone() throws Exception {
        DashboardActivity dashboard = startWithTwoWaiting();

        // Tom's phone is empty, so the app shows a message instead of sending.
        rowMenu(dashboard, "2", "Send SMS");

        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(dashboard.getString(R.string.t122)) != null, TIMEOUT_MS));
        // No SMS request was received at all.
        assertTrue(PosApiStandIn.received("PostSendWaitListReadySMS").isEmpty());
    }

    // ---- steps ----------------------------------------------------------------------------------

    /** Lily (with a phone, a manicure by Anna) and then Tom (no phone) wait; the tab shows them. */
    private static DashboardActivity startWithTwoWaiting() throws Exception {
        // A record source that returns null adds nothing.
        return startWithTwoWaiting(() -> null);
    }

    /** As {@link #startWithTwoWaiting()}, with one more record of the test's own (made after the activation). */
    private static DashboardActivity startWithTwoWaiting(Callable<Object> record) throws Exception {
        // Records are made inside the startDashboard callback, after activation. The extra record,
        // if any, comes first, then Lily and then Tom.
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> {
            List<Object> all = new ArrayList<>();
            // A null result from the record source adds nothing to the list.
            if (record.call() != null) {
                all.add(record.call());
            }
            all.add(entry(LILY_ID, 1, "Lily", "Chen", "5550101", 20, true));
            all.add(entry(TOM_ID, 2, "Tom", "Park", "", 10, false));
            return all;
        }).get();
        ((View) Screen.viewWithText(dashboard.findViewById(R.id.container_tab), "Waiting List").getParent()).performClick();
        // Tom is seeded last, so his row showing is taken as the list having loaded.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> rows(dashboard).contains("Tom Park"), TIMEOUT_MS));
        return dashboard;
    }

    /** Lily in the store's customer list, in the form the app writes it. */
    private static Object lilyAsCustomer() throws Exception {
        // The customer document's id is "cust-lily" via StoreFixture.id, the same id that entry()
        // gives Lily's customer info.
        SharedCustomerBaseModel lily = StoreFixture.document(new SharedCustomerBaseModel(), StoreFixture.id("cust-lily"));
        lily.setFirstName("Lily");
        lily.setLastName("Chen");
        lily.setFullName("Lily Chen");
        lily.setCellPhone("5550101");
        lily.setGender(GenderType.FEMALE);
        lily.setIsActive(true);
        lily.setCreateDate(DateUtils.now());
        // The visit and check-in dates are set to DateUtils' default date rather than left empty.
        lily.setFirstVisit(DateUtils.getDefaultDate());
        lily.setLastVisit(DateUtils.getDefaultDate());
        lily.setLastFBCheckIn(DateUtils.getDefaultDate());
        // The record seeded is what makeCustomerString gives for the model, not the model itself.
        return new DtoMakerBl().makeCustomerString(lily);
    }

    /** Anna on the appointment book, with working hours all day every day. */
    private static EmployeeBaseModel annaWorkingAllDay() throws Exception {
        // Anna's stored employee document is read from Firestore through FirestoreBaseRepository
        // on a background thread and changed in memory. The caller seeds it again.
        FirestoreBaseRepository repository = new FirestoreBaseRepository<>(POSApplication.POSApp.getFirestoreDatabase(), true);
        EmployeeBaseModel anna = StoreFixture.onBackground(() -> (EmployeeBaseModel) repository.findById(
                StoreFixture.EMPLOYEE_ANNA_ID, StoreFixture.STORE_CHANNEL, EmployeeBaseModel.class));
        anna.getEmployeeSalon().setIsAddToApptBook(true);
        WorkHourBaseModel hours = anna.getEmployeeSalon().getWorkHours();
        Date open = DateUtils.today();
        // close is (24 × 60 − 1) × 60000 = 86,340,000 ms, which is 23 h 59 min after open.
        Date close = new Date(open.getTime() + (24 * 60 - 1) * 60000L);
        // Each weekday is switched on with the same span from open to close.
        hours.setIsMon(true); hours.setMonFromHour(open); hours.setMonToHour(close);
        hours.setIsTue(true); hours.setTueFromHour(open); hours.setTueToHour(close);
        hours.setIsWed(true); hours.setWedFromHour(open); hours.setWedToHour(close);
        hours.setIsThu(true); hours.setThuFromHour(open); hours.setThuToHour(close);
        hours.setIsFri(true); hours.setFriFromHour(open); hours.setFriToHour(close);
        hours.setIsSat(true); hours.setSatFromHour(open); hours.setSatToHour(close);
        hours.setIsSun(true); hours.setSunFromHour(open); hours.setSunToHour(close);
        return anna;
    }
    /** The technicians' role (the house account's too) with the waiting-list right only. */
    private static RoleBaseModel techRoleWithWaitingList() throws Exception {
        // A role document with the tech role's id is built from scratch, so its access list holds
        // only the entries added below.
        RoleBaseModel role = StoreFixture.document(new RoleBaseModel(), StoreFixture.ROLE_TECH_ID);
        // Each public int field of FunctionAccessConst becomes one access entry, with the
        // constant's value as its id. Only a value equal to WAITING_LIST is allowed, so any
        // constant sharing that value would be allowed too.
        for (Field field : FunctionAccessConst.class.getFields()) {
            if (field.getType() == int.class) {
                FunctionAccessBaseModel access = new FunctionAccessBaseModel();
                access.setId(String.valueOf(field.getInt(null)));
                access.setIsAllowed(field.getInt(null) == FunctionAccessConst.WAITING_LIST);
                role.getFunctionAccessBaseModels().add(access);
            }
        }
        return role;
    }

    private static WaitingListBaseModel entry(String id, int number, String first, String last, String phone,
                                              int minutesAgo, boolean withItem) throws Exception {
        // Every entry is dated today with status WAIT, which is what storedAll's query by today's
        // date finds.
        WaitingListBaseModel entry = StoreFixture.document(new WaitingListBaseModel(), id);
        entry.setBusinessDate(DateUtils.today());
        entry.setWaitListNum(number);
        entry.setServiceStatus(ServiceStatus.WAIT);
        // The create time lies minutesAgo before now. For example, 20 gives 1,200,000 ms earlier,
        // which puts Lily (20) ahead of Tom (10).
        entry.setCreateTime(new Date(DateUtils.now().getTime() - minutesAgo * 60000L));
        CustomerInfoBaseModel customer = new CustomerInfoBaseModel();
        // The customer id is built from "cust-" plus the lower-cased first name, e.g. "cust-lily".
        customer.setId(StoreFixture.id("cust-" + first.toLowerCase()));
        customer.setFirstName(first);
        customer.setLastName(last);
        customer.setPhone(phone);
        entry.setCustomerInfo(customer);
        // With withItem set, the entry holds one Manicure item assigned to Anna.
        if (withItem) {
            WaitingListItemBaseModel item = new WaitingListItemBaseModel();
            item.setItemId(StoreFixture.SERVICE_MANICURE_ID);
            item.setItemName("Manicure");
            UserInfoBaseModel anna = new UserInfoBaseModel();
            anna.setId(StoreFixture.EMPLOYEE_ANNA_ID);
            anna.setNickName(StoreFixture.ANNA_NICK);
            item.setUserInfo(anna);
            entry.getWaitingListItems().add(item);
        }
        return entry;
    }

    private static List<String> rows(DashboardActivity dashboard) {
        // Every text under the waiting-list RecyclerView, in view order.
        return Screen.texts(dashboard.findViewById(R.id.rcWaitingList));
    }

    private static View itemOf(View inItem) {
        // Returns the RecyclerView's direct child that holds the view, which is the row's root.
        View item = inItem;
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        return item;
    }

    /** The waiting list's own Refresh link. */
    private static View refreshOf(DashboardActivity dashboard) {
        // Walks up from the list until an ancestor holds a tvRefresh, so the link found belongs to
        // the list's own container.
        View list = dashboard.findViewById(R.id.rcWaitingList);
        while (list.findViewById(R.id.tvRefresh) == null) {
            list = (View) list.getParent();
        }
        return list.findViewById(R.id.tvRefresh);
    }

    /** Taps the row's number (its status badge) and picks the item of the menu it opens. */
    private static void rowMenu(DashboardActivity dashboard, String number, String item) {
        // Finds the first view under the list whose text is the given number, and fails with the
        // screen description if none shows it.
        View badge = Screen.viewWithText(dashboard.findViewById(R.id.rcWaitingList), number);
        assertNotNull(Screen.describe(dashboard), badge);
        badge.performClick();
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith(item) != null, TIMEOUT_MS));
        ((View) Screen.viewWithText(Screen.dialogWith(item).getWindow().getDecorView(), item).getParent()).performClick();
    }

    /** The entry as the database holds it (null once deleted), through the app's repository. */
    private static WaitingListBaseModel stored(String id) {
        // A linear search of today's stored entries, giving null once the entry is deleted.
        return storedAll().stream().filter(e -> e.getId().equals(id)).findFirst().orElse(null);
    }

    /** Today's entries as the database holds them, through the app's repository. */
    private static List<WaitingListBaseModel> storedAll() {
        try {
            // A new repository is built on each call from the app's Firestore instance and
            // connectivity flag, so every poll reads storage afresh.
            FirestoreWaitingListRepository repository = new FirestoreWaitingListRepository(
                    POSApplication.POSApp.getFirestoreDatabase(), POSApplication.POSApp.getIsInternetOn());
            // Reads the entries for today's date and the app's uid off the main thread.
            List<WaitingListBaseModel> entries = StoreFixture.onBackground(
                    () -> repository.getWaitingList(DateUtils.today(), POSApplication.POSApp.getUid()));
            return entries;
        } catch (Exception e) {
            // Failures become an AssertionError, so callers and polling lambdas need no throws
            // clause.
            throw new AssertionError(e);
        }
    }
}
