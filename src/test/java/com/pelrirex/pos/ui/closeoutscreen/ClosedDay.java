package com.pelrirex.pos.ui.closeoutscreen;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.printer.Printer;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.BaseModel;
import com.pelrirex.pos.model.CategoryInfoBaseModel;
import com.pelrirex.pos.model.DepartmentInfoBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.PrinterBrand;
import com.pelrirex.pos.model.PrinterConnType;
import com.pelrirex.pos.model.PrinterOptionBaseModel;
import com.pelrirex.pos.model.RecordType;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.SubBaseEmptyModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.TipType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A day of closed tickets on the seeded store, as the ticket and payment screens leave them (one
 * TicketDtoModel record a ticket, its items and payments in the app's own string form), and the
 * steps a user takes to reach the close-out jobs: the dashboard's FUNCTIONS / Manager menus and
 * the employee password keypad.
 */
public final class ClosedDay {
    public static final Tech ANNA = new Tech(StoreFixture.EMPLOYEE_ANNA_ID, StoreFixture.ATTENDANCE_ANNA_ID, "Anna", "Tran", StoreFixture.ANNA_NICK);
    public static final Tech BEN = new Tech(StoreFixture.EMPLOYEE_BEN_ID, StoreFixture.ATTENDANCE_BEN_ID, "Ben", "Nguyen", StoreFixture.BEN_NICK);

    /** The techs' commission, as the ticket screen computed it on each item when it was rung up. */
    public static final double COMMISSION_PERCENT = 60;

    private static final long TIMEOUT_MS = 30000;

    private ClosedDay() {
    }

    /** A clocked-in technician of the seeded store. */
    public static final class Tech {
        public final String employeeId, attendanceId, first, last, nick;

        Tech(String employeeId, String attendanceId, String first, String last, String nick) {
            this.employeeId = employeeId;
            this.attendanceId = attendanceId;
            this.first = first;
            this.last = last;
            this.nick = nick;
        }
    }

    /**
     * Three tickets of today: Anna's Manicure paid in cash, Anna's Pedicure by card with a $5 tip,
     * Ben's Manicure and a taxed Nail Polish paid in cash. Sales 83.50, tax 0.68, card tips 5.00.
     */
    public static List<?> threeTickets() throws Exception {
        return Arrays.asList(
                ticket(1, ANNA, PaymentType.CASH, 0, StoreFixture.SERVICE_MANICURE_ID),
                ticket(2, ANNA, PaymentType.CREDIT, 5, StoreFixture.SERVICE_PEDICURE_ID),
                ticket(3, BEN, PaymentType.CASH, 0, StoreFixture.SERVICE_MANICURE_ID, StoreFixture.PRODUCT_POLISH_ID));
    }

    /** A paid, closed ticket of today by one tech, paid in full by one payment (plus a card tip). */
    public static TicketDtoBaseModel ticket(int number, Tech tech, PaymentType paymentType, double tip, String... menuItemIds) throws Exception {
        return ticket(number, tech, paymentType, tip, payment -> { }, menuItemIds);
    }

    /** As {@link #ticket(int, Tech, PaymentType, double, String...)}, the payment as the terminal's setup leaves it. */
    public static TicketDtoBaseModel ticket(int number, Tech tech, PaymentType paymentType, double tip, Consumer<TicketPaymentBaseModel> taken,
                                            String... menuItemIds) throws Exception {
        Date today = DateUtils.today();
        String ticketId = StoreFixture.id("ticket-" + number);
        TicketBaseModel ticket = filled(new TicketBaseModel());
        ticket.setId(ticketId);
        ticket.setChannels(StoreFixture.STORE_CHANNEL);
        ticket.setUid(new ArrayList<>(Arrays.asList(POSApplication.POSApp.getUid())));
        ticket.setBusinessDate(today);
        ticket.setCreateTime(DateUtils.now());
        ticket.setCloseTime(DateUtils.now());
        ticket.setTicketNum(number);
        ticket.setIsPaid(true);
        ticket.setIsClose(true);
        ticket.setTipType(TipType.NONE);
        ticket.setRetentionType(RetentionType.NON_REQUEST);
        ticket.setAttendanceInfo(attendanceInfo(tech));
        ticket.setOwnerAttendanceId(tech.attendanceId);
        ticket.setUserInfo(userInfo(tech));
        ticket.setCloseUserInfo(userInfo(tech));

        List<TicketItemBaseModel> items = new ArrayList<>();
        double subTotal = 0, tax = 0;
        for (String menuItemId : menuItemIds) {
            boolean retail = menuItemId.equals(StoreFixture.PRODUCT_POLISH_ID);
            double price = menuItemId.equals(StoreFixture.SERVICE_MANICURE_ID) ? StoreFixture.MANICURE_PRICE
                    : menuItemId.equals(StoreFixture.SERVICE_PEDICURE_ID) ? StoreFixture.PEDICURE_PRICE : StoreFixture.POLISH_PRICE;
            double itemTax = retail ? Math.round(price * StoreFixture.TAX_PERCENT) / 100.0 : 0;
            TicketItemBaseModel item = filled(new TicketItemBaseModel());
            item.setId(StoreFixture.id("item-" + number + "-" + items.size()));
            item.setChannels(StoreFixture.STORE_CHANNEL);
            item.setTicketId(ticketId);
            item.setTicketNum(number);
            item.setBusinessDate(today);
            item.setCreateTime(DateUtils.now());
            item.setIsClose(true);
            item.setIsPaid(true);
            item.setMenuItemId(menuItemId);
            item.setItemName(menuItemId.equals(StoreFixture.SERVICE_MANICURE_ID) ? "Manicure"
                    : menuItemId.equals(StoreFixture.SERVICE_PEDICURE_ID) ? "Pedicure" : "Nail Polish");
            item.setMenuItemType(retail ? MenuItemType.RETAIL : MenuItemType.SERVICE);
            item.setRecordType(RecordType.MENU_ITEM);
            item.setServiceStatus(ServiceStatus.DONE);
            item.setApptServiceStatus(ServiceStatus.WAIT);
            item.setRetentionType(RetentionType.NON_REQUEST);
            item.setIsAllowCommission(true);
            item.setIsTaxable(retail);
            item.setAttendanceInfo(attendanceInfo(tech));
            item.setUserInfo(userInfo(tech));
            DepartmentInfoBaseModel department = item.getDepartmentInfo();
            department.setId(StoreFixture.DEPARTMENT_ID);
            CategoryInfoBaseModel category = item.getCategoryInfo();
            category.setId(retail ? StoreFixture.CATEGORY_RETAIL_ID : StoreFixture.CATEGORY_NAILS_ID);
            item.getItemNumbers().setQty(1.0);
            item.getItemNumbers().setAmount(price);
            item.getItemNumbers().setTotalAmount(price);
            item.getItemNumbers().setItemSubtotalPrice(price);
            item.getItemNumbers().setCommissionPrice(price);
            item.getItemNumbers().setCommissionAmount(Math.round(price * COMMISSION_PERCENT) / 100.0);
            item.getItemNumbers().setTaxRate(retail ? StoreFixture.TAX_PERCENT : 0.0);
            item.getItemNumbers().setTax(itemTax);
            item.getItemNumbers().setTotalTax(itemTax);
            if (paymentType == PaymentType.CASH) {
                item.getItemNumbers().setNonCreditPaymentAmount(price + itemTax);
            } else {
                item.getItemNumbers().setCreditPaymentAmount(price + itemTax);
            }
            if (items.isEmpty()) {
                item.getItemNumbers().setNonCashTip(tip);
                item.getItemNumbers().setCreditTipAmount(tip);
            }
            items.add(item);
            subTotal += price;
            tax += itemTax;
        }
        double total = Math.round((subTotal + tax) * 100) / 100.0;
        ticket.getTicketTotals().setSubTotal(subTotal);
        ticket.getTicketTotals().setTax(tax);
        ticket.getTicketTotals().setTotal(total);
        ticket.getTicketTotals().setTipAmt(tip);
        ticket.getTicketTotals().setPaymentTotal(total + tip);

        TicketPaymentBaseModel payment = filled(new TicketPaymentBaseModel());
        payment.setId(StoreFixture.id("payment-" + number));
        payment.setChannels(StoreFixture.STORE_CHANNEL);
        payment.setTicketId(ticketId);
        payment.setTicketNum(number);
        payment.setBusinessDate(today);
        payment.setCreateTime(DateUtils.now());
        payment.setIsClose(true);
        payment.setPaymentType(paymentType);
        payment.setPaymentName(paymentType == PaymentType.CASH ? "Cash" : "Credit Card");
        payment.setAmount(total);
        payment.setTip(tip);
        payment.setTax(tax);
        payment.setTotalPaymentAmount(total + tip);
        payment.setIsAllowTip(paymentType != PaymentType.CASH);
        payment.setDrawerId(paymentType == PaymentType.CASH ? 1 : 0);
        payment.setStationNum(StoreFixture.STATION_NUM);
        payment.setAttendanceInfo(attendanceInfo(tech));
        payment.setUserInfo(userInfo(tech));
        if (paymentType == PaymentType.CREDIT) {
            payment.setCardNumber("XXXX111" + number);
            payment.getCreditCardInfo().setTransId(String.valueOf(number));
            payment.getCreditCardInfo().setAuthCode("AUTH0" + number);
            payment.getCreditCardInfo().setIsSuccess(true);
        }

        taken.accept(payment);
        TicketDtoBaseModel dto = new DtoMakerBl().makeTicketString(ticket, items, Arrays.asList(payment));
        return StoreFixture.document(dto, ticketId);
    }

    private static AttendanceInfoBaseModel attendanceInfo(Tech tech) {
        AttendanceInfoBaseModel info = new AttendanceInfoBaseModel();
        info.setId(tech.attendanceId);
        info.setJobTitle("Technician");
        info.setClockInTime(DateUtils.today());
        info.setQueueGroupId(StoreFixture.QUEUE_GROUP_ID);
        return info;
    }

    private static UserInfoBaseModel userInfo(Tech tech) {
        UserInfoBaseModel user = new UserInfoBaseModel();
        user.setId(tech.employeeId);
        user.setFirstName(tech.first);
        user.setLastName(tech.last);
        user.setNickName(tech.nick);
        return user;
    }

    /**
     * The model with what a new record of the app starts with: every embedded group present, dates
     * at the app's default date and enums at their "None" (or first) value where the model leaves
     * them unset.
     */
    private static <T> T filled(T model) throws Exception {
        for (Class<?> type = model.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                if (field.get(model) != null) {
                    continue;
                }
                Class<?> fieldType = field.getType();
                if (SubBaseEmptyModel.class.isAssignableFrom(fieldType)) {
                    field.set(model, filled(fieldType.getDeclaredConstructor().newInstance()));
                } else if (fieldType == Date.class) {
                    field.set(model, DateUtils.getDefaultDate());
                } else if (fieldType.isEnum()) {
                    Object value = fieldType.getEnumConstants()[0];
                    try {
                        Method fromValue = fieldType.getMethod("fromValue", String.class);
                        value = fromValue.invoke(null, "None");
                    } catch (Exception ignored) {
                        // no "None" value: the first one
                    }
                    field.set(model, value);
                } else if (fieldType == String.class) {
                    field.set(model, "");
                }
            }
        }
        return model;
    }

    /**
     * The store's end-of-day report settings (back office): the report also prints its payment
     * type details and its cash reconciliation.
     */
    public static void printPaymentsAndCashInReport() {
        SharedCompanyBaseModel company = (SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);
        company.getCompanySalon().getEodReportOption().setIsPaymentTypeDetails(true);
        company.getCompanySalon().getEodReportOption().setIsCashReconciliation(true);
        keep(company);
    }

    /**
     * Stores a settings record the test changed in the app's lookup, as the settings screens save
     * them, so the lookup's listener reloads it with the change.
     */
    public static void keep(BaseModel record) {
        try {
            StoreFixture.save(new ArrayList<>(Arrays.asList(record)));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // the store posts the change to the lookup's listener on the main looper as it writes it
        assertTrue("lookup reloaded", Screen.idleUntil(() -> shadowOf(Looper.getMainLooper()).isIdle(), TIMEOUT_MS));
    }

    /** USB address of the station's receipt printer (an Epson, as the printer settings leave it). */
    public static final String PRINTER_TARGET = "USB:/dev/bus/usb/001/002";

    /** The station's receipt printer set in the profile and connected, as saving the printer settings does. */
    public static void connectStationPrinter(DashboardActivity dashboard) {
        PrinterOptionBaseModel printer = POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption();
        printer.setIsStationPrinter(true);
        printer.setPrinterBrand(PrinterBrand.EPSON);
        printer.setPrinterConnType(PrinterConnType.USB);
        keep(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile());
        Discovery.addDevice(new DeviceInfo(1, PRINTER_TARGET, "RECEIPT PRINTER", "", "", ""));
        POSApplication.printerWrapper.getPrinterDevice(dashboard);
        String connected = dashboard.getString(R.string.t367);
        assertTrue("printer connected", Screen.idleUntil(() -> connected.equals(ShadowToast.getTextOfLatestToast()), TIMEOUT_MS));
    }

    /** What the station printer printed, each job as one text. */
    public static List<String> printed() {
        List<String> jobs = new ArrayList<>();
        for (List<String> job : Printer.sentJobs(PRINTER_TARGET)) {
            jobs.add(String.join("", job));
        }
        return jobs;
    }

    // ---- the user's steps ----------------------------------------------------------------------

    /** FUNCTIONS, then the item with this title in the menu sheet (Manager items: menu "Manager" first). */
    public static void chooseFunction(DashboardActivity dashboard, String... titles) {
        dashboard.findViewById(R.id.tvFunctions).performClick();
        for (String title : titles) {
            Dialog sheet = awaitDialogWith(title);
            View label = Screen.viewWithText(sheet.getWindow().getDecorView(), title);
            ((View) label.getParent()).performClick();
        }
    }

    /** Waits for the password keypad, types the password on it and presses OK. */
    public static void enterPassword(String password) {
        Screen.enterOnKeypad(password);
    }

    /** Presses the digit keys of a keypad (a NumberKeyboard) one after another. */
    public static void type(View keypad, String digits) {
        for (char digit : digits.toCharArray()) {
            Screen.viewWithText(keypad, String.valueOf(digit)).performClick();
        }
    }

    /** Taps the row, cell or button that shows this text under root (a list row, a table cell...). */
    public static void tap(View root, String text) {
        View shown = Screen.viewWithText(root, text);
        assertNotNull(text + " on screen", shown);
        for (View view = shown; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
            if (view.getParent() instanceof AdapterView || view.getParent() instanceof RecyclerView) {
                // a list row: its button, or the row itself
                View clickable = clickableIn(view);
                if (clickable != null) {
                    clickable.performClick();
                    return;
                }
            }
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("nothing to tap at " + text);
    }

    private static View clickableIn(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with this id on the screen (fragment) with this tag, or null while it is not there. */
    public static <T extends View> T onScreen(DashboardActivity dashboard, String screenTag, int id) {
        androidx.fragment.app.Fragment screen = dashboard.getSupportFragmentManager().findFragmentByTag(screenTag);
        return screen == null || screen.getView() == null ? null : screen.getView().findViewById(id);
    }

    public static Dialog awaitDialogWith(String text) {
        boolean shown = Screen.idleUntil(() -> Screen.dialogWith(text) != null, TIMEOUT_MS);
        List<String> dialogs = new ArrayList<>();
        for (Dialog dialog : Screen.shownDialogs()) {
            dialogs.add(Screen.texts(dialog.getWindow().getDecorView()).toString());
        }
        assertTrue("a dialog with " + text + ", showing: " + dialogs, shown);
        return Screen.dialogWith(text);
    }
}
