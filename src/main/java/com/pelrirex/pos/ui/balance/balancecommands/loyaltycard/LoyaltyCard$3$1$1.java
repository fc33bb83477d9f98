package com.pelrirex.pos.ui.balance.balancecommands.loyaltycard;

import com.pelrirex.pos.model.LoyaltyLogModel;
import com.pelrirex.pos.model.dto.GiftCardPaymentHistoryDto;

import java.util.Date;

/**
 * Turns one loyalty log row into a history row. Points go into amount as text, and used points and
 * tip are always zero.
 */
class LoyaltyCard$3$1$1 extends GiftCardPaymentHistoryDto {

	public LoyaltyCard$3$1$1(LoyaltyLogModel loyaltyLogModel) {
		super();
		setTicketNum(loyaltyLogModel.getTicketNum());
		// Reads createTimeNum as milliseconds since the epoch. A null value throws here.
		setPaymentDate(new Date(loyaltyLogModel.getCreateTimeNum().longValue()));
		setAmount(String.valueOf(loyaltyLogModel.getPoints()));
		setLogType(String.valueOf(loyaltyLogModel.getLoyaltyLogType()));
		setUsedPoints(0);
		setTip(0.0);
		setReason(loyaltyLogModel.getReason());
	}

}
