/*
 * Builds the lists of SelectItem rows that the point-of-sale dialogs display, from fixed choice
 * sets or from lists of model objects. Each static method makes one row per choice and sets three
 * things on it: a dialog type, a tag that identifies the row, and display text. REGULAR rows carry
 * only a name. SEARCH_MENU rows also carry a second line in name2. The methods keep no state
 * between calls, although getSearchMenuItemResults reads the shared category lookup held on
 * POSApplication.
 */
package com.pelrirex.pos.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.ProductDepartmentPredicate;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ApptQuickServiceBaseModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.CategoryBaseModel;
import com.pelrirex.pos.model.CreditCardType;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.GiftCardPriceBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.VoidReasonBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.LoyaltyRedemptionDto;
import com.pelrirex.pos.model.dto.PrinterWifiDto;
import com.pelrirex.pos.model.dto.StoreActivationDto;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helper class to hold all of our drop down item options
 */
public class DialogHelper {

    /**
     * Tags for the add/remove menus. Each pair uses "0" for add and "1" for remove, so the same
     * tag value appears in several menus, and only the menu a row came from tells them apart.
     */
    public final static String ADD_COUPON = "0";
    public final static String REMOVE_COUPON = "1";

    public final static String ADD_DISCOUNT = "0";
    public final static String REMOVE_DISCOUNT = "1";

    public final static String ADD_TIP = "0";
    public final static String REMOVE_TIP = "1";

    public final static String ADD_TAX = "0";
    public final static String REMOVE_TAX = "1";

    public final static String ADD_MEMBERSHIP = "0";
    public final static String REMOVE_MEMBERSHIP = "1";

    public final static String ADD_REQUEST = "0";
    public final static String REMOVE_REQUEST = "1";

    /**
     * Tags for gift card activation choices. getGiftActivationOptions emits rows tagged with the
     * add-on value "1" and the overwrite value "2".
     */
    public final static String ACTIVATE_NEW = "0";
    public final static String ACTIVATE_ADDON = "1";
    public final static String ACTIVATE_OVERWRITE = "2";

    /**
     * Also "0" and "1", so these tags overlap with the add/remove tags above.
     */
    public final static String CHECK_IN = "0";
    public final static String EDIT = "1";

    /**
     * Makes one SEARCH_MENU row per payment, in input order, tagged with the payment id. Each row
     * is created as an anonymous SelectItem subclass whose instance initializer runs right after
     * construction, so the setters below take effect before the row is added. It can read p only
     * because the loop variable is final. An empty list gives an empty result.
     */
    public static List<SelectItem> getPayments(List<TicketPaymentBaseModel> payments) {
        List<SelectItem> tPayments = new ArrayList<>();
        for (final TicketPaymentBaseModel p : payments) {
            tPayments.add(new SelectItem() {
                {
                    setDialogType(DialogType.SEARCH_MENU);
                    setTag(p.getId());
                    // Formats the creation time with the pattern "h:mm:ss a" and Locale.US, for
                    // example "3:05:10 PM".
                    String time = DateUtils.format(p.getCreateTime(), "h:mm:ss a", Locale.US);
                    // TextUtils.isEmpty is true for both null and "". A payment without a card
                    // number therefore gets the shorter name, such as "Cash\n3:05:10 PM", and a
                    // card payment gets "Visa (1234)\n3:05:10 PM".
                    if (!TextUtils.isEmpty(p.getCardNumber()))
                        setName(String.format("%s (%s)\n%s", p.getPaymentName(), p.getCardNumber(), time));
                    else
                        setName(String.format("%s\n%s", p.getPaymentName(), time));

                    // The second line is amount and tip, each run through Utilities.printCurrency
                    // and joined by " + ". doubleValue() is called on both values, so getAmount()
                    // and getTip() must not be null here.
                    setName2(String.format("%s + %s", Utilities.printCurrency(p.getAmount().doubleValue()), Utilities.printCurrency(p.getTip().doubleValue())));
                }
            });
        }
        return tPayments;
    }

