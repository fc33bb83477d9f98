/*
 * Shows the waiting list as a single-column list under a header row and relays the user's actions
 * to its presenter. The presenter drives it through calls such as loadWaitingList, refreshList and
 * searchList. The fragment asks for data when its page becomes visible, on a pull-to-refresh swipe
 * or on a tap of the refresh label. A status tap in a row opens a menu whose choices map to
 * presenter calls. Views are bound in onCreateView and unbound in onDestroyView, just after the
 * presenter is told to deselect items.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist;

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

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist.adapter.WaitingListAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class WaitingListFragment extends PFTiFragment<WaitingListPresenter, WaitingListView> implements WaitingListView, WaitingListAdapter.onWaitingListListener {

    public static final String TAG = "WaitingListFragment";
    private Unbinder unbinder;
    /**
     * Rebuilt by each loadWaitingList call and null before the first one, so refreshList and
     * searchList skip their work until a list has been loaded.
     */
    private WaitingListAdapter waitingListAdapter;

    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvTicketNumber)
    TextView tvTicketNumber;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.tvItemName)
    TextView tvItemName;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.rcWaitingList)
    RecyclerView rcWaitingList;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.container_sw_waiting_list)
    SwipeRefreshLayout containerSwWaitingList;
    @BindView(R.id.recycler_view_container)
    LinearLayout recyclerViewContainer;

    public static WaitingListFragment newInstance() {
        return new WaitingListFragment();
    }

    private void setupSwipeListener() {
        containerSwWaitingList.setOnRefreshListener(this::refreshOnSwipe);
    }

    /**
     * The spinner is cleared right after the reload is requested, not when the new data arrives.
     */
    void refreshOnSwipe() {
        getPresenter().showWaitingList();
        containerSwWaitingList.setRefreshing(false);
    }

//---------------------------------------------------------------------------------------------------------
    @Override
    public void initialize() {
        // Wires up the swipe listener and starts with the refresh label hidden.
        setupSwipeListener();
        updateRefreshStatus(false);
    }

    @Override
    public void loadWaitingList(List<WaitingListBaseModel> baseModelList, boolean showTicketNumber, boolean showNickName, boolean showTeam, boolean showApptTime, boolean showCreationTime) {
        // Skips the setup while the views are unbound, for example after onDestroyView.
        if (rcWaitingList != null) {
            waitingListAdapter = new WaitingListAdapter(getContext(), this, baseModelList, showTicketNumber, showNickName, showTeam, showApptTime, showCreationTime);
            rcWaitingList.setNestedScrollingEnabled(false);
            // One span in vertical orientation lays the grid out as a plain single-column list.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1,
                    GridLayoutManager.VERTICAL, false);
            rcWaitingList.setLayoutManager(layoutManager);
            //-------------------------------------------------------------------------------------
            while (rcWaitingList.getItemDecorationCount() > 0) {
                rcWaitingList.removeItemDecorationAt(0);
            }
            //-------------------------------------------------------------------------------------
            rcWaitingList.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(1, requireContext()), true));
            //-------------------------------------------------------------------------------------
            TableHelpersKt.setDefaultItemAnimator(rcWaitingList);
            rcWaitingList.setAdapter(waitingListAdapter);
            //-------------------------------------------------------------------------------------
            rcWaitingList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // pull-to-refresh is only allowed while the list is idle (state 0)
                    containerSwWaitingList.setEnabled((newState == 0));
                }
            });
            //-------------------------------------------------------------------------------------
            updateRefreshStatus(false);
        }

        // The header labels are bound together with the list, so an unbound list means they cannot
        // be touched either.
        if (rcWaitingList == null) {
            return;
        }

        // GONE takes the label out of the layout, unlike INVISIBLE. The team, appointment-time and
        // creation-time flags change no header here.
        if (showTicketNumber) {
            tvTicketNumber.setVisibility(View.VISIBLE);
        } else {
            tvTicketNumber.setVisibility(View.GONE);
        }

        if (showNickName) {
            tvNickName.setVisibility(View.VISIBLE);
        } else {
            tvNickName.setVisibility(View.GONE);
        }
    }


//---------------------------------------------------------------------------------------------------------
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_dashboard_waiting_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Loads at once only if this page is the visible one; a page created off screen waits for
        // setUserVisibleHint(true) instead.
        if (getUserVisibleHint())
            getPresenter().showWaitingList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the presenter to deselect items before the bound views are released.
        getPresenter().deSelectItems();
        unbinder.unbind();
    }

    @Override
    public void onStatusClick() {
        // Reached through the adapter's listener interface, which this fragment passes to each new
        // adapter.
        showWaitingListMenu();
    }

    @Override
    public void refreshList() {
        if (waitingListAdapter != null) {
            waitingListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void searchList(String text) {
        // Filtering is handed to the current adapter; before the first load the text is dropped.
        if (waitingListAdapter != null)
            waitingListAdapter.getFilter().filter(text);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        //------------------------------------------------------------------------
        if (visible && isResumed()) {
            getPresenter().showWaitingList();
        }
    }

    @Override
    public void showWaitingListMenu() {
        // The menu reports the chosen item back to handleMenuItem.
        UiUtilities.showWaitingListMenu(getContext(), this::handleMenuItem);
    }

    void handleMenuItem(MenuItem item) {
        // Each menu id maps to exactly one presenter call; an id not listed here is ignored.
        switch (item.getItemId()) {
            case (R.id.ic_in_service):
                // in service ticket
                getPresenter().setSelectedStatus(ServiceStatus.IN_SERVICE);
                break;
            case (R.id.ic_wait):
                // wait ticket
                getPresenter().setSelectedStatus(ServiceStatus.WAIT);
                break;
            case (R.id.ic_done):
                // done ticket
                getPresenter().setSelectedStatus(ServiceStatus.DONE);
                break;
            case (R.id.ic_edit_waiting_list):
                // edit waiting list
                getPresenter().editSelected();
                break;
            case (R.id.ic_send_sms):
                // send sms
                getPresenter().sendSelectedSms();
                break;
            case (R.id.ic_delete_waiting_list):
                // delete waiting list
                getPresenter().deleteSelected();
                break;
            case (R.id.ic_print_wait):
                // print waiting
                getPresenter().printSelectedWaitSlip();
                break;
            case (R.id.ic_make_appointment):
                // making appointment
                getPresenter().setSelectedDuration();
                break;
            case (R.id.ic_reset_spin):
                // reset spin
                getPresenter().resetSelectedSpin();
                break;
            case (R.id.ic_reset_response):
                // reset response
                getPresenter().resetSelectedResponse();
                break;
        }
    }

    @Override
    public void updateRefreshStatus(boolean status) {
        // INVISIBLE keeps the label's space, so showing and hiding it does not shift the
        // surrounding layout.
        if (status) {
            tvRefresh.setVisibility(View.VISIBLE);
        } else {
            tvRefresh.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public WaitingListPresenter providePresenter() {
        // Requires the host to be a DashboardActivity: requireActivity throws when the fragment is
        // not attached, and the cast fails under any other host.
        return new WaitingListPresenter(((DashboardActivity) requireActivity()).getPresenter(), getContext());
    }

    //-------------------------------------------------------------------------------------

    @OnClick(R.id.tvRefresh)
    public void onViewClicked() {
        getPresenter().showWaitingList();
    }
}
