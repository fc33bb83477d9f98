package com.pelrirex.pos.bl.foh;

import static org.junit.Assert.assertEquals;

import com.pelrirex.pos.model.ApplyTaxOption;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.model.ItemNumberBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PaymentTypeBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketTotalBaseModel;
import com.pelrirex.pos.model.TipType;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.model.dto.SettingData;
import com.pelrirex.pos.model.dto.TicketParm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Ticket totals as the ticket and fix-ticket screens compute them (TotalBl, as BlModule provides
 * it), on a ticket built from the model classes: a service with an item discount and a request, a
 * taxed retail item, a gift card, a package item, a 10 % ticket discount taxed after discount and
 * a 20 % tip on services.
 */
@RunWith(RobolectricTestRunner.class)
public class TotalBlTest {
    private static final double CENT = 0.0001;

    private final ITotalBl totalBl = new TotalBl();
    private TicketParm ticket;

    @Before
    public void ticketWithItemsOfEachKind() {
        ticket = new TicketParm();
        SettingData settings = new SettingData();
        settings.setRoundingDigits(2);
        settings.setIsTipOnService(true);
        ticket.setSettingData(settings);

        TicketBaseModel model = new TicketBaseModel();
        model.setTicketTotals(new TicketTotalBaseModel());
        model.setTipType(TipType.TIP_PCT);
        model.getTicketTotals().setTipPct(20.0);
        DiscountInfoBaseModel tenPercent = new DiscountInfoBaseModel();
        tenPercent.setName("Loyal client");
        tenPercent.setDiscountMethod(DiscountMethod.PERCENT);
        tenPercent.setTaxOption(ApplyTaxOption.TAX_AFTER_DISCOUNT);
        tenPercent.setSetupAmount(10.0);
        model.getTicketDiscounts().add(tenPercent);
        ticket.setTicketBaseModel(model);

        // a 40.00 service, 5.00 off and a 10.00 request on it, no tax
        TicketItemBaseModel service = item(MenuItemType.SERVICE, 1, 40.0, 0.0, false, true);
        service.getItemNumbers().setRollUpItemDiscountAmount(-5.0);
        service.getItemNumbers().setRollUpItemRequestAmount(10.0);
        ticket.getTicketItems().add(service);
        // two 10.00 bottles at 8 % tax
        ticket.getTicketItems().add(item(MenuItemType.RETAIL, 2, 10.0, 8.0, true, true));
        // a 25.00 gift card, which no ticket discount reaches
        ticket.getTicketItems().add(item(MenuItemType.GIFT_CARD, 1, 25.0, 0.0, false, false));
        // a service used from a package: no price, and not counted as an item sold
        ticket.getTicketItems().add(item(MenuItemType.SERVICE_PACKAGE_ITEM, 1, 0.0, 0.0, false, true));
    }

    private static TicketItemBaseModel item(MenuItemType type, double qty, double price, double taxRate,
                                            boolean taxable, boolean allowTicketDiscount) {
        TicketItemBaseModel item = new TicketItemBaseModel();
        item.setMenuItemType(type);
        item.setIsTaxable(taxable);
        item.setIsAllowTicketDiscount(allowTicketDiscount);
        ItemNumberBaseModel numbers = new ItemNumberBaseModel();
        numbers.setQty(qty);
        numbers.setAmount(price);
        numbers.setTotalAmount(price * qty);
        numbers.setTaxRate(taxRate);
        numbers.setTax(price * taxRate / 100.0);
        numbers.setTotalTax(price * qty * taxRate / 100.0);
        item.setItemNumbers(numbers);
        return item;
    }

    @Test
    public void ticketTotalsTakeItemsDiscountsTaxAndPercentTip() {
        totalBl.recalculateTicketTotals(ticket);

        TicketTotalBaseModel totals = ticket.getTicketBaseModel().getTicketTotals();
        // 40 - 5 + 10 + 20 + 25 + 0
        assertEquals(90.00, totals.getSubTotal(), CENT);
        assertEquals(1.60, totals.getTax(), CENT);
        assertEquals(91.60, totals.getTotal(), CENT);
        // 10 % of what the discount reaches (45 + 20), its tax 8 % of the taxed share (20 of 65)
        assertEquals(-6.50, totals.getRollUpTicketDiscountAmount(), CENT);
        assertEquals(-0.16, totals.getRollUpTicketDiscountTax(), CENT);
        assertEquals(-6.50, ticket.getTicketBaseModel().getTicketDiscounts().get(0).getTotalAmount(), CENT);
        // 20 % of the service (45) after the ticket discount (-6.50)
        assertEquals(7.70, totals.getTipAmt(), CENT);
        // what loyalty counts as spent: total, discount and its tax, without the tip
        assertEquals(84.94, totalBl.getQualifySpendTotal(ticket), CENT);
        assertEquals(4.0, totalBl.getTotalItemCount(ticket), CENT);
    }

    @Test
    public void paymentOfTheBalanceSplitsAmountAndTipAndExcessBecomesTip() {
        totalBl.recalculateTicketTotals(ticket);
        PaymentTypeBaseModel card = new PaymentTypeBaseModel();
        card.setPaymentName("Credit");
        card.setIsAllowTip(true);

        // no amount entered: the whole balance, 84.94 for the ticket and 7.70 tip
        PaymentAmountParm balance = totalBl.prepPaymentAmount(ticket, 92.64, 0.0, card);
        assertEquals(92.64, balance.getPaymentAmount(), CENT);
        assertEquals(84.94, balance.getTenderAmount(), CENT);
        assertEquals(7.70, balance.getTenderTips(), CENT);

        // 90.00 handed over for a 100.00 tender: what goes past the 84.94 due is tip
        PaymentAmountParm rounded = totalBl.prepPaymentAmount(ticket, 100.0, 90.0, card);
        assertEquals(84.94, rounded.getTenderAmount(), CENT);
        assertEquals(5.06, rounded.getTenderTips(), CENT);
    }
}
