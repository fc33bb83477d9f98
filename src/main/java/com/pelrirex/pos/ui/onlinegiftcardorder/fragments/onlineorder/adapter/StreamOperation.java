/*
 * Packs many small stream callbacks into one class. One instance, built with a code, serves as a
 * predicate, consumer, function or double mapper, and the code picks the branch each call runs.
 * Each branch casts its argument to one model type, so a caller must pair a code with items of
 * that type or the cast throws ClassCastException. A code without its own case in a method falls
 * to that method's default branch.
 */
package com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.adapter;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DropCashModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.PayrollCalcBaseModel;
import com.pelrirex.pos.model.ReservedGiftCardAccountBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.dto.OnlineGiftCardOrderDto;
import com.pelrirex.pos.model.dto.PayrollDailySurchargeDto;
import com.pelrirex.pos.model.dto.PayrollPreviewDto;
import com.pelrirex.pos.model.dto.PromotionTemplateDto;
import com.pelrirex.pos.model.dto.SmsMenuDto;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist.ReserveListPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist.adapter.ReserveGiftCardAdapter;
import com.pelrirex.pos.ui.packagemaintenance.PackageMaintenancePresenter;
import com.pelrirex.pos.ui.paidinout.adapter.PaidInOutEmployeeAdapter;
import com.pelrirex.pos.ui.payrollquickscreen.adapter.QuickPayrollAdapter;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.PayrollHistoryPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.adapter.PayrollHistoryAdapter;
import com.pelrirex.pos.ui.promotiontemplate.PromotionTemplatePresenter;

public final class StreamOperation implements Predicate<Object>, Consumer<Object>, Function, ToDoubleFunction<Object> {
    /**
     * Fixed at construction, it picks the branch in every method below.
     */
    public final int opCode;

	public StreamOperation(int i) {
		this.opCode = i;
	}

    @Override
	public final void accept(Object obj) {
		// Clears a selection. Where the called method is shown, it pairs with test: test code 0
		// keeps orders whose isSelected is set and accept code 1 clears it, and 13 with 14 and 21
		// with 22 do the same for attendance and employee models.
		switch (this.opCode) {

			case 1:
				OnlineGiftCardOrderAdapter.deselectItem((OnlineGiftCardOrderDto) obj);
				return;
			case 3:
				ReserveListPresenter.deselect((ReservedGiftCardAccountBaseModel) obj);
				return;
			case 5:
				ReserveGiftCardAdapter.deselectModel((ReservedGiftCardAccountBaseModel) obj);
				return;
			case 9:
				PackageMaintenancePresenter.deselectCustomer((SharedCustomerBaseModel) obj);
				return;
			case 14:
				((AttendanceModel) obj).setIsSelected(false);
				return;
			case 18:
				PaidInOutEmployeeAdapter.deselectModel((AttendanceModel) obj);
				return;
			case 20:
				QuickPayrollAdapter.MyViewHolder.deselect((PayrollPreviewDto) obj);
				return;
			case 22:
				((EmployeeBaseModel) obj).setIsSelected(false);
				return;
			case 25:
				PayrollHistoryPresenter.deselectModel((PayrollCalcBaseModel) obj);
				return;

			// Any unlisted code lands here and treats its argument as a PayrollCalcBaseModel.
			default:
				PayrollHistoryAdapter.deselectModel((PayrollCalcBaseModel) obj);
				return;
		}
	}

    @Override
	public final Object apply(Object obj) {

		// Maps an item to one of its values, boxed as Object because Function is used as a raw
		// type: an id for code 6, a nickname for code 12 and a cash amount for code 15.
		switch (this.opCode) {

			case 6:
				return ((SmsMenuDto) obj).getId();
			case 12:
				return ((AttendanceModel) obj).getUserInfo().getNickName();
			case 15:
				return ((DropCashModel) obj).getAmount();

			default:
				return PromotionTemplatePresenter.holidayDateOf((PromotionTemplateDto) obj);
		}
	}

    @Override
	public final double applyAsDouble(Object obj) {
		// Unboxes the item itself, so it accepts only Double values, and a null item throws
		// NullPointerException.
		return (Double) obj;
	}

    @Override
	public final boolean test(Object obj) {
		// Most codes test a selection flag. Codes 10 and 11 test clock-in and a still-open
		// attendance, and 23 tests the working flag.
		switch (this.opCode) {

			case 0:
				return ((OnlineGiftCardOrderDto) obj).getIsSelected();
			case 2:
				return ((ReservedGiftCardAccountBaseModel) obj).getIsSelected();
			case 4:
				return ((ReservedGiftCardAccountBaseModel) obj).getIsSelected();
			case 7:
				return ((SmsMenuDto) obj).getIsSelected();
			case 8:
				return ((SharedCustomerBaseModel) obj).getIsSelected();
			// 10 and 11 are the clock-in and still-open checks PaidInOutPresenter makes inline when it
			// loads the working employees.
			case 10:
				return ((AttendanceModel) obj).getClockInTimeNum() != DateUtils.getDefaultDate().getTime();
			case 11:
				return ((AttendanceModel) obj).getClockOutTimeNum() == DateUtils.getDefaultDate().getTime();
			case 13:
				return ((AttendanceModel) obj).getIsSelected();
			case 17:
				return ((AttendanceModel) obj).getIsSelected();
			case 19:
				return ((PayrollPreviewDto) obj).getIsSelected();
			case 21:
				return ((EmployeeBaseModel) obj).getIsSelected();
			case 23:
				return ((PayrollDailySurchargeDto) obj).getIsWorking();
			case 24:
				return ((PayrollCalcBaseModel) obj).getIsSelected();
			case 26:
				return ((PayrollCalcBaseModel) obj).getIsSelected();

			// Unlisted codes read a promotion template's selection flag.
			default:
				return ((PromotionTemplateDto) obj).getIsSelected();
		}
	}
}
