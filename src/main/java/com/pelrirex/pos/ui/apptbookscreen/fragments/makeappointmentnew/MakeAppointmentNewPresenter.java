/*
 * Drives the make-appointment panel inside the appointment book. When the view attaches, it fills
 * the view with service search entries, customers, employees working that day and the booking
 * employee, then opens a new or existing appointment into one AppointmentWrapper. Every edit
 * (adding items, changing time, duration or notes, removing items, saving) is built as a command
 * around the view, this presenter and that wrapper, and run through Invoker.run. refreshSteps
 * moves the panel between three steps: pick a customer, then finish step two, then edit the item
 * list. Cancel and OK hand control back to the parent through CallBackListener, and cancelling an
 * existing appointment first unlocks it in a background task.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.appointment.AppointmentServiceBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentType;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.EmployeeQueueGroupBaseModel;
import com.pelrirex.pos.model.Jobs.JobSaveCustomer;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.AppointmentItemInfoDto;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.model.dto.MenuSearchDto;
import com.pelrirex.pos.model.dto.ProductDto;
import com.pelrirex.pos.model.dto.SaveProductInfoDto;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.Invoker;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenActivity;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.SetupData;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew.AddApptMiscNew;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew.AddNotesNewCmd;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew.ChangeDurationNewCmd;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew.ChangeItemTimeNewCmd;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew.RemoveItemNewCmd;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew.AddItemWithPriceNewCmd;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew.AddItemsNew;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew.AddNoServiceNewCmd;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew.AddServiceNewCmd;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew.AddServicePackageNewCmd;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew.SelectEmployeeForServiceNewCmd;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.makeapptnew.MakeApptNew;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.makeapptnew.SaveApptNewCmd;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.makeapptnew.SaveUnAssignApptNewCmd;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.LocalStorage;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

/**
 * The presenter passes itself as the IMakeAppointment-typed partner to the MakeApptNew,
 * AddItemsNew and AddApptMiscNew helpers, so those commands can call back into refreshList,
 * setBeginTime, clearData and the other overrides here.
 */
public class MakeAppointmentNewPresenter extends PFTiPresenter implements IMakeAppointment
{
    /**
     * Not read here; it is only forwarded to view.openAppointment in each of the three branches of
     * openAppointment.
     */
    private final boolean isAutoCheckOnlineConfirm;
    /**
     * Stays null until onAttachView assigns it, so every method that touches the view expects to
     * run after attach.
     */
    private MakeAppointmentNewView view;
    /**
     * Employee the appointment is booked for. loadAppointments replaces it when given a non-empty
     * id, and changeEmployee replaces it when no list item is selected.
     */
    private String userId;
    /**
     * Declared as the interface even though the constructor receives an ApptBookScreenPresenter,
     * so every call back to the book goes through the seven CallBackListener methods.
     */
    private final CallBackListener apptBookScreenPresenter;
    private final boolean isViewPhoneEmail;
    /**
     * Used for lookups in LocalStorage and for string resources, and passed into each command
     * helper that is built.
     */
    private final Context context;
    /**
     * Used only when a new appointment is created in openAppointment, as the start time given to
     * appointmentBl.newAppointment.
     */
    private final Date apptTime;
    /**
     * Empty or null means a new appointment (see the constructor). Otherwise it names the stored
     * appointment that prepCurrentAppt loads.
     */
    private final String currentAppointmentId;
    /**
     * Not final: setAppointmentDate can move it. It decides which employees count as working and
     * whether an existing appointment is prepared on the UI thread or in the background.
     */
    private Date apptDate;
    /**
     * Fixed in the constructor and never changed afterwards. It selects both the openAppointment
     * branch and the step logic in refreshSteps.
     */
    private boolean mIsNewAppt;
    /**
     * Starts false and becomes true only through setStep2Done. Nothing in this class sets it back,
     * so once set, refreshSteps goes straight to step 3 whenever a customer is selected.
     */
    private boolean isStep2Done;
    /**
     * Set by setSaveProductInfo and read by addAppointmentItemWithPrice. The price keypad
     * therefore relies on setSaveProductInfo having run first for the item being priced.
     */
    private SaveProductInfoDto mSaveProductInfoDto;
    /**
     * Built fresh by each openAppointment call. It holds the header (AppointmentInfoDto) and the
     * list of AppointmentServiceModel rows that every command reads and changes.
     */
    private AppointmentWrapper appointmentWrapper;
    /**
     * Rebuilt on every getCurrentUserInfoForGroupId call from the employee lookup. It stays at its
     * previous value, or null, when the employee is not found. onMenuItemClick reads its id for
     * each item it adds.
     */
    private UserInfoBaseModel currentUserInfo;
    /**
     * Default queue group of the current booking employee. It is handed to the add-service and
     * add-package commands.
     */
    private String currentUserDefaultQueueGroupId;

    /**
     * Read from the parent at the end of onAttachView and passed unchanged to both save commands.
     */
    private UserInfoBaseModel defaultApptDto;

    /**
     * This field and the other injected business objects below are filled by
     * POSApplication.ServicesComponent.inject in the constructor. They are available before
     * onAttachView runs.
     */
    @Inject
    public RuleBl ruleBl;

    @Inject
    public AppointmentServiceBl appointmentServiceBl;

    @Inject
    public EmployeeSchedulerBl employeeScheduler;

    @Inject
    public DBService dbService;

    @Inject
    public AppointmentBl appointmentBl;

    /**
     * Contract the parent book presenter fulfils. It covers closing the panel, toolbar and
     * unassigned-menu state, and the customer form that lives outside this panel.
     */
    public interface CallBackListener{
        void onMakeAppointmentCancel();
        void onMakeAppointmentOk();
        UserInfoBaseModel getDefaultApptDto();
        void toggleMenu(ApptBookScreenActivity.ShowAppointmentToolbarType showAppointmentToolbarType);
        void showUnAssignMenu(boolean isShow,boolean isUseUnAssignHolder);
        SharedCustomerBaseModel getSelectedCustomer();
        SharedCustomerBaseModel saveCustomerInfo();
    }

