/*
 * Screen for reviewing and editing employee attendance. Picking an employee row sends the from/to
 * range and the employee id to the presenter, and the presenter fills the attendance list through
 * loadAttendance. Picking an attendance row asks the presenter for its details, which are shown
 * through showData. Edited fields are checked and copied into an AttendanceModel by getData. The
 * buttons route to presenter actions. Order matters: setParm must run before providePresenter to
 * supply the user id, providePresenter sets the host activity that the pickers and adapters use,
 * and initialize must build payrollTypeList before anything looks up a spinner position.
 */
package com.pelrirex.pos.ui.labormanagementscreen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.PayrollType;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.labormanagementscreen.adapter.LaborAttendanceAdapter;
import com.pelrirex.pos.ui.labormanagementscreen.adapter.LaborEmployeeAdapter;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.SpinnerFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class LaborManagementFragment extends PFTiFragment<LaborManagementPresenter, LaborManagementView> implements LaborManagementView, LaborEmployeeAdapter.OnSelectEmployeeListener, LaborAttendanceAdapter.OnSelectAttendanceListener {

    public static final String TAG = LaborManagementFragment.class.getSimpleName();
    /**
     * Holds null until setParm is called, and is read once when providePresenter builds the
     * presenter.
     */
    private String userId;
    /**
     * Assigned in providePresenter, not in onAttach. The pickers and list adapters dereference it,
     * so they depend on the presenter having been created.
     */
    private DashboardActivity activity;
    private Unbinder unbinder;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    @BindView(R.id.tvNew)
    TextView tvNew;
    @BindView(R.id.lvEmployees)
    ListView lvEmployees;
    @BindView(R.id.lvAttendance)
    ListView lvAttendance;
    @BindView(R.id.container_attendance_details)
    LinearLayout containerAttendanceDetails;
    @BindView(R.id.tvFromDate)
    TextView tvFromDate;
    @BindView(R.id.imgFromDate)
    ImageView imgFromDate;
    @BindView(R.id.tvToDate)
    TextView tvToDate;
    @BindView(R.id.imgToDate)
    ImageView imgToDate;
    @BindView(R.id.etRegularRate)
    EditText etRegularRate;
    @BindView(R.id.etOvertimeRate)
    EditText etOvertimeRate;
    @BindView(R.id.spPayrollType)
    Spinner spPayrollType;
    @BindView(R.id.tvClockInDate)
    TextView tvClockInDate;
    @BindView(R.id.imgClockInDate)
    ImageView imgClockInDate;
    @BindView(R.id.tvClockInTime)
    TextView tvClockInTime;
    @BindView(R.id.imgClockInTime)
    ImageView imgClockInTime;
    @BindView(R.id.tvClockOutDate)
    TextView tvClockOutDate;
    @BindView(R.id.imgClockOutDate)
    ImageView imgClockOutDate;
    @BindView(R.id.tvClockOutTime)
    TextView tvClockOutTime;
    @BindView(R.id.imgClockOutTime)
    ImageView imgClockOutTime;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvUpdate)
    TextView tvUpdate;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvPrint)
    TextView tvPrint;
    /**
     * Array order defines the spinner positions, and getData maps the selected position back
     * through this array. It stays null until setupPayrollTypeList runs.
     */
    private String[] payrollTypeList;
    /**
     * Stays null until loadAttendance runs with the list view bound, and refreshAttendanceList
     * dereferences it without a check.
     */
    private LaborAttendanceAdapter laborAttendanceAdapter;

    public LaborManagementFragment() {
    }

    public static LaborManagementFragment newInstance() {
        return new LaborManagementFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_labor_management, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which sets the bound view fields back to null. That
        // is why loadAttendance and prepScreen check for null.
        unbinder.unbind();
    }

    private void cancelClick() {
        // Clears any employee selection held in the shared lookup before leaving, so the next
        // screen does not inherit it.
        POSApplication.lookupWrapper.getLookUpEmployee().unSelectAll();
        getPresenter().backToDashboard();
    }

    /**
     * Unlocks the rate, payroll and clock-in/out fields plus Delete and Update. The background
     * swap below makes the two buttons look active as well as accept clicks.
     */
    private void enableEdits() {
        etRegularRate.setEnabled(true);
        etOvertimeRate.setEnabled(true);
        spPayrollType.setEnabled(true);
        tvClockInDate.setEnabled(true);
        tvClockInTime.setEnabled(true);
        imgClockInTime.setEnabled(true);

        tvClockOutDate.setEnabled(true);
        tvClockOutTime.setEnabled(true);
        imgClockOutTime.setEnabled(true);

        tvDelete.setEnabled(true);
        tvUpdate.setEnabled(true);

        tvDelete.setBackgroundResource(R.drawable.pf_selector_white_no_border);
        tvUpdate.setBackgroundResource(R.drawable.pf_selector_white_no_border);

    }

    private void disableEdits() {
        etRegularRate.setEnabled(false);
        etOvertimeRate.setEnabled(false);
        spPayrollType.setEnabled(false);
        tvClockInDate.setEnabled(false);
        tvClockInTime.setEnabled(false);
        imgClockInTime.setEnabled(false);

        tvClockOutDate.setEnabled(false);
        tvClockOutTime.setEnabled(false);
        imgClockOutTime.setEnabled(false);

        tvDelete.setEnabled(false);
        tvUpdate.setEnabled(false);

        tvDelete.setBackgroundResource(R.drawable.pf_highlight_disable_no_border_selector);
        tvUpdate.setBackgroundResource(R.drawable.pf_highlight_disable_no_border_selector);


    }

    /**
     * Writes the picked date into the given clock field as MM/dd/yyyy. When the clock-out date is
     * still blank, it also copies the date there, so a shift within one day needs only one date
     * pick. Picking the clock-out date never triggers the copy, because that field is already
     * filled by then.
     */
    private void getClockInOutDate(final TextView textView) {
        BsDateTimePicker bs = new BsDateTimePicker(activity.getSupportFragmentManager(), new BsDateTimePicker.IDateTimePickerCallback() {
            @Override
            public void onSelectDate(Date date) {
                String clockInDate = DateUtils.format(date, "MM/dd/yyyy", Locale.US);
                textView.setText(clockInDate);

                if (TextUtils.isEmpty(tvClockOutDate.getText())) {
                    tvClockOutDate.setText(clockInDate);
                }
            }

            @Override
            public void onSelectTime(Date date) {

            }


        });
        bs.showDatePicker(DateUtils.subtract(DateUtils.now(), 1, 1));

    }

    /**
     * Same picker as getClockInOutDate but without the clock-out auto-fill; it is used for the
     * report range fields.
     */
    private void getDate(final TextView textView) {
        BsDateTimePicker bs = new BsDateTimePicker(activity.getSupportFragmentManager(), new BsDateTimePicker.IDateTimePickerCallback() {
            @Override
            public void onSelectDate(Date date) {
                String clockInDate = DateUtils.format(date, "MM/dd/yyyy", Locale.US);
                textView.setText(clockInDate);
            }

            @Override
            public void onSelectTime(Date date) {

            }


        });
        bs.showDatePicker(DateUtils.subtract(DateUtils.now(), 1, 1));

    }

    /**
     * Case-insensitive linear search that returns the first match. An unknown or null type falls
     * back to index 0, the COMMISSION entry. For example, "hourly" returns 1. It requires
     * payrollTypeList to be built, or it throws.
     */
    private int getPayrollTypeIndex(String payrollType) {
        int index = 0;
        for (int i = 0; i < payrollTypeList.length; i++) {
            if (payrollTypeList[i].equalsIgnoreCase(payrollType)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Fills the field with "h:mm a" text such as "9:05 PM", the form getData expects after the
     * date part.
     */
    private void getTime(final TextView textView) {

        BsDateTimePicker bs = new BsDateTimePicker(activity.getSupportFragmentManager(), new BsDateTimePicker.IDateTimePickerCallback() {
            @Override
            public void onSelectDate(Date date) {

            }

            @Override
            public void onSelectTime(Date date) {
                String time = DateUtils.format(date, "h:mm a", Locale.US);
                textView.setText(time);
            }


        });
        bs.showTimeNumberPad();

    }

    private void setupPayrollTypeList() {

        // Three entries come from String.valueOf on the enum constants, so the spinner text must
        // stay parseable by PayrollType.fromValue in getData.
        payrollTypeList = new String[3];

        payrollTypeList[0] = String.valueOf(PayrollType.COMMISSION);
        payrollTypeList[1] = String.valueOf(PayrollType.HOURLY);
        payrollTypeList[2] = String.valueOf(PayrollType.DAILY);

        // Spinner Drop down
        ArrayAdapter<String> printerAdapter = new ArrayAdapter<>(requireContext(), R.layout.item_simple, payrollTypeList);

        printerAdapter.setDropDownViewResource(R.layout.item_simple);
        spPayrollType.setAdapter(printerAdapter);
        new SpinnerFormat(spPayrollType);
        // The spinner defaults to HOURLY, which is position 1 in the array built above.
        spPayrollType.setSelection(getPayrollTypeIndex(String.valueOf(PayrollType.HOURLY)));
    }

    @Override
    public void loadEmployees(List<EmployeeBaseModel> employeeData) {


        // Builds a new adapter on every load, with this fragment as listener, so row taps arrive
        // at onSelectEmployee.
        LaborEmployeeAdapter adapter = new LaborEmployeeAdapter(this, activity.getBaseContext(), employeeData);
        lvEmployees.setAdapter(adapter);

    }

    @Override
    public void loadAttendance(List<AttendanceModel> attendanceData) {


        // Skips the load while the views are unbound. The previous adapter reference is then kept
        // unchanged.
        if (lvAttendance != null) {
            laborAttendanceAdapter = new LaborAttendanceAdapter(this, activity.getBaseContext(), attendanceData);
            lvAttendance.setAdapter(laborAttendanceAdapter);
        }

    }

    @Override
    public void refreshAttendanceList(){
        laborAttendanceAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNewAttendance() {
        clearScreen();
        toggleNewButton(true);
        enableEdits();
    }

    @Override
    public void showData(AttendanceModel attendance, Date businessDate) {
        toggleNewButton(false);
        // The record becomes read-only only when its clock-out still equals the default date,
        // meaning no clock-out yet, and its business date is exactly the given one in epoch
        // milliseconds. Any other record is editable.
        if (attendance.getClockOutTimeNum() == DateUtils.getDefaultDate().getTime() && attendance.getBusinessDateNum() == businessDate.getTime()) {
            disableEdits();
        } else {
            enableEdits();
        }

        etRegularRate.setText(Utilities.print2Decimal(attendance.getRegularRate()));
        etOvertimeRate.setText(Utilities.print2Decimal(attendance.getOverTimeRate()));
        spPayrollType.setSelection(getPayrollTypeIndex(String.valueOf(attendance.getPayrollType())));
        tvClockInDate.setText(Utilities.formatCheckDefaultDate(attendance.getClockInTimeNum().longValue()));
        tvClockInTime.setText(Utilities.formatCheckDefaultTime(attendance.getClockInTimeNum().longValue()));
        tvClockOutDate.setText(Utilities.formatCheckDefaultDate(attendance.getClockOutTimeNum().longValue()));
        tvClockOutTime.setText(Utilities.formatCheckDefaultTime(attendance.getClockOutTimeNum().longValue()));

    }

    @Override
    public void prepScreen() {
        if (tvFromDate != null) {

            enableEdits();
            tvNew.setBackgroundResource(R.drawable.pf_selector_white_no_border);

            tvFromDate.setText(DateUtils.format(DateUtils.today(), "MM/dd/yyyy", Locale.US));
            tvToDate.setText(DateUtils.format(DateUtils.today(), "MM/dd/yyyy", Locale.US));

            // These rates are blanked here, unlike clearScreen's "0". Saving straight after
            // prepScreen therefore fails the rate checks in getData.
            etRegularRate.setText("");
            etOvertimeRate.setText("");
            tvClockInDate.setText("");
            tvClockInTime.setText("");
            tvClockOutDate.setText("");
            tvClockOutTime.setText("");
        }

        List<AttendanceModel> attendanceData = new ArrayList<>();
        loadAttendance(attendanceData);

    }

    @Override
    public boolean getData(AttendanceModel updateAttendance) {
        try {

            if (TextUtils.isEmpty(tvClockInDate.getText())) {
                // Missing clock in date
                showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t143));
                return false;
            }

            if (TextUtils.isEmpty(tvClockInTime.getText())) {
                // Missing clock in time
                showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t145));
                return false;
            }

            if (TextUtils.isEmpty(tvClockOutDate.getText())) {
                // Missing clock out date
                showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t146));
                return false;
            }

            if (TextUtils.isEmpty(tvClockOutTime.getText())) {
                // Missing clock out time
                showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t147));
                return false;
            }

            if (TextUtils.isEmpty(etRegularRate.getText())) {
                // Missing regular rate
                showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t148));
                return false;
            }

            if (TextUtils.isEmpty(etOvertimeRate.getText())) {
                // Missing over time rate
                showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t149));
                return false;
            }

            // combine date and time fields into clock in and clock out dates
            Date clockInDate = DateUtils.formatDate(String.format("%s %s", tvClockInDate.getText(), tvClockInTime.getText()), "MM/dd/yyyy h:mm a", Locale.US);
            Date clockOutDate = DateUtils.formatDate(String.format("%s %s", tvClockOutDate.getText(), tvClockOutTime.getText()), "MM/dd/yyyy h:mm a", Locale.US);

            // Only a strictly earlier clock-out is rejected, so a clock-out equal to the clock-in
            // passes.
            if (clockOutDate.before(clockInDate)) {
                // Clock out is before clock in
                showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t150));
                return false;
            }


            // parseDouble throws on non-numeric text, which is caught below. If only the overtime
            // rate is bad, the regular rate has already been written to the model.
            updateAttendance.setRegularRate(Double.parseDouble(etRegularRate.getText().toString()));
            updateAttendance.setOverTimeRate(Double.parseDouble(etOvertimeRate.getText().toString()));
            // The spinner position indexes back into payrollTypeList, so the array order and the
            // spinner order must match.
            updateAttendance.setPayrollType(PayrollType.fromValue(payrollTypeList[spPayrollType.getSelectedItemPosition()]));
            // Each time is stored twice: as epoch milliseconds held in a double, and as 24-hour
            // "yyyy-MM-dd HH:mm:ss" text.
            updateAttendance.setClockInTimeNum((double) clockInDate.getTime());
            updateAttendance.setClockOutTimeNum((double) clockOutDate.getTime());
            updateAttendance.setClockInTime(DateUtils.format(clockInDate, "yyyy-MM-dd HH:mm:ss", Locale.US));
            updateAttendance.setClockOutTime(DateUtils.format(clockOutDate, "yyyy-MM-dd HH:mm:ss", Locale.US));

            return true;
        } catch (Exception e) {
            // Any parse or conversion failure shows as an ERROR dialog with its trace and returns
            // false, so the caller can skip saving.
            showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
            return false;
        }
    }

    @Override
    public void clearScreen() {
        // The rates start at "0" so that they pass the empty checks in getData. Payroll returns to
        // HOURLY, and the date and time fields must be picked again.
        etRegularRate.setText("0");
        etOvertimeRate.setText("0");
        spPayrollType.setSelection(getPayrollTypeIndex(String.valueOf(PayrollType.HOURLY)));
        tvClockInDate.setText("");
        tvClockInTime.setText("");
        tvClockOutDate.setText("");
        tvClockOutTime.setText("");
    }

    @Override
    public void initialize() {
        tvFromDate.setText(DateUtils.format(DateUtils.today(), "MM/dd/yyyy", Locale.US));
        tvToDate.setText(DateUtils.format(DateUtils.today(), "MM/dd/yyyy", Locale.US));

        // Populate payroll type spinner
        setupPayrollTypeList();
    }

    @OnClick({R.id.imgBack, R.id.tvNew, R.id.imgFromDate, R.id.imgToDate, R.id.imgClockInDate, R.id.imgClockInTime, R.id.imgClockOutDate, R.id.imgClockOutTime, R.id.tvDelete, R.id.tvUpdate, R.id.tvCancel, R.id.tvPrint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // There is no break here, so Back falls through to Cancel and both run cancelClick.
            case R.id.imgBack:

            case R.id.tvCancel:
                cancelClick();
                break;
            case R.id.tvNew:
                // Flips the presenter's new-record flag based on its current value, so repeated
                // taps alternate between the two modes.
                getPresenter().setNewRecordMode(!getPresenter().isNewRecord());
                break;
            case R.id.imgFromDate:
                getDate(tvFromDate);
                break;
            case R.id.imgToDate:
                getDate(tvToDate);
                break;
            // The clock date icons use getClockInOutDate for the clock-out auto-fill, while the
            // range icons above use plain getDate.
            case R.id.imgClockInDate:
                getClockInOutDate(tvClockInDate);
                break;
            case R.id.imgClockInTime:
                getTime(tvClockInTime);
                break;
            case R.id.imgClockOutDate:
                getClockInOutDate(tvClockOutDate);
                break;
            case R.id.imgClockOutTime:
                getTime(tvClockOutTime);
                break;

            case R.id.tvDelete:
                getPresenter().deleteSelectedAttendance();
                break;
            case R.id.tvUpdate:
                getPresenter().saveAttendance();
                break;
            case R.id.tvPrint:
                getPresenter().printAttendanceReport();
                break;
        }
    }

    @Override
    public void setUpdateAttendance() {
        //clear previous entries
        clearScreen();
        toggleNewButton(false);
        enableEdits();
    }

    @Override
    public void toggleNewButton(boolean toggle) {
        if (toggle) {
            tvNew.setBackgroundResource(R.drawable.pf_highlight_accent_no_border_selector);
        } else {
            tvNew.setBackgroundResource(R.drawable.pf_selector_white_no_border);
        }
    }

    /**
     * Must be called before providePresenter, which passes this id to the presenter's constructor.
     */
    public void setParm(String packet) {
        userId = packet;
    }

    @NonNull
    @Override
    public LaborManagementPresenter providePresenter() {
        activity = (DashboardActivity) getActivity();
        return new LaborManagementPresenter(activity.getPresenter(), getContext(), userId);
    }

    @Override
    public void onSelectEmployee(EmployeeBaseModel employee) {

        try {

            if (TextUtils.isEmpty(tvFromDate.getText()) || TextUtils.isEmpty(tvToDate.getText())) {
                showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t144));
            } else {
                // proceed passing params to presenter
                getPresenter().onSelectEmployee(DateUtils.formatDate(tvFromDate.getText().toString(), "MM/dd/yyyy", Locale.US), DateUtils.formatDate(tvToDate.getText().toString(), "MM/dd/yyyy", Locale.US), employee.getId());
            }

        } catch (Exception e) {
            showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    @Override
    public void onSelectAttendance(AttendanceModel attendance) {
        getPresenter().showAttendanceDetails(attendance);
    }
}
