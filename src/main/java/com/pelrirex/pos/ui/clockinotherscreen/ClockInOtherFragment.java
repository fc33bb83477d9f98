/*
 * Shows a single-column list built from queue entries and employees, and offers a back image and a
 * cancel text that both return to the dashboard. The presenter is built from the hosting
 * DashboardActivity's presenter, so the fragment only works when attached to that activity. The
 * presenter drives the list by calling loadQueue to build it and refreshList to redraw it. Views
 * are bound in onCreateView and released in onDestroyView, and the list methods check for a
 * missing view or adapter so late calls do nothing.
 */
package com.pelrirex.pos.ui.clockinotherscreen;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.clockinotherscreen.adapter.ClockInOtherAdapter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class ClockInOtherFragment extends PFTiFragment<ClockInOtherPresenter, ClockInOtherView> implements ClockInOtherView {
    public static final String TAG = "ClockInOtherFragment";

    @BindView(R.id.rcClockInOther)
    RecyclerView rcClockInOther;

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    private Unbinder unbinder;

    private ClockInOtherAdapter clockInOtherAdapter;

    public ClockInOtherFragment() {
    }

    public static ClockInOtherFragment newInstance() {
        return new ClockInOtherFragment();
    }

    /**
     * Both clickable views share this one handler, and any other id falls through and is ignored.
     */
    @OnClick({
            R.id.imgBack,
            R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
            case R.id.tvCancel:
                cancelClick();
                break;
        }
    }

    private void cancelClick() {
        getPresenter().backToDashboard();
    }

    @Override
    public void loadQueue(List<QueueBaseModel> listQueue, List<EmployeeBaseModel> listEmployees) {
        // After onDestroyView unbinds the views this field is null, so a late loadQueue returns
        // here instead of throwing.
        if (rcClockInOther == null) {
            return;
        }
        // Each call builds a fresh adapter that replaces the previous one. The adapter gets the
        // presenter so item actions can reach it.
        clockInOtherAdapter = new ClockInOtherAdapter(getContext(), getPresenter(), listQueue, listEmployees);
        rcClockInOther.setNestedScrollingEnabled(false);
        int spanCount = 1;
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), spanCount);

        rcClockInOther.setLayoutManager(mLayoutManager);

        // Old decorations are removed first so repeated loadQueue calls don't stack spacing;
        // without this, a third load would draw three 1dp gaps between rows.
        while (rcClockInOther.getItemDecorationCount() > 0) {
            rcClockInOther.removeItemDecorationAt(0);
        }

        rcClockInOther.addItemDecoration(new GridSpacingItemDecoration(spanCount, Utilities.dpToPx(1, requireContext()), true));
        TableHelpersKt.setDefaultItemAnimator(rcClockInOther);
        rcClockInOther.setAdapter(clockInOtherAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_clock_in_others, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Nulling the adapter before unbinding makes a later refreshList a no-op.
        if (clockInOtherAdapter != null) {
            clockInOtherAdapter.unSelectedItem();
            clockInOtherAdapter = null;
        }
        // Unbinding clears the bound view fields and click listeners before the base class tears
        // down the view.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void refreshList(int selectedPosition) {
        // Nothing happens until loadQueue has set an adapter. After that, every row rebinds and
        // the list scrolls to selectedPosition.
        if (clockInOtherAdapter != null) {
            clockInOtherAdapter.notifyDataSetChanged();
            rcClockInOther.smoothScrollToPosition(selectedPosition);
        }
    }

    @NonNull
    @Override
    public ClockInOtherPresenter providePresenter() {
        // A host other than DashboardActivity throws ClassCastException here, and a detached
        // fragment (null activity) throws NullPointerException.
        DashboardActivity activity = (DashboardActivity) getActivity();
        DashboardPresenter dashboardPresenter = activity.getPresenter();
        return new ClockInOtherPresenter(dashboardPresenter, getContext());
    }
}
