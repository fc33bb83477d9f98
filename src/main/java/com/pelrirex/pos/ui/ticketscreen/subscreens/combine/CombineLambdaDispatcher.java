/*
 * Implements several annimon stream functional interfaces and IReturnResult, so one instance can
 * serve as a predicate, mapper, consumer, numeric extractor or result supplier. Each interface
 * method switches on the id given at construction, and an id that a method does not list falls to
 * its default branch. The item is cast to the model type of the chosen branch, so a caller must
 * pair each id with items of that type or get a ClassCastException. applyAsDouble and applyAsInt
 * ignore the id.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.combine;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.annimon.stream.function.ToIntFunction;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.PaymentTypeBaseModel;
import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.model.ProfilePaymentTypeBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.ui.ticketscreen.subscreens.combine.adapter.CombineAdapter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.discountticket.DiscountTicket;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processcreditcard.ProcessCCPresenter;
import com.pelrirex.pos.util.RetroStream;

import java.util.List;

// Shared implementation of several small functions, selected by lambdaId
public final class CombineLambdaDispatcher implements Function,
	Predicate, Consumer, ToIntFunction, ToDoubleFunction, IReturnResult {

	/**
	 * Set once at construction, it picks the branch for every call made on this instance.
	 */
	public final int lambdaId;

	public CombineLambdaDispatcher(int lambdaId) {

		this.lambdaId = lambdaId;
	}

	@Override
	public final void accept(Object item) {

		// For example, id 5 clears the selection flag of a prepaid package, while any id other
		// than 3 and 5 treats the item as a waiting-list entry.
		switch (this.lambdaId) {
			case 3:
				CombineAdapter.unselectModel((TicketBaseModel) item);
				break;
			case 5:
				((PrePaidPackageModel) item).setIsSelected(false);
				break;
			case 7:
				((WaitingListBaseModel) item).setIsSelected(false);
				break;
			default:
				((WaitingListBaseModel) item).setIsSelected(false);
		}

	}

	@Override
	public final Object apply(Object item) {

		// Ids 0, 19 and 23 read a value from a ticket, payment or ticket item; every other id
		// expects a List and wraps it in a stream.
		switch (this.lambdaId) {
			case 0:
				return ((TicketBaseModel) item).getTicketNum();
			case 19:
				return ((TicketPaymentBaseModel) item).getTip();
			case 23:
				return ((TicketItemBaseModel) item).getItemDiscounts();
			default:
				return RetroStream.getStream((List) item);
		}
	}

	@Override
	public final double applyAsDouble(Object item) {

		// Runs for any id; the item must be a boxed Double, which PaymentPresenter turns into a
		// primitive.
		return PaymentPresenter.unboxAmountValue((Double) item);
	}

	@Override
	public final int applyAsInt(Object item) {

		// Runs for any id and reads the points used by a ticket payment.
		return ((TicketPaymentBaseModel) item).getUsedPoints();
	}

	@Override
	public final Object execute() throws Exception {

		// Ids 27 and 28 fetch the next pre-auth or straight-sale transaction number, and every
		// other id fetches the next return transaction number.
		switch (this.lambdaId) {
			case 27:
				return ProcessCCPresenter.getNextPreAuthTransNumber();
			case 28:
				return ProcessCCPresenter.getNextStraightSaleTransNumber();
			default:
				return ProcessCCPresenter.getNextReturnTransNumber();
		}
	}

	@Override
	public final boolean test(Object item) {

		// Several ids share a test; for example, 1 and 2 both return a ticket's selection flag.
		// Any unlisted id, such as 9, uses DiscountTicket to check that a discount is not a
		// promotion.
		switch (this.lambdaId) {
			case 1:
				return ((TicketBaseModel) item).getIsSelected();
			case 2:
				return ((TicketBaseModel) item).getIsSelected();
			case 4:
				return ((PrePaidPackageModel) item).getIsSelected();
			case 6:
				return ((WaitingListBaseModel) item).getIsSelected();
			case 8:
				return ((WaitingListBaseModel) item).getIsSelected();
			case 10:
				return PaymentPresenter.isNotDebitType((ProfilePaymentTypeBaseModel) item);
			case 11:
				return PaymentPresenter.isNotLoyaltyType((ProfilePaymentTypeBaseModel) item);
			case 12:
				return ((ProfilePaymentTypeBaseModel) item).getIsEnabled();
			case 13:
				return ((ProfilePaymentTypeBaseModel) item).getIsEnabled();
			case 14:
				return PaymentPresenter.isNotPromotion((DiscountInfoBaseModel) item);
			case 15:
				return PaymentPresenter.isNotForItem((DiscountInfoBaseModel) item);
			case 16:
				return PaymentPresenter.isLoyaltyTypeModel((PaymentTypeBaseModel) item);
			case 17:
				return PaymentPresenter.isLoyaltyPaymentModel((TicketPaymentBaseModel) item);
			case 21:
				return PaymentPresenter.isServiceItemModel((TicketItemBaseModel) item);
			case 22:
				return ((DiscountInfoBaseModel) item).getIsPromotion();
			case 25:
				return ((DiscountInfoBaseModel) item).getIsPromotion();
			default:
				return DiscountTicket.isNotPromotion((DiscountInfoBaseModel) item);
		}
	}
}
