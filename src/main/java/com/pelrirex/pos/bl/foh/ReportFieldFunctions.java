/*
 * Lets one kind-keyed object serve as a predicate, a mapper, a double mapper or an int mapper in
 * report stream pipelines, so a single class covers many small lambdas. Each interface method
 * reads the kind separately, and each switches on its own set of kind numbers. A kind written for
 * apply() therefore lands in the default branch of test() or applyAsDouble(). Callers must pair
 * each kind with the interface method it was chosen for.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.annimon.stream.function.ToIntFunction;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.PayrollDailyTotalBaseModel;
import com.pelrirex.pos.model.ProductForCategoryBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.VoidInfoBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;

import java.util.Map;

public final class ReportFieldFunctions implements Predicate<Object>, ToDoubleFunction<Object>, Function, ToIntFunction<Object> {
	// Selects which check or mapping runs.
	public final int kind;

	public ReportFieldFunctions(int kind) {
		this.kind = kind;
	}
	@Override
	public Object apply(Object value) {
		Object result;
		// Kinds 3 and 26 both give the drawer id, and kind 27 matches the default's void amount.
		// Any unlisted kind therefore maps its input as a VoidInfoBaseModel.
		switch(kind) {
		case 3:
			result = ((TicketPaymentBaseModel)value).getDrawerId();
			break;
		case 4:
			// The entry's key must be an Integer here and a String in kind 6; otherwise the cast
			// throws ClassCastException.
			result = (Integer)((Map.Entry)value).getKey();
			break;
		case 5:
			result = ((TicketPaymentBaseModel)value).getPaymentName();
			break;
		case 6:
			result = (String)((Map.Entry)value).getKey();
			break;
		case 8:
			result = ((TicketItemBaseModel)value).getServiceStartTime();
			break;
		case 9:
			result = ((TicketItemBaseModel)value).getServiceEndTime();
			break;
		case 11:
			result = ThermalPrintBl.getPaymentLabel((TicketPaymentBaseModel)value);
			break;
		case 16:
			result = ((BatchDto)value).getBatchCount();
			break;
		case 19:
			result = ((BatchDto)value).getBatchTotal();
			break;
		case 21:
			result = ((TicketPaymentBaseModel)value).getAmount();
			break;
		case 25:
			result = ThermalPrintBl.getCategoryName((ProductForCategoryBaseModel)value);
			break;
		case 26:
			result = ((TicketPaymentBaseModel)value).getDrawerId();
			break;
		case 27:
			result = ((VoidInfoBaseModel)value).getAmount();
			break;
		default:
			result = ((VoidInfoBaseModel)value).getAmount();
			break;
		}
		return result;
	}
	@Override
	public double applyAsDouble(Object value) {
		double result;
		// Kinds 1 and 2 read pay fields from a PayrollDailyTotalBaseModel. The rest cast their
		// input to Double before handing it to ThermalPrintBl, so the stream feeding them must
		// already hold boxed amounts.
		switch(kind) {
		case 1:
			result = ((PayrollDailyTotalBaseModel)value).getRegularPay();
			break;
		case 2:
			result = ((PayrollDailyTotalBaseModel)value).getOverTimePay();
			break;
		case 7:
			result = ThermalPrintBl.toAmountValue((Double)value);
			break;
		case 20:
			result = ThermalPrintBl.toTotalValue((Double)value);
			break;
		case 22:
			result = ThermalPrintBl.toTaxValue((Double)value);
			break;
		default:
			result = ThermalPrintBl.toRoundedValue((Double)value);
			break;
		}
		return result;
	}
	@Override
	public int applyAsInt(Object value) {
		// The kind is not read here; every instance casts to Integer and calls toIntValue.
		return ThermalPrintBl.toIntValue((Integer)value);
	}
	@Override
	public boolean test(Object value) {
		boolean result;
		// Kinds 15 and 18 both read the batch done flag. Every kind not listed, including those
		// meant for apply(), ends in isCategoryExcluded on a ProductForCategoryBaseModel.
		switch(kind) {
		case 0:
			result = SlideShowBl.hasImage((EmployeeBaseModel)value);
			break;
		case 10:
			result = ThermalPrintBl.isPaymentIncluded((TicketPaymentBaseModel)value);
			break;
		case 12:
			result = ((EmployeeBaseModel)value).getIsActive();
			break;
		case 13:
			result = ThermalPrintBl.isItemIncluded((TicketItemBaseModel)value);
			break;
		case 14:
			result = ThermalPrintBl.isItemExcluded((TicketItemBaseModel)value);
			break;
		case 15:
			result = ((BatchDto)value).getIsDone();
			break;
		case 18:
			result = ((BatchDto)value).getIsDone();
			break;
		case 23:
			result = ThermalPrintBl.isCategoryIncluded((ProductForCategoryBaseModel)value);
			break;
		default:
			result = ThermalPrintBl.isCategoryExcluded((ProductForCategoryBaseModel)value);
			break;
		}
		return result;
	}
}
