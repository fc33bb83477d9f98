/*
 * Drives a customer detail screen. It shows a chosen customer's details, kits, loyalty points,
 * ticket history, items, surveys and appointment history in a CustomerDetailView. The constructor
 * registers the presenter with its parent and fills the injected fields. onAttachView sets up the
 * view and calls showCustomerInfo, which looks the customer up at once and then runs
 * loadCustomerTask off the UI thread. When that task succeeds, its callback fills the view and,
 * for the visible tab, chains to loadSurveys2 or loadAppointmentServices.
 * selectedCustomerBaseModel and kitBaseModels are shared state: kit edits and history loads act
 * only while a customer is selected, and onSaveCustomerClick attaches the current kit list to the
 * customer data it returns.
 */
package com.pelrirex.pos.ui.customerdetail;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.LoyaltyBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.KitBaseModel;
import com.pelrirex.pos.model.LoyaltyProgramBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SurveyBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.CustomerInfoDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;
import com.pelrirex.pos.repository.ISurveyRepository;
import com.pelrirex.pos.repository.ITicketDtoRtRepository;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.customerscreen.CustomerPresenter;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.WaitTicketPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

import net.grandcentrix.thirtyinch.TiView;

/**
 * Extends PFTiPresenter, so it is also one of the parent types that the constructor checks for.
 */
public class CustomerDetailPresenter extends PFTiPresenter {
    private final boolean isHideDetails;
    private final boolean isShowKeyboard;
    private final String defaultPhoneNumber;
    private final Context context;
    private final String selectedCustomerId;
    private final boolean isViewPhoneEmail;
    @Inject
    public DtoMakerBl dtoMakerBl;
    @Inject
    public LoyaltyBl loyaltyBl;
    @Inject
    public ThermalPrintBl thermalPrintBl;
    @Inject
    @Named("ticketDtoRtRepository")
    public ITicketDtoRtRepository ticketDtoRepository;
    @Inject
    @Named("surveyRepository")
    public ISurveyRepository surveyRepository;
    /**
     * Assigned only in onAttachView, so every method that reaches the view relies on attach having
     * run first.
     */
    private CustomerDetailView view;
    @Inject
    @Named("appointmentServiceRtRepository")
    public IAppointmentServiceRtRepository appointmentServiceRepository;
    /**
     * Working kit list that addKit and delete edit in memory. clearScreen, newCustomer and a
     * successful customer load replace it with a new list, and onSaveCustomerClick hands it to the
     * saved customer.
     */
    private List<KitBaseModel> kitBaseModels;
    /**
     * A null value means no customer is loaded. addKit, delete, loadSurveys2 and
     * loadAppointmentServices then do nothing.
     */
    private SharedCustomerBaseModel selectedCustomerBaseModel;
    /**
     * Raw ticket records for the loaded customer. showCustomerInfo resets the list and fills it
     * when loading succeeds, and selectCustomerTicket searches it by id.
     */
    private List<TicketDtoBaseModel> ticketDtoBaseModels;
    /**
     * Filled by loadLoyaltyProgram from the lookup cache and searched by name in
     * findLoyaltyProgram.
     */
    private List<LoyaltyProgramBaseModel> loyaltyProgramBaseModels;

