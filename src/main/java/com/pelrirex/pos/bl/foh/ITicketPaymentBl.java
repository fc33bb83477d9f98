/*
 * Declares how payments on a ticket are created, tip-adjusted, taxed and voided, with one create
 * method for each kind of tender. Every create method takes the TicketParm first and returns the
 * new TicketPaymentBaseModel. The online card methods also take the processor's CcResponseDto.
 * Transaction numbering and batch assignment by terminal are declared apart from payment creation.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.model.CreditCardType;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;

import java.util.Date;
import java.util.List;

public interface ITicketPaymentBl {
    /**
     * The payment is picked by its id string; usedPoint and balance are passed along with the new
     * tip amount.
     */
    void adjustTips(TicketParm ticketParm, String ticketPaymentId, double tipAmount, int usedPoint, double balance);

    void calculateTaxForPayments(TicketParm ticketParm);

    /**
     * Cash is the only tender without an isAllowTip flag.
     */
    TicketPaymentBaseModel createCashPayment(TicketParm ticketParm, double totalReceivedAmount, double totalChange, double tipAmount, boolean isCompletePayment);

    TicketPaymentBaseModel createCheckPayment(TicketParm ticketParm, boolean isAllowTip, double totalReceivedAmount, double totalChange, double tipAmount, String referenceNumber, boolean isCompletePayment);

    /**
     * Only online credit takes a cvv. This method, createDebitPayment and
     * createOfflineDebitPayment take no isCompletePayment flag.
     */
    TicketPaymentBaseModel createCreditCardPayment(TicketParm ticketParm, boolean isAllowTip, double totalReceivedAmount, double totalChange, double tipAmount, double additionalSurcharge, double cashRebate, String cvv, CcResponseDto ccResponseDto);

    TicketPaymentBaseModel createDebitPayment(TicketParm ticketParm, boolean isAllowTip, double totalReceivedAmount, double totalChange, double tipAmount, double additionalSurcharge, double cashRebate, CcResponseDto ccResponseDto);

    TicketPaymentBaseModel createGiftCardPayment(TicketParm ticketParm, boolean isAllowTip, double totalReceivedAmount, double totalChange, double tipAmount, String cardNumber, double balance, boolean isCompletePayment);

    TicketPaymentBaseModel createLoyaltyPayment(TicketParm ticketParm, boolean isAllowTip, double totalReceivedAmount, double totalChange, double tipAmount, int usePoint, boolean isCompletePayment);

    TicketPaymentBaseModel createMiscPayment(TicketParm ticketParm, boolean isAllowTip, double totalReceivedAmount, double totalChange, double tipAmount, String referenceNumber, String miscPaymentName, boolean isCompletePayment);

    TicketPaymentBaseModel createOfflineCreditCardPayment(TicketParm ticketParm, boolean isAllowTip, double totalReceivedAmount, double totalChange, double tipAmount, String referenceNumber, CreditCardType cardType, String cardName, boolean isCompletePayment);

    /**
     * Offline debit takes a card type but, unlike offline credit, no card name.
     */
    TicketPaymentBaseModel createOfflineDebitPayment(TicketParm ticketParm, boolean isAllowTip, double totalReceivedAmount, double totalChange, double tipAmount, String referenceNumber, CreditCardType cardType);

    /**
     * Declared to throw a checked Exception, so callers must handle failing to get a number.
     */
    int getNextTransNumber() throws Exception;

    /**
     * Works on a caller-supplied list, scoped by business date and terminal number.
     */
    void updateBatchNumForTransByTerminal(List<Object> list, Date businessDate, int terminalNumb);

    void voidPayment(TicketPaymentBaseModel payment, boolean isVoidTicket);
}
