/*
 * Shows a list of IxlaFenDto items in a single-column RecyclerView, with three buttons routed to
 * the presenter: ixlaFen(true), delete and close. Each loadIxlaFen call builds a fresh adapter and
 * resets decorations, so repeated loads never stack spacing. The presenter is created from the
 * parent presenter stored by setParm. That parent must be set before providePresenter runs, and it
 * must be an ApptBookScreenPresenter or the cast fails. View fields exist only between
 * onCreateView binding and onDestroyView unbinding.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelrirex.pos.model.dto.IxlaFenDto;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen.adapter.IxlaFenAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class IxlaFenFragment extends PFTiFragment<IxlaFenPresenter, IxlaFenView> implements IxlaFenView {
    public static final String TAG = "IxlaFenFragment";
    @BindView(R.id.rc_appt_list)
    RecyclerView rcApptList;
    @BindView(R.id.tvConfirmAll)
    TextView tvConfirmAll;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    private Unbinder unbinder;
    private PFTiPresenter apptMainPresenter;

    public static IxlaFenFragment newInstance() {
        return new IxlaFenFragment();
    }

    @Override
    public void loadIxlaFen(List<IxlaFenDto> appointments) {
        // Before binding or after unbind the list is null, so any load arriving then is dropped.
        if (rcApptList != null) {
            // A new adapter per load replaces the old data entirely instead of updating it.
            IxlaFenAdapter ixlaFenAdapter = new IxlaFenAdapter(getPresenter(), getContext(), appointments);
            rcApptList.setNestedScrollingEnabled(false);
            // A span count of 1 gives one item per row.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
            rcApptList.setLayoutManager(layoutManager);
            //remove old decoration and add new item decoration
            while (rcApptList.getItemDecorationCount() > 0) {
                rcApptList.removeItemDecorationAt(0);
            }
            // One dp is converted to pixels for the current screen density before it is used as
            // spacing.
            rcApptList.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(1, requireContext()), true));
            TableHelpersKt.setDefaultItemAnimator(rcApptList);
            rcApptList.setAdapter(ixlaFenAdapter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View promotionView = inflater.inflate(R.layout.fragment_confirm_appt, container, false);
        // The unbinder is kept so onDestroyView can release these fields.
        unbinder = ButterKnife.bind(this, promotionView);
        return promotionView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws on a second call, and the unbinder is null if onCreateView never ran;
        // either failure is only printed, so destruction still completes.
        try {
            unbinder.unbind();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick({R.id.tvCancel, R.id.tvConfirmAll, R.id.tvDelete})
    public void onViewClicked(View view) {
        // Clicks from views other than the three listed ids fall through and are ignored.
        switch (view.getId()) {
            case R.id.tvConfirmAll:
                getPresenter().ixlaFen(true);
                break;
            case R.id.tvDelete:
                getPresenter().delete();
                break;
            case R.id.tvCancel:
                getPresenter().close();
                break;
        }
    }

    /**
     * Only stores the parent presenter; it is first used when providePresenter builds
     * IxlaFenPresenter.
     */
    public void setParm(PFTiPresenter presenter) {
        this.apptMainPresenter = presenter;
    }

    @NonNull
    @Override
    public IxlaFenPresenter providePresenter() {
        return new IxlaFenPresenter((ApptBookScreenPresenter) apptMainPresenter, getContext());
    }
}
