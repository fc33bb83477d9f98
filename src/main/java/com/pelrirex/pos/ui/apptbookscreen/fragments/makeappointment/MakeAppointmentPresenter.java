/*
 * Drives the make-appointment screen: it opens a new or existing appointment, edits its item list
 * and header, handles the customer, and saves. attachView is the entry point: it resolves the
 * employee for userId and, only if one is found, builds the shared AppointmentWrapper through
 * appointmentBl. Most item edits wrap the view, this presenter and the context in an AddItemsNew,
 * AddApptMiscNew or MakeApptNew, then pass a command holding appointmentWrapper to Invoker.run.
 * Many methods dereference appointmentWrapper without a null check, so they must run only after
 * openAppointment has set it. Customer data, toolbar state and item counts go out through the
 * CallBackListener owned by the parent screen.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.bl.lookup.ModelComparator;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentType;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.JobSaveCustomer;
import com.pelrirex.pos.model.KitBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.AppointmentItemInfoDto;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.model.dto.ProductDto;
import com.pelrirex.pos.model.dto.SaveProductInfoDto;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.Invoker;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenActivity;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.IMakeAppointment;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew.AddApptMiscNew;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew.AddKitNewCmd;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew.AddNotesNewCmd;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew.ChangeDurationNewCmd;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.addapptmiscnew.RemoveItemNewCmd;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew.AddItemWithPriceNewCmd;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew.AddItemsNew;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew.AddServiceNewCmd;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew.AddServicePackageNewCmd;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew.SelectEmployeeForServiceNewCmd;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.makeapptnew.MakeApptNew;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.makeapptnew.SaveApptNewCmd;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.makeapptnew.SaveUnAssignApptNewCmd;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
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
 * Screen state lives in the fields; the appointment wrapper is rebuilt on each openAppointment
 * call, and the other context comes from the constructor.
 */
public class MakeAppointmentPresenter extends PFTiPresenter implements IMakeAppointment {
    @Inject
    public DBService dbService;
    @Inject
    public AppointmentBl appointmentBl;

    private MakeAppointmentView view;
    private final CallBackListener apptBookScreenPresenter;
    private final Context context;
    private final String currentAppointmentId;
    private final Date apptTime;
    private final String userId;
    /**
     * Set only in openAppointment; null until attachView finds the employee and opens the
     * appointment.
     */
    private AppointmentWrapper appointmentWrapper;
    /**
     * Copy of the employee found for userId; its id is passed to the add-service commands as the
     * item's employee.
     */
    private UserInfoBaseModel currentUserInfo;
    /**
     * Taken from the parent after the appointment opens, then passed unchanged to both save
     * commands.
     */
    private UserInfoBaseModel defaultApptDto;
    private String currentUserDefaultQueueGroupId;
    /**
     * Last product info set through setSaveProductInfo; used by addItemWithPrice and may still be
     * null there.
     */
    private SaveProductInfoDto mSaveProductInfoDto;
    /**
     * Assigned only in the constructor, where it becomes true when the appointment id is null or
     * empty; it selects new-versus-existing in openAppointment and saveAppointment.
     */
    private boolean mIsNewAppt;
    private final boolean isAutoCheckOnlineConfirm;
    private Date apptDate;
    private final boolean isViewPhoneEmail;

    /**
     * Contract the parent appointment-book presenter fulfils for this screen: closing it, customer
     * search and selection, toolbar mode, item counts and the typed price.
     */
    public interface CallBackListener {
        void onMakeAppointmentOk();
        void onMakeAppointmentCancel();
        void setCustomerSearchActive(boolean isActive);
        void updateItemCount(List<AppointmentServiceModel> appointmentServiceModels);
        double getEnterPrice();
        SharedCustomerBaseModel saveCustomerInfo();
        void closeAllSearch();
        SharedCustomerBaseModel getSelectedCustomer();
        void setSelectedCustomerData(SharedCustomerBaseModel customer);
        void toggleMenu(ApptBookScreenActivity.ShowAppointmentToolbarType toolbarType);
        UserInfoBaseModel getDefaultApptDto();
    }
    
