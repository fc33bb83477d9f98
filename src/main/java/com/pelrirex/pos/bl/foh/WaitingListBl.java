/*
 * Builds, edits and prepares waiting-list entries for saving, and keeps their ticket link, status
 * and service times in step. A TicketParm carries the entry being edited: createNewWaitingList or
 * startWaitTicket puts one there, addWaitItem and changeWaitItem change its items, and
 * saveWaitingList rebuilds the derived search strings and id lists. saveWaitingList then assigns
 * or reuses a wait number and hands the model to persist back through a list the caller supplies.
 * Lookups read the shared static POSApplication.lookupWrapper, and entries found there are
 * modified as returned when a save merges new items into one or updateWaitingList links one to a
 * ticket. New wait numbers come from a repository counter, with a local-storage fallback.
 */
package com.pelrirex.pos.bl.foh;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.CustomerResponseStatus;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.model.RefererOption;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SurveyRequestBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.WaitTotalBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.WaitingListCounterModel;
import com.pelrirex.pos.model.WaitingListItemBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.util.LocalStorage;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class WaitingListBl implements IWaitingListBl {
    /**
     * Repository used only to draw the next wait number from a shared counter; every other lookup
     * in this class reads POSApplication.lookupWrapper, FohHelper or LocalStorage.
     */
    private final IMiscRepository miscRepository;

    @Inject
    public WaitingListBl(@Named("miscRepository") IMiscRepository miscRepository) {
        this.miscRepository = miscRepository;
    }



    /**
     * Compares the entry's id with data; the entry's id must be non-null because equals is called
     * on it.
     */
    public static boolean matchesWaitingListId(String data, WaitingListBaseModel item) {
        return item.getId().equals(data);
    }

    /**
     * True when both customers' phone strings are equal; next's customer and phone must be
     * non-null since equals is called on that phone, while a null phone on it simply gives false.
     */
    public static boolean isSamePhone(WaitingListBaseModel it, WaitingListBaseModel next) {
        return next.getCustomerInfo().getPhone().equals(it.getCustomerInfo().getPhone());
    }

    /**
     * Compares the entry's id with data, exactly as matchesWaitingListId does.
     */
    public static boolean matchesStartTicketId(String data, WaitingListBaseModel it) {
        return it.getId().equals(data);
    }

    /**
     * Builds a new entry whose item list and color-code list are new lists, so adding or removing
     * items on the result leaves the source's lists unchanged; every other field, including each
     * item's user info, is assigned straight from the source's getters. The result is always
     * unselected, and printProfileId is not carried over.
     */
    private WaitingListBaseModel copyWaitingList(WaitingListBaseModel oWaitingListBaseModel) {
        WaitingListBaseModel nWaitingListBaseModel = new WaitingListBaseModel();

        nWaitingListBaseModel.setChannels(oWaitingListBaseModel.getChannels());
        nWaitingListBaseModel.setUid(oWaitingListBaseModel.getUid());
        nWaitingListBaseModel.setId(oWaitingListBaseModel.getId());
        nWaitingListBaseModel.setBusinessDate(oWaitingListBaseModel.getBusinessDate());
        nWaitingListBaseModel.setCreateTime(oWaitingListBaseModel.getCreateTime());
        nWaitingListBaseModel.setAppointmentTime(oWaitingListBaseModel.getAppointmentTime());
        nWaitingListBaseModel.setAppointmentId(oWaitingListBaseModel.getAppointmentId());
        nWaitingListBaseModel.setTicketId(oWaitingListBaseModel.getTicketId());
        nWaitingListBaseModel.setTicketNum(oWaitingListBaseModel.getTicketNum());

        nWaitingListBaseModel.setWaitListNum(oWaitingListBaseModel.getWaitListNum());
        nWaitingListBaseModel.setWaitMinutes(oWaitingListBaseModel.getWaitMinutes());
        nWaitingListBaseModel.setDoneTime(oWaitingListBaseModel.getDoneTime());
        nWaitingListBaseModel.setUserIds(oWaitingListBaseModel.getUserIds());
        nWaitingListBaseModel.setIsSentSms(oWaitingListBaseModel.getIsSentSms());
        nWaitingListBaseModel.setCustomerResponseStatus(oWaitingListBaseModel.getCustomerResponseStatus());
        nWaitingListBaseModel.setServiceStatus(oWaitingListBaseModel.getServiceStatus());

        nWaitingListBaseModel.setCustomerInfo(oWaitingListBaseModel.getCustomerInfo());
        nWaitingListBaseModel.setCloseUserInfo(oWaitingListBaseModel.getCloseUserInfo());
        nWaitingListBaseModel.setSurveyRequest(oWaitingListBaseModel.getSurveyRequest());
        nWaitingListBaseModel.setStartTime(oWaitingListBaseModel.getStartTime());
        nWaitingListBaseModel.setWaitTotal(oWaitingListBaseModel.getWaitTotal());
        nWaitingListBaseModel.setItemIds(oWaitingListBaseModel.getItemIds());

        nWaitingListBaseModel.setSearchableServices(oWaitingListBaseModel.getSearchableServices());
        nWaitingListBaseModel.setSearchableTechnicians(oWaitingListBaseModel.getSearchableTechnicians());
        nWaitingListBaseModel.setRollUpAvgRating(oWaitingListBaseModel.getRollUpAvgRating());
        nWaitingListBaseModel.setIsSelected(false);

        nWaitingListBaseModel.setWaitingListItems(new ArrayList<>());
        // Each item is rebuilt field by field as a new object, so per-item edits such as setPrice
        // on the result do not reach the source item.
        for (WaitingListItemBaseModel waitingListItem : oWaitingListBaseModel.getWaitingListItems()) {
            WaitingListItemBaseModel nWaitingListItem = new WaitingListItemBaseModel();
            nWaitingListItem.setPrice(waitingListItem.getPrice());
            nWaitingListItem.setItemId(waitingListItem.getItemId());
            nWaitingListItem.setItemName(waitingListItem.getItemName());
            nWaitingListItem.setIsNotify(waitingListItem.getIsNotify());
            nWaitingListItem.setUserInfo(waitingListItem.getUserInfo());
            nWaitingListItem.setIsSelected(waitingListItem.getIsSelected());
            nWaitingListBaseModel.getWaitingListItems().add(nWaitingListItem);
        }

        nWaitingListBaseModel.setColorCodes(new ArrayList<>());
        // A null source list yields an empty list on the result rather than null.
        if (oWaitingListBaseModel.getColorCodes() != null) {
            for (String colorCode : oWaitingListBaseModel.getColorCodes()) {
                nWaitingListBaseModel.getColorCodes().add(colorCode);
            }

        }

        nWaitingListBaseModel.setDesignUrl(oWaitingListBaseModel.getDesignUrl());
        nWaitingListBaseModel.setRefererOption(oWaitingListBaseModel.getRefererOption());
        return nWaitingListBaseModel;
    }

    /**
     * True for any status other than DONE; the status must be non-null because equals is called on
     * it.
     */
    public static boolean isNotServiceDone(WaitingListBaseModel it) {
        return !it.getServiceStatus().equals(ServiceStatus.DONE);
    }
    /**
     * Asks the repository for the next number from a counter keyed by the channel, passing a
     * counter model with ticketNum set to 1 and the app uid; on any exception it falls back to a
     * local sequence keyed by business date and station number.
     */
    private int getNextWaitingListNumber() {
        try {
            WaitingListCounterModel waitingListCounterModel = new WaitingListCounterModel();
            waitingListCounterModel.setTicketNum(1);
            waitingListCounterModel.setId(POSApplication.lookupWrapper.getChannel().replace(".","_"));
            // The counter id is the channel as escaped by ModelHelper.escapeToFB.
            waitingListCounterModel.setId(ModelHelper.escapeToFB(POSApplication.lookupWrapper.getChannel()));
            return miscRepository.getNextWaitNumber(waitingListCounterModel, POSApplication.POSApp.getUid());


        } catch (Exception ex) {

            // Fallback path: the business day that FohHelper.getBusinessDay returns for argument 0
            // supplies the date, and this device's profile supplies the station number, both
            // passed to LocalStorage.getNextWaitNumber.
            BusinessDayBaseModel businessDayBaseModel =  (BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0);
            int stationNum = POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum();

            return LocalStorage.getNextWaitNumber(businessDayBaseModel.getBusinessDate(), stationNum);

        }


    }


    /**
     * Concatenates item names and technician nicknames in item order with no separator; items Cut
     * and Wash done by Jo and Li give ManiPedi-style results CutWash and JoLi. Every item needs a
     * non-null user info.
     */
    private void getSearchableString(WaitingListBaseModel oWaitingListBaseModel) {
        StringBuilder sbSealerSubStrings = new StringBuilder();
        StringBuilder sbUserSubStrings = new StringBuilder();

        for (WaitingListItemBaseModel waitingListItem : oWaitingListBaseModel.getWaitingListItems()) {
            sbSealerSubStrings.append(waitingListItem.getItemName());

            sbUserSubStrings.append(waitingListItem.getUserInfo().getNickName());
        }

        oWaitingListBaseModel.setSearchableServices(sbSealerSubStrings.toString());
        oWaitingListBaseModel.setSearchableTechnicians(sbUserSubStrings.toString());
    }


    /**
     * Replaces userIds and itemIds with new lists of distinct values in first-seen order, so items
     * by technicians A, A, B give userIds [A, B]; each item is also unselected as a side effect.
     * addWaitItem and changeWaitItem do not update these lists, so they are only current after
     * this runs.
     */
    private void updateWaitingListIds(WaitingListBaseModel oWaitingListBaseModel) {
        oWaitingListBaseModel.setUserIds(new ArrayList<>());
        oWaitingListBaseModel.setItemIds(new ArrayList<>());
        for (WaitingListItemBaseModel waitingListItem : oWaitingListBaseModel.getWaitingListItems()) {
            if (!oWaitingListBaseModel.getUserIds().contains(waitingListItem.getUserInfo().getId())) {
                oWaitingListBaseModel.getUserIds().add(waitingListItem.getUserInfo().getId());
            }

            if (!oWaitingListBaseModel.getItemIds().contains(waitingListItem.getItemId())) {
                oWaitingListBaseModel.getItemIds().add(waitingListItem.getItemId());
            }
            waitingListItem.setIsSelected(false);
        }
    }

    /**
     * Appends one item to the waiting list that ticketParm must already hold, as
     * createNewWaitingList and startWaitTicket leave it. The technician's id and three name fields
     * go into a new user object, so later changes to technicianUserInfo do not reach the item.
     * serviceName becomes the item id and waitTitle its display name.
     */
    @Override
    public void addWaitItem(TicketParm ticketParm, double price, String serviceName, String waitTitle, UserInfoBaseModel technicianUserInfo) {
        WaitingListItemBaseModel nWaitingListItem = new WaitingListItemBaseModel();
        nWaitingListItem.setPrice(price);
        nWaitingListItem.setItemId(serviceName);
        nWaitingListItem.setItemName(waitTitle);
        nWaitingListItem.setIsNotify(false);

        UserInfoBaseModel userInfoBaseModel = new UserInfoBaseModel();
        userInfoBaseModel.setId(technicianUserInfo.getId());
        userInfoBaseModel.setFirstName(technicianUserInfo.getFirstName());
        userInfoBaseModel.setLastName(technicianUserInfo.getLastName());
        userInfoBaseModel.setNickName(technicianUserInfo.getNickName());

        nWaitingListItem.setUserInfo(userInfoBaseModel);

        ticketParm.getWaitingListBaseModel().getWaitingListItems().add(nWaitingListItem);

    }

    /**
     * Edits the item at index in place; index must be within the item list or List.get throws. The
     * notify flag is cleared only when the technician id differs from the current one, so keeping
     * the same technician keeps the item's isNotify value.
     */
    @Override
    public void changeWaitItem(TicketParm ticketParm, int index, double price, String serviceName, String waitTitle, UserInfoBaseModel technicianUserInfo) {
        ticketParm.getWaitingListBaseModel().getWaitingListItems().get(index).setPrice(price);
        ticketParm.getWaitingListBaseModel().getWaitingListItems().get(index).setItemId(serviceName);
        ticketParm.getWaitingListBaseModel().getWaitingListItems().get(index).setItemName(waitTitle);

        UserInfoBaseModel nextUserInfoBaseModel = new UserInfoBaseModel();
        nextUserInfoBaseModel.setId(technicianUserInfo.getId());
        nextUserInfoBaseModel.setFirstName(technicianUserInfo.getFirstName());
        nextUserInfoBaseModel.setLastName(technicianUserInfo.getLastName());
        nextUserInfoBaseModel.setNickName(technicianUserInfo.getNickName());


        // Check User is Changed
        if (!ticketParm.getWaitingListBaseModel().getWaitingListItems().get(index).getUserInfo().getId().equals(technicianUserInfo.getId()))
            ticketParm.getWaitingListBaseModel().getWaitingListItems().get(index).setIsNotify(false);

        // Runs after the id check above; swapping these steps would compare the new technician
        // with itself and never clear isNotify.
        ticketParm.getWaitingListBaseModel().getWaitingListItems().get(index).setUserInfo(nextUserInfoBaseModel);
    }

    /**
     * Installs a blank waiting list on ticketParm for the given customer: status WAIT, zero
     * numbers and totals, default dates for appointment, start, done and survey times, and empty
     * lists and strings. The business date comes from the first business-day model in the lookup,
     * so that list must be non-empty. No id is set here; saveWaitingList assigns one when it finds
     * the id empty.
     */
    @Override
    public void createNewWaitingList(TicketParm ticketParm, CustomerInfoBaseModel nowCustomerInfoBaseModel) {
        WaitingListBaseModel nWaitingListBaseModel = new WaitingListBaseModel();

        nWaitingListBaseModel.setChannels(POSApplication.lookupWrapper.getChannel());
        nWaitingListBaseModel.setUid(new ArrayList<>());
        // The current app uid is the only uid in the list at creation.
        nWaitingListBaseModel.getUid().add(POSApplication.POSApp.getUid());
        nWaitingListBaseModel.setBusinessDate(POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate());
        nWaitingListBaseModel.setCreateTime(DateUtils.now());
        nWaitingListBaseModel.setAppointmentTime(DateUtils.getDefaultDate());
        nWaitingListBaseModel.setAppointmentId("");

        nWaitingListBaseModel.setTicketId("");
        nWaitingListBaseModel.setTicketNum(0);
        nWaitingListBaseModel.setWaitListNum(0);
        nWaitingListBaseModel.setWaitMinutes(0);
        nWaitingListBaseModel.setDoneTime(DateUtils.getDefaultDate());

        nWaitingListBaseModel.setUserIds(new ArrayList<>());
        nWaitingListBaseModel.setIsSentSms(false);
        nWaitingListBaseModel.setCustomerResponseStatus(CustomerResponseStatus.NONE);

        nWaitingListBaseModel.setServiceStatus(ServiceStatus.WAIT);
        nWaitingListBaseModel.setCustomerInfo(nowCustomerInfoBaseModel);

        UserInfoBaseModel userInfoBaseModel = new UserInfoBaseModel();
        userInfoBaseModel.setId("");
        userInfoBaseModel.setFirstName("");
        userInfoBaseModel.setLastName("");
        userInfoBaseModel.setNickName("");
        nWaitingListBaseModel.setCloseUserInfo(userInfoBaseModel);

        nWaitingListBaseModel.setCloseUserInfo(userInfoBaseModel);

        SurveyRequestBaseModel surveyRequestBaseModel = new SurveyRequestBaseModel();
        surveyRequestBaseModel.setRequestTime(DateUtils.getDefaultDate());
        surveyRequestBaseModel.setIsRequested(false);
        surveyRequestBaseModel.setRating(0D);
        surveyRequestBaseModel.setComment("");
        nWaitingListBaseModel.setSurveyRequest(surveyRequestBaseModel);

        nWaitingListBaseModel.setStartTime(DateUtils.getDefaultDate());

        nWaitingListBaseModel.setSearchableServices("");
        nWaitingListBaseModel.setSearchableTechnicians("");
        nWaitingListBaseModel.setRollUpAvgRating(0D);


        WaitTotalBaseModel waitTotalBaseModel = new WaitTotalBaseModel();
        waitTotalBaseModel.setIssuePoints(0);
        waitTotalBaseModel.setRedeemPoints(0);
        waitTotalBaseModel.setRedeemAmount(0D);
        waitTotalBaseModel.setPaymentTotal(0D);
        waitTotalBaseModel.setDiscountAmount(0D);
        waitTotalBaseModel.setIsSpin(false);
        waitTotalBaseModel.setDiscountMethod(DiscountMethod.AMOUNT);
        waitTotalBaseModel.setCommissionByType(CommissionByType.ORIGINAL_PRICE);
        nWaitingListBaseModel.setWaitTotal(waitTotalBaseModel);

        nWaitingListBaseModel.setItemIds(new ArrayList<>());

        nWaitingListBaseModel.setColorCodes(new ArrayList<>());
        nWaitingListBaseModel.setDesignUrl("");
        nWaitingListBaseModel.setRefererOption(RefererOption.NONE);
        nWaitingListBaseModel.setIsSelected(false);

        nWaitingListBaseModel.setWaitingListItems(new ArrayList<>());

        ticketParm.setWaitingListBaseModel(nWaitingListBaseModel);
    }

    /**
     * Prepares a waiting list for saving and returns its wait number; the model to persist is
     * appended to oneOrMoreModels and its id is written to outParm. An entry without an id is
     * first matched against the lookup's waiting lists: a match absorbs the new items and keeps
     * its own number and id, while no match draws a new number and formats a new id. An entry that
     * already has an id keeps its number and is only refreshed.
     */
    @Override
    public int saveWaitingList(List<Object> oneOrMoreModels, WaitingListBaseModel oWaitingListBaseModel, ParmOut<String> outParm) {
        int waitListNum = 0;
        if (TextUtils.isEmpty(oWaitingListBaseModel.getId())) {
            // Same Phone & Not DONE
            List<WaitingListBaseModel> oWaitingListBaseModels = FohHelper
                    .filterByKind(6, RetroStream.getStream(POSApplication.lookupWrapper.getLookUpWaitingList().getWaitingListBaseModels()))
                    .filter(new WaitingListFilter(0,oWaitingListBaseModel))
                    .collect(Collectors.toList());
            // Only the first match is used, and the incoming model itself is not added to
            // oneOrMoreModels on this path. Example: a new two-item entry matching entry number 7,
            // which holds one item, returns 7 and leaves entry 7 with three items.
            if (oWaitingListBaseModels.size()>0) {
                // Match Found

                for (WaitingListItemBaseModel waitingListItem : oWaitingListBaseModel.getWaitingListItems()) {
                    oWaitingListBaseModels.get(0).getWaitingListItems().add(waitingListItem);
                }

                waitListNum = oWaitingListBaseModels.get(0).getWaitListNum();
                // Search strings and id lists are rebuilt over the merged item list, so they cover
                // both the old and the new items.
                getSearchableString(oWaitingListBaseModels.get(0));

                outParm.setValue(oWaitingListBaseModels.get(0).getId());
                // The rating from the incoming model overwrites the existing entry's rating.
                oWaitingListBaseModels.get(0).setRollUpAvgRating(oWaitingListBaseModel.getRollUpAvgRating());
                oWaitingListBaseModels.get(0).setIsSelected(false);
                oWaitingListBaseModels.get(0).setPrintProfileId("");
                updateWaitingListIds(oWaitingListBaseModels.get(0));

                oneOrMoreModels.add(oWaitingListBaseModels.get(0));

            } else {
                // No Match
                waitListNum = getNextWaitingListNumber();
                oWaitingListBaseModel.setWaitListNum(waitListNum);
                getSearchableString(oWaitingListBaseModel);
                // The id is formatted from the current id and the channel before outParm is set,
                // so the caller receives the formatted id.
                oWaitingListBaseModel.setId(ModelHelper.formatIdFs(oWaitingListBaseModel.getId(), POSApplication.lookupWrapper.getChannel()));
                outParm.setValue(oWaitingListBaseModel.getId());
                oWaitingListBaseModel.setIsSelected(false);
                oWaitingListBaseModel.setPrintProfileId("");
                updateWaitingListIds(oWaitingListBaseModel);

                oneOrMoreModels.add(oWaitingListBaseModel);
            }


        } else {
            // Already-saved entry: its existing wait number is returned and no new number is
            // drawn.
            waitListNum = oWaitingListBaseModel.getWaitListNum();
            getSearchableString(oWaitingListBaseModel);
            oWaitingListBaseModel.setIsSelected(false);
            oWaitingListBaseModel.setPrintProfileId("");
            outParm.setValue(oWaitingListBaseModel.getId());
            updateWaitingListIds(oWaitingListBaseModel);

            oneOrMoreModels.add(oWaitingListBaseModel);
        }
        return waitListNum;
    }

    /**
     * Prepares ticketParm for a new ticket, always replacing its ticket model and clearing its
     * ticket items. With a startTicketId, the first waiting list returned by
     * FohHelper.filterByFieldValue is copied in, so item-list edits on the ticket side work on the
     * copy's own list; if none is found it throws with the localized text of R.string.t318.
     */
    @Override
    public void startWaitTicket(TicketParm ticketParm, String startTicketId) throws Exception {
        TicketBaseModel nTicketBaseModel = new TicketBaseModel();
        if (!TextUtils.isEmpty(startTicketId)) {
            List<WaitingListBaseModel> oWaitingListBaseModels =  FohHelper.filterByFieldValue(startTicketId, 24, RetroStream.getStream(POSApplication.lookupWrapper.getLookUpWaitingList().getWaitingListBaseModels()))
                    .collect(Collectors.toList());
            if (oWaitingListBaseModels.size()>0) {
                ticketParm.setWaitingListBaseModel(copyWaitingList(oWaitingListBaseModels.get(0)));
                nTicketBaseModel.setCustomerInfo(ticketParm.getWaitingListBaseModel().getCustomerInfo());
            } else {
                // Not Found
                throw new Exception(Utilities.getString(R.string.t318));
            }
        } else {
            // Without a start id, a customer with all five fields empty is built, used for the new
            // waiting list and also given to the ticket.
            CustomerInfoBaseModel nCustomerInfoBaseModel = new CustomerInfoBaseModel();
            nCustomerInfoBaseModel.setId("");
            nCustomerInfoBaseModel.setPhone("");
            nCustomerInfoBaseModel.setEmail("");
            nCustomerInfoBaseModel.setFirstName("");
            nCustomerInfoBaseModel.setLastName("");
            createNewWaitingList(ticketParm, nCustomerInfoBaseModel);

            nTicketBaseModel.setCustomerInfo(nCustomerInfoBaseModel);
        }
        ticketParm.setTicketBaseModel(nTicketBaseModel);
        ticketParm.setTicketItems(new ArrayList<>());
    }

    /**
     * Sets the ticket number, ticket id and status on the first waiting list that
     * FohHelper.filterByFieldValue returns for waitingListId, then restamps its times for that
     * status. Returns that entry, or null when nothing matches, so callers must check for null
     * before using it.
     */
    @Override
    public WaitingListBaseModel updateWaitingList(String waitingListId, String ticketId, int ticketNumber, ServiceStatus serviceStatus){

        List<WaitingListBaseModel> oWaitingListBaseModels = FohHelper.filterByFieldValue(waitingListId, 25, RetroStream.getStream(POSApplication.lookupWrapper.getLookUpWaitingList().getWaitingListBaseModels()))
                .collect(Collectors.toList());
        if (oWaitingListBaseModels.size()>0) {
            oWaitingListBaseModels.get(0).setTicketNum(ticketNumber);
            oWaitingListBaseModels.get(0).setTicketId(ticketId);
            oWaitingListBaseModels.get(0).setServiceStatus(serviceStatus);
            updateWaitingListTime(oWaitingListBaseModels.get(0), serviceStatus);
            return oWaitingListBaseModels.get(0);

        } else {
            return null;
        }
    }


    /**
     * Sets start and done times to match a status, with the default date meaning not set. WAIT
     * clears both; IN_SERVICE sets start to now and clears done; DONE sets done to now and, if
     * start is still the default, sets start to now too, so an entry moved from WAIT straight to
     * DONE gets equal start and done times. Any status without a case leaves both times unchanged,
     * and DONE needs a non-null start time.
     */
    @Override
    public void updateWaitingListTime(WaitingListBaseModel oWaitingListBaseModel, ServiceStatus serviceStatus) {
        // Both dates are read once, so start and done stamped in the same call hold the same
        // instant.
        Date startTimeInit = DateUtils.getDefaultDate();
        Date currentTmp =  DateUtils.now();
        switch (serviceStatus) {
            case WAIT:
                oWaitingListBaseModel.setStartTime(startTimeInit);
                oWaitingListBaseModel.setDoneTime(startTimeInit);
                break;
            case IN_SERVICE:
                oWaitingListBaseModel.setStartTime(currentTmp);
                oWaitingListBaseModel.setDoneTime(startTimeInit);
                break;
            case DONE:
                if (oWaitingListBaseModel.getStartTime().equals(startTimeInit)) {
                    oWaitingListBaseModel.setStartTime(currentTmp);
                }
                oWaitingListBaseModel.setDoneTime(currentTmp);
                break;
        }
    }
}
