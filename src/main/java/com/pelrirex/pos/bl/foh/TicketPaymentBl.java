/*
 * Builds and maintains the payment records of a point-of-sale ticket. Each create method starts
 * from createBasePayment, which gives every field a default and attaches cashier or ticket-owner
 * identity. It then overwrites the fields of one payment type and rounds amount, tip and total
 * received to the ticket's rounding digits. adjustTips and calculateTaxForPayments change payments
 * already held in a TicketParm in place, and voidPayment is the one step here that saves through
 * the payment repository. getNextTransNumber draws a transaction number remotely, with a local
 * fallback, and updateBatchNumForTransByTerminal marks unbatched credit payments as batched and
 * adds each affected ticket, as a DTO, to a list the caller passes in.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.ApplyTaxOption;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.CreditCardInfoBaseModel;
import com.pelrirex.pos.model.CreditCardType;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.GiftCardType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.TranCounterModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;
import com.pelrirex.pos.util.LocalStorage;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Most methods read company, profile, attendance, employee and ticket data through the static
 * POSApplication.lookupWrapper and dereference it without null checks, so that data must be loaded
 * before these methods run.
 */
public class TicketPaymentBl implements ITicketPaymentBl {

    /**
     * Each collaborator has a narrow use: the payment repository is used only by voidPayment,
     * miscRepository only by getNextTransNumber, dtoMakerBl only by the batching method, and
     * totalBl by the non-card factories to compute the cash rebate.
     */
    private final ITicketPaymentRepository ticketPaymentRepository;
    private final IMiscRepository                       miscRepository;
    private final IDtoMakerBl                           dtoMakerBl;
    private final ITotalBl totalBl;

    @Inject
    public TicketPaymentBl(@Named("ticketPaymentRepository") ITicketPaymentRepository ticketPaymentRepository,
                        @Named("miscRepository") IMiscRepository miscRepository,
                        @Named("dtoMakerBl") IDtoMakerBl dtoMakerBl,
                        @Named("totalBl") ITotalBl totalBl) {
        this.ticketPaymentRepository = ticketPaymentRepository;
        this.miscRepository = miscRepository;
        this.dtoMakerBl = dtoMakerBl;
        this.totalBl = totalBl;
    }

    /**
     * Updates the tip, used points and balance of one payment already in the ticket's payment
     * list, matched by id. Only the first match changes, and the object in the list is mutated in
     * place.
     */
    @Override
    public void adjustTips(TicketParm ticketParm, String ticketPaymentId, double tipAmount, int usedPoint, double balance) {

        // Searches by index rather than by object so the match can be updated in place; -1 marks
        // "no payment with this id".
        int index = IntStream.range(0, ticketParm.getTicketPayments().size())
                .filter(i -> ticketParm.getTicketPayments().get(i).getId().equals(ticketPaymentId))
                .findFirst().orElse(-1);

        // An unknown id is silently ignored: nothing is thrown and no payment changes.
        if (index != -1) {
            // Only the tip is rounded to the ticket's rounding digits; usedPoint and balance are
            // stored exactly as passed.
            ticketParm.getTicketPayments().get(index).setTip(Utilities.roundNumber(tipAmount, ticketParm.getSettingData().getRoundingDigits()));
            ticketParm.getTicketPayments().get(index).setUsedPoints(usedPoint);
            ticketParm.getTicketPayments().get(index).setBalance(balance);

        }

    }

    /**
     * Writes a tax portion onto every nonzero payment. Each payment first gets a share of the
     * tax-before-discount discount total, and the tax is then extracted from that tax-inclusive
     * sum at the ticket's effective tax rate. Payments are handled in list order, and each step
     * depends on the remainder left by the previous one.
     */
    @Override
    public void calculateTaxForPayments(TicketParm ticketParm) {

        // Despite its name, taxBeforeDiscount holds the ticket subtotal, and totalLocalTax holds
        // the ticket tax. Their ratio becomes the effective tax rate, e.g. tax 8 on subtotal 100
        // gives 0.08.
        double taxBeforeDiscount = ticketParm.getTicketBaseModel().getTicketTotals().getSubTotal();
        double totalLocalTax = ticketParm.getTicketBaseModel().getTicketTotals().getTax();
        // Only discounts flagged TAX_BEFORE_DISCOUNT count, and each total is sign-flipped, so a
        // discount stored as -10 adds 10 to taxAfterDiscount. An empty discount list gives 0.
        double taxAfterDiscount = RetroStream.getStream(ticketParm.getTicketBaseModel().getTicketDiscounts())
                .filter(discount -> discount.getTaxOption().equals(ApplyTaxOption.TAX_BEFORE_DISCOUNT))
                .collect(Collectors.summingDouble(discount -> discount.getTotalAmount() * -1.0));

        // The sum of all payment amounts is the denominator for each payment's share of
        // taxAfterDiscount.
        double totalAmount = RetroStream.getStream(ticketParm.getTicketPayments())
                .collect(Collectors.summingDouble(ticketPayment -> ticketPayment.getAmount()));


        // With no payments nothing is computed, and any tax already on the payments stays as it
        // was.
        if (ticketParm.getTicketPayments().size() > 0) {
            double taxRate = 0.0;

            // A zero subtotal leaves the rate at 0, which avoids a division by zero and makes
            // every computed tax 0.
            if (taxBeforeDiscount != 0) {
                taxRate = totalLocalTax / taxBeforeDiscount;
            }

            double lastChangeTax = 0;
            for (TicketPaymentBaseModel payment : ticketParm.getTicketPayments()) {

                // Zero-amount payments are skipped, keep their existing tax, and do not change
                // lastChangeTax.
                if (payment.getAmount().doubleValue() != 0) {

                    // Proportional share, e.g. taxAfterDiscount 10 with payments 30 and 70 (total
                    // 100): the first payment gets round(30/100*10) = 3 and the second starts from
                    // round(70/100*10) = 7.
                    double changeTax = Utilities.roundNumber(((payment.getAmount().doubleValue()) / totalAmount) * taxAfterDiscount, ticketParm.getSettingData().getRoundingDigits());
                    // A share at or below the remainder left by the previous payment is raised to
                    // that remainder. In the 30/70 example the second payment's 7 equals the
                    // remainder 10-3 = 7, so it stays 7. A smaller share would be lifted to 7.
                    if (changeTax <= lastChangeTax) {
                        changeTax = lastChangeTax;
                    }

                    // Stores what is left of taxAfterDiscount after this payment's share (10-3 = 7
                    // after the first payment), which the next payment's clamp compares against.
                    lastChangeTax = taxAfterDiscount - changeTax;

                    // The payment amount plus its discount share is treated as a tax-inclusive
                    // figure: 30+3 = 33 and 70+7 = 77 in the example.
                    double amountIncTax = (payment.getAmount() + changeTax);

                    double taxPercentage = taxRate * 100;

                    // Backs the tax out of the inclusive amount as amount / (100 + rate%) * rate%.
                    // With rate 8%: 33/108*8 ≈ 2.444, rounded to 2.44 at two digits; 77/108*8 ≈
                    // 5.704, rounded to 5.70.
                    payment.setTax(Utilities.roundNumber(amountIncTax / (100 + taxPercentage) * taxPercentage, ticketParm.getSettingData().getRoundingDigits()));

                }

            }
        }
    }

