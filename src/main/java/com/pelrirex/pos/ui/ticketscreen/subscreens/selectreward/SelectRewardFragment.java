/*
 * Shows a customer's loyalty point balance and the rewards it can be spent on, as a vertical list.
 * The host first passes in the ticket presenter, reward list, customer points and balance through
 * setParm. providePresenter then builds a SelectRewardPresenter from those fields, and on attach
 * that presenter calls back into loadRewards to fill the title and the RecyclerView. Views are
 * bound in onCreateView and released in onDestroyView, so loadRewards draws only while the view
 * exists.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectreward;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.model.dto.LoyaltyRedemptionDto;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectreward.adapter.RewardAdapter;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class SelectRewardFragment extends PFTiFragment<SelectRewardPresenter, SelectRewardView> implements SelectRewardView {

    public static final String TAG = "SelectRewardFragment";

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rc_reward)
    RecyclerView rcReward;
    /**
     * Set by ButterKnife.bind in onCreateView and used once in onDestroyView; unbinding a second
     * time throws IllegalStateException.
     */
    private Unbinder unbinder;
    /**
     * Held only to build the presenter; it must be a FastTicketPresenter, or the cast in
     * providePresenter throws ClassCastException.
     */
    private PFTiPresenter presenter;
    private List<LoyaltyRedemptionDto> loyaltyRedemptionDtos;
    private CustomerPointDto customerPointDto;
    private int pointBalance;

    public static SelectRewardFragment newInstance() {
        return new SelectRewardFragment();
    }

    @Override
    public void loadRewards(List<LoyaltyRedemptionDto> loyaltyRedemptionDtos, int pointBalance) {
        try {
            // This is null before onCreateView and after onDestroyView has cleared the bindings,
            // and in those cases nothing is drawn.
            if (rcReward != null) {
                // A balance of 150 gives the title "150 pts".
                tvTitle.setText(String.format("%s pts", pointBalance));
                rcReward.setNestedScrollingEnabled(false);
                // Each call builds a fresh adapter over the presenter's own list, so a row's
                // position indexes the same list that onSelectRewardClick reads.
                RewardAdapter mAdapter = new RewardAdapter(getPresenter(), loyaltyRedemptionDtos);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                rcReward.setLayoutManager(manager);
                // Added only once, so loading again does not stack extra spacing between rows.
                if (rcReward.getItemDecorationCount() == 0) {
                    rcReward.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(1, requireContext()), true));
                }
                rcReward.setItemAnimator(new DefaultItemAnimator());
                rcReward.setAdapter(mAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_reward, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    /**
     * Must run before providePresenter, which reads these fields to build the presenter; values
     * passed here reach the presenter unchanged.
     */
    public void setParm(PFTiPresenter presenter, List<LoyaltyRedemptionDto> loyaltyRedemptionDtos, CustomerPointDto customerPointDto, int pointBalance) {
        this.presenter = presenter;
        this.loyaltyRedemptionDtos = loyaltyRedemptionDtos;
        this.customerPointDto = customerPointDto;
        this.pointBalance = pointBalance;
    }

    @NonNull
    @Override
    public SelectRewardPresenter providePresenter() {
        // The cast narrows the stored PFTiPresenter to the type the constructor takes; that type
        // also serves as the presenter's CallBackListener.
        return new SelectRewardPresenter((FastTicketPresenter) presenter, loyaltyRedemptionDtos, customerPointDto, pointBalance);
    }

}
