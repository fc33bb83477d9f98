/*
 * Opens the close-out screen as the manager, selects its third tab, and reads the charts' data
 * rather than what is drawn. entries turns a chart's first data set into strings, so a whole chart
 * is compared as one list string. The bar chart is checked first for sales per tech. After the
 * commission control is tapped, it is polled until it shows the commission figures.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.DataSet;
import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.R;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.closeoutscreen.ClosedDay;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The close-out screen's Performance tab charts the day's closed tickets: sales per tech, the
 * total sale, and per tech the commission once the user switches the bar chart to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class PerformanceTest {
    private static final String CLOSE_OUT = "CloseOutFragment";

    /** Each "label=value" the chart's first data set holds (bars carry no label: their values only). */
    private static List<String> entries(Chart<?> chart) {
        List<String> shown = new ArrayList<>();
        // A chart with no data yet gives an empty list rather than failing on null, so the waits
        // below keep polling.
        if (chart.getData() == null || chart.getData().getDataSetCount() == 0) {
            return shown;
        }
        DataSet<?> set = (DataSet<?>) chart.getData().getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            String label = entry instanceof com.github.mikephil.charting.data.PieEntry
                    ? ((com.github.mikephil.charting.data.PieEntry) entry).getLabel() + "=" : "";
            // %.2f uses the default locale, so the expected strings assume a dot as the decimal
            // separator; 55 becomes "55.00".
            shown.add(label + String.format("%.2f", entry.getY()));
        }
        return shown;
    }

    @Test
    public void performanceChartsTheDaysSalesAndCommissionPerTech() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(ClosedDay::threeTickets).get();
        ClosedDay.chooseFunction(dashboard, "Close Out");
        ClosedDay.enterPassword(StoreFixture.MANAGER_PASSWORD);
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> {
            TabLayout tabs = ClosedDay.onScreen(dashboard, CLOSE_OUT, R.id.tabCloseOut);
            // Requiring three tabs first keeps getTabAt(2), the third tab, from returning null
            // before the tabs are built.
            return tabs != null && tabs.isShown() && tabs.getTabCount() == 3 && Screen.shownDialogs().isEmpty();
        }, 30000));
        ((TabLayout) ClosedDay.onScreen(dashboard, CLOSE_OUT, R.id.tabCloseOut)).getTabAt(2).select();

        // A one-element array lets the lambda hand back the chart it found, since a lambda cannot
        // assign a local variable.
        Chart<?>[] bars = new Chart<?>[1];
        // The wait holds until both techs' bars exist, so the order check below sees complete
        // data.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> {
            bars[0] = ClosedDay.onScreen(dashboard, CLOSE_OUT, R.id.chartEmployeeTotalSale);
            return bars[0] != null && bars[0].isShown() && entries(bars[0]).size() == 2 && Screen.shownDialogs().isEmpty();
        }, 30000));
        // Anna: Manicure 20 + Pedicure 35; Ben: Manicure 20 + Nail Polish 8.50 (sorted by nick name)
        assertEquals("[55.00, 28.50]", entries(bars[0]).toString());
        Chart<?> totalSale = ClosedDay.onScreen(dashboard, CLOSE_OUT, R.id.chartTotalSale);
        // Net Sale 83.50 is 55.00 + 28.50, the same subtotal the EOD report shows.
        assertEquals("[Net Sale=83.50]", entries(totalSale).toString());

        ClosedDay.onScreen(dashboard, CLOSE_OUT, R.id.tvCommissionAmount).performClick();
        // 60% commission: 33.00 and 12.00 + 5.10
        assertTrue(entries(bars[0]).toString(), Screen.idleUntil(() -> "[33.00, 17.10]".equals(entries(bars[0]).toString()), 10000));
    }
}
