/*
 * Shows the dashboard's list of closed tickets and passes user actions to a ClosedTicketPresenter.
 * The presenter pushes results back through the ClosedTicketView methods: loadClosedTickets
 * rebuilds the list, searchList filters it, and updateRefreshStatus sets the load button and
 * refresh label. A tap on a column header becomes a sort request with a Column code.
 * Swipe-to-refresh, the refresh label and the floating button each ask the presenter to fetch
 * tickets again. Menu picks and swipes arrive through ClosedTicketListener, which calls the static
 * dispatch helpers. Bound view fields exist from onCreateView until onDestroyView, which nulls
 * them.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.dto.ClosedTicketDto;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket.adapter.ClosedTicketAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

/**
 * The lint suppression covers the switch statements below that use R.id values as case labels.
 */
@SuppressLint("NonConstantResourceId")
public class ClosedTicketFragment extends PFTiFragment<ClosedTicketPresenter, ClosedTicketView> implements ClosedTicketView {
    public static String TAG = ClosedTicketFragment.class.getSimpleName();

    // Closed Ticket List
    @BindView(R.id.recycler_view_container)
    LinearLayout recyclerViewContainer;
    /**
     * Each loadClosedTickets call replaces this list's adapter, layout manager, spacing decoration
     * and scroll listener.
     */
    @BindView(R.id.rcClosedTicket)
    RecyclerView rcClosedTicket;

    @BindView(R.id.colTicketNum)
    TextView colTicketNum;
    @BindView(R.id.colTotal)
    TextView colTotal;
    @BindView(R.id.colPayment)
    TextView colPayment;
    @BindView(R.id.colTip)
    TextView colTip;
    @BindView(R.id.colCustomer)
    TextView colCustomer;
    @BindView(R.id.colClosedBy)
    TextView colClosedBy;

    @BindView(R.id.container_sw_closed_ticket)
    SwipeRefreshLayout containerSwClosedTicket;

    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    /**
     * Shown or hidden only through updateRefreshStatus.
     */
    @BindView(R.id.fabLoad)
    FloatingActionButton fabLoad;
    /**
     * Stays null until the first loadClosedTickets call, so searchList and onDestroyView check it
     * before use.
     */
    private ClosedTicketAdapter closedTicketAdapter;
    /**
     * The current listener is kept so the next load can remove it first; otherwise each reload
     * would add one more listener.
     */
    private RecyclerView.OnScrollListener closedTicketScrollListener;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Static bridge that lets ClosedTicketListener reach the private menu handler.
     */
    public static void dispatchMenuItem(ClosedTicketFragment fragment, MenuItem menuItem) {
        fragment.onMenuItemSelected(menuItem);
    }

    public static void dispatchSwipeRefresh(ClosedTicketFragment fragment) {
        fragment.onSwipeRefresh();
    }

    /**
     * The spinner is stopped right after the request is made, without waiting for the reload to
     * finish.
     */
    private void onSwipeRefresh() {
        getPresenter().retrieveClosedTickets();
        containerSwClosedTicket.setRefreshing(false);
    }