    /**
     * Keeps the screen parameters only; view work waits for onAttachView. The parent is given this
     * presenter before any field is set.
     */
    public MakeAppointmentNewPresenter(ApptBookScreenPresenter apptBookScreenPresenter,
                                       Context context,
                                       String currentAppointmentId,
                                       String userId,
                                       Date apptDate,
                                       Date apptTime,
                                       boolean isViewPhoneEmail,
                                       boolean isAutoCheckOnlineConfirm) {
        apptBookScreenPresenter.setMakeAppointmentNewPresenter(this);
        this.apptBookScreenPresenter = apptBookScreenPresenter;
        this.context = context;

        this.currentAppointmentId = currentAppointmentId;
        this.apptDate = apptDate;
        this.apptTime = apptTime;
        this.userId = userId;
        this.isViewPhoneEmail = isViewPhoneEmail;
        this.isAutoCheckOnlineConfirm = isAutoCheckOnlineConfirm;

        // TextUtils.isEmpty treats null and "" the same way, so either one starts a new
        // appointment.
        if (TextUtils.isEmpty(currentAppointmentId))
            mIsNewAppt = true;

        // Injection happens last, so the injected fields are still null while the constructor runs
        // and must not be used above this line.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * The call order below matters. The booking employee must be resolved before openAppointment,
     * because newAppointment and prepCurrentAppt both receive currentUserInfo.
     */
    @Override
    public final void onAttachView(@NonNull TiView view) {
        MakeAppointmentNewView makeAppointmentNewView = (MakeAppointmentNewView) view;

        this.view = makeAppointmentNewView;

        super.onAttachView(makeAppointmentNewView);

        // Like every settings read in this class, it takes the appointment settings from the first
        // company model in the lookup.
        boolean isQuickServiceAllow = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsApptQuickServiceAllow();
        makeAppointmentNewView.initialize(isQuickServiceAllow);

        loadMenuItemSearch();

        getCustomers();

        getEmployees();

        // Sets currentUserInfo and currentUserDefaultQueueGroupId. If the employee is missing, it
        // already asks the parent to cancel the panel.
        getCurrentUserInfoForGroupId(userId);

        // Creates appointmentWrapper. Every later call that touches the wrapper depends on this
        // having run.
        openAppointment();

        // Runs after openAppointment because it reads the appointment date from the wrapper that
        // openAppointment creates. A past existing appointment loads it once preparation succeeds.
        if (mIsNewAppt || Utilities.isTodayAndFuture(apptDate))
            loadAppointments(userId);

        // Taken after the appointment is opened. It is only needed later, when saveAppointment
        // builds a save command.
        defaultApptDto = apptBookScreenPresenter.getDefaultApptDto();

    }

    /**
     * Builds the searchable list from the main menu, keeping only SERVICE and SERVICE_PACKAGE
     * entries, and gives it to the view with the on-screen keyboard preference.
     */
    private void loadMenuItemSearch() {
        try {
            List<MenuSearchDto> menuSearchDtos = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpMainMenu().getMenuSearchDtos())
                    .filter(menuSearchDto -> menuSearchDto.getMenuItemType().equals(MenuItemType.SERVICE) || menuSearchDto.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE))
                    .collect(Collectors.toList());
            // by category position, then categories before their items, then by item name
            Collections.sort(menuSearchDtos, (menuSearchDto1, menuSearchDto2) -> {
                // Example: an entry at category position 1 sorts before one at position 2,
                // whatever the names are.
                int compare = Integer.compare(menuSearchDto1.getCategoryPosition(), menuSearchDto2.getCategoryPosition());
                if (compare != 0) {
                    return compare;
                }
                // The arguments are reversed on purpose. For a category entry (true) against an
                // item (false), Boolean.compare(false, true) gives -1, so the category header
                // sorts above its items.
                compare = Boolean.compare(menuSearchDto2.getIsCategoy(), menuSearchDto1.getIsCategoy());
                if (compare != 0) {
                    return compare;
                }
                // Ties at the same position and kind fall back to a case-sensitive
                // String.compareTo on the item name.
                return menuSearchDto1.getItemName().compareTo(menuSearchDto2.getItemName());
            });

            view.loadMenuSearch(menuSearchDtos, LocalStorage.getIsUseKeyboard(context));
        } catch (Exception ex) {
            // Failures are shown as an error dialog with the stack trace instead of being
            // rethrown, so the other loading steps in onAttachView still run.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }

    }

