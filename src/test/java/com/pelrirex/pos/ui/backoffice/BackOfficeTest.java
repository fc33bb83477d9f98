/*
 * Tests the Back Office entry of the settings drawer. start() seeds Dana, a manager with portal
 * access, and opens the entry, which then takes a password on the keypad. Dana's password should
 * store one auth token in Firestore under her portal user name and load the back-office URL
 * followed by that token in the web view. Anna's password shows a portal message, and no token is
 * stored at all.
 */
package com.pelrirex.pos.ui.backoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.ZBookAuthBaseModel;
import com.pelrirex.pos.repository.FirestoreBookAuthRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Settings / Back Office: an employee with portal access gets a one-hour token, kept in the
 * store's records, and the back-office portal opens with it in the web view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class BackOfficeTest {
    /**
     * Set on Dana and typed on the keypad, so both uses must match.
     */
    private static final String DANA_PASSWORD = "6666";
    /**
     * Dana's portal user name, which is also the key the token is read back by.
     */
    private static final String PORTAL_USER = "dana@lotus.test";

    private DashboardActivity dashboard;

    /** The store with Dana, a manager with back-office portal access. */
    private void start() throws Exception {
        // Dana is built as a store document with a fixture id and handed to startDashboard through
        // the lambda.
        dashboard = StoreFixture.startDashboard(() -> {
            EmployeeBaseModel dana = StoreFixture.document(new EmployeeBaseModel(), StoreFixture.id("emp-dana"));
            dana.setFirstName("Dana");
            dana.setLastName("Vo");
            dana.setNickName("Dana");
            dana.setPassword(DANA_PASSWORD);
            dana.setRoleId(StoreFixture.ROLE_MANAGER_ID);
            dana.setJobId(StoreFixture.JOB_TECH_ID);
            dana.setIsActive(true);
            dana.setDeptIds(new ArrayList<>(Arrays.asList(StoreFixture.DEPARTMENT_ID)));
            dana.setIsPortalAccess(true);
            dana.setPortalUserName(PORTAL_USER);
            return Arrays.asList(dana);
        }).get();
        // Opens the back office entry, after which each test types a password on the keypad.
        DrawerMenu.press(dashboard, dashboard.getString(R.string.nd_group_setting), dashboard.getString(R.string.nd_setting_back_office));
    }

    @Test
    public void portalOpensWithAOneHourToken() throws Exception {
        start();
        // Read before the password is typed, so an expiry one hour after the token's creation is
        // at least one hour past this time.
        long before = DateUtils.now().getTime();
        DrawerMenu.typeOnKeypad(DANA_PASSWORD);

        // Waits until the back office fragment shows and its web view has loaded a URL.
        DrawerMenu.await(dashboard, () -> Screen.visibleFragments(dashboard).contains("BackOfficeFragment")
                && shadowOf((WebView) dashboard.findViewById(R.id.webView)).getLastLoadedUrl() != null, 10000);
        // Reads the tokens stored for the portal user in this store, on a background thread
        // through the app's repository.
        List<ZBookAuthBaseModel> tokens = StoreFixture.onBackground(() -> new FirestoreBookAuthRepository(
                POSApplication.POSApp.getFirestoreDatabase(), true).getBookAuth(PORTAL_USER, POSApplication.POSApp.getUid()));
        assertEquals(1, tokens.size());
        ZBookAuthBaseModel token = tokens.get(0);
        // The token is appended straight onto the back-office base URL.
        assertEquals(POSApplication.POSApp.getPosBackOfficeUrl() + token.getToken(),
                shadowOf((WebView) dashboard.findViewById(R.id.webView)).getLastLoadedUrl());
        // For example, if before is 1,000,000 and the token is made at 1,002,000 with expiry
        // 4,602,000, expires is 3,602,000. That falls within one hour plus a one-minute margin.
        long expires = token.getExpirationDt().getTime() - before;
        assertTrue(String.valueOf(expires), expires >= 3600000L && expires < 3600000L + 60000L);
    }

    @Test
    public void employeeWithoutPortalAccessGetsNoToken() throws Exception {
        start();
        DrawerMenu.typeOnKeypad(StoreFixture.ANNA_PASSWORD);

        DrawerMenu.await(dashboard, () -> Screen.dialogWith("Your portal access is not setup") != null, 5000);
        // getAll over the whole store must be empty, so no token was made for anyone.
        assertTrue(StoreFixture.onBackground(() -> new FirestoreBookAuthRepository(POSApplication.POSApp.getFirestoreDatabase(), true)
                .getAll(POSApplication.POSApp.getUid())).isEmpty());
    }
}
