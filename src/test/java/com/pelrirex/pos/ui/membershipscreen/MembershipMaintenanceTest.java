/*
 * Opens the membership screen the way the dashboard's openMembership starts it, with one seeded
 * Silver membership on card 900200. Each test selects that row for editing and presses the save
 * menu item. The first test sets the amount to 75, then reads the stored memberships through
 * FirestoreMembershipRepository and expects the new charge with the type unchanged. The second
 * test enters "." and expects a dialog that refuses the amount. Both tests depend on open, which
 * takes the intent the dashboard started and builds the activity from it, and on silver, which
 * supplies the seeded document.
 */
package com.pelrirex.pos.ui.membershipscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.MembershipType;
import com.pelrirex.pos.repository.FirestoreMembershipRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Collections;

/**
 * The membership screen, as the dashboard starts it for an employee with the membership right
 * (nothing on the dashboard's menus runs that command, so the test starts it as it does).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class MembershipMaintenanceTest {
    /**
     * Upper bound for each poll, since the screen loads and saves asynchronously.
     */
    private static final long TIMEOUT_MS = 30000;
    /**
     * Document id given to the seeded membership in silver.
     */
    private static final String MEMBERSHIP_ID = StoreFixture.id("membership-900200");

    @Test
    public void editedAmountIsSaved() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Collections.singletonList(silver())).get();
        MembershipActivity screen = open(dashboard);
        View root = screen.getWindow().getDecorView();
        // The list fills asynchronously, so the test waits until some view shows the card number
        // before looking it up.
        assertTrue(Screen.describe(screen), Screen.idleUntil(() -> Screen.viewWithText(root.findViewById(R.id.rcMembershipCard), "900200") != null, TIMEOUT_MS));
        View row = Screen.viewWithText(root.findViewById(R.id.rcMembershipCard), "900200");
        // viewWithText returns the view that holds the text, nested inside the row. The loop
        // climbs parents until it reaches a view whose subtree holds container_membership, the
        // clickable part of the row.
        while (row.findViewById(R.id.container_membership) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.container_membership).performClick();
        // Clicking the row loads the membership into the edit form; "Silver" in the type field
        // shows the form holds this record.
        boolean shown = Screen.idleUntil(() -> "Silver".equals(screen.etMembershipType.getText().toString()), TIMEOUT_MS);
        assertTrue(Screen.describe(screen), shown);

        screen.etAmount.setText("75");
        shadowOf(screen).clickMenuItem(R.id.ic_save_membership);
        // The test takes a cleared amount field as the sign that saving has finished.
        assertTrue(Screen.describe(screen), Screen.idleUntil(() -> screen.etAmount.getText().length() == 0, TIMEOUT_MS));

        POSApplication app = POSApplication.POSApp;
        // Reads every membership for the app's uid off the main thread and keeps the one on card
        // 900200, or null if there is none, which the next assertion catches.
        EMembershipBaseModel stored = StoreFixture.onBackground(() -> new FirestoreMembershipRepository(app.getFirestoreDatabase(), true)
                .getAll(app.getUid())).stream().filter(m -> "900200".equals(m.getCardNumber())).findFirst().orElse(null);
        assertNotNull(stored);
        // The stored 75 replaces the seeded 40, and the type must stay SILVER.
        assertEquals(75.0, stored.getChargeAmount(), 0.001);
        assertEquals(MembershipType.SILVER, stored.getMembershipType());
    }

    @Test
    public void anAmountThatIsNotANumberIsRefusedWithAMessage() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Collections.singletonList(silver())).get();
        MembershipActivity screen = open(dashboard);
        View list = screen.getWindow().getDecorView().findViewById(R.id.rcMembershipCard);
        assertTrue(Screen.describe(screen), Screen.idleUntil(() -> Screen.viewWithText(list, "900200") != null, TIMEOUT_MS));
        View row = Screen.viewWithText(list, "900200");
        while (row.findViewById(R.id.container_membership) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.container_membership).performClick();
        assertTrue(Screen.describe(screen), Screen.idleUntil(() -> "Silver".equals(screen.etMembershipType.getText().toString()), TIMEOUT_MS));

        // A lone "." is not a number, so saving must show the amount message.
        screen.etAmount.setText(".");
        shadowOf(screen).clickMenuItem(R.id.ic_save_membership);
        assertTrue(Screen.describe(screen), Screen.idleUntil(() -> Screen.dialogWith("Please enter a valid Amount") != null, TIMEOUT_MS));
    }

    /** What the dashboard's openMembership starts, for the manager. */
    private static MembershipActivity open(DashboardActivity dashboard) {
        // Under Robolectric the started intent is recorded on the shadow rather than launched. The
        // test therefore takes that intent and builds the activity itself.
        dashboard.openMembership(StoreFixture.EMPLOYEE_MANAGER_ID);
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MembershipActivity.class.getName(), started.getComponent().getClassName());
        // setup carries the activity through create, start and resume with the dashboard's own
        // intent.
        return Robolectric.buildActivity(MembershipActivity.class, started).setup().get();
    }

    /** A Silver membership of six months for $40 on card 900200. */
    private static EMembershipBaseModel silver() throws Exception {
        EMembershipBaseModel membership = StoreFixture.document(new EMembershipBaseModel(), MEMBERSHIP_ID);
        membership.setCardNumber("900200");
        membership.setMembershipType(MembershipType.SILVER);
        membership.setPeriodInMonths(6);
        membership.setChargeAmount(40.0);
        membership.setActivationDt(DateUtils.now());
        // Expiry is six months from today, matching the six-month period, while activation is now.
        membership.setExpireDt(DateUtils.add(DateUtils.today(), Calendar.MONTH, 6));
        // The payment fields get empty strings rather than being left unset.
        membership.setSubscriptionId("");
        membership.setPaymentCard("");
        membership.setPaymentExp("");
        return membership;
    }
}