    public MakeAppointmentPresenter(ApptBookScreenPresenter apptBookScreenPresenter, Context context, String currentAppointmentId,
                                    String userId, Date apptDate, Date apptTime, boolean isViewPhoneEmail, boolean isAutoCheckOnlineConfirm) {
        // Registers with the parent before any field is set; the field assignment that follows
        // compiles only because ApptBookScreenPresenter implements CallBackListener.
        apptBookScreenPresenter.setMakeAppointmentPresenter(this);
        this.apptBookScreenPresenter = apptBookScreenPresenter;
        this.context = context;
        this.currentAppointmentId = currentAppointmentId;
        this.apptDate = apptDate;
        this.apptTime = apptTime;
        this.isViewPhoneEmail = isViewPhoneEmail;
        this.userId = userId;
        this.isAutoCheckOnlineConfirm = isAutoCheckOnlineConfirm;

        if (TextUtils.isEmpty(currentAppointmentId)) {
            mIsNewAppt = true;
        }
        // Injection fills dbService and appointmentBl; it runs last, so neither is available
        // earlier in the constructor.
        POSApplication.ServicesComponent.inject(this);
    }

    public final void setCustomerSearchActive(boolean x) {
        if (apptBookScreenPresenter != null) apptBookScreenPresenter.setCustomerSearchActive(x);
    }

    public final void closeAllSearch() {
        if (apptBookScreenPresenter != null) apptBookScreenPresenter.closeAllSearch();
    }

    public final void removeLastItem() {
        // An empty list is a no-op; with 3 items this removes position 2 through the same command
        // as removeItemAt.
        if (appointmentWrapper.getAppointmentServiceModels().size() > 0) {
            removeItemAt(appointmentWrapper.getAppointmentServiceModels().size() - 1);
        }
    }

    public final void changeItemDuration(int position) {
        // A fresh AddApptMiscNew is built on each call, so the command always sees the current
        // view and wrapper.
        AddApptMiscNew addEditAppointmentMiscItem = new AddApptMiscNew(this.view, this, this.context);
        Invoker.run(new ChangeDurationNewCmd(addEditAppointmentMiscItem, position, appointmentWrapper));
    }

    public final void removeItemAt(int position) {
        AddApptMiscNew addEditAppointmentMiscItem = new AddApptMiscNew(this.view, this, this.context);
        Invoker.run(new RemoveItemNewCmd(addEditAppointmentMiscItem, position, appointmentWrapper));
    }

