/*
 * Shows a vertical list of void reasons and passes the chosen one to the ticket presenter,
 * together with an item flag and user info. `setParm` stores the presenter, flag and user info,
 * and `providePresenter` reads them to build `SelectVoidReasonPresenter`. That presenter fetches
 * the reasons on attach and calls `loadVoidReasons`, which installs a new adapter. Views are bound
 * in `onCreateView` and released in `onDestroyView`.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectvoidreason;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.VoidReasonBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectvoidreason.adapter.VoidReasonAdapter;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class SelectVoidReasonFragment extends PFTiFragment<SelectVoidReasonPresenter, SelectVoidReasonView> implements SelectVoidReasonView {

    public static final String TAG = "SelectVoidReasonFragment";

    /**
     * Takes no arguments; `setParm` must be called before the presenter is provided.
     */
    public static SelectVoidReasonFragment newInstance() {
        SelectVoidReasonFragment fragment = new SelectVoidReasonFragment();
        return fragment;
    }

    @BindView(R.id.rc_void_reason)
    RecyclerView rcVoidReason;

    /**
     * Set only by `setParm`, and cast to `FastTicketPresenter` in `providePresenter`.
     */
    private PFTiPresenter presenter;
    /**
     * Not read by the fragment itself; it is passed through unchanged and comes back with each
     * selected reason.
     */
    private boolean isForItem;

    /**
     * Passed unchanged to the presenter, which includes it in each selection callback.
     */
    private UserInfoBaseModel userInfo;
    private Unbinder unbinder;


    @Override
    public void loadVoidReasons(List<VoidReasonBaseModel> voidReasonBaseModels) {
        rcVoidReason.setNestedScrollingEnabled(false);
        // The adapter gets this fragment's `SelectVoidReasonPresenter`, so row clicks reach
        // `onSelectVoidReasonClick`.
        VoidReasonAdapter voidReasonAdapter = new VoidReasonAdapter(getPresenter(), voidReasonBaseModels);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rcVoidReason.setLayoutManager(layoutManager);
        // Prevents a second spacing decoration when `loadVoidReasons` runs again on the same
        // `RecyclerView`.
        if (rcVoidReason.getItemDecorationCount() == 0) {
            // Spacing of 1 dp, converted to pixels for the current context.
            rcVoidReason.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(1, requireContext()), true));
        }
        TableHelpersKt.setDefaultItemAnimator(rcVoidReason);
        rcVoidReason.setAdapter(voidReasonAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_void_reason, container, false);
        // `rcVoidReason` stays null until this bind, and `loadVoidReasons` depends on it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, `rcVoidReason` is null, so `loadVoidReasons` must not be called.
        unbinder.unbind();
    }

    public void setParm(PFTiPresenter presenter, boolean isForItem, UserInfoBaseModel userInfo) {
        this.presenter = presenter;
        this.isForItem = isForItem;
        this.userInfo = userInfo;
    }

    @NonNull
    @Override
    public SelectVoidReasonPresenter providePresenter() {
        // Throws `ClassCastException` unless the stored presenter is a `FastTicketPresenter`.
        return new SelectVoidReasonPresenter((FastTicketPresenter) presenter, isForItem, userInfo);
    }
}
