/*
 * Robolectric tests that open the dashboard's Turn Details tab and check, by polling the texts of
 * its table, that both fixture techs (Anna and Ben) are listed. The first test opens the tab and
 * waits for both nick names. The second turns on the store's enforce-logon flag for turn detail,
 * so the table stays hidden until a password is entered on the keypad behind the load button.
 * Ben's password gets the refusal dialog, and only the manager's password shows the techs.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/** The Turn Details tab: one table row per clocked-in tech, behind a password where the store asks for one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class TurnDetailsTest {
    /**
     * Upper bound for each wait below, in milliseconds (20 seconds).
     */
    private static final long TIMEOUT_MS = 20000;

    @Test
    public void turnDetailsListEachClockedInTech() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();

        openTurnDetails(dashboard);

        // Screen.describe is passed as the assertion message, so a timeout reports what the screen
        // held at the time.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> showsBothTechs(dashboard), TIMEOUT_MS));
    }

    @Test
    public void enforcedTurnDetailsOpenForAManagerOnly() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> {
            SharedCompanyBaseModel company = StoreFixture.storeCompany();
            // This switch alone makes the tab ask for a password before it fills the table.
            company.getCompanySalon().getEnforceLogonSetting().setIsTurnDetail(true);
            return Collections.singletonList(company);
        }).get();
        openTurnDetails(dashboard);
        // A fixed second of idling lets the tab build first, so the absence checked next is not
        // just a table that has not rendered yet.
        Screen.idleFor(1000);
        assertFalse(showsBothTechs(dashboard));

        enterPassword(dashboard, StoreFixture.BEN_PASSWORD);
        // Ben's password is accepted as a login but refused for this function, so the table must
        // stay empty afterwards.
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("You are not allowed to do this.") != null, TIMEOUT_MS));
        assertFalse(showsBothTechs(dashboard));

        // The refusal dialog is closed before the second attempt, so the keypad of the next load
        // press is not left under it.
        Screen.dialogWith("You are not allowed to do this.").dismiss();
        enterPassword(dashboard, StoreFixture.MANAGER_PASSWORD);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> showsBothTechs(dashboard), TIMEOUT_MS));
    }

    /**
     * The click goes to the parent of the "Turn Details" label, the tab item, rather than to the
     * text view itself.
     */
    private static void openTurnDetails(DashboardActivity dashboard) {
        ((View) Screen.viewWithText(dashboard.findViewById(R.id.container_tab), "Turn Details").getParent()).performClick();
    }

    /** Presses the load button and enters the password on the keypad it opens. */
    private static void enterPassword(DashboardActivity dashboard, String password) {
        // the Closed Tickets tab has a button of the same id: take the one beside the table
        View tab = dashboard.findViewById(R.id.table_view1);
        // Walks up from the table until an ancestor contains a fabLoad button, so the button found
        // is the one in this tab's layout. The loop assumes such an ancestor exists.
        while (tab.findViewById(R.id.fabLoad) == null) {
            tab = (View) tab.getParent();
        }
        tab.findViewById(R.id.fabLoad).performClick();
        Screen.enterOnKeypad(password);
    }

    /**
     * Used as a polling condition, so it must return false rather than throw while the table is
     * not yet there.
     */
    private static boolean showsBothTechs(DashboardActivity dashboard) {
        View table = dashboard.findViewById(R.id.table_view1);
        // A null table, before the tab has built it, counts as showing no text.
        List<String> texts = table == null ? List.of() : Screen.texts(table);
        return texts.contains(StoreFixture.ANNA_NICK) && texts.contains(StoreFixture.BEN_NICK);
    }
}
