package com.pelrirex.pos.ui.balance.balancecommands.loyaltycard;

import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.LoyaltyLogModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.ui.balance.BalanceView;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.List;

/**
 * Callback for the fetched points. It shows the balance, may push points to the signature pad,
 * then loads the log history.
 */
class LoyaltyCard$3 implements IDoThis<CustomerPointDto> {

	public final LoyaltyCard loyaltyCard;

	public final String cellPhone;

	public final List customers;

	public LoyaltyCard$3(LoyaltyCard loyaltyCard,
			List customers,
			String cellPhone) {
		super();
		this.loyaltyCard = loyaltyCard;
		this.customers = customers;
		this.cellPhone = cellPhone;
	}
	@Override
	public GifDialog getDialog() {
		return AsyncDialog.createDialog(LoyaltyCard.getContext(this.loyaltyCard));
	}
	@Override
	public void onFail(Exception ex) {
		LoyaltyCard.getView(this.loyaltyCard).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
	}
	@Override
	public void onSuccess(CustomerPointDto customerPointDto) {
		BalanceView view = LoyaltyCard.getView(this.loyaltyCard);
		List list = this.customers;
		// Visit data comes from the first matched customer, the same one used to fetch the points.
		view.showLoyaltyBalance(((SharedCustomerBaseModel) list.get(0)).getFirstVisit(),
				((SharedCustomerBaseModel) list.get(0)).getLastUsedPoints(), customerPointDto,
				((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0))
				.getLoyaltyRedemption().getIsRedemptionPct());
		// Points go to the signature pad only when the customer's program is set and active, the
		// signature tablet is on, and the company setting allows it.
		if (!TextUtils.isEmpty(((SharedCustomerBaseModel) list.get(0)).getLoyaltyProgramId())) {
			if (POSApplication.lookupWrapper.getLookUpLoyaltyProgram().isProgramActive(((SharedCustomerBaseModel) list.get(0)).getLoyaltyProgramId())) {
				if (POSApplication.lookupWrapper.getLookUpProfile().isSignatureTabletOn()) {
					if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getIsShowPointOnSignaturePad()) {
						// Sends the local points from the fetched result, not the customer's
						// stored balance.
						POSApplication.POSApp.getSocketWrapper().sendEarnPoints(customerPointDto.getLocalPoints());
					}
				}
			}
		}
		// History is loaded by cell phone for this device uid, after the balance is already shown.
		TinyTask.perform(() -> fetchLoyaltyLogs(cellPhone))
				.whenDone(new LoyaltyCard$3$1(this)).go();
	}

	List<LoyaltyLogModel> fetchLoyaltyLogs(String cellPhone) throws IllegalAccessException, InstantiationException {
		return loyaltyCard.loyaltyLogRepository.getLoyaltyLogByCell(cellPhone, POSApplication.POSApp.getUid(), true);
	}
}
