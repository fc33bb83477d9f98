/*
 * Shows the local database screen inside the dashboard by inflating its layout, binding its views
 * and building a LocalDbPresenter wired to the host activity's presenter. Binding happens in
 * onCreateView and is undone in onDestroyView, so the bound view fields are valid only between
 * those two calls. Going back is routed through the presenter's dashboard callback.
 */
package com.pelrirex.pos.ui.localdb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.helpers.PFTiFragment;

public class LocalDbFragment extends PFTiFragment<LocalDbPresenter, LocalDbView> implements LocalDbView {

    public static final String TAG = "LocalDbFragment";

    public DashboardActivity activity;
    /**
     * Set in onCreateView and used by onDestroyView to release the bindings; unbinding the same
     * handle twice throws.
     */
    public Unbinder unbinder;

    @BindView(R.id.imgBack)
    public ImageView imgBack;

    private void cancelClick() {
        getPresenter().dashboardPresenter.showDashboard();
    }

    public static LocalDbFragment newInstance() {
        return new LocalDbFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.activity_local_db, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @NonNull
    @Override
    public LocalDbPresenter providePresenter() {

        // The cast means the fragment must be hosted by a DashboardActivity: any other host throws
        // ClassCastException, and a detached fragment fails on the null activity.
        activity = (DashboardActivity) getActivity();

        return new LocalDbPresenter(activity.getPresenter(),
                getContext());
    }

    @OnClick({R.id.imgBack, R.id.tvCancel, R.id.tvCreateDB, R.id.tvSelect,
            R.id.tvInsert, R.id.tvUpdate, R.id.tvDelete, R.id.tvGetAll, R.id.tvDeleteAll})
    public void onViewClicked(View view) {
    }
}
