/*
 * Shows the quick payroll screen: onCreateView inflates the layout and binds its views with
 * ButterKnife, and onDestroy releases them. Taps on the header icons, the range shortcuts and the
 * print and summary buttons all go through onViewClicked to the presenter. The presenter answers
 * through the view callbacks: loadPayroll fills the employee list and the title range, and
 * showPayrollSlip fills the text area. The hosting activity is only stored in providePresenter,
 * and loadPayroll uses it for its context, so that method must have run before any payroll is
 * loaded.
 */
package com.pelrirex.pos.ui.payrollquickscreen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.DateRangeType;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.dto.PayrollPreviewDto;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.payrollquickscreen.adapter.QuickPayrollAdapter;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Silences the lint warning about using R.id values as case labels in the switch in onViewClicked.
 */
@SuppressLint("NonConstantResourceId")
public class QuickPayrollFragment extends PFTiFragment<QuickPayrollPresenter, QuickPayrollView> implements QuickPayrollView {

    public static final String TAG = "QuickPayrollFragment";
    /**
     * Handle returned by ButterKnife.bind in onCreateView; unbinding it sets every bound view
     * field below back to null.
     */
    private Unbinder unbinder;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.imgDate)
    ImageView imgDate;
    @BindView(R.id.rcEmployees)
    RecyclerView rcEmployees;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvPrintAll)
    TextView tvPrintAll;
    @BindView(R.id.tvPrintSummary)
    TextView tvPrintSummary;
    @BindView(R.id.tvLastMonth)
    TextView tvLastMonth;
    @BindView(R.id.tvThisMonth)
    TextView tvThisMonth;
    @BindView(R.id.tvLastTwoWeek)
    TextView tvLastTwoWeek;
    @BindView(R.id.tvLastWeek)
    TextView tvLastWeek;
    @BindView(R.id.tvThisWeek)
    TextView tvThisWeek;
    @BindView(R.id.tvToday)
    TextView tvToday;
    @BindView(R.id.tvViewSummary)
    TextView tvViewSummary;
    @BindView(R.id.tvYear)
    TextView tvYear;

    /**
     * Set only in providePresenter by casting getActivity(); loadPayroll takes its context from
     * it.
     */
    private DashboardActivity activity;

    /**
     * Shared by the back arrow and the Cancel label, so both leave the screen the same way.
     */
    private void cancelClick() {
        getPresenter().backToDashboard();
    }

    public static QuickPayrollFragment newInstance() {
        return new QuickPayrollFragment();
    }

    /**
     * Rebuilds the list from scratch on each call with a new adapter, the title and the range. The
     * null check on rcEmployees skips the call when views are not bound, for example after
     * onDestroy has unbound them, since every bound field is null then.
     */
    @Override
    public void loadPayroll(List<PayrollPreviewDto> payrollPreviewDtoList, List<EmployeeBaseModel> employeeBaseModels, Date startDate, Date endDate) {
        if (rcEmployees == null) {
            return;
        }
        // Both dates use the pattern MM/dd/yyyy with Locale.US, so the title keeps that digit and
        // separator form whatever the device locale is; the screen name and the range sit on two
        // lines.
        tvScreenName.setText(String.format("%s\n%s - %s", getString(R.string.quick_payroll), DateUtils.format(startDate, "MM/dd/yyyy", Locale.US), DateUtils.format(endDate, "MM/dd/yyyy", Locale.US)));
        QuickPayrollAdapter quickPayrollAdapter = new QuickPayrollAdapter(getPresenter(), getContext(), payrollPreviewDtoList, employeeBaseModels);
        rcEmployees.setNestedScrollingEnabled(false);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity.getBaseContext(), 1);
        rcEmployees.setLayoutManager(gridLayoutManager);
        // Old decorations are removed first because this method runs once per range change;
        // without this loop each load would add another 1dp spacing decoration and the gaps would
        // keep growing.
        while (rcEmployees.getItemDecorationCount() > 0) {
            rcEmployees.removeItemDecorationAt(0);
        }
        rcEmployees.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(1, activity.getBaseContext()), true));
        TableHelpersKt.setDefaultItemAnimator(rcEmployees);
        rcEmployees.setAdapter(quickPayrollAdapter);
        // Clears any slip text left by an earlier showPayrollSlip, so it does not stay beside a
        // new range's list.
        tvContent.setText("");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_quick_payroll, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Routes every listed id to one presenter call: back and cancel share cancelClick, and the six
     * range labels map one-to-one onto DateRangeType values. The year label asks for a year before
     * loading.
     */
    @OnClick({R.id.imgBack, R.id.tvCancel, R.id.imgDate, R.id.tvPrintAll, R.id.tvPrintSummary, R.id.tvLastMonth, R.id.tvThisMonth, R.id.tvLastTwoWeek, R.id.tvLastWeek, R.id.tvThisWeek, R.id.tvToday, R.id.tvViewSummary, R.id.tvYear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
            case R.id.tvCancel:
                cancelClick();
                break;
            case R.id.imgDate:
                getPresenter().showDateRangePicker(getChildFragmentManager());
                break;
            case R.id.tvLastMonth:
                getPresenter().loadPayrollByRangeType(DateRangeType.LAST_MONTH);
                break;
            case R.id.tvLastTwoWeek:
                getPresenter().loadPayrollByRangeType(DateRangeType.LAST_TWO_WEEK);
                break;
            case R.id.tvLastWeek:
                getPresenter().loadPayrollByRangeType(DateRangeType.LAST_WEEK);
                break;
            case R.id.tvPrintAll:
                getPresenter().printAllEmployeePayrolls();
                break;
            case R.id.tvPrintSummary:
                getPresenter().printPayrollSummary();
                break;
            case R.id.tvThisMonth:
                getPresenter().loadPayrollByRangeType(DateRangeType.THIS_MONTH);
                break;
            case R.id.tvThisWeek:
                getPresenter().loadPayrollByRangeType(DateRangeType.THIS_WEEK);
                break;
            case R.id.tvToday:
                getPresenter().loadPayrollByRangeType(DateRangeType.TODAY);
                break;
            case R.id.tvViewSummary:
                getPresenter().showPayrollSummary();
                break;
            case R.id.tvYear:
                getPresenter().askYearAndLoad();
        }
    }

    /**
     * Displays the prepared slip text in tvContent; the next loadPayroll clears it again.
     */
    @Override
    public void showPayrollSlip(SpannableStringBuilder builder, double regularPayTotal, double overtimePayTotal, double tipsTotal, double deductionsTotal, double totalPaidAmount, int week) {
        tvContent.setText(builder);
    }

    @NonNull
    @Override
    public QuickPayrollPresenter providePresenter() {
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // DashboardActivity. The cast result is kept for loadPayroll, and the activity's own
        // presenter is handed to this screen's presenter.
        activity = (DashboardActivity) getActivity();
        return new QuickPayrollPresenter(activity.getPresenter(), getContext());
    }

}
