/*
 * Rolls lists of ticket payments, ticket item numbers and ticket totals up into one model each, by
 * adding every numeric field across the list. The three methods share no state and each builds its
 * own new result object, so they can be called in any order, and more than once, on one instance.
 */
package com.pelrirex.pos.model.Jobs;

import com.pelrirex.pos.model.ItemNumberBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.TicketTotalBaseModel;

import java.util.List;

/**
 * Keeps no fields, so one instance can serve any number of callers. Each method reads its input
 * list and never changes it.
 */
public class BaseRepo {

    /**
     * Adds amount, tax, tip and surcharge across all payments. If the new model starts at zero,
     * amounts 10 and 5 give 15. Other payment fields are not copied to the result.
     */
    public TicketPaymentBaseModel sumPayments(List<TicketPaymentBaseModel> paymentBaseModelList) {
        // A new model is used as the running total, so the sums start from whatever values that
        // constructor leaves in these fields.
        TicketPaymentBaseModel dto =new TicketPaymentBaseModel();
        for (TicketPaymentBaseModel item : paymentBaseModelList) {
            // Each field is read and written back on the same total object, so the order of the
            // four lines does not matter.
            dto.setAmount(dto.getAmount() + item.getAmount());
            dto.setTax(dto.getTax() + item.getTax());
            dto.setTip(dto.getTip() + item.getTip());
            dto.setSurcharge(dto.getSurcharge() + item.getSurcharge());
        }
        // An empty list returns the new model untouched. A null list throws NullPointerException
        // when the loop starts.
        return dto;
    }


    /**
     * Adds every listed field of each item's nested number model into one total. Every item must
     * return non-null item numbers, or the first read throws NullPointerException.
     */
    public ItemNumberBaseModel sumTicketItems(List<TicketItemBaseModel> ticketItemBaseModelList) {
        // The result is the bare number model, not a ticket item, so callers get only the summed
        // figures.
        ItemNumberBaseModel dto =new ItemNumberBaseModel();
        for (TicketItemBaseModel item : ticketItemBaseModelList) {
            // Rate fields are added just like amounts, so two items at rate 8 give 16 here, not 8.
            dto.setTaxRate(dto.getTaxRate() + item.getItemNumbers().getTaxRate());
            dto.setQty(dto.getQty() + item.getItemNumbers().getQty());
            dto.setNonCashTip(dto.getNonCashTip() + item.getItemNumbers().getNonCashTip());
            dto.setSupplyCharge(dto.getSupplyCharge() + item.getItemNumbers().getSupplyCharge());
            dto.setStaffFee(dto.getStaffFee() + item.getItemNumbers().getStaffFee());
            dto.setCommissionPrice(dto.getCommissionPrice() + item.getItemNumbers().getCommissionPrice());
            dto.setCommissionAmount(dto.getCommissionAmount() + item.getItemNumbers().getCommissionAmount());
            dto.setCreditPaymentAmount(dto.getCreditPaymentAmount() + item.getItemNumbers().getCreditPaymentAmount());
            dto.setNonCreditPaymentAmount(dto.getNonCreditPaymentAmount() + item.getItemNumbers().getNonCreditPaymentAmount());
            dto.setTurnCredit(dto.getTurnCredit() + item.getItemNumbers().getTurnCredit());
            dto.setServiceChargePrice(dto.getServiceChargePrice() + item.getItemNumbers().getServiceChargePrice());
            dto.setServiceChargeTotal(dto.getServiceChargeTotal() + item.getItemNumbers().getServiceChargeTotal());
            dto.setCreditTipAmount(dto.getCreditTipAmount() + item.getItemNumbers().getCreditTipAmount());
            dto.setBonusAmount(dto.getBonusAmount() + item.getItemNumbers().getBonusAmount());
            dto.setBonusTotal(dto.getBonusTotal() + item.getItemNumbers().getBonusTotal());
            dto.setPackagePrice(dto.getPackagePrice() + item.getItemNumbers().getPackagePrice());
            dto.setUnitCost(dto.getUnitCost() + item.getItemNumbers().getUnitCost());
            dto.setAmount(dto.getAmount() + item.getItemNumbers().getAmount());
            dto.setTax(dto.getTax() + item.getItemNumbers().getTax());
            dto.setTotalPackageAmount(dto.getTotalPackageAmount() + item.getItemNumbers().getTotalPackageAmount());
            dto.setTotalAmount(dto.getTotalAmount() + item.getItemNumbers().getTotalAmount());
            dto.setTotalTax(dto.getTotalTax() + item.getItemNumbers().getTotalTax());
            dto.setTicketDiscountTotalEmployeeAmount(dto.getTicketDiscountTotalEmployeeAmount() + item.getItemNumbers().getTicketDiscountTotalEmployeeAmount());
            dto.setTicketDiscountTotalAmount(dto.getTicketDiscountTotalAmount() + item.getItemNumbers().getTicketDiscountTotalAmount());
            dto.setTicketDiscountTotalTax(dto.getTicketDiscountTotalTax() + item.getItemNumbers().getTicketDiscountTotalTax());
            dto.setRoundTicketDiscountTotalAmountDiff(dto.getRoundTicketDiscountTotalAmountDiff() + item.getItemNumbers().getRoundTicketDiscountTotalAmountDiff());
            dto.setRoundAmountDiff(dto.getRoundAmountDiff() + item.getItemNumbers().getRoundAmountDiff());
            dto.setRoundTaxDiff(dto.getRoundTaxDiff() + item.getItemNumbers().getRoundTaxDiff());
            dto.setRoundTicketDiscountTotalTaxDiff(dto.getRoundTicketDiscountTotalTaxDiff() + item.getItemNumbers().getRoundTicketDiscountTotalTaxDiff());

            // The roll-up discount and request fields are added in the same way as the fields
            // above. A field left off this list keeps its starting value in the result.
            dto.setRollUpItemDiscountEmployeeAmount(dto.getRollUpItemDiscountEmployeeAmount() + item.getItemNumbers().getRollUpItemDiscountEmployeeAmount());
            dto.setRollUpItemDiscountAmount(dto.getRollUpItemDiscountAmount() + item.getItemNumbers().getRollUpItemDiscountAmount());
            dto.setRollUpItemDiscountTax(dto.getRollUpItemDiscountTax() + item.getItemNumbers().getRollUpItemDiscountTax());
            dto.setRollUpItemRequestAmount(dto.getRollUpItemRequestAmount() + item.getItemNumbers().getRollUpItemRequestAmount());
            dto.setRollUpItemRequestTax(dto.getRollUpItemRequestTax() + item.getItemNumbers().getRollUpItemRequestTax());




        }
        // The same new model that was filled in is returned. An empty list returns it with its
        // starting values.
        return dto;
    }



