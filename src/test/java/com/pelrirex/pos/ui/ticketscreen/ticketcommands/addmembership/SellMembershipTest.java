/*
 * Checks that a membership product added from the menu is refused. A dialog with the not-available
 * message appears, the activation fragment is not shown and the ticket gets no row. The dashboard
 * starts with the store company from company(), where card numbers are keyed by hand, the station,
 * and the product from gold(). Both builders are package-visible and static.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addmembership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.MembershipType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.balance.GiftCardFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * A membership item on a ticket: the menu refuses it with the code's message, so its activation
 * screen (ActivateMembershipFragment, opened only by AddMembership) is not reached from the program.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class SellMembershipTest {
    private static final long TIMEOUT_MS = GiftCardFixture.TIMEOUT_MS;
    /**
     * Package-visible, and used as the membership product's id and as the menu item added in the
     * test.
     */
    static final String MEMBERSHIP_ID = StoreFixture.id("prd-gold");

    @Test
    public void membershipFromTheMenuIsRefusedWithTheCodesMessage() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(company(), GiftCardFixture.station(), gold())).get();
        GiftCardFixture.openAnnasTicket(dashboard);
        GiftCardFixture.addMenuItem(dashboard, StoreFixture.CATEGORY_RETAIL_ID, MEMBERSHIP_ID);

        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith("This function is not available yet") != null, TIMEOUT_MS));
        // The check runs once the dialog is shown, so it confirms that the refusal did not also
        // open the activation screen.
        assertFalse(Screen.visibleFragments(dashboard).contains("ActivateMembershipFragment"));
        // An adapter count of zero means the refused item was never added to the ticket.
        assertEquals(0, ((RecyclerView) dashboard.findViewById(R.id.rcTicketItems)).getAdapter().getItemCount());
    }

    /** The store with membership card numbers keyed in on the keypad. */
    static SharedCompanyBaseModel company() throws Exception {
        SharedCompanyBaseModel company = StoreFixture.storeCompany();
        // Turns on manual entry of membership card numbers for this store's company document.
        company.getMembership().getMembershipCardInfo().setIsManualEntry(true);
        return company;
    }

    /** A Gold membership of twelve months for $60. */
    static ProductBaseModel gold() throws Exception {
        // The product costs 60.0 in the retail category and is typed MEMBERSHIP, which is the item
        // the menu refuses.
        ProductBaseModel product = StoreFixture.storeProduct(MEMBERSHIP_ID, "Gold Membership", StoreFixture.CATEGORY_RETAIL_ID, MenuItemType.MEMBERSHIP, 60.0, 3);
        product.setMembershipType(MembershipType.GOLD);
        product.setMembershipPeriodInMonths(12);
        return product;
    }
}