    public CustomerDetailPresenter(
            PFTiPresenter parentPresenter, Context context,
            String selectedCustomerId, String defaultPhoneNumber,
            boolean isViewPhoneEmail,
            boolean isHideDetails, boolean isShowKeyboard) {
        this.isHideDetails = isHideDetails;
        this.isShowKeyboard = isShowKeyboard;
        this.defaultPhoneNumber = defaultPhoneNumber;
        this.context = context;
        this.selectedCustomerId = selectedCustomerId;
        this.isViewPhoneEmail = isViewPhoneEmail;
        // Registers itself with the parent presenter, checking its type. Any parent that is not
        // one of the first four types is cast to FixTicketPresenter, so such a parent must be a
        // FixTicketPresenter or the cast throws ClassCastException.
        if (parentPresenter instanceof ApptBookScreenPresenter) {
            ((ApptBookScreenPresenter) parentPresenter).setCustomerDetailPresenter(this);
        } else if (parentPresenter instanceof FastTicketPresenter) {
            ((FastTicketPresenter) parentPresenter).setCustomerDetailPresenter(this);
        } else if (parentPresenter instanceof WaitTicketPresenter) {
            ((WaitTicketPresenter) parentPresenter).setCustomerDetailPresenter(this);
        } else if (parentPresenter instanceof CustomerPresenter) {
            ((CustomerPresenter) parentPresenter).setCustomerDetailPresenter(this);
        } else {
            ((FixTicketPresenter) parentPresenter).setCustomerDetailPresenter(this);
        }
        // Fills the @Inject repositories and business-logic fields; they stay null until this call
        // returns.
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void onAttachView(@NonNull TiView view) {
        // The TiView is cast to CustomerDetailView, so the attached view must implement that
        // interface.
        this.view = (CustomerDetailView) view;
        super.onAttachView(this.view);
        kitBaseModels = new ArrayList<>();
        // The view starts with the default loyalty program's name, or the localized "none" string
        // when there is no default.
        LoyaltyProgramBaseModel defaultLoyaltyProgramBaseModel = POSApplication.lookupWrapper.getLookUpLoyaltyProgram().getDefaultLoyaltyProgram();
        if (defaultLoyaltyProgramBaseModel != null) {
            this.view.initialize(defaultLoyaltyProgramBaseModel.getProgramName(), this.isHideDetails);
        } else {
            this.view.initialize(this.context.getString(R.string.none), this.isHideDetails);
        }
        // The program list reaches the view before showCustomerInfo starts loading; that load's
        // callback later sets the customer's own program name.
        loadLoyaltyProgram();
        showCustomerInfo(selectedCustomerId);
        this.view.setDefaultFocus(this.isShowKeyboard);
        // A default phone number is prefilled only when no customer id was given, so an existing
        // customer's data is never overwritten by it.
        if (TextUtils.isEmpty(selectedCustomerId) && !TextUtils.isEmpty(defaultPhoneNumber)) {
            this.view.setDefaultPhoneNumber(defaultPhoneNumber);
        }
    }

    /**
     * Drops the selected customer and kits and clears tickets, but unlike newCustomer it does not
     * switch the view to the detail panel.
     */
    public void clearScreen() {
        selectedCustomerBaseModel = null;
        kitBaseModels = new ArrayList<>();
        view.clearScreen();
        view.setupViewPhoneEmail(isViewPhoneEmail);
        view.clearCustomerTickets();
    }

    /**
     * Removes every kit whose name matches case-insensitively; "Color A" also removes "color a".
     * The view refreshes only when something was removed, and nothing happens while no customer is
     * selected.
     */
    public void delete(String kitName) {
        if (selectedCustomerBaseModel != null) {
            List<KitBaseModel> matchingKitBaseModels =
                    RetroStream.getStream(kitBaseModels)
                            .filter(model -> model.getKitName().equalsIgnoreCase(kitName))
                            .collect(Collectors.toList());
            if (matchingKitBaseModels.size() > 0) {
                kitBaseModels.removeAll(matchingKitBaseModels);
                view.refreshCustomerKit();
            }
        }
    }

    public void newCustomer() {
        selectedCustomerBaseModel = null;
        kitBaseModels = new ArrayList<>();
        view.newCustomer();
        view.setupViewPhoneEmail(isViewPhoneEmail);
        view.clearCustomerTickets();
        view.toggleCustomerDetailAndTicket(true);
    }

    /**
     * Returns whatever the view builds from its inputs, with the current kit list attached. A null
     * from the view is passed back as null without kits.
     */
    public SharedCustomerBaseModel onSaveCustomerClick() {
        SharedCustomerBaseModel sharedCustomerBaseModel = view.getNewCustomerData();
        if (sharedCustomerBaseModel != null) {
            sharedCustomerBaseModel.setKits(kitBaseModels);
        }
        return sharedCustomerBaseModel;
    }

    /**
     * Rejects a name that matches an existing kit case-insensitively and shows a message instead.
     */
    public final void addKit(String kitName) {
        if (selectedCustomerBaseModel != null) {
            List<KitBaseModel> matchingKitBaseModels =
                    RetroStream.getStream(kitBaseModels)
                            .filter(model -> model.getKitName().equalsIgnoreCase(kitName))
                            .collect(Collectors.toList());
            if (matchingKitBaseModels.size() == 0) {
                KitBaseModel kitBaseModel = new KitBaseModel();
                // A new kit gets its name, and its id, description and number are each set to a
                // single space.
                kitBaseModel.setId(" ");
                kitBaseModel.setKitName(kitName);
                kitBaseModel.setDescription(" ");
                kitBaseModel.setKitNumber(" ");
                // The kit is appended at the end; only a full customer load sorts kits by name.
                kitBaseModels.add(kitBaseModel);
                view.refreshCustomerKit();
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "This kit / formula already exist");
            }
        }
    }

