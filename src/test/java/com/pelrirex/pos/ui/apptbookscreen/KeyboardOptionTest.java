package com.pelrirex.pos.ui.apptbookscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.pelrirex.pos.R;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;
import com.pelrirex.pos.util.LocalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner;

/**
 * Settings / Drop Down Search: with a physical keyboard the searches open by themselves for typing
 * (the make-appointment screen's customer search); with the soft keyboard they wait for a tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class KeyboardOptionTest {

    private static void chooseKeyboard(DashboardActivity dashboard, String option) {
        DrawerMenu.press(dashboard, dashboard.getString(R.string.nd_group_setting), dashboard.getString(R.string.nd_setting_drop_down_search));
        DrawerMenu.pick("Keyboard Options", option);
    }

    /** Whether the customer search of a new appointment at 10:00 is open (its search field shows). */
    private static boolean customerSearchOpens(DashboardActivity dashboard) {
        ApptBookFixture.openBook(dashboard);
        View make = ApptBookFixture.openMakeAppointment(dashboard, ApptBookFixture.ANNA, 10);
        SearchableSpinner customers = make.findViewById(R.id.spSearchCustomer);
        // the screen opens the search 200 ms after it is loaded
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return customers.getChildAt(1).getVisibility() == View.VISIBLE;
    }

    @Test
    public void physicalKeyboardOpensTheSearchOnTheNextScreen() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startStore();

        chooseKeyboard(dashboard, "Use Physical Keyboard");

        assertTrue(LocalStorage.getIsUseKeyboard(dashboard));
        assertTrue(customerSearchOpens(dashboard));
    }

    @Test
    public void softKeyboardChosenAgainLeavesTheSearchClosed() throws Exception {
        DashboardActivity dashboard = ApptBookFixture.startStore();
        chooseKeyboard(dashboard, "Use Physical Keyboard");

        chooseKeyboard(dashboard, "Use Soft Keyboard");

        assertEquals(false, LocalStorage.getIsUseKeyboard(dashboard));
        assertFalse(customerSearchOpens(dashboard));
    }
}
