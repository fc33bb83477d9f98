package com.pelrirex.pos.ui.apptbookscreen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alamkanak.weekview.fork.WeekViewEvent;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.GenderType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.WorkHourBaseModel;
import com.pelrirex.pos.repository.AppointmentServiceRtRepository;
import com.pelrirex.pos.repository.FirestoreBaseRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.MakeAppointmentNewFragment;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner;

/**
 * The seeded store made ready for appointments, as a salon sets it up in the back office: opening
 * hours 9 to 19 every day, the book asks for a password, the new make-appointment screen, services
 * booked for any tech on the book, an SMS after an appointment is made and after an online one is cancelled; Anna and Ben on the book
 * with the same hours; Manicure done by both, Pedicure by Ben only; the menu's button style; one
 * customer, Carla Diaz. Steps on the book as the user does them.
 */
final class ApptBookFixture {
    static final long TIMEOUT_MS = 30000;
    static final String CUSTOMER_ID = StoreFixture.id("cust-carla");
    static final String ANNA = StoreFixture.EMPLOYEE_ANNA_ID;
    static final String BEN = StoreFixture.EMPLOYEE_BEN_ID;

    private ApptBookFixture() {
    }

    /** The dashboard on the store ready for appointments, the book not yet open. */
    static DashboardActivity startStore() throws Exception {
        return StoreFixture.startDashboard(() -> records(true, false)).get();
    }

    /** The dashboard, then the book opened with the manager's password. */
    static DashboardActivity startBook() throws Exception {
        DashboardActivity dashboard = startStore();
        openBook(dashboard);
        return dashboard;
    }

