package com.pelrirex.pos.ui.balance.balancecommands.loyaltycard;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.dialog.DialogEnterText;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

/**
 * Callback for the entered points. A userId holding ADJUST_LOYALTY_POINTS goes straight to the
 * reason dialog. Any other user is asked for a password through LoyaltyCard$1$2.
 */
class LoyaltyCard$1 implements DialogKeyPad.IDialogKeyPadCallback {

	public final LoyaltyCard loyaltyCard;

	public final String cellPhone;

	public final boolean isAdd;

	public final String userId;

	public final List customers;

	public LoyaltyCard$1(LoyaltyCard loyaltyCard,
			String userId, List customers,
			String cellPhone, boolean isAdd) {
		super();
		this.loyaltyCard = loyaltyCard;
		this.userId = userId;
		this.customers = customers;
		this.cellPhone = cellPhone;
		this.isAdd = isAdd;
	}
	@Override
	public void onCancelClicked() {
	}
	@Override
	public void onOkClicked(final String points) {
		try {
			// The permission is checked only after points are entered, so the entered amount is
			// carried into the password path.
			if (loyaltyCard.ruleBl.isFunctionAllowByUserId(this.userId, FunctionAccessConst.ADJUST_LOYALTY_POINTS)) {
				LoyaltyCard.getView(loyaltyCard)
						.showEnterText(LoyaltyCard.getContext(loyaltyCard).getString(R.string.t411), "", false, true,
						new DialogEnterText.IDialogEnterTextCallback() {
					@Override
					public void onCancelClicked() {
					}
					@Override
					public void onOkClicked(String text) {
						try {
							// The adjustment is credited to the userId user. A lookup that returns
							// null skips the activity log.
							UserInfoBaseModel userInfoBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoById(userId);
							// The dialog text becomes the reason code. A points string that is
							// empty or too large for int throws and is reported below.
							LoyaltyCard.adjustLoyaltyAmount(loyaltyCard, (SharedCustomerBaseModel) customers.get(0), Integer.parseInt(points), cellPhone, isAdd, userInfoBaseModel, text);
						} catch (Exception ex) {
							LoyaltyCard.getView(loyaltyCard).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
						}
					}
				});
			} else {
				// Without the permission a password with the right access is asked for
				LoyaltyCard.getView(loyaltyCard)
						.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new LoyaltyCard$1$2(this, points));
			}
		} catch (Exception ex) {
			LoyaltyCard.getView(loyaltyCard).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
		}
	}
}
