/*
 * Builds a store where one tech waits in a price-counted queue, then checks two TurnBl jobs:
 * updateServiceCount, which turns the ticket items in the ticket lookup into per-ticket turn
 * counts, carried remainders and roll-ups on the queue, and the penalty methods, which move the
 * queue's roll-up service count and add records to a save list. Each lookup is filled through
 * yourDataHasChanged as an ADDED change, as live data arrives, and the queue passes through
 * DtoMakerBl.makeQueueModel first. The tests read results back from the queue lookup rather than
 * from return values.
 */
package com.pelrirex.pos.bl.foh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.lookup.LookupQueue;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AmountForOneTurnOption;
import com.pelrirex.pos.model.AmountForTurnBaseModel;
import com.pelrirex.pos.model.ApptSettingBaseModel;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.BusinessProcessBaseModel;
import com.pelrirex.pos.model.CompanySalonBaseModel;
import com.pelrirex.pos.model.ItemNumberBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueTicketInfoBaseModel;
import com.pelrirex.pos.model.RedemptionBaseModel;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TurnCalcMethod;
import com.pelrirex.pos.model.TurnCountType;
import com.pelrirex.pos.model.TurnLevelBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.WaitingListSettingBaseModel;
import com.pelrirex.pos.testsupport.DataFixture;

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
 * The turns a tech earns (TurnBl, as BlModule builds it): the store counts turns by price; a
 * ticket with 30.00 to 1000.00 of services qualifies, its services are divided by 30.00 and the
 * remainder is kept for the tech's next ticket. The tech's queue lives in the queue lookup, as the
 * dashboard loads it.
 */
@RunWith(RobolectricTestRunner.class)
public class TurnBlTest {
    private static final double CENT = 0.0001;
    /**
     * Every time in these tests is an hour offset from this one business date, so done times
     * compare predictably.
     */
    private static final Date TODAY = DateUtils.getDate(2026, Calendar.MARCH, 10, 0, 0, 0);
    /**
     * Ticket items carry this attendance id and group, the same ones as the queue's attendance
     * info, which is what ties them to the queue.
     */
    private static final String ATTENDANCE = "attendance-tina";
    private static final String GROUP = "group-nails";

    private ITurnBl turnBl;
    private LookupQueue queues;

    @Before
    public void storeWithTinaInTheQueue() {
        DataFixture.newStore();
        IDtoMakerBl dtoMakerBl = new DtoMakerBl();
        // The bl is built by hand from the two collaborators its constructor takes.
        turnBl = new TurnBl(new ThermalShowBl(), dtoMakerBl);

        BusinessProcessBaseModel process = new BusinessProcessBaseModel();
        // These four settings give the rule the first test checks: count by price, take the amount
        // per turn from the queue's turn level, divide the service total by it, and carry the
        // remainder forward.
        process.setTurnCountType(TurnCountType.PRICE);
        process.setAmountForOneTurnOption(AmountForOneTurnOption.QUEUE_GROUP);
        process.setTurnCalcMethod(TurnCalcMethod.DIVIDE_SERVICE_TOTAL_FOR_TURN);
        process.setIsKeepRemainder(true);
        CompanySalonBaseModel salon = new CompanySalonBaseModel();
        salon.setBusinessProcess(process);
        salon.setApptSetting(new ApptSettingBaseModel());
        salon.setWaitingListSetting(new WaitingListSettingBaseModel());
        SharedCompanyBaseModel company = new SharedCompanyBaseModel();
        company.setCompanySalon(salon);
        company.setLoyaltyRedemption(new RedemptionBaseModel());
        POSApplication.lookupWrapper.getLookUpCompany()
                .yourDataHasChanged(new ArrayList<>(Collections.singletonList(company)), DocumentChange.Type.ADDED, true, "");

        // A single band: 30.00 to 1000.00 of services earns turns at 1.0 for each 30.00.
        AmountForTurnBaseModel oneTurn = new AmountForTurnBaseModel();
        oneTurn.setFromAmount(30.0);
        oneTurn.setToAmount(1000.0);
        oneTurn.setTurnValue(1.0);
        TurnLevelBaseModel level = new TurnLevelBaseModel();
        level.setId("level-regular");
        level.getAmountForTurnInfo().add(oneTurn);
        POSApplication.lookupWrapper.getLookUpTurnLevel()
                .yourDataHasChanged(new ArrayList<>(Collections.singletonList(level)), DocumentChange.Type.ADDED, true, "");

        QueueBaseModel queue = new QueueBaseModel();
        queue.setId("queue-tina");
        queue.setGroupId(GROUP);
        // The queue names its turn level by id, which is how the 30.00 band reaches the
        // calculation.
        queue.setTurnLevelId("level-regular");
        queue.setBusinessDate(TODAY);
        queue.setIsWorking(true);
        AttendanceInfoBaseModel attendance = new AttendanceInfoBaseModel();
        attendance.setId(ATTENDANCE);
        attendance.setClockInTime(at(8));
        attendance.setQueueGroupId(GROUP);
        queue.setAttendanceInfo(attendance);
        UserInfoBaseModel tina = new UserInfoBaseModel();
        tina.setId("tina");
        tina.setNickName("Tina");
        queue.setUserInfo(tina);
        // The last done time starts at clock-in, so any service done later moves it forward.
        queue.setLastDoneTime(at(8));
        // The queue starts waiting; the first test expects the service still in progress to change
        // this.
        queue.setServiceStatus(ServiceStatus.WAIT);
        queues = POSApplication.lookupWrapper.getLookupQueue();
        queues.yourDataHasChanged(new ArrayList<>(Collections.singletonList(dtoMakerBl.makeQueueModel(queue))),
                DocumentChange.Type.ADDED, true, "");
    }

