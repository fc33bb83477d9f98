/*
 * Holds the reward list, customer points and balance given at construction, and drives the reward
 * selection screen. Each attachView pushes the list and balance to the view through loadRewards. A
 * tap on a row comes back as a position, which is looked up in the same list and passed with the
 * customer points to the ticket presenter's onPayReward.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectreward;

import androidx.annotation.NonNull;

import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.model.dto.LoyaltyRedemptionDto;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;

public class SelectRewardPresenter extends PFTiPresenter {

    private SelectRewardView view;
    /**
     * Filled by the FastTicketPresenter passed to the constructor, which must therefore implement
     * this interface.
     */
    private final CallBackListener ticketPresenter;
    private final List<LoyaltyRedemptionDto> loyaltyRedemptionDtos;
    private final CustomerPointDto customerPointDto;
    private final int pointBalance;


    public SelectRewardPresenter(FastTicketPresenter ticketPresenter, List<LoyaltyRedemptionDto> loyaltyRedemptionDtos, CustomerPointDto customerPointDto, int pointBalance) {
        this.ticketPresenter = ticketPresenter;
        this.loyaltyRedemptionDtos = loyaltyRedemptionDtos;
        this.customerPointDto = customerPointDto;
        this.pointBalance = pointBalance;

    }

    private void getRewards() {
        view.loadRewards(loyaltyRedemptionDtos, pointBalance);
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // Stored before getRewards, which calls the view through this field.
        this.view = (SelectRewardView) view;
        super.attachView(this.view);
        getRewards();
    }

    public void onSelectRewardClick(int position) {
        try {
            // A position outside the list throws here and is only printed, so the tap has no
            // effect.
            ticketPresenter.onPayReward(loyaltyRedemptionDtos.get(position), customerPointDto);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface CallBackListener {
        void onPayReward(LoyaltyRedemptionDto rewardDto, CustomerPointDto customerPointDto);
    }

}
