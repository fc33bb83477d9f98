/*
 * Checks the dashboard's online-appointment banner by starting a dashboard over fixture documents
 * and waiting on its views. Each test builds appointment services with the service helper and
 * hands them, with any company override, to StoreFixture.startDashboard. The first test turns the
 * company's POS notification on and expects the banner with its count; the second leaves the
 * fixture company as it is and expects the banner hidden.
 */
package com.pelrirex.pos.ui.dashboardscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.testsupport.Documents;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The dashboard's banner for online appointments that wait for the salon's confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class DashboardBannerTest {
    /**
     * Upper bound, 20 seconds, for Screen.idleUntil while the dashboard loads and reacts.
     */
    private static final long TIMEOUT_MS = 20000;

    @Test
    public void unconfirmedOnlineAppointmentsAreCountedOnTheBanner() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> {
            SharedCompanyBaseModel company = StoreFixture.storeCompany();
            // Turns on the notice of new online appointments on the POS; the second test, which
            // leaves this unset, expects no banner.
            company.getCompanySalon().getApptSetting().setIsNotifyNewOnlineApptOnPOS(true);
            // one appointment of two services, another one cancelled
            return Arrays.asList(company,
                    service("svc-1", "appt-lily", AppointmentStatus.NEW),
                    service("svc-2", "appt-lily", AppointmentStatus.NEW),
                    service("svc-3", "appt-tom", AppointmentStatus.CANCEL));
        }).get();

        // Waits up to TIMEOUT_MS for the banner container to be shown; on timeout the failure
        // message is Screen.describe of the dashboard.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> dashboard.findViewById(R.id.container_confirm_online_appt).isShown(), TIMEOUT_MS));
        // Three services give a count of 1: the two NEW services share appt-lily and count once,
        // and appt-tom is cancelled, so the banner counts appointments rather than services and
        // leaves cancelled ones out.
        assertEquals("1", Screen.texts(dashboard.findViewById(R.id.tvOnlineApptCount)).get(0));
    }

    @Test
    public void bannerStaysHiddenWhenTheStoreDoesNotAskForIt() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> Arrays.asList(
                service("svc-1", "appt-lily", AppointmentStatus.NEW))).get();

        // A hidden banner gives no condition to wait for, so the looper runs a fixed 1000 ms
        // before the check.
        Screen.idleFor(1000);
        assertTrue(!dashboard.findViewById(R.id.container_confirm_online_appt).isShown());
    }

    private static AppointmentServiceModel service(String id, String appointmentId, AppointmentStatus status) throws Exception {
        AppointmentServiceModel service = Documents.complete(new AppointmentServiceModel());
        service.setId(StoreFixture.id(id));
        service.setAppointmentId(StoreFixture.id(appointmentId));
        UserInfoBaseModel anna = new UserInfoBaseModel();
        anna.setId(StoreFixture.EMPLOYEE_ANNA_ID);
        anna.setNickName(StoreFixture.ANNA_NICK);
        service.setUserInfo(anna);
        service.setItemName("Manicure");
        service.setAppointmentStatus(status);
        // Dated today and starting an hour after the current time: 60 * 60000 ms is 3,600,000 ms.
        service.setAppointmentDateNum(DateUtils.today().getTime());
        service.setServiceStartTimeNum(DateUtils.now().getTime() + 60 * 60000L);
        return service;
    }
}
