/*
 * Shows a vertical list of sizes and sends the chosen size back through a presenter built from
 * values handed in earlier. `setParm` must run before the presenter is created, because
 * `providePresenter` reads the stored presenter and size list. When `SelectSizePresenter` attaches
 * this view, it calls `loadSizes`, which configures the `RecyclerView` and installs a new
 * `SizeAdapter`. `onCreateView` binds the views and `onDestroyView` releases them, so `loadSizes`
 * only works between those two calls.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectsize;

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
import com.pelrirex.pos.model.SizeBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectsize.adapter.SizeAdapter;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class SelectSizeFragment extends PFTiFragment<SelectSizePresenter, SelectSizeView> implements SelectSizeView {

    public static final String TAG = "SelectSizeFragment";

    /**
     * Takes no arguments, so the caller must also call `setParm` before the presenter is provided.
     */
    public static SelectSizeFragment newInstance() {
        SelectSizeFragment fragment = new SelectSizeFragment();
        return fragment;
    }

    @BindView(R.id.rc_select_size)
    RecyclerView rcSelectSize;

    /**
     * Set only by `setParm`; if that was never called, this stays null and so does the ticket
     * presenter given to `SelectSizePresenter`.
     */
    private PFTiPresenter presenter;
    /**
     * Also set only by `setParm` and passed unchanged to the presenter, which later hands it back
     * through `loadSizes`.
     */
    private List<SizeBaseModel> sizeBaseModels;

    private Unbinder unbinder;

    public SelectSizeFragment() {
        // Required empty public constructor
    }


    @Override
    public void loadSizes(List<SizeBaseModel> sizeBaseModels) {
        rcSelectSize.setNestedScrollingEnabled(false);
        // The adapter gets this fragment's `SelectSizePresenter`, so row clicks reach
        // `SelectSizePresenter.onSelectSizeClick`.
        SizeAdapter sizeAdapter = new SizeAdapter(getPresenter(), sizeBaseModels);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rcSelectSize.setLayoutManager(layoutManager);
        // `loadSizes` can run again on the same `RecyclerView`, and this check keeps the spacing
        // decoration from being added a second time and stacking.
        if (rcSelectSize.getItemDecorationCount() == 0) {
            // The spacing is 1 dp, converted to pixels for the current context.
            rcSelectSize.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(1, requireContext()), true));
        }
        TableHelpersKt.setDefaultItemAnimator(rcSelectSize);
        rcSelectSize.setAdapter(sizeAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_select_size, container, false);
        // `rcSelectSize` is null until this bind runs, so `loadSizes` depends on it having
        // happened.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets `rcSelectSize` to null, so `loadSizes` must not run after this point.
        unbinder.unbind();
    }

    public void setParm(PFTiPresenter presenter, List<SizeBaseModel> sizeBaseModels) {
        this.presenter = presenter;
        this.sizeBaseModels = sizeBaseModels;
    }

    @NonNull
    @Override
    public SelectSizePresenter providePresenter() {
        // The stored presenter must be a `FastTicketPresenter`; any other type throws
        // `ClassCastException` here.
        return new SelectSizePresenter((FastTicketPresenter) presenter, sizeBaseModels);
    }
}