    /**
     * Adds each ticket's nested totals model field by field. Every ticket must return non-null
     * totals, or the loop throws NullPointerException.
     */
    public TicketTotalBaseModel sumTickets(List<TicketBaseModel> ticketBaseModels) {
        TicketTotalBaseModel dto =new TicketTotalBaseModel();
        for (TicketBaseModel item : ticketBaseModels) {
            // Tip percentages are added, so tickets at 10 and 15 give 25 in the result.
            dto.setTipPct(dto.getTipPct() + item.getTicketTotals().getTipPct());
            dto.setTipAmt(dto.getTipAmt() + item.getTicketTotals().getTipAmt());
            dto.setTax(dto.getTax() + item.getTicketTotals().getTax());
            dto.setSubTotal(dto.getSubTotal() + item.getTicketTotals().getSubTotal());
            dto.setTotal(dto.getTotal() + item.getTicketTotals().getTotal());
            dto.setPaymentTotal(dto.getPaymentTotal() + item.getTicketTotals().getPaymentTotal());
            dto.setChangeTotal(dto.getChangeTotal() + item.getTicketTotals().getChangeTotal());
            dto.setRollUpTicketDiscountAmount(dto.getRollUpTicketDiscountAmount() + item.getTicketTotals().getRollUpTicketDiscountAmount());
            dto.setRollUpTicketDiscountTax(dto.getRollUpTicketDiscountTax() + item.getTicketTotals().getRollUpTicketDiscountTax());
            dto.setRollUpGiftCardTotal(dto.getRollUpGiftCardTotal() + item.getTicketTotals().getRollUpGiftCardTotal());
            dto.setRollUpIssuePoints(dto.getRollUpIssuePoints() + item.getTicketTotals().getRollUpIssuePoints());
            dto.setRollUpRedeemPoints(dto.getRollUpRedeemPoints() + item.getTicketTotals().getRollUpRedeemPoints());
            dto.setRollUpSurcharge(dto.getRollUpSurcharge() + item.getTicketTotals().getRollUpSurcharge());


        }
        // A null list throws before this point. An empty list returns the new totals model
        // unchanged.
        return dto;
    }

}
