/*
 * Runs Close Out twice from the FUNCTIONS menu: first with Anna's password, expecting a dialog
 * with string t94, then with a password no employee has, expecting one with string t93. At the end
 * no fragment is registered under the CloseOutFragment tag.
 */
package com.pelrirex.pos.ui.closeoutscreen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.pelrirex.pos.R;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Close out is behind the CLOSE_OUT right: a tech's password and an unknown one are refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class CloseOutAccessTest {

    @Test
    public void techWithoutTheRightAndUnknownPasswordAreRefused() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();

        ClosedDay.chooseFunction(dashboard, "Close Out");
        ClosedDay.enterPassword(StoreFixture.ANNA_PASSWORD);
        assertNotNull(ClosedDay.awaitDialogWith(dashboard.getString(R.string.t94)));
        // Every shown dialog is closed so the second attempt starts from the bare dashboard, and
        // awaitDialogWith cannot match a leftover one.
        for (android.app.Dialog dialog : Screen.shownDialogs()) {
            dialog.dismiss();
        }

        ClosedDay.chooseFunction(dashboard, "Close Out");
        ClosedDay.enterPassword("9999");
        assertNotNull(ClosedDay.awaitDialogWith(dashboard.getString(R.string.t93)));
        // No fragment under this tag means neither attempt opened the close-out screen.
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("CloseOutFragment"));
    }
}
