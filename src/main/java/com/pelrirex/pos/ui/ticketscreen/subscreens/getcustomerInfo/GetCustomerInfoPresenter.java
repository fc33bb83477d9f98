/*
 * Drives the ticket step that identifies a customer for a new ticket. When a view attaches, it
 * loads the waiting and in-service list and then asks a signature tablet, over a socket, for a
 * phone number. The reply arrives in receiveInfo. A ten-character number is matched against the
 * waiting list, then against saved salon customers, and if neither matches a new customer is
 * created and saved. Any other length is matched against the last four digits of waiting-list
 * phones. The waiting list loaded at attach time is shared state that every matching method reads.
 * Each successful path ends in one onGetCustomerInfo call on the ticket presenter, where nulls
 * mean no customer is linked.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.getcustomerInfo;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.CustomerBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.InputPhoneFormat;
import com.pelrirex.pos.model.Jobs.JobSaveCustomer;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.SignatureDto;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.sockets.ISocket;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.List;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

import org.apache.commons.lang.StringUtils;

/**
 * Implements ISocket so the socket wrapper can report back to this instance through
 * connectionStatus and receiveInfo.
 */
public class GetCustomerInfoPresenter extends PFTiPresenter implements ISocket {

    /**
     * The four public injected fields are null until the constructor calls the services component,
     * which fills them through the members injector.
     */
    @Inject
    public RuleBl ruleBl;
    @Inject
    public CustomerBl customerBl;
    @Inject
    public DBService dbService;
    @Inject
    public DtoMakerBl dtoMakerBl;
    private GetCustomerInfoView view;
    /**
     * Receives every result of this screen; the constructor takes a FastTicketPresenter, so that
     * type must implement CallBackListener.
     */
    private final CallBackListener ticketPresenter;
    private UserInfoBaseModel ticketUserInfo;
    private final Context context;
    /**
     * Set by showWaitingList and read by all matching filters; it stays null if loading the lookup
     * threw.
     */
    private List<WaitingListBaseModel> waitingListBaseModels;

    public GetCustomerInfoPresenter(FastTicketPresenter fastTicketPresenter, Context context, UserInfoBaseModel
            ticketUserInfo) {
        this.ticketPresenter = fastTicketPresenter;
        this.context = context;
        this.ticketUserInfo = ticketUserInfo;
        // Must run in the constructor, because attachView and all later steps use the injected
        // business objects.
        POSApplication.ServicesComponent.inject(this);
    }

    // Binds the view, then loads the waiting list and starts asking for the customer's phone.
    @Override
    public final void attachView(@NonNull TiView view) {
        // The attached view must implement GetCustomerInfoView, or this cast throws
        // ClassCastException.
        this.view = (GetCustomerInfoView) view;
        super.attachView(view);
        // The list is loaded before the phone request is sent, so that a tablet reply has entries
        // to match against.
        showWaitingList();
        startGetCustomerInfo();
    }

