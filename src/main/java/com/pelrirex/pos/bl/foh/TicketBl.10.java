package com.pelrirex.pos.bl.foh;

import app.helpers.HelperUtils;
import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.util.RetroStream;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class TicketBl implements ITicketBl {
    private final ILogBl logBl;
    private final IGiftCardAccountRepository giftCardAccountRepository;

    /**
     * Derives the ticket's in-service summary from its items' service statuses and writes it into
     * the ticket's in-service info.
     */
    @Override
    public void updateFinishTickets(TicketParm ticketParm) {
        // An empty ticket resets the in-service info to waiting, with a blank user, default dates
        // and zero minutes.
        if (ticketParm.getTicketItems().size() == 0 ) {
            UserInfoBaseModel userInfoBaseModel = new UserInfoBaseModel();
            userInfoBaseModel.setId("");
            userInfoBaseModel.setFirstName("");
            userInfoBaseModel.setLastName("");
            userInfoBaseModel.setNickName("");
            ticketParm.getTicketBaseModel().getInServiceInfo().setUserInfo(userInfoBaseModel);
            ticketParm.getTicketBaseModel().getInServiceInfo().setServiceStatus(ServiceStatus.WAIT);
            ticketParm.getTicketBaseModel().getInServiceInfo().setIsServiceNotDone(true);
            ticketParm.getTicketBaseModel().getInServiceInfo().setItemName("");
            ticketParm.getTicketBaseModel().getInServiceInfo().setServiceStartTime(DateUtils.getDefaultDate());
            ticketParm.getTicketBaseModel().getInServiceInfo().setServiceEndTime(DateUtils.getDefaultDate());
            ticketParm.getTicketBaseModel().getInServiceInfo().setTotalMinutes(0);
        } else {
            long doneCount = 0;
            long waitCount = 0;
            long inServiceCount = 0;
            for (TicketItemBaseModel ticketItem : ticketParm.getTicketItems()) {
                // Only service and service-package items are counted; other item types leave the
                // counts unchanged.
                if (ticketItem.getMenuItemType().equals(MenuItemType.SERVICE) || ticketItem.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)) {

                    // Writing WAIT here changes the item itself, not just the tally.
                    if (ticketItem.getServiceStatus() == null) {
                        // items without a status are treated as waiting
                        ticketItem.setServiceStatus(ServiceStatus.WAIT);
                        waitCount++;
                    } else {

                        if (ticketItem.getServiceStatus().equals(ServiceStatus.DONE)) {
                            doneCount++;
                        } else if (ticketItem.getServiceStatus().equals(ServiceStatus.IN_SERVICE)) {
                            inServiceCount++;
                        } else if (ticketItem.getServiceStatus().equals(ServiceStatus.WAIT)) {
                            waitCount++;
                        }

                    }
                }


            }
            // Done only when every counted service item is done. A ticket with no service items,
            // and so a zero done count, never gets here.
            if (doneCount != 0 && waitCount == 0 && inServiceCount == 0) {
                // Only items performed by staff set the start time. When the result holds null,
                // the default date stands in.
                Optional<Date> earliestServiceDate = RetroStream.getStream(ticketParm.getTicketItems()).filter(TicketItemBaseModel::getServicePerformedByStaff).map(TicketItemBaseModel::getServiceStartTime).min(Date::compareTo);

                Date serviceStartDate = DateUtils.getDefaultDate();
                if (earliestServiceDate.get() != null) {
                    serviceStartDate = earliestServiceDate.get();
                }

                // Keeps items whose wrapper reports true and none of whose modifiers do, sorted by
                // service end time. The item taken from this list supplies the ticket's end time,
                // display name and user.
                List<TicketItemBaseModel> triggerTicketItem = RetroStream.getStream(ticketParm.getTicketItems()).filter(item ->
                {
                    ModelsWrapper<TicketItemBaseModel> wrapModel = new ModelsWrapper<>();
                    wrapModel.setObject(item);
                    return RetroStream.getStream(item.getTicketItemModifiers()).filter(
                            ModelsWrapper::getBooleanValue).isEmpty() && wrapModel.getBooleanValue();

                }).sortBy(TicketItemBaseModel::getServiceEndTime).collect(Collectors.toList());

                // If nothing qualifies, every ticket item is used instead, including items that
                // are not services.
                if (triggerTicketItem.size() <= 0) {
                    triggerTicketItem = RetroStream.getStream(ticketParm.getTicketItems()).sortBy(TicketItemBaseModel::getServiceEndTime).collect(Collectors.toList());
                }

                Date serviceEndDate = ((TicketItemBaseModel) HelperUtils.getFromEnd(triggerTicketItem, 1)).getServiceEndTime();
                String servicePerformDisplayName = "";
                // With several candidates, the name gets one asterisk per candidate. For example,
                // three candidates named "Trim" show as "*** Trim".
                if (triggerTicketItem.size() > 1) {
                    servicePerformDisplayName = String.format("%s %s", StringUtils.repeat("*", triggerTicketItem.size()), ((TicketItemBaseModel) HelperUtils.getFromEnd(triggerTicketItem, 1)).getItemName());
                } else {
                    servicePerformDisplayName = ((TicketItemBaseModel) HelperUtils.getFromEnd(triggerTicketItem, 1)).getItemName();
                }

                UserInfoBaseModel serviceTriggerUserInfo = ((TicketItemBaseModel) HelperUtils.getFromEnd(triggerTicketItem, 1)).getUserInfo();

                // Minutes between the earliest staff start and the chosen item's end.
                int totalMinutes = DateUtils.subtractDateToMinutes(serviceStartDate, serviceEndDate);

                ticketParm.getTicketBaseModel().getInServiceInfo().setUserInfo(serviceTriggerUserInfo);
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceStatus(ServiceStatus.DONE);
                ticketParm.getTicketBaseModel().getInServiceInfo().setIsServiceNotDone(false);
                ticketParm.getTicketBaseModel().getInServiceInfo().setItemName(servicePerformDisplayName);
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceStartTime(serviceStartDate);
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceEndTime(serviceEndDate);
                ticketParm.getTicketBaseModel().getInServiceInfo().setTotalMinutes(totalMinutes);
            } else if (waitCount != 0 && inServiceCount != 0) {
                UserInfoBaseModel userInfoBaseModel = new UserInfoBaseModel();
                userInfoBaseModel.setId("");
                userInfoBaseModel.setFirstName("");
                userInfoBaseModel.setLastName("");
                userInfoBaseModel.setNickName("");
                ticketParm.getTicketBaseModel().getInServiceInfo().setUserInfo(userInfoBaseModel);
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceStatus(ServiceStatus.IN_SERVICE);
                ticketParm.getTicketBaseModel().getInServiceInfo().setIsServiceNotDone(true);
                ticketParm.getTicketBaseModel().getInServiceInfo().setItemName("");
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceStartTime(DateUtils.getDefaultDate());
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceEndTime(DateUtils.getDefaultDate());
                ticketParm.getTicketBaseModel().getInServiceInfo().setTotalMinutes(0);

            } else if (inServiceCount != 0) {
                UserInfoBaseModel userInfoBaseModel = new UserInfoBaseModel();
                userInfoBaseModel.setId("");
                userInfoBaseModel.setFirstName("");
                userInfoBaseModel.setLastName("");
                userInfoBaseModel.setNickName("");
                ticketParm.getTicketBaseModel().getInServiceInfo().setUserInfo(userInfoBaseModel);
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceStatus(ServiceStatus.IN_SERVICE);
                ticketParm.getTicketBaseModel().getInServiceInfo().setIsServiceNotDone(true);
                ticketParm.getTicketBaseModel().getInServiceInfo().setItemName("");
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceStartTime(DateUtils.getDefaultDate());
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceEndTime(DateUtils.getDefaultDate());
                ticketParm.getTicketBaseModel().getInServiceInfo().setTotalMinutes(0);

            } else {
                UserInfoBaseModel userInfoBaseModel = new UserInfoBaseModel();
                userInfoBaseModel.setId("");
                userInfoBaseModel.setFirstName("");
                userInfoBaseModel.setLastName("");
                userInfoBaseModel.setNickName("");
                ticketParm.getTicketBaseModel().getInServiceInfo().setUserInfo(userInfoBaseModel);
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceStatus(ServiceStatus.WAIT);
                ticketParm.getTicketBaseModel().getInServiceInfo().setIsServiceNotDone(true);
                ticketParm.getTicketBaseModel().getInServiceInfo().setItemName("");
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceStartTime(DateUtils.getDefaultDate());
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceEndTime(DateUtils.getDefaultDate());
                ticketParm.getTicketBaseModel().getInServiceInfo().setTotalMinutes(0);
            }
        }
    }

    /**
     * Adds one gift card log entry per card number used in the ticket's payments and queues it on
     * the job combo.
     */
    @Override
    public void updateSpentGiftCard(TicketParm ticketParm) throws IllegalAccessException, InstantiationException {
        // Payments with a null or empty card number are skipped. Grouping by card number gives one
        // log per card, however many payments used it.
        for (Map
                .Entry<String, List<TicketPaymentBaseModel>> paymentsByCardNumberKeyValue : RetroStream.getStream(ticketParm.getTicketPayments()).filter(payment -> payment.getGiftCardNumber() != null).filter(payment -> !payment.getGiftCardNumber().isEmpty()).groupBy(TicketPaymentBaseModel::getGiftCardNumber).collect(Collectors.toList()
                )
        ) {
            String giftCardNumber = paymentsByCardNumberKeyValue.getKey();
            double totalPayment = 0;
            for (TicketPaymentBaseModel ticketPayment : paymentsByCardNumberKeyValue.getValue()) {
                // Each payment adds its amount plus its tip, so a card's total includes tips.
                totalPayment += +ticketPayment.getAmount() + ticketPayment.getTip();
            }
            // Flips the sign of the total, so the log records the spend as negative. For example,
            // a 30.00 payment with a 5.00 tip gives 35.00, then 35.00 - 70.00 = -35.00.
            totalPayment -= 2 * totalPayment;

            // Return tickets log a refund, others a redemption. The amount is negative in both
            // cases.
            GiftCardLogType giftCardLogType = FohHelper.isReturn(ticketParm) ? GiftCardLogType.REFUND : GiftCardLogType.REDEEM;

            List<EGiftCardAccountBaseModel> eGiftCardAccountBaseModels = giftCardAccountRepository.getByCardNumber(giftCardNumber, POSApplication.POSApp.getUid());
            // A card number with no account on record gets no log. When several accounts match,
            // only the first is used.
            if (eGiftCardAccountBaseModels.size() > 0) {

                GiftCardLogModel giftCardLogModel = logBl.addGiftCardLog(ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), eGiftCardAccountBaseModels.get(0).getId(),
                        eGiftCardAccountBaseModels.get(0).getCardNumber(), eGiftCardAccountBaseModels.get(0).getCurrentAmount(), totalPayment, ticketParm.getTicketBaseModel().getBusinessDate(),
                        giftCardLogType, ticketParm.getCurrentUserInfo(), "");
                // A null result from the log call queues nothing.
                if (giftCardLogModel != null) {
                    ticketParm.getJobCombo().getAddObjects().add(giftCardLogModel);
                }
            }

        }

    }
}