    /**
     * Item ids other than the four below are ignored.
     */
    private void onMenuItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ic_print_receipt:
                getPresenter().printReceipt();
                break;
            case R.id.ic_print_slip:
                getPresenter().printCreditCardSlips();
                break;
            case R.id.ic_print_work_order:
                getPresenter().printWorkOrder();
                break;
            case R.id.ic_open_ticket:
                getPresenter().requestPasswordForRetrieve();
                break;
        }
    }

    public static ClosedTicketFragment newInstance() {
        return new ClosedTicketFragment();
    }

    /**
     * initialize runs on every onCreateView, so each newly inflated SwipeRefreshLayout gets its
     * own listener.
     */
    private void setupSwipeListener() {
        containerSwClosedTicket.setOnRefreshListener(new ClosedTicketListener(this));
    }

    @Override
    public void initialize() {
        setupSwipeListener();
    }

    @Override
    public void loadClosedTickets(List<ClosedTicketDto> closedTickets, List<EmployeeBaseModel> closeByList,
                                  boolean showFab) {
        // The field is null before binding or after unbind, and then the whole call does nothing,
        // including the refresh-status update.
        if (rcClosedTicket != null) {
            closedTicketAdapter = new ClosedTicketAdapter(getContext(), getPresenter(),
                    closedTickets, closeByList);
            rcClosedTicket.setNestedScrollingEnabled(false);
            // Setup rcClosedTicket and set adapter
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
            rcClosedTicket.setLayoutManager(layoutManager);

            // All old decorations are removed first. Without this, each reload would stack another
            // spacing decoration and widen the gaps.
            while (rcClosedTicket.getItemDecorationCount() > 0) {
                rcClosedTicket.removeItemDecorationAt(0);
            }
            // A 1 dp gap, converted to pixels for the current display.
            rcClosedTicket.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(
                    1, requireContext()), true));
            TableHelpersKt.setDefaultItemAnimator(rcClosedTicket);

            rcClosedTicket.setAdapter(closedTicketAdapter);
            if (closedTicketScrollListener != null) {
                rcClosedTicket.removeOnScrollListener(closedTicketScrollListener);
            }
            closedTicketScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // Pull-to-refresh works only while the list is idle, so a drag that scrolls
                    // the list does not also start a refresh.
                    containerSwClosedTicket.setEnabled(newState == RecyclerView.SCROLL_STATE_IDLE);
                }
            };
            rcClosedTicket.addOnScrollListener(closedTicketScrollListener);

            // After a load the refresh label is hidden, and the button follows showFab.
            updateRefreshStatus(false, showFab);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false, so the container adds the view itself.
        View view = inflater.inflate(R.layout.fragment_dashboard_closed_ticket, container, false);
        unbinder = ButterKnife.bind(this, view);
        initialize();

        // Loads at once if the fragment is already visible; otherwise setUserVisibleHint starts
        // the load when it becomes visible.
        if (getUserVisibleHint()) {
            getPresenter().refreshClosedTickets(false);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field and detaches the click listeners. A second unbind on the same
        // binding throws IllegalStateException.
        unbinder.unbind();
        if (closedTicketAdapter != null) {
            // Clears the adapter's selection when the view goes away.
            closedTicketAdapter.unSelectedItem();
        }
    }

    @OnClick({R.id.colTicketNum, R.id.colTotal, R.id.colPayment, R.id.colTip, R.id.colCustomer, R.id.colClosedBy, R.id.tvRefresh, R.id.fabLoad})
    public void onViewClicked(View view) {
        final int viewId = view.getId();

        switch (viewId) {
            case R.id.colTicketNum:
                // Each header passes its Column code, from 0 to 5; for example, Payment sends 2.
                getPresenter().sort(Column.codeOf(Column.TICKET_NUM));
                break;
            case R.id.colTotal:
                getPresenter().sort(Column.codeOf(Column.TOTAL));
                break;
            case R.id.colPayment:
                getPresenter().sort(Column.codeOf(Column.PAYMENT));
                break;
            case R.id.colTip:
                getPresenter().sort(Column.codeOf(Column.TIP));
                break;
            case R.id.colCustomer:
                getPresenter().sort(Column.codeOf(Column.CUSTOMER));
                break;
            case R.id.colClosedBy:
                getPresenter().sort(Column.codeOf(Column.CLOSE_BY));
                break;
            // The button and the label share one action, a fresh fetch from the presenter.
            case R.id.fabLoad:
            case R.id.tvRefresh:
                getPresenter().retrieveClosedTickets();
        }
    }

    @Override
    public void searchList(String newText) {
        // The selection is cleared before the adapter's Filter runs, so no selection survives the
        // filtering.
        if (closedTicketAdapter != null) {
            closedTicketAdapter.unSelectedItem();
            closedTicketAdapter.getFilter().filter(newText);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed check stops visibility changes before resume from starting a load;
        // onCreateView handles that case.
        if (isVisibleToUser && isResumed()) {
            getPresenter().refreshClosedTickets(false);
        }
    }

    @Override
    public void showClosedTicketMenu() {
        UiUtilities.showClosedTicketsMenu(getContext(), new ClosedTicketListener(this));
    }

    @Override
    public void updateRefreshStatus(boolean showLatestTime, boolean showFab) {
        if (showFab) {
            fabLoad.show();
        } else {
            fabLoad.hide();
        }

        // INVISIBLE rather than GONE, so the label keeps its space in the layout when hidden.
        if (showLatestTime) {
            tvRefresh.setVisibility(View.VISIBLE);
        } else {
            tvRefresh.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public ClosedTicketPresenter providePresenter() {
        // The host activity must be a DashboardActivity, or the cast throws ClassCastException.
        // The new presenter is given that activity's presenter.
        return new ClosedTicketPresenter(((DashboardActivity) requireActivity()).getPresenter(), getContext());
    }

    /**
     * Sort keys for the header columns, with codes 0 through 5 in header order; for example,
     * CUSTOMER is 4.
     */
    public enum Column {
        TICKET_NUM(0),
        TOTAL(1),
        PAYMENT(2),
        TIP(3),
        CUSTOMER(4),
        CLOSE_BY(5);

        private final int code;

        Column(int code) {
            this.code = code;
        }

        /**
         * Gives the same value as column.getCode().
         */
        public static int codeOf(Column column) {
            return column.getCode();
        }

        public int getCode() {
            return code;
        }
    }

}
