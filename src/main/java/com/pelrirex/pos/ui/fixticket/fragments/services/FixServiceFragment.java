/*
 * Shows the fix-ticket services as a two-column grid and forwards card taps to a
 * FixServicePresenter. setParm must supply the fix-ticket presenter before providePresenter builds
 * the FixServicePresenter, which casts it. A load starts from onCreateView if the fragment is
 * already visible, or from setUserVisibleHint once it becomes visible while resumed. The presenter
 * then calls loadServices, which rebuilds the grid each time. isAlive reports whether ButterKnife
 * has bound the RecyclerView, so loads are skipped before onCreateView and after onDestroyView.
 */
package com.pelrirex.pos.ui.fixticket.fragments.services;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter;
import com.pelrirex.pos.ui.fixticket.fragments.services.adapter.FixServiceAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.view.GridSpacingItemDecoration;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

/**
 * The services tab of the fix-ticket screen: a grid of the items that can be added to the ticket.
 */
@SuppressLint("NonConstantResourceId")
public class FixServiceFragment extends PFTiFragment<FixServicePresenter, FixServiceView> implements FixServiceView {

    /**
     * Set by ButterKnife.bind in onCreateView and reset to null by unbind in onDestroyView.
     */
    @BindView(R.id.rc_fix_service)
    RecyclerView rcFixService;

    /**
     * Kept only for providePresenter; a value that is not a FixTicketPresenter makes the cast
     * there throw ClassCastException.
     */
    private PFTiPresenter fixTicketPresenter;

    private Unbinder unbinder;

    public static FixServiceFragment newInstance() {
        return new FixServiceFragment();
    }

    @Override
    public boolean isAlive() {
        return rcFixService != null;
    }

    @Override
    public void loadServices(List<ProductBaseModel> productBaseModels) {
        try {
            if (rcFixService != null) {
                final int spacing = Utilities.dpToPx(10, requireContext());
                // Each load gets a new adapter over the given list; the presenter is passed so
                // that a card tap reaches selectService.
                FixServiceAdapter rcAdapter = new FixServiceAdapter(getPresenter(), getContext(), productBaseModels);
                // Two columns, the same span count that is given to GridSpacingItemDecoration
                // below.
                rcFixService.setLayoutManager(new GridLayoutManager(getContext(), 2));
                // Old decorations are cleared so that repeated loads do not stack spacing.
                while (rcFixService.getItemDecorationCount() > 0) {
                    rcFixService.removeItemDecorationAt(0);
                }
                rcFixService.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));
                rcFixService.setAdapter(rcAdapter);
            }
        } catch (Exception ex) {
            // A failure here, such as requireContext throwing IllegalStateException when the
            // fragment is detached, becomes an error dialog instead of a crash.
            showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_fix_service, container, false);
        // Fills rcFixService; the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Items load here only when the fragment is already visible. Otherwise
        // setUserVisibleHint loads them once the fragment is shown.
        if (getUserVisibleHint()) {
            getPresenter().showServices();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rcFixService, so isAlive turns false and later loads are skipped; a second unbind
        // throws IllegalStateException.
        unbinder.unbind();
    }

    public void setParm(PFTiPresenter fixTicketPresenter) {
        this.fixTicketPresenter = fixTicketPresenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed stops a load before onCreateView, when the hint can already be true;
        // onCreateView covers that case.
        if (isVisibleToUser && isResumed()) {
            getPresenter().showServices();
        }
    }

    @Override
    @NonNull
    public FixServicePresenter providePresenter() {
        // setParm must have supplied a FixTicketPresenter before the presenter is created.
        return new FixServicePresenter((FixTicketPresenter) fixTicketPresenter);
    }
}
