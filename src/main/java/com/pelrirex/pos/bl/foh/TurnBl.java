/*
 * Recomputes each employee queue's turn standing from the ticket data in
 * POSApplication.lookupWrapper, and builds audit text for queues. updateServiceCount is the main
 * path. For each id it rebuilds the per-ticket entries of every matching queue from finished
 * service items, derives the queue's service status, then passes the queue to reCalculateTurn.
 * reCalculateTurn walks those entries in done-time order, carrying unused sale amounts forward,
 * and sets each ticket's service count plus the queue's roll-ups and first-round flag. The
 * isQualify methods pick amount-for-one-turn thresholds from turn-level ranges, and
 * getServiceCountAndLeftOver turns a qualifying ticket into a count and a remainder. Every rule is
 * read from the business process of the first company in the lookup at each use, and queues are
 * changed in place before being converted to QueueModel for saving.
 */
package com.pelrirex.pos.bl.foh;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AmountForOneTurnOption;
import com.pelrirex.pos.model.AmountForTurnBaseModel;
import com.pelrirex.pos.model.AppointmentTurnCountOption;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.BusinessProcessBaseModel;
import com.pelrirex.pos.model.EmployeeQueueGroupBaseModel;
import com.pelrirex.pos.model.ItemDetailBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueModel;
import com.pelrirex.pos.model.QueueTicketInfoBaseModel;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TurnCalcMethod;
import com.pelrirex.pos.model.TurnCountType;
import com.pelrirex.pos.model.TurnLevelBaseModel;
import com.pelrirex.pos.model.TurnLevelNoTurnAmountOption;
import com.pelrirex.pos.model.dto.AmountForOneTurnDto;
import com.pelrirex.pos.model.dto.ServiceCountDto;
import com.pelrirex.pos.util.RetroStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Holds no state besides its two injected collaborators; all data is read from and written back
 * through the static POSApplication.lookupWrapper, so every call depends on that lookup being
 * loaded and sees changes earlier calls made to the shared queue objects.
 */
public class TurnBl implements ITurnBl {
    /**
     * Renders the audit text for one queue; both audit methods delegate to it and only choose
     * which queues to render.
     */
    private final IThermalShowBl thermalShowBl;
    /**
     * Converts a changed QueueBaseModel into the QueueModel that callers save; every path here
     * that alters a queue ends by passing the queue to it.
     */
    private final IDtoMakerBl dtoMakerBl;

    @Inject
    public TurnBl(@Named("thermalShowBl") IThermalShowBl thermalShowBl,
                  @Named("dtoMakerBl") IDtoMakerBl dtoMakerBl) {

        this.thermalShowBl = thermalShowBl;
        this.dtoMakerBl = dtoMakerBl;
    }

    /**
     * Precondition: the id must match a loaded queue, because with no match get(0) on the empty
     * list throws IndexOutOfBoundsException. If several queues share the id, only the first in
     * stream order is reported.
     */
    @Override
    public String getAuditByQueueId(String queueId) {
        Stream<QueueBaseModel> queueBaseModelStream = FohHelper.getQueueStream(POSApplication.lookupWrapper);
        List<QueueBaseModel> queueBaseModels = queueBaseModelStream.filter(queue -> queue.getId().equals(queueId)).collect(Collectors.toList());
        return thermalShowBl.getAuditReport(queueBaseModels.get(0));
    }

    @Override
    public String getAuditByUserId(String userId) {
        Stream<QueueBaseModel> queueBaseModelStream = FohHelper.getQueueStream(POSApplication.lookupWrapper);
        // Keeps only queues of the business day FohHelper returns for argument 0 that are active,
        // clocked in and owned by the user. Sorting by group id fixes the order in which the group
        // reports are joined.
        List<QueueBaseModel> queueBaseModelList = queueBaseModelStream.filter(queue -> queue.getBusinessDate().equals(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate())).filter(QueueBaseModel::getIsActive).filter(QueueBaseModel::getIsClockIn).filter(queue -> queue.getUserInfo().getId().equals(userId)).sortBy(QueueBaseModel::getGroupId).collect(Collectors.toList());
        StringBuilder reportBuilder = new StringBuilder();
        for (QueueBaseModel queueBaseModel : queueBaseModelList) {
            // Each report is followed by a newline, so the result ends with one; with no matching
            // queue the builder stays empty and an empty string is returned.
            reportBuilder.append(String.format("%s\n", thermalShowBl.getAuditReport(queueBaseModel)));
        }
        return reportBuilder.toString();
    }

    /**
     * Clears the queue's penalty entries and recomputes its roll-up service count from its ticket
     * entries alone, then appends the converted model to dataForSave for the caller to persist. It
     * neither reruns reCalculateTurn nor notifies the lookup queue, so the first-round flag and
     * other roll-ups keep their previous values. Returns false and leaves dataForSave untouched
     * when no queue has the id.
     */
    @Override
    public boolean removeAllQueuePenalty(List<Object> dataForSave, String queueId) {
        Stream<QueueBaseModel> queueBaseModelStream = FohHelper.getQueueStream(POSApplication.lookupWrapper);
        List<QueueBaseModel> queueBaseModelList = queueBaseModelStream.filter(queue -> queue.getId().equals(queueId)).collect(Collectors.toList());
        if (queueBaseModelList.size() > 0) {
            // Replacing the list drops every penalty at once, so the total computed next contains
            // ticket counts only.
            queueBaseModelList.get(0).setPenaltyTicketInfo(new ArrayList<>());
            // Example: ticket entries of 1.0 and 0.5 now give a roll-up of 1.5 whatever penalties
            // existed before.
            double totalServiceCount = getTotalServiceCount(queueBaseModelList.get(0));
            queueBaseModelList.get(0).setRollUpServiceCount(totalServiceCount);
            QueueModel queueModel = dtoMakerBl.makeQueueModel(queueBaseModelList.get(0));
            dataForSave.add(queueModel);
            return true;
        }
        return false;
    }

    /**
     * Records a penalty as an extra entry with no ticket, appointment or amounts, carrying only
     * the given service count, then refreshes the roll-up service count. Example: ticket entries
     * summing 2.0, an earlier penalty of 0.5 and a new serviceCount of 1.0 give a roll-up of 3.5.
     * Returns false with dataForSave untouched if no queue has the id; like removeAllQueuePenalty
     * it does not rerun reCalculateTurn.
     */
    @Override
    public boolean updateQueuePenalty(List<Object> dataForSave, String queueId, double serviceCount) {
        Stream<QueueBaseModel> queueBaseModelStream = FohHelper.getQueueStream(POSApplication.lookupWrapper);
        List<QueueBaseModel> queueBaseModelList = queueBaseModelStream.filter(queue -> queue.getId().equals(queueId)).collect(Collectors.toList());
        if (queueBaseModelList.size() > 0) {
            QueueTicketInfoBaseModel penaltyTicketInfo = new QueueTicketInfoBaseModel();
            penaltyTicketInfo.setItemDetails(new ArrayList<>());
            // Order is the penalty's index in the penalty list before it is added, so the first
            // penalty gets 0, the second 1, and so on.
            penaltyTicketInfo.setOrder(queueBaseModelList.get(0).getPenaltyTicketInfo().size());
            penaltyTicketInfo.setAppointmentId("");
            penaltyTicketInfo.setTicketId("");
            penaltyTicketInfo.setTicketNum(0);
            // This is the only value of the entry that reaches a roll-up: getTotalServiceCount
            // sums penalty counts, while getTotalSale reads ticket entries only, so the zero
            // totals below never touch the sale roll-up.
            penaltyTicketInfo.setServiceCount(serviceCount);
            penaltyTicketInfo.setTotalSale(0.0);
            penaltyTicketInfo.setLeftOver(0.0);
            penaltyTicketInfo.setRegularItemTotal(0.0);
            penaltyTicketInfo.setBonusItemTotal(0.0);
            // The retention type is fixed for every penalty; the penalty path never calls
            // calcAppointmentTurn, so it does not produce an appointment credit here.
            penaltyTicketInfo.setRetentionType(RetentionType.NEW_CUSTOMER);
            // Start and done time are both set to the moment the penalty is recorded.
            penaltyTicketInfo.setDoneTime(DateUtils.now());
            penaltyTicketInfo.setStartTime(DateUtils.now());
            penaltyTicketInfo.setIsGoAgain(false);
            queueBaseModelList.get(0).getPenaltyTicketInfo().add(penaltyTicketInfo);
            double totalServiceCount = getTotalServiceCount(queueBaseModelList.get(0));
            queueBaseModelList.get(0).setRollUpServiceCount(totalServiceCount);
            QueueModel queueModel = dtoMakerBl.makeQueueModel(queueBaseModelList.get(0));
            dataForSave.add(queueModel);
            return true;
        }
        return false;
    }

