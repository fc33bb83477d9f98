/*
 * Drives the make-appointment screen of the appointment book. It gathers a customer, an employee,
 * a date and time and a list of services, and it draws a day view with one column per employee
 * showing booked and unavailable time. The fragment acts as a passive view: clicks, spinner picks
 * and list-row callbacks go to MakeAppointmentNewPresenter, and the presenter calls back through
 * the MakeAppointmentNewView methods to fill the three searchable spinners, the service list and
 * the WeekView. Progress is kept in view tags, where "1" marks a finished step, a picked date or
 * time, the group button or the chosen retention button. currentPaymentChildLoaded records which
 * child screen covers the form. setParm must run before providePresenter, because the presenter is
 * built from the values setParm stores.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alamkanak.weekview.fork.WeekView;
import com.alamkanak.weekview.fork.WeekViewEvent;
import com.alamkanak.weekview.WeekViewGroup;
import com.annimon.stream.Collectors;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentConfirmStatus;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.AppointmentType;
import com.pelrirex.pos.model.CustomerResponseStatus;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.WorkHourBaseModel;
import com.pelrirex.pos.model.dto.AppointmentInfoDto;
import com.pelrirex.pos.model.dto.AppointmentItemInfoDto;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.model.dto.MenuSearchDto;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment.adapter.MakeApptListItemAdapter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.adapter.SearchEmployeeAdapter;
import com.pelrirex.pos.ui.customerdetail.CustomerDetailFragment;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.mainmenu.adapters.SearchMenuItemsAdapter;
import com.pelrirex.pos.ui.searchcustomer.adapter.SearchCustomerAdapter;
import com.pelrirex.pos.util.ActivityUtils;
import com.pelrirex.pos.util.EnumConverter;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner;
import gr.escsoft.michaelprimez.searchablespinner.interfaces.IStatusListener;
import gr.escsoft.michaelprimez.searchablespinner.interfaces.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the view for MakeAppointmentNewPresenter and as the row listener for
 * MakeApptListItemAdapter. openAppointment passes this fragment to the adapter, so row delete,
 * time, duration and selection taps arrive in onDeleteItemClick, onChangeTimeClick,
 * onChangeDurationClick and the three selection callbacks near the end of the class.
 */
@SuppressLint("NonConstantResourceId")
public class MakeAppointmentNewFragment extends PFTiFragment<MakeAppointmentNewPresenter, MakeAppointmentNewView> implements MakeAppointmentNewView, MakeApptListItemAdapter.onItemSelectListener {
    public final static String TAG = "MakeAppointmentNewFragment";

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView. It stays null if
     * the view was never created, and the try block in onDestroyView absorbs that case.
     */
    private Unbinder unbinder;
    /**
     * Assigned from getActivity() in providePresenter. loadEmployeesForBook,
     * showNewCustomerFragment and closeCurrentChildFragment read it for the base context and the
     * support fragment manager, so they rely on providePresenter having run.
     */
    private DashboardActivity activity;

    /**
     * These fields are set only by setParm and passed unchanged to the presenter constructor in
     * providePresenter. apptMainPresenter is also handed to CustomerDetailFragment. An empty
     * currentAppointmentId is what loadCustomers tests before it opens the customer search on its
     * own.
     */
    private PFTiPresenter apptMainPresenter;
    private String currentAppointmentId;
    private String userId;
    private Date apptDate;
    private Date apptTime;
    private boolean isViewPhoneEmail;
    private boolean isAutoCheckOnlineConfirm;