    private static Date at(int hour) {
        return DateUtils.add(TODAY, Calendar.HOUR_OF_DAY, hour);
    }

    private static TicketItemBaseModel item(String ticketId, MenuItemType type, double price, ServiceStatus status, Date doneAt) {
        TicketItemBaseModel item = new TicketItemBaseModel();
        // The id joins ticket, type and price, which keeps it unique among the items each test
        // builds.
        item.setId(ticketId + "-" + type + "-" + price);
        item.setTicketId(ticketId);
        item.setItemName(type + " " + price);
        item.setMenuItemType(type);
        item.setServiceStatus(status);
        item.setApptServiceStatus(ServiceStatus.WAIT);
        item.setRetentionType(RetentionType.NEW_CUSTOMER);
        // Each service starts 45 minutes before it is done.
        item.setServiceStartTime(DateUtils.add(doneAt, Calendar.MINUTE, -45));
        item.setServiceEndTime(doneAt);
        AttendanceInfoBaseModel byTina = new AttendanceInfoBaseModel();
        byTina.setId(ATTENDANCE);
        byTina.setQueueGroupId(GROUP);
        item.setAttendanceInfo(byTina);
        ItemNumberBaseModel numbers = new ItemNumberBaseModel();
        numbers.setQty(1.0);
        numbers.setTotalAmount(price);
        item.setItemNumbers(numbers);
        return item;
    }

    @Test
    public void doneServicesGiveTurnsByPriceAndCarryTheRemainder() {
        // A done 80.00 service marked void, which the totals below leave out.
        TicketItemBaseModel voided = item("t4", MenuItemType.SERVICE, 80.0, ServiceStatus.DONE, at(12));
        voided.setIsVoid(true);
        POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels().addAll(Arrays.asList(
                item("t1", MenuItemType.SERVICE, 20.0, ServiceStatus.DONE, at(9)),
                item("t2", MenuItemType.SERVICE, 70.0, ServiceStatus.DONE, at(10)),
                item("t2", MenuItemType.RETAIL, 20.0, ServiceStatus.DONE, at(10)),
                item("t3", MenuItemType.SERVICE, 45.0, ServiceStatus.DONE, at(11)),
                voided,
                item("t5", MenuItemType.SERVICE, 50.0, ServiceStatus.IN_SERVICE, at(13))));

        // Only the queue for this attendance id is changed.
        assertEquals(1, turnBl.updateServiceCount(Collections.singletonList(ATTENDANCE)).size());

        QueueBaseModel tina = queues.getQueueBaseModels().get(0);
        List<Double> counts = new ArrayList<>();
        List<Double> carried = new ArrayList<>();
        // One ticket record per counted ticket: t1, t2 and t3; the voided t4 and the unfinished t5
        // add none.
        for (QueueTicketInfoBaseModel ticket : tina.getQueueTicketInfo()) {
            counts.add(ticket.getServiceCount());
            carried.add(ticket.getLeftOver());
        }
        // 20 is below one turn; 70 is two turns and 10 left; 45 + 10 is one turn and 25 left
        assertEquals(Arrays.asList(0.0, 2.0, 1.0), counts);
        // Traced: t1's 20 is below the band, so no turns and nothing carried; t2's 70 divides into
        // 2 turns with 10 over; t3's 45 plus the carried 10 makes 55, which is 1 turn with 25
        // over.
        assertEquals(Arrays.asList(0.0, 10.0, 25.0), carried);
        // The roll-up is the sum of the ticket counts, 0 + 2 + 1.
        assertEquals(3.0, tina.getRollUpServiceCount(), CENT);
        // 135 is 20 + 70 + 45; the retail 20 on t2, the void 80 and the unfinished 50 are not
        // counted.
        assertEquals(135.0, tina.getRollUpTotalSale(), CENT);
        // The last service amount is t3's 45 plus the 10 carried into it.
        assertEquals(55.0, tina.getLastServiceAmount(), CENT);
        // The last done time is t3's; t5 ends later but is not done.
        assertEquals(at(11), tina.getLastDoneTime());
        assertFalse(tina.getIsFirstRound());
        // the 50.00 service still being done keeps her busy
        assertEquals(ServiceStatus.IN_SERVICE, tina.getServiceStatus());
    }

    @Test
    public void aPenaltyTakesTurnsOffUntilPenaltiesAreCleared() {
        List<Object> toSave = new ArrayList<>();
        // Each penalty on an existing queue returns true and adds one record to save, and the two
        // add up on the roll-up count: -1.0 + -0.5.
        assertTrue(turnBl.updateQueuePenalty(toSave, "queue-tina", -1.0));
        assertTrue(turnBl.updateQueuePenalty(toSave, "queue-tina", -0.5));
        assertEquals(-1.5, queues.getQueueBaseModels().get(0).getRollUpServiceCount(), CENT);
        assertEquals(2, toSave.size());

        // Clearing the penalties brings the roll-up back to zero, as no services were counted in
        // this test.
        assertTrue(turnBl.removeAllQueuePenalty(toSave, "queue-tina"));
        assertEquals(0.0, queues.getQueueBaseModels().get(0).getRollUpServiceCount(), CENT);
        // An unknown queue id returns false.
        assertFalse(turnBl.updateQueuePenalty(toSave, "no-such-queue", -1.0));
    }
}