    private void loadLoyaltyProgram() {
        loyaltyProgramBaseModels = POSApplication.lookupWrapper.getLookUpLoyaltyProgram().getLoyaltyProgramBaseModels();
        view.loadLoyaltyProgramList(loyaltyProgramBaseModels);
    }

    /**
     * Fetches the customer's surveys off the UI thread, keyed by the customer id and the app uid,
     * while a progress dialog shows. On success it switches to screen index 1, where the surveys
     * are shown.
     */
    public final void loadSurveys2() {
        if (selectedCustomerBaseModel != null) {
            TinyTask.perform(() -> surveyRepository.getByCustomerId(selectedCustomerBaseModel.getId(), POSApplication.POSApp.getUid()))
                    .whenDone(new IDoThis<List<SurveyBaseModel>>() {

                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context);
                        }

                        @Override
                        public void onSuccess(List<SurveyBaseModel> results) {
                            view.loadSurveys(results);
                            view.showScreen(1);
                        }

                        @Override
                        public void onFail(Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    }).go();
        }
    }

    public final void loadAppointmentServices() {
        if (selectedCustomerBaseModel != null) {
            // Fetches appointment history off the UI thread, using the same id and uid pair as the
            // survey load.
            TinyTask.perform(() -> appointmentServiceRepository.getCustomerAppointmentHistory(selectedCustomerBaseModel.getId(), POSApplication.POSApp.getUid()))
                    .whenDone(new IDoThis<List<AppointmentServiceModel>>() {

                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context, "Processing");
                        }

                        @Override
                        public void onSuccess(List<AppointmentServiceModel> results) {
                            // The lookup sorts the list before display. On success the view
                            // switches to screen index 2, where appointments are shown.
                            POSApplication.lookupWrapper.getLookUpAppointmentService().sortAppointment(results);
                            view.loadAppointments(results);
                            view.showScreen(2);
                        }

                        @Override
                        public void onFail(Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    }).go();
        }
    }

    /**
     * Turns a tapped ticket id into a receipt. It uses the first exact id match from
     * ticketDtoBaseModels, parses it into a TicketParm, and renders it with the thermal receipt
     * builder. An unknown id does nothing, and any exception, including a missing profile setting,
     * is shown as an error dialog.
     */
    public void selectCustomerTicket(String customerTicketId) {
        try {
            if (ticketDtoBaseModels != null) {
                List<TicketDtoBaseModel> matchedTicketDtoBaseModels =
                        RetroStream.getStream(ticketDtoBaseModels)
                                .filter(model -> model.getId().equals(customerTicketId))
                                .collect(Collectors.toList());
                if (matchedTicketDtoBaseModels.size() > 0) {
                    TicketParm ticketParm = new TicketParm();
                    dtoMakerBl.parseTicket(ticketParm, matchedTicketDtoBaseModels.get(0));
                    // Whether the technician name prints on the receipt comes from the salon
                    // profile settings.
                    boolean printTechName = POSApplication.lookupWrapper.getLookUpProfile()
                            .getMyProfile().getProfileSettingSalon().getIsPrintTechName();
                    String receipt = thermalPrintBl.getReceipt(ticketParm, printTechName, false, false, false);
                    // The receipt text is shown with the report font size taken from the app
                    // settings.
                    view.loadReceipt(receipt, Utilities.getReportFontSize(context));
                }
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public void showCustomerInfo(String selectedCustomerId) {
        // An empty id skips all loading, but the phone/email setup at the end of the method still
        // runs.
        if (!TextUtils.isEmpty(selectedCustomerId)) {
            // Reset before the background load so that the success callback adds only this
            // customer's tickets.
            ticketDtoBaseModels = new ArrayList<>();
            // The customer is looked up synchronously in the lookup cache. If it is not found, a
            // message is shown and no background load starts.
            selectedCustomerBaseModel = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(selectedCustomerId);
            if (selectedCustomerBaseModel == null) {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t89));
            } else {
                // The presenter is passed in because the static task reads the injected fields and
                // the customer assigned just above.
                TinyTask.perform(() -> loadCustomerTask(this, selectedCustomerId))
                        .whenDone(new IDoThis<CustomerInfoDto>() {
                            @Override
                            public GifDialog getDialog() {
                                return AsyncDialog.createDialog(context, "Processing");
                            }

                            @Override
                            public void onSuccess(CustomerInfoDto customerInfoDto) {
                                try {
                                    // A null result leaves the screen unchanged.
                                    if (customerInfoDto != null) {
                                        if (customerInfoDto.getTicketDtoBaseModels() != null) {
                                            List<TicketItemBaseModel> allTicketItems = new ArrayList<>();
                                            List<TicketBaseModel> ticketBaseModels = new ArrayList<>();

                                            // Each ticket is parsed into a TicketParm, which
                                            // yields both its line items and its ticket model.
                                            for (TicketDtoBaseModel ticketDtoBaseModel : customerInfoDto.getTicketDtoBaseModels()) {
                                                TicketParm ticketParm = new TicketParm();
                                                dtoMakerBl.parseTicket(ticketParm, ticketDtoBaseModel);
                                                for (TicketItemBaseModel ticketItemBaseModel : ticketParm.getTicketItems()) {
                                                    // Pre-paid package items are left out of the item
                                                    // list, but their ticket still appears in the ticket
                                                    // list.
                                                    if (!ticketItemBaseModel.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM)) {
                                                        allTicketItems.add(ticketItemBaseModel);
                                                    }
                                                }
                                                ticketDtoBaseModels.add(ticketDtoBaseModel);
                                                // Every ticket starts unselected.
                                                ticketParm.getTicketBaseModel().setIsSelected(false);
                                                ticketBaseModels.add(ticketParm.getTicketBaseModel());
                                            }
                                            // Newest business date first, then ascending ticket number
                                            Collections.sort(ticketBaseModels, (lhs, rhs) -> {
                                                int businessDateComparison = rhs.getBusinessDate().compareTo(lhs.getBusinessDate());
                                                if (businessDateComparison != 0) {
                                                    return businessDateComparison;
                                                }
                                                return lhs.getTicketNum().compareTo(rhs.getTicketNum());
                                            });
                                            // Items use the same order as tickets. For example, an
                                            // item from a later business date comes before an
                                            // earlier one, and on the same date an item from
                                            // ticket 12 comes before one from ticket 15.
                                            Collections.sort(allTicketItems, (lhs, rhs) -> {
                                                int businessDateComparison = rhs.getBusinessDate().compareTo(lhs.getBusinessDate());
                                                if (businessDateComparison != 0) {
                                                    return businessDateComparison;
                                                }
                                                return lhs.getTicketNum().compareTo(rhs.getTicketNum());
                                            });
                                            view.setCustomerItems(allTicketItems);
                                            view.setCustomerTickets(ticketBaseModels);
                                        }
                                        // The name stays empty when the customer has no program id
                                        // or the lookup throws. The exception is only printed, so
                                        // the rest of the screen still fills.
                                        String loyaltyProgramName = "";
                                        try {
                                            if (!TextUtils.isEmpty(selectedCustomerBaseModel.getLoyaltyProgramId())) {
                                                loyaltyProgramName = POSApplication.lookupWrapper.getLookUpLoyaltyProgram().getLoyaltyProgramName(selectedCustomerBaseModel.getLoyaltyProgramId());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        view.setCustomerData(selectedCustomerBaseModel, loyaltyProgramName, customerInfoDto.getCustomerPointDto());
                                        // The customer's kits are copied into a fresh working list
                                        // and sorted by name, ignoring case, so later addKit and
                                        // delete calls edit this copy.
                                        kitBaseModels = new ArrayList<>();
                                        kitBaseModels.addAll(selectedCustomerBaseModel.getKits());
                                        Collections.sort(kitBaseModels, (kitBaseModel1, kitBaseModel2) ->
                                                kitBaseModel1.getKitName().compareToIgnoreCase(kitBaseModel2.getKitName()));
                                        view.setCustomerKit(kitBaseModels);
                                        // Whichever tab is visible is reloaded for the new
                                        // customer: 1 reloads surveys, 2 reloads appointments, and
                                        // any other value forces screen 0.
                                        int currentScreen = view.getVisibleScreen();
                                        if (currentScreen == 1) {
                                            loadSurveys2();
                                        } else if (currentScreen == 2) {
                                            loadAppointmentServices();
                                        } else {
                                            view.showScreen(0);
                                        }
                                    }
                                } catch (Exception e) {
                                    // A failure while filling the view is shown as an error dialog
                                    // instead of escaping the callback.
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                }
                            }

                            @Override
                            public void onFail(Exception e) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }
                        }).go();
            }
        }
        // Runs on every call, whether or not an id was given or the customer was found.
        view.setupViewPhoneEmail(isViewPhoneEmail);
    }

    /**
     * Runs in the background for showCustomerInfo.
     */
    public static CustomerInfoDto loadCustomerTask(CustomerDetailPresenter presenter, String selectedCustomerId) throws Exception {
        // Stored customer tickets plus the customer's non-void tickets from the lookup
        CustomerInfoDto loadedCustomerInfoDto = new CustomerInfoDto();
        // Starts from the tickets the repository stores for this customer, scoped by app uid and
        // lookup channel.
        loadedCustomerInfoDto.setTicketDtoBaseModels(presenter.ticketDtoRepository.getCustomerItems(selectedCustomerId,
                POSApplication.POSApp.getUid(), POSApplication.lookupWrapper.getChannel()));
        // Adds tickets from the in-memory lookup that are non-null, not void and belong to the
        // same customer id.
        List<TicketDtoBaseModel> lookupTicketDtoBaseModels =
                RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketDtoBaseModels())
                        .filter(Objects::nonNull)
                        .filter(model -> !model.getIsVoid())
                        .filter(model -> model.getCustomerId().equals(selectedCustomerId))
                        .collect(Collectors.toList());
        if (lookupTicketDtoBaseModels.size() > 0) {
            // These lookup tickets are added to the list held by the DTO, which is the
            // repository's result.
            loadedCustomerInfoDto.getTicketDtoBaseModels().addAll(lookupTicketDtoBaseModels);
        }
        // Points are computed from the selected customer's ECorp id and stored balance. This
        // relies on showCustomerInfo assigning selectedCustomerBaseModel before it starts this
        // task.
        loadedCustomerInfoDto.setCustomerPointDto(presenter.loyaltyBl.getCustomerPoints(
                presenter.selectedCustomerBaseModel.getECorpCustomerId(),
                presenter.selectedCustomerBaseModel.getPointsBalance()));
        return loadedCustomerInfoDto;
    }

    /**
     * Matches the program name exactly and case-sensitively, then returns the first match or null.
     * It uses the list filled by loadLoyaltyProgram during onAttachView.
     */
    public final LoyaltyProgramBaseModel findLoyaltyProgram(String loyaltyProgramName) {
        List<LoyaltyProgramBaseModel> loyaltyProgramBaseModels = RetroStream.getStream(this.loyaltyProgramBaseModels)
                .filter(model -> model.getProgramName().equals(loyaltyProgramName))
                .collect(Collectors.toList());
        if (loyaltyProgramBaseModels.size() > 0) {
            return loyaltyProgramBaseModels.get(0);
        }
        return null;
    }

    /**
     * Returns null after clearScreen, newCustomer, or a failed lookup.
     */
    public final SharedCustomerBaseModel getSelectedCustomerBaseModel() {
        return selectedCustomerBaseModel;
    }
}
