package com.pelrirex.pos.ui.ticketscreen;

import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.Discovery;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ApplyTaxOption;
import com.pelrirex.pos.model.ApplyWhenOption;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.model.JobCodeInfoBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ParentGroupBaseModel;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.PayrollType;
import com.pelrirex.pos.model.PriceOption;
import com.pelrirex.pos.model.PrintOption;
import com.pelrirex.pos.model.PrinterBrand;
import com.pelrirex.pos.model.PrinterConnType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.ProfilePaymentTypeBaseModel;
import com.pelrirex.pos.model.SectionRevenueItemPriceBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.VoidReasonBaseModel;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * The seeded store as the ticket tests need it: manager Mary clocked in at the front desk, a
 * password asked for fast sale and refund (so Mary opens them with hers), two-digit rounding, the
 * services done by the queue group's techs, a void reason, a 10 % discount,
 * and this station's receipt printer and Cash and Credit Card buttons.
 */
public final class TicketFixture {
    public static final String USB_TARGET = "USB:/dev/bus/usb/001/002";
    static final String DISCOUNT = "Loyal client";
    static final String DISCOUNT_ID = StoreFixture.id("disc-loyal");
    static final String VOID_REASON = "Customer changed her mind";
    static final String ATTENDANCE_MARY_ID = StoreFixture.id("att-mary");

    private TicketFixture() {
    }

    static DashboardActivity startDesk() throws Exception {
        return startDesk(company -> {
        });
    }

    /** As {@link #startDesk()}, with a change of the company's settings. */
    static DashboardActivity startDesk(Consumer<SharedCompanyBaseModel> companyChange) throws Exception {
        return startDesk(companyChange, ArrayList::new);
    }

    /** As {@link #startDesk()}, with more records of the test's own (made after the activation, like the others). */
    public static DashboardActivity startDeskWith(java.util.concurrent.Callable<java.util.List<?>> records) throws Exception {
        return startDesk(company -> {
        }, records);
    }

    /** As {@link #startDesk()}, with a change of the company's settings and more records of the test's own. */
    static DashboardActivity startDesk(Consumer<SharedCompanyBaseModel> companyChange, java.util.concurrent.Callable<java.util.List<?>> records) throws Exception {
        Discovery.addDevice(new DeviceInfo(1, USB_TARGET, "RECEIPT PRINTER", "", "", ""));
        return StoreFixture.startDashboard(() -> {
            SharedCompanyBaseModel company = company();
            companyChange.accept(company);
            ArrayList<Object> all = new ArrayList<>(Arrays.asList(company, StoreFixture.attendance(ATTENDANCE_MARY_ID, StoreFixture.EMPLOYEE_MANAGER_ID, "Mary", "Lee", "Mary", DateUtils.today(), 5),
                    service(StoreFixture.SERVICE_MANICURE_ID, "Manicure", StoreFixture.MANICURE_PRICE, 0),
                    service(StoreFixture.SERVICE_PEDICURE_ID, "Pedicure", StoreFixture.PEDICURE_PRICE, 1),
                    voidReason(StoreFixture.id("void-mind"), VOID_REASON), discount(), station()));
            all.addAll(records.call());
            return all;
        }).get();
    }

    /** The store's company as the desk has it: passwords asked for fast sale and refund, refunds up to $100. */
    private static SharedCompanyBaseModel company() throws Exception {
        SharedCompanyBaseModel company = StoreFixture.storeCompany();
        company.getCompanySalon().getEnforceLogonSetting().setIsFastSale(true);
        company.getCompanySalon().getEnforceLogonSetting().setIsRefund(true);
        company.setRoundingDigits(2);
        company.setMaxRefundPaymentAllow(100.0);
        return company;
    }

