/*
 * Checks that the Reviews tab of a customer's detail lists only the surveys whose customer id is
 * hers. Each test seeds Helen plus surveys made by survey. It then opens the customer screen
 * through CustomerScreenTest's helpers, selects her, taps Reviews and counts the adapter's items.
 * One seed includes another customer's survey, and the other holds only that survey, so the tab
 * must filter rather than list every survey.
 */
package com.pelrirex.pos.ui.customerscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.SurveyBaseModel;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The customer detail's Reviews tab: the surveys the customer answered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class CustomerReviewsTest {
    private static final long TIMEOUT_MS = 20000;

    @Test
    public void reviewsTabListsTheCustomersSurveys() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(CustomerFixture.helen(),
                survey("s1", CustomerFixture.HELEN_ID, 5.0, "Lovely manicure"),
                survey("s2", StoreFixture.id("cust-other"), 2.0, "Too slow"))).get();
        CustomerScreenTest.openCustomers(dashboard);
        CustomerScreenTest.select(dashboard, "Helen Lo");

        dashboard.findViewById(R.id.tvReviews).performClick();

        RecyclerView reviews = dashboard.findViewById(R.id.rcReviews);
        // A first child view shows the list was bound. The adapter count of 1 then shows the other
        // customer's survey was left out.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> reviews.getAdapter() != null && reviews.getChildCount() > 0, TIMEOUT_MS));
        assertEquals(1, reviews.getAdapter().getItemCount());
        assertTrue(Screen.texts(reviews).toString(), Screen.texts(reviews).contains("Lovely manicure"));
        assertTrue("the progress dialog is gone", Screen.shownDialogs().isEmpty());
    }

    @Test
    public void reviewsTabOfACustomerWithoutSurveysIsEmpty() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(CustomerFixture.helen(),
                survey("s2", StoreFixture.id("cust-other"), 2.0, "Too slow"))).get();
        CustomerScreenTest.openCustomers(dashboard);
        CustomerScreenTest.select(dashboard, "Helen Lo");

        dashboard.findViewById(R.id.tvReviews).performClick();

        RecyclerView reviews = dashboard.findViewById(R.id.rcReviews);
        // With no rows to wait for, the wait ends once the adapter exists and the progress dialog
        // has closed, which marks the end of the load.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> reviews.getAdapter() != null && Screen.shownDialogs().isEmpty(), TIMEOUT_MS));
        assertEquals(0, reviews.getAdapter().getItemCount());
    }

    private static SurveyBaseModel survey(String name, String customerId, double rating, String comment) throws Exception {
        // Each survey gets its own id from its name, and the current time as its response time.
        SurveyBaseModel survey = StoreFixture.document(new SurveyBaseModel(), StoreFixture.id(name));
        survey.setCustomerId(customerId);
        survey.setRating(rating);
        survey.setComment(comment);
        survey.setResponseTime(System.currentTimeMillis());
        return survey;
    }
}
