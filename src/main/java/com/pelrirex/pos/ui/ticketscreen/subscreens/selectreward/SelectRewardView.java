/*
 * Lets the presenter hand the reward list and point balance to the screen.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectreward;

import com.pelrirex.pos.model.dto.LoyaltyRedemptionDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface SelectRewardView extends PFTiView {

    /**
     * ThirtyInch runs this call on the main thread, whichever thread the presenter calls it from.
     */
    @CallOnMainThread
    void loadRewards(List<LoyaltyRedemptionDto> loyaltyRedemptionDtos, int pointBalance);

}
