/*
 * Drives the screen for booking or editing an appointment: a list of service items, header fields
 * for date, time, retention, pre-booking, online confirmation and group mode, and kit and note
 * inputs, all backed by MakeAppointmentPresenter. setParm must run before the presenter is
 * created, because providePresenter reads only the values stored there. Child screens (customer
 * history, customer detail, price request, employee picker) are swapped into shared containers.
 * The tag of the one currently shown is kept in currentPaymentChildLoaded, and the OK and Cancel
 * buttons act on that tag. The header date and time text views are also the source the appointment
 * start time is parsed from, so changes to either are pushed back to the presenter to recalculate
 * item times.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentType;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.dto.AppointmentInfoDto;
import com.pelrirex.pos.model.dto.AppointmentItemInfoDto;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.model.dto.ChangePriceQtyParm;
import com.pelrirex.pos.model.dto.ProductDto;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.customerhistory.CustomerHistoryFragment;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment.adapter.MakeApptListItemAdapter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.selectemployee.SelectEmployeeFragment;
import com.pelrirex.pos.ui.customerdetail.CustomerDetailFragment;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.mainmenu.CategoryFragment;
import com.pelrirex.pos.ui.searchcustomer.SearchCustomerFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.changepriceqty.ChangePriceQtyFragment;
import com.pelrirex.pos.util.ActivityUtils;
import com.pelrirex.pos.util.EnumConverter;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.SpinnerFormat;
import com.tooltip.Tooltip;

import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class MakeAppointmentFragment extends PFTiFragment<MakeAppointmentPresenter, MakeAppointmentView>
        implements MakeAppointmentView, MakeApptListItemAdapter.onItemSelectListener {
    /**
     * Tag string for this fragment.
     */
    public static final String TAG = "MakeAppointmentFragment";
    //region DECLARE CONTROL VARIABLES
    @BindView(R.id.container_make_appt_item_list)
    LinearLayout containerMakeApptItemList;
    @BindView(R.id.container_controller)
    LinearLayout containerController;
    @BindView(R.id.container_make_appt)
    LinearLayout containerMakeAppt;
    /**
     * Set when the layout is bound in onCreateView and released in onDestroyView so the bound
     * views are not held after the view is gone.
     */
    private Unbinder unbinder;
    @BindView(R.id.imgNew)
    ImageView imgNew;
    @BindView(R.id.imgEdit)
    ImageView imgEdit;
    @BindView(R.id.imgHistory)
    ImageView imgHistory;
    @BindView(R.id.tvNoShow)
    TextView tvNoShow;
    @BindView(R.id.tvCancellations)
    TextView tvCancellations;
    @BindView(R.id.tvCustomerNotes)
    TextView tvCustomerNotes;
    @BindView(R.id.imgGroup)
    ImageView imgGroup;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.spRetention)
    Spinner spRetention;
    @BindView(R.id.cbPrebooking)
    CheckBox cbPrebooking;
    @BindView(R.id.cbOnlineConfirm)
    CheckBox cbOnlineConfirm;
    @BindView(R.id.make_appt_item_list)
    ListView makeApptItemList;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.container_left_side)
    LinearLayout containerLeftSide;
    @BindView(R.id.container_make_appt_full_screen)
    FrameLayout containerMakeApptFullScreen;
    @BindView(R.id.container_make_appt_category)
    FrameLayout containerMakeApptCategory;
    @BindView(R.id.container_make_appt_child_screen)
    FrameLayout containerMakeApptChildScreen;
    @BindView(R.id.etKit)
    EditText etKit;
    @BindView(R.id.etNotes)
    EditText etNotes;
    @BindView(R.id.imgKitDropDown)
    ImageView imgKitDropDown;
    @BindView(R.id.imgRemoveKit)
    ImageView imgRemoveKit;
    @BindView(R.id.imgRemoveNotes)
    ImageView imgRemoveNotes;
    @BindView(R.id.imgNoteTip)
    ImageView imgNoteTip;
    //endregion

    //region DECLARE VARIABLES
    private MakeApptListItemAdapter makeApptListItemAdapter;
    /**
     * Filled from the retention string array in setupRetention. Spinner positions index straight
     * into it, so its order must match the adapter given to spRetention.
     */
    private String[] retentionList;
    /**
     * Assigned in providePresenter and used only for its support fragment manager when child
     * fragments are added or removed.
     */
    private DashboardActivity activity;
    /**
     * Fragment tag of the child screen now shown, or "" when none is. performOkClick and
     * performCancelClick switch on this exact string, so each show method must set it to the same
     * tag it adds the fragment under.
     */
    private String currentPaymentChildLoaded = "";
    /**
     * Main appointment-book presenter. It is handed on to child fragments and cast to
     * ApptBookScreenPresenter when this fragment's presenter is built.
     */
    private PFTiPresenter apptMainPresenter;
    /**
     * currentAppointmentId through isAutoCheckOnlineConfirm are written only by setParm and read
     * only in providePresenter. Values set after the presenter exists do not reach it.
     */
    private String currentAppointmentId;
    private String userId;
    private Date apptDate;
    private Date apptTime;
    private boolean isViewPhoneEmail;
    private boolean isAutoCheckOnlineConfirm;
    /**
     * Kit formula popup, built in loadKitFormula. toggleKitDropDown is wired up only in that same
     * method, so the popup exists whenever the drop-down icon can toggle it.
     */
    private ListPopupWindow kitLpw;
    //endregion

    //region NEW OVERRIDE METHODS
    @Override
    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Return value is ignored; this fragment inflates its own layout below.
        super.onCreateView(inflater, container, savedInstanceState);

        final View view = inflater.inflate(R.layout.fragment_appt_book_make_appointment, container, false);

        // Binds every @BindView field and @OnClick handler to the new view. The fields are null
        // until this runs.
        unbinder = ButterKnife.bind(this, view);

        // The listener returns false, so touches on the root are not consumed and still reach the
        // views underneath.
        view.setOnTouchListener((v, event) -> passThroughTouch(v, event));

        // Also returns false, leaving touches on the appointment container unconsumed.
        containerMakeAppt.setOnTouchListener((v, event) -> passThroughContainerTouch(v, event));

        return view;
    }

    /**
     * Always returns false, the value a touch listener uses to say the event was not handled.
     */
    static boolean passThroughTouch(View view, MotionEvent event) {
        return false;
    }

    @Override
    public void onDeleteItemClick(int position) {
        // Open searches are closed before the item is removed so they do not act on a list that is
        // changing.
        getPresenter().closeAllSearch();
        getPresenter().removeItemAt(position);
    }

    @Override
    public void onDestroyView() {
        // The adapter is told to clear its selection and searches are closed before the bindings
        // are released. Any failure in these steps is only printed.
        super.onDestroyView();
        try {
            if (makeApptListItemAdapter != null)
                makeApptListItemAdapter.unSelectedItems();

            getPresenter().closeAllSearch();

            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static boolean passThroughContainerTouch(View view, MotionEvent event) {
        return false;
    }
    //endregion

    //region REGION FOR OVERRIDE METHODS

    @Override
    public void initialize() {
        // Loads retentionList and the spinner. openAppointment and getAppointmentHeaderInfo index
        // into retentionList, so this needs to run before either of them.
        setupRetention();
    }

    /**
     * On select mode changed
     */
    @Override
    public void onNoItemSelect() {
        // With no item selected, the child screen is closed, which refreshes the list and brings
        // back the category menu.
        getPresenter().closeAllSearch();

        closeCurrentChildFragment();
    }

    @Override
    public void onOneItemSelect(List<AppointmentServiceModel> appointmentServiceModels) {
        getPresenter().closeAllSearch();

        // Removes any child screen that is showing and clears the tag, so the presenter's employee
        // picker can load without a stale tag blocking it.
        if (!TextUtils.isEmpty(currentPaymentChildLoaded))
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(), currentPaymentChildLoaded);

        currentPaymentChildLoaded = "";

        getPresenter().showSelectEmployeeForSelected(appointmentServiceModels);
    }

    @Override
    public void onMultipleItemSelect(List<AppointmentServiceModel> appointmentServiceModels) {
        // Same path as a single selection: the presenter gets the whole selected list either way.
        getPresenter().closeAllSearch();

        if (!TextUtils.isEmpty(currentPaymentChildLoaded))
            ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(), currentPaymentChildLoaded);
        currentPaymentChildLoaded = "";

        getPresenter().showSelectEmployeeForSelected(appointmentServiceModels);
    }

    @Override
    public void onChangeDurationClick(int position) {
        // Duration changes go straight to the presenter by list position.
        getPresenter().closeAllSearch();
        getPresenter().changeItemDuration(position);
    }

    @Override
    public void onChangeTimeClick(int position) {
        getPresenter().closeAllSearch();

        // The presenter and position are given to the callback up front so the chosen time is
        // applied to that item.
        MakeAppointmentPresenter presenter = getPresenter();
        FragmentManager fragmentManager = getFragmentManager();
        // Opens the number-pad time picker rather than a date picker.
        new BsDateTimePicker(fragmentManager, new ItemTimePickerCallback(presenter, position)).showTimeNumberPad();
    }

    @OnClick({R.id.tvOk, R.id.tvDelete, R.id.tvCancel, R.id.imgRemoveKit, R.id.imgRemoveNotes, R.id.imgNoteTip, R.id.imgEdit,
            R.id.imgHistory, R.id.tvDate, R.id.tvTime, R.id.imgNew, R.id.imgGroup})
    public void onViewClicked(View view) {
        // Every click first closes open searches, whichever control was tapped.
        getPresenter().closeAllSearch();
        switch (view.getId()) {
            case R.id.imgNew:
                // Passes an empty string to the presenter's new-customer action.
                getPresenter().onNewCustomerClick("");
                break;
            case R.id.imgEdit:
                getPresenter().showNewCustomerForSelected();
                break;
            case R.id.imgHistory:
                getPresenter().showCustomerHistory();
                break;
            case R.id.tvDate:
                getDate();
                break;
            case R.id.tvTime:
                getTime();
                break;
            case R.id.tvOk:
                // Guards the OK button against a double tap before the action runs.
                Utilities.preventTwoClick(tvOk);
                performOkClick();
                break;
            case R.id.tvDelete:
                // Removes the last item in the list, not the selected one.
                getPresenter().removeLastItem();
                break;
            case R.id.tvCancel:
                // Same double-tap guard as OK, for Cancel.
                Utilities.preventTwoClick(tvCancel);
                performCancelClick();
                break;
            case R.id.imgGroup:
                setGroupButton();
                break;
            case R.id.imgRemoveNotes:
                // The current notes text goes to the presenter through addNotes, and the field is
                // cleared only afterwards. Reversing these two steps would pass an empty string.
                getPresenter().addNotes(etNotes.getText().toString());
                etNotes.setText("");
                break;
            case R.id.imgRemoveKit:
                // Same order as notes: the kit text is passed to addKit, then the field is
                // emptied.
                getPresenter().addKit(etKit.getText().toString());
                etKit.setText("");
                break;
            case R.id.imgNoteTip:
                showNoteTips();
                break;
        }
    }

    @Override
    @NonNull
    public MakeAppointmentPresenter providePresenter() {
        // The host activity is cached here because this is the first point the fragment needs it.
        // Every later child-fragment swap uses it.
        activity = (DashboardActivity) getActivity();
        // The presenter gets the parameters stored by setParm. userId holds the customer id passed
        // to setParm.
        return new MakeAppointmentPresenter(((ApptBookScreenPresenter) apptMainPresenter), getContext(), currentAppointmentId,
                userId, apptDate, apptTime, isViewPhoneEmail, isAutoCheckOnlineConfirm);
    }

    //endregion

    //region REGION FOR DECLARE FUNCTIONS

    @Override
    public void clearData() {
        try {
            // The etNotes null check also covers etKit, since both are bound together. Before
            // binding or after unbinding, nothing is cleared.
            if (etNotes != null) {
                etNotes.setText("");
                etKit.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Close current fragment in appointment
     */
    @Override
    public void closeCurrentChildFragment() {
        try {
            // Returns the screen to the list state: the list is refreshed, the toolbar is
            // restored, all three buttons are shown in their plain style, the left side and
            // category menu come back, and both child containers are hidden.
            this.getPresenter().refreshList();

            this.getPresenter().showMakeApptToolbar();

            tvOk.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            highLightButtons(false);
            containerLeftSide.setVisibility(View.VISIBLE);
            containerMakeApptCategory.setVisibility(View.VISIBLE);
            containerMakeApptChildScreen.setVisibility(View.GONE);
            containerMakeApptFullScreen.setVisibility(View.GONE);
            // The child fragment is removed by its stored tag and the tag is reset to "". After
            // this, OK saves the appointment and Cancel goes to the presenter's cancel action.
            if (!TextUtils.isEmpty(currentPaymentChildLoaded))
                ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                        currentPaymentChildLoaded);
            currentPaymentChildLoaded = "";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void closeKeyboard() {
        // Hides the soft keyboard, using tvCancel as the view it is tied to.
        Keyboard.hideForce(getContext(), tvCancel);
    }

    private void showNoteTips() {
        // A tooltip is shown only when the customer-note label has text. It repeats that text and
        // is dismissed by a tap.
        if (tvCustomerNotes.getText() != null && !TextUtils.isEmpty(tvCustomerNotes.getText())) {
            new Tooltip.Builder(tvCustomerNotes)
                    .setText(tvCustomerNotes.getText().toString())
                    .setCancelable(true)
                    .setBackgroundColor(Utilities.getColor(R.color.colorAccent, getContext()))
                    .setTextColor(Color.WHITE)
                    .setDismissOnClick(true)
                    .setCornerRadius(10f)
                    .setLineSpacing(1f, 1.3f)
                    .show();
        }
    }

    @Override
    public void getAppointmentHeaderInfo(AppointmentInfoDto appointmentInfoDto) {
        try {
            // Writes into the dto only when both date and time are filled. Otherwise a message is
            // shown and the dto is left as it was.
            if (checkInputAppointmentHeader()) {
                // The date and time labels are parsed together, so a start of 9:30 AM is stored as
                // the date at 9:30 AM. The begin time is written in the "MM/dd/yyyy h:mm a" form
                // and the date in "MM/dd/yyyy".
                Date appointmentDateTime = getAppointmentDateTime();
                appointmentInfoDto.setAppointmentDate(DateUtils.formatDate(appointmentDateTime, "MM/dd/yyyy", Locale.US));
                appointmentInfoDto.setBeginTime(DateUtils.formatDate(appointmentDateTime, "MM/dd/yyyy h:mm a", Locale.US));
                appointmentInfoDto.setIsPreBooking(cbPrebooking.isChecked());
                appointmentInfoDto.setIsOnlineConfirm(cbOnlineConfirm.isChecked());
                // The spinner position indexes retentionList, and that string is converted to the
                // retention type.
                appointmentInfoDto.setRetentionType(EnumConverter.getRetentionType(retentionList[spRetention.getSelectedItemPosition()]));
                // Group mode is read from the tag toggleGroupButton and openAppointment set on
                // imgGroup: "1" for on and "0" for off.
                appointmentInfoDto.setIsGroupAppt(imgGroup.getTag() == "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public AppointmentItemInfoDto getAppointmentItemInfo() {
        try {
            // Returns a new dto holding the kit and notes text. It returns null when the date or
            // time is empty or an exception is thrown, so callers must handle null.
            if (checkInputAppointmentItem()) {
                AppointmentItemInfoDto itemInfoDto = new AppointmentItemInfoDto();
                itemInfoDto.setKitName(String.valueOf(etKit.getText()));
                itemInfoDto.setNotes(String.valueOf(etNotes.getText()));
                return itemInfoDto;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean isCustomerDetailVisible() {
        try {
            // True only while the customer detail child is the one loaded.
            if (currentPaymentChildLoaded != null)
                return currentPaymentChildLoaded.equals("CustomerDetailFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isMenuFragmentVisible() {
        try {
            // The category container is visible only when no child screen covers it, so this
            // reports whether the menu is showing.
            if (containerMakeApptCategory != null) {
                return containerMakeApptCategory.getVisibility() == View.VISIBLE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void loadKitFormula(List<String> formulaList) {
        try {
            if (etKit != null) {
                // The formula list is copied into an array once. The click handler reads from that
                // same array, so popup positions match the texts shown.
                final String[] strings = formulaList.toArray(new String[0]);
                kitLpw = new ListPopupWindow(requireContext());
                kitLpw.setBackgroundDrawable(requireContext().getDrawable(R.drawable.pf_container_white));
                kitLpw.setAdapter(new ArrayAdapter<>(
                        requireContext(),
                        R.layout.item_simple, strings));
                kitLpw.setAnchorView(etKit);
                // The popup is not modal, so touches outside it still reach the rest of the
                // screen.
                kitLpw.setModal(false);
                kitLpw.setOnItemClickListener((parent, view, position, id) -> {
                    // The chosen formula replaces the kit field text and the popup closes.
                    String kitFormula = strings[position];
                    etKit.setText(kitFormula);
                    kitLpw.dismiss();
                });
                // The drop-down icon is wired only here, after the popup exists, so
                // toggleKitDropDown never runs before kitLpw is set.
                imgKitDropDown.setOnClickListener(v -> toggleKitDropDown(MakeAppointmentFragment.this, v));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void toggleKitDropDown(MakeAppointmentFragment fragment, View v) {
        // The keyboard is hidden first so it does not cover the popup, then the popup is shown if
        // hidden or dismissed if showing.
        Keyboard.hideForce(fragment.getContext(), fragment.tvCancel);
        if (fragment.kitLpw.isShowing())
            fragment.kitLpw.dismiss();
        else
            fragment.kitLpw.show();
    }

    /**
     * Load Main Menu Fragment
     */
    @Override
    public void loadMainMenuFragment(PFTiPresenter apptMainPresenter) {
        // The category menu gets the main presenter and an empty string, and is added under the
        // "CategoryFragment" tag in the category container.
        CategoryFragment categoryFragment = new CategoryFragment();
        categoryFragment.setParm(apptMainPresenter, "");

        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                categoryFragment, R.id.container_make_appt_category, "CategoryFragment");
    }

    /**
     * Add SearchCustomerFragment to Appointment screen
     */
    @Override
    public void loadSearchCustomerFragment(PFTiPresenter presenter, SharedCustomerBaseModel customer,
                                           boolean initialActive) {
        // The search fragment is given the presenter, the preset customer and whether it starts
        // active, then added under its class-name tag.
        SearchCustomerFragment searchCustomerFragment = new SearchCustomerFragment();
        searchCustomerFragment.setParm(presenter, customer, initialActive);
        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                searchCustomerFragment, R.id.container_appointment_customer, "SearchCustomerFragment");
    }

    /**
     * On click for ok button
     */
    @Override
    public void performOkClick() {
        // OK depends on the loaded child. With none it saves a regular appointment. Price entry
        // turns customer search back on and adds the priced item. Customer detail saves the
        // customer. History and employee picker just close. Any other tag does nothing.
        this.getPresenter().closeAllSearch();
        switch (currentPaymentChildLoaded) {
            case "":
                this.getPresenter().saveAppointment(AppointmentType.REGULAR);
                break;
            case "CustomerHistoryFragment":
                closeCurrentChildFragment();
                break;
            case "ChangePriceQtyFragment":
                // Customer search was not switched off when the price screen opened, but it is
                // turned back on here before the item is added.
                this.getPresenter().setCustomerSearchActive(true);
                this.getPresenter().addItemWithPrice();
                break;
            case "CustomerDetailFragment":
                this.getPresenter().saveCustomerInfo();
                break;
            case "SelectEmployeeFragment":
                closeCurrentChildFragment();
                break;
        }
    }

    /**
     * On click for cancel button
     */
    @Override
    public void performCancelClick() {
        // Cancel never saves. With no child it hands off to the presenter's cancel. For price
        // entry and customer detail it turns customer search back on and then closes. For history
        // and employee picker it only closes.
        this.getPresenter().closeAllSearch();
        switch (currentPaymentChildLoaded) {
            case "":
                this.getPresenter().onCancelClick();
                break;
            case "CustomerHistoryFragment":
                closeCurrentChildFragment();
                break;
            case "ChangePriceQtyFragment":
                this.getPresenter().setCustomerSearchActive(true);
                closeCurrentChildFragment();
                break;
            case "CustomerDetailFragment":
                // Undoes the setCustomerSearchActive(false) made when the customer detail screen
                // opened.
                this.getPresenter().setCustomerSearchActive(true);
                closeCurrentChildFragment();
                break;
            case "SelectEmployeeFragment":
                closeCurrentChildFragment();
                break;
        }
    }

    /**
     * Refresh makeAppointment item list
     */
    @Override
    public void refreshMakeApptItemList(int position) {
        try {
            // Nothing happens until openAppointment has created the adapter. After that the list
            // redraws and scrolls smoothly to the given position.
            if (makeApptListItemAdapter != null) {
                makeApptListItemAdapter.notifyDataSetChanged();
                makeApptItemList.smoothScrollToPosition(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBeginTime(Date time) {
        // Only the time label changes here. Item times are not recalculated.
        if (tvTime != null)
            tvTime.setText(DateUtils.format(time, "h:mm a", Locale.US));
    }

    /**
     * Stores the launch values. These must be set before the presenter is created, because
     * providePresenter reads them once. customerId is kept in userId.
     */
    public void setParm(PFTiPresenter apptMainPresenter, String appointmentId, String customerId,
                        Date apptDate, Date apptTime, boolean viewPhoneEmail, boolean autoCheckOnlineConfirm) {
        this.apptMainPresenter = apptMainPresenter;
        this.currentAppointmentId = appointmentId;
        this.userId = customerId;
        this.apptDate = apptDate;
        this.apptTime = apptTime;
        this.isViewPhoneEmail = viewPhoneEmail;
        this.isAutoCheckOnlineConfirm = autoCheckOnlineConfirm;
    }

    /**
     * Load CustomerHistory fragment
     */
    @Override
    public void showCustomerHistoryFragment(String customerId) {
        try {
            // Skips the whole swap when history is already loaded. Otherwise it hides Delete,
            // highlights the buttons, shows the child container over the menu, removes the
            // previous child, and then adds history with the customer id.
            if (!currentPaymentChildLoaded.equals("CustomerHistoryFragment")) {
                tvOk.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                highLightButtons(true);
                containerMakeApptChildScreen.setVisibility(View.VISIBLE);
                containerMakeApptCategory.setVisibility(View.GONE);

                // The previous child is removed by its old tag before the field is overwritten.
                // Writing the new tag first would leave the old fragment attached.
                if (!TextUtils.isEmpty(currentPaymentChildLoaded))
                    ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(), currentPaymentChildLoaded);

                currentPaymentChildLoaded = "CustomerHistoryFragment";

                CustomerHistoryFragment customerHistoryFragment = new CustomerHistoryFragment();
                customerHistoryFragment.setParm(customerId);
                ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                        customerHistoryFragment, R.id.container_make_appt_child_screen, "CustomerHistoryFragment");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Load CustomerDetail fragment
     */
    @Override
    public void showNewCustomerFragment(String userId, String registryMode, boolean isFromPayment) {
        try {
            // Customer detail takes the full-screen container and also hides the left side, unlike
            // the other child screens, which use the smaller child container.
            if (!currentPaymentChildLoaded.equals("CustomerDetailFragment")) {
                tvOk.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                highLightButtons(true);
                containerMakeApptFullScreen.setVisibility(View.VISIBLE);
                containerMakeApptCategory.setVisibility(View.GONE);
                containerLeftSide.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(currentPaymentChildLoaded))
                    ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(), currentPaymentChildLoaded);

                currentPaymentChildLoaded = "CustomerDetailFragment";

                CustomerDetailFragment customerDetailFragment = new CustomerDetailFragment();
                // The detail screen receives the main presenter, the user id, the registry mode,
                // the payment flag and false. Its last argument is true only when userId is null
                // or empty.
                customerDetailFragment.setParm(apptMainPresenter, userId, registryMode, isFromPayment,
                        false, TextUtils.isEmpty(userId));
                ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                        customerDetailFragment, R.id.container_make_appt_full_screen, "CustomerDetailFragment");

                // Customer search stays off while the detail screen is open. Both the OK path (via
                // the presenter) and Cancel are meant to restore it, and Cancel does so itself.
                this.getPresenter().setCustomerSearchActive(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Show noShow and cancellations of customer
     */
    @Override
    public void showNoShowCancels(int noShow, int cancellations, String customerNote) {
        try {
            if (tvNoShow != null) {
                // Each count follows its string resource, separated by a space. An empty or null
                // note clears the note label, which also stops showNoteTips from showing a
                // tooltip.
                tvNoShow.setText(String.format("%s %s", getString(R.string.c13), noShow));
                tvCancellations.setText(String.format("%s %s", getString(R.string.c14), cancellations));
                if (!TextUtils.isEmpty(customerNote))
                    tvCustomerNotes.setText(String.format("Note: %s", customerNote));
                else
                    tvCustomerNotes.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load RequestPrice fragment
     */
    @Override
    public void showRequestPriceFragment() {
        try {
            // Same swap pattern as the other child screens, except that errors are shown to the
            // user in a dialog instead of only printed.
            if (!currentPaymentChildLoaded.equals("ChangePriceQtyFragment")) {
                tvOk.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                highLightButtons(true);
                containerMakeApptChildScreen.setVisibility(View.VISIBLE);
                containerMakeApptCategory.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(currentPaymentChildLoaded))
                    ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(), currentPaymentChildLoaded);
                // The price-entry parameters are set in an instance initializer of an anonymous
                // subclass: a sale, not a return, in request-price mode, with a default of 0.0 and
                // a decimal key pad.
                ChangePriceQtyParm parm = new ChangePriceQtyParm() {
                    {
                        setIsReturn(false);
                        setUseType(UseType.REQUEST_PRICE);
                        setDefaultValue(0.0);
                        setKeyPadType(KeyPadType.DECIMAL);
                    }
                };
                // The tag is set before the fragment is created, so if creation throws, the tag
                // already names a fragment that was never added.
                currentPaymentChildLoaded = "ChangePriceQtyFragment";

                ChangePriceQtyFragment changePriceQtyFragment = ChangePriceQtyFragment.newInstance();
                changePriceQtyFragment.setParm(apptMainPresenter, parm, null);
                ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                        changePriceQtyFragment, R.id.container_make_appt_child_screen, "ChangePriceQtyFragment");
            }
        } catch (Exception ex) {
            showMessage(UiUtilities.DialogTitleType.ERROR, null, ex.getMessage());
        }
    }

    /**
     * Show SelectEmployee fragment
     */
    @Override
    public void showSelectEmployeeFragment(Date selectedTime, boolean isReset, ProductDto productDto) {
        try {
            if (!currentPaymentChildLoaded.equals("SelectEmployeeFragment")) {
                // OK is hidden while the employee picker is open. Cancel closes the picker, and
                // Delete stays visible.
                tvOk.setVisibility(View.GONE);
                tvDelete.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                highLightButtons(true);
                containerMakeApptChildScreen.setVisibility(View.VISIBLE);
                containerMakeApptCategory.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(currentPaymentChildLoaded))
                    ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(), currentPaymentChildLoaded);

                currentPaymentChildLoaded = "SelectEmployeeFragment";

                SelectEmployeeFragment selectEmployeeFragment = new SelectEmployeeFragment();
                selectEmployeeFragment.setParm(apptMainPresenter, selectedTime, isReset, productDto);
                ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                        selectEmployeeFragment, R.id.container_make_appt_child_screen, "SelectEmployeeFragment");
            }
        } catch (Exception ex) {
            showMessage(UiUtilities.DialogTitleType.ERROR, null, ex.getMessage());
        }
    }

    @Override
    public void toggleGroupButton(boolean isGroupAppt) {
        try {
            // Turning group mode on marks the icon, stores tag "1", tells the presenter,
            // recalculates the shared group time, and lets the adapter show per-item time changes.
            if (isGroupAppt) {
                imgGroup.setBackgroundResource(R.drawable.pf_round_corner_highlight_pink);
                imgGroup.setTag("1");
                getPresenter().setGroupAppt(true);

                reCalculateGroupTime();
                makeApptListItemAdapter.toggleChangeTime(true);
            } else {
                // Turning it off clears the background, stores "0", syncs the begin time in the
                // presenter, resets item times from the header date and time, and hides per-item
                // time changes in the adapter.
                imgGroup.setBackgroundResource(0);
                imgGroup.setTag("0");
                getPresenter().setGroupAppt(false);
                getPresenter().syncBeginTime();

                reCalculateTime();
                makeApptListItemAdapter.toggleChangeTime(false);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void openAppointment(AppointmentWrapper appointmentWrapper, List<QueueGroupModel> queueGroupModelList,
                                List<EmployeeBaseModel> employeeBaseModelList, boolean autoCheckOnlineConfirm) {
        try {
            // The adapter is built from the wrapper's service list, queue groups and employees.
            // Header fields are filled from the wrapper's info dto, after which
            // refreshMakeApptItemList can act.
            if (makeApptItemList != null) {
                makeApptListItemAdapter = new MakeApptListItemAdapter(getContext(), this,
                        appointmentWrapper.getAppointmentServiceModels(), queueGroupModelList, employeeBaseModelList,
                        appointmentWrapper.getAppointmentInfoDto().getIsGroupAppt(), false);
                makeApptItemList.setAdapter(makeApptListItemAdapter);
                // An unmatched retention name falls back to position 0 through getRetentionIndex.
                spRetention.setSelection(getRetentionIndex(
                        EnumConverter.getRetentionString(appointmentWrapper.getAppointmentInfoDto().getRetentionType())));
                tvDate.setText(DateUtils.format(appointmentWrapper.getAppointmentInfoDto().getAppointmentDate(), "MM/dd/yyyy",
                        Locale.US));
                tvTime.setText(DateUtils.format(appointmentWrapper.getAppointmentInfoDto().getBeginTime(), "h:mm a", Locale.US));
                cbPrebooking.setChecked(appointmentWrapper.getAppointmentInfoDto().getIsPreBooking());

                // With auto-check on, online confirmation is ticked whatever the stored value.
                // Otherwise the stored flag is used.
                if (autoCheckOnlineConfirm)
                    cbOnlineConfirm.setChecked(true);
                else
                    cbOnlineConfirm.setChecked(appointmentWrapper.getAppointmentInfoDto().getIsOnlineConfirm());
            }

            // Group mode on is applied directly, without recalculating times, so stored item times
            // are kept. Group mode off goes through toggleGroupButton(false), which does reset
            // item times.
            if (appointmentWrapper.getAppointmentInfoDto().getIsGroupAppt()) {
                imgGroup.setBackgroundResource(R.drawable.pf_round_corner_highlight_pink);
                imgGroup.setTag("1");
                getPresenter().setGroupAppt(true);
            } else
                toggleGroupButton(false);

        } catch (Exception e) {
            showMessage(UiUtilities.DialogTitleType.ERROR, null, e.getMessage());
        }
    }
    //endregion

    //region DECLARE PRIVATE FUNCTIONS
    private boolean checkInputAppointmentHeader() {
        // Date is checked before time, so when both are empty only the date message is shown.
        if (TextUtils.isEmpty(tvDate.getText())) {
            showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t48));
            return false;
        }

        if (TextUtils.isEmpty(tvTime.getText())) {
            showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t49));
            return false;
        }

        return true;
    }

    /**
     * Applies the same date-then-time checks as the header check, with the same messages.
     */
    private boolean checkInputAppointmentItem() {
        if (TextUtils.isEmpty(tvDate.getText())) {
            showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t48));
            return false;
        }

        if (TextUtils.isEmpty(tvTime.getText())) {
            showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t49));
            return false;
        }

        return true;
    }

    /**
     * The static helpers call the private recalculations on a given fragment. The anonymous picker
     * callbacks use them with MakeAppointmentFragment.this.
     */
    private static void callReCalculateTime(MakeAppointmentFragment makeAppointmentFragment) {
        makeAppointmentFragment.reCalculateTime();
    }

    private static void callReCalculateGroupTime(MakeAppointmentFragment makeAppointmentFragment) {
        makeAppointmentFragment.reCalculateGroupTime();
    }

    private static void callReCalculateTimeForEachItem(MakeAppointmentFragment makeAppointmentFragment) {
        makeAppointmentFragment.reCalculateTimeForEachItem();
    }

    /**
     * The two labels are joined with a space and parsed as "MM/dd/yyyy h:mm a" in US locale. This
     * works only because both labels are written in these exact formats elsewhere in this
     * fragment.
     */
    private Date getAppointmentDateTime() {
        return DateUtils.parseDateTime(String.format("%s %s", tvDate.getText(), tvTime.getText()),
                "MM/dd/yyyy h:mm a", Locale.US);
    }

    private void getDate() {
        // The date picker opens on the presenter's business date. Only onSelectDate does work;
        // onSelectTime is left empty.
        new BsDateTimePicker(getFragmentManager(), new BsDateTimePicker.IDateTimePickerCallback() {
            @Override
            public void onSelectDate(Date date) {
                // The label is updated before recalculating, because reCalculateTime reads the
                // date back from tvDate. The presenter gets the same date as a "MM/dd/yyyy"
                // string.
                if (tvDate != null) {
                    tvDate.setText(DateUtils.format(date, "MM/dd/yyyy", Locale.US));
                    getPresenter().setAppointmentDate(DateUtils.formatDate(date, "MM/dd/yyyy", Locale.US));
                    // Reset-style recalculation: this does nothing when the time label is still
                    // empty.
                    callReCalculateTime(MakeAppointmentFragment.this);
                }
            }

            @Override
            public void onSelectTime(Date date) {

            }
        }).showDatePicker(getPresenter().getBusinessDate());
    }

    /**
     * Compares names ignoring case and returns the first match. It returns 0 when nothing matches,
     * so an unknown retention type selects the first spinner entry.
     */
    private int getRetentionIndex(String retentionName) {
        for (int i = 0; i < retentionList.length; i++) {
            if (retentionList[i].equalsIgnoreCase(retentionName))
                return i;
        }
        return 0;
    }

    private void getTime() {
        // Uses the number-pad time picker. Only onSelectTime does work.
        new BsDateTimePicker(getFragmentManager(), new BsDateTimePicker.IDateTimePickerCallback() {
            @Override
            public void onSelectDate(Date date) {
            }

            @Override
            public void onSelectTime(Date date) {
                if (tvTime != null) {
                    // The new time is written to the label first, because the recalculations parse
                    // it from there.
                    tvTime.setText(DateUtils.format(date, "h:mm a", Locale.US));

                    // In group mode, the shared group time is moved. Otherwise the presenter
                    // recalculates each item's time from the new start.
                    if (getPresenter().isGroupAppt()) {
                        callReCalculateGroupTime(MakeAppointmentFragment.this);
                    } else
                        callReCalculateTimeForEachItem(MakeAppointmentFragment.this);
                }
            }
        }).showTimeNumberPad();
    }

    private void highLightButtons(boolean isChildScreen) {
        try {
            // Child screens use the accent style with white text; the list state uses the plain
            // white style with black text. A missing resource is reported in an error dialog.
            if (isChildScreen) {
                tvOk.setBackgroundResource(R.drawable.pf_container_button_accent_no_border);
                tvDelete.setBackgroundResource(R.drawable.pf_container_button_accent_no_border);
                tvCancel.setBackgroundResource(R.drawable.pf_container_button_accent_no_border);
                tvOk.setTextColor(getResources().getColor(R.color.white));
                tvDelete.setTextColor(getResources().getColor(R.color.white));
                tvCancel.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvOk.setBackgroundResource(R.drawable.pf_selector_white_no_border);
                tvDelete.setBackgroundResource(R.drawable.pf_selector_white_no_border);
                tvCancel.setBackgroundResource(R.drawable.pf_selector_white_no_border);
                tvOk.setTextColor(getResources().getColor(R.color.black));
                tvDelete.setTextColor(getResources().getColor(R.color.black));
                tvCancel.setTextColor(getResources().getColor(R.color.black));
            }
        } catch (Resources.NotFoundException e) {
            showMessage(UiUtilities.DialogTitleType.ERROR, null, e.getMessage());
        }
    }

    /**
     * Each recalculation runs only when both labels have text, since getAppointmentDateTime cannot
     * parse a half-empty string.
     */
    private void reCalculateGroupTime() {
        if (!TextUtils.isEmpty(tvDate.getText()) && !TextUtils.isEmpty(tvTime.getText()))
            getPresenter().setGroupApptTime(getAppointmentDateTime());
    }

    /**
     * Used after a date change or when group mode is turned off. The presenter receives the
     * combined start through its reset-style setter.
     */
    private void reCalculateTime() {
        if (!TextUtils.isEmpty(tvDate.getText()) && !TextUtils.isEmpty(tvTime.getText()))
            getPresenter().setAppointmentDateAndReset(getAppointmentDateTime());
    }

    /**
     * Used after a time change outside group mode, giving the combined start to the presenter's
     * per-item setter.
     */
    private void reCalculateTimeForEachItem() {
        if (!TextUtils.isEmpty(tvDate.getText()) && !TextUtils.isEmpty(tvTime.getText()))
            getPresenter().setAppointmentDateForEachItem(getAppointmentDateTime());
    }

    private void setGroupButton() {
        try {
            if (imgGroup != null) {
                // A null tag (group mode never set) is treated as off, so the first tap turns
                // group mode on. After that, the tap flips the current "1" or "0" state.
                if (imgGroup.getTag() == null)
                    toggleGroupButton(true);
                else
                    toggleGroupButton(!imgGroup.getTag().toString().equals("1"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupRetention() {
        try {
            // The retention strings feed both retentionList and the spinner adapter, keeping
            // spinner positions and array indexes aligned.
            retentionList = getResources().getStringArray(R.array.retention);
            ArrayAdapter<String> retentionAdapter = new ArrayAdapter<>(requireContext(),
                    R.layout.item_simple, retentionList);
            retentionAdapter.setDropDownViewResource(R.layout.item_simple);
            spRetention.setAdapter(retentionAdapter);
            // Constructs a SpinnerFormat on the spinner; the returned object is not kept.
            new SpinnerFormat(spRetention);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    //endregion
}
