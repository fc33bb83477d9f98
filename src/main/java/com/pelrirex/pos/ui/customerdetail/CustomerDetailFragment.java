/*
 * Shows, edits and validates one customer's profile, and lists that customer's tickets, purchased
 * items, kits, surveys and appointments, acting as the view for a CustomerDetailPresenter. The
 * presenter is built in providePresenter from the values setParm stored, so setParm has to be
 * called before the presenter is created. The presenter then fills the screen through the
 * CustomerDetailView callbacks, such as initialize, loadLoyaltyProgramList, setCustomerData and
 * the list loaders. When the form is saved, getNewCustomerData runs checkInputs and then either
 * builds a new SharedCustomerBaseModel or writes the form into the presenter's selected customer.
 * Views are bound in onCreateView and unbound in onDestroyView, which is why several methods first
 * check that a view is not null.
 */
package com.pelrirex.pos.ui.customerdetail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.FirestoreEntity;
import com.pelrirex.pos.model.KitBaseModel;
import com.pelrirex.pos.model.LoyaltyProgramBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SurveyBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.apptbookscreen.fragments.customerhistory.adapter.CustomerApptAdapter;
import com.pelrirex.pos.ui.customerdetail.adapter.CustomerItemsAdapter;
import com.pelrirex.pos.ui.customerdetail.adapter.CustomerKitAdapter;
import com.pelrirex.pos.ui.customerdetail.adapter.CustomerTicketsAdapter;
import com.pelrirex.pos.ui.customerdetail.adapter.SurveyAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.EnumConverter;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;
import com.pelrirex.pos.view.SpinnerFormat;
import com.santalu.maskedittext.MaskEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression is needed because onViewClicked switches on R.id values, and lint flags
 * resource ids used as case labels.
 */