    /**
     * Builds a cash payment. Tips are never flagged as allowed, the surcharge is 0, and the cash
     * rebate comes from totalBl using the amount and the ticket's tax and subtotal.
     */
    @Override
    public TicketPaymentBaseModel createCashPayment(TicketParm ticketParm, double totalReceivedAmount, double totalChange, double tipAmount, boolean isCompletePayment) {

        // Cash always passes false for isAllowTip, unlike the other factories, which take the flag
        // from the caller.
        TicketPaymentBaseModel ticketPaymentBaseModel = this.createBasePayment(ticketParm, false);
        ticketPaymentBaseModel.setPaymentType(PaymentType.CASH);
        ticketPaymentBaseModel.setPaymentName(PaymentType.CASH + "");
        // The applied amount comes from totalChange, while totalReceivedAmount goes to
        // totalPaymentAmount. Both are rounded, along with the tip, to the ticket's rounding
        // digits.
        ticketPaymentBaseModel.setAmount(Utilities.roundNumber(totalChange, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setTip(Utilities.roundNumber(tipAmount, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setTotalPaymentAmount(Utilities.roundNumber(totalReceivedAmount, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setSurcharge(0.0);
        // The rebate is derived from totalChange, not from the amount received, so it follows the
        // amount applied to the ticket.
        ticketPaymentBaseModel.setCashRebate(totalBl.getCashRebateAmount(totalChange, ticketParm.getTicketBaseModel().getTicketTotals().getTax(), ticketParm.getTicketBaseModel().getTicketTotals().getSubTotal()));

        // An incomplete payment replaces the id set by createBasePayment with "TEMP" plus a random
        // UUID. A complete payment keeps the base id.
        if (!isCompletePayment) {
            ticketPaymentBaseModel.setId(String.format("TEMP%s", UUID.randomUUID().toString()));
        }

        return ticketPaymentBaseModel;
    }

    /**
     * Same flow as the cash payment, except the tip flag comes from the caller and the check's
     * reference number is stored in the card number field.
     */
    @Override
    public TicketPaymentBaseModel createCheckPayment(TicketParm ticketParm, boolean isAllowTip, double totalReceivedAmount, double totalChange, double tipAmount, String referenceNumber, boolean isCompletePayment) {
        TicketPaymentBaseModel ticketPaymentBaseModel = this.createBasePayment(ticketParm, isAllowTip);
        ticketPaymentBaseModel.setPaymentType(PaymentType.CHECK);
        ticketPaymentBaseModel.setPaymentName(PaymentType.CHECK + "");
        ticketPaymentBaseModel.setCardNumber(referenceNumber);
        ticketPaymentBaseModel.setAmount(Utilities.roundNumber(totalChange, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setTip(Utilities.roundNumber(tipAmount, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setTotalPaymentAmount(Utilities.roundNumber(totalReceivedAmount, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setSurcharge(0.0);
        ticketPaymentBaseModel.setCashRebate(totalBl.getCashRebateAmount(totalChange, ticketParm.getTicketBaseModel().getTicketTotals().getTax(), ticketParm.getTicketBaseModel().getTicketTotals().getSubTotal()));

        if (!isCompletePayment) {
            ticketPaymentBaseModel.setId(String.format("TEMP%s", UUID.randomUUID().toString()));
        }

        return ticketPaymentBaseModel;
    }

    /**
     * Builds an online credit payment from a processor response. The payment name, card number,
     * expiry, token and the EMV and receipt fields all come from ccResponseDto, and the id set by
     * createBasePayment is always kept, because this factory has no temporary-id branch.
     */
    @Override
    public TicketPaymentBaseModel createCreditCardPayment(TicketParm ticketParm, boolean isAllowTip, double totalReceivedAmount, double totalChange, double tipAmount, double additionalSurcharge, double cashRebate,
                                                          String cvv, CcResponseDto ccResponseDto) {
        TicketPaymentBaseModel ticketPaymentBaseModel = this.createBasePayment(ticketParm, isAllowTip);

        //payment
        ticketPaymentBaseModel.setPaymentType(PaymentType.CREDIT);
        // The payment is named after the card name reported in the response, not after the
        // PaymentType constant the other factories use.
        ticketPaymentBaseModel.setPaymentName(ccResponseDto.getCardName());
        ticketPaymentBaseModel.setCardNumber(ccResponseDto.getAccount());
        ticketPaymentBaseModel.setCardExpDate(ccResponseDto.getExpireDate());

        // Amount, tip and total received are rounded, but the surcharge and cash rebate below are
        // stored exactly as the caller computed them.
        ticketPaymentBaseModel.setAmount(Utilities.roundNumber(totalChange, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setTip(Utilities.roundNumber(tipAmount, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setTotalPaymentAmount(Utilities.roundNumber(totalReceivedAmount, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setSurcharge(additionalSurcharge);
        ticketPaymentBaseModel.setCashRebate(cashRebate);
        ticketPaymentBaseModel.setToken(ccResponseDto.getToken());

        //ccInfo
        CreditCardInfoBaseModel ccInfo = new CreditCardInfoBaseModel();
        ccInfo.setTransId(ccResponseDto.getTransId());
        ccInfo.setPnRefId(ccResponseDto.getPnRefId());
        ccInfo.setCardHolderName(ccResponseDto.getCardHolderName());
        ccInfo.setCardName(ccResponseDto.getCardName());
        // The card type stays NONE here; only the debit factory sets a concrete type.
        ccInfo.setCardType(CreditCardType.NONE);
        ccInfo.setCvv("");
        ccInfo.setAuthCode(ccResponseDto.getAuthCode());
        ccInfo.setBatchNum(ccResponseDto.getBatchId());
        ccInfo.setTerminalBatchNum("");
        // ccResponseDto.getTerminalDto() must be non-null, because it is dereferenced directly for
        // the terminal number.
        ccInfo.setTerminalNum(ccResponseDto.getTerminalDto().getTerminalNum());
        // The record starts online, successful and not yet batched.
        // updateBatchNumForTransByTerminal later flips isBatch and sets the batch date.
        ccInfo.setIsSuccess(true);
        ccInfo.setIsOffline(false);
        ccInfo.setIsForced(false);
        ccInfo.setIsStraightSale(false);
        ccInfo.setIsBatch(false);
        ccInfo.setBatchDate(DateUtils.getDefaultDate());
        ccInfo.setSignature(ccResponseDto.getSignatureBase64());
        ccInfo.setEntryMode(ccResponseDto.getEntryMode());
        ccInfo.setHostCode(ccResponseDto.getHostCode());
        ccInfo.setTc(ccResponseDto.gettC());
        ccInfo.setTvr(ccResponseDto.gettVR());
        ccInfo.setAid(ccResponseDto.getaID());
        ccInfo.setTsi(ccResponseDto.gettSI());
        ccInfo.setAtc(ccResponseDto.getaTC());
        ccInfo.setApplab(ccResponseDto.getaPPLAB());
        ccInfo.setApppn(ccResponseDto.getaPPPN());
        ccInfo.setCvm(ccResponseDto.getcVM());

        ticketPaymentBaseModel.setCreditCardInfo(ccInfo);

        return ticketPaymentBaseModel;

    }

    /**
     * Builds an online debit payment. It mirrors the credit factory except for the fixed DEBIT
     * payment name and card type and the straight-sale flag, and it likewise never gets a
     * temporary id.
     */
    @Override
    public TicketPaymentBaseModel createDebitPayment(TicketParm ticketParm, boolean isAllowTip, double totalReceivedAmount, double totalChange, double tipAmount, double additionalSurcharge, double cashRebate, CcResponseDto ccResponseDto) {

        TicketPaymentBaseModel ticketPaymentBaseModel = this.createBasePayment(ticketParm, isAllowTip);

        //payment
        ticketPaymentBaseModel.setPaymentType(PaymentType.DEBIT);
        ticketPaymentBaseModel.setPaymentName(PaymentType.DEBIT + "");
        ticketPaymentBaseModel.setCardNumber(ccResponseDto.getAccount());
        ticketPaymentBaseModel.setCardExpDate(ccResponseDto.getExpireDate());

        ticketPaymentBaseModel.setAmount(Utilities.roundNumber(totalChange, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setTip(Utilities.roundNumber(tipAmount, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setTotalPaymentAmount(Utilities.roundNumber(totalReceivedAmount, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setSurcharge(additionalSurcharge);
        ticketPaymentBaseModel.setCashRebate(cashRebate);
        ticketPaymentBaseModel.setToken(ccResponseDto.getToken());

        //ccInfo
        CreditCardInfoBaseModel ccInfo = new CreditCardInfoBaseModel();
        ccInfo.setTransId(ccResponseDto.getTransId());
        ccInfo.setPnRefId(ccResponseDto.getPnRefId());
        ccInfo.setCardHolderName(ccResponseDto.getCardHolderName());
        // The card name and type are fixed to DEBIT rather than taken from the response's card
        // name.
        ccInfo.setCardName(CreditCardType.DEBIT + "");
        ccInfo.setCardType(CreditCardType.DEBIT);
        ccInfo.setCvv("");
        ccInfo.setAuthCode(ccResponseDto.getAuthCode());
        ccInfo.setBatchNum(ccResponseDto.getBatchId());
        ccInfo.setTerminalBatchNum("");
        ccInfo.setTerminalNum(ccResponseDto.getTerminalDto().getTerminalNum());
        ccInfo.setIsSuccess(true);
        ccInfo.setIsOffline(false);
        ccInfo.setIsForced(false);
        // Debit is the only factory that marks the transaction as a straight sale; every other
        // path leaves this false.
        ccInfo.setIsStraightSale(true);
        ccInfo.setIsBatch(false);
        ccInfo.setBatchDate(DateUtils.getDefaultDate());
        ccInfo.setSignature(ccResponseDto.getSignatureBase64());
        ccInfo.setEntryMode(ccResponseDto.getEntryMode());
        ccInfo.setHostCode(ccResponseDto.getHostCode());
        ccInfo.setTc(ccResponseDto.gettC());
        ccInfo.setTvr(ccResponseDto.gettVR());
        ccInfo.setAid(ccResponseDto.getaID());
        ccInfo.setTsi(ccResponseDto.gettSI());
        ccInfo.setAtc(ccResponseDto.getaTC());
        ccInfo.setApplab(ccResponseDto.getaPPLAB());
        ccInfo.setApppn(ccResponseDto.getaPPPN());
        ccInfo.setCvm(ccResponseDto.getcVM());


        ticketPaymentBaseModel.setCreditCardInfo(ccInfo);

        return ticketPaymentBaseModel;
    }

    /**
     * Builds a gift card payment. It records the card number and the balance passed in, overrides
     * the gift card type from company settings, and follows the same rounding, rebate and
     * temporary-id rules as cash.
     */
    @Override
    public TicketPaymentBaseModel createGiftCardPayment(TicketParm ticketParm, boolean isAllowTip, double totalReceivedAmount, double totalChange, double tipAmount, String cardNumber, double balance, boolean isCompletePayment) {

        TicketPaymentBaseModel ticketPaymentBaseModel = this.createBasePayment(ticketParm, isAllowTip);
        // Takes the type from the first company model, replacing the MANUAL default. The company
        // list must be non-empty, or get(0) throws.
        ticketPaymentBaseModel.setGiftCardType(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getGiftCardType());
        ticketPaymentBaseModel.setPaymentType(PaymentType.GIFT);
        String defaultGiftName = PaymentType.GIFT + "";
        ticketPaymentBaseModel.setPaymentName(defaultGiftName);
        ticketPaymentBaseModel.setCardNumber(cardNumber);
        ticketPaymentBaseModel.setAmount(Utilities.roundNumber(totalChange, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setTip(Utilities.roundNumber(tipAmount, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setTotalPaymentAmount(Utilities.roundNumber(totalReceivedAmount, ticketParm.getSettingData().getRoundingDigits()));
        // The balance is stored as given, without rounding.
        ticketPaymentBaseModel.setBalance(balance);
        ticketPaymentBaseModel.setSurcharge(0.0);
        ticketPaymentBaseModel.setCashRebate(totalBl.getCashRebateAmount(totalChange, ticketParm.getTicketBaseModel().getTicketTotals().getTax(), ticketParm.getTicketBaseModel().getTicketTotals().getSubTotal()));

        if (!isCompletePayment) {
            ticketPaymentBaseModel.setId(String.format("TEMP%s", UUID.randomUUID().toString()));
        }

        return ticketPaymentBaseModel;
    }

    /**
     * Builds a loyalty payment that records how many points were spent, with the same rounding,
     * rebate and temporary-id rules as cash.
     */
    @Override
    public TicketPaymentBaseModel createLoyaltyPayment(TicketParm ticketParm, boolean isAllowTip, double totalReceivedAmount, double totalChange, double tipAmount, int usePoint, boolean isCompletePayment) {

        TicketPaymentBaseModel ticketPaymentBaseModel = this.createBasePayment(ticketParm, isAllowTip);
        ticketPaymentBaseModel.setPaymentType(PaymentType.LOYALTY);
        ticketPaymentBaseModel.setPaymentName(PaymentType.LOYALTY + "");
        ticketPaymentBaseModel.setAmount(Utilities.roundNumber(totalChange, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setTip(Utilities.roundNumber(tipAmount, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setTotalPaymentAmount(Utilities.roundNumber(totalReceivedAmount, ticketParm.getSettingData().getRoundingDigits()));
        // Points are stored as the given integer. adjustTips can later overwrite them for the same
        // payment id.
        ticketPaymentBaseModel.setUsedPoints(usePoint);
        ticketPaymentBaseModel.setSurcharge(0.0);
        ticketPaymentBaseModel.setCashRebate(totalBl.getCashRebateAmount(totalChange, ticketParm.getTicketBaseModel().getTicketTotals().getTax(), ticketParm.getTicketBaseModel().getTicketTotals().getSubTotal()));

        if (!isCompletePayment) {
            ticketPaymentBaseModel.setId(String.format("TEMP%s", UUID.randomUUID().toString()));
        }

        return ticketPaymentBaseModel;
    }

    /**
     * Builds a payment of the MISC type whose display name comes from the caller, so several kinds
     * of miscellaneous tender share one payment type and differ only by name.
     */
    @Override
    public TicketPaymentBaseModel createMiscPayment(TicketParm ticketParm, boolean isAllowTip, double totalReceivedAmount, double totalChange, double tipAmount, String referenceNumber, String miscPaymentName, boolean isCompletePayment) {

        TicketPaymentBaseModel ticketPaymentBaseModel;
        ticketPaymentBaseModel = this.createBasePayment(ticketParm, isAllowTip);

        ticketPaymentBaseModel.setPaymentType(PaymentType.MISC);
        // The name comes straight from the caller, and the reference number goes into the card
        // number field as it does for checks.
        ticketPaymentBaseModel.setPaymentName(miscPaymentName);
        ticketPaymentBaseModel.setCardNumber(referenceNumber);
        ticketPaymentBaseModel.setAmount(Utilities.roundNumber(totalChange, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setTip(Utilities.roundNumber(tipAmount, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setTotalPaymentAmount(Utilities.roundNumber(totalReceivedAmount, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setSurcharge(0.0);
        ticketPaymentBaseModel.setCashRebate(totalBl.getCashRebateAmount(totalChange, ticketParm.getTicketBaseModel().getTicketTotals().getTax(), ticketParm.getTicketBaseModel().getTicketTotals().getSubTotal()));

        if (!isCompletePayment) {
            ticketPaymentBaseModel.setId(String.format("TEMP%s", UUID.randomUUID().toString()));
        }

        return ticketPaymentBaseModel;
    }

    /**
     * Builds a credit payment recorded without a processor response. The card info is filled with
     * blanks and zeros and marked offline, and the payment can get a temporary id like the
     * non-card types.
     */
    @Override
    public TicketPaymentBaseModel createOfflineCreditCardPayment(TicketParm ticketParm, boolean isAllowTip, double totalReceivedAmount, double totalChange, double tipAmount, String referenceNumber, CreditCardType cardType, String cardName, boolean isCompletePayment) {

        TicketPaymentBaseModel ticketPaymentBaseModel = this.createBasePayment(ticketParm, isAllowTip);

        //payment
        ticketPaymentBaseModel.setPaymentType(PaymentType.CREDIT);
        ticketPaymentBaseModel.setPaymentName(cardName);
        ticketPaymentBaseModel.setCardNumber(referenceNumber);
        ticketPaymentBaseModel.setCardExpDate("");
        ticketPaymentBaseModel.setAmount(Utilities.roundNumber(totalChange, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setTotalPaymentAmount(Utilities.roundNumber(totalReceivedAmount, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setTip(Utilities.roundNumber(tipAmount, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setSurcharge(0.0);
        ticketPaymentBaseModel.setCashRebate(totalBl.getCashRebateAmount(totalChange, ticketParm.getTicketBaseModel().getTicketTotals().getTax(), ticketParm.getTicketBaseModel().getTicketTotals().getSubTotal()));

        //ccInfo
        CreditCardInfoBaseModel ccInfo = new CreditCardInfoBaseModel();
        ccInfo.setTransId("");
        ccInfo.setPnRefId("");
        // The chosen card type is kept only as text in cardName, while the cardType field itself
        // stays NONE.
        ccInfo.setCardName(cardType + "");
        ccInfo.setCardHolderName("");
        ccInfo.setCardType(CreditCardType.NONE);
        ccInfo.setCvv("");
        ccInfo.setAuthCode("");
        ccInfo.setBatchNum("");
        ccInfo.setTerminalBatchNum("");
        ccInfo.setTerminalNum(0);
        ccInfo.setIsSuccess(true);
        // The offline flag is what separates this record from an online credit payment, whose
        // processor fields would otherwise be filled.
        ccInfo.setIsOffline(true);
        ccInfo.setIsForced(false);
        ccInfo.setIsStraightSale(false);
        ccInfo.setIsBatch(false);
        ccInfo.setBatchDate(DateUtils.getDefaultDate());
        ccInfo.setSignature("");
        ccInfo.setEntryMode("");
        ccInfo.setHostCode("");
        ccInfo.setTc("");
        ccInfo.setTvr("");
        ccInfo.setAid("");
        ccInfo.setTsi("");
        ccInfo.setAtc("");
        ccInfo.setApplab("");
        ccInfo.setApppn("");
        ccInfo.setCvm("");

        ticketPaymentBaseModel.setCreditCardInfo(ccInfo);

        if (!isCompletePayment) {
            ticketPaymentBaseModel.setId(String.format("TEMP%s", UUID.randomUUID().toString()));
        }

        return ticketPaymentBaseModel;
    }

    /**
     * Offline counterpart of the debit factory. It takes a reference number and a card type,
     * writes blank processor fields, and has no temporary-id branch, so the base id is always
     * kept.
     */
    @Override
    public TicketPaymentBaseModel createOfflineDebitPayment(TicketParm ticketParm, boolean isAllowTip, double totalReceivedAmount, double totalChange, double tipAmount, String referenceNumber, CreditCardType cardType) {


        TicketPaymentBaseModel ticketPaymentBaseModel = this.createBasePayment(ticketParm, isAllowTip);

        //payment
        ticketPaymentBaseModel.setPaymentType(PaymentType.DEBIT);
        ticketPaymentBaseModel.setPaymentName(PaymentType.DEBIT + "");
        ticketPaymentBaseModel.setCardNumber(referenceNumber);
        ticketPaymentBaseModel.setCardExpDate("");
        ticketPaymentBaseModel.setAmount(Utilities.roundNumber(totalChange, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setTotalPaymentAmount(Utilities.roundNumber(totalReceivedAmount, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setTip(Utilities.roundNumber(tipAmount, ticketParm.getSettingData().getRoundingDigits()));
        ticketPaymentBaseModel.setSurcharge(0.0);
        ticketPaymentBaseModel.setCashRebate(totalBl.getCashRebateAmount(totalChange, ticketParm.getTicketBaseModel().getTicketTotals().getTax(), ticketParm.getTicketBaseModel().getTicketTotals().getSubTotal()));

        //ccInfo
        CreditCardInfoBaseModel ccInfo = new CreditCardInfoBaseModel();
        ccInfo.setTransId("");
        ccInfo.setPnRefId("");
        ccInfo.setCardHolderName("");
        // As with offline credit, the card type survives only as the text of cardName.
        ccInfo.setCardName(cardType + "");
        ccInfo.setCardType(CreditCardType.NONE);
        ccInfo.setCvv("");
        ccInfo.setAuthCode("");
        ccInfo.setBatchNum("");
        ccInfo.setTerminalBatchNum("");
        ccInfo.setTerminalNum(0);
        ccInfo.setIsSuccess(true);
        ccInfo.setIsOffline(true);
        ccInfo.setIsForced(false);
        ccInfo.setIsStraightSale(false);
        ccInfo.setIsBatch(false);
        ccInfo.setBatchDate(DateUtils.getDefaultDate());
        ccInfo.setSignature("");
        ccInfo.setEntryMode("");
        ccInfo.setHostCode("");
        ccInfo.setTc("");
        ccInfo.setTvr("");
        ccInfo.setAid("");
        ccInfo.setTsi("");
        ccInfo.setAtc("");
        ccInfo.setApplab("");
        ccInfo.setApppn("");
        ccInfo.setCvm("");

        ticketPaymentBaseModel.setCreditCardInfo(ccInfo);

        return ticketPaymentBaseModel;
    }

    /**
     * Creates the common skeleton shared by every factory. It takes the ticket link, drawer and
     * station from ticketParm, sets zeroed money fields and blank strings, adds the app uid, and
     * sets the comm type from the profile's terminal settings. Staff identity comes from either
     * the ticket owner or the current user, depending on a company setting.
     */
    private TicketPaymentBaseModel createBasePayment(TicketParm ticketParm, boolean isAllowTip){
        TicketPaymentBaseModel ticketPaymentBaseModel = new TicketPaymentBaseModel();
        // Channels are copied from the ticket so that voidPayment can later save the payment under
        // the same channels.
        ticketPaymentBaseModel.setChannels(ticketParm.getTicketBaseModel().getChannels());
        // The uid list starts with only the running app's uid.
        ticketPaymentBaseModel.setUid(new ArrayList<>());
        ticketPaymentBaseModel.getUid().add(POSApplication.POSApp.getUid());
        // Every payment gets a generated id up front, and the factories that support incomplete
        // payments may replace it with a TEMP id.
        ticketPaymentBaseModel.setId(ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel()));
        ticketPaymentBaseModel.setTicketId(ticketParm.getTicketBaseModel().getId());
        ticketPaymentBaseModel.setTicketNum(ticketParm.getTicketBaseModel().getTicketNum());
        ticketPaymentBaseModel.setBusinessDate(ticketParm.getTicketBaseModel().getBusinessDate());
        ticketPaymentBaseModel.setIsClose(false);
        ticketPaymentBaseModel.setIsTicketVoid(false);
        ticketPaymentBaseModel.setIsVoid(false);
        ticketPaymentBaseModel.setDrawerId(ticketParm.getDrawerId());
        ticketPaymentBaseModel.setStationNum(ticketParm.getStationNum());
        ticketPaymentBaseModel.setGiftCardType(GiftCardType.MANUAL);
        ticketPaymentBaseModel.setPaymentType(PaymentType.NONE);
        ticketPaymentBaseModel.setAmount(0.0);
        ticketPaymentBaseModel.setTip(0.0);
        ticketPaymentBaseModel.setTax(0.0);
        ticketPaymentBaseModel.setCardNumber("");
        ticketPaymentBaseModel.setCardExpDate("");
        ticketPaymentBaseModel.setCreateTime(DateUtils.now());
        ticketPaymentBaseModel.setIsAllowTip(isAllowTip);
        ticketPaymentBaseModel.setUsedPoints(0);
        ticketPaymentBaseModel.setEmail("");
        ticketPaymentBaseModel.setBalance(0.0);
        ticketPaymentBaseModel.setSurcharge(0.0);
        ticketPaymentBaseModel.setCashRebate(0.0);
        // Requires a profile with credit card options and a terminal configured, even for cash,
        // because the comm type is read for every payment type.
        ticketPaymentBaseModel.setCommType(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getTerminalPax().getCommType());
        ticketPaymentBaseModel.setTotalPaymentAmount(0.0);

        //for TicketOwner
        if(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getIsReceiveCashToTicketOwner()){

            // When cash is credited to the ticket owner, blank attendance and user info are set
            // first, so the payment still has non-null placeholders if the lookups below find
            // nothing or throw.
            ticketPaymentBaseModel.setAttendanceInfo(new AttendanceInfoBaseModel());
            ticketPaymentBaseModel.getAttendanceInfo().setId("");
            ticketPaymentBaseModel.getAttendanceInfo().setJobTitle("");
            ticketPaymentBaseModel.getAttendanceInfo().setClockInTime(DateUtils.getDefaultDate());
            ticketPaymentBaseModel.getAttendanceInfo().setQueueGroupId("");
            ticketPaymentBaseModel.setUserInfo(new UserInfoBaseModel());
            ticketPaymentBaseModel.getUserInfo().setId("");
            ticketPaymentBaseModel.getUserInfo().setFirstName("");
            ticketPaymentBaseModel.getUserInfo().setLastName("");
            ticketPaymentBaseModel.getUserInfo().setNickName("");

            // Any failure while resolving the owner is caught here, so payment creation continues
            // with whatever fields were already filled.
            try {
                AttendanceModel attendanceModel = POSApplication.lookupWrapper.getLookUpAttendance().getItem(ticketParm.getTicketBaseModel().getOwnerAttendanceId());
                if (attendanceModel != null) {
                    ticketPaymentBaseModel.getAttendanceInfo().setId(attendanceModel.getId());
                    ticketPaymentBaseModel.getAttendanceInfo().setJobTitle(attendanceModel.getJobCodeInfo().getJobName());
                    // The clock-in time is stored as a number and turned into a Date through its
                    // long value, read as epoch milliseconds.
                    ticketPaymentBaseModel.getAttendanceInfo().setClockInTime(new Date(attendanceModel.getClockInTimeNum().longValue()));
                    ticketPaymentBaseModel.getAttendanceInfo().setQueueGroupId("");

                    // The employee is found through the attendance record's user id. If the
                    // employee is missing, the user info stays blank while the attendance info is
                    // already filled.
                    EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItem(attendanceModel.getUserInfo().getId());
                    if (employeeBaseModel != null) {
                        ticketPaymentBaseModel.getUserInfo().setId(employeeBaseModel.getId());
                        ticketPaymentBaseModel.getUserInfo().setFirstName(employeeBaseModel.getFirstName());
                        ticketPaymentBaseModel.getUserInfo().setLastName(employeeBaseModel.getLastName());
                        ticketPaymentBaseModel.getUserInfo().setNickName(employeeBaseModel.getNickName());
                    }
                }
            } catch (Exception ex) {
                // The exception is only printed. The caller is never told that the owner lookup
                // failed.
                ex.printStackTrace();
            }
        }
        else {
            // Otherwise the current cashier's attendance and user info are copied field by field
            // into new objects, so the payment does not share those objects with ticketParm.
            AttendanceInfoBaseModel attendanceInfoBaseModel = new AttendanceInfoBaseModel();
            attendanceInfoBaseModel.setId(ticketParm.getCurrentAttendanceInfo().getId());
            attendanceInfoBaseModel.setJobTitle(ticketParm.getCurrentAttendanceInfo().getJobTitle());
            attendanceInfoBaseModel.setClockInTime(ticketParm.getCurrentAttendanceInfo().getClockInTime());
            attendanceInfoBaseModel.setQueueGroupId(ticketParm.getCurrentAttendanceInfo().getQueueGroupId());
            ticketPaymentBaseModel.setAttendanceInfo(attendanceInfoBaseModel);

            UserInfoBaseModel userInfoBaseModel = new UserInfoBaseModel();
            userInfoBaseModel.setId(ticketParm.getCurrentUserInfo().getId());
            userInfoBaseModel.setFirstName(ticketParm.getCurrentUserInfo().getFirstName());
            userInfoBaseModel.setLastName(ticketParm.getCurrentUserInfo().getLastName());
            userInfoBaseModel.setNickName(ticketParm.getCurrentUserInfo().getNickName());
            ticketPaymentBaseModel.setUserInfo(userInfoBaseModel);
        }

        //creditCard
        CreditCardInfoBaseModel ccInfo = new CreditCardInfoBaseModel();
        // Default blank card info, so every payment has non-null card info. The card factories
        // replace it with their own.
        ccInfo.setTransId("");
        ccInfo.setPnRefId("");
        ccInfo.setCardHolderName("");
        ccInfo.setCardName("");
        ccInfo.setCardType(CreditCardType.NONE);
        ccInfo.setCvv("");
        ccInfo.setAuthCode("");
        ccInfo.setBatchNum("");
        ccInfo.setTerminalBatchNum("");
        ccInfo.setTerminalNum(0);
        ccInfo.setIsSuccess(true);
        ccInfo.setIsOffline(false);
        ccInfo.setIsForced(false);
        ccInfo.setIsStraightSale(false);
        ccInfo.setIsBatch(false);
        ccInfo.setBatchDate(DateUtils.getDefaultDate());
        ccInfo.setSignature("");
        ccInfo.setEntryMode("");
        ccInfo.setHostCode("");
        ccInfo.setTc("");
        ccInfo.setTvr("");
        ccInfo.setAid("");
        ccInfo.setTsi("");
        ccInfo.setAtc("");
        ccInfo.setApplab("");
        ccInfo.setApppn("");
        ccInfo.setCvm("");

        ticketPaymentBaseModel.setCreditCardInfo(ccInfo);

        return ticketPaymentBaseModel;
    }

    /**
     * Gets the next transaction number from the remote counter and falls back to the local counter
     * only on known failure or timeout messages. Every other error is rethrown.
     */
    @Override
    public int getNextTransNumber() throws Exception {
        try {
            TranCounterModel tranCounterModel = new TranCounterModel();
            // The request seeds the counter model with 1, and the counter is keyed by the escaped
            // current channel; the repository returns the number to use.
            tranCounterModel.setTicketNum(1);
            tranCounterModel.setId(ModelHelper.escapeToFB(POSApplication.lookupWrapper.getChannel()));
            // The app uid is passed along with the counter model so the repository knows which app
            // is asking.
            return miscRepository.getNextTransNumber(tranCounterModel, POSApplication.POSApp.getUid());

        }catch (Exception ex ){
            // fall back to the locally kept counter when the remote transaction failed or timed out
            if(ex.getMessage().contains(GlobalConst.TRANS_FAIL) || ex.getMessage().contains(GlobalConst.TRANS_TIME_OUT)){
                // The local counter is keyed by the current business day's date and this station's
                // number, so local numbers are separate for each day and each station.
                return LocalStorage.getNextTranNumber(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
            }
            // Any other error is rethrown as a new Exception that carries only the message, not
            // the original cause or type.
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * For one business date and terminal, marks each unbatched credit payment as batched with a
     * shared timestamp. Each affected ticket, with all its items and payments, is serialized
     * through dtoMakerBl and appended to the caller's list. Nothing is saved here; the caller
     * receives the changed payment objects and the DTOs.
     */
    @Override
    public void updateBatchNumForTransByTerminal(List<Object> list, Date businessDate, int terminalNumb) {

        // The lookup returns only payments not yet batched, so payments already batched on an
        // earlier run are not picked up again.
        List<TicketPaymentBaseModel> transactionToBatch = POSApplication.lookupWrapper.getLookUpAllData().getUnBatchCreditPaymentsByTerminal(businessDate, terminalNumb);

        // An empty result leaves the caller's list unchanged.
        if (transactionToBatch.size() > 0){

            TicketDtoBaseModel ticketString;

            // One timestamp is taken per call, so every payment batched in this run gets the same
            // batch date.
            Date batchDate = DateUtils.now();

            // Grouping by ticket id means each ticket produces at most one DTO, however many of
            // its payments are being batched.
            List<Map.Entry<String, List<TicketPaymentBaseModel>>> groupedPayments = RetroStream.getStream(transactionToBatch).groupBy(payment -> payment.getTicketId()).collect(Collectors.toList());

            for (Map.Entry<String, List<TicketPaymentBaseModel>> entry : groupedPayments) {

                String ticketId = entry.getKey();
                List<TicketPaymentBaseModel> payments = entry.getValue();

                // The ticket is searched in the lookup's loaded ticket list, matched by id.
                List<TicketBaseModel> tickets = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketBaseModels())
                        .filter(ticket -> ticket.getId().equals(ticketId)).collect(Collectors.toList());
                // If the ticket is not loaded, its payments are skipped and stay unbatched.
                if (tickets.size() > 0 ){

                    //get items of this Ticket
                    List<TicketItemBaseModel> items = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels())
                            .filter(item -> item.getTicketId().equals(ticketId)).collect(Collectors.toList());

                    // A ticket with no items is also skipped, and its payments stay unbatched too,
                    // because the flags are set only inside this branch.
                    if (items.size() > 0 ){
                        for (TicketPaymentBaseModel ticketPayment : payments){
                            // These are the lookup's payment objects, so the flag and date change
                            // those objects in place.
                            ticketPayment.getCreditCardInfo().setIsBatch(true);
                            ticketPayment.getCreditCardInfo().setBatchDate(batchDate);
                        }

                        //get payments of this Ticket
                        List<TicketPaymentBaseModel> paymentsByTicketId = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketPaymentBaseModels())
                                .filter(payment -> payment.getTicketId().equals(ticketId)).collect(Collectors.toList());
                        // Other payments of the ticket, such as cash or already batched ones, are
                        // merged in so the DTO describes the whole ticket. contains relies on the
                        // model's equals to avoid adding a payment twice.
                        for (TicketPaymentBaseModel paymentModel : paymentsByTicketId){
                            if (!payments.contains(paymentModel)){
                                payments.add(paymentModel);
                            }
                        }
                        // Only the first matching ticket is used, and the finished DTO is added to
                        // the caller's list.
                        ticketString = dtoMakerBl.makeTicketString(tickets.get(0), items, payments);
                        list.add(ticketString);
                    }
                }
            }
        }
    }

    /**
     * Marks a payment void and saves it, but only when the whole ticket is being voided. With
     * isVoidTicket false the call does nothing.
     */
    @Override
    public void voidPayment(TicketPaymentBaseModel payment, boolean isVoidTicket) {
        if (isVoidTicket) {
            payment.setIsVoid(true);
            // Saves under the payment's own channels, with the app uid.
            ticketPaymentRepository.save(payment, payment.getChannels(), POSApplication.POSApp.getUid());
        }
    }

    /**
     * Tests whether the payment at index i in the ticket's list has the given id. An index outside
     * the list throws IndexOutOfBoundsException.
     */
    static boolean hasPaymentWithId(TicketParm ticketParm, String ticketPaymentId, int i) {
        return ticketParm.getTicketPayments().get(i).getId().equals(ticketPaymentId);
    }

    /**
     * Matches a ticket by its own id. The ticket must have a non-null id, or equals throws.
     */
    static boolean isTicketWithId(String ticketId, TicketBaseModel ticket) {
        return ticket.getId().equals(ticketId);
    }

    /**
     * Matches an item to a ticket through the item's ticket id, the same test the batching method
     * uses to gather items.
     */
    static boolean isItemOfTicket(String ticketId, TicketItemBaseModel item) {
        return item.getTicketId().equals(ticketId);
    }

    /**
     * Matches a payment to a ticket through the payment's ticket id, as the batching method does
     * when merging a ticket's payments.
     */
    static boolean isPaymentOfTicket(String ticketId, TicketPaymentBaseModel payment) {
        return payment.getTicketId().equals(ticketId);
    }

    /**
     * True only for discounts whose tax option is TAX_BEFORE_DISCOUNT. A discount with a null tax
     * option throws.
     */
    static boolean isTaxBeforeDiscount(DiscountInfoBaseModel discount) {
        return discount.getTaxOption().equals(ApplyTaxOption.TAX_BEFORE_DISCOUNT);
    }

    /**
     * Flips the sign of a discount total, e.g. -10 becomes 10, matching the summation in
     * calculateTaxForPayments.
     */
    static double negatedTotal(DiscountInfoBaseModel discount) {
        return discount.getTotalAmount() * -1.0;
    }
}
