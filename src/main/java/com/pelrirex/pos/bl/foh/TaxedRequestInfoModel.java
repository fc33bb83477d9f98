/*
 * Builds a request line whose total and rounding difference come from Utilities.roundNumber, using
 * the ticket's rounding digits. It then adds tax, with the tax total and its rounding difference
 * computed by FohHelper.roundTicketAmount.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.PriceDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.util.Utilities;

class TaxedRequestInfoModel extends RequestInfoBaseModel {

  public TaxedRequestInfoModel(String name, double amount, double quantity, TicketParm ticketParm, int itemIndex) {
    this.setName(name);
    this.setAmount(amount);
    PriceDto price = Utilities.roundNumber(amount, quantity, ticketParm.getSettingData().getRoundingDigits());
    this.setTotalAmount(price.getTotalAmount());
    this.setRoundAmountDiff(price.getRoundAmountDiff());
    // A tax-exempt ticket gets zero tax. Otherwise the item's tax rate is read as a percentage and
    // applied to the unrounded amount: a rate of 8.25 on 20.00 gives 1.65. itemIndex must point
    // into the ticket's items.
    if(ticketParm.getTicketBaseModel().getIsTaxExempt()) {
      this.setTax(0.0D);
    } else {
      this.setTax(((TicketItemBaseModel)ticketParm.getTicketItems().get(itemIndex)).getItemNumbers().getTaxRate() / 100.0D * amount);
    }

    PriceDto taxPrice = FohHelper.roundTicketAmount(ticketParm, this.getTax(), quantity);
    this.setTotalTax(taxPrice.getTotalAmount());
    this.setRoundTaxDiff(taxPrice.getRoundAmountDiff());
  }
}