    /**
     * Gets all of the options for processing a credit card
     */
    public static List<SelectItem> getCardTypeOptions() {
        // Returns four fixed rows. Each tag is the row's position ("0" to "3") in the order VISA,
        // MC, AMEX, DISC, so reordering the rows changes which tag maps to which card type. Each
        // name is String.valueOf of the CreditCardType constant.
        List<SelectItem> cardTypes = new ArrayList<>();
        cardTypes.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag("0");
            setName(String.valueOf(CreditCardType.VISA));
        }});

        cardTypes.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag("1");
            setName(String.valueOf(CreditCardType.MC));
        }});

        cardTypes.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag("2");
            setName(String.valueOf(CreditCardType.AMEX));
        }});

        cardTypes.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag("3");
            setName(String.valueOf(CreditCardType.DISC));
        }});

        return cardTypes;
    }

    /**
     * Gets all of the options for Add/Remove discount dialog
     */
    public static List<SelectItem> getDiscountOptions(final Context context) {
        // Two REGULAR rows tagged ADD_DISCOUNT and REMOVE_DISCOUNT. Their labels come from string
        // resources through the supplied context, so they follow the app's resource language.
        List<SelectItem> discountsToAdd = new ArrayList<>();
        discountsToAdd.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag(ADD_DISCOUNT);
            setName(context.getString(R.string.add_discount));

        }});

        discountsToAdd.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag(REMOVE_DISCOUNT);
            setName(context.getString(R.string.remove_discount));

        }});

        return discountsToAdd;
    }

    /**
     * Gets all of the options for Add/Remove coupon dialog
     */
    public static List<SelectItem> getCouponOptions(final Context context) {
        // Same two-row add/remove shape as the discount options, tagged with the coupon constants
        // and using coupon labels from resources.
        List<SelectItem> couponsToAdd = new ArrayList<>();
        couponsToAdd.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag(ADD_COUPON);
            setName(context.getString(R.string.add_coupon));

        }});

        couponsToAdd.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag(REMOVE_COUPON);
            setName(context.getString(R.string.remove_coupon));

        }});

        return couponsToAdd;
    }

    /**
     * Gets all of the options for Add/Remove tip dialog
     */
    public static List<SelectItem> getTipOptions(final Context context) {
        // Add/remove tip rows, tagged ADD_TIP "0" and REMOVE_TIP "1", with labels from resources.
        List<SelectItem> tipsToAdd = new ArrayList<>();
        tipsToAdd.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag(ADD_TIP);
            setName(context.getString(R.string.add_tip));

        }});

        tipsToAdd.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag(REMOVE_TIP);
            setName(context.getString(R.string.remove_tip));

        }});

        return tipsToAdd;
    }

    /**
     * Gets all of the options for Add/Remove tax dialog
     */
    public static List<SelectItem> getTaxOptions(final Context context) {
        // Add/remove tax rows, tagged ADD_TAX "0" and REMOVE_TAX "1", with labels from resources.
        List<SelectItem> taxToAdd = new ArrayList<>();
        taxToAdd.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag(ADD_TAX);
            setName(context.getString(R.string.add_tax));

        }});

        taxToAdd.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag(REMOVE_TAX);
            setName(context.getString(R.string.remove_tax));

        }});

        return taxToAdd;
    }

    /**
     * Gets all of the options for Add/Remove membership dialog
     */
    public static List<SelectItem> getMembershipOptions(final Context context) {
        // Add/remove membership rows, tagged "0" and "1", with labels from resources.
        List<SelectItem> membershipToAdd = new ArrayList<>();
        membershipToAdd.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag(ADD_MEMBERSHIP);
            setName(context.getString(R.string.add_membership));

        }});

        membershipToAdd.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag(REMOVE_MEMBERSHIP);
            setName(context.getString(R.string.remove_membership));

        }});

        return membershipToAdd;
    }

    /**
     * Gets all of the options for Add/Remove request dialog
     */
    public static List<SelectItem> getRequestOptions(final Context context) {
        // Add/remove request rows, tagged "0" and "1", with labels from resources.
        List<SelectItem> requestToAdd = new ArrayList<>();
        requestToAdd.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag(ADD_REQUEST);
            setName(context.getString(R.string.add_request));

        }});

        requestToAdd.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag(REMOVE_REQUEST);
            setName(context.getString(R.string.remove_request));

        }});

        return requestToAdd;
    }

    /**
     * One REGULAR row per available discount, in input order. The tag is the discount's own id and
     * the name is its discount name.
     */
    public static List<SelectItem> getAddDiscount(List<DiscountBaseModel> discounts) {
        List<SelectItem> discountResults = new ArrayList<>();
        for (final DiscountBaseModel d : discounts) {

            discountResults.add(new SelectItem() {{
                setDialogType(DialogType.REGULAR);
                setTag(d.getId());
                setName(d.getDiscountName());

            }});
        }

        return discountResults;
    }


    /**
     * One SEARCH_MENU row per gift card price entry. The product name is the first line, the price
     * formatted by printCurrency is the second, and the tag is the entry id. Setting the tag after
     * the names is fine, because the setters are independent.
     */
    public static List<SelectItem> getGiftCardOrderQty(List<GiftCardPriceBaseModel> priceBaseModels) {
        List<SelectItem> giftCards = new ArrayList<>();

        for (final GiftCardPriceBaseModel g : priceBaseModels) {
            giftCards.add(new SelectItem() {{
                setDialogType(DialogType.SEARCH_MENU);
                setName(g.getProductName());
                setName2(Utilities.printCurrency(g.getPrice()));
                setTag(g.getId());
            }});
        }


        return giftCards;
    }

    /**
     * One REGULAR row per void reason, tagged with the reason's id and labelled with its text.
     */
    public static List<SelectItem> getVoidReason(List<VoidReasonBaseModel> reasonBaseModels) {
        List<SelectItem> voidReasonsList = new ArrayList<>();

        for (final VoidReasonBaseModel v : reasonBaseModels) {
            voidReasonsList.add(new SelectItem() {{
                setDialogType(DialogType.REGULAR);
                setTag(v.getId());
                setName(v.getReason());

            }});
        }

        return voidReasonsList;
    }

    /**
     * Two fixed payroll choices with literal English labels. The tags "0" and "1" match the first
     * two rows of getPayrollPrintOption.
     */
    public static List<SelectItem> getPayrolSaveOption() {
        List<SelectItem> options = new ArrayList<>();

        options.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag("0");
            setName("Employee Payroll");
        }});
        options.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag("1");
            setName("Employee Payroll - All");
        }});
        return options;
    }

    /**
     * One REGULAR row per queue, tagged with the queue id and labelled with its group name.
     */
    public static List<SelectItem> getSelectQueues(List<QueueBaseModel> queues) {
        List<SelectItem> queueGroups = new ArrayList<>();

        for (final QueueBaseModel q : queues) {
            queueGroups.add(new SelectItem() {{
                setDialogType(DialogType.REGULAR);
                setTag(q.getId());
                setName(q.getGroupName());
            }});
        }

        return queueGroups;
    }

    /**
     * The same two payroll rows as getPayrolSaveOption, plus a third preview row tagged "2".
     */
    public static List<SelectItem> getPayrollPrintOption() {
        List<SelectItem> options = new ArrayList<>();

        options.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag("0");
            setName("Employee Payroll");
        }});
        options.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag("1");
            setName("Employee Payroll - All");
        }});

        options.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag("2");
            setName("Payroll Summary (Preview)");
        }});

        return options;
    }

    /**
     * One REGULAR row per employee, tagged with the employee id and labelled with the nickname.
     */
    public static List<SelectItem> getEmployeeList(List<EmployeeBaseModel> employees) {
        List<SelectItem> employeeResults = new ArrayList<>();

        for (final EmployeeBaseModel e : employees) {
            employeeResults.add(new SelectItem() {{
                setDialogType(DialogType.REGULAR);
                setTag(e.getId());
                setName(e.getNickName());
            }});
        }

        return employeeResults;
    }

    /**
     * Builds one SEARCH_MENU row per employee. The second line shows that employee's working hours
     * for the weekday of currentDate. The weekday is computed once per employee, inside the loop,
     * and the switch picks the matching from/to pair from the work hours. Each case reaches
     * through getEmployeeSalon().getWorkHours(), so both must be non-null for every employee.
     */
    public static List<SelectItem> getEmployeeForAppointment(List<EmployeeBaseModel> employees, Date currentDate) {
        List<SelectItem> employeeResults = new ArrayList<>();

        for (final EmployeeBaseModel e : employees) {

            String rangeTime = "";
            // The switch has one case per weekday constant (MON to SUN). A value that matches none
            // leaves rangeTime as "", so the row then shows an empty second line.
            switch (DateUtils.getDayOfWeek(currentDate, Calendar.DAY_OF_WEEK)) {
                case MON:
                    // Formats both ends with "h:mm a" in Locale.US. For example, Monday hours of
                    // 9:00 to 17:00 give "9:00 AM - 5:00 PM".
                    rangeTime = String.format("%s - %s", DateUtils.format(e.getEmployeeSalon().getWorkHours().getMonFromHour(), "h:mm a", Locale.US),
                            DateUtils.format(e.getEmployeeSalon().getWorkHours().getMonToHour(), "h:mm a", Locale.US));
                    break;
                case TUE:
                    rangeTime = String.format("%s - %s", DateUtils.format(e.getEmployeeSalon().getWorkHours().getTueFromHour(), "h:mm a", Locale.US),
                            DateUtils.format(e.getEmployeeSalon().getWorkHours().getTueToHour(), "h:mm a", Locale.US));
                    break;
                case WED:
                    rangeTime = String.format("%s - %s", DateUtils.format(e.getEmployeeSalon().getWorkHours().getWedFromHour(), "h:mm a", Locale.US),
                            DateUtils.format(e.getEmployeeSalon().getWorkHours().getWedToHour(), "h:mm a", Locale.US));
                    break;
                case THU:
                    rangeTime = String.format("%s - %s", DateUtils.format(e.getEmployeeSalon().getWorkHours().getThuFromHour(), "h:mm a", Locale.US),
                            DateUtils.format(e.getEmployeeSalon().getWorkHours().getThuToHour(), "h:mm a", Locale.US));
                    break;
                case FRI:
                    rangeTime = String.format("%s - %s", DateUtils.format(e.getEmployeeSalon().getWorkHours().getFriFromHour(), "h:mm a", Locale.US),
                            DateUtils.format(e.getEmployeeSalon().getWorkHours().getFriToHour(), "h:mm a", Locale.US));
                    break;
                case SAT:
                    rangeTime = String.format("%s - %s", DateUtils.format(e.getEmployeeSalon().getWorkHours().getSatFromHour(), "h:mm a", Locale.US),
                            DateUtils.format(e.getEmployeeSalon().getWorkHours().getSatToHour(), "h:mm a", Locale.US));
                    break;
                case SUN:
                    rangeTime = String.format("%s - %s", DateUtils.format(e.getEmployeeSalon().getWorkHours().getSunFromHour(), "h:mm a", Locale.US),
                            DateUtils.format(e.getEmployeeSalon().getWorkHours().getSunToHour(), "h:mm a", Locale.US));
                    break;
            }

            // Copied into a final local because the anonymous initializer below can only capture
            // final or effectively final variables, and rangeTime is reassigned in the switch.
            final String range = rangeTime;

            employeeResults.add(new SelectItem() {{
                setDialogType(DialogType.SEARCH_MENU);
                setTag(e.getId());
                setName(e.getNickName());
                setName2(range);
            }});
        }

        return employeeResults;
    }


    /**
     * Lists products for the search menu, each under its department's name. For every product it
     * streams the whole category list from POSApplication.lookupWrapper again and keeps the
     * categories that ProductDepartmentPredicate accepts for that product and the argument 2. The
     * work therefore grows with products times categories.
     */
    public static List<SelectItem> getSearchMenuItemResults(final List<ProductBaseModel> products) {
        List<SelectItem> results = new ArrayList<>();

        for (final ProductBaseModel p : products) {
            // The cast is unchecked because collect returns the stream's element type as seen
            // through RetroStream.getStream.
            final List<CategoryBaseModel> departments = (List<CategoryBaseModel>) RetroStream
                    .getStream(POSApplication.lookupWrapper.getLookUpCategory().getCategoryBaseModels())
                    .filter(new ProductDepartmentPredicate(p, 2))
                    .collect(Collectors.toList());

            // A product with no matching department gets no row, so the result can be shorter than
            // the product list.
            if (departments.size() > 0) {

                results.add(new SelectItem() {{
                    setDialogType(DialogType.SEARCH_MENU);
                    // When several categories match, the first one in lookup order supplies the
                    // name.
                    setName(departments.get(0).getCategoryName());
                    setName2(p.getMenuName());
                    // The tag packs category id and product id separated by a comma. For example,
                    // category 12 and product 345 give "12,345", which must be split on the comma
                    // to recover both ids.
                    setTag(String.format("%s,%s", p.getCategoryId(), p.getId()));
                }});
            }

        }

        return results;
    }

    /**
     * Lists discounts already applied. The tag is getDiscountId(), which identifies the discount,
     * not the DiscountInfo record itself.
     */
    public static List<SelectItem> getRemoveDiscount(List<DiscountInfoBaseModel> discounts) {
        List<SelectItem> discountResults = new ArrayList<>();
        for (final DiscountInfoBaseModel d : discounts) {

            discountResults.add(new SelectItem() {{
                setDialogType(DialogType.REGULAR);
                setTag(d.getDiscountId());
                setName(d.getName());

            }});
        }

        return discountResults;
    }

    /**
     * Two fixed choices for a payment row: delete it (tag "0") or move a cash payment to another
     * employee (tag "1").
     */
    public static List<SelectItem> getDeletePaymentOption() {
        List<SelectItem> options = new ArrayList<>();

        options.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag("0");
            setName("Delete Payment");
        }});

        options.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag("1");
            setName("Move Cash Payment to Another Employee");
        }});

        return options;
    }

    /**
     * One SEARCH_MENU row per waiting-list entry, tagged with the entry id. The name is first and
     * last name joined by a space, and the phone is the second line. String.format prints a null
     * name part as "null". Every entry needs a non-null getCustomerInfo().
     */
    public static List<SelectItem> getCustomer(List<WaitingListBaseModel> waitingQueue) {
        List<SelectItem> customerResults = new ArrayList<>();

        for (final WaitingListBaseModel w : waitingQueue) {
            customerResults.add(new SelectItem() {{
                setDialogType(DialogType.SEARCH_MENU);
                setTag(w.getId());
                setName(String.format("%s %s", w.getCustomerInfo().getFirstName(), w.getCustomerInfo().getLastName()));
                setName2(w.getCustomerInfo().getPhone());
                // Each row starts unselected.
                setIsSelected(false);
            }});

        }

        return customerResults;
    }

    /**
     * Two fixed keyboard choices: physical (tag "0") or soft (tag "1").
     */
    public static List<SelectItem> getDropDownSearchOption() {
        List<SelectItem> options = new ArrayList<>();

        options.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag("0");
            setName("Use Physical Keyboard");
        }});

        options.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag("1");
            setName("Use Soft Keyboard");
        }});

        return options;
    }

    /**
     * One REGULAR row per attendance record. The tag is the attendance id, not the user id, and
     * the label is the nickname from getUserInfo(), which must be non-null.
     */
    public static List<SelectItem> getClockInEmployees(List<AttendanceModel> attendances) {
        List<SelectItem> employees = new ArrayList<>();

        for (final AttendanceModel a : attendances) {
            employees.add(new SelectItem() {{
                setDialogType(DialogType.REGULAR);
                setTag(a.getId());
                setName(a.getUserInfo().getNickName());
            }});
        }

        return employees;
    }

    /**
     * Two fixed reconcile choices: by date (tag "0") or all tickets (tag "1"). The second label
     * spans two lines.
     */
    public static List<SelectItem> getReconcileOption() {
        List<SelectItem> options = new ArrayList<>();

        options.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag("0");
            setName("By Date");
        }});

        options.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag("1");
            setName("All Tickets\n(May take awhile!!!)");
        }});

        return options;
    }

    /**
     * Builds the miscellaneous print choices. The preview row is added only when
     * shouldPreviewPriceOption is true. Its tag stays "2" either way, so with the flag false the
     * list holds only tags "0" and "1".
     */
    public static List<SelectItem> getMiscPrintOption(boolean shouldPreviewPriceOption) {
        List<SelectItem> options = new ArrayList<>();

        options.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag("0");
            setName("Employee Passwords");
        }});

        options.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag("1");
            setName("Menu Items, Price, Service Charge");
        }});

        if (shouldPreviewPriceOption) {
            options.add(new SelectItem() {{
                setDialogType(DialogType.REGULAR);
                setTag("2");
                setName("Menu Items, Price, Service Charge (PREVIEW)");
            }});
        }

        return options;
    }

    /**
     * Builds one row per loyalty redemption. The tag is the list index as a string, not an id, so
     * a tag is only meaningful against the same list in the same order. Outside an anonymous
     * subclass the nested type must be written as SelectItem.DialogType. Inside the double-brace
     * initializers it is visible as an inherited member type.
     */
    public static List<SelectItem> getRewardList(List<LoyaltyRedemptionDto> loyaltyRedemptionDtoList) {
        List<SelectItem> rewards = new ArrayList<>();

        for (int i = 0; i < loyaltyRedemptionDtoList.size(); i++) {

            SelectItem selectItem = new SelectItem();
            selectItem.setDialogType(SelectItem.DialogType.REGULAR);
            selectItem.setTag(String.valueOf(i));
            // Two lines: the pay amount through printCurrency, then the required points. For
            // example, 500 points gives "...\n500 pts".
            selectItem.setName(String.format("%s\n%s pts",
                    Utilities.printCurrency(loyaltyRedemptionDtoList.get(i).getPayAmount()), loyaltyRedemptionDtoList.get(i).getRequiredPoints()));

            rewards.add(selectItem);

        }

        return rewards;
    }

    /**
     * Offers only the add-on (tag "1") and overwrite (tag "2") activation rows, with labels taken
     * from string resources.
     */
    public static List<SelectItem> getGiftActivationOptions(final Context context) {
        List<SelectItem> options = new ArrayList<>();

        options.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag(ACTIVATE_ADDON);
            setName(context.getString(R.string.c36));
        }});

        options.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag(ACTIVATE_OVERWRITE);
            setName(context.getString(R.string.c37));
        }});

        return options;
    }

    /**
     * Three fixed appointment print choices: the selected employee ("0"), all employees ("1") and
     * the selected appointment ("2").
     */
    public static List<SelectItem> getPrintAppointmentOption() {
        List<SelectItem> options = new ArrayList<>();
        options.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag("0");
            setName("Selected Employee");
        }});

        options.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag("1");
            setName("All Employees");
        }});

        options.add(new SelectItem() {{
            setDialogType(DialogType.REGULAR);
            setTag("2");
            setName("Selected Appointment");
        }});

        return options;
    }

    /**
     * One SEARCH_MENU row per WiFi printer, with the name on the first line and the IP address on
     * the second. As with rewards, the tag is the list index, so tag "1" means
     * printerWifiDtos.get(1).
     */
    public static List<SelectItem> getWiFiPrinters(List<PrinterWifiDto> printerWifiDtos) {
        List<SelectItem> printerResults = new ArrayList<>();

        for (int i = 0; i < printerWifiDtos.size(); i++) {
            SelectItem selectItem = new SelectItem();
            selectItem.setDialogType(SelectItem.DialogType.SEARCH_MENU);
            selectItem.setTag(String.valueOf(i));
            selectItem.setName(printerWifiDtos.get(i).getName());
            selectItem.setName2(printerWifiDtos.get(i).getIpAddress());
            printerResults.add(selectItem);
        }

        return printerResults;
    }

    /**
     * Rows are tagged by position. The counter is kept by hand and copied into a final index on
     * each pass so the anonymous initializer can capture it, because count itself changes after
     * each row.
     */
    public static List<SelectItem> getQuickService(List<ApptQuickServiceBaseModel> quickServices) {
        List<SelectItem> quickServiceList = new ArrayList<>();
        int count = 0;
        for (final ApptQuickServiceBaseModel q : quickServices) {
            final int index = count;
            quickServiceList.add(new SelectItem() {{
                setDialogType(DialogType.SEARCH_MENU);
                setTag(String.valueOf(index));
                // toUpperCase() with no argument uses the device's default locale. The second line
                // reads, for example, "30 minutes" for a duration of 30.
                setName(q.getServiceName().toUpperCase());
                setName2(String.format("%s minutes", q.getDuration()));
                setIsSelected(false);
            }});

            count++;
        }

        return quickServiceList;
    }

    /**
     * Same index-tag scheme as getQuickService. Each store row shows the business name over the
     * address and starts unselected.
     */
    public static List<SelectItem> getStoreActivations(List<StoreActivationDto> storeActivationDtos) {
        List<SelectItem> storeList = new ArrayList<>();

        int count = 0;
        for (final StoreActivationDto s : storeActivationDtos) {

            final int index = count;
            storeList.add(new SelectItem() {{
                setDialogType(DialogType.SEARCH_MENU);
                setTag(String.valueOf(index));
                setName(s.getBusinessName());
                setName2(s.getAddress());
                setIsSelected(false);
            }});

            count++;
        }

        return storeList;
    }

    /*
    * Any Model that belongs to the category
    * */
    private static boolean isCategoryMatch(ProductBaseModel product, CategoryBaseModel category) {
        // A product matches when the category's id equals the product's category id.
        // category.getId() is called first, so it must be non-null. A null product category id
        // simply gives false.
        boolean result = false;
        if (category.getId().equals(product.getCategoryId()))
            result = true;

        return result;
    }

    /*
    * Any Model that belongs to the category
    * */
    public static boolean isInCategory(final CategoryBaseModel category, final ProductBaseModel product) {
        // Public entry point that takes the category first and passes the arguments to
        // isCategoryMatch in the order it expects.
        return isCategoryMatch(product, category);
    }

}
