/*
 * Writes clock-ins through AttendanceRtRepository, built on the app's two Realtime Database
 * handles. It reads them back by day, by employee over a range, from the second handle and by id.
 * The test then checks that LookUpAttendance follows additions, changes and removals for one
 * business date. Last, it checks that once the lookup wrapper's business data moves to a later
 * day, the lookup shows only that day's clock-ins. Saves go through saveBatch in the background,
 * and reads are compared as sorted id lists.
 */
package com.pelrirex.pos.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.lookup.LookUpAttendance;
import com.pelrirex.pos.bl.lookup.LookupWrapper;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.testsupport.DataFixture;
import com.pelrirex.pos.testsupport.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;


/**
 * Clock-ins in the Realtime Database through the app's attendance repository, built as the
 * repository module builds it on the two databases FirestoreManager gives the app, and through the
 * attendance lookup that the dashboard keeps live.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceRtRepositoryTest {
    private DataFixture store;
    private AttendanceRtRepository repository;

    @Before
    public void connect() {
        store = DataFixture.newStore();
        POSApplication app = POSApplication.POSApp;
        // Built on the two database handles, one that keeps a local copy and one that does not,
        // plus the internet flag.
        repository = new AttendanceRtRepository(app.getRealtimeDatabase(), app.getRealtimeDatabase2(), app.getIsInternetOn());
    }

    /**
     * Midnight of the given day in a fixed month; Calendar months count from zero.
     */
    private static Date day(int dayOfMonth) {
        return DateUtils.getDate(2026, Calendar.MARCH, dayOfMonth, 0, 0, 0);
    }

    private static AttendanceModel clockIn(String employeeId, Date businessDate) {
        AttendanceModel attendance = new AttendanceModel();
        UserInfoBaseModel user = new UserInfoBaseModel();
        user.setId(employeeId);
        user.setNickName("Tech " + employeeId);
        attendance.setUserInfo(user);
        attendance.setBusinessDateNum(businessDate.getTime());
        // Clocks in 9 hours after the business date's midnight, that is 32,400,000 ms later.
        attendance.setClockInTimeNum(businessDate.getTime() + 9 * 3600000L);
        return attendance;
    }

    private void save(AttendanceModel... attendances) {
        // Copied into a List<Object> for saveBatch; the ids are assigned during the save, which is
        // why the test can read them afterwards.
        List<Object> models = new ArrayList<>(Arrays.asList(attendances));
        DataFixture.inBackground(() -> repository.saveBatch(models, store.channel, store.uid, true));
    }

    private static List<String> ids(List<AttendanceModel> attendances) {
        List<String> ids = new ArrayList<>();
        for (AttendanceModel attendance : attendances) {
            ids.add(attendance.getId());
        }
        // Sorted so comparisons ignore the order the repository returns.
        Collections.sort(ids);
        return ids;
    }

    private static List<String> ids(AttendanceModel... attendances) {
        return ids(Arrays.asList(attendances));
    }

    @Test
    public void clockInsReadBackByDayByEmployeeAndFromTheServer() {
        AttendanceModel annaMonday = clockIn("anna", day(9));
        AttendanceModel annaTuesday = clockIn("anna", day(10));
        AttendanceModel benTuesday = clockIn("ben", day(10));
        AttendanceModel annaFriday = clockIn("anna", day(13));
        save(annaMonday, annaTuesday, benTuesday, annaFriday);
        // A saved id begins with the store's channel followed by a dot.
        assertTrue(annaMonday.getId(), annaMonday.getId().startsWith(store.channel + "."));

        // Only day 10 entries come back: anna's and ben's, and nothing from days 9 or 13.
        assertEquals(ids(annaTuesday, benTuesday),
                ids(DataFixture.inBackground(() -> repository.getTodayAttendance(day(10), store.uid, false))));
        // A range from day 9 to day 10 for anna includes both end days but leaves out her day 13
        // entry and ben's.
        assertEquals(ids(annaMonday, annaTuesday),
                ids(DataFixture.inBackground(() -> repository.getEmployeeWorkHourTotal(day(9), day(10), "anna", store.uid))));
        // the database without a local copy reads the same tree
        assertEquals(ids(annaMonday, annaTuesday, benTuesday),
                ids(DataFixture.inBackground(() -> repository.getAllAttendance(day(9), day(10), store.uid, true))));

        AttendanceModel read = DataFixture.inBackground(() -> repository.findById(benTuesday.getId(), store.uid, AttendanceModel.class));
        assertEquals("Tech ben", read.getUserInfo().getNickName());
        // The business date number comes back as the same epoch milliseconds.
        assertEquals(day(10).getTime(), (long) read.getBusinessDateNum());
    }

    @Test
    public void lookupFollowsClockInsAddedChangedAndRemoved() {
        AttendanceModel earlier = clockIn("anna", day(10));
        save(earlier);
        LookUpAttendance lookup = POSApplication.lookupWrapper.getLookUpAttendance();
        lookup.startListener(day(10), true);

        AttendanceModel ben = clockIn("ben", day(10));
        AttendanceModel otherDay = clockIn("ben", day(11));
        save(ben, otherDay);
        // Only ben's id is expected, so neither the day-10 clock-in saved before startListener nor
        // ben's day-11 entry shows up.
        DataFixture.idleUntil(() -> ids(lookup.getAttendanceModels()).equals(ids(ben)), "ben's clock-in");

        // Clock-out at 17 hours; saving the same object again updates its existing record.
        ben.setClockOutTimeNum(day(10).getTime() + 17 * 3600000L);
        save(ben);
        DataFixture.idleUntil(() -> lookup.getAttendanceModels().get(0).getClockOutTimeNum() == day(10).getTime() + 17 * 3600000L,
                "ben's clock-out");

        // After the delete the lookup's list must empty, which shows it drops removed records.
        repository.delete(ben, store.uid);
        DataFixture.idleUntil(() -> lookup.getAttendanceModels().isEmpty(), "ben's attendance to go");
    }

    @Test
    public void lookupStopsFollowingTheEarlierDayOnceTheBusinessDateMoves() {
        LookupWrapper wrapper = POSApplication.lookupWrapper;
        wrapper.getSetupData();
        // Business data is requested only once both readiness flags are set.
        assertTrue("setup loaded", Screen.idleUntil(() -> wrapper.getIsFirebaseReady() && wrapper.getIsFireStoreReady(), 10000));
        wrapper.getBusinessData(day(10));
        assertTrue("day 10 loaded", Screen.idleUntil(wrapper::getIsBusinessDataReadyRt, 10000));
        wrapper.getBusinessData(day(11));
        // Each day's load is awaited before the next request, so the move from day 10 to day 11 is
        // complete before anything is saved.
        assertTrue("day 11 loaded", Screen.idleUntil(wrapper::getIsBusinessDataReadyRt, 10000));

        save(clockIn("anna", day(10)));
        AttendanceModel ben = clockIn("ben", day(11));
        save(ben);
        LookUpAttendance lookup = wrapper.getLookUpAttendance();
        assertTrue("ben's clock-in", Screen.idleUntil(() -> ids(lookup.getAttendanceModels()).contains(ben.getId()), 10000));
        // anna's day-10 clock-in is saved after the move, and the list holds exactly ben's day-11
        // entry.
        assertEquals(ids(ben), ids(lookup.getAttendanceModels()));
    }
}
