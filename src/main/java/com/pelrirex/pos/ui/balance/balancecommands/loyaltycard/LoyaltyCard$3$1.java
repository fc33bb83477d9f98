package com.pelrirex.pos.ui.balance.balancecommands.loyaltycard;

import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.model.LoyaltyLogModel;
import com.pelrirex.pos.model.dto.GiftCardPaymentHistoryDto;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns the loyalty log rows into history rows and loads them into the view.
 */
class LoyaltyCard$3$1 implements IDoThis<List<LoyaltyLogModel>> {

	public final LoyaltyCard$3 outer;

	public LoyaltyCard$3$1(LoyaltyCard$3 outer) {
		super();
		this.outer = outer;
	}
	@Override
	public GifDialog getDialog() {
		return AsyncDialog.createDialog(LoyaltyCard.getContext(this.outer.loyaltyCard));
	}
	@Override
	public void onFail(Exception ex) {
		LoyaltyCard.getView(this.outer.loyaltyCard).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
	}
	@Override
	public void onSuccess(List<LoyaltyLogModel> list) {
		ArrayList<GiftCardPaymentHistoryDto> giftCardPaymentHistoryDtos = new ArrayList<>();
		// An empty result still loads an empty history, which clears any earlier rows.
		if (list.size() > 0) {
			for (LoyaltyLogModel loyaltyLogModel : list) {
				giftCardPaymentHistoryDtos.add(new LoyaltyCard$3$1$1(loyaltyLogModel));
			}
		}
		// Newest entries first
		Collections.sort(giftCardPaymentHistoryDtos, (left, right) -> right.getPaymentDate().compareTo(left.getPaymentDate()));
		LoyaltyCard.getView(this.outer.loyaltyCard).loadPaymentHistory(giftCardPaymentHistoryDtos);
	}
}
