package com.pelrirex.pos.ui.balance.balancecommands.loyaltycard;

import com.pelrirex.pos.R;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.UiUtilities;

/**
 * Password keypad callback for users without their own adjustment right. A password that grants
 * ADJUST_LOYALTY_POINTS leads to the reason dialog.
 */
class LoyaltyCard$1$2 implements DialogKeyPadPassword.IDialogKeyPadPasswordCallback {

	public final LoyaltyCard$1 outer;

	public final String points;

	public LoyaltyCard$1$2(LoyaltyCard$1 outer, String points) {
		super();
		this.outer = outer;
		this.points = points;
	}
	@Override
	public void onCancelClicked() {
	}
	@Override
	public void onOkClicked(String text) {
		LoyaltyCard$1 keyPadCallback = this.outer;
		try {
			LoyaltyCard loyaltyCard = keyPadCallback.loyaltyCard;
			// A refused password ends the flow silently, with no message shown.
			if (loyaltyCard.ruleBl.isFunctionAllowByPassword(LoyaltyCard.getContext(loyaltyCard), text, FunctionAccessConst.ADJUST_LOYALTY_POINTS)) {
				LoyaltyCard.getView(keyPadCallback.loyaltyCard)
						.showEnterText(LoyaltyCard.getContext(keyPadCallback.loyaltyCard).getString(R.string.t411), "", false, true,
						new LoyaltyCard$1$2$1(this, text));
			}
		} catch (Exception ex) {
			LoyaltyCard.getView(keyPadCallback.loyaltyCard).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
		}
	}
}