    /**
     * Called by the socket wrapper after startSocket; true sends the phone request, while false
     * shows a message whose OK restarts the whole start sequence and whose cancel leaves the
     * screen as it is.
     */
    @Override
    public void connectionStatus(boolean status) {
        if (status) {
            doGetCustomerPhone();
        } else {
            view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, context.getString(R.string.t444), true, true, new BsMessage.IBsMessageCallback() {
                @Override
                public void onOkClicked() {
                    startGetCustomerInfo();
                }

                @Override
                public void onCancelClicked() {

                }
            });
        }
    }

    /**
     * Clears the selection flag on each selected entry; a null list is skipped, so this is safe to
     * call before loading.
     */
    public void deSelectItems() {
        if (waitingListBaseModels != null)
            RetroStream.getStream(waitingListBaseModels).filter(model -> model.getIsSelected() == true)
                    .forEach(model -> model.setIsSelected(false));
    }

    public void onStatusClick(WaitingListBaseModel model) {
        // Hands the tapped entry to the ticket presenter together with a separate copy of its
        // customer fields.
        ticketPresenter.onGetCustomerInfo(model, getCustomerInfoRec(model));
    }

    /**
     * Copies id, names, phone and email from the entry's nested customer info into a new object,
     * so the caller does not receive the nested instance itself.
     */
    private CustomerInfoBaseModel getCustomerInfoRec(WaitingListBaseModel waitingListBaseModel) {
        CustomerInfoBaseModel customerInfoBaseModel = new CustomerInfoBaseModel();
        customerInfoBaseModel.setId(waitingListBaseModel.getCustomerInfo().getId());
        customerInfoBaseModel.setFirstName(waitingListBaseModel.getCustomerInfo().getFirstName());
        customerInfoBaseModel.setLastName(waitingListBaseModel.getCustomerInfo().getLastName());
        customerInfoBaseModel.setPhone(waitingListBaseModel.getCustomerInfo().getPhone());
        customerInfoBaseModel.setEmail(waitingListBaseModel.getCustomerInfo().getEmail());
        return customerInfoBaseModel;
    }

    /**
     * The shared customer's cell phone fills the phone field; other phone fields of that model are
     * not used.
     */
    private CustomerInfoBaseModel getCustomerInfoRec(SharedCustomerBaseModel customerBaseModel) {
        CustomerInfoBaseModel customerInfoBaseModel = new CustomerInfoBaseModel();
        customerInfoBaseModel.setId(customerBaseModel.getId());
        customerInfoBaseModel.setFirstName(customerBaseModel.getFirstName());
        customerInfoBaseModel.setLastName(customerBaseModel.getLastName());
        customerInfoBaseModel.setPhone(customerBaseModel.getCellPhone());
        customerInfoBaseModel.setEmail(customerBaseModel.getEmail());
        return customerInfoBaseModel;
    }

    private void showWaitingList() {
        try {
            // Any exception is printed and swallowed, which leaves the list unset and the view
            // without a waiting list.
            waitingListBaseModels = POSApplication.lookupWrapper.getLookUpWaitingList().getWaitAndInService();
            //Deselect the items
            deSelectItems();
            view.loadWaitingList(waitingListBaseModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Skips the customer step; a password is asked when the employee needs one or is unknown.
    public void checkSkipCustomerInfo() {
        try {
            EmployeeBaseModel employeeRec = POSApplication.lookupWrapper.getLookUpEmployee().getItem(ticketUserInfo.getId());
            if (employeeRec != null) {
                // The salon setting decides it: when the flag is false, the ticket goes on at once
                // with no customer.
                if (employeeRec.getEmployeeSalon().getIsReqPwdSkipGetCustInfo())
                    doSkipWithPwd();
                else
                    ticketPresenter.onGetCustomerInfo(null, null);
            } else
                doSkipWithPwd();
        } catch (Exception e) {
            // Failures are only printed, so the skip silently does nothing.
            e.printStackTrace();
        }
    }

    private void doSkipWithPwd() {
        // A wrong password gives no feedback and nothing happens; only a key that passes the
        // SKIP_LINK_CUSTOMER rule links no customer, and an exception from the check is shown as
        // an error.
        view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
            @Override
            public void onOkClicked(String key) {
                try {
                    if (ruleBl.isFunctionAllowByPassword(context, key, FunctionAccessConst.SKIP_LINK_CUSTOMER)) {
                        ticketPresenter.onGetCustomerInfo(null, null);
                    }
                } catch (Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }

            @Override
            public void onCancelClicked() {

            }
        });
    }

    private void startGetCustomerInfo() {
        try {
            // The setting comes from the first company record; an empty company list throws and
            // ends in the error message below.
            InputPhoneFormat inputPhoneFormat = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getWaitingListSetting().getInputPhoneFormat();
            String phoneNumberFormat = "XXXX";
            // The mask defaults to four characters, one per last digit, and becomes "XXX-XXX-XXXX"
            // only for the full-number format.
            if (inputPhoneFormat.equals(InputPhoneFormat.FULL_PHONE_NUMBER))
                phoneNumberFormat = "XXX-XXX-XXXX";
            /**
             * Default make phone number as a last four digit.
             */
            view.showPhoneNumber(phoneNumberFormat);
            view.setEnterPhoneText(inputPhoneFormat);
            // When disconnected, the view shows the tablet's IP as reconnecting and startSocket
            // later answers through connectionStatus; when connected, the request is sent at once.
            if (!POSApplication.POSApp.getSocketWrapper().isSocketConnected()) {
                view.updateConnectionStatus(false, true, POSApplication.lookupWrapper.getLookUpProfile().getSignatureTabletIp(context));
                POSApplication.POSApp.getSocketWrapper().startSocket(this);
            } else
                doGetCustomerPhone();
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }


    private void doGetCustomerPhone() {
        // The screen shows the waiting-for-phone state before the request leaves, and the request
        // itself is a SignatureDto with action PHONE, serialized to JSON.
        view.updateScreenStatus(SignatureDto.SignatureAction.ON_PHONE);
        SignatureDto signatureDto = new SignatureDto();
        signatureDto.setSignatureAction(SignatureDto.SignatureAction.PHONE);
        String dtoBase = ModelHelper.modelToJson(signatureDto);
        POSApplication.POSApp.getSocketWrapper().sendMessage(this, dtoBase);
    }

    @Override
    public void receiveInfo(SignatureDto signatureDto) {
        // Only ON_PHONE replies are handled; other actions fall through the switch with no effect.
        switch (signatureDto.getSignatureAction()) {
            case ON_PHONE:
                view.updateScreenStatus(signatureDto.getSignatureAction());
                // An empty phone means the customer gave none, so the ticket continues with no
                // customer linked.
                if (TextUtils.isEmpty(signatureDto.getPhone())) {
                    ticketPresenter.onGetCustomerInfo(null, null);
                    break;
                }
                if (!TextUtils.isEmpty(signatureDto.getPhone())) {
                    // Length alone picks the path: "0123456789" is formatted for display and
                    // matched in full, while "6789", or any length other than ten, is shown as
                    // typed and matched as last digits.
                    if (signatureDto.getPhone().length() == 10) {
                        view.showPhoneNumber(Utilities.formatPhoneNumberToDisplay(signatureDto.getPhone()));
                        processFullPhoneNumber(signatureDto);
                    } else {
                        view.showPhoneNumber(signatureDto.getPhone());
                        processLastFourDigits(signatureDto);
                    }
                    break;
                }
        }
    }

    private void processLastFourDigits(SignatureDto signatureDto) {
        // StringUtils.right returns the last four characters, so input "6789" matches a stored
        // "0123456789"; a null stored phone gives null and never matches.
        List<WaitingListBaseModel> fourDigitsCustomers = RetroStream.getStream(waitingListBaseModels)
                .filter(model -> signatureDto.getPhone().equals(StringUtils.right(model.getCustomerInfo().getPhone(), 4)))
                .collect(Collectors.toList());
        // Several matches open a picker, one match is linked at once, and none shows a message
        // whose OK and cancel both go on with no customer.
        if (fourDigitsCustomers.size() > 0) {
            if (fourDigitsCustomers.size() > 1) {
                List<SelectItem> selectItems = DialogHelper.getCustomer(fourDigitsCustomers);
                view.showSelectList("Select Customer", selectItems, this::onLastFourItemSelected);
            } else {
                ticketPresenter.onGetCustomerInfo(fourDigitsCustomers.get(0), getCustomerInfoRec(fourDigitsCustomers.get(0)));
            }
        } else {
            view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, context.getString(R.string.t443), false, true, new BsMessage.IBsMessageCallback() {
                @Override
                public void onOkClicked() {
                    ticketPresenter.onGetCustomerInfo(null, null);
                }

                @Override
                public void onCancelClicked() {
                    ticketPresenter.onGetCustomerInfo(null, null);
                }
            });
        }
    }

    private void onLastFourItemSelected(SelectItem selectItem) {
        // The chosen item's tag is compared with each entry's id; when no entry matches, only a
        // message is shown and no result is passed on.
        List<WaitingListBaseModel> fourDigitsCustomers = RetroStream.getStream(waitingListBaseModels)
                .filter(model -> model.getId().equals(selectItem.getTag())).collect(Collectors.toList());
        if (fourDigitsCustomers.size() > 0) {
            ticketPresenter.onGetCustomerInfo(fourDigitsCustomers.get(0), getCustomerInfoRec(fourDigitsCustomers.get(0)));
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t442));
        }
    }

    private void processFullPhoneNumber(SignatureDto signatureDto) {
        // Matching uses plain equality, so a stored phone matches only if it holds the same ten
        // characters as the tablet sent, with no formatting.
        List<WaitingListBaseModel> waitingListCustomers = RetroStream.getStream(waitingListBaseModels)
                .filter(model -> signatureDto.getPhone().equals(model.getCustomerInfo().getPhone()))
                .collect(Collectors.toList());
        if (waitingListCustomers.size() > 0) {
            if (waitingListCustomers.size() > 1) {
                List<SelectItem> selectItems = DialogHelper.getCustomer(waitingListCustomers);
                view.showSelectList("Select Customer", selectItems, this::onFullPhoneItemSelected);
            } else {
                ticketPresenter.onGetCustomerInfo(waitingListCustomers.get(0), getCustomerInfoRec(waitingListCustomers.get(0)));
            }
        } else {
            //Check for salon customer
            List<SharedCustomerBaseModel> salonCustomers = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels())
                    .filter(model -> model.getCellPhone() != null && model.getCellPhone().equals(signatureDto.getPhone())).collect(Collectors.toList());
            if (salonCustomers.size() > 0) {
                ticketPresenter.onGetCustomerInfo(null, getCustomerInfoRec(salonCustomers.get(0)));
            } else {
                // The new record carries this station's number, a placeholder first name and the
                // entered phone, and joins the default loyalty program when one exists, otherwise
                // an empty id.
                final SharedCustomerBaseModel newCustomerRec = customerBl.createEmptyCustomer(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
                newCustomerRec.setFirstName(context.getString(R.string.empty_name));
                newCustomerRec.setCellPhone(signatureDto.getPhone());
                //Default Customer add to the loyalty program.
                if (POSApplication.lookupWrapper.getLookUpLoyaltyProgram().getDefaultLoyaltyProgram() != null)
                    newCustomerRec.setLoyaltyProgramId(POSApplication.lookupWrapper.getLookUpLoyaltyProgram().getDefaultLoyaltyProgram().getId());
                else
                    newCustomerRec.setLoyaltyProgramId("");
                //Add jobs to the list
                final TinyTask task = TinyTask.perform(() -> saveNewCustomer(newCustomerRec)).whenDone(new IDoThis<SharedCustomerBaseModel>() {

                    @Override
                    public void onSuccess(SharedCustomerBaseModel customerRec) {
                        // A null result means the save was rejected or produced no jobs, so the
                        // screen stays open with no customer linked.
                        if (customerRec != null) {
                            // The customer lookup is updated first, so a later full-number search
                            // for the same phone finds this customer instead of creating another.
                            SharedCustomerDtoBaseModel newCustomerStr = dtoMakerBl.makeCustomerString(customerRec);
                            POSApplication.lookupWrapper.getLookUpCustomerDto().updateItem(customerRec, newCustomerStr);
                            ticketPresenter.onGetCustomerInfo(null, getCustomerInfoRec(customerRec));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }

                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context, "Adding new customer");
                    }

                });
                // Nothing runs until go is called.
                task.go();
            }
        }
    }

    // Saves the new customer in the background; returns null when nothing was saved.
    public SharedCustomerBaseModel saveNewCustomer(SharedCustomerBaseModel customerRec) {
        JobSaveCustomer jobSaveCustomer = new JobSaveCustomer();
        // An empty error string means the record passed validation; only then are the queued jobs
        // saved as one batch under the lookup channel and the app uid.
        String errorMessage = jobSaveCustomer.onSaveCustomerClick(context, customerRec);
        if (TextUtils.isEmpty(errorMessage)) {
            List<Object> jobList = jobSaveCustomer.getJobList();
            // An empty job list returns null without any message.
            if (jobList.size() > 0) {
                dbService.saveBatchAsync(jobList, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                return jobSaveCustomer.getmCustomer();
            }
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, errorMessage);
        }
        return null;
    }

    /**
     * Works like onLastFourItemSelected, but for the picker opened by a full-number match.
     */
    private void onFullPhoneItemSelected(SelectItem selectItem) {
        List<WaitingListBaseModel> fullPhoneCustomer = RetroStream.getStream(waitingListBaseModels)
                .filter(model -> model.getId().equals(selectItem.getTag())).collect(Collectors.toList());
        if (fullPhoneCustomer.size() > 0) {
            ticketPresenter.onGetCustomerInfo(fullPhoneCustomer.get(0), getCustomerInfoRec(fullPhoneCustomer.get(0)));
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t442));
        }
    }

    /**
     * Both arguments may be null: a waiting entry with info, info alone for salon or new
     * customers, or two nulls when no customer is linked.
     */
    public interface CallBackListener {
        void onGetCustomerInfo(WaitingListBaseModel selectedCustomerInfo, CustomerInfoBaseModel selectedCustomer);
    }

}
