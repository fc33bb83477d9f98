/*
 * Shows the waiting-list log for one date in a single-column RecyclerView and forwards user
 * actions to WaitLogPresenter. The presenter reports back through the WaitLogView methods:
 * setReportDate sets the title, and loadWaitLog builds a fresh adapter for each list it receives.
 * A header tap sends a column code and that header's current SortState to the presenter, then
 * stores the state it returns in the header's tag. Typing in the search box filters the current
 * adapter. The activity captured in providePresenter and the search field found in initialize are
 * used by later calls, so both steps must run before a list is loaded or a date is picked.
 */
package com.pelrirex.pos.ui.waitlog;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.waitlog.adapter.WaitLogAdapter;
import com.pelrirex.pos.view.SearchViewHideKeyboard;

import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class WaitLogFragment extends PFTiFragment<WaitLogPresenter, WaitLogView> implements WaitLogView {

    public static final String TAG = "WaitLogFragment";
    @BindView(R.id.rcWaitingList)
    RecyclerView rcWaitingList;
    @BindView(R.id.tvWaitNumber)
    TextView tvWaitNumber;
    @BindView(R.id.tvTicketNumber)
    TextView tvTicketNumber;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvReferer)
    TextView tvReferer;
    @BindView(R.id.svWaitingList)
    SearchView svWaitingList;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.imgDate)
    ImageView imgDate;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls
     * every bound view field.
     */
    private Unbinder unbinder;
    /**
     * Set in providePresenter; getDate, setUpToolbar and loadWaitLog all use it.
     */
    private DashboardActivity activity;
    /**
     * Replaced on each loadWaitLog call and null until the first list arrives.
     */
    private WaitLogAdapter waitLogAdapter;
    private EditText searchEditText;
    /**
     * Copied into the presenter when providePresenter builds it, so only its value at that moment
     * counts.
     */
    private boolean isViewPhoneEmail;

    /**
     * Used by the search listener, so filtering always reaches the adapter from the most recent
     * loadWaitLog.
     */
    public static WaitLogAdapter getWaitLogAdapter(WaitLogFragment fragment) {
        return fragment.waitLogAdapter;
    }

    private void cancelClick() {
        getPresenter().backToDashboard();
    }

    /**
     * Opens a date picker preset to DateUtils.subtract(DateUtils.now(), 1, 1); only a date pick
     * reloads the log, and time picks do nothing.
     */
    private void getDate() {
        BsDateTimePicker bsDateTimePicker = new BsDateTimePicker(
                activity.getSupportFragmentManager(), new BsDateTimePicker.IDateTimePickerCallback() {
            @Override
            public void onSelectDate(Date date) {
                // The picked date goes through DateUtils.formatDate with a US MM/dd/yyyy pattern
                // before the presenter loads that day's list.
                date = DateUtils.formatDate(date, "MM/dd/yyyy", Locale.US);
                getPresenter().loadWaitList(date);
            }

            @Override
            public void onSelectTime(Date date) {
            }
        });
        Date selectedDate = DateUtils.subtract(DateUtils.now(), 1, 1);
        bsDateTimePicker.showDatePicker(selectedDate);
    }

    /**
     * One handler serves all clickable views and dispatches on view id, so every id listed here
     * needs a matching case below.
     */
    @OnClick({R.id.imgBack, R.id.tvCancel, R.id.tvWaitNumber, R.id.tvTicketNumber, R.id.tvPhoneNumber, R.id.tvCustomerName, R.id.tvReferer, R.id.tvCreateTime, R.id.imgDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgDate:
                getDate();
                break;
            case R.id.tvWaitNumber:
                // The header's tag holds its SortState, and the presenter's returned state
                // replaces it so the next tap starts from there. For example, the first
                // wait-number tap sends code 0 with the ASCENDING value set in initialize.
                tvWaitNumber.setTag(getPresenter().sort(Column.codeOf(Column.WAIT_NUM),
                        (SortState) tvWaitNumber.getTag()));
                break;
            case R.id.tvTicketNumber:
                tvTicketNumber.setTag(getPresenter().sort(Column.codeOf(Column.TICKET),
                        (SortState) tvTicketNumber.getTag()));
                break;
            case R.id.tvPhoneNumber:
                tvPhoneNumber.setTag(getPresenter().sort(Column.codeOf(Column.PHONE),
                        (SortState) tvPhoneNumber.getTag()));
                break;
            case R.id.tvCustomerName:
                tvCustomerName.setTag(getPresenter().sort(Column.codeOf(Column.CUSTOMER),
                        (SortState) tvCustomerName.getTag()));
                break;
            case R.id.tvCreateTime:
                tvCreateTime.setTag(getPresenter().sort(Column.codeOf(Column.CREATE_TIME),
                        (SortState) tvCreateTime.getTag()));
                break;
            case R.id.tvReferer:
                tvReferer.setTag(getPresenter().sort(Column.codeOf(Column.REFERER),
                        (SortState) tvReferer.getTag()));
                break;
            case R.id.tvCancel:
            case R.id.imgBack:
                cancelClick();
                break;
        }
    }

    /**
     * Only takes effect if called before providePresenter runs.
     */
    public void setParm(boolean isViewPhoneEmail) {
        this.isViewPhoneEmail = isViewPhoneEmail;
    }

    @Override
    public void setReportDate(Date date) {
        // Two-line title: the waiting_list_log string, then the date as full weekday, short month,
        // day of month and four-digit year in US English.
        tvScreenName.setText(String.format("%s\n%s",
                getString(R.string.waiting_list_log),
                DateUtils.format(date, "EEEE MMM d, yyyy", Locale.US)));
    }

    @NonNull
    @Override
    public WaitLogPresenter providePresenter() {
        // The cast requires the fragment to be hosted by DashboardActivity.
        activity = ((DashboardActivity) getActivity());
        return new WaitLogPresenter(activity.getPresenter(), getContext(), isViewPhoneEmail);
    }

    public static WaitLogFragment newInstance() {
        return new WaitLogFragment();

    }

    /**
     * Styles the SearchView's inner text field, found by its search_src_text id, and keeps it so
     * loadWaitLog can clear it.
     */
    private void setUpToolbar() {
        searchEditText = svWaitingList.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(getResources().getColor(R.color.white));
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setTextSize(22);
        searchEditText.setHint("Search Phone, Customer");
        new SearchViewHideKeyboard(activity, svWaitingList);
        svWaitingList.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only drops focus, because filtering already runs on every change.
                svWaitingList.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                getWaitLogAdapter(WaitLogFragment.this).getFilter().filter(newText);
                return true;
            }
        });
    }

    @Override
    public void initialize() {
        // Seeds every header tag so each tap in onViewClicked has a SortState to cast and pass on;
        // wait number starts ascending, the other columns descending.
        setUpToolbar();
        tvWaitNumber.setTag(SortState.ASCENDING);
        tvCreateTime.setTag(SortState.DESCENDING);
        tvTicketNumber.setTag(SortState.DESCENDING);
        tvPhoneNumber.setTag(SortState.DESCENDING);
        tvCustomerName.setTag(SortState.DESCENDING);
        tvReferer.setTag(SortState.DESCENDING);
    }

    @Override
    public void loadWaitLog(List<WaitingListBaseModel> waitingListModels, boolean isViewPhone, boolean isViewEmail, boolean isViewReferer) {
        // Bound views are null after onDestroyView has unbound them, so a list delivered after
        // that is dropped.
        if (rcWaitingList != null) {
            // Builds a new adapter for each list instead of updating the old one; the phone, email
            // and referer flags decide what it shows.
            this.waitLogAdapter = new WaitLogAdapter(activity.getBaseContext(), waitingListModels, isViewPhone, isViewEmail, isViewReferer);
            GridLayoutManager manager = new GridLayoutManager(activity.getBaseContext(), 1);
            rcWaitingList.setLayoutManager(manager);
            rcWaitingList.setAdapter(waitLogAdapter);
            // Empties the search box so it no longer shows a query typed against the previous
            // list.
            searchEditText.setText("");
            searchEditText.clearFocus();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call's return value is not used; this layout is inflated and bound instead, so
        // every @BindView field is set before the view is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_wait_log, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs once per bind; a second unbind throws because the binding has already cleared its
        // target.
        this.unbinder.unbind();
    }

    /**
     * Fixed codes 0 to 5 that identify a column to the presenter's sort.
     */
    public enum Column {
        WAIT_NUM(0),
        CREATE_TIME(1),
        TICKET(2),
        PHONE(3),
        CUSTOMER(4),
        REFERER(5);
        private final int code;

        Column(int code) {
            this.code = code;
        }

        public static int codeOf(Column column) {
            return column.getCode();
        }

        public int getCode() {
            return code;
        }
    }

}