    /**
     * Rebuilds turn data for every queue tied to each given id and returns the converted queue
     * models. Each id is compared with the attendance ids of ticket items, tickets and queues, not
     * with ticket ids. An id passed twice processes its queues twice, so the result can hold the
     * same queue more than once. When the result is non-empty the lookup queue is told the models
     * were modified before the list is returned.
     */
    @Override
    public List<QueueModel> updateServiceCount(List<String> ticketIds) {
        List<QueueModel> dataForSave = new ArrayList<>();
        for (String ticketId : ticketIds) {
            // Service items of this attendance that can earn turns: the item and its ticket not
            // voided, not a return, and of type SERVICE or SERVICE_PACKAGE_ITEM. Service status is
            // filtered later, per queue.
            Stream<TicketItemBaseModel> ticketItemBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels());
            List<TicketItemBaseModel> refTicketItemBaseModels = ticketItemBaseModels.filter(ticketItem -> !ticketItem.getIsTicketVoid()).filter(ticketItem -> !ticketItem.getIsReturn()).filter(ticketItem -> ticketItem.getAttendanceInfo().getId().equals(ticketId)).filter(ticketItem -> !ticketItem.getIsVoid()).filter(ticketItem -> ticketItem.getMenuItemType().equals(MenuItemType.SERVICE) || ticketItem.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)).collect(Collectors.toList());
            // Open tickets of the attendance: not DONE in their in-service info and not returned,
            // closed or voided. calculateServiceStatus uses them, and any one of them can keep the
            // employee IN_SERVICE.
            List<TicketBaseModel> ticketBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketBaseModels()).filter(ticket -> !ticket.getInServiceInfo().getServiceStatus().equals(ServiceStatus.DONE)).filter(ticket -> ticket.getAttendanceInfo().getId().equals(ticketId)).filter(ticket -> !ticket.getIsReturn()).filter(ticket -> !ticket.getIsClose()).filter(ticket -> !ticket.getIsVoid()).collect(Collectors.toList());
            Stream<QueueBaseModel> queueBaseModelStream = FohHelper.getQueueStream(POSApplication.lookupWrapper);
            // One attendance can own several queues, one per queue group; sorting by group id
            // fixes the order in which their models are added to the result.
            List<QueueBaseModel> queueBaseModels = queueBaseModelStream.filter(queue -> queue.getAttendanceInfo().getId().equals(ticketId)).sortBy(QueueBaseModel::getGroupId).collect(Collectors.toList());
            // With no countable service item at all, the else branch below resets every queue to
            // an empty ticket history instead.
            if (refTicketItemBaseModels.size() > 0) {
                for (QueueBaseModel queueBaseModel : queueBaseModels) {
                    // Ticket entries are rebuilt from scratch on every call, so no entry from an
                    // earlier run survives; penalty entries are left as they are.
                    queueBaseModel.setQueueTicketInfo(new ArrayList<>());
                    Stream<TicketItemBaseModel> ticketItemStream = RetroStream.getStream(refTicketItemBaseModels);
                    // Only items attributed to this queue's group and finished, either as a
                    // regular service or as an appointment service, become ticket entries of the
                    // queue.
                    List<TicketItemBaseModel> refQueueTicketItemBaseModels = ticketItemStream.filter(ticketItem -> ticketItem.getAttendanceInfo().getQueueGroupId().equals(queueBaseModel.getGroupId())).filter(ticketItem -> ticketItem.getServiceStatus().equals(ServiceStatus.DONE) || ticketItem.getApptServiceStatus().equals(ServiceStatus.DONE)).collect(Collectors.toList());
                    if (refQueueTicketItemBaseModels.size() > 0) {
                        // Grouping by ticket id yields one ticket entry per ticket, holding all
                        // that ticket's finished items for this group.
                        List<Map.Entry<String, List<TicketItemBaseModel>>> listMap = RetroStream.getStream(refQueueTicketItemBaseModels).groupBy(TicketItemBaseModel::getTicketId).collect(Collectors.toList());
                        // Done time of the previous ticket entry built for this queue; a go-again
                        // ticket reuses it as its own done time. It starts at the default date and
                        // is updated only on the amount-based branch, never under COUNT_BY_TICKET.
                        Date lastDoneTime = DateUtils.getDefaultDate();
                        for (Map.Entry<String, List<TicketItemBaseModel>> entry : listMap) {
                            String refTicketId = entry.getKey();
                            List<TicketItemBaseModel> oldQueueTicketItemBaseModels = entry.getValue();
                            if (oldQueueTicketItemBaseModels.size() > 0) {
                                // The first item of the group supplies the ticket number,
                                // appointment id, go-again attendance id, start time and retention
                                // type for the whole ticket entry.
                                int ticketNum = oldQueueTicketItemBaseModels.get(0).getTicketNum();
                                String aptId = oldQueueTicketItemBaseModels.get(0).getAppointmentId();
                                String goAgainAttendanceId = oldQueueTicketItemBaseModels.get(0).getGoAgainAttendanceId();
                                // Starting at the default date lets the first real end time
                                // compared with after() below replace it.
                                Date doneTime = DateUtils.getDefaultDate();
                                Date startTime = oldQueueTicketItemBaseModels.get(0).getServiceStartTime();
                                RetentionType retentionType = oldQueueTicketItemBaseModels.get(0).getRetentionType();
                                QueueTicketInfoBaseModel queueTicketInfoBaseModel = new QueueTicketInfoBaseModel();
                                queueTicketInfoBaseModel.setItemDetails(new ArrayList<>());
                                // COUNT_BY_TICKET: a ticket is worth exactly 0 or 1 service.
                                // reCalculateTurn skips its amount-based walk under this type, so
                                // the counts set here are the final ones.
                                if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess().getTurnCountType().equals(TurnCountType.COUNT_BY_TICKET)) {
                                    // Counts items that can earn a turn: non-zero turn credit, not
                                    // flagged not-count-turn, and not still waiting or in service.
                                    // One such item is enough for the ticket to count as one
                                    // service.
                                    long countNoVoid = RetroStream.getStream(oldQueueTicketItemBaseModels).filter(ticketItem -> ticketItem.getItemNumbers().getTurnCredit() != 0.0).filter(ticketItem -> !ticketItem.getIsNotCountTurn()).filter(ticketItem -> !ticketItem.getServiceStatus().equals(ServiceStatus.WAIT)).filter(ticketItem -> !ticketItem.getServiceStatus().equals(ServiceStatus.IN_SERVICE)).count();
                                    // The regular total applies the price formula (item total plus
                                    // package amount plus roll-up item discount plus ticket
                                    // discount) to counted items, and the next line applies it to
                                    // not-count-turn items for the bonus total. Example: counted
                                    // items at 40 and 15 and a bonus item at 10 give regular 55,
                                    // bonus 10 and total sale 65.
                                    double regularItemTotal = RetroStream.getStream(oldQueueTicketItemBaseModels).filter(ticketItem -> !ticketItem.getIsNotCountTurn()).collect(Collectors.summingDouble(ticketItem -> FohHelper.getItemTotalAmount(ticketItem) + ticketItem.getItemNumbers().getTotalPackageAmount() + ticketItem.getItemNumbers().getRollUpItemDiscountAmount() + ticketItem.getItemNumbers().getTicketDiscountTotalAmount()));
                                    double bonusItemTotal = RetroStream.getStream(oldQueueTicketItemBaseModels).filter(TicketItemBaseModel::getIsNotCountTurn).collect(Collectors.summingDouble(ticketItem -> FohHelper.getItemTotalAmount(ticketItem) + ticketItem.getItemNumbers().getTotalPackageAmount() + ticketItem.getItemNumbers().getRollUpItemDiscountAmount() + ticketItem.getItemNumbers().getTicketDiscountTotalAmount()));
                                    double serviceCount = 0.0;
                                    if (countNoVoid != 0) {
                                        serviceCount = 1.0;
                                        // Done time is the latest service end time among all the
                                        // ticket's items, counted or not. When nothing counts, it
                                        // stays at the default date and the entry keeps a count of
                                        // 0.
                                        doneTime = RetroStream.getStream(oldQueueTicketItemBaseModels).map(TicketItemBaseModel::getServiceEndTime).max((date, date1) -> date.compareTo(date1)).get();
                                    }
                                    // Order records the entry's index at insertion; the list is
                                    // later re-sorted by done time, which does not rewrite this
                                    // value.
                                    queueTicketInfoBaseModel.setOrder(queueBaseModel.getQueueTicketInfo().size());
                                    queueTicketInfoBaseModel.setAppointmentId(aptId);
                                    queueTicketInfoBaseModel.setTicketId(refTicketId);
                                    queueTicketInfoBaseModel.setTicketNum(ticketNum);
                                    queueTicketInfoBaseModel.setServiceCount(serviceCount);
                                    queueTicketInfoBaseModel.setTotalSale(regularItemTotal + bonusItemTotal);
                                    queueTicketInfoBaseModel.setLeftOver(0.0);
                                    queueTicketInfoBaseModel.setRegularItemTotal(regularItemTotal);
                                    queueTicketInfoBaseModel.setBonusItemTotal(bonusItemTotal);
                                    queueTicketInfoBaseModel.setRetentionType(retentionType);
                                    queueTicketInfoBaseModel.setDoneTime(doneTime);
                                    queueTicketInfoBaseModel.setStartTime(startTime);
                                    queueTicketInfoBaseModel.setIsGoAgain(false);
                                    queueBaseModel.getQueueTicketInfo().add(queueTicketInfoBaseModel);
                                } else {
                                    // With APPOINTMENT_ITEM, the appointment id comes from the
                                    // first item that carries one rather than from the first item
                                    // of the ticket. If no item carries one, the ticket is treated
                                    // as a walk-in with an empty id, which also blocks the
                                    // go-again flag later.
                                    if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess().getAppointmentTurnCountOption().equals(AppointmentTurnCountOption.APPOINTMENT_ITEM)) {
                                        Stream<TicketItemBaseModel> oldQueueTicketItemBaseModelStream = RetroStream.getStream(oldQueueTicketItemBaseModels);
                                        List<TicketItemBaseModel> apptOldQueueTicketItemBaseModels = oldQueueTicketItemBaseModelStream.filter(ticketItem -> !ticketItem.getAppointmentId().isEmpty()).collect(Collectors.toList());
                                        if (apptOldQueueTicketItemBaseModels.size() > 0) {
                                            aptId = apptOldQueueTicketItemBaseModels.get(0).getAppointmentId();
                                        } else {
                                            aptId = "";
                                        }
                                    }
                                    // goAgain is reassigned for every item, so after the loop it
                                    // reflects only the last item processed.
                                    boolean goAgain = false;
                                    double regularItemTotal = 0.0;
                                    double bonusItemTotal = 0.0;
                                    double totalAmount;
                                    for (TicketItemBaseModel itemBaseModel : oldQueueTicketItemBaseModels) {
                                        // Per-item amount by turn count type. Example: PRICE with
                                        // item total 30 and package 5, both discounts 0, gives 35;
                                        // TURN_CREDIT with credit 0.5 and quantity 2 gives 1.0;
                                        // COMMISSION_PRICE_NO_SERVICE_SUPPLY subtracts service
                                        // charge and supply charge from the commission price. Any
                                        // other type counts 0.
                                        switch (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess().getTurnCountType()) {
                                            case PRICE:
                                                totalAmount = FohHelper.getItemTotalAmount(itemBaseModel) + itemBaseModel.getItemNumbers().getTotalPackageAmount() + itemBaseModel.getItemNumbers().getRollUpItemDiscountAmount() + itemBaseModel.getItemNumbers().getTicketDiscountTotalAmount();
                                                break;
                                            case TURN_CREDIT:
                                                totalAmount = itemBaseModel.getItemNumbers().getTurnCredit() * itemBaseModel.getItemNumbers().getQty();
                                                break;
                                            case COMMISSION_PRICE:
                                                totalAmount = itemBaseModel.getItemNumbers().getCommissionPrice();
                                                break;
                                            case COMMISSION_PRICE_NO_SERVICE_SUPPLY:
                                                totalAmount = itemBaseModel.getItemNumbers().getCommissionPrice() - itemBaseModel.getItemNumbers().getServiceChargeTotal() - itemBaseModel.getItemNumbers().getSupplyCharge();
                                                break;
                                            default:
                                                totalAmount = 0.0;
                                        }
                                        // With jump-turn-before-done-appointment on, an
                                        // appointment ticket takes its done time from the
                                        // appointment service end time and is never go-again. A
                                        // walk-in ticket follows the same go-again rule as the
                                        // branch without the flag.
                                        if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess().getIsJumpTurnBeforeDoneAppointment()) {
                                            if (TextUtils.isEmpty(aptId)) {
                                                // An item that shares the ticket's non-empty
                                                // go-again attendance id makes the ticket go-again.
                                                // Totals gathered so far are discarded, and the done
                                                // time becomes the previous ticket's so both share
                                                // one position in time.
                                                if (!TextUtils.isEmpty(goAgainAttendanceId) && goAgainAttendanceId.equals(itemBaseModel.getGoAgainAttendanceId())) {
                                                    goAgain = true;
                                                    regularItemTotal = 0.0;
                                                    bonusItemTotal = 0.0;
                                                    doneTime = lastDoneTime;
                                                } else {
                                                    goAgain = false;
                                                    // Keeps the latest end time seen, together with the
                                                    // start time of that same item, so start and done
                                                    // describe one item.
                                                    if (itemBaseModel.getServiceEndTime().after(doneTime)) {
                                                        doneTime = itemBaseModel.getServiceEndTime();
                                                        startTime = itemBaseModel.getServiceStartTime();
                                                    }
                                                }
                                            } else {
                                                goAgain = false;
                                                // Appointment tickets compare appointment end times
                                                // instead, but still record the item's regular
                                                // service start time.
                                                if (itemBaseModel.getApptServiceEndTime().after(doneTime)) {
                                                    doneTime = itemBaseModel.getApptServiceEndTime();
                                                    startTime = itemBaseModel.getServiceStartTime();
                                                }
                                            }
                                        } else {
                                            // Without the flag, appointment and walk-in tickets
                                            // alike use the service end time and the go-again
                                            // test.
                                            if (!TextUtils.isEmpty(goAgainAttendanceId) && goAgainAttendanceId.equals(itemBaseModel.getGoAgainAttendanceId())) {
                                                goAgain = true;
                                                regularItemTotal = 0.0;
                                                bonusItemTotal = 0.0;
                                                doneTime = lastDoneTime;
                                            } else {
                                                goAgain = false;
                                                if (itemBaseModel.getServiceEndTime().after(doneTime)) {
                                                    doneTime = itemBaseModel.getServiceEndTime();
                                                    startTime = itemBaseModel.getServiceStartTime();
                                                }
                                            }
                                        }
                                        // Go-again items contribute neither an item detail nor an
                                        // amount to the entry.
                                        if (!goAgain) {
                                            ItemDetailBaseModel itemDetailBaseModel = new ItemDetailBaseModel();
                                            itemDetailBaseModel.setTicketItemId(itemBaseModel.getId());
                                            itemDetailBaseModel.setItemName(itemBaseModel.getItemName());
                                            itemDetailBaseModel.setTurnLevelId(itemBaseModel.getTurnLevelId());
                                            itemDetailBaseModel.setIsNotCountTurn(itemBaseModel.getIsNotCountTurn());
                                            // Not-count-turn items feed the bonus total and the
                                            // detail's bonus amount; all other items feed the
                                            // regular total, which is the amount the turn
                                            // thresholds are tested against first.
                                            if (itemBaseModel.getIsNotCountTurn()) {
                                                bonusItemTotal = bonusItemTotal + totalAmount;
                                                itemDetailBaseModel.setBonusAmount(totalAmount);
                                            } else {
                                                regularItemTotal = regularItemTotal + totalAmount;
                                                itemDetailBaseModel.setRegularAmount(totalAmount);
                                            }
                                            queueTicketInfoBaseModel.getItemDetails().add(itemDetailBaseModel);
                                        }
                                    }
                                    // highest regular amount first
                                    Collections.sort(queueTicketInfoBaseModel.getItemDetails(), (itemDetail, itemDetail1) -> itemDetail1.getRegularAmount().compareTo(itemDetail.getRegularAmount()));
                                    // Order records the insertion index, before the final sort by
                                    // done time.
                                    queueTicketInfoBaseModel.setOrder(queueBaseModel.getQueueTicketInfo().size());
                                    queueTicketInfoBaseModel.setAppointmentId(aptId);
                                    queueTicketInfoBaseModel.setTicketId(refTicketId);
                                    queueTicketInfoBaseModel.setTicketNum(ticketNum);
                                    queueTicketInfoBaseModel.setRegularItemTotal(regularItemTotal);
                                    queueTicketInfoBaseModel.setBonusItemTotal(bonusItemTotal);
                                    queueTicketInfoBaseModel.setDoneTime(doneTime);
                                    queueTicketInfoBaseModel.setStartTime(startTime);
                                    queueTicketInfoBaseModel.setRetentionType(retentionType);
                                    // Only appointment tickets keep the computed go-again flag;
                                    // walk-in tickets are always stored with false.
                                    if (TextUtils.isEmpty(aptId)) {
                                        queueTicketInfoBaseModel.setIsGoAgain(false);
                                    } else {
                                        queueTicketInfoBaseModel.setIsGoAgain(goAgain);
                                    }
                                    queueBaseModel.getQueueTicketInfo().add(queueTicketInfoBaseModel);
                                    // Remembered for the next ticket of this queue in case that
                                    // one is go-again.
                                    lastDoneTime = doneTime;
                                }
                            }
                        }
                    } else {
                        // No finished service in this queue's group: the queue restarts from its
                        // clock-in time with zero amounts. reCalculateTurn recomputes both
                        // roll-ups from the empty entry list right after.
                        queueBaseModel.setLastDoneTime(queueBaseModel.getAttendanceInfo().getClockInTime());
                        queueBaseModel.setLastServiceAmount(0.0);
                        queueBaseModel.setRollUpTotalSale(0.0);
                        queueBaseModel.setRollUpServiceCount(0.0);

                    }
                    // Sorted by done time so calculateServiceStatus, where the last entry decides,
                    // sees the most recent ticket last; reCalculateTurn sorts again before its own
                    // walk.
                    Collections.sort(queueBaseModel.getQueueTicketInfo(), (queueTicketInfo, queueTicketInfo1) -> queueTicketInfo.getDoneTime().compareTo(queueTicketInfo1.getDoneTime()));
                    ServiceStatus serviceStatus = calculateServiceStatus(queueBaseModel, ticketBaseModels, refTicketItemBaseModels);
                    // Only a change into DONE sets setMvoveToPos to -1; a queue that was already
                    // DONE keeps its earlier value.
                    if (!queueBaseModel.getServiceStatus().equals(ServiceStatus.DONE) && serviceStatus.equals(ServiceStatus.DONE)) {
                        queueBaseModel.setMvoveToPos(-1);
                    }
                    queueBaseModel.setServiceStatus(serviceStatus);
                    // Runs after the entries and status are set, because reCalculateTurn reads the
                    // entries and hands the whole queue, status included, to the converter.
                    QueueModel queueModel = reCalculateTurn(queueBaseModel);
                    dataForSave.add(queueModel);
                }
            } else {
                // No countable service item for the attendance: each queue loses all ticket
                // entries. Its status then comes only from open tickets, IN_SERVICE if any exist
                // and DONE otherwise, and setMvoveToPos is not touched.
                for (QueueBaseModel queueBaseModel : queueBaseModels) {
                    queueBaseModel.setQueueTicketInfo(new ArrayList<>());
                    ServiceStatus serviceStatus = calculateServiceStatus(queueBaseModel, ticketBaseModels, refTicketItemBaseModels);
                    queueBaseModel.setServiceStatus(serviceStatus);
                    queueBaseModel.setLastDoneTime(queueBaseModel.getAttendanceInfo().getClockInTime());
                    queueBaseModel.setLastServiceAmount(0.0);
                    queueBaseModel.setRollUpTotalSale(0.0);
                    queueBaseModel.setRollUpServiceCount(0.0);
                    QueueModel queueModel = reCalculateTurn(queueBaseModel);
                    dataForSave.add(queueModel);
                }
            }
        }
        // Changed models are pushed to the lookup queue as MODIFIED in one batch, and only when
        // there is at least one.
        if (dataForSave.size() > 0) {
            POSApplication.lookupWrapper.getLookupQueue().yourDataHasChanged(dataForSave, DocumentChange.Type.MODIFIED, false, "");
        }
        return dataForSave;
    }

    /**
     * Walks the queue's ticket entries oldest done first, assigns each its service count,
     * left-over and total sale, and carries each ticket's left-over into the next. It then sets
     * the roll-up total sale, roll-up service count and first-round flag and converts the queue.
     * Under COUNT_BY_TICKET the walk is skipped and the counts already on the entries are only
     * summed. Example: with a 40 threshold and keep-left-over-for-no-turn on, a 25 ticket earns
     * nothing and carries 25, so a following 20 ticket is tested at 45.
     */
    private QueueModel reCalculateTurn(QueueBaseModel queueBaseModel) {
        // The carry only makes sense in time order, so the entries are sorted by done time before
        // the walk.
        Collections.sort(queueBaseModel.getQueueTicketInfo(), (queueTicketInfo, queueTicketInfo1) -> queueTicketInfo.getDoneTime().compareTo(queueTicketInfo1.getDoneTime()));
        BusinessProcessBaseModel businessProcessBaseModel = ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess();
        // turnValue starts at 1 and is overwritten by every qualifying ticket, so the first-round
        // test uses the last qualifying ticket's value, or 1 when none qualified.
        double turnValue = 1.0d;
        if (!businessProcessBaseModel.getTurnCountType().equals(TurnCountType.COUNT_BY_TICKET)) {
            double leftOver = 0.0;
            boolean qualifyForService;
            // Counts appointment tickets seen so far, the current one included;
            // calcAppointmentTurn compares this count with the first-number limit.
            int apptOrderCount = 0;
            for (QueueTicketInfoBaseModel queueTicketInfoBaseModel : queueBaseModel.getQueueTicketInfo()) {
                if (!TextUtils.isEmpty(queueTicketInfoBaseModel.getAppointmentId())) {
                    apptOrderCount += 1;
                }
                // calAmountForServiceCount, leftOverForCalc and currentTotalSale all start as this
                // ticket's regular total plus the incoming carry; only the first two can be
                // changed by the fallbacks below.
                double calAmountForServiceCount = queueTicketInfoBaseModel.getRegularItemTotal() + leftOver;
                List<AmountForOneTurnDto> amountForOneTurnDtos;
                TurnCalcMethod turnCalcMethod;
                boolean isKeepRemainder;
                boolean isUseBonus;
                double leftOverForCalc = queueTicketInfoBaseModel.getRegularItemTotal() + leftOver;
                double currentTotalSale = queueTicketInfoBaseModel.getRegularItemTotal() + leftOver;
                // Appointment tickets that qualify for appointment turns use the appointment
                // variants of the method, keep-remainder and bonus settings; every other ticket
                // uses the general ones.
                if (isCalculateApptTurn(queueTicketInfoBaseModel, businessProcessBaseModel)) {
                    turnCalcMethod = businessProcessBaseModel.getTurnCalcMethodForAppt();
                    isKeepRemainder = businessProcessBaseModel.getIsKeepRemainderForAppt();
                    isUseBonus = businessProcessBaseModel.getIsUseBonusItemToCalcTurnForAppt();
                } else {
                    turnCalcMethod = businessProcessBaseModel.getTurnCalcMethod();
                    isKeepRemainder = businessProcessBaseModel.getIsKeepRemainder();
                    isUseBonus = businessProcessBaseModel.getIsUseBonusItemToCalcTurn();
                }
                // Item-level method: qualification looks at single items or at running sums of
                // items starting from the carry. If that fails and the items span several turn
                // levels under TURN_LEVEL, it retries with the first-position threshold and no
                // carry.
                if (turnCalcMethod.equals(TurnCalcMethod.ADD_EACH_ITEM_AMOUNT_FOR_TURN)) {
                    amountForOneTurnDtos = isQualifyForTurnAtItemLevel(queueBaseModel, queueTicketInfoBaseModel, leftOver, false);
                    qualifyForService = amountForOneTurnDtos.size() > 0;
                    if (isCalcUsingFirstPositionAmount(qualifyForService, businessProcessBaseModel, queueTicketInfoBaseModel.getItemDetails())) {
                        amountForOneTurnDtos = isQualifyForTurnAtItemLevel(queueBaseModel, queueTicketInfoBaseModel, 0, true);
                        qualifyForService = amountForOneTurnDtos.size() > 0;
                    }

                } else {
                    // Ticket-level method. Under TURN_LEVEL only the carry is passed, because
                    // isQualifyForTurnAtTicketLevel adds it to each turn-level group's own sum;
                    // other options pass the full regular-plus-carry amount.
                    if (businessProcessBaseModel.getAmountForOneTurnOption().equals(AmountForOneTurnOption.TURN_LEVEL)) {
                        amountForOneTurnDtos = isQualifyForTurnAtTicketLevel(leftOver, queueBaseModel, queueTicketInfoBaseModel, false, false);
                    } else {
                        amountForOneTurnDtos = isQualifyForTurnAtTicketLevel(leftOverForCalc, queueBaseModel, queueTicketInfoBaseModel, false, false);
                    }
                    qualifyForService = amountForOneTurnDtos.size() > 0;
                    // Not qualified on regular amounts alone: with bonus use on, bonus amounts
                    // join the test, and the amount later divided into turns drops the carry.
                    if (!qualifyForService) {
                        if (isUseBonus) {
                            calAmountForServiceCount = queueTicketInfoBaseModel.getRegularItemTotal();
                            leftOverForCalc = queueTicketInfoBaseModel.getRegularItemTotal() + queueTicketInfoBaseModel.getBonusItemTotal();
                            if (businessProcessBaseModel.getAmountForOneTurnOption().equals(AmountForOneTurnOption.TURN_LEVEL)) {
                                // Under TURN_LEVEL the bonus test sums regular plus bonus per
                                // group, so no carry is passed.
                                amountForOneTurnDtos = isQualifyForTurnAtTicketLevel(0, queueBaseModel, queueTicketInfoBaseModel, true, false);
                            } else {
                                amountForOneTurnDtos = isQualifyForTurnAtTicketLevel(leftOverForCalc, queueBaseModel, queueTicketInfoBaseModel, true, false);
                            }
                            qualifyForService = amountForOneTurnDtos.size() > 0;
                            // Still not qualified and turn levels are mixed: fall back to the
                            // first-position threshold, compared with the plain sum of regular
                            // amounts.
                            if (isCalcUsingFirstPositionAmount(qualifyForService, businessProcessBaseModel, queueTicketInfoBaseModel.getItemDetails())) {
                                leftOverForCalc = RetroStream.getStream(queueTicketInfoBaseModel.getItemDetails()).collect(Collectors.summingDouble(ItemDetailBaseModel::getRegularAmount));
                                amountForOneTurnDtos = isQualifyForTurnAtTicketLevel(leftOverForCalc, queueBaseModel, queueTicketInfoBaseModel, true, true);
                                qualifyForService = amountForOneTurnDtos.size() > 0;
                            }
                        } else {
                            // Without bonus use the only retry is the first-position fallback,
                            // which also replaces leftOverForCalc with the plain regular sum,
                            // dropping the carry.
                            qualifyForService = isCalcUsingFirstPositionAmount(false, businessProcessBaseModel, queueTicketInfoBaseModel.getItemDetails());
                            if (qualifyForService) {
                                leftOverForCalc = RetroStream.getStream(queueTicketInfoBaseModel.getItemDetails()).collect(Collectors.summingDouble(ItemDetailBaseModel::getRegularAmount));
                                amountForOneTurnDtos = isQualifyForTurnAtTicketLevel(leftOverForCalc, queueBaseModel, queueTicketInfoBaseModel, false, true);
                                qualifyForService = amountForOneTurnDtos.size() > 0;
                            }
                        }
                    }
                }
                double serviceCount;
                double ticketLeftOver;
                // qualifyForService is true only when the latest dto list is non-empty, so
                // getServiceCountAndLeftOver can always read its first entry.
                if (qualifyForService) {
                    ServiceCountDto serviceCountDto = getServiceCountAndLeftOver(queueTicketInfoBaseModel, businessProcessBaseModel, isCalculateApptTurn(queueTicketInfoBaseModel, businessProcessBaseModel), isUseBonus, isKeepRemainder, turnCalcMethod, leftOverForCalc, leftOver, calAmountForServiceCount, amountForOneTurnDtos, apptOrderCount);
                    serviceCount = serviceCountDto.getServiceCount();
                    ticketLeftOver = serviceCountDto.getLeftOver();
                    turnValue = serviceCountDto.getTurnValue();
                    // A ticket earning at least one full turn value becomes the queue's last
                    // service: its done time and the amount tested are stored, and the carry
                    // resets. Example: turn value 1 with count 2 passes; count 0.5 does not, but
                    // still clears the carry because it is above zero.
                    if (serviceCount >= turnValue) {
                        queueBaseModel.setLastDoneTime(queueTicketInfoBaseModel.getDoneTime());
                        queueBaseModel.setLastServiceAmount(leftOverForCalc);
                        leftOver = 0.0;
                    } else {
                        if (serviceCount > 0.0) {
                            leftOver = 0;
                        }
                    }
                } else {
                    // Not qualified: with jump-turn on, an appointment ticket still moves the last
                    // done time. The last service amount is always set to this ticket's regular
                    // total, even though no turn was earned.
                    if (businessProcessBaseModel.getIsJumpTurnBeforeDoneAppointment()) {
                        if (!TextUtils.isEmpty(queueTicketInfoBaseModel.getAppointmentId())) {
                            queueBaseModel.setLastDoneTime(queueTicketInfoBaseModel.getDoneTime());
                        }
                    }
                    queueBaseModel.setLastServiceAmount(queueTicketInfoBaseModel.getRegularItemTotal());
                    // keep-left-over-for-no-turn carries this ticket's whole regular total
                    // forward, otherwise the ticket adds nothing. The carry already held is kept
                    // in both cases, since the ticket's left-over is added to it. Example: carry
                    // 25 and a 10 ticket that does not qualify leave 35.
                    if (businessProcessBaseModel.getIsKeepLeftOverForNoTurn()) {
                        ticketLeftOver = queueTicketInfoBaseModel.getRegularItemTotal();
                    } else {
                        ticketLeftOver = 0.0;
                    }
                    serviceCount = 0.0;
                }
                // the amount not turned into a service count carries over to the next ticket
                leftOver += ticketLeftOver;
                // Total sale records the amount tested including the incoming carry, not regular
                // plus bonus; the queue roll-up below uses regular plus bonus instead.
                queueTicketInfoBaseModel.setTotalSale(currentTotalSale);
                queueTicketInfoBaseModel.setServiceCount(serviceCount);
                queueTicketInfoBaseModel.setLeftOver(ticketLeftOver);
            }
        }
        // Roll-ups are recomputed from every entry: the sale from ticket entries only, the service
        // count from ticket and penalty entries.
        double rollUpTotalSale = getTotalSale(queueBaseModel);
        double rollUpServiceCount = getTotalServiceCount(queueBaseModel);
        queueBaseModel.setRollUpTotalSale(rollUpTotalSale);
        queueBaseModel.setRollUpServiceCount(rollUpServiceCount);
        // A zero turn value from a qualifying range falls back to the first-position value of the
        // queue's configured turn level, which is itself 0 if no level is found.
        if (turnValue == 0.0) {
            turnValue = getDefaultTurnValue(queueBaseModel);
        }
        // First round means the queue has tickets but has not yet earned one turn value. Example:
        // turn value 1 with counts 0 and 0.5 sums to 0.5, so first round; a queue with no tickets
        // is never first round.
        if (queueBaseModel.getQueueTicketInfo().size() > 0 && rollUpServiceCount < turnValue) {
            queueBaseModel.setIsFirstRound(true);
        } else {
            queueBaseModel.setIsFirstRound(false);
        }
        return dtoMakerBl.makeQueueModel(queueBaseModel);
    }

    /**
     * Returns IN_SERVICE or DONE; the WAIT default never survives, because every path assigns a
     * status. With jump-turn on and ticket entries present, the entries are checked in done-time
     * order and the last one decides. A walk-in entry defers to getServiceStatus; an appointment
     * entry is IN_SERVICE only if the attendance has another open ticket.
     */
    private ServiceStatus calculateServiceStatus(QueueBaseModel queueBaseModel, List<TicketBaseModel> ticketBaseModels, List<TicketItemBaseModel> refTicketItemBaseModels) {
        ServiceStatus serviceStatus = ServiceStatus.WAIT;
        List<TicketItemBaseModel> ticketItemBaseModels;
        if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess().getIsJumpTurnBeforeDoneAppointment()) {
            if (queueBaseModel.getQueueTicketInfo().size() > 0) {
                for (int i = 0; i < queueBaseModel.getQueueTicketInfo().size(); i++) {
                    if (TextUtils.isEmpty(queueBaseModel.getQueueTicketInfo().get(i).getAppointmentId())) {
                        // Unfinished service items of the attendance, across all its groups,
                        // checked together with its open tickets.
                        ticketItemBaseModels = RetroStream.getStream(refTicketItemBaseModels).filter(ticketItem -> !ticketItem.getServiceStatus().equals(ServiceStatus.DONE)).collect(Collectors.toList());
                        serviceStatus = getServiceStatus(ticketItemBaseModels, ticketBaseModels);
                    } else {
                        // A local copy of the loop index so the filter below can capture it.
                        int index = i;
                        // any other open ticket of this attendance keeps the employee in service
                        Stream<TicketBaseModel> ticketBaseModelStream = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketBaseModels());
                        // Re-reads tickets from the lookup instead of using the pre-filtered list
                        // so that the appointment ticket itself can be excluded; the remaining
                        // filters match the open-ticket rule in updateServiceCount.
                        List<TicketBaseModel> finalTicketBaseModels = ticketBaseModelStream.filter(ticket -> !ticket.getInServiceInfo().getServiceStatus().equals(ServiceStatus.DONE)).filter(ticket -> !ticket.getId().equals(queueBaseModel.getQueueTicketInfo().get(index).getTicketId())).filter(ticket -> ticket.getAttendanceInfo().getId().equals(queueBaseModel.getAttendanceInfo().getId())).filter(ticket -> !ticket.getIsReturn()).filter(ticket -> !ticket.getIsClose()).filter(ticket -> !ticket.getIsVoid()).collect(Collectors.toList());
                        if (finalTicketBaseModels.size() > 0) {
                            serviceStatus = ServiceStatus.IN_SERVICE;
                        } else {
                            serviceStatus = ServiceStatus.DONE;
                        }

                    }
                }
            } else {
                // No entries yet: the status comes from the unfinished items and open tickets, as
                // for a walk-in.
                ticketItemBaseModels = RetroStream.getStream(refTicketItemBaseModels).filter(ticketItem -> !ticketItem.getServiceStatus().equals(ServiceStatus.DONE)).collect(Collectors.toList());
                serviceStatus = getServiceStatus(ticketItemBaseModels, ticketBaseModels);
            }

        } else {
            ticketItemBaseModels = RetroStream.getStream(refTicketItemBaseModels).filter(ticketItem -> !ticketItem.getServiceStatus().equals(ServiceStatus.DONE)).collect(Collectors.toList());
            serviceStatus = getServiceStatus(ticketItemBaseModels, ticketBaseModels);
        }
        return serviceStatus;
    }

    /**
     * Any unfinished item that is IN_SERVICE makes the result IN_SERVICE, while unfinished items
     * that are all waiting give DONE. With no unfinished items but an open ticket the result is
     * IN_SERVICE, and with neither it is DONE, so WAIT is never returned.
     */
    private ServiceStatus getServiceStatus(List<TicketItemBaseModel> ticketItemBaseModels, List<TicketBaseModel> ticketBaseModels) {
        ServiceStatus serviceStatus;
        if (ticketItemBaseModels.size() > 0 || ticketBaseModels.size() > 0) {
            if (ticketItemBaseModels.size() > 0) {
                boolean isService = false;
                for (TicketItemBaseModel itemBaseModel : ticketItemBaseModels) {
                    if (itemBaseModel.getServiceStatus().equals(ServiceStatus.IN_SERVICE)) {
                        isService = true;
                        break;
                    }
                }
                if (!isService) {
                    serviceStatus = ServiceStatus.DONE;
                } else {
                    serviceStatus = ServiceStatus.IN_SERVICE;
                }
            } else {
                serviceStatus = ServiceStatus.IN_SERVICE;
            }
        } else {
            serviceStatus = ServiceStatus.DONE;
        }
        return serviceStatus;
    }

    /**
     * True only as a fallback: the ticket has not qualified, amounts come from turn levels, the
     * no-turn-amount option is not NONE, and the item details span more than one distinct turn
     * level id. Example: details on levels A, A and B count 2 levels and return true; details all
     * on A return false.
     */
    private boolean isCalcUsingFirstPositionAmount(boolean isQualifyForService, BusinessProcessBaseModel businessProcessBaseModel, List<ItemDetailBaseModel> itemDetailBaseModels) {
        if (isQualifyForService) {
            return false;
        }
        if (businessProcessBaseModel.getAmountForOneTurnOption().equals(AmountForOneTurnOption.TURN_LEVEL)) {
            if (!businessProcessBaseModel.getTurnLevelNoTurnAmountOption().equals(TurnLevelNoTurnAmountOption.NONE)) {
                long countTurnLevel = RetroStream.getStream(itemDetailBaseModels).map(ItemDetailBaseModel::getTurnLevelId).distinct().count();
                if (countTurnLevel > 1) {
                    return true;
                }

            }
        }
        return false;
    }


    /**
     * Returns the thresholds a ticket meets, empty when it meets none; callers treat a non-empty
     * list as qualified and use its first entry. QUEUE_GROUP and EMPLOYEE_QUEUE_GROUP read the
     * ranges of one turn level and test calcServiceAmount as a full amount. Any other option
     * groups the item details by turn level and tests each group, with calcServiceAmount acting as
     * a carry added to the group sums.
     */
    private List<AmountForOneTurnDto> isQualifyForTurnAtTicketLevel(double calcServiceAmount, QueueBaseModel queueBaseModel, QueueTicketInfoBaseModel refQueueTicketInfoBaseModel, boolean isUseBonusCalcFlag, boolean isCalcWithTurnLevel) {
        List<AmountForTurnBaseModel> amountOfTurnBaseModels = new ArrayList<>();
        List<Map.Entry<String, List<ItemDetailBaseModel>>> ticketDetailBaseModels = new ArrayList<>();
        List<AmountForOneTurnDto> amountForOneTurnDtos = new ArrayList<>();
        double leftOver = 0.0;
        switch (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess().getAmountForOneTurnOption()) {
            case QUEUE_GROUP: {
                Stream<TurnLevelBaseModel> turnLevelBaseModelStream = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTurnLevel().getTurnLevelBaseModels());
                List<TurnLevelBaseModel> turnLevelBaseModels = turnLevelBaseModelStream.filter(turnLevelModel -> turnLevelModel.getId().equals(queueBaseModel.getTurnLevelId())).collect(Collectors.toList());
                if (turnLevelBaseModels.size() > 0) {
                    // Ranges are ordered by position, so the scan below finds the lowest-position
                    // range holding the amount.
                    Collections.sort(turnLevelBaseModels.get(0).getAmountForTurnInfo(), (amountForTurn, amountForTurn1) -> amountForTurn.getPosition().compareTo(amountForTurn1.getPosition()));
                    amountOfTurnBaseModels = turnLevelBaseModels.get(0).getAmountForTurnInfo();
                }
                break;
            }
            case EMPLOYEE_QUEUE_GROUP: {
                Stream<EmployeeQueueGroupBaseModel> employeeQueueGroupBaseModelStream = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployeeQueueGroup().getEmployeeQueueGroupBaseModels());
                // The employee's turn level comes from their entry for this user and queue group;
                // with no entry or no matching level the range list stays empty and the ticket
                // cannot qualify.
                List<EmployeeQueueGroupBaseModel> employeeQueueGroupBaseModels = employeeQueueGroupBaseModelStream.filter(employeeQueueGroup -> employeeQueueGroup.getUserId().equals(queueBaseModel.getUserInfo().getId())).filter(employeeQueueGroup -> employeeQueueGroup.getQueueGroupId().equals(queueBaseModel.getGroupId())).collect(Collectors.toList());
                if (employeeQueueGroupBaseModels.size() > 0) {
                    Stream<TurnLevelBaseModel> turnLevelBaseModelStream = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTurnLevel().getTurnLevelBaseModels());
                    List<TurnLevelBaseModel> turnLevelBaseModels = turnLevelBaseModelStream.filter(turnLevelModel -> turnLevelModel.getId().equals(employeeQueueGroupBaseModels.get(0).getTurnLevelId())).collect(Collectors.toList());
                    if (turnLevelBaseModels.size() > 0) {
                        Collections.sort(turnLevelBaseModels.get(0).getAmountForTurnInfo(), (amountForTurn, amountForTurn1) -> amountForTurn.getPosition().compareTo(amountForTurn1.getPosition()));
                        amountOfTurnBaseModels = turnLevelBaseModels.get(0).getAmountForTurnInfo();
                    }
                }
                break;
            }
            default:
                // Groups item details by turn level id; leftOver keeps the caller's amount so the
                // per-group sums below can add it.
                ticketDetailBaseModels = RetroStream.getStream(refQueueTicketInfoBaseModel.getItemDetails()).groupBy(ItemDetailBaseModel::getTurnLevelId).collect(Collectors.toList());
                leftOver = calcServiceAmount;
        }
        if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess().getAmountForOneTurnOption().equals(AmountForOneTurnOption.TURN_LEVEL)) {
            // First-position fallback: each turn level in the ticket proposes one threshold from
            // its lowest-position range, using its from amount when it is the only range and its
            // to amount otherwise. One proposal is then chosen by the no-turn-amount option.
            // Example: level A with ranges 20–39 and 40–59 proposes 39, level B with one range
            // from 50 proposes 50; COMPARE_HIGHEST_AMOUNT tests 45 against 50 and fails, otherwise
            // 45 meets 39 and qualifies on A.
            if (isCalcWithTurnLevel) {
                List<AmountForOneTurnDto> amountForOneTurnDtoList = new ArrayList<>();
                // An amount of zero or less never qualifies in this fallback, and no level is
                // looked up.
                if (calcServiceAmount > 0) {
                    for (Map.Entry<String, List<ItemDetailBaseModel>> eachKey : ticketDetailBaseModels) {
                        String turnLevel = eachKey.getKey();
                        Stream<TurnLevelBaseModel> turnLevelBaseModelStream = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTurnLevel().getTurnLevelBaseModels());
                        List<TurnLevelBaseModel> turnLevelBaseModels = turnLevelBaseModelStream.filter(turnLevelModel -> turnLevelModel.getId().equals(turnLevel)).collect(Collectors.toList());
                        if (turnLevelBaseModels.size() > 0) {
                            Collections.sort(turnLevelBaseModels.get(0).getAmountForTurnInfo(), (amountForTurn, amountForTurn1) -> amountForTurn.getPosition().compareTo(amountForTurn1.getPosition()));
                            List<AmountForTurnBaseModel> amountOfTurnBaseModelList = turnLevelBaseModels.get(0).getAmountForTurnInfo();
                            AmountForOneTurnDto turnLevelAmount = new AmountForOneTurnDto();
                            turnLevelAmount.setTurnLevelId(turnLevel);
                            // The turn value always comes from the lowest-position range,
                            // whichever bound is used as the threshold.
                            turnLevelAmount.setTurnValue(turnLevelBaseModels.get(0).getAmountForTurnInfo().get(0).getTurnValue());
                            if (amountOfTurnBaseModelList.size() == 1) {
                                turnLevelAmount.setAmountForOneTurn(turnLevelBaseModels.get(0).getAmountForTurnInfo().get(0).getFromAmount());
                            } else {
                                turnLevelAmount.setAmountForOneTurn(turnLevelBaseModels.get(0).getAmountForTurnInfo().get(0).getToAmount());
                            }
                            amountForOneTurnDtoList.add(turnLevelAmount);
                        }
                    }
                    if (amountForOneTurnDtoList.size() > 0) {
                        if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess().getTurnLevelNoTurnAmountOption().equals(TurnLevelNoTurnAmountOption.COMPARE_HIGHEST_AMOUNT)) {
                            Collections.sort(amountForOneTurnDtoList, (turnDto, turnDto1) -> Double.compare(turnDto1.getAmountForOneTurn(), turnDto.getAmountForOneTurn()));
                        } else {
                            Collections.sort(amountForOneTurnDtoList, (turnDto, turnDto1) -> Double.compare(turnDto.getAmountForOneTurn(), turnDto1.getAmountForOneTurn()));
                        }
                        // Only the first proposal after sorting is tested; at most one dto is
                        // produced.
                        if (calcServiceAmount >= amountForOneTurnDtoList.get(0).getAmountForOneTurn()) {
                            AmountForOneTurnDto amountForOneTurnDto = new AmountForOneTurnDto();
                            amountForOneTurnDto.setTurnLevelId(amountForOneTurnDtoList.get(0).getTurnLevelId());
                            amountForOneTurnDto.setAmountForOneTurn(amountForOneTurnDtoList.get(0).getAmountForOneTurn());
                            amountForOneTurnDto.setTurnValue(amountForOneTurnDtoList.get(0).getTurnValue());
                            amountForOneTurnDtos.add(amountForOneTurnDto);
                        }
                    }

                }

            } else {
                // Per-group test: every turn level whose group total falls inside one of its
                // ranges adds a threshold, so a ticket can meet several levels at once. Groups
                // whose level id is not found in the lookup are skipped.
                for (Map.Entry<String, List<ItemDetailBaseModel>> eachKey : ticketDetailBaseModels) {
                    String turnLevel = eachKey.getKey();
                    List<ItemDetailBaseModel> itemDetailBaseModels = eachKey.getValue();
                    Stream<TurnLevelBaseModel> turnLevelBaseModelStream = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTurnLevel().getTurnLevelBaseModels());
                    List<TurnLevelBaseModel> turnLevelBaseModels = turnLevelBaseModelStream.filter(turnLevelModel -> turnLevelModel.getId().equals(turnLevel)).collect(Collectors.toList());
                    if (turnLevelBaseModels.size() > 0) {
                        Collections.sort(turnLevelBaseModels.get(0).getAmountForTurnInfo(), (amountForTurn, amountForTurn1) -> amountForTurn.getPosition().compareTo(amountForTurn1.getPosition()));
                        List<AmountForTurnBaseModel> amountOfTurnBaseModelList = turnLevelBaseModels.get(0).getAmountForTurnInfo();
                        double groupTotal;
                        // With bonus use the group total is regular plus bonus and ignores the
                        // carry; otherwise it is regular plus the carry still held.
                        if (isUseBonusCalcFlag) {
                            groupTotal = RetroStream.getStream(itemDetailBaseModels).collect(Collectors.summingDouble(itemDetail -> itemDetail.getRegularAmount() + itemDetail.getBonusAmount()));
                        } else {
                            groupTotal = RetroStream.getStream(itemDetailBaseModels).collect(Collectors.summingDouble(ItemDetailBaseModel::getRegularAmount)) + leftOver;
                        }
                        // the group qualifies for the first amount range that holds its total
                        for (int i = 0; i < amountOfTurnBaseModelList.size(); i++) {
                            // Bounds are inclusive, and the threshold recorded is the range's from
                            // amount. Example: ranges 0–39 and 40–79 with a group total of 52
                            // record 40.
                            if (groupTotal >= amountOfTurnBaseModelList.get(i).getFromAmount() && groupTotal <= amountOfTurnBaseModelList.get(i).getToAmount()) {
                                AmountForOneTurnDto amountForOneTurnDto = new AmountForOneTurnDto();
                                amountForOneTurnDto.setTurnLevelId(turnLevel);
                                amountForOneTurnDto.setAmountForOneTurn(amountOfTurnBaseModelList.get(i).getFromAmount());
                                amountForOneTurnDto.setTurnValue(amountOfTurnBaseModelList.get(i).getTurnValue());
                                amountForOneTurnDtos.add(amountForOneTurnDto);
                                // The carry is added to each group until one qualifies, then
                                // cleared so later groups are tested on their own sums.
                                leftOver = 0.0;
                                break;
                            }
                        }
                    }

                }
            }
        } else {
            // Single range list for the queue-group options: the first range by position that
            // holds calcServiceAmount, bounds inclusive, gives the threshold and turn value. An
            // amount outside every range does not qualify.
            if (amountOfTurnBaseModels.size() > 0) {
                for (int i = 0; i < amountOfTurnBaseModels.size(); i++) {
                    if (calcServiceAmount >= amountOfTurnBaseModels.get(i).getFromAmount() && calcServiceAmount <= amountOfTurnBaseModels.get(i).getToAmount()) {
                        AmountForOneTurnDto amountForOneTurnDto = new AmountForOneTurnDto();
                        amountForOneTurnDto.setAmountForOneTurn(amountOfTurnBaseModels.get(i).getFromAmount());
                        amountForOneTurnDto.setTurnValue(amountOfTurnBaseModels.get(i).getTurnValue());
                        amountForOneTurnDtos.add(amountForOneTurnDto);
                        break;
                    }
                }
            }
        }
        return amountForOneTurnDtos;
    }

    /**
     * Item-level counterpart. Only the lowest-position range's from amount is used as the
     * threshold, and a ticket qualifies when one item reaches it or a running sum of countable
     * items, started from leftOver, does. Outside TURN_LEVEL it returns at the first success with
     * one threshold; under TURN_LEVEL each turn-level group can add its own.
     */
    private List<AmountForOneTurnDto> isQualifyForTurnAtItemLevel(QueueBaseModel queueBaseModel, QueueTicketInfoBaseModel refQueueTicketInfoBaseModel, double leftOver, boolean useFirstPositionFlag) {
        List<AmountForTurnBaseModel> amountOfTurnBaseModels = new ArrayList<>();
        List<Map.Entry<String, List<ItemDetailBaseModel>>> ticketDetailBaseModels = new ArrayList<>();
        List<AmountForOneTurnDto> amountForOneTurnDtos = new ArrayList<>();
        switch (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess().getAmountForOneTurnOption()) {
            case QUEUE_GROUP: {
                Stream<TurnLevelBaseModel> turnLevelBaseModelStream = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTurnLevel().getTurnLevelBaseModels());
                List<TurnLevelBaseModel> turnLevelBaseModels = turnLevelBaseModelStream.filter(turnLevelModel -> turnLevelModel.getId().equals(queueBaseModel.getTurnLevelId())).collect(Collectors.toList());
                if (turnLevelBaseModels.size() > 0) {
                    Collections.sort(turnLevelBaseModels.get(0).getAmountForTurnInfo(), (amountForTurn, amountForTurn1) -> amountForTurn.getPosition().compareTo(amountForTurn1.getPosition()));
                    amountOfTurnBaseModels = turnLevelBaseModels.get(0).getAmountForTurnInfo();
                }
                break;
            }
            case EMPLOYEE_QUEUE_GROUP: {
                Stream<EmployeeQueueGroupBaseModel> employeeQueueGroupBaseModelStream = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployeeQueueGroup().getEmployeeQueueGroupBaseModels());
                List<EmployeeQueueGroupBaseModel> employeeQueueGroupBaseModels = employeeQueueGroupBaseModelStream.filter(employeeQueueGroup -> employeeQueueGroup.getUserId().equals(queueBaseModel.getUserInfo().getId())).filter(employeeQueueGroup -> employeeQueueGroup.getQueueGroupId().equals(queueBaseModel.getGroupId())).collect(Collectors.toList());
                if (employeeQueueGroupBaseModels.size() > 0) {
                    Stream<TurnLevelBaseModel> turnLevelBaseModelStream = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTurnLevel().getTurnLevelBaseModels());
                    List<TurnLevelBaseModel> turnLevelBaseModels = turnLevelBaseModelStream.filter(turnLevelModel -> turnLevelModel.getId().equals(employeeQueueGroupBaseModels.get(0).getTurnLevelId())).collect(Collectors.toList());
                    if (turnLevelBaseModels.size() > 0) {
                        Collections.sort(turnLevelBaseModels.get(0).getAmountForTurnInfo(), (amountForTurn, amountForTurn1) -> amountForTurn.getPosition().compareTo(amountForTurn1.getPosition()));
                        amountOfTurnBaseModels = turnLevelBaseModels.get(0).getAmountForTurnInfo();
                    }
                }
                break;
            }
            default:
                // Groups item details by turn level for the TURN_LEVEL test below; the queue-group
                // options leave the grouping empty.
                ticketDetailBaseModels = RetroStream.getStream(refQueueTicketInfoBaseModel.getItemDetails()).groupBy(ItemDetailBaseModel::getTurnLevelId).collect(Collectors.toList());
        }
        if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess().getAmountForOneTurnOption().equals(AmountForOneTurnOption.TURN_LEVEL)) {
            if (useFirstPositionFlag) {
                List<AmountForOneTurnDto> amountForOneTurnDtoList = new ArrayList<>();
                // The first-position fallback compares the sum of all regular amounts with one
                // threshold chosen as in the ticket-level fallback, so a carry plays no part.
                double refAmount = RetroStream.getStream(refQueueTicketInfoBaseModel.getItemDetails()).collect(Collectors.summingDouble(ItemDetailBaseModel::getRegularAmount));
                if (refAmount > 0) {
                    for (Map.Entry<String, List<ItemDetailBaseModel>> eachKey : ticketDetailBaseModels) {
                        String turnLevel = eachKey.getKey();
                        Stream<TurnLevelBaseModel> turnLevelBaseModelStream = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTurnLevel().getTurnLevelBaseModels());
                        List<TurnLevelBaseModel> turnLevelBaseModels = turnLevelBaseModelStream.filter(turnLevelModel -> turnLevelModel.getId().equals(turnLevel)).collect(Collectors.toList());
                        if (turnLevelBaseModels.size() > 0) {
                            Collections.sort(turnLevelBaseModels.get(0).getAmountForTurnInfo(), (amountForTurn, amountForTurn1) -> amountForTurn.getPosition().compareTo(amountForTurn1.getPosition()));
                            List<AmountForTurnBaseModel> amountOfTurnBaseModelList = turnLevelBaseModels.get(0).getAmountForTurnInfo();
                            AmountForOneTurnDto turnLevelAmount = new AmountForOneTurnDto();
                            turnLevelAmount.setTurnLevelId(turnLevel);
                            turnLevelAmount.setTurnValue(turnLevelBaseModels.get(0).getAmountForTurnInfo().get(0).getTurnValue());
                            if (amountOfTurnBaseModelList.size() == 1) {
                                turnLevelAmount.setAmountForOneTurn(turnLevelBaseModels.get(0).getAmountForTurnInfo().get(0).getFromAmount());
                            } else {
                                turnLevelAmount.setAmountForOneTurn(turnLevelBaseModels.get(0).getAmountForTurnInfo().get(0).getToAmount());
                            }
                            amountForOneTurnDtoList.add(turnLevelAmount);
                        }
                    }
                    if (amountForOneTurnDtoList.size() > 0) {
                        if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess().getTurnLevelNoTurnAmountOption().equals(TurnLevelNoTurnAmountOption.COMPARE_HIGHEST_AMOUNT)) {
                            Collections.sort(amountForOneTurnDtoList, (turnDto, turnDto1) -> Double.compare(turnDto1.getAmountForOneTurn(), turnDto.getAmountForOneTurn()));
                        } else {
                            Collections.sort(amountForOneTurnDtoList, (turnDto, turnDto1) -> Double.compare(turnDto.getAmountForOneTurn(), turnDto1.getAmountForOneTurn()));
                        }
                        // As at ticket level, only the first proposal after sorting is tested.
                        if (refAmount >= amountForOneTurnDtoList.get(0).getAmountForOneTurn()) {
                            AmountForOneTurnDto amountForOneTurnDto = new AmountForOneTurnDto();
                            amountForOneTurnDto.setTurnLevelId(amountForOneTurnDtoList.get(0).getTurnLevelId());
                            amountForOneTurnDto.setAmountForOneTurn(amountForOneTurnDtoList.get(0).getAmountForOneTurn());
                            amountForOneTurnDto.setTurnValue(amountForOneTurnDtoList.get(0).getTurnValue());
                            amountForOneTurnDtos.add(amountForOneTurnDto);
                        }
                    }

                }

            } else {
                for (Map.Entry<String, List<ItemDetailBaseModel>> eachKey : ticketDetailBaseModels) {
                    String turnLevel = eachKey.getKey();
                    List<ItemDetailBaseModel> itemDetailBaseModels = eachKey.getValue();
                    Stream<TurnLevelBaseModel> turnLevelBaseModelStream = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTurnLevel().getTurnLevelBaseModels());
                    List<TurnLevelBaseModel> turnLevelBaseModels = turnLevelBaseModelStream.filter(turnLevelModel -> turnLevelModel.getId().equals(turnLevel)).collect(Collectors.toList());
                    if (turnLevelBaseModels.size() > 0) {
                        Collections.sort(turnLevelBaseModels.get(0).getAmountForTurnInfo(), (amountForTurn, amountForTurn1) -> amountForTurn.getPosition().compareTo(amountForTurn1.getPosition()));
                        List<AmountForTurnBaseModel> amountOfTurnBaseModelList = turnLevelBaseModels.get(0).getAmountForTurnInfo();
                        boolean foundFlag = false;
                        for (ItemDetailBaseModel itemDetailBaseModel : itemDetailBaseModels) {
                            // A single item at or above the from amount qualifies the group
                            // outright; this check does not skip not-count-turn items.
                            if (itemDetailBaseModel.getRegularAmount() >= amountOfTurnBaseModelList.get(0).getFromAmount()) {
                                foundFlag = true;
                                AmountForOneTurnDto amountForOneTurnDto = new AmountForOneTurnDto();
                                amountForOneTurnDto.setTurnLevelId(turnLevel);
                                amountForOneTurnDto.setAmountForOneTurn(amountOfTurnBaseModelList.get(0).getFromAmount());
                                amountForOneTurnDto.setTurnValue(amountOfTurnBaseModelList.get(0).getTurnValue());
                                amountForOneTurnDtos.add(amountForOneTurnDto);
                                break;
                            }
                        }
                        // Otherwise countable items are summed in order until the sum reaches the
                        // from amount. Example: from amount 30 and carry 5, items 12 and 15 reach
                        // 17 and then 32, so the group qualifies.
                        if (!foundFlag) {
                            // each group starts again from the carried left over
                            double groupLeftOver = leftOver;
                            for (ItemDetailBaseModel itemDetailBaseModel : itemDetailBaseModels) {
                                if (!itemDetailBaseModel.getIsNotCountTurn()) {
                                    groupLeftOver = groupLeftOver + itemDetailBaseModel.getRegularAmount();
                                    if (groupLeftOver >= amountOfTurnBaseModelList.get(0).getFromAmount()) {
                                        AmountForOneTurnDto amountForOneTurnDto = new AmountForOneTurnDto();
                                        amountForOneTurnDto.setTurnLevelId(turnLevel);
                                        amountForOneTurnDto.setAmountForOneTurn(amountOfTurnBaseModelList.get(0).getFromAmount());
                                        amountForOneTurnDto.setTurnValue(amountOfTurnBaseModelList.get(0).getTurnValue());
                                        amountForOneTurnDtos.add(amountForOneTurnDto);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                }
            }
        } else {
            if (amountOfTurnBaseModels.size() > 0) {
                // A single item reaching the first range's from amount qualifies; the dto gets an
                // empty turn level id because there is only one range list.
                for (ItemDetailBaseModel itemDetailBaseModel : refQueueTicketInfoBaseModel.getItemDetails()) {
                    if (itemDetailBaseModel.getRegularAmount() >= amountOfTurnBaseModels.get(0).getFromAmount()) {
                        AmountForOneTurnDto amountForOneTurnDto = new AmountForOneTurnDto();
                        amountForOneTurnDto.setTurnLevelId("");
                        amountForOneTurnDto.setAmountForOneTurn(amountOfTurnBaseModels.get(0).getFromAmount());
                        amountForOneTurnDto.setTurnValue(amountOfTurnBaseModels.get(0).getTurnValue());
                        amountForOneTurnDtos.add(amountForOneTurnDto);
                        return amountForOneTurnDtos;
                    }
                }
                // Otherwise countable items accumulate onto the carry, and the first sum to reach
                // the from amount qualifies. Only the local parameter changes; the caller's carry
                // is a separate double.
                for (ItemDetailBaseModel itemDetailBaseModel : refQueueTicketInfoBaseModel.getItemDetails()) {
                    if (!itemDetailBaseModel.getIsNotCountTurn()) {
                        leftOver = leftOver + itemDetailBaseModel.getRegularAmount();
                        if (leftOver >= amountOfTurnBaseModels.get(0).getFromAmount()) {
                            AmountForOneTurnDto amountForOneTurnDto = new AmountForOneTurnDto();
                            amountForOneTurnDto.setTurnLevelId("");
                            amountForOneTurnDto.setAmountForOneTurn(amountOfTurnBaseModels.get(0).getFromAmount());
                            amountForOneTurnDto.setTurnValue(amountOfTurnBaseModels.get(0).getTurnValue());
                            amountForOneTurnDtos.add(amountForOneTurnDto);
                            return amountForOneTurnDtos;
                        }
                    }
                }
            }
        }
        return amountForOneTurnDtos;
    }

    /**
     * Turn value of the lowest-position range of a turn level. Under EMPLOYEE_QUEUE_GROUP the
     * level comes from the employee-queue-group entry for this user and group; under every other
     * option it comes from the queue itself. Returns 0 when no level is found.
     */
    private double getDefaultTurnValue(QueueBaseModel queueBaseModel) {
        if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getBusinessProcess().getAmountForOneTurnOption().equals(AmountForOneTurnOption.EMPLOYEE_QUEUE_GROUP)) {
            Stream<EmployeeQueueGroupBaseModel> employeeQueueGroupBaseModelStream = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployeeQueueGroup().getEmployeeQueueGroupBaseModels());
            List<EmployeeQueueGroupBaseModel> employeeQueueGroupBaseModels = employeeQueueGroupBaseModelStream.filter(employeeQueueGroup -> employeeQueueGroup.getUserId().equals(queueBaseModel.getUserInfo().getId())).filter(employeeQueueGroup -> employeeQueueGroup.getQueueGroupId().equals(queueBaseModel.getGroupId())).collect(Collectors.toList());
            if (employeeQueueGroupBaseModels.size() > 0) {
                Stream<TurnLevelBaseModel> turnLevelBaseModelStream = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTurnLevel().getTurnLevelBaseModels());
                List<TurnLevelBaseModel> turnLevelBaseModels = turnLevelBaseModelStream.filter(turnLevelModel -> turnLevelModel.getId().equals(employeeQueueGroupBaseModels.get(0).getTurnLevelId())).collect(Collectors.toList());
                if (turnLevelBaseModels.size() > 0) {
                    Collections.sort(turnLevelBaseModels.get(0).getAmountForTurnInfo(), (amountForTurn, amountForTurn1) -> amountForTurn.getPosition().compareTo(amountForTurn1.getPosition()));
                    return turnLevelBaseModels.get(0).getAmountForTurnInfo().get(0).getTurnValue();
                }
            }
        } else {
            Stream<TurnLevelBaseModel> turnLevelBaseModelStream = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTurnLevel().getTurnLevelBaseModels());
            List<TurnLevelBaseModel> turnLevelBaseModels = turnLevelBaseModelStream.filter(turnLevelModel -> turnLevelModel.getId().equals(queueBaseModel.getTurnLevelId())).collect(Collectors.toList());
            if (turnLevelBaseModels.size() > 0) {
                Collections.sort(turnLevelBaseModels.get(0).getAmountForTurnInfo(), (amountForTurn, amountForTurn1) -> amountForTurn.getPosition().compareTo(amountForTurn1.getPosition()));
                return turnLevelBaseModels.get(0).getAmountForTurnInfo().get(0).getTurnValue();
            }
        }
        return 0.0;
    }


    /**
     * Turns a qualifying ticket into a service count and a remainder, taking threshold and turn
     * value from the first dto. Appointment tickets scale each count by the credit from
     * calcAppointmentTurn, and a zero credit yields count 0 and no remainder; other tickets use a
     * factor of 1. The returned turn value is always the first dto's, even for FLAT_ONE_TURN
     * appointment tickets whose count is the credit itself.
     */
    private ServiceCountDto getServiceCountAndLeftOver(QueueTicketInfoBaseModel refQueueTicketInfoBaseModel, BusinessProcessBaseModel businessProcessBaseModel, boolean isCalcApptTurn, boolean isUseBonus, boolean isKeepRemainder, TurnCalcMethod turnCalcMethod, double amountForTurnCalc, double leftOver, double calAmountForServiceCount, List<AmountForOneTurnDto> amountForOneTurnDtos, int apptOrderCount) {
        double serviceCount = 0.0;
        double leftOverValue;
        double turnValue = amountForOneTurnDtos.get(0).getTurnValue();
        double amountForOnTurn = amountForOneTurnDtos.get(0).getAmountForOneTurn();
        if (isCalcApptTurn) {
            double apptTurnValue = calcAppointmentTurn(refQueueTicketInfoBaseModel.getRetentionType(), businessProcessBaseModel, apptOrderCount);
            if (apptTurnValue == 0) {
                leftOverValue = 0.0;
                serviceCount = 0.0;
            } else {
                // A remainder is kept only with keep-remainder on and an option other than
                // TURN_LEVEL. Item-level tickets take it from calcLeftOverForItemLevel;
                // ticket-level tickets take the modulo of calAmountForServiceCount, and only when
                // that amount exceeds the threshold.
                if (isKeepRemainder && !businessProcessBaseModel.getAmountForOneTurnOption().equals(AmountForOneTurnOption.TURN_LEVEL)) {
                    if (turnCalcMethod.equals(TurnCalcMethod.ADD_EACH_ITEM_AMOUNT_FOR_TURN)) {
                        leftOverValue = calcLeftOverForItemLevel(amountForOnTurn, refQueueTicketInfoBaseModel, leftOver);

                    } else {
                        // Example: threshold 40 and amount 100 keep 20; an amount of exactly 40 is
                        // not above it and keeps 0.
                        if (calAmountForServiceCount > amountForOnTurn) {
                            leftOverValue = calcLeftOverForTicketLevel(amountForOnTurn, calAmountForServiceCount);
                        } else {
                            leftOverValue = 0.0;
                        }
                    }
                } else {
                    leftOverValue = 0.0;
                }
                // A method not listed here leaves the count at 0.
                switch (turnCalcMethod) {
                    case FLAT_ONE_TURN:
                        // The appointment credit replaces the count outright, whatever the
                        // amounts.
                        serviceCount = apptTurnValue;
                        break;
                    case ADD_EACH_ITEM_AMOUNT_FOR_TURN:
                        // A zero count with mixed turn levels retries with the first-position
                        // threshold and no carry.
                        serviceCount = calcServiceCountForItemLevel(amountForOneTurnDtos, apptTurnValue, leftOver, refQueueTicketInfoBaseModel, businessProcessBaseModel.getAmountForOneTurnOption(), false);
                        if (serviceCount == 0) {
                            if (isCalcUsingFirstPositionAmount(false, businessProcessBaseModel, refQueueTicketInfoBaseModel.getItemDetails())) {
                                serviceCount = calcServiceCountForItemLevel(amountForOneTurnDtos, apptTurnValue, 0, refQueueTicketInfoBaseModel, businessProcessBaseModel.getAmountForOneTurnOption(), true);
                            }
                        }
                        break;
                    case DIVIDE_SERVICE_TOTAL_FOR_TURN:
                        // amountForTurnCalc is the amount the qualification used; the fallback
                        // below replaces it with the plain sum of regular amounts.
                        serviceCount = calcServiceCountForTicketLevel(amountForOneTurnDtos, refQueueTicketInfoBaseModel, amountForTurnCalc, leftOver, apptTurnValue, businessProcessBaseModel.getAmountForOneTurnOption(), isUseBonus, false);
                        if (serviceCount == 0) {
                            if (isCalcUsingFirstPositionAmount(false, businessProcessBaseModel, refQueueTicketInfoBaseModel.getItemDetails())) {
                                double itemTotal = RetroStream.getStream(refQueueTicketInfoBaseModel.getItemDetails()).collect(Collectors.summingDouble(ItemDetailBaseModel::getRegularAmount));
                                serviceCount = calcServiceCountForTicketLevel(amountForOneTurnDtos, refQueueTicketInfoBaseModel, itemTotal, leftOver, apptTurnValue, businessProcessBaseModel.getAmountForOneTurnOption(), isUseBonus, true);
                            }
                        }
                        break;

                }
            }

        } else {
            // Same remainder rule as for appointment tickets.
            if (isKeepRemainder && !businessProcessBaseModel.getAmountForOneTurnOption().equals(AmountForOneTurnOption.TURN_LEVEL)) {
                if (turnCalcMethod.equals(TurnCalcMethod.ADD_EACH_ITEM_AMOUNT_FOR_TURN)) {
                    leftOverValue = calcLeftOverForItemLevel(amountForOnTurn, refQueueTicketInfoBaseModel, leftOver);
                } else {
                    if (calAmountForServiceCount > amountForOnTurn) {
                        leftOverValue = calcLeftOverForTicketLevel(amountForOnTurn, calAmountForServiceCount);
                    } else {
                        leftOverValue = 0.0;
                    }

                }
            } else {
                leftOverValue = 0.0;
            }
            switch (turnCalcMethod) {
                case FLAT_ONE_TURN:
                    // FLAT_ONE_TURN ignores amounts: any qualifying ticket counts exactly one turn
                    // value.
                    serviceCount = turnValue;
                    break;
                case ADD_EACH_ITEM_AMOUNT_FOR_TURN:
                    // A factor of 1 leaves counts in plain turn values.
                    serviceCount = calcServiceCountForItemLevel(amountForOneTurnDtos, 1, leftOver, refQueueTicketInfoBaseModel, businessProcessBaseModel.getAmountForOneTurnOption(), false);
                    if (serviceCount == 0) {
                        if (isCalcUsingFirstPositionAmount(false, businessProcessBaseModel, refQueueTicketInfoBaseModel.getItemDetails())) {
                            serviceCount = calcServiceCountForItemLevel(amountForOneTurnDtos, 1, 0, refQueueTicketInfoBaseModel, businessProcessBaseModel.getAmountForOneTurnOption(), true);
                        }
                    }
                    break;
                case DIVIDE_SERVICE_TOTAL_FOR_TURN:
                    // Divides the tested amount by the threshold; the first-position retry below
                    // uses the regular sum as the amount.
                    serviceCount = calcServiceCountForTicketLevel(amountForOneTurnDtos, refQueueTicketInfoBaseModel, amountForTurnCalc, leftOver, 1, businessProcessBaseModel.getAmountForOneTurnOption(), isUseBonus, false);
                    if (serviceCount == 0) {
                        if (isCalcUsingFirstPositionAmount(false, businessProcessBaseModel, refQueueTicketInfoBaseModel.getItemDetails())) {
                            double itemTotal = RetroStream.getStream(refQueueTicketInfoBaseModel.getItemDetails()).collect(Collectors.summingDouble(ItemDetailBaseModel::getRegularAmount));
                            serviceCount =  calcServiceCountForTicketLevel(amountForOneTurnDtos, refQueueTicketInfoBaseModel, itemTotal, leftOver, 1, businessProcessBaseModel.getAmountForOneTurnOption(), isUseBonus, true);
                        }
                    }
                    break;

            }
        }
        // The remainder returned here becomes the ticket's left-over and the carry passed to the
        // next ticket in reCalculateTurn.
        ServiceCountDto serviceCountDto = new ServiceCountDto();
        serviceCountDto.setServiceCount(serviceCount);
        serviceCountDto.setLeftOver(leftOverValue);
        serviceCountDto.setTurnValue(turnValue);
        return serviceCountDto;
    }

    /**
     * Counts turns item by item. Every item at or above the threshold earns one turn value; then
     * the remaining countable items are summed from the carry, earning one more each time the sum
     * reaches the threshold and restarting from zero. Example outside TURN_LEVEL: threshold 30,
     * carry 0, items 35, 10 and 25 earn 1 for 35 and 1 for 10+25, giving 2 × turnValue ×
     * apptTurnValue.
     */
    private double calcServiceCountForItemLevel(List<AmountForOneTurnDto> amountForOneTurnDtos, double apptTurnValue, double leftOver, QueueTicketInfoBaseModel refQueueTicketInfoBaseModel, AmountForOneTurnOption amountForOneTurnOption, boolean useFirstPosition) {
        double serviceCount = 0.0;
        List<String> countIds = new ArrayList<>();
        if (amountForOneTurnOption.equals(AmountForOneTurnOption.TURN_LEVEL)) {
            if (useFirstPosition) {
                // First-position: at most one turn value, earned when the ticket's regular sum
                // reaches the chosen threshold.
                double totalSale = RetroStream.getStream(refQueueTicketInfoBaseModel.getItemDetails()).collect(Collectors.summingDouble(ItemDetailBaseModel::getRegularAmount));
                if (totalSale > 0) {
                    if (amountForOneTurnDtos.size() > 0) {
                        if (totalSale >= amountForOneTurnDtos.get(0).getAmountForOneTurn()) {
                            serviceCount += amountForOneTurnDtos.get(0).getTurnValue() * apptTurnValue;
                        }
                    }
                }
            } else {
                // Per turn level, only groups that received a dto during qualification are
                // counted, matched by turn level id ignoring case. Each group restarts its running
                // sum from the same carry.
                List<Map.Entry<String, List<ItemDetailBaseModel>>> itemDetailBaseModels = RetroStream.getStream(refQueueTicketInfoBaseModel.getItemDetails()).groupBy(ItemDetailBaseModel::getTurnLevelId).collect(Collectors.toList());
                for (Map.Entry<String, List<ItemDetailBaseModel>> eachKey : itemDetailBaseModels) {
                    String turnLevel = eachKey.getKey();
                    List<ItemDetailBaseModel> itemDetailBaseModelList = eachKey.getValue();

                    Stream<AmountForOneTurnDto> stream = RetroStream.getStream(amountForOneTurnDtos);
                    List<AmountForOneTurnDto> amountForOneTurnDtoList = stream.filter(turnDto -> turnDto.getTurnLevelId().equalsIgnoreCase(turnLevel)).collect(Collectors.toList());
                    if (amountForOneTurnDtoList.size() > 0) {

                        List<String> groupCountIds = new ArrayList<>();
                        double findAmount = amountForOneTurnDtoList.get(0).getAmountForOneTurn();
                        double turnValue = amountForOneTurnDtoList.get(0).getTurnValue();
                        double countDifferent = leftOver;
                        for (ItemDetailBaseModel itemDetailBaseModel : itemDetailBaseModelList) {
                            // Items that earn a turn alone are remembered so the running sum below
                            // does not count them a second time.
                            if (itemDetailBaseModel.getRegularAmount() >= findAmount) {
                                serviceCount = serviceCount + (turnValue * apptTurnValue);
                                groupCountIds.add(itemDetailBaseModel.getTicketItemId());

                            }
                        }
                        // Not-count-turn items never join the running sum, and any partial sum
                        // left at the end is dropped here; calcLeftOverForItemLevel reports it
                        // separately.
                        for (ItemDetailBaseModel itemDetailBaseModel : itemDetailBaseModelList) {
                            if (!itemDetailBaseModel.getIsNotCountTurn()) {
                                if (!groupCountIds.contains(itemDetailBaseModel.getTicketItemId())) {
                                    countDifferent = countDifferent + itemDetailBaseModel.getRegularAmount();
                                    if (countDifferent >= findAmount) {
                                        serviceCount = serviceCount + (turnValue * apptTurnValue);
                                        countDifferent = 0;
                                    }
                                }

                            }
                        }
                    }


                }

            }
        } else {
            // Outside TURN_LEVEL the first dto supplies the only threshold for every item.
            double findAmount = amountForOneTurnDtos.get(0).getAmountForOneTurn();
            double turnValue = amountForOneTurnDtos.get(0).getTurnValue();
            for (ItemDetailBaseModel itemDetailBaseModel : refQueueTicketInfoBaseModel.getItemDetails()) {
                if (itemDetailBaseModel.getRegularAmount() >= findAmount) {
                    serviceCount = serviceCount + (turnValue * apptTurnValue);
                    countIds.add(itemDetailBaseModel.getTicketItemId());
                }
            }
            for (ItemDetailBaseModel itemDetailBaseModel : refQueueTicketInfoBaseModel.getItemDetails()) {
                if (!itemDetailBaseModel.getIsNotCountTurn()) {
                    if (!countIds.contains(itemDetailBaseModel.getTicketItemId())) {
                        leftOver = leftOver + itemDetailBaseModel.getRegularAmount();
                        if (leftOver >= findAmount) {
                            serviceCount = serviceCount + (turnValue * apptTurnValue);
                            leftOver = 0;
                        }
                    }

                }
            }
        }
        return serviceCount;
    }

    /**
     * Mirrors the running sum in calcServiceCountForItemLevel without counting. Items that earn a
     * turn alone are skipped, and the value returned is the partial sum after the last countable
     * item, or zero if that item completed a turn. Example: threshold 30, carry 0, items 35 and 10
     * return 10; items 35, 10 and 25 return 0.
     */
    private double calcLeftOverForItemLevel(double amountForOnTurn, QueueTicketInfoBaseModel refQueueTicketInfoBaseModel, double leftOver) {
        List<String> ids = new ArrayList<>();
        for (ItemDetailBaseModel itemDetailBaseModel : refQueueTicketInfoBaseModel.getItemDetails()) {
            if (itemDetailBaseModel.getRegularAmount() >= amountForOnTurn) {
                ids.add(itemDetailBaseModel.getTicketItemId());
            }
        }
        double leftOverAmount = 0.0;
        for (ItemDetailBaseModel itemDetailBaseModel : refQueueTicketInfoBaseModel.getItemDetails()) {
            if (!itemDetailBaseModel.getIsNotCountTurn()) {
                if (ids.contains(itemDetailBaseModel.getTicketItemId())) {
                    continue;
                }
                leftOver = leftOver + itemDetailBaseModel.getRegularAmount();
                if (leftOver >= amountForOnTurn) {
                    leftOver = 0.0;
                    leftOverAmount = 0.0;
                } else {
                    leftOverAmount = leftOver;
                }

            }
        }
        return leftOverAmount;
    }

    /**
     * Counts whole multiples of the threshold in an amount, each worth turnValue × apptTurnValue;
     * intValue truncates the fraction. Example outside TURN_LEVEL: threshold 40, amount 100 and
     * turn value 1 give 2. A zero threshold is skipped, so it never produces a count.
     */
    private double calcServiceCountForTicketLevel(List<AmountForOneTurnDto> amountForOneTurnDtos, QueueTicketInfoBaseModel refQueueTicketInfoBaseModel, double amountForTurnCalc, double leftOver, double apptTurnValue, AmountForOneTurnOption amountForOneTurnOption, boolean isUseBonusFlag, boolean useFirstPosition) {
        double serviceCount = 0.0;
        if (amountForOneTurnOption.equals(AmountForOneTurnOption.TURN_LEVEL)) {
            if (useFirstPosition) {
                if (amountForOneTurnDtos.size() > 0) {
                    // First-position: needs a non-zero threshold and an amount of at least the
                    // threshold. Example: threshold 39 and amount 80 give 2 turn values.
                    if (amountForOneTurnDtos.get(0).getAmountForOneTurn() != 0 && amountForTurnCalc >= amountForOneTurnDtos.get(0).getAmountForOneTurn()) {
                        int countTurnValue = Double.valueOf(amountForTurnCalc / amountForOneTurnDtos.get(0).getAmountForOneTurn()).intValue();
                        if (countTurnValue != 0) {
                            serviceCount += (amountForOneTurnDtos.get(0).getTurnValue() * apptTurnValue) * countTurnValue;
                        }
                    }

                }
            } else {
                // Per turn level: each group with a matching dto divides its regular sum plus the
                // carry by its own threshold, and the carry is added to every group. If that
                // yields nothing and bonus use is on, regular plus bonus without the carry is
                // tried instead.
                Stream<Map.Entry<String, List<ItemDetailBaseModel>>> itemDetailBaseModelStream = RetroStream.getStream(refQueueTicketInfoBaseModel.getItemDetails()).groupBy(ItemDetailBaseModel::getTurnLevelId);
                List<Map.Entry<String, List<ItemDetailBaseModel>>> itemDetailBaseModels = itemDetailBaseModelStream.collect(Collectors.toList());
                for (Map.Entry<String, List<ItemDetailBaseModel>> eachKey : itemDetailBaseModels) {
                    String turnLevel = eachKey.getKey();
                    List<ItemDetailBaseModel> itemDetailBaseModelList = eachKey.getValue();
                    Stream<AmountForOneTurnDto> stream = RetroStream.getStream(amountForOneTurnDtos);
                    List<AmountForOneTurnDto> amountForOneTurnDtoList = stream.filter(turnDto -> turnDto.getTurnLevelId().equalsIgnoreCase(turnLevel)).collect(Collectors.toList());
                    if (amountForOneTurnDtoList.size() > 0) {
                        double refAmount = amountForOneTurnDtoList.get(0).getAmountForOneTurn();
                        double turnValue = amountForOneTurnDtoList.get(0).getTurnValue();
                        double itemDetailTotal;
                        double calcLeftOver = leftOver;
                        itemDetailTotal = RetroStream.getStream(itemDetailBaseModelList).collect(Collectors.summingDouble(ItemDetailBaseModel::getRegularAmount));
                        double totalSale = itemDetailTotal + calcLeftOver;
                        if (refAmount != 0) {
                            int countTurnValue = Double.valueOf(totalSale / refAmount).intValue();
                            if (countTurnValue != 0) {
                                serviceCount += (turnValue * apptTurnValue) * countTurnValue;
                            } else {
                                if (isUseBonusFlag) {
                                    itemDetailTotal = RetroStream.getStream(itemDetailBaseModelList).collect(Collectors.summingDouble(itemDetail -> itemDetail.getRegularAmount() + itemDetail.getBonusAmount()));
                                    int countTurnValueLeft = Double.valueOf(itemDetailTotal / refAmount).intValue();
                                    if (countTurnValueLeft != 0) {
                                        serviceCount += (turnValue * apptTurnValue) * countTurnValueLeft;
                                    }

                                }
                            }
                        }
                    }
                }
            }
        } else {
            double refAmount = amountForOneTurnDtos.get(0).getAmountForOneTurn();
            double turnValue = amountForOneTurnDtos.get(0).getTurnValue();
            if (refAmount != 0) {
                int countTurnValue = Double.valueOf(amountForTurnCalc / refAmount).intValue();
                // Here a multiple of 0 is possible and simply yields a count of 0.
                serviceCount = (turnValue * apptTurnValue) * countTurnValue;
            }
        }
        return serviceCount;
    }

    private double calcLeftOverForTicketLevel(double amountForOnTurn, double calAmountForServiceCount) {
        // Remainder after whole thresholds, e.g. 100 % 40 = 20; a zero threshold returns the whole
        // amount. Java's % on doubles keeps the sign of the amount.
        return amountForOnTurn != 0.0 ? calAmountForServiceCount % amountForOnTurn : calAmountForServiceCount;
    }

    /**
     * Credit for an appointment ticket. While the appointment count is within a positive
     * first-number limit, the fixed first-number credit applies; beyond it, or with a limit of 0
     * or less, the credit set for the ticket's retention type applies. Example: a limit of 2 gives
     * the first-number credit to the first and second appointment tickets and the retention-type
     * credit from the third on. A retention type outside the five listed falls through to 0.
     */
    private double calcAppointmentTurn(RetentionType retentionType, BusinessProcessBaseModel businessProcessBaseModel, int apptOrderCount) {
        if (businessProcessBaseModel.getFirstNumberApptCalc() > 0) { // the first appointments get the fixed first-number credit
            if (apptOrderCount <= businessProcessBaseModel.getFirstNumberApptCalc()) {
                return businessProcessBaseModel.getFirstNumberApptTurnCredit();
            } else {
                switch (retentionType) {
                    case REQUEST:
                        return businessProcessBaseModel.getApptTurnCreditRequest();
                    case WALK_IN:
                        return businessProcessBaseModel.getApptTurnCreditWalkIn();
                    case NON_REQUEST:
                        return businessProcessBaseModel.getApptTurnCreditNonRequest();
                    case NEW_CUSTOMER:
                        return businessProcessBaseModel.getApptTurnCreditNew();
                    case ONLINE:
                        return businessProcessBaseModel.getApptTurnCreditOnline();
                }
            }
        }
        // Reached when no first-number limit is set, or when the inner switch matched no case; the
        // same five retention types map to the same credits.
        switch (retentionType) {
            case REQUEST:
                return businessProcessBaseModel.getApptTurnCreditRequest();
            case WALK_IN:
                return businessProcessBaseModel.getApptTurnCreditWalkIn();
            case NON_REQUEST:
                return businessProcessBaseModel.getApptTurnCreditNonRequest();
            case NEW_CUSTOMER:
                return businessProcessBaseModel.getApptTurnCreditNew();
            case ONLINE:
                return businessProcessBaseModel.getApptTurnCreditOnline();

        }
        // A zero credit makes getServiceCountAndLeftOver return count 0 and no remainder.
        return 0;
    }

    /**
     * True only for a ticket with a non-empty appointment id when appointment turn calculation is
     * on, and when the ticket's retention type, turned into text by String.valueOf, matches an
     * entry of the apply-to list ignoring case. An empty list turns it off.
     */
    private boolean isCalculateApptTurn(QueueTicketInfoBaseModel refQueueTicketInfoBaseModel, BusinessProcessBaseModel businessProcessBaseModel) {
        boolean result = false;
        if (!TextUtils.isEmpty(refQueueTicketInfoBaseModel.getAppointmentId())) {
            if (businessProcessBaseModel.getIsCalcApptTurn()) {
                if (businessProcessBaseModel.getApplyToRetentionTypeForAppt().size() > 0) {
                    long countRetentionType = RetroStream.getStream(businessProcessBaseModel.getApplyToRetentionTypeForAppt()).filter(retentionType -> retentionType.equalsIgnoreCase(String.valueOf(refQueueTicketInfoBaseModel.getRetentionType()))).count();
                    if (countRetentionType > 0) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Sum of service counts over ticket entries and penalty entries. Example: entries of 1.0 and
     * 0.5 with a 1.0 penalty give 2.5.
     */
    private double getTotalServiceCount(QueueBaseModel queueBaseModel) {
        double rollUpServiceCount;
        double queueTotalServiceCount = RetroStream.getStream(queueBaseModel.getQueueTicketInfo()).map(QueueTicketInfoBaseModel::getServiceCount).collect(Collectors.summingDouble(Double::doubleValue));
        double penaltyTotalServiceCount = RetroStream.getStream(queueBaseModel.getPenaltyTicketInfo()).map(QueueTicketInfoBaseModel::getServiceCount).collect(Collectors.summingDouble(Double::doubleValue));
        rollUpServiceCount = queueTotalServiceCount + penaltyTotalServiceCount;
        return rollUpServiceCount;
    }

    /**
     * Regular plus bonus totals of ticket entries only; penalty entries and each entry's total
     * sale field, which includes the carry, are not used.
     */
    private double getTotalSale(QueueBaseModel queueBaseModel) {
        double rollUpTotalSale;
        rollUpTotalSale = RetroStream.getStream(queueBaseModel.getQueueTicketInfo()).map(queueTicketInfo -> queueTicketInfo.getRegularItemTotal() + queueTicketInfo.getBonusItemTotal()).collect(Collectors.summingDouble(Double::doubleValue));
        return rollUpTotalSale;
    }

    /*
     * The checks and orderings that the shared predicates and comparators (TicketLookupFilter,
     * MultiComparator, QueueFilterPredicate, StringFilterPredicate) run for this class, the same
     * ones its own filters and sorts above use.
     */

    public static boolean c(TicketBaseModel ticket) {
        // True for a ticket that is not voided, the same test as the open-ticket filters above.
        return !ticket.getIsVoid();
    }

    /**
     * True for a ticket that is not a return.
     */
    public static boolean L(TicketBaseModel ticket) {
        return !ticket.getIsReturn();
    }

    /**
     * Tests the voided flag of the item's ticket, not of the item itself; G tests the item.
     */
    public static boolean E(TicketItemBaseModel ticketItem) {
        return !ticketItem.getIsTicketVoid();
    }

    /**
     * Item-level void test that goes with E.
     */
    public static boolean G(TicketItemBaseModel ticketItem) {
        return !ticketItem.getIsVoid();
    }

    public static Object D(QueueTicketInfoBaseModel queueTicketInfo) {
        // Returns the done time typed as Object.
        return queueTicketInfo.getDoneTime();
    }

    public static double q0(Double value) {
        // Unboxes the Double; a null value throws NullPointerException.
        return value;
    }

    public static int compareByDoneTimeOrder(QueueTicketInfoBaseModel queueTicketInfo, QueueTicketInfoBaseModel queueTicketInfo1) {
        // Ascending by done time, the order both done-time sorts above use; compareByDoneTime
        // below is identical. A null done time throws.
        return queueTicketInfo.getDoneTime().compareTo(queueTicketInfo1.getDoneTime());
    }

    public static int compareByDoneTime(QueueTicketInfoBaseModel queueTicketInfo, QueueTicketInfoBaseModel queueTicketInfo1) {
        return queueTicketInfo.getDoneTime().compareTo(queueTicketInfo1.getDoneTime());
    }

    public static int compareDatesDesc(Date date, Date date1) {
        // Reversed date order, later dates first.
        return date1.compareTo(date);
    }

    public static int compareItemAmountDesc(ItemDetailBaseModel itemDetail, ItemDetailBaseModel itemDetail1) {
        // Higher regular amount first, matching the item-detail sort in updateServiceCount; the
        // amounts are compared with compareTo, so both must be non-null.
        return itemDetail1.getRegularAmount().compareTo(itemDetail.getRegularAmount());
    }

    public static int compareAmountDesc(AmountForOneTurnDto turnDto, AmountForOneTurnDto turnDto1) {
        // Larger amount-for-one-turn first, the order used for COMPARE_HIGHEST_AMOUNT;
        // compareAmountDescTicket is identical.
        return Double.compare(turnDto1.getAmountForOneTurn(), turnDto.getAmountForOneTurn());
    }

    public static int compareAmountDescTicket(AmountForOneTurnDto turnDto, AmountForOneTurnDto turnDto1) {
        return Double.compare(turnDto1.getAmountForOneTurn(), turnDto.getAmountForOneTurn());
    }

    public static int compareAmountAsc(AmountForOneTurnDto turnDto, AmountForOneTurnDto turnDto1) {
        // Smaller amount first, the order used for every other no-turn-amount option;
        // compareAmountAscItem is identical.
        return Double.compare(turnDto.getAmountForOneTurn(), turnDto1.getAmountForOneTurn());
    }

    public static int compareAmountAscItem(AmountForOneTurnDto turnDto, AmountForOneTurnDto turnDto1) {
        return Double.compare(turnDto.getAmountForOneTurn(), turnDto1.getAmountForOneTurn());
    }

    public static int comparePosition(AmountForTurnBaseModel amountForTurn, AmountForTurnBaseModel amountForTurn1) {
        // Ascending by range position, so index 0 is the first-position range; every
        // comparePosition variant below delegates here, so changing this changes all of them.
        return amountForTurn.getPosition().compareTo(amountForTurn1.getPosition());
    }

    public static int comparePositionDefaultA(AmountForTurnBaseModel amountForTurn, AmountForTurnBaseModel amountForTurn1) {
        return comparePosition(amountForTurn, amountForTurn1);
    }

    public static int comparePositionDefaultB(AmountForTurnBaseModel amountForTurn, AmountForTurnBaseModel amountForTurn1) {
        return comparePosition(amountForTurn, amountForTurn1);
    }

    public static int comparePositionFinal(AmountForTurnBaseModel amountForTurn, AmountForTurnBaseModel amountForTurn1) {
        return comparePosition(amountForTurn, amountForTurn1);
    }

    public static int comparePositionItem(AmountForTurnBaseModel amountForTurn, AmountForTurnBaseModel amountForTurn1) {
        return comparePosition(amountForTurn, amountForTurn1);
    }

    public static int comparePositionItemLevel(AmountForTurnBaseModel amountForTurn, AmountForTurnBaseModel amountForTurn1) {
        return comparePosition(amountForTurn, amountForTurn1);
    }

    public static int comparePositionItemLevelQ(AmountForTurnBaseModel amountForTurn, AmountForTurnBaseModel amountForTurn1) {
        return comparePosition(amountForTurn, amountForTurn1);
    }

    public static int comparePositionQualify(AmountForTurnBaseModel amountForTurn, AmountForTurnBaseModel amountForTurn1) {
        return comparePosition(amountForTurn, amountForTurn1);
    }

    public static int comparePositionTicket(AmountForTurnBaseModel amountForTurn, AmountForTurnBaseModel amountForTurn1) {
        return comparePosition(amountForTurn, amountForTurn1);
    }

    public static int comparePositionTurnLevel(AmountForTurnBaseModel amountForTurn, AmountForTurnBaseModel amountForTurn1) {
        return comparePosition(amountForTurn, amountForTurn1);
    }

    public static boolean matchesItemQueueGroup(QueueBaseModel queueBaseModel, TicketItemBaseModel ticketItem) {
        // True when the item is attributed to the queue's group, the test that decides which
        // finished items become that queue's ticket entries.
        return ticketItem.getAttendanceInfo().getQueueGroupId().equals(queueBaseModel.getGroupId());
    }

    public static boolean matchesAttendance(QueueBaseModel queueBaseModel, TicketBaseModel ticket) {
        // Compares the ticket's attendance id with the queue's, as the open-ticket filter in
        // calculateServiceStatus does.
        return ticket.getAttendanceInfo().getId().equals(queueBaseModel.getAttendanceInfo().getId());
    }

    /**
     * Matches a turn level to the level stored on the queue; the three public wrappers below only
     * delegate to it.
     */
    private static boolean isQueueTurnLevel(QueueBaseModel queueBaseModel, TurnLevelBaseModel turnLevelModel) {
        return turnLevelModel.getId().equals(queueBaseModel.getTurnLevelId());
    }

    public static boolean matchesQueueTurnLevel(QueueBaseModel queueBaseModel, TurnLevelBaseModel turnLevelModel) {
        return isQueueTurnLevel(queueBaseModel, turnLevelModel);
    }

    public static boolean matchesQueueTurnLevelItem(QueueBaseModel queueBaseModel, TurnLevelBaseModel turnLevelModel) {
        return isQueueTurnLevel(queueBaseModel, turnLevelModel);
    }

    public static boolean matchesQueueTurnLevelDefault(QueueBaseModel queueBaseModel, TurnLevelBaseModel turnLevelModel) {
        return isQueueTurnLevel(queueBaseModel, turnLevelModel);
    }

    /**
     * Matches an employee-queue-group entry's user to the queue's user; used with isQueueGroup to
     * find the entry for one user in one group.
     */
    private static boolean isQueueUser(QueueBaseModel queueBaseModel, EmployeeQueueGroupBaseModel employeeQueueGroup) {
        return employeeQueueGroup.getUserId().equals(queueBaseModel.getUserInfo().getId());
    }

    public static boolean matchesQueueUser(QueueBaseModel queueBaseModel, EmployeeQueueGroupBaseModel employeeQueueGroup) {
        return isQueueUser(queueBaseModel, employeeQueueGroup);
    }

    public static boolean matchesQueueUserItem(QueueBaseModel queueBaseModel, EmployeeQueueGroupBaseModel employeeQueueGroup) {
        return isQueueUser(queueBaseModel, employeeQueueGroup);
    }

    public static boolean matchesQueueUserGroup(QueueBaseModel queueBaseModel, EmployeeQueueGroupBaseModel employeeQueueGroup) {
        return isQueueUser(queueBaseModel, employeeQueueGroup);
    }

    /**
     * Group half of that lookup: the entry's queue group must equal the queue's group id.
     */
    private static boolean isQueueGroup(QueueBaseModel queueBaseModel, EmployeeQueueGroupBaseModel employeeQueueGroup) {
        return employeeQueueGroup.getQueueGroupId().equals(queueBaseModel.getGroupId());
    }

    public static boolean matchesQueueGroup(QueueBaseModel queueBaseModel, EmployeeQueueGroupBaseModel employeeQueueGroup) {
        return isQueueGroup(queueBaseModel, employeeQueueGroup);
    }

    public static boolean matchesQueueGroupTicket(QueueBaseModel queueBaseModel, EmployeeQueueGroupBaseModel employeeQueueGroup) {
        return isQueueGroup(queueBaseModel, employeeQueueGroup);
    }

    public static boolean matchesQueueGroupDefault(QueueBaseModel queueBaseModel, EmployeeQueueGroupBaseModel employeeQueueGroup) {
        return isQueueGroup(queueBaseModel, employeeQueueGroup);
    }

    public static boolean hasQueueId(String queueId, QueueBaseModel queue) {
        // Exact, case-sensitive id match; the other queue-id variants below are identical.
        return queue.getId().equals(queueId);
    }

    public static boolean hasQueueIdRemove(String queueId, QueueBaseModel queue) {
        return queue.getId().equals(queueId);
    }

    public static boolean hasQueueIdPenalty(String queueId, QueueBaseModel queue) {
        return queue.getId().equals(queueId);
    }

    public static boolean isQueueMatch(String queueId, QueueBaseModel queue) {
        return queue.getId().equals(queueId);
    }

    public static boolean hasAttendanceId(String attendanceId, QueueBaseModel queue) {
        // Attendance match for queues; hasTicketAttendance and hasItemAttendance apply the same
        // test to tickets and items.
        return queue.getAttendanceInfo().getId().equals(attendanceId);
    }

    public static boolean hasTicketAttendance(String attendanceId, TicketBaseModel ticket) {
        return ticket.getAttendanceInfo().getId().equals(attendanceId);
    }

    public static boolean hasItemAttendance(String attendanceId, TicketItemBaseModel ticketItem) {
        return ticketItem.getAttendanceInfo().getId().equals(attendanceId);
    }

    public static boolean hasTurnLevelIdTicketLevel(String turnLevelId, TurnLevelBaseModel turnLevelModel) {
        // Exact, case-sensitive turn level id match, used when looking levels up by id.
        return turnLevelModel.getId().equals(turnLevelId);
    }

    public static boolean hasTurnLevelIdTicket(String turnLevelId, TurnLevelBaseModel turnLevelModel) {
        return turnLevelModel.getId().equals(turnLevelId);
    }

    public static boolean hasTurnLevelIdItem(String turnLevelId, TurnLevelBaseModel turnLevelModel) {
        return turnLevelModel.getId().equals(turnLevelId);
    }

    public static boolean hasTurnLevelIdItemAlt(String turnLevelId, TurnLevelBaseModel turnLevelModel) {
        return turnLevelModel.getId().equals(turnLevelId);
    }

    public static boolean matchesItemTurnLevelDto(String turnLevel, AmountForOneTurnDto turnDto) {
        // Unlike the turn level lookups, dto matching ignores case, so ids that differ only in
        // case still pair up.
        return turnDto.getTurnLevelId().equalsIgnoreCase(turnLevel);
    }

    public static boolean matchesTicketTurnLevelDto(String turnLevel, AmountForOneTurnDto turnDto) {
        return turnDto.getTurnLevelId().equalsIgnoreCase(turnLevel);
    }

    public static boolean matchesEmployeeTurnLevelItem(List<EmployeeQueueGroupBaseModel> employeeQueueGroupBaseModels, TurnLevelBaseModel turnLevelModel) {
        // Reads the first entry of the list, so the list must be non-empty; the code above checks
        // its size before filtering with this test.
        return turnLevelModel.getId().equals(employeeQueueGroupBaseModels.get(0).getTurnLevelId());
    }

    public static boolean matchesEmployeeTurnLevelTicket(List<EmployeeQueueGroupBaseModel> employeeQueueGroupBaseModels, TurnLevelBaseModel turnLevelModel) {
        return turnLevelModel.getId().equals(employeeQueueGroupBaseModels.get(0).getTurnLevelId());
    }

    public static boolean matchesEmployeeTurnLevelDefault(List<EmployeeQueueGroupBaseModel> employeeQueueGroupBaseModels, TurnLevelBaseModel turnLevelModel) {
        return turnLevelModel.getId().equals(employeeQueueGroupBaseModels.get(0).getTurnLevelId());
    }
}
