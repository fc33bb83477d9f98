package com.pelrirex.pos.ui.registerzomo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.EmployeeBaseModel;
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

import standin.posapi.PosApiStandIn;

/** Register: an employee with tech app access registers the tech app on their cell phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class RegisterZomoTest {
    /**
     * The same id is used for the stored employee and to check the posted request body.
     */
    private static final String CINDY_ID = StoreFixture.id("emp-cindy");
    private static final String CINDY_PASSWORD = "4444";

    private DashboardActivity dashboard;

    /** The store with Cindy, a tech with tech app access and her cell phone on file. */
    private void start() throws Exception {
        // Only Cindy is returned here; Anna and the roles, job and department ids she refers to
        // come from StoreFixture.
        dashboard = StoreFixture.startDashboard(() -> {
            EmployeeBaseModel cindy = StoreFixture.document(new EmployeeBaseModel(), CINDY_ID);
            cindy.setFirstName("Cindy");
            cindy.setLastName("Pham");
            cindy.setNickName("Cindy");
            cindy.setPassword(CINDY_PASSWORD);
            cindy.setRoleId(StoreFixture.ROLE_TECH_ID);
            cindy.setJobId(StoreFixture.JOB_TECH_ID);
            cindy.setIsActive(true);
            cindy.setDeptIds(new ArrayList<>(Arrays.asList(StoreFixture.DEPARTMENT_ID)));
            cindy.setIsTechAppAccess(true);
            // Stored with punctuation; the test expects the digits 5550104040 both in the shown
            // username and in the request body.
            cindy.setPhone("(555) 010-4040");
            return Arrays.asList(cindy);
        }).get();
        // Leaves each test at the group's password keypad, so the password typed next decides
        // which path follows.
        DrawerMenu.pressGroup(dashboard, dashboard.getString(R.string.nd_group_register_zomo));
    }

    @Test
    public void techAppIsRegisteredOnTheEmployeesPhone() throws Exception {
        start();
        DrawerMenu.typeOnKeypad(CINDY_PASSWORD);
        DrawerMenu.await(dashboard, () -> Screen.visibleFragments(dashboard).contains(RegisterZomoFragment.TAG), 10000);
        View screen = dashboard.getSupportFragmentManager().findFragmentByTag(RegisterZomoFragment.TAG).getView();

        DrawerMenu.click(screen.findViewById(R.id.tvNext));

        DrawerMenu.await(dashboard, () -> Screen.viewWithText(screen, "username: 5550104040") != null, 10000);
        // Exactly one activation call is made for one press of Next.
        assertEquals(1, PosApiStandIn.received("PostActivateZomo").size());
        String sent = PosApiStandIn.received("PostActivateZomo").get(0).getBody();
        assertTrue(sent, sent.contains("5550104040") && sent.contains(CINDY_ID));
    }

    @Test
    public void employeeWithoutTechAppAccessIsTurnedAway() throws Exception {
        start();
        DrawerMenu.typeOnKeypad(StoreFixture.ANNA_PASSWORD);

        DrawerMenu.await(dashboard, () -> Screen.dialogWith("Zomo is not enabled for your account") != null, 5000);
        assertTrue(PosApiStandIn.received("PostActivateZomo").isEmpty());
    }
}
