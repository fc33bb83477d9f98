/*
 * Shows the selected employee's daily surcharge rows in a one-column list. Its presenter is built
 * from the parent payroll presenter handed in through setParm, so that call must come before the
 * presenter is created. Loading is asked for when the view is created while the tab is visible, or
 * later when the tab becomes visible after resume; the presenter answers through
 * loadDailySurcharge.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.dailysurcharge;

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
import com.pelrirex.pos.model.dto.PayrollDailySurchargeDto;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.payrollscreen.PayrollPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.dailysurcharge.adapter.DailySurchargeAdapter;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class DailySurchargeFragment extends PFTiFragment<DailySurchargePresenter, DailySurchargeView> implements DailySurchargeView {
    @BindView(R.id.rcDailySurcharge)
    RecyclerView rcDailySurcharge;

    /**
     * Set by the tab adapter; providePresenter casts it to PayrollPresenter, so a null or other
     * presenter type fails there.
     */
    private PFTiPresenter parentPresenter;
    private Unbinder unbinder;

    public static DailySurchargeFragment newInstance() {
        return new DailySurchargeFragment();
    }

    @NonNull
    @Override
    public DailySurchargePresenter providePresenter() {
        return new DailySurchargePresenter((PayrollPresenter) parentPresenter);
    }

    @Override
    public void loadDailySurcharge(List<PayrollDailySurchargeDto> models) {
        // The list view is null after unbind, so results arriving once the view is gone are
        // dropped.
        if (rcDailySurcharge != null) {
            DailySurchargeAdapter dailySurchargeAdapter = new DailySurchargeAdapter(models);
            rcDailySurcharge.setNestedScrollingEnabled(false);
            int spanCount = 1; // 1 column
            GridLayoutManager mLayoutManager5 = new GridLayoutManager(getContext(), spanCount);
            rcDailySurcharge.setLayoutManager(mLayoutManager5);
            // Old decorations are removed first; without this, each reload would add another
            // spacing decoration and the gaps would grow.
            while (rcDailySurcharge.getItemDecorationCount() > 0)
                rcDailySurcharge.removeItemDecorationAt(0);
            // Spacing of 1 dp, converted to pixels for this screen's density.
            rcDailySurcharge.addItemDecoration(new GridSpacingItemDecoration(spanCount, Utilities.dpToPx(1, requireContext()), true));
            TableHelpersKt.setDefaultItemAnimator(rcDailySurcharge);
            rcDailySurcharge.setAdapter(dailySurchargeAdapter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View root = inflater.inflate(R.layout.fragment_payroll_daily_surcharge, container, false);
        unbinder = ButterKnife.bind(this, root);
        // A pager builds neighbouring tabs before they are shown, so only the visible tab loads
        // now; the others load in setUserVisibleHint.
        if(getUserVisibleHint())
            getPresenter().getDailySurcharge();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rcDailySurcharge, which is why loadDailySurcharge checks it for null.
        unbinder.unbind();
    }


    public void setParm(PFTiPresenter dailySurchargeFragment) {
        this.parentPresenter = dailySurchargeFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume the view may not exist yet, so the load is left to onCreateView.
        if (isVisibleToUser && isResumed()) {
            getPresenter().getDailySurcharge();
        }
    }
}
