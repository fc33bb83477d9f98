package com.pelrirex.pos.ui.balance.balancecommands.loyaltycard;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.dialog.DialogEnterText;
import com.pelrirex.pos.util.UiUtilities;

/**
 * Reason dialog reached through the password path. The adjustment is credited to the employee who
 * owns the password, not to the logged-in userId.
 */
class LoyaltyCard$1$2$1 implements DialogEnterText.IDialogEnterTextCallback {

	public final LoyaltyCard$1$2 outer;

	public final String password;

	public LoyaltyCard$1$2$1(LoyaltyCard$1$2 outer, String password) {
		super();
		this.outer = outer;
		this.password = password;
	}
	@Override
	public void onCancelClicked() {
	}
	@Override
	public void onOkClicked(String text) {
		LoyaltyCard$1$2 passwordCallback = this.outer;
		try {
			// If no employee matches the password, the adjustment still runs, just without an
			// activity log.
			UserInfoBaseModel userInfoBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(password);
			LoyaltyCard$1 keyPadCallback = passwordCallback.outer;
			SharedCustomerBaseModel sharedCustomerBaseModel = (SharedCustomerBaseModel) keyPadCallback.customers.get(0);
			// Points arrive as keypad text. Empty or out-of-range input throws and is reported by
			// the catch below.
			int points = Integer.parseInt(passwordCallback.points);
			LoyaltyCard.adjustLoyaltyAmount(keyPadCallback.loyaltyCard, sharedCustomerBaseModel, points, keyPadCallback.cellPhone, keyPadCallback.isAdd, userInfoBaseModel, text);
		} catch (Exception ex) {
			LoyaltyCard.getView(passwordCallback.outer.loyaltyCard).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
		}
	}
}
