/*
 * Screen listing appointment log entries, with a text search, a date-range picker, pull-to-refresh
 * and sortable column headers. providePresenter builds the presenter and captures the hosting
 * DashboardActivity. initialize, loadApptLog and setReportDate are the ApptLogView callbacks.
 * Views are bound in onCreateView and released in onDestroyView. loadApptLog relies on
 * searchEditText from initialize and on activity from providePresenter. Each header label stores
 * its current SortState in its view tag. A click sends that state to the presenter's sort and
 * stores the returned state back.
 */
package com.pelrirex.pos.ui.apptlog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ApptLogModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.ui.apptlog.adapter.ApptLogAdapter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.view.SearchViewHideKeyboard;

import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class ApptLogFragment extends PFTiFragment<ApptLogPresenter, ApptLogView>
    implements ApptLogView {

  public static final String TAG = "ApptLogFragment";

  @BindView(R.id.tvScreenName)
  TextView tvScreenName;
  @BindView(R.id.tvApptDateLabel)
  TextView tvApptDateLabel;
  @BindView(R.id.tvActionTimeLabel)
  TextView tvActionTimeLabel;
  @BindView(R.id.tvCustomerNameLabel)
  TextView tvCustomerNameLabel;
  @BindView(R.id.tvTechNameLabel)
  TextView tvTechNameLabel;
  @BindView(R.id.tvActionByLabel)
  TextView tvActionByLabel;
  @BindView(R.id.tvActionTypeLabel)
  TextView tvActionTypeLabel;
  @BindView(R.id.svApptLog)
  SearchView svApptLog;
  @BindView(R.id.container_sw_appt_list)
  SwipeRefreshLayout containerSwApptList;
  @BindView(R.id.rc_appt_list)
  RecyclerView rcApptList;
  @BindView(R.id.tvStationNumLabel)
  TextView tvStationNumLabel;
  /**
   * Holds the binding made in onCreateView so that onDestroyView can release the bound views.
   */
  private Unbinder unbinder;
  @BindView(R.id.imgDate)
  ImageView imgDate;
  @BindView(R.id.tvCancel)
  TextView tvCancel;
  @BindView(R.id.imgBack)
  ImageView imgBack;
  /**
   * Replaced by a new instance on every loadApptLog. The search listener always filters whichever
   * adapter is current.
   */
  private ApptLogAdapter apptLogAdapter;
  /**
   * Set in providePresenter and used later for the context, the fragment manager and the search
   * keyboard helper.
   */
  private DashboardActivity activity;
  /**
   * The SearchView's inner text field, looked up in setUpToolbar by the support library id
   * search_src_text.
   */
  private EditText searchEditText;
  @BindView(R.id.tvItemNameLabel)
  TextView tvItemNameLabel;

  private void cancelClick() {
    getPresenter().backToDashboard();
  }

  public static ApptLogFragment newInstance() {
    ApptLogFragment fragment = new ApptLogFragment();
    return fragment;
  }

  /**
   * Sort column indices handed to the presenter's sort. Every code equals its constant's ordinal.
   * Note that the item-name header maps to SERVICE.
   */
  public enum Column {

    APPT_DATE(0),
    ACTION_TIME(1),
    CUSTOMER(2),
    SERVICE(3),
    TECH(4),
    ACTION_BY(5),
    ACTION_TYPE(6),
    STATION_NUM(7);

    private final int code;

    Column(int code) {
      this.code = code;
    }

    public int getCode() {
      return code;
    }
  }

  private void setUpToolbar() {
    searchEditText = svApptLog.findViewById(R.id.search_src_text);
    searchEditText.setHintTextColor(getResources().getColor(R.color.white));
    searchEditText.setTextColor(getResources().getColor(R.color.white));
    // A plain float size is taken in scaled pixels.
    searchEditText.setTextSize(22);
    searchEditText.setHint("Search...");

    new SearchViewHideKeyboard(activity, svApptLog);

    svApptLog.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        // Submitting only drops focus, because filtering has already run on each text change.
        svApptLog.clearFocus();
        return true;
      }

      @Override
      public boolean onQueryTextChange(String query) {
        // Runs on every keystroke, including an empty query after the text is cleared.
        apptLogAdapter.getFilter().filter(query);
        return true;
      }

    });
  }

  private void setupSwipeListener() {
    // A swipe triggers the same fetch as refreshApptLogs.
    containerSwApptList.setOnRefreshListener(this::refreshApptLogs);
  }

  @Override
  public void initialize() {
    setUpToolbar();
    setupSwipeListener();
    // Every header needs a SortState tag before the first click, because onViewClicked casts the
    // tag. The appointment date starts DESCENDING and the rest start UNSORTED.
    tvApptDateLabel.setTag(SortState.DESCENDING);
    tvActionTimeLabel.setTag(SortState.UNSORTED);
    tvCustomerNameLabel.setTag(SortState.UNSORTED);
    tvItemNameLabel.setTag(SortState.UNSORTED);
    tvTechNameLabel.setTag(SortState.UNSORTED);
    tvActionByLabel.setTag(SortState.UNSORTED);
    tvActionTypeLabel.setTag(SortState.UNSORTED);
    tvStationNumLabel.setTag(SortState.UNSORTED);
  }

  @Override
  public void loadApptLog(List<ApptLogModel> apptLogView, List<EmployeeBaseModel> employees) {
    // rcApptList is null after onDestroyView unbinds it, and data arriving then is dropped.
    if (rcApptList != null) {
      apptLogAdapter = new ApptLogAdapter(getPresenter(), activity.getBaseContext(), apptLogView,
          employees);
      // A grid with span 1 lays the rows out as a single column.
      GridLayoutManager mLayoutManager =
          new GridLayoutManager(activity.getBaseContext(), 1);
      rcApptList.setLayoutManager(mLayoutManager);
      rcApptList.setAdapter(apptLogAdapter);
      // Clearing the text resets any query typed against the previous adapter.
      searchEditText.setText("");
      searchEditText.clearFocus();
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.activity_appt_log, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding nulls the bound fields, which is what the null check in loadApptLog depends on.
    unbinder.unbind();
  }

  @OnClick({R.id.imgBack, R.id.imgDate, R.id.tvCancel, R.id.tvApptDateLabel,
      R.id.tvActionTimeLabel, R.id.tvCustomerNameLabel, R.id.tvTechNameLabel,
      R.id.tvActionByLabel, R.id.tvActionTypeLabel, R.id.tvStationNumLabel, R.id.tvItemNameLabel})
  public void onViewClicked(View view) {
    // Back and cancel fall through to the same exit.
    switch (view.getId()) {
      case R.id.imgBack:
      case R.id.tvCancel:
        cancelClick();
        break;
      case R.id.imgDate:
        getDateRange();
        break;
      case R.id.tvApptDateLabel:
        // The tag holds this header's current state and is replaced by what sort returns. For
        // example, the first click on the date header passes DESCENDING. Tags of other headers are
        // left as they were.
        tvApptDateLabel.setTag(getPresenter()
            .sort(Column.APPT_DATE.code, (SortState) tvApptDateLabel.getTag()));
        break;
      case R.id.tvActionTimeLabel:
        tvActionTimeLabel.setTag(getPresenter()
            .sort(Column.ACTION_TIME.code, (SortState) tvActionTimeLabel.getTag()));
        break;
      case R.id.tvCustomerNameLabel:
        tvCustomerNameLabel.setTag(getPresenter()
            .sort(Column.CUSTOMER.code, (SortState) tvCustomerNameLabel.getTag()));
        break;
      case R.id.tvItemNameLabel:
        tvItemNameLabel.setTag(getPresenter()
            .sort(Column.SERVICE.code, (SortState) tvItemNameLabel.getTag()));
        break;
      case R.id.tvTechNameLabel:
        tvTechNameLabel.setTag(
            getPresenter().sort(Column.TECH.code, (SortState) tvTechNameLabel.getTag()));
        break;
      case R.id.tvActionByLabel:
        tvActionByLabel.setTag(getPresenter()
            .sort(Column.ACTION_BY.code, (SortState) tvActionByLabel.getTag()));
        break;
      case R.id.tvActionTypeLabel:
        tvActionTypeLabel.setTag(
            getPresenter().sort(Column.ACTION_TYPE.code, (SortState) tvActionTypeLabel.getTag()));
        break;
      case R.id.tvStationNumLabel:
        tvStationNumLabel.setTag(
            getPresenter().sort(Column.STATION_NUM.code, (SortState) tvStationNumLabel.getTag()));
        break;
    }
  }

  @Override
  public void setReportDate(Date fromDate, Date toDate) {
    // Date.equals compares exact milliseconds, so two instants on the same day but at different
    // times take the range branch.
    if (fromDate.equals(toDate)) {
      // A single day shows as weekday, month abbreviation, day and year under the title.
      tvScreenName.setText(
          String.format("Appointment Log\n%s", DateUtils.format(fromDate, "EEEE MMM d, yyyy",
              Locale.US)));
    } else {
      // A range shows both ends as MM/dd/yyyy joined by a dash.
      tvScreenName.setText(
          String.format("Appointment Log\n%s - %s",
              DateUtils.format(fromDate, "MM/dd/yyyy", Locale.US),
              DateUtils.format(toDate, "MM/dd/yyyy", Locale.US)));
    }
  }

  @NonNull
  @Override
  public ApptLogPresenter providePresenter() {
    // The cast fails if the host is not a DashboardActivity. The presenter is built on the
    // dashboard's own presenter.
    activity = (DashboardActivity) getActivity();
    return new ApptLogPresenter(activity.getPresenter(), getContext());
  }

  private void getDateRange() {
    // The chosen range comes back through applyDateRange.
    showDateRangePicker(activity.getSupportFragmentManager(),
        DateUtils.getLastNumberOfMonth(24),
        0L,
        this::applyDateRange);
  }

  void applyDateRange(Date fromDate, Date toDate) {
    // Both dates reach the presenter as MM/dd/yyyy strings, and they are stored before the fetch
    // so that the fetch uses the new range.
    getPresenter().setReportDate(DateUtils.formatDate(fromDate, "MM/dd/yyyy", Locale.US),
        DateUtils.formatDate(toDate, "MM/dd/yyyy", Locale.US));
    getPresenter().fetchApptLogs();
  }

  void refreshApptLogs() {
    getPresenter().fetchApptLogs();
    // The spinner is turned off right after the fetch is requested, not when data arrives.
    containerSwApptList.setRefreshing(false);
  }
}