    public final void showCustomerHistory() {
        // Customer history needs a selected customer; without one, a message is shown and the
        // toolbar stays as it is.
        SharedCustomerBaseModel customerDto = apptBookScreenPresenter.getSelectedCustomer();
        if (customerDto != null) {
            this.view.showCustomerHistoryFragment(customerDto.getId());
            apptBookScreenPresenter.toggleMenu(ApptBookScreenActivity.ShowAppointmentToolbarType.HIDE_ALL);
        } else {
            this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t52));
        }
    }
    
    public final void showNewCustomerForSelected() {
        SharedCustomerBaseModel customerDto = apptBookScreenPresenter.getSelectedCustomer();
        if (customerDto != null) {
            this.view.showNewCustomerFragment(customerDto.getId(), "", isViewPhoneEmail);
            // The toolbar mode follows which panel is visible once the customer form has been
            // shown.
            if (this.view.isCustomerDetailVisible())
                apptBookScreenPresenter.toggleMenu(ApptBookScreenActivity.ShowAppointmentToolbarType.SHOW_CUSTOMER_DETAILS);
            else
                apptBookScreenPresenter.toggleMenu(ApptBookScreenActivity.ShowAppointmentToolbarType.SHOW_MAKE_APPT);
        } else {
            this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t51));
        }
    }

    public final void addNotes(String note) {
        AddApptMiscNew addEditAppointmentMiscItem = new AddApptMiscNew(this.view, this, this.context);
        Invoker.run(new AddNotesNewCmd(addEditAppointmentMiscItem, note, appointmentWrapper));
    }

    public final void addItemWithPrice() {
        // The price comes from the parent's price entry; the command runs only when the view can
        // supply item info for the new line.
        double enterPrice = apptBookScreenPresenter.getEnterPrice();
        AppointmentItemInfoDto mAppointInfoItemDto = this.view.getAppointmentItemInfo();
        if (mAppointInfoItemDto != null) {
            AddItemsNew addEditAppointmentItem = new AddItemsNew(this.view, this, this.context);
            Invoker.run(new AddItemWithPriceNewCmd(addEditAppointmentItem, mSaveProductInfoDto, enterPrice, mAppointInfoItemDto, appointmentWrapper));
        }
    }

    public final void addKit(String kitId) {
        AddApptMiscNew addEditAppointmentMiscItem = new AddApptMiscNew(this.view, this, this.context);
        Invoker.run(new AddKitNewCmd(addEditAppointmentMiscItem, kitId, appointmentWrapper));
    }

    public final void showMakeApptToolbar() {
        apptBookScreenPresenter.toggleMenu(ApptBookScreenActivity.ShowAppointmentToolbarType.SHOW_MAKE_APPT);
    }

    public final void setGroupAppt(boolean x) {
        // Requires an open appointment; appointmentWrapper and its info DTO are dereferenced
        // directly.
        appointmentWrapper.getAppointmentInfoDto().setIsGroupAppt(x);
    }

    public final void setGroupApptTime(Date date) {
        // Stores the date both as a US-locale "MM/dd/yyyy" string and as the begin time; items are
        // re-timed only when the list is not empty.
        try {
            appointmentWrapper.getAppointmentInfoDto().setAppointmentDate(DateUtils.formatDate(date, "MM/dd/yyyy", Locale.US));
            appointmentWrapper.getAppointmentInfoDto().setBeginTime(date);
            if (appointmentWrapper.getAppointmentServiceModels().size() > 0) {
                // Group variant of the reset; the two methods below differ only in which
                // appointmentBl reset they call.
                appointmentBl.resetGroupApptTime(appointmentWrapper);
                refreshList();
            }
        } catch (Exception x) {
            // Any failure, including a null wrapper, is shown as an error dialog rather than
            // thrown.
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, x.getStackTrace(), x.getMessage());
        }
    }

    public final void setAppointmentDateForEachItem(Date date) {
        // Same steps as setGroupApptTime, but each item is re-timed through
        // resetApptTimeForEachItem.
        try {
            appointmentWrapper.getAppointmentInfoDto().setAppointmentDate(DateUtils.formatDate(date, "MM/dd/yyyy", Locale.US));
            appointmentWrapper.getAppointmentInfoDto().setBeginTime(date);
            if (appointmentWrapper.getAppointmentServiceModels().size() > 0) {
                appointmentBl.resetApptTimeForEachItem(appointmentWrapper);
                refreshList();
            }
        } catch (Exception x) {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, x.getStackTrace(), x.getMessage());
        }
    }

    public final void setAppointmentDateAndReset(Date date) {
        // Same steps again, with resetApptTime as the item reset.
        try {
            appointmentWrapper.getAppointmentInfoDto().setAppointmentDate(DateUtils.formatDate(date, "MM/dd/yyyy", Locale.US));
            appointmentWrapper.getAppointmentInfoDto().setBeginTime(date);
            if (appointmentWrapper.getAppointmentServiceModels().size() > 0) {
                appointmentBl.resetApptTime(appointmentWrapper);
                refreshList();
            }
        } catch (Exception x) {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, x.getStackTrace(), x.getMessage());
        }
    }

    public final void syncBeginTime() {
        // The first item's numeric start time is read as epoch milliseconds; for example, a value
        // of 0 gives 1 January 1970 UTC. It becomes both the header begin time and the view's
        // time, and an empty list changes nothing.
        if (appointmentWrapper.getAppointmentServiceModels().size() > 0) {
            Date newTime = new Date(appointmentWrapper.getAppointmentServiceModels().get(0).getServiceStartTimeNum().longValue());
            appointmentWrapper.getAppointmentInfoDto().setBeginTime(newTime);
            this.view.setBeginTime(newTime);
        }
    }
