/*
 * Declares the calls a customer detail presenter makes on its screen. These include toggling the
 * detail and ticket panels, showing or hiding phone and email, and filling lists of loyalty
 * programs, tickets, ticket items, kits, surveys and appointments. The screen can also show a
 * customer's data with an avatar and points, load a receipt, and report the new customer's input
 * and which screen is visible. Every method carries ThirtyInch's CallOnMainThread, marking it to
 * run on the Android main thread so the presenter can call it from background work.
 */
package com.pelrirex.pos.ui.customerdetail;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.KitBaseModel;
import com.pelrirex.pos.model.LoyaltyProgramBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SurveyBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface CustomerDetailView extends PFTiView {
    @CallOnMainThread
    void setupViewPhoneEmail(boolean isVisible);

    @CallOnMainThread
    void toggleCustomerDetailAndTicket(boolean isVisible);

    @CallOnMainThread
    void clearCustomerTickets();

    @CallOnMainThread
    void newCustomer();

    @CallOnMainThread
    void loadLoyaltyProgramList(List<LoyaltyProgramBaseModel> loyaltyProgramList);

    /**
     * Takes the avatar and the point totals separately from the customer model, so a caller must
     * supply all three for one display.
     */
    @CallOnMainThread
    void setCustomerData(SharedCustomerBaseModel customerData, String customerAvatar, CustomerPointDto pointDto);

    /**
     * One of two methods here that return a value: this reads back what was entered for a new
     * customer, and getVisibleScreen is the other.
     */
    @CallOnMainThread
    SharedCustomerBaseModel getNewCustomerData();

    @CallOnMainThread
    void setCustomerItems(List<TicketItemBaseModel> itemBaseModels);

    @CallOnMainThread
    void setCustomerTickets(List<TicketBaseModel> tickets);

    @CallOnMainThread
    void showScreen(int tag);

    @CallOnMainThread
    int getVisibleScreen();

    @CallOnMainThread
    void setCustomerKit(List<KitBaseModel> kits);


    @CallOnMainThread
    void refreshCustomerKit();

    @CallOnMainThread
    void clearScreen();

    @CallOnMainThread
    void setDefaultPhoneNumber(String phoneNumber);

    /**
     * canEdit is passed in at initialization, so whether the screen allows editing is decided by
     * the caller at that point.
     */
    @CallOnMainThread
    void initialize(String customerName2, boolean canEdit);

    @CallOnMainThread
    void loadSurveys(List<SurveyBaseModel> surveys);

    @CallOnMainThread
    void loadAppointments(List<AppointmentServiceModel> appointments);

    @CallOnMainThread
    void setDefaultFocus(boolean setFocus);

    @CallOnMainThread
    void loadReceipt(String receipt, int ticketId);
}