    @BindView(R.id.tvChangeDuration)
    TextView tvChangeDuration;
    @BindView(R.id.tvChangeTime)
    TextView tvChangeTime;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.cbPrebooking)
    CheckBox cbPrebooking;
    @BindView(R.id.cbOnlineConfirm)
    CheckBox cbOnlineConfirm;
    @BindView(R.id.tvTechName)
    TextView tvTechName;
    @BindView(R.id.tvNoShow)
    TextView tvNoShow;
    @BindView(R.id.tvCancellations)
    TextView tvCancellations;
    @BindView(R.id.tvCustomerNameHint)
    TextView tvCustomerNameHint;
    @BindView(R.id.tvPhoneNumberHint)
    TextView tvPhoneNumberHint;
    @BindView(R.id.tvItemCount)
    TextView tvItemCount;
    @BindView(R.id.tvAddNoService)
    TextView tvAddNoService;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.etNotes)
    EditText etNotes;
    @BindView(R.id.tvNoteLabel)
    TextView tvNoteLabel;
    @BindView(R.id.tvCustomerNotes)
    TextView tvCustomerNotes;
    @BindView(R.id.make_appt_item_list)
    ListView makeApptItemList;
    @BindView(R.id.spSearchCustomer)
    SearchableSpinner spSearchCustomer;
    @BindView(R.id.spSearchEmployees)
    SearchableSpinner spSearchEmployees;
    @BindView(R.id.spSearchMenuItem)
    SearchableSpinner spSearchMenuItem;
    @BindView(R.id.weekViewEmployee)
    WeekView weekViewEmployee;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.container_left_side)
    LinearLayout containerLeftSide;
    @BindView(R.id.container_right_side)
    LinearLayout containerRightSide;
    @BindView(R.id.container_make_appt)
    LinearLayout containerMakeAppt;
    @BindView(R.id.container_employee_book)
    LinearLayout containerEmployeeBook;
    @BindView(R.id.container_make_appt_child_screen)
    FrameLayout containerMakeApptChildScreen;
    @BindView(R.id.tvRetentionRequest)
    TextView tvRetentionRequest;
    @BindView(R.id.tvRetentionNewCustomer)
    TextView tvRetentionNewCustomer;
    @BindView(R.id.tvRetentionNonRequest)
    TextView tvRetentionNonRequest;
    @BindView(R.id.tvRetentionOnline)
    TextView tvRetentionOnline;
    @BindView(R.id.tvRetentionWalkIn)
    TextView tvRetentionWalkIn;
    @BindView(R.id.container_retention)
    LinearLayout containerRetention;
    @BindView(R.id.container_step2)
    LinearLayout containerStep2;
    @BindView(R.id.container_step3)
    LinearLayout containerStep3;
    @BindView(R.id.tvStep1)
    TextView tvStep1;
    @BindView(R.id.tvStep2)
    TextView tvStep2;
    @BindView(R.id.tvStep3)
    TextView tvStep3;
    @BindView(R.id.imgGroup)
    ImageView imgGroup;
    @BindView(R.id.imgSortTime)
    ImageView imgSortTime;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.view_divider_employee_book)
    View viewDividerEmployeeBook;
    @BindView(R.id.imgRemoveNotes)
    ImageView imgRemoveNotes;

    /**
     * Created only in openAppointment, so it is null until the presenter opens an appointment.
     * refreshMakeApptItemList and onDestroyView check for null before they touch it.
     */
    private MakeApptListItemAdapter makeApptListItemAdapter;

    /**
     * Each adapter is replaced whenever its load method runs. The selection listeners look items
     * up by position in whichever adapter is current, so a position always refers to the latest
     * list.
     */
    private SearchMenuItemsAdapter mSearchMenuItemsAdapter;
    private SearchEmployeeAdapter mSearchEmployeeAdapter;
    private SearchCustomerAdapter mSearchCustomerAdapter;

    /**
     * Holds the tag of the child fragment shown in container_make_appt_child_screen, and "" means
     * no child. The shown code only ever stores "" or "CustomerDetailFragment". performOkClick
     * switches on this value, so a new kind of child screen needs a matching case there.
     */
    private String currentPaymentChildLoaded = "";

    /**
     * Returns a fragment with no arguments. The caller must still call setParm before the
     * presenter is created.
     */
    public static MakeAppointmentNewFragment newInstance() {
        MakeAppointmentNewFragment fragment = new MakeAppointmentNewFragment();
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_appt_book_make_appointment_new, container, false);
        // ButterKnife fills every @BindView field from the inflated layout. After unbind in
        // onDestroyView those fields are null again, which is why most view callbacks below first
        // test a bound view for null.
        unbinder = ButterKnife.bind(this, v);

        // Both listeners return false, so touches are never consumed here and still reach the
        // child views and the normal click handling.
        v.setOnTouchListener(MakeAppointmentNewFragment::passThroughTouch);
        containerMakeAppt.setOnTouchListener(MakeAppointmentNewFragment::passThroughContainerTouch);

        return v;
    }

    /**
     * Always returns false; it is the touch listener of the root view.
     */
    public static boolean passThroughTouch(View view, MotionEvent event) {
        return false;
    }

    /**
     * Always returns false; it is the touch listener of container_make_appt.
     */
    public static boolean passThroughContainerTouch(View view, MotionEvent event) {
        return false;
    }

    @NonNull
    @Override
    public MakeAppointmentNewPresenter providePresenter() {
        activity = (DashboardActivity) getActivity();
        return new MakeAppointmentNewPresenter((ApptBookScreenPresenter) apptMainPresenter, getContext(),
                currentAppointmentId, userId, apptDate, apptTime, isViewPhoneEmail, isAutoCheckOnlineConfirm);
    }

    @Override
    public void initialize(boolean isSelectFirst) {
        if (tvAddNoService != null) {
            //pass 0 for no item
            updateItemCount(0);

            if (isSelectFirst) {
                tvAddNoService.setVisibility(View.VISIBLE);
            } else {
                tvAddNoService.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only stores the values. Nothing is checked here, so null dates or an empty id go straight to
     * the presenter.
     */
    public void setParm(PFTiPresenter presenter, String appointmentId, String userId, Date apptDate, Date apptTime, boolean isViewPhoneEmail, boolean isAutoCheckOnlineConfirm) {
        apptMainPresenter = presenter;
        currentAppointmentId = appointmentId;
        this.userId = userId;
        this.apptDate = apptDate;
        this.apptTime = apptTime;
        this.isViewPhoneEmail = isViewPhoneEmail;
        this.isAutoCheckOnlineConfirm = isAutoCheckOnlineConfirm;
    }

    @Override
    public void onDestroyView() {
        // The clean-up below runs while the adapter and the spinners are still bound, so it can
        // reach them before unbind clears the fields.
        super.onDestroyView();
        try {
            //remove control
            if (makeApptListItemAdapter != null) {
                makeApptListItemAdapter.unSelectedItems();
            }
            // Closes the search dropdowns through the presenter before unbind. Moving unbind
            // earlier would leave the spinner fields null for any close call that comes back to
            // this view.
            getPresenter().closeAllSearch();
            unbinder.unbind();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick({R.id.tvCustomerName, R.id.tvPhoneNumber, R.id.tvDate, R.id.tvTime, R.id.imgGroup, R.id.imgRemoveNotes,
            R.id.tvRetentionRequest, R.id.tvRetentionNewCustomer, R.id.tvRetentionNonRequest, R.id.tvRetentionOnline,
            R.id.tvRetentionWalkIn, R.id.tvOk, R.id.tvChangeDuration, R.id.tvChangeTime, R.id.tvCancel, R.id.tvDelete,
            R.id.tvAddNoService, R.id.tvNext, R.id.imgSortTime})
    public void onViewClicked(View view) {
        // Every tap first closes all open search dropdowns and then acts on the view id. Any
        // exception is shown as an error dialog instead of escaping the click handler.
        try {
            getPresenter().closeAllSearch();
            switch (view.getId()) {
                case R.id.tvCustomerName:
                    // With no customer chosen yet, tapping the name area behaves like Cancel. Once
                    // a customer is chosen, the tap opens that customer's detail.
                    if (getPresenter().getSelectedCustomer() == null) {
                        performCancelClick();
                    } else {
                        getPresenter().showCustomerDetail();
                    }
                    break;
                case R.id.tvChangeTime:
                    // The change-time, change-duration and delete buttons act on the presenter's
                    // last service item. The per-row versions arrive through onChangeTimeClick,
                    // onChangeDurationClick and onDeleteItemClick instead.
                    Utilities.preventTwoClick(tvChangeTime);
                    getPresenter().changeLastItemTime(getFragmentManager());
                    break;
                case R.id.tvChangeDuration:
                    Utilities.preventTwoClick(tvChangeDuration);
                    getPresenter().changeLastItemDuration();
                    break;
                case R.id.tvDelete:
                    Utilities.preventTwoClick(tvDelete);
                    getPresenter().removeLastItem();
                    break;
                case R.id.tvOk:
                    Utilities.preventTwoClick(tvOk);
                    performOkClick();
                    break;
                case R.id.tvCancel:
                    Utilities.preventTwoClick(tvCancel);
                    performCancelClick();
                    break;
                case R.id.tvAddNoService:
                    // Passes null in place of a MenuSearchDto to the same entry point that a
                    // picked menu item uses.
                    getPresenter().onMenuItemClick(null);
                    break;
                case R.id.tvDate: {
                    getDate();
                    break;
                }
                case R.id.tvTime: {
                    getTime();
                    break;
                }
                case R.id.tvRetentionRequest:
                    // Each retention button calls setApptRetentionType, which clears all five
                    // buttons and marks only the tapped one with tag "1". getApptRetentionType
                    // later reads that tag back when the header is saved.
                    setApptRetentionType(RetentionType.REQUEST);
                    break;
                case R.id.tvRetentionNewCustomer:
                    setApptRetentionType(RetentionType.NEW_CUSTOMER);
                    break;
                case R.id.tvRetentionNonRequest:
                    setApptRetentionType(RetentionType.NON_REQUEST);
                    break;
                case R.id.tvRetentionOnline:
                    setApptRetentionType(RetentionType.ONLINE);
                    break;
                case R.id.tvRetentionWalkIn:
                    setApptRetentionType(RetentionType.WALK_IN);
                    break;
                case R.id.tvPhoneNumber:
                    //if no customer is selected then add a new one from the search text
                    if (getPresenter().getSelectedCustomer() == null) {
                        String searchString = spSearchCustomer.getSearchText();
                        getPresenter().onNewCustomerClick(searchString);
                    } else {
                        getPresenter().showCustomerDetail();
                    }
                    break;
                case R.id.tvNext:
                    // Marks step 2 done on the presenter. The steps are refreshed only on the
                    // first tap, while tvStep2 still has a null tag, which is the case unless
                    // showSteps already moved past step 2.
                    getPresenter().setStep2Done();

                    //show the next step if step2 is not finished yet
                    if (tvStep2.getTag() == null) {
                        getPresenter().refreshSteps();
                    }

                    //set done for step2
                    tvStep2.setTag("1");
                    stopStep(tvStep2);
                    stopStep(tvNext);
                    break;

                case R.id.imgGroup:
                    // setGroupButton flips the presenter's group flag through toggleGroupButton.
                    // The sort button is then shown or hidden from that new flag.
                    setGroupButton();
                    toggleSortButton(getPresenter().isGroupAppointment());
                    break;

                case R.id.imgRemoveNotes:
                    // The note text is read before the field is cleared. Swapping these two lines
                    // would send an empty string.
                    getPresenter().addNotes(etNotes.getText().toString());
                    etNotes.setText("");
                    break;

                case R.id.imgSortTime:
                    // Picks the group or the per-item recalculation from the presenter flag. Both
                    // send the date and time fields, and both do nothing while either field is
                    // empty.
                    if (getPresenter().isGroupAppointment()) {
                        reCalculateGroupTime();
                    } else {
                        reCalculateTimeForEachItem();
                    }
                    break;
            }
        } catch (Exception ex) {
            // Most handlers here only print their errors, but click failures reach the user as a
            // dialog with the message and stack trace.
            showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * A null tag means the button has never been set, so the first tap turns group mode on. After
     * that, "1" flips to off and any other value flips to on. For example, tag "0" gives
     * isGroupAppt false and calls toggleGroupButton(true).
     */
    private void setGroupButton() {
        try {
            if (imgGroup != null) {
                if (imgGroup.getTag() == null) {
                    toggleGroupButton(true);
                } else {
                    boolean isGroupAppt = imgGroup.getTag().toString().equals("1");
                    toggleGroupButton(!isGroupAppt);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * hide the sort button for a group appointment, else show it once step 2 is done
     */
    private void toggleSortButton(boolean isShow1) {
        // When the appointment is not a group and step 2 is not done yet, the visibility is left
        // as it is rather than hidden.
        try {
            if (isShow1) {
                imgSortTime.setVisibility(View.GONE);
            } else {
                if (getPresenter().getIsStep2Done()) {
                    imgSortTime.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void showCustomerInfo(SharedCustomerBaseModel customer, boolean isViewPhoneEmail) {
        try {
            if (tvCustomerName != null) {
                if (customer != null) {
                    tvCustomerName.setText(String.format("%s %s", customer.getFirstName(), customer.getLastName()));
                    tvPhoneNumber.setText(Utilities.showPhoneNumberOption(customer.getCellPhone(), isViewPhoneEmail));
                    // The no-show and cancellation lines are each a string resource, then ": ",
                    // then the count from the customer record.
                    tvNoShow.setText(String.format("%s: %s", getString(R.string.c13), customer.getApptNoShowCount()));
                    tvCancellations.setText(String.format("%s: %s", getString(R.string.c14), customer.getApptCancelCount()));

                    tvNoteLabel.setText(String.format("%s:", getString(R.string.c7)));
                    tvCustomerNotes.setText(customer.getNotes());
                } else {
                    tvCustomerName.setText("");
                    tvPhoneNumber.setText("");
                    tvNoShow.setText("");
                    tvCancellations.setText("");
                    tvCustomerNotes.setText("");
                    tvNoteLabel.setText("");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showNewCustomerFragment(String customerId, String customerName, boolean isComeFromAppointment) {
        try {
            //check if the same tag is load then not load again
            if (!currentPaymentChildLoaded.equals("CustomerDetailFragment")) {
                if (!TextUtils.isEmpty(currentPaymentChildLoaded)) {
                    ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(), currentPaymentChildLoaded);
                }

                currentPaymentChildLoaded = "CustomerDetailFragment";

                CustomerDetailFragment fragment = new CustomerDetailFragment();
                // An empty customerId opens the child with its last two flags true; an existing id
                // opens it with both flags false.
                if (TextUtils.isEmpty(customerId)) {
                    fragment.setParm(apptMainPresenter, customerId, customerName, isComeFromAppointment, true, true);
                } else {
                    fragment.setParm(apptMainPresenter, customerId, customerName, isComeFromAppointment, false, false);
                }

                ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(), fragment, R.id.container_make_appt_child_screen, "CustomerDetailFragment");

                // The child container takes the place of the left side, the employee book, the
                // right side and the divider. closeCurrentChildFragment brings back the left side
                // and the book.
                containerMakeApptChildScreen.setVisibility(View.VISIBLE);
                containerLeftSide.setVisibility(View.GONE);
                containerEmployeeBook.setVisibility(View.GONE);
                containerRightSide.setVisibility(View.GONE);
                viewDivider.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void loadEmployees(List<EmployeeBaseModel> employees, Date appointmentDate, boolean isUseKeyboard) {
        try {
            if (spSearchEmployees != null) {
                spSearchEmployees.setIsUseKeyboard(isUseKeyboard);
                mSearchEmployeeAdapter = new SearchEmployeeAdapter(getContext(), employees, appointmentDate);
                spSearchEmployees.setAdapter(mSearchEmployeeAdapter);
                spSearchEmployees.setOnItemSelectedListener(mOnItemSelectEmployeeListener);
                spSearchEmployees.setStatusListener(new IStatusListener() {
                    @Override
                    public void spinnerIsOpening() {
                    }

                    @Override
                    public void spinnerIsClosing() {
                    }
                });
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void loadCustomers(List<SharedCustomerBaseModel> customers, boolean isSearchName, boolean isUseKeyboard, boolean isPerPhone) {
        try {
            if (spSearchCustomer != null) {
                // Same pattern as loadEmployees, with the name-search and per-phone flags passed
                // to the customer adapter.
                spSearchCustomer.setIsUseKeyboard(isUseKeyboard);
                mSearchCustomerAdapter = new SearchCustomerAdapter(getContext(), customers, isSearchName, isPerPhone);
                spSearchCustomer.setAdapter(mSearchCustomerAdapter);
                spSearchCustomer.setOnItemSelectedListener(mOnItemSelectCustomerListener);
                spSearchCustomer.setStatusListener(new IStatusListener() {
                    @Override
                    public void spinnerIsOpening() {
                    }

                    @Override
                    public void spinnerIsClosing() {
                    }
                });

                //auto click on spinner
                if (isUseKeyboard && TextUtils.isEmpty(currentAppointmentId)) {
                    spSearchCustomer.postDelayed(() -> spSearchCustomer.triggerClick(), 200);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shared by every customer adapter. onStartSearch closes the employee and menu dropdowns, so
     * only the customer dropdown stays open.
     */
    private final OnItemSelectedListener mOnItemSelectCustomerListener = new OnItemSelectedListener() {

        @Override
        public void onNothingSelected() {

        }

        @Override
        public void onStartSearch() {
            //auto close search employee and menu item
            getPresenter().closeSearchEmployee();
            getPresenter().closeSearchMenuItem();
        }

        @Override
        public void onItemSelected(View view, int position, long id) {
            try {
                Keyboard.hideForce(getContext(), tvCancel);

                //if selected is first item then we add new
                if (position == 0) {
                    String searchString = spSearchCustomer.getSearchText();
                    getPresenter().onNewCustomerClick(searchString);
                } else {
                    SharedCustomerBaseModel item = (SharedCustomerBaseModel) mSearchCustomerAdapter.getItem(position);

                    if (item != null) {
                        // getSearchCustomer runs before refreshSteps, and a null item skips both
                        // calls.
                        getPresenter().getSearchCustomer(item);
                        getPresenter().refreshSteps();
                    }
                }

                // The search hint is restored on every path, including the add-new row.
                spSearchCustomer.showSearchHint();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onDoneSelect() {
            Keyboard.hideForce(getContext(), tvCancel);
        }
    };

    /**
     * Shared by every employee adapter. onStartSearch closes the customer and menu dropdowns.
     */
    private final OnItemSelectedListener mOnItemSelectEmployeeListener = new OnItemSelectedListener() {

        @Override
        public void onNothingSelected() {
        }

        @Override
        public void onStartSearch() {
            //auto close search customer and menu item
            getPresenter().closeSearchCustomer();
            getPresenter().closeSearchMenuItem();
        }

        @Override
        public void onItemSelected(View view, int position, long id) {
            try {
                Keyboard.hideForce(getContext(), tvCancel);
                EmployeeBaseModel item = (EmployeeBaseModel) mSearchEmployeeAdapter.getItem(position);

                if (item != null) {
                    // The book is reloaded for the picked employee's id before the presenter
                    // switches the employee. A null item leaves both untouched.
                    getPresenter().loadAppointments(item.getId());
                    getPresenter().changeEmployee(item);
                }

                spSearchEmployees.showSearchHint();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onDoneSelect() {
            Keyboard.hideForce(getContext(), tvCancel);
        }
    };

    @Override
    public void loadMenuSearch(List<MenuSearchDto> menuItems, boolean isUseKeyboard) {
        try {
            if (spSearchMenuItem != null) {
                spSearchMenuItem.setIsUseKeyboard(isUseKeyboard);
                mSearchMenuItemsAdapter = new SearchMenuItemsAdapter(getContext(), menuItems);
                spSearchMenuItem.setAdapter(mSearchMenuItemsAdapter);
                spSearchMenuItem.setOnItemSelectedListener(mOnItemSelectMenuItemListener);
                spSearchMenuItem.setStatusListener(new IStatusListener() {
                    @Override
                    public void spinnerIsOpening() {
                    }

                    @Override
                    public void spinnerIsClosing() {
                    }
                });

                spSearchMenuItem.setSearchHint(getString(R.string.l335));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void loadAppointments(Date beginTime, List<AppointmentServiceModel> appointments, List<EmployeeBaseModel> employees, WorkHourBaseModel workHourBaseModel, boolean isDisableTimeBuffer) {
        try {
            List<WeekViewEvent> events = new ArrayList<>();

            //we pass "" to get all employees
            if (appointments.size() > 0) {
                events = getEvents(appointments, "", isDisableTimeBuffer);
            }

            Calendar date = Calendar.getInstance();
            // setEvents replaces the whole event list. The unavailable blocks added below must
            // therefore come after this call, or they would be wiped.
            weekViewEmployee.setEvents(events, date);

            // Each column is matched to an employee by id, and only the first match is used. A
            // column with no match, such as the N/A column that loadEmployeesForBook makes for an
            // empty list, gets no unavailable blocks.
            for (WeekViewGroup weekViewGroup : weekViewEmployee.getGroupList()) {
                //get employee belong to group
                List<EmployeeBaseModel> matchingEmployees = RetroStream.getStream(employees)
                        .filter(employee -> employee.getId().equals(weekViewGroup.getId()))
                        .collect(Collectors.toList());

                if (matchingEmployees.size() > 0) {
                    EmployeeBaseModel employee = matchingEmployees.get(0);

                    setUnavailableHours(weekViewGroup.getId(), beginTime, employee, workHourBaseModel);
                }
            }

            // One redraw after all blocks have been added.
            weekViewEmployee.invalidate();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * set unavailable hours where employee is not working
     */
    private void setUnavailableHours(String userId, Date currentDate, EmployeeBaseModel employee, WorkHourBaseModel workHourBaseModel) {
        try {
            switch (DateUtils.getDayOfWeek(currentDate, 7)) {
                case MON: {
                    Date startTime = DateUtils.formatDate(workHourBaseModel.getMonFromHour(), "h:mm a", Locale.US);
                    Date endTime = DateUtils.formatDate(workHourBaseModel.getMonToHour(), "h:mm a", Locale.US);

                    //get employee hours
                    Date empStartTime = DateUtils.formatDate(employee.getEmployeeSalon().getWorkHours().getMonFromHour(), "h:mm a", Locale.US);
                    Date empEndTime = DateUtils.formatDate(employee.getEmployeeSalon().getWorkHours().getMonToHour(), "h:mm a", Locale.US);

                    // The one-second shifts mean an employee whose hours equal the salon's gets no
                    // zero-length block. For example, 9:00 AM minus one second is not after a 9:00
                    // AM opening.
                    Date empStartTimeBuffer = DateUtils.add(empStartTime, Calendar.SECOND, -1);
                    Date empEndTimeBuffer = DateUtils.add(empEndTime, Calendar.SECOND, 1);

                    // An employee who does not work this weekday, with no override for
                    // currentDate, has the whole salon range blocked. Otherwise only the gaps
                    // around the employee's hours are blocked.
                    if (!employee.getEmployeeSalon().getWorkHours().getIsMon() && !Utilities.isTodayOverride(currentDate, employee.getEmployeeSalon().getWorkHours().getIsOverrideSchedule())) {
                        addUnAvailableSlot(userId, startTime, endTime);
                    } else {
                        // With the salon open 9:00 AM to 7:00 PM and the employee working 10:00 AM
                        // to 5:00 PM, this gives a block from 9:00 AM to 9:59:59 AM and another
                        // from 5:00:01 PM to 7:00 PM. Each gap is added only if it has positive
                        // length.
                        if (empStartTimeBuffer.after(startTime)) {
                            addUnAvailableSlot(userId, startTime, empStartTimeBuffer);
                        }
                        if (endTime.after(empEndTimeBuffer)) {
                            addUnAvailableSlot(userId, empEndTimeBuffer, endTime);
                        }
                    }

                    break;
                }
                // Tuesday through Sunday repeat Monday's steps with that day's getters, so a
                // change to the rule has to be made in all seven cases.
                case TUE: {
                    Date startTime = DateUtils.formatDate(workHourBaseModel.getTueFromHour(), "h:mm a", Locale.US);
                    Date endTime = DateUtils.formatDate(workHourBaseModel.getTueToHour(), "h:mm a", Locale.US);

                    //get employee hours
                    Date empStartTime = DateUtils.formatDate(employee.getEmployeeSalon().getWorkHours().getTueFromHour(), "h:mm a", Locale.US);
                    Date empEndTime = DateUtils.formatDate(employee.getEmployeeSalon().getWorkHours().getTueToHour(), "h:mm a", Locale.US);

                    Date empStartTimeBuffer = DateUtils.add(empStartTime, Calendar.SECOND, -1);
                    Date empEndTimeBuffer = DateUtils.add(empEndTime, Calendar.SECOND, 1);

                    if (!employee.getEmployeeSalon().getWorkHours().getIsTue() && !Utilities.isTodayOverride(currentDate, employee.getEmployeeSalon().getWorkHours().getIsOverrideSchedule())) {
                        addUnAvailableSlot(userId, startTime, endTime);
                    } else {
                        if (empStartTimeBuffer.after(startTime)) {
                            addUnAvailableSlot(userId, startTime, empStartTimeBuffer);
                        }
                        if (endTime.after(empEndTimeBuffer)) {
                            addUnAvailableSlot(userId, empEndTimeBuffer, endTime);
                        }
                    }


                    break;
                }
                case WED: {
                    Date startTime = DateUtils.formatDate(workHourBaseModel.getWedFromHour(), "h:mm a", Locale.US);
                    Date endTime = DateUtils.formatDate(workHourBaseModel.getWedToHour(), "h:mm a", Locale.US);

                    //get employee hours
                    Date empStartTime = DateUtils.formatDate(employee.getEmployeeSalon().getWorkHours().getWedFromHour(), "h:mm a", Locale.US);
                    Date empEndTime = DateUtils.formatDate(employee.getEmployeeSalon().getWorkHours().getWedToHour(), "h:mm a", Locale.US);

                    Date empStartTimeBuffer = DateUtils.add(empStartTime, Calendar.SECOND, -1);
                    Date empEndTimeBuffer = DateUtils.add(empEndTime, Calendar.SECOND, 1);

                    if (!employee.getEmployeeSalon().getWorkHours().getIsWed() && !Utilities.isTodayOverride(currentDate, employee.getEmployeeSalon().getWorkHours().getIsOverrideSchedule())) {
                        addUnAvailableSlot(userId, startTime, endTime);
                    } else {
                        if (empStartTimeBuffer.after(startTime)) {
                            addUnAvailableSlot(userId, startTime, empStartTimeBuffer);
                        }
                        if (endTime.after(empEndTimeBuffer)) {
                            addUnAvailableSlot(userId, empEndTimeBuffer, endTime);
                        }
                    }

                    break;
                }
                case THU: {
                    Date startTime = DateUtils.formatDate(workHourBaseModel.getThuFromHour(), "h:mm a", Locale.US);
                    Date endTime = DateUtils.formatDate(workHourBaseModel.getThuToHour(), "h:mm a", Locale.US);

                    //get employee hours
                    Date empStartTime = DateUtils.formatDate(employee.getEmployeeSalon().getWorkHours().getThuFromHour(), "h:mm a", Locale.US);
                    Date empEndTime = DateUtils.formatDate(employee.getEmployeeSalon().getWorkHours().getThuToHour(), "h:mm a", Locale.US);

                    Date empStartTimeBuffer = DateUtils.add(empStartTime, Calendar.SECOND, -1);
                    Date empEndTimeBuffer = DateUtils.add(empEndTime, Calendar.SECOND, 1);

                    if (!employee.getEmployeeSalon().getWorkHours().getIsThu() && !Utilities.isTodayOverride(currentDate, employee.getEmployeeSalon().getWorkHours().getIsOverrideSchedule())) {
                        addUnAvailableSlot(userId, startTime, endTime);
                    } else {
                        if (empStartTimeBuffer.after(startTime)) {
                            addUnAvailableSlot(userId, startTime, empStartTimeBuffer);
                        }
                        if (endTime.after(empEndTimeBuffer)) {
                            addUnAvailableSlot(userId, empEndTimeBuffer, endTime);
                        }
                    }

                    break;
                }
                case FRI: {
                    Date startTime = DateUtils.formatDate(workHourBaseModel.getFriFromHour(), "h:mm a", Locale.US);
                    Date endTime = DateUtils.formatDate(workHourBaseModel.getFriToHour(), "h:mm a", Locale.US);

                    //get employee hours
                    Date empStartTime = DateUtils.formatDate(employee.getEmployeeSalon().getWorkHours().getFriFromHour(), "h:mm a", Locale.US);
                    Date empEndTime = DateUtils.formatDate(employee.getEmployeeSalon().getWorkHours().getFriToHour(), "h:mm a", Locale.US);

                    Date empStartTimeBuffer = DateUtils.add(empStartTime, Calendar.SECOND, -1);
                    Date empEndTimeBuffer = DateUtils.add(empEndTime, Calendar.SECOND, 1);

                    if (!employee.getEmployeeSalon().getWorkHours().getIsFri() && !Utilities.isTodayOverride(currentDate, employee.getEmployeeSalon().getWorkHours().getIsOverrideSchedule())) {
                        addUnAvailableSlot(userId, startTime, endTime);
                    } else {
                        if (empStartTimeBuffer.after(startTime)) {
                            addUnAvailableSlot(userId, startTime, empStartTimeBuffer);
                        }
                        if (endTime.after(empEndTimeBuffer)) {
                            addUnAvailableSlot(userId, empEndTimeBuffer, endTime);
                        }
                    }

                    break;
                }
                case SAT: {
                    Date startTime = DateUtils.formatDate(workHourBaseModel.getSatFromHour(), "h:mm a", Locale.US);
                    Date endTime = DateUtils.formatDate(workHourBaseModel.getSatToHour(), "h:mm a", Locale.US);

                    //get employee hours
                    Date empStartTime = DateUtils.formatDate(employee.getEmployeeSalon().getWorkHours().getSatFromHour(), "h:mm a", Locale.US);
                    Date empEndTime = DateUtils.formatDate(employee.getEmployeeSalon().getWorkHours().getSatToHour(), "h:mm a", Locale.US);

                    Date empStartTimeBuffer = DateUtils.add(empStartTime, Calendar.SECOND, -1);
                    Date empEndTimeBuffer = DateUtils.add(empEndTime, Calendar.SECOND, 1);

                    if (!employee.getEmployeeSalon().getWorkHours().getIsSat() && !Utilities.isTodayOverride(currentDate, employee.getEmployeeSalon().getWorkHours().getIsOverrideSchedule())) {
                        addUnAvailableSlot(userId, startTime, endTime);
                    } else {
                        if (empStartTimeBuffer.after(startTime)) {
                            addUnAvailableSlot(userId, startTime, empStartTimeBuffer);
                        }
                        if (endTime.after(empEndTimeBuffer)) {
                            addUnAvailableSlot(userId, empEndTimeBuffer, endTime);
                        }
                    }

                    break;
                }
                // There is no default case, so a day value outside these seven adds no blocks.
                case SUN: {
                    Date startTime = DateUtils.formatDate(workHourBaseModel.getSunFromHour(), "h:mm a", Locale.US);
                    Date endTime = DateUtils.formatDate(workHourBaseModel.getSunToHour(), "h:mm a", Locale.US);

                    //get employee hours
                    Date empStartTime = DateUtils.formatDate(employee.getEmployeeSalon().getWorkHours().getSunFromHour(), "h:mm a", Locale.US);
                    Date empEndTime = DateUtils.formatDate(employee.getEmployeeSalon().getWorkHours().getSunToHour(), "h:mm a", Locale.US);

                    Date empStartTimeBuffer = DateUtils.add(empStartTime, Calendar.SECOND, -1);
                    Date empEndTimeBuffer = DateUtils.add(empEndTime, Calendar.SECOND, 1);

                    if (!employee.getEmployeeSalon().getWorkHours().getIsSun() && !Utilities.isTodayOverride(currentDate, employee.getEmployeeSalon().getWorkHours().getIsOverrideSchedule())) {
                        addUnAvailableSlot(userId, startTime, endTime);
                    } else {
                        if (empStartTimeBuffer.after(startTime)) {
                            addUnAvailableSlot(userId, startTime, empStartTimeBuffer);
                        }
                        if (endTime.after(empEndTimeBuffer)) {
                            addUnAvailableSlot(userId, empEndTimeBuffer, endTime);
                        }
                    }

                    break;
                }
            }
        } catch (Exception ex) {
            // Failures here are shown as an error dialog with the stack trace.
            showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Shared by every menu adapter. onStartSearch closes the customer and employee dropdowns.
     */
    private final OnItemSelectedListener mOnItemSelectMenuItemListener = new OnItemSelectedListener() {

        @Override
        public void onNothingSelected() {

        }

        @Override
        public void onStartSearch() {
            //auto close search customer and employee
            getPresenter().closeSearchCustomer();
            getPresenter().closeSearchEmployee();
        }

        @Override
        public void onItemSelected(View view, int position, long id) {
            try {
                Keyboard.hideForce(getContext(), tvCancel);

                MenuSearchDto item = (MenuSearchDto) mSearchMenuItemsAdapter.getItem(position);

                // Only a non-null pick reaches onMenuItemClick. The null argument comes only from
                // the add-without-service button.
                if (item != null) {
                    getPresenter().onMenuItemClick(item);
                }

                spSearchMenuItem.showSearchHint();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onDoneSelect() {
            Keyboard.hideForce(getContext(), tvCancel);
        }
    };

    @Override
    public void toggleGroupButton(boolean isGroupAppt) {
        try {
            if (isGroupAppt) {
                // Group on sets the pink background, tag "1" and the presenter flag, then runs the
                // group recalculation from the date and time fields.
                imgGroup.setBackgroundResource(R.drawable.pf_round_corner_pink);
                imgGroup.setTag("1");

                getPresenter().setIsGroupAppointment(true);
                reCalculateGroupTime();
            } else {
                // Group off first has the presenter reset its begin time from the first item, then
                // reCalculateTime sends the date and time fields. Both recalculations do nothing
                // while either field is empty.
                imgGroup.setBackgroundResource(R.drawable.pf_round_corner_white);
                imgGroup.setTag("0");

                getPresenter().setIsGroupAppointment(false);
                getPresenter().setBeginTimeFromFirstItem();
                reCalculateTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the date text and the time text with one space and parses the result as "MM/dd/yyyy
     * h:mm a" in the US locale, for example a date text followed by "9:30 AM". openAppointment,
     * getDate and getTime all write the two fields in exactly those formats.
     */
    private Date getAppointmentDateTime() {
        String dateTimeString = String.format("%s %s", tvDate.getText(), tvTime.getText());
        return DateUtils.parseDateTime(dateTimeString, "MM/dd/yyyy h:mm a", Locale.US);
    }

    /**
     * The three recalculation methods share this guard, so nothing is sent while either field is
     * empty. They differ only in the presenter call: the whole appointment, each item, or the
     * group.
     */
    private void reCalculateTime() {
        if (!TextUtils.isEmpty(tvDate.getText()) && !TextUtils.isEmpty(tvTime.getText())) {
            getPresenter().changeApptTime(getAppointmentDateTime());
        }
    }

    private void reCalculateTimeForEachItem() {
        if (!TextUtils.isEmpty(tvDate.getText()) && !TextUtils.isEmpty(tvTime.getText())) {
            getPresenter().changeApptTimeForEachItem(getAppointmentDateTime());
        }
    }

    private void reCalculateGroupTime() {
        if (!TextUtils.isEmpty(tvDate.getText()) && !TextUtils.isEmpty(tvTime.getText())) {
            getPresenter().changeGroupApptTime(getAppointmentDateTime());
        }
    }

    @Override
    public void onDeleteItemClick(int position) {
        getPresenter().closeAllSearch();
        getPresenter().removeItem(position);
        getPresenter().loadAppointments("");
    }

    @Override
    public void onChangeTimeClick(int position) {
        getPresenter().closeAllSearch();

        MakeAppointmentNewPresenter presenter = getPresenter();
        FragmentManager fragmentManager = getFragmentManager();
        new BsDateTimePicker(fragmentManager, presenter.new ChangeTimeCallback(position)).showTimeNumberPad();
    }

    @Override
    public void onChangeDurationClick(int position) {
        getPresenter().closeAllSearch();
        getPresenter().changeDuration(position);
    }

    @Override
    public void onNoItemSelect() {
        getPresenter().loadAppointments("");
    }

    @Override
    public void onOneItemSelect(List<AppointmentServiceModel> selectedItems) {
        // One selection narrows the book to that item's employee id, and an empty list leaves the
        // book unchanged.
        if (selectedItems.size() > 0) {
            AppointmentServiceModel selectedItem = selectedItems.get(0);
            getPresenter().loadAppointments(selectedItem.getUserInfo().getId());
        }
    }

    @Override
    public void onMultipleItemSelect(List<AppointmentServiceModel> selectedItems) {
        getPresenter().loadAppointments("");
    }

    @Override
    public void setTechNameForAppointment(String techName) {
        if (tvTechName != null) {
            tvTechName.setText(String.format("Current Employee\n%s", techName.toUpperCase()));
        }
    }

    @Override
    public void setBusinessHours(Date startTime, Date endTime, int timeCellSize) {
        //business hours
        int startHour = DateUtils.getHourMinSec(startTime, Calendar.HOUR_OF_DAY);
        weekViewEmployee.setMinTime(startHour);

        int startMinute = DateUtils.getHourMinSec(startTime, Calendar.MINUTE);
        weekViewEmployee.setMinMinute(startMinute);

        int endHour = DateUtils.getHourMinSec(endTime, Calendar.HOUR_OF_DAY);
        weekViewEmployee.setMaxTime(endHour);

        int endMinute = DateUtils.getHourMinSec(endTime, Calendar.MINUTE);
        weekViewEmployee.setMaxMinute(endMinute);

        //time slot
        if (timeCellSize == 0) {
            weekViewEmployee.setTimeColumnResolution(15);
            weekViewEmployee.setNewEventTimeResolutionInMinutes(15);
        } else {
            weekViewEmployee.setTimeColumnResolution(timeCellSize);
            weekViewEmployee.setNewEventTimeResolutionInMinutes(timeCellSize);
        }
    }

    @Override
    public void loadEmployeesForBook(List<EmployeeBaseModel> employees, int noOfVisible, boolean isShowRetention, boolean isHideProductivity) {
        //add to group
        ArrayList<WeekViewGroup> groups = new ArrayList<>();

        // Every column gets the same two colors, read through the activity's base context.
        int backColor = Utilities.getColor(R.color.colorAppointmentHorDivider, activity.getBaseContext());

        int colorPrimaryDark = Utilities.getColor(R.color.colorPrimaryDark, activity.getBaseContext());

        // Each employee gets one column, keyed by id and labeled with the nickname.
        if (employees.size() > 0) {
            for (EmployeeBaseModel employee : employees) {
                WeekViewGroup group = new WeekViewGroup(employee.getId(), employee.getNickName(), backColor, colorPrimaryDark, null);
                groups.add(group);
            }
        } else {
            // An empty list gets a single column keyed by GlobalConst.APPT_FAKE_ID and labeled
            // "N/A", so the book always has at least one column.
            WeekViewGroup group = new WeekViewGroup(GlobalConst.APPT_FAKE_ID, "N/A", backColor, colorPrimaryDark, null);
            groups.add(group);
        }

        weekViewEmployee.setGroupList(groups);
        // The visible count is capped at the number of columns, so 3 employees with noOfVisible 5
        // shows 3.
        weekViewEmployee.setNoOfVisibleGroups(Math.min(groups.size(), noOfVisible));
        weekViewEmployee.invalidate();
        weekViewEmployee.setZoomFocusPointEnabled(true);
        weekViewEmployee.setZoomFocusPoint(0);
    }


    /**
     * Clears all events and then blocks the given range in every column. Here the columns are
     * keyed by group id when the slots are added.
     */
    @Override
    public void setBusinessClose(Date startBusTime, Date endBusTime) {
        try {
            List<WeekViewEvent> events = new ArrayList<>();
            Calendar date = Calendar.getInstance();
            weekViewEmployee.setEvents(events, date);

            for (WeekViewGroup weekViewGroup : weekViewEmployee.getGroupList()) {
                // Each addUnAvailableSlot call reads the current list, appends one block and sets
                // the list back, so the blocks accumulate, one per column.
                addUnAvailableSlot(weekViewGroup.getId(), startBusTime, endBusTime);
            }

            weekViewEmployee.invalidate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setBeginTime(Date bgTime) {
        if (tvTime != null) {
            tvTime.setText(DateUtils.format(bgTime, "h:mm a", Locale.US));
        }
    }

    @Override
    public void clearData() {
        try {
            if (etNotes != null) {
                etNotes.setText("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void refreshMakeApptItemList(int itemSelectedPosition, boolean isConfirmed) {
        try {
            if (makeApptListItemAdapter != null) {
                // Called after the service list has changed; the adapter redraws and the list
                // scrolls to the given row.
                makeApptListItemAdapter.notifyDataSetChanged();
                makeApptItemList.smoothScrollToPosition(itemSelectedPosition);

                // A non-empty list finishes step 3 and makes OK blink in green. An empty list
                // makes step 3 blink again and gives OK its plain look. OK can blink because this
                // class never sets its tag.
                if (makeApptListItemAdapter.getCount() > 0) {
                    stopStep(tvStep3);
                    startStep(tvOk);
                    tvOk.setBackgroundResource(R.drawable.pf_highlight_button_green_selector);
                    tvOk.setTextColor(Color.WHITE);
                } else {
                    startStep(tvStep3);
                    stopStep(tvOk);
                    tvOk.setBackgroundResource(R.drawable.pf_button_background_selector);
                    tvOk.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void openAppointment(AppointmentWrapper appointment, List<QueueGroupModel> allQueueGroups, List<EmployeeBaseModel> allEmployees, boolean isOnlineConfirm) {
        try {
            if (makeApptItemList != null) {
                // The adapter gets this fragment as its row listener, plus the appointment's group
                // flag. It replaces any adapter from an earlier call.
                makeApptListItemAdapter = new MakeApptListItemAdapter(getContext(), this, appointment.getAppointmentServiceModels(), allQueueGroups, allEmployees, appointment.getAppointmentInfoDto().getIsGroupAppt(), true);
                makeApptItemList.setAdapter(makeApptListItemAdapter);

                // Date and time are written in the same formats that getAppointmentDateTime parses
                // back. Their tags stay unset, so the step-2 "Done" prompt still waits for picks
                // made by hand.
                tvDate.setText(DateUtils.format(appointment.getAppointmentInfoDto().getAppointmentDate(), "MM/dd/yyyy", Locale.US));
                tvTime.setText(DateUtils.format(appointment.getAppointmentInfoDto().getBeginTime(), "h:mm a", Locale.US));

                cbPrebooking.setChecked(appointment.getAppointmentInfoDto().getIsPreBooking());

                // When isOnlineConfirm is set, the box is forced on; otherwise the stored value is
                // shown.
                if (isOnlineConfirm) {
                    cbOnlineConfirm.setChecked(true);
                } else {
                    cbOnlineConfirm.setChecked(appointment.getAppointmentInfoDto().getIsOnlineConfirm());
                }

                setApptRetentionType(appointment.getAppointmentInfoDto().getRetentionType());
            }

            // A group appointment only sets the button and the presenter flag, so the stored times
            // are not recalculated. A non-group appointment goes through toggleGroupButton(false),
            // which resets the begin time from the first item and recalculates.
            if (appointment.getAppointmentInfoDto().getIsGroupAppt()) {
                imgGroup.setBackgroundResource(R.drawable.pf_round_corner_pink);
                imgGroup.setTag("1");

                getPresenter().setIsGroupAppointment(true);
            } else {
                toggleGroupButton(false);
            }

        } catch (Exception ex) {
            // Errors here are shown without a stack trace.
            showMessage(UiUtilities.DialogTitleType.ERROR, null, ex.getMessage());
        }
    }

    @Override
    public void performOkClick() {
        getPresenter().closeAllSearch();
        // With no child screen, OK saves a regular appointment. With the customer screen open, OK
        // saves the customer instead. Any other value does nothing.
        switch (currentPaymentChildLoaded) {
            case "":
                getPresenter().saveAppointment(AppointmentType.REGULAR);
                break;
            case "CustomerDetailFragment":
                getPresenter().saveCustomerInfo();
                break;
        }
    }

    @Override
    public void performCancelClick() {
        getPresenter().closeAllSearch();
        // The presenter decides what cancel means; this method only closes the dropdowns first.
        getPresenter().onCancelClick();
    }

    @Override
    public void showSteps(int visibleStep) {
        if (containerStep2 != null) {
            // Clearing all three animations first means only the step started below will blink.
            // The null check skips everything while the view is not bound.
            tvStep1.clearAnimation();
            tvStep2.clearAnimation();
            tvStep3.clearAnimation();

            // Step 1 hides the date area, the right side, both hints, both checkboxes and the
            // divider.
            if (visibleStep == 1) {
                containerStep2.setVisibility(View.INVISIBLE);
                containerRightSide.setVisibility(View.GONE);
                tvPhoneNumberHint.setVisibility(View.GONE);
                tvCustomerNameHint.setVisibility(View.GONE);
                cbOnlineConfirm.setVisibility(View.INVISIBLE);
                cbPrebooking.setVisibility(View.INVISIBLE);
                viewDivider.setVisibility(View.GONE);

                startStep(tvStep1);
                stopStep(tvStep2);
                stopStep(tvStep3);
            } else if (visibleStep == 2) {
                containerStep2.setVisibility(View.VISIBLE);
                containerRightSide.setVisibility(View.GONE);
                containerRetention.setVisibility(View.INVISIBLE);
                tvPhoneNumberHint.setVisibility(View.VISIBLE);
                tvCustomerNameHint.setVisibility(View.VISIBLE);
                cbOnlineConfirm.setVisibility(View.INVISIBLE);
                cbPrebooking.setVisibility(View.INVISIBLE);
                viewDivider.setVisibility(View.GONE);

                // Tag "1" stops startStep from ever making step 1 blink again.
                tvStep1.setTag("1");
                stopStep(tvStep1);
                startStep(tvStep2);
                stopStep(tvStep3);
            } else {
                containerStep2.setVisibility(View.VISIBLE);
                containerRightSide.setVisibility(View.VISIBLE);
                containerRetention.setVisibility(View.VISIBLE);
                tvPhoneNumberHint.setVisibility(View.VISIBLE);
                tvCustomerNameHint.setVisibility(View.VISIBLE);
                cbOnlineConfirm.setVisibility(View.VISIBLE);
                cbPrebooking.setVisibility(View.VISIBLE);
                viewDivider.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.GONE);

                tvStep2.setTag("1");
                stopStep(tvStep1);
                stopStep(tvStep2);
                startStep(tvStep3);

                // Runs before toggleSortButton, which reads getIsStep2Done to decide whether to
                // show the sort button for a non-group appointment.
                getPresenter().setStep2Done();

                toggleSortButton(getPresenter().isGroupAppointment());
            }
        }
    }

    private void startStep(TextView textView) {
        // A view whose tag is set counts as a finished step and never blinks. Otherwise it gets
        // the start background and an alpha animation from 0 to 1 over 500 ms, reversed and
        // repeated forever after a 20 ms offset. It blinks until stopStep or clearAnimation runs.
        if (textView.getTag() == null) {
            textView.setBackgroundResource(R.drawable.pf_round_button_appt_step_start);

            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500); //You can manage the blinking time with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            textView.startAnimation(anim);
        }
    }

    private void stopStep(TextView textView) {
        // Always applies the done background and stops the blink, but leaves the tag alone. A
        // later startStep on an untagged view can therefore start it again.
        textView.setBackgroundResource(R.drawable.pf_round_button_appt_step_done);
        textView.clearAnimation();
    }

    @Override
    public void closeCurrentChildFragment() {
        try {
            //update tech need
            getPresenter().refreshList();
            getPresenter().refreshSteps();

            containerMakeApptChildScreen.setVisibility(View.GONE);
            containerLeftSide.setVisibility(View.VISIBLE);
            containerEmployeeBook.setVisibility(View.VISIBLE);

            // The dividers come back only once step 2 is done.
            if (getPresenter().getIsStep2Done()) {
                viewDivider.setVisibility(View.VISIBLE);
                viewDividerEmployeeBook.setVisibility(View.VISIBLE);
            }

            // The child is removed by its stored tag and the tag is then cleared, which sends OK
            // back to saving the appointment.
            if (!TextUtils.isEmpty(currentPaymentChildLoaded)) {
                ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(), currentPaymentChildLoaded);
            }
            currentPaymentChildLoaded = "";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean isCustomerDetailVisible() {
        try {
            // Answers from the stored tag, not from the container's visibility.
            if (currentPaymentChildLoaded != null) {
                return currentPaymentChildLoaded.equals("CustomerDetailFragment");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public void closeSearchCustomer() {
        try {
            // Each of the three close methods only closes a dropdown that is still bound. That
            // lets the presenter call them at any time, including from onDestroyView before
            // unbind.
            if (spSearchCustomer != null) {
                spSearchCustomer.closeDropDown();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void closeSearchEmployee() {
        try {
            if (spSearchEmployees != null) {
                spSearchEmployees.closeDropDown();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void closeSearchMenuItem() {
        try {
            if (spSearchMenuItem != null) {
                spSearchMenuItem.closeDropDown();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void updateItemCount(double itemCount) {
        // The count arrives as a double and is truncated to an int, so both 2.0 and 2.7 show "2
        // Services".
        tvItemCount.setText(String.format("%s Services", (int) itemCount));
    }

    @Override
    public void closeKeyboard() {
        Keyboard.hideForce(getContext(), tvCancel);
    }

    @Override
    public AppointmentItemInfoDto getAppointmentItemInfo() {
        try {
            // Returns null after showing a message when the date or time is empty, so callers must
            // check for null. Otherwise it returns a new DTO with an empty kit name and the notes
            // text.
            if (checkInputAppointmentItem()) {
                AppointmentItemInfoDto dto = new AppointmentItemInfoDto();
                dto.setKitName("");
                dto.setNotes(String.valueOf(etNotes.getText()));
                return dto;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    public void getAppointmentHeaderInfo(AppointmentInfoDto dto) {
        try {
            // Fills the caller's DTO in place and returns nothing. When validation fails, the DTO
            // is left unchanged and the message has already been shown.
            if (checkInputAppointmentHeader()) {
                Date beginTime = getAppointmentDateTime();

                // Both date fields come from one parse of the date and time texts, reformatted to
                // "MM/dd/yyyy" and to "MM/dd/yyyy h:mm a".
                dto.setAppointmentDate(DateUtils.formatDate(beginTime, "MM/dd/yyyy", Locale.US));
                dto.setBeginTime(DateUtils.formatDate(beginTime, "MM/dd/yyyy h:mm a", Locale.US));
                dto.setIsPreBooking(cbPrebooking.isChecked());
                dto.setIsOnlineConfirm(cbOnlineConfirm.isChecked());

                dto.setRetentionType(getApptRetentionType());
                dto.setIsGroupAppt(imgGroup.getTag() == "1");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean checkInputAppointmentItem() {
        // The date is checked before the time, so only the first missing value is reported.
        if (TextUtils.isEmpty(tvDate.getText())) {
            showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t48));
            return false;
        } else if (TextUtils.isEmpty(tvTime.getText())) {
            showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t49));
            return false;
        }
        return true;
    }

    private boolean checkInputAppointmentHeader() {
        // Same checks and messages as checkInputAppointmentItem.
        if (TextUtils.isEmpty(tvDate.getText())) {
            showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t48));
            return false;
        } else if (TextUtils.isEmpty(tvTime.getText())) {
            showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t49));
            return false;
        }
        return true;
    }

    private void addUnAvailableSlot(String userId, Date startTime, Date endTime) {
        try {
            List<WeekViewEvent> events = weekViewEmployee.getEvents();
            // The block is placed on today's date with startTime's hour and minute. Seconds and
            // milliseconds stay those of the current moment, and the month and year set calls
            // write back the values already there.
            Calendar startCal = Calendar.getInstance();
            startCal.set(Calendar.HOUR_OF_DAY, DateUtils.getHourMinSec(startTime, Calendar.HOUR_OF_DAY));
            startCal.set(Calendar.MINUTE, DateUtils.getHourMinSec(startTime, Calendar.MINUTE));
            startCal.set(Calendar.MONTH, startCal.get(Calendar.MONTH));
            startCal.set(Calendar.YEAR, startCal.get(Calendar.YEAR));
            // The end is a copy of the start, moved by the minute difference that
            // DateUtils.subtractDateToMinutes reports. If it reports 90 for 12:00 PM to 1:30 PM,
            // the block runs from 12:00 PM to 1:30 PM today. Adding 0 hours changes nothing.
            Calendar endCal = (Calendar) startCal.clone();
            endCal.add(Calendar.HOUR_OF_DAY, 0);
            endCal.add(Calendar.MINUTE, DateUtils.subtractDateToMinutes(startTime, endTime));

            // Appended to the current event list under column userId, labeled with the c15 string
            // resource. The whole list is then set back, so successive calls accumulate.
            events.add(new WeekViewEvent(getString(R.string.c15),
                    "",
                    startCal,
                    endCal, userId, "", "", "", false, false, true, false, 0));

            weekViewEmployee.setEvents(events, Calendar.getInstance());
        } catch (Exception ex) {
            showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    private int[] getIcons(int groupColor, AppointmentConfirmStatus confirmStatus, CustomerResponseStatus customerResponseStatus) {
        // A customer response other than NONE wins over the confirm status. Yes replies get the
        // check icon and cancel replies get the cancel icon. Any other response falls through with
        // no status icon, even if a confirm status exists.
        if (!customerResponseStatus.equals(CustomerResponseStatus.NONE)) {
            switch (customerResponseStatus) {
                case SMS_YES:
                case EMAIL_YES:
                    return makeIcons(groupColor, R.drawable.ic_check_status_white);
                case SMS_CANCEL:
                case EMAIL_CANCEL:
                    return makeIcons(groupColor, R.drawable.ic_cancel_status_white);
            }
        } else {
            // With no customer response, phone, voicemail, email and SMS confirmations each get
            // their own icon; any other confirm status gets none.
            switch (confirmStatus) {
                case PHONE:
                    return makeIcons(groupColor, R.drawable.ic_phone_white);
                case VOICEMAIL:
                    return makeIcons(groupColor, R.drawable.ic_voice_mail_white);
                case EMAIL:
                    return makeIcons(groupColor, R.drawable.ic_email_white);
                case SMS:
                    return makeIcons(groupColor, R.drawable.ic_sms_white);
            }
        }

        return makeIcons(groupColor, 0);
    }

    private int[] makeIcons(int groupColor, int status) {
        // Color.TRANSPARENT is 0, so any nonzero group color puts the group icon first, and a
        // status of 0 adds no status icon. For example, a group color with the phone icon gives
        // [group, phone], while 0 and 0 give an empty array.
        if (status == 0) {
            if (groupColor != Color.TRANSPARENT) {
                return new int[]{R.drawable.ic_group_white};
            } else {
                return new int[0];
            }
        } else {
            if (groupColor != Color.TRANSPARENT) {
                return new int[]{R.drawable.ic_group_white, status};
            } else {
                return new int[]{status};
            }
        }
    }

    private List<WeekViewEvent> getEvents(List<AppointmentServiceModel> appointmentServiceModels, String empName, boolean isShowTimeOnly) {
        try {
            List<WeekViewEvent> events = new ArrayList<>();
            AppointmentServiceModel appointment;
            // An empty empName keeps every appointment; otherwise only those whose user id equals
            // empName are kept. Both branches skip service packages and cancelled or no-show
            // items. On any exception an error dialog is shown and null is returned.
            if (TextUtils.isEmpty(empName)) {
                for (int i = 0; i < appointmentServiceModels.size(); i++) {
                    appointment = appointmentServiceModels.get(i);

                    //exclude service packages
                    if (!appointment.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE)) {
                        if (!appointment.getAppointmentStatus().equals(AppointmentStatus.CANCEL) && !appointment.getAppointmentStatus().equals(AppointmentStatus.NO_SHOW)) {
                            // The start is getServiceStartTimeNum read as epoch milliseconds, and
                            // the end adds the duration in minutes. For example, 10:00 AM with a
                            // duration of 45 ends at 10:45 AM.
                            Date startTime = new Date(appointment.getServiceStartTimeNum());
                            Date endTime = DateUtils.add(new Date(appointment.getServiceStartTimeNum()), Calendar.MINUTE, appointment.getDuration());

                            Calendar startCal = Calendar.getInstance();
                            startCal.setTime(startTime);
                            Calendar endCal = (Calendar) startCal.clone();
                            endCal.setTime(endTime);

                            // A nonzero group color marks the item as part of a group. The same
                            // color later decides whether getIcons adds the group icon.
                            boolean isMoreThanOne = appointment.getGroupApptColor() != 0;

                            // The label text comes from formatAppointment. Retention, status and
                            // confirm status go in as strings from EnumConverter.
                            WeekViewEvent event = new WeekViewEvent(appointment.getId(), formatAppointment(appointment, isShowTimeOnly), startCal, endCal,
                                    appointment.getUserInfo().getId(), EnumConverter.getRetentionString(appointment.getRetentionType()),
                                    EnumConverter.getAppointmentStatusString(appointment.getAppointmentStatus()),
                                    EnumConverter.getAppointmentConfirmStatusString(appointment.getAppointmentConfirmStatus()),
                                    appointment.getIsBlock(), getIsHeldOnBook(appointment.getAppointmentType()), isMoreThanOne,
                                    appointment.getGroupApptColor());
                            // The colors depend on retention, status, and the block and
                            // held-on-book flags already stored in the event, so they are set
                            // after construction.
                            event.setColor(Utilities.formatAppointmentBackColor(appointment.getRetentionType(), appointment.getAppointmentStatus(), event.isBlock(), event.isHeldOnBook()));
                            event.setTextColor(Utilities.formatAppointmentForeColor(appointment.getRetentionType(), appointment.getAppointmentStatus(), event.isBlock(), event.isHeldOnBook()));
                            event.setIcons(getIcons(appointment.getGroupApptColor(), appointment.getAppointmentConfirmStatus(), appointment.getCustomerResponseStatus()));

                            events.add(event);
                        }
                    }
                }
            } else {
                //get appointments of the selected employee
                for (int i = 0; i < appointmentServiceModels.size(); i++) {
                    appointment = appointmentServiceModels.get(i);

                    // This branch builds events exactly as the loop above, so a change to one loop
                    // has to be copied to the other.
                    if (appointment.getUserInfo().getId().equals(empName)) {
                        //exclude service packages
                        if (!appointment.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE)) {
                            if (!appointment.getAppointmentStatus().equals(AppointmentStatus.CANCEL) && !appointment.getAppointmentStatus().equals(AppointmentStatus.NO_SHOW)) {
                                Date startTime = new Date(appointment.getServiceStartTimeNum());
                                Date endTime = DateUtils.add(new Date(appointment.getServiceStartTimeNum()), Calendar.MINUTE, appointment.getDuration());

                                Calendar startCal = Calendar.getInstance();
                                startCal.setTime(startTime);
                                Calendar endCal = (Calendar) startCal.clone();
                                endCal.setTime(endTime);

                                boolean isMoreThanOne = appointment.getGroupApptColor() != 0;

                                WeekViewEvent event = new WeekViewEvent(appointment.getId(), formatAppointment(appointment, isShowTimeOnly), startCal, endCal,
                                        appointment.getUserInfo().getId(), EnumConverter.getRetentionString(appointment.getRetentionType()),
                                        EnumConverter.getAppointmentStatusString(appointment.getAppointmentStatus()),
                                        EnumConverter.getAppointmentConfirmStatusString(appointment.getAppointmentConfirmStatus()),
                                        appointment.getIsBlock(), getIsHeldOnBook(appointment.getAppointmentType()), isMoreThanOne,
                                        appointment.getGroupApptColor());
                                event.setColor(Utilities.formatAppointmentBackColor(appointment.getRetentionType(), appointment.getAppointmentStatus(), event.isBlock(), event.isHeldOnBook()));
                                event.setTextColor(Utilities.formatAppointmentForeColor(appointment.getRetentionType(), appointment.getAppointmentStatus(), event.isBlock(), event.isHeldOnBook()));
                                event.setIcons(getIcons(appointment.getGroupApptColor(), appointment.getAppointmentConfirmStatus(), appointment.getCustomerResponseStatus()));

                                events.add(event);
                            }
                        }
                    }
                }
            }

            return events;
        } catch (Exception ex) {
            showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }

        return null;
    }

    private boolean getIsHeldOnBook(AppointmentType appointmentType) {
        return appointmentType == AppointmentType.HELD_ON_BOOK;
    }

    /**
     * format: start time (duration)\n count) customer name\n item name
     */
    private String formatAppointment(AppointmentServiceModel appointmentServiceModel, boolean isShowTimeOnly) {
        StringBuilder ret = new StringBuilder();

        // The short form is just the item description, with the t57 string on a second line when
        // the customer cancelled by SMS or email.
        if (isShowTimeOnly) {
            if (appointmentServiceModel.getCustomerResponseStatus().equals(CustomerResponseStatus.EMAIL_CANCEL) || appointmentServiceModel.getCustomerResponseStatus().equals(CustomerResponseStatus.SMS_CANCEL)) {
                ret.append(appointmentServiceModel.getItemDescr()).append("\n").append(getString(R.string.t57));

            } else {
                return appointmentServiceModel.getItemDescr();
            }
        } else {
            // A block shows only its start time before the item line.
            if (appointmentServiceModel.getIsBlock()) {
                ret.append(String.format("%s\n", DateUtils.format(new Date(appointmentServiceModel.getServiceStartTimeNum()), "h:mm a", Locale.US)));
            } else {
                // For example, a start of 10:00 AM, duration 45 and count 2 gives "10:00 AM
                // (45m)", a line break, "2) " and the name from Utilities.formatCustomerName, then
                // another line break.
                ret.append(String.format("%s (%sm)\n%s) %s\n", DateUtils.format(new Date(appointmentServiceModel.getServiceStartTimeNum()), "h:mm a", Locale.US), appointmentServiceModel.getDuration(), appointmentServiceModel.getApptCount(), Utilities.formatCustomerName(appointmentServiceModel.getCustomerInfo().getFirstName(), appointmentServiceModel.getCustomerInfo().getLastName())));
            }

            // The last line is the t57 string for an SMS or email cancel reply, and the item name
            // otherwise.
            if (appointmentServiceModel.getCustomerResponseStatus().equals(CustomerResponseStatus.EMAIL_CANCEL) || appointmentServiceModel.getCustomerResponseStatus().equals(CustomerResponseStatus.SMS_CANCEL)) {
                ret.append(getString(R.string.t57));
            } else {
                ret.append(appointmentServiceModel.getItemName());
            }
        }

        return ret.toString();
    }

    private void getDate() {
        FragmentManager fragmentManager = getFragmentManager();
        // Opens the date picker on the presenter's business date. After a pick the date is shown,
        // sent to the presenter as a Date parsed back from "MM/dd/yyyy", and the time is
        // recalculated through reCalculateTime.
        new BsDateTimePicker(fragmentManager, new BsDateTimePicker.IDateTimePickerCallback() {
            @Override
            public void onSelectDate(Date date) {
                if (tvDate != null) {
                    tvDate.setText(DateUtils.format(date, "MM/dd/yyyy", Locale.US));
                    getPresenter().setAppointmentDate(DateUtils.formatDate(date, "MM/dd/yyyy", Locale.US));
                    reCalculateTime();
                    // Tag "1" records that a date was picked. If a time was picked too and step 2
                    // is still open, Next becomes a blinking "Done" and step 2 stops blinking.
                    tvDate.setTag("1");

                    //set done if time is pick
                    if (tvTime.getTag() != null) {
                        if (!getPresenter().getIsStep2Done()) {
                            tvNext.setText("Done");
                            stopStep(tvStep2);
                            startStep(tvNext);
                        }
                    }
                }
            }

            @Override
            public void onSelectTime(Date date) {
            }
        }).showDatePicker(getPresenter().getBusinessDate());
    }

    private void getTime() {
        FragmentManager fragmentManager = getFragmentManager();
        // Opens the time number pad. After a pick it shows the time, runs the group or per-item
        // recalculation from the presenter flag, and tags the field.
        new BsDateTimePicker(fragmentManager, new BsDateTimePicker.IDateTimePickerCallback() {
            @Override
            public void onSelectDate(Date date) {
            }

            @Override
            public void onSelectTime(Date date) {
                if (tvTime != null) {
                    tvTime.setText(DateUtils.format(date, "h:mm a", Locale.US));

                    if (getPresenter().isGroupAppointment()) {
                        reCalculateGroupTime();
                    } else {
                        reCalculateTimeForEachItem();
                    }

                    tvTime.setTag("1");

                    //set done if date is pick
                    if (tvDate.getTag() != null) {
                        if (!getPresenter().getIsStep2Done()) {
                            stopStep(tvStep2);
                            startStep(tvNext);
                            tvNext.setText("Done");
                        }
                    }
                }
            }
        }).showTimeNumberPad();
    }

    private void setApptRetentionType(RetentionType apptRetentionType) {
        // The check on tvRetentionRequest skips everything while the view is not bound.
        // apptRetentionType must be non-null, because a switch on a null enum throws
        // NullPointerException.
        if (tvRetentionRequest != null) {
            // All five buttons are first reset to white with dark text and tag "0". That reset
            // ensures at most one button carries tag "1" once the switch below has run.
            tvRetentionRequest.setBackgroundResource(R.drawable.pf_round_corner_white);
            tvRetentionRequest.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));

            tvRetentionNewCustomer.setBackgroundResource(R.drawable.pf_round_corner_white);
            tvRetentionNewCustomer.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));

            tvRetentionNonRequest.setBackgroundResource(R.drawable.pf_round_corner_white);
            tvRetentionNonRequest.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));

            tvRetentionOnline.setBackgroundResource(R.drawable.pf_round_corner_white);
            tvRetentionOnline.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));

            tvRetentionWalkIn.setBackgroundResource(R.drawable.pf_round_corner_white);
            tvRetentionWalkIn.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));

            tvRetentionRequest.setTag("0");
            tvRetentionNewCustomer.setTag("0");
            tvRetentionNonRequest.setTag("0");
            tvRetentionOnline.setTag("0");
            tvRetentionWalkIn.setTag("0");

            // The matching button turns pink with white text and gets tag "1". A value not listed
            // here leaves every button unmarked.
            switch (apptRetentionType) {
                case REQUEST:
                    tvRetentionRequest.setBackgroundResource(R.drawable.pf_round_corner_pink);
                    tvRetentionRequest.setTag("1");
                    tvRetentionRequest.setTextColor(Utilities.getColor(R.color.white, getContext()));
                    break;
                case NEW_CUSTOMER:
                    tvRetentionNewCustomer.setBackgroundResource(R.drawable.pf_round_corner_pink);
                    tvRetentionNewCustomer.setTag("1");
                    tvRetentionNewCustomer.setTextColor(Utilities.getColor(R.color.white, getContext()));
                    break;
                case NON_REQUEST:
                    tvRetentionNonRequest.setBackgroundResource(R.drawable.pf_round_corner_pink);
                    tvRetentionNonRequest.setTag("1");
                    tvRetentionNonRequest.setTextColor(Utilities.getColor(R.color.white, getContext()));
                    break;
                case ONLINE:
                    tvRetentionOnline.setBackgroundResource(R.drawable.pf_round_corner_pink);
                    tvRetentionOnline.setTag("1");
                    tvRetentionOnline.setTextColor(Utilities.getColor(R.color.white, getContext()));
                    break;
                case WALK_IN:
                    tvRetentionWalkIn.setBackgroundResource(R.drawable.pf_round_corner_pink);
                    tvRetentionWalkIn.setTag("1");
                    tvRetentionWalkIn.setTextColor(Utilities.getColor(R.color.white, getContext()));
                    break;
            }
        }
    }

    private RetentionType getApptRetentionType() {
        try {
            // Tags are read in the order request, new customer, non-request, online, and the first
            // "1" wins. Anything else returns WALK_IN, including when no button is marked.
            if (tvRetentionRequest.getTag().toString().equals("1")) {
                return RetentionType.REQUEST;
            } else if (tvRetentionNewCustomer.getTag().toString().equals("1")) {
                return RetentionType.NEW_CUSTOMER;
            } else if (tvRetentionNonRequest.getTag().toString().equals("1")) {
                return RetentionType.NON_REQUEST;
            } else if (tvRetentionOnline.getTag().toString().equals("1")) {
                return RetentionType.ONLINE;
            } else {
                return RetentionType.WALK_IN;
            }
        } catch (Exception ex) {
            // If setApptRetentionType never ran, the tags are null and getTag().toString() throws,
            // so this fallback returns REQUEST.
            ex.printStackTrace();
            return RetentionType.REQUEST;
        }
    }

    /**
     * The employee of a column: the same check loadAppointments runs inline.
     */
    public static boolean matchesGroupEmployee(WeekViewGroup weekViewGroup, EmployeeBaseModel employee) {
        // The ids are compared with String.equals, so the match is exact and case-sensitive.
        return employee.getId().equals(weekViewGroup.getId());
    }
}