    /** This station: an Epson receipt printer on USB ({@link #USB_TARGET}) printing the receipt at close and the Cash and Credit Card buttons. */
    public static ProfileBaseModel station() throws Exception {
        ProfileBaseModel profile = StoreFixture.stationProfile();
        profile.getPrinterOption().setIsStationPrinter(true);
        profile.getPrinterOption().setPrinterBrand(PrinterBrand.EPSON);
        profile.getPrinterOption().setPrinterConnType(PrinterConnType.USB);
        profile.getPrinterOption().setPrintReceiptOption(PrintOption.AUTO_PRINT);
        profile.getPrinterOption().setReceiptNum(1);
        String[][] buttons = {{StoreFixture.PAYMENT_CASH_ID, "Cash"}, {StoreFixture.PAYMENT_CREDIT_ID, "Credit Card"}};
        PaymentType[] types = {PaymentType.CASH, PaymentType.CREDIT};
        for (int i = 0; i < buttons.length; i++) {
            ProfilePaymentTypeBaseModel button = new ProfilePaymentTypeBaseModel();
            button.setPaymentTypeId(buttons[i][0]);
            button.setName(buttons[i][1]);
            button.setPaymentType(types[i]);
            button.setIsEnabled(true);
            button.setPosition(String.valueOf(i));
            profile.getProfilePaymentTypes().add(button);
        }
        return profile;
    }

    /** {@link #DISCOUNT}: 10 % off a ticket or an item, any day, taxed after the discount. */
    private static DiscountBaseModel discount() throws Exception {
        DiscountBaseModel discount = StoreFixture.document(new DiscountBaseModel(), DISCOUNT_ID);
        discount.setDiscountName(DISCOUNT);
        discount.setDisplayName(DISCOUNT);
        discount.setDiscountMethod(DiscountMethod.PERCENT);
        discount.setAmount(10.0);
        discount.setApplyWhenOption(ApplyWhenOption.ALWAYS);
        discount.setTaxOption(ApplyTaxOption.TAX_AFTER_DISCOUNT);
        discount.setIsActive(true);
        discount.setIsForTicket(true);
        discount.setIsForItem(true);
        return discount;
    }

    private static VoidReasonBaseModel voidReason(String id, String reason) throws Exception {
        VoidReasonBaseModel voidReason = StoreFixture.document(new VoidReasonBaseModel(), id);
        voidReason.setReason(reason);
        voidReason.setIsActive(true);
        return voidReason;
    }

    /** A seeded service, done by the two technicians of the queue group, with the item discount allowed. */
    static ProductBaseModel service(String id, String name, double price, int position) throws Exception {
        ProductBaseModel product = StoreFixture.document(new ProductBaseModel(), id);
        product.setMenuName(name);
        product.setCategoryId(StoreFixture.CATEGORY_NAILS_ID);
        product.setDeptId(StoreFixture.DEPARTMENT_ID);
        product.setMenuItemType(MenuItemType.SERVICE);
        product.getProductSalon().setMenuItemType(MenuItemType.SERVICE);
        product.getProductSalon().setServiceDuration(30);
        product.getProductSalon().setAllowedEmployees(new ArrayList<>(Arrays.asList(StoreFixture.EMPLOYEE_ANNA_ID, StoreFixture.EMPLOYEE_BEN_ID)));
        product.getProductSalon().setAllowedQueueGroupId(new ArrayList<>(Arrays.asList(StoreFixture.QUEUE_GROUP_ID)));
        product.setPriceOption(PriceOption.UNIQUE_PRICE);
        SectionRevenueItemPriceBaseModel revenueItem = new SectionRevenueItemPriceBaseModel();
        revenueItem.setPrice(price);
        ParentGroupBaseModel parentGroup = new ParentGroupBaseModel();
        parentGroup.getSectionRevenueItems().add(revenueItem);
        product.getParentGroups().add(parentGroup);
        product.setPosition(position);
        product.setIsTaxable(false);
        product.setTaxes(new ArrayList<>());
        product.setIsAllowCommission(true);
        product.setIsAllowItemDiscount(true);
        product.setMaDiscount(new ArrayList<>(Arrays.asList(DISCOUNT_ID)));
        product.setIsAllowTicketDiscount(true);
        return product;
    }

}
