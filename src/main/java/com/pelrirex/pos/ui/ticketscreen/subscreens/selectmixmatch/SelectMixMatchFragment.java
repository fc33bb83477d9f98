/*
 * Shows a list of MixMatchDto items for the ticket screen. The owner calls setParm with the ticket
 * presenter and the list, and providePresenter then builds a SelectMixMatchPresenter from both.
 * The view methods loadMixMatches and refreshMixMatches build the list and redraw it. Views are
 * bound in onCreateView and unbound in onDestroyView.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectmixmatch;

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
import com.pelrirex.pos.model.dto.MixMatchDto;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectmixmatch.adapter.MixMatchAdapter;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class SelectMixMatchFragment extends PFTiFragment<SelectMixMatchPresenter, SelectMixMatchView> implements SelectMixMatchView {

    public static final String TAG = "SelectMixMatchFragment";

    @BindView(R.id.rc_select_mix_match)
    RecyclerView rcSelectMixMatch;

    /**
     * Must be a FastTicketPresenter, since providePresenter casts it.
     */
    private PFTiPresenter presenter;
    /**
     * Handed to the presenter unchanged when the presenter is created.
     */
    private List<MixMatchDto> mixMatchDtos;
    private MixMatchAdapter mixMatchAdapter;
    private Unbinder unbinder;

    public static SelectMixMatchFragment newInstance() {
        return new SelectMixMatchFragment();
    }

    @Override
    public void loadMixMatches(List<MixMatchDto> mixMatchDtos) {
        rcSelectMixMatch.setNestedScrollingEnabled(false);
        // A new adapter is built on every load and uses this fragment's own presenter, not the one
        // given to setParm.
        mixMatchAdapter = new MixMatchAdapter(getPresenter(), mixMatchDtos);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rcSelectMixMatch.setLayoutManager(layoutManager);
        // The spacing decoration is added only once, so repeated loads do not stack extra 1 dp
        // gaps between rows.
        if (rcSelectMixMatch.getItemDecorationCount() == 0) {
            rcSelectMixMatch.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(1, requireContext()), true));
        }
        TableHelpersKt.setDefaultItemAnimator(rcSelectMixMatch);
        rcSelectMixMatch.setAdapter(mixMatchAdapter);
    }

    @Override
    public void refreshMixMatches() {
        // A refresh before the first load finds no adapter and does nothing.
        if (mixMatchAdapter != null) {
            mixMatchAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_select_mix_match, container, false);
        // Kept so that onDestroyView can release the bound RecyclerView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets rcSelectMixMatch to null, so any later loadMixMatches call finds no
        // RecyclerView.
        unbinder.unbind();
    }

    /**
     * Both values are kept by reference; the ticks made here are read back from the same list.
     */
    public void setParm(PFTiPresenter presenter, List<MixMatchDto> mixMatchDtos) {
        this.presenter = presenter;
        this.mixMatchDtos = mixMatchDtos;
    }

    @NonNull
    @Override
    public SelectMixMatchPresenter providePresenter() {
        // setParm must have run first. With a presenter of another type the cast throws
        // ClassCastException, and a null presenter is passed on as null.
        return new SelectMixMatchPresenter((FastTicketPresenter) presenter, mixMatchDtos);
    }
}