//region Appointment Details Screen

    public void onCancelClick() {
        // When the customer detail panel is open, cancel only closes that panel and re-enables
        // customer search; the appointment itself stays open.
        if (!this.view.isCustomerDetailVisible()) {
            if (appointmentWrapper.getAppointmentInfoDto() != null) {
                // Only a saved appointment, one with a non-empty id, is unlocked first; new
                // appointments close at once.
                if (!TextUtils.isEmpty(appointmentWrapper.getAppointmentInfoDto().getAppointmentId())) {
                    TinyTask.perform(this::unlockAppointment).whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context, context.getString(R.string.t50));
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            apptBookScreenPresenter.onMakeAppointmentCancel();
                        }

                        @Override
                        public void onFail(Exception e) {
                            apptBookScreenPresenter.onMakeAppointmentCancel();
                        }
                    }).go();
                } else {
                    apptBookScreenPresenter.onMakeAppointmentCancel();
                }
            } else {
                apptBookScreenPresenter.onMakeAppointmentCancel();
            }
        } else {
            this.view.closeCurrentChildFragment();
            this.view.closeKeyboard();
            setCustomerSearchActive(true);
        }
    }
    
    @Override
    public void refreshList() {
        // Selections are cleared before the view redraws, so the refreshed list shows no item as
        // selected.
        deSelectItems();
        this.view.refreshMakeApptItemList(appointmentWrapper.getAppointmentServiceModels().size());
        // The parent gets the full item list so its own count stays in step with this screen.
        apptBookScreenPresenter.updateItemCount(appointmentWrapper.getAppointmentServiceModels());
    }
//endregion

//region Appointment areaDetail Actions

    public void editCustomer(String customerId) {
        // An empty id shows the same no-customer message that showNewCustomerForSelected uses.
        if (!TextUtils.isEmpty(customerId)) {
            this.view.showNewCustomerFragment(customerId, "", isViewPhoneEmail);
            if (this.view.isCustomerDetailVisible())
                apptBookScreenPresenter.toggleMenu(ApptBookScreenActivity.ShowAppointmentToolbarType.SHOW_CUSTOMER_DETAILS);
            else
                apptBookScreenPresenter.toggleMenu(ApptBookScreenActivity.ShowAppointmentToolbarType.SHOW_MAKE_APPT);
        } else {
            this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t51));
        }
    }

     public void onNewCustomerClick(String newCustomerName) {
         // An empty id with a typed name opens the customer form for a new customer pre-filled
         // with that name.
         this.view.showNewCustomerFragment("", newCustomerName, isViewPhoneEmail);
         if (this.view.isCustomerDetailVisible())
            apptBookScreenPresenter.toggleMenu(ApptBookScreenActivity.ShowAppointmentToolbarType.SHOW_CUSTOMER_DETAILS);
         else
             apptBookScreenPresenter.toggleMenu(ApptBookScreenActivity.ShowAppointmentToolbarType.SHOW_MAKE_APPT);
    }
    
    public final boolean isGroupAppt() {
        return appointmentWrapper.getAppointmentInfoDto().getIsGroupAppt();
    }

    public Date getBusinessDate () {
        // Reads the business day at index 0 from the shared lookup and casts it to
        // BusinessDayBaseModel.
        return ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate();
    }

    public double getItemCount() {
        // The only item reader that guards a null wrapper, returning 0.0 before an appointment is
        // opened.
        AppointmentWrapper appointmentWrapper = this.appointmentWrapper;
        if (appointmentWrapper != null) {
            return appointmentBl.getTotalAppointmentCount(appointmentWrapper.getAppointmentServiceModels());
        }
        return 0.0;
    }
//endregion