@SuppressLint("NonConstantResourceId")
public class CustomerDetailFragment extends PFTiFragment<CustomerDetailPresenter, CustomerDetailView>
        implements CustomerDetailView {
    public static final String TAG = "CustomerDetailFragment";
    @BindView(R.id.imgCustomer)
    ImageView imgCustomer;
    @BindView(R.id.tvCustomerView)
    TextView tvCustomerView;
    @BindView(R.id.container_customer_info)
    LinearLayout containerCustomerInfo;
    @BindView(R.id.imgTicket)
    ImageView imgTicket;
    @BindView(R.id.tvTicketView)
    TextView tvTicketView;
    @BindView(R.id.container_customer_ticket)
    LinearLayout containerCustomerTicket;
    /**
     * Shows the customer's roll-up average rating, and is reset to 0 by clearScreen.
     */
    @BindView(R.id.view_rating)
    RatingBar viewRating;
    @BindView(R.id.etFirstLastName)
    EditText etFirstLastName;
    /**
     * checkInputs requires this field to be filled, to be exactly 12 characters long and to match
     * Patterns.PHONE.
     */
    @BindView(R.id.etCellPhone)
    MaskEditText etCellPhone;
    @BindView(R.id.etOtherPhone)
    MaskEditText etOtherPhone;
    @BindView(R.id.etEmail)
    EditText etEmail;
    /**
     * Holds only month and day; checkInputs expects exactly 5 characters, split on "/" by
     * parseDobToSave.
     */
    @BindView(R.id.etDob)
    MaskEditText etDob;
    /**
     * Display-only, like etTotalSpend and etVisitCount, because disableKeyboardForControls removes
     * their key listeners; it shows the points text built in setCustomerData.
     */
    @BindView(R.id.etBalance)
    EditText etBalance;
    @BindView(R.id.etTotalSpend)
    EditText etTotalSpend;
    @BindView(R.id.etVisitCount)
    EditText etVisitCount;
    /**
     * Pressing Enter or Done here, with text present, sends the text to the presenter as a kit
     * lookup through handleKitEditorAction.
     */
    @BindView(R.id.etKit)
    EditText etKit;
    /**
     * Spinner positions match the indices of genderList, so the selected position indexes straight
     * into that array.
     */
    @BindView(R.id.spGender)
    Spinner spGender;
    /**
     * Spinner positions match the indices of loyaltyProgramList, which getNewCustomerData relies
     * on when it maps the selection back to a program name.
     */
    @BindView(R.id.spLoyaltyProgram)
    Spinner spLoyaltyProgram;
    @BindView(R.id.cbSms)
    CheckBox cbSms;
    @BindView(R.id.cbEmail)
    CheckBox cbEmail;
    @BindView(R.id.cbCall)
    CheckBox cbCall;
    @BindView(R.id.cbUnpaid)
    CheckBox cbUnpaid;
    @BindView(R.id.etNotes)
    EditText etNotes;
    @BindView(R.id.rcCustomerKit)
    RecyclerView rcCustomerKit;
    @BindView(R.id.rcCustomerItems)
    RecyclerView rcCustomerItems;
    @BindView(R.id.rcTickets)
    RecyclerView rcTickets;
    /**
     * Receipt text for a ticket; it is cleared whenever the ticket list is replaced.
     */
    @BindView(R.id.tvReceiptContent)
    TextView tvReceiptContent;
    @BindView(R.id.rcReviews)
    RecyclerView rcReviews;
    @BindView(R.id.rcCustomerAppts)
    RecyclerView rcCustomerAppts;
    @BindView(R.id.tvItems)
    TextView tvItems;
    @BindView(R.id.tvReviews)
    TextView tvReviews;
    @BindView(R.id.tvAppoinments)
    TextView tvAppoinments;
    /**
     * getVisibleScreen reads the visibility of this container and of containerReviews to report
     * which tab is showing.
     */
    @BindView(R.id.container_history)
    LinearLayout containerHistory;
    @BindView(R.id.container_reviews)
    LinearLayout containerReviews;
    @BindView(R.id.container_appointments)
    LinearLayout containerAppointments;
    @BindView(R.id.container_kit)
    LinearLayout containerKit;
    @BindView(R.id.container_make_appt_item_list)
    LinearLayout containerMakeApptItemList;
    /**
     * hideSections removes this container and etOtherPhone when details are hidden.
     */
    @BindView(R.id.container_email_dob)
    LinearLayout containerEmailDob;
    @BindView(R.id.container_points)
    LinearLayout containerPoints;
    @BindView(R.id.container_notes)
    LinearLayout containerNotes;
    @BindView(R.id.container_lists)
    LinearLayout containerLists;
    @BindView(R.id.container_rating)
    LinearLayout containerRating;
    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;
    //presenter settings
    private PFTiPresenter parentPresenter;
    /**
     * This field and the four after it are read only in providePresenter, which hands them to the
     * presenter.
     */
    private String customerId;
    private String defaultPhoneNumber;
    private boolean isViewPhoneEmail;
    private boolean isHideDetails;
    private boolean isShowKeyboard;
    /**
     * Filled from the gender array resource in setupGenderList; getGenderIndex and
     * getNewCustomerData read it, so setupGenderList must run first.
     */
    private String[] genderList;
    /**
     * Null until loadLoyaltyProgramList runs, and getLoyaltyIndex reads it; any call that selects
     * a loyalty program therefore needs the list loaded first.
     */
    private String[] loyaltyProgramList;
    /**
     * Set by initialize and used as the spinner selection in loadLoyaltyProgramList and
     * clearScreen.
     */
    private String defaultLoyaltyProgram;
    /**
     * Kept so refreshCustomerKit can notify the adapter that setCustomerKit created last; it stays
     * null until the first setCustomerKit call.
     */
    private CustomerKitAdapter customerKitAdapter;

    /**
     * Checks the fields in a fixed order: cell phone (required), other phone, email and date of
     * birth (each optional). It stops at the first failure, shows that field's message and returns
     * false. Optional fields are checked only when they are not empty.
     */
    private boolean checkInputs() {
        if (TextUtils.isEmpty(etCellPhone.getText())) {
            showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t363));
            return false;
        } else {
            // A cell phone must pass both the 12-character length check and Patterns.PHONE, and
            // either failure shows the same message.
            if (etCellPhone.getText()==null || etCellPhone.getText().toString().length() != 12) {
                showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t85));
                return false;
            } else if (!Patterns.PHONE.matcher(etCellPhone.getText().toString()).matches()) {
                showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t85));
                return false;
            }
            // The other phone goes through the same two checks as the cell phone, but only when
            // something has been typed.
            if (!TextUtils.isEmpty(etOtherPhone.getText())) {
                if (etOtherPhone.getText()==null || etOtherPhone.getText().toString().length() != 12) {
                    showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t86));
                    return false;
                } else if (!Patterns.PHONE.matcher(etOtherPhone.getText().toString()).matches()) {
                    showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t86));
                    return false;
                }
            }
            if (!TextUtils.isEmpty(etEmail.getText())) {
                if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString()).matches()) {
                    showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t87));
                    return false;
                }
            }
            if (!TextUtils.isEmpty(etDob.getText())) {
                // For example, "03/15" has 5 characters and goes on to the month and day check,
                // while "3/15" fails here.
                if (etDob.getText() != null && etDob.getText().length() != 5) {
                    showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t88));
                    return false;
                } else {
                    ParmOut<Integer> month = new ParmOut<>();
                    ParmOut<Integer> day = new ParmOut<>();
                    // With no "/" in the text, parseDobToSave leaves month and day at 0, and
                    // DateUtils.isValidDate decides on those zeros.
                    parseDobToSave(etDob.getText().toString(), month, day);
                    if (!DateUtils.isValidDate(month.getValue(), day.getValue())) {
                        showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t365));
                        return false;
                    }
                }
            }

            return true;
        }
    }

    /**
     * Turns off both the soft keyboard and key input, so these three statistics fields can be
     * focused but not edited.
     */
    private void disableKeyboardForControls() {
        etBalance.setShowSoftInputOnFocus(false);
        etBalance.setKeyListener(null);
        etTotalSpend.setShowSoftInputOnFocus(false);
        etTotalSpend.setKeyListener(null);
        etVisitCount.setShowSoftInputOnFocus(false);
        etVisitCount.setKeyListener(null);
    }

    /**
     * Case-insensitive linear search of genderList, returning 0 (the first entry) when nothing
     * matches, and also when genderName is null, since equalsIgnoreCase(null) is false.
     */
    private int getGenderIndex(String genderName) {
        //gender list
        for (int i = 0; i < genderList.length; i++) {
            if (genderList[i].equalsIgnoreCase(genderName)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same search over loyaltyProgramList, returning 0 on no match or a null name; it needs
     * loadLoyaltyProgramList to have filled the array.
     */
    private int getLoyaltyIndex(String loyaltyProgramName) {
        for (int i = 0; i < loyaltyProgramList.length; i++) {
            if (loyaltyProgramList[i].equalsIgnoreCase(loyaltyProgramName)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Email/DOB and the other phone are set GONE, so they take no space, while points, notes and
     * lists are set INVISIBLE and keep their layout space. The null check skips all of this while
     * views are unbound, and any exception is printed and swallowed.
     */
    private void hideSections(boolean isHide) {
        try {
            if (containerEmailDob != null) {
                if (isHide) {
                    containerEmailDob.setVisibility(View.GONE);
                    containerPoints.setVisibility(View.INVISIBLE);
                    containerNotes.setVisibility(View.INVISIBLE);
                    containerLists.setVisibility(View.INVISIBLE);
                    etOtherPhone.setVisibility(View.GONE);
                } else {
                    containerEmailDob.setVisibility(View.VISIBLE);
                    containerPoints.setVisibility(View.VISIBLE);
                    containerNotes.setVisibility(View.VISIBLE);
                    containerLists.setVisibility(View.VISIBLE);
                    etOtherPhone.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Pipe characters are stripped before the kit text reaches the presenter, in the same way as
     * the name, email and notes fields in getNewCustomerData.
     */
    private void runKitLookup() {
        getPresenter().addKit(Utilities.removePipes(etKit.getText().toString()));
    }

    /**
     * Fires on a hardware Enter key-down or an IME Done action, so one Enter press triggers once
     * rather than again on key-up. Nothing happens when the field is empty. It always returns
     * false, so the editor's default handling of the action still runs.
     */
    private boolean handleKitEditorAction(TextView v, int actionId, KeyEvent event) {
        if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
            if ((etKit.getText() != null) && (!TextUtils.isEmpty(etKit.getText()))) {
                // Hides the keyboard first and then posts the lookup 50 ms later on the view's
                // message queue, so the lookup runs after this callback returns.
                Keyboard.hideForce(getContext(), etKit);
                // run the lookup shortly after the keyboard is hidden
                v.postDelayed(this::runKitLookup, 50);
            }
        }

        return false;
    }

    /**
     * Takes no arguments; the screen's parameters come from setParm.
     */
    public static CustomerDetailFragment newInstance() {
        return new CustomerDetailFragment();
    }

    /**
     * Resets both outputs to 0 first, so an empty string or text without exactly one "/" gives
     * month 0 and day 0. getNewCustomerData saves those zeros when no DOB is given. For example,
     * "03/15" gives month 3 and day 15.
     */
    private void parseDobToSave(String dob, ParmOut<Integer> month, ParmOut<Integer> day) {
        month.setValue(0);
        day.setValue(0);

        if (!TextUtils.isEmpty(dob)) {
            String[] arr = dob.split("/");
            if (arr.length == 2) {
                month.setValue(Integer.parseInt(arr[0]));
                day.setValue(Integer.parseInt(arr[1]));
            }
        }
    }

    /**
     * Uses a method reference, so all key and IME handling for the kit field lives in
     * handleKitEditorAction.
     */
    private void setKitListener() {
        etKit.setOnEditorActionListener(this::handleKitEditorAction);
    }

    /**
     * Both the closed spinner and its drop-down use item_simple, and SpinnerFormat is applied to
     * the spinner. The initial selection is the female entry, or index 0 if that string is not in
     * the array.
     */
    private void setupGenderList() {
        //gender list
        genderList = getResources().getStringArray(R.array.gender2);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.item_simple, genderList);
        adapter.setDropDownViewResource(R.layout.item_simple);
        spGender.setAdapter(adapter);
        new SpinnerFormat(spGender);
        spGender.setSelection(getGenderIndex(getString(R.string.female)));
    }

    /**
     * setCustomerTickets also clears the receipt text when it replaces the list.
     */
    @Override
    public void clearCustomerTickets() {
        tvReceiptContent.setText("");
        setCustomerTickets(new ArrayList<>());
    }

    /**
     * Does nothing while the views are unbound. Otherwise it restores the defaults of a new
     * customer: SMS and email reminders on, call reminder and unpaid off, gender female, the
     * default loyalty program, rating 0, and empty kit, item and survey lists. Selecting the
     * default loyalty program reads loyaltyProgramList.
     */
    @Override
    public void clearScreen() {
        if (etFirstLastName != null) {
            etFirstLastName.setText("");
            etCellPhone.setText("");
            etOtherPhone.setText("");
            etEmail.setText("");
            etDob.setText("");
            spGender.setSelection(getGenderIndex(getString(R.string.female)));
            spLoyaltyProgram.setSelection(getLoyaltyIndex(defaultLoyaltyProgram));
            etBalance.setText("");
            etTotalSpend.setText("");
            etVisitCount.setText("");
            etNotes.setText("");
            cbSms.setChecked(true);
            cbEmail.setChecked(true);
            cbCall.setChecked(false);
            cbUnpaid.setChecked(false);
            viewRating.setRating(0);
            etKit.setText("");
            setCustomerItems(new ArrayList<>());
            setCustomerKit(new ArrayList<>());
            loadSurveys(new ArrayList<>());
        }
    }

    /**
     * Returns null when checkInputs fails, after its message has been shown. With no selected
     * customer it builds a new model with an empty kit list. With a selected customer it writes
     * the form into that same presenter-owned instance and returns it, leaving its kits unchanged.
     */
    @Override
    public SharedCustomerBaseModel getNewCustomerData() {
        SharedCustomerBaseModel customer = null;

        if (checkInputs()) {
            if (getPresenter().getSelectedCustomerBaseModel() == null) {
                // The double-brace form creates an anonymous subclass whose instance initializer
                // runs these setters, so the result's runtime class is that subclass, not
                // SharedCustomerBaseModel itself.
                customer = new SharedCustomerBaseModel() {{
                    // parseFullName supplies the first and last names, while the full name is the
                    // whole trimmed text with pipes removed.
                    String[] name = Utilities.parseFullName(etFirstLastName.getText().toString());
                    setFirstName(Utilities.removePipes(name[0]));
                    setLastName(Utilities.removePipes(name[1]));
                    setFullName(Utilities.removePipes(etFirstLastName.getText().toString().trim()));
                    setCellPhone(Utilities.formatPhoneNumberToSave(etCellPhone.getText().toString()));
                    setOtherPhone(Utilities.formatPhoneNumberToSave(etOtherPhone.getText().toString()));
                    setEmail(Utilities.removePipes(etEmail.getText().toString().toLowerCase()));
                    ParmOut<Integer> month = new ParmOut<>();
                    ParmOut<Integer> day = new ParmOut<>();
                    parseDobToSave(etDob.getText().toString(), month, day);
                    setDobMonth(month.getValue());
                    setDobDay(day.getValue());
                    setGender(EnumConverter.getGenderEnum(genderList[spGender.getSelectedItemPosition()]));
                    // Choosing the "none" entry (compared case-insensitively) stores an empty
                    // program id. Any other name is looked up through the presenter, and an empty
                    // id is stored if no program is found.
                    if (loyaltyProgramList[spLoyaltyProgram.getSelectedItemPosition()].equalsIgnoreCase(getResources().getString(R.string.none))) {
                        setLoyaltyProgramId("");
                    } else {
                        FirestoreEntity loyaltyProgram = getPresenter().findLoyaltyProgram(loyaltyProgramList[spLoyaltyProgram.getSelectedItemPosition()]);
                        setLoyaltyProgramId(loyaltyProgram != null ? loyaltyProgram.getId() : "");
                    }
                    setNotes(Utilities.removePipes(etNotes.getText().toString()));
                    setIsReminderSms(cbSms.isChecked());
                    setIsReminderEmail(cbEmail.isChecked());
                    setIsReminderCall(cbCall.isChecked());
                    setIsUnpaid(cbUnpaid.isChecked());
                    setKits(new ArrayList<>());
                    setIsSelected(false);
                }};
            } else {
                // The presenter's selected customer is changed in place, so anything else holding
                // that object sees the new values at once, before any save.
                customer = getPresenter().getSelectedCustomerBaseModel();
                String[] name = Utilities.parseFullName(etFirstLastName.getText().toString());
                customer.setFirstName(Utilities.removePipes(name[0]));
                customer.setLastName(Utilities.removePipes(name[1]));
                customer.setFullName(Utilities.removePipes(etFirstLastName.getText().toString().trim()));
                customer.setCellPhone(Utilities.formatPhoneNumberToSave(etCellPhone.getText().toString()));
                customer.setOtherPhone(Utilities.formatPhoneNumberToSave(etOtherPhone.getText().toString()));
                customer.setEmail(Utilities.removePipes(etEmail.getText().toString().toLowerCase()));
                ParmOut<Integer> month = new ParmOut<>();
                ParmOut<Integer> day = new ParmOut<>();
                parseDobToSave(etDob.getText().toString(), month, day);
                customer.setDobMonth(month.getValue());
                customer.setDobDay(day.getValue());
                customer.setGender(EnumConverter.getGenderEnum(genderList[spGender.getSelectedItemPosition()]));
                if (loyaltyProgramList[spLoyaltyProgram.getSelectedItemPosition()].equalsIgnoreCase(getResources().getString(R.string.none))) {
                    customer.setLoyaltyProgramId("");
                } else {
                    FirestoreEntity loyaltyProgram = getPresenter().findLoyaltyProgram(loyaltyProgramList[spLoyaltyProgram.getSelectedItemPosition()]);
                    customer.setLoyaltyProgramId(loyaltyProgram != null ? loyaltyProgram.getId() : "");
                }
                customer.setNotes(Utilities.removePipes(etNotes.getText().toString()));
                customer.setIsReminderSms(cbSms.isChecked());
                customer.setIsReminderEmail(cbEmail.isChecked());
                customer.setIsReminderCall(cbCall.isChecked());
                customer.setIsUnpaid(cbUnpaid.isChecked());
                customer.setIsSelected(false);
            }
        }

        return customer;
    }

    /**
     * Uses the same numbering as showScreen: 0 history, 1 reviews, 2 for anything else
     * (appointments). If reading a container throws, for example while views are unbound, it
     * returns 0.
     */
    @Override
    public int getVisibleScreen() {
        try {
            if (containerHistory.getVisibility() == View.VISIBLE) {
                return 0;
            }
            if (containerReviews.getVisibility() == View.VISIBLE) {
                return 1;
            }
            return 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Order matters here. setupGenderList must fill genderList before anything selects a gender,
     * and defaultLoyaltyProgram is stored here for later use by loadLoyaltyProgramList and
     * clearScreen. The screen opens on the customer detail panel.
     */
    @Override
    public void initialize(String defaultLoyaltyProgram, boolean isHideDetails) {
        setupGenderList();
        disableKeyboardForControls();
        setKitListener();
        this.defaultLoyaltyProgram = defaultLoyaltyProgram;
        toggleCustomerDetailAndTicket(true);
        hideSections(isHideDetails);
    }

    /**
     * Builds a new adapter and layout manager on every call. Existing decorations are removed
     * first so repeated calls do not stack spacing. The result is a single-column grid with 1 dp
     * spacing, edges included, and nested scrolling turned off so the list scrolls with its
     * parent.
     */
    @Override
    public void loadAppointments(List<AppointmentServiceModel> apptServices) {
        if (rcCustomerAppts != null) {
            CustomerApptAdapter customerApptAdapter = new CustomerApptAdapter(getContext(), apptServices);
            rcCustomerAppts.setNestedScrollingEnabled(false);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
            rcCustomerAppts.setLayoutManager(gridLayoutManager);
            while (rcCustomerAppts.getItemDecorationCount() > 0) {
                rcCustomerAppts.removeItemDecorationAt(0);
            }
            int spanCount = 1;
            int spacing = Utilities.dpToPx(1, requireContext());
            boolean includeEdge = true;
            rcCustomerAppts.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
            TableHelpersKt.setDefaultItemAnimator(rcCustomerAppts);

            rcCustomerAppts.setAdapter(customerApptAdapter);
        }
    }

    /**
     * Copies program names in list order, so spinner position i is loyaltyPrograms.get(i).
     * getNewCustomerData depends on that match to map the selection back. The initial selection is
     * defaultLoyaltyProgram, or index 0 if it is not found.
     */
    @Override
    public void loadLoyaltyProgramList(List<LoyaltyProgramBaseModel> loyaltyPrograms) {
        //loyalty program
        loyaltyProgramList = new String[loyaltyPrograms.size()];
        for (int i = 0; i < loyaltyPrograms.size(); i++) {
            loyaltyProgramList[i] = loyaltyPrograms.get(i).getProgramName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.item_simple, loyaltyProgramList);
        adapter.setDropDownViewResource(R.layout.item_simple);
        spLoyaltyProgram.setAdapter(adapter);
        new SpinnerFormat(spLoyaltyProgram);
        spLoyaltyProgram.setSelection(getLoyaltyIndex(defaultLoyaltyProgram));
    }

    /**
     * Replaces the receipt panel text with the given string as it is.
     */
    @Override
    public void loadReceipt(String receipt, int itemType) {
        tvReceiptContent.setText(receipt);
    }

    /**
     * Uses the same rebuild pattern as loadAppointments, but with a vertical LinearLayoutManager
     * and 10 dp spacing between survey cards.
     */
    @Override
    public void loadSurveys(List<SurveyBaseModel> surveys) {
        if (rcReviews != null) {
            rcReviews.setNestedScrollingEnabled(false);
            SurveyAdapter surveyAdapter = new SurveyAdapter(getContext(), surveys);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rcReviews.setLayoutManager(layoutManager);
            while (rcReviews.getItemDecorationCount() > 0) {
                rcReviews.removeItemDecorationAt(0);
            }
            int spacing = Utilities.dpToPx(10, requireContext());
            int spanCount = 1;
            boolean includeEdge = true;
            rcReviews.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
            TableHelpersKt.setDefaultItemAnimator(rcReviews);

            rcReviews.setAdapter(surveyAdapter);
        }
    }

    /**
     * Clears the form and then focuses the name field with the keyboard forced open.
     */
    @Override
    public void newCustomer() {
        clearScreen();
        setDefaultFocus(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View fragmentCustomerDetail = inflater.inflate(R.layout.fragment_customer_details, container, false);
        unbinder = ButterKnife.bind(this, fragmentCustomerDetail);
        return fragmentCustomerDetail;
    }

    /**
     * Unbinding clears the bound view fields, which is why methods reached after this check views
     * for null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Customer and ticket tabs switch panels directly, and the items tab shows the history screen.
     * Reviews and appointments only ask the presenter to load data; this method does not switch to
     * those screens itself.
     */
    @OnClick({2131362192, 2131363238, 2131363365, 2131363088, 2131362109, 2131362113, 2131363163, 2131363444})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCustomerView:
                toggleCustomerDetailAndTicket(true);
                break;
            case R.id.tvTicketView:
                toggleCustomerDetailAndTicket(false);
                break;
            case R.id.tvItems:
                showScreen(0);
                break;
            case R.id.tvReviews:
                getPresenter().loadSurveys2();
                break;
            case R.id.tvAppoinments:
                getPresenter().loadAppointmentServices();
                break;
        }
    }

    /**
     * Does nothing until setCustomerKit has created an adapter. It clears the kit input and then
     * redraws every row from the adapter's current data.
     */
    @Override
    public void refreshCustomerKit() {
        if (customerKitAdapter != null) {
            etKit.setText("");
            customerKitAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null customer leaves the form as it is. The name is first and last name, each trimmed,
     * joined with a space and trimmed again, so an empty last name gives "Ann" rather than "Ann ".
     * With no loyalty program id, the "none" entry is selected; otherwise loyaltyProgramName from
     * the caller is matched against the spinner.
     */
    @Override
    public void setCustomerData(SharedCustomerBaseModel customer, String loyaltyProgramName, CustomerPointDto customerPoints) {
        if (customer != null) {
            String firstLastName = String.format("%s %s", customer.getFirstName().trim(), customer.getLastName().trim()).trim();
            etFirstLastName.setText(firstLastName);
            etCellPhone.setText(Utilities.formatPhoneNumberToDisplay(customer.getCellPhone()));
            etOtherPhone.setText(Utilities.formatPhoneNumberToDisplay(customer.getOtherPhone()));
            etEmail.setText(customer.getEmail());
            etDob.setText(Utilities.formatDobToDisplay(customer.getDobMonth(), customer.getDobDay()));
            spGender.setSelection(getGenderIndex(EnumConverter.getGenderString(customer.getGender())));
            if (!TextUtils.isEmpty(customer.getLoyaltyProgramId())) {
                spLoyaltyProgram.setSelection(getLoyaltyIndex(loyaltyProgramName));
            } else {
                spLoyaltyProgram.setSelection(getLoyaltyIndex(getString(R.string.none)));
            }
            //points
            if (customerPoints.getIsFranchise()) {
                etBalance.setText(String.format("%s / %s pts", customerPoints.getLocalPoints(), customerPoints.getFranchisePoints()));
            } else {
                etBalance.setText(String.format("%s pts", customerPoints.getLocalPoints()));
            }
            etTotalSpend.setText(Utilities.printCurrency(customer.getTotalSpent()));
            etVisitCount.setText(String.format("%s visits", customer.getVisitCount()));
            //notes
            etNotes.setText(customer.getNotes());
            //checkbox
            cbSms.setChecked(customer.getIsReminderSms());
            cbEmail.setChecked(customer.getIsReminderEmail());
            cbCall.setChecked(customer.getIsReminderCall());
            cbUnpaid.setChecked(customer.getIsUnpaid());

            // getRollUpAvgRating returns an object whose floatValue feeds the rating bar; it must
            // not be null.
            viewRating.setRating(customer.getRollUpAvgRating().floatValue());
        }
    }

    /**
     * Uses the same rebuild pattern as loadAppointments: a single column with 1 dp spacing and any
     * old decorations removed first.
     */
    @Override
    public void setCustomerItems(List<TicketItemBaseModel> items) {
        if (rcCustomerItems != null) {
            CustomerItemsAdapter customerItemsAdapter = new CustomerItemsAdapter(items);
            rcCustomerItems.setNestedScrollingEnabled(false);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
            rcCustomerItems.setLayoutManager(gridLayoutManager);
            while (rcCustomerItems.getItemDecorationCount() > 0) {
                rcCustomerItems.removeItemDecorationAt(0);
            }
            int spanCount = 1;
            int spacing = Utilities.dpToPx(1, requireContext());
            boolean includeEdge = true;
            rcCustomerItems.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
            TableHelpersKt.setDefaultItemAnimator(rcCustomerItems);

            rcCustomerItems.setAdapter(customerItemsAdapter);
        }
    }

    /**
     * Clears the kit input and keeps the new adapter in customerKitAdapter for refreshCustomerKit.
     * The adapter receives the presenter so its rows can call back into it.
     */
    @Override
    public void setCustomerKit(List<KitBaseModel> customerAssignedKits) {
        if (rcCustomerKit != null) {
            etKit.setText("");
            customerKitAdapter = new CustomerKitAdapter(getPresenter(), customerAssignedKits);
            rcCustomerKit.setNestedScrollingEnabled(false);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
            rcCustomerKit.setLayoutManager(gridLayoutManager);
            while (rcCustomerKit.getItemDecorationCount() > 0) {
                rcCustomerKit.removeItemDecorationAt(0);
            }
            int spanCount = 1;
            int spacing = Utilities.dpToPx(1, requireContext());
            boolean includeEdge = true;
            rcCustomerKit.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
            TableHelpersKt.setDefaultItemAnimator(rcCustomerKit);

            rcCustomerKit.setAdapter(customerKitAdapter);
        }
    }

    /**
     * The ticket adapter receives the presenter and the context. The receipt text is cleared
     * because it belonged to a ticket from the list being replaced.
     */
    @Override
    public void setCustomerTickets(List<TicketBaseModel> tickets) {
        if (rcTickets != null) {
            CustomerTicketsAdapter customerTicketsAdapter = new CustomerTicketsAdapter(getPresenter(), getContext(), tickets);
            rcTickets.setNestedScrollingEnabled(false);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
            rcTickets.setLayoutManager(gridLayoutManager);
            while (rcTickets.getItemDecorationCount() > 0) {
                rcTickets.removeItemDecorationAt(0);
            }
            int spanCount = 1;
            int spacing = Utilities.dpToPx(1, requireContext());
            boolean includeEdge = true;
            rcTickets.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
            TableHelpersKt.setDefaultItemAnimator(rcTickets);

            rcTickets.setAdapter(customerTicketsAdapter);

            //clear receipt content
            tvReceiptContent.setText("");
        }
    }

    /**
     * When true, the name field takes focus and the keyboard is forced open for the activity; when
     * false, the keyboard is hidden using the name field's window.
     */
    @Override
    public void setDefaultFocus(boolean isAutoShowKeyboard) {
        if (isAutoShowKeyboard) {
            etFirstLastName.requestFocus();
            Keyboard.showForce(requireActivity());
        } else {
            Keyboard.hideForce(getContext(), etFirstLastName);
        }
    }

    /**
     * Sends a digits-only value to the cell phone field, and any other value without "@" to the
     * name field. A value containing "@" is ignored. An empty string counts as digits-only, so it
     * clears the cell phone field.
     */
    @Override
    public void setDefaultPhoneNumber(String defaultPhone) {
        if (TextUtils.isDigitsOnly(defaultPhone)) {
            //auto set it to cell phone
            etCellPhone.setText(defaultPhone);
        } else {
            if (!defaultPhone.contains("@")) {
                etFirstLastName.setText(defaultPhone);
            }
        }
    }

    /**
     * Stores the values that providePresenter passes to the presenter's constructor, so this must
     * be called before the presenter is created.
     */
    public void setParm(PFTiPresenter parentPresenter, String customerId, String defaultPhoneNumber,
                        boolean isViewPhoneEmail, boolean isHideDetails, boolean isShowKeyboard) {
        this.parentPresenter = parentPresenter;
        this.customerId = customerId;
        this.defaultPhoneNumber = defaultPhoneNumber;
        this.isViewPhoneEmail = isViewPhoneEmail;
        this.isHideDetails = isHideDetails;
        this.isShowKeyboard = isShowKeyboard;
    }

    /**
     * A new customer (no selected model) always gets plain number and email input. For an existing
     * customer, a false flag switches the fields to password variations so their contents are
     * masked. Nothing happens while the views are unbound.
     */
    @Override
    public void setupViewPhoneEmail(boolean isViewPhoneEmail) {
        if (etCellPhone != null) {
            if (getPresenter().getSelectedCustomerBaseModel() == null) {
                //force to allow view cell phone and email
                etCellPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                etOtherPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                etEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
            } else {
                if (isViewPhoneEmail) {
                    etCellPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etOtherPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
                } else {
                    etCellPhone.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    etOtherPhone.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    etEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
                }
            }
        }
    }

    /**
     * Index 0 selects history, 1 selects reviews, and any other value selects appointments. The
     * chosen tab gets the accent background with white text and the other two get the normal
     * background with black text. The kit container is visible only with history.
     */
    @Override
    public void showScreen(int index) {
        if (tvItems != null) {
            if (index == 0) { //history
                tvItems.setBackgroundResource(R.drawable.pf_highlight_button_accent_selector);
                tvItems.setTextColor(Utilities.getColor(R.color.white, getContext()));

                tvAppoinments.setBackgroundResource(R.drawable.pf_button_background_selector);
                tvAppoinments.setTextColor(Utilities.getColor(R.color.black, getContext()));

                tvReviews.setBackgroundResource(R.drawable.pf_button_background_selector);
                tvReviews.setTextColor(Utilities.getColor(R.color.black, getContext()));

                containerHistory.setVisibility(View.VISIBLE);
                containerReviews.setVisibility(View.GONE);
                containerAppointments.setVisibility(View.GONE);

                containerKit.setVisibility(View.VISIBLE);
            } else if (index == 1) {
                tvReviews.setBackgroundResource(R.drawable.pf_highlight_button_accent_selector);
                tvReviews.setTextColor(Utilities.getColor(R.color.white, getContext()));

                tvAppoinments.setBackgroundResource(R.drawable.pf_button_background_selector);
                tvAppoinments.setTextColor(Utilities.getColor(R.color.black, getContext()));

                tvItems.setBackgroundResource(R.drawable.pf_button_background_selector);
                tvItems.setTextColor(Utilities.getColor(R.color.black, getContext()));

                containerHistory.setVisibility(View.GONE);
                containerReviews.setVisibility(View.VISIBLE);
                containerAppointments.setVisibility(View.GONE);

                containerKit.setVisibility(View.GONE);
            } else {
                tvAppoinments.setBackgroundResource(R.drawable.pf_highlight_button_accent_selector);
                tvAppoinments.setTextColor(Utilities.getColor(R.color.white, getContext()));

                tvItems.setBackgroundResource(R.drawable.pf_button_background_selector);
                tvItems.setTextColor(Utilities.getColor(R.color.black, getContext()));

                tvReviews.setBackgroundResource(R.drawable.pf_button_background_selector);
                tvReviews.setTextColor(Utilities.getColor(R.color.black, getContext()));

                containerHistory.setVisibility(View.GONE);
                containerReviews.setVisibility(View.GONE);
                containerAppointments.setVisibility(View.VISIBLE);

                containerKit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * true shows the customer info panel and its icon; false shows the ticket panel and its icon.
     * Exactly one of each pair is visible after the call.
     */
    @Override
    public void toggleCustomerDetailAndTicket(boolean isShowDetail) {
        if (isShowDetail) {
            containerCustomerInfo.setVisibility(View.VISIBLE);
            containerCustomerTicket.setVisibility(View.GONE);
            imgCustomer.setVisibility(View.VISIBLE);
            imgTicket.setVisibility(View.GONE);
        } else {
            containerCustomerInfo.setVisibility(View.GONE);
            containerCustomerTicket.setVisibility(View.VISIBLE);
            imgCustomer.setVisibility(View.GONE);
            imgTicket.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the parent presenter, the context and every value stored by setParm to the new
     * presenter, so their values at this moment are the ones the presenter sees.
     */
    @NonNull
    @Override
    public CustomerDetailPresenter providePresenter() {
        return new CustomerDetailPresenter(parentPresenter, getContext(), customerId, defaultPhoneNumber, isViewPhoneEmail, isHideDetails, isShowKeyboard);
    }

}
