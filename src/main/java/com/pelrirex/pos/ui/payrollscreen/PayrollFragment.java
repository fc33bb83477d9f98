/*
 * Drives a payroll screen that splits the width between an employee list on the left and a tabbed
 * payroll view on the right, with a date range, a time-frame menu and save, print and delete
 * actions. PayrollPresenter pushes state in through the PayrollView callbacks, and user actions
 * are turned back into presenter calls. The date range lives only as text in tvFromDate and
 * tvToDate. It is written and parsed as MM/dd/yyyy in Locale.US, so every read depends on that
 * format. The selected tab index is kept in the presenter, and it decides whether Save and Print
 * offer a choice list or print at once.
 */
package com.pelrirex.pos.ui.payrollscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.DateRangeType;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.payrollscreen.adapter.PayrollEmployeeAdapter;
import com.pelrirex.pos.ui.payrollscreen.adapter.PayrollTabAdapter;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Switching on R.id values needs this lint suppression, since those ids are not treated as
 * compile-time constants.
 */
@SuppressLint("NonConstantResourceId")
public class PayrollFragment extends PFTiFragment<PayrollPresenter, PayrollView> implements PayrollView, PayrollEmployeeAdapter.OnSelectEmployeeListener {
    public static final String TAG = "PayrollFragment";
    /**
     * Created by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the
     * bound view fields again.
     */
    private Unbinder unbinder;
    /**
     * Assigned only in providePresenter; the date pickers and loadEmployees read their fragment
     * manager and context from it.
     */
    private DashboardActivity activity;
    @BindView(R.id.container_employees)
    LinearLayout containerEmployees;
    @BindView(R.id.container_payroll_info)
    CoordinatorLayout containerPayrollInfo;
    @BindView(R.id.rcEmployees)
    RecyclerView rcEmployees;
    @BindView(R.id.viewSaveDivider)
    View viewSaveDivider;
    @BindView(R.id.viewPrintDivider)
    View viewPrintDivider;
    @BindView(R.id.viewDeleteDivider)
    View viewDeleteDivider;
    @BindView(R.id.tabPayroll)
    TabLayout tabPayroll;
    @BindView(R.id.tab_viewPager)
    ViewPager tabViewPager;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvPrint)
    TextView tvPrint;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    @BindView(R.id.tvFromDate)
    TextView tvFromDate;
    @BindView(R.id.tvToDate)
    TextView tvToDate;

    @BindView(R.id.imgDate)
    ImageView imgDate;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgFromDate)
    ImageView imgFromDate;

    @BindView(R.id.imgToDate)
    ImageView imgToDate;

    public static PayrollFragment newInstance() {
        return new PayrollFragment();
    }


    /**
     * Leaves the screen through the presenter after clearing the selection.
     */
    private void cancelClick() {
        PayrollPresenter payrollPresenter = getPresenter();
        // The employee lookup is held statically on POSApplication and shared beyond this screen,
        // so the selection is cleared before leaving.
        POSApplication.lookupWrapper.getLookUpEmployee().unSelectAll();
        payrollPresenter.backToDashboard();
    }

    private void getFromDate() {
        // The picker opens on a date derived from now through DateUtils.subtract, not on the date
        // currently shown in the label.
        Date _fromDate = DateUtils.subtract(DateUtils.now(), 2, 24);
        BsDateTimePicker bsDateTimePicker = new BsDateTimePicker(activity.getSupportFragmentManager(), new BsDateTimePicker.IDateTimePickerCallback() {
            @Override
            public void onSelectDate(Date selectedDate) {
                // Only the label changes here; the chosen date takes effect when other methods
                // parse this text back.
                tvFromDate.setText(DateUtils.format(selectedDate, "MM/dd/yyyy", Locale.US));
            }

            @Override
            public void onSelectTime(Date selectedTime) {

            }
        });
        bsDateTimePicker.showDatePicker(_fromDate);
    }

    private void getReportByTimeFrame() {

        // Each item chosen from the popup menu is passed to applyTimeFrameItem.
        UiUtilities.showPayrollTimeFrameMenu(getContext(), item -> applyTimeFrameItem(item));
    }

    private void getToDate() {
        // As in getFromDate, the initial picker date comes from DateUtils.subtract on now, not
        // from tvToDate.
        Date _toDate = DateUtils.subtract(DateUtils.now(), 1, 2);
        BsDateTimePicker bsDateTimePicker = new BsDateTimePicker(activity.getSupportFragmentManager(), new BsDateTimePicker.IDateTimePickerCallback() {
            @Override
            public void onSelectDate(Date selectedDate) {
                tvToDate.setText(DateUtils.format(selectedDate, "MM/dd/yyyy", Locale.US));
            }

            @Override
            public void onSelectTime(Date selectedTime) {

            }
        });
        bsDateTimePicker.showDatePicker(_toDate);
    }

    /**
     * Maps a time-frame menu id to a DateRangeType and hands it to the presenter; the date labels
     * are not changed here.
     */
    void applyTimeFrameItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ic_last_month:
                getPresenter().applyDateRange(DateRangeType.LAST_MONTH);
                break;
            case R.id.ic_last_two_week:
                getPresenter().applyDateRange(DateRangeType.LAST_TWO_WEEK);
                break;
            case R.id.ic_last_week:
                getPresenter().applyDateRange(DateRangeType.LAST_WEEK);
                break;
            case R.id.ic_this_month:
                getPresenter().applyDateRange(DateRangeType.THIS_MONTH);
                break;
            case R.id.ic_this_week:
                getPresenter().applyDateRange(DateRangeType.THIS_WEEK);
                break;
            case R.id.ic_today:
                getPresenter().applyDateRange(DateRangeType.TODAY);
                break;
            // Unknown menu ids are ignored.
            default:
                break;
        }
    }

    /**
     * Runs about 100 ms after the click (see onViewClicked); each label and its icon share one
     * action, as do Cancel and Back.
     */
    private void handleViewClickAction(@NonNull View v) {
        switch (v.getId()) {
            case R.id.tvFromDate:
            case R.id.imgFromDate:
                getFromDate();
                break;
            case R.id.tvToDate:
            case R.id.imgToDate:
                getToDate();
                break;
            case R.id.imgDate:
                getReportByTimeFrame();
                break;
            case R.id.tvPrint:
                showPrintOptions();
                break;
            case R.id.tvSave:
                showPayrollSaveOptions();
                break;
            case R.id.tvDelete:
                getPresenter().confirmDeletePayrollHistory();
                break;
            case R.id.tvCancel:
            case R.id.imgBack:
                cancelClick();
                break;
        }
    }

    /**
     * Handles an item from the Save Options list, whose tag holds the option number as text.
     */
    void handleSaveSelection(SelectItem saveItem) {
        try {
            // A non-numeric tag throws NumberFormatException, which the catch below shows as an
            // error dialog; numbers other than 0 and 1 do nothing.
            int optionType = Integer.parseInt(saveItem.getTag());
            if (optionType == 0) {
                getPresenter().saveCurrentPayroll();
            } else if (optionType == 1) {
                // Both labels are parsed with the same pattern that wrote them, so a label that
                // does not match also ends in the error dialog.
                getPresenter().confirmSaveAllPayroll(
                        DateUtils.formatDate(tvFromDate.getText().toString(), "MM/dd/yyyy", Locale.US),
                        DateUtils.formatDate(tvToDate.getText().toString(), "MM/dd/yyyy", Locale.US));
            }
        } catch (Exception ex) {
            showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Handles a Print Options item: 0 prints the report, 1 asks before calling printOrSavePayroll
     * with false, and 2 calls it with true without asking.
     */
    void handlePrintSelection(SelectItem printItem) {
        try {
            int optionType = Integer.parseInt(printItem.getTag());
            if (optionType == 0) {
                getPresenter().printPayrollReport();
            } else if (optionType == 1) {
                // The confirmation callback runs after this method has returned, outside the outer
                // try.
                showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, "Are you sure you want to PRINT ALL PAYROLL?", true, true, new BsMessage.IBsMessageCallback() {
                    @Override
                    public void onOkClicked() {
                        // Has its own try, because an exception from the OK callback would not
                        // reach the outer catch.
                        try {
                            getPresenter().printOrSavePayroll(
                                    DateUtils.formatDate(tvFromDate.getText().toString(), "MM/dd/yyyy", Locale.US),
                                    DateUtils.formatDate(tvToDate.getText().toString(), "MM/dd/yyyy", Locale.US), false);
                        } catch (Exception ex) {
                            showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                        }

                    }

                    @Override
                    public void onCancelClicked() {
                    }
                });
            } else if (optionType == 2) {
                getPresenter().printOrSavePayroll(
                        DateUtils.formatDate(tvFromDate.getText().toString(), "MM/dd/yyyy", Locale.US),
                        DateUtils.formatDate(tvToDate.getText().toString(), "MM/dd/yyyy", Locale.US), true);
            }
        } catch (Exception ex) {
            // Covers a bad tag and date-parse failures for options 0 and 2.
            showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }

    }

    @Override
    public void initialize() {
        // Delete starts hidden together with its divider; toggleMenuItems state 4 is the only
        // shown path that makes it visible.
        tvDelete.setVisibility(View.GONE);
        viewDeleteDivider.setVisibility(View.GONE);

        // Both ends of the range start at today, so a first employee tap uses a one-day range.
        tvFromDate.setText(DateUtils.format(DateUtils.today(), "MM/dd/yyyy", Locale.US));
        tvToDate.setText(DateUtils.format(DateUtils.today(), "MM/dd/yyyy", Locale.US));
    }

    @Override
    public void loadEmployees(List<EmployeeBaseModel> list) {
        // Presenter callbacks can arrive after onDestroyView has unbound the views, when
        // rcEmployees is null.
        if (rcEmployees != null) {
            // A new adapter is built on every call, so the list is replaced rather than updated.
            PayrollEmployeeAdapter adapter = new PayrollEmployeeAdapter(this, activity.getBaseContext(), list);
            rcEmployees.setNestedScrollingEnabled(false);
            // A one-column grid acts as a vertical list, and the spacing decoration below is sized
            // for one column.
            GridLayoutManager layoutManager = new GridLayoutManager(activity.getBaseContext(), 1);
            rcEmployees.setLayoutManager(layoutManager);
            // Decorations are cleared first so that repeated calls do not stack the 1 dp spacing.
            while (rcEmployees.getItemDecorationCount() > 0)
                rcEmployees.removeItemDecorationAt(0);
            rcEmployees.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(1, activity.getBaseContext()), true));
            TableHelpersKt.setDefaultItemAnimator(rcEmployees);
            rcEmployees.setAdapter(adapter);
        }
    }

    @Override
    public void loadPayrollTabs(List<String> employeeListName) {
        // The adapter receives the presenter and the child fragment manager, so the tab pages are
        // nested in this fragment.
        PayrollTabAdapter adapter = new PayrollTabAdapter(getPresenter(), getChildFragmentManager(), employeeListName);
        tabViewPager.setAdapter(adapter);
        tabPayroll.setupWithViewPager(tabViewPager);
        // The listener is attached after setupWithViewPager, once the tabs it reports on have been
        // created from the adapter.
        setTabListener();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before setLayoutWidth, which reads the layout params of two bound
        // containers.
        View view = inflater.inflate(R.layout.activity_payroll, container, false);
        unbinder = ButterKnife.bind(this, view);
        setLayoutWidth();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is why several view callbacks check for null
        // before use.
        unbinder.unbind();
    }

    @Override
    public void onSelectEmployee(String employeeName) {
        try {
            // An employee is loaded only when both date labels hold text; otherwise the string
            // resource message is shown.
            if (!TextUtils.isEmpty(tvFromDate.getText()) && !TextUtils.isEmpty(tvToDate.getText())) {
                getPresenter().onSelectEmployee(
                        DateUtils.formatDate(tvFromDate.getText().toString(), "MM/dd/yyyy", Locale.US),
                        DateUtils.formatDate(tvToDate.getText().toString(), "MM/dd/yyyy", Locale.US),
                        employeeName);
            } else {
                showMessage(UiUtilities.DialogTitleType.MESSAGE, null, getString(R.string.t159));
            }
        } catch (Exception ex) {
            // A date that fails to parse lands here as an error dialog, and no employee data is
            // requested.
            showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    @OnClick({R.id.imgBack, R.id.tvCancel, R.id.imgFromDate, R.id.tvFromDate, R.id.tvToDate, R.id.imgToDate, R.id.imgDate, R.id.tvPrint, R.id.tvSave, R.id.tvDelete})
    public void onViewClicked(View v) {
        // Hides the soft keyboard first, with tvCancel only supplying a window token.
        Keyboard.hideForce(getContext(), tvCancel);
        // The action is posted 100 ms later on tvCancel's handler, after the keyboard hide has
        // been requested; v is captured for the deferred switch.
        tvCancel.postDelayed(() -> handleViewClickAction(v), 100);
    }

    @Override
    public void prepScreen(Date now, Date toDate) {
        // tvFromDate stands in for all bound views here. They are bound and unbound together, so
        // tvDelete, viewDeleteDivider and tvToDate are null exactly when it is.
        if (tvFromDate != null) {
            tvDelete.setVisibility(View.GONE);
            viewDeleteDivider.setVisibility(View.GONE);
            tvFromDate.setText(DateUtils.format(now, "MM/dd/yyyy", Locale.US));
            tvToDate.setText(DateUtils.format(toDate, "MM/dd/yyyy", Locale.US));
        }
    }

    @Override
    public void selectTab(int tabIndex) {
        try {
            if (tabPayroll != null) {
                // getTabAt returns null for an index outside the tab count, so such an index is
                // ignored.
                TabLayout.Tab tab = tabPayroll.getTabAt(tabIndex);
                if (tab != null)
                    tab.select();
            }
        } catch (Exception ex) {
            // Failures are only logged, and the current tab stays as it is.
            ex.printStackTrace();
        }
    }

    @Override
    public void showReportDates(Date fromDate, Date toDate) {
        // Uses the same MM/dd/yyyy US format that the parsing paths expect, so these labels parse
        // back to the same calendar days.
        tvFromDate.setText(DateUtils.format(fromDate, "MM/dd/yyyy", Locale.US));
        tvToDate.setText(DateUtils.format(toDate, "MM/dd/yyyy", Locale.US));
    }

    @Override
    public void toggleMenuItems(int menuState) {
        // State 0 shows Save and Print, states 1 to 3 hide all three actions, and state 4 shows
        // Delete and Print; each divider follows its action, and any other value leaves visibility
        // unchanged.
        switch (menuState) {
            case 0:
                tvDelete.setVisibility(View.GONE);
                viewDeleteDivider.setVisibility(View.GONE);
                tvSave.setVisibility(View.VISIBLE);
                viewSaveDivider.setVisibility(View.VISIBLE);
                tvPrint.setVisibility(View.VISIBLE);
                viewPrintDivider.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
            case 3:
                tvDelete.setVisibility(View.GONE);
                viewDeleteDivider.setVisibility(View.GONE);
                tvSave.setVisibility(View.GONE);
                viewSaveDivider.setVisibility(View.GONE);
                tvPrint.setVisibility(View.GONE);
                viewPrintDivider.setVisibility(View.GONE);
                break;
            case 4:
                tvDelete.setVisibility(View.VISIBLE);
                viewDeleteDivider.setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.GONE);
                viewSaveDivider.setVisibility(View.GONE);
                tvPrint.setVisibility(View.VISIBLE);
                viewPrintDivider.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public @NonNull
    PayrollPresenter providePresenter() {
        // Sets the activity field as a side effect; a host that is not a DashboardActivity fails
        // here with ClassCastException.
        activity = (DashboardActivity) getActivity();
        // The new presenter is linked to the dashboard activity's own presenter.
        return new PayrollPresenter(activity.getPresenter(), getContext());
    }

    private void setLayoutWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        // The margin is three times screen_margin, taken from the screen width before the split.
        int mainContentMargin = getResources().getDimensionPixelSize(R.dimen.screen_margin) * 3;
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(displayMetrics);
        // Example: a 1920 px screen with a 16 px screen_margin leaves 1920 - 48 = 1872 px of
        // content.
        int contentWidth = displayMetrics.widthPixels - mainContentMargin;
        // employee list takes 7/37 of the content width
        int per = (int) (0.18918918918918917 * contentWidth);

        // Continuing the example, per = (int)(0.189189 * 1872) = 354 and the right side gets 1872
        // - 354 = 1518 px, so both widths always add up to the content width.
        int defaultWidth = contentWidth - per;
        ViewGroup.LayoutParams leftContent = containerEmployees.getLayoutParams();
        leftContent.width = per;
        containerEmployees.setLayoutParams(leftContent);

        ViewGroup.LayoutParams rightContent = containerPayrollInfo.getLayoutParams();
        rightContent.width = defaultWidth;
        containerPayrollInfo.setLayoutParams(rightContent);

    }

    private void setTabListener() {
        tabPayroll.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only selection is tracked; the stored position decides what
                // showPayrollSaveOptions and showPrintOptions do.
                getPresenter().setmSelectedTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void showPayrollSaveOptions() {
        // Only tab 0 offers the Save Options list.
        if (getPresenter().getmSelectedTab() == 0) {
            showSelectList("Save Options", DialogHelper.getPayrolSaveOption(), item -> handleSaveSelection(item));
        } else {
            // On any other tab, Save calls printPayrollReport just as Print does.
            getPresenter().printPayrollReport();
        }
    }

    private void showPrintOptions() {
        // As with Save, only tab 0 shows a choice list.
        if (getPresenter().getmSelectedTab() == 0) {
            showSelectList("Print Options", DialogHelper.getPayrollPrintOption(), item -> handlePrintSelection(item));
        } else {
            // Other tabs go straight to printPayrollReport with no confirmation.
            getPresenter().printPayrollReport();
        }
    }

}