//region menuGridItem Event

    public void onMenuItemClick(ProductBaseModel productDto, String menuItemTag) {
        try {
            // Only SERVICE and SERVICE_PACKAGE items are added; any other menu item type is
            // ignored.
            switch (productDto.getProductSalon().getMenuItemType()) {
                case SERVICE:
                    // A service with a duration of 0 is refused with a message, since it could not
                    // take up time on the book.
                    if(productDto.getProductSalon().getServiceDuration() != 0) {
                        AppointmentItemInfoDto mAppointInfoItemDto = this.view.getAppointmentItemInfo();
                        if (mAppointInfoItemDto != null) {
                            AddItemsNew addEditAppointmentItem = new AddItemsNew(this.view, this, this.context);
                            // Requires currentUserInfo; the employee id and default queue group id
                            // become the new item's defaults.
                            Invoker.run(new AddServiceNewCmd(addEditAppointmentItem, productDto, menuItemTag, currentUserInfo.getId(), currentUserDefaultQueueGroupId, mAppointInfoItemDto, appointmentWrapper));
                        }
                    }else{
                        this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t53));
                    }
                    break;
                case SERVICE_PACKAGE:
                    // Packages skip the duration check that single services get.
                    AppointmentItemInfoDto mAppointInfoItemDto1 = this.view.getAppointmentItemInfo();
                    if (mAppointInfoItemDto1 != null) {
                        AddItemsNew addEditAppointmentItem1 = new AddItemsNew(this.view, this, this.context);
                        Invoker.run(new AddServicePackageNewCmd(addEditAppointmentItem1, productDto, menuItemTag, currentUserInfo.getId(), currentUserDefaultQueueGroupId, mAppointInfoItemDto1, appointmentWrapper));
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    public void onSelectEmployeeClick(EmployeeBaseModel selectedEmployee, boolean isAnyEmployee, String sortType, ProductDto productDto) {
        // Nothing happens when the view has no item info; otherwise the chosen employee, or the
        // any-employee flag, goes to the selection command.
        AppointmentItemInfoDto mAppointInfoItemDto = this.view.getAppointmentItemInfo();
        if (mAppointInfoItemDto != null) {
            AddItemsNew addEditAppointmentItem = new AddItemsNew(this.view, this, this.context);
            Invoker.run(new SelectEmployeeForServiceNewCmd(addEditAppointmentItem, selectedEmployee, isAnyEmployee, sortType, productDto, mAppointInfoItemDto, appointmentWrapper));
        }
    }

    private void deSelectItems() {

        try {
            // appointmentBl supplies the indexes of the selected items; each index is used
            // directly as a position in the same list.
            List<Integer> selectedCheckListItemIndexes_1 = appointmentBl.getSelectedApptItemIndexes2(appointmentWrapper.getAppointmentServiceModels());
            if (selectedCheckListItemIndexes_1.size() > 0)
                for (int x : selectedCheckListItemIndexes_1) {
                    AppointmentServiceModel itemToUnselect = appointmentWrapper.getAppointmentServiceModels().get(x);
                    itemToUnselect.setIsSelected(false);
                }
        } catch (Exception ex) {
            // Shown as an error dialog rather than thrown, so a refresh still goes ahead after a
            // failed deselect.
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }


    public final void showSelectEmployeeForSelected(List<AppointmentServiceModel> selectedItems) {
        try {
            // Builds a lookup ProductDto listing the main-menu product of each selected item, for
            // the employee picker.
            ProductDto productDto = new ProductDto();
            ArrayList<ProductBaseModel> services = new ArrayList<>();
            for (AppointmentServiceModel item : selectedItems) {
                ProductBaseModel productDto_1 = POSApplication.lookupWrapper.getLookUpMainMenu().getProductItem(item.getMenuItemId());
                // Items whose menu id is not in the main menu are skipped, so the list can be
                // shorter than the selection.
                if (productDto_1 != null)
                services.add(productDto_1);
            }

            productDto.setSelectProducts(services);
            // Empty category and zero price are set on the lookup DTO, alongside the selected
            // products.
            productDto.setCategoryId("");
            productDto.setPrice(0.0);
            this.view.showSelectEmployeeFragment(appointmentWrapper.getAppointmentInfoDto().getAppointmentDate(), false,  productDto);
        } catch (Exception ex) {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

//endregion

//region Presenter Life Cycle

    @Override
    public final void attachView(@NonNull TiView view) {
        // The view is cast first because the setup below calls MakeAppointmentView methods; a
        // different TiView type throws ClassCastException before super.attachView runs.
        this.view = (MakeAppointmentView)view;
        super.attachView(view);
        try {
            this.view.initialize();
            this.view.loadMainMenuFragment((PFTiPresenter) apptBookScreenPresenter);
            // Must run before openAppointment, which needs currentUserInfo; if no employee is
            // found the appointment is never opened and appointmentWrapper stays null.
            getCurrentUserInfoForGroupId();
            if (currentUserInfo != null) {
                openAppointment();
            }
            // Read after opening, so it is available to saveAppointment but not to the opening
            // steps.
            defaultApptDto = apptBookScreenPresenter.getDefaultApptDto();

        } catch (Exception e) {
            // Setup failures are only printed; the screen stays attached in whatever state it
            // reached.
            e.printStackTrace();
        }
    }

    //endregion

//region Private Functions


    private void getCurrentUserInfoForGroupId() {
        try {
            // Looks up the employee by the userId passed to the constructor; this employee owns
            // the appointment being made.
            EmployeeBaseModel employeeDto = POSApplication.lookupWrapper.getLookUpEmployee().getItem(userId);
            if (employeeDto != null) {
                currentUserInfo = new UserInfoBaseModel();
                currentUserInfo.setId(employeeDto.getId());
                currentUserInfo.setFirstName(employeeDto.getFirstName());
                currentUserInfo.setLastName(employeeDto.getLastName());
                currentUserInfo.setNickName(employeeDto.getNickName());
                // The employee's default queue group is kept apart for the add-service commands.
                currentUserDefaultQueueGroupId = employeeDto.getEmployeeSalon().getDefaultQueueGroupId();
            } else {
                // A missing employee or any lookup error closes the screen through the parent
                // after the message.
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot find employee for this appointment. Cannot make appointment");
                apptBookScreenPresenter.onMakeAppointmentCancel();
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            apptBookScreenPresenter.onMakeAppointmentCancel();
        }
    }

    private void openAppointment() {
        try {
            // Each call replaces the wrapper, so commands built earlier keep a reference to the
            // old one.
            appointmentWrapper = new AppointmentWrapper();
            if (mIsNewAppt) {
                // For a new appointment the customer search opens empty before the view shows the
                // appointment.
                appointmentBl.newAppointment(appointmentWrapper, apptDate, apptTime, currentUserInfo);
                setCustomerForAppointment(null);
                view.openAppointment(appointmentWrapper, POSApplication.lookupWrapper.getLookupQueueGroup().getQueueGroupModels(), POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels(), isAutoCheckOnlineConfirm);
            } else {
                // Existing appointments dated today or later are prepared on the calling thread;
                // only past dates go through TinyTask.
                if (Utilities.isTodayAndFuture(apptDate)) {
                    appointmentBl.prepCurrentAppt(appointmentWrapper, apptDate, currentAppointmentId, currentUserInfo);
                            view.openAppointment(appointmentWrapper, POSApplication.lookupWrapper.getLookupQueueGroup().getQueueGroupModels(), POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels(), isAutoCheckOnlineConfirm);
                            // Here the customer is set after the view opens, since it comes from
                            // the prepared appointment info.
                            setCustomerForAppointment(appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer());
                } else {
                    // Past appointments are prepared in the background
                    TinyTask.perform(this::prepCurrentAppt).whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context);
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            view.openAppointment(appointmentWrapper, POSApplication.lookupWrapper.getLookupQueueGroup().getQueueGroupModels(), POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels(), isAutoCheckOnlineConfirm);
                            setCustomerForAppointment(appointmentWrapper.getAppointmentInfoDto().getSelectedCustomer());
                        }

                        @Override
                        public void onFail(Exception e) {
                            // If a past appointment fails to prepare, only an error is shown; the
                            // screen stays open without the appointment displayed.
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    }).go();
                }
            }
        } catch (Exception ex) {
             this.view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    private void getNoShowCancels(String customerId) {
        // An unknown customer id shows nothing, leaving the no-show and cancel display as it was.
        SharedCustomerBaseModel customerInfo = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(customerId);
        if(customerInfo != null){
            int noShowCount = customerInfo.getApptNoShowCount();
            int cancelCount = customerInfo.getApptCancelCount();
            String note = customerInfo.getNotes();
            this.view.showNoShowCancels(noShowCount, cancelCount, note);
        }
    }

    private void setCustomerForAppointment(SharedCustomerBaseModel customer) {
        // A null customer still reaches loadKitFormula, with an empty list.
        List<String> customerKit = new ArrayList<>();
        if (customer == null) {
            getSearchCustomer(null);
        } else {
            getSearchCustomer(customer);
            getNoShowCancels(customer.getId());
            customerKit = getCustomerKit(customer);
        }
        view.loadKitFormula(customerKit);
    }

    private void getSearchCustomer(SharedCustomerBaseModel customer) {
        // The search fragment receives the parent presenter, so picking a customer there goes to
        // the parent, not to this class.
        this.view.loadSearchCustomerFragment((PFTiPresenter) apptBookScreenPresenter, customer, isViewPhoneEmail);
    }

    private List<String> getCustomerKit(SharedCustomerBaseModel customer) {
        // Null customer or no kits gives an empty list; names are sorted with the shared
        // ModelComparator.
        List<String> kitLists = new ArrayList<>();
        if(customer != null) {
            for (KitBaseModel kitItem : customer.getKits()) {
                kitLists.add(kitItem.getKitName());
            }
        }
        Collections.sort(kitLists, new ModelComparator(29));
        return kitLists;
    }

    /**
     * Returns true so TinyTask gets a Boolean result; exceptions from appointmentBl propagate to
     * the task's failure path.
     */
    Boolean prepCurrentAppt() throws IllegalAccessException, InstantiationException {
        appointmentBl.prepCurrentAppt(appointmentWrapper, apptDate, currentAppointmentId, currentUserInfo);
        return true;
    }

    Boolean unlockAppointment() {
        // The unlock is sent with this station's number from the profile lookup along with the
        // appointment id.
        dbService.unLockAppointment(
                appointmentWrapper.getAppointmentInfoDto().getAppointmentId(),
                POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
        return true;
    }

    public final void saveCustomerInfo() {
        // The parent builds the customer from its form; a null result means nothing is saved.
        SharedCustomerBaseModel customerSave = apptBookScreenPresenter.saveCustomerInfo();
        if (customerSave != null) {
            TinyTask.perform(() -> saveCustomerInfo(customerSave)).whenDone(new IDoThis<SharedCustomerBaseModel>() {
                @Override
                public GifDialog getDialog() {
                    return AsyncDialog.createDialog(context, "Processing");
                }

                @Override
                public void onFail(Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }

                @Override
                public void onSuccess(SharedCustomerBaseModel savedCustomer) {
                    // A null result, from a validation message or an empty job list, leaves the
                    // form open with no further change.
                    if (savedCustomer != null) {
                        apptBookScreenPresenter.setSelectedCustomerData(savedCustomer);
                        setCustomerSearchActive(true);
                        view.closeCurrentChildFragment();
                        // No-show data and kits are refreshed from the customer object that was
                        // submitted, not from the returned one.
                        getNoShowCancels(customerSave.getId());
                        List<String> customerKit = getCustomerKit(customerSave);
                        view.loadKitFormula(customerKit);
                    }
                }
            }).go();
        }
    }

    private SharedCustomerBaseModel saveCustomerInfo(SharedCustomerBaseModel customerSave) {
        JobSaveCustomer mJobSaveCustomer = new JobSaveCustomer();
        // An empty message means the customer passed validation; any other message is shown and
        // null is returned.
        String msg = mJobSaveCustomer.onSaveCustomerClick(context, customerSave);
        if (TextUtils.isEmpty(msg)) {
            List<Object> jobList = mJobSaveCustomer.getJobList();
            // Jobs are handed to saveBatchAsync with the lookup channel and app uid; the job's
            // customer is returned even though the batch is asynchronous.
            if (jobList.size() > 0) {
                dbService.saveBatchAsync(jobList, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                return mJobSaveCustomer.getmCustomer();
            }
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, msg);
        }
        return null;
    }

    @Override
    public void setSaveProductInfo(SaveProductInfoDto currentProductItem) {
        // Kept for the next addItemWithPrice call; nothing here clears it.
        mSaveProductInfoDto = currentProductItem;
    }

    @Override
    public void closeCurrentChildFragment() {
        this.view.closeCurrentChildFragment();
    }

    @Override
    public void closeKeyboard() {
        this.view.closeKeyboard();
    }

    @Override
    public void showRequestPriceFragment() {
        // The price screen swaps the toolbar and turns customer search off while it is open.
        this.view.showRequestPriceFragment();
        apptBookScreenPresenter.toggleMenu(ApptBookScreenActivity.ShowAppointmentToolbarType.REQUEST_PRICE);
        apptBookScreenPresenter.setCustomerSearchActive(false);
    }

    @Override
    public void showSelectEmployeeFragment(Date date, boolean hideCustomerBar, ProductDto productDto) {
        this.view.showSelectEmployeeFragment(apptDate, hideCustomerBar, productDto);
    }
    
    @Override
    public void clearData() {
        this.view.clearData();
    }

    @Override
    public void setBeginTime(Date date) {
        this.view.setBeginTime(date);
    }

    public void setTicketCustomerInfo(SharedCustomerBaseModel shareCustomerDto) {
        List<String> customerKit = new ArrayList<>();
        // No customer resets the display to zero no-shows, zero cancels and an empty note, and
        // empties the kit list.
        if (shareCustomerDto == null) {
            this.view.showNoShowCancels(0, 0, "");
        } else {
            getNoShowCancels(shareCustomerDto.getId());
            customerKit = getCustomerKit(shareCustomerDto);
        }

        view.loadKitFormula(customerKit);
    }
    //endregion

    //region Toolbar Menu Actions

    @Override
    public void onMakeAppointmentOk() {
        apptBookScreenPresenter.onMakeAppointmentOk();
    }

    public void performCancel() {
        try {
            // Triggers the view's own cancel handling; a failure is printed and ignored.
            this.view.performCancelClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void performOk() {
        try {
            // Same as performCancel for the OK action.
            this.view.performOkClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveAppointment(AppointmentType appointmentType) {
        // Saves only while the menu fragment is visible; otherwise the call does nothing.
        if (view.isMenuFragmentVisible()) {
            // The header fields are copied into the info DTO and the parent's selected customer is
            // attached before either save command is built.
            view.getAppointmentHeaderInfo(appointmentWrapper.getAppointmentInfoDto());

            appointmentWrapper.getAppointmentInfoDto().setSelectedCustomer(apptBookScreenPresenter.getSelectedCustomer());
            // A held-on-list appointment uses the unassign save when the company's appointment
            // setting enables the unassign holder; that command receives no appointment type.
            if(appointmentType.equals(AppointmentType.HELD_ON_LIST) && LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getApptSetting().getIsUseUnAssignHolder()){
                MakeApptNew addEditAppt = new MakeApptNew(this.view, this, this.context);
                Invoker.run(new SaveUnAssignApptNewCmd(addEditAppt, mIsNewAppt, appointmentWrapper, defaultApptDto));
            }else {
                MakeApptNew addEditAppt = new MakeApptNew(this.view, this, this.context);
                Invoker.run(new SaveApptNewCmd(addEditAppt, mIsNewAppt, appointmentType, appointmentWrapper, defaultApptDto));
            }
        }
    }

//endregion

    public void setAppointmentDate(Date apptDate) {
        // Changes the date used by later openAppointment and prepCurrentAppt calls; the open
        // appointment is not reloaded.
        this.apptDate = apptDate;
    }

    // Accessors for the item time picker callback in this package
    MakeAppointmentView getAppointmentView() {
        // Package-private accessors used by ItemTimePickerCallback; the wrapper is null until an
        // appointment is opened.
        return view;
    }

    Context getPresenterContext() {
        return context;
    }

    AppointmentWrapper getAppointmentWrapper() {
        return appointmentWrapper;
    }

    /**
     * Static entry to the customer save that saveCustomerInfo runs in the background.
     */
    public static SharedCustomerBaseModel loadCustomerTask(MakeAppointmentPresenter presenter, SharedCustomerBaseModel customerSave) {
        // Runs the save on the caller's thread without a dialog or success handling; the return
        // value matches the private method, including null.
        return presenter.saveCustomerInfo(customerSave);
    }
}