    /** As {@link #startBook()}, with the test's own records (a station profile...) seeded too. */
    static DashboardActivity startBookWith(java.util.concurrent.Callable<List<?>> extra) throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> {
            List<Object> records = new ArrayList<>(records(true, false));
            records.addAll(extra.call());
            return records;
        }).get();
        openBook(dashboard);
        return dashboard;
    }

    /** As {@link #startBook()}, on a store that keeps the former make-appointment screen. */
    static DashboardActivity startBookWithFormerScreen() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> records(false, false)).get();
        openBook(dashboard);
        return dashboard;
    }

    /** As {@link #startBook()}, on a store whose book combines each customer's services with a tech into one appointment. */
    static DashboardActivity startCombinedBook() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> records(true, true)).get();
        openBook(dashboard);
        return dashboard;
    }

    private static List<?> records(boolean newMakeAppointmentScreen, boolean combineServices) throws Exception {
        SharedCompanyBaseModel company = StoreFixture.storeCompany();
        company.getCompanySalon().getEnforceLogonSetting().setIsAppointment(true);
        company.getCompanySalon().getApptSetting().setIsUseApptNewUi(newMakeAppointmentScreen);
        company.getCompanySalon().getApptSetting().setIsCombineService(combineServices);
        company.getCompanySalon().getApptSetting().setIsApptServiceAllowForAll(true);
        company.getCompanySalon().getApptSetting().setIsSmsAfterMakingAppt(true);
        company.getCompanySalon().getApptSetting().setIsSmsAfterCancelOnlineAppt(true);
        workHours(company.getBusinessHour());
        List<Object> records = new ArrayList<>(Arrays.asList(company, customer()));
        records.addAll(StoreFixture.onBackground(() -> {
            FirestoreBaseRepository repository = new FirestoreBaseRepository<>(POSApplication.POSApp.getFirestoreDatabase(), true);
            List<Object> saved = new ArrayList<>();
            for (String id : new String[]{ANNA, BEN}) {
                EmployeeBaseModel tech = (EmployeeBaseModel) repository.findById(id, StoreFixture.STORE_CHANNEL, EmployeeBaseModel.class);
                tech.getEmployeeSalon().setIsAddToApptBook(true);
                workHours(tech.getEmployeeSalon().getWorkHours());
                saved.add(tech);
            }
            saved.add(doneBy(repository, StoreFixture.SERVICE_MANICURE_ID, ANNA, BEN));
            saved.add(doneBy(repository, StoreFixture.SERVICE_PEDICURE_ID, BEN));
            return saved;
        }));
        return records;
    }

    private static Object customer() throws Exception {
        SharedCustomerBaseModel carla = StoreFixture.document(new SharedCustomerBaseModel(), CUSTOMER_ID);
        carla.setFirstName("Carla");
        carla.setLastName("Diaz");
        carla.setFullName("Carla Diaz");
        carla.setCellPhone("5550101234");
        carla.setEmail("carla@mail.test");
        carla.setGender(GenderType.FEMALE);
        carla.setIsActive(true);
        carla.setCreateDate(DateUtils.now());
        carla.setFirstVisit(DateUtils.getDefaultDate());
        carla.setLastVisit(DateUtils.getDefaultDate());
        carla.setLastFBCheckIn(DateUtils.getDefaultDate());
        // the customer list the app loads holds customers in the form the app writes them
        return new DtoMakerBl().makeCustomerString(carla);
    }

    private static ProductBaseModel doneBy(FirestoreBaseRepository repository, String serviceId, String... techIds) {
        ProductBaseModel service = (ProductBaseModel) repository.findById(serviceId, StoreFixture.STORE_CHANNEL, ProductBaseModel.class);
        service.getProductSalon().setAllowedEmployees(new ArrayList<>(Arrays.asList(techIds)));
        return service;
    }

    private static void workHours(WorkHourBaseModel hours) {
        Date open = todayAt(9, 0).getTime();
        Date close = todayAt(19, 0).getTime();
        hours.setIsMon(true); hours.setMonFromHour(open); hours.setMonToHour(close);
        hours.setIsTue(true); hours.setTueFromHour(open); hours.setTueToHour(close);
        hours.setIsWed(true); hours.setWedFromHour(open); hours.setWedToHour(close);
        hours.setIsThu(true); hours.setThuFromHour(open); hours.setThuToHour(close);
        hours.setIsFri(true); hours.setFriFromHour(open); hours.setFriToHour(close);
        hours.setIsSat(true); hours.setSatFromHour(open); hours.setSatToHour(close);
        hours.setIsSun(true); hours.setSunFromHour(open); hours.setSunToHour(close);
    }

    /** Appt Book on the dashboard, the manager's password; returns once the book shows both techs. */
    static ApptBookScreenActivity openBook(DashboardActivity dashboard) {
        dashboard.findViewById(R.id.tvApptBook).performClick();
        DrawerMenu.enterOnKeypad(dashboard, "Password", StoreFixture.MANAGER_PASSWORD);
        await(dashboard, () -> book(dashboard) != null && book(dashboard).isVisible() && book(dashboard).mWeekView.getGroupList().size() == 2);
        return book(dashboard);
    }

    /** From the book: back to the dashboard, Functions, Manager, Appointment Log and the manager's password. */
    static View openLog(DashboardActivity dashboard) {
        book(dashboard).getView().findViewById(R.id.imgBack).performClick();
        await(dashboard, () -> StoreFixture.isDashboardShown(dashboard));
        dashboard.findViewById(R.id.tvFunctions).performClick();
        press(dashboard, "Manager", "Manager");
        press(dashboard, "Appointment Log", "Appointment Log");
        DrawerMenu.enterOnKeypad(dashboard, "Password", StoreFixture.MANAGER_PASSWORD);
        await(dashboard, () -> Screen.visibleFragments(dashboard).contains("ApptLogFragment"));
        return dashboard.getSupportFragmentManager().findFragmentByTag("ApptLogFragment").getView();
    }

    static ApptBookScreenActivity book(DashboardActivity dashboard) {
        return (ApptBookScreenActivity) dashboard.getSupportFragmentManager().findFragmentByTag("ApptBookScreenActivity");
    }

    static void await(DashboardActivity dashboard, BooleanSupplier condition) {
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(condition, TIMEOUT_MS));
    }

    static Calendar todayAt(int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.setTime(DateUtils.add(DateUtils.add(DateUtils.today(), Calendar.HOUR_OF_DAY, hour), Calendar.MINUTE, minute));
        return at;
    }

    /** A tap on the tech's empty column at the hour (what the week view reports for it); waits for the make-appointment screen. */
    static View openMakeAppointment(DashboardActivity dashboard, String techId, int hour) {
        book(dashboard).onEmptyViewClicked(todayAt(hour, 0), techId);
        await(dashboard, () -> makeScreen(dashboard) != null);
        return makeScreen(dashboard).getView();
    }

    /** The make-appointment screen: the customer and the service picked in their searches, then OK. */
    static void makeAppointment(DashboardActivity dashboard, String techId, int hour, String service) {
        int before = appointments(book(dashboard)).size();
        View make = openMakeAppointment(dashboard, techId, hour);
        pick(make.findViewById(R.id.spSearchCustomer), "Carla", "Carla");
        pick(make.findViewById(R.id.spSearchMenuItem), service.substring(0, 4), service);
        make.findViewById(R.id.tvOk).performClick();
        await(dashboard, () -> makeScreen(dashboard) == null && appointments(book(dashboard)).size() > before);
    }

    static MakeAppointmentNewFragment makeScreen(DashboardActivity dashboard) {
        MakeAppointmentNewFragment make = (MakeAppointmentNewFragment) dashboard.getSupportFragmentManager().findFragmentByTag("MakeAppointmentNewFragment");
        return make != null && make.isVisible() ? make : null;
    }

    /** Opens the searchable spinner, types the text and, once the search lists it, taps the row showing rowText. */
    static void pick(SearchableSpinner spinner, String search, String rowText) {
        spinner.triggerClick();
        ((EditText) spinner.getChildAt(1)).setText(search);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        assertTrue("no row " + rowText + " in the search for " + search, Screen.idleUntil(() -> row(list, rowText) >= 0, TIMEOUT_MS));
        int i = row(list, rowText);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
    }

    /** The position of the list's first row showing the text, or -1. */
    private static int row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Screen.texts(list.getAdapter().getView(i, null, list)).toString().contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The book's appointment events as "tech HH:mm text" (text on one line); blocks and free slots left out. */
    static List<String> appointments(ApptBookScreenActivity book) {
        List<String> shown = new ArrayList<>();
        for (WeekViewEvent event : book.mWeekView.getEvents()) {
            if (event.getName() != null && event.getName().contains("Carla")) {
                shown.add(tech(event.getGroupId()) + " " + DateUtils.format(event.getStartTime().getTime(), "HH:mm", Locale.US)
                        + " " + event.getName().replace('\n', ' '));
            }
        }
        return shown;
    }

    /** The event of the customer's appointment at the hour in the tech's column. */
    static WeekViewEvent event(ApptBookScreenActivity book, String techId, int hour) {
        for (WeekViewEvent event : book.mWeekView.getEvents()) {
            if (event.getName() != null && event.getName().contains("Carla") && techId.equals(event.getGroupId())
                    && event.getStartTime().get(Calendar.HOUR_OF_DAY) == hour) {
                return event;
            }
        }
        throw new AssertionError("no appointment at " + hour + " for " + techId + " in " + appointments(book));
    }

    /** A tap on the appointment in the book (what the week view reports for it). */
    static void select(ApptBookScreenActivity book, String techId, int hour) {
        book.onEventClick(event(book, techId, hour), null);
    }

    /** The customer's appointment services as the app's repository reads them from the realtime stand-in: "tech HH:mm item status". */
    static List<String> saved() throws Exception {
        List<String> saved = new ArrayList<>();
        for (AppointmentServiceModel service : savedServices()) {
            saved.add(tech(service.getUserInfo().getId()) + " " + DateUtils.format(new Date(service.getServiceStartTimeNum()), "HH:mm", Locale.US)
                    + " " + service.getItemName() + " " + service.getAppointmentStatus());
        }
        saved.sort(null);
        return saved;
    }

    static List<AppointmentServiceModel> savedServices() throws Exception {
        POSApplication app = POSApplication.POSApp;
        return StoreFixture.onBackground(() -> new AppointmentServiceRtRepository(app.getRealtimeDatabase(), app.getRealtimeDatabase2(), true)
                .getCustomerAppointmentHistory(CUSTOMER_ID, app.getUid()));
    }

    private static String tech(String id) {
        return ANNA.equals(id) ? "Anna" : BEN.equals(id) ? "Ben" : id;
    }

    /** Taps the button (the view showing the text, or the row holding it) in the newest dialog showing dialogText. */
    static void press(DashboardActivity dashboard, String dialogText, String button) {
        await(dashboard, () -> Screen.dialogWith(dialogText) != null);
        Dialog dialog = Screen.dialogWith(dialogText);
        View view = Screen.viewWithText(dialog.getWindow().getDecorView(), button);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