    /**
     * When the customer lookup has no list (null), nothing is loaded and no message is shown. The
     * last flag turns on searching by the last four phone digits.
     */
    private void getCustomers() {
        try {
            if (POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels() != null) {
                List<SharedCustomerBaseModel> customerBaseModels = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels();
                view.loadCustomers(customerBaseModels,
                        isViewPhoneEmail,
                        LocalStorage.getIsUseKeyboard(context),
                        POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsCustSearchLastFourDigits());
            }

        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Resolves an employee id to a fresh UserInfoBaseModel (id and names copied) plus that
     * employee's default queue group, and shows the nickname as the appointment's technician.
     * Employee-picking code calls it again, so the picked employee becomes the default for items
     * added later.
     */
    private void getCurrentUserInfoForGroupId(String userId) {
        try {
            EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItem(userId);

            if (employeeBaseModel != null) {
                currentUserInfo = new UserInfoBaseModel();
                currentUserInfo.setId(employeeBaseModel.getId());
                currentUserInfo.setFirstName(employeeBaseModel.getFirstName());
                currentUserInfo.setLastName(employeeBaseModel.getLastName());
                currentUserInfo.setNickName(employeeBaseModel.getNickName());

                currentUserDefaultQueueGroupId = employeeBaseModel.getEmployeeSalon().getDefaultQueueGroupId();
                view.setTechNameForAppointment(employeeBaseModel.getNickName());
            } else {
                // A missing employee ends the whole make-appointment flow, because items cannot be
                // added without a booking employee.
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE,null,"Cannot find employee for this appointment. Cannot make appointment");
                apptBookScreenPresenter.onMakeAppointmentCancel();
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            // Any exception during the lookup also closes the panel, the same as a missing
            // employee.
            apptBookScreenPresenter.onMakeAppointmentCancel();
        }
    }

    /**
     * Lists employees scheduled to work on apptDate for the employee picker, or shows the t56
     * message when none remain.
     */
    private void getEmployees() {
        try {
            List<EmployeeBaseModel> employeeBaseModels = employeeScheduler.getWorkingApptEmployees(apptDate,POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());
            // When the unassigned-holder setting is on, holder employees are removed here so they
            // never appear as selectable technicians.
            if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder()){
                employeeBaseModels = RetroStream.getStream(employeeBaseModels)
                        .filter(employeeBaseModel -> !employeeBaseModel.getEmployeeSalon().getIsUnAssignApptHolder())
                        .collect(Collectors.toList());
            }

            if (employeeBaseModels.size() > 0) {
                view.loadEmployees(employeeBaseModels,apptDate, LocalStorage.getIsUseKeyboard(context));
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE,null,context.getString(R.string.t56));
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Clears every selection first, so after any command that refreshes the list, no row stays
     * selected. The row count and the appointment total come from the same wrapper list.
     */
    @Override
    public void refreshList() {
        this.deSelectItems();
        view.refreshMakeApptItemList(appointmentWrapper.getAppointmentServiceModels().size(),mIsNewAppt);
        view.updateItemCount(appointmentBl.getTotalAppointmentCount(appointmentWrapper.getAppointmentServiceModels()));
    }

    private void deSelectItems() {
        try {
            // appointmentBl returns the positions of selected rows. They are used directly as
            // indexes into the same list, so the list must not change between the two calls.
            List<Integer> selectedItems = appointmentBl.getSelectedApptItemIndexes2(appointmentWrapper.getAppointmentServiceModels());
            if (selectedItems.size() > 0) {
                for (int i :
                        selectedItems) {
                    appointmentWrapper.getAppointmentServiceModels().get(i).setIsSelected(false);
                }
            }

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Simulates the cancel button on the view, so the parent runs the same path as a user tap.
     * Errors are only printed.
     */
    public void performCancel(){
        try{
            view.performCancelClick();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as performCancel, for the OK button.
     */
    public void performOk(){
        try{
            view.performOkClick();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The three closes share one try block, so if an earlier close throws, the later ones are
     * skipped and the exception is only printed.
     */
    public final void closeAllSearch() {
        try {
            view.closeSearchMenuItem();
            view.closeSearchCustomer();
            view.closeSearchEmployee();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void closeSearchMenuItem() {
        view.closeSearchMenuItem();
    }

    /**
     * Offset 0 asks FohHelper for the current business day. The result is cast, so the lookup must
     * return a BusinessDayBaseModel.
     */
    public Date getBusinessDate() {
        BusinessDayBaseModel businessDayBaseModel = (BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0);
        return businessDayBaseModel.getBusinessDate();
    }

    @Override
    public void clearData() {
        view.clearData();
    }

    /**
     * Three paths. A new appointment is created on the spot. An existing appointment dated today
     * or later is prepared synchronously. An older one is prepared in a background TinyTask, and
     * only after that does the view open it and the book load.
     */
    private void openAppointment() {
        try {
            appointmentWrapper = new AppointmentWrapper();

            if (mIsNewAppt) {
                appointmentBl.newAppointment(appointmentWrapper, apptDate, apptTime, currentUserInfo);
                // Clears the selected customer, so the following refreshSteps shows step 1 (choose
                // a customer).
                getSearchCustomer(null);
                view.openAppointment(appointmentWrapper,
                        POSApplication.lookupWrapper.getLookupQueueGroup().getQueueGroupModels(),
                        POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels(),
                        isAutoCheckOnlineConfirm);

                refreshSteps();
            }else{
                if (Utilities.isTodayAndFuture(apptDate)) {
                    // Fills the wrapper from the stored appointment, including its selected
                    // customer, which is shown right after the view opens.
                    appointmentBl.prepCurrentAppt(appointmentWrapper, apptDate, currentAppointmentId,currentUserInfo);
                    view.openAppointment(appointmentWrapper,
                            POSApplication.lookupWrapper.getLookupQueueGroup().getQueueGroupModels(),
                            POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels(),
                            isAutoCheckOnlineConfirm);

                    setCustomerForAppointment(appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer());
                    refreshSteps();
                }else{
                    // getDialog returns null, so no progress dialog appears while the past
                    // appointment is prepared.
                    TinyTask.perform(() -> prepAppointmentTask())
                            .whenDone(new IDoThis<Boolean>() {
                                @Override
                                public GifDialog getDialog() {
                                    return null;
                                }

                                @Override
                                public void onFail(Exception e) {
                                    // On failure the view is never handed the wrapper, and the
                                    // book for that day is not loaded.
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                }

                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    view.openAppointment(appointmentWrapper,
                                            POSApplication.lookupWrapper.getLookupQueueGroup().getQueueGroupModels(),
                                            POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels(),
                                            isAutoCheckOnlineConfirm);
                                    setCustomerForAppointment(appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer());
                                    refreshSteps();
                                    // onAttachView skips loadAppointments for past existing
                                    // appointments, so it runs here once the wrapper has its date.
                                    loadAppointments(userId);
                                }
                            }).go();
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Body of the background task for past appointments. The true result exists only to give
     * TinyTask a value; failures reach onFail as exceptions.
     */
    Boolean prepAppointmentTask() throws IllegalAccessException, InstantiationException {
        appointmentBl.prepCurrentAppt(appointmentWrapper,apptDate,currentAppointmentId,currentUserInfo);
        return true;
    }

    private void setCustomerForAppointment(SharedCustomerBaseModel customerBaseModel) {
        getSearchCustomer(customerBaseModel);
    }

    /**
     * Runs one save command. Before that, it closes all searches and copies the header fields the
     * user edited on the view into the wrapper's info DTO.
     */
    public void saveAppointment(AppointmentType appointmentType){
        closeAllSearch();
        view.getAppointmentHeaderInfo(appointmentWrapper.getAppointmentInfoDto());

        // A held-on-list save goes to the unassign command only while the unassigned-holder
        // setting is on. In every other case, appointmentType is passed to SaveApptNewCmd.
        if (appointmentType.equals(AppointmentType.HELD_ON_LIST) && POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder()){
            MakeApptNew makeApt = new MakeApptNew(view,this,context);
            Invoker.run(new SaveUnAssignApptNewCmd(
                    makeApt,
                    mIsNewAppt,appointmentWrapper,defaultApptDto
            ));
        }else{
            MakeApptNew makeApt = new MakeApptNew(view,this,context);
            Invoker.run(new SaveApptNewCmd(
                    makeApt,
                    mIsNewAppt,appointmentType,appointmentWrapper,defaultApptDto
            ));
        }
    }

    public final boolean isGroupAppointment() {
        return appointmentWrapper.getAppointmentInfoDto().getIsGroupAppt();
    }

    public final boolean getIsStep2Done() {
        return this.isStep2Done;
    }

    /**
     * Changes only the date used for later employee lookups. The wrapper's own appointment date is
     * not touched.
     */
    public void setAppointmentDate(Date date){
        this.apptDate = date;
    }

    /**
     * Draws the book for the wrapper's appointment date for one employee. Business hours come back
     * through ParmOut holders, and the call returns true when they can be determined. When it
     * returns false, nothing is drawn.
     */
    public final void loadAppointments(String userId) {
        try {
            if (!TextUtils.isEmpty(userId))
                this.userId = userId;

            //setting business hours
            ParmOut<Boolean> isBusinessOpen = new ParmOut<>();
            ParmOut<Date> businessHourBeginTime = new ParmOut<>();
            ParmOut<Date> businessHourEndTime = new ParmOut<>();
            if (POSApplication.lookupWrapper.getLookUpCompany().getBusinessHours(appointmentWrapper.getAppointmentInfoDto().getAppointmentDate(),
                    isBusinessOpen,
                    businessHourBeginTime,
                    businessHourEndTime)){
                view.setBusinessHours(
                        businessHourBeginTime.getValue(),
                        businessHourEndTime.getValue(),
                        POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getTimeInterval());

                // The lambda uses the parameter userId, which shadows the field. Only employees
                // whose id equals the argument go into the book's column list.
                List<EmployeeBaseModel> employeeBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(employeeBaseModel -> employeeBaseModel.getId().equals(userId))
                        .collect(Collectors.toList());



                List<AppointmentServiceModel> appointmentServiceModels = appointmentServiceBl.getTodayAppointments(appointmentWrapper.getAppointmentInfoDto().getAppointmentDate());

                //filter prior
                ParmOut<Date> priorDate = new ParmOut<>();
                // When the date is earlier than the rule allows, the appointments are dropped and
                // a toast shows the cutoff date as MM/dd/yyyy. The employee header is then not
                // sorted or loaded.
                if (!ruleBl.isAllowViewApptPriorDate(appointmentWrapper.getAppointmentInfoDto().getAppointmentDate(),priorDate)){
                    appointmentServiceModels = new ArrayList<>();
                    ToastService.postToastMessage(String.format("%s %s",context.getString(R.string.t381), DateUtils.format(priorDate.getValue(), "MM/dd/yyyy", Locale.US)));
                }else{
                    employeeScheduler.sortEmployees(employeeBaseModels
                            , appointmentWrapper.getAppointmentInfoDto().getAppointmentDate()
                            , POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsSortTechByOrder()
                            , POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());

                    view.loadEmployeesForBook(employeeBaseModels,
                            POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getShowEmployeesOnBook(),
                            POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseEmpColorForApptHeader(),
                            POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
                }

                // With the combine-service setting on, SetupData merges the rows before they are
                // drawn.
                appointmentServiceModels = SetupData.getAppointmentData(appointmentServiceModels,POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsCombineService());
                view.loadAppointments(appointmentWrapper.getAppointmentInfoDto().getAppointmentDate(),
                        appointmentServiceModels,
                        employeeBaseModels,
                        POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getBusinessHour(),
                        POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsCombineService());

                // The day is marked closed when the business is shut or the employee filter
                // matched nobody.
                if (!isBusinessOpen.getValue() || employeeBaseModels.size() ==0){
                    view.setBusinessClose(businessHourBeginTime.getValue(), businessHourEndTime.getValue());
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Step choice. New appointment with no customer: step 1. New appointment with a customer but
     * step 2 not done: step 2. Any other case: step 3. Only step 3 refreshes the item list and
     * enables the unassign menu. An existing appointment always shows step 3.
     */
    public final void refreshSteps() {
        try{
            if (mIsNewAppt){
                if (appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer() != null){
                    if (isStep2Done){
                        view.showSteps(3);
                        refreshList();
                        apptBookScreenPresenter.showUnAssignMenu(true, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
                    }else{
                        view.showSteps(2);
                        apptBookScreenPresenter.showUnAssignMenu(false, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
                    }
                }else{
                    view.showSteps(1);
                    apptBookScreenPresenter.showUnAssignMenu(false, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
                }
            }else{
                view.showSteps(3);
                refreshList();
                apptBookScreenPresenter.showUnAssignMenu(true, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Writes straight into the wrapper's info DTO. This is the value isGroupAppointment returns
     * later.
     */
    public final void setIsGroupAppointment(boolean isGroupAppointment) {
        appointmentWrapper.getAppointmentInfoDto().setIsGroupAppt(isGroupAppointment);
    }

    public final void setStep2Done() {
        isStep2Done = true;
    }

    /**
     * Stores the day as an MM/dd/yyyy string and the full date as begin time. Item times are
     * recomputed only when the list has rows. An empty list keeps just the header change.
     */
    public final void changeApptTime(Date date) {
        try {
            appointmentWrapper.getAppointmentInfoDto().setAppointmentDate(DateUtils.formatDate(date, "MM/dd/yyyy", Locale.US));
            appointmentWrapper.getAppointmentInfoDto().setBeginTime(date);
            if (appointmentWrapper.getAppointmentServiceModels().size() > 0){
                appointmentBl.resetApptTime(appointmentWrapper);
                refreshList();
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Same steps as changeApptTime but uses appointmentBl.resetApptTimeForEachItem to recompute
     * the item times.
     */
    public final void changeApptTimeForEachItem(Date date) {
        try {
            appointmentWrapper.getAppointmentInfoDto().setAppointmentDate(DateUtils.formatDate(date, "MM/dd/yyyy", Locale.US));
            appointmentWrapper.getAppointmentInfoDto().setBeginTime(date);
            if (appointmentWrapper.getAppointmentServiceModels().size() > 0){
                appointmentBl.resetApptTimeForEachItem(appointmentWrapper);
                refreshList();
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Same steps as changeApptTime but uses resetGroupApptTime for group appointments.
     */
    public final void changeGroupApptTime(Date date) {
        try {
            appointmentWrapper.getAppointmentInfoDto().setAppointmentDate(DateUtils.formatDate(date, "MM/dd/yyyy", Locale.US));
            appointmentWrapper.getAppointmentInfoDto().setBeginTime(date);
            if (appointmentWrapper.getAppointmentServiceModels().size() > 0) {
                appointmentBl.resetGroupApptTime(appointmentWrapper);
                refreshList();
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Does nothing on an empty list. Otherwise it removes index size-1 through the same command as
     * removeItem.
     */
    public final void removeLastItem() {
        if (appointmentWrapper.getAppointmentServiceModels().size() > 0)
            removeItem(appointmentWrapper.getAppointmentServiceModels().size() - 1);
    }

    public final void setBeginTimeFromFirstItem() {
        if (appointmentWrapper.getAppointmentServiceModels().size() > 0) {
            // The first row's start time number is read as epoch milliseconds by new Date(long).
            // That time becomes the header begin time and is shown on the view.
            Date beginTime = new Date(appointmentWrapper.getAppointmentServiceModels().get(0).getServiceStartTimeNum());
            appointmentWrapper.getAppointmentInfoDto().setBeginTime(beginTime);
            view.setBeginTime(beginTime);
        }
    }

    /**
     * Opens the customer form with no id and the typed text. The toolbar follows whether the
     * detail view actually became visible.
     */
    public final void onNewCustomerClick(String newCustomer) {
        view.showNewCustomerFragment("",newCustomer,isViewPhoneEmail);
        if (view.isCustomerDetailVisible()){
            apptBookScreenPresenter.toggleMenu(ApptBookScreenActivity.ShowAppointmentToolbarType.SHOW_CUSTOMER_DETAILS);
        }else{
            apptBookScreenPresenter.toggleMenu(ApptBookScreenActivity.ShowAppointmentToolbarType.SHOW_MAKE_APPT);
        }

    }

    /**
     * Stores the customer even when it is null, which clears the selection. Only a non-null
     * customer is shown on the view.
     */
    public final void getSearchCustomer(SharedCustomerBaseModel customerBaseModel) {
        appointmentWrapper.getAppointmentInfoDto().setSelectedCustomer(customerBaseModel);

        if (customerBaseModel != null) {
            view.showCustomerInfo(customerBaseModel,isViewPhoneEmail);
        }
    }

    public SharedCustomerBaseModel getSelectedCustomer() {
        return appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer();
    }

    @Override
    public void setBeginTime(Date date){
        view.setBeginTime(date);
    }

    /**
     * Two-level back. With the customer detail open, only that child closes and the steps are
     * redrawn. Otherwise the panel closes, first releasing the lock when the appointment already
     * has an id.
     */
    public void onCancelClick() {
        //check if is show customer then return to the appt screen
        if (view.isCustomerDetailVisible()) {
            view.closeCurrentChildFragment();
            refreshSteps();
        } else{
            if (appointmentWrapper.getAppointmentInfoDto() != null) {
                if (!TextUtils.isEmpty(appointmentWrapper.getAppointmentInfoDto().getAppointmentId())) {
                    // The panel closes whether the unlock succeeds or fails; both callbacks close
                    // searches and cancel.
                    TinyTask.perform(() -> unLockAppointmentTask())
                            .whenDone(new IDoThis<Boolean>() {
                                @Override
                                public GifDialog getDialog() {
                                    return null;
                                }

                                @Override
                                public void onFail(Exception e) {
                                    closeAllSearch();
                                    apptBookScreenPresenter.onMakeAppointmentCancel();
                                }

                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    closeAllSearch();
                                    apptBookScreenPresenter.onMakeAppointmentCancel();
                                }
                            }).go();
                } else {
                    apptBookScreenPresenter.onMakeAppointmentCancel();
                }
            }else{
                apptBookScreenPresenter.onMakeAppointmentCancel();
            }
        }
    }

    /**
     * Background body of the unlock. The lock is released for this station's number from the
     * profile.
     */
    Boolean unLockAppointmentTask() {
        dbService.unLockAppointment(appointmentWrapper.getAppointmentInfoDto().getAppointmentId(), POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
        return true;
    }

    @Override
    public void onMakeAppointmentOk() {
        apptBookScreenPresenter.onMakeAppointmentOk();
    }

    @Override
    public void closeCurrentChildFragment(){
        view.closeCurrentChildFragment();
    }

    @Override
    public void closeKeyboard(){
        view.closeKeyboard();
    }

    /**
     * Opens a decimal keypad starting at 0.0. OK parses the text with Double.parseDouble and adds
     * the pending product at that price. Cancel does nothing.
     */
    @Override
    public void showRequestPriceFragment() {
        view.showKeypad(KeyPadType.DECIMAL,
                0.0,
                "Enter Price",
                true,
                new DialogKeyPad.IDialogKeyPadCallback() {
                    @Override
                    public void onCancelClicked() {

                    }

                    @Override
                    public void onOkClicked(String value) {
                        addAppointmentItemWithPrice(Double.parseDouble(value));
                    }
                });
    }

    /**
     * Adds the pending product stored in mSaveProductInfoDto at the entered price. Nothing happens
     * if the view has no item info.
     */
    private void addAppointmentItemWithPrice(double price) {
        AppointmentItemInfoDto appointmentItemInfoDto = view.getAppointmentItemInfo();

        if (appointmentItemInfoDto != null) {
            AddItemsNew additm = new AddItemsNew(view, this, context);
            Invoker.run(new AddItemWithPriceNewCmd(
                    additm,
                    mSaveProductInfoDto,
                    price,
                    appointmentItemInfoDto,
                    appointmentWrapper
            ));
        }

    }

    @Override
    public void setSaveProductInfo(SaveProductInfoDto saveProductInfoDto) {
        this.mSaveProductInfoDto = saveProductInfoDto;
    }

    /**
     * Offers only working employees (looked up for the presenter's apptDate field) who qualify for
     * at least one selected product. The setting chooses whether qualification comes from
     * per-product allowed employee ids or from shared queue groups.
     */
    @Override
    public void showSelectEmployeeFragment(final Date apptDate, final boolean isPrefEmployee, final ProductDto productDto) {
        try {

            List<EmployeeBaseModel> employeeBaseModels = new ArrayList<>();
            List<String> employeesId = new ArrayList<>();

            List<EmployeeBaseModel> allEmployees = employeeScheduler.getWorkingApptEmployees(this.apptDate,POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());

            if (allEmployees.size() > 0){
                if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getIsUseEmployeeForQualifyItem()){
                    for (final EmployeeBaseModel employeeBaseModel : allEmployees) {
                        for(ProductBaseModel productBaseModel : productDto.getSelectProducts()){
                            // A product with an empty id admits every working employee. The
                            // duplicate check still keeps each employee in the list only once.
                            if (!TextUtils.isEmpty(productBaseModel.getId())){
                                if (productBaseModel.getProductSalon().getAllowedEmployees().contains(employeeBaseModel.getId())){
                                    if (!employeesId.contains(employeeBaseModel.getId())){
                                        employeeBaseModels.add(employeeBaseModel);
                                        employeesId.add(employeeBaseModel.getId());
                                        // Leaves the product loop once the employee is added.
                                        // Example: with products P1 allowing [E1] and P2 allowing
                                        // [E1], E1 is added on P1 and P2 is never checked.
                                        break;
                                    }
                                }
                            }else{
                                if (!employeesId.contains(employeeBaseModel.getId())){
                                    employeeBaseModels.add(employeeBaseModel);
                                    employeesId.add(employeeBaseModel.getId());
                                    break;
                                }
                            }
                        }
                    }
                }else{
                    for (final EmployeeBaseModel employeeBaseModel : allEmployees) {
                        //we need technician id so we can select appoint the right technician
                        List<EmployeeQueueGroupBaseModel> userGroups = POSApplication.lookupWrapper.getLookUpEmployeeQueueGroup().getQueueGroupByUserId(employeeBaseModel.getId());
                        for (ProductBaseModel productBaseModel : productDto.getSelectProducts()) {
                            if (!TextUtils.isEmpty(productBaseModel.getId())){
                                for (EmployeeQueueGroupBaseModel employeeQueueGroupModel : userGroups) {
                                    if (productBaseModel.getProductSalon().getAllowedQueueGroupId().contains(employeeQueueGroupModel.getQueueGroupId())) {
                                        //make sure no duplicate employees
                                        if (!employeesId.contains(employeeBaseModel.getId())){
                                            employeeBaseModels.add(employeeBaseModel);
                                            employeesId.add(employeeBaseModel.getId());
                                            // This break exits only the group loop. The product
                                            // loop goes on, but employeesId stops the same
                                            // employee from being added twice.
                                            break;
                                        }
                                    }
                                }

                            }else{
                                if (!employeesId.contains(employeeBaseModel.getId())){
                                    employeeBaseModels.add(employeeBaseModel);
                                    employeesId.add(employeeBaseModel.getId());
                                    break;
                                }
                            }
                        }
                    }
                }

                // The dialog shows the qualified employees for apptDate. The picked row returns to
                // selectEmployeeFromList with the same list and product.
                List<SelectItem> employees = DialogHelper.getEmployeeForAppointment(employeeBaseModels,this.apptDate);
                view.showSelectList(
                        "Select Employee",
                        employees,
                        selectItem -> selectEmployeeFromList(employeeBaseModels, productDto, isPrefEmployee, selectItem)
                );
            }else{
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE,null,context.getString(R.string.t56));
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }

    }

    /**
     * Finds the picked employee by matching the row tag against employee ids. When no id matches,
     * nothing happens. The error text returned by onChangeSelectEmployeeClick is not shown here.
     */
    void selectEmployeeFromList(List<EmployeeBaseModel> list, ProductDto productDto, boolean isPrefEmployee, SelectItem selectItem) {
        try {
            List<EmployeeBaseModel> employeeBaseModels = RetroStream.getStream(list)
                    .filter(employeeBaseModel -> employeeBaseModel.getId().equals(selectItem.getTag()))
                    .collect(Collectors.toList());

            if (employeeBaseModels.size() > 0){
                onChangeSelectEmployeeClick(employeeBaseModels.get(0), productDto, isPrefEmployee);
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Assigns the employee to the selected product when allowed and returns an empty string.
     * Otherwise it returns message t54 (allowed-employee mode) or t55 (queue-group mode). An
     * exception shows an error and still returns empty.
     */
    private String onChangeSelectEmployeeClick(EmployeeBaseModel employeeBaseModel, ProductDto productDto,boolean isPrefEmployee) {
        String errorMessage = "";

        try{
            // With services allowed for everyone, no qualification check is made, and the
            // employee's default queue group is used.
            if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getApptSetting().getIsApptServiceAllowForAll()){
                onSelectEmployeeClick(employeeBaseModel,isPrefEmployee,employeeBaseModel.getEmployeeSalon().getDefaultQueueGroupId(),productDto);
                // Runs after the command, so the picked employee becomes currentUserInfo for the
                // next items added.
                getCurrentUserInfoForGroupId(employeeBaseModel.getId());
            }else{
                if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getIsUseEmployeeForQualifyItem()){
                    boolean found = false;
                    for(ProductBaseModel productBaseModel : productDto.getSelectProducts()) {
                        if (!TextUtils.isEmpty(productBaseModel.getId())) {
                            if (productBaseModel.getProductSalon().getAllowedEmployees().contains(employeeBaseModel.getId())) {
                                onSelectEmployeeClick(employeeBaseModel,isPrefEmployee,employeeBaseModel.getEmployeeSalon().getDefaultQueueGroupId(),productDto);
                                getCurrentUserInfoForGroupId(employeeBaseModel.getId());
                                found = true;
                                break;
                            }
                        }else{
                            onSelectEmployeeClick(employeeBaseModel,isPrefEmployee,employeeBaseModel.getEmployeeSalon().getDefaultQueueGroupId(),productDto);
                            getCurrentUserInfoForGroupId(employeeBaseModel.getId());
                            found = true;
                            break;
                        }
                    }
                    if (!found){
                        errorMessage = context.getString(R.string.t54);
                    }
                }else{
                    //we need technician id so we can select appoint the right technician
                    List<EmployeeQueueGroupBaseModel> userGroups = POSApplication.lookupWrapper.getLookUpEmployeeQueueGroup().getQueueGroupByUserId(employeeBaseModel.getId());
                    boolean found = false;
                    // Groups form the outer loop and products the inner loop. The first group that
                    // any selected product allows is the queue group given to the command.
                    for (EmployeeQueueGroupBaseModel employeeQueueGroupModel : userGroups) {
                        for (ProductBaseModel productBaseModel : productDto.getSelectProducts()) {
                            if (!TextUtils.isEmpty(productBaseModel.getId())) {
                                if (productBaseModel.getProductSalon().getAllowedQueueGroupId().contains(employeeQueueGroupModel.getQueueGroupId())) {
                                    onSelectEmployeeClick(employeeBaseModel,isPrefEmployee,employeeQueueGroupModel.getQueueGroupId(),productDto);
                                    getCurrentUserInfoForGroupId(employeeBaseModel.getId());
                                    found = true;
                                    break;
                                }
                            }else{
                                onSelectEmployeeClick(employeeBaseModel,isPrefEmployee,employeeQueueGroupModel.getQueueGroupId(),productDto);
                                getCurrentUserInfoForGroupId(employeeBaseModel.getId());
                                found = true;
                                break;
                            }
                        }
                        // Carries the inner break out of the group loop, so the command runs at
                        // most once.
                        if (found){
                            break;
                        }
                    }
                    if (!found){
                        errorMessage = context.getString(R.string.t55);
                    }
                }
            }
        }catch (Exception e){
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
        return errorMessage;
    }

    /**
     * Builds and runs the service employee-assignment command with the chosen queue group. Nothing
     * happens when the view has no item info.
     */
    private void onSelectEmployeeClick(EmployeeBaseModel employeeBaseModel,boolean isPrefEmployee,String queueGroup,ProductDto productDto){
        AppointmentItemInfoDto appointmentItemInfoDto = view.getAppointmentItemInfo();

        if (appointmentItemInfoDto != null) {
            AddItemsNew additm = new AddItemsNew(view, this, context);
            Invoker.run(new SelectEmployeeForServiceNewCmd(
                    additm,
                    employeeBaseModel,
                    isPrefEmployee,
                    queueGroup,
                    productDto,
                    appointmentItemInfoDto,
                    appointmentWrapper
            ));
        }

    }

    /**
     * A null entry adds a no-service item for the current booking employee. Category headers are
     * ignored. A service is added only when its duration is non-zero, and a package has no
     * duration check.
     */
    public void onMenuItemClick(MenuSearchDto menuSearchDto) {
        try {
            if (menuSearchDto == null){
                AppointmentItemInfoDto appointmentItemInfoDto = view.getAppointmentItemInfo();

                if (appointmentItemInfoDto != null) {
                    AddItemsNew additm = new AddItemsNew(view, this, context);
                    Invoker.run(new AddNoServiceNewCmd(
                            additm,
                            currentUserInfo.getId(),
                            appointmentItemInfoDto,
                            appointmentWrapper
                            ));
                }

            }else if (!menuSearchDto.getIsCategoy()){
                // The product is looked up again by category id and menu item id, so a stale
                // search entry gives null and the refresh message below.
                ProductBaseModel productBaseModel = POSApplication.lookupWrapper.getLookUpMainMenu().getProductItem(menuSearchDto.getCategoryId(), menuSearchDto.getMenuItemId());
                if (productBaseModel != null) {
                    // Only the two types the search list keeps are handled. Any other menu item
                    // type does nothing.
                    switch (productBaseModel.getProductSalon().getMenuItemType()) {
                        case SERVICE:
                            if (productBaseModel.getProductSalon().getServiceDuration() != 0) {
                                AppointmentItemInfoDto appointmentItemInfoDto = view.getAppointmentItemInfo();

                                if (appointmentItemInfoDto != null) {
                                    AddItemsNew additm = new AddItemsNew(view, this, context);
                                    Invoker.run(new AddServiceNewCmd(
                                            additm,
                                            productBaseModel,
                                            menuSearchDto.getCategoryId(),
                                            currentUserInfo.getId(),
                                            currentUserDefaultQueueGroupId,
                                            appointmentItemInfoDto,
                                            appointmentWrapper
                                            ));
                                }

                            } else {
                                // A service with zero duration cannot be booked; message t53 is
                                // shown and no item is added.
                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t53));
                            }
                            break;
                        case SERVICE_PACKAGE:
                            AppointmentItemInfoDto appointmentItemInfoDto = view.getAppointmentItemInfo();

                            if (appointmentItemInfoDto != null) {
                                AddItemsNew additm = new AddItemsNew(view, this, context);
                                Invoker.run(new AddServicePackageNewCmd(
                                        additm,
                                        productBaseModel,
                                        menuSearchDto.getCategoryId(),
                                        currentUserInfo.getId(),
                                        currentUserDefaultQueueGroupId,
                                        appointmentItemInfoDto,
                                        appointmentWrapper
                                        ));
                            }

                            break;
                    }
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot find this item. Please refresh and try again");
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * The notes go to the command together with the wrapper. This presenter does not check or trim
     * them.
     */
    public final void addNotes(String notes) {
        AddApptMiscNew addApptMisc = new AddApptMiscNew(view, this, context);
        Invoker.run(new AddNotesNewCmd(
                addApptMisc,
                notes,
                appointmentWrapper
        ));
    }

    /**
     * Does nothing on an empty list. Otherwise it opens the duration change for the last row.
     */
    public final void changeLastItemDuration() {
        if (appointmentWrapper.getAppointmentServiceModels().size() > 0)
            changeDuration(appointmentWrapper.getAppointmentServiceModels().size() - 1);
    }

    /**
     * The index is passed to the command as given, with no range check in this method.
     */
    public final void changeDuration(int index) {
        AddApptMiscNew addApptMisc = new AddApptMiscNew(view, this, context);
        Invoker.run(new ChangeDurationNewCmd(
                addApptMisc,
                index,
                appointmentWrapper
        ));
    }

    /**
     * The index is passed to RemoveItemNewCmd as given. Callers such as removeLastItem make sure
     * it is in range.
     */
    public final void removeItem(int index) {
        AddApptMiscNew addApptMisc = new AddApptMiscNew(view, this, context);
        Invoker.run(new RemoveItemNewCmd(
                addApptMisc,
                index,
                appointmentWrapper
        ));
    }

    /**
     * The last row's index is fixed before the picker opens. Only the time pad is shown, and the
     * picked time goes to that row through ChangeItemTimeNewCmd.
     */
    public final void changeLastItemTime(FragmentManager fm) {
        if (appointmentWrapper.getAppointmentServiceModels().size() > 0){
            final int index = appointmentWrapper.getAppointmentServiceModels().size() - 1;
            BsDateTimePicker dtp = new BsDateTimePicker(fm, new BsDateTimePicker.IDateTimePickerCallback() {
                @Override
                public void onSelectDate(Date date) {

                }

                @Override
                public void onSelectTime(Date date) {
                    AddApptMiscNew addApptMisc = new AddApptMiscNew(view, MakeAppointmentNewPresenter.this, context);
                    Invoker.run(new ChangeItemTimeNewCmd(
                            addApptMisc,
                            index,
                            date,
                            appointmentWrapper
                    ));
                }
            });
            dtp.showTimeNumberPad();
        }
    }

    /**
     * Time picker answer for one list item: the picked time becomes that item's start time.
     */
    public class ChangeTimeCallback implements BsDateTimePicker.IDateTimePickerCallback {
        /**
         * Fixed when the picker opens, so the callback always edits the row that was chosen then.
         */
        private final int index;

        public ChangeTimeCallback(int index) {
            this.index = index;
        }

        @Override
        public void onSelectDate(Date date) {

        }

        @Override
        public void onSelectTime(Date date) {
            AddApptMiscNew addApptMisc = new AddApptMiscNew(view, MakeAppointmentNewPresenter.this, context);
            Invoker.run(new ChangeItemTimeNewCmd(
                    addApptMisc,
                    index,
                    date,
                    appointmentWrapper
            ));
        }
    }

    /**
     * With no row selected, the employee becomes the booking employee for future items. With rows
     * selected, it is checked against their products and assigned to them, and on failure a
     * message offers the employee list instead.
     */
    public final void changeEmployee(final EmployeeBaseModel employeeBaseModel) {

        try{
            List<AppointmentServiceModel> appointmentServiceModels = RetroStream.getStream(appointmentWrapper.getAppointmentServiceModels())
                    .filter(serviceModel -> Boolean.TRUE.equals(serviceModel.getIsSelected()))
                    .collect(Collectors.toList());

            if (appointmentServiceModels.size() == 0){
                //set the user
                userId = employeeBaseModel.getId();
                getCurrentUserInfoForGroupId(employeeBaseModel.getId());
            }else{
                final List<AppointmentServiceModel> finalAppointmentServiceModels = appointmentServiceModels;
                final ProductDto productDto = new ProductDto();
                List<ProductBaseModel> productBaseModels = new ArrayList<>();
                for(AppointmentServiceModel appointmentServiceModel : appointmentServiceModels){
                    // Rows whose menu item is no longer in the menu are skipped, so ProductDto may
                    // hold fewer products than there are selected rows.
                    ProductBaseModel productBaseModel = POSApplication.lookupWrapper.getLookUpMainMenu().getProductItem(appointmentServiceModel.getMenuItemId());
                    if (productBaseModel != null){
                        productBaseModels.add(productBaseModel);
                    }
                }
                productDto.setSelectProducts(productBaseModels);
                // The empty category id and zero price show that this ProductDto only carries
                // products for the qualification checks.
                productDto.setCategoryId("");
                productDto.setPrice(0.0);

                // false means the change is not marked as a preferred-employee choice.
                String errorMessage = onChangeSelectEmployeeClick(employeeBaseModel,productDto, false);
                if (!TextUtils.isEmpty(errorMessage)){
                    view.showMessageWithCallback(
                            UiUtilities.DialogTitleType.MESSAGE,
                            errorMessage,
                            false,
                            true,
                            new BsMessage.IBsMessageCallback() {
                        @Override
                        public void onOkClicked() {
                            // The first selected row's appointment date number is read as epoch
                            // milliseconds and passed on when the employee list reopens.
                            Date apptDate = new Date(finalAppointmentServiceModels.get(0).getAppointmentDateNum());
                            showSelectEmployeeFragment(apptDate,false,productDto);
                        }

                        @Override
                        public void onCancelClicked() {

                        }
                    });
                }
            }
        }catch (Exception e){
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public final void closeSearchCustomer() {
        view.closeSearchCustomer();
    }

    public final void closeSearchEmployee() {
        view.closeSearchEmployee();
    }

    /**
     * Opens the form for the selected customer's id, or shows the t51 message when no customer is
     * chosen yet.
     */
    public final void showCustomerDetail() {
        if (appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer() != null) {
            view.showNewCustomerFragment(appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer().getId(),"",isViewPhoneEmail);
            if (view.isCustomerDetailVisible()) {
                apptBookScreenPresenter.toggleMenu(ApptBookScreenActivity.ShowAppointmentToolbarType.SHOW_CUSTOMER_DETAILS);
            } else {
                apptBookScreenPresenter.toggleMenu(ApptBookScreenActivity.ShowAppointmentToolbarType.SHOW_MAKE_APPT);
            }
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t51));
        }
    }

    public final void showMakeApptMenu() {
        apptBookScreenPresenter.toggleMenu(ApptBookScreenActivity.ShowAppointmentToolbarType.SHOW_MAKE_APPT);
    }

    /**
     * The parent reads the customer form. A customer with an id is saved directly. A new customer
     * is first checked against stored customers with the same cell phone, and the user may use the
     * existing record instead.
     */
    public final void saveCustomerInfo() {
        SharedCustomerBaseModel customerBaseModel = apptBookScreenPresenter.saveCustomerInfo();

        if (customerBaseModel != null) {
            if (!TextUtils.isEmpty(customerBaseModel.getId())){
                doSaveCustomerInfo(customerBaseModel);
            }else{
                // Stored customers with a null cell phone never match, so a new customer with no
                // phone always goes straight to saving.
                List<SharedCustomerBaseModel> customers = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels())
                        .filter(customer -> customer.getCellPhone() != null && customer.getCellPhone().equals(customerBaseModel.getCellPhone()))
                        .collect(Collectors.toList());

                if (customers.size() ==0 ){
                    doSaveCustomerInfo(customerBaseModel);
                }else{
                    final List<SharedCustomerBaseModel> finalCustomers = customers;
                    // Only the first match is named, in upper case. OK selects that stored
                    // customer and does not save the new one.
                    view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE,
                            String.format("This customer already exist with the following name\n\n%s %s\n\nDo you want to continue", finalCustomers.get(0).getFirstName().toUpperCase(), finalCustomers.get(0).getLastName().toUpperCase()), true, true,
                            new BsMessage.IBsMessageCallback() {
                                @Override
                                public void onCancelClicked() {

                                }

                                @Override
                                public void onOkClicked() {
                                    //assign current customer
                                    getSearchCustomer(finalCustomers.get(0));
                                    refreshSteps();
                                    view.closeCurrentChildFragment();
                                }
                            });
                }
            }
        }
    }

    /**
     * Runs the save in the background behind a "Processing" dialog. A null result (validation
     * message or nothing to save) leaves the form open with no selection change.
     */
    private void doSaveCustomerInfo(SharedCustomerBaseModel customerBaseModel) {
        TinyTask.perform(() -> saveCustomerInfoTask(customerBaseModel))
                .whenDone(new IDoThis<SharedCustomerBaseModel>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context, "Processing");
                    }

                    @Override
                    public void onFail(Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(SharedCustomerBaseModel customerBaseModel) {
                        if (customerBaseModel != null) {
                            //assign current customer
                            getSearchCustomer(customerBaseModel);
                            refreshSteps();
                            view.closeCurrentChildFragment();
                        }
                    }
                }).go();
    }

    /**
     * JobSaveCustomer validates and prepares the save jobs. An empty message means valid. The jobs
     * are then sent in one batch and the resulting customer is returned.
     */
    private SharedCustomerBaseModel saveCustomerInfoTask(SharedCustomerBaseModel customerBaseModel) {
        JobSaveCustomer jobSaveCustomer = new JobSaveCustomer();
        String outputMessage = jobSaveCustomer.onSaveCustomerClick(context, customerBaseModel);
        if (TextUtils.isEmpty(outputMessage)) {
            List<Object> list = jobSaveCustomer.getJobList();
            // A valid form with no jobs also returns null, so the caller changes nothing.
            if (list.size() > 0) {
                // The batch is tagged with the lookup channel and the app's uid.
                dbService.saveBatchAsync(list, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                return jobSaveCustomer.getmCustomer();
            }
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, outputMessage);
        }
        return null;
    }

    /**
     * Checks this presenter makes inline: a service or service-package menu item, an employee who
     * is not the unassigned holder, an employee with the given id.
     */
    /**
     * Static entry to the customer save that the presenter runs in the background.
     */
    public static SharedCustomerBaseModel loadCustomerTask(MakeAppointmentNewPresenter presenter, SharedCustomerBaseModel customerBaseModel) {
        // Goes straight to the private save task, with the same null results and messages.
        return presenter.saveCustomerInfoTask(customerBaseModel);
    }

    public static boolean isServiceMenuItem(MenuSearchDto menuSearchDto) {
        // The same two-type test that loadMenuItemSearch applies in its filter.
        return menuSearchDto.getMenuItemType().equals(MenuItemType.SERVICE) || menuSearchDto.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE);
    }

    public static boolean isNotUnAssignHolder(EmployeeBaseModel employeeBaseModel) {
        // The same test getEmployees uses to drop holder employees when the unassigned-holder
        // setting is on.
        return !employeeBaseModel.getEmployeeSalon().getIsUnAssignApptHolder();
    }

    public static boolean matchesEmployeeId(String userId, EmployeeBaseModel employeeBaseModel) {
        // The id comes first in the arguments. The employee's id is the receiver of equals, so a
        // null userId simply does not match.
        return employeeBaseModel.getId().equals(userId);
    }

    /**
     * The check saveCustomerInfo makes inline: a stored customer with the same cell phone.
     */
    public static boolean matchesCellPhone(SharedCustomerBaseModel customerBaseModel, SharedCustomerBaseModel customer) {
        // The stored customer's phone is the receiver of equals, so two null phones do not count
        // as a match.
        return customer.getCellPhone() != null && customer.getCellPhone().equals(customerBaseModel.getCellPhone());
    }
}
