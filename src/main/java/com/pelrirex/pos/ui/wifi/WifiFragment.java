/*
 * Fragment that binds its views on creation and hooks pull-to-refresh and the on/off switch to the
 * presenter in initialize. It renders each list the presenter passes to loadWifis. The presenter
 * is built from the hosting DashboardActivity's presenter. providePresenter also stores that
 * activity, and loadWifis later uses it for its context. Back and cancel clear the presenter's
 * list and return to the dashboard.
 */
package com.pelrirex.pos.ui.wifi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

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
import com.pelrirex.pos.model.dto.WifiDto;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.wifi.adapter.WifiAdapter;
import com.pelrirex.pos.util.GridSpacingItemDecoration;
import com.pelrirex.pos.util.RecyclerViewAnimators;
import com.pelrirex.pos.util.Utilities;
import com.thanosfisherman.wifiutils.WifiUtils;

import java.util.List;

public class WifiFragment extends PFTiFragment<WifiPresenter,
        WifiView> implements WifiView {

    public static final String TAG = "WifiFragment";
    public WifiAdapter wifiAdapter;
    public Unbinder unbinder;
    /**
     * Set in providePresenter. The cast there fails if any other activity hosts this fragment.
     */
    public DashboardActivity activity;

    @BindView(R.id.rcWiFi)
    public RecyclerView rcWiFi;
    @BindView(R.id.container_sw_wifi_list)
    public SwipeRefreshLayout containerSwWifiList;
    @BindView(R.id.switch1)
    public Switch switch1;

    public WifiFragment() {

    }

    public static WifiFragment newInstance() {
        WifiFragment fragment = new WifiFragment();

        return fragment;
    }

    private void setupSwipeListener() {
        containerSwWifiList.setOnRefreshListener(() -> {
            getPresenter().scanWifis();
            // The refresh spinner is hidden right after the scan is requested, without waiting for
            // results.
            containerSwWifiList.setRefreshing(false);
        });
    }

    private void setupSwitchListener() {
        switch1.setTextOff("OFF");
        switch1.setTextOn("ON");
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bChecked) {
                WifiPresenter presenter = getPresenter();
                if (bChecked) {
                    WifiUtils.withContext(presenter.context).enableWifi(new WifiPresenter.RescanAfterEnableListener(presenter));
                } else {
                    WifiUtils.withContext(presenter.context).disableWifi();
                }
            }
        });
    }

    @Override
    public void initialize() {
        setupSwipeListener();
        setupSwitchListener();
    }

    @Override
    public void loadWifis(List<WifiDto> wifiList) {
        // The field is null before onCreateView and after unbind; in that case the list is
        // dropped.
        if (rcWiFi != null) {
            // Each call builds a new adapter, so refreshList only redraws the most recent list.
            wifiAdapter
                    = new WifiAdapter(activity.getBaseContext(),
                    getPresenter(), wifiList);

            rcWiFi.setNestedScrollingEnabled(false);
            // A one-column grid lays the rows out like a vertical list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity.getBaseContext(), 1);
            rcWiFi.setLayoutManager(gridLayoutManager);
            // Removing every decoration first stops repeated loads from stacking spacing.
            while (rcWiFi.getItemDecorationCount() > 0) {
                rcWiFi.removeItemDecorationAt(0);
            }
            rcWiFi.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(1,activity.getBaseContext()), true));
            RecyclerViewAnimators.setDefaultItemAnimator(rcWiFi);
            rcWiFi.setAdapter(wifiAdapter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_connect_wifi, container, false);
        // The Unbinder is kept so onDestroyView can clear these bindings.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which is why loadWifis and updateWifiStatus check
        // them before use.
        unbinder.unbind();
    }

    @Override
    public void updateWifiStatus(boolean isTurnOnWifi) {
        if (switch1 != null) {
            switch1.setChecked(isTurnOnWifi);
        }
    }

    @Override
    public void refreshList() {
        if (wifiAdapter != null) {
            wifiAdapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public WifiPresenter providePresenter() {
        // Must run while the fragment is attached, since getActivity's result is cast and used at
        // once.
        activity =(DashboardActivity) getActivity();
        return new WifiPresenter(activity.getPresenter(),getContext());
    }

    @OnClick({R.id.imgBack, R.id.tvCancel})
    public void onViewClicked(View view) {
        cancelClick();
    }

    private void cancelClick() {
        WifiPresenter presenter = getPresenter();
        // Drops the presenter's stored list before returning to the dashboard.
        presenter.wifiDtos = null;
        presenter.dashboardPresenter.showDashboard();
    }
}
