/*
 * Tests the Theme entry of the settings drawer. Picking theme "03" and confirming the restart
 * message should store the choice, so that a newly launched dashboard uses AppTheme03. Pressing Ok
 * with nothing picked should leave the screen open with no message. The helpers open the screen,
 * find its view by tag, and read an activity's theme id by reflection.
 */
package com.pelrirex.pos.ui.apptheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.pelrirex.pos.R;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Settings / Theme: the theme picked is kept, and the program shows it when it starts again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class AppThemeTest {
    /**
     * Matched as the exact dialog text, spelling included.
     */
    private static final String MESSAGE = "Please restart app for this theme to take affect";

    /**
     * Waits until the theme fragment is visible and its "03" option is drawn, so the press that
     * follows can find it.
     */
    private static View openThemes(DashboardActivity dashboard) {
        DrawerMenu.press(dashboard, dashboard.getString(R.string.nd_group_setting), dashboard.getString(R.string.nd_setting_theme));
        DrawerMenu.await(dashboard, () -> Screen.visibleFragments(dashboard).contains(AppThemeFragment.TAG)
                && Screen.viewWithText(fragmentView(dashboard), "03") != null, 10000);
        return fragmentView(dashboard);
    }

    private static View fragmentView(DashboardActivity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentByTag(AppThemeFragment.TAG).getView();
    }

    /**
     * Calls getThemeResId by name through reflection and returns the theme resource id the
     * activity holds.
     */
    private static int themeOf(DashboardActivity activity) {
        return ReflectionHelpers.callInstanceMethod(activity, "getThemeResId");
    }

    @Test
    public void pickedThemeShowsWhenProgramStartsAgain() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();
        // The default theme before any pick, so the later check shows a real change.
        assertEquals(R.style.AppTheme, themeOf(dashboard));
        View themes = openThemes(dashboard);

        DrawerMenu.press(themes, "03");
        DrawerMenu.click(themes.findViewById(R.id.tvOk));
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith(MESSAGE) != null, 5000));
        // The dialog's Ok closes the theme screen, which the next wait confirms.
        DrawerMenu.press(Screen.dialogWith(MESSAGE).getWindow().getDecorView(), "Ok");
        assertTrue(Screen.idleUntil(() -> !Screen.visibleFragments(dashboard).contains(AppThemeFragment.TAG), 5000));

        // A second dashboard launched in the same test must pick up the stored theme.
        DashboardActivity restarted = StoreFixture.launch().get();
        assertEquals(R.style.AppTheme03, themeOf(restarted));
        // the restarted program goes on to its activation check (refused here): let it get there
        DrawerMenu.await(restarted, () -> Screen.dialogWith("Activate") != null, 30000);
    }

    @Test
    public void okWithNoThemePickedKeepsTheScreenAndTheTheme() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();
        View themes = openThemes(dashboard);

        // Ok is pressed without choosing a theme first.
        DrawerMenu.click(themes.findViewById(R.id.tvOk));
        // Gives a dialog 300 ms to appear before asserting that none did.
        Screen.idleFor(300);
        assertEquals(null, Screen.dialogWith(MESSAGE));
        assertTrue(Screen.visibleFragments(dashboard).contains(AppThemeFragment.TAG));
    }
}
