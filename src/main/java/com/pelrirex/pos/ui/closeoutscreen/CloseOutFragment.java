/*
 * Close-out screen that shows the presenter's tabs in a ViewPager under a header with From/To
 * date, Today, Load and Cancel controls. Each header date is stored twice, as the visible two-line
 * label and as an MM/dd/yyyy tag, and loadData parses only the tags back. The presenter decides
 * which header controls appear through the batch-out, end-of-day, split-tip and date-range
 * methods. The presenter is built from the hosting DashboardActivity's presenter and the range
 * flag, so setParm only reaches the presenter if it is called before providePresenter runs.
 */
package com.pelrirex.pos.ui.closeoutscreen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.ui.closeoutscreen.adapter.CloseOutTabAdapter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class CloseOutFragment extends PFTiFragment<CloseOutPresenter, CloseOutView> implements CloseOutView {
    /**
     * Used both as the visible label and in getDate to recognise a From pick.
     */
    private static final String FROM_DATE = "FROM";
    private static final String TO_DATE = "TO";
    public static final String TAG = "CloseOutFragment";
    @BindView(R.id.tabCloseOut)
    TabLayout tabCloseOut;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    @BindView(R.id.viewPagerCloseOut)
    ViewPager viewPagerCloseOut;
    @BindView(R.id.tvToday)
    TextView tvToday;
    @BindView(R.id.tvFromDate)
    TextView tvFromDate;
    @BindView(R.id.viewLoadDataDivider)
    View viewLoadDataDivider;
    @BindView(R.id.tvLoadData)
    TextView tvLoadData;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.viewTodayDivider)
    View viewTodayDivider;
    @BindView(R.id.tvToDate)
    TextView tvToDate;

    /**
     * Passed into the presenter when it is created and updated by showDateRange.
     */
    private boolean isShowRangeRange;
    private Unbinder unbinder;
    /**
     * Set in providePresenter; getDate needs it for the fragment manager that shows the picker.
     */
    private DashboardActivity activity;

    /**
     * When a From date is picked while the presenter shows no date range, To mirrors From and the
     * report is set to that single day at once. In every other case the pick only updates the
     * header, and the report waits for Load.
     */
    private void getDate(String label, TextView textView) {
        BsDateTimePicker bsDateTimePicker = new BsDateTimePicker(activity.getSupportFragmentManager(),
                new BsDateTimePicker.IDateTimePickerCallback() {
                    @Override
                    public void onSelectDate(Date date) {
                        String dateSelect = String.format("%s\n%s", label,
                                DateUtils.format(date, "MM/dd/yyyy", Locale.US));
                        textView.setText(dateSelect);
                        textView.setTag(DateUtils.format(date, "MM/dd/yyyy", Locale.US));
                        if (label.equalsIgnoreCase(FROM_DATE) && !getPresenter().isShowDateRange()) {
                            tvToDate.setText(textView.getText());
                            tvToDate.setTag(textView.getTag());
                            // The picked date is passed through DateUtils with the header's
                            // pattern and then used as both ends of the range.
                            Date selectedDate = DateUtils.formatDate(date, "MM/dd/yyyy", Locale.US);
                            getPresenter().setReportDate(selectedDate, selectedDate);
                        }
                    }

                    @Override
                    public void onSelectTime(Date date) {

                    }
                });
        Date toDate = DateUtils.now();
        Date maxDate = DateUtils.subtract(toDate, 2, 24);

        bsDateTimePicker.showDatePicker(maxDate);
    }

    private void loadData() {
        try {
            // get from date and to date
            if (tvFromDate.getText() != null) {
                // Reads the tags, not the labels. A missing tag throws here, and the catch below
                // turns that into the "select date range" message.
                String fromValue = tvFromDate.getTag().toString();
                String toValue = tvToDate.getTag().toString();
                Date fromDate = DateUtils.formatDate(fromValue, "MM/dd/yyyy", Locale.US);
                Date toDate = DateUtils.formatDate(toValue, "MM/dd/yyyy", Locale.US);

                // The 31-day limit is checked first. If that check fails, this method does nothing
                // more.
                if (Utilities.isReportWithinDays(fromDate, toDate, getContext(), 31)) {
                    // Equal dates count as valid: 03/01/2024 to 03/01/2024 loads one day.
                    if (fromDate.before(toDate) || fromDate.equals(toDate)) {
                        getPresenter().setReportDate(fromDate, toDate);
                    } else {
                        showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "To Date must be greater than From Date");
                    }
                }
            }

        } catch (Exception e) {
            showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please select date range and try again");
        }
    }

    public static CloseOutFragment newInstance() {
        return new CloseOutFragment();
    }

    /**
     * Each tab change sends the new tab's index to the presenter.
     */
    private void setTabListener() {
        tabCloseOut.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

    @Override
    public void cancelClick() {
        // Leaving is blocked while the presenter reports the split-tip view as visible.
        if (!getPresenter().isSplitTipVisible()) {
            getPresenter().backToDashboard();
        } else {
            showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please split tips before exiting");
        }
    }

    /**
     * The pages live in the child fragment manager. The listener is added after
     * setupWithViewPager, which connects the tabs to the pager.
     */
    @Override
    public void loadCloseOutTabs(List<String> tabs) {
        CloseOutTabAdapter closeOutAdapter =
                new CloseOutTabAdapter(getPresenter(), getChildFragmentManager(), tabs);
        viewPagerCloseOut.setAdapter(closeOutAdapter);
        tabCloseOut.setupWithViewPager(viewPagerCloseOut);
        setTabListener();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.activity_close_out, container, false);
        // Kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so nothing may touch them until the next
        // onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.imgBack, R.id.tvCancel, R.id.tvToday, R.id.tvLoadData, R.id.tvFromDate, R.id.tvToDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
            case R.id.tvCancel:
                cancelClick();
                break;
            case R.id.tvToday:
                // Today uses the business date of the first lookup item, cast to
                // BusinessDayBaseModel, as both From and To.
                Date businessDate = ((BusinessDayBaseModel) FohHelper.getItemAt(POSApplication.lookupWrapper, 0)).getBusinessDate();
                getPresenter().setReportDate(businessDate, businessDate);
                break;
            case R.id.tvLoadData:
                loadData();
                break;
            case R.id.tvFromDate:
                getDate(FROM_DATE, tvFromDate);
                break;
            case R.id.tvToDate:
                getDate(TO_DATE, tvToDate);
                break;
        }
    }

    @Override
    public void prepScreen() {
        // Guards against a call made before views are bound. Selecting the first tab fires the
        // listener with index 0 only if that tab was not already selected.
        if (tabCloseOut != null) {
            TabLayout.Tab tab = tabCloseOut.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
        }
    }

    @Override
    public void setHeaderDate(Date fromDate, Date toDate) {
        tvFromDate.setText(String.format("%s\n%s", FROM_DATE, DateUtils.format(fromDate, "MM/dd/yyyy", Locale.US)));
        tvToDate.setText(String.format("%s\n%s", TO_DATE, DateUtils.format(toDate, "MM/dd/yyyy", Locale.US)));
        tvFromDate.setTag(DateUtils.format(fromDate, "MM/dd/yyyy", Locale.US));
        tvToDate.setTag(DateUtils.format(toDate, "MM/dd/yyyy", Locale.US));
    }


    public void setParm(boolean showRange) {
        this.isShowRangeRange = showRange;
    }

    /**
     * INVISIBLE keeps each hidden control's layout space, so Cancel and the Today divider stay in
     * place.
     */
    @Override
    public void showBatchOutUi() {
        tvFromDate.setVisibility(View.INVISIBLE);
        tvToDate.setVisibility(View.INVISIBLE);
        tvLoadData.setVisibility(View.INVISIBLE);
        tvToday.setVisibility(View.INVISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        viewLoadDataDivider.setVisibility(View.INVISIBLE);
        viewTodayDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDateRange(boolean isShowRangeRange) {
        this.isShowRangeRange = isShowRangeRange;
        if (isShowRangeRange) {
            tvToDate.setVisibility(View.VISIBLE);
            tvLoadData.setVisibility(View.VISIBLE);
        } else {
            tvToDate.setVisibility(View.GONE);
            tvLoadData.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showEodUi(boolean isShowDateRange) {
        tvFromDate.setVisibility(View.VISIBLE);
        viewLoadDataDivider.setVisibility(View.VISIBLE);
        tvToday.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        viewTodayDivider.setVisibility(View.GONE);
        if (isShowDateRange) {
            tvToDate.setVisibility(View.VISIBLE);
            tvLoadData.setVisibility(View.VISIBLE);
        } else {
            tvToDate.setVisibility(View.GONE);
            tvLoadData.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showSplitTipUi() {
        tvFromDate.setVisibility(View.INVISIBLE);
        tvToDate.setVisibility(View.INVISIBLE);
        tvLoadData.setVisibility(View.INVISIBLE);
        tvToday.setVisibility(View.INVISIBLE);
        tvCancel.setVisibility(View.INVISIBLE);
        viewLoadDataDivider.setVisibility(View.INVISIBLE);
        viewTodayDivider.setVisibility(View.INVISIBLE);
    }

    @NonNull
    @Override
    public CloseOutPresenter providePresenter() {
        activity = (DashboardActivity) getActivity();
        return new CloseOutPresenter(activity.getPresenter(), getContext(), isShowRangeRange);
    }
}
